/*
 * Shows the user's saved search alerts in a list and handles deleting, editing, syncing and
 * opening them. The view binding exists only between onCreateView and onDestroyView, and alerts
 * are read from PisosApplication.userService. Deletions, instant-status toggles and syncs go to
 * AlertsViewModel, whose LiveData events refresh the list, the subtitle and the snackbars. Tapping
 * a row looks up the search's first selected location in the background, then opens HomeActivity
 * with that search. The host context must implement OpenFragmentFromHomeInterface, which opens the
 * home and login screens.
 */
package com.veldadex.pisos.ui.alerts

import com.veldadex.pisos.ui.home.HomeActivity
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.FragmentAlertBinding
import com.veldadex.pisos.domain.tracking.ScreenTracker
import com.veldadex.pisos.ui.OpenFragmentFromHomeInterface
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.fragments.BaseFragment
import com.veldadex.pisos.ui.model.Search
import com.veldadex.pisos.ui.model.SearchLocation
import com.veldadex.pisos.ui.model.SearchLocationWrapper
import org.koin.android.ext.android.inject

class AlertsFragment : BaseFragment() {

    private val viewModel by inject<AlertsViewModel>()
    private val tracker by inject<ScreenTracker>()

    var adapter: AlertAdapter? = null
    /**
     * Reassigned after a deletion or a successful sync, so the adapter and subtitle follow the
     * user service's current list.
     */
    var alerts: ArrayList<Search>? = null
    private var mCallback: OpenFragmentFromHomeInterface? = null

