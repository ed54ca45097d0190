/*
 * Shows a bottom sheet after a contact on a listing, filled from the last lead and two flags
 * passed as arguments. The sheet shows an ad summary and a yes/no question whose answer is stored
 * as hasResponse. "Yes" opens a rating module and "no" opens a recontact module with call,
 * WhatsApp and email. Each choice is written into the parent PropertiesListingFragment's view
 * model and reported through PisosApplication tracking calls. onCreateView must read the arguments
 * before onViewCreated builds the UI, and every dismissal runs the callback given to
 * setOnDismissListener.
 */
package com.veldadex.pisos.ui.detail

import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.squareup.picasso.Picasso
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.BottomSheetPostContactBinding
import com.veldadex.pisos.domain.leads.GetUserLastLeadResponse
import com.veldadex.pisos.domain.tracking.ContactTransactionId
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.activity.PisosBaseActivity
import com.veldadex.pisos.ui.helpers.FCMHelper
import com.veldadex.pisos.ui.propertiesListing.PropertiesListingFragment
import com.veldadex.pisos.ui.sendContactWhatsapp.SendContactWhatsAppActivity
import java.text.DecimalFormat

/**
 * The look of the sheet comes from getTheme; all state comes from the arguments bundle built by
 * newInstance.
 */
class PostContactBottomSheetDialog : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "PostContactBottomSheetDialog"
        const val ARG_LAST_LEAD = "arg_last_lead"
        const val ARG_FROM_TOP_MODULE = "arg_from_top_module"
        const val ARG_HAS_RESPONSE = "arg_has_response"

        @JvmStatic
        fun newInstance(
            lastLead: GetUserLastLeadResponse,
            fromTopModule: Boolean,
            hasResponse: Boolean
        ): PostContactBottomSheetDialog {
            // The lead goes in through putSerializable, so GetUserLastLeadResponse must be
            // Serializable for the bundle to survive being saved.
            val bundle = Bundle().apply {
                putSerializable(ARG_LAST_LEAD, lastLead)
                putBoolean(ARG_FROM_TOP_MODULE, fromTopModule)
                putBoolean(ARG_HAS_RESPONSE, hasResponse)

            }
            return PostContactBottomSheetDialog().apply { arguments = bundle }
        }
    }

    /**
     * These three fields are filled in onCreateView and stay at their defaults until then.
     */
    private var lastLead: GetUserLastLeadResponse? = null
    private var fromTopModule = false
    private var hasResponse = false
    private lateinit var binding: BottomSheetPostContactBinding
    /**
     * The default is a no-op, so onDismiss can always call it without a null check.
     */
    private var onDismissListener: () -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetPostContactBinding.inflate(inflater, container, false)
        // A missing lead argument gives null here, and every later use reads it through safe
        // calls.
        lastLead = arguments?.getSerializable(ARG_LAST_LEAD) as GetUserLastLeadResponse?
        fromTopModule = arguments?.getBoolean(ARG_FROM_TOP_MODULE)!!
        hasResponse = arguments?.getBoolean(ARG_HAS_RESPONSE)!!
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The listener runs before the fragment's own dismiss handling.
        onDismissListener()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showPostContact()
        setUI()
        setListeners()
        observeViewModel()
    }

    /**
     * The email request is sent from sendEmail and finishes here. Success marks the lead as
     * recontacted, while an error clears that mark and sets the error flag. Both cases close the
     * sheet. If the parent is not a PropertiesListingFragment, nothing is observed.
     */
    private fun observeViewModel() {
        (parentFragment as? PropertiesListingFragment)?.viewModel?.onSendContactPostContactEvent?.observe(
            viewLifecycleOwner
        ) {
            (parentFragment as? PropertiesListingFragment)?.viewModel?.recontactedLead = true
            dismiss()
        }

        (parentFragment as? PropertiesListingFragment)?.viewModel?.onSendContactPostContactError?.observe(viewLifecycleOwner) {
            (parentFragment as? PropertiesListingFragment)?.viewModel?.recontactedLead = false
            (parentFragment as? PropertiesListingFragment)?.viewModel?.recontactedLeadError = true
            dismiss()
        }
    }

    private fun setListeners() = with(binding) {
        // The close event is labelled after the first visible module, checked in the order rating,
        // recontact, answer. If none is visible, no click is tracked, but the sheet still closes.
        close.setOnClickListener {
            if (binding.ratingQuestionModule.visibility == View.VISIBLE) {
                PisosApplication.fcmPostContactClick("cierre_valoracion")
            } else if (binding.recontactModule.visibility == View.VISIBLE) {
                PisosApplication.fcmPostContactClick("cierre_contacto")
            } else if (binding.answerQuestionModule.visibility == View.VISIBLE) {
                PisosApplication.fcmPostContactClick("cierre_respuesta")
            }
            dismiss()
        }

        // "Yes" swaps the selected state and text colours with "no", shows rating, hides recontact
        // and records the answer in the parent's lead tracking.
        positiveAnswer.setOnClickListener {
            (parentFragment as? PropertiesListingFragment)?.viewModel?.hasLeadTrackingInfo = true
            (parentFragment as? PropertiesListingFragment)?.viewModel?.leadTracking?.hasResponse =
                true
            PisosApplication.fcmPostContactClick("si")
            binding.negativeAnswer.isSelected = false
            binding.positiveAnswer.isSelected = true
            binding.negativeAnswer.setTextColor(resources.getColor(R.color.color_type_dark))
            binding.positiveAnswer.setTextColor(resources.getColor(R.color.neutral1000))
            binding.ratingQuestionModule.visibility = View.VISIBLE
            binding.recontactModule.visibility = View.GONE
            PisosApplication.fcmPostContactVisibility("valoracion")
        }

        // This mirrors positiveAnswer: it records hasResponse false and shows the recontact module
        // instead of the rating one.
        negativeAnswer.setOnClickListener {
            (parentFragment as? PropertiesListingFragment)?.viewModel?.hasLeadTrackingInfo = true
            (parentFragment as? PropertiesListingFragment)?.viewModel?.leadTracking?.hasResponse =
                false
            PisosApplication.fcmPostContactClick("no")
            binding.negativeAnswer.isSelected = true
            binding.positiveAnswer.isSelected = false
            binding.negativeAnswer.setTextColor(resources.getColor(R.color.neutral1000))
            binding.positiveAnswer.setTextColor(resources.getColor(R.color.color_type_dark))
            binding.recontactModule.visibility = View.VISIBLE
            binding.ratingQuestionModule.visibility = View.GONE
            PisosApplication.fcmPostContactVisibility("contacto")
        }

        callButton.setOnClickListener {
            // One transaction id is shared by the tracking event and registrarActividad, so both
            // records can be matched.
            val code = ContactTransactionId.generate()
            FCMHelper.fcmContactTracking(null, "llamada", "llamada_recontacto", code)
            // userService must be set before this click, or the !! throws.
            PisosApplication.userService!!.registrarActividad(
                lastLead?.adId,
                "TelefonosInm",
                "llamada_recontacto",
                "",
                code
            )
            PisosApplication.fcmPostContactClick("llamada")
            val uri = "tel:" + lastLead?.adOwnerPhone
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse(uri))
            val viewModel = (parentFragment as? PropertiesListingFragment)?.viewModel
            val properties = viewModel?.properties
            // The property is matched by its nonEncryptedId against the lead's adId. With no
            // match, the contact model passed on is null.
            val property = properties?.firstOrNull { it.nonEncryptedId == lastLead?.adId }
            // The call result launcher is used only when the parent has at least one property, and
            // it tracks the lead's ad. Otherwise the dialer opens through startActivity and no
            // call result is reported back.
            if (viewModel != null && properties != null && properties.isNotEmpty()) {
                (activity as? PisosBaseActivity)?.getCallResultLauncher(
                    lastLead?.encryptedAdId,
                    lastLead?.adId,
                    property?.let { viewModel.buildContactModel(it) },
                    "llamada_recontacto",
                    false
                )
                    ?.launch(intent)
            } else {
                startActivity(intent)
            }
            // The sheet closes right after the dialer is launched, whichever path was taken.
            dismiss()
        }

        whatsappButton.setOnClickListener {
            PisosApplication.fcmPostContactClick("whatsapp")
            val intent = Intent(context, SendContactWhatsAppActivity::class.java)
            intent.putExtra("arg_property_url", lastLead?.adUrl)
            // The whole lead is passed as an extra, together with its URL and an origin tag, for
            // SendContactWhatsAppActivity.
            intent.putExtra("arg_lead", lastLead)
            intent.putExtra(
                PisosApplication.EXTRA_ORIGIN,
                "ANDROID_parrilla_recontacto"
            )
            startActivity(intent)
            dismiss()
        }

        // Unlike the other actions, this does not dismiss. The sheet closes only when
        // observeViewModel sees the send succeed or fail.
        sendEmail.setOnClickListener {
            PisosApplication.fcmPostContactClick("email")
            (parentFragment as? PropertiesListingFragment)?.viewModel?.sendContactPressed(
                lastLead?.comments,
                lastLead?.adId,
                lastLead?.encryptedAdId,
                "ANDROID_parrilla_recontacto"
            )
        }

        // The rating is stored as 1 for good, 2 for neutral and 3 for bad, and each choice closes
        // the sheet.
        good.setOnClickListener {
            (parentFragment as? PropertiesListingFragment)?.viewModel?.leadTracking?.leadRating = 1
            PisosApplication.fcmPostContactClick("bien")
            dismiss()
        }

        neutral.setOnClickListener {
            (parentFragment as? PropertiesListingFragment)?.viewModel?.leadTracking?.leadRating = 2
            PisosApplication.fcmPostContactClick("neutral")
            dismiss()
        }

        bad.setOnClickListener {
            (parentFragment as? PropertiesListingFragment)?.viewModel?.leadTracking?.leadRating = 3
            PisosApplication.fcmPostContactClick("mal")
            dismiss()
        }
    }

    private fun setUI() {
        binding.adTitle.text = lastLead?.adTitle
        // A price appears only when it is above zero. For example, 250000 with "#,###" becomes
        // "250,000" in an English locale, followed by the price_sufix string. A zero or null price
        // leaves the text as the layout sets it.
        lastLead?.adPrice?.let { price ->
            if (price > 0) {
                val formatter = DecimalFormat("#,###")
                binding.adPrice.text = String.format(
                    "%s %s",
                    formatter.format(price),
                    resources.getString(R.string.price_sufix)
                )
            }
        }

        // A null or empty photo URL hides the image. Otherwise Picasso loads it, scaled to fit and
        // centre-cropped.
        if (lastLead?.adPhoto.isNullOrEmpty()) {
            binding.photo.visibility = View.GONE
        } else {
            Picasso.get()
                .load(lastLead?.adPhoto)
                .fit()
                .centerCrop()
                .into(binding.photo)
        }

        // Only sheets opened from the top module preselect an answer from hasResponse and open the
        // matching module. In every other case this code leaves both modules as the layout sets
        // them. Only the "yes" case sets a max height of 1400.
        if (fromTopModule && hasResponse) {
            (parentFragment as? PropertiesListingFragment)?.viewModel?.leadTracking?.hasResponse =
                true
            binding.negativeAnswer.isSelected = false
            binding.positiveAnswer.isSelected = true
            binding.ratingQuestionModule.visibility = View.VISIBLE
            binding.postContact.setMaxHeight(1400)
        } else if (fromTopModule && !hasResponse) {
            (parentFragment as? PropertiesListingFragment)?.viewModel?.leadTracking?.hasResponse =
                false
            binding.negativeAnswer.isSelected = true
            binding.positiveAnswer.isSelected = false
            binding.recontactModule.visibility = View.VISIBLE
        }
    }

    private fun showPostContact() {
        binding.postContact.isVisible = true
        // This animates translationY to 0 over 500 ms, from whatever offset the view has when it
        // is made visible.
        val animator = ObjectAnimator.ofFloat(binding.postContact, "translationY", 0f)
        animator.duration = 500
        animator.start()
    }

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialog
    }

    /**
     * Only one callback is held, so a later call replaces the earlier one.
     */
    fun setOnDismissListener(onDismissListener: () -> Unit) {
        this.onDismissListener = onDismissListener
    }
}
