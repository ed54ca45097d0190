package com.veldadex.pisos.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.model.Characteristic;

import java.util.List;

/**
 * Grid of the features a search can filter by. A row's selected state is the item's own selected
 * flag, which the filters screen keeps in step with the search's filter bits.
 */
public class FilterFeaturesAdapter extends RecyclerView.Adapter<FilterFeaturesAdapter.ViewHolder> {

    public interface ItemClickListener {
        void onItemClick(View view, int filterId, String name, boolean selected, int position);
    }

    private final LayoutInflater mInflater;
    private final List<Characteristic> mData;
    private final ItemClickListener mClickListener;

    public FilterFeaturesAdapter(Context context, List<Characteristic> data, ItemClickListener listener) {
        mInflater = LayoutInflater.from(context);
        mData = data;
        mClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.feature, parent, false));
    }

    /**
     * The listener receives the toggled state (the inverse of the item's flag at tap time).
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Characteristic characteristic = mData.get(position);
        holder.name.setText(characteristic.Title);
        holder.name.setSelected(characteristic.selected);
        final int boundPosition = position;
        holder.name.setOnClickListener(v -> mClickListener.onItemClick(v, characteristic.filterId,
                characteristic.Title, !characteristic.selected, boundPosition));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }
    }
}
