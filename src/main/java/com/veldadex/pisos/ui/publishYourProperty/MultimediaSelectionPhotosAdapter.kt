/*
 * Shows the user's picked media in a RecyclerView, where each row has a thumbnail, an index label,
 * a tag dropdown, a rotate button and a delete button. The adapter owns `data` and keeps every
 * item's `position` equal to its index after append, move and delete. `updateMedia` depends on
 * that rule to find the item to replace. Rotation and tag edits are written straight into the
 * MultimediaSelection objects. Deletes, rotations and moves are reported through the constructor
 * callbacks, which receive the live list. Drag reordering arrives through `onRowMoved` from
 * ItemMoveCallback.
 */
package com.veldadex.pisos.ui.publishYourProperty

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.veldadex.pisos.GlideApp
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.RowMultimediaBinding
import com.veldadex.pisos.domain.property.KeyValue
import com.veldadex.pisos.ui.view.ItemMoveCallback
import com.veldadex.pisos.ui.view.font.util.TextStyle

import java.util.Collections

class MultimediaSelectionPhotosAdapter(
    private val activity: FragmentActivity,
    private val mediaTagTypes: List<KeyValue>,
    private val onDelete: (List<MultimediaSelection>) -> Unit,
    private val onRotate: (MultimediaSelection) -> Unit,
    private val onSwap: (List<MultimediaSelection>) -> Unit
) :
    RecyclerView.Adapter<MultimediaSelectionPhotosAdapter.ViewHolder>(),
    ItemMoveCallback.ItemTouchHelperListener {

    /**
     * The adapter's own list. onDelete and onSwap receive this same instance, so later changes
     * made here show up in the reference the caller holds.
     */
    val data: MutableList<MultimediaSelection> = mutableListOf()

    inner class ViewHolder(itemBinding: RowMultimediaBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        private val image = itemBinding.image
        private val label = itemBinding.label
        private val rotate = itemBinding.rotate
        private val delete = itemBinding.delete
        private val etiquetaLayout = itemBinding.etiquetaLayout
        private val etiqueta = itemBinding.etiqueta
        private val loading = itemBinding.loading

        fun bind(multimediaSelection: MultimediaSelection) {

            GlideApp.with(image.context)
                .load(Uri.parse(multimediaSelection.thumbnail))
                .placeholder(R.color.prim_gray_extra_ligh)
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(image)

            // A row that is not yet uploaded shows the spinner and blocks the rotate button. It
            // stays blocked until the item is bound again with `uploaded` true, for example after
            // updateMedia.
            if (multimediaSelection.uploaded) {
                loading.visibility = View.GONE
                rotate.isEnabled = true
            } else {
                loading.visibility = View.VISIBLE
                rotate.isEnabled = false
            }

            // Degrees are only ever decremented by 90 and never wrapped, so the values run 0, -90,
            // -180, -270, -360 and onward.
            image.rotation = multimediaSelection.rotate.toFloat()

            // Rows other than index 0 read the stored position before the next line refreshes it.
            // For example, an item already at position 2 shows "3".
            label.text =
                if (absoluteAdapterPosition == 0) label.context.resources.getString(R.string.pta_multimedia_label_main) else (multimediaSelection.position+1).toString()

            multimediaSelection.position = absoluteAdapterPosition

            etiqueta.setText(multimediaSelection.label?.value)
            if (multimediaSelection.tagWithIA) {
                ContextCompat.getColorStateList(itemView.context, R.color.dropdown_selection_ia)
                    ?.let { etiquetaLayout.setBoxStrokeColorStateList(it) }
                etiquetaLayout.background = ContextCompat.getDrawable(itemView.context,
                    R.drawable.background_ai_alpha
                )
            } else {
                ContextCompat.getColorStateList(itemView.context, R.color.dropdown_selection_default)
                    ?.let { etiquetaLayout.setBoxStrokeColorStateList(it) }
                etiquetaLayout.background = null
                etiquetaLayout.setBoxBackgroundColor(
                    itemView.context.resources.getColor(R.color.color_bg_main)
                )
            }
            etiquetaLayout.setHintTextAppearance(R.style.formHintTextAppearanceMortgageForm)
            etiquetaLayout.typeface = TextStyle.getCustomTypeface(
                TextStyle.INTER_REGULAR,
                itemView.context
            )
            // A new ArrayAdapter over the full tag list is built on every bind.
            val mediaTagsAdapter =
                ArrayAdapter(etiqueta.context, R.layout.list_item, mediaTagTypes)
            etiqueta.setAdapter(mediaTagsAdapter)

            // Any error is cleared on each pick. Only a tag different from the current label is
            // stored; that also clears the AI flag and restores the default stroke and box colour.
            etiqueta.setOnItemClickListener { _, _, pos, _ ->
                etiquetaLayout.isErrorEnabled = false
                val selected = etiqueta.adapter.getItem(pos) as KeyValue
                if (selected != multimediaSelection.label) {
                    etiquetaLayout.setBoxBackgroundColor(
                        itemView.context.resources.getColor(R.color.color_bg_main)
                    )
                    multimediaSelection.tagWithIA = false
                    multimediaSelection.label = etiqueta.adapter.getItem(pos) as KeyValue
                    ContextCompat.getColorStateList(itemView.context, R.color.dropdown_selection_default)
                        ?.let { etiquetaLayout.setBoxStrokeColorStateList(it) }
                }
            }

            delete.setOnClickListener {
                // The adapter position is NO_POSITION while the row is being removed or is not
                // laid out, and indexing with it would throw.
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    deleteMultimediaAtPosition(absoluteAdapterPosition)
                    onDelete(data)
                }
            }

            // The new angle is shown at once. The item is then marked not uploaded, and rotate
            // stays disabled until a rebind with `uploaded` true.
            rotate.setOnClickListener {
                image.rotation = image.rotation - 90f
                multimediaSelection.rotate -= 90
                multimediaSelection.uploaded = false
                loading.visibility = View.VISIBLE
                rotate.isEnabled = false
                // Focus is cleared only for an item that both has a non-zero angle and carries a
                // label key.
                if (multimediaSelection.rotate != 0 && multimediaSelection.label?.key != null) {
                    activity.currentFocus?.clearFocus()
                }
                onRotate(multimediaSelection)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = RowMultimediaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dat: MultimediaSelection = data[position]
        holder.bind(dat)
    }

    /**
     * The two items are swapped and both positions are fixed, so the index rule holds. The range
     * refresh rebinds every row between the two ends, which redraws their numbers. For example, a
     * move from 1 to 4 calls notifyItemRangeChanged(1, 4), covering rows 1 through 4.
     */
    override fun onRowMoved(activity: FragmentActivity, fromPosition: Int, toPosition: Int) {
        activity.currentFocus?.clearFocus()
        Collections.swap(data, fromPosition, toPosition)
        data[fromPosition].position = fromPosition
        data[toPosition].position = toPosition

        notifyItemMoved(fromPosition, toPosition)
        if (fromPosition < toPosition) {
            notifyItemRangeChanged(fromPosition, (toPosition - fromPosition) + 1)
        } else {
            notifyItemRangeChanged(toPosition, (fromPosition - toPosition) + 1)
        }

        if (data[toPosition].rotate != 0 && data[toPosition].label?.key != null) {
            activity.currentFocus?.clearFocus()
        }

        // The caller gets the whole list in its new order.
        onSwap(data)
    }

    /**
     * Appends rather than replaces; the new items get their position here.
     */
    fun updateData(data: List<MultimediaSelection>) {
        // New items are appended, never replacing existing ones. For example, with 3 items already
        // present, appending 2 gives them positions 3 and 4 and calls notifyItemRangeInserted(3,
        // 2).
        val positionStart: Int = this.data.size
        this.data.addAll(data)
        for (i in positionStart until this.data.size) {
            this.data[i].position = i
        }
        notifyItemRangeInserted(positionStart, data.size)
    }

    fun updateMedia(multimediaSelection: MultimediaSelection) {
        // The item's own position is used as the index, so it must still match its slot. An
        // out-of-range position is ignored silently, and the old item at that slot is not compared
        // with the new one.
        if (data.size > multimediaSelection.position) {
            data[multimediaSelection.position] = multimediaSelection
            notifyItemChanged(multimediaSelection.position)
        }
    }

    fun clear() {
        this.data.clear()
        notifyDataSetChanged()
    }

    /**
     * For example, 8 dp at density 2.0 gives 16 px.
     */
    private fun dpToPx(dp: Int, context: Context): Float {
        return dp * context.resources.displayMetrics.density
    }

    /**
     * The stored position must be current. Unlike the row's delete button, this path does not call
     * onDelete.
     */
    fun deleteMultimedia(multimediaSelection: MultimediaSelection) {
        deleteMultimediaAtPosition(multimediaSelection.position)
    }

    /**
     * For example, removing index 1 of 4 renumbers the former items 2 and 3 to 1 and 2. The full
     * refresh rebinds every row, so the new row 0 gets the main label.
     */
    private fun deleteMultimediaAtPosition(position: Int) {
        activity.currentFocus?.clearFocus()
        this.data.removeAt(position)
        // Renumber the items that followed the removed one
        for (i in position until data.size) {
            data[i].position = i
        }
        notifyDataSetChanged()
    }
}
