/*
 * Shows a bottom-sheet form for asking to visit a listing, which is either a property or a
 * promotion. The form collects name, email and phone (prefilled from ContactHelper), weekday and
 * time-slot toggles, and an optional alert checkbox. onCreateView reads the arguments stored by
 * newInstance, and onViewCreated wires the listeners and restores preselected days. setupRatio
 * sizes the sheet when it is shown, and the slide callback then moves the send button as the sheet
 * is dragged. On send, mandatoryFieldsIntroduced checks the date and the fields, and
 * sendVisitContact builds a ContactPropertyRequest and enqueues a Retrofit call handled by
 * VisitContactCallback. createAlert derives a Search whose price band is widened from the app's
 * status price table.
 */
package com.veldadex.pisos.ui.detail

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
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
import android.text.style.UnderlineSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldadex.pisos.R
import com.veldadex.pisos.data.PisosRetrofitBuilder
import com.veldadex.pisos.data.promotion.Promotion
import com.veldadex.pisos.databinding.BottomSheetNewVisitBinding
import com.veldadex.pisos.domain.contact.ContactPropertyRequest
import com.veldadex.pisos.domain.contact.GetContactModel
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.domain.tracking.ScreenTracker
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.helpers.ContactHelper
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import com.veldadex.pisos.ui.helpers.ValidationHelper
import com.veldadex.pisos.ui.model.Search
import com.veldadex.pisos.ui.model.SearchLocationWrapper
import com.veldadex.pisos.ui.model.Status
import com.veldadex.pisos.ui.v5.ContactApiService
import com.veldadex.pisos.utils.FormValidator
import com.veldadex.pisos.utils.FormValidator.ValidationResult
import com.veldadex.pisos.utils.ViewUtils
import org.koin.android.ext.android.inject
import java.util.Date
import java.util.Locale

/**
 * Form state lives in the fields below: selectedDays is changed by the day toggles and later
 * turned into request strings, while the layout numbers are filled by setupRatio and read on every
 * slide.
 */
class NewVisitBottomSheetDialog(listener: NewVisitListener? = null) : BottomSheetDialogFragment() {

    /** A sheet the system re-creates gets no listener: it reports to the activity that showed it. */
    val newVisitListener by lazy { listener ?: activity as NewVisitListener }

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: BottomSheetNewVisitBinding

    /**
     * Read back from the arguments bundle in onCreateView; sendVisitContact uses property first
     * and falls back to promotion only when property is null.
     */
    var property: Property? = null
    var promotion: Promotion? = null
    var contactOrigin: String? = null

    /**
     * Koin injects this lazily, so the tracker is resolved on first use in onViewCreated.
     */
    private val tracker: ScreenTracker by inject()
    val getContactModel: GetContactModel by inject()

    /**
     * Holds the list taken from the arguments. If that argument is missing it stays null, and the
     * ?. calls in the day toggles then do nothing.
     */
    private var selectedDays: ArrayList<Days>? = null
    /**
     * Pixel height given to the sheet by setupRatio; it is the top of the range the button margin
     * interpolates towards.
     */
    private var expandedHeight = 0
    /**
     * Height of the send-button container plus the bottom navigation-bar inset, measured in
     * setupRatio.
     */
    private var buttonHeight = 0
    /**
     * Top margin that puts the button's bottom edge on the peek line while the sheet is collapsed.
     */
    private var collapsedMargin = 0
    /**
     * Stays null until setupRatio runs; before that, onSlide skips the margin update.
     */
    private var buttonLayoutParams: ConstraintLayout.LayoutParams? = null

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts. The
     * result is ignored, so a denial leaves the checkbox as the user set it.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { _: Boolean -> }

    //region Lifecycle
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The sizing waits for the show event because setupRatio reads quieroVerloLayout.height,
        // which is only known once the view has been laid out.
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { dialogInterface: DialogInterface ->
            setupRatio(dialogInterface as BottomSheetDialog)
        }

        (dialog as BottomSheetDialog).behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {

            }