    private var _binding: FragmentAlertBinding? = null
    /**
     * Valid only while the view exists; the !! throws if it is read before onCreateView or after
     * onDestroyView.
     */
    private val binding: FragmentAlertBinding
        get() {
            return _binding!!
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface fails here at attach time, with a message
        // naming the context, rather than later on a click.
        mCallback = try {
            context as OpenFragmentFromHomeInterface
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement OpenFragmentFromHomeInterface")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAlertBinding.inflate(inflater, container, false)
        val root: View = binding.root
        setupToolbar()
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from AlertUpdateActivity or login; the result
        // arrives through onAlertsSynced.
        viewModel.syncAlerts()
    }

    private fun getPlaceLocation() {
        object : AsyncTask<Void?, Void?, SearchLocation?>() {
            override fun doInBackground(vararg params: Void?): SearchLocation? {
                var searchLocation: SearchLocation? = null
                try {
                    // Only the code of the first selected location is used. Any exception leaves
                    // the result null, and onPostExecute then does nothing.
                    searchLocation = PisosApplication.locationService!!.getLocation(viewModel.search?.location?.selectedLocations?.get(0)?.Code)
                } catch (e: Exception) {
                    // swallow
                }
                return searchLocation
            }

            override fun onPostExecute(location: SearchLocation?) {
                // We have got the location. Locate the listing.
                if (location != null) {
                    viewModel.search?.location = SearchLocationWrapper(location)
                    viewModel.search?.order = "28x2"

                    // The search goes to HomeActivity through the static PisosApplication.search
                    // field; the intent itself carries only the two boolean flags.
                    PisosApplication.search = viewModel.search
                    val intent = Intent(context, HomeActivity::class.java)
                    intent.putExtra("redirect_search", true)
                    intent.putExtra("more_results", true)
                    startActivity(intent)
                }
            }
        }.execute()
    }

    private fun observeViewModel() {
        viewModel.onAlertDeletedEvent.observe(viewLifecycleOwner) {
            Snackbar.make(
                binding.alertsListview,
                getString(R.string.alert_deleted),
                Snackbar.LENGTH_SHORT
            ).show()
            // The list is read again from the user service instead of having the row removed
            // locally.
            alerts = PisosApplication.userService?.joinedAlerts()
            setSubtitle()
            alerts?.let { adapter?.updateAlerts(it) }
        }
        viewModel.onAlertUpdateEvent.observe(viewLifecycleOwner) {
            Snackbar.make(binding.alertsListview, resources.getString(R.string.saved_changes), Snackbar.LENGTH_SHORT).show()
        }
        // A failed update rebinds the rows, so each switch shows its alert's stored state again.
        viewModel.onAlertUpdateError.observe(viewLifecycleOwner) {
            adapter?.notifyDataSetChanged()
        }
        viewModel.onAlertsSynced.observe(viewLifecycleOwner) {
            // The progress indicator is hidden whether or not the sync succeeded, and logged-out
            // users get the sync button back.
            binding.toolbar.toolbarProgress.visibility = View.GONE
            if (!PisosApplication.isLoggedIn) {
                binding.toolbar.toolbarSync.visibility = View.VISIBLE
            }
            if (it) {
                // The list is refreshed only on success and only when an activity is attached and
                // the adapter has been built.
                if (activity != null && adapter != null) {
                    alerts = PisosApplication.userService.joinedAlerts()
                    alerts?.let { adapter?.updateAlerts(it) }
                    setSubtitle()
                }
            }
        }
    }

    private fun onDeleteAlert(selected: BooleanArray, alertId: Search) {
        // The alert must have an Id; the !! throws otherwise.
        val finalId = alertId.Id!!

        // Build the alert dialog for allowing delete.
        val builder = MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogStyle)

        // Determine alert delete layout based on whether the id combines
        // a mobile and an email alert id or not.
        if (finalId.contains("|")) {
            // Despite the names, position 0 is the remove-mobile option and position 1 is the
            // remove-email option, matching selected[0] and selected[1].
            val cancel: CharSequence = resources.getString(R.string.removeMobileAlert)
            val ok: CharSequence = resources.getString(R.string.removeEmailAlert)
            val items =
                arrayOf(
                    cancel,
                    ok
                )
            // Each toggle is written into the caller's selected array, which the positive button
            // reads later.
            builder.setMultiChoiceItems(items, selected) { _, which, isChecked ->
                selected[which] = isChecked
            }
            builder.setTitle(R.string.alert_multi_delete_confirm_title)
        } else {
            builder.setMessage(R.string.alert_delete_confirm)
            builder.setTitle(R.string.alert_delete_confirm_title)
        }
        builder.setPositiveButton(
            R.string.accept
        ) { _, _ ->
            if (!finalId.contains("|")) {
                viewModel.deleteAlert(finalId)
            } else {
                // A combined id has the form "contact|mobile". For "12|34" with both boxes
                // checked, 34 is deleted first, then 12.
                if (selected[0]) {
                    val mobileId =
                        finalId.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()[1]
                    viewModel.deleteAlert(mobileId)
                }
                if (selected[1]) {
                    val contactId =
                        finalId.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()[0]
                    viewModel.deleteAlert(contactId)
                }
            }
        }
        builder.setNegativeButton(R.string.cancel) { dialog, _ -> dialog.cancel() }
        val alert = builder.show()
        // The button is tinted only on API 23 and above, where the theme-aware getColor overload
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val b = alert.getButton(AlertDialog.BUTTON_POSITIVE)
            b?.setBackgroundColor(resources.getColor(R.color.indomio_red, null))
        }
    }

    private fun onSearchClicked() {
        mCallback?.openHomeFragment()
    }

    private fun onSyncPressed() {
        if (!PisosApplication.isLoggedIn) {
            mCallback!!.openLoginFragment()
            // Records this fragment as the one to show after login, which the login screen just
            // opened can then return to.
            PisosApplication.setAfterLoginFragment(AlertsFragment::class.java)
        }
    }

    private fun onToolbarBackPressed() {
        parentFragmentManager.popBackStack()
    }

    /**
     * Leaves the title unchanged when alerts is null. Otherwise the count picks the plural form,
     * so 3 alerts uses the plural form for 3, with 3 filled in.
     */
    private fun setSubtitle() {
        val toolbarTitle = binding.toolbar.toolbarTitle
        alerts?.let {
            toolbarTitle.text = resources.getQuantityString(
                R.plurals.alerts_subtitle,
                alerts?.size ?: 0,
                alerts?.size ?: 0
            )
        }
    }

    private fun setupToolbar() {
        if (!PisosApplication.isLoggedIn) {
            binding.toolbar.toolbarSync.visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are registered before the list is loaded and bound, and they are tied to the
        // view's lifecycle.
        observeViewModel()

        // The adapter below needs a non-null list; the !! throws if the user service is missing or
        // returns null.
        alerts = PisosApplication.userService?.joinedAlerts()
        setSubtitle()
        // The callbacks open the edit screen, show the delete dialog, and send
        // instant-notification changes to the view model, whose error event rebinds the rows.
        adapter = AlertAdapter(
            alerts!!, requireActivity(), R.id.title,
            { alertItem ->
                PisosApplication.fcmLogEvent("modificar_busqueda")
                val updateIntent = AlertUpdateActivity.createIntent(requireActivity(), alertItem)
                activity?.startActivity(updateIntent)
            },
            { selected, alertId ->
                onDeleteAlert(selected, alertId)
            },
            { request ->
                viewModel.updateInstantStatus(request)
            })
        binding.alertsListview.adapter = adapter
        binding.alertsListview.emptyView = binding.emptyView
        binding.alertsListview.onItemClickListener =
            (AdapterView.OnItemClickListener { _, _, position, _ ->
                viewModel.search = alerts!![position]
                getPlaceLocation()
            })
        binding.toolbar.toolbarSync.setOnClickListener { onSyncPressed() }
        binding.toolbar.toolbarBack.setOnClickListener { onToolbarBackPressed() }
        binding.search.setOnClickListener { onSearchClicked() }
        // Tracked each time the view is created, not on each resume.
        tracker.trackScreenView("area-privada/mis-busquedas", "Área personal - Mis búsquedas", "areapersonal")
    }

    companion object {
        /**
         * Takes no arguments; all state comes from the application and the view model.
         */
        fun newInstance(): AlertsFragment {
            return AlertsFragment()
        }
    }
}
