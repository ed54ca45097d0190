/*
 * Shows the notifications tab of home. On every resume it reloads the list from AlertsRepository,
 * using the encrypted user id (or an empty string), the device uuid and the locale's language. The
 * shimmer is shown only while the list is still empty. Tapping a notification marks it viewed
 * through NotificationsRepository if it was unread, then picks the screen to open by notification
 * type. Alert-based types are looked up in PisosApplication.alerts, and nothing opens when the
 * alert is not found.
 */
package com.veldadex.pisos.ui.notifications

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.veldadex.pisos.databinding.FragmentNotificationsBinding
import com.veldadex.pisos.domain.alerts.AlertsRepository
import com.veldadex.pisos.domain.alerts.GetNotificationsRequestV1
import com.veldadex.pisos.domain.alerts.GetNotificationsResultV1
import com.veldadex.pisos.domain.notifications.NotificationV1
import com.veldadex.pisos.domain.notifications.NotificationsRepository
import com.veldadex.pisos.domain.notifications.UpdateNotificationStatusRequest
import com.veldadex.pisos.ui.OpenFragmentFromHomeInterface
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.PisosApplication.NotificationStatus
import com.veldadex.pisos.ui.PisosApplication.NotificationType
import com.veldadex.pisos.ui.alerts.AlertPropertiesActivity
import com.veldadex.pisos.ui.detail.DetailActivity
import com.veldadex.pisos.ui.fragments.BaseFragment
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import com.veldadex.pisos.ui.highlightedAlerts.HighlightedAlertActivity
import com.veldadex.pisos.ui.inactiveProperty.InactivePropertyActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import java.util.Locale

/**
 * Home's notifications tab: the alerts, price drops and recommendations sent to the user or the
 * device. Opening one marks it viewed and shows what it tells of.
 */
class NotificationsFragment : BaseFragment(), NotificationsAdapter.NotificationClickListener {

    private val alertsRepository by inject<AlertsRepository>()
    private val notificationsRepository by inject<NotificationsRepository>()

    private var adapter: NotificationsAdapter? = null
    private var mCallback: OpenFragmentFromHomeInterface? = null

    private var _binding: FragmentNotificationsBinding? = null
    private val binding: FragmentNotificationsBinding
        get() {
            // Throws outside the view's lifetime.
            return _binding!!
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null when the host does not implement the interface; the search button then does
        // nothing.
        mCallback = context as? OpenFragmentFromHomeInterface
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNotificationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts empty; loadNotifications fills the list on resume.
        adapter = NotificationsAdapter(requireContext(), emptyList(), this)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.search.setOnClickListener { mCallback?.openHomeFragment() }
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every resume, so a notification opened meanwhile shows as read.
        loadNotifications()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun loadNotifications() {
        // A list that already has items is reloaded without flashing the shimmer.
        if (adapter?.itemCount == 0) showShimmer()
        // Runs in the view's scope, so the work is cancelled when the view is destroyed and the
        // binding access after the request cannot outlive the view.
        viewLifecycleOwner.lifecycleScope.launch {
            val result = alertsRepository.getNotificationsV1(
                GetNotificationsRequestV1(
                    UserHelperCompat.getEncryptedUserID() ?: "",
                    PisosApplication.uuid,
                    Locale.getDefault().language
                )
            )
            // The shimmer is hidden whatever the result.
            hideShimmer()
            // A failed request and an empty response both show the empty state; any earlier items
            // stay in the adapter, just hidden.
            if (result is GetNotificationsResultV1.Ok && result.getNotificationsResponse.isNotEmpty()) {
                adapter?.updateNotifications(result.getNotificationsResponse)
                binding.empty.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
            } else {
                binding.empty.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
            }
        }
    }

    private fun showShimmer() {
        binding.shimmerLayout.startShimmer()
        binding.shimmerLayout.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
    }

    private fun hideShimmer() {
        binding.shimmerLayout.stopShimmer()
        binding.shimmerLayout.visibility = View.GONE
    }

    override fun onNotificationClick(notification: NotificationV1) {
        // A missing id becomes empty, which skips the status update below.
        val notificationId = notification.notificationId ?: ""
        // Only an unread notification is marked; the status is sent along so the alert results
        // don't mark it again.
        var statusId = notification.statusId ?: NotificationStatus.UNDEFINED.type
        if (notificationId.isNotEmpty() && !notification.wasRead) {
            statusId = NotificationStatus.VIEWED.type
            // Launched in the fragment's scope rather than the view's, so the update is not tied
            // to the view.
            lifecycleScope.launch {
                notificationsRepository.updateStatusNotification(
                    UpdateNotificationStatusRequest(notificationId, statusId)
                )
            }
        }
        // Resolves to null when the alert map is null or lacks the alertId, and then nothing is
        // opened.
        val intent: Intent? = when (notification.type) {
            // A price drop opens the ad's detail, tagged with this tab as its origin.
            NotificationType.PRICE_DROP.id ->
                DetailActivity.createIntent(requireContext(), notification.adId)
                    .putExtra(DetailActivity.EXTRA_ORIGIN_ACTIVITY, ORIGIN)
            NotificationType.DEACTIVATED_FAVORITE.id ->
                Intent(requireContext(), InactivePropertyActivity::class.java)
            // An alert's listings, or a highlighted alert's, as their pushes open them.
            NotificationType.RECOMMENDED.id -> PisosApplication.alerts?.get(notification.alertId)?.let {
                HighlightedAlertActivity.createIntent(requireContext(), ORIGIN, it, notification.sendId, notificationId)
            }
            else -> PisosApplication.alerts?.get(notification.alertId)?.let {
                // Receives VIEWED when the notification was unread and had an id, and its stored
                // status otherwise, together with its type as a string.
                AlertPropertiesActivity.createIntent(requireContext(), ORIGIN, it, notification.sendId, notificationId, statusId, notification.type.toString())
            }
        }
        intent?.let { startActivity(it) }
    }

    companion object {
        /**
         * Passed as the origin to the detail, highlighted alert and alert screens.
         */
        private const val ORIGIN = "notificaciones"

        @JvmStatic
        fun newInstance(): NotificationsFragment {
            return NotificationsFragment()
        }
    }
}
