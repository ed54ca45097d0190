/*
 * Shows a contact form for a property, a promotion or an open-house date and sends it through
 * ContactViewModel. onCreate runs a fixed sequence: fetchIntentData fills the view model from the
 * intent, the form is prefilled from ContactHelper, setUI lays out the screen from the view
 * model's fields, listeners are attached, and the LiveData observers are registered. Both send
 * buttons validate the fields, disable themselves and call sendContactPressed. The view model then
 * answers through one-shot events that either finish the screen, open MultiContactActivity for
 * similar places, or re-enable the buttons and show an error.
 */
package com.veldadex.pisos.ui.contact

import android.Manifest
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.airbnb.paris.extensions.style
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.squareup.picasso.Picasso
import com.veldadex.pisos.R
import com.veldadex.pisos.data.promotion.toOldPromotion
import com.veldadex.pisos.databinding.ActivitySendContactBinding
import com.veldadex.pisos.domain.tracking.ScreenTracker
import com.veldadex.pisos.rx.SnackbarEventModel
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.activity.PisosBaseActivity
import com.veldadex.pisos.ui.helpers.ContactHelper
import com.veldadex.pisos.ui.helpers.ValidationHelper
import com.veldadex.pisos.ui.openHouse.buildOpenHouseDate
import com.veldadex.pisos.ui.openHouse.buildOpenHouseHour
import com.veldadex.pisos.ui.openHouse.checkSignedUpOpenHouse
import com.veldadex.pisos.utils.Utils
import com.veldadex.pisos.utils.ViewUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Every exit that sets a result uses RESULT_OK, including cancel. Callers tell the outcomes apart
 * by extras such as "com.veldadex.pisos.extra.CANCEL" or "arg_show_poll", not by the result code.
 */
class SendContactActivity : PisosBaseActivity() {

    /**
     * setUI, the observers and the tracking code all read the view model's fields directly
     * (property, promotion, openHouseDate, contactModel, origin). So fetchIntentData must run
     * before any of them.
     */
    private val viewModel: ContactViewModel by viewModel()

    private lateinit var binding: ActivitySendContactBinding

    private var dialog: ProgressDialog? = null

    private val tracker: ScreenTracker by inject()

    /**
     * False while the open-house description is collapsed to 6 lines. toggleMoreInfo chooses its
     * animation from this flag and flips it afterwards.
     */
    private var descriptionExtended = false

    /**
     * ts is in seconds since the epoch and becomes milliseconds for Date. Any exception from
     * formatting yields an empty string instead of propagating.
     */
    private fun getDate(ts: Int): String {
        return try {
            // Multiplying by 1000L turns the product into a Long before it is computed, so a large
            // Int of seconds cannot overflow. For example, ts 86400 gives a Date exactly one day
            // after the epoch, formatted in the device's default time zone.
            SimpleDateFormat("dd/MM/yyyy", Locale("es")).format(Date(ts * 1000L))
        } catch (ex: Exception) {
            ""
        }
    }

