/*
 * Shows a user's favorites lists as selectable rows in a RecyclerView, one of which can act as a
 * "create new list" button. Every row is inflated from the same binding, and ViewHolder.bind
 * decides what each row becomes. A row is the new-list button when it is the last element of data
 * and has an empty name, and its click goes to onClickNewListItem. Any other row is a real list,
 * and its click passes that list to onClickItem. The row whose id matches
 * FavoritesHelper.getLastFavoritesListUsedId() is highlighted, while other rows get back the
 * default backgrounds that were captured when their holder was created.
 */
package com.veldadex.pisos.ui.favorites

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.veldadex.pisos.GlideApp
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.RowFavoriteslistAlternativeBinding
import com.veldadex.pisos.domain.favorites.models.FavoriteList
import com.veldadex.pisos.ui.helpers.FavoritesHelper

/**
 * data is read by position in onBindViewHolder and also through data.last() in bind, so the
 * new-list row is only recognized when it is the final element.
 */
class FavoritesListsSelectionAdapter constructor(
    private val context: Context,
    private var data: List<FavoriteList>,
    private var onClickItem: (FavoriteList) -> Unit,
    private var onClickNewListItem: () -> Unit,
    private val useAlternativeLayout : Boolean = false
): RecyclerView.Adapter<FavoritesListsSelectionAdapter.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_DEFAULT = 0
        private const val VIEW_TYPE_ALTERNATIVE = 1
        var EXTRA_ORIGIN_ACTIVITY = "UNDEFINED"
    }


    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Every position returns the same type, chosen once by useAlternativeLayout, and
     * onCreateViewHolder ignores viewType, so the value only decides which pool RecyclerView
     * recycles holders through.
     */
    override fun getItemViewType(position: Int): Int {
        return if (useAlternativeLayout) {
            VIEW_TYPE_ALTERNATIVE
        } else {
            VIEW_TYPE_DEFAULT
        }
    }

    /**
     * getItemCount returns data.size, so position always falls inside data here.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position,data[position])
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoritesListsSelectionAdapter.ViewHolder {
        val itemlayout = LayoutInflater.from(parent.context).inflate(R.layout.row_favoriteslist_alternative, parent, false)

        // Both view types use the alternative layout
        var itemView: ViewBinding = RowFavoriteslistAlternativeBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(itemView,context)
    }

    /**
     * Declared inner so bind can reach the adapter's data, its click callbacks and its context.
     */
    inner class ViewHolder(private val binding: ViewBinding,context: Context) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Both defaults are read when the holder is built, before any bind could apply a
         * highlight, so the non-highlight branch can restore them on a recycled holder. They are
         * null when the layout lacks that view.
         */
        private val defaultLayoutBackground = binding.root.findViewById<LinearLayout>(R.id.favoritesListAlternativeLayout)?.background
        private val defaultCardBackgroundColor = binding.root.findViewById<CardView>(R.id.favoriteslist)?.cardBackgroundColor

        fun bind(position: Int,favoriteslist: FavoriteList) {
            itemView.apply{
                val photo= binding.root.findViewById<ImageView>(R.id.photo)
                val newList= binding.root.findViewById<ImageView>(R.id.newList)
                // A list with an empty name that is not last falls through to the regular branch,
                // and a non-empty last element is treated as a real list.
                if (favoriteslist == data.last() && favoriteslist.name.isEmpty()){
                    //add new favorites button
                    setOnClickListener {
                        onClickNewListItem()
                    }
                    val title= binding.root.findViewById<TextView>(R.id.title)
                    title?.text = title!!.context!!.resources.getString(R.string.create_new_list)
                    // The regular branch reverses these two visibilities, so a recycled holder
                    // switches cleanly between the button look and the list look.
                    photo!!.visibility=View.GONE
                    newList!!.visibility=View.VISIBLE
                }
                else{
                    // SHOW FAVORTIESLIST DATA
                    setOnClickListener {
                        onClickItem(favoriteslist)
                    }
                    // Example: with lists A and B where B was used last, B gets the
                    // card_secondary_selected background and the secondary400 card colour, and A
                    // gets the saved defaults.
                    if(favoriteslist.id == FavoritesHelper.getLastFavoritesListUsedId()) {
                        val layout= binding.root.findViewById<LinearLayout>(R.id.favoritesListAlternativeLayout)
                        val cardView = binding.root.findViewById<CardView>(R.id.favoriteslist)
                        layout.setBackgroundResource(R.drawable.card_secondary_selected);
                        cardView.setCardBackgroundColor(ContextCompat.getColor(this@FavoritesListsSelectionAdapter.context, R.color.secondary400))
                    } else {
                        binding.root.findViewById<LinearLayout>(R.id.favoritesListAlternativeLayout)?.background = defaultLayoutBackground
                        binding.root.findViewById<CardView>(R.id.favoriteslist)?.setCardBackgroundColor(defaultCardBackgroundColor)
                    }
                    // A blank name leaves whatever text the title view already holds.
                    if(favoriteslist.name.isNotBlank()) {
                        val title= binding.root.findViewById<TextView>(R.id.title)
                        title?.text = favoriteslist.name
                    }
                    // The first image serves as the cover, and lists without images show a
                    // fallback drawable. Both paths use the same placeholder, centre crop and
                    // cross-fade.
                    if (favoriteslist.favoritesImages.isNotEmpty()) {
                        GlideApp.with(photo!!.context)
                            .load(favoriteslist.favoritesImages.first())
                            .placeholder(R.color.prim_gray_extra_ligh)
                            .centerCrop()
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(photo!!)
                    } else {
                        GlideApp.with(photo!!.context)
                            .load(R.drawable.background_no_photo_small)
                            .placeholder(R.color.prim_gray_extra_ligh)
                            .centerCrop()
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(photo!!)
                    }
                    photo.visibility=View.VISIBLE
                    newList!!.visibility=View.GONE
                }

            }
        }

    }
}
