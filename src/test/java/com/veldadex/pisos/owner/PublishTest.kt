package com.veldadex.pisos.owner

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.FragmentLoginBinding
import com.veldadex.pisos.databinding.FragmentPublishYourPropertyLayoutFinishBinding
import com.veldadex.pisos.databinding.FragmentPublishYourPropertyLayoutPropertyInfoBinding
import com.veldadex.pisos.detail.startApp
import com.veldadex.pisos.start.AppRun
import com.veldadex.pisos.start.clickComposeText
import com.veldadex.pisos.start.screenshot
import com.veldadex.pisos.start.visibleTexts
import com.veldadex.pisos.start.waitFor
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.stubs.api.Listing
import com.veldadex.pisos.stubs.api.routes.AppChannelRoutes.orders
import com.veldadex.pisos.ui.appChannel.OrderSetupActivity
import com.veldadex.pisos.ui.appChannel.WebChannelActivity
import com.veldadex.pisos.ui.helpers.PreferenceHelper
import com.veldadex.pisos.ui.home.HomeActivity
import com.veldadex.pisos.ui.login.LoginFragment
import com.veldadex.pisos.ui.publishYourProperty.FeatureSelectionBottomSheetDialog
import com.veldadex.pisos.ui.publishYourProperty.MultimediaSelectionPhotosAdapter
import com.veldadex.pisos.ui.publishYourProperty.PropertySubTypeSelectionBottomSheetDialog
import com.veldadex.pisos.ui.publishYourProperty.PublishYourPropertyActivity
import com.veldadex.pisos.ui.publishYourProperty.PublishYourPropertyFinishFragment
import com.veldadex.pisos.ui.publishYourProperty.PublishYourPropertyInfoFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * From Home: an owner publishes an ad through the form (the stand-in saves it) and
 * finds it in My ads; a logged-out user gets there through the login; the form refuses an ad
 * without a price; an owner at the quota is told so; the finish step's visibility products lead
 * to the order setup, with the chosen product ticked, and its payment page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PublishTest {

    /**
     * Set in setUp from startApp; its store is what the tests read back, and its logIn chooses
     * whose session the app opens with.
     */
    private lateinit var api: ApiStandIn
    /**
     * JUnit 4 makes a new instance for each test, so each test starts with its own empty list of
     * activities.
     */
    private val run = AppRun()
    /**
     * Relative to the working directory of the run; screenshot creates the folder when it is
     * missing.
     */
    private val shots = File("target/screens")

    @Before
    fun setUp() {
        api = startApp()
        freshSessionStore()
        // A phone where the app ran before: Home at the start
        PreferenceHelper.setLegalConditions(true)
        PreferenceHelper.setOnBoardingOff()
    }

    @After
    fun tearDown() {
        run.close()
        api.stop()
        stopKoin()
    }

    /** Home for [email]'s session, and its "Publicar anuncio" tapped: the publishing screen. */
    private fun openPublishing(email: String): Pair<HomeActivity, PublishYourPropertyActivity> {
        // The session belongs to email from the start, so Home opens logged in and the button
        // leads to the form rather than to the login the logged-out test sees.
        api.logIn(email)
        val home = run.launch().resumed as HomeActivity
        val publish = home.findViewById<View>(R.id.ptaModuleButton)
        // Checking the label makes a wrong button fail here rather than at a later wait.
        assertEquals(home.getString(R.string.label_pta_module_button), (publish as android.widget.TextView).text.toString())
        publish.performClick()
        // Home is returned too, for the test that hands a result back to it.
        return home to startNext(PublishYourPropertyActivity::class.java)
    }

    /**
     * Null while the container holds no fragment, or holds another step such as the finish
     * fragment.
     */
    private fun infoFragment(pta: Activity) = (pta as PublishYourPropertyActivity).supportFragmentManager
        .findFragmentById(R.id.fragment_container) as? PublishYourPropertyInfoFragment

    private fun form(pta: Activity): FragmentPublishYourPropertyLayoutPropertyInfoBinding {
        // A child in the operation group shows the form's choices have loaded; a missing fragment
        // or view counts as zero and keeps the wait going.
        waitFor { (infoFragment(pta)?.view?.findViewById<ViewGroup>(R.id.operation)?.childCount ?: 0) > 0 }
        // waitFor has already seen this fragment and its view, so the !! holds here.
        return FragmentPublishYourPropertyLayoutPropertyInfoBinding.bind(infoFragment(pta)!!.requireView())
    }

    /** The chip showing [text] in the sheet [tag] the form opened, tapped. */
    private fun pickInSheet(pta: Activity, tag: String, text: String) {
        // The sheets are children of the info fragment, not of the activity, so the lookup goes
        // through its childFragmentManager; the wait also covers a dialog that exists but has no
        // view yet.
        waitFor { (infoFragment(pta)!!.childFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.view != null }
        val sheet = infoFragment(pta)!!.childFragmentManager.findFragmentByTag(tag) as DialogFragment
        viewWithText(sheet.requireView(), text).performClick()
        // A chip that leaves the sheet open makes this time out after waitFor's 10 s.
        waitFor { sheet.isRemoving || !sheet.isAdded }
    }

    /** The row [index] of the list the screen shows last (a dropdown, the address suggestions), tapped. */
    private fun pickInList(index: Int) {
        // This is the application's latest ListPopupWindow, whichever view opened it; the caller
        // must have opened the list first, or the assert fails on an older, closed popup.
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestListPopupWindow
        assertTrue(list.isShowing)
        // The popup's rows, as its window lays them out
        list.listView!!.apply {
            // Sized as the screen in @Config: 360 dp at xhdpi (2 px per dp) gives exactly 720 px,
            // and 640 dp caps the height at 1280 px, leaving the real height to the rows.
            measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST))
            layout(0, 0, 720, measuredHeight)
        }
        list.performItemClick(index)
        // Once the pick closes the popup, a later lookup cannot mistake this one for still
        // showing.
        waitFor { !list.isShowing }
    }

    /** Sale of a flat at an address found by text, its price, surface, rooms and baths, certificate in process. */
    private fun fillAd(pta: Activity, form: FragmentPublishYourPropertyLayoutPropertyInfoBinding, price: String) {
        // The chip is found by its Spanish label; the first test reads this choice back from the
        // stored ad as op "sale".
        viewWithText(form.operation, "Venta").performClick()
        form.propertyType.performClick()
        // The first row of the type dropdown, which the next assert requires to be "Viviendas".
        pickInList(0)
        assertEquals("Viviendas", form.propertyType.text.toString())
        viewWithText(form.propertySubTypes, "Piso").performClick()
        // The sub-type chip opens a sheet, and the same label is tapped inside it.
        pickInSheet(pta, PropertySubTypeSelectionBottomSheetDialog.TAG, "Piso")

        form.location.requestFocus()
        form.location.setText("preciados 12")
        // The type dropdown stays the latest popup until the suggestions appear. Waiting for a
        // popup anchored to the location input makes pickInList take the first suggestion, not
        // that dropdown.
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).latestListPopupWindow?.anchorView == form.locationTextInput }
        pickInList(0)
        // hideLocationInfo shows once the address is chosen, so it marks the pick as applied.
        waitFor { form.hideLocationInfo.visibility == View.VISIBLE }

        // An empty price is accepted here; the refusal test relies on it reaching the check made
        // by the next step.
        form.price.setText(price)
        form.buildedSurface.setText("64")
        // Each tap adds one, so three taps give 3 rooms and two give 2 baths, the values the first
        // test reads back from the stored ad.
        repeat(3) { form.roomsAdd.performClick() }
        repeat(2) { form.bathsAdd.performClick() }
        // The edit test shows that publishing asks for this certificate state when it is unset.
        form.inProcessEnergyEfficiency.performClick()
    }

    private fun mine(): List<Listing> {
        val lucia = api.store.userByEmail(NEW_OWNER)!!
        return api.store.listings.values.filter { it.ownerUserId == lucia.id && !it.deleted }
    }

    @Test
    fun anOwnerPublishesAnAdFromHomeAndFindsItInMyAds() {
        val (home, pta) = openPublishing(NEW_OWNER)
        val form = form(pta)
        screenshot(pta, File(shots, "publish-form.png"))
        fillAd(pta, form, "212000")

        // A feature of the type, answered in its sheet
        viewWithText(form.foreign, "Terraza").performClick()
        pickInSheet(pta, FeatureSelectionBottomSheetDialog.TAG, "Sí")
        assertEquals("Terraza: Sí", (viewWithText(form.foreign, "Terraza: Sí") as android.widget.TextView).text.toString())

        // A photo from the phone's picker, uploaded
        form.multimedia.multimediaPhotos.performClick()
        // The tap must start a picker for a result; no picker app runs, so the test answers it
        // with the photo file itself.
        val picker = shadowOf(pta).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(pta).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(photo()))
        val photos = form.multimedia.multimediaRecyclerViewPhotos.adapter as MultimediaSelectionPhotosAdapter
        // Exactly one entry, marked uploaded, ends the wait; a second entry would keep it going
        // until the timeout.
        waitFor { photos.data.size == 1 && photos.data[0].uploaded }

        // The description written for the ad
        form.descriptionGenerateAIButton.performClick()
        // The text arrives later than the tap. Its prefix matches what fillAd entered: a sale, a
        // flat, 64 m².
        waitFor { !form.description.text.isNullOrEmpty() }
        assertTrue(form.description.text.toString().startsWith("Se vende piso de 64 m²"))
        screenshot(pta, File(shots, "publish-form-filled.png"))

        pta.findViewById<View>(R.id.toNextStep).performClick()
        // The next step replaces the info fragment in the same container, so the wait ends once
        // the finish fragment has a view.
        waitFor { (pta.supportFragmentManager.findFragmentById(R.id.fragment_container) as? PublishYourPropertyFinishFragment)?.view != null }
        val finish = FragmentPublishYourPropertyLayoutFinishBinding.bind(
            pta.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.requireView())
        assertEquals(pta.getString(R.string.pta_finish_title), finish.title.text.toString())
        assertEquals(View.GONE, finish.moderatingAlert.visibility)

        // single() fails if publishing stored no listing, or more than one, for the owner.
        val ad = mine().single()
        // Every field is compared as a string in one list, so one failure shows all mismatches
        // against the 212000, 64, 3 and 2 that fillAd entered.
        assertEquals(listOf("sale", "F002S021T001", "212000", "64", "3", "2"),
            listOf(ad.op, ad.type, "${ad.price}", "${ad.surface}", "${ad.rooms}", "${ad.baths}"))
        assertEquals(listOf("Terraza"), ad.features)
        assertEquals(1, ad.media.size)
        assertEquals(form.description.text.toString(), ad.description)
        waitFor(idle = ::frames) { finish.contractableProductsLayout.visibility == View.VISIBLE }
        screenshot(pta, File(shots, "publish-finish.png"))

        // Back to Home: My ads shows the new ad
        finish.myProperties.performClick()
        assertTrue(pta.isFinishing)
        // Robolectric does not pass a finished activity's result to the one beneath, so the result
        // code and intent that pta set are handed to Home here.
        shadowOf(home).receiveResult(pta.intent, shadowOf(pta).resultCode, shadowOf(pta).resultIntent)
        // The new ad is the owner's only one, so the list holds exactly one item.
        waitFor(idle = ::frames) { home.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 1 }
        assertTrue(api.render.title(ad) in visibleTexts(home))
    }

    @Test
    fun aLoggedOutUserIsSentThroughTheLoginToTheForm() {
        val home = run.launch().resumed as HomeActivity
        home.findViewById<View>(R.id.ptaModuleButton).performClick()
        // Runs the routing, so the LoginFragment that Home shows is in content_frame before it is
        // bound.
        run.settle()
        val login = FragmentLoginBinding.bind(
            (home.supportFragmentManager.findFragmentById(R.id.content_frame) as LoginFragment).requireView())
        assertOnScreen(login.signInButton)
        screenshot(home, File(shots, "publish-login.png"))

        login.email.setText(NEW_OWNER)
        login.password.setText("Casa2024!")
        login.signInButton.performClick()
        // With settle as the idle step, each activity the sign-in asks for is started, so resumed
        // can become the publishing screen.
        waitFor(idle = { run.settle() }) { run.resumed is PublishYourPropertyActivity }
        // The form loads its choices for the logged-in user
        form(run.resumed!!)
    }

    @Test
    fun anAdWithoutAPriceIsRefusedOnScreen() {
        val (_, pta) = openPublishing(NEW_OWNER)
        val form = form(pta)
        fillAd(pta, form, "")

        pta.findViewById<View>(R.id.toNextStep).performClick()
        // The condition is already true, so this makes one pass of the main looper: the validation
        // runs before the error is read.
        waitFor { true }
        assertEquals(pta.getString(R.string.pta_error_price), form.priceLayout.error)
        assertTrue(infoFragment(pta)!!.isVisible)
        // Nothing reached the store while the price was missing.
        assertTrue(mine().isEmpty())
        screenshot(pta, File(shots, "publish-form-error.png"))

        // With its price the same form goes through
        form.price.setText("900")
        pta.findViewById<View>(R.id.toNextStep).performClick()
        waitFor { mine().size == 1 }
        assertEquals(900, mine().single().price)
    }

    @Test
    fun anOwnerAtTheQuotaIsSentToMyAdsWithTheQuotaMessage() {
        val lucia = api.store.userByEmail(NEW_OWNER)!!
        // Two ownerless listings are given to Lucía before the app starts. If fewer than two
        // exist, the itemCount wait below times out.
        api.store.listings.values.filter { it.ownerUserId == null }.take(2).forEach { it.ownerUserId = lucia.id }
        val (_, pta) = openPublishing(NEW_OWNER)

        // At the quota the publishing screen closes by itself, and My ads is the next activity
        // started.
        waitFor { pta.isFinishing }
        val myAds = startNext(HomeActivity::class.java)
        waitFor(idle = ::frames) { myAds.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 2 }
        assertEquals(View.VISIBLE, myAds.findViewById<View>(R.id.maxProperties).visibility)
        assertTrue(myAds.getString(R.string.pta_max_properties_title) in visibleTexts(myAds))
        screenshot(myAds, File(shots, "my-ads-quota.png"))
        assertEquals(2, mine().size)
    }

    @Test
    fun anOwnerEditsAnAdFromMyAdsInTheFormFilledWithIt() {
        val jorge = api.store.userByEmail(OWNER_EMAIL)!!
        // Only a sale listing of Jorge's whose type shares the F002 prefix of the type the first
        // test stores is chosen, so the form below shows "Viviendas"; first throws if Jorge has
        // none.
        val ad = api.store.listings.values.first { it.ownerUserId == jorge.id && it.type.startsWith("F002") && it.op == "sale" }
        api.logIn()
        val home = run.launch().resumed as HomeActivity
        // Index 3 is the fourth tab; the wait that follows shows it is the one holding
        // my_published_ads.
        home.findViewById<TabLayout>(R.id.navigation_tabs).getTabAt(3)!!.select()
        waitFor(idle = ::frames) { home.findViewById<View>(R.id.my_published_ads) != null }
        home.findViewById<View>(R.id.my_published_ads).performClick()
        val list = waitForList(home)
        // Rows are recycled, so each position is scrolled to and drawn before its holder is read;
        // firstNotNullOf throws if no card's title matches the ad.
        val card = (0 until list.adapter!!.itemCount).firstNotNullOf { position ->
            list.scrollToPosition(position)
            frames()
            list.findViewHolderForAdapterPosition(position)?.itemView
                ?.takeIf { it.findViewById<android.widget.TextView>(R.id.title).text.toString() == api.render.title(ad) }
        }
        card.findViewById<View>(R.id.editProperty).performClick()

        // Jorge has no room for another ad; editing one takes none
        val pta = startNext(PublishYourPropertyActivity::class.java)
        val form = form(pta)
        // The form fills in after it loads, so the shown price marks the stored ad as loaded.
        waitFor { form.price.text.toString() == "${ad.price}" }
        assertEquals(pta.getString(R.string.edit_your_ad), pta.findViewById<android.widget.TextView>(R.id.toolbar_title).text.toString())
        assertEquals("Viviendas", form.propertyType.text.toString())
        assertEquals(listOf("${ad.surface}", "${ad.rooms}", "${ad.baths}"),
            listOf(form.buildedSurface.text.toString(), form.rooms.text.toString(), form.baths.text.toString()))
        assertEquals(View.VISIBLE, form.hideLocationInfo.visibility)
        screenshot(pta, File(shots, "publish-form-edit.png"))

        // The price is lowered by 9000: a stored 212000 would become 203000.
        val newPrice = ad.price - 9000
        form.price.setText("$newPrice")
        // The stored ad has no energy certificate state yet: publishing asks for it
        pta.findViewById<View>(R.id.toNextStep).performClick()
        waitFor { form.errorEnergyEfficiency.visibility == View.VISIBLE }
        form.inProcessEnergyEfficiency.performClick()
        pta.findViewById<View>(R.id.toNextStep).performClick()
        // This reads the same Listing object taken from the store, so it waits for the save to
        // change that object in place.
        waitFor { ad.price == newPrice }
        waitFor { (pta.supportFragmentManager.findFragmentById(R.id.fragment_container) as? PublishYourPropertyFinishFragment)?.view != null }
        assertEquals(pta.getString(R.string.pta_finish_title_edited),
            pta.findViewById<android.widget.TextView>(R.id.title).text.toString())
    }

    /**
     * Frames are drawn between checks; a list that never gets a row makes this time out.
     */
    private fun waitForList(activity: Activity): RecyclerView {
        waitFor(idle = ::frames) { (activity.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0) > 0 }
        return activity.findViewById(R.id.recyclerView)
    }

    @Test
    fun theFinishStepOffersVisibilityProductsForTheNewAdAndOrdersThem() {
        val (ad, setup) = basketFromTheFinishOn3Months()
        @Suppress("UNCHECKED_CAST")
        val offered = setup.intent.getSerializableExtra("userProperties") as List<com.veldadex.pisos.domain.user.UserProperty>
        assertEquals(listOf(ad.id), offered.map { it.nonEncryptedId })
        waitFor(idle = ::frames) { api.render.title(ad) in visibleTexts(setup) }
        screenshot(setup, File(shots, "order-setup.png"))

        // The product and period chosen start ticked and are paid as they are: one pending order
        clickComposeText(setup, "Pagar")
        // peek leaves the started intent queued, and the next line takes it to check which
        // activity it names.
        waitFor(idle = ::frames) { shadowOf(setup).peekNextStartedActivity() != null }
        assertEquals(WebChannelActivity::class.java.name, shadowOf(setup).nextStartedActivity.component!!.className)
        // single() fails if paying created no order, or more than one.
        val order = api.store.orders.values.single()
        assertEquals("PENDING", order.status)
        // Destacado for 3 months, the first product offered at that period
        assertEquals(listOf(ad.id to 1), order.items.map { it.listingId to it.productId })
    }

    /** A new owner's ad published, and on the finish step "3 meses" and the buy button: the basket that opens. */
    private fun basketFromTheFinishOn3Months(): Pair<Listing, OrderSetupActivity> {
        val (_, pta) = openPublishing(NEW_OWNER)
        fillAd(pta, form(pta), "212000")
        pta.findViewById<View>(R.id.toNextStep).performClick()
        // Once the products section's title shows, publishing has finished and the products are on
        // screen.
        waitFor(idle = ::frames) { visibleTexts(pta).contains(pta.getString(R.string.app_channel_title)) }
        val ad = mine().single()
        clickComposeText(pta, "3 meses")
        frames()
        clickComposeText(pta, pta.getString(R.string.buy_product))
        waitFor(idle = ::frames) { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        return ad to startNext(OrderSetupActivity::class.java)
    }

    @Test
    fun theBasketOrdersTheProductTickedOnTheTabShown() {
        val (ad, setup) = basketFromTheFinishOn3Months()
        waitFor(idle = ::frames) { api.render.title(ad) in visibleTexts(setup) }

        // On "6 meses" Destacado, the first box, is ticked: its box shows it and the order holds it
        clickComposeText(setup, "6 meses")
        frames()
        // A lambda, so each use walks the tree again and reads the box after the click, not a node
        // taken before it.
        val box = { checkBoxes(setup).first() }
        // The click action is invoked directly, as in clickComposeText, because the box has no
        // text to find it by.
        box().config[SemanticsActions.OnClick].action!!.invoke()
        frames()
        assertEquals(ToggleableState.On, box().config[SemanticsProperties.ToggleableState])
        clickComposeText(setup, "Pagar")
        waitFor(idle = ::frames) { api.store.orders.isNotEmpty() }
        // Destacado for 3 months, ticked from the finish step, and for 6 months
        assertEquals(listOf(ad.id to 1, ad.id to 2), api.store.orders.values.single().items.map { it.listingId to it.productId })
    }

    /** The Compose check boxes on [activity]'s screen, in reading order. */
    private fun checkBoxes(activity: Activity): List<SemanticsNode> {
        val boxes = mutableListOf<SemanticsNode>()
        // Any node with a toggleable state is kept, switches as well as boxes, depth first from
        // the unmerged root, so the order follows the tree.
        fun add(node: SemanticsNode) { if (SemanticsProperties.ToggleableState in node.config) boxes.add(node); node.children.forEach(::add) }
        fun walk(view: View) {
            // Unlike visibleTexts, this walk does not skip hidden views, so boxes that are not
            // shown can be counted as well.
            if (view is RootForTest) add(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return boxes
    }

    /** A photo in the phone's storage, as the picker hands it. */
    private fun photo(): Uri {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "salon.png")
        // A 40×30 bitmap filled with one colour, enough for the upload to carry a real PNG.
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt()) }
        // The file lives in the app's own files directory, so the file URI returned below points
        // to storage the app can open.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    companion object {
        /** Lucía: a private user with no ads yet. */
        const val NEW_OWNER = "lucia.martin@correo.example"
    }
}
