package com.veldadex.pisos.ui.activity

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.BottomSheetCallAdvertiserBinding
import com.veldadex.pisos.domain.contact.ContactModel
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.domain.tracking.ContactTransactionId
import com.veldadex.pisos.rx.MotionToastEventModel
import com.veldadex.pisos.rx.SnackbarEventModel
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.contact.SendContactActivity
import com.veldadex.pisos.ui.helpers.ContactHelper
import com.veldadex.pisos.ui.helpers.FCMHelper
import com.veldadex.pisos.data.promotion.Promotion
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.io.Serializable
import java.util.concurrent.atomic.AtomicInteger

/**
 * Base of the app's activities: the contact and call buttons of listings, the call sheet with
 * the launcher that hears back from the dialler, the motion toasts and, while it is resumed, the
 * snackbars published on SnackbarEventModel.
 */
open class PisosBaseActivity : AppCompatActivity() {

    private val disposables = CompositeDisposable()
    private val callLaunchers = ArrayList<ActivityResultLauncher<Intent>>()
    private var snackbars: Disposable? = null

    /**
     * A launcher for the dialler intent. When the user comes back from the call the listing is
     * marked as contacted. It can be made at any time (rows are bound after the activity starts)
     * and lives as long as the activity.
     */
    fun getCallResultLauncher(
        id: String?,
        nonEncryptedId: String?,
        contactModel: ContactModel?,
        origin: String,
        isPromotion: Boolean
    ): ActivityResultLauncher<Intent> {
        val key = "pisos_call_" + LAUNCHER_COUNT.incrementAndGet()
        val launcher = activityResultRegistry.register(key, ActivityResultContracts.StartActivityForResult()) {
            if (!nonEncryptedId.isNullOrEmpty()) ContactHelper.setContacted(nonEncryptedId, true)
            PisosApplication.trackEvent(if (isPromotion) "llamada_promocion" else "llamada", "vuelta-llamada", origin, 0L)
        }
        callLaunchers.add(launcher)
        return launcher
    }

    /**
     * Shows the advertiser's phone in a sheet; tapping the number launches [intent] (the dialler)
     * through [launcher].
     */
    fun launchCallWithSheet(phone: String?, intent: Intent, launcher: ActivityResultLauncher<Intent>) {
        val sheet = BottomSheetDialog(this)
        val binding = BottomSheetCallAdvertiserBinding.inflate(LayoutInflater.from(this))
        binding.phoneNumber.text = phone
        binding.phoneNumber.setOnClickListener {
            sheet.dismiss()
            launcher.launch(intent)
        }
        binding.close.setOnClickListener { sheet.dismiss() }
        sheet.setContentView(binding.root)
        sheet.show()
    }

    /**
     * Opens the contact form for the listing when [container] is tapped.
     */
    fun setContactButton(
        container: View,
        textView: TextView?,
        id: String?,
        nonEncryptedId: String?,
        contactModel: Serializable?,
        origin: String,
        isPromotion: Boolean
    ) {
        textView?.setText(R.string.contact)
        setContactButton(container, id, nonEncryptedId, contactModel, origin, isPromotion)
    }

    fun setContactButton(
        button: View,
        id: String?,
        nonEncryptedId: String?,
        contactModel: Serializable?,
        origin: String,
        isPromotion: Boolean
    ) {
        button.setOnClickListener {
            val intent = Intent(this, SendContactActivity::class.java)
            intent.putExtra("extra_id", id)
            intent.putExtra("extra_non_encrypted_id", nonEncryptedId)
            intent.putExtra("com.veldadex.pisos.contactact.contactmodel", contactModel)
            intent.putExtra("com.veldadex.pisos.contactactivityorigin", origin)
            intent.putExtra("extra_is_promotion", isPromotion)
            startActivityForResult(intent, CONTACT_REQUEST_CODE)
        }
    }