    /**
     * Every observer uses this activity as its lifecycle owner. Because this runs at the end of
     * onCreate, a value the view model set during fetchIntentData is still delivered once the
     * activity is started, as LiveData does for values set before an observer registers.
     */
    private fun observeViewModel() {
        // Closes the screen without calling setResult, so the caller receives the default result.
        viewModel.noDataEvent.observe(this) {
            finish()
        }

        viewModel.displayPhoneMessageEvent.observe(this) { showMessage ->
            observeViewModelPhoneMessage(showMessage)
        }

        viewModel.hideSaveAlertEvent.observe(this) {
            binding.saveAlert.visibility = View.GONE
        }

        // When the event carries false, nothing changes and the banner keeps its layout
        // visibility. When it carries true, the banner is hidden only if there is an open-house
        // date and checkSignedUpOpenHouse reports a sign-up for that date's id. For example,
        // openHouseDate null gives isSignedUpOpenHouse false, so the banner becomes VISIBLE.
        viewModel.alreadyContactedEvent.observe(this) { alreadyContacted ->
            if (alreadyContacted) {
                val isSignedUpOpenHouse = viewModel.openHouseDate?.id?.let {
                    checkSignedUpOpenHouse(
                        viewModel.property,
                        viewModel.promotion,
                        it
                    )
                } ?: false
                binding.alreadyContacted.visibility =
                    if (viewModel.openHouseDate != null && isSignedUpOpenHouse) View.GONE else View.VISIBLE
            }
        }

        viewModel.setBodyEvent.observe(this) { body ->
            binding.body.setText(body)
        }

        // The event's value is ignored: any emission relabels the send button with the open-house
        // sign-up text.
        viewModel.setContactButtonEvent.observe(this) {
            binding.send.text = getString(R.string.open_house_sign_up)
        }

        // The accept button is not disabled here; it only switches its activated state while the
        // progress bar shows.
        viewModel.displayLoadingDialogEvent.observe(this) { showDialog ->
            if (showDialog) {
                binding.buttonAccept.isActivated = true
                binding.progressBarAccept.visibility = View.VISIBLE
            } else {
                binding.buttonAccept.isActivated = false
                binding.progressBarAccept.visibility = View.GONE
            }
        }

        // Both buttons are re-enabled before finishing. The message goes through the shared
        // SnackbarEventModel instead of a local Snackbar, because this activity's views go away
        // with finish().
        viewModel.onContactedEvent.observe(this) {
            binding.send.isEnabled = true
            binding.buttonAccept.isEnabled = true
            SnackbarEventModel.instance
                .showSnackbar(getString(R.string.contactSentAndSaveFavorite))
            setResult(Activity.RESULT_OK)
            finish()
        }

        // result.first is the send response (similar properties, promotions and their count) and
        // result.second is the contact request that was sent. The original place id is chosen in
        // priority order: property, then nonEncryptedId, then promotion. The phone extra is added
        // only when displayPhone is set and a property or promotion supplied the id. For example,
        // property null and nonEncryptedId set gives original_place from nonEncryptedId and no
        // phone extra.
        viewModel.onContactedShowSimilarPlacesEvent.observe(this) { result ->
            //Dependiendo de la respuesta hay que mostrar una pantalla de confirmación, o una lista de lugares similares
            val i = Intent(this, MultiContactActivity::class.java)
            i.putExtra("similar_properties", result.first.properties as Serializable)
            // Promotions are converted with toOldPromotion before being put in the intent. If
            // promotions is null, the safe call yields null and the extra is stored as null.
            i.putExtra("similar_promotions", result.first.promotions?.map {
                it.toOldPromotion()
            } as Serializable?)
            i.putExtra("similar_number", result.first.similarProperties)

            i.putExtra("original_contact_request_name", result.second.name)
            i.putExtra("original_contact_request_phone", result.second.phone)
            i.putExtra("original_contact_request_email", result.second.email)
            i.putExtra("original_contact_request_origin", result.second.origin)

            if (viewModel.property != null) {
                i.putExtra("original_place", viewModel.property?.nonEncryptedId)

                if (viewModel.displayPhone) {
                    i.putExtra("extra_display_phone", viewModel.property?.mainPhone)
                }
            } else if (viewModel.nonEncryptedId != null) {
                i.putExtra("original_place", viewModel.nonEncryptedId)
            } else if (viewModel.promotion != null) {
                i.putExtra("original_place", viewModel.promotion?.nonEncryptedId)

                if (viewModel.displayPhone) {
                    i.putExtra("extra_display_phone", viewModel.promotion?.mainPhone)
                }
            }

            // Request code 200. onActivityResult does not check the request code and relays any
            // RESULT_OK it receives.
            startActivityForResult(i, 200)
        }

        // Finishes with RESULT_OK, "arg_show_poll" set to true, and the current property,
        // promotion and favorite. The buttons are not re-enabled because the screen closes.
        viewModel.onContactedShowPhoneEvent.observe(this) {
            val starterIntent = Intent()
            starterIntent.putExtra("arg_show_poll", true)
            starterIntent.putExtra("com.veldadex.pisos.extra.PROPERTY", viewModel.property)
            starterIntent.putExtra("com.veldadex.pisos.extra.PROMOTION", viewModel.promotion)
            starterIntent.putExtra("com.veldadex.pisos.extra.FAVORITE", viewModel.favorite)

            setResult(Activity.RESULT_OK, starterIntent)
            finish()
        }

        // Same flow as onContactedEvent, but with the plain "contact sent" message.
        viewModel.onContactedSpecialistEvent.observe(this) {
            binding.send.isEnabled = true
            binding.buttonAccept.isEnabled = true
            SnackbarEventModel.instance
                .showSnackbar(getString(R.string.contactSent))
            setResult(Activity.RESULT_OK)
            finish()
        }

        // The screen stays open. Re-enabling both buttons is what allows a retry, since the click
        // handlers ignore taps while either button is disabled.
        viewModel.onContactedError.observe(this) {
            binding.send.isEnabled = true
            binding.buttonAccept.isEnabled = true
            Snackbar.make(
                binding.send,
                getString(R.string.error_send_retry),
                Snackbar.LENGTH_SHORT
            ).show()
        }

        // A blacklist answer is shown as an e-mail problem: the mail field gets the invalid-mail
        // error and focus, and the buttons are re-enabled so the user can correct it and resend.
        viewModel.onContactedBlackList.observe(this) {
            binding.send.isEnabled = true
            binding.buttonAccept.isEnabled = true
            binding.mailInputLayout.error = resources.getString(R.string.mail_invalid)
            binding.mail.requestFocus()
            SnackbarEventModel.instance
                .showSnackbar(getString(R.string.error_send_retry), view = binding.root)
        }

        // Only shows the message. It neither finishes the screen nor re-enables the buttons.
        viewModel.displayToastContactSuccessEvent.observe(this) {
            SnackbarEventModel.instance
                .showSnackbar(getString(R.string.contactSentAndSaveFavorite), view = binding.root)
        }
    }

