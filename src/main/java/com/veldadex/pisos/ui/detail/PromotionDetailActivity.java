/*
 * Shows one new-build promotion on a single screen. onCreate reads the promotion id from the
 * intent extras, along with an optional id list for previous and next navigation and the
 * deep-link, push and action flags. getPromotion then fetches the promotion with Retrofit. On a
 * successful response it hides the shimmer and calls loadPromotion, which fills every section from
 * the one shared promotion field. Most setters and click handlers read that field, so none of them
 * may run before the first response arrives. Moving to another id in the navigation list reruns
 * the same fetch-and-load path over the same views, so each setter must overwrite what the
 * previous promotion left behind.
 */
package com.veldadex.pisos.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Layout;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.core.widget.NestedScrollView;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brightcove.player.edge.Catalog;
import com.brightcove.player.edge.VideoListener;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.Video;
import com.brightcove.player.view.BrightcoveExoPlayerVideoView;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.microsoft.clarity.Clarity;
import com.squareup.picasso.Picasso;
import com.veldadex.pisos.GlideApp;
import com.veldadex.pisos.R;
import com.veldadex.pisos.data.PisosRetrofitBuilder;
import com.veldadex.pisos.domain.tracking.ScreenTracker;
import com.veldadex.pisos.ui.PisosApplication;
import com.veldadex.pisos.ui.TouchImageView;
import com.veldadex.pisos.ui.UninterceptableViewPagerItemClick;
import com.veldadex.pisos.ui.adMap.AdMapActivity;
import com.veldadex.pisos.ui.adapter.DetailGalleryAdapter;
import com.veldadex.pisos.ui.adapter.DownloadAdapter;
import com.veldadex.pisos.ui.adapter.OpenHouseAdapter;
import com.veldadex.pisos.ui.adapter.TypologyAdapter;
import com.veldadex.pisos.ui.contact.SendContactActivity;
import com.veldadex.pisos.ui.activity.LocationListenerActivity;
import com.veldadex.pisos.ui.activity.PostFavoriteAlertActivity;
import com.veldadex.pisos.ui.fragments.ContactSendDialog;
import com.veldadex.pisos.ui.helpers.ActivityHelper;
import com.veldadex.pisos.ui.helpers.ContactModel;
import com.veldadex.pisos.ui.helpers.NoteHelper;
import com.veldadex.pisos.ui.helpers.PhoneHelper;
import com.veldadex.pisos.ui.helpers.PreferenceHelper;
import com.veldadex.pisos.ui.helpers.PromotionViewedHelper;
import com.veldadex.pisos.ui.helpers.PromotionVisitedHelper;
import com.veldadex.pisos.ui.helpers.UserHelper;
import com.veldadex.pisos.ui.home.HomeActivity;
import com.veldadex.pisos.ui.imageViewPager.ImageViewPagerActivity;
import com.veldadex.pisos.ui.microsite.MicrositeActivity;
import com.veldadex.pisos.ui.model.Download;
import com.veldadex.pisos.ui.model.Feature;
import com.veldadex.pisos.ui.model.OpenHouseDate;
import com.veldadex.pisos.ui.model.SearchLocation;
import com.veldadex.pisos.ui.model.SearchLocationWrapper;
import com.veldadex.pisos.ui.model.Typology;
import com.veldadex.pisos.ui.mortgage.MortgageRequestActivity;
import com.veldadex.pisos.ui.reportError.ReportErrorFragment;
import com.veldadex.pisos.ui.sendContactWhatsapp.SendContactWhatsAppActivity;
import com.veldadex.pisos.domain.activity.MortgageActivityRequest;
import com.veldadex.pisos.data.promotion.Promotion;
import com.veldadex.pisos.data.promotion.PromotionApiService;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontEditText;
import com.veldadex.pisos.ui.view.font.FontTextView;
import com.veldadex.pisos.utils.DetailGalleryWrapper;
import com.veldadex.pisos.utils.Enums;
import com.veldadex.pisos.utils.ImagesVideoWrapper;
import com.veldadex.pisos.utils.StringsExtensionsKt;
import com.veldadex.pisos.utils.Utils;
import com.veldadex.pisos.utils.VideoUtils;
import com.veldadex.pisos.utils.ViewUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Several members used below are not declared in this class and come from the superclass chain:
 * DISPLAY_PHONE_REQUEST_CODE, CONTACT_REQUEST_CODE, setContactButton, setCallPromotionButton,
 * subscribeMotionToast, setGoogleMapsRoute and setGoogleMapsStreetView. The two listener
 * interfaces are served by the overriding callbacks onCallClick and onSaveFavoriteClick.
 */
public class PromotionDetailActivity extends LocationListenerActivity implements ContactSendDialog.ContactSendDialogListener, NewVisitBottomSheetDialog.NewVisitListener {

    /**
     * Extra key for the list of promotion ids the toolbar arrows step through. When the list is
     * absent or empty, setNavigationButtons hides both arrows.
     */
    public static final String ARG_PROMOTIONS_NAVIGATION          = "ARG_PROMOTIONS_NAVIGATION";
    /**
     * Extra key for the starting index into that list. onCreate defaults it to 0.
     */
    public static final String ARG_PROMOTIONS_NAVIGATION_POSITION = "ARG_PROMOTIONS_NAVIGATION_POS";

    /**
     * Scrolled by scrollToNote so the details block comes into view when the note field gains
     * focus.
     */
    @BindView(R.id.scroll)
    NestedScrollView                     scrollView;
    @BindView(R.id.gallery)
    FrameLayout                          gallery;
    @BindView(R.id.map)
    ImageView                            map;
    @Nullable
    @BindView(R.id.map_poi)
    ImageView                            map_poi;
    @Nullable
    @BindView(R.id.map_circle)
    ImageView                            map_circle;
    @BindView(R.id.aproximate_location)
    ConstraintLayout                     aproximateLocation;
    @BindView(R.id.solarHours)
    ConstraintLayout                     solarHours;
    @BindView(R.id.more_information)
    TextView                             moreInfo;
    /**
     * Monday of the six weekday toggles (Monday to Saturday). Their selected state is the only
     * record of the chosen visit days, and getVisitedDaysSelected reads it back.
     */
    @BindView(R.id.visit_lunes)
    TextView                             mVisitLunes;
    @BindView(R.id.visit_martes)
    TextView                             mVisitMartes;
    @BindView(R.id.visit_miercoles)
    TextView                             mVisitMiercoles;
    @BindView(R.id.visit_jueves)
    TextView                             mVisitJueves;
    @BindView(R.id.visit_viernes)
    TextView                             mVisitViernes;
    @BindView(R.id.visit_sabado)
    TextView                             mVisitSabado;
    @BindView(R.id.photo_counter)
    LinearLayout                         photo_counter;
    /**
     * Top photo pager. setImageDisplay copies it into the pager field and gives it a fresh
     * GalleryPagerAdapter for each promotion.
     */
    @BindView(R.id.view_pager)
    UninterceptableViewPagerItemClick    view_pager;
    @BindView(R.id.ico_note)
    ImageView                            icoNote;
    @BindView(R.id.noPhoto)
    LinearLayout                         noPhoto;
    @BindView(R.id.zoom)
    ImageView                            zoom;
    @BindView(R.id.shimmerLayout)
    ShimmerFrameLayout                   shimmerFrameLayout;
    @BindView(R.id.downloads)
    RecyclerView                         downloads;
    @BindView(R.id.downloadsContainer)
    LinearLayout                         downloadsContainer;
    @BindView(R.id.medias)
    ConstraintLayout                     medias;
    @BindView(R.id.mediasDivider)
    View                                 mediasDivider;
    @BindView(R.id.tourMedia)
    LinearLayout                         tourMedia;
    @BindView(R.id.floorPlanMedia)
    LinearLayout                         floorPlanMedia;
    @BindView(R.id.videoMedia)
    LinearLayout                         videoMedia;
    @BindView(R.id.layer_exclusive)
    ViewGroup                            mLayerExclusive;
    @BindView(R.id.exclusive_text)
    TextView                             mExclusiveText;
    /**
     * Loan term in years. setMortgageCalculator starts it at 30, and its listener snaps user moves
     * to multiples of 5.
     */
    @BindView(R.id.term_seekbar)
    SeekBar                              termSeekbar;
    /**
     * Down payment in currency units. Its maximum is the property price, so the saving can range
     * from 0 up to the whole price.
     */
    @BindView(R.id.saving_seekbar)
    SeekBar                              savingSeekbar;
    @BindView(R.id.mortgage_term)
    TextView                             mortgageTerm;
    @BindView(R.id.mortgage_total_cost_value)
    TextView                             mortgageTotalCost;
    @BindView(R.id.mortgage_fee_value)
    TextView                             mortgageFeeValue;
    @BindView(R.id.mortgage_property_price)
    TextView                             mortgagePropertyPrice;
    @BindView(R.id.mortgage_annual_interest_fixed)
    TextView                             mortgageAnnualInterestFixed;
    @BindView(R.id.mortgage_annual_interest_variable)
    TextView                             mortgageAnnualInterestVariable;
    @BindView(R.id.substract_mortgage_interest_variable)
    ImageView                            substractMortgageInterestVariable;
    @BindView(R.id.substract_mortgage_interest_fixed)
    ImageView                            substractMortgageInterestFixed;
    @BindView(R.id.add_mortgage_interest_variable)
    ImageView                            addMortgageInterestVariable;
    @BindView(R.id.add_mortgage_interest_fixed)
    ImageView                            addMortgageInterestFixed;
    @BindView(R.id.max_saving_value)
    TextView                             maxSavingValue;
    @BindView(R.id.mortgage_saving_percentage_text)
    TextView                             mortgageSavingPercentageText;
    @BindView(R.id.mortgage_saving_text)
    TextView                             mortgageSavingText;
    @BindView(R.id.tip_min_finance)
    ViewGroup                            tipMinFinance;
    @BindView(R.id.mortgage_interest_type)
    RadioGroup                           mortgageInterestType;
    @BindView(R.id.mortgage_total_cost_tip)
    TextView                             mortgageCostTip;
    @BindView(R.id.mortgage_fixed_layout)
    ViewGroup                            mortgageFixedLayout;
    @BindView(R.id.mortgage_variable_layout)
    ViewGroup                            mortgageVariableLayout;
    @BindView(R.id.saving_info)
    ImageView                            savingInfo;
    @BindView(R.id.mortgage_amount_layout)
    LinearLayout                         mortgageAmountLayout;
    @BindView(R.id.mortage_calculator_info)
    View                                 mortgageCalculatorInfo;
    @BindView(R.id.mortgage_calculator)
    LinearLayout                         mortgageCalculator;
    @BindView(R.id.openHouseLayout)
    ConstraintLayout                     openHouseLayout;
    @BindView(R.id.openHouses)
    RecyclerView                         openHouses;
    @BindView(R.id.openHouseInfo)
    TextView                             openHouseInfo;
    @BindView(R.id.openHouseInfoToggle)
    TextView                             openHouseInfoToggle;
    @BindView(R.id.note)
    LinearLayout                         note;
    /**
     * Free-text note for the promotion. clearNoteFocus makes it non-focusable, and its touch
     * listener makes it focusable again on the next touch.
     */
    @BindView(R.id.note_text)
    FontEditText                         noteText;
    @BindView(R.id.note_save)
    TextView                             noteSave;
    @BindView(R.id.note_delete)
    TextView                             noteDelete;
    @BindView(R.id.note_actions)
    ConstraintLayout                     noteActions;
    @BindView(R.id.content)
    View                                 content;
    @BindView(R.id.details_layout)
    ViewGroup                            detailsLayout;
    @BindView(R.id.googleMapsActions)
    ConstraintLayout                     googleMapsActions;
    @BindView(R.id.googleMapsRoute)
    FontTextView                         googleMapsRoute;
    @BindView(R.id.googleMapsStreetView)
    FontTextView                         googleMapsStreetView;
    @BindView(R.id.hipoteca)
    TextView                             hipoteca;
    @BindView(R.id.newVisitLayout)
    LinearLayout                         visitLayout;
    @BindView(R.id.alreadyVisitLayout)
    LinearLayout                         alreadyVisitLayout;
    @BindView(R.id.quiero_verlo_button)
    View                                 mVisitQuieroVerloButton;
    @BindView(R.id.toolbar_title)
    TextView                             mToolbarTitle;
    @BindView(R.id.toolbar_next)
    View                                 mToolbarNext;
    @BindView(R.id.toolbar_previous)
    View                                 mToolbarPrevious;

    @BindView(R.id.gallery_view_more_layout)
    ViewGroup                            mGalleryViewMoreLayout;
    @BindView(R.id.gallery_view_more)
    View                                 mGalleryViewMore;
    @BindView(R.id.gallery_layout)
    ViewGroup                            mGalleryLayout;
    @BindView(R.id.gallery_container)
    RecyclerView                         mGalleryContainer;

