/*
 * Feeds a RecyclerView with an optional header row built from a MicrositeResponse, followed by one
 * row per Property. setHeaderInfo decides whether a header exists, and getItemCount,
 * getItemViewType and onBindViewHolder all shift property indices by one while it does. addItems
 * and clear change the property list, and updateTotalProperties stores the total that the header
 * shows. Both view holders are inner classes, so they read the adapter's micrositeInfo,
 * numProperties, descriptionExtended and properties directly at bind or click time. Header clicks
 * go to OnHeaderClickListener and row clicks go to PropertyRowView.OnPropertyClicked.
 */
package com.veldadex.pisos.ui.microsite

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.veldadex.pisos.R
import com.veldadex.pisos.domain.microsite.MicrositeResponse
import com.veldadex.pisos.domain.microsite.OpeningHour
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.ui.ImageRoundedCornersTransformation
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.model.Owner
import com.veldadex.pisos.ui.view.PropertyRowView
import com.veldadex.pisos.ui.view.font.FontTextView
import com.veldadex.pisos.utils.Utils
import java.text.NumberFormat
import java.util.Locale
import net.cachapa.expandablelayout.ExpandableLayout

/**
 * The owner's specialist flags are copied into each header holder when it is created. The two
 * listeners are passed unchanged to every holder this adapter creates.
 */