    /**
     * When the phone message is shown, the focus listeners are attached 1000 ms later, posted on
     * the name field. Until then, gaining focus does not scroll the form. Without the message they
     * are attached at once.
     */
    private fun observeViewModelPhoneMessage(showMessage: Boolean) {
        if (showMessage) {
            binding.displayPhoneMessage.visibility = View.VISIBLE
            binding.name.postDelayed(
                {
                    setFocusListeners()
                },
                1000L
            )
        } else {
            setFocusListeners()
        }

    }

    /**
     * Fills the fields with the details ContactHelper stored from an earlier contact. This runs
     * before setListeners, so the TextWatchers that clear field errors are not yet attached and
     * are not triggered by the prefill.
     */
    private fun preFillForm() {
        binding.name.setText(ContactHelper.getContactedName())
        binding.phone.setText(ContactHelper.getContactedPhone())
        binding.mail.setText(ContactHelper.getContactedEmail())
    }

    /**
     * Only clears the reference held in dialog.
     */
    override fun onStop() {
        super.onStop()
        dialog = null
    }

    /**
     * Acts only when a field gains focus. The cast to TextInputEditText holds because
     * setFocusListeners registers this lambda only on the four form fields. The name field passes
     * an offset of -150 to ViewUtils.scrollToInvalidInputView, and the others pass 0.
     */
    private val onFocusChangeListener: ((view: View, hasFocus: Boolean) -> Unit) =
        { view: View, hasFocus: Boolean ->
            if (hasFocus) {
                if ((view as TextInputEditText).id == binding.name.id) {
                    ViewUtils.scrollToInvalidInputView(binding.scrollview, view, -150)
                } else {
                    ViewUtils.scrollToInvalidInputView(binding.scrollview, view, 0)
                }
            }
        }

    /**
     * The same lambda instance is shared by the four fields, so changing it affects body, name,
     * phone and mail alike.
     */
    private fun setFocusListeners() {
        binding.body.setOnFocusChangeListener(onFocusChangeListener)
        binding.name.setOnFocusChangeListener(onFocusChangeListener)
        binding.phone.setOnFocusChangeListener(onFocusChangeListener)
        binding.mail.setOnFocusChangeListener(onFocusChangeListener)
    }

