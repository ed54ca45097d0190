/*
 * Binds each Download to a row that shows a label picked from its numeric type, and opens the
 * document's URL with an ACTION_VIEW intent when the row is tapped. The adapter reads a fixed list
 * given at construction. The holder is an inner class so that its bind method can reach the
 * adapter's context and label lookup.
 */
package com.veldadex.pisos.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.veldadex.pisos.R;
import com.veldadex.pisos.databinding.RowDownloadBinding;
import com.veldadex.pisos.ui.model.Download;

import java.util.Collections;
import java.util.List;

/**
 * Lists the documents of a new-build development (brochure, quality report, plans). Tapping one
 * opens its URL.
 */
public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.ViewHolder> {

    private final Context mContext;
    private final List<Download> mData;

    public DownloadAdapter(Context context, List<Download> data) {
        this.mContext = context;
        // A null list is treated as empty, so getItemCount returns 0 and nothing is bound.
        this.mData = data != null ? data : Collections.emptyList();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(RowDownloadBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * The label of a document type; unknown types read as a plain download.
     */
    private String typeLabel(Integer type) {
        if (type == null) return mContext.getString(R.string.download);
        // Auto-unboxing happens only after the null check above, so a null type cannot reach the
        // switch.
        switch (type) {
            case 1: return mContext.getString(R.string.download_brochure);
            case 2: return mContext.getString(R.string.download_quality_report);
            case 3: return mContext.getString(R.string.download_plans);
            default: return mContext.getString(R.string.download);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final RowDownloadBinding binding;

        ViewHolder(RowDownloadBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(Download download) {
            binding.type.setText(typeLabel(download.type));
            // The listener is replaced on every bind, so a recycled row opens the URL of the item
            // it now shows. A null or empty URL makes the tap do nothing.
            binding.getRoot().setOnClickListener(v -> {
                if (download.url != null && !download.url.isEmpty()) {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(download.url)));
                }
            });
        }
    }
}
