/*
 * Lists open-house dates in RecyclerView rows. Each OpenHouseDate is shown as day of week plus day
 * of month, an abbreviated month and an hour range, each in its own Inter typeface. Calendar
 * fields are taken in UTC. Row clicks go to the AdapterView.OnItemClickListener set through
 * setOnOpenHouseItemClickListener, with a null parent and id 0. The secondary constructor unwraps
 * OpenHouseDateWrapper into its openHouseDates list.
 */
package com.veldadex.pisos.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.veldadex.pisos.R
import com.veldadex.pisos.ui.model.OpenHouseDate
import com.veldadex.pisos.ui.openHouse.OpenHouseDateWrapper
import com.veldadex.pisos.ui.view.font.util.TextStyle
import com.veldadex.pisos.utils.Utils

import java.util.Calendar
import java.util.TimeZone

class OpenHouseAdapter(
    private val mContext: Context,
    private var mData: List<OpenHouseDate>
) : RecyclerView.Adapter<OpenHouseAdapter.ViewHolder>() {
    private var mNonEncryptedId: String? = null
    private val mInflater: LayoutInflater

    // inflates the row layout from xml when needed
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = mInflater.inflate(R.layout.row_open_house_date, parent, false)
        return ViewHolder(view)
    }

    // binds the data to the view and textview in each row
    @SuppressLint("DefaultLocale")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Fields are read in UTC, so an instant near midnight can show a different day than in the
        // device's zone.
        val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        cal.time = mData[position].date
        // DAY_OF_WEEK runs 1 to 7 with Sunday as 1, and MONTH is zero-based with January as 0.
        // These raw values are passed to Utils unchanged.
        val day = Utils.getDayOfWeek(mContext, cal[Calendar.DAY_OF_WEEK])
        val month = Utils.getAbbreviationMonth(mContext, cal[Calendar.MONTH])
        // Day of month 5 gives the day name, a space and "5". The content line for startHour
        // "10:00" and finishHour "12:00" reads "10:00 a 12:00".
        val title = String.format("%s %s", day, cal[Calendar.DAY_OF_MONTH].toString())
        val content =
            String.format("%s a %s", mData[position].startHour, mData[position].finishHour)
        holder.openHouseDay.text = title
        holder.openHouseMonth.text = month
        holder.openHouseHours.text = content
        // Typefaces are set on every bind, so recycled views always end up with the same three
        // styles.
        holder.openHouseDay.setTypeface(
            TextStyle.getCustomTypeface(
                TextStyle.INTER_SEMIBOLD,
                holder.openHouseDay.context
            )
        )
        holder.openHouseMonth.setTypeface(
            TextStyle.getCustomTypeface(
                TextStyle.INTER_MEDIUM,
                holder.openHouseMonth.context
            )
        )
        holder.openHouseHours.setTypeface(
            TextStyle.getCustomTypeface(
                TextStyle.INTER_REGULAR,
                holder.openHouseHours.context
            )
        )
    }

    // total number of rows
    override fun getItemCount(): Int {
        return mData.size
    }

    // stores and recycles views as they are scrolled off screen
    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var openHouseDay: TextView
        var openHouseMonth: TextView
        var openHouseHours: TextView
        override fun onClick(view: View) {
            // adapterPosition can be RecyclerView.NO_POSITION (-1) when the item was removed
            // before layout. The listener receives no parent and an id of 0.
            if (mOnOpenHouseItemClickListener != null) mOnOpenHouseItemClickListener!!.onItemClick(
                null,
                view,
                adapterPosition,
                0
            )
        }

        init {
            openHouseDay = itemView.findViewById(R.id.openHouseDay)
            openHouseMonth = itemView.findViewById(R.id.openHouseMonth)
            openHouseHours = itemView.findViewById(R.id.openHouseHours)
            // Registered once per holder rather than per bind, because onClick reads
            // adapterPosition at click time.
            itemView.setOnClickListener(this)
        }
    }

    // allows for clicks on the RecyclerView items
    private var mClickListener: ItemClickListener? = null

    // parent activity will implement this method to respond to click events
    interface ItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    fun setClickListener(itemClickListener: ItemClickListener?) {
        mClickListener = itemClickListener
    }

    private var mOnOpenHouseItemClickListener: AdapterView.OnItemClickListener? = null
    /**
     * onClick reads this field at click time, so setting it after rows exist still takes effect;
     * null stops click reports.
     */
    fun setOnOpenHouseItemClickListener(onOpenHouseItemClickListener: AdapterView.OnItemClickListener?) {
        mOnOpenHouseItemClickListener = onOpenHouseItemClickListener
    }

    companion object {
        var EXTRA_ORIGIN_ACTIVITY = "UNDEFINED"
    }

    // data is passed into the constructor
    init {
        // Runs after the primary constructor stores mContext, which the inflater is built from.
        mInflater = LayoutInflater.from(mContext)
    }

    /**
     * Delegates to the primary constructor with the wrapper's openHouseDates list.
     */
    constructor(context: Context, data: OpenHouseDateWrapper) : this(
        context,
        data.openHouseDates
    ) {
    }
}
