/*
 * Hosts the app's main screen: a four-tab bottom bar over one content frame, whose fragment is
 * swapped by tab selection, by navigation calls from hosted fragments, by launch extras and by
 * results from other activities. onCreate hands the launching intent to the view model before
 * setupContent builds the tabs. Adding the first tab already installs the home fragment through
 * onTabSelected, and any start fragment named in the extras then replaces it. Every content swap
 * goes through the support fragment manager with state-loss-tolerant commits, which are queued and
 * run in call order. View-model events drive the tab badges and the home configuration, while the
 * inner adapter maps tab positions to fresh fragments and sends analytics.
 */
package com.veldadex.pisos.ui.home

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import com.facebook.applinks.AppLinkData
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.android.material.tabs.TabLayout
import com.veldadex.pisos.R
import com.veldadex.pisos.data.promotion.Promotion
import com.veldadex.pisos.databinding.ActivityHomeBinding
import com.veldadex.pisos.domain.configuration.HomeConfiguration
import com.veldadex.pisos.domain.configuration.Update
import com.veldadex.pisos.domain.favorites.models.FavoriteList
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.ui.OpenFragmentFromHomeInterface
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.activity.LocationListenerActivity
import com.veldadex.pisos.ui.activity.MessageActivity
import com.veldadex.pisos.ui.alerts.AlertsFragment
import com.veldadex.pisos.ui.deeplink.AdjustDeeplinkHandler
import com.veldadex.pisos.ui.detail.DetailActivity
import com.veldadex.pisos.ui.favorites.FavoritesFragment
import com.veldadex.pisos.ui.favorites.FavoritesListsFragment
import com.veldadex.pisos.ui.fragments.ContactSendDialog
import com.veldadex.pisos.ui.fragments.HomeFragment
import com.veldadex.pisos.ui.helpers.PreferenceHelper
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import com.veldadex.pisos.ui.login.LoginFragment
import com.veldadex.pisos.ui.model.SearchLocationWrapper
import com.veldadex.pisos.ui.myProperties.MyPropertiesFragment
import com.veldadex.pisos.ui.notifications.NotificationsFragment
import com.veldadex.pisos.ui.profile.ProfileFragment
import com.veldadex.pisos.ui.promotions.PromotionsFragment
import com.veldadex.pisos.ui.propertiesListing.PropertiesListingFragment
import com.veldadex.pisos.ui.publishYourProperty.PublishYourPropertyActivity
import com.veldadex.pisos.ui.register.UserRegisterFragment
import com.veldadex.pisos.ui.rememberPassword.RememberUserPasswordFragment
import com.veldadex.pisos.ui.search.SearchAIActivity
import com.veldadex.pisos.ui.subscriptions.SubscriptionsFragment
import com.veldadex.pisos.ui.v5.favorites.Favorite
import com.veldadex.pisos.ui.view.font.FontTextView
import com.veldadex.pisos.ui.view.font.util.TextStyle
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as its own tab listener, as the OpenFragmentFromHomeInterface its fragments call, and as
 * the contact dialog listener, so the navigation methods below are reached both from the tab bar
 * and from hosted screens.
 */
