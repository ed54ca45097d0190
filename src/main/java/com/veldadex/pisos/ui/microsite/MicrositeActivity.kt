/*
 * onCreate builds an Owner from the extras and hands it to the adapter, then asks the view model
 * for the microsite info. When the info arrives, it may replace the phone and map link, fills the
 * header and triggers the request for the listings. Those listings then replace the adapter's
 * rows. phone and mapUrl are shared state, read by showActions and the click handlers.
 */
package com.veldadex.pisos.ui.microsite

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.veldadex.pisos.R
import com.veldadex.pisos.data.property.toOldOwner
import com.veldadex.pisos.databinding.ActivityMicrositeBinding
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.domain.specialist.ZoneSpecialist
import com.veldadex.pisos.domain.tracking.ScreenTracker
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.activity.PisosBaseActivity
import com.veldadex.pisos.ui.detail.DetailActivity
import com.veldadex.pisos.ui.model.Owner
import com.veldadex.pisos.ui.model.Phones
import com.veldadex.pisos.ui.model.Search
import com.veldadex.pisos.ui.v5.zoneSpecialist.ZoneSpecialistResponse
import com.veldadex.pisos.ui.view.PropertyRowView

/**
 * An advertiser's microsite (details, hours, links and listings) or a zone specialist's list.
 * Opened with PisosApplication.EXTRA_OWNER / EXTRA_OWNER_NEW (an advertiser) or
 * EXTRA_SPECIALIST / EXTRA_SPECIALIST_NEW (a zone specialist).
 */
class MicrositeActivity : PisosBaseActivity(), MicrositeAdapter.OnHeaderClickListener, PropertyRowView.OnPropertyClicked {

    private val viewModel: MicrositeViewModel by lazy { MicrositeViewModelProvider(this, null, null, null) }
    private val tracker: ScreenTracker by lazy { MicrositeScreenTrackerProvider(this, null, null) }
    private lateinit var binding: ActivityMicrositeBinding
    private lateinit var adapter: MicrositeAdapter
    private lateinit var owner: Owner
    /**
     * Starts as the owner's main phone and is replaced by the info's phone when that is non-empty.
     */
    private var phone: String? = null
    /**
     * Starts as the owner's map link and is replaced by the info's location map URL when one is
     * present.
     */
    private var mapUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMicrositeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before the adapter and the listeners use the lateinit owner.
        owner = ownerOf(intent)
        phone = owner.phones?.main
        mapUrl = owner.mapUrl

        binding.toolbar.toolbarBack.setOnClickListener { finish() }
        binding.callBtnContainer.setOnClickListener { call() }
        binding.sendEmailContainer.setOnClickListener {
            startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${owner.email}")))
        }
        // Runs now with the extras' data, and again once the info may have supplied a phone.
        showActions()
        adapter = MicrositeAdapter(owner, this, this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        viewModel.onShowLoadingEvent.observe(this) {
            binding.indeterminateBar.visibility = if (it) View.VISIBLE else View.GONE
        }
        // The rows sit under the header, so the listings load once it is set.
        viewModel.onGetMicrositeInfoEvent.observe(this) { info ->
            if (!info.phone.isNullOrEmpty()) phone = info.phone
            info.location?.mapUrl?.let { mapUrl = it }
            showActions()
            adapter.setHeaderInfo(info)
            // Uses the app-wide search as a string, or a default Search when there is none; an
            // owner without an id sends an empty id.
            viewModel.getProperties((PisosApplication.search ?: Search()).toString(), owner.id.orEmpty())
        }
        viewModel.onGetMicrositeInfoError.observe(this) {
            // On failure, no listings are requested, so the list keeps what it had.
            Snackbar.make(binding.root, R.string.network_error_retry, Snackbar.LENGTH_LONG).show()
        }
        viewModel.onGetPropertiesEvent.observe(this) { properties ->
            adapter.clear()
            adapter.addItems(properties)
            // The total shown is the count received: 12 ads give 12.
            adapter.updateTotalProperties(properties.size)
        }
        // Starts the chain: the info first, then the listings from its observer.
        viewModel.getMicrositeInfo(owner.id.orEmpty())
        tracker.trackScreenView("MicrositeActivity", "microsite - ${owner.name}", "microsite")
    }

    /** The call and e-mail buttons, each shown when the advertiser has the way of contact. */
    private fun showActions() {
        binding.callBtnContainer.visibility = if (phone.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.sendEmailContainer.visibility = if (owner.email.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun call() {
        // With telephony off, a tap does nothing; otherwise the dialler opens with the number
        // without placing the call.
        if (PisosApplication.isTelephonyEnabled()) {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
        }
    }

    private fun open(url: String?) {
        // Null or empty links are ignored, so a header button without a URL does nothing.
        if (!url.isNullOrEmpty()) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Uses mapUrl as last updated from the info.
     */
    override fun onWhereWeAreClicked() = open(mapUrl)

    override fun onPropertiesCountClicked() {
        binding.recyclerView.smoothScrollToPosition(1)
    }

    override fun onRRSSClicked(url: String?) = open(url)

    override fun onWebClicked(urlWeb: String?) = open(urlWeb)

    /**
     * Opens the URL the header passes, not the stored mapUrl.
     */
    override fun onLocationMapClicked(mapUrl: String?) = open(mapUrl)

    override fun OnPropertyClicked(property: Property, number: Int) {
        // Only the property's id is passed on; the row number is not used.
        startActivity(DetailActivity.createIntent(this, property.id))
    }

    /** The advertiser or specialist the caller put in the extras, in the adapter's form. */
    private fun ownerOf(intent: Intent): Owner {
        (intent.getSerializableExtra(PisosApplication.EXTRA_OWNER) as? Owner)?.let { return it }
        (intent.getSerializableExtra(PisosApplication.EXTRA_OWNER_NEW) as? com.veldadex.pisos.domain.properties.Owner)
            ?.let { return it.toOldOwner() }
        // No owner extra matched, so the screen is a zone specialist's; isSpecialist is set even
        // when no specialist extra is present either.
        val owner = Owner()
        owner.isSpecialist = true
        (intent.getSerializableExtra(PisosApplication.EXTRA_SPECIALIST_NEW) as? ZoneSpecialist)?.let {
            owner.id = it.encryptedId
            owner.nonEncryptedId = it.nonEncryptedId
            owner.name = it.name
            owner.logo = it.logo
            owner.isONSpecialist = it.isON
        }
        (intent.getSerializableExtra(PisosApplication.EXTRA_SPECIALIST) as? ZoneSpecialistResponse)?.let {
            owner.id = it.ZoneSpecialistId
            owner.nonEncryptedId = it.ZoneSpecialistNonEncryptedId
            owner.name = it.name
            owner.logo = it.logo_url
            owner.isONSpecialist = it.isONSpecialist
            owner.email = it.email
            owner.webUrl = it.webUrl
            owner.mapUrl = it.mapUrl
            // The telephone becomes the main phone; there is no fax.
            owner.phones = Phones(it.telephone, null)
        }
        return owner
    }
}
