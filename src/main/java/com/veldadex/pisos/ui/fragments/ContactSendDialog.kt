/*
 * Shows a dialog offering to call the phone number of a property, promotion or favorite passed in
 * as arguments. One of the newInstance factories stores the item and an origin label in the
 * arguments bundle. onCreateDialog reads them back, picks a phone, styles and labels the call
 * button, and wires it so a tap sends a tracking event and then hands the number to the host
 * through ContactSendDialogListener. onAttach requires the host context to implement that listener
 * before the dialog is built, and show adds the fragment with a commit that tolerates state loss.
 */
package com.veldadex.pisos.ui.fragments

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.airbnb.paris.Paris
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.veldadex.pisos.R
import com.veldadex.pisos.data.promotion.Promotion
import com.veldadex.pisos.databinding.DialogContactSendBinding
import com.veldadex.pisos.domain.contact.GetContactModel
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.domain.tracking.ContactTransactionId
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.helpers.ContactHelper
import com.veldadex.pisos.ui.helpers.FCMHelper
import com.veldadex.pisos.ui.v5.favorites.Favorite
import org.koin.android.ext.android.inject

class ContactSendDialog : DialogFragment() {

    /**
     * Implemented by the hosting context; it receives the number only after the call button has
     * sent its tracking event.
     */
    interface ContactSendDialogListener {
        fun onCallClick(phone: String)
    }

    private var listener: ContactSendDialogListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The cast fails fast with a message naming the context, so a host without the listener
        // crashes when the dialog attaches, not later on a tap.
        listener = try {
            context as ContactSendDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement ContactSendDialogListener")
        }

    }

    private var _binding: DialogContactSendBinding? = null
    /**
     * Valid only after onCreateDialog has inflated the layout; reading it earlier throws.
     */
    private val binding get() = _binding!!

    private val getContactModel: GetContactModel by inject()

    companion object {
        private const val ARG_PROPERTY = "arg_property"
        private const val ARG_PROMOTION = "arg_promotion"
        private const val ARG_FAVORITE = "arg_favorite"

        private const val ARG_ORIGIN = "arg_origin"

        // Each factory stores exactly one of the three item keys, and that key decides which
        // branch of the click handler runs.
        fun newInstance(property: Property, origin: String?): DialogFragment {
            val fragment = ContactSendDialog()
            val args = Bundle()
            args.putSerializable(ARG_PROPERTY, property)
            args.putSerializable(ARG_ORIGIN, origin)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newInstance(promotion: Promotion, origin: String?): DialogFragment {
            val fragment = ContactSendDialog()
            val args = Bundle()
            args.putSerializable(ARG_PROMOTION, promotion)
            args.putSerializable(ARG_ORIGIN, origin)
            fragment.arguments = args
            return fragment
        }

        fun newInstance(favorite: Favorite, origin: String?): DialogFragment {
            val fragment = ContactSendDialog()
            val args = Bundle()
            args.putSerializable(ARG_FAVORITE, favorite)
            args.putSerializable(ARG_ORIGIN, origin)
            fragment.arguments = args
            return fragment
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogStyle)
        val inflater = requireActivity().layoutInflater
        _binding = DialogContactSendBinding.inflate(inflater, null, false)

        binding.closeButton.setOnClickListener {
            dismiss()
        }

        val property = requireArguments().getSerializable(ARG_PROPERTY) as Property?
        val promotion = requireArguments().getSerializable(ARG_PROMOTION) as Promotion?
        val favorite = requireArguments().getSerializable(ARG_FAVORITE) as Favorite?
        val origin = requireArguments().getString(ARG_ORIGIN)

        // Phone priority is property, then promotion; a favorite's phone is used only when no
        // promotion was passed at all.
        var phone = property?.mainPhone
        if (phone == null) {
            phone = promotion?.mainPhone
        }

        if (phone == null && promotion == null) {
            phone = favorite?.mainPhone
        }


        // With no phone from any source, the dialog dismisses itself while it is still being
        // created.
        if (phone != null) {

            Paris.style(binding.callContainer).apply(R.style.button_primary)
            // Adds a space after every run of three characters, so 612345678 becomes "612 345 678
            // " with a trailing space; a final group shorter than three gets no space.
            binding.callInside.text = phone.replace(Regex("..."), "$0 ")

            // Copies the var into a val so the click lambda captures a fixed, non-null String.
            val phoneLambda = phone
            binding.callContainer.setOnClickListener {
                // The branches follow the same order as the phone choice; each sends a call event
                // tagged with the origin plus the _Vertlfn suffix and a fresh transaction id, then
                // notifies the listener.
                if (property != null) {

                    // The province key is taken from characters 30..45 of the location id
                    FCMHelper.fcmContactTracking(
                        getContactModel.invoke(
                            property, openHouseId = null, province = (PisosApplication.status?.Provinces?.get(
                                property.location?.id?.substring(
                                    30,
                                    45
                                )
                            ) as String?)
                        ), "llamada", "${origin}_Vertlfn", ContactTransactionId.generate()
                    )

                    listener?.onCallClick(phoneLambda)
                } else if (promotion != null) {
                    FCMHelper.fcmContactTracking(ContactHelper.buildContactModel(promotion = promotion), "llamada", "${origin}_Vertlfn", ContactTransactionId.generate())
                    listener?.onCallClick(phoneLambda)
                } else if (favorite != null) {
                    FCMHelper.fcmContactTracking(ContactHelper.buildContactModel(favorite = favorite), "llamada", "${origin}_Vertlfn", ContactTransactionId.generate())
                    listener?.onCallClick(phoneLambda)
                }
            }

        } else {
            dismiss()
        }

        builder.setView(binding.root)

        return builder.create()
    }

    /**
     * Commits allowing state loss and ignores any IllegalStateException, so calling show does not
     * crash the caller.
     */
    override fun show(fragmentManager: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction = fragmentManager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (ignored: IllegalStateException) {
        }
    }
}
