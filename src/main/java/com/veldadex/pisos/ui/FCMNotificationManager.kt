/*
 * Turns a push message's key/value payload into an Android system notification, choosing by its
 * "type" value between a saved-alert notice, a highlighted-alert notice, a price-drop notice and a
 * favourite notice. One shared instance from getInstance keeps the latest payload, the matched
 * alert and any downloaded picture in fields that the asynchronous steps read later. Alert and
 * highlighted pushes are built as soon as the optional picture arrives. Price-drop and favourite
 * pushes first ask the view model for the property and are finished by the observer registered at
 * construction. After alert, highlighted and price-drop notifications are posted, the send id is
 * reported to the server.
 */
package com.veldadex.pisos.ui

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleOwner
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.veldadex.pisos.R
import com.veldadex.pisos.data.PisosRetrofitBuilder
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.ui.alerts.AlertPropertiesActivity
import com.veldadex.pisos.ui.detail.DetailActivity
import com.veldadex.pisos.ui.highlightedAlerts.HighlightedAlertActivity
import com.veldadex.pisos.ui.home.HomeActivity
import com.veldadex.pisos.ui.model.Search
import com.veldadex.pisos.ui.v5.registerPushReception.RegisterPriceDropPushReception
import com.veldadex.pisos.ui.v5.registerPushReception.RegisterPushReception
import com.veldadex.pisos.utils.Utils
import com.veldadex.pisos.utils.fcm.FCMNotificationViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Date

/**
 * Construction is private so instances come only from getInstance; the init block registers the
 * view-model observers once per instance.
 */
