package com.veldadex.pisos.ui.detail

import android.app.ProgressDialog
import android.widget.Toast
import com.veldadex.pisos.R
import com.veldadex.pisos.data.contact.ContactPropertyResponse
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.helpers.ContactHelper
import com.veldadex.pisos.ui.helpers.PromotionVisitedHelper
import com.veldadex.pisos.ui.services.SaveAlertCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hears the answer to the visit request sent from [dialog]. On success the form's contact data is
 * remembered, the listing (or development) is marked as contacted and visited, the similar search
 * is saved when [saveAlert] is ticked, the host saves it as a favourite and the sheet closes; on a
 * failure the form stays open to try again.
 */
class VisitContactCallback(
    private val progressDialog: ProgressDialog,
    private val dialog: NewVisitBottomSheetDialog,
    private val saveAlert: Boolean,
    private val trackingActionName: String
) : Callback<ContactPropertyResponse> {

    override fun onResponse(call: Call<ContactPropertyResponse>, response: Response<ContactPropertyResponse>) {
        if (!response.isSuccessful) {
            onFailure(call, IllegalStateException("HTTP ${response.code()}"))
            return
        }
        progressDialog.dismiss()
        val property = dialog.property
        val promotion = dialog.promotion
        val email = dialog.binding.visitFormEmail.text.toString()
        ContactHelper.contactedName = dialog.binding.visitFormNombre.text.toString()
        ContactHelper.contactedPhone = dialog.binding.visitFormTelefono.text.toString()
        ContactHelper.contactedEmail = email
        ContactHelper.setContacted(property?.nonEncryptedId ?: promotion?.nonEncryptedId, true)
        promotion?.let { PromotionVisitedHelper.setVisitedDate(it) }
        PisosApplication.trackEvent("contacto", trackingActionName, dialog.contactOrigin, 0L)

        val context = dialog.context
        if (saveAlert && context != null) {
            val search = property?.let {
                dialog.createAlert(it.typeId, it.operationSerialized, it.roomsInt.toString(),
                    it.price?.value?.takeIf { price -> price > 0 }?.toString() ?: "Aconsultar",
                    it.surfaceLong.toString(), it.geoCode, it.operationId)
            } ?: dialog.createAlert("", null, null, null, null, null, "")
            PisosApplication.userService.saveAlert(search, "alerta contacto visita", email, context,
                SaveAlertCallback(dialog.binding.root, context))
        }

        dialog.newVisitListener.onSaveFavoriteClick(property?.id ?: promotion?.id, promotion != null)
        context?.let { PisosApplication.instance.showToast(Toast.LENGTH_SHORT, it.getString(R.string.visit_contact_sent)) }
        dialog.dismissAllowingStateLoss()
    }

    override fun onFailure(call: Call<ContactPropertyResponse>, t: Throwable) {
        progressDialog.dismiss()
        dialog.binding.quieroVerloButton.isEnabled = true
        PisosApplication.instance.showToast(Toast.LENGTH_SHORT,
            PisosApplication.app.getString(R.string.error_send_retry))
    }
}