    @BindView(R.id.action_buttons_container)
    View                                 buttonsContainer;
    @BindView(R.id.send_email_container)
    FrameLayout                          sendEmailContainer;
    @BindView(R.id.send_email)
    FontTextView                         sendEmail;
    @BindView(R.id.contactSliderButton)
    Button                               contactSliderButton;
    @BindView(R.id.call_btn_container)
    FrameLayout                          callContainer;
    @BindView(R.id.call)
    FontTextView                         call;
    @BindView(R.id.whatsapp_button)
    ImageView                            mWhatsAppButton;
    @BindView(R.id.whatsapp_button_container)
    FrameLayout                          mWhatsAppButtonContainer;
    @BindView(R.id.title)
    TextView                             title;
    @BindView(R.id.price)
    TextView                             price;
    @BindView(R.id.surface)
    TextView surface;
    @BindView(R.id.rooms)
    TextView                             rooms;
    @BindView(R.id.typologies)
    RecyclerView                         typologies;
    @BindView(R.id.view_more)
    TextView                             viewMore;
    @BindView(R.id.alreadyVisitedText)
    TextView                             alreadyVisitedText;
    @BindView(R.id.visitAgainButton)
    View                                 visitAgainButton;
    @BindView(R.id.typologies_layout)
    LinearLayout                         typologiesLayout;
    @BindView(R.id.description)
    TextView                             description;
    @BindView(R.id.location)
    TextView                             location;
    @BindView(R.id.features)
    LinearLayout containerFeatures;
    @BindView(R.id.alert_error)
    FontTextView alert_error;
    ImageView                            mapMedia;

    /**
     * Assigned in onCreate before super.onCreate, so it is already set when inner listeners such
     * as the virtual-tour button and the share handler use it.
     */
    private Context                              context;
    /**
     * Filled asynchronously by getPlaceLocation, and only for deep-link entries.
     * onToolbarBackPressed copies it into the search only when it is non-null, so pressing back
     * before the lookup finishes leaves the search location unchanged.
     */
    private SearchLocationWrapper                promotion_location;
    private boolean                              access_from_direct_link          = false;
    private boolean                              access_from_direct_push          = false;
    private boolean                              showSolarHours                   = false;
    /**
     * The id to fetch. It comes from the intent, then from the navigation list, and after each
     * response it is replaced by the id in the response body.
     */
    private String                               promotionId;
    /**
     * Set only in getPromotion's success callback. Every set* method and click handler reads it.
     */
    private Promotion                            promotion;
    private PromotionApiService promotionApiService;
    /**
     * uiMode masked with UI_MODE_NIGHT_MASK. setPromotionData uses it to choose the zoom icon.
     */
    private Integer                              currentNightMode                 = 0;
    /**
     * Index into navigationPromotions. navigateNext and navigatePrevious change it before checking
     * the range, and the arrow visibility checks read it afterwards.
     */
    private int                                  navigationPosition;

    private List<String> navigationPromotions;
    private boolean                              fromImageSwitch                  = false;
    /**
     * Pager page whose image is loaded when instantiateItem creates it; every other image page
     * gets the grey placeholder. onPageSelected updates it, and onActivityResult uses it as the
     * default page to return to.
     */
    private int                                  current_photo_vp_position        = 0;
    /**
     * Shared es-ES number formatter used for every price, saving and fee text. For example, 250000
     * is formatted as "250.000".
     */
    private static NumberFormat numberFormatter = NumberFormat.getNumberInstance(new Locale("es", "ES"));
    /**
     * Annual rate in percent, for example 2.25 for 2.25 %. The radio group and the plus and minus
     * buttons change it in steps of 0.01.
     */
    private double mortgageAnnualInterestValue;
    /**
     * Term in years. calculateMortgage multiplies it by 12 to get the number of monthly payments.
     */
    private int mortgageTermValue;
    /**
     * Down payment subtracted from the financed amount and added back into the total cost.
     */
    private int mortgageSavingValue;
    /**
     * Whether the open-house text is currently expanded. toggleOpenHouseMoreInfo flips it after
     * each toggle.
     */
    private boolean openHouseInfoExtended         = false;
    /**
     * Reused by setDownloads, by the typology list and by its view-more handler, so it holds
     * whichever adapter was set last.
     */
    private RecyclerView.Adapter                 mAdapter;
    private RecyclerView.LayoutManager           mLayoutManager;
    private RecyclerView.LayoutManager           openHouseLayoutManager;
    private OpenHouseAdapter                     openHouseAdapter;
    private final static String                  EVENT_CATEGORY                   = "detalle";
    private int                                  price_description_needed_lines;
    /**
     * One-shot flags taken from the intent action. loadPromotion clears each one when it fires the
     * matching button, so a later navigation to another promotion does not repeat the call or the
     * contact form.
     */
    private boolean                              mActionCall                      = false;
    private boolean                              mActionContact                   = false;
    /**
     * Resolved through Koin when the activity is constructed. Used for the screen view and the
     * WhatsApp tap.
     */
    private ScreenTracker                        tracker                          = KoinJavaComponent.get(ScreenTracker.class);
    /**
     * Built by setMedias. The media shortcut buttons pass its video, virtual-tour and floor-plan
     * indices to launchVisor.
     */
    private ImagesVideoWrapper                   imagesVideoWrapper               = null;
    private int                                  videos_tab_position;
    private int                                  floorplans_tab_position;
    private int                                  tours_tab_position;
    private int                                  image_tab_position;
    private TabLayout.OnTabSelectedListener      tabLayoutListener;
    /**
     * Stays null until setImageDisplay meets a promotion with multimedia, which is why
     * onActivityResult checks it before moving the pager.
     */
    private ViewPager                            pager;
    @Nullable
    private GalleryPagerAdapter adapter;
    @BindView(R.id.phone)
    TextView phone;
    /**
     * Overwritten on every Maps route or Street View tap: first with the promotion's coordinates,
     * then with the geocoder result when one is found.
     */
    private float geoLatitude   = 0;
    private float geoLongitude  = 0;
    private Address geoAddress  = null;

    /**
     * Intent extra flags. Either flag makes the toolbar back button open HomeActivity with
     * redirect_search instead of just finishing.
     */
    public static final String EXTRA_DEEPLINK = "access_from_direct_link";
    public static final String EXTRA_DIRECT_PUSH = "access_from_direct_push";

    /**
     * Builds one pager page per wrapper entry, with a layout chosen by entry type. Image and
     * contact-image pages load their picture only when created at current_photo_vp_position. For
     * the other pages, the activity's onPageSelected later finds the view through the string tag
     * set here and loads it, so the tag formats here and in that listener must stay in step.
     */
    private class GalleryPagerAdapter extends PagerAdapter {
        ImagesVideoWrapper wrapper;

        public GalleryPagerAdapter(ImagesVideoWrapper wrapper) {
            this.wrapper = wrapper;
        }

        @Override
        public int getCount() {
            // A null wrapper yields an empty pager instead of an exception.
            if (wrapper == null)
                return 0;
            return wrapper.count();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its own view, so instantiateItem returns the added view and the
            // identity check is enough.
            return view == (View) object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            switch (wrapper.getImageType(position)) {
                case IMAGE: {
                    ImageView photoView = new ImageView(container.getContext());

                    String url = "";
                    // Entries containing "http" are used as absolute URLs. Anything else is
                    // treated as a path under the app's image base URL, so "a/b.jpg" becomes that
                    // base URL followed by "a/b.jpg". The same rule repeats for every media type
                    // below.
                    if (wrapper.getImages().get(position).toLowerCase().contains("http"))
                        url = wrapper.getImages().get(position);
                    else
                        url = PisosApplication.Companion.getMaxImageCuttedBaseUrl() + wrapper.getImages().get(position);

                    // Only the current page fetches its image right away; neighbouring pages show
                    // the grey colour until onPageSelected loads them.
                    if (current_photo_vp_position == position) {
                        Picasso.get().load(url).fit().centerCrop().placeholder(R.color.prim_gray_extra_ligh).into(photoView);
                    } else
                        photoView.setImageResource(R.color.prim_gray_extra_ligh);

                    // The tag, for example "vp_photoview_3", is what onPageSelected searches for
                    // with findViewWithTag when page 3 is selected.
                    photoView.setTag("vp_photoview_" + Integer.toString(position));
                    container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    return photoView;
                }

                // The tour page's button opens the tour URL with ACTION_VIEW in whatever app
                // handles it. Its thumbnail is the promotion's first image, not an image of the
                // tour.
                case VIRTUALTOUR: {
                    View view = LayoutInflater.from(container.getContext()).inflate(R.layout.virtualtour_player, container, false);
                    FontButton vtButton = view.findViewById(R.id.virtualtour_button);
                    vtButton.setVisibility(View.VISIBLE);

                    vtButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String url = wrapper.getVirtualTourByAdapterPosition(position);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            context.startActivity(intent);
                        }
                    });

                    ImageView photoView = view.findViewById(R.id.image_thumbnail);

                    if (wrapper.getImages() != null && wrapper.getImages().size() > 0) {

                        photoView.setVisibility(View.VISIBLE);

                        String url = "";
                        if (wrapper.getImages().get(0).toLowerCase().contains("http"))
                            url = wrapper.getImages().get(0);
                        else
                            url = PisosApplication.Companion.getMaxImageCuttedBaseUrl() + wrapper.getImages().get(0);

                        GlideApp.with(photoView.getContext())
                                .load(url)
                                .centerCrop()
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(photoView);
                    } else {
                        photoView.setVisibility(View.GONE);
                    }

                    // The tag goes on the thumbnail ImageView rather than the inflated root, so
                    // onPageSelected's lookup gets back an ImageView.
                    photoView.setTag("vp_virtualtourview_" + Integer.toString(position));
                    container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    return view;
                }

                // Unlike photos, floor plans are loaded at once with Glide whatever the current
                // position. A missing floor-plan entry leaves only the grey colour.
                case FLOORPLAN: {
                    ImageView photoView = new ImageView(container.getContext());

                    String url = null;
                    if (wrapper.getFloorPlansByAdapterPosition(position) != null) {
                        if (wrapper.getFloorPlansByAdapterPosition(position).toLowerCase().contains("http"))
                            url = wrapper.getFloorPlansByAdapterPosition(position);
                        else
                            url = PisosApplication.Companion.getMaxImageCuttedBaseUrl() + wrapper.getFloorPlansByAdapterPosition(position);
                    }

                    if (url != null) {

                        GlideApp.with(photoView.getContext())
                                .load(url)
                                .placeholder(R.color.prim_gray_extra_ligh)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(photoView);

                    } else
                        photoView.setImageResource(R.color.prim_gray_extra_ligh);

                    photoView.setTag("vp_floorplanview_" + Integer.toString(position));
                    container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    return photoView;
                }

                // Creating the contact-image page also changes activity-level views: it hides
                // contact_layout and shows the photo counter.
                case CONTACTIMAGE: {
                    ImageView photoView = new ImageView(container.getContext());
                    String url = wrapper.getContactImage().toLowerCase().contains("http") ? wrapper.getContactImage() : PisosApplication.Companion.getMaxImageCuttedBaseUrl() + wrapper.getContactImage();

                    if (current_photo_vp_position == position) {
                        Picasso.get().load(url).fit().centerCrop().placeholder(R.color.prim_gray_extra_ligh).into(photoView);
                    } else
                        photoView.setImageResource(R.color.prim_gray_extra_ligh);

                    photoView.setTag("vp_photoview_" + Integer.toString(position));
                    container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    findViewById(R.id.contact_layout).setVisibility(View.GONE);
                    findViewById(R.id.photo_counter).setVisibility(View.VISIBLE);
                    return photoView;
                }