    /**
     * Incialización de todos los listeners necesarios.
     */
    private fun setListeners() {
        // The send and accept handlers are identical, so a change must be made in both. A tap does
        // nothing while either button is disabled. After validation passes, both are disabled
        // before the request to block a second submission. They are enabled again only by the
        // error, blacklist or success observers.
        binding.buttonAccept.setOnClickListener {
            if (binding.send.isEnabled) {
                if (binding.buttonAccept.isEnabled) {
                    if (validate()) {
                        binding.send.isEnabled = false
                        binding.buttonAccept.isEnabled = false

                        // The raw text of all four fields is passed unmodified; validate has
                        // already checked mail, phone and name but not the body.
                        viewModel.sendContactPressed(this,
                            binding.name.text.toString(),
                            binding.phone.text.toString(),
                            binding.mail.text.toString(),
                            binding.body.text.toString(),
                            binding.send)
                    }
                }
            }
        }

        binding.send.setOnClickListener {
            if (binding.send.isEnabled) {
                if (binding.buttonAccept.isEnabled) {
                    if (validate()) {
                        binding.send.isEnabled = false
                        binding.buttonAccept.isEnabled = false

                        viewModel.sendContactPressed(this,
                            binding.name.text.toString(),
                            binding.phone.text.toString(),
                            binding.mail.text.toString(),
                            binding.body.text.toString(),
                            binding.send)
                    }
                }
            }
        }

        // One-way switch: the comment field, once revealed, has no control to hide it again.
        binding.addCommentButton.setOnClickListener {
            binding.addCommentButton.visibility = View.GONE
            binding.bodyInputLayout.visibility = View.VISIBLE
        }

        binding.nameInputLayout.setBoxStrokeColor(
            ContextCompat.getColor(this, R.color.secondary_600)
        )

        binding.nameInputLayout.setHintTextAppearance(
            R.style.formHintTextAppearanceContactForm
        )

        // Any edit of the name clears the error that validate set. The next failed validate sets a
        // new error, and setting an error turns error display back on.
        binding.name.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.nameInputLayout.isErrorEnabled = false
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.mailInputLayout.setBoxStrokeColor(
            ContextCompat.getColor(this, R.color.secondary_600)
        )

        binding.mailInputLayout.setHintTextAppearance(
            R.style.formHintTextAppearanceContactForm
        )

        binding.mail.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.mailInputLayout.isErrorEnabled = false
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.phoneInputLayout.setBoxStrokeColor(
            ContextCompat.getColor(this, R.color.secondary_600)
        )

        binding.phoneInputLayout.setHintTextAppearance(
            R.style.formHintTextAppearanceContactForm
        )

        binding.phone.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.phoneInputLayout.isErrorEnabled = false
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // The body layout gets styling but no TextWatcher, because validate never sets an error on
        // it.
        binding.bodyInputLayout.setBoxStrokeColor(
            ContextCompat.getColor(this, R.color.secondary_600)
        )

        binding.bodyInputLayout.setHintTextAppearance(
            R.style.formHintTextAppearanceContactForm
        )

        // Behaves like onBackPressed: RESULT_OK plus the CANCEL extra, not RESULT_CANCELED.
        binding.toolbar.toolbarBack.setOnClickListener {
            val starterIntent = Intent()
            starterIntent.putExtra("com.veldadex.pisos.extra.CANCEL", true)
            setResult(Activity.RESULT_OK, starterIntent)
            finish()
        }

        // The view model records every change. On Android 13 and later, each toggle, checked or
        // unchecked, asks for the notification permission again unless it is already granted.
        binding.saveAlertCheck.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setSaveAlertChecked(isChecked)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                showNotificationsPermission()
            }
        }

        binding.moreInfoDescription.setOnClickListener {
            toggleMoreInfo()
        }
    }

    /**
     * The block shows only when showOpenHouseTitleAndDescription is exactly true (null counts as
     * false) and both title and description are non-empty. For example, title "A" with an empty
     * description leaves the block GONE.
     */
    private fun setTitleAndDescriptionOpenHouse() {
        val showDescription = viewModel.showOpenHouseTitleAndDescription == true

        if (showDescription && !viewModel.openHouseDate?.title.isNullOrEmpty() && !viewModel.openHouseDate?.description.isNullOrEmpty()) {
            binding.openHouseLayout.visibility = View.VISIBLE
            binding.titleOpenHouse.text = viewModel.openHouseDate?.title
            binding.descriptionOpenHouse.text = viewModel.openHouseDate?.description
        } else {
            binding.openHouseLayout.visibility = View.GONE
        }
    }

    /**
     * Ajuste de la ui según los datos del lugar obtenidos
     */
    private fun setUI() = with(binding) {

        // Applies the primary button style programmatically with Paris, over whatever the layout
        // set.
        binding.buttonAccept.style(R.style.button_primary)

        // Already signed up for this open-house date: the accept button, owner info and form are
        // hidden, and only the open-house title and description can remain. The !! follows a
        // non-null check of the same id earlier in this condition.
        if (viewModel.openHouseDate != null && viewModel.openHouseDate?.id != null && checkSignedUpOpenHouse(
                viewModel.property,
                viewModel.promotion,
                viewModel.openHouseDate?.id!!
            )
        ) {
            this.buttonAcceptLayout.visibility = View.GONE
            this.ownerInfo.visibility = View.GONE
            this.contactForm.visibility = View.GONE

            setTitleAndDescriptionOpenHouse()
        } else {
            this.buttonAcceptLayout.visibility = View.VISIBLE

            // Open-house sign-up not yet done: the form gets 24dp padding on the left, top and
            // right, and the date and hour card is shown. Owner info is always hidden in this
            // case.
            if (viewModel.openHouseDate != null) {
                this.contactForm.setPadding(
                    Utils.convertDip2Pixels(this@SendContactActivity, 24),
                    Utils.convertDip2Pixels(this@SendContactActivity, 24),
                    Utils.convertDip2Pixels(this@SendContactActivity, 24),
                    0
                )

                this.cardOpenHouseInfo.visibility = View.VISIBLE
                this.dateOpenHouse.text = buildOpenHouseDate(viewModel.openHouseDate!!)
                this.hourOpenHouse.text = buildOpenHouseHour(viewModel.openHouseDate!!)

                this.ownerInfo.visibility = View.GONE
                setTitleAndDescriptionOpenHouse()

            } else {
                // Plain contact without an open-house date. Owner info shows only when
                // contactModel has a non-empty ownerName, so a null contactModel also hides it.
                this.openHouseLayout.visibility = View.GONE
                this.contactForm.setBackgroundColor(resources.getColor(R.color.transparent))
                this.layout.setPadding(
                    Utils.convertDip2Pixels(this@SendContactActivity, 4),
                    0,
                    Utils.convertDip2Pixels(this@SendContactActivity, 4),
                    0
                )

                this.cardOpenHouseInfo.visibility = View.GONE

                if (viewModel.contactModel?.ownerName.isNullOrEmpty()) {
                    this.ownerInfo.visibility = View.GONE
                } else {
                    this.ownerInfo.visibility = View.VISIBLE
                    this.ownerName.text = viewModel.contactModel?.ownerName

                    Log.d("SendContactActivity", "DEBUG_ISPROFESSIONAL: contactModel.isProfessional = ${viewModel.contactModel?.isProfessional}, ownerName = ${viewModel.contactModel?.ownerName}, id = ${viewModel.contactModel?.id}")
                    
                    // Only an explicit false selects the private-seller text; true or null both
                    // show the professional text.
                    if (viewModel.contactModel?.isProfessional == false) {
                        Log.d("SendContactActivity", "DEBUG_ISPROFESSIONAL: Showing PRIVATE seller text")
                        this.whoContact.text = getString(R.string.contactOwnerInfoPrivate)
                    } else {
                        Log.d("SendContactActivity", "DEBUG_ISPROFESSIONAL: Showing PROFESSIONAL text")
                        this.whoContact.text = getString(R.string.contactOwnerInfo)
                    }
                    // With a logo URL, Picasso loads it fitted and center-cropped and falls back
                    // to the "photo not available" drawable on error. Without one, the logo view
                    // is hidden.
                    if (Utils.isNotEmpty(viewModel.contactModel?.ownerLogo)) {
                        Picasso.get().load(viewModel.contactModel?.ownerLogo)
                            .error(R.drawable.detalle_fotonodisponible)
                            .fit()
                            .centerCrop()
                            .into(this.ownerLogo)
                    } else {
                        this.ownerLogo.visibility = View.GONE
                    }
                }
            }

            // Without LinkMovementMethod, the links in the legal text would draw but not react to
            // taps.
            binding.legalText.movementMethod = LinkMovementMethod.getInstance()

            // Logged-in users get a different legal text. Either way the HTML's links become
            // URLSpans in the Spannable.
            @Suppress("DEPRECATION")
            var spannable = Html.fromHtml(
                getString(R.string.contact_legal_advice)
            ) as Spannable

            if (PisosApplication.isLoggedIn()) {
                @Suppress("DEPRECATION")
                spannable = Html.fromHtml(
                    getString(R.string.contact_legal_advice_logged_user)
                ) as Spannable
            }

            // A LegalLinkSpan is laid over the exact range of each URLSpan. The original URLSpan
            // stays in place, so only the drawing is changed by the extra span.
            val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java)

            for (span in spans) {
                val subscript = LegalLinkSpan()
                spannable.setSpan(
                    subscript,
                    spannable.getSpanStart(span),
                    spannable.getSpanEnd(span),
                    0
                )
            }
            binding.legalText.text = spannable
            // Shows the date stored by ContactHelper for nonEncryptedId. This is set whenever the
            // form branch runs, even if the already-contacted banner stays hidden. The Long
            // timestamp is narrowed with toInt() before getDate converts seconds to milliseconds.
            binding.contactedDate.text = String.format(
                resources.getString(R.string.already_contacted_date),
                getDate(ContactHelper.getContactedTs(viewModel.nonEncryptedId).toInt())
            )
        }
        // The post runs after layout, when lineCount is known. "See more" appears only when the
        // description is visible and spans at least 6 lines. For example, 5 lines keep it hidden.
        // This runs in both branches.
        binding.run {
            descriptionOpenHouse.post {
                val lineCount = descriptionOpenHouse.lineCount
                if (descriptionOpenHouse.visibility == View.VISIBLE && lineCount >= 6) {
                    moreInfoDescription.visibility = View.VISIBLE
                } else {
                    moreInfoDescription.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Animates maxLines through the TextView's setMaxLines. It collapses to 6 lines in 200 ms or
     * expands to 20 lines in 1000 ms, so text longer than 20 lines stays cut even when expanded.
     * The link's label and arrow icon swap to match.
     */
    private fun toggleMoreInfo() = with(binding) {

        if (descriptionExtended) {
            ObjectAnimator.ofInt(descriptionOpenHouse, "maxLines", 6).apply {
                duration = 200
                start()
            }
            moreInfoDescription.text = resources.getString(R.string.see_more)
            moreInfoDescription.setCompoundDrawablesWithIntrinsicBounds(0,
                0,
                R.drawable.ico_arrow_bottom_new,
                0)
        } else {
            ObjectAnimator.ofInt(descriptionOpenHouse, "maxLines", 20).apply {
                duration = 1000
                start()
            }
            moreInfoDescription.text = resources.getString(R.string.see_less)
            moreInfoDescription.setCompoundDrawablesWithIntrinsicBounds(0,
                0,
                R.drawable.ico_arrow_top,
                0)
        }

        // The flag is flipped after the animation is chosen, so the next tap takes the opposite
        // branch.
        descriptionExtended = !descriptionExtended
    }

    /**
     * Validación de campos
     * @return True si los campos son correctos, False en caso contrario.
     */
    private fun validate(): Boolean {
        var result = true
        // An empty mail gives "required". Anything else non-empty goes to
        // ValidationHelper.isValidEmail for the "invalid" error.
        if (binding.mail.text != null && (binding.mail.text?.length == 0)) {
            binding.mailInputLayout.error = resources.getString(R.string.mail_required)
            binding.mail.requestFocus()
            result = false
        } else if (!ValidationHelper.isValidEmail(binding.mail.text?.toString())) {
            binding.mailInputLayout.error = resources.getString(R.string.mail_invalid)
            binding.mail.requestFocus()
            result = false
        }

        if (binding.phone.text != null && (binding.phone.text?.length == 0)) {
            binding.phoneInputLayout.error = resources.getString(R.string.phone_required)
            binding.phone.requestFocus()
            result = false
        } else {
            val phone = binding.phone.text.toString()

            // A length under 9 fails first. Otherwise the regex requires an optional leading +
            // followed by 8 to 16 digits and nothing else. For example, "+34600111222" (12
            // characters) passes, "600 111 222" fails on the spaces, and "+12345678" passes with 8
            // digits.
            if (phone.length < 9) {
                binding.phoneInputLayout.error = getString(R.string.phone_format_error_length)
                binding.phone.requestFocus()
                result = false
            } else {
                val pattern = "^\\+?[0-9]{8,16}$"

                if (!Regex(pattern).matches(phone)) {
                    binding.phoneInputLayout.error = getString(R.string.phone_format_error)
                    binding.phone.requestFocus()
                    result = false
                }
            }
        }

        // An empty name returns false at once. Mail and phone errors set above stay visible, and
        // the digit loop is skipped.
        if (binding.name.text != null && (binding.name.text?.length == 0)) {
            binding.nameInputLayout.error = resources.getString(R.string.name_required)
            binding.name.requestFocus()
            return false
        } else if (binding.name.text?.length ?: 0 < 3) {
            binding.nameInputLayout.error = getString(R.string.name_length_error)
            binding.name.requestFocus()
            result = false
        }

        val myString = binding.name.text.toString()
        // Any digit anywhere in the name fails. The loop keeps going after a match and re-sets the
        // same error, so "Ana2" and "A1n2" give the same result.
        for (i in myString.indices) {
            val currentChar = myString[i]
            if (Character.isDigit(currentChar)) {
                binding.nameInputLayout.error = getString(R.string.name_format_error)
                binding.name.requestFocus()
                result = false
            }
        }
        return result
    }

    /**
     * A RESULT_OK from MultiContactActivity (or any child) is forwarded to this screen's caller
     * with its data, and this screen closes. Other result codes leave it open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }


    /**
     * Registered as a field initializer so registration happens before the activity is started, as
     * the Activity Result API requires. The grant outcome is ignored.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { _ -> }

    /**
     * Launches the system permission request only when POST_NOTIFICATIONS is not yet granted.
     */
    private fun showNotificationsPermission() {
        if (ContextCompat.checkSelfPermission(baseContext, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * Same result as the toolbar back button: RESULT_OK with the CANCEL extra set to true.
     */
    override fun onBackPressed() {
        val starterIntent = Intent()
        starterIntent.putExtra("com.veldadex.pisos.extra.CANCEL", true)
        setResult(Activity.RESULT_OK, starterIntent)
        finish()
    }

    /**
     * The order matters: fetchIntentData must fill the view model before preFillForm and setUI
     * read it. preFillForm runs before setListeners so the error-clearing watchers are not
     * triggered by the prefill. The tracking name depends on whether origin contains
     * "contacto_DatosGenerales": if so, it uses the application's current tracking info; otherwise
     * it uses the current search's screen info.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySendContactBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel.fetchIntentData(this, intent)

        preFillForm()

        setUI()

        setListeners()

        observeViewModel()

        //Tracking
        val screenName =
            if (viewModel.origin != null && viewModel.origin?.contains("contacto_DatosGenerales") == true) {
                "${PisosApplication.getCurrentTrackingClassInfo()}/formulario-contacto"
            } else {
                "${PisosApplication.getSearch()?.currentScreenClassTrackingInfo}/formulario-contacto"
            }

        val screenNameInfo =
            if (viewModel.origin != null && viewModel.origin?.contains("contacto_DatosGenerales") == true) {
                "${PisosApplication.getCurrentTrackingNameInfo()} - formulario contacto"
            } else {
                "${PisosApplication.getSearch()?.currentScreenNameTrackingInfo} - formulario contacto"
            }

        tracker.trackScreenView(
            screenName,
            screenNameInfo,
            "parrilla"
        )
    }
}

/**
 * setUI lays one instance over each link of the legal text, so only the links' drawing is changed
 * while the URLSpan underneath keeps the link.
 */
class LegalLinkSpan : URLSpan("") {
    /**
     * Does not call super, so this span only rewrites the text size and adds no colour or
     * underline of its own. The paint's size is in pixels: it goes back to sp first, so the links
     * keep the text's size (with the user's font scale) and don't overlap it.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.textSize = Utils.convertSpToPixels(ds.textSize / ds.density, PisosApplication.instance.applicationContext).toFloat()
    }
}
