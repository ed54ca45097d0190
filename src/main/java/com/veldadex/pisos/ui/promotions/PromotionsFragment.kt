/*
 * Lists new-build developments (promotions) for the global search in PisosApplication, loading
 * pages from PromotionsViewModel as the user scrolls. One loading flag gates requests: it is set
 * before each getPromotions call and cleared only by the view model's hide-shimmer event, so one
 * page is requested at a time. Each page arrives as an event, is converted with toOldPromotion and
 * appended to PromotionsAdapter; the first zone specialist of each specialist event is added to
 * the adapter. Picking a new location on the search screen clears the list and specialist and
 * reloads from the first page. Card, WhatsApp and favourite taps come back through the
 * PropertyRowView callbacks.
 */
package com.veldadex.pisos.ui.promotions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.veldadex.pisos.R
import com.veldadex.pisos.data.promotion.Promotion
import com.veldadex.pisos.data.promotion.toOldPromotion
import com.veldadex.pisos.databinding.FragmentPromotionsBinding
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.domain.specialist.ZoneSpecialist
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.activity.SearchSaveAlertActivity
import com.veldadex.pisos.ui.detail.PromotionDetailActivity
import com.veldadex.pisos.ui.fragments.BaseFragment
import com.veldadex.pisos.ui.helpers.ContactHelper
import com.veldadex.pisos.ui.search.SearchActivity
import com.veldadex.pisos.ui.view.PropertyRowView
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * New-build developments for the current search, page by page, with the zone specialist after
 * the first card; a development that is no longer active is shown greyed above the list.
 */
