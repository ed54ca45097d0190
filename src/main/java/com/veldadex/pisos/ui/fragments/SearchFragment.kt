/*
 * Shows the paged property results for the search held in PisosApplication, with list and map
 * views, sort and filter tabs, and overlays for email validation, login prompts and contacting a
 * saved favorite. onResume calls updateFilters, which compares the search's string form, its
 * radius, the order flag and the adapter contents with the last load; when any differs it clears
 * the InfinityAdapter and calls loadNextPage. loadNextPage may fetch a zone specialist before
 * downloadNextPage requests one page of PAGE_SIZE rows, and scrolling asks for further pages the
 * same way. Each loaded page is merged into the status singleton by encrypted id, and
 * openDetailActivity reads that list as the ids for detail paging. When no rows come back, the
 * ListView is hidden and a RecyclerView with RelatedResultsAdapter is shown instead; launches for
 * a deactivated property or favorite first rebuild the search from that property's detail.
 */
package com.veldadex.pisos.ui.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.AbsListView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.b_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnItemClick

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.material.chip.Chip
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.c_2
import com.squareup.picasso.t
import com.veldadex.pisos.R
import com.veldadex.pisos.data.PisosRetrofitBuilder
import com.veldadex.pisos.domain.home.BasicFavorite
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.activity.FiltersActivity
import com.veldadex.pisos.ui.activity.HomeSearchActivity
import com.veldadex.pisos.ui.activity.PostFavoriteAlertActivity
import com.veldadex.pisos.ui.activity.SearchSaveAlertActivity
import com.veldadex.pisos.ui.adapter.EndlessListAdapter
import com.veldadex.pisos.ui.detail.DetailActivity
import com.veldadex.pisos.ui.disconnected.DisconnectedActivity
import com.veldadex.pisos.ui.helpers.LastSearchesHelpers
import com.veldadex.pisos.ui.helpers.LoginHelper
import com.veldadex.pisos.ui.helpers.PreferenceHelper
import com.veldadex.pisos.ui.home.HomeActivity
import com.veldadex.pisos.ui.model.Characteristic
import com.veldadex.pisos.ui.model.SearchLocation
import com.veldadex.pisos.ui.v5.cercalia.CercaliaApiService
import com.veldadex.pisos.ui.v5.cercalia.GeoLocationResponse
import com.veldadex.pisos.ui.v5.openingRegistryControl.OpeningRegistryApiService
import com.veldadex.pisos.ui.v5.properties.GetPropertiesResponse
import com.veldadex.pisos.ui.v5.properties.PropertiesApiService
import com.veldadex.pisos.ui.v5.properties.Property
import com.veldadex.pisos.ui.v5.zoneSpecialist.ZoneSpecialistApiService
import com.veldadex.pisos.ui.v5.zoneSpecialist.ZoneSpecialistResponse
import com.veldadex.pisos.ui.view.PropertyRowView
import com.veldadex.pisos.ui.view.font.FontTextView
import com.veldadex.pisos.utils.Utils

import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.Random
import java.util.concurrent.TimeUnit

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Show results of Search
 */
class SearchFragment : BaseFragment(), AbsListView.OnScrollListener, DialogInterface.OnClickListener {

    /**
     * Built in onCreateView from the fragment's context; the Google button of the login prompt
     * uses its sign-in intent, whose result returns under RC_SIGN_IN.
     */
    var mGoogleSignInClient: GoogleSignInClient? = null

    private var animate: TranslateAnimation? = null
    /**
     * Holds the map child fragment; it is visible only while the map view is selected and the
     * ListView is hidden.
     */
    @JvmField
    @BindView(R.id.search_content)
    var mContentView: ViewGroup? = null
    /**
     * Radius snapshot taken at construction and again just before FiltersActivity opens;
     * isRadiusUpdated compares the current radius against it to force a reload.
     */
    private var mPreviousRadius: String? = null
    @JvmField
    @BindView(R.id.listView)
    var mListView: ListView? = null
    /**
     * True while the result list is shown and false while the map is shown; the map tab toggles it
     * and applyFilters and onActivityResult read it to refresh the map.
     */
    private var mIsListViewType = true
    /**
     * String form of the search at the last full reload; updateFilters compares against it and
     * downloadZoneSpecialist sends it as the query.
     */
    private var currentSearch = ""
    private var adapter: InfinityAdapter? = null
    /**
     * Highest list position counted for page-view tracking in InfinityAdapter; updateFilters
     * resets it to 0 on every call.
     */
    private var last_viewed_row = 0
    /**
     * Read from the "redirect" argument; when true, onViewCreated opens the map in free-hand draw
     * mode straight away.
     */
    private var mRedirectToMapFreeHandDraw = false
    @JvmField
    @BindView(R.id.search_tabs)
    var mSearchTabLayout: ViewGroup? = null
    @JvmField
    @BindView(R.id.chip_results)
    var mResultsChip: Chip? = null

    @JvmField
    @BindView(R.id.related_results_recycler_view)
    var relatedResultsRecyclerView: RecyclerView? = null

    @JvmField
    @BindView(R.id.emailValidation)
    var emailValidation: ConstraintLayout? = null
    /**
     * Total result count reported by the server, used to bound paging; 0 also means not known yet,
     * so downloadNextPage still requests a page in that case.
     */
    private var mResultCount = 0

    @JvmField
    @BindView(R.id.loginStimulate)
    var loginStimulate: ConstraintLayout? = null
    @JvmField
    @BindView(R.id.loginStimulateBackground)
    var loginStimulateBackground: View? = null

    @JvmField
    @BindView(R.id.shimmerLayout)
    var shimmerFrameLayout: ShimmerFrameLayout? = null
    @JvmField
    @BindView(R.id.content)
    var content: View? = null

    @JvmField
    @BindView(R.id.favoriteContact)
    var favoriteContact: ConstraintLayout? = null
    @JvmField
    @BindView(R.id.favoriteContactTitle)
    var favoriteContactTitle: FontTextView? = null
    @JvmField
    @BindView(R.id.favoriteContactPhoto)
    var favoriteContactPhoto: ImageView? = null
    @JvmField
    @BindView(R.id.loginStimulateGoogleButton)
    var loginStimulateGoogleButton: LinearLayout? = null

    /**
     * When true, the search bar shows the location's getName() rather than its title.
     */
    private var mFromAlerts: Boolean = false
    private var headerDeactivatedProperty: ViewGroup? = null

    private var deactivatedProperty: Boolean = false
    private var deactivatedFavorite: Boolean = false
    /**
     * Property passed in the arguments; RelatedResultsAdapter's disabled header binds it when the
     * launch was for a deactivated property or favorite.
     */
    private var invalidProperty: Property? = null
    private var invalidPropertyId: String? = null

    private var propertiesApiService: PropertiesApiService? = null
    private lateinit var openingRegistryApiService: OpeningRegistryApiService
    private var relatedResultsAdapter: RelatedResultsAdapter? = null
    /**
     * Set by the sort dialog only when a different order is picked; updateFilters reloads once for
     * it and clears it.
     */
    private var isOrderChanged = false

    @JvmField
    @BindView(R.id.favoriteContactClose)
    var favoriteContactClose: ImageView? = null

    /**
     * Open-house count from the latest page response; InfinityAdapter uses it to pick which rows
     * show the open-house and zone-specialist banners.
     */
    private var numberOpenHouse = 0
    /**
     * Notification sending id from the arguments; when not empty, the opening of a
     * deactivated-favorite notification is reported with it.
     */
    private var sendingId: String? = null
    /**
     * Latest page request, kept so GetDetail can cancel it before reloading for a rebuilt search.
     */
    private var propertiesCall: Call<GetPropertiesResponse>? = null

    /**
     * Analytics categories for the login prompt; showLoginStimulate fills all three for the
     * context it was opened from, and the close, email and Google handlers send them.
     */
    private var stimulateLoginCategoryCloseEvent: String = ""
    private var stimulateLoginCategoryEmailEvent: String = ""
    private var stimulateLoginCategoryGoogleEvent: String = ""

    protected var colindances: ArrayList<SearchLocation>? = null

    /**
     * Needs PisosApplication.getSearch() to be non-null when the fragment is constructed, or the
     * non-null assertion throws.
     */
    init {
        mPreviousRadius = PisosApplication.getSearch()!!.radio
    }

