/*
 * Supplies location suggestions to a text field through a filter that never narrows the list.
 * Whatever items the adapter holds are shown as they are.
 */
package com.veldadex.pisos.ui.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.veldadex.pisos.ui.model.SearchLocation;

public class GeoSuggestAdapter extends ArrayAdapter<SearchLocation> implements Filterable {
    private Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();

            // A null constraint leaves count at 0, so publishResults skips the refresh. An empty
            // adapter likewise never triggers notifyDataSetChanged.
            if (constraint != null) {
                filterResults.count = getCount();
            }

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            if (results != null && results.count > 0) {
                notifyDataSetChanged();
            }
        }
    };

    public GeoSuggestAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }
}