class FCMNotificationManager private constructor(
    private val context: Context,
    private val viewModel: FCMNotificationViewModel,
    private val lifecycleOwner: LifecycleOwner
) {
    /**
     * Latest payload passed to displayNotification; each call replaces it, and the picture
     * callbacks and the property observer read it when they fire, so they see whichever payload
     * arrived last.
     */
    private var data: Map<String, String>? = null
    /**
     * Saved alert matched by "idAlerta" for types 1, 4 and 5; the alert and highlighted builders
     * read it and record the send on it.
     */
    private var search: Search? = null
    /**
     * Only the picture callbacks set this, and a favourite push without a picture clears it. The
     * favourite notification reads it once the property has loaded.
     */
    private var image: Bitmap? = null

    /**
     * Observers must exist before any push is handled, since property results for types 2 and 3
     * reach this class only through them.
     */
    init {
        observeViewModel()
    }

    /**
     * Nothing happens when "type" is missing or names no known case, and a non-numeric "type"
     * makes Integer.valueOf throw. Cases that need no picture post or request at once and return;
     * the others set callback and fall through to fetchPicture.
     */
    fun displayNotification(map: Map<String, String>) {
        this.data = map
        if (!map.containsKey("type")) {
            return
        }
        val type = Integer.valueOf(map["type"])
        val callback: (Bitmap?) -> Unit
        when (type) {
            1, 5 -> {
                // The alerts map must already be loaded or the !! throws; an unknown alert id
                // leaves search null and the push is dropped.
                search = PisosApplication.alerts!![map["idAlerta"]!!]
                if (search == null) {
                    return
                }
                // An absent or empty "image" means no download, so the notification is built right
                // away with a text-only style.
                if (!this.data!!.containsKey("image") || this.data!!["image"] == "") {
                    createNotificationForAlert(this.data!!, null)
                    return
                }
                // The alert is captured locally because search is a shared field that a later push
                // may overwrite while the picture loads; the callback puts it back before
                // building.
                val alertSearch = search
                callback = { bitmap ->
                    image = bitmap
                    search = alertSearch
                    createNotificationForAlert(map, bitmap)
                }
            }
            2 -> {
                if (!map.containsKey("idInmueble")) return
                try { // Tracking is best-effort and must not block the notification
                    // PisosApplication.search!! throws when no search is set, and the empty catch
                    // swallows that along with any tracking error.
                    val search: Search = PisosApplication.search!!
                    PisosApplication.trackEvent("PushNotification", "recibida", search.operationName, 0)
                } catch (e: Exception) {
                }
                // The property is requested by "idInmueble"; the notification itself is built
                // later in observeViewModel.
                downloadPropertyInfo(this.data!!, NotificationType.NOTIFICATION_PRICE_DROP)

                return
            }
            3 -> {
                // The observer reads the image field, not a parameter, when the property arrives;
                // clearing it here keeps an earlier push's picture from being reused.
                if (!this.data!!.containsKey("image") || this.data!!["image"] == "") {
                    image = null
                    downloadPropertyInfo(this.data!!, NotificationType.NOTIFICATION_FAVORITE)
                    return
                }
                // The callback reads this.data when the picture arrives, so the property id comes
                // from whatever payload is latest at that moment.
                callback = { bitmap ->
                    image = bitmap
                    downloadPropertyInfo(this.data!!, NotificationType.NOTIFICATION_FAVORITE)
                }
            }
            4 -> {
                // Same alert lookup as types 1 and 5; the highlighted builder needs search to be
                // non-null.
                search = PisosApplication.alerts!![map["idAlerta"]!!]
                if (search == null) {
                    return
                }
                if (!this.data!!.containsKey("image") || this.data!!["image"] == "") {
                    createNotificationForHighlighted(this.data!!, null)
                    return
                }
                // Captured for the same reason as alertSearch above.
                val highlightedSearch = search
                callback = { bitmap ->
                    image = bitmap
                    search = highlightedSearch
                    createNotificationForHighlighted(map, bitmap)
                }
            }
            else -> return
        }
        // Reached only by types 1, 3, 4 and 5 with a non-empty "image".
        fetchPicture(callback)
    }

    /**
     * Loads the URL in data["image"] into a Picasso Target. A failed load still calls back with
     * null, so the notification is posted without a picture rather than not at all.
     */
    private fun fetchPicture(callback: (bitmap: Bitmap?) -> Unit) {
        val picture = object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                callback(bitmap)
            }

            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                callback(null)
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
        }

        Picasso.get()
            .load(data!!["image"])
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher)
            .into(picture)
    }

    /**
     * Needs "title", "idEnvio" and an alert stored under search.Id, or a !! throws before anything
     * is shown.
     */
    private fun createNotificationForAlert(data: Map<String, String>, bitmap: Bitmap?) {
        val builder = NotificationCompat.Builder(context, "my_channel_01")
            .setSmallIcon(R.drawable.ico_logo_push)
            .setColor(context.resources.getColor(R.color.secondary_400))
            .setTicker(data["body"])
            .setContentTitle(data["title"])
            .setStyle(NotificationCompat.BigTextStyle().bigText(data["body"]))
            .setContentText(data["body"])
        // With a picture, the big-picture style replaces the big-text style set on the builder and
        // the picture also becomes the large icon; without one, the text style is set again.
        val style: NotificationCompat.Style = if (bitmap != null) {
            builder.setLargeIcon(bitmap)
            NotificationCompat.BigPictureStyle().bigPicture(bitmap)
        } else {
            NotificationCompat.BigTextStyle().bigText(data["body"])
        }
        builder.setStyle(style)
        // True when the title does not contain "Novedad"; a title "Novedad en tu alerta" gives
        // false.
        val isNovedad = !data["title"]!!.contains("Novedad")
        val intent: Intent = if (data["type"] != null) {
            AlertPropertiesActivity.createIntent(context, "push", PisosApplication.alerts!![search!!.Id]!!
                , data["idEnvio"]!!, null, data["type"]!!, isNovedad)
        }else{
            AlertPropertiesActivity.createIntent(context, "push", PisosApplication.alerts!![search!!.Id]!!, data["idEnvio"]!!, alertType = "")
        }
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // With request code 0, the alert id as action makes intents for different alerts unequal
        // under Intent.filterEquals, so each alert keeps its own PendingIntent and
        // FLAG_UPDATE_CURRENT only refreshes that alert's earlier one.
        intent.action = data["idAlerta"]
        // FLAG_IMMUTABLE exists from API 23, hence the version check.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        builder.setContentIntent(pendingIntent)
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist from API 26; re-creating an existing channel id updates it instead of
        // adding a second one, so doing this per push is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("my_channel_01", "Push", NotificationManager.IMPORTANCE_HIGH)
            channel.description = "Push notification"
            notificationManager.createNotificationChannel(channel)
        }
        builder.setAutoCancel(true)
        // Records the send on the in-memory alert: send id, "inmuebles" value and time of receipt.
        if (search != null) {
            search!!.lastIdEnvio = data["idEnvio"]
            search!!.lastPlaces = data["inmuebles"]
            search!!.lastReceived = Date()
        }
        // Math.random() * 99999 truncated gives an id from 0 to 99998, so pushes usually stack as
        // separate notifications; two equal draws replace one another.
        notificationManager.notify(((Math.random() * 99999).toInt()), builder.build())
        // Reported asynchronously once the notification is posted.
        registerPushReception(data["idEnvio"])
    }

    /**
     * Mirrors the alert builder but opens HighlightedAlertActivity with search itself, and
     * dereferences search with no null check.
     */
    private fun createNotificationForHighlighted(data: Map<String, String>, bitmap: Bitmap?) {
        val builder = NotificationCompat.Builder(context, "my_channel_01")
            .setSmallIcon(R.drawable.ico_logo_push)
            .setColor(context.resources.getColor(R.color.secondary_400))
            .setTicker(data["body"])
            .setContentTitle(data["title"])
            .setStyle(NotificationCompat.BigTextStyle().bigText(data["body"]))
            .setContentText(data["body"])
        val style: NotificationCompat.Style = if (bitmap != null) {
            builder.setLargeIcon(bitmap)
            NotificationCompat.BigPictureStyle().bigPicture(bitmap)
        } else {
            NotificationCompat.BigTextStyle().bigText(data["body"])
        }
        builder.setStyle(style)
        val intent: Intent = HighlightedAlertActivity.createIntent(context, "push", search!!, data["idEnvio"]!!, null)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.action = data["idAlerta"]
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        builder.setContentIntent(pendingIntent)
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("my_channel_01", "Push", NotificationManager.IMPORTANCE_HIGH)
            channel.description = "Push notification"
            notificationManager.createNotificationChannel(channel)
        }
        builder.setAutoCancel(true)
        search!!.lastIdEnvio = data["idEnvio"]
        search!!.lastPlaces = data["inmuebles"]
        search!!.lastReceived = Date()
        notificationManager.notify(((Math.random() * 99999).toInt()), builder.build())
        registerPushReception(data["idEnvio"])
    }

    /**
     * Up to two action buttons plus the body tap all open DetailActivity for the property with the
     * same request code property.id.hashCode(). Only their distinct actions keep the three
     * PendingIntents apart, and a later price drop for the same property replaces their extras
     * through FLAG_UPDATE_CURRENT.
     */
    private fun createNotificationForBajadaDePrecio(data: Map<String, String>, property: Property, bitmap: Bitmap?) {
        val builder = NotificationCompat.Builder(context, "my_channel_01")
            .setSmallIcon(R.drawable.ico_logo_push)
            .setColor(context.resources.getColor(R.color.secondary_400))
            .setContentTitle(data["alert"])
            .setContentText(data["body"])
        var intent: Intent = DetailActivity.createIntent(context, property.id)
        // The call intent is built here but its button is added below only under the same
        // "button1" test.
        if (data.containsKey("button1") && data["button1"] == "call") {
            intent.action = "ACTION_CALL"
            intent.putExtra(DetailActivity.EXTRA_ORIGIN_ACTIVITY, "PUSH_BDP")
        }
        val pendingIntentCall = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getActivity(context, property.id.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(context, property.id.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        intent = DetailActivity.createIntent(context, property.id)
        // The contact intent also carries the whole property as an extra.
        if (data.containsKey("button2") && data["button2"] == "contact") {
            intent.action = "ACTION_CONTACT"
            intent.putExtra("com.veldadex.pisos.extra.PROPERTY", property)
            intent.putExtra(DetailActivity.EXTRA_ORIGIN_ACTIVITY, "PUSH_BDP")
        }
        val pendingIntentContact = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getActivity(context, property.id.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(context, property.id.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        // No large icon is set here, unlike the other builders.
        builder.setStyle(if (bitmap != null) NotificationCompat.BigPictureStyle().bigPicture(bitmap) else NotificationCompat.BigTextStyle().bigText(data["body"]))
        if (data.containsKey("button1") && data["button1"] == "call") {
            builder.addAction(0, context.getString(R.string.notification_call), pendingIntentCall)
        }
        if (data.containsKey("button2") && data["button2"] == "contact") {
            builder.addAction(0, context.getString(R.string.notification_contact), pendingIntentContact)
        }

        intent = DetailActivity.createIntent(context, property.id)
        intent.putExtra(DetailActivity.EXTRA_ORIGIN_ACTIVITY, "PUSH_BDP")
        intent.action = property.id
        intent.action = "ACTION_BODY"
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getActivity(context, property.id.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(context, property.id.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        builder.setContentIntent(pendingIntent)
        builder.setAutoCancel(true)
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("my_channel_01", "Push", NotificationManager.IMPORTANCE_HIGH)
            channel.description = "Push notification"
            notificationManager.createNotificationChannel(channel)
        }
        notificationManager.notify((Math.random() * 99999).toInt(), builder.build())
        // Price drops are reported through their own endpoint, separate from alerts.
        registerPriceDropPushReception(data["idEnvio"])
    }

    /**
     * Opens HomeActivity with the property and extras marking the favourite as deactivated. The
     * sending id comes from this.data, the same map as data when the observer calls this.
     */
    private fun createNotificationForFavorite(data: Map<String, String>, bitmap: Bitmap?, property: Property) {
        val builder = NotificationCompat.Builder(context, "my_channel_01")
            .setSmallIcon(R.drawable.ico_logo_push)
            .setColor(context.resources.getColor(R.color.secondary_400))
            .setContentTitle(data["alert"])
            .setContentText(data["body"])

        val intent = Intent(context, HomeActivity::class.java)
        intent.putExtra("deactivated_favorite", true)
        intent.putExtra("invalid_property", property)
        intent.putExtra("invalid_property_id", property.nonEncryptedId)
        intent.putExtra("sending_id", this.data!!["idEnvio"])
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // No action is set on this intent, so the request code from nonEncryptedId's hash is
            // what separates favourites for different properties.
            PendingIntent.getActivity(context, property.nonEncryptedId.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(context, property.nonEncryptedId.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        val style: NotificationCompat.Style = if (bitmap != null) {
            builder.setLargeIcon(bitmap)
            NotificationCompat.BigPictureStyle().bigPicture(bitmap)
        } else {
            NotificationCompat.BigTextStyle().bigText(data["body"])
        }
        builder.setStyle(style)
        builder.setContentIntent(pendingIntent)
        builder.setAutoCancel(true)
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("my_channel_01", "Push", NotificationManager.IMPORTANCE_HIGH)
            channel.description = "Push notification"
            notificationManager.createNotificationChannel(channel)
        }
        notificationManager.notify((Math.random() * 99999).toInt(), builder.build())
    }

    /**
     * A missing key also ends as "". Commas are replaced by dots before the request, so "12,5"
     * becomes "12.5".
     */
    private fun downloadPropertyInfo(data: Map<String, String>, notificationType: NotificationType) {
        val propertyId: String? = when (notificationType) {
            NotificationType.NOTIFICATION_FAVORITE -> data["propertyId"]
            NotificationType.NOTIFICATION_PRICE_DROP -> data["idInmueble"]
            else -> ""
        }
        viewModel.getProperty(propertyId?.replace(",", ".") ?: "", notificationType)
    }

    /**
     * LiveData delivers results only while lifecycleOwner is at least started, and removes the
     * observers when it is destroyed. Each result is a pair of property and notification type.
     * Errors are observed and ignored.
     */
    private fun observeViewModel() {
        viewModel.onGetPropertyEvent.observe(lifecycleOwner) { (first, second) ->
            if (second == NotificationType.NOTIFICATION_PRICE_DROP) {
                // The price-drop picture loader posts only on success, so a failed picture load
                // shows no price-drop notification.
                if (this.data!!.containsKey("image") && !Utils.isEmpty(data!!["image"])) {
                    fetchPicture(data!!["image"]!!, first)
                }else{
                    createNotificationForBajadaDePrecio(this.data!!, first, null)
                }
            } else if (second == NotificationType.NOTIFICATION_FAVORITE) {
                // Uses the picture stored by displayNotification before the property request
                // started.
                createNotificationForFavorite(this.data!!, this.image, first)
            }
        }
        viewModel.onGetPropertyError.observe(lifecycleOwner) {}
    }

    companion object {
        private var instance: FCMNotificationManager? = null

        /**
         * Synchronized so concurrent first calls create one instance. Only the first call's
         * context, view model and owner are kept, later arguments are ignored, and once created
         * the result is never null.
         */
        @Synchronized
        @JvmStatic
        fun getInstance(context: Context, viewModel: FCMNotificationViewModel, lifecycleOwner: LifecycleOwner): FCMNotificationManager? {
            if (instance == null) {
                instance = FCMNotificationManager(context, viewModel, lifecycleOwner)
            }
            return instance
        }
    }

    /**
     * Binds the loaded bitmap to the property passed in and to whatever data holds when the load
     * completes.
     */
    private fun fetchPicture(image: String, property: Property) {
        val picture: Target = object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                createNotificationForBajadaDePrecio(data!!, property, bitmap)
            }

            // Picasso passes null drawables here since no placeholder or error image is set
            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}
            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
        }

        Picasso.get()
            .load(image)
            .into(picture)
    }

    /**
     * Builds the Retrofit service on each call and enqueues the request so it runs off the
     * caller's thread; both callbacks are empty, so a failed report is neither retried nor logged.
     */
    private fun registerPushReception(idEnvio: String?) {
        val api = PisosRetrofitBuilder.getRetrofitApiApps()
                .create(RegisterPushReception::class.java)
        api.registerPushReception(idEnvio)
                .enqueue(object : Callback<Void?> {
                    override fun onResponse(call: Call<Void?>, response: Response<Void?>) {}
                    override fun onFailure(call: Call<Void?>, t: Throwable) {}
                })
    }

    /**
     * Same fire-and-forget report as registerPushReception, sent to the price-drop endpoint.
     */
    private fun registerPriceDropPushReception(idEnvio: String?) {
        val api = PisosRetrofitBuilder.getRetrofitApiApps()
                .create(RegisterPriceDropPushReception::class.java)
        api.registerPriceDropPushReception(idEnvio)
                .enqueue(object : Callback<Void?> {
                    override fun onResponse(call: Call<Void?>, response: Response<Void?>) {}
                    override fun onFailure(call: Call<Void?>, t: Throwable) {}
                })
    }
}