            // slideOffset runs from 0 at the peek height to 1 when fully expanded, and it is
            // negative while moving towards hidden.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                if (slideOffset > 0) {
                    buttonLayoutParams?.let {
                        // The margin is interpolated linearly from collapsedMargin to
                        // expandedHeight - buttonHeight. For example, with expandedHeight 1800,
                        // buttonHeight 200 and collapsedMargin 1133, an offset of 0.5 gives 467 *
                        // 0.5 + 1133 = 1366, and an offset of 1 gives 1600.
                        it.topMargin = ((expandedHeight - buttonHeight - collapsedMargin) * slideOffset + collapsedMargin).toInt()
                    }
                } else {
                    // Below the peek height the button stays pinned at its collapsed position.
                    buttonLayoutParams?.let {
                        it.topMargin = collapsedMargin
                    }
                }
                // Reassigning the params object is what makes the view lay out again with the new
                // margin.
                binding.quieroVerloLayout.layoutParams = buttonLayoutParams
            }
        })
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog attaches the returned root itself.
        binding = BottomSheetNewVisitBinding.inflate(inflater, container, false)

        // These arguments are written by newInstance. Casting getSerializable to a nullable type
        // means a missing key yields null instead of throwing.
        contactOrigin = arguments?.getString(ARG_ORIGIN)

        selectedDays = arguments?.getParcelableArrayList(ARG_VISIT_DAYS)

        property = arguments?.getSerializable(ARG_PROPERTY) as Property?
        promotion = arguments?.getSerializable(ARG_PROMOTION) as Promotion?

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each of the three inputs gets the same stroke colour and hint style, plus a watcher that
        // clears the error set by validation as soon as the text changes.
        binding.visitFormNombreInputLayout.boxStrokeColor = resources.getColor(R.color.secondary_600)
        binding.visitFormNombreInputLayout.setHintTextAppearance(R.style.formHintTextAppearanceVisitContactForm)
        binding.visitFormNombre.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                binding.visitFormNombreInputLayout.isErrorEnabled = false
            }
        })

        binding.visitFormEmailInputLayout.boxStrokeColor = resources.getColor(R.color.secondary_600)
        binding.visitFormEmailInputLayout.setHintTextAppearance(R.style.formHintTextAppearanceVisitContactForm)
        binding.visitFormEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                binding.visitFormEmailInputLayout.isErrorEnabled = false
            }
        })

        binding.visitFormTelefonoInputLayout.boxStrokeColor = resources.getColor(R.color.secondary_600)
        binding.visitFormTelefonoInputLayout.setHintTextAppearance(R.style.formHintTextAppearanceVisitContactForm)
        binding.visitFormTelefono.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                binding.visitFormTelefonoInputLayout.isErrorEnabled = false
            }
        })
        // LinkMovementMethod is what makes the URLSpans in the legal text respond to taps.
        binding.legalAdvice.movementMethod = LinkMovementMethod.getInstance()
        val textSpanned = Html.fromHtml(getString(R.string.visit_legal_advice))
        val spannableString = textSpanned as Spannable
        // An extra span is laid over each URL span's range to turn off the underline and set the
        // link colour; the URLSpan itself stays in place and still handles clicks.
        for (span in spannableString.getSpans(0, spannableString.length, URLSpan::class.java)) {
            spannableString.setSpan(
                object : UnderlineSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                        ds.linkColor = resources.getColor(R.color.neutral_1000)
                    }
                },
                spannableString.getSpanStart(span),
                spannableString.getSpanEnd(span),
                0
            )
        }
        binding.legalAdvice.text = spannableString
        //Form
        binding.visitFormNombre.setText(ContactHelper.contactedName)
        // Prefills the fields with the contact details ContactHelper holds from earlier contacts.
        binding.visitFormTelefono.setText(ContactHelper.contactedPhone)
        binding.visitFormEmail.setText(ContactHelper.contactedEmail)

        //Visit Days
        binding.visitLunes.setOnClickListener { v: View ->
            v.isSelected = !v.isSelected
            if (v.isSelected) {
                selectedDays?.add(Days.Monday())
            } else {
                selectedDays?.remove(Days.Monday())
            }
        }
        binding.visitMartes.setOnClickListener { v: View ->
            v.isSelected = !v.isSelected
            if (v.isSelected) {
                selectedDays?.add(Days.Tuesday())
            } else {
                selectedDays?.remove(Days.Tuesday())
            }
        }
        binding.visitMiercoles.setOnClickListener { v: View ->
            v.isSelected = !v.isSelected
            if (v.isSelected) {
                selectedDays?.add(Days.Wednesday())
            } else {
                selectedDays?.remove(Days.Wednesday())
            }
        }
        binding.visitJueves.setOnClickListener { v: View ->
            v.isSelected = !v.isSelected
            if (v.isSelected) {
                selectedDays?.add(Days.Thursday())
            } else {
                selectedDays?.remove(Days.Thursday())
            }
        }
        binding.visitViernes.setOnClickListener { v: View ->
            v.isSelected = !v.isSelected
            if (v.isSelected) {
                selectedDays?.add(Days.Friday())
            } else {
                selectedDays?.remove(Days.Friday())
            }
        }
        binding.visitSabado.setOnClickListener { v: View ->
            v.isSelected = !v.isSelected
            if (v.isSelected) {
                selectedDays?.add(Days.Saturday())
            } else {
                selectedDays?.remove(Days.Saturday())
            }
        }

        //Visit Hours
        binding.visitHoursManana.setOnClickListener { v: View -> v.isSelected = !v.isSelected }
        binding.visitHoursMediodia.setOnClickListener { v: View -> v.isSelected = !v.isSelected }
        binding.visitHoursTarde.setOnClickListener { v: View -> v.isSelected = !v.isSelected }

        //Notifications
        binding.saveAlertCheck.setOnClickListener {
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so on older versions
            // the checkbox just toggles.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                showNotificationsPermission()
            }
        }

        // Marks the days passed in the arguments as selected. They are already in the list, so
        // only the views change here.
        for (day in selectedDays!!) {
            when (day) {
                is Days.Monday -> {
                    binding.visitLunes.isSelected = true
                }
                is Days.Tuesday -> {
                    binding.visitMartes.isSelected = true
                }
                is Days.Wednesday -> {
                    binding.visitMiercoles.isSelected = true
                }
                is Days.Thursday -> {
                    binding.visitJueves.isSelected = true
                }
                is Days.Friday -> {
                    binding.visitViernes.isSelected = true
                }
                is Days.Saturday -> {
                    binding.visitSabado.isSelected = true
                }
            }
        }

        //Send
        binding.quieroVerloButton.setOnClickListener {
            // The button is disabled before the request is enqueued so a second tap cannot send a
            // duplicate.
            if (mandatoryFieldsIntroduced()) {
                binding.quieroVerloButton.isEnabled = false
                // The checkbox state travels to VisitContactCallback as saveAlert.
                sendVisitContact(binding.saveAlertCheck.isChecked)
                hideKeyboard()
            }
        }

        binding.visitClose.setOnClickListener { dismiss() }

        // Tracking
        with(PisosApplication) {
            // Reports the screen under the current tracking class and name held by
            // PisosApplication, with "/formulario-visita" appended.
            tracker.trackScreenView(
                "$currentTrackingClassInfo/formulario-visita",
                "$currentTrackingNameInfo - formulario visita",
                "ficha",
            )
        }
    }

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialog
    }

    /**
     * When no listener is passed to the constructor, the hosting activity must implement this
     * interface, because newVisitListener casts the activity to it.
     */
    interface NewVisitListener {
        fun onSaveFavoriteClick(classifiedId: String?, isPromotion: Boolean)
    }
    //endregion

    private fun setupRatio(bottomSheetDialog: BottomSheetDialog) {
        // design_bottom_sheet is the Material container that wraps the content. If it is not
        // found, nothing is sized and buttonLayoutParams stays null.
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
        // This same params object is kept and mutated by onSlide.
        buttonLayoutParams = binding.quieroVerloLayout.layoutParams as ConstraintLayout.LayoutParams
        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_COLLAPSED

        val layoutParams = bottomSheet.layoutParams
        // The sheet is fixed at 90% of the window height, and the same value becomes
        // expandedHeight.
        val windowHeight = getBottomSheetDialogDefaultHeight()
        layoutParams.height = windowHeight
        expandedHeight = windowHeight

        // The peek height is the sheet height divided by 1.35, about 74%; for example, 1800 gives
        // 1333.
        val toHidden = (windowHeight / 1.35).toInt()
        bottomSheet.layoutParams = layoutParams
        // With skipCollapsed false the sheet stops at the peek height, and with isHideable true
        // dragging below it dismisses the sheet.
        BottomSheetBehavior.from(bottomSheet).skipCollapsed = false
        BottomSheetBehavior.from(bottomSheet).peekHeight = toHidden
        BottomSheetBehavior.from(bottomSheet).isHideable = true

        // The navigation-bar inset is added to the button height so the button sits above that
        // bar. When the sheet has no root insets yet, 0 is used.
        val insets = ViewCompat.getRootWindowInsets(bottomSheet)
        val inset = insets?.getInsets(WindowInsetsCompat.Type.navigationBars())
        val safeBottom = inset?.bottom ?: 0
        buttonHeight = binding.quieroVerloLayout.height + safeBottom
        // Subtracting the button height from the peek height puts the button's bottom on the
        // visible edge: 1333 - 200 = 1133.
        collapsedMargin = toHidden - buttonHeight

        val topMarginButton = collapsedMargin
        buttonLayoutParams?.topMargin = topMarginButton
        binding.quieroVerloLayout.layoutParams = buttonLayoutParams

        val params = binding.visitLayoutRoot.layoutParams as ConstraintLayout.LayoutParams
        // Multiplying and then dividing by buttonHeight cancels out, so this is buttonHeight minus
        // 100dp, within float rounding. For example, 300px minus 275px at density 2.75 gives 25.
        val topMarginValue = ((buttonHeight - ViewUtils.dpToPx(context, 100) ).toFloat() / buttonHeight.toFloat() * buttonHeight).toInt()
        params.bottomMargin = topMarginValue
        binding.visitLayoutRoot.layoutParams = params
    }

    private fun sendVisitContact(saveAlert: Boolean) {
        // The progress dialog is handed to VisitContactCallback together with this fragment and
        // the alert flag.
        val progressDialog =
            ProgressDialog(context, R.style.ProgressDialogStyle)

        progressDialog.setMessage(getString(R.string.loading))
        progressDialog.isIndeterminate = true
        progressDialog.show()

        // The action name gains the "_ON" suffix only on the promotion branch.
        var trackingActionName: String = "alerta_contacto_visita"

        val contactPropertyRequest = ContactPropertyRequest().apply {
            // The property branch's lambda ends in an assignment and so returns Unit, which is
            // non-null. The elvis therefore runs the promotion branch only when property is null.
            property?.let {
                comment = it.contactInfo?.message
                id = it.nonEncryptedId
                // A null contactOrigin is formatted as the text "null", giving
                // "ANDROID_null_Visita".
                origin = String.format("ANDROID_%s_Visita", contactOrigin)
            } ?: promotion?.let {
                comment = it.contactInfo.message
                id = it.nonEncryptedId
                origin = "ANDROID_detalle_promocion_Visita"
                trackingActionName += "_ON"
            }
            name = binding.visitFormNombre.text.toString()
            email = binding.visitFormEmail.text.toString()
            phone = binding.visitFormTelefono.text.toString()
            searchSimilars = false
            // This is true whenever a promotion was passed, even when the property branch supplied
            // the id.
            isPromotion = promotion != null
            // Logged-out users are sent with the user id "0".
            userId = if (PisosApplication.isLoggedIn) UserHelperCompat.getEncryptedUserID() else "0"
            deviceType = "AppAndroid"
            PisosApplication.run {
                deviceId = uuid
            }
            tokenPush = UserHelperCompat.getPushToken()
            // Days are sent as their string values, and hours as the numeric schedule codes.
            arrangeVisitDays = getVisitedDaysSelectedRequest()
            arrangeVisitSchedule = buildVisitHours()
            userOriginName = UserHelperCompat.getRegisterActivityOriginName().orEmpty()
            sessionOriginName = UserHelperCompat.getRegisterActivitySessionOriginName().orEmpty()
        }

        // The call is asynchronous; its outcome is handled entirely by VisitContactCallback. The
        // language sent is the device locale's language code, such as "es".
        PisosRetrofitBuilder.getRetrofitApiApps().create(ContactApiService::class.java)
            .arrangeVisitProperty(
                "YOUR_API_KEY",
                Locale.getDefault().language,
                contactPropertyRequest
            )
            .enqueue(VisitContactCallback(progressDialog, this, saveAlert, trackingActionName))
    }

    /**
     * Returns a Search built from the listing values. The price band is derived from
     * PisosApplication.status, keyed by the first four characters of kind plus the operation
     * group.
     */
    fun createAlert(
        kind: String,
        operationSerialized: String?,
        rooms: String?,
        price: String?,
        surface: String?,
        geoCode: String?,
        operation: String
    ): Search {
        val search = Search()
        search.saveDate = Date()
        search.registeredDevice = UserHelperCompat.getPushToken()
        // For a promotion the arguments are ignored and a clone of the app-wide search is
        // returned. The date and device set above are then discarded.
        if (promotion != null) {
            return PisosApplication.search!!.clone()
        }
        search.placeKind = kind
        search.operation = operationSerialized
        search.roomsFrom = rooms
        search.surfaceFrom = surface
        // Only the last 15 characters of geoCode are kept as the location code, and a null geoCode
        // passes a null code.
        val length = geoCode?.length ?: 0
        val location: SearchLocationWrapper = search.location
        location.setCode(geoCode?.substring(length - 15, length))

        // Operations 3, 7 and 9 share the price ranges of group "3", the rest use group "4"
        val operationGroup = when (operation) {
            "3", "7", "9" -> "3"
            else -> "4"
        }

        // A price of "Aconsultar", or a kind and group with no price table, falls through to a
        // band of 0 to 0.
        if (price != "Aconsultar") {
            val status: Status = PisosApplication.status!!
            if (status.availablePrices.containsKey(kind.substring(0, 4) + "," + operationGroup)) {
                val prices = ArrayList(PisosApplication.status!!.availablePrices[kind.substring(0, 4) + "," + operationGroup]!!)
                // Starts at 1, so prices[0] is never compared. When price falls in (prices[i],
                // prices[i+1]], the alert widens one step each way: for prices [_, 100, 200, 300,
                // 400] and price 250, i is 2, giving min 100 and max 400. A price up to prices[1]
                // gives 0 to prices[2].
                for (i in 1..prices.size - 1) {
                    // If the first step already contains the price, a two-entry table falls back
                    // to prices[1] as the maximum.
                    if (i == 1 && price!!.toInt() <= prices[1].toInt()) {
                        search.price_min = "0"
                        search.price_max = if (prices.size > 2) prices[2] else prices[1]
                    }
                    // At the last index, a price above every entry sets only the minimum; the loop
                    // leaves the maximum untouched.
                    if (i == prices.size - 1 && price!!.toInt() > prices[i].toInt()) {
                        search.price_min = prices[i - 1]
                        continue
                    }
                    // At the last index this test fails early on its first half, because a larger
                    // price has already hit continue, so prices[i + 1] is not read there.
                    if (price!!.toInt() > prices[i].toInt() && price.toInt() <= prices[i + 1].toInt()) {
                        search.price_min = if (i == 1) "0" else prices[i - 1]
                        // Near the top of the table there is no second step above, so the maximum
                        // stops at prices[i + 1].
                        search.price_max = if (i == prices.size - 2) prices[i + 1] else prices[i + 2]
                    }
                }
                return search
            }
        }
        search.price_min = "0"
        search.price_max = "0"
        return search
    }

    /**
     * Keeps the list order: days from the arguments come first, then days in the order they were
     * toggled on.
     */
    private fun getVisitedDaysSelectedRequest(): MutableList<String> {
        val daysList = arrayListOf<String>()
        for (day in selectedDays!!) {
            daysList.add(day.value)
        }
        return daysList
    }

    private fun buildVisitHours(): ArrayList<Int> {
        // Codes are always added in morning, noon, afternoon order, whatever order they were
        // clicked in.
        val hoursList = arrayListOf<Int>()

        // Schedule codes: 1 morning, 2 noon, 3 afternoon
        with(binding) {
            if (visitHoursManana.isSelected) {
                hoursList.add(1)
            }

            if (visitHoursMediodia.isSelected) {
                hoursList.add(2)
            }

            if (visitHoursTarde.isSelected) {
                hoursList.add(3)
            }
        }

        return hoursList
    }

    private fun getBottomSheetDialogDefaultHeight(): Int {
        // Integer arithmetic truncates the result; for example, 2000 gives 1800.
        return getWindowHeight() * 90 / 100
    }

    private fun getWindowHeight(): Int {
        // From API 30 the window bounds are used minus the system-bar insets, ignoring their
        // visibility. Older versions use the default display's heightPixels.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = requireActivity().windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())

            windowMetrics.bounds.height() - insets.top - insets.bottom
        } else {
            val displayMetrics = DisplayMetrics()

            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            displayMetrics.heightPixels
        }
    }

    private fun showNotificationsPermission() {
        val hasPermission = ContextCompat.checkSelfPermission(
            requireContext(),
            android.Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED

        // The request is launched only when the permission is not already granted.
        if (!hasPermission) {
            requestPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    private fun hideKeyboard() {
        // Focus is cleared from the email field, and its window token is used to hide the
        // keyboard. The token belongs to the whole window, so the keyboard closes whichever field
        // had focus.
        binding.visitFormEmail.clearFocus()
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager?
        imm?.hideSoftInputFromWindow(binding.visitFormEmail.windowToken, 0)
    }

    private fun isVisitDateSelected(): Boolean {
        with(binding) {
            // Passing requires at least one weekday and at least one time slot; either empty group
            // returns false.
            if (!visitLunes.isSelected &&
                !visitMartes.isSelected &&
                !visitMiercoles.isSelected &&
                !visitJueves.isSelected &&
                !visitViernes.isSelected &&
                !visitSabado.isSelected) {
                return false
            }

            if (!visitHoursManana.isSelected
                && !visitHoursMediodia.isSelected
                && !visitHoursTarde.isSelected) {
                return false
            }
        }

        return true
    }

    //region FORM VALIDATIONS
    private fun mandatoryFieldsIntroduced(): Boolean {
        // A missing day or slot shows a toast and stops before any field is checked.
        if (!isVisitDateSelected()) {
            PisosApplication.instance.showToast(
                Toast.LENGTH_SHORT,
                getString(R.string.visit_contact_no_date)
            )

            return false
        }

        // The && chain stops at the first failing field, so only one field shows an error per tap,
        // in the order name, phone, email.
        return validateName() && validatePhone() && validateEmail()
    }

    private fun validateName(): Boolean {
        // Each failing result puts its message on the field's input layout through
        // ValidationHelper; any other result counts as valid.
        when (FormValidator.nameValidation(binding.visitFormNombre.text.toString())) {
            ValidationResult.NAME_EMPTY -> {
                ValidationHelper.formNameEmpty(context, binding.visitFormNombreInputLayout)

                return false
            }
            ValidationResult.NAME_SHORT -> {
                ValidationHelper.formNameShort(context, binding.visitFormNombreInputLayout)

                return false
            }
            ValidationResult.NAME_DIGITS -> {
                ValidationHelper.formNameDigits(context, binding.visitFormNombreInputLayout)

                return false
            }
            else -> {}
        }

        return true
    }

    private fun validateEmail(): Boolean {
        // Email follows the same pattern as the name check: empty or wrong shows an error and
        // blocks sending.
        when (FormValidator.emailValidation(binding.visitFormEmail.text.toString())) {
            ValidationResult.EMAIL_EMPTY -> {
                ValidationHelper.formEmailEmpty(context, binding.visitFormEmailInputLayout)

                return false
            }
            ValidationResult.EMAIL_WRONG -> {
                ValidationHelper.formEmailWrong(context, binding.visitFormEmailInputLayout)

                return false
            }
            else -> {}
        }

        return true
    }

    private fun validatePhone(): Boolean {
        // Phone has three failing results (empty, short and wrong), and each one puts its own
        // error on the phone layout.
        when (FormValidator.phoneValidation(binding.visitFormTelefono.text.toString())) {
            ValidationResult.PHONE_EMPTY -> {
                ValidationHelper.formPhoneEmpty(context, binding.visitFormTelefonoInputLayout)

                return false
            }
            ValidationResult.PHONE_SHORT -> {
                ValidationHelper.formPhoneShort(context, binding.visitFormTelefonoInputLayout)

                return false
            }
            ValidationResult.PHONE_WRONG -> {
                ValidationHelper.formPhoneWrong(context, binding.visitFormTelefonoInputLayout)

                return false
            }
            else -> {}
        }

        return true
    }
    //endregion

    companion object {
        const val TAG = "NewVisitBottomSheetDialog"

        /**
         * These keys link newInstance, which writes the bundle, to onCreateView, which reads it.
         */
        const val ARG_PROPERTY = "arg_property"
        const val ARG_PROMOTION = "arg_promotion"
        const val ARG_ORIGIN = "arg_origin"
        const val ARG_VISIT_DAYS = "arg_visit_days"

        /**
         * Everything except the listener goes into the arguments bundle, so it is available again
         * when the system re-creates the sheet.
         */
        @JvmStatic
        fun newInstance(
            visitDaysSelected: ArrayList<Days>,
            property: Property?,
            promotion: Promotion?,
            contactOrigin: String,
            newVisitListener: NewVisitListener
        ) = NewVisitBottomSheetDialog(newVisitListener).apply {
            arguments = Bundle().apply {
                putString(ARG_ORIGIN, contactOrigin)
                putParcelableArrayList(ARG_VISIT_DAYS, visitDaysSelected)
                putSerializable(ARG_PROMOTION, promotion)
                putSerializable(ARG_PROPERTY, property)
            }
        }
    }
}
