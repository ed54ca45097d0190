/*
 * Shows the chosen videos in a RecyclerView, drawing each row's thumbnail from a frame of the
 * video and showing a loading indicator until the item is marked uploaded. Callers append items
 * with updateData, replace one with updateMedia, and remove items with deleteMultimedia or clear.
 * A row's delete button removes its item in place and then hands the remaining list to onDelete.
 * Each MultimediaSelection carries a position that has to match its index in data, because
 * updateMedia and deleteMultimedia index by that field and deletion renumbers the items after the
 * removed one.
 */
package com.veldadex.pisos.ui.publishYourProperty

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.veldadex.pisos.GlideApp
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.RowMultimediaVideoBinding

class MultimediaSelectionVideosAdapter(private val onDelete: (List<MultimediaSelection>) -> Unit) :
    RecyclerView.Adapter<MultimediaSelectionVideosAdapter.ViewHolder>() {

    var data: MutableList<MultimediaSelection> = mutableListOf()
        private set

    /**
     * Removal shifts later items down by one, so their stored position is rewritten to their new
     * index while earlier items keep theirs. For example, deleting index 1 of four items turns the
     * old indices 2 and 3 into 1 and 2.
     */
    private fun deleteMultimediaAtPosition(position: Int) {
        data.removeAt(position)
        for (i in position..<data.size) {
            data[i].position = i
        }
        notifyDataSetChanged()
    }

    /**
     * Reads a frame from the video through MediaMetadataRetriever. If setting the source or
     * reading the frame throws, the no-photo drawable is decoded as the fallback bitmap. The
     * retriever is released on both the success and the failure path.
     */
    private fun getVideoThumbnail(context: Context, videoUri: Uri): Bitmap? {
        val retriever = MediaMetadataRetriever()
        try {
            return retriever.apply {
                setDataSource(context, videoUri)
            }.frameAtTime
        } catch (e: Exception) {
            return BitmapFactory.decodeResource(context.resources, R.drawable.background_no_photo)
        } finally {
            retriever.release()
        }
    }

    override fun getItemCount() = data.size

    /**
     * Appends and does not replace. The inserted range starts at the old size, so 3 existing items
     * plus 2 new ones reports an insert of 2 items at index 3.
     */
    fun updateData(data: List<MultimediaSelection>) {
        val currentDataSize = this.data.size
        this.data.addAll(data)
        notifyItemRangeInserted(currentDataSize, data.size)
    }

    /**
     * Writes to the index stored in the item's position field, so that field must lie within 0
     * until data.size or the set throws.
     */
    fun updateMedia(multimediaSelection: MultimediaSelection) {
        data[multimediaSelection.position] = multimediaSelection
        notifyItemChanged(multimediaSelection.position)
    }

    fun deleteMultimedia(multimediaSelection: MultimediaSelection) {
        deleteMultimediaAtPosition(multimediaSelection.position)
    }

    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            RowMultimediaVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position])
    }

    inner class ViewHolder(itemBinding: RowMultimediaVideoBinding) :
        RecyclerView.ViewHolder(
            itemBinding.root
        ) {
        private val image = itemBinding.image
        private val delete = itemBinding.delete
        private val loading = itemBinding.loading

        fun bind(multimediaSelection: MultimediaSelection) {
            // The thumbnail string is parsed as the video Uri, and its frame is decoded on the
            // calling thread during each bind before Glide receives the bitmap.
            GlideApp.with(image.context)
                .load(
                    getVideoThumbnail(
                        image.context, Uri.parse(multimediaSelection.thumbnail)
                    )
                )
                .placeholder(R.color.prim_gray_extra_ligh).centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade()).into(image)

            loading.visibility = if (multimediaSelection.uploaded) View.GONE else View.VISIBLE

            delete.setOnClickListener {
                // The position is read at click time and not captured at bind, because earlier
                // deletions shift rows. NO_POSITION means the row no longer maps to a slot, so the
                // click is ignored.
                val adapterPosition = absoluteAdapterPosition
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                deleteMultimediaAtPosition(adapterPosition)
                // The listener receives the adapter's own mutable list after the removal.
                onDelete(data)
            }
        }
    }
}