                case VIDEO: {

                    // Video entries whose URL contains "brightcove" get a thumbnail looked up from
                    // the player catalog. All other videos use the promotion's first image and
                    // open the full viewer when play is tapped.
                    if (wrapper.getVideoByAdapterPosition(position) != null && wrapper.getVideoByAdapterPosition(position).contains("brightcove")) {
                        View youtubeView = LayoutInflater.from(container.getContext()).inflate(R.layout.youtube_player, container, false);

                        ImageView playButton = youtubeView.findViewById(R.id.play_button);
                        playButton.setVisibility(View.VISIBLE);

                        ImageView imageView = youtubeView.findViewById(R.id.image_thumbnail);
                        imageView.setVisibility(View.VISIBLE);

                        // The player view is inflated without a parent and never added to the
                        // page. Only its event emitter is used, to build the Catalog for the
                        // lookup.
                        View playerView = LayoutInflater.from(container.getContext()).inflate(R.layout.video_player, null,false);
                        BrightcoveExoPlayerVideoView brightcoveVideoView = (BrightcoveExoPlayerVideoView) playerView;
                        EventEmitter eventEmitter = brightcoveVideoView.getEventEmitter();

                        // The account and policy values come from string resources. The still
                        // image is loaded only when onVideo returns the video.
                        Catalog catalog = new Catalog(eventEmitter,
                                container.getContext().getString(R.string.account),
                                container.getContext().getString(R.string.policy));
                        catalog.findVideoByID(VideoUtils.getBrightcoveVideoId(wrapper.getVideoByAdapterPosition(position)), new VideoListener() {
                            @Override
                            public void onVideo(Video video) {
                                GlideApp.with(imageView.getContext())
                                        .load(video.getStillImageUri().toString())
                                        .placeholder(R.color.prim_gray_extra_ligh)
                                        .centerCrop()
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .into(imageView);

                            }
                        });
                        container.addView(youtubeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                        return youtubeView;

                    } else {
                        View youtubeView = LayoutInflater.from(container.getContext()).inflate(R.layout.youtube_player, container, false);

                        ImageView playButton = youtubeView.findViewById(R.id.play_button);
                        playButton.setVisibility(View.VISIBLE);

                        // Opens the full-screen viewer at the pager's current item with request
                        // code 131. onActivityResult then moves the pager to the item the viewer
                        // returns.
                        playButton.setOnClickListener(vv -> {
                            Intent landingPage = new Intent(PromotionDetailActivity.this, ImageViewPagerActivity.class);
                            landingPage.putExtra("wrapper", wrapper);
                            landingPage.putExtra("current_position", pager.getCurrentItem());
                            landingPage.putExtra("com.veldadex.pisos.extra.PROMOTION", promotion);
                            landingPage.putExtra("contact_origin", "promotion");
                            startActivityForResult(landingPage, 131);
                        });

                        ImageView imageView = youtubeView.findViewById(R.id.image_thumbnail);
                        if (wrapper.getImages() != null && wrapper.getImages().size() > 0) {
                            imageView.setVisibility(View.VISIBLE);

                            String url = "";
                            if (wrapper.getImages().get(0).toLowerCase().contains("http"))
                                url = wrapper.getImages().get(0);
                            else
                                url = PisosApplication.Companion.getMaxImageCuttedBaseUrl() + wrapper.getImages().get(0);

                            GlideApp.with(imageView.getContext())
                                    .load(url)
                                    .placeholder(R.color.prim_gray_extra_ligh)
                                    .centerCrop()
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .into(imageView);

                        } else {
                            imageView.setVisibility(View.GONE);
                        }

                        container.addView(youtubeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                        return youtubeView;
                    }
                }
            }
            return container;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            for (int i = 0; i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);
                if (child instanceof TouchImageView && child != object) {
                    ((TouchImageView) child).fitToScreen();
                }
            }
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
        }
    }

    /**
     * The downloads section appears only when the promotion has at least one download. Otherwise
     * it is hidden, so a previous promotion's list does not stay on screen after navigation.
     */
    private void setDownloads() {

        if (promotion.downloads != null && promotion.downloads.size() > 0) {

            downloadsContainer.setVisibility(View.VISIBLE);
            List<Download> downloadList = new ArrayList<Download>();

            // use a linear layout manager
            mLayoutManager = new LinearLayoutManager(this);
            downloads.setLayoutManager(mLayoutManager);
            // specify an adapter
            mAdapter = new DownloadAdapter(this, promotion.downloads);

            downloads.setAdapter(mAdapter);
        } else {
            downloadsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Deep-link and push entries go to HomeActivity with redirect_search instead of finishing, so
     * the user lands on results instead of leaving the app. Only the deep-link case first prepares
     * the shared search from this promotion.
     */
    @OnClick(R.id.toolbar_back)
    public void onToolbarBackPressed() {
        if (access_from_direct_link) {
            // Send to home
            if (promotion.getTypologies().size() > 0) {
                PisosApplication.Companion.getSearch().operation = promotion.getTypologies().get(0).operationType;
            } else {
                PisosApplication.Companion.getSearch().operation = "1000";
                PisosApplication.Companion.getSearch().operationName = "sale";
            }

            // The location is copied only when the promotion has a location id and
            // getPlaceLocation has already stored its result.
            if (!Utils.isEmpty(promotion.getLocation().id) && promotion_location != null) {
                PisosApplication.Companion.getSearch().location = promotion_location;
            }
            PisosApplication.Companion.getSearch().isON = true;

            Intent main = new Intent(PromotionDetailActivity.this, HomeActivity.class);
            main.putExtra("redirect_search", true);
            PromotionDetailActivity.this.startActivity(main);
        } else {
            if (access_from_direct_push) {
                // Send to home
                Intent main = new Intent(PromotionDetailActivity.this, HomeActivity.class);
                main.putExtra("redirect_search", true);
                PromotionDetailActivity.this.startActivity(main);
            } else
                finish();
        }
    }

    /**
     * Arrow handlers are bound only when a navigation list exists. Each tap first clears note
     * focus, then fetches the neighbouring promotion and recomputes both arrows. With three ids at
     * position 0, previous is hidden and next shown; after one next tap (position 1) both are
     * shown.
     */
    private void setNavigationButtons() {

        if (navigationPromotions != null && navigationPromotions.size() > 0) {
            mToolbarNext.setOnClickListener(view -> {
                // Clearing focus first hides the keyboard and stops the note field from claiming
                // the next promotion's text.
                clearNoteFocus();
                navigateNext();
                toolbarNextVisibility();
                toolbarPreviousVisibility();
            });

            mToolbarPrevious.setOnClickListener(view -> {
                clearNoteFocus();
                navigatePrevious();
                toolbarNextVisibility();
                toolbarPreviousVisibility();
            });

            toolbarNextVisibility();
            toolbarPreviousVisibility();
        } else {
            mToolbarNext.setVisibility(View.INVISIBLE);
            mToolbarPrevious.setVisibility(View.INVISIBLE);
        }
    }

    private void setToolbar() {
        if (access_from_direct_link) {
            mToolbarTitle.setText(getString(R.string.view_more_properties));
        }
    }

    /**
     * The index is incremented before the range check. The fetch happens only when the new index
     * is still inside the list.
     */
    private void navigateNext() {
        navigationPosition++;

        if (navigationPosition < navigationPromotions.size()) {
            promotionId = navigationPromotions.get(navigationPosition);
            getPromotion();
        }
    }

    /**
     * Mirror of navigateNext: a fetch happens only for indices 0 and above.
     */
    private void navigatePrevious() {
        navigationPosition--;

        if (navigationPosition >= 0) {
            promotionId = navigationPromotions.get(navigationPosition);
            getPromotion();
        }
    }

    /**
     * Next is visible while another id follows. With a list of 3, position 1 shows it (2 < 3) and
     * position 2 hides it (3 < 3 is false).
     */
    private void toolbarNextVisibility() {
        if (navigationPosition + 1 < navigationPromotions.size()) {
            mToolbarNext.setVisibility(View.VISIBLE);
        } else {
            mToolbarNext.setVisibility(View.INVISIBLE);
        }
    }

    private void toolbarPreviousVisibility() {
        if (navigationPosition > 0) {
            mToolbarPrevious.setVisibility(View.VISIBLE);
        } else {
            mToolbarPrevious.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Chooses the already-contacted summary or the day-picker flow, depending on whether a visit
     * was recorded for this promotion.
     */
    public void setVisit() {
        if (PromotionVisitedHelper.isVisited(promotion)) {
            setVisitAlreadyContacted(promotion);
        } else {
            setVisitNewFlow();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        // context is assigned before super.onCreate and the layout binding, so any code reaching
        // it during creation already sees the activity.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_promotion_detail);
        ButterKnife.bind(this);
        // Views are bound before the shimmer starts and before any response can arrive, because
        // the success callback writes into them.
        subscribeMotionToast();

        shimmerFrameLayout.startShimmer();
        currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // Without extras there is no promotion id, so the activity finishes and returns before
        // creating the API service or fetching anything.
        if (getIntent() != null && getIntent().getExtras() != null) {
            promotionId = getIntent().getExtras().getString("arg_promotion_id");
            navigationPromotions = getIntent().getExtras().getStringArrayList(ARG_PROMOTIONS_NAVIGATION);
            navigationPosition = getIntent().getExtras().getInt(ARG_PROMOTIONS_NAVIGATION_POSITION, 0);
            access_from_direct_link = getIntent().getExtras().getBoolean(EXTRA_DEEPLINK, false);
            access_from_direct_push = getIntent().getExtras().getBoolean(EXTRA_DIRECT_PUSH, false);

            // The intent action selects an automatic call or contact click once the promotion
            // loads. Any other action leaves both flags false.
            if (getIntent() != null && getIntent().getAction() != null) {
                final String action = getIntent().getAction();
                mActionCall = action.equals("ACTION_CALL");
                mActionContact = action.equals("ACTION_CONTACT");
            }

        } else {
            finish();
            return;
        }

        // The service must exist before getPromotion runs. The navigation buttons and toolbar are
        // set up at once, since they depend only on the extras and not on the response.
        promotionApiService = PisosRetrofitBuilder.getRetrofitApiApps().create(PromotionApiService.class);
        getPromotion();

        setNavigationButtons();
        setToolbar();
    }

    private void getPromotion() {
        // Asynchronous fetch. Only a successful response updates the screen. On a failure or a
        // non-successful status the callback does nothing, so the shimmer keeps running and the
        // previous promotion, if any, stays shown.
        promotionApiService.getOldPromotion("YOUR_API_KEY", promotionId, Locale.getDefault().getLanguage()).enqueue(new Callback<Promotion>() {
            @Override
            public void onResponse(Call<Promotion> call, Response<Promotion> response) {
                if (response.isSuccessful()) {
                    hideShimmer();
                    promotion = response.body();
                    // The id from the body replaces the requested one, so later favourite checks
                    // and navigation state use the server's id.
                    promotionId = promotion.id;
                    loadPromotion();

                    // The place lookup is needed only by the deep-link back path, so other entries
                    // skip it.
                    if (access_from_direct_link) {
                        getPlaceLocation();
                    }
                }
            }

            @Override
            public void onFailure(Call<Promotion> call, Throwable t) {
            }
        });
    }

    /**
     * Runs the location lookup off the main thread and stores the wrapped result in
     * promotion_location when it completes.
     */
    private void getPlaceLocation() {
        new AsyncTask<Void, Void, SearchLocation>() {
            @Override
            protected SearchLocation doInBackground(Void... params) {
                SearchLocation location = null;

                try {
                    String locationFinal = promotion.location.id;
                    // When the location id contains "M", the 15 characters starting at the first
                    // "M" are used instead of the whole id. With "M" at index 10, that is
                    // substring(10, 25). An id too short for that throws, the catch below swallows
                    // it, and the lookup yields null.
                    if (promotion.location.id.contains("M")) {
                        int mIndex = promotion.location.id.indexOf("M");
                        locationFinal = promotion.location.id.substring(mIndex, mIndex + 15);
                    }

                    location = PisosApplication.Companion.getLocationService().getLocation(locationFinal);

                    return location;

                } catch (Exception e) {
                    // lookup failed, no location
                }

                return location;
            }

            @Override
            protected void onPostExecute(SearchLocation location) {

                // A null result, either from a failed lookup or from the service, leaves
                // promotion_location as it was.
                if (location != null) {
                    promotion_location = new SearchLocationWrapper(location);
                }
            }
        }.execute();
    }

    /**
     * Fills every section from the freshly loaded promotion. setPromotionData also builds the
     * pager and gallery, and setMedias builds the wrapper that the media shortcut buttons use
     * later.
     */
    private void loadPromotion() {
        setContactButtons();
        setPromotionData();
        setMedias();
        setNote();
        setVisit();
        setFeatures();
        setDownloads();
        showAd();

        // The calculator is shown only when the promotion shows its text link and its first price
        // is above zero. calculateMortgage reads that first price, so the check keeps a zero or
        // missing price out of the formula.
        if (promotion.showTextLink() &&
                promotion.operations.prices.get(0).valueFrom > 0) {
            setMortgageCalculator();
        } else {
            mortgageCalculator.setVisibility(View.GONE);
        }


        // Marks the promotion as visited in the app-wide map and records when it was viewed,
        // before the screen view is tracked.
        PisosApplication.Companion.getVisited().put(promotion.id, true);

        PromotionViewedHelper.setPromotionViewedDate(promotion);

        trackView();

        // Clicks the call button once on behalf of the user. The container is preferred, and the
        // inner call view is used when the container is absent.
        if (mActionCall) {
            mActionCall = false;
            View btnContainerCall = findViewById(R.id.call_btn_container);
            View btnCall = findViewById(R.id.call);
            if (btnContainerCall != null) {
                btnContainerCall.performClick();
            } else if (btnCall != null) {
                btnCall.performClick();
            }
        }

        // The contact form opens through the email container's own click handler, so it takes the
        // same path as a manual tap.
        if (mActionContact) {
            mActionContact = false;
            findViewById(R.id.send_email_container).performClick();
        }

    }

    /**
     * Shows the text-link banner with its title when the promotion has one.
     */
    private void showAd() {
        if (promotion.showTextLink()) {
            hipoteca.setVisibility(View.VISIBLE);
            hipoteca.setText(promotion.textLink.title);
        }
    }

    /**
     * Records the mortgage activity before opening the request screen. It passes the promotion, a
     * fixed origin string and the text-link flag set to false.
     */
    @OnClick(R.id.mortgage_request_cta)
    public void onMortgageRequestPressed() {
        PisosApplication.Companion.fcmMortgageStart(false, "obra_nueva");

        saveMortgageActivity();

        Intent intent = new Intent(PromotionDetailActivity.this, MortgageRequestActivity.class);
        intent.putExtra("extra_promotion", promotion);
        String mortgageOrigin = "DETALLE_CALCULADORA_AppAndroid_";
        intent.putExtra("com.veldadex.pisos.extra.ORIGIN", mortgageOrigin);
        intent.putExtra(PisosApplication.Companion.getEXTRA_FROM_TEXT_LINK(), false);
        startActivity(intent);
    }

    /**
     * Builds the activity record for the mortgage tap. An empty non-encrypted id is sent as "0".
     * The owner id is read without a null check, so this expects promotion.owner to be set.
     */
    private void saveMortgageActivity() {
        MortgageActivityRequest request = new MortgageActivityRequest();
        request.setPropertyId(TextUtils.isEmpty(promotion.nonEncryptedId) ? "0" : promotion.nonEncryptedId);
        request.setPageName("AppAndroid");
        request.setOrigin("TL_DETALLE_AppAndroid_ON");
        request.setUserId(UserHelper.getEncryptedUserID());
        request.setSessionId(PisosApplication.Companion.getUuid());
        request.setNewSession(true);
        request.setOwnerId(promotion.owner.id);
        // Reference is characters 30 to 44 of the location id. Ids shorter than 45 characters
        // leave it unset.
        if (promotion.location.id != null && promotion.location.id.length() >= 45) {
            request.setReference(promotion.location.id.substring(30,45));
        }

        ActivityHelper.saveMortgageActivity(this, request);
    }

    /**
     * Same flow as onMortgageRequestPressed, except that it passes the text-link flag as true and
     * sends no origin extra.
     */
    @OnClick(R.id.mortgage_calculator_cta)
    public void onMortgagePressed() {
        PisosApplication.Companion.fcmMortgageStart(true, "obra_nueva");

        saveMortgageActivity();

        Intent intent = new Intent(PromotionDetailActivity.this, MortgageRequestActivity.class);
        intent.putExtra("extra_promotion", promotion);
        intent.putExtra(PisosApplication.Companion.getEXTRA_FROM_TEXT_LINK(), true);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any result carrying data moves the pager to the returned item. Jumping to 0 first turns
        // the move into a page change, so when the item is non-zero the page listener runs for it
        // and reloads its image even if it was already current.
        if (data != null && pager != null) {
            int item = data.getIntExtra("current_item", current_photo_vp_position);
            // Show photo
            pager.setCurrentItem(0);
            pager.setCurrentItem(item);
        }

        // After the phone-display screen returns OK, the contact dialog opens unless the result
        // says it was cancelled. The cancel case returns early and skips the contact-button
        // refresh at the end.
        if (resultCode == RESULT_OK && requestCode == DISPLAY_PHONE_REQUEST_CODE) {

            if (data != null && data.getBooleanExtra("com.veldadex.pisos.extra.CANCEL", false)) {
                return;
            } else {
                // Call dialog with CTAs
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // Any dialog still shown under the same tag is removed in the same transaction, so
                // only one contact dialog exists at a time.
                Fragment prev = getSupportFragmentManager().findFragmentByTag("ContactSendDialog");

                if (prev != null) {
                    ft.remove(prev);
                }

                ft.addToBackStack(null);
                // Create and show the dialog.
                ContactSendDialog.newInstance(promotion, "promotion").show(ft, "ContactSendDialog");
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
        // Contact buttons are rebuilt after every other result, so state changed by the contact
        // screens is reflected on the buttons.
        setContactButtons();
    }

    /**
     * Opens the dialer with the number filled in. ACTION_DIAL does not place the call itself. When
     * telephony is disabled, nothing happens.
     */
    @Override
    public void onCallClick(String phone) {
        if (PisosApplication.Companion.isTelephonyEnabled()) {
            Uri uri = Uri.parse("tel:" + phone);
            Intent dial = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(dial);
        }
    }

    @Nullable
    @OnClick(R.id.report_error_button)
    public void onReportErrorClicked() {
        // The report form replaces whatever is in fragment_container and can be popped with back.
        // commitAllowingStateLoss lets the commit go through even after the activity state has
        // been saved.
        Fragment fragment = ReportErrorFragment.Companion.newInstance(promotion.nonEncryptedId, true);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * The vertical gallery list uses its own wrapper, with the promotion's first image as contact
     * image. With one entry, only the view-more row is hidden. With 2 to 4 entries the list shows
     * without view-more. With 5 or more both show.
     */
    private void setGallery() {
        String contactImage = "";
        if (promotion.getImages() != null && promotion.getImages().size() > 0)
            contactImage = promotion.getImages().get(0);

        DetailGalleryWrapper galleryWrapper = new DetailGalleryWrapper(getImages(), promotion.getVirtualTours(), promotion.getFloorPlans(), promotion.getVideos(), contactImage);

        if (galleryWrapper.count() < 2) {
            mGalleryViewMoreLayout.setVisibility(View.GONE);
        } else {
            if (galleryWrapper.count() <= 4) {
                mGalleryLayout.setVisibility(View.VISIBLE);
                mGalleryViewMoreLayout.setVisibility(View.GONE);
            } else {
                mGalleryLayout.setVisibility(View.VISIBLE);
                mGalleryViewMoreLayout.setVisibility(View.VISIBLE);
            }

            DetailGalleryAdapter detailGalleryAdapter = new DetailGalleryAdapter(galleryWrapper);

            mGalleryContainer.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            mGalleryContainer.setAdapter(detailGalleryAdapter);

            // Virtual tours open their URL externally. Every other entry opens the full viewer at
            // that position with request code 131.
            detailGalleryAdapter.setOnItemClickListener((parent, view, position, id) -> {
                PisosApplication.Companion.trackEvent(EVENT_CATEGORY, "galeria", "tap-media", 1L);
                if (galleryWrapper.getImageType(position) == DetailGalleryWrapper.ImageType.VIRTUALTOUR) {
                    String url = galleryWrapper.getVirtualTourByAdapterPosition(position);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } else {
                    Intent landingPage = new Intent(PromotionDetailActivity.this, ImageViewPagerActivity.class);
                    landingPage.putExtra("galeria_wrapper", galleryWrapper);
                    landingPage.putExtra("current_position", position);
                    landingPage.putExtra("com.veldadex.pisos.extra.PROMOTION", promotion);
                    landingPage.putExtra("contact_origin", "promotion");
                    startActivityForResult(landingPage, 131);
                }
            });

            mGalleryViewMore.setOnClickListener(v -> {
                PisosApplication.Companion.trackEvent(EVENT_CATEGORY, "galeria", "ver-mas-fotos", 1L);
                // The check uses the item count before updateCurrentItemsDisplayed runs. With 10
                // items shown out of 25, 10 + 15 >= 25, so the button hides on this tap.
                if (detailGalleryAdapter.getItemCount() + 15 >= galleryWrapper.count()) {
                    mGalleryViewMoreLayout.setVisibility(View.GONE);
                }
                detailGalleryAdapter.updateCurrentItemsDisplayed();
            });
        }
    }

    private void setMortgageCalculator() {
        // Resets the calculator to its defaults for the current promotion. The seek bars are set
        // before their listeners are attached, so the defaults skip the rounding those listeners
        // apply.
        mortgageCalculator.setVisibility(View.VISIBLE);
        // The request link below the calculator (onMortgageRequestPressed) is the development's.
        findViewById(R.id.mortgage_request).setVisibility(View.VISIBLE);
        mortgageCalculatorInfo.setVisibility(View.GONE);
        mortgageAmountLayout.setVisibility(View.GONE);

        mortgageAnnualInterestValue = 2.25;
        mortgageTermValue = 30;
        int originalPrice = promotion.operations.prices.get(0).valueFrom.intValue();
        // The default saving is 15 % of the price using integer maths. A price of 200000 gives
        // 30000, and a price of 185000 gives 27750, which is not rounded to 10000 until the user
        // moves the bar.
        int defaultSavingValue = (originalPrice * 15) / 100;

        savingSeekbar.setMax(originalPrice);
        savingSeekbar.setProgress(defaultSavingValue);
        mortgageSavingValue = defaultSavingValue;
        mortgageSavingText.setText(numberFormatter.format(defaultSavingValue) + " " + promotion.operations.prices.get(0).currency);
        maxSavingValue.setText(String.format(getResources().getString(R.string.max_saving).toString(), numberFormatter.format(promotion.operations.prices.get(0).valueFrom)));
        mortgagePropertyPrice.setText(numberFormatter.format(promotion.operations.prices.get(0).valueFrom.intValue()) + " " + promotion.operations.prices.get(0).currency);
        mortgageAnnualInterestFixed.setText(String.format("%s %s", mortgageAnnualInterestValue, " %"));
        mortgageAnnualInterestVariable.setText(String.format("%s %s", mortgageAnnualInterestValue, " %"));
        mortgageCostTip.setText(getString(R.string.mortgage_calculator_to_finance_saving_promotions));
        // The term and the rate type start as the values above: 30 years at the fixed rate.
        termSeekbar.setProgress(mortgageTermValue);
        mortgageTerm.setText(String.format("%s %s", mortgageTermValue, getResources().getString(R.string.years)));
        mortgageInterestType.check(R.id.fixed_interest);
        calculateMortgage();

        // Shows the saving as a whole percentage of the price: 30000 / 200000 * 100 gives "15%".
        mortgageSavingPercentageText.setText(String.format("%s", (int) ((Float.valueOf(mortgageSavingValue) / Float.valueOf(originalPrice)) * 100) + "%"));
        savingInfo.setOnClickListener(v -> {
            tipMinFinance.setVisibility(tipMinFinance.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        });


        savingSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Saving snaps down to a multiple of 10000 before anything is shown or calculated,
                // so a bar value of 37500 becomes 30000.
                int roundedProgress = (progress / 10000) * 10000;
                mortgageSavingText.setText(numberFormatter.format(roundedProgress) + " " + promotion.operations.prices.get(0).currency);
                mortgageSavingPercentageText.setText(String.format("%s", (int) ((Float.valueOf(roundedProgress) / Float.valueOf(originalPrice)) * 100) + "%"));
                mortgageSavingValue = roundedProgress;
                calculateMortgage();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The term listener is attached after setProgress(30) above, so the default term never
        // goes through the 5-year rounding. Only user moves do.
        termSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Snaps the term down to a multiple of 5 years, so 17 becomes 15, and never below 5.
                int roundedProgress = Math.max(5, (progress / 5) * 5);
                String progressText = String.valueOf(roundedProgress);
                mortgageTerm.setText(String.format("%s %s", progressText, getResources().getString(R.string.years)));
                mortgageTermValue = Integer.parseInt(progressText);
                calculateMortgage();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The radio button's tag decides the starting rate: 2.25 when the tag is "fixed", 0.99 for
        // anything else. The initial check at setup happens before this listener exists, which is
        // why calculateMortgage is called there directly.
        mortgageInterestType.setOnCheckedChangeListener((group, id) -> {
            if(((RadioButton)findViewById(id)).getTag().equals("fixed")){

                double value = 2.25;
                mortgageVariableLayout.setVisibility(View.GONE);
                mortgageFixedLayout.setVisibility(View.VISIBLE);
                mortgageAnnualInterestValue = value;
                mortgageAnnualInterestVariable.setText(String.format("%s %s",value," %"));
                mortgageAnnualInterestFixed.setText(String.format("%s %s",mortgageAnnualInterestValue," %"));
            }else{
                double value = 0.99;
                mortgageVariableLayout.setVisibility(View.GONE);
                mortgageFixedLayout.setVisibility(View.VISIBLE);
                mortgageAnnualInterestValue = value;
                mortgageAnnualInterestVariable.setText(String.format("%s %s",value," %"));
                mortgageAnnualInterestFixed.setText(String.format("%s %s",mortgageAnnualInterestValue," %"));
            }

            calculateMortgage();
        });


        // The 0.01 step is applied through BigDecimal built from Double.toString, so repeated taps
        // move 2.25 to 2.24 or 2.26 as exact decimals instead of drifting by binary remainders.
        BigDecimal changeInterestValue= new BigDecimal("0.01");

        // All four plus and minus buttons change the same rate field and refresh both the fixed
        // and variable labels, whichever layout is showing.
        substractMortgageInterestFixed.setOnClickListener(v -> {
            BigDecimal interestValue = new BigDecimal(Double.toString(mortgageAnnualInterestValue));
            mortgageAnnualInterestValue =   interestValue.subtract(changeInterestValue).doubleValue();
            mortgageAnnualInterestVariable.setText(String.format("%s %s",mortgageAnnualInterestValue," %"));
            mortgageAnnualInterestFixed.setText(String.format("%s %s",mortgageAnnualInterestValue," %"));
            calculateMortgage();
        });

        addMortgageInterestFixed.setOnClickListener(v -> {
            BigDecimal interestValue = new BigDecimal(Double.toString(mortgageAnnualInterestValue));
            mortgageAnnualInterestValue = interestValue.add(changeInterestValue).doubleValue();
            mortgageAnnualInterestVariable.setText(String.format("%s %s",mortgageAnnualInterestValue," %"));
            mortgageAnnualInterestFixed.setText(String.format("%s %s",mortgageAnnualInterestValue," %"));
            calculateMortgage();
        });

        substractMortgageInterestVariable.setOnClickListener(v -> {
            BigDecimal interestValue = new BigDecimal(Double.toString(mortgageAnnualInterestValue));
            mortgageAnnualInterestValue =   interestValue.subtract(changeInterestValue).doubleValue();
            mortgageAnnualInterestVariable.setText(String.format("%s %s",mortgageAnnualInterestValue," %"));
            mortgageAnnualInterestFixed.setText(String.format("%s %s",mortgageAnnualInterestValue," %"));
            calculateMortgage();
        });

        addMortgageInterestVariable.setOnClickListener(v -> {
            BigDecimal interestValue = new BigDecimal(Double.toString(mortgageAnnualInterestValue));
            mortgageAnnualInterestValue = interestValue.add(changeInterestValue).doubleValue();
            mortgageAnnualInterestVariable.setText(String.format("%s %s",mortgageAnnualInterestValue," %"));
            mortgageAnnualInterestFixed.setText(String.format("%s %s",mortgageAnnualInterestValue," %"));
            calculateMortgage();
        });
    }

    private void calculateMortgage() {
        // Standard annuity payment. The financed amount is price minus saving plus 12 % of the
        // price, divided by (1 − (1 + i)^−n) / i, where i is the monthly rate and n the number of
        // months. For 200000, saving 30000, 2.25 % over 30 years: financed 194000, i = 0.001875, n
        // = 360, divisor ≈ 261.61, fee ≈ 742.
        double C = promotion.operations.prices.get(0).valueFrom;
        int months = mortgageTermValue * 12;
        double interestByMonth = (mortgageAnnualInterestValue / 100) / 12;
        int fee = (int) Math.round((C - mortgageSavingValue + (C * 0.12)) / ((1 - Math.pow(1 + interestByMonth, -months)) / interestByMonth));
        // The total is every monthly fee plus the saving paid up front. For the example above, 360
        // × 742 + 30000 = 297120.
        int totalCost = (months * fee) + mortgageSavingValue;
        mortgageFeeValue.setText(numberFormatter.format(Math.round(fee)) + " " + promotion.operations.prices.get(0).currency);
        mortgageTotalCost.setText(numberFormatter.format(Math.round(totalCost)) + " " + promotion.operations.prices.get(0).currency);
    }

    /**
     * Builds the wrapper for the media shortcut buttons from the promotion's image list, tours,
     * floor plans and videos, with an empty contact image. Each shortcut shows only when its list
     * is non-empty, and the row and its divider show when at least one of them does.
     */
    private void setMedias() {

        imagesVideoWrapper = new ImagesVideoWrapper(Arrays.asList(promotion.getImages().toArray(new String[promotion.getImages().size()])), promotion.getVirtualTours(), promotion.getFloorPlans(), promotion.videos, "");

        if (promotion.getVirtualTours().size() > 0) {
            tourMedia.setVisibility(View.VISIBLE);
        } else {
            tourMedia.setVisibility(View.GONE);
        }

        if (promotion.getFloorPlans().size() > 0) {
            floorPlanMedia.setVisibility(View.VISIBLE);
        } else {
            floorPlanMedia.setVisibility(View.GONE);
        }

        if (promotion.getVideos().size() > 0) {
            videoMedia.setVisibility(View.VISIBLE);
        } else {
            videoMedia.setVisibility(View.GONE);
        }

        if (promotion.getVideos().size() + promotion.getFloorPlans().size() + promotion.getVirtualTours().size() > 0) {
            medias.setVisibility(View.VISIBLE);
            mediasDivider.setVisibility(View.VISIBLE);
        } else {
            medias.setVisibility(View.GONE);
            mediasDivider.setVisibility(View.GONE);
        }
    }

    private void setNote() {
        // The note block is visible only for favourites. setFavourite toggles the same view when
        // the favourite state changes.
        if (PisosApplication.Companion.getUserService().isFavourite(promotion.getId())) {
            note.setVisibility(View.VISIBLE);
        } else {
            note.setVisibility(View.GONE);
        }

        // A stored note is restored with only the delete action offered. On the first load the
        // text watcher below is not attached yet, so restoring the text does not reveal the save
        // button.
        if (!Utils.isEmpty(PreferenceHelper.getNoteForProperty(promotion.id))) {
            noteText.setText(PreferenceHelper.getNoteForProperty(promotion.id));
            icoNote.setVisibility(View.GONE);
            noteActions.setVisibility(View.VISIBLE);
            noteSave.setVisibility(View.GONE);
            noteDelete.setVisibility(View.VISIBLE);
        } else {
            noteText.setText(null);
            noteActions.setVisibility(View.GONE);
            noteSave.setVisibility(View.GONE);
            noteDelete.setVisibility(View.GONE);
        }

        // Bind events
        noteText.addTextChangedListener(new TextWatcher() {

            // Any edit reveals save and delete. Empty text brings the note icon back and hides
            // delete, since there is nothing to remove.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                icoNote.setVisibility(View.GONE);
                noteActions.setVisibility(View.VISIBLE);
                noteSave.setVisibility(View.VISIBLE);
                noteDelete.setVisibility(View.VISIBLE);

                if (Utils.isEmpty(s.toString())) {
                    icoNote.setVisibility(View.VISIBLE);
                    noteDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        noteText.setOnFocusChangeListener(mOnNoteFocusChangeListener);

        // Re-enables focus that clearNoteFocus turned off. Returning false lets the touch continue
        // to the field so the cursor lands normally.
        noteText.setOnTouchListener((v, event) -> {
            noteText.setCursorVisible(true);
            noteText.setFocusable(true);
            noteText.setFocusableInTouchMode(true);
            return false;
        });

        // Saves the current text through NoteHelper, confirms with a snackbar, then hides save and
        // drops focus and the keyboard.
        noteSave.setOnClickListener(v -> {
            NoteHelper.save(noteText.getText().toString(), promotion.id, true);
            showSnackBar(getString(R.string.saved_note));
            noteSave.setVisibility(View.GONE);
            clearNoteFocus();
        });

        // Clears the note both in preferences and through NoteHelper, then returns the block to
        // its empty state with only the icon visible.
        noteDelete.setOnClickListener(v -> {
            PreferenceHelper.setNoteForProperty(promotion.id, "");
            NoteHelper.save("", promotion.id, true);
            showSnackBar(getString(R.string.deleted_note));
            noteText.setText(null);
            icoNote.setVisibility(View.VISIBLE);
            noteActions.setVisibility(View.GONE);
            noteSave.setVisibility(View.GONE);
            clearNoteFocus();
        });
    }

    /**
     * Gaining focus offers save and scrolls the note into view above the keyboard.
     */
    private View.OnFocusChangeListener mOnNoteFocusChangeListener = (v, hasFocus) -> {
        if (hasFocus) {
            noteSave.setVisibility(View.VISIBLE);
            scrollToNote();
        }
    };

    private void showSnackBar(String text) {

        // The snackbar is anchored to the save view and lifted 65 dp from the bottom, presumably
        // to keep it clear of the bottom action buttons.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.note_save), text, Snackbar.LENGTH_SHORT);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackbar.getView().getLayoutParams();
        params.gravity = Gravity.BOTTOM;
        params.bottomMargin = ViewUtils.dpToPx(this,65);
        snackbar.getView().setLayoutParams(params);

        snackbar.show();
    }

    /**
     * Makes the field non-focusable as well as clearing focus, so later touches elsewhere cannot
     * hand focus back to it. The keyboard is hidden through the field's window token.
     */
    private void clearNoteFocus() {
        noteText.clearFocus();
        noteText.setCursorVisible(false);
        noteText.setFocusable(false);
        noteText.setFocusableInTouchMode(false);

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(noteText.getWindowToken(), 0);
    }

    private void scrollToNote() {
        scrollView.smoothScrollTo(0, detailsLayout.getTop());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Auto-saves on any touch-down while a view has focus and the note text is non-empty and
        // differs from the stored one. Emptied text is never auto-saved; the delete button covers
        // that case.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            String noteTextString = "";
            if (noteText.getText() != null) {
                noteTextString = noteText.getText().toString();
            }
            if (v != null
                    && v.getId() != R.id.note
                    && !TextUtils.isEmpty(noteTextString)
                    && !noteTextString.equals(PreferenceHelper.getNoteForProperty(promotion.id))) {
                saveNote(noteTextString);
            }
        }

        // The event is always passed on, so auto-saving never swallows the touch that triggered
        // it.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Same steps as the save button, except that focus is cleared before the save button is
     * hidden.
     */
    private void saveNote(String noteTextString) {
        NoteHelper.save(noteTextString, promotion.id, true);
        showSnackBar(getString(R.string.saved_note));
        clearNoteFocus();
        noteSave.setVisibility(View.GONE);
    }

    private void hideShimmer() {

        // Stops the placeholder animation and reveals the content and the bottom buttons. It is
        // called only after a successful response.
        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
        buttonsContainer.setVisibility(View.VISIBLE);

    }

    /**
     * Shows the day picker in place of the already-contacted summary. setOnClickListener replaces
     * earlier handlers, so calling this again through visit-again does not stack listeners.
     */
    private void setVisitNewFlow() {
        visitLayout.setVisibility(View.VISIBLE);
        alreadyVisitLayout.setVisibility(View.GONE);

        mVisitQuieroVerloButton.setOnClickListener(v -> {
            // Opens the visit sheet with whatever days are currently selected, possibly none. The
            // favourite callback is this activity's onSaveFavoriteClick.
            NewVisitBottomSheetDialog.Companion.newInstance(getVisitedDaysSelected(), null, promotion, "", this::onSaveFavoriteClick).show(getSupportFragmentManager(), "NewVisitBottomSheetDialog");
        });

        // Each day toggle flips its own selected state and then opens the sheet with the updated
        // selection.
        mVisitLunes.setOnClickListener(v -> {
            v.setSelected(!v.isSelected());
            showNewVisitBottomSheet();
        });
        mVisitMartes.setOnClickListener(v -> {
            v.setSelected(!v.isSelected());
            showNewVisitBottomSheet();
        });
        mVisitMiercoles.setOnClickListener(v -> {
            v.setSelected(!v.isSelected());
            showNewVisitBottomSheet();
        });
        mVisitJueves.setOnClickListener(v -> {
            v.setSelected(!v.isSelected());
            showNewVisitBottomSheet();
        });
        mVisitViernes.setOnClickListener(v -> {
            v.setSelected(!v.isSelected());
            showNewVisitBottomSheet();
        });
        mVisitSabado.setOnClickListener(v -> {
            v.setSelected(!v.isSelected());
            showNewVisitBottomSheet();
        });
    }

    private void setVisitAlreadyContacted(Promotion promotion) {
        visitLayout.setVisibility(View.GONE);
        alreadyVisitLayout.setVisibility(View.VISIBLE);

        // The stored visit date is in seconds, so it is multiplied by 1000 for Calendar. The
        // result is shown as dd-MM-yyyy inside the formatted string.
        long timestamp = PromotionVisitedHelper.getVisitedDate(promotion) * 1000L;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        String formattedDate = DateFormat.format("dd-MM-yyyy", calendar).toString();
        String visitText = String.format(getString(R.string.visit_already_contacted_text), formattedDate);
        alreadyVisitedText.setText(visitText);

        visitAgainButton.setOnClickListener(v -> {
            setVisitNewFlow();
        });
    }

    private void showNewVisitBottomSheet() {
        NewVisitBottomSheetDialog.Companion.newInstance(getVisitedDaysSelected(), null, promotion, "", this::onSaveFavoriteClick).show(getSupportFragmentManager(), "NewVisitBottomSheetDialog");
    }

    /**
     * Returns the selected days in Monday-to-Saturday order whatever the tap order, or an empty
     * list when nothing is selected.
     */
    private ArrayList<Days> getVisitedDaysSelected() {
        ArrayList<Days> selectedDays = new ArrayList<>();

        if (mVisitLunes.isSelected()) {
            selectedDays.add(new Days.Monday());
        }

        if (mVisitMartes.isSelected()) {
            selectedDays.add(new Days.Tuesday());
        }

        if (mVisitMiercoles.isSelected()) {
            selectedDays.add(new Days.Wednesday());
        }

        if (mVisitJueves.isSelected()) {
            selectedDays.add(new Days.Thursday());
        }

        if (mVisitViernes.isSelected()) {
            selectedDays.add(new Days.Friday());
        }

        if (mVisitSabado.isSelected()) {
            selectedDays.add(new Days.Saturday());
        }

        return selectedDays;
    }

    /**
     * Fills the header, price, typologies, description, map and open-house sections, then builds
     * the photo pager, favourite button, agent card and gallery list.
     */
    public void setPromotionData() {

        title.setText(String.format("%s %s", getResources().getString(R.string.promotion), promotion.title));

        if (!TextUtils.isEmpty(promotion.logo)) {
            findViewById(R.id.ownerLogo).setVisibility(View.VISIBLE);
            Picasso.get().load(promotion.logo).fit().centerCrop().into((ImageView) findViewById(R.id.ownerLogo));
        } else {
            findViewById(R.id.ownerLogo).setVisibility(View.GONE);
        }

        location.setText(promotion.subtitle);


        // The Maps route and Street View shortcuts appear only when Play services are available
        // and the exact street address may be shown.
        if (PisosApplication.Companion.isGmsAvailable() && promotion.location.addressDetail.equals("showStreetAndNumber")) {
            googleMapsActions.setVisibility(View.VISIBLE);
        } else {
            googleMapsActions.setVisibility(View.GONE);
        }

        googleMapsRoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a known current location, the inherited setGoogleMapsRoute handles the
                // tap. Otherwise the destination starts at the promotion's coordinates and is
                // replaced by the geocoded address when the geocoder finds one.
                if (PisosApplication.Companion.getCurrentLocation() != null) {
                    geoLatitude = promotion.location.latitude;
                    geoLongitude = promotion.location.longitude;
                    geoAddress = getGeoAddress();

                    if (geoAddress != null) {
                        geoLatitude = (float) geoAddress.getLatitude();
                        geoLongitude = (float) geoAddress.getLongitude();
                    }

                    double latitude = PisosApplication.Companion.getCurrentLocation().getLatitude();
                    double longitude = PisosApplication.Companion.getCurrentLocation().getLongitude();
                    // %s formats each coordinate through its toString, so the decimal separator is
                    // always a dot whatever the device locale.
                    String strUri = String.format("https://www.google.com/maps/dir/?api=1&origin=%s,%s&destination=%s,%s",
                            latitude,
                            longitude,
                            geoLatitude,
                            geoLongitude);

                    Uri gmmIntentUri = Uri.parse(strUri);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    // Limiting the intent to the Maps app package sends the URL to that app
                    // instead of offering a chooser.
                    mapIntent.setPackage("com.google.android.apps.maps");
                    startActivity(mapIntent);
                } else {
                    setGoogleMapsRoute();
                }
            }
        });

        googleMapsStreetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PisosApplication.Companion.getCurrentLocation() != null) {
                    geoLatitude = promotion.location.latitude;
                    geoLongitude = promotion.location.longitude;
                    geoAddress = getGeoAddress();

                    if (geoAddress != null) {
                        geoLatitude = (float) geoAddress.getLatitude();
                        geoLongitude = (float) geoAddress.getLongitude();
                    }
                    // Same coordinate resolution as the route button, passed to the Street View
                    // URI scheme.
                    Uri gmmIntentUri = Uri.parse(String.format("google.streetview:cbll=%s,%s", geoLatitude, geoLongitude));
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");
                    startActivity(mapIntent);
                } else {
                    setGoogleMapsStreetView();
                }
            }
        });

        // Shows "from" plus the first price, unless prices are empty or the first one is hidden,
        // in which case the no-price text is shown.
        if (promotion.operations.prices.size() > 0 && !promotion.operations.prices.get(0).hideValueFrom) {
            Double valueFrom = promotion.operations.prices.get(0).valueFrom;
            price.setText(String.format("%s %s %s", getResources().getString(R.string.from), numberFormatter.format(valueFrom), "\u20AC"));
        } else {
            price.setText(getResources().getString(R.string.no_price));
        }

        // Surface and rooms are hidden when their "from" value is zero.
        if (surface != null && promotion.surfaceFrom > 0) {
            surface.setText(String.format("%s %s %s", getResources().getString(R.string.from), numberFormatter.format(promotion.surfaceFrom), getResources().getString(R.string.surface_sufix)));
        } else if (surface != null) {
            surface.setVisibility(View.GONE);
        }

        if (promotion != null && promotion.roomsFrom > 0) {
            rooms.setText(String.format("%s %s %s", getResources().getString(R.string.from), numberFormatter.format(promotion.roomsFrom), getResources().getQuantityString(R.plurals.room_abbreviation, promotion.roomsFrom)));
        } else {
            rooms.setVisibility(View.GONE);
        }

        if (description != null) {
            // The description is HTML. Once it is laid out, configureDescriptionLoadMore decides
            // whether the more-information link is needed.
            description.setText(Html.fromHtml(promotion.description));
            configureDescriptionLoadMore();
        }

        TextView moreInfo = this.moreInfo;
        if (moreInfo != null) {
            moreInfo.setOnClickListener(v -> {
                showFullDescription();
            });
        }

        // View-more is hidden when there are fewer than five typologies, the same count the
        // preview list below shows.
        if (promotion.typologies != null && promotion.typologies.size() < 5) {
            viewMore.setVisibility(View.GONE);
        } else {
            viewMore.setVisibility(View.VISIBLE);
        }

        // Replaces the preview adapter with one holding every typology, then hides the button.
        viewMore.setOnClickListener(v -> {
            mAdapter = new TypologyAdapter(context, promotion.typologies, null);
            typologies.setAdapter(mAdapter);
            viewMore.setVisibility(View.GONE);
        });

        if (promotion.typologies != null && promotion.typologies.size() > 0) {

            ArrayList<Typology> typologyList = new ArrayList<>();
            // Copies at most the first five typologies into the preview list.
            for (int i = 0; i < promotion.typologies.size(); i++) {
                if (i < 5)
                    typologyList.add(promotion.typologies.get(i));
            }

            // use a linear layout manager
            typologies.setHasFixedSize(true);
            mLayoutManager = new LinearLayoutManager(this);
            typologies.setLayoutManager(mLayoutManager);
            mAdapter = new TypologyAdapter(this, typologyList, null);
            typologies.setAdapter(mAdapter);

        } else {
            typologiesLayout.setVisibility(View.GONE);
        }

        setImageDisplay();
        setFavourite();

        setAgent();
        setGallery();

        if (map != null) {

            // Picks the zoom icon for night or day mode. Any other mode value leaves the icon from
            // the layout.
            switch (currentNightMode) {
                case Configuration.UI_MODE_NIGHT_YES:
                    zoom.setImageDrawable(getDrawable(R.drawable.ico_zoom_dark));
                    break;

                case Configuration.UI_MODE_NIGHT_NO:
                    zoom.setImageDrawable(getDrawable(R.drawable.ico_zoom));
                    break;
            }

            if (promotion.location.mapUrl != null && !promotion.location.mapUrl.isEmpty()) {
                GlideApp.with(this)
                        .load(promotion.location.mapUrl)
                        .placeholder(R.color.prim_gray_extra_ligh)
                        .fitCenter()
                        .centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(map);
            } else {
                map.setBackgroundColor(getResources().getColor(R.color.prim_gray_extra_ligh));
            }

            // "showStreetAndNumber" shows the exact pin and the solar-hours link.
            // "showOnlyNeighborhood" shows neither pin nor circle. Any other value shows the
            // approximate circle. Both non-exact cases offer the approximate-location contact
            // link.
            if (promotion.location.addressDetail.equals("showStreetAndNumber")) {
                map_circle.setVisibility(View.GONE);
                map_poi.setVisibility(View.VISIBLE);
                aproximateLocation.setVisibility(View.GONE);
                solarHours.setVisibility(View.VISIBLE);
            } else {

                if (promotion.location.addressDetail.equals("showOnlyNeighborhood")) {
                    map_circle.setVisibility(View.GONE);
                } else {
                    map_circle.setVisibility(View.VISIBLE);
                }

                map_poi.setVisibility(View.GONE);
                aproximateLocation.setVisibility(View.VISIBLE);
                solarHours.setVisibility(View.GONE);
            }

            // The map and the solar-hours link open the same map screen and differ only in the
            // showSolarHours flag set just before.
            map.setOnClickListener(vv -> {
                showSolarHours = false;
                openMapActivity();
            });

            solarHours.setOnClickListener(vv -> {
                Clarity.setCustomTag("solarHours_click", "yes");
                showSolarHours = true;
                openMapActivity();
            });


            // Opens the contact screen with the ASK_ADDRESS extra and the map-address origin, so
            // the user can request the exact address.
            aproximateLocation.setOnClickListener(vv -> {
                Intent intent = new Intent(PromotionDetailActivity.this, SendContactActivity.class);
                intent.putExtra("extra_id", promotion.id);
                intent.putExtra("extra_non_encrypted_id", promotion.nonEncryptedId);
                intent.putExtra("com.veldadex.pisos.contactactivityorigin", "detalle_promocion_externosMapa_Direccion");
                intent.putExtra("com.veldadex.pisos.extra.PROMOTION", promotion);
                intent.putExtra("com.veldadex.pisos.extra.ASK_ADDRESS", true);
                startActivityForResult(intent, CONTACT_REQUEST_CODE);
                PisosApplication.Companion.trackEvent("detalle promocion mapa", "boton-contactar", "", 0L);
            });

        }

        // The open-house section appears only when there is at least one open-house date. A tap on
        // a date opens the contact screen with that date attached.
        if (promotion.openHouse != null && promotion.openHouse.openHouseDates.size() > 0) {
            openHouseInfo.setText(promotion.openHouse.description);

            List<OpenHouseDate> openHouseDateList = promotion.openHouse.openHouseDates;
            openHouseLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            openHouses.setLayoutManager(openHouseLayoutManager);
            openHouseAdapter = new OpenHouseAdapter(this, openHouseDateList);
            openHouses.setAdapter(openHouseAdapter);

            openHouseAdapter.setOnOpenHouseItemClickListener((parent, view, position, id) -> {

                Intent intent;

                intent = new Intent(view.getContext(), SendContactActivity.class);

                intent.putExtra("extra_id", promotion.id);
                intent.putExtra("com.veldadex.pisos.extra.PROMOTION", promotion);
                intent.putExtra("extra_non_encrypted_id", promotion.getNonEncryptedId());
                intent.putExtra("com.veldadex.pisos.contactactivityorigin", "detalle_promocion_PueAbi");
                intent.putExtra(PisosApplication.Companion.getEXTRA_OPEN_HOUSE_DATE(), promotion.openHouse.openHouseDates.get(position));
                startActivityForResult(intent, CONTACT_REQUEST_CODE);

            });

            openHouseLayout.setVisibility(View.VISIBLE);
        } else {
            openHouseLayout.setVisibility(View.GONE);
        }

        // The toggle expands or hides the open-house description text.
        if (openHouseInfoToggle != null)
            openHouseInfoToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleOpenHouseMoreInfo();
                }
            });
    }

    private void setFeatures() {

        LayoutInflater inflater = getLayoutInflater();

        if (containerFeatures != null) {
            // Existing rows are removed first, so loading another promotion does not append its
            // features to the previous ones.
            containerFeatures.removeAllViews();

            if (promotion.features.size() > 0) {
                containerFeatures.setVisibility(View.VISIBLE);
                LinearLayout featureTable = (LinearLayout) inflater.inflate(R.layout.feature_table, containerFeatures, false);
                TextView tableTitle = featureTable.findViewById(R.id.featureTableTitle);
                TableLayout table = featureTable.findViewById(R.id.table);
                tableTitle.setText(getResources().getString(R.string.aditional_info));
                tableTitle.setTextColor(getResources().getColor(R.color.detail_title));

                for (Feature feature : promotion.features) {
                    addRow(table, feature, false);
                }

                containerFeatures.addView(featureTable);

            } else {
                containerFeatures.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds one icon-and-text row per feature. The value is dropped from the text when it is
     * "Disponible", "Available" or empty: label "Piscina" with value "Disponible" shows "Piscina",
     * and a value of "2" shows "Piscina: 2".
     */
    private void addRow(TableLayout tlFeatures, Feature feature, boolean sameLine) {
        TableRow row = new TableRow(getBaseContext());
        row.setPadding(0, Utils.convertDip2Pixels(this, 6), 0, Utils.convertDip2Pixels(this, 6));
        row.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setVerticalGravity(Gravity.CENTER_VERTICAL);

        FontTextView textLabel = new FontTextView(this);
        ImageView icon = new ImageView(this);
        icon.setColorFilter(getResources().getColor(R.color.neutral_1000));

        String text = feature.textLabel + ": " + feature.value;

        if (feature.value.equals("Disponible") || feature.value.equals("Available") || Utils.isEmpty(feature.value)) {
            text = feature.textLabel;
        }

        textLabel.setText(text);
        textLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.pisos_medium_text));
        textLabel.setTextColor(getResources().getColor(R.color.detail_title));
        int drawable = R.drawable.ico_bullet;
        // The icon is chosen from the feature's label key. Unlisted keys keep the bullet icon.
        switch (feature.label) {
            case "InstalacionDeportiva":
                drawable = R.drawable.ico_sports;
                break;
            case "ZonaComunitaria":
                drawable = R.drawable.ico_community_zone;
                break;
            case "Piscina":
                drawable = R.drawable.ico_swimming;
                break;
            case "SistemaDeSeguridad":
                drawable = R.drawable.ico_security;
                break;
            case "FechaDeEntrega":
                drawable = R.drawable.ico_delivery_date;
                break;
            case "CampoDeGolf":
                drawable = R.drawable.ico_golf;
                break;
            case "ProximoPlaya":
                drawable = R.drawable.ico_beach;
                break;
        }
        icon.setImageDrawable(getResources().getDrawable(drawable));

        // Both cells have zero width with weights 0.90 and 0.10, so the row's width is split 90/10
        // between text and icon.
        TableRow.LayoutParams labelParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.90f);
        labelParams.width = 0;
        TableRow.LayoutParams valueParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.10f);
        valueParams.width = 0;
        textLabel.setLayoutParams(labelParams);
        icon.setLayoutParams(valueParams);

        row.addView(icon);
        row.addView(textLabel);
        tlFeatures.addView(row);
    }

    private void setAgent() {
        View agent = findViewById(R.id.agent);

        if (agent != null) {
            // The agent card shows only when there is an owner with a name. Otherwise the whole
            // card is hidden.
            if (this.promotion.owner != null && !TextUtils.isEmpty(this.promotion.owner.name)) {
                ImageView image = agent.findViewById(R.id.image);
                ImageView stamp = agent.findViewById(R.id.stamp);
                // Tapping the card opens the owner's microsite, but only for professional owners.
                agent.setOnClickListener(v -> {
                    if (this.promotion.owner.isProfessional) {
                        Intent micro = new Intent(PromotionDetailActivity.this, MicrositeActivity.class);
                        micro.putExtra(PisosApplication.Companion.getEXTRA_OWNER(), promotion.owner);
                        PromotionDetailActivity.this.startActivity(micro);
                    }
                });

                if (this.promotion.owner.stamp != null) {
                    if (!this.promotion.owner.stamp.equals("")) {
                        Picasso.get().load(this.promotion.owner.stamp).fit().centerCrop().into(stamp);
                        stamp.setVisibility(View.VISIBLE);
                    } else {
                        stamp.setVisibility(View.GONE);
                    }
                }
                if (!TextUtils.isEmpty(this.promotion.owner.logo)) {
                    Picasso.get().load(this.promotion.owner.logo).fit().centerCrop().into(image);
                } else {
                    image.setVisibility(View.GONE);
                }

                ((TextView) agent.findViewById(R.id.partialAgentTitle)).setText(this.promotion.owner.name);
                ((TextView) agent.findViewById(R.id.partialAgentLocation)).setText(this.promotion.getLocationAddress());

                // The phone row shows only when there is a main phone, the device can make calls
                // and the owner does not require contact first. A 9-character number is split
                // 3-3-3 after removing the "+34" and "+37" prefixes, so "600123456" shows as "600
                // 123 456".
                if (!TextUtils.isEmpty(this.promotion.getMainPhone()) && PhoneHelper.canMakeCalls(this) && !promotion.owner.showPhoneAfterContact) {
                    if (promotion.owner.showPhoneAfterContact) {
                        phone.setText(getResources().getString(R.string.ver_telf_action));
                    } else {
                        String partialPhone = this.promotion.getMainPhone();
                        partialPhone = partialPhone.replace("+ ", "+");
                        partialPhone = partialPhone.replace("+34", "");
                        partialPhone = partialPhone.replace("+37", "");

                        if (this.promotion.getMainPhone().length() == 9) {
                            phone.setText(String.format("%s %s %s", partialPhone.substring(0, 3), partialPhone.substring(3, 6), partialPhone.substring(6, partialPhone.length())));
                        } else {
                            phone.setText(this.promotion.getMainPhone());
                        }
                    }

                    // Tapping the number forwards to the call button's click handler, so both
                    // entry points take the same call path.
                    phone.setOnClickListener(v -> {
                        if (callContainer != null) {
                            callContainer.performClick();
                        }
                    });

                } else {
                    agent.findViewById(R.id.phoneLayout).setVisibility(View.GONE);
                }

                // The specialist badge follows the owner's isSpecialist flag.
                boolean specialist_recommended = this.promotion.owner.isSpecialist;
                View mSpecialistView = agent.findViewById(R.id.specialistRecommended);
                if (specialist_recommended) {
                    mSpecialistView.setVisibility(View.VISIBLE);
                } else {
                    mSpecialistView.setVisibility(View.GONE);
                }
            } else {
                agent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Favourite button. The note section is shown only for favourites, in line with setNote.
     */
    // The visit sheet only adds the favourite, as on the property detail.
    @Override
    public void onSaveFavoriteClick(String classifiedId, boolean isPromotion) {
        // setFavourite afterwards re-reads the state and rebinds the button, so the heart icon
        // reflects the favourite added from the sheet.
        if (!PisosApplication.Companion.getUserService().isFavourite(classifiedId)) {
            PisosApplication.Companion.getUserService().toggleFavorite(classifiedId, isPromotion);
        }
        setFavourite();
    }

    /**
     * Sets the heart icon from the current favourite state. Each tap toggles the favourite and
     * then reads the state back. A newly added favourite fades the note block in from transparent,
     * registers the activity, and shows either the post-favourite screen (request code 500) or the
     * rate prompt. A removed favourite hides the note block.
     */
    public void setFavourite() {
        ImageView fabBt = findViewById(R.id.fabFav);

        if (fabBt != null) {
            fabBt.setImageResource(PisosApplication.Companion.getUserService().isFavourite(promotionId) ? R.drawable.ico_favorite_active : R.drawable.ico_favorite);
            fabBt.setOnClickListener(v -> {
                PisosApplication.Companion.trackEvent(EVENT_CATEGORY, "utilidades", "favorito", 0L);

                PisosApplication.Companion.getUserService().toggleFavorite(promotionId, true);

                if (PisosApplication.Companion.getUserService().isFavourite(promotionId)) {
                    fabBt.setImageResource(R.drawable.ico_favorite_active);
                    note.setVisibility(View.VISIBLE);
                    note.setAlpha(0);
                    note.animate().alpha(1).setListener(null);
                    PisosApplication.Companion.getUserService().registrarActividad(promotionId, "Favorito", "AppMobile");
                    if (PostFavoriteAlertActivity.showModal()) {
                        Intent rate = new Intent(PromotionDetailActivity.this, PostFavoriteAlertActivity.class);
                        rate.putExtra("IS_PROMOTION", true);
                        startActivityForResult(rate, 500);
                    } else {
                        PisosApplication.Companion.showRateAppIfShould(this);
                    }
                } else {
                    fabBt.setImageResource(R.drawable.ico_favorite);
                    note.setVisibility(View.GONE);
                }
            });
        }

    }

    private void setContactButtons() {
        // Each button gets a freshly built ContactModel and its own origin string, so tracking can
        // tell the email, slider and call entries apart.
        setContactButton(sendEmailContainer, sendEmail, promotion.id, promotion.getNonEncryptedId(), buildContactModel(promotion), "detalle_promocion", true);
        setContactButton(contactSliderButton, promotion.id, promotion.getNonEncryptedId(), buildContactModel(promotion), "detalle_promocion_slider", true);

        setCallPromotionButton(callContainer, call, promotion, buildContactModel(promotion), "detalle", "FichaPromocion", "detalle_promocion");

        String whatsApp = promotion.getWhatsAppNumber();

        // WhatsApp contact shows only when the promotion has a WhatsApp number. The tap opens the
        // WhatsApp contact screen and tracks the event.
        if (whatsApp == null || whatsApp.isEmpty()) {
            mWhatsAppButtonContainer.setVisibility(View.GONE);
        } else {
            mWhatsAppButtonContainer.setVisibility(View.VISIBLE);

            mWhatsAppButtonContainer.setOnClickListener(v -> {
                Intent sendContactWhatsApp = new Intent(PromotionDetailActivity.this, SendContactWhatsAppActivity.class);
                sendContactWhatsApp.putExtra(PisosApplication.Companion.getEXTRA_PROMOTION(), promotion);
                sendContactWhatsApp.putExtra(PisosApplication.Companion.getEXTRA_ORIGIN(), "detalle_promocion");
                sendContactWhatsApp.putExtra("arg_property_url", promotion.url);
                PromotionDetailActivity.this.startActivity(sendContactWhatsApp);

                tracker.trackScreenView("PromotionDetailActivity", "ctawhatsapp", "varios");
            });
        }

        // This check runs after setCallPromotionButton, so it decides the call views' final
        // visibility: a callable device, a contact phone, and an owner that allows showing it.
        if (PhoneHelper.canMakeCalls(this) && !Utils.isEmpty(promotion.contactInfo.phone)
                && promotion.owner != null && promotion.owner.showPhone) {
            call.setVisibility(View.VISIBLE);
            callContainer.setVisibility(View.VISIBLE);
        } else {
            call.setVisibility(View.GONE);
            callContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Only the promotion-level fields are filled. Operation, rooms, price and surface are sent as
     * empty strings, and the owner fields stay null when there is no owner.
     */
    private ContactModel buildContactModel(Promotion promotion) {
        ContactModel contactModel = new ContactModel();
        contactModel.id = promotion.nonEncryptedId;
        contactModel.contactComments = promotion.contactInfo.message;
        contactModel.newHome = true;
        contactModel.geoCode = promotion.location.id;
        contactModel.geoAnalyticsId = promotion.location.geoAnalyticsId;
        contactModel.operationSerialized = "";
        contactModel.rooms = "";
        contactModel.price = "";
        contactModel.surface = "";
        contactModel.operation = "";
        contactModel.isPromotion = true;
        contactModel.search_similar = true;
        contactModel.receive_alerts = false;
        contactModel.ownerName = promotion.owner != null ? promotion.owner.name : null;
        contactModel.ownerLogo = promotion.owner != null ? promotion.owner.logo : null;
        return contactModel;
    }

    private void trackView() {
        String operationCategory = "unknown";
        String locationCategory = "unknown";

        // The first four characters of the current search kind pick the category. For example, a
        // kind starting "F002" gives "viviendas". Shorter, empty or unlisted kinds stay "unknown".
        String promotionOperation = PisosApplication.Companion.getSearch().getKind();
        if (!TextUtils.isEmpty(promotionOperation)) {
            if (promotionOperation.length() >= 4) {
                String operationResult = promotionOperation.substring(0, 4);

                switch (operationResult) {
                    case "F002":
                        operationCategory = "viviendas";
                        break;
                    case "F005":
                        operationCategory = "terrenos";
                        break;
                    case "F006":
                        operationCategory = "naves";
                        break;
                    case "F007":
                        operationCategory = "locales";
                        break;
                    case "F008":
                        operationCategory = "garajes";
                        break;
                }
            }
        }

        // Characters 30 to 44 of the location id are the key into the provinces map. Ids shorter
        // than 45 characters keep "unknown".
        if (promotion.location.id != null && promotion.location.id.length() >= 45) {
            String provinceProvisional = "";
            provinceProvisional = promotion.location.id.substring(30, 45);
            locationCategory = PisosApplication.Companion.getStatus().Provinces.get(provinceProvisional);
        }

        // For example, with no spaces in the parts this builds
        // "ficha/viviendas-obra_nueva/unknown" before lowercasing. The same value is stored as the
        // app's current tracking class.
        String classInfo = StringsExtensionsKt.replaceSpaceWithUnderscore("ficha/" + operationCategory + "-obra_nueva/" + locationCategory)
                .toLowerCase(Locale.getDefault());

        PisosApplication.Companion.setCurrentTrackingClassInfo(classInfo);
        PisosApplication.Companion.setCurrentTrackingNameInfo(promotion.title);
        tracker.trackScreenView(classInfo, promotion.title, "ficha");
    }

    @OnClick(R.id.systemShare)
    @Nullable
    public void systemShare(View view) {
        // Stores the consent code and registers the share activity before building the message.
        PisosApplication.Companion.getApp().saveConsent(Enums.consentCode.PISOTR.toString());
        PisosApplication.Companion.trackEvent(EVENT_CATEGORY, "compartir", "", 0L);

        PisosApplication.Companion.getUserService().registrarActividad(promotion.id, "RecomendarAmigo", "AppMobile");

        String price = "";
        // The price is left empty when hidden, so the shared body contains the title, possibly an
        // empty price, and the URL.
        if (promotion.operations.prices.size() > 0 && !promotion.operations.prices.get(0).hideValueFrom)
            price = String.format("%s %s %s", getResources().getString(R.string.from), numberFormatter.format(promotion.operations.prices.get(0).valueFrom), "\u20AC");

        String body = String.format(context.getString(R.string.shared_ad_body),
                promotion.getLongTitle(),
                price,
                promotion.url);
        // The body template is HTML, and it is reduced to plain text because the share intent is
        // typed text/plain.
        String bodyPlain = Html.fromHtml(body).toString();

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.shared_ad_subject));
        sendIntent.putExtra(Intent.EXTRA_TEXT, bodyPlain);
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, null));
    }

    /**
     * If the map screen's class cannot be loaded, the error is tracked and printed instead of
     * crashing the detail screen.
     */
    private void openMapActivity() {

        try {
            Intent map = new Intent(getBaseContext(), AdMapActivity.class);
            map.putExtra("com.veldadex.pisos.extra.PROMOTION", promotion);
            map.putExtra("extra_is_promotion", true);
            map.putExtra("SHOW_SOLAR_HOURS", showSolarHours);
            startActivity(map);
        } catch (NoClassDefFoundError e) {
            PisosApplication.Companion.trackEvent("error", "play-services", "place-map-activity not found", 1L);
            e.printStackTrace();
        }
    }

    private void setImageDisplay() {
        // An empty tag hides the exclusive badge. Otherwise the tag text is shown on it.
        if (promotion.getTag().isEmpty()) {
            mLayerExclusive.setVisibility(View.GONE);
        } else {
            mLayerExclusive.setVisibility(View.VISIBLE);
            mExclusiveText.setText(promotion.getTag());
        }

        // Without multimedia, the no-photo view replaces the pager. A single item keeps the pager
        // but hides the counter.
        if (promotion.multimedia.size() == 0) {

            gallery.setVisibility(View.GONE);
            noPhoto.setVisibility(View.VISIBLE);
            photo_counter.setVisibility(View.GONE);

        } else {

            gallery.setVisibility(View.VISIBLE);
            noPhoto.setVisibility(View.GONE);
            photo_counter.setVisibility(View.VISIBLE);

            if (promotion.multimedia.size() == 1)
                photo_counter.setVisibility(View.GONE);

            pager = view_pager;
            // Old listeners and the old adapter are cleared before the new adapter is set, so
            // navigating to another promotion neither stacks page listeners nor keeps the previous
            // pages.
            pager.clearOnPageChangeListeners();
            pager.setAdapter(null);

            String multimediaContactButton = "";
            if (promotion.getImages() != null && promotion.getImages().size() > 0)
                multimediaContactButton = promotion.getImages().get(0);

            // Reset to 0 so the first page loads its image when the new adapter creates it.
            current_photo_vp_position = 0;

            ImagesVideoWrapper wrapper = new ImagesVideoWrapper(getImages(), promotion.getVirtualTours(), promotion.getFloorPlans(), promotion.getVideos(), multimediaContactButton);

            adapter = new GalleryPagerAdapter(wrapper);
            pager.setAdapter(adapter);

            final TextView current_photo = (TextView) findViewById(R.id.current_photo);
            final TextView total_photos = (TextView) findViewById(R.id.total_photos);
            current_photo.setText("1/");

            // A contact image is a pager entry but not a photo, so it is left out of the total.
            // Eight entries including the contact image show a total of 7.
            total_photos.setText(Integer.toString(!wrapper.getContactImage().equals("") ? wrapper.count() - 1 : wrapper.count()));

            ViewPager.SimpleOnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    // Counter positions are 1-based: page 0 shows "1/".
                    current_photo.setText(position + 1 + "/");
                    fromImageSwitch = true;

                    String url = "";
                    ImageView photo = null;

                    // Loads the selected page's picture through the tag set in instantiateItem and
                    // switches between photo counter and contact layout by entry type.
                    switch (adapter.wrapper.getImageType(position)) {
                        case IMAGE: {
                            current_photo_vp_position = position;
                            photo = (ImageView) pager.findViewWithTag("vp_photoview_" + Integer.toString(position));

                            if (adapter.wrapper.getImages().get(position).toLowerCase().contains("http"))
                                url = adapter.wrapper.getImages().get(position);
                            else
                                url = PisosApplication.Companion.getMaxImageCuttedBaseUrl() + adapter.wrapper.getImages().get(position);

                            if (photo != null)
                                Picasso.get().load(url).fit().centerCrop().placeholder(R.color.prim_gray_extra_ligh).into(photo);

                            findViewById(R.id.contact_layout).setVisibility(View.GONE);
                            findViewById(R.id.photo_counter).setVisibility(View.VISIBLE);
                            break;
                        }
                        case VIRTUALTOUR: {
                            current_photo_vp_position = position;
                            // The virtual-tour tag sits on the thumbnail ImageView, so this lookup
                            // returns the image to reload.
                            ImageView virtualTourImageView = pager.findViewWithTag("vp_virtualtourview_" + Integer.toString(position));

                            if (adapter.wrapper.getImages() != null && adapter.wrapper.getImages().size() > 0) {


                                virtualTourImageView.setVisibility(View.VISIBLE);
                                String vtUrl = "";
                                if (adapter.wrapper.getImages().get(0).toLowerCase().contains("http"))
                                    vtUrl = adapter.wrapper.getImages().get(0);
                                else
                                    vtUrl = PisosApplication.Companion.getMaxImageCuttedBaseUrl() + adapter.wrapper.getImages().get(0);

                                GlideApp.with(virtualTourImageView.getContext())
                                        .load(vtUrl)
                                        .centerCrop()
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .into(virtualTourImageView);

                            } else {
                                virtualTourImageView.setVisibility(View.GONE);
                            }

                            findViewById(R.id.contact_layout).setVisibility(View.GONE);
                            findViewById(R.id.photo_counter).setVisibility(View.VISIBLE);
                            break;
                        }
                        case FLOORPLAN: {
                            current_photo_vp_position = position;
                            photo = (ImageView) pager.findViewWithTag("vp_floorplanview_" + Integer.toString(position));

                            // The floor-plan URL uses the same absolute-or-base-URL rule as in the
                            // adapter. The load is skipped when the page view is not found.
                            if (adapter.wrapper.getFloorPlansByAdapterPosition(position).toLowerCase().contains("http"))
                                url = adapter.wrapper.getFloorPlansByAdapterPosition(position);
                            else
                                url = PisosApplication.Companion.getMaxImageCuttedBaseUrl() + adapter.wrapper.getFloorPlansByAdapterPosition(position);

                            if (photo != null && url != null && url.length() > 0)
                                Picasso.get().load(url).fit().centerCrop().placeholder(R.color.prim_gray_extra_ligh).into(photo);

                            findViewById(R.id.contact_layout).setVisibility(View.GONE);
                            findViewById(R.id.photo_counter).setVisibility(View.VISIBLE);
                            break;
                        }
                        // Video pages only record the position. Their thumbnail was already loaded
                        // when the page was created.
                        case VIDEO: {
                            current_photo_vp_position = position;
                            break;
                        }
                        case CONTACTIMAGE: {
                            current_photo_vp_position = position;
                            photo = (ImageView) pager.findViewWithTag("vp_photoview_" + Integer.toString(position));
                            url = adapter.wrapper.getContactImage().toLowerCase().contains("http") ? adapter.wrapper.getContactImage() : PisosApplication.Companion.getMaxImageCuttedBaseUrl() + adapter.wrapper.getContactImage();

                            if (photo != null)
                                Picasso.get().load(url).fit().centerCrop().placeholder(R.color.prim_gray_extra_ligh).into(photo);

                            // The contact page swaps the photo counter for the contact layout.
                            // Every other type switches back.
                            findViewById(R.id.contact_layout).setVisibility(View.VISIBLE);
                            findViewById(R.id.photo_counter).setVisibility(View.GONE);
                            break;
                        }
                    }

                }
            };

            pager.addOnPageChangeListener(listener);
            pager.setOnTouchListener(new View.OnTouchListener() {

                float lastX = 0;
                float xDistance = 0;

                @Override
                public boolean onTouch(View v, MotionEvent ev) {

                    // Treats a touch as a tap when the horizontal distance between the down and up
                    // points is under 5 px. Down at x = 100 and up at 103 opens the viewer; up at
                    // 160 is left to the pager as a swipe.
                    switch (ev.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            xDistance = 0;
                            lastX = ev.getX();
                            break;
                        }

                        case MotionEvent.ACTION_UP: {
                            final float curX = ev.getX();
                            xDistance += Math.abs(curX - lastX);
                            // Taps on the contact image do not open the viewer. Returning true
                            // consumes the tap so the pager does not also handle it.
                            if (xDistance < 5 && wrapper.getImageType(pager.getCurrentItem()) != ImagesVideoWrapper.ImageType.CONTACTIMAGE) {
                                Intent landingPage = new Intent(PromotionDetailActivity.this, ImageViewPagerActivity.class);
                                landingPage.putExtra("wrapper", wrapper);
                                landingPage.putExtra("current_position", pager.getCurrentItem());
                                landingPage.putExtra("com.veldadex.pisos.extra.PROMOTION", promotion);
                                landingPage.putExtra("contact_origin", "promotion");

                                startActivityForResult(landingPage, 131);
                                return true;
                            }
                            break;
                        }
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Each media shortcut opens the viewer at the first index of its media type in
     * imagesVideoWrapper, as set up by setMedias.
     */
    @OnClick(R.id.videoMedia)
    public void onVideoMediaPressed() {
        launchVisor(imagesVideoWrapper.video_index);
    }

    @OnClick(R.id.tourMedia)
    public void onTourMediaPressed() {
        launchVisor(imagesVideoWrapper.virtualTour_index);
    }

    @OnClick(R.id.floorPlanMedia)
    public void onFloorPlanMediaPressed() {
        launchVisor(imagesVideoWrapper.floorPlan_index);
    }

    /**
     * Opens the full-screen viewer on the shortcut wrapper with request code 131. onActivityResult
     * later moves the top pager to the item the viewer returns.
     */
    private void launchVisor(Integer position) {
        Intent landingPage = new Intent(PromotionDetailActivity.this, ImageViewPagerActivity.class);
        landingPage.putExtra("wrapper", imagesVideoWrapper);
        landingPage.putExtra("current_position", position);
        landingPage.putExtra("com.veldadex.pisos.extra.PROMOTION", promotion);
        landingPage.putExtra("contact_origin", "promotion");

        startActivityForResult(landingPage, 131);
    }

    /**
     * Collects the apps URL of each multimedia entry that is a photo, in order. A null multimedia
     * list yields an empty list.
     */
    public ArrayList<String> getImages() {
        ArrayList<String> images = new ArrayList<>();

        if (promotion.multimedia == null) return images;

        for (int i = 0; i < promotion.multimedia.size(); i++) {
            if (promotion.multimedia.get(i).isPhoto())
                images.add(promotion.multimedia.get(i).urls.apps);
        }

        return images;
    }

    private void configureDescriptionLoadMore() {

        // Line counts are only known after layout, so the check runs in a global layout callback.
        final ViewTreeObserver vto = description.getViewTreeObserver();

        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                final Layout layout = description.getLayout();

                if (layout != null) {
                    int lines = layout.getLineCount();

                    // More than five lines, or an ellipsized last line, reveals the
                    // more-information link. For example, 7 lines shows it, and 3 lines without
                    // ellipsis leave it as the layout set it.
                    if (lines > 5) {
                        moreInfo.setVisibility(View.VISIBLE);
                    } else {
                        if (lines > 0) {
                            int ellipsisCount = layout.getEllipsisCount(lines - 1);
                            if (ellipsisCount > 0) {
                                moreInfo.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                try {
                    // The listener removes itself after the first callback, even when the layout
                    // was still null, so the check runs only once per load.
                    vto.removeOnGlobalLayoutListener(this);
                } catch (IllegalStateException e) {
                    // observer may no longer be alive
                }
            }
        });
    }

    public void showFullDescription() {
        // The full description opens in a bottom sheet instead of expanding in place.
        DescriptionBottomSheetDialog.Companion.newInstance(null, promotion, "").show(getSupportFragmentManager(), "DescriptionBottomSheetDialog");
    }

    public void toggleOpenHouseMoreInfo() {
        // Collapsing hides the text entirely. Expanding lifts the line limit to 1000, removes the
        // ellipsis and shows it.
        if (openHouseInfoExtended) {
            openHouseInfo.setMaxLines(10);
            openHouseInfoToggle.setText(R.string.more_information);
            openHouseInfo.setEllipsize(TextUtils.TruncateAt.END);
            openHouseInfo.setVisibility(View.GONE);
        } else {
            openHouseInfo.setMaxLines(1000);
            openHouseInfo.setEllipsize(null);
            openHouseInfoToggle.setText(R.string.see_less);
            openHouseInfo.setVisibility(View.VISIBLE);
        }
        openHouseInfoExtended = !openHouseInfoExtended;
    }

    private Address getGeoAddress(){
        // Geocodes the location name plus the location string, asking for at most one result. The
        // call runs synchronously on the calling thread, here a click handler.
        Geocoder geocoder = new Geocoder(getBaseContext(), Locale.getDefault());
        List<Address> list = null;
        Address address = null;
        try {
            list = geocoder.getFromLocationName(String.format("%s %s", promotion.location.name, promotion.getLocation()), 1);
        } catch (IOException e) {
            // An IOException from the geocoder leaves the list null, so the method returns null
            // and callers keep the promotion's own coordinates.
            e.printStackTrace();
        }
        if (list != null && list.size() > 0) {
            address = list.get(0);
            return address;
        }else return null;
    }
}