    companion object {
        val TAG: String = SearchFragment::class.java.simpleName
        /**
         * Rows per page; page numbers and the page-view tracking in InfinityAdapter both divide
         * list positions by it.
         */
        const val PAGE_SIZE = 30
        const val FILTER_TAB_BY_MOST_RECENT = 1
        const val ORIGIN_MORE_RESULTS = "moreResults"
        private const val EVENT_CATEGORY = "parrilla"
        // Request code for Google Login
        private const val RC_SIGN_IN = 0
        /**
         * Index of the selected sort entry in SortPickerFragment's item list. It lives in the
         * companion, so every instance shares it; 4 is the distance entry, which only the
         * five-item list offered with orderByDistance has.
         */
        var mOrderSelected: Int = 0

        /**
         * Sent when a loaded search ends with an empty adapter.
         */
        fun sendEmptyGridEvent() {
            PisosApplication.trackEvent("carga-parrilla", "sinresultados", "sinresultados", 1L)
        }

        /**
         * Packs every launch option under the keys that onCreateView reads back; the property goes
         * in as Serializable.
         */
        private fun searchFragment(tabPosition: Int, origin: String?, redirect: Boolean, fromAlerts: Boolean, deactivatedProperty: Boolean, deactivatedFavorite: Boolean, invalidProperty: Property?, invalidPropertyId: String?, sendingId : String?): SearchFragment {
            val searchFragment = SearchFragment()
            val args = Bundle()
            args.putInt("tab_position", tabPosition)
            args.putString("origin", origin)
            args.putBoolean("redirect", redirect)
            args.putBoolean("fromAlerts", fromAlerts)
            args.putBoolean("deactivated_property", deactivatedProperty)
            args.putBoolean("deactivated_favorite", deactivatedFavorite)
            args.putString("invalid_property_id", invalidPropertyId)
            args.putSerializable("invalid_property", invalidProperty)
            args.putString("sending_id", sendingId)
            searchFragment.arguments = args
            return searchFragment
        }

        /**
         * Shorter overload for deactivated properties: deactivatedFavorite is fixed to false and
         * sendingId to an empty string.
         */
        fun newInstance(tabPosition: Int, origin: String, redirect: Boolean, fromAlerts: Boolean, deactivatedProperty: Boolean, invalidProperty: Property, invalidPropertyId: String): SearchFragment {
            return searchFragment(tabPosition, origin, redirect, fromAlerts, deactivatedProperty, false, invalidProperty, invalidPropertyId, "")
        }

        fun newInstance(tabPosition: Int, origin: String?, redirect: Boolean, fromAlerts: Boolean, deactivatedProperty: Boolean, deactivatedFavorite: Boolean, invalidProperty: Property?, invalidPropertyId: String?, sendingId: String?): SearchFragment {
            return searchFragment(tabPosition, origin, redirect, fromAlerts, deactivatedProperty, deactivatedFavorite, invalidProperty, invalidPropertyId, sendingId)
        }
    }

    private var zoneSpecialistApiService: ZoneSpecialistApiService? = null
    var zoneSpecialistResponse: ZoneSpecialistResponse? = null

    /**
     * Adapter for the related results shown when a search is empty. Position 0 is always a header
     * and data rows sit one place later, so getItemCount is the list size plus one and an empty
     * list still shows the header.
     */
    inner class RelatedResultsAdapter(private val mDataset: ArrayList<Property>) : RecyclerView.g_2<RecyclerView.b0>() {

        private var TYPE_HEADER_EMPTY = 0;
        private val TYPE_HEADER_DISABLED = 1;
        private val TYPE_ITEM = 2;

        /**
         * Builds the holder for the type chosen by getItemViewType; any other type value throws.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.b0 {

            return if (viewType == TYPE_ITEM) {
                // Rows are created with the RELATED_PROPERTIES origin and then switched to
                // NO_RESULTS before use.
                val vh = ViewHolder(PropertyRowView(parent.context, PisosApplication.originActivity.RELATED_PROPERTIES))
                vh.propertyRowView.setActivityOrigin(PisosApplication.originActivity.NO_RESULTS)
                vh
            } else if (viewType == TYPE_HEADER_EMPTY) {
                // The zero-results view is tracked each time its header holder is created.
                PisosApplication.trackView(lifecycleActivity!!, "ceroresultados")
                return VHHeaderEmpty(LayoutInflater.from(lifecycleActivity).inflate(R.layout.scroll_search_empty_related_places_header, parent, false))
            } else if (viewType == TYPE_HEADER_DISABLED) {
                return VHHeader(LayoutInflater.from(lifecycleActivity).inflate(R.layout.search_deactivated_property, parent, false))
            } else throw RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }

        inner class ViewHolder(var propertyRowView: PropertyRowView) : RecyclerView.b0(propertyRowView)
        inner class VHHeaderEmpty(view: View) : RecyclerView.b0(view)
        override fun onBindViewHolder(holder: RecyclerView.b0, position: Int) {
            /**
             * The header shows the deactivated property when the launch was for one, and otherwise
             * the empty-search header whose saveSearch button opens the alert modal with origin
             * "alerta_cero-resultados".
             */
            if (isPositionHeader(position) && (deactivatedProperty || deactivatedFavorite)) {
                val vh = (holder as VHHeader).bind(invalidProperty)
            } else if (isPositionHeader(position)) {
                val vh = holder as VHHeaderEmpty
                vh.itemView.findViewById<View>(R.id.saveSearch).setOnClickListener { v -> OpenSearchSaveModal("alerta_cero-resultados") }

            } else {
                // Undo the header offset: adapter position 3 reads mDataset[2] and the row is
                // bound with index 2.
                val property = mDataset[position - 1]
                val vh = holder as ViewHolder
                PropertyRowView(vh.propertyRowView, property, position - 1)
            }
        }

        inner class VHHeader(itemView: View) : RecyclerView.b0(itemView) {
            var title: TextView
            var price: TextView
            var priceSufix: TextView
            var description: TextView

            init {
                title = itemView.findViewById(R.id.title)
                price = itemView.findViewById(R.id.price)
                priceSufix = itemView.findViewById(R.id.price_suffix)
                description = itemView.findViewById(R.id.description)
            }

            /**
             * Needs a non-null property. A "Deactivated" state gets the deactivated title,
             * "Moderated_Fraudulent" gets the fraud title and any other state, null included, gets
             * the deleted title; price, suffix and description come from the property.
             */
            fun bind(property: Property?) {

                if (property!!.state != null && property.state == "Deactivated") {
                    title.setText(getString(R.string.no_results_deactivated))
                } else if (property.state != null && property.state == "Moderated_Fraudulent") {
                    title.setText(getString(R.string.no_results_fraud))
                } else {
                    title.setText(getString(R.string.no_results_deleted))
                }
                price.setText(property.getPriceLiteral())
                priceSufix.setText(property.getPriceSuffix())
                description.setText(property.title)
            }
        }

        /**
         * Only position 0 is a header; it is the disabled-property header when either deactivated
         * flag is set and the empty header otherwise, and every later position is an item.
         */
        override fun getItemViewType(position: Int): Int {
            return if (isPositionHeader(position) && (deactivatedProperty || deactivatedFavorite)) TYPE_HEADER_DISABLED else {
                if (isPositionHeader(position)) TYPE_HEADER_EMPTY
                else TYPE_ITEM
            }
        }

        private fun isPositionHeader(position: Int): Boolean {
            return position == 0
        }

        override fun getItemCount(): Int {
            return mDataset.size + 1
        }

        /**
         * Encrypted ids in dataset order, so the index passed with a click matches a place in this
         * list.
         */
        val ids: List<String>
            get() {
                val ids = ArrayList<String>()
                for (j in mDataset.indices) {
                    ids.add(mDataset[j].getEncryptedId())
                }
                return ids
            }