    /**
     * The call button of a property: owners who show the phone only after contact send the user
     * to the contact form with the phone revealed; otherwise the call is registered and tracked
     * and, on devices that can call, the call sheet opens.
     */
    fun setCallButton(
        container: View,
        textView: View,
        property: Property,
        contactModel: ContactModel?,
        category: String,
        screen: String,
        origin: String
    ) {
        val showPhoneAfterContact = property.owner?.showPhoneAfterContact == true
        (textView as? TextView)?.setText(if (showPhoneAfterContact) R.string.ver_telf else R.string.call_action)
        container.setOnClickListener {
            val transactionId = ContactTransactionId.generate()
            FCMHelper.fcmContactTracking(contactModel, "llamada", origin, transactionId)
            if (showPhoneAfterContact) {
                val intent = Intent(this, SendContactActivity::class.java)
                intent.putExtra("extra_id", property.id)
                intent.putExtra("extra_non_encrypted_id", property.nonEncryptedId)
                intent.putExtra("extra_phone", property.mainPhone)
                intent.putExtra("com.veldadex.pisos.contactact.contactmodel", contactModel)
                intent.putExtra("com.veldadex.pisos.contactactivityorigin", origin)
                intent.putExtra("extra_display_phone", true)
                startActivityForResult(intent, DISPLAY_PHONE_REQUEST_CODE)
            } else {
                PisosApplication.userService.registrarActividad(property.id, screen, origin, "", transactionId)
                PisosApplication.trackEvent(category, "boton-llamar", "", 0L)
                if (PisosApplication.isTelephonyEnabled) {
                    val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + property.mainPhone))
                    val launcher = getCallResultLauncher(property.id, property.nonEncryptedId, contactModel, origin, false)
                    launchCallWithSheet(property.mainPhone, callIntent, launcher)
                }
            }
        }
    }

    /**
     * The call button of a new-build development: the call is registered and tracked and, on
     * devices that can call, the call sheet opens.
     */
    fun setCallPromotionButton(
        container: View,
        textView: TextView?,
        promotion: Promotion,
        contactModel: Serializable?,
        category: String,
        screen: String,
        origin: String
    ) {
        textView?.setText(R.string.call_action)
        container.setOnClickListener {
            val transactionId = ContactTransactionId.generate()
            FCMHelper.fcmContactTracking(contactModel as? ContactModel, "llamada", origin, transactionId)
            PisosApplication.userService.registrarActividad(promotion.id, screen, origin, "", transactionId)
            PisosApplication.trackEvent(category, "boton-llamar", "", 0L)
            if (PisosApplication.isTelephonyEnabled) {
                val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + promotion.mainPhone))
                val launcher = getCallResultLauncher(promotion.id, promotion.nonEncryptedId, contactModel as? ContactModel, origin, true)
                launchCallWithSheet(promotion.mainPhone, callIntent, launcher)
            }
        }
    }

    /**
     * Shows the texts published on MotionToastEventModel while this activity lives.
     */
    fun subscribeMotionToast() {
        disposables.add(MotionToastEventModel.instance.observeMotionToast().subscribe { text ->
            PisosApplication.instance.showToast(0, text)
        })
    }

    /**
     * A contact sent from the form (it comes back with no data: a cancel, a phone to show or the
     * similar listings answer with some) may ask to rate the app, here where the prompt stays on
     * screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CONTACT_REQUEST_CODE && resultCode == RESULT_OK && data == null) {
            PisosApplication.showRateAppIfShould(this)
        }
    }

    /**
     * Shows each SnackBarInfo published while this activity is in front: its text and icon, and
     * its action under its name. One posted as this activity closes is left to the screen the user
     * returns to.
     */
    override fun onResume() {
        super.onResume()
        snackbars = SnackbarEventModel.instance.observeSnackbar().filter { !isFinishing }.subscribe { info ->
            SnackbarEventModel.instance.undelivered = null
            val snackbar = Snackbar.make(info.view ?: findViewById(android.R.id.content), info.text, info.duration ?: Snackbar.LENGTH_LONG)
            info.icon?.let { snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).setCompoundDrawablesWithIntrinsicBounds(it, 0, 0, 0) }
            info.action?.let { action -> snackbar.setAction(info.actionName) { action(this) } }
            snackbar.show()
        }
    }

    override fun onPause() {
        snackbars?.dispose()
        super.onPause()
    }

    override fun onDestroy() {
        disposables.clear()
        callLaunchers.forEach { it.unregister() }
        callLaunchers.clear()
        super.onDestroy()
    }

    companion object {
        const val CONTACT_REQUEST_CODE = 77
        const val DISPLAY_PHONE_REQUEST_CODE = 200
        private val LAUNCHER_COUNT = AtomicInteger()
    }
}