class PromotionsFragment : BaseFragment(), PropertyRowView.OnPromotionClicked, PropertyRowView.OnWhatsAppClicked,
    PropertyRowView.OnFavButtonClicked {

    companion object {
        const val TAG = "PromotionsFragment"
        /**
         * Argument keys written in newInstance and read back in onViewCreated.
         */
        const val ARG_FROM_DEACTIVATED_PROPERTY = "arg_from_deactivated_property"
        const val ARG_FROM_DEACTIVATED_FAVORITE = "arg_from_deactivated_favorite"
        const val ARG_INVALID_PROMOTION = "arg_invalid_promotion"

        /**
         * The two flags and the promotion tell that the user came from an ad or favourite that is
         * no longer active; the deactivated promotion is then shown above the list.
         */
        fun newInstance(
            fromDeactivatedProperty: Boolean,
            fromDeactivatedFavorite: Boolean,
            invalidPromotion: Promotion?
        ): PromotionsFragment {
            // The promotion is stored as Serializable; a null promotion is allowed and reads back
            // as null.
            val fragment = PromotionsFragment()
            fragment.arguments = Bundle().apply {
                putBoolean(ARG_FROM_DEACTIVATED_PROPERTY, fromDeactivatedProperty)
                putBoolean(ARG_FROM_DEACTIVATED_FAVORITE, fromDeactivatedFavorite)
                putSerializable(ARG_INVALID_PROMOTION, invalidPromotion)
            }
            return fragment
        }
    }

    private val viewModel: PromotionsViewModel by viewModel()
    private var _binding: FragmentPromotionsBinding? = null
    private val binding get() = _binding!!
    private lateinit var adapter: PromotionsAdapter
    /**
     * True while a page request is pending; the scroll listener asks for no further page until
     * onHideShimmerEvent clears it.
     */
    private var loading = false

    /** The location screen returns here; an OK result reloads the list for the place picked. */
    private val searchChangedLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The toolbar takes the new location's title, which may be null.
            binding.toolbar.toolbarSearch.text = PisosApplication.search?.location?.title
            // The specialist is cleared so the next specialist event for the new search can set it
            // afresh.
            adapter.zoneSpecialist = null
            adapter.clear()
            // Set before the request so scrolling during the reload does not start a second one.
            loading = true
            viewModel.getPromotions(reset = true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPromotionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // Either flag enables the deactivated header; with both false the stored promotion is
        // ignored.
        val deactivated = args.getBoolean(ARG_FROM_DEACTIVATED_PROPERTY) || args.getBoolean(ARG_FROM_DEACTIVATED_FAVORITE)
        // The cast to a nullable Promotion turns a missing argument into null rather than an
        // exception.
        val invalidPromotion = if (deactivated) args.getSerializable(ARG_INVALID_PROMOTION) as Promotion? else null

        // Falls back to the search hint when there is no search or no location title.
        binding.toolbar.toolbarSearch.text = PisosApplication.search?.location?.title ?: getString(R.string.search_suggestion_hint)
        binding.toolbar.toolbarSearch.setOnClickListener { openLocationSearch() }
        binding.toolbar.toolbarBack.setOnClickListener { requireActivity().onBackPressed() }
        binding.saveAlertButton.setOnClickListener { onSaveSearchClicked(it) }
        // Everything except the shimmer stays hidden until the first hide-shimmer event shows the
        // content.
        binding.emptyView.visibility = View.GONE
        binding.content.visibility = View.GONE
        binding.chipResults.visibility = View.GONE
        binding.shimmerLayout.startShimmer()

        // Starts empty with no specialist; this fragment handles card, WhatsApp and favourite
        // taps, and the deactivated promotion, if any, goes to the adapter.
        adapter = PromotionsAdapter(mutableListOf(), null, this, this, this, invalidPromotion)
        binding.promotionsList.layoutManager = LinearLayoutManager(requireContext())
        binding.promotionsList.adapter = adapter
        binding.promotionsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Example: with 10 items, scrolling down until position 9 is visible asks for the
                // next page once; dy > 0 ignores upward scrolls and calls with no vertical
                // movement.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // The next page loads when the last card shows.
                if (!loading && dy > 0 && layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 1) {
                    loading = true
                    viewModel.getPromotions()
                }
            }
        })

        observeViewModel()
        loading = true
        // The first page loads with reset; the flag set just before keeps the scroll listener
        // quiet meanwhile.
        viewModel.getPromotions(reset = true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun observeViewModel() {
        viewModel.onHideShimmerEvent.observe(viewLifecycleOwner) {
            // The only place in this fragment that clears loading, so every request needs this
            // event before another page can load.
            loading = false
            binding.shimmerLayout.stopShimmer()
            binding.shimmerLayout.visibility = View.GONE
            binding.content.visibility = View.VISIBLE
        }
        // Each page is appended after conversion; earlier cards stay unless the list was cleared.
        viewModel.onLoadPromotionsEvent.observe(viewLifecycleOwner) { promotions ->
            adapter.addItems(promotions.map { it.toOldPromotion() })
        }
        viewModel.onShowEmptyPromotionsView.observe(viewLifecycleOwner) {
            // The empty view shows only when nothing at all is loaded, so an empty later page
            // leaves the existing cards in view.
            if (adapter.itemCount == 0) binding.emptyView.visibility = View.VISIBLE
        }
        viewModel.onShowRecyclerView.observe(viewLifecycleOwner) {
            binding.emptyView.visibility = View.GONE
            binding.promotionsList.visibility = View.VISIBLE
        }
        // getQuantityString picks the plural form by count and formats the same count into it, so
        // 1 and 12 get different wording.
        viewModel.onShowChipEvent.observe(viewLifecycleOwner) { count ->
            binding.chipResults.text = resources.getQuantityString(R.plurals.viewResults, count, count)
            binding.chipResults.visibility = View.VISIBLE
        }
        // Only the first specialist of each event is used; its numeric id becomes text for both id
        // fields, and its id goes into encryptedId.
        viewModel.onGetZoneSpecialistsEvent.observe(viewLifecycleOwner) { specialists ->
            specialists.firstOrNull()?.let {
                adapter.addSpecialist(ZoneSpecialist(id = it.nonEncryptedId.toString(), encryptedId = it.id,
                    nonEncryptedId = it.nonEncryptedId.toString(), name = it.name, logo = it.logoUrl, isON = it.isRealEstateDeveloper))
                // Position 1 is the slot after the first card; it is redrawn only when the list is
                // long enough to have it.
                if (adapter.itemCount > 1) adapter.notifyItemChanged(1)
            }
        }
        // The message joins the promotion's url, tagged with the conversation id, to a localized
        // comment naming the owner and the contact; setPackage sends the intent to the WhatsApp
        // app only.
        viewModel.onSendPromotionWhatsAppEvent.observe(viewLifecycleOwner) { (promotion, conversationId) ->
            val text = "${promotion.url}?IdConversacion=$conversationId%20 ${getString(R.string.expanded_whatsapp_comment,
                promotion.owner?.name, ContactHelper.getContactedName(), promotion.contactInfo?.message)}"
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=${promotion.whatsAppNumber}&text=$text"))
                .setPackage("com.whatsapp"))
        }
        viewModel.onSendWhatsAppError.observe(viewLifecycleOwner) {
            Snackbar.make(binding.root, R.string.send_error, Snackbar.LENGTH_SHORT).show()
        }
        // Only the promotion's id is used to refresh its heart; the pair's second value is
        // ignored.
        viewModel.onSaveFavoriteEvent.observe(viewLifecycleOwner) { (promotion, _) ->
            adapter.updateFavouriteStatus(promotion.id)
        }
    }

    private fun onSaveSearchClicked(view: View) {
        // The activity is logged before the alert check, whichever branch follows.
        PisosApplication.userService.registrarActividad("", "alertas", "alerta_parrilla_on")
        // An existing alert shows a notice; otherwise the save screen opens.
        if (PisosApplication.userService.existAlert()) {
            Snackbar.make(view, R.string.search_already_exists, Snackbar.LENGTH_SHORT).show()
        } else {
            val intent = Intent(requireActivity(), SearchSaveAlertActivity::class.java)
            intent.putExtra("ORIGIN", "alerta_parrilla_ON")
            // Started from the activity with request code 500, so the result reaches the
            // activity's onActivityResult, not this fragment.
            requireActivity().startActivityForResult(intent, 500)
        }
    }

    private fun openLocationSearch() {
        // Passes the current search so the location screen starts from it; its result returns
        // through searchChangedLauncher.
        val intent = Intent(requireContext(), SearchActivity::class.java)
        intent.putExtra(SearchActivity.EXTRA_ORIGIN, "parrilla promotions")
        intent.putExtra(SearchActivity.EXTRA_SEARCH, PisosApplication.search)
        searchChangedLauncher.launch(intent)
    }

    /**
     * The detail can page through the developments loaded so far.
     */
    override fun OnPromotionClicked(promotion: Promotion, number: Int) {
        // Ids of the loaded developments in list order, with null ids skipped.
        val ids = ArrayList(adapter.data.orEmpty().mapNotNull { it.id })
        val intent = Intent(requireActivity(), PromotionDetailActivity::class.java)
        intent.putExtra("arg_promotion_id", promotion.id)
        intent.putStringArrayListExtra(PromotionDetailActivity.ARG_PROMOTIONS_NAVIGATION, ids)
        // coerceAtLeast(0) turns a missing id (indexOf gives -1) into the first position; for
        // example ids [a, b, c] and a tap on b give 1.
        intent.putExtra(PromotionDetailActivity.ARG_PROMOTIONS_NAVIGATION_POSITION, ids.indexOf(promotion.id).coerceAtLeast(0))
        startActivity(intent)
    }

    override fun OnWhatsAppClicked(property: Property?, promotion: Promotion?, activityOrigin: String?) {
        // Only a non-null promotion sends a lead; a null one is ignored.
        promotion?.let { viewModel.sendWhatsAppLead(it) }
    }

    /**
     * Left empty: development hearts go through onPromotionFavButtonClicked.
     */
    override fun onFavButtonClicked(property: Property?, favoriteBtn: ImageView?) {}

    override fun onPromotionFavButtonClicked(promotion: Promotion, favoriteBtn: ImageView?) {
        // The view model toggles the favourite; the row's heart is refreshed when
        // onSaveFavoriteEvent arrives.
        viewModel.toggleFavorite(promotion, favoriteBtn)
    }
}
