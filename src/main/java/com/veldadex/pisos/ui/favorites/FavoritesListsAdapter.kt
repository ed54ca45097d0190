/*
 * Shows favorite lists in a RecyclerView, each row with a name, a pluralised count and a cover
 * image. Rows with no favorites show an empty-state area instead. Rows with one image load it
 * straight into the photo view through Glide. Rows with several images download up to five bitmaps
 * into custom targets and, once every load has finished or failed, draw them into one mosaic
 * bitmap on a canvas. The adapter keeps its own mutable list, which the update, rename and delete
 * methods change before calling notifyDataSetChanged, and row taps go to a
 * FavoritesListClickListener.
 */
package com.veldadex.pisos.ui.favorites

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.imageview.ShapeableImageView
import com.veldadex.pisos.GlideApp
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.RowFavoriteslistBinding
import com.veldadex.pisos.domain.favorites.models.FavoriteList
import com.veldadex.pisos.ui.helpers.FavoritesHelper
import com.veldadex.pisos.ui.view.font.FontTextView

/**
 * context is used in createMosaic to resolve the border color. ViewHolder is an inner class, so it
 * can call createMosaic on this adapter.
 */
class FavoritesListsAdapter(private val context: Context,
                            private var data: MutableList<FavoriteList>,
                            private val listener: FavoritesListClickListener,
                            private var onDelete: (String, Int) -> Unit
) : RecyclerView.Adapter<FavoritesListsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        LayoutInflater.from(parent.context).inflate(R.layout.row_favoriteslist, parent, false)

        // The holder reads its views from this binding, so its root is the row that RecyclerView
        // recycles.
        val binding =
                RowFavoriteslistBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The holder receives the position along with the item, and the actions click passes that
        // position back to the listener.
        holder.bind(position, data[position], listener)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * toMutableList makes a new list, so removals in deleteFavoriteslist change the adapter's copy
     * and not the caller's list.
     */
    fun updateFavoriteslists(favoriteLists: List<FavoriteList>) {
        this.data = favoriteLists.toMutableList()
        notifyDataSetChanged()
    }

    fun renameFavoriteslist(
            position: Int, favoriteslistName: String) {
        // Changes the name on the shared FavoriteList object in place. Anyone else holding that
        // object sees the new name too.
        data[position].name = favoriteslistName
        notifyDataSetChanged()
    }

    fun deleteFavoriteslist(position: Int): Boolean {
        // If the removed list is the one FavoritesHelper records as last used, that record is
        // reset before the row goes away.
        if (data[position].id == FavoritesHelper.getLastFavoritesListUsedId()) {
            FavoritesHelper.setLastFavoritesListUsed(
                    String(),
                    String()
            )
        }

        data.removeAt(position)

        notifyDataSetChanged()
        // Returns true only when this removal left no lists, for example after deleting the single
        // remaining one.
        return data.isEmpty()
    }

    inner class ViewHolder(itemBinding: RowFavoriteslistBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {

        private val title: FontTextView = itemBinding.title
        private val subtitle: FontTextView = itemBinding.subtitle
        internal val photo: ShapeableImageView = itemBinding.photo
        private val noContentPhoto: ConstraintLayout = itemBinding.noContentPhoto
        private val actions: ImageView = itemBinding.actions
        /**
         * Holds the Glide targets for this row's pending mosaic loads, so the next bind can cancel
         * them when the holder is recycled.
         */
        private val mosaicTargets = mutableListOf<CustomTarget<Bitmap>>()

        fun bind(
                position: Int,
                favoriteList: FavoriteList,
                listener: FavoritesListClickListener
        ) {

            // Clearing the old targets first cancels loads started for the list this holder showed
            // before. This must come before the new requests, or a late callback from the old list
            // could paint its mosaic over this row.
            mosaicTargets.forEach { Glide.with(photo.context).clear(it) }
            mosaicTargets.clear()

            itemView.setOnClickListener { listener.onFavoritesListClick(favoriteList) }

            actions.setOnClickListener {
                // The position is the one captured at bind time, in the same index space used by
                // renameFavoriteslist and deleteFavoriteslist.
                listener.onActions(favoriteList, position)
            }

            noContentPhoto.setOnClickListener {
                listener.onFavoritesListOnGoHomeClick()
            }

            // A blank name clears the title text.
            if (favoriteList.name.isNotBlank()) {
                title.text = favoriteList.name
            } else {
                title.text = ""
            }

            // The plural form is chosen by favoritesCount, and that same count is formatted into
            // it. For example, 1 and 3 may select different strings.
            subtitle.text = String.format(
                    itemView.context.resources.getQuantityString(
                            R.plurals.favorites_number,
                            favoriteList.favoritesCount
                    ),
                    favoriteList.favoritesCount
            )

            // The count decides which view shows. When it is zero, only noContentPhoto is visible,
            // and its click goes to onFavoritesListOnGoHomeClick.
            if (favoriteList.favoritesCount > 0) {
                photo.visibility = View.VISIBLE
                noContentPhoto.visibility = View.GONE

                if (favoriteList.favoritesImages.isNotEmpty()) {
                    if (favoriteList.favoritesImages.size == 1) {
                        // One URL skips the mosaic path. Glide loads it into photo with a gray
                        // placeholder, center crop and cross-fade.
                        GlideApp.with(photo.context)
                                .load(favoriteList.favoritesImages.first())
                                .placeholder(R.color.prim_gray_extra_ligh)
                                .centerCrop()
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(photo)
                    } else {
                        // bitmaps and loadedCount are local to this bind call and captured by
                        // every target below, so each bind keeps its own tally. Glide delivers the
                        // callbacks on the main thread.
                        val bitmaps = mutableListOf<Bitmap>()
                        val maxImages = 5
                        // Caps the requests at five. For example, 7 URLs load the first 5, while 3
                        // URLs load all 3.
                        val imagesToLoad =
                                minOf(favoriteList.favoritesImages.size, maxImages)
                        var loadedCount = 0

                        // Bitmaps are appended in the order the loads finish, so mosaic tiles
                        // follow arrival order, not the order of favoritesImages.
                        favoriteList.favoritesImages.take(imagesToLoad)
                                .forEach { imageUrl ->
                                    Glide.with(photo.context)
                                            .asBitmap()
                                            .load(imageUrl)
                                            .into(object : CustomTarget<Bitmap>() {
                                                override fun onResourceReady(
                                                    resource: Bitmap,
                                                    transition: Transition<in Bitmap>?
                                                ) {
                                                    // Stores the bitmap before counting, so the final
                                                    // call to showLoadedImages always includes it.
                                                    bitmaps.add(resource)
                                                    loadedCount++

                                                    if (loadedCount == imagesToLoad) {
                                                        // The photo is set only once every requested load
                                                        // has finished. Failed loads are counted too, and
                                                        // the images that did arrive are shown.
                                                        showLoadedImages(bitmaps)
                                                    }
                                                }

                                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                                    // A failed load still counts toward imagesToLoad, so
                                                    // the mosaic is not held back by one bad URL. For
                                                    // example, with 4 requests and 1 failure, the mosaic
                                                    // is drawn from 3 bitmaps.
                                                    loadedCount++

                                                    if (loadedCount == imagesToLoad) {
                                                        showLoadedImages(bitmaps)
                                                    }
                                                }

                                                // Nothing is released here. The bitmaps list still
                                                // holds any resources that were already delivered.
                                                override fun onLoadCleared(placeholder: Drawable?) {
                                                    // No acciones necesarias aquí
                                                }
                                            }).also { mosaicTargets.add(it) }
                                }
                    }
                } else {
                    // favoritesCount is positive but there are no image URLs, so the local
                    // no-photo drawable is shown in the same style as a single image.
                    GlideApp.with(photo.context)
                            .load(R.drawable.background_no_photo_new)
                            .placeholder(R.color.prim_gray_extra_ligh)
                            .centerCrop()
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(photo)
                }

            } else {
                // Hiding photo with GONE lets the empty-state layout take its place in the row.
                photo.visibility = View.GONE
                noContentPhoto.visibility = View.VISIBLE
            }
        }

        private fun showLoadedImages(bitmaps: List<Bitmap>) {
            // The case is chosen by how many loads succeeded. 0 shows the no-photo drawable, 1
            // shows that bitmap alone, and 2 to 5 build a mosaic.
            when (bitmaps.size) {
                0 -> photo.setImageResource(R.drawable.background_no_photo_new)
                // Bitmap.copy gives the view a new, immutable ARGB_8888 bitmap instead of the one
                // Glide delivered to the target.
                1 -> photo.setImageBitmap(bitmaps[0].copy(Bitmap.Config.ARGB_8888, false))
                else -> {
                    val mosaic = createMosaic(bitmaps)
                    photo.setImageBitmap(mosaic)
                }
            }
        }

    }

    /**
     * The mosaic takes the first bitmap's width and height, and every cell is a fraction of that
     * size. The branches read up to five entries, matching the cap in bind. It is reached from
     * showLoadedImages only with 2 to 5 bitmaps.
     */
    fun createMosaic(bitmaps: List<Bitmap>, columns: Int = 3): Bitmap? {
        if (bitmaps.isEmpty()) return null
        val singleWidth = bitmaps[0].width
        val singleHeight = bitmaps[0].height
        val mosaicBitmap = Bitmap.createBitmap(singleWidth, singleHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(mosaicBitmap)
        val paint = Paint()

        // Define el borde en dp y conviértelo a px
        val borderThicknessDp = 1
        // Converts 1 dp to whole pixels, truncating. For example, density 2.75 gives 2 px and
        // density 1.0 gives 1 px.
        val borderThicknessPx = (borderThicknessDp * Resources.getSystem().displayMetrics.density).toInt()

        // Define el color del borde
        paint.color = ContextCompat.getColor(context, R.color.color_bg_main)  // Color del borde
        // The border is drawn as filled rectangles behind each tile, not as stroked outlines.
        paint.style = Paint.Style.FILL

        // Si tienes solo 2 imágenes, las dibujamos de lado a lado, ocupando todo el espacio.
        if (bitmaps.size == 2) {
            // Example with a first bitmap of 300x200: two 150x200 cells, at x 0 and x 150.
            val imageWidth = singleWidth / 2
            val imageHeight = singleHeight  // Ocupará toda la altura

            // Dibuja las dos imágenes ocupando el 50% de ancho cada una
            cropAndFit(canvas, borderThicknessPx, paint, bitmaps[0], 0f, 0f, imageWidth, imageHeight)
            cropAndFit(
                canvas,
                borderThicknessPx,
                paint,
                bitmaps[1],
                singleWidth / 2f,
                0f,
                imageWidth,
                imageHeight
            )
        } else {
            // Lógica para 3 o más imágenes
            when (bitmaps.size) {
                // With 300x200: the left cell is 150x200, and two 150x100 cells are stacked on the
                // right at y 0 and y 100.
                3 -> {
                    val imageWidth = singleWidth / 2
                    val imageHeight = singleHeight / 2

                    // Primera imagen: grande, a la izquierda
                    cropAndFit(canvas, borderThicknessPx, paint, bitmaps[0], 0f, 0f, imageWidth, singleHeight)

                    // Segunda imagen: en la esquina superior derecha
                    cropAndFit(
                        canvas,
                        borderThicknessPx,
                        paint,
                        bitmaps[1],
                        singleWidth / 2f,
                        0f,
                        imageWidth,
                        imageHeight
                    )

                    // Tercera imagen: en la esquina inferior derecha
                    cropAndFit(
                        canvas,
                        borderThicknessPx,
                        paint,
                        bitmaps[2],
                        singleWidth / 2f,
                        singleHeight / 2f,
                        imageWidth,
                        imageHeight
                    )
                }
                // With 300x200: the left cell is 150x200, the top right is 150x100, and the bottom
                // right is split into two 75x100 cells at x 150 and x 225.
                4 ->
                {
                    val imageWidth = singleWidth / 2
                    val imageHeight = singleHeight / 2

                    // Primera imagen: grande, a la izquierda
                    cropAndFit(canvas, borderThicknessPx, paint, bitmaps[0], 0f, 0f, imageWidth, singleHeight)

                    // Segunda imagen: en la esquina superior derecha
                    cropAndFit(
                        canvas,
                        borderThicknessPx,
                        paint,
                        bitmaps[1],
                        singleWidth / 2f,
                        0f,
                        imageWidth,
                        imageHeight
                    )

                    // Tercera imagen: abajo, bajo la segunda, a la izquierda de la cuarta
                    cropAndFit(
                        canvas,
                        borderThicknessPx,
                        paint,
                        bitmaps[2],
                        singleWidth / 2f,
                        singleHeight / 2f,
                        singleWidth / 4,
                        imageHeight
                    )
                    // Cuarta imagen: en la esquina inferior derecha
                    cropAndFit(
                        canvas,
                        borderThicknessPx,
                        paint,
                        bitmaps[3],
                        singleWidth * 3 / 4f,
                        singleHeight / 2f,
                        imageWidth / 2,
                        imageHeight
                    )
                }
                else -> {
                    // Primera imagen: grande, a la izquierda
                    cropAndFit(
                        canvas, borderThicknessPx, paint, bitmaps[0],
                        0f, 0f, singleWidth / 2, singleHeight
                    )

                    // Segunda imagen: arriba, en el centro
                    cropAndFit(
                        canvas, borderThicknessPx, paint, bitmaps[1],
                        singleWidth / 2f, 0f, singleWidth / 4, singleHeight / 2
                    )

                    // Tercera imagen: junto a la segunda
                    cropAndFit(
                        canvas, borderThicknessPx, paint, bitmaps[2],
                        singleWidth * 3 / 4f, 0f, singleWidth / 4, singleHeight / 2
                    )

                    // Cuarta imagen: abajo, bajo la segunda
                    cropAndFit(
                        canvas, borderThicknessPx, paint, bitmaps[3],
                        singleWidth / 2f, singleHeight / 2f, singleWidth / 4, singleHeight / 2
                    )

                    // Quinta imagen: abajo a la derecha, bajo la tercera
                    cropAndFit(
                        canvas, borderThicknessPx, paint, bitmaps[4],
                        singleWidth * 3 / 4f, singleHeight / 2f, singleWidth / 4, singleHeight / 2
                    )
                }
            }
        }

        // Integer division can leave a one-pixel strip at the right or bottom edge that no cell
        // covers when the width or height is odd. That strip keeps the fresh bitmap's initial
        // pixels.
        return mosaicBitmap
    }

    companion object {
        /**
         * A mutable var on the companion, so a single value is shared by every adapter instance.
         */
        var EXTRA_ORIGIN_ACTIVITY = "UNDEFINED"

        // Función auxiliar para ajustar y recortar una imagen al tamaño especificado con borde
        private fun cropAndFit(
            canvas: Canvas,
            borderThickness: Int,
            paint: Paint,
            bitmap: Bitmap,
            x: Float,
            y: Float,
            width: Int,
            height: Int
        ) {
            // This scales the bitmap until it covers the whole cell, then center-crops it. For
            // example, a 400x200 bitmap (ratio 2) into a 100x100 cell: 100/2 = 50 is below 100, so
            // it scales to 200x100 and is cropped from x offset 50.
            val aspectRatio = bitmap.width.toFloat() / bitmap.height
            val targetWidth = width
            val targetHeight = height

            val scaledWidth: Int
            val scaledHeight: Int

            // If scaling to the cell's width would leave the image shorter than the cell, the
            // height is matched instead. Either way, both scaled sides are at least the cell size,
            // up to rounding from toInt.
            if (targetWidth / aspectRatio < targetHeight) {
                scaledWidth = (targetHeight * aspectRatio).toInt()
                scaledHeight = targetHeight
            } else {
                scaledHeight = (targetWidth / aspectRatio).toInt()
                scaledWidth = targetWidth
            }

            // The filter flag set to true smooths the resize. Each call creates a scaled bitmap
            // and a cropped bitmap for every tile.
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true)

            // Recortar la imagen para ajustarse exactamente al área de destino
            val croppedBitmap = Bitmap.createBitmap(
                scaledBitmap,
                (scaledWidth - targetWidth) / 2,
                (scaledHeight - targetHeight) / 2,
                targetWidth,
                targetHeight
            )

            // Dibujar borde antes de la imagen
            canvas.drawRect(
                x - borderThickness,
                y - borderThickness,
                x + targetWidth + borderThickness,
                y + targetHeight + borderThickness,
                paint
            )

            // Dibujar imagen sobre el borde
            canvas.drawBitmap(croppedBitmap, x, y, null)
        }
    }

    /**
     * Interface to communicate every action of the Data Adapter with the Parent Activity or Fragment
     */
    interface FavoritesListClickListener {
        /**
         * Fired by a tap anywhere on the row.
         */
        fun onFavoritesListClick (favoriteList: FavoriteList)
        /**
         * Fired by the actions icon, with the list and the position captured when the row was
         * bound.
         */
        fun onActions (favoriteList: FavoriteList, position: Int)
        /**
         * Fired by the empty-state area, which is only visible when favoritesCount is zero.
         */
        fun onFavoritesListOnGoHomeClick ()

    }
}
