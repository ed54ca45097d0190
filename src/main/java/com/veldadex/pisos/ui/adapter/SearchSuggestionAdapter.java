/*
 * Shows location search suggestions in a RecyclerView, bolding the part of each name and
 * parent-region text that matches the typed query, and formatting each listing count with Spanish
 * digit grouping. The caller sets mCurrentConstraint to the current query and passes results to
 * updateItems, which swaps the list and redraws every row through ViewHolder.bind. A tap wraps the
 * row's data into one SearchLocation and reports it to the listener given at construction. Rows
 * whose id is "0" take no taps.
 */
package com.veldadex.pisos.ui.adapter;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldadex.pisos.R;
import com.veldadex.pisos.domain.locations.SearchSuggestLocation;
import com.veldadex.pisos.ui.OnSearchSuggestClickListener;
import com.veldadex.pisos.ui.PisosApplication;
import com.veldadex.pisos.ui.model.SearchLocation;
import com.veldadex.pisos.ui.view.font.FontTextView;
import com.veldadex.pisos.ui.view.font.util.TextStyle;

import java.text.NumberFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class SearchSuggestionAdapter extends RecyclerView.Adapter<SearchSuggestionAdapter.ViewHolder> {

        /**
         * Shared by all rows. Spanish grouping turns 12345 into "12.345".
         */
        private static final NumberFormat numberFormatter = NumberFormat.getNumberInstance(new Locale("es", "ES"));

        /**
         * The query to highlight, read at bind time. A new value only shows on rows bound
         * afterwards, so it should be set before updateItems. Null turns highlighting off.
         */
        public String mCurrentConstraint;
        private final OnSearchSuggestClickListener mListener;
        /**
         * Null until the first updateItems call, and getItemCount treats that as an empty list.
         */
        private List<SearchSuggestLocation> mResultList;

        public SearchSuggestionAdapter(OnSearchSuggestClickListener listener) {
            mListener = listener;
        }

        @Override
        public int getItemCount() {
            if (mResultList == null) {
                return 0;
            } else {
                return mResultList.size();
            }
        }

        /**
         * Keeps the caller's list reference and rebinds every row, with no per-item change
         * tracking.
         */
        public void updateItems(List<SearchSuggestLocation> items) {
            mResultList = items;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.bind(mResultList.get(position), mListener);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
            View itemView = LayoutInflater.from(group.getContext()).inflate(R.layout.search_suggestion_row, group, false);
            return new ViewHolder(itemView);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {


            public final TextView mTextView;
            public final FontTextView mSubtitle;
            public final TextView mResults;

            public final RelativeLayout search_seggestion_row;


            public ViewHolder(View view) {
                super(view);
                mTextView = view.findViewById(R.id.search_suggestion_text);
                mSubtitle = view.findViewById(R.id.search_suggestion_subtitle);
                mResults = view.findViewById(R.id.search_suggestion_results);
                search_seggestion_row = view.findViewById(R.id.search_seggestion_row);

            }

            /**
             * Fills a recycled row. Each call sets every text, typeface and visibility because the
             * view may still hold a previous suggestion's state.
             */
            public void bind(final SearchSuggestLocation searchLocation, final OnSearchSuggestClickListener listener) {

                final String tag = searchLocation.getName();
                final String belongTo = searchLocation.getNameBelongTo();
                // Built before any tap so the click lambda can capture it. Title and Name both
                // take the name, FullName takes the parent name, and Code takes the geo code.
                SearchLocation location = new SearchLocation();
                location.title = searchLocation.getName();
                location.Name = searchLocation.getName();
                location.FullName = searchLocation.getNameBelongTo();
                location.Code = searchLocation.getGeoCode();
                location.geoAnalyticsId = searchLocation.getGeoAnalyticsId();


                // Matching lowercases both sides, so it ignores case. Example: tag "Madrid Centro"
                // with query "cen" gives start 7 and end 10, so "Cen" is bolded. A miss gives -1,
                // and the plain text is used.
                if(mCurrentConstraint != null)  {
                    final int startindex = tag.toLowerCase().indexOf(mCurrentConstraint.toLowerCase());
                    final int endindex = startindex + mCurrentConstraint.length();
                    final int startindexBelongTo = belongTo.toLowerCase().indexOf(mCurrentConstraint.toLowerCase());
                    final int endindexBelongTo = startindexBelongTo + mCurrentConstraint.length();
                    // The span must lie inside the text, or setSpan would throw. When it doesn't,
                    // the string is shown unstyled.
                    if(startindex > -1 && endindex <= tag.length())  {
                        Spannable spannable = new SpannableString(tag);
                        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                        spannable.setSpan(boldSpan, startindex, endindex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mTextView.setText(spannable, TextView.BufferType.SPANNABLE);
                    } else {

                        mTextView.setText(tag);
                    }

                    // Applies the same highlighting to the parent-region subtitle.
                    if(startindexBelongTo > -1 && endindexBelongTo <= belongTo.length())  {
                        Spannable spannable = new SpannableString(belongTo);
                        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                        spannable.setSpan(boldSpan, startindexBelongTo, endindexBelongTo, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mSubtitle.setText(spannable, TextView.BufferType.SPANNABLE);
                    } else {
                        mSubtitle.setText(belongTo);
                    }



                    mResults.setText(String.valueOf(numberFormatter.format(searchLocation.getTotalClassifieds())));
                } else {
                    mTextView.setText(tag);
                    mSubtitle.setText(belongTo);
                    mResults.setText(String.valueOf(numberFormatter.format(searchLocation.getTotalClassifieds())));
                }

                // Rows with id "0" show only the name in semibold and hide the subtitle and count.
                // The else branch restores visibility and regular weight, because the holder may
                // have shown an id "0" row before.
                if(searchLocation.getId().equals("0")) {
                    mTextView.setTypeface(TextStyle.getCustomTypeface(TextStyle.INTER_SEMIBOLD,itemView.getContext()));
                    mSubtitle.setVisibility(View.GONE);
                    mResults.setVisibility(View.GONE);
                }else {
                    mTextView.setTypeface(TextStyle.getCustomTypeface(TextStyle.INTER_REGULAR,itemView.getContext()));
                    mSubtitle.setVisibility(View.VISIBLE);
                    mSubtitle.setTypeface(TextStyle.getCustomTypeface(TextStyle.INTER_REGULAR,itemView.getContext()));
                    mResults.setVisibility(View.VISIBLE);
                    mResults.setTypeface(TextStyle.getCustomTypeface(TextStyle.INTER_REGULAR,itemView.getContext()));
                }

                // Sets the app-wide search type to SUGGEST before calling the listener. The
                // listener receives the name and a one-item list holding the location built above,
                // with the two flags passed as false and true.
                search_seggestion_row.setOnClickListener(view -> {
                    if(!searchLocation.getId().equals("0")) {
                        PisosApplication.Companion.setCurrentSearchType(PisosApplication.SearchType.SUGGEST);  
                        listener.onSearchSuggestionSelected(tag, Collections.singletonList(location), false, true);
                    }
                });

            }
        }
    }
