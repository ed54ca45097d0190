/*
 * Shows each sub-kind as a grid cell whose selected look comes from the Search passed in, and
 * forwards taps to a listener with the item and its position. Selection is recomputed and written
 * back into each item's Selected flag on every bind. After the listener changes the search,
 * rebinding the rows brings the grid in line.
 */
package com.veldadex.pisos.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.model.AdSubKind;
import com.veldadex.pisos.ui.model.Search;

import java.util.List;

/**
 * Grid of the sub-kinds of the searched kind. "All" (code "0") is selected when the search holds
 * none of them; the listener updates the search and the selection.
 */
public class FilterAdSubKindAdapter extends RecyclerView.Adapter<FilterAdSubKindAdapter.ViewHolder> {

    public interface ItemAdSubKindClickListener {
        void onItemAdSubKindClick(View view, AdSubKind adSubKindItem, int position);
    }

    private final LayoutInflater mInflater;
    private final List<AdSubKind> mData;
    private final Search mSearch;
    private final ItemAdSubKindClickListener mClickListener;

    public FilterAdSubKindAdapter(Context context, List<AdSubKind> data, Search search, ItemAdSubKindClickListener listener) {
        mInflater = LayoutInflater.from(context);
        mData = data;
        mSearch = search;
        mClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.ad_sub_kind, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final AdSubKind item = mData.get(position);
        holder.title.setText(item.Title);
        // E.g. with placeSubKind empty only the "0" cell is selected; with it holding "12", only
        // the cell coded "12" is.
        item.Selected = item.Code.equals("0") ? mSearch.placeSubKind.isEmpty() : mSearch.placeSubKind.contains(item.Code);
        holder.itemView.setSelected(item.Selected);
        // The position is captured at bind time; the listener gets that value, not one looked up
        // at tap time.
        final int boundPosition = position;
        holder.itemView.setOnClickListener(v -> mClickListener.onItemAdSubKindClick(v, item, boundPosition));
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty grid.
        return mData == null ? 0 : mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.adSubKindTitle);
        }
    }
}
