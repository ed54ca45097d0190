/*
 * Binds a list of Characteristic items to RecyclerView rows, each row a TextView showing the
 * item's Title with a left icon chosen from its Code. On every bind the row's selected state is
 * read from mSearch.filter at the item's filterId. That value is both shown through isSelected and
 * written back into characteristic.selected. A click reports the filterId, the title, the opposite
 * of the current selected value and the position to the ItemClickListener. The adapter never
 * changes mSearch.filter itself, so a row only changes look once the caller updates the filter and
 * the row is bound again.
 */
package com.veldadex.pisos.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.veldadex.pisos.R
import com.veldadex.pisos.ui.model.Characteristic
import com.veldadex.pisos.ui.model.Search

import java.util.ArrayList

/**
 * mData is read by index and size on each bind and count, so changes made to this list elsewhere
 * appear only after the adapter is notified.
 */
class FeaturesAdapter(// data is passed into the constructor
    context: Context,
    private val mData: ArrayList<Characteristic>,
    private val mSearch: Search,
    private val mClickListener: ItemClickListener
) : RecyclerView.Adapter<FeaturesAdapter.ViewHolder>() {
    /**
     * Assigned in the init block at the end of the class, which runs after the constructor
     * properties are stored.
     */
    private val mInflater: LayoutInflater
    private val mContext: Context

    // inflates the row layout from xml when needed
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row root's layout params be resolved.
        val view: View = mInflater.inflate(R.layout.feature, parent, false)
        return ViewHolder(view)
    }

    // binds the data to the view and textview in each row
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position lies in 0 until mData.size, because getItemCount returns that size.
        val characteristic = mData[position]
        val title = characteristic.Title
        val code = characteristic.Code
        holder.name.text = title
        // Picks the left icon from the item's Code. Codes not listed here clear the drawable on this
        // bind. The icons are selectors, so the isSelected state set below changes how they are
        // drawn.
        when (code) {
            "Terraza" -> holder.name.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.selector_filter_terrace,
                0,
                0,
                0
            )
            "Divisiones" -> holder.name.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.selector_filter_divisions,
                0,
                0,
                0
            )
            "HabitacionConBanoPropio" -> holder.name.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.selector_filter_bathroom_room,
                0,
                0,
                0
            )
            "Internet" -> holder.name.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.selector_filter_internet,
                0,
                0,
                0
            )
            "Calefaccion" -> holder.name.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.selector_filter_heating,
                0,
                0,
                0
            )
            "Ascensor" -> holder.name.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.selector_filter_elevator,
                0,
                0,
                0
            )
            "AireAcondicionado" -> holder.name.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.selector_filter_air_cooler,
                0,
                0,
                0
            )
            "PlantaBaja" -> holder.name.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.selector_filter_low_level,
                0,
                0,
                0
            )
            "Grua" -> holder.name.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.selector_filter_crane,
                0,
                0,
                0
            )
            "ProximoPlaya" -> holder.name.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.selector_filter_next_beach,
                0,
                0,
                0
            )
            "Oficina" -> holder.name.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.selector_filter_offices,
                0,
                0,
                0
            )
            "Alcantarillado" -> holder.name.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.selector_filter_sewer_street,
                0,
                0,
                0
            )
            "HabitacionAmueblada" -> holder.name.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.selector_filter_furnished,
                0,
                0,
                0
            )
            "Amueblado" -> holder.name.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.selector_filter_furnished,
                0,
                0,
                0
            )
            "Edificable" -> holder.name.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.selector_filter_buildable,
                0,
                0,
                0
            )
            "Exterior" -> holder.name.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.selector_filter_exterior,
                0,
                0,
                0
            )
            "Piscina" -> holder.name.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.selector_filter_pool,
                0,
                0,
                0
            )
            "SistemaDeSeguridad" -> holder.name.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.selector_filter_security_systems,
                0,
                0,
                0
            )
            "Jardin" -> holder.name.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.selector_filter_garden,
                0,
                0,
                0
            )
            "Garaje" -> holder.name.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.selector_filter_garage,
                0,
                0,
                0
            )
            "Trastero" -> holder.name.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.selector_filter_storage_room,
                0,
                0,
                0
            )
            "SePermiteFumar" -> holder.name.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.selector_filter_smoke,
                0,
                0,
                0
            )
            "SeAceptanMascotas" -> holder.name.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.selector_filter_pets,
                0,
                0,
                0
            )
            "MuelleDeCarga" -> holder.name.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.selector_filter_loading_dock,
                0,
                0,
                0
            )
            "Escaparate" -> holder.name.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.selector_filter_showcase,
                0,
                0,
                0
            )
            "InstalacionDeportiva" -> holder.name.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.selector_filter_sports_facilities,
                0,
                0,
                0
            )
            else -> holder.name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        // The value found at filterId in mSearch.filter decides the state, so filterId must be
        // valid for that filter. Writing it back into characteristic.selected keeps the model in
        // step with what is shown. The click lambda reads that field, so if filter is true here, a
        // click reports selected = false.
        if (mSearch.filter[characteristic.filterId]) {
            // Both branches set isSelected explicitly because holders are recycled. A view last
            // bound to a selected row would otherwise keep showing that state.
            holder.name.isSelected = true
            characteristic.selected = true
        } else {
            holder.name.isSelected = false
            characteristic.selected = false
        }
        // Called on every bind so the click listener is replaced and captures this row's
        // characteristic and position, not those of the view's previous item.
        holder.bind(characteristic, position, mClickListener)
    }

    // total number of rows
    override fun getItemCount(): Int {
        return mData.size
    }

    // stores and recycles views as they are scrolled off screen
    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Assigned once in init from R.id.name; the row layout must contain a TextView with that
         * id.
         */
        var name: TextView

        fun bind(characteristic: Characteristic, position: Int, listener: ItemClickListener) {
            // characteristic.selected is read when the click happens, not when bound, so the
            // reported value follows the latest bind.
            name.setOnClickListener { v ->
                listener.onItemClick(
                    v,
                    characteristic.filterId,
                    characteristic.Title,
                    !characteristic.selected,
                    position
                )
            }
        }

        init {
            name = itemView.findViewById(R.id.name)
        }
    }

    // allows for clicks on the RecyclerView items
    interface ItemClickListener {
        /**
         * selected carries the requested new state, the opposite of what the row shows; name is
         * the item's Title.
         */
        fun onItemClick(
            view: View?,
            filterId: Int,
            name: String?,
            selected: Boolean,
            position: Int
        )
    }

    companion object {
        /**
         * A single mutable value in the companion, shared by every instance of this adapter rather
         * than held per adapter.
         */
        var EXTRA_ORIGIN_ACTIVITY = "UNDEFINED"
    }

    // data is passed into the constructor
    init {
        // The inflater comes from the given context, so rows are inflated with that context's
        // theme.
        mInflater = LayoutInflater.from(context)
        mContext = context
    }
}