class HomeActivity : LocationListenerActivity(), TabLayout.OnTabSelectedListener,
    OpenFragmentFromHomeInterface, ContactSendDialog.ContactSendDialogListener {

    /**
     * Supplied by Koin; it holds the launch extras and the invalid promotion, property and sending
     * data that setupContent and the search helpers read.
     */
    val viewModel: HomeViewModel by viewModel()
    /**
     * Assigned first thing in onCreate; every tab helper reads navigationTabs through it, so none
     * of them may run before that.
     */
    private lateinit var binding: ActivityHomeBinding

    /**
     * Filled once by initNavigationItems; its order fixes the tab positions 0 to 3 that every
     * getTabAt call in this class relies on.
     */
    private lateinit var navigationItems: MutableList<NavigationItem?>
    private lateinit var homePagerAdapter: HomePagerAdapter
    /**
     * Index of the tab last handed out by HomePagerAdapter.getItem; getItem reads it as the
     * previous tab for analytics before overwriting it.
     */
    private var actualTab = 0
    /**
     * Registered as a property initializer because result launchers must be registered before the
     * activity starts. Only an OK result whose data carries EXTRA_REDIRECT_MY_PROPERTIES as true
     * goes further: it opens the properties screen with maxProperties false and the SMS validation
     * flag passed back by the publishing screen.
     */
    private val ptaResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            if (data != null && data.getBooleanExtra(EXTRA_REDIRECT_MY_PROPERTIES, false)) {
                openMyPropertiesFragment(
                    false,
                    data.getBooleanExtra(EXTRA_PHONE_VALIDATED_BY_SMS, false)
                )
            }
        }
    }
    /**
     * An OK result from the AI search screen opens the listing with the AI-search origin; any
     * other result leaves the current screen unchanged.
     */
    private val openAISearchResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            redirectSearchResultLauncher(result.data, EXTRA_ORIGIN_SEARCH_AI)
        }
    }

    /*****************************************************************************************
     * ACTIVITY LIFECYCLE
     *****************************************************************************************/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Called again in onResume, so the application's current activity is set on every return
        // to this screen, not only at creation.
        PisosApplication.setCurrentActivity(this)
        observeViewModel()
        // setupContent reads viewModel.extras and the invalid-item fields, so the intent is handed
        // to the view model before it runs.
        viewModel.fetchIntentData(this, intent)
        AppLinkData.fetchDeferredAppLinkData(this) { data ->
            if (data != null) {
                Log.e("FB_DEFERRED", data.toString())
                data.targetUri?.let { uri ->
                    if (uri.isHierarchical) {
                        val deeplink = Intent(Intent.ACTION_VIEW)
                        deeplink.data = uri
                        deeplink.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(deeplink)
                    }
                }
            }
        }
        // Last step of onCreate, run once the binding exists, the observers are attached and the
        // view model holds the intent data.
        setupContent()
    }

    override fun onResume() {
        super.onResume()
        PisosApplication.setCurrentActivity(this)
        // Runs on every resume, so a pending deep link is handled even when the activity already
        // existed.
        AdjustDeeplinkHandler.consumePending(this)
    }

    /*****************************************************************************************
     * PRIVATE
     *****************************************************************************************/
    private fun hideFavoritesBadge() {
        // Tab 1 is favorites, and its custom view carries the R.id.tab_updates badge. The safe
        // calls make this a no-op when the tab or its view is missing, for example before
        // setupTabLayout has run.
        val customView = binding.navigationTabs.getTabAt(1)?.customView
        val uppdatesTabBadge = customView?.findViewById<ImageView>(R.id.tab_updates)
        uppdatesTabBadge?.visibility = View.GONE
    }

    /**
     * Clears focus from the content frame and closes the soft keyboard through that frame's window
     * token; openFragment calls this before every swap.
     */
    private fun hideKeyBoard() {
        val mainView = findViewById<View>(R.id.content_frame)
        mainView.clearFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mainView.windowToken, 0)
    }

    private fun hideNotificationsBadge() {
        // Hides tab 2's R.id.tab_badgeNew badge; like the favorites helper, it does nothing when
        // the tab or its view is missing.
        val customView = binding.navigationTabs.getTabAt(2)?.customView
        val badgeNewTab = customView?.findViewById<ImageView>(R.id.tab_badgeNew)
        badgeNewTab?.visibility = View.GONE
    }

    private fun initNavigationItems() {
        // A position in this list is a tab position: 0 home, 1 favorites, 2 the tab titled with
        // tabs_notifications, 3 profile. This matches HomePagerAdapter.getItem and getItemTag and
        // the constants in the companion.
        navigationItems = ArrayList()
        navigationItems.add(NavigationItem(R.drawable.bottombar_home, R.string.tabs_home))
        navigationItems.add(NavigationItem(R.drawable.bottombar_favorite, R.string.tabs_favorites))
        navigationItems.add(
            NavigationItem(
                R.drawable.bottombar_search,
                R.string.tabs_notifications
            )
        )
        navigationItems.add(
            NavigationItem(
                R.drawable.bottombar_profile,
                R.string.tabs_profile
            )
        )
    }
    private fun observeViewModel(){
        // Each update event opens MessageActivity with the Update in the "update" extra.
        viewModel.displayUpdateMessageEvent.observe(this) { update: Update ->
            val intent = Intent(this, MessageActivity::class.java)
            intent.putExtra("update", update)
            startActivity(intent)
        }
        // The config reaches only a HomeFragment currently registered under HomeFragment.TAG. The
        // type check matters because setupContent can register other start fragments under that
        // same tag; when no home fragment is present, the config is dropped.
        viewModel.setHomeConfigEvent.observe(this) { config: HomeConfiguration ->
            val homeFragment = supportFragmentManager.findFragmentByTag(HomeFragment.TAG)
            if (homeFragment is HomeFragment) {
                homeFragment.setHomeConfig(config)
            }
        }
        // true shows and false hides the notifications badge on tab 2; the favorites event below
        // does the same for tab 1.
        viewModel.showNotificationsBadgeEvent.observe(this) { shouldShow: Boolean ->
            if (shouldShow) {
                showNotificationsBadge()
            } else {
                hideNotificationsBadge()
            }
        }
        viewModel.showFavoritesBadgeEvent.observe(this){ shouldShow: Boolean ->
            if (shouldShow){
                showFavoritesBadge();
            } else {
                hideFavoritesBadge();
            }
        }
    }

    private fun resetTabsFont() {
        // Puts every tab title back to the regular face; onTabSelected then gives the chosen tab
        // the medium face, so only one title looks selected.
        val tabCount = binding.navigationTabs.tabCount
        for (tab in 0 until tabCount) {
            val customView = binding.navigationTabs.getTabAt(tab)?.customView
            val title = customView?.findViewById<FontTextView>(R.id.tab_text)
            title?.typeface =
                TextStyle.getCustomTypeface(
                    TextStyle.INTER_REGULAR,
                    this
                )
        }
    }

    /**
     * Order matters here. The adapter must exist and the listener must be attached before
     * setupTabLayout, because adding the first tab selects it and calls onTabSelected, which asks
     * the adapter for the home fragment.
     */
    private fun setupContent() {
        initNavigationItems()
        homePagerAdapter = HomePagerAdapter(navigationItems)
        binding.navigationTabs.addOnTabSelectedListener(this)
        setupTabLayout(binding.navigationTabs, homePagerAdapter)
        // With no extras, the home tab installed above stays. Otherwise the first matching key in
        // this chain wins. Branches that navigate on their own return early and so skip
        // setProfileBadgeVisibility at the end; the others leave a fragment to install below.
        val bundle = viewModel.extras
        var fragment: Fragment? = null
        if (bundle != null) {
            // The extra holds a Class, and newInstance needs a public no-argument constructor. If
            // construction fails with either caught exception, the fragment stays null and the
            // home tab remains.
            if (bundle[EXTRA_START_FRAGMENT] != null) {
                try {
                    val fragmentClass =
                        bundle[EXTRA_START_FRAGMENT] as Class<*>?
                    fragment = fragmentClass!!.newInstance() as Fragment
                } catch (e: InstantiationException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }
            } else if (bundle[EXTRA_START_FRAGMENT_WITH_REDIRECT] != null) {
                // Only the presence of these keys is checked, in this order; if none is present,
                // no fragment is made and the home tab remains.
                if (bundle["redirect_search_class"] != null) {
                    fragment = LoginFragment.newInstance(PropertiesListingFragment::class.java)
                } else if (bundle["redirect_detail_class"] != null) {
                    fragment = LoginFragment.newInstance(DetailActivity::class.java)
                } else if (bundle["redirect_pta_class"] != null) {
                    fragment = LoginFragment.newInstance(PublishYourPropertyActivity::class.java)
                }
            } else if (bundle.getBoolean(EXTRA_REDIRECT_MY_PROPERTIES)) {
                // The properties screen opens after a 500 ms delay posted on the tab bar, carrying
                // EXTRA_MAX_PROPERTIES, with SMS validation passed as false.
                binding.navigationTabs.postDelayed({
                    openMyPropertiesFragment(
                        bundle.getBoolean(
                            EXTRA_MAX_PROPERTIES
                        ), false
                    )
                }, 500)
                return
            } else if (bundle.getBoolean(EXTRA_REDIRECT_SEARCH)) {
                // With EXTRA_OPEN_MORE_RESULTS, the null sixth argument makes the six-argument
                // call resolve to the seven-parameter overload: tab 0, no origin,
                // fromAlertsActivity true. Otherwise the sixth argument is a Boolean, which only
                // the ten-parameter overload accepts, giving origin "deeplinking" with every flag
                // false.
                if (bundle.getBoolean(EXTRA_OPEN_MORE_RESULTS)) {
                    openSearchFragment(0, null, false, true, false, null)
                } else {
                    openSearchFragment(
                        0,
                        "deeplinking",
                        false,
                        false,
                        false,
                        false
                    )
                }
                return
            } else if (bundle.getBoolean(EXTRA_DEACTIVATED_PROPERTY)) {
                // An invalid promotion takes priority and shows the promotions screen. Otherwise
                // the seven-parameter overload opens the listing with fromDeactivatedProperty true
                // and the invalid property and its id.
                if (viewModel.invalidPromotion != null) {
                    openPromotionsFragment()
                } else {
                    openSearchFragment(0, null, false, false, true, viewModel.invalidProperty, viewModel.invalidPropertyId)
                }
                return
            } else if (bundle.getBoolean(EXTRA_DEACTIVATED_FAVORITE)) {
                // Same priority as above. This ten-argument call can only reach the full overload,
                // where it sets fromDeactivatedFavorite true; a missing sending id becomes an
                // empty string.
                if (viewModel.invalidPromotion != null) {
                    openPromotionsFragment()
                } else {
                    openSearchFragment(0, null, false, false, false, false,
                        true, viewModel.invalidProperty, viewModel.invalidPropertyId, viewModel.sendingId ?: "")
                }
                return
            } else if (viewModel.redirectAlerts) {
                fragment = AlertsFragment.newInstance()
            } else if (bundle.getBoolean(EXTRA_REDIRECT_MY_FAVORITES)) {
                openFavoritesFragment()
                return
            } else if (bundle.getBoolean(EXTRA_REDIRECT_MY_FAVORITES_LIST)) {
                // A list under EXTRA_MY_FAVORITES_LIST opens that list's favorites; without one,
                // the favorites lists open instead.
                val list = bundle.getSerializable(EXTRA_MY_FAVORITES_LIST) as FavoriteList?

                if (list != null) {
                    openFavoritesOfFavoritesList(list)
                } else {
                    openFavoritesFragment()
                }

                return
            }
            // A home fragment is pushed first with its own back stack entry, so backing out of the
            // login placed below returns to home.
            if (fragment is LoginFragment) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.content_frame, HomeFragment.newInstance(), HomeFragment.TAG)
                    .addToBackStack(null).commitAllowingStateLoss()
            } else if (fragment is UserRegisterFragment) {
                // The same home entry is placed underneath. The register fragment then gets new
                // arguments copied from the launch bundle, the email extra and
                // EXTRA_REDIRECT_CLASS, which replace any it was created with.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.content_frame, HomeFragment.newInstance(), HomeFragment.TAG)
                    .addToBackStack(null).commitAllowingStateLoss()
                val bundleToSend = Bundle()
                bundleToSend.putString(
                    "com.veldadex.pisos.extra.EMAIL",
                    bundle.getString("com.veldadex.pisos.extra.EMAIL")
                )
                bundleToSend.putString(
                    EXTRA_REDIRECT_CLASS,
                    bundle.getString(EXTRA_REDIRECT_CLASS)
                )
                fragment.arguments = bundleToSend
            }
        }
        if (fragment != null) {
            // A favorites-lists start is shown by selecting tab 1, whose onTabSelected installs
            // its own new instance, so the one created above is not used.
            if (fragment is FavoritesListsFragment) {
                binding.navigationTabs.getTabAt(1)?.select()
            } else {
                // The start fragment is tagged HomeFragment.TAG whatever its class, and only a
                // login gets a back stack entry.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.content_frame, fragment, HomeFragment.TAG)
                    .apply { if (fragment is LoginFragment) addToBackStack(null) }
                    .commitAllowingStateLoss()
            }
        }

        // Reached only when none of the early returns above fired.
        setProfileBadgeVisibility()
    }

    /**
     * The medium face marks the selected title; resetTabsFont has to run first, or titles from
     * earlier selections keep it too.
     */
    private fun setupTabFontForSelectedTab(currentSelectedTab: TabLayout.Tab) {
        val customView = currentSelectedTab.customView
        val title = customView?.findViewById<FontTextView>(R.id.tab_text)
        title?.typeface =
            TextStyle.getCustomTypeface(
                TextStyle.INTER_MEDIUM,
                this
            )
    }

    private fun setupTabLayout(
        navigationTabLayout: TabLayout,
        homePagerAdapter: HomePagerAdapter
    ) {
        // Creates one tab per navigation item, each with a custom view inflated from tab_home. The
        // view uses the tab layout only for layout params and is not attached, so addTab can
        // attach it.
        val tabCount = homePagerAdapter.count
        for (i in 0 until tabCount) {
            val newTab = navigationTabLayout.newTab()
            val tabRoot =
                LayoutInflater.from(this).inflate(R.layout.tab_home, navigationTabLayout, false)
                        as ViewGroup
            val tabTextView = tabRoot.findViewById<TextView>(R.id.tab_text)
            val tabImageView = tabRoot.findViewById<ImageView>(R.id.tab_image)
            // The drawable comes from the adapter; the resource id is looked up through
            // ResourcesCompat only if that lookup gives null.
            var tabIcon: Drawable? =
                homePagerAdapter.getPageTitleIconDrawable(i)
            if (tabIcon == null) {
                val iconDrawableRes =
                    homePagerAdapter.getPageTitleIconRes(i)
                tabIcon =
                    ResourcesCompat.getDrawable(navigationTabLayout.resources, iconDrawableRes, null)
            }
            // Wrapped with DrawableCompat so the icon accepts compat tinting.
            tabIcon = DrawableCompat.wrap(tabIcon!!)
            val tabTitleRes = homePagerAdapter.getPageTitleTextRes(i)
            tabTextView.setText(tabTitleRes)
            tabImageView.setImageDrawable(tabIcon)
            // The custom view must be set before addTab: the first addTab selects the tab at once,
            // and the font helpers look up R.id.tab_text inside this view.
            newTab.customView = tabRoot
            navigationTabLayout.addTab(newTab)
        }
    }

    private fun showDiscovery() {
        // Shown only once, because the preference flag is set before the tap target appears and
        // any later call skips the whole block.
        if (!PreferenceHelper.getNotificationsDiscovery()) {
            PreferenceHelper.setNotificationsDiscovery(true)
            val helperText =
                getString(R.string.discovery_notifications_description)
            val spannable = SpannableString(helperText)
            spannable.setSpan(
                ForegroundColorSpan(
                    resources.getColor(R.color.black)
                ), helperText.length - 20,
                helperText.length - 20, 0
            )
            // Highlights tab 2's custom view with the title and the spannable description.
            // cancelable(true) lets a tap outside dismiss it, and the empty listener keeps the
            // library's default handling.
            TapTargetView.showFor(
                this,
                TapTarget.forView(
                    binding.navigationTabs.getTabAt(
                        2
                    )?.customView, getString(R.string.discovery_notifications_title),
                    spannable
                )
                    .cancelable(true)
                    .drawShadow(true)
                    .textColor(R.color.black)
                    .titleTextColor(R.color.secondary_800)
                    .titleTextSize(18)
                    .descriptionTextColor(R.color.text_default)
                    .descriptionTextSize(16)
                    .targetCircleColor(R.color.secondary_600)
                    .outerCircleColor(R.color.background_primary)
                    .tintTarget(true), object : TapTargetView.Listener() {}
            )
        }
    }

    private fun showFavoritesBadge() {
        // Counterpart of hideFavoritesBadge: it makes tab 1's R.id.tab_updates image visible and
        // does nothing when the tab or view is missing.
        val customView = binding.navigationTabs.getTabAt(1)?.customView
        val uppdatesTabImage = customView?.findViewById<ImageView>(R.id.tab_updates)
        uppdatesTabImage?.visibility = View.VISIBLE
    }

    private fun showNotificationsBadge() {
        val customView = binding.navigationTabs.getTabAt(2)?.customView
        val badgeNewTab = customView?.findViewById<ImageView>(R.id.tab_badgeNew)
        badgeNewTab?.visibility = View.VISIBLE
    }

    /**
     * Three stages run in order. First, any result for CONTACT_REQUEST_CODE refreshes alerts, even
     * a cancelled one. Then OK results are dispatched by request code. Finally, any OK result with
     * data may add a recent location. The returns in the middle stage skip that last stage.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CONTACT_REQUEST_CODE) {
            viewModel.checkNewAlerts()
        }
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // For request 23, the free-hand-draw flag is checked before the proximity flag, so
                // when both are true only free-hand drawing opens. With neither flag nothing
                // happens here, and control falls through to the location step.
                23 -> if (data != null && data.hasExtra(RESULT_REDIRECT_FREE_HAND_DRAW) && data.getBooleanExtra(
                        RESULT_REDIRECT_FREE_HAND_DRAW,
                        false
                    )
                ) {
                    openSearchFragment(true, false)
                    return
                } else if (data != null && data.hasExtra(RESULT_PROXIMITY_SEARCH) && data.getBooleanExtra(
                        RESULT_PROXIMITY_SEARCH,
                        false
                    )
                ) {
                    openSearchFragment(false, true)
                    return
                }
                // The location screen's travel-time search opens the map with its sheet.
                1000 -> openSearchFragment(false, data?.getBooleanExtra(RESULT_PROXIMITY_SEARCH, false) == true)
                // The sixth argument is the invalid property, so this six-argument call resolves
                // to the seven-parameter overload. It opens tab 1 with origin "moreResults",
                // fromAlertsActivity true, and the view model's deactivated flag and invalid
                // property.
                2000 -> openSearchFragment(
                    1,
                    "moreResults",
                    false,
                    true,
                    viewModel.fromDeactivatedProperty,
                    viewModel.invalidProperty
                )
                // Nothing happens when the data flags CANCEL. Any previous ContactSendDialog is
                // removed in the same transaction that shows the new one, and show commits that
                // transaction together with its back stack entry.
                DISPLAY_PHONE_REQUEST_CODE -> {
                    if (data != null && data.getBooleanExtra("com.veldadex.pisos.extra.CANCEL", false)) {
                        return
                    }
                    val transaction = supportFragmentManager.beginTransaction()
                    val prev: Fragment? =
                        supportFragmentManager.findFragmentByTag("ContactSendDialog")
                    if (prev != null) {
                        transaction.remove(prev)
                    }
                    transaction.addToBackStack(null)
                    if (data != null) {
                        if (data.getBooleanExtra("com.veldadex.pisos.extra.CANCEL", false)) {
                            return
                        }
                        // Each extra is read with a safe cast, so a value of the wrong type counts
                        // as absent. A property beats a promotion, which beats a favorite, and
                        // each passes its own origin label. If none is present, no dialog is shown
                        // and the prepared transaction is never committed.
                        val property: Property? = if (data.hasExtra(
                                "com.veldadex.pisos.extra.PROPERTY"
                            )
                        ) data.getSerializableExtra(
                            "com.veldadex.pisos.extra.PROPERTY"
                        ) as? Property else null
                        val promotion: Promotion? = if (data.hasExtra(
                                "com.veldadex.pisos.extra.PROMOTION"
                            )
                        ) data.getSerializableExtra(
                            "com.veldadex.pisos.extra.PROMOTION"
                        ) as? Promotion else null
                        var favorite: Favorite? = null
                        if (data.hasExtra("com.veldadex.pisos.extra.FAVORITE")) {
                            val srz = data.getSerializableExtra("com.veldadex.pisos.extra.FAVORITE")
                            if (srz is Favorite) {
                                favorite = srz
                            }
                        }
                        if (property != null) {
                            ContactSendDialog.newInstance(property, "Parrilla")
                                .show(transaction, "ContactSendDialog")
                        } else if (promotion != null) {
                            ContactSendDialog.newInstance(promotion, "Parrilla")
                                .show(transaction, "ContactSendDialog")
                        } else if (favorite != null) {
                            ContactSendDialog.newInstance(favorite, "Favoritos")
                                .show(transaction, "ContactSendDialog")
                        }
                    }
                }
            }
        }
        if (resultCode == RESULT_OK && data != null) {
            // Any OK result with a "location" extra is stored as a recent location; the value is
            // cast to SearchLocationWrapper first.
            val location = data.getSerializableExtra("location")
            if (location != null) {
                val state = location as SearchLocationWrapper
                PisosApplication.addRecentLocation(state)
            }
        }
    }

    override fun onBackPressed() {
        // While a listing or promotions fragment is found under its tag, back swaps in a new home
        // fragment without popping the back stack; otherwise the default back handling runs.
        val pfrag: Fragment? =
            supportFragmentManager.findFragmentByTag(PropertiesListingFragment.TAG)
        val promfrag: Fragment? =
            supportFragmentManager.findFragmentByTag(PromotionsFragment.TAG)
        if (pfrag == null && promfrag == null) {
            super.onBackPressed()
        } else {
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.fade_in,
                    R.anim.fade_out
                )
                .replace(R.id.content_frame, HomeFragment.newInstance(), HomeFragment.TAG)
                .commitAllowingStateLoss()
        }
    }

    override fun onCallClick(phone: String) {
        // ACTION_DIAL only opens the dialer with the number filled in; nothing happens at all when
        // telephony is disabled.
        if (PisosApplication.isTelephonyEnabled()) {
            val uri = Uri.parse("tel:$phone")
            startActivity(Intent(Intent.ACTION_DIAL, uri))
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        // Calling select() on a tab that is already chosen lands here, not in onTabSelected.
        // Reselecting home while something else fills the frame restores a new home fragment;
        // reselecting any other tab does nothing.
        if (tab.position == 0 && supportFragmentManager.findFragmentById(R.id.content_frame) !is HomeFragment) {
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.fade_in,
                    R.anim.fade_out
                )
                .replace(R.id.content_frame, HomeFragment.newInstance(), HomeFragment.TAG)
                .commitAllowingStateLoss()
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // A new fragment is built on each selection. getItem also records analytics and updates
        // actualTab, so it must run exactly once per selection. The tags come from getItemTag,
        // which gives the same simple class names that openFragment uses.
        val tabPosition = tab.position
        resetTabsFont()
        setupTabFontForSelectedTab(tab)
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
            .replace(
                R.id.content_frame,
                homePagerAdapter.getItem(tabPosition),
                homePagerAdapter.getItemTag(tabPosition)
            )
            .commitAllowingStateLoss()
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    fun onUserLoggedIn() {
        viewModel.updateInitialData()
    }

    /**
     * Launched through openAISearchResultLauncher so that an OK result reopens the listing; the
     * caller's origin travels in the "origin" extra.
     */
    override fun openAISearchFromHome(origin: String) {
        val searchIntent = Intent(this, SearchAIActivity::class.java)
        searchIntent.putExtra("origin", origin)
        openAISearchResultLauncher.launch(searchIntent)
    }
    override fun openAlertsFragment() {
        openFragment(AlertsFragment::class.java, null)
    }

    /**
     * Selecting tab 1 already queues a favorites-lists swap when the tab changes. openFragment
     * then queues its own swap, and both run in order, so the later one ends up on screen.
     */
    override fun openFavoritesFragment() {
        binding.navigationTabs.getTabAt(1)?.select()
        openFragment(FavoritesListsFragment::class.java, null)
    }

    override fun openFavoritesOfFavoritesList(list: FavoriteList) {
        // Tab 1 is selected first so the bar matches. The list's favorites then replace whatever
        // the tab put in, and get a back stack entry.
        binding.navigationTabs.getTabAt(1)?.select()
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_frame, FavoritesFragment.newInstance(list))
            .addToBackStack(null).commitAllowingStateLoss()
    }

    /**
     * For example, asking for SubscriptionsFragment while ProfileFragment is shown builds a new
     * instance tagged "SubscriptionsFragment" and adds a back stack entry; asking for
     * AlertsFragment instead replaces the profile without one. A login request passes
     * redirectFragment to LoginFragment.newInstance.
     */
    fun openFragment(fragmentClass: Class<*>, redirectFragment: Class<*>?) {
        hideKeyBoard()
        val currentFragment = supportFragmentManager.findFragmentById(R.id.content_frame)
        if (currentFragment != null && currentFragment.javaClass != fragmentClass) {
            val ft = supportFragmentManager.beginTransaction()
            var fragment: Fragment? = null
            try {
                fragment = if (fragmentClass.name == LoginFragment::class.java.name) {
                    LoginFragment.newInstance(redirectFragment)
                } else {
                    fragmentClass.newInstance() as Fragment
                }
            } catch (ignored: InstantiationException) {
            } catch (ignored: IllegalAccessException) {
            }
            ft.replace(R.id.content_frame, fragment!!, fragmentClass.simpleName)
            // Top-level tab fragments are not added to the back stack
            if (fragmentClass != HomeFragment::class.java &&
                fragmentClass != FavoritesListsFragment::class.java &&
                fragmentClass != AlertsFragment::class.java &&
                fragmentClass != ProfileFragment::class.java
            ) {
                ft.addToBackStack(null)
            }
            ft.commitAllowingStateLoss()
        } else {
            // When the frame is empty or already shows this class, a new instance built through
            // the no-argument constructor replaces it and always goes on the back stack.
            val fT = supportFragmentManager.beginTransaction()
            fT.replace(
                R.id.content_frame, fragmentClass.newInstance() as Fragment,
                fragmentClass.simpleName
            )
            fT.addToBackStack(null)
            fT.commitAllowingStateLoss()
        }
    }

    override fun openFragmentOnTopOf(fragmentOnTop: Class<*>, fragmentBehind: Class<*>?) {
        // As openFragment shows, the behind class is used as the redirect only when the top class
        // is LoginFragment.
        openFragment(fragmentOnTop, fragmentBehind)
    }

    override fun openHomeFragment() {
        // Only selects tab 0. The swap itself comes from onTabSelected, or from onTabReselected
        // when home was already the chosen tab.
        binding.navigationTabs.getTabAt(0)?.select()
    }

    override fun openLoginFragment() {
        openFragment(LoginFragment::class.java, null)
    }

    override fun openMyPropertiesFragment(maxProperties: Boolean, phoneValidatedBySMS: Boolean) {
        // Tab 3 is the profile tab, so selecting it may first queue a profile swap; the properties
        // screen committed right after replaces it and gets a back stack entry.
        binding.navigationTabs.getTabAt(3)?.select()
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.content_frame,
                MyPropertiesFragment.newInstance(maxProperties, phoneValidatedBySMS)
            )
            .addToBackStack(null).commitAllowingStateLoss()
    }

    override fun openProfileFragment() {
        // Selecting tab 3 may already queue a new ProfileFragment; the openFragment call after it
        // queues another, and the later one ends up on screen.
        binding.navigationTabs.getTabAt(3)?.select()
        openFragment(ProfileFragment::class.java, null)
    }

    override fun openPromotionsFragment() {
        // Unlike most screens here, this one takes no back stack entry. Back still leads home,
        // because onBackPressed finds it by PromotionsFragment.TAG.
        binding.navigationTabs.getTabAt(0)?.select()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(
            R.id.content_frame, PromotionsFragment.newInstance(
                viewModel.fromDeactivatedProperty, viewModel.fromDeactivatedFavorite,
                viewModel.invalidPromotion
            ), PromotionsFragment.TAG
        )
        transaction.commitAllowingStateLoss()
    }

    override fun openPublishYourAd() {
        // Publishing needs an account: the login opens the form once the user is in.
        if (!PisosApplication.isLoggedIn()) return openLoginFragment(PublishYourPropertyActivity::class.java)
        // A logged-in user opens the form through ptaResultLauncher, so that its OK result can
        // lead on to the properties screen.
        val openPtaIntent = Intent(this, PublishYourPropertyActivity::class.java)
        ptaResultLauncher.launch(openPtaIntent)
    }

    override fun openRegisterFragment(email: String?, redirectClass: String?) {
        // The register and reset-password screens both go on the back stack under their own TAG
        // constants, so back returns to the previous screen.
        val ft = supportFragmentManager.beginTransaction()
        ft.replace(
            R.id.content_frame, UserRegisterFragment.newInstance(email, redirectClass),
            UserRegisterFragment.TAG
        ).addToBackStack(null).commitAllowingStateLoss()
    }

    override fun openRememberPasswordFragment(email: String) {
        val ft = supportFragmentManager.beginTransaction()
        ft.replace(
            R.id.content_frame, RememberUserPasswordFragment.newInstance(email),
            RememberUserPasswordFragment.TAG
        ).addToBackStack(null).commitAllowingStateLoss()
    }

    override fun openSearchFragment(redirectToProximitySearch: Boolean) {
        // Positional call into the full overload: tab 0, no origin, and only the proximity flag
        // taken from the caller, with both ids as empty strings.
        openSearchFragment(0, null, false, redirectToProximitySearch, false, false, false, null, "", "")
    }

    override fun openSubscriptionsFragment() {
        openFragment(SubscriptionsFragment::class.java, null)
    }

    override fun redirectSearchResultLauncher(data: Intent?, searchType: String) {
        // Every call ends in the full overload with tab 0 and origin EXTRA_ORIGIN_SEARCH_AI, every
        // flag false and no property.
        openSearchFragment(0, EXTRA_ORIGIN_SEARCH_AI, false, false,
            fromDeactivatedProperty = false,
            fromDeactivatedFavorite = false,
            property = null,
            propertyId = null,
            sendingId = ""
        )
    }

    fun setMapLocationPressed() {
        setMapLocation()
    }

    fun setProfileBadgeVisibility() {
        // The warning icon on tab 3 shows only for a logged-in user whom neither UserHelperCompat
        // nor the application reports as email-validated. Every other case, including a missing
        // tab view, hides it.
        val tab = binding.navigationTabs.getTabAt(3)
        val customView = tab?.customView
        val tabWarning = customView?.findViewById<ImageView>(R.id.tab_warning)
        if (customView != null && PisosApplication.isLoggedIn() &&
            !UserHelperCompat.getEmailValidated() && !PisosApplication.isValidatedEmail()
        ) {
            tabWarning?.visibility = View.VISIBLE
        } else {
            tabWarning?.visibility = View.GONE
        }
    }

    override fun updateAlertCounter() {
        viewModel.checkNewAlerts()
    }

    override fun openLoginFragment(redirectClass: Class<*>) {
        openFragment(LoginFragment::class.java, redirectClass)
    }

    /**
     * Map shortcut used for request codes 23 and 1000: both map flags come from the caller, and
     * every other value is cleared.
     */
    private fun openSearchFragment(
        redirectToMapFreeHandDraw: Boolean,
        redirectToMapProximitySearch: Boolean,
    ) {
        openSearchFragment(
            0,
            null,
            redirectToMapFreeHandDraw,
            redirectToMapProximitySearch,
            fromAlertsActivity = false,
            fromDeactivatedProperty = false,
            fromDeactivatedFavorite = false,
            property = null,
            propertyId = "",
            sendingId = ""
        )
    }

    /**
     * Seven-parameter form with no proximity or favorite flags. Its positional order differs from
     * the full overload, whose fourth slot is redirectToMapProximitySearch, so the same six
     * positional arguments mean different things depending on which overload their types select.
     */
    private fun openSearchFragment(
        tabPosition: Int,
        origin: String?,
        redirectToMapFreeHandDraw: Boolean,
        fromAlertsActivity: Boolean,
        fromDeactivatedProperty: Boolean,
        property: Property?,
        propertyId: String? = null
    ) {
        openSearchFragment(
            tabPosition,
            origin,
            redirectToMapFreeHandDraw,
            redirectToMapProximitySearch = false,
            fromAlertsActivity = fromAlertsActivity,
            fromDeactivatedProperty = fromDeactivatedProperty,
            fromDeactivatedFavorite = false,
            property = property,
            propertyId = propertyId,
            sendingId = ""
        )
    }

    /**
     * Full form that every overload ends in. It selects tab 0, which may first queue a home swap
     * from the tab listener. It then replaces the frame with a listing built from all ten values
     * under PropertiesListingFragment.TAG, with no back stack entry, so back is handled by
     * onBackPressed.
     */
    private fun openSearchFragment(
        tabPosition: Int,
        origin: String?,
        redirectToMapFreeHandDraw: Boolean = false,
        redirectToMapProximitySearch: Boolean = false,
        fromAlertsActivity: Boolean = false,
        fromDeactivatedProperty: Boolean = false,
        fromDeactivatedFavorite: Boolean = false,
        property: Property? = null,
        propertyId: String? = null,
        sendingId: String = ""
    ) {
        binding.navigationTabs.getTabAt(0)?.select()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(
            R.id.content_frame, PropertiesListingFragment.newInstance(
                tabPosition, origin, redirectToMapFreeHandDraw,
                redirectToMapProximitySearch, fromAlertsActivity, fromDeactivatedProperty, fromDeactivatedFavorite, property, propertyId, sendingId), PropertiesListingFragment.TAG
        )
        transaction.commitAllowingStateLoss()
    }

    /**
     * Not a ViewPager adapter: it only maps positions to new fragments, tags, icons and titles,
     * and its getItem changes actualTab in the outer activity.
     */
    private inner class HomePagerAdapter(
        var mNavigationItems: MutableList<NavigationItem?>
    ) {

        val count: Int
            get() = mNavigationItems.size

        /**
         * Example: going from favorites to home reads actualTab 1, so tabName is "Favorites" and
         * the event is ("Navbar", "lupa", "Favorites"). Home to home sends nothing, while the
         * other positions send an event on every call. Positions above 3 fall to the profile
         * branch.
         */
        fun getItem(position: Int): Fragment {
            var tabName = ""
            when (actualTab) {
                0 -> tabName = "Home"
                1 -> tabName = "Favorites"
                2 -> tabName = "Notificaciones"
                3 -> tabName = "Perfil"
            }
            when (position) {
                0 -> {
                    if (actualTab != 0) {
                        PisosApplication.trackEvent("Navbar", "lupa", tabName, 0L)
                    }
                    actualTab = 0
                    return if (viewModel.invalidProperty != null || viewModel.invalidPromotion != null) {
                        HomeFragment.newInstance()
                    } else {
                        HomeFragment.newInstance()
                    }
                }
                1 -> {
                    actualTab = 1
                    PisosApplication.trackEvent("Navbar", "favoritos", tabName, 0L)
                    return FavoritesListsFragment.newInstance()
                }
                2 -> {
                    actualTab = 2
                    PisosApplication.trackEvent("Navbar", "notificaciones", tabName, 0L)
                    return NotificationsFragment.newInstance()
                }
                else -> {
                    actualTab = 3
                    PisosApplication.trackEvent("Navbar", "perfil", tabName, 0L)
                    return ProfileFragment.newInstance()
                }
            }
        }

        /**
         * Gives the same simple class names that openFragment uses as tags; any position outside 0
         * to 3 gives a null tag.
         */
        fun getItemTag(position: Int): String? {
            return when (position) {
                0 -> HomeFragment::class.java.simpleName
                1 -> FavoritesListsFragment::class.java.simpleName
                2 -> NotificationsFragment::class.java.simpleName
                3 -> ProfileFragment::class.java.simpleName
                else -> null
            }
        }

        /**
         * Resolves through the application context's resources. The !! holds because
         * initNavigationItems adds only non-null items.
         */
        fun getPageTitleIconDrawable(position: Int): Drawable {
            return applicationContext.resources.getDrawable(
                mNavigationItems[position]!!.mItemIconRes
            )
        }

        fun getPageTitleIconRes(position: Int): Int {
            return mNavigationItems[position]!!.mItemIconRes
        }

        fun getPageTitleTextRes(position: Int): Int {
            return mNavigationItems[position]!!.mItemTextRes
        }
    }

    /**
     * Pairs an icon drawable resource with a title string resource for one tab.
     */
    private class NavigationItem(val mItemIconRes: Int, val mItemTextRes: Int)

    companion object {
        // Fragments:
        const val HOME_FRAGMENT = 0
        /**
         * Together with HOME_FRAGMENT, these values equal the tab positions 0 to 3 built in
         * initNavigationItems.
         */
        const val FAVORITES_FRAGMENT = 1
        const val NOTIFICATIONS_FRAGMENT = 2
        const val PROFILE_FRAGMENT = 3

        // EXTRAS:
        const val EXTRA_START_FRAGMENT = "com.veldadex.pisos.start_fragment"
        /**
         * setupContent reads EXTRA_START_FRAGMENT as a Class, but for this key it only checks that
         * the key is present.
         */
        const val EXTRA_START_FRAGMENT_WITH_REDIRECT =
            "com.veldadex.pisos.start_fragment_with_redirect"
        const val EXTRA_REDIRECT_CLASS = "redirect_class"
        const val EXTRA_REDIRECT_MY_PROPERTIES = "redirect_my_properties"
        const val EXTRA_MAX_PROPERTIES = "extra_max_properties"
        const val EXTRA_REDIRECT_MY_FAVORITES = "redirect_my_favorites"
        const val EXTRA_REDIRECT_MY_FAVORITES_LIST = "redirect_my_favorites_list"
        const val EXTRA_MY_FAVORITES_LIST = "my_favorites_of_list"
        const val EXTRA_PHONE_VALIDATED_BY_SMS = "phone_validated_by_sms"
        const val EXTRA_REDIRECT_SEARCH = "redirect_search"
        const val EXTRA_OPEN_MORE_RESULTS = "more_results"
        const val EXTRA_ORIGIN_SEARCH = "origin_search"
        const val EXTRA_ORIGIN_SEARCH_AI = "search_ai"
        const val EXTRA_DEACTIVATED_PROPERTY = "deactivated_property"
        const val EXTRA_DEACTIVATED_FAVORITE = "deactivated_favorite"
        const val EXTRA_INVALID_PROMOTION = "invalid_promotion"
        const val EXTRA_INVALID_PROPERTY = "invalid_property"
        const val EXTRA_INVALID_PROPERTY_ID = "invalid_property_id"
        const val EXTRA_REDIRECT_ALERT = "redirect_alert"
        const val EXTRA_SENDING_ID = "sending_id"
        const val RESULT_LOGIN_SYNC = "LOGIN_SYNC"
        /**
         * These result keys are read as boolean extras in onActivityResult.
         */
        const val RESULT_REDIRECT_FREE_HAND_DRAW = "redirect"
        const val RESULT_ORDER_BY_DISTANCE = "order_by_distance"
        const val RESULT_PROXIMITY_SEARCH = "result_proximity_search"
    }
}