        /**
         * Binds a recycled row to its property and index; a click opens DetailActivity with every
         * related id and that index and marks the intent as coming from a direct link.
         */
        private fun PropertyRowView(view: PropertyRowView, property: Property, position: Int) {
            view.setProperty(property, position)
            view.setOnPropertyClickedListener { property, position ->
                val data = DetailActivity
                        .createIntent(lifecycleActivity, property.encrypted_id, false, true, ArrayList(relatedResultsAdapter!!.ids), position)
                data.putExtra("access_from_direct_link", true)
                lifecycleActivity!!.startActivity(data)
            }
        }
    }

    @JvmField
    @BindView(R.id.toolbar_search)
    var mSearchView: TextView? = null

    @JvmField
    @BindView(R.id.toolbar_save)
    var mToolbarSave: View? = null

    @JvmField
    @BindView(R.id.search_tabs_order)
    var mTabOrder: Button? = null
    @JvmField
    @BindView(R.id.search_tabs_map)
    var mTabMap: Button? = null
    @JvmField
    @BindView(R.id.search_tabs_filter_text)
    var mTabFilter: TextView? = null

    private var dialog: ProgressDialog? = null

    /**
     * Inflates and binds the views, reads the launch arguments, creates the API services and the
     * list adapter, and starts any special flows before results load in onResume.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_search_filter_tabs_top, container, false)
        ButterKnife.bind(this, view)

        // Reading the arguments here rather than in the constructor means every flag is set before
        // the first updateFilters call in onResume.
        if (arguments != null) {
            mRedirectToMapFreeHandDraw = arguments!!.getBoolean("redirect")
            mFromAlerts = arguments!!.getBoolean("fromAlerts")
            deactivatedProperty = arguments!!.getBoolean("deactivated_property")
            deactivatedFavorite = arguments!!.getBoolean("deactivated_favorite")
            invalidProperty = arguments!!.getSerializable("invalid_property") as Property?
            invalidPropertyId = arguments!!.getString("invalid_property_id")
            sendingId = arguments!!.getString("sending_id")
        }

        // A search ordered by distance preselects entry 4 of the sort dialog.
        if (PisosApplication.getSearch()!!.orderByDistance) {
            mOrderSelected = 4
        }

        propertiesApiService = PisosRetrofitBuilder.getRetrofitApiApps().create(PropertiesApiService::class.java)
        zoneSpecialistApiService = PisosRetrofitBuilder.getRetrofitApiApps().create(ZoneSpecialistApiService::class.java)
        openingRegistryApiService = PisosRetrofitBuilder.getRetrofitApiApps().create(OpeningRegistryApiService::class.java)

        // The adapter must exist before onStart and onResume, which read it and fill it.
        adapter = InfinityAdapter(lifecycleActivity, mListView!!)

        // For a deactivated property or favorite, GetDetail rebuilds the search from that property
        // and reloads, and the matching analytics event is logged.
        if (deactivatedProperty || deactivatedFavorite) {

            GetDetail(invalidPropertyId, deactivatedFavorite)

            if (deactivatedProperty) {
                PisosApplication.fcmLogEvent("AND_ficha_no_disponible", "", "", "", "", "")
            } else if (deactivatedFavorite) {
                PisosApplication.fcmLogEvent("AND_favorito_desactivado", "", "", "", "", "")

                // Register that the favorite notification was opened
                if (Utils.isNotEmpty(sendingId)) {
                    // Only reports that the notification was opened; both the response and a
                    // failure are ignored.
                    openingRegistryApiService.openingFavoriteNotification(2, sendingId).enqueue(object : Callback<Any> {
                        override fun onResponse(call: Call<Any>, response: Response<Any>) {}

                        override fun onFailure(call: Call<Any>, t: Throwable) {}
                    })
                }
            }
        }

        // The email-validation banner is shown to logged-in users with an unvalidated email while
        // the preference still allows it; the preference is updated when the banner is shown, and
        // the results chip is pushed down by 100 px to clear it.
        if (PisosApplication.isLoggedIn() && !PisosApplication.isValidatedEmail() && PreferenceHelper.getValidationEmailVisibility()) {
            PreferenceHelper.setValidationEmailVisibility()
            emailValidation!!.visibility = View.VISIBLE
            mResultsChip!!.setPadding(0, 100, 0, 0)
        }

        showFavoriteContact()

        mListView!!.setOnScrollListener(this)
        // Clears the shared result list so ids from an earlier search do not end up in this
        // fragment's detail paging.
        PisosApplication.getStatus()!!.Result.Clear()

        //Display shimmer
        shimmerFrameLayout!!.startShimmer()

        //Configure Google Login
        val context = this.context!!
        // Needs a non-null context; the non-null assertion throws otherwise.
        mGoogleSignInClient = LoginHelper.Utils.getGoogleSignInClient(context)

        return view
    }

    /**
     * Applies the free-hand map redirect, sets the search bar text and hides the email banner
     * after a delay.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (mRedirectToMapFreeHandDraw) {
            showMapFragment(true, false)
        }

        if (mFromAlerts) {
            // The search bar shows getName() when opened from alerts, otherwise the location
            // title, or the hint when there is no location or its title is empty;
            // searchNearbyLocation repeats the same rule.
            mSearchView!!.text = PisosApplication.getSearch()!!.location.getName()
        } else {
            if (PisosApplication.getSearch()!!.location != null && !TextUtils.isEmpty(PisosApplication.getSearch()!!.location.title)) {
                mSearchView!!.text = PisosApplication.getSearch()!!.location.title
            } else {
                mSearchView!!.text = getString(R.string.search_suggestion_hint)
            }
        }

        // The search bar opens HomeSearchActivity; onActivityResult reacts to the
        // "redirect_search" extra in the returned data, not to request code 23.
        mSearchView!!.setOnClickListener {
            val intent = Intent(lifecycleActivity, HomeSearchActivity::class.java)
            intent.putExtra("redirect_search", true)
            intent.putExtra("com.veldadex.pisos.origin", "parrilla")
            startActivityForResult(intent, 23)
        }

        // The email-validation banner hides itself 35 seconds after the view is created.
        Handler().postDelayed({
            hideEmailValidationWarning()
        }, 35000)
    }

    override fun onStart() {
        super.onStart()
        // Merges the rows the adapter already holds back into the status singleton, so
        // openDetailActivity's id list covers rows loaded before the fragment was stopped.
        if (adapter != null) updateStatusSingleton(adapter!!.getData())
    }

    /**
     * Every resume runs updateFilters, which reloads only when the search, radius, order or
     * adapter contents call for it.
     */
    override fun onResume() {
        super.onResume()
        updateFilters()
    }

    override fun onStop() {
        hideKeyboard()
        super.onStop()
    }

    private fun hideKeyboard() {
        // Uses the search bar's window token, so the search bar view must still exist.
        val imm = lifecycleActivity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mSearchView!!.windowToken, 0)
    }

    /**
     * Called after a new sort order: clears tab selection and shared results, then lets
     * updateFilters reload.
     */
    fun applyOrder() {
        resetSearchTabsStatus()
        PisosApplication.getStatus()!!.Result.Clear()
        updateFilters()
    }

    @OnItemClick(R.id.listView)
    fun openDetailActivity(position: Int) {
        // The ids come from the status singleton in its stored order, while index is the adapter
        // position (position counts the list's headers too). The two must stay aligned for detail
        // paging.
        val index = position - mListView!!.headerViewsCount
        // When openDetailActivity is called from a row click, InfinityAdapter adds
        // headerViewsCount first, so with one header a tap on row 5 arrives as 6 and is turned
        // back into 5 here.
        val property = adapter!!.getItem(index) as Property
        val ids = ArrayList<String>()
        val properties = PisosApplication.getStatus()?.Result?.Properties
        if (properties != null) {
            for (item in properties)
                ids.add(item.encrypted_id)
        }
        val data = DetailActivity
                .createIntent(lifecycleActivity, property.encrypted_id, true, true, ids, index)
        data.putExtra("origin", "search")
        startActivity(data)
    }

    /**
     * Called when an order is selected in the sort dialog
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        // which is the index of the picked entry in the dialog; isOrderChanged is true only when
        // it differs from the previous index, so picking the current order does not force a
        // reload.
        dialog.dismiss()
        isOrderChanged = mOrderSelected != which
        mOrderSelected = which
        // The status is updated before PlaceSorts turns the index into the order key stored on the
        // search.
        PisosApplication.getInstance().updateStatus()
        PisosApplication.getSearch()!!.order = PisosApplication.getStatus()!!.PlaceSorts.getKeyByIndex(which)
        applyOrder()
    }

    /**
     * Reloads the list for new filters; when the map is showing, the existing map fragment is also
     * told that the filters changed.
     */
    fun applyFilters() {
        PisosApplication.getStatus()!!.Result.Clear()
        updateFilters()
        resetSearchTabsStatus()
        if (!mIsListViewType) {
            showMapFragment(filtersChanged = true)
        }
    }

    /**
     * Clears the selected state of all three tabs and hides the keyboard; the sort dialog also
     * calls it when it is dismissed.
     */
    private fun resetSearchTabsStatus() {
        mTabFilter!!.isSelected = false
        mTabOrder!!.isSelected = false
        mTabMap!!.isSelected = false
        hideKeyboard()
    }

    /**
     * Counts active filters for the filter tab label: each of min price, max price, rooms,
     * bathrooms and surface counts one when it is not "0", and each characteristic whose filterId
     * is true in the search's filter map counts one more.
     */
    private fun numberOfFiltersApplied(): Int {
        var number = 0

        if (!PisosApplication.getSearch()!!.price_min.equals("0"))
            number++

        if (!PisosApplication.getSearch()!!.price_max.equals("0"))
            number++

        if (!PisosApplication.getSearch()!!.roomsFrom.equals("0"))
            number++

        if (!PisosApplication.getSearch()!!.bathroomsFrom.equals("0"))
            number++

        if (!PisosApplication.getSearch()!!.surfaceFrom.equals("0"))
            number++

        val operation_temp = when (PisosApplication.getSearch()!!.operation) {
            "1000" -> "4"
            "0001" -> "3"
            "0110" -> "3"
            "0111" -> "3"
            else -> "4"
        }
        // The key is placeKind, the mapped operation and "0" joined by commas; for operation
        // "0001" it ends in ",3,0". If no characteristics exist for that key, only the numeric
        // fields are counted.
        val placeKindOperation = PisosApplication.getSearch()!!.placeKind + "," + operation_temp + ",0"
        val items =  ArrayList<Characteristic>()
        val filters = PisosApplication.getStatus()!!.availableCharacteristics.get(placeKindOperation)
        if (filters != null) {
            for (item in filters)
                items.add(item)
        }
        items.forEach { item ->
            if (PisosApplication.getSearch()!!.filter[item.filterId] == true) {
                number++
            }
        }

        return number
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}

    /**
     * Does nothing once the last visible row reaches the total. Otherwise, when the first visible
     * row is 2 and the user is not logged in, the login prompt may open, and the adapter decides
     * whether the next page is needed.
     */
    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        if (firstVisibleItem + visibleItemCount < mResultCount) {

            if (firstVisibleItem == 2 && !PisosApplication.isLoggedIn() && PreferenceHelper.getStimulateLoginVisibility()) {
                showLoginStimulate(false)
            }

            adapter?.let {
                if (it.shouldRequestNextPage(firstVisibleItem, visibleItemCount, totalItemCount, mResultCount)) {
                    loadNextPage()
                }
            }
        }
    }

    /**
     * session is a day count: 1 or less uses the "yesterday" text, and larger values are formatted
     * into the saved text, so 4 days becomes that string with 4.
     */
    fun setFavoriteContactTitle(session: Long) {
        if(session <= 1) {
            favoriteContactTitle!!.text = resources.getString(R.string.stimulate_contact_favorite_saved_yesterday)
        } else {
            val contactFavoriteSaved = resources.getString(R.string.stimulate_contact_favorite_saved)
            val initialTitle =  java.lang.String.format(contactFavoriteSaved, session)
            favoriteContactTitle!!.text = initialTitle
        }
    }

    /**
     * Endless list adapter for search results; it uses R.layout.loading_item as its loading row
     * and builds each result row as a PropertyRowView.
     */
    inner class InfinityAdapter(activity: Activity?, listView: AbsListView) : EndlessListAdapter<Property>(activity, listView, R.layout.loading_item) {

        init {
            mInflater = LayoutInflater.from(listView.context)
        }

        override fun doGetView(position: Int, convertView: View?, parent: ViewGroup): View? {
            return propertyRowView(convertView, position)
        }

        /**
         * Reuses the recycled view only when it is a PropertyRowView; any other view, or none,
         * gets a new row with the LISTING origin.
         */
        private fun propertyRowView(convertView: View?, position: Int): View? {
            var view: PropertyRowView
            if (convertView == null) {
                view = PropertyRowView(lifecycleActivity, PisosApplication.originActivity.LISTING)
            } else {
                try {
                    view = convertView as PropertyRowView
                } catch (e: ClassCastException) {
                    view = PropertyRowView(lifecycleActivity, PisosApplication.originActivity.LISTING)
                }

            }
            view.setProperty(getItem(position) as Property, position)
            // Adds headerViewsCount because openDetailActivity subtracts it again.
            view.setOnPropertyClickedListener { property, position -> openDetailActivity(position + mListView!!.headerViewsCount) }
            // Changing the open-house filter from a row updates the shared search and reruns
            // updateFilters, which reloads because the search string changed.
            view.setOnOpenHouseListener { value ->
                PisosApplication.getSearch()!!.setOpenHouseFilter(value)
                updateFilters()
            }

            // Favoriting while logged out can open the post-favorite login prompt once its
            // preference allows it and PostFavoriteAlertActivity.showModal() returns false.
            view.setOnFavoriteClicked {
                if (!PisosApplication.isLoggedIn() && PreferenceHelper.getStimulateLoginPostFavoriteVisibility() && !PostFavoriteAlertActivity.showModal()) {
                    showLoginStimulate(true)
                }
            }

            // Banner placement: with open houses the open-house banner goes on row 0 and the
            // zone-specialist slot on row 2, and without them the slot is on row 1. For example,
            // numberOpenHouse 3 puts banners on rows 0 and 2, and numberOpenHouse 0 uses only row
            // 1.
            if (position == 0 && numberOpenHouse > 0) {
                view.showOpenHouse(true, numberOpenHouse)
                view.findViewById<View>(R.id.card_view).isClickable = true
                view.findViewById<View>(R.id.card_view).setOnClickListener { openDetailActivity(position + mListView!!.headerViewsCount) }
                view.showZoneSpecialist(false, null)
            } else if ((numberOpenHouse == 0 && position == 1) || (numberOpenHouse > 0 && position == 2)) {
                // The specialist banner appears only when the search's isON flag is false and its
                // order is "0x0".
                if (!PisosApplication.getSearch()!!.isON && PisosApplication.getSearch()!!.order == "0x0") {
                    view.showZoneSpecialist(true, zoneSpecialistResponse)
                }
                view.findViewById<View>(R.id.card_view).isClickable = true
                view.findViewById<View>(R.id.card_view).setOnClickListener { openDetailActivity(position + mListView!!.headerViewsCount) }
                view.showOpenHouse(false, numberOpenHouse)
            } else {
                view.findViewById<View>(R.id.card_view).setOnClickListener(null)
                view.findViewById<View>(R.id.card_view).isClickable = false
                view.showZoneSpecialist(false, null)
                view.showOpenHouse(false, 0)
            }

            // Tracks one page view per PAGE_SIZE rows as they first appear. Reaching position 30
            // sends a view ending in "/1" and sets last_viewed_row to 31, so showing row 30 again
            // sends nothing; position 0 is tracked while last_viewed_row is 0.
            if (position > last_viewed_row || last_viewed_row == 0) {
                last_viewed_row = position
                if (position % PAGE_SIZE == 0) {
                    // The view name is "parrilla", then "/" and the place kind name, "-" and the
                    // operation name, and "/" and the province name, each only when known; spaces
                    // become underscores, commas are removed and the result is lowercased before
                    // "/" and the page index are added.
                    var eventView = "parrilla"
                    if (PisosApplication.getSearch()!!.placeKindName != null) {
                        eventView += "/" + PisosApplication.getSearch()!!.placeKindName
                    }
                    if (PisosApplication.getSearch()!!.operationName != null) {
                        eventView += "-" + PisosApplication.getSearch()!!.operationName
                    }
                    if (PisosApplication.getSearch()!!.location != null) {
                        val provinceId = PisosApplication.getSearch()!!.location.getProvinceId()
                        val provinceName = PisosApplication.getStatus()!!.Provinces[provinceId]
                        if (provinceName != null)
                            eventView += "/" + provinceName
                    }
                    eventView = eventView.replace(" ", "_").replace(",", "")
                    eventView = eventView.toLowerCase()
                    eventView += "/" + Integer.toString(position / PAGE_SIZE)
                    PisosApplication.trackView(lifecycleActivity!!, eventView)
                    last_viewed_row = last_viewed_row + 1
                }
            }

            return view
        }

        override fun getViewTypeCount(): Int {
            return 5
        }

        /**
         * Highlighted properties use view type 1 and all other rows use 0, so the list recycles
         * the two kinds separately.
         */
        override fun getItemViewType(position: Int): Int {
            val item = getItem(position) as Property?
            if (item != null && item.isHighlighted) {
                return 1
            }
            return 0
        }
    }

    /**
     * Writes mResultCount into NumFound, then appends each property whose encrypted id is not
     * already stored. Existing order is kept and duplicates are skipped, so loading the same page
     * twice adds nothing; the check compares every pair, so it grows with both list sizes.
     */
    private fun updateStatusSingleton(properties: ArrayList<Property>) {
        PisosApplication.getStatus()!!.Result.NumFound = Integer.toString(mResultCount)
        // Add the properties that are not yet stored in the status singleton
        if (PisosApplication.getStatus() != null && PisosApplication.getStatus()!!.Result.Properties == null) {
            PisosApplication.getStatus()!!.Result.Properties = ArrayList()
        }
        for (i in properties.indices) {
            var propertyFound = false
            for (j in PisosApplication.getStatus()!!.Result.Properties.indices) {
                if (PisosApplication.getStatus()!!.Result.Properties[j].encrypted_id == properties[i].encrypted_id) {
                    propertyFound = true
                    break
                }
            }
            if (!propertyFound) {
                PisosApplication.getStatus()!!.Result.Properties.add(properties[i])
            }
        }
    }

    /**
     * Entry point for reloading: it refreshes the filter tab label and reloads from page one only
     * when something changed, otherwise it just shows the list again.
     */
    fun updateFilters() {
        // When the search's isON flag is set, R.id.content_frame, a new PromotionsFragment and TAG
        // are passed through the activity's fragment manager and no results load here.
        if (PisosApplication.getSearch()!!.isON) {
            lifecycleActivity!!.supportFragmentManager
                    .i()
                    .q(R.id.content_frame, PromotionsFragment.newInstance(), TAG)
                    .i()
            return
        }

        if (adapter != null) adapter!!.notifyDataSetChanged()
        else adapter = InfinityAdapter(lifecycleActivity, mListView!!)

        // With 3 active filters the tab reads the filter label followed by " (3)"; with none it
        // shows the bare label.
        val numberOfFiltersApplied = numberOfFiltersApplied()
        if (numberOfFiltersApplied > 0)
            mTabFilter!!.text = context!!.resources.getString(R.string.search_tabs_filter) + " (" + numberOfFiltersApplied + ")"
        else
            mTabFilter!!.text = context!!.resources.getString(R.string.search_tabs_filter)

        // Reloads when the search string differs from currentSearch, the radius moved, the adapter
        // is empty or the sort changed. The adapter is cleared before loadNextPage so the next
        // request starts at offset 0, and the search is saved as the last search.
        if (PisosApplication.getSearch().toString() != currentSearch || isRadiusUpdated() || (adapter != null && !adapter!!.hasItems()) || isOrderChanged) {
            isOrderChanged = false
            currentSearch = PisosApplication.getSearch().toString()
            adapter!!.clear()
            adapter!!.notifyDataSetChanged()
            loadNextPage()
            PisosApplication.saveLastSearch()
            last_viewed_row = 0
        } else {
            // Nothing changed, so the existing rows are shown again with the "mapa" origin, and
            // related results load if the adapter is empty.
            showGallery("mapa")
            last_viewed_row = 0
        }
    }

    private fun hideEmailValidationWarning() {
        emailValidation!!.visibility = View.GONE
    }

    @OnClick(R.id.backButton)
    fun onBackButtonClicked() {
        lifecycleActivity!!.onBackPressed()
    }

    @OnClick(R.id.emailValidation)
    fun onEmailValidationClicked(view: View) {
        // Assumes the host activity is a HomeActivity; the cast throws for any other activity.
        val mainActivity = lifecycleActivity as AppCompatActivity?
        if (mainActivity != null) (mainActivity as HomeActivity).openProfileFragment()
    }

    /**
     * Sorting applies to the list, so the map is closed first when it is showing, then the sort
     * dialog opens.
     */
    @OnClick(R.id.search_tabs_order)
    fun onOrderTabPressed() {
        resetSearchTabsStatus()
        if (!mIsListViewType) {
            listViewTypeSelected()
        }
        orderTypeSelected()
    }

    /**
     * Toggles between list and map; the order tab is hidden while the map is showing and shown
     * again when the list returns.
     */
    @OnClick(R.id.search_tabs_map)
    fun onMapTabPressed() {
        resetSearchTabsStatus()
        if (!mIsListViewType) {
            listViewTypeSelected()
            enableOrderTab()
        } else {
            mapViewSelected()
            disableOrderTab()
        }
    }

    @OnClick(R.id.search_tabs_filter)
    fun onFilterTabPressed() {
        filterTypeSelected()
        PisosApplication.trackEvent("parrilla", "boton-filtros", "", 0L)
    }

    private fun orderTypeSelected() {
        mTabOrder!!.isSelected = true
        mListView!!.visibility = View.VISIBLE
        mContentView!!.visibility = View.GONE
        showOrderView()
    }

    private fun listViewTypeSelected() {
        mIsListViewType = true
        mTabMap!!.text = resources.getString(R.string.search_tabs_mapa)
        mListView!!.visibility = View.VISIBLE
        mContentView!!.visibility = View.GONE
        removeMapFragment()

    }

    private fun mapViewSelected() {
        mIsListViewType = false
        mTabMap!!.text = resources.getString(R.string.search_tabs_list)
        mListView!!.visibility = View.GONE
        mContentView!!.visibility = View.VISIBLE
        showMapFragment()
    }

    private fun filterTypeSelected() {
        mTabFilter!!.isSelected = true
        showFilterFragment()
    }

    private fun disableOrderTab() {
        mTabOrder!!.visibility = View.GONE
    }

    private fun enableOrderTab() {
        mTabOrder!!.visibility = View.VISIBLE
    }

    /**
     * Setting this fragment as target lets the dialog send the picked index to onClick and reset
     * the tabs when it is dismissed.
     */
    private fun showOrderView() {
        val sortPicker = SortPickerFragment.newInstance(PisosApplication.getSearch()!!.orderByDistance)
        sortPicker.setTargetFragment(this, 0)
        sortPicker.show(fragmentManager!!, "sortPicker")
    }

    /**
     * If a MapFragment is registered under MapFragment.TAG, it is used and told about changed
     * filters when filtersChanged is true; otherwise a new MapFragment is created when GMS is
     * available, or a HuaweiMapFragment when only HMS is, and nothing is created when neither is.
     */
    private fun showMapFragment(freeHandDraw: Boolean = false, filtersChanged: Boolean = false) {
        val childFragmentManager = childFragmentManager
        val mapFragment = childFragmentManager.Y(MapFragment.TAG) as MapFragment?
        if (mapFragment != null) {
            childFragmentManager.i().g(mapFragment).i()

            if (filtersChanged) {
                mapFragment.filtersUpdated()
            }

        } else if (PisosApplication.isGmsAvailable()) {
            childFragmentManager.i().q(R.id.search_content, MapFragment.newInstance(freeHandDraw), MapFragment.TAG).i()
        } else if (PisosApplication.isHmsAvailable()) {
            childFragmentManager.i().q(R.id.search_content, HuaweiMapFragment.newInstance(freeHandDraw), HuaweiMapFragment.TAG).i()
        }
    }

    /**
     * Looks only for a fragment under MapFragment.TAG; when none is found, nothing changes.
     */
    private fun removeMapFragment() {
        val childFragmentManager = childFragmentManager
        val mapFragment = childFragmentManager.Y(MapFragment.TAG) as MapFragment?
        if (mapFragment != null) {
            childFragmentManager.i().l(mapFragment).i()
        }
    }

    /**
     * Used when a new location is picked; onActivityResult calls it and then shows the map again
     * after a short delay.
     */
    private fun deleteMapFragment() {
        val childFragmentManager = childFragmentManager
        val mapFragment = childFragmentManager.Y(MapFragment.TAG) as MapFragment?
        if (mapFragment != null) {
            childFragmentManager.i().o(mapFragment).i()
        }
    }

    /**
     * Saves the radius before filters open so isRadiusUpdated can see a change on return. The
     * activity starts FiltersActivity, so its result goes to the activity rather than to this
     * fragment's onActivityResult.
     */
    private fun showFilterFragment() {
        removeMapFragment()
        mPreviousRadius = PisosApplication.getSearch()!!.radio
        val intent = Intent(lifecycleActivity, FiltersActivity::class.java)
        intent.putExtra("is_list_view_type", mIsListViewType)
        lifecycleActivity!!.startActivityForResult (intent, 1500)
    }

    /**
     * Takes the total from the status singleton when one is stored, then loads either the zone
     * specialist and then a page, or only a page; offline it opens DisconnectedActivity instead.
     */
    private fun loadNextPage() {
        if (PisosApplication.getStatus()!!.Result!!.NumFound != null) {
            mResultCount = Integer.parseInt(PisosApplication.getStatus()!!.Result!!.NumFound)
        }
        if (Utils.isOnline(context)) {
            // Page 1 means fewer than PAGE_SIZE rows loaded: 0 rows gives page 1 and 30 gives page
            // 2. The specialist is fetched only for page 1 when placeKind lacks "F010-", the order
            // is "0x0" and distance order is off.
            if ((adapter?.getCount()!! / PAGE_SIZE + 1) == 1 && !PisosApplication.getSearch()!!.placeKind.contains("F010-") && PisosApplication.getSearch()!!.order == "0x0" && !PisosApplication.getSearch()!!.orderByDistance) {
                downloadZoneSpecialist()
            } else {
                downloadNextPage()
            }
        } else {
            val intent = Intent(lifecycleActivity, DisconnectedActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }
    }

    /**
     * Whether the specialist call succeeds or fails, the page download continues, provided the
     * fragment is still added; the returned specialist id is stored and sent with the next
     * specialist request.
     */
    private fun downloadZoneSpecialist() {
        // Download the specialist information.
        try {
            zoneSpecialistApiService!!.getZoneSpecialist(currentSearch, LastSearchesHelpers.getLastZoneSpecialistID(), Locale.getDefault().language).enqueue(object : Callback<ZoneSpecialistResponse> {
                override fun onResponse(call: Call<ZoneSpecialistResponse>, response: Response<ZoneSpecialistResponse>) {
                    if (response.isSuccessful && isAdded) {
                        try {
                            LastSearchesHelpers.setLastZoneSpecialistID(response.body()!!.ZoneSpecialistId)
                            zoneSpecialistResponse = response.body()
                        } catch (e: Exception) {
                        }

                    }
                    if (isAdded) {
                        downloadNextPage()
                    }
                }

                override fun onFailure(call: Call<ZoneSpecialistResponse>, t: Throwable) {
                    if (isAdded) {
                        downloadNextPage()
                    }
                }
            })
        } catch (e: Exception) {
        }

    }

    /**
     * Requests the next page while fewer rows are loaded than the total, or while the total is
     * still 0. The isLoadingData flag prevents a second request while one is running, and page is
     * offset / PAGE_SIZE + 1, so 60 loaded rows request page 3.
     */
    private fun downloadNextPage() {
        val offset = adapter!!.count
        if (offset < mResultCount || mResultCount == 0) {
            if (!adapter!!.isLoadingData) {
                val offset = adapter!!.count
                adapter!!.setIsLoadingData(true, true)
                val page = offset / PAGE_SIZE + 1

                // The request uses a clone, so widening the price cap below never changes the
                // shared search.
                val search = PisosApplication.getSearch()!!.clone()

                var price_max = 0

                // A max price that fails to parse stays 0, and the cap is then sent unchanged.
                try {
                    price_max = Integer.parseInt(PisosApplication.getSearch()!!.price_max)
                } catch (e: Exception) {
                }

                // The upper price is widened: with operation "1000" by 10%, so 200000 becomes
                // 220000; with any other operation by 5%, so 200000 becomes 210000. The user's
                // value is kept in price_max_original.
                if (price_max > 0) {
                    search.price_max_original = search.price_max

                    val currentPriceMax = Integer.parseInt(PisosApplication.getSearch()!!.price_max.replace(".", ""))

                    search.price_max = (if (search.operation == "1000") (currentPriceMax * 1.1).toInt() else (currentPriceMax * 1.05).toInt()).toString()
                }

                val callApi: Call<GetPropertiesResponse>

                // Distance order sends the search's coordinates and its radius as an integer;
                // otherwise coordinates are empty strings and the radius is 0.
                if (PisosApplication.getSearch()!!.orderByDistance == true) {
                    callApi = propertiesApiService!!.getPropertiesList(2, "YOUR_API_KEY",
                            search.toString(),
                            page,
                            Locale.getDefault().language,
                            Utils.transformDoubleToQueryString(PisosApplication.getSearch()!!.latitude),
                            Utils.transformDoubleToQueryString(PisosApplication.getSearch()!!.longitude),
                            Integer.parseInt(PisosApplication.getSearch()!!.radio))
                } else {
                    callApi = propertiesApiService!!.getPropertiesList(2, "YOUR_API_KEY",
                            search.toString(),
                            page,
                            Locale.getDefault().language,
                            "",
                            "",
                            0)
                }

                // Kept so GetDetail can cancel this request; a cancelled call returns early in
                // onFailure.
                propertiesCall = callApi
                callApi.enqueue(object : Callback<GetPropertiesResponse> {
                    override fun onResponse(call: Call<GetPropertiesResponse>, response: Response<GetPropertiesResponse>) {
                        // Ignores responses that arrive after the fragment is detached, since the
                        // code below needs its views and resources.
                        if (!isAdded) {
                            return
                        }

                        hideShimmer()

                        // Any unsuccessful HTTP status sends the user to DisconnectedActivity,
                        // which is also used for the offline case.
                        if (!response.isSuccessful) {
                            val intent = Intent(lifecycleActivity, DisconnectedActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            startActivity(intent)
                            return
                        }

                        val properties = ArrayList<Property>(response.body()!!.getProperties())
                        mResultCount = response.body()!!.total
                        numberOpenHouse = response.body()!!.getNumberOpenHouse()

                        // Compose the list of items
                        if (properties.size == 0 && offset == 0) {
                            adapter!!.clear()
                            adapter!!.notifyDataSetChanged()
                        } else {
                            // Specialist properties not yet in the status singleton are flagged,
                            // given the agency logo and inserted at the front. Each goes to index
                            // 0, so specialist properties A and B end up as B, A before the page
                            // rows; on later pages they are already stored and are skipped, so
                            // they appear only once.
                            if (zoneSpecialistResponse != null && zoneSpecialistResponse!!.properties != null && PisosApplication.getSearch()!!.order == "0x0") {
                                val properties_size = zoneSpecialistResponse!!.properties.size - 1
                                for (i in 0..properties_size) {
                                    var propertyFound = false
                                    val statusProperties = PisosApplication.getStatus()!!.Result.Properties
                                    if (statusProperties != null) {
                                        for (j in statusProperties.indices) {
                                            if (zoneSpecialistResponse!!.properties[i].encrypted_id == statusProperties[j].encrypted_id) {
                                                propertyFound = true
                                                break
                                            }
                                        }
                                    }
                                    if (!propertyFound) {
                                        zoneSpecialistResponse!!.properties[i].setSpecialist(true)
                                        zoneSpecialistResponse!!.properties[i].setAgencyPicture(zoneSpecialistResponse!!.logo_url)
                                        properties.add(0, zoneSpecialistResponse!!.properties[i])
                                    }
                                }
                            }
                            adapter!!.addAll(properties.toList())
                            showGallery("galeria")
                        }

                        // Update the PisosApplication singleton and notify to adapter
                        updateStatusSingleton(properties)
                        adapter!!.setIsLoadingData(false, true)

                        // An empty adapter after loading switches to related results and sends the
                        // empty-grid event; otherwise the tab bar is shown.
                        if (adapter!!.isEmpty) {
                            download_related_results()
                            sendEmptyGridEvent()
                        } else {
                            mSearchTabLayout!!.visibility = View.VISIBLE
                        }

                        mResultsChip!!.chipBackgroundColor =
                                ColorStateList.valueOf(resources.getColor(R.color.background_results_ship))
                        mResultsChip!!.setTextSize(12f)
                        if (Build.VERSION.SDK_INT >= 21) {
                            mResultsChip!!.setElevation(4f)
                        }
                        // The count chip uses separate strings for 0 and 1; larger counts are
                        // grouped with dots, so 12345 reads "12.345".
                        if (mResultCount == 0) {
                            mResultsChip!!.text = getString(R.string.search_number_result_empty)
                        } else if (mResultCount == 1) {
                            mResultsChip!!.text = getString(R.string.search_number_result)
                        } else {
                            val numResults = DecimalFormat("#,###,###").format(mResultCount).replace(",", ".")
                            mResultsChip!!.text = getString(R.string.search_number_results, numResults)
                        }

                        mResultsChip!!.visibility = View.VISIBLE

                        val handler = Handler()

                        // The chip hides itself 3 seconds after each page loads.
                        handler.postDelayed({
                            mResultsChip!!.visibility = View.GONE
                        }, 3000)
                    }

                    override fun onFailure(call: Call<GetPropertiesResponse>, t: Throwable) {
                        // Cancelled calls, such as the one GetDetail cancels, and calls finishing
                        // after detach are ignored.
                        if (!isAdded || call.isCanceled) {
                            return
                        }

                        hideShimmer()
                        c_2.a().c(t)
                        val intent = Intent(lifecycleActivity, DisconnectedActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        startActivity(intent)
                    }
                })
            }
        }
    }


    /**
     * Sends the view event with the given origin and puts the result list back on screen. The
     * adapter is set only when a different one is attached, so the list keeps its position; an
     * empty adapter loads related results.
     */
    fun showGallery(origin: String?) {
        PisosApplication.trackEvent("parrilla", "vista", origin!!, 0L)

        if (mListView!!.adapter !== adapter) {
            mListView!!.adapter = adapter
        }
        mListView!!.visibility = View.VISIBLE
        relatedResultsRecyclerView!!.visibility = View.GONE
        if (adapter!!.isEmpty) {
            download_related_results()
        }
    }

    /**
     * Asks for properties related to the current search. An unsuccessful response shows an empty
     * related list, which still has its header, and a failure leaves the screen as it is.
     */
    private fun download_related_results() {
        val callApi = propertiesApiService!!.getRelatedProperties(2,
                "YOUR_API_KEY",
                PisosApplication.getSearch().toString(),
                Locale.getDefault().language)

        callApi.enqueue(object : Callback<ArrayList<Property>> {
            override fun onResponse(call: Call<ArrayList<Property>>, response: Response<ArrayList<Property>>) {
                if (response.isSuccessful) {
                    val size = response.body()!!.size
                    load_related_results(response.body()!!)
                } else {
                    load_related_results(ArrayList())
                }
            }

            override fun onFailure(call: Call<ArrayList<Property>>, t: Throwable) {

            }
        })
    }

    /**
     * Replaces the result list with the RecyclerView and a new RelatedResultsAdapter on each call;
     * the click handler in that adapter reads relatedResultsAdapter for the id list.
     */
    private fun load_related_results(list: ArrayList<Property>) {
        mListView!!.visibility = View.GONE
        relatedResultsRecyclerView!!.visibility = View.VISIBLE
        relatedResultsRecyclerView!!.setHasFixedSize(true)
        val pisosLayoutManager = LinearLayoutManager(lifecycleActivity)
        relatedResultsRecyclerView!!.layoutManager = pisosLayoutManager
        relatedResultsAdapter = RelatedResultsAdapter(list)
        relatedResultsRecyclerView!!.adapter = relatedResultsAdapter
    }

    /**
     * Any exception while reading the radius counts as no change.
     */
    private fun isRadiusUpdated(): Boolean {
        return try {
            PisosApplication.getSearch()!!.radio != mPreviousRadius
        } catch (e: Exception) {
            false
        }

    }

    /**
     * With distance order, reverse-geocodes the current location and sets the location title to
     * "name, house (municipality)", or "name (municipality)" when there is no house number. Either
     * way, the search bar label is then refreshed with the same rule as onViewCreated; it needs a
     * non-null current location.
     */
    private fun searchNearbyLocation() {
        if (PisosApplication.getSearch()!!.orderByDistance) {
            val apiService = PisosRetrofitBuilder.getRetrofitApiApps().create(CercaliaApiService::class.java)
            val value = String.format("%s,%s", PisosApplication.getCurrentLocation()!!.getLatitude(), PisosApplication.getCurrentLocation()!!.getLongitude())
            val callApi = apiService.getGeoLocation("YOUR_CERCALIA_KEY", value)
            callApi.enqueue(object : Callback<GeoLocationResponse> {
                override fun onResponse(call: Call<GeoLocationResponse>, response: Response<GeoLocationResponse>) {
                    // The title is changed only when every level of the response down to the first
                    // result is present.
                    if (response.isSuccessful && response.body() != null && response.body()!!.cercalia != null && response.body()!!.cercalia.proximity != null && response.body()!!.cercalia.proximity.gelist != null && response.body()!!.cercalia.proximity.gelist.ge != null && response.body()!!.cercalia.proximity.gelist.ge.size > 0) {
                        val name = response.body()!!.cercalia.proximity.gelist.ge[0].name
                        val municipality = response.body()!!.cercalia.proximity.gelist.ge[0].municipality.value

                        if (response.body()!!.cercalia.proximity.gelist.ge[0].houseNumber != null && response.body()!!.cercalia.proximity.gelist.ge[0].houseNumber.value != "") {
                            val houseNumber = response.body()!!.cercalia.proximity.gelist.ge[0].houseNumber.value
                            PisosApplication.getSearch()!!.location.title = String.format("%s, %s (%s)", name, houseNumber, municipality)
                        } else {
                            PisosApplication.getSearch()!!.location.title = String.format("%s (%s)", name, municipality)
                        }
                    }
                    if (mFromAlerts) {
                        mSearchView!!.text = PisosApplication.getSearch()!!.location.getName()
                    } else {
                        if (PisosApplication.getSearch()!!.location != null && !TextUtils.isEmpty(PisosApplication.getSearch()!!.location.title)) {
                            mSearchView!!.text = PisosApplication.getSearch()!!.location.title
                        } else {
                            mSearchView!!.text = getString(R.string.search_suggestion_hint)
                        }
                    }
                }

                override fun onFailure(call: Call<GeoLocationResponse>, t: Throwable) {
                    if (mFromAlerts) {
                        mSearchView!!.text = PisosApplication.getSearch()!!.location.getName()
                    } else {
                        if (PisosApplication.getSearch()!!.location != null && !TextUtils.isEmpty(PisosApplication.getSearch()!!.location.title)) {
                            mSearchView!!.text = PisosApplication.getSearch()!!.location.title
                        } else {
                            mSearchView!!.text = getString(R.string.search_suggestion_hint)
                        }
                    }
                }
            })
        } else {
            if (mFromAlerts) {
                mSearchView!!.text = PisosApplication.getSearch()!!.location.getName()
            } else {
                if (PisosApplication.getSearch()!!.location != null && !TextUtils.isEmpty(PisosApplication.getSearch()!!.location.title)) {
                    mSearchView!!.text = PisosApplication.getSearch()!!.location.title
                } else {
                    mSearchView!!.text = getString(R.string.search_suggestion_hint)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Reacts to any result carrying the "redirect_search" flag set to true, whatever its
        // request code.
        if (data != null && data.hasExtra("redirect_search") && data.getBooleanExtra("redirect_search", false)) {

            //Comprobar si viene booleano order by distance, si no dejar por defecto
            if (data.getBooleanExtra("order_by_distance", false)) {
                // A location picked for distance order selects sort entry 4 and names the spot by
                // reverse geocoding; any other location selects entry 0.
                mOrderSelected = 4
                searchNearbyLocation()
            } else {
                mOrderSelected = 0
            }
            mSearchView!!.text = PisosApplication.getSearch()!!.location.title
            PisosApplication.getStatus()!!.Result.Clear()

            // Clearing the specialist makes the next first page fetch one for the new location.
            zoneSpecialistResponse = null
            updateFilters()

            // The map is dropped and shown again 300 ms later, so it is rebuilt for the new
            // search.
            if (!mIsListViewType) {
                deleteMapFragment()
                Handler().postDelayed({ showMapFragment() }, 300)
            }
        }

        // The Google sign-in result is passed to LoginHelper, and a null data intent is passed
        // through as it is.
        if (requestCode == RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            LoginHelper.Utils.handleSignInResult(task)
        }
    }

    /**
     * Records through the matching preference that this prompt was shown, picks the analytics
     * categories for the context and animates the panel in. The Google button is hidden when HMS
     * is available.
     */
    private fun showLoginStimulate(isPostFavorite : Boolean) {
        if(PisosApplication.isHmsAvailable()) {
            loginStimulateGoogleButton!!.visibility = View.GONE
        }

        if(isPostFavorite) {
            PreferenceHelper.setStimulateLoginPostFavoriteVisibility()
            stimulateLoginCategoryCloseEvent = "cerrar_incentivo_post_favorito"
            stimulateLoginCategoryEmailEvent = "incentivo_mail_post_favorito"
            stimulateLoginCategoryGoogleEvent = "incentivo_google_post_favorito"
        } else {
            PreferenceHelper.setStimulateLoginVisibility()
            stimulateLoginCategoryCloseEvent = "cerrar_incentivo_parrilla"
            stimulateLoginCategoryEmailEvent = "incentivo_mail_post_favorito_parrilla"
            stimulateLoginCategoryGoogleEvent = "incentivo_google_post_favorito_parrilla"
        }

        loginStimulate!!.visibility = View.VISIBLE
        loginStimulateBackground!!.visibility = View.VISIBLE
        // The panel slides to a translationY of -950 px over 500 ms while the background fades in
        // over 250 ms.
        val animator = ObjectAnimator.ofFloat(loginStimulate!!, "translationY", -950f).apply { duration = 500 }
        animator.start()

        val animate2 = ObjectAnimator.ofFloat(loginStimulateBackground, View.ALPHA, 0f, 1f)
        animate2.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                loginStimulateBackground!!.setBackgroundColor(resources.getColor(R.color.black_alpha_40))
            }
        })
        animate2.duration = 250
        animate2.start()
    }

    @OnClick(R.id.loginStimulateGoogleButton)
    fun loginStimulateGoogleButtonClick() {
        PisosApplication.trackEvent(stimulateLoginCategoryGoogleEvent, "", "", 0L)
        closeLoginStimulate()
        // The result comes back to onActivityResult under RC_SIGN_IN.
        val signInIntent = mGoogleSignInClient!!.signInIntent
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    @OnClick(R.id.loginEmailButton)
    fun loginEmailButtonClick() {
        PisosApplication.trackEvent(stimulateLoginCategoryEmailEvent, "", "", 0L)
        val intent = Intent(lifecycleActivity, HomeActivity::class.java)
        intent.putExtra("com.veldadex.pisos.start_fragment_with_redirect", LoginFragment::class.java)
        intent.putExtra("redirect_search_class", SearchFragment::class.java)
        lifecycleActivity!!.startActivity(intent)
    }

    @OnClick(R.id.registerButton)
    fun stimulateLoginregisterClick() {
        val intent = Intent(lifecycleActivity, HomeActivity::class.java)
        intent.putExtra("com.veldadex.pisos.start_fragment", RegisterFragment::class.java)
        intent.putExtra("redirect_class", SearchFragment::class.java.name)
        lifecycleActivity!!.startActivity(intent)
    }

    @OnClick(R.id.closeLoginStimulate)
    fun closeLoginStimulateClick() {
        PisosApplication.trackEvent(stimulateLoginCategoryCloseEvent, "", "", 0L)
        closeLoginStimulate()
    }

    /**
     * Slides the panel to a translationY of 1000 px and makes the background transparent as its
     * alpha animation starts.
     */
    private fun closeLoginStimulate() {
        val animator = ObjectAnimator.ofFloat(loginStimulate!!, "translationY", 1000f).apply { duration = 500 }
        animator.start()

        val animate2 = ObjectAnimator.ofFloat(loginStimulateBackground, View.ALPHA, 0f, 1f)
        animate2.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                loginStimulateBackground!!.setBackgroundColor(0x00000000)
            }
        })
        animate2.duration = 500
        animate2.start()
    }

    /**
     * Offers to contact a saved favorite in the searched zone. It stays hidden when no favorite
     * matches, when the favorite was created today or when it is more than 7 days old; a favorite
     * from 3 days ago is shown with the 3-day title.
     */
    private fun showFavoriteContact() {
        if(PisosApplication.getBasicFavorites().size > 0) {
            val favorite = getLastNoContactedFavorite()

            if(favorite == null) {
                favoriteContact!!.visibility = View.GONE
            } else {
                favoriteContact!!.visibility = View.VISIBLE
                if (favorite.getPhoto() != null && favorite.getPhoto() != "") {
                    t.q(context).l(favorite.getPhoto()).d().a().g(favoriteContactPhoto)
                }

                val dateNow = Calendar.getInstance()
                val dateFavorite = Calendar.getInstance()
                dateFavorite.time = favorite.getCreationDate()
                val diffInMillisec = dateNow.timeInMillis - dateFavorite.timeInMillis
                val diffInDays = TimeUnit.MILLISECONDS.toDays(diffInMillisec)

                if(DateUtils.isToday(favorite.getCreationDate()!!.getTime()) || diffInDays > 7) {
                    favoriteContact!!.visibility = View.GONE
                }

                setFavoriteContactTitle(diffInDays)
            }

            // Tapping the panel hides it and opens the favorite's detail with the
            // "contact_stimulate" origin.
            favoriteContact!!.setOnClickListener {
                favoriteContact!!.visibility = View.GONE
                val data = DetailActivity.createIntent(lifecycleActivity, favorite!!.getAdId())
                data.putExtra("origin", "contact_stimulate")
                startActivity(data)
            }

            favoriteContactClose!!.setOnClickListener {
                favoriteContact!!.visibility = View.GONE
            }
        }
    }

    /**
     * Returns a random match rather than the latest one. A favorite qualifies when the location's
     * last level id has no "P", its zone id contains the code of the first selected location and
     * it is not contacted; with no match it returns null.
     */
    fun getLastNoContactedFavorite(): BasicFavorite? {
        val favorites = ArrayList<BasicFavorite>()
        for (favorite in PisosApplication.getBasicFavorites()) {
            if(!PisosApplication.getSearch()!!.location.getLastLevelId().contains("P") && favorite.getZoneId()!!.contains(PisosApplication.getSearch()!!.location.selectedLocations[0].Code) && !favorite.getContacted()) {
                favorites.add(favorite)
            }
        }
        if(favorites.size > 0) {
            return favorites.get(Random().nextInt(favorites.size))
        } else {
            return null
        }
    }

    /**
     * Rebinds the visible rows, for example after favorites change.
     */
    fun updateFavorites() {
        adapter?.notifyDataSetChanged()
    }

    /**
     * Replaces the loading shimmer with the real content once a page response or failure arrives.
     */
    private fun hideShimmer() {
        shimmerFrameLayout!!.stopShimmer()
        shimmerFrameLayout!!.visibility = View.GONE
        content!!.visibility = View.VISIBLE
    }

    /**
     * Loads the detail of the unavailable property. The property id has "," replaced by "." before
     * the request, and a failure or an empty body changes nothing.
     */
    private fun GetDetail(propertyId: String?, isFavorite: Boolean) {
        propertiesApiService!!.getDetail(2, "YOUR_API_KEY", propertyId!!.replace(",", "."), Locale.getDefault().language).enqueue(object : Callback<Property> {
            override fun onResponse(call: Call<Property>, response: Response<Property>) {
                if (response.isSuccessful) {
                    val property = response.body()
                    if(property != null) {
                        // The unavailable property is shown as a header above the results, so
                        // openDetailActivity subtracts it from list positions.
                        headerDeactivatedProperty =  LayoutInflater.from(context).inflate(R.layout.search_deactivated_property, mListView, false) as ViewGroup
                        setHeaderDeactivatedProperty(headerDeactivatedProperty!!, property)
                        mListView!!.addHeaderView(headerDeactivatedProperty)

                        // Builds a new search from the property: its operation, its type id (with
                        // the last 4 characters dropped for types containing "T013", "T009",
                        // "T008" or "T011"), the last 15 characters of its geocode as location
                        // code and its subtitle as title.
                        val search = PisosApplication.getSearch()!!.clone()
                        search.operation = property.getOperationSerialized()
                        if(property.getTypeId().contains("T013") || property.getTypeId().contains("T009") || property.getTypeId().contains("T008") || property.getTypeId().contains("T011")) {
                            search.setKind(property.getTypeId().substring(0, property.getTypeId().length - 4))
                        } else {
                            search.setKind(property.getTypeId())
                        }
                        val startPos = property.getGeoCode().length
                        val endPos = property.getGeoCode().length
                        search.location.setCode(property.getGeoCode().substring(startPos - 15, endPos))
                        search.location.title = property.subtitle

                        PisosApplication.setSearch(search)

                        // Any page request still running for the previous search is cancelled and
                        // the loading flag is reset, so loadNextPage can start at offset 0 for the
                        // rebuilt search.
                        propertiesCall?.cancel()
                        adapter!!.setIsLoadingData(false, true)
                        adapter!!.clear()
                        adapter!!.notifyDataSetChanged()
                        loadNextPage()
                    }
                }
            }

            override fun onFailure(call: Call<Property>, t: Throwable) {
            }
        })
    }

    /**
     * Fills the header with the same state-dependent title, price and description as
     * RelatedResultsAdapter's VHHeader.bind.
     */
    private fun setHeaderDeactivatedProperty(headerDeactivatedProperty: ViewGroup, property: Property) {
        val title = headerDeactivatedProperty.findViewById<TextView>(R.id.title)
        val price = headerDeactivatedProperty.findViewById<TextView>(R.id.price)
        val price_suffix = headerDeactivatedProperty.findViewById<TextView>(R.id.price_suffix)
        val description = headerDeactivatedProperty.findViewById<TextView>(R.id.description)

        if(property.state == "Deactivated") {
            title.setText(getString(R.string.no_results_deactivated))
        } else if(property.state == "Moderated_Fraudulent") {
            title.setText(getString(R.string.no_results_fraud))
        } else {
            title.setText(getString(R.string.no_results_deleted))
        }
        price.setText(property.getPriceLiteral())
        price_suffix.setText(property.getPriceSuffix())
        description.setText(property.title)
    }

    /**
     * Records the alert activity first; when existAlert reports true the search_already_exists
     * message is used and the save modal is not opened.
     */
    @OnClick(R.id.saveSearch)
    fun onSaveSearchClicked(view: View) {
        hideKeyboard()
        PisosApplication.getUserService()!!.registrarActividad("", "alertas", "alerta_parrilla")

        if (PisosApplication.getUserService()!!.existAlert()) {
            Snackbar.b0(view, R.string.search_already_exists, -1).R()
        }else {
            OpenSearchSaveModal("alerta_parrilla")
        }
    }

    /**
     * The activity starts SearchSaveAlertActivity with request code 500, so the result goes to the
     * activity.
     */
    private fun OpenSearchSaveModal(origin: String) {
        val intent = Intent(lifecycleActivity, SearchSaveAlertActivity::class.java)
        intent.putExtra("ORIGIN", origin)
        lifecycleActivity!!.startActivityForResult(intent, 500)
    }

    /**
     * Sort dialog whose options depend on the order_by_distance argument; the picked index goes to
     * its target fragment, which showOrderView sets to the SearchFragment.
     */
    class SortPickerFragment : b_2() {

        companion object {
            fun newInstance(orderByDistance: Boolean): SortPickerFragment {
                val args = Bundle()
                val sortPicker = SortPickerFragment()
                args.putBoolean("order_by_distance", orderByDistance)
                sortPicker.arguments = args
                return sortPicker
            }
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // With distance order the list has five entries and index 4 is distance; otherwise it
            // has four. mOrderSelected is the preselected index and the target fragment is the
            // click listener.
            val orderByDistance = arguments!!.getBoolean("order_by_distance")
            val builder = androidx.appcompat.app.b_2.a(lifecycleActivity!!)
            builder.v(getString(R.string.sort))
            val items: Array<CharSequence>
            if (orderByDistance) {
                items = arrayOf(
                        getString(R.string.sort_por_relevancia),
                        getString(R.string.sort_mas_recientes),
                        getString(R.string.sort_mas_baratos),
                        getString(R.string.sort_mas_caros),
                        getString(R.string.sort_distance))
            } else {
                items = arrayOf(
                        getString(R.string.sort_por_relevancia),
                        getString(R.string.sort_mas_recientes),
                        getString(R.string.sort_mas_baratos),
                        getString(R.string.sort_mas_caros))
            }
            builder.t(items, SearchFragment.mOrderSelected, targetFragment as DialogInterface.OnClickListener?)
            return builder.a()
        }

        /**
         * Needs the target fragment to be a SearchFragment; it clears tab selection however the
         * dialog closes.
         */
        override fun onDismiss(dialog: DialogInterface) {
            val searchFragment = targetFragment as SearchFragment?
            searchFragment!!.resetSearchTabsStatus()
            super.onDismiss(dialog)
        }
    }

}
