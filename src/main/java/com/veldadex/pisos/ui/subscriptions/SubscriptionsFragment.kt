/*
 * Shows two switches for the user's e-mail subscriptions, fills them from the repository once the
 * view is created and writes both back on save. Load and save both run in the view lifecycle
 * scope. While either is in flight, the toolbar progress shows and the save button is disabled,
 * and afterwards the views are touched only if the binding still exists. A successful save leaves
 * through the back dispatcher; any failure shows a retry toast and keeps the screen open.
 */
package com.veldadex.pisos.ui.subscriptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.veldadex.pisos.R
import com.veldadex.pisos.data.subscriptions.GetUserSubscriptionsResult
import com.veldadex.pisos.data.subscriptions.SaveUserSubscriptionsResult
import com.veldadex.pisos.data.subscriptions.SubscriptionsRepository
import com.veldadex.pisos.databinding.FragmentSubscriptionsBinding
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.fragments.BaseFragment
import com.veldadex.pisos.ui.v5.user.SaveUserSubscriptionsRequest
import com.veldadex.pisos.ui.v5.user.UserSubscription
import com.veldadex.pisos.utils.Enums
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * The logged user's e-mail subscriptions (favourites news and price drops, the ids of
 * Enums.subscriptionId): loaded on open, stored with the save button. Home opens it with
 * openFragment(Class), so it keeps the public no-arg constructor.
 */
class SubscriptionsFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; outside that window the !! in binding
     * throws.
     */
    private var _binding: FragmentSubscriptionsBinding? = null
    private val binding get() = _binding!!
    private val subscriptionsRepository: SubscriptionsRepository by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSubscriptionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the kinds the user API knows have a switch.
        listOf(
            binding.exclusivePromotions, binding.newProperties, binding.newPropertiesText,
            binding.news, binding.newsletter, binding.offers, binding.offersText
        ).forEach { it.visibility = View.GONE }
        binding.toolbar.toolbarBack.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.saveSubscriptions.setOnClickListener { save() }
        // Loading starts right away, so the switches keep their inflated state until the answer
        // arrives.
        load()
    }

    private fun load() {
        showProgress(true)
        viewLifecycleOwner.lifecycleScope.launch {
            val result = subscriptionsRepository.getUserSubscriptions()
            // The view may have been destroyed while the request was suspended; returning here
            // keeps binding from throwing.
            if (_binding == null) return@launch
            showProgress(false)
            when (result) {
                is GetUserSubscriptionsResult.Ok ->
                    result.getUserSubscriptionsResponse.subscriptions?.forEach {
                        // Entries are matched against the enum constants' names. Ids other than
                        // FAVORITES and PRICEDROP are ignored, and a null list leaves both
                        // switches as inflated.
                        when (it.id) {
                            Enums.subscriptionId.FAVORITES.name -> binding.favorites.isChecked = it.active
                            Enums.subscriptionId.PRICEDROP.name -> binding.priceDrop.isChecked = it.active
                        }
                    }
                GetUserSubscriptionsResult.Error -> PisosApplication.getInstance()
                    .showToast(Toast.LENGTH_SHORT, getString(R.string.error_send_retry))
            }
        }
    }

    private fun save() {
        // Both subscriptions are always sent with the switches' current state, whether changed or
        // not.
        val request = SaveUserSubscriptionsRequest(
            listOf(
                UserSubscription(Enums.subscriptionId.FAVORITES.name, binding.favorites.isChecked),
                UserSubscription(Enums.subscriptionId.PRICEDROP.name, binding.priceDrop.isChecked)
            )
        )
        showProgress(true)
        viewLifecycleOwner.lifecycleScope.launch {
            val result = subscriptionsRepository.saveUserSubscriptions(request)
            if (_binding == null) return@launch
            showProgress(false)
            when (result) {
                // Ok is matched as a single value; every other result, whatever it carries, ends
                // in the toast.
                SaveUserSubscriptionsResult.Ok -> requireActivity().onBackPressedDispatcher.onBackPressed()
                else -> PisosApplication.getInstance()
                    .showToast(Toast.LENGTH_SHORT, getString(R.string.error_send_retry))
            }
        }
    }

    /**
     * Showing the progress and disabling save happen together, so a second tap cannot start
     * another request while one is running.
     */
    private fun showProgress(show: Boolean) {
        binding.toolbar.toolbarProgress.visibility = if (show) View.VISIBLE else View.GONE
        binding.saveSubscriptions.isEnabled = !show
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
