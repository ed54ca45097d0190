/*
 * A bottom sheet that lets the user type a name and create a favorites list, optionally then
 * passing a classified id to the view model for that new list. The text watcher enables the create
 * button only for names of 1 to 30 characters. Tapping create disables the trigger and asks the
 * view model to create the list. View model events drive the rest: a non-empty classified id leads
 * to changeFavoriteslist, whose event shows a snackbar and dismisses; otherwise the sheet
 * dismisses right away. Arguments set by newInstance are read in onCreateView, and every dismissal
 * runs the callback given to setOnDismissCallback.
 */
package com.veldadex.pisos.ui.favoriteslist

import com.veldadex.pisos.ui.home.HomeActivity
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.BottomSheetCreateFavoriteslistBinding
import com.veldadex.pisos.domain.favorites.models.FavoriteList
import com.veldadex.pisos.rx.SnackbarEventModel
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.helpers.FavoritesHelper
import com.veldadex.pisos.ui.view.font.util.TextStyle
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateFavoriteslistBottomSheetDialog : BottomSheetDialogFragment() {
    private lateinit var binding: BottomSheetCreateFavoriteslistBinding
    private val viewModel by viewModel<CreateFavoriteslistViewModel>()
    private var callback: (() -> Unit)? = null
    private var manualDismissed = false
    private var classifiedId: String? = "" //classifiedId can be null or string empty
    private var createList = false
    private var origin: String? = ""

    private fun observeViewModel() {
        viewModel.onCreateFavoriteslistEvent.observe(viewLifecycleOwner) {
            PisosApplication.fcmFavoriteList("creada", origin?:"")
            // Re-enables the trigger that the click handlers disable, so a second tap is possible
            // again.
            binding.createList.isEnabled = true
            // A null id falls to the run branch and an empty one to the else branch, so both only
            // dismiss. A non-empty id goes to changeFavoriteslist with the created result and the
            // typed name, and that event's observer dismisses later.
            classifiedId?.also { cl ->
                if (cl.isNotEmpty()){
                    viewModel.changeFavoriteslist(it, cl, binding.nameFavoriteslist.text.toString())
                } else dismiss()
            }?:run { dismiss() }
        }

        viewModel.onErrorCreateFavoriteslistEvent.observe(viewLifecycleOwner) {
            // Re-enabling on failure lets the user retry with the same name.
            binding.createList.isEnabled = true
            SnackbarEventModel.instance.showSnackbar(
                resources.getString(R.string.error_send_retry),
                R.drawable.ico_error_old,
                null,
                null,
                null,
                requireContext(),
                SnackbarEventModel.Priority.HIGH.value
            )
        }

        viewModel.onChangeFavoriteslistEvent.observe(viewLifecycleOwner) { favoriteList ->
            val context = requireContext()
            // The message names the list returned by FavoritesHelper.getLastFavoritesListUsedName,
            // while the Show action opens the favoriteList from this event.
            SnackbarEventModel.instance.showSnackbar(
                String.format(resources.getString(R.string.favorite_saved_on_favoritelist),
                FavoritesHelper.getLastFavoritesListUsedName()),
                R.drawable.ico_ok,
                null,
                resources.getString(R.string.show),
                { showFavoritesLists(context, favoriteList) },
                requireContext(),
                SnackbarEventModel.Priority.HIGH.value
            )
            dismiss()
        }

        // While loading, the button is only marked activated and the spinner shown; it stays
        // enabled.
        viewModel.displayLoadingDialogEvent.observe(viewLifecycleOwner) {
            if(it) {
                binding.createListButton.isActivated = true
                binding.progressBarCreateList.isVisible = true
            } else {
                binding.createListButton.isActivated = false
                binding.progressBarCreateList.isVisible = false

            }

        }

    }

    private fun setListeners(){
        binding.closeButton.setOnClickListener {
            manualDismissed = true
            dismiss()
        }
        // Both triggers run the same creation, and each disables createList, not createListButton.
        binding.createListButton.setOnClickListener {
            binding.createList.isEnabled = false
            createList = true
            viewModel.createFavoriteslist(binding.nameFavoriteslist.text.toString())
        }
        binding.createList.setOnClickListener {
            binding.createList.isEnabled = false
            createList = true
            viewModel.createFavoriteslist(binding.nameFavoriteslist.text.toString())
        }

        binding.okButton.setOnClickListener {
            dismiss()
        }

        // Clearing the text fires afterTextChanged, which disables the create button again.
        binding.nameFavoriteslistLayout.setEndIconOnClickListener{
            binding.nameFavoriteslist.setText("")
        }

    }


    private fun setUI() {
        binding.createListButton.isEnabled = false

        binding.nameFavoriteslistLayout.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
        binding.nameFavoriteslistLayout.boxStrokeColor =
            ContextCompat.getColor(requireContext(), R.color.secondary_600)

        binding.nameFavoriteslistLayout.setHintTextAppearance(R.style.formHintTextAppearanceMortgageForm)
        binding.nameFavoriteslistLayout.typeface = TextStyle.getCustomTypeface(TextStyle.INTER_REGULAR, context)

        binding.nameFavoriteslist.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Empty text gives false, 30 characters give true, and 31 give false and also set
                // the error below, so the error only appears past the upper bound.
                binding.createListButton.isEnabled = s!!.length in 1..30
                if(s.length > 30){
                    binding.nameFavoriteslistLayout.error = resources.getString(R.string.max_length_create_list)
                } else {
                    binding.nameFavoriteslistLayout.error = null
                }
            }

        })


    }

    /**
     * An Activity context starts HomeActivity directly. Any other context needs
     * FLAG_ACTIVITY_NEW_TASK to start an activity. With a null context the safe calls skip the
     * start, so nothing opens.
     */
    internal fun showFavoritesLists(context: Context?, favoriteList: FavoriteList) {
        val intent = Intent(context, HomeActivity::class.java)
        intent.putExtra("redirect_my_favorites_list", true)
        intent.putExtra("my_favorites_of_list", favoriteList)
        if (context is Activity) {
            context.startActivity(intent)
        } else {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context?.applicationContext?.startActivity(intent)
        }
    }

    fun setOnDismissCallback(callback: () -> Unit) {
        this.callback = callback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetCreateFavoriteslistBinding
            .inflate(inflater, container, false)
        // When newInstance got a null id the key was never put, so this reads null.
        classifiedId = arguments?.getString(ARG_CLASSIFIED_ID)
        origin = arguments?.getString(ARG_ORIGIN)
        PisosApplication.fcmStartCreateFavoriteList(origin?:"")
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUI()
        setListeners()
        observeViewModel()
    }

    /**
     * Runs after every dismissal path: close, ok, and both of the dismisses that follow creation.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback?.invoke()
    }

    companion object {
        const val TAG = "CreateFavoriteslistBottomSheetDialog"
        private const val ARG_CLASSIFIED_ID = "arg_classified"
        const val ARG_ORIGIN = "arg_origin"

        @JvmStatic
        fun newInstance(classifiedId: String?, origin: String): CreateFavoriteslistBottomSheetDialog {
            val fragment = CreateFavoriteslistBottomSheetDialog()
            val args = Bundle()
            // A null id is left out of the bundle, not stored as null.
            classifiedId?.also {
                args.putSerializable(ARG_CLASSIFIED_ID, it)
            }
            args.putSerializable(ARG_ORIGIN, origin)
            fragment.arguments = args
            return fragment
        }
    }
}