class MicrositeAdapter(private val owner: Owner,
                       private val onHeaderClickListener: OnHeaderClickListener,
                       private val onPropertyClicked: PropertyRowView.OnPropertyClicked) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * View type ids. TYPE_HEADER is only returned for position 0 while micrositeInfo is
         * non-null; every other position is TYPE_ITEM.
         */
        private const val TYPE_HEADER = 0
        private const val TYPE_ITEM = 1


        /**
         * One formatter is shared by all adapter instances and formats the header's property total
         * with Spanish digit grouping, for example 12345 becomes "12.345".
         */
        private val numberFormatter = NumberFormat.getNumberInstance(Locale("es", "ES"))
    }

    /**
     * Rows in insertion order. The entry at index i is shown at adapter position i without a
     * header and at i + 1 with one.
     */
    private val properties: MutableList<Property> = ArrayList()
    /**
     * Adapter-level state rather than holder state, so the expanded or collapsed choice made in
     * toggleMoreInfo persists when the header is rebound. It starts collapsed.
     */
    private var descriptionExtended = false
    /**
     * Total shown in the header, which can differ from properties.size. It stays 0 until
     * updateTotalProperties is called.
     */
    private var numProperties = 0

    /**
     * Null means there is no header row. The header holder dereferences it with !! throughout,
     * which holds because a header is only created and bound while this is non-null.
     */
    private var micrositeInfo: MicrositeResponse? = null

    /**
     * Appends without checking for duplicates, so a property passed twice is shown twice. Every
     * visible row is rebound, including the header.
     */
    fun addItems(properties: List<Property>) {
        this.properties.addAll(properties)
        notifyDataSetChanged()
    }

    /**
     * Only the property rows are removed; micrositeInfo and numProperties are kept, so the header
     * stays visible.
     */
    fun clear() {
        this.properties.clear()
        notifyDataSetChanged()
    }

    /**
     * The header counts as one extra row, for example 5 properties with header info give 6 items,
     * and 0 properties with header info give 1.
     */
    override fun getItemCount(): Int {
        return if (micrositeInfo != null) {
            properties.size + 1
        } else properties.size
    }

    /**
     * Position 0 is the header only while header info exists; otherwise it is the first property
     * row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && micrositeInfo != null) {
            TYPE_HEADER
        } else TYPE_ITEM
    }

    /**
     * Holders are told apart by runtime type, so the header index shift is applied only to
     * property rows.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            // Property rows sit one position below their index in properties when the header
            // takes position 0.
            holder.bind(if (micrositeInfo != null) position - 1 else position)
        } else if (holder is HeaderViewHolder) {
            holder.bind()
        }
    }

    /**
     * The header is inflated from a layout, while property rows are built in code as
     * PropertyRowView instances tagged with the MICROSITE origin. Any other view type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_HEADER -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.microsite_extended_header, parent, false)
                return HeaderViewHolder(v, onHeaderClickListener, owner)
            }
            TYPE_ITEM -> {
                val propertyRowView = PropertyRowView(parent.context, PisosApplication.originActivity.MICROSITE)
                return ViewHolder(propertyRowView, onPropertyClicked)
            }
            else -> throw RuntimeException("there is no type that matches the type $viewType + make sure your using types correctly")
        }
    }

    /**
     * Passing null removes the header and moves every property up one position.
     */
    fun setHeaderInfo(micrositeInfo: MicrositeResponse?) {
        this.micrositeInfo = micrositeInfo
        // All rows are rebound, since the header row may appear or vanish and shift the rest.
        notifyDataSetChanged()
    }

    /**
     * Only position 0 is refreshed, since that is where the header sits and the only row that
     * reads numProperties. When no header is set, position 0 is the first property row, and that
     * row is rebound instead.
     */
    fun updateTotalProperties(count: Int) {
        this.numProperties = count
        notifyItemChanged(0)
    }

    /**
     * Every view is looked up once in init and then reused for each bind. Nullable fields are
     * dereferenced with !! in bind, so the header layout must contain each id.
     */
    inner class HeaderViewHolder(v: View, var onHeaderClickListener: OnHeaderClickListener?, owner: Owner) : RecyclerView.ViewHolder(v) {

        /**
         * Read from the constructor's owner rather than from micrositeInfo, so these flags do not
         * change when the header info changes.
         */
        private val isSpecialist: Boolean = owner.isSpecialist
        private val isONSpecialist: Boolean = owner.isONSpecialist
        var agentImage: ImageView
        var agentName: FontTextView
        var agentAddress: FontTextView? = null
        var agentWeb: FontTextView
        var specialistRecommended: FontTextView
        var clientFrom: FontTextView?
        var micrositeImage: ImageView?
        var description: FontTextView?
        var readMore: FontTextView?
        var descriptionDivider: View?
        var whereWeAre: FontTextView? = null
        var propertiesCount: FontTextView?
        var agentWebDivider: View?
        var scheduleDivider: View?
        var scheduleStatus: FontTextView?
        var agentScheduleExpandable: ExpandableLayout?
        var agentScheduleHeader: ViewGroup?
        var locationDivider: View?
        var locationExpandable: ExpandableLayout?
        var locationHeader: ViewGroup?
        var moreInfoDivider: View?
        var moreInfoHeader: ViewGroup?
        var moreInfoExpandable: ExpandableLayout?

        init {
            agentImage = v.findViewById(R.id.agentImage)
            agentName = v.findViewById(R.id.agentName)
            agentWeb = v.findViewById(R.id.agentWeb)
            specialistRecommended = v.findViewById(R.id.specialistRecommended)
            clientFrom = v.findViewById(R.id.clientFrom)
            micrositeImage = v.findViewById(R.id.micrositeImage)
            description = v.findViewById(R.id.description)
            readMore = v.findViewById(R.id.readMore)
            descriptionDivider = v.findViewById(R.id.descriptionDivider)
            propertiesCount = v.findViewById(R.id.propertiesCount)
            agentWebDivider = v.findViewById(R.id.agentWebDivider)
            scheduleDivider = v.findViewById(R.id.scheduleDivider)
            scheduleStatus = v.findViewById(R.id.scheduleStatus)
            agentScheduleExpandable = v.findViewById(R.id.agentScheduleExpandable)
            agentScheduleHeader = v.findViewById(R.id.agentScheduleHeader)
            locationDivider = v.findViewById(R.id.locationDivider)
            locationExpandable = v.findViewById(R.id.locationExpandable)
            locationHeader = v.findViewById(R.id.locationHeader)
            moreInfoDivider = v.findViewById(R.id.moreInfoDivider)
            moreInfoHeader = v.findViewById(R.id.moreInfoHeader)
            moreInfoExpandable = v.findViewById(R.id.moreInfoExpandable)

            // The listener is attached once per holder, but micrositeInfo is read when the click
            // happens, so it uses the newest header info. It throws if the info has been set back
            // to null by then.
            agentWeb.setOnClickListener { onHeaderClickListener?.onWebClicked(micrositeInfo!!.web) }
        }

        /**
         * Produces "start - end" from the main shift, for example "09:00 - 14:00", or an empty
         * string when the start is empty. The end hour is not checked, so an empty end still gives
         * "09:00 - ". Callers treat an empty result as meaning the day is closed.
         */
        private fun BuildOpeningHours(openingHour: OpeningHour): String {
            return if (Utils.isNotEmpty(openingHour.mainStartHour))
                String.format("%s - %s", openingHour.mainStartHour, openingHour.mainEndHour)
            else ""
        }

        /**
         * Same format for the alternative shift. The final check returns the built string or an
         * empty string, and both outcomes equal the string that was built.
         */
        private fun BuildOpeningHoursAlternative(openingHour: OpeningHour): String {
            var openingHoursAlternative = ""
            if (Utils.isNotEmpty(openingHour.alternativeStartHour))
                openingHoursAlternative = String.format("%s - %s", openingHour.alternativeStartHour, openingHour.alternativeEndHour)
            return if (Utils.isNotEmpty(openingHoursAlternative)) openingHoursAlternative else ""
        }

        /**
         * Fills every header section from micrositeInfo. Most sections are only shown when their
         * data is non-empty, and several views are switched to VISIBLE without an else branch that
         * hides them again.
         */
        fun bind() {

            // A year such as 2005 is turned into the text "2005" and inserted into the client_from
            // string. A year of 0 or less leaves the view as the layout set it.
            if (micrositeInfo!!.creationYear > 0) {
                clientFrom!!.text = String.format(itemView.resources.getString(R.string.client_from), micrositeInfo!!.creationYear.toString())
                clientFrom!!.visibility = View.VISIBLE
            }

            agentName.text = micrositeInfo!!.name
            // The total comes from numProperties, not from properties.size, so it shows whatever
            // updateTotalProperties last stored.
            propertiesCount!!.text = String.format(itemView.resources.getString(R.string.view_total_properties), numberFormatter.format(numProperties).toString())
            propertiesCount!!.setOnClickListener { if (onHeaderClickListener != null) onHeaderClickListener!!.onPropertiesCountClicked() }

            if (Utils.isNotEmpty(micrositeInfo!!.description)) {
                description!!.text = micrositeInfo!!.description
                description!!.visibility = View.VISIBLE
                descriptionDivider!!.visibility = View.VISIBLE
                // Runs after layout, because lineCount is only meaningful once the text has been
                // measured and wrapped. Read more appears only when the text needs more than 3
                // lines.
                description!!.post {
                    // we check if we need read more button or not
                    if (description!!.lineCount > 3) {
                        readMore!!.visibility = View.VISIBLE
                        readMore!!.setOnClickListener {
                            toggleMoreInfo()
                        }
                    }
                }
            }

            // The web row is shown only with a non-empty URL. Its click listener was already
            // attached in init.
            if (Utils.isNotEmpty(micrositeInfo!!.web)) {
                agentWeb.visibility = View.VISIBLE
                agentWebDivider!!.visibility = View.VISIBLE
            }

            // An empty background URL loads the bundled microsite_image directly, and a failed
            // remote load falls back to the same drawable.
            if (Utils.isNotEmpty(micrositeInfo!!.backgroundImage)) {
                Picasso.get().load(micrositeInfo!!.backgroundImage).error(R.drawable.microsite_image).fit().centerCrop().into(micrositeImage)
            } else {
                Picasso.get().load(R.drawable.microsite_image).error(R.drawable.microsite_image).fit().centerCrop().into(micrositeImage)
            }

            // opening hours
            val openingHours = micrositeInfo!!.openingHours!!
            if (openingHours.size > 0) {

                val mondayHours = agentScheduleExpandable!!.findViewById<FontTextView>(R.id.mondayHours)
                val tuesdayHours = agentScheduleExpandable!!.findViewById<FontTextView>(R.id.tuesdayHours)
                val wednesdayHours = agentScheduleExpandable!!.findViewById<FontTextView>(R.id.wednesdayHours)
                val thursdayHours = agentScheduleExpandable!!.findViewById<FontTextView>(R.id.thursdayHours)
                val fridayHours = agentScheduleExpandable!!.findViewById<FontTextView>(R.id.fridayHours)
                val saturdayHours = agentScheduleExpandable!!.findViewById<FontTextView>(R.id.saturdayHours)
                val sundayHours = agentScheduleExpandable!!.findViewById<FontTextView>(R.id.sundayHours)

                val mondayHoursAlternative = agentScheduleExpandable!!.findViewById<FontTextView>(R.id.mondayHoursAlternative)
                val tuesdayHoursAlternative = agentScheduleExpandable!!.findViewById<FontTextView>(R.id.tuesdayHoursAlternative)
                val wednesdayHoursAlternative = agentScheduleExpandable!!.findViewById<FontTextView>(R.id.wednesdayHoursAlternative)
                val thursdayHoursAlternative = agentScheduleExpandable!!.findViewById<FontTextView>(R.id.thursdayHoursAlternative)
                val fridayHoursAlternative = agentScheduleExpandable!!.findViewById<FontTextView>(R.id.fridayHoursAlternative)
                val saturdayHoursAlternative = agentScheduleExpandable!!.findViewById<FontTextView>(R.id.saturdayHoursAlternative)
                val sundayHoursAlternative = agentScheduleExpandable!!.findViewById<FontTextView>(R.id.sundayHoursAlternative)

                val statusTextView = agentScheduleHeader!!.findViewById<FontTextView>(R.id.scheduleStatus)
                val arrowImageView = agentScheduleHeader!!.findViewById<ImageView>(R.id.scheduleArrow)

                // The closed state also turns the status text red. The open branch leaves the
                // color as it was.
                if (micrositeInfo!!.isOpen) {
                    statusTextView.text = itemView.resources.getString(R.string.schedule_open_now)
                } else {
                    statusTextView.text = itemView.resources.getString(R.string.schedule_closed_now)
                    statusTextView.setTextColor(itemView.resources.getColor(R.color.red))
                }

                // week days go from "0" (sunday) to "6" (saturday)
                for (openingHour in micrositeInfo!!.openingHours!!) {
                    // The list elements are nullable, and a null element throws here.
                    val openingHours1 = BuildOpeningHours(openingHour!!)
                    val openingHours2 = BuildOpeningHoursAlternative(openingHour)

                    when (openingHour.weekDay) {
                        "0" -> {
                            // A non-empty main shift shows it and reveals the alternative line
                            // even when openingHours2 is empty, which leaves that line blank. An
                            // empty main shift shows the closed string and hides the alternative
                            // line. The same rule is repeated for each day below.
                            if (Utils.isNotEmpty(openingHours1)) {
                                sundayHours.text = openingHours1
                                sundayHoursAlternative.visibility = View.VISIBLE
                                sundayHoursAlternative.text = openingHours2
                            } else {
                                sundayHours.text = itemView.resources.getString(R.string.closed)
                                sundayHoursAlternative.visibility = View.GONE
                            }
                        }
                        "1" -> {
                            if (Utils.isNotEmpty(openingHours1)) {
                                mondayHours.text = openingHours1
                                mondayHoursAlternative.visibility = View.VISIBLE
                                mondayHoursAlternative.text = openingHours2
                            } else {
                                agentScheduleExpandable!!.expand()
                                arrowImageView.animate().rotation(180f).start()
                                mondayHours.text = itemView.resources.getString(R.string.closed)
                                mondayHoursAlternative.visibility = View.GONE
                            }
                        }
                        "2" -> {
                            if (Utils.isNotEmpty(openingHours1)) {
                                tuesdayHours.text = openingHours1
                                tuesdayHoursAlternative.visibility = View.VISIBLE
                                tuesdayHoursAlternative.text = openingHours2
                            } else {
                                tuesdayHours.text = itemView.resources.getString(R.string.closed)
                                tuesdayHoursAlternative.visibility = View.GONE
                            }
                        }
                        "3" -> {
                            if (Utils.isNotEmpty(openingHours1)) {
                                wednesdayHours.text = openingHours1
                                wednesdayHoursAlternative.visibility = View.VISIBLE
                                wednesdayHoursAlternative.text = openingHours2
                            } else {
                                wednesdayHours.text = itemView.resources.getString(R.string.closed)
                                wednesdayHoursAlternative.visibility = View.GONE
                            }
                        }
                        "4" -> {
                            if (Utils.isNotEmpty(openingHours1)) {
                                thursdayHours.text = openingHours1
                                thursdayHoursAlternative.visibility = View.VISIBLE
                                thursdayHoursAlternative.text = openingHours2
                            } else {
                                thursdayHours.text = itemView.resources.getString(R.string.closed)
                                thursdayHoursAlternative.visibility = View.GONE
                            }
                        }
                        "5" -> {
                            if (Utils.isNotEmpty(openingHours1)) {
                                fridayHours.text = openingHours1
                                fridayHoursAlternative.visibility = View.VISIBLE
                                fridayHoursAlternative.text = openingHours2
                            } else {
                                fridayHours.text = itemView.resources.getString(R.string.closed)
                                fridayHoursAlternative.visibility = View.GONE
                            }
                        }
                        "6" -> {
                            if (Utils.isNotEmpty(openingHours1)) {
                                saturdayHours.text = openingHours1
                                saturdayHoursAlternative.visibility = View.VISIBLE
                                saturdayHoursAlternative.text = openingHours2
                            } else {
                                saturdayHours.text = itemView.resources.getString(R.string.closed)
                                saturdayHoursAlternative.visibility = View.GONE
                            }
                        }
                    }
                }

                // Toggles the schedule. The arrow is rotated 180 degrees while expanded and back
                // to 0 while collapsed, so the arrow must start at 0 to match a collapsed section.
                agentScheduleHeader!!.setOnClickListener { view: View? ->
                    if (agentScheduleExpandable!!.isExpanded) {
                        agentScheduleExpandable!!.collapse()
                        arrowImageView.animate().rotation(0f).start()
                    } else {
                        agentScheduleExpandable!!.expand()
                        arrowImageView.animate().rotation(180f).start()
                    }
                }
            } else {
                scheduleDivider!!.visibility = View.GONE
                agentScheduleHeader!!.visibility = View.GONE
            }

            // location info
            val location = micrositeInfo!!.location!!
            if (Utils.isNotEmpty(location.address)) {
                val locationHourTextView = locationExpandable!!.findViewById<FontTextView>(R.id.locationAddress)
                val locationArrowImageView = locationHeader!!.findViewById<ImageView>(R.id.locationArrow)
                if (Utils.isNotEmpty(micrositeInfo!!.location!!.mapUrl)) {
                    val locationMap = locationExpandable!!.findViewById<ImageView>(R.id.locationMap)
                    locationMap.visibility = View.VISIBLE
                    // mapUrl is read from micrositeInfo when the click happens, not when bind
                    // runs.
                    locationMap.setOnClickListener { v: View? -> if (onHeaderClickListener != null) onHeaderClickListener!!.onLocationMapClicked(micrositeInfo!!.location!!.mapUrl) }
                }
                locationHourTextView.text = micrositeInfo!!.location!!.address
                locationDivider!!.visibility = View.VISIBLE
                locationHeader!!.visibility = View.VISIBLE
                locationHeader!!.setOnClickListener { view: View? ->
                    if (locationExpandable!!.isExpanded) {
                        locationExpandable!!.collapse()
                        locationArrowImageView.animate().rotation(0f).start()
                    } else {
                        locationExpandable!!.expand()
                        locationArrowImageView.animate().rotation(180f).start()
                    }
                }
            }

            //more info
            if (Utils.isNotEmpty(micrositeInfo!!.collegiateNumber) || Utils.isNotEmpty(micrositeInfo!!.aicat) || micrositeInfo!!.socialMedia!!.size > 0) {
                val licenseTitleText = moreInfoExpandable!!.findViewById<FontTextView>(R.id.licenseTitle)
                val licenseText = moreInfoExpandable!!.findViewById<FontTextView>(R.id.license)
                val stampImageView = moreInfoExpandable!!.findViewById<ImageView>(R.id.stamp)
                val linkedinImageView = moreInfoExpandable!!.findViewById<ImageView>(R.id.linkedin)
                val followTitleText = moreInfoExpandable!!.findViewById<FontTextView>(R.id.followTitle)
                val facebookImageView = moreInfoExpandable!!.findViewById<ImageView>(R.id.facebook)
                val twitterImageView = moreInfoExpandable!!.findViewById<ImageView>(R.id.twitter)
                val instagramImageView = moreInfoExpandable!!.findViewById<ImageView>(R.id.instagram)
                val moreInfoArrowImageView = moreInfoHeader!!.findViewById<ImageView>(R.id.moreInfoArrow)

                // The license title and value are shown or hidden together, so the title never
                // appears without a number.
                if (Utils.isNotEmpty(micrositeInfo!!.collegiateNumber)) {
                    licenseText.text = micrositeInfo!!.collegiateNumber
                    licenseTitleText.visibility = View.VISIBLE
                    licenseText.visibility = View.VISIBLE
                }else{
                    licenseTitleText.visibility = View.GONE
                    licenseText.visibility = View.GONE
                }

                // aicat is loaded as an image URL into the stamp view, with no error drawable.
                if (Utils.isNotEmpty(micrositeInfo!!.aicat)) {
                    Picasso.get().load(micrositeInfo!!.aicat).into(stampImageView)
                    stampImageView.visibility = View.VISIBLE
                }else{
                    stampImageView.visibility = View.GONE
                }

                // With no social media entries, the follow title is hidden. The individual network
                // icons are never hidden here and keep their layout visibility.
                if (micrositeInfo!!.socialMedia!!.size == 0) followTitleText.visibility = View.GONE
                for (socialMedia in micrositeInfo!!.socialMedia!!) {
                    // Types "1" to "4" reveal the facebook, twitter, instagram and linkedin icons
                    // in that order, and any other type is ignored. Each listener captures its own
                    // entry's url, so a repeated type keeps the url of the last entry.
                    when (socialMedia.type) {
                        "1" -> {
                            facebookImageView.visibility = View.VISIBLE
                            facebookImageView.setOnClickListener { if (onHeaderClickListener != null) onHeaderClickListener!!.onRRSSClicked(socialMedia.url) }
                        }
                        "2" -> {
                            twitterImageView.visibility = View.VISIBLE
                            twitterImageView.setOnClickListener { if (onHeaderClickListener != null) onHeaderClickListener!!.onRRSSClicked(socialMedia.url) }
                        }
                        "3" -> {
                            instagramImageView.visibility = View.VISIBLE
                            instagramImageView.setOnClickListener { if (onHeaderClickListener != null) onHeaderClickListener!!.onRRSSClicked(socialMedia.url) }
                        }
                        "4" -> {
                            linkedinImageView.visibility = View.VISIBLE
                            linkedinImageView.setOnClickListener { if (onHeaderClickListener != null) onHeaderClickListener!!.onRRSSClicked(socialMedia.url) }
                        }
                    }
                }
                if (Utils.isNotEmpty(micrositeInfo!!.aicat) && Utils.isNotEmpty(micrositeInfo!!.collegiateNumber)) {
                    moreInfoDivider!!.visibility = View.VISIBLE
                    moreInfoExpandable!!.visibility = View.VISIBLE
                }
                // The listener is attached whenever the section is shown, and it uses the same 0
                // and 180 degree arrow rule as the schedule and location sections.
                moreInfoHeader!!.setOnClickListener { view: View? ->
                    if (moreInfoExpandable!!.isExpanded) {
                        moreInfoExpandable!!.collapse()
                        moreInfoArrowImageView.animate().rotation(0f).start()
                    } else {
                        moreInfoExpandable!!.expand()
                        moreInfoArrowImageView.animate().rotation(180f).start()
                    }
                }
            } else {
                moreInfoDivider!!.visibility = View.GONE
                moreInfoHeader!!.visibility = View.GONE
            }

            // specialist recommended
            if (micrositeInfo!!.isZoneSpetialist || micrositeInfo!!.isZoneSpetialistON) {
                specialistRecommended.visibility = View.VISIBLE
            }

            // The developer wording depends on the owner's flag captured at creation, not on
            // micrositeInfo. Otherwise the layout's default text is kept.
            if (isONSpecialist) {
                specialistRecommended.text = itemView.resources.getString(R.string.specialist_developer_recommended)
            }

            // The logo is cropped to the view and given rounded corners with a radius of 12. An
            // empty logo hides the image view.
            if (Utils.isNotEmpty(micrositeInfo!!.logo)) {
                agentImage.visibility = View.VISIBLE
                Picasso.get().load(micrositeInfo!!.logo)
                                .fit()
                                .centerCrop()
                                .transform(ImageRoundedCornersTransformation(12f))
                                .into(agentImage)
            } else {
                agentImage.visibility = View.GONE
            }
        }

        /**
         * Animates the description's maxLines: collapsing goes to 3 lines over 200 ms, and
         * expanding goes to 10 lines over 1000 ms, so text longer than 10 lines is still cut off.
         * The button label swaps each time, and the shared flag is flipped after the animation
         * starts.
         */
        fun toggleMoreInfo() {
            if (descriptionExtended) {
                val animation: ObjectAnimator = ObjectAnimator.ofInt(description, "maxLines", 3)
                animation.duration = 200
                animation.start()
                readMore!!.setText(R.string.see_more)
            } else {
                val animation: ObjectAnimator = ObjectAnimator.ofInt(description, "maxLines", 10)
                animation.duration = 1000
                animation.start()
                readMore!!.setText(R.string.see_less)
            }
            descriptionExtended = !descriptionExtended
        }
    }

    /**
     * Wraps a PropertyRowView. The position passed to bind is already an index into properties,
     * after the header shift.
     */
    inner class ViewHolder(private val propertyRowView: PropertyRowView, private val onPropertyClicked: PropertyRowView.OnPropertyClicked)
        : RecyclerView.ViewHolder(propertyRowView) {

        fun bind(position: Int) {
            // The property's index in the list is passed as the row position, not its adapter
            // position.
            propertyRowView.setMicrositeProperty(properties[position], position)
            propertyRowView.setOnPropertyClickedListener(onPropertyClicked)
        }
    }

    /**
     * Callbacks for header interactions. Properties count, social icons, web link and location map
     * each call their method with the URL taken from micrositeInfo, and the URL values may be
     * null.
     */
    interface OnHeaderClickListener {
        fun onWhereWeAreClicked()
        fun onPropertiesCountClicked()
        fun onRRSSClicked(url: String?)
        fun onWebClicked(urlWeb: String?)
        fun onLocationMapClicked(mapUrl: String?)
    }
}
