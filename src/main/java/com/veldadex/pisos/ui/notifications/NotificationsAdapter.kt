/*
 * Fills each row of a notification list. For every NotificationV1 it shows a title, a subtitle, a
 * read or unread background, an elapsed-time label and a photo, and it passes row taps to a
 * NotificationClickListener. onBindViewHolder uses the texts already carried by the notification
 * and calls getTitle and getSubtitle only when those are null or empty. Those two build wording
 * from the notification type, counters, zone fields and resource strings. Property names come from
 * the lookup maps on PisosApplication.status. The list lives in data and is replaced whole by
 * updateNotifications, which rebinds every row.
 */
package com.veldadex.pisos.ui.notifications

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.veldadex.pisos.R
import com.veldadex.pisos.domain.notifications.NotificationV1
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.utils.Utils
import java.text.ParseException
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * data is a var so updateNotifications can swap the whole list, and context is used to read
 * strings, plurals, colours and drawables for every row.
 */
class NotificationsAdapter(
    private val context: Context,
    private var data: List<NotificationV1>,
    private val listener: NotificationClickListener
) : RecyclerView.Adapter<NotificationsAdapter.ViewHolder>()  {

    companion object {
        /**
         * Lives in the companion object, so it is one mutable value shared by every adapter
         * instance rather than per adapter; it starts as "UNDEFINED".
         */
        var EXTRA_ORIGIN_ACTIVITY: String = "UNDEFINED"
    }

    interface NotificationClickListener {
        /**
         * Receives the exact NotificationV1 captured when the row was last bound, not a position,
         * so a tap reports the item the row currently shows.
         */
        fun onNotificationClick(notification: NotificationV1)
    }

    /**
     * The views are looked up once per inflated row_notification layout and reused when
     * RecyclerView recycles the holder.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val notification: CoordinatorLayout = itemView.findViewById(R.id.notification)
        val title: TextView = itemView.findViewById(R.id.title)
        val subTitle: TextView = itemView.findViewById(R.id.subTitle)
        val photo: ImageView = itemView.findViewById(R.id.photo)
        val sendDate: TextView = itemView.findViewById(R.id.sendDate)
        val status: View = itemView.findViewById(R.id.status)

        fun bind(notification: NotificationV1, listener: NotificationClickListener) {
            // The click listener is reassigned on every bind, because a recycled holder would
            // otherwise keep reporting the notification it showed before.
            itemView.setOnClickListener { listener.onNotificationClick(notification) }
        }
    }

    // Sub-family codes are longer than four characters; plural names are used when there are several ads
    private fun getPropertyName(notification: NotificationV1): String {
        // The length check picks the map family, and totalAds picks plural or singular. For
        // example, a five-character propertyType with totalAds 3 reads PlaceSubFamilies, while a
        // four-character one with totalAds 1 reads PlaceFamiliesSingular. The result is lowercased
        // so it can sit inside a sentence.
        return if (notification.propertyType.length > 4) {
            if (notification.totalAds > 1) {
                PisosApplication.status?.PlaceSubFamilies?.get(notification.propertyType)?.lowercase().toString()
            } else {
                PisosApplication.status?.PlaceSubFamiliesSingular?.get(
                    notification.propertyType
                )?.lowercase().toString()
            }
        } else {
            if (notification.totalAds > 1) {
                PisosApplication.status?.PlaceFamilies?.get(notification.propertyType)?.lowercase().toString()
            } else {
                PisosApplication.status?.PlaceFamiliesSingular?.get(
                    notification.propertyType
                )?.lowercase().toString()
            }
        }
    }

    private fun getSubtitle(notification: NotificationV1): String {
        // Each notification type id gets its own subtitle wording, and any unknown type gives an
        // empty subtitle.
        return when (notification.type) {
            PisosApplication.NotificationType.OLD_ALERT_SM.id -> {
                val contJ = notification.contJ
                val contN = notification.contN
                val contB = notification.contB
                val contP = notification.contP
                val contE = notification.contE
                val contX = notification.contX
                val contD = notification.contD
                val contR = notification.contR

                // When programmingType is 3, the subtitle lists property types and the ad total
                // instead of counting new and reduced ads.
                if (notification.programmingType == 3) {
                    var propertyType = ""
                    // With two or more property types, the names are joined into one phrase. A
                    // single type falls back to getPropertyName.
                    if (notification.multiPropertyType.size > 1) {
                        notification.multiPropertyType.forEach {
                            // This repeats the getPropertyName lookup for one entry of
                            // multiPropertyType. totalAds still chooses plural or singular for
                            // every entry.
                            var multiPropertyValue = if (it.length > 4) {
                                if (notification.totalAds > 1) {
                                    PisosApplication.status?.PlaceSubFamilies?.get(
                                        it
                                    )?.lowercase().toString()
                                } else {
                                    PisosApplication.status?.PlaceSubFamiliesSingular?.get(
                                        it
                                    )?.lowercase().toString()
                                }
                            } else {
                                if (notification.totalAds > 1) {
                                    PisosApplication.status?.PlaceFamilies?.get(it)?.lowercase().toString()
                                } else {
                                    PisosApplication.status?.PlaceFamiliesSingular?.get(
                                        it
                                    )?.lowercase().toString()
                                }
                            }
                            // Position is found by comparing values with the first and last
                            // entries. For ["a","b","c"], "a" starts the phrase, "b" is added
                            // through the _more format, and "c" through the _last format.
                            if (it == notification.multiPropertyType.first()) {
                                propertyType = multiPropertyValue
                            } else if (it == notification.multiPropertyType.last()) {
                                propertyType += String.format(
                                    context.resources.getString(R.string.notification_subtitle_multi_property_type_last),
                                    multiPropertyValue
                                )
                            } else {
                                propertyType += String.format(
                                    context.resources.getString(R.string.notification_subtitle_multi_property_type_more),
                                    multiPropertyValue
                                )
                            }
                        }
                    } else {
                        propertyType = getPropertyName(notification)
                    }
                    val subtitle_format =
                        context.resources.getString(R.string.notification_subtitle_programming_time)
                    // The format receives four arguments in this order: the ad total, the property
                    // phrase, the lowercased operation name and zoneName.
                    String.format(
                        subtitle_format,
                        notification.totalAds.toString(),
                        propertyType,
                        Utils.getOperationName(context, notification.operationType).lowercase(),
                        notification.zoneName
                    )
                } else {
                    // zoneName is the default location text. It is replaced only when more than
                    // one zone is listed.
                    var locationName = notification.zoneName
                    if (!notification.zones.isNullOrEmpty() && notification.zones!!.size > 1) {
                        // Only the first entry of zones picks the location word. "D" and "M" have
                        // matching strings, and any other value leaves the word empty, so the text
                        // keeps its surrounding spaces.
                        val locationType = if (notification.zones!!.first() == "D") {
                            context.resources.getString(R.string.notification_distritos)
                        } else if (notification.zones!!.first() == "M") {
                            context.resources.getString(R.string.notification_municipios)
                        } else {
                            ""
                        }
                        // The result is the "several" word, the location word, then the "of"
                        // string joined directly to zoneFatherName with no space added here.
                        locationName = context.resources.getString(R.string.varios_location) + " " +
                                locationType + " " +
                                context.resources.getString(R.string.of) + notification.zoneFatherName
                    }
                    // The counters fall into three groups. The first two groups, new ads and
                    // reduced ads, drive the main message. The third is used only when both of the
                    // first two are zero.
                    val totalNews = contJ + contN + contB
                    val totalCuts = contP
                    val notNews = contE + contX + contD + contR
                    val subtitle_format =
                        context.resources.getString(R.string.notification_subtitle)
                    var message = ""
                    // For example, totalNews 2 and totalCuts 1 give "2" with the plural new
                    // wording, then the "y" joiner, then "1" with the singular reduced wording.
                    // When propertyType contains "F011", the room variants of each string are
                    // chosen.
                    if (totalNews + totalCuts > 0) {
                        if (totalNews > 0) {
                            message = "$totalNews" + if (totalNews == 1 ) when (notification.propertyType.contains(
                                "F011")) {
                                true -> {
                                    " " + context.resources.getString(R.string.notification_new_room)
                                }
                                else -> {
                                    " " + context.resources.getString(R.string.notification_new_property)
                                }
                            } else when (notification.propertyType.contains(
                                "F011")) {
                                true -> {
                                    " " + context.resources.getString(R.string.notification_new_rooms)
                                }
                                else -> {
                                    " " + context.resources.getString(R.string.notification_new_properties)
                                }
                            }
                        }
                        if (totalCuts > 0) {
                            if (totalNews > 0) {
                                // The joiner is added only when a news part already starts the
                                // message, so a reduced-only message begins with its own number.
                                message += context.resources.getString(R.string.notification_y)

                            }
                            message += "$totalCuts" + if (totalCuts == 1) when (notification.propertyType.contains(
                                    "F011")) {
                                true -> {
                                    " " + context.resources.getString(R.string.notification_rebajada)
                                }
                                else -> {
                                    " " + context.resources.getString(R.string.notification_rebajado)
                                }
                            } else when (notification.propertyType.contains(
                                "F011")) {
                                true -> {
                                    " " + context.resources.getString(R.string.notification_rebajadas)
                                }
                                else -> {
                                    " " + context.resources.getString(R.string.notification_rebajados)
                                }
                            }
                        }
                    } else if (notNews > 0) {
                        // This branch adds a recommendation prefix before the count. The singular
                        // form tests "F011" first and then "F010", so a value containing both gets
                        // the room wording.
                        message = context.resources.getString(R.string.notification_we_recommend) + " " + notNews
                        message += if (notNews == 1) when (notification.propertyType.contains(
                                "F011")) {
                            true -> {
                                " " + context.resources.getString(R.string.notification_habitacion)
                            }
                            else -> {
                                if (notification.propertyType.contains("F010")) {
                                    " " + context.resources.getString(R.string.promotion).lowercase()
                                } else {
                                    " " + context.resources.getString(R.string.notification_property)
                                }
                            }
                        } else when (notification.propertyType.contains(
                            "F011")) {
                            true -> {
                                " " + context.resources.getString(R.string.notification_habitaciones)
                            }
                            else -> {
                                " " + context.resources.getString(R.string.notification_properties)
                            }
                        }
                    }


                    // If every counter is zero, message stays empty, yet the format still gets the
                    // operation name and location.
                    String.format(
                        subtitle_format,
                        message,
                        Utils.getOperationName(context, notification.operationType).lowercase(),
                        locationName
                    )
                }

            }
            PisosApplication.NotificationType.RECOMMENDED.id -> {
                // Both promotion branches use the same _ON format and the ad total. The singular
                // or plural promotion word is picked only by whether totalAds is above 1.
                if (notification.propertyType.contains("F010")) {
                    if (notification.totalAds > 1) {
                        val subtitle_format =
                            context.resources.getString(R.string.notification_we_recommend_in_ON)
                        String.format(
                            subtitle_format,
                            notification.totalAds.toString(),
                            context.resources.getString(R.string.promotions).lowercase(),
                            notification.zoneName
                        )
                    } else {
                        val subtitle_format =
                            context.resources.getString(R.string.notification_we_recommend_in_ON)
                        String.format(
                            subtitle_format,
                            notification.totalAds.toString(),
                            context.resources.getString(R.string.promotion).lowercase(),
                            notification.zoneName
                        )
                    }

                } else {
                    // Other property types get a five-argument sentence through getPropertyName,
                    // so the singular or plural rule matches the other subtitles.
                    val subtitle_format =
                        context.resources.getString(R.string.notification_we_recommend_in)
                    String.format(
                        subtitle_format,
                        notification.totalAds.toString(),
                        getPropertyName(notification),
                        Utils.getOperationName(context, notification.operationType).lowercase(),
                        notification.zoneName
                    )
                }
            }
            PisosApplication.NotificationType.PRICE_DROP.id -> {
                // A price-drop subtitle is just the ad title carried by the notification.
                notification.adTitle
            }
            PisosApplication.NotificationType.DEACTIVATED_FAVORITE.id -> {
                // The deactivated-favourite subtitle is a fixed string with no formatting.
                val subtitle_format = context.resources.getString(R.string.notification_substitle_deactivated_favorite)
                subtitle_format
            }
            PisosApplication.NotificationType.OLD_ALERT_ON.id -> {
                val format =  context.resources.getString(R.string.notification_subtitle_new_development)
                // OLD_ALERT_ON uses only zoneName in its subtitle. Its title is shared with
                // OLD_ALERT_SM in getTitle.
                String.format(format, notification.zoneName)
            }
            else -> {
                ""
            }
        }
    }

    private fun getTitle(notification: NotificationV1): String {
        // Any exception during resource lookup or formatting gives an empty title instead of
        // failing the bind.
        try {
            return when (notification.type) {
                PisosApplication.NotificationType.OLD_ALERT_SM.id, PisosApplication.NotificationType.OLD_ALERT_ON.id -> {
                    // Every programmingType except 1 gets the "just published" plural. Type 1
                    // chooses between the daily-news and daily-highlights plurals.
                    when (notification.programmingType != 1) {
                        true -> {
                            // getQuantityString takes totalAds twice: once to pick the plural form
                            // and once as the format argument. For example, 1 picks the singular
                            // form with "1" filled in.
                            val title_format = context.resources.getQuantityString(
                                R.plurals.just_published,
                                notification.totalAds,
                                notification.totalAds
                            )
                            title_format
                        }
                        else -> {
                            // These sums only decide which plural to use. The number shown is
                            // still totalAds, and the title stays empty when both sums are zero.
                            val totalNews = notification.contN + notification.contP + notification.contJ + notification.contB
                            val totalNotFeatureds = notification.contD + notification.contE + notification.contX + notification.contR

                            if (totalNews > 0) {
                                val title_format = context.resources.getQuantityString(
                                    R.plurals.news_of_the_day,
                                    notification.totalAds,
                                    notification.totalAds
                                )
                                title_format
                            } else if (totalNotFeatureds > 0) {
                                val title_format = context.resources.getQuantityString(
                                    R.plurals.highlights_of_the_day,
                                    notification.totalAds,
                                    notification.totalAds
                                )
                                title_format
                            } else {
                                ""
                            }
                        }
                    }
                }
                PisosApplication.NotificationType.PRICE_DROP.id -> {
                    context.resources.getString(R.string.favorite_price_drop)
                }
                PisosApplication.NotificationType.DEACTIVATED_FAVORITE.id -> {
                    context.resources.getString(R.string.favorite_not_available)
                }
                PisosApplication.NotificationType.RECOMMENDED.id -> {
                    // Recommended notifications have a fixed title, and their counts appear only
                    // in the subtitle.
                    context.resources.getString(R.string.highlights_day)
                }
                else -> {
                    ""
                }
            }
        } catch (e: Exception) {
            return ""
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The list is replaced by reference and every row is rebound, with no per-item change
     * detection.
     */
    fun updateNotifications(notifications: List<NotificationV1>) {
        data = notifications
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val notification = data[position]

        val adImageUrl = notification.photo

        // Texts sent with the notification take priority, and the generated ones are used only for
        // null or empty values.
        if (!notification.title.isNullOrEmpty()) {
            holder.title.text = notification.title
        } else {
            holder.title.text = getTitle(notification)
        }

        if (!notification.subtitle.isNullOrEmpty()) {
            holder.subTitle.text = notification.subtitle
        } else {
            holder.subTitle.text = getSubtitle(notification)
        }

        // Both branches set visibility and background, since a recycled row may still show the
        // state of its previous item.
        if (notification.wasRead) {
            holder.status.visibility = View.GONE
            holder.notification.setBackgroundColor(ContextCompat.getColor(context, R.color.background_secondary))
        } else {
            holder.status.visibility = View.VISIBLE
            holder.notification.setBackgroundColor(ContextCompat.getColor(context, R.color.secondary_1000))
        }

        // Elapsed time since the notification was generated
        var difHour: Long = 0
        // Both differences stay 0 if the block throws ParseException, so the label then reads
        // "now".
        var difDays: Long = 0
        try {
            val calendarSend = Calendar.getInstance(TimeZone.getDefault())
            val calendarCurrent = Calendar.getInstance(TimeZone.getDefault())

            calendarSend.time = notification.generationDate

            val difDate = calendarCurrent.timeInMillis - calendarSend.timeInMillis
            // TimeUnit.convert truncates, so 50 hours gives difDays 2 and difHour 50. A
            // generationDate in the future gives a negative difference, which also falls into the
            // "now" case.
            difDays = TimeUnit.DAYS.convert(difDate, TimeUnit.MILLISECONDS)
            difHour = TimeUnit.HOURS.convert(difDate, TimeUnit.MILLISECONDS)


            Log.e("TIME", "DAYS: $difDays HOURS: $difHour DIFF: $difDate")
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // The checks run in order. Under one hour shows "now", under one day shows whole hours,
        // under seven days shows days, then 7–13, 14–20 and 21–27 days show 1, 2 and 3 weeks. From
        // 28 days on the label is always "1" month.
        if (difHour < 1) {
            holder.sendDate.text = context.resources.getString(R.string.now)
        } else if (difHour >= 1 && difDays < 1) {
            holder.sendDate.text = String.format("%s %s", difHour, context.resources.getString(R.string.hour_abbreviation))
        } else if (difDays < 7) {
            holder.sendDate.text = String.format("%s %s", difDays, context.resources.getString(R.string.day_abbreviation))
        } else if (difDays >= 7 && difDays < 14) {
            holder.sendDate.text = String.format("%s %s", 1, context.resources.getString(R.string.week_abbreviation))
        } else if (difDays >= 14 && difDays < 21) {
            holder.sendDate.text = String.format("%s %s", 2, context.resources.getString(R.string.week_abbreviation))
        } else if (difDays >= 21 && difDays < 28) {
            holder.sendDate.text = String.format("%s %s", 3, context.resources.getString(R.string.week_abbreviation))
        } else if (difDays >= 28) {
            holder.sendDate.text = String.format("%s %s", "1", context.resources.getString(R.string.month_abbreviation))
        }

        // Picasso fits and centre-crops the remote image into the view's measured size.
        if (adImageUrl != null) {
            Picasso.get().load(Uri.parse(adImageUrl)).fit().centerCrop().into(holder.photo)
        } else {
            // The pending load is cancelled first so that an earlier request for this recycled
            // view cannot fill it after it has been cleared to the no-photo background.
            Picasso.get().cancelRequest(holder.photo)
            holder.photo.setImageDrawable(null)
            holder.photo.background = context.resources.getDrawable(R.drawable.background_no_photo)
        }

        // Binding the click last means a row only reacts to taps once all its content is in place.
        holder.bind(notification, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Rows are inflated against the parent without attaching, so RecyclerView adds them
        // itself.
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_notification, parent, false))
    }
}
