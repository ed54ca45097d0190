/*
 * Lets a signed-in user edit their profile: change name, email and password, or close their
 * account. Fields start from values in UserHelperCompat; name and email are sent when the
 * keyboard's send action fires. Each change goes through EditUserViewModel, whose LiveData results
 * are handled in observeViewModel and copied back to UserHelperCompat on success. Closing the
 * account is confirmed in a dialog. If the server answers unauthorized, the token is refreshed and
 * the confirmation is shown again.
 */
package com.veldadex.pisos.ui.editUser

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.veldadex.pisos.R
import com.veldadex.pisos.data.user.UpdateUserRequest
import com.veldadex.pisos.databinding.ActivityEditProfileBinding
import com.veldadex.pisos.domain.tracking.ScreenTracker
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.activity.PisosBaseActivity
import com.veldadex.pisos.ui.helpers.ContactHelper
import com.veldadex.pisos.ui.helpers.EncryptionHelper
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import com.veldadex.pisos.ui.unsubscribeUserReasons.UnsubscribeUserReasonsActivity
import com.veldadex.pisos.utils.Utils

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditUserActivity : PisosBaseActivity() {

    /**
     * Injected by Koin. Every server call on this screen goes through it, and its LiveData streams
     * carry the results back.
     */
    private val viewModel: EditUserViewModel by viewModel()
    private val tracker: ScreenTracker by inject()
    private lateinit var binding: ActivityEditProfileBinding

    /**
     * Inflate the binding before anything else, because showProgress, setUI and setListeners all
     * read views through it.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditProfileBinding.inflate(layoutInflater)
        val rootView = (binding.root)
        setContentView(rootView)
        showProgress(false)
        setUI()
        setListeners()
        observeViewModel()

        tracker.trackScreenView("area-privada/editar-perfil", "Área personal - Editar perfil", "areapersonal")
    }

    /**
     * Builds the password dialog in code. The EditText is wrapped in a LinearLayout so the margins
     * can apply. setMargins takes raw pixels, so the 50 px side inset will look different on
     * screens of other densities.
     */
    private fun changePassword() {
        val builder = MaterialAlertDialogBuilder(this, R.style.AlertDialogStyle)
        builder.setMessage(resources.getString(R.string.enter_a_new_password))

        // A stroked RectShape draws a 3 px black outline, used as the field's background.
        val shape= ShapeDrawable(RectShape())
        shape.paint.setColor(Color.BLACK)
        shape.paint.style = Paint.Style.STROKE
        shape.paint.strokeWidth = 3f

        val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        lp.setMargins(50, 0, 50, 0)

        val linearLayout = LinearLayout(this)
        linearLayout.orientation = LinearLayout.VERTICAL

        val editText = EditText(this)
        editText.layoutParams = lp
        // The password variation masks the typed characters.
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        editText.background = shape
        linearLayout.addView(editText)

        builder.setView(linearLayout)
        builder.setPositiveButton(resources.getString(R.string.save))
        { _, _ ->
            val encryptedPassword = EncryptionHelper.Utils.toBase64(editText.text.toString())

            // The request goes out only when the Base64 result is non-empty. Of the four
            // arguments, only the third carries a value; the rest are empty strings.
            if (!TextUtils.isEmpty(encryptedPassword)) {
                //llamar al servicio que cambia la contraseña
                viewModel.updateUserPassword(
                        UpdateUserRequest(
                                "",
                                "",
                                encryptedPassword,
                                ""
                        )
                )
            }
        }
        builder.setNegativeButton(resources.getString(R.string.cancel)) { dialog, _ ->
            dialog.cancel()
        }
        builder.show()
    }

    /**
     * The first matching branch wins, so only one error is shown at a time. An address equal to
     * the stored one passes every check and sends nothing.
     */
    private fun checkEmail() {
        val email = binding.emailEdit.text.toString()

        when {
            TextUtils.isEmpty(email) -> binding.emailEdit.error = getString(R.string.error_field_required)
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> binding.emailEdit.error = getString(R.string.error_invalid_email)
            !email.contains("@") -> binding.emailEdit.error = getString(R.string.error_invalid_email)
            email != UserHelperCompat.getEmail() -> {
                // The progress indicator stays visible until onUpdateUserEmailEvent or
                // onUpdateUserEmailError hides it.
                showProgress(true)
                //llamar al servicio que cambia el email
                viewModel.updateUserEmail(
                        UpdateUserRequest(
                                email,
                                "",
                                "",
                                ""
                        )
                )
            }
        }
    }

    private fun checkName() {
        val name = binding.nameEdit.text.toString()

        when {
            TextUtils.isEmpty(name) -> binding.nameEdit.error = getString(R.string.error_field_required)
            // No request is sent when the name equals the stored one. Unlike the email path, no
            // progress indicator is shown.
            name != UserHelperCompat.getName() -> {
                //llamar al servicio que cambia  el nombre
                viewModel.updateUserName(
                        UpdateUserRequest(
                                "",
                                "",
                                "",
                                name
                        )
                )
            }
        }
    }

    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Takes the window token from nameEdit. Both fields are in the same window, so this also
        // works when emailEdit has focus.
        imm.hideSoftInputFromWindow(binding.nameEdit.windowToken, 0)
    }

    /**
     * Call once from onCreate. The observers are tied to this activity's lifecycle, so they stop
     * when it is destroyed.
     */
    private fun observeViewModel() {
        viewModel.onUnsubscribeUserEvent.observe(this) {
            showProgress(false)

            // The ID is read before Logout is called, so the next screen gets the value held at
            // that moment.
            val encryptedUserID = UserHelperCompat.getEncryptedUserID()
            val userService = PisosApplication.getUserService()
            // The !! throws if the application returns no user service.
            userService!!.Logout()
            val intent = Intent(applicationContext, UnsubscribeUserReasonsActivity::class.java)
            intent.putExtra("encryptedUserId", encryptedUserID)
            startActivity(intent)

            val intent2 = Intent()
            intent2.putExtra("MESSAGE", "")
            // RESULT_FIRST_USER with an empty MESSAGE extra tells the calling screen the account
            // was closed, not just left.
            setResult(Activity.RESULT_FIRST_USER, intent2)
            finish()
        }

        viewModel.onUnsubscribeUserError.observe(this) {
            showProgress(false)
        }

        // An unauthorized answer starts a token refresh. If it succeeds, onRefreshAccessTokenEvent
        // asks the user to confirm again.
        viewModel.onUnsubscribeUserUnauthorized.observe(this) {
            refreshAccessToken()
        }

        viewModel.onRefreshAccessTokenEvent.observe(this) {
            // The !! throws if the event has no payload.
            UserHelperCompat.setAccessToken(it!!.access_token)

            // The refresh token is replaced only when a non-empty one comes back; otherwise the
            // stored one is kept.
            if (!Utils.isEmpty(it.refresh_token)) {
                UserHelperCompat.setRefreshToken(it.refresh_token)
            }

            UserHelperCompat.setEncryptedUserID(it.encrypted_userid)
            // Reopens the confirmation dialog instead of calling unsubscribeUser directly, so the
            // user confirms again with the new token.
            onUnsubscribeUserPressed()
        }

        viewModel.onUpdateUserNameEvent.observe(this) {
            // Stores whatever the field holds when the response arrives, not necessarily the text
            // that was sent.
            UserHelperCompat.setName(binding.nameEdit.text.toString())
            ContactHelper.setContactedName(binding.nameEdit.text.toString())

            Snackbar.make(binding.nameEdit, R.string.you_have_changed_your_name, Snackbar.LENGTH_SHORT).show()
        }

        viewModel.onUpdateUserNameError.observe(this){
            Snackbar.make(binding.nameEdit, R.string.network_error_retry, Snackbar.LENGTH_SHORT).show()
        }

        viewModel.onUpdateUserEmailEvent.observe(this){
            // Saved locally once the server accepts it. The dialog text says a validation link is
            // sent to the same address.
            UserHelperCompat.setEmail(binding.emailEdit.text.toString())
            showProgress(false)
            val builder = (MaterialAlertDialogBuilder(this, R.style.AlertDialogStyle)
                    .setTitle(resources.getString(R.string.you_have_changed_your_email)))
            builder.setMessage(resources.getString(R.string.we_will_send_a_link_to_validate_email, binding.emailEdit.text.toString()))
                    .setPositiveButton(resources.getString(R.string.ok), null)
                    .show()
        }

        viewModel.onUpdateUserEmailError.observe(this){
            showProgress(false)
            (MaterialAlertDialogBuilder(this, R.style.AlertDialogStyle)
                    .setTitle(resources.getString(R.string.you_have_changed_your_email_error)))
                    .setPositiveButton(resources.getString(R.string.ok), null)
                    .show()
        }

        viewModel.onUpdateUserPasswordEvent.observe(this){
            Snackbar.make(binding.nameEdit, R.string.you_have_changed_your_password, Snackbar.LENGTH_SHORT).show()
        }

        viewModel.onUpdateUserPasswordError.observe(this){
            Snackbar.make(binding.nameEdit, R.string.network_error_retry, Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * With no stored refresh token the flow stops: progress is hidden and the unsubscribe is
     * dropped without a message.
     */
    private fun refreshAccessToken(){
        val refreshToken = UserHelperCompat.getRefreshToken()
        if(Utils.isEmpty(refreshToken)){
            showProgress(false)
            return
        }

        viewModel.refreshAccessToken(PisosApplication.getUuid(), 1)
    }

    private fun setListeners() {
        // Returning true marks every editor action as handled, not only IME_ACTION_SEND, so other
        // actions do nothing on these fields.
        binding.nameEdit.setOnEditorActionListener { textView, actionId, keyEvent ->
            if(actionId == EditorInfo.IME_ACTION_SEND){
                hideKeyboard()
                checkName()
            }
            true
        }

        binding.emailEdit.setOnEditorActionListener { textView, actionId, keyEvent ->
            if(actionId == EditorInfo.IME_ACTION_SEND){
                hideKeyboard()
                checkEmail()
            }
            true
        }

        binding.changePassword.setOnClickListener {
            changePassword()
        }

        binding.deleteAccount.setOnClickListener {
            onUnsubscribeUserPressed()
        }

        binding.toolbar.toolbarBack.setOnClickListener {
            finish()
        }
    }

    /**
     * Fills the fields from the locally stored profile. checkName and checkEmail compare against
     * these same values to detect a change.
     */
    private fun setUI() {
        binding.nameEdit.setText(UserHelperCompat.getName())
        binding.emailEdit.setText(UserHelperCompat.getEmail())
    }

    /**
     * GONE rather than INVISIBLE, so the toolbar gives up the space while idle.
     */
    private fun showProgress(show: Boolean){
        if(show){
            binding.toolbar.toolbarProgress.visibility = View.VISIBLE
        }else{
            binding.toolbar.toolbarProgress.visibility = View.GONE
        }
    }

    /**
     * Public, and reached from the delete button and after a token refresh. Confirming shows
     * progress and calls unsubscribeUser; cancelling hides it.
     */
    fun onUnsubscribeUserPressed() {
        val alertDialogBuilder : MaterialAlertDialogBuilder = (MaterialAlertDialogBuilder(this, R.style.AlertDialogStyle))

        alertDialogBuilder.setTitle(resources.getString(R.string.unsubscribe_user_dialog_title))
        alertDialogBuilder.setMessage(resources.getString(R.string.unsubscribe_user_dialog_message))
        alertDialogBuilder.setPositiveButton(R.string.unsubscribe_user) { dialogInterface, i ->
            showProgress(true)
            unsubscribeUser()
        }
        alertDialogBuilder.setNegativeButton(R.string.cancel) { dialogInterface, i ->
            showProgress(false)
        }
        alertDialogBuilder.show()
    }

    private fun unsubscribeUser() {
        val encryptedUserId = UserHelperCompat.getEncryptedUserID()
        // orEmpty sends an empty string when no encrypted ID is stored.
        viewModel.unsubscribeUser(encryptedUserId.orEmpty())
    }
}
