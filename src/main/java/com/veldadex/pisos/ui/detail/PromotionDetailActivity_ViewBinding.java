/*
 * Connects the views of the detail screen's layout to the fields of a PromotionDetailActivity,
 * sends clicks on eight of them to the activity's handler methods, and undoes all of it in unbind.
 * The constructor looks up each view by resource id under a root view, casts it to the field's
 * type and assigns it straight onto the activity. Most lookups are required and throw if the id is
 * missing or the type differs, while the two map overlays are optional and may stay null. The
 * eight views that get click listeners are also kept in this object's own fields, so unbind can
 * later detach those listeners. Construct this once, after the activity's content view exists, and
 * call unbind at most once, because a second call throws.
 */
package com.veldadex.pisos.ui.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.core.widget.NestedScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.UninterceptableViewPagerItemClick;
import com.veldadex.pisos.ui.view.font.FontEditText;
import com.veldadex.pisos.ui.view.font.FontTextView;

/**
 * Holds only the target and the eight clickable views. Every other bound view lives solely in the
 * activity's fields, which this class writes directly, so those fields must be visible from this
 * package.
 */
public class PromotionDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. It is set in the constructor and nulled at the start of unbind,
   * and that null value is the only record that the bindings were already cleared.
   */
  private PromotionDetailActivity target;

  /**
   * The same instance as the activity's alert_error field, kept here as a plain View. unbind can
   * then remove its listener after it has nulled the activity field.
   */
  private View alertErrorListenerView;

  /**
   * The hipoteca, tour, floor-plan and video views also appear as activity fields. The toolbar
   * back, share and mortgage-request views below do not, so these fields are the only references
   * this code keeps to them.
   */
  private View hipotecaListenerView;

  private View tourMediaListenerView;

  private View floorPlanListenerView;

  private View videoListenerView;

  private View toolbarBackListenerView;

  private View fabShareListenerView;

  private View mortgageRequestListenerView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window. The activity's content view must already be set, or the first required lookup throws.
   */
  @UiThread
  public PromotionDetailActivity_ViewBinding(PromotionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each field is filled in layout-lookup order, and listeners are attached as their views are
   * found. A failed required lookup stops the constructor partway, leaving the earlier fields set
   * and the later ones untouched.
   */
  @UiThread
  public PromotionDetailActivity_ViewBinding(final PromotionDetailActivity target, View source) {
    // Stored before any lookup, so that unbind later has the activity to clear.
    this.target = target;

    // A reused local for the views that get a listener. Each one is found once as a plain View,
    // cast for the activity's field, and the uncast instance is kept for listener removal.
    View view;
    // The quoted string is used only to build the exception message when the id is missing or the
    // view has the wrong class. It does not affect the lookup itself.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", NestedScrollView.class);
    target.sendEmailContainer = Utils.findRequiredViewAsType(source, R.id.send_email_container, "field 'sendEmailContainer'", FrameLayout.class);
    target.sendEmail = Utils.findRequiredViewAsType(source, R.id.send_email, "field 'sendEmail'", FontTextView.class);
    target.callContainer = Utils.findRequiredViewAsType(source, R.id.call_btn_container, "field 'callContainer'", FrameLayout.class);
    target.call = Utils.findRequiredViewAsType(source, R.id.call, "field 'call'", FontTextView.class);
    target.mWhatsAppButton = Utils.findRequiredViewAsType(source, R.id.whatsapp_button, "field 'mWhatsAppButton'", ImageView.class);
    target.mWhatsAppButtonContainer = Utils.findRequiredViewAsType(source, R.id.whatsapp_button_container, "field 'mWhatsAppButtonContainer'", FrameLayout.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.surface = Utils.findRequiredViewAsType(source, R.id.surface, "field 'surface'", TextView.class);
    target.rooms = Utils.findRequiredViewAsType(source, R.id.rooms, "field 'rooms'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.moreInfo = Utils.findRequiredViewAsType(source, R.id.more_information, "field 'moreInfo'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.gallery = Utils.findRequiredViewAsType(source, R.id.gallery, "field 'gallery'", FrameLayout.class);
    target.noPhoto = Utils.findRequiredViewAsType(source, R.id.noPhoto, "field 'noPhoto'", LinearLayout.class);
    target.photo_counter = Utils.findRequiredViewAsType(source, R.id.photo_counter, "field 'photo_counter'", LinearLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", UninterceptableViewPagerItemClick.class);
    target.mLayerExclusive = Utils.findRequiredViewAsType(source, R.id.layer_exclusive, "field 'mLayerExclusive'", ViewGroup.class);
    target.mExclusiveText = Utils.findRequiredViewAsType(source, R.id.exclusive_text, "field 'mExclusiveText'", TextView.class);
    target.typologiesLayout = Utils.findRequiredViewAsType(source, R.id.typologies_layout, "field 'typologiesLayout'", LinearLayout.class);
    target.typologies = Utils.findRequiredViewAsType(source, R.id.typologies, "field 'typologies'", RecyclerView.class);
    target.viewMore = Utils.findRequiredViewAsType(source, R.id.view_more, "field 'viewMore'", TextView.class);
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", ImageView.class);
    // An optional lookup, unlike its neighbours. If the layout has no map_circle or map_poi, the
    // field is set to null rather than throwing, so code in the activity that uses these two must
    // allow for null.
    target.map_circle = Utils.findOptionalViewAsType(source, R.id.map_circle, "field 'map_circle'", ImageView.class);
    target.map_poi = Utils.findOptionalViewAsType(source, R.id.map_poi, "field 'map_poi'", ImageView.class);
    // Finding the view and casting it are split so that the same View instance can both fill the
    // field and receive the listener. The description names the field and the method, so a failure
    // points at either one.
    view = Utils.findRequiredView(source, R.id.alert_error, "field 'alert_error' and method 'onReportErrorClicked'");
    target.alert_error = Utils.castView(view, R.id.alert_error, "field 'alert_error'", FontTextView.class);
    alertErrorListenerView = view;
    // A debouncing listener runs doClick only when clicks are enabled. It then disables them until
    // a posted task re-enables them on a later main-thread pass. That flag is shared by every
    // debouncing listener, so a quick double tap, or taps on two bound buttons before that pass,
    // runs only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the final constructor parameter, not this.target. Nulling this.target in
        // unbind therefore does not stop the call, and only removing the listener does.
        target.onReportErrorClicked();
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.containerFeatures = Utils.findRequiredViewAsType(source, R.id.features, "field 'containerFeatures'", LinearLayout.class);
    target.downloadsContainer = Utils.findRequiredViewAsType(source, R.id.downloadsContainer, "field 'downloadsContainer'", LinearLayout.class);
    target.downloads = Utils.findRequiredViewAsType(source, R.id.downloads, "field 'downloads'", RecyclerView.class);
    target.mGalleryLayout = Utils.findRequiredViewAsType(source, R.id.gallery_layout, "field 'mGalleryLayout'", ViewGroup.class);
    target.mGalleryContainer = Utils.findRequiredViewAsType(source, R.id.gallery_container, "field 'mGalleryContainer'", RecyclerView.class);
    target.mGalleryViewMoreLayout = Utils.findRequiredViewAsType(source, R.id.gallery_view_more_layout, "field 'mGalleryViewMoreLayout'", ViewGroup.class);
    // Bound as a plain View with no cast, so any widget type can carry this id without failing the
    // lookup.
    target.mGalleryViewMore = Utils.findRequiredView(source, R.id.gallery_view_more, "field 'mGalleryViewMore'");
    target.contactSliderButton = Utils.findRequiredViewAsType(source, R.id.contactSliderButton, "field 'contactSliderButton'", Button.class);
    target.openHouses = Utils.findRequiredViewAsType(source, R.id.openHouses, "field 'openHouses'", RecyclerView.class);
    target.openHouseLayout = Utils.findRequiredViewAsType(source, R.id.openHouseLayout, "field 'openHouseLayout'", ConstraintLayout.class);
    target.openHouseInfoToggle = Utils.findRequiredViewAsType(source, R.id.openHouseInfoToggle, "field 'openHouseInfoToggle'", TextView.class);
    target.openHouseInfo = Utils.findRequiredViewAsType(source, R.id.openHouseInfo, "field 'openHouseInfo'", TextView.class);
    // Follows the same find, cast and listen steps as alert_error. A click here calls
    // onMortgagePressed, and the TextView is also stored for the activity's own use.
    view = Utils.findRequiredView(source, R.id.hipoteca, "field 'hipoteca' and method 'onMortgagePressed'");
    target.hipoteca = Utils.castView(view, R.id.hipoteca, "field 'hipoteca'", TextView.class);
    hipotecaListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMortgagePressed();
      }
    });
    // The mortgage calculator's seek bars, labels and plus/minus icons are only looked up here. No
    // listener is attached to them in this class, so any change or tap handling for them has to be
    // set up elsewhere.
    target.savingSeekbar = Utils.findRequiredViewAsType(source, R.id.saving_seekbar, "field 'savingSeekbar'", SeekBar.class);
    target.mortgageSavingText = Utils.findRequiredViewAsType(source, R.id.mortgage_saving_text, "field 'mortgageSavingText'", TextView.class);
    target.termSeekbar = Utils.findRequiredViewAsType(source, R.id.term_seekbar, "field 'termSeekbar'", SeekBar.class);
    target.mortgageTerm = Utils.findRequiredViewAsType(source, R.id.mortgage_term, "field 'mortgageTerm'", TextView.class);
    target.maxSavingValue = Utils.findRequiredViewAsType(source, R.id.max_saving_value, "field 'maxSavingValue'", TextView.class);
    target.mortgagePropertyPrice = Utils.findRequiredViewAsType(source, R.id.mortgage_property_price, "field 'mortgagePropertyPrice'", TextView.class);
    target.mortgageFeeValue = Utils.findRequiredViewAsType(source, R.id.mortgage_fee_value, "field 'mortgageFeeValue'", TextView.class);
    target.mortgageTotalCost = Utils.findRequiredViewAsType(source, R.id.mortgage_total_cost_value, "field 'mortgageTotalCost'", TextView.class);
    target.mortgageCostTip = Utils.findRequiredViewAsType(source, R.id.mortgage_total_cost_tip, "field 'mortgageCostTip'", TextView.class);
    target.mortgageAnnualInterestVariable = Utils.findRequiredViewAsType(source, R.id.mortgage_annual_interest_variable, "field 'mortgageAnnualInterestVariable'", TextView.class);
    target.mortgageAnnualInterestFixed = Utils.findRequiredViewAsType(source, R.id.mortgage_annual_interest_fixed, "field 'mortgageAnnualInterestFixed'", TextView.class);
    target.mortgageVariableLayout = Utils.findRequiredViewAsType(source, R.id.mortgage_variable_layout, "field 'mortgageVariableLayout'", ViewGroup.class);
    target.mortgageFixedLayout = Utils.findRequiredViewAsType(source, R.id.mortgage_fixed_layout, "field 'mortgageFixedLayout'", ViewGroup.class);
    target.mortgageSavingPercentageText = Utils.findRequiredViewAsType(source, R.id.mortgage_saving_percentage_text, "field 'mortgageSavingPercentageText'", TextView.class);
    // Typed as a RadioGroup. If the layout's mortgage_interest_type element is some other widget,
    // the cast inside the lookup throws at bind time.
    target.mortgageInterestType = Utils.findRequiredViewAsType(source, R.id.mortgage_interest_type, "field 'mortgageInterestType'", RadioGroup.class);
    target.tipMinFinance = Utils.findRequiredViewAsType(source, R.id.tip_min_finance, "field 'tipMinFinance'", ViewGroup.class);
    target.savingInfo = Utils.findRequiredViewAsType(source, R.id.saving_info, "field 'savingInfo'", ImageView.class);
    target.addMortgageInterestFixed = Utils.findRequiredViewAsType(source, R.id.add_mortgage_interest_fixed, "field 'addMortgageInterestFixed'", ImageView.class);
    target.substractMortgageInterestFixed = Utils.findRequiredViewAsType(source, R.id.substract_mortgage_interest_fixed, "field 'substractMortgageInterestFixed'", ImageView.class);
    target.addMortgageInterestVariable = Utils.findRequiredViewAsType(source, R.id.add_mortgage_interest_variable, "field 'addMortgageInterestVariable'", ImageView.class);
    target.substractMortgageInterestVariable = Utils.findRequiredViewAsType(source, R.id.substract_mortgage_interest_variable, "field 'substractMortgageInterestVariable'", ImageView.class);
    target.mortgageCalculator = Utils.findRequiredViewAsType(source, R.id.mortgage_calculator, "field 'mortgageCalculator'", LinearLayout.class);
    target.mortgageAmountLayout = Utils.findRequiredViewAsType(source, R.id.mortgage_amount_layout, "field 'mortgageAmountLayout'", LinearLayout.class);
    target.mortgageCalculatorInfo = Utils.findRequiredView(source, R.id.mortage_calculator_info, "field 'mortgageCalculatorInfo'");
    // Both toolbar arrows are bound as plain Views with no listener, unlike toolbar_back further
    // down, which gets a click handler but no field.
    target.mToolbarNext = Utils.findRequiredView(source, R.id.toolbar_next, "field 'mToolbarNext'");
    target.mToolbarPrevious = Utils.findRequiredView(source, R.id.toolbar_previous, "field 'mToolbarPrevious'");
    target.noteText = Utils.findRequiredViewAsType(source, R.id.note_text, "field 'noteText'", FontEditText.class);
    target.icoNote = Utils.findRequiredViewAsType(source, R.id.ico_note, "field 'icoNote'", ImageView.class);
    target.noteActions = Utils.findRequiredViewAsType(source, R.id.note_actions, "field 'noteActions'", ConstraintLayout.class);
    target.noteSave = Utils.findRequiredViewAsType(source, R.id.note_save, "field 'noteSave'", TextView.class);
    target.noteDelete = Utils.findRequiredViewAsType(source, R.id.note_delete, "field 'noteDelete'", TextView.class);
    target.detailsLayout = Utils.findRequiredViewAsType(source, R.id.details_layout, "field 'detailsLayout'", ViewGroup.class);
    // The field name and the resource id differ here. Renaming visitLayout does not touch the
    // layout, which still supplies newVisitLayout.
    target.visitLayout = Utils.findRequiredViewAsType(source, R.id.newVisitLayout, "field 'visitLayout'", LinearLayout.class);
    target.alreadyVisitLayout = Utils.findRequiredViewAsType(source, R.id.alreadyVisitLayout, "field 'alreadyVisitLayout'", LinearLayout.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", LinearLayout.class);
    // Both visit buttons are untyped Views with no listener here, so clicks on them are not routed
    // by this class.
    target.mVisitQuieroVerloButton = Utils.findRequiredView(source, R.id.quiero_verlo_button, "field 'mVisitQuieroVerloButton'");
    target.visitAgainButton = Utils.findRequiredView(source, R.id.visitAgainButton, "field 'visitAgainButton'");
    target.alreadyVisitedText = Utils.findRequiredViewAsType(source, R.id.alreadyVisitedText, "field 'alreadyVisitedText'", TextView.class);
    // Six separate day labels run from lunes to sabado. Each needs its own id in the layout,
    // because all six lookups are required.
    target.mVisitLunes = Utils.findRequiredViewAsType(source, R.id.visit_lunes, "field 'mVisitLunes'", TextView.class);
    target.mVisitMartes = Utils.findRequiredViewAsType(source, R.id.visit_martes, "field 'mVisitMartes'", TextView.class);
    target.mVisitMiercoles = Utils.findRequiredViewAsType(source, R.id.visit_miercoles, "field 'mVisitMiercoles'", TextView.class);
    target.mVisitJueves = Utils.findRequiredViewAsType(source, R.id.visit_jueves, "field 'mVisitJueves'", TextView.class);
    target.mVisitViernes = Utils.findRequiredViewAsType(source, R.id.visit_viernes, "field 'mVisitViernes'", TextView.class);
    target.mVisitSabado = Utils.findRequiredViewAsType(source, R.id.visit_sabado, "field 'mVisitSabado'", TextView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // A library shimmer container, cast to its concrete class. The layout must use that exact
    // widget, or a subclass of it, for the cast to succeed.
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmerLayout, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    // Bound as a plain View, so content and action_buttons_container can be any kind of view group
    // or widget.
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    target.buttonsContainer = Utils.findRequiredView(source, R.id.action_buttons_container, "field 'buttonsContainer'");
    target.googleMapsRoute = Utils.findRequiredViewAsType(source, R.id.googleMapsRoute, "field 'googleMapsRoute'", FontTextView.class);
    target.googleMapsStreetView = Utils.findRequiredViewAsType(source, R.id.googleMapsStreetView, "field 'googleMapsStreetView'", FontTextView.class);
    target.googleMapsActions = Utils.findRequiredViewAsType(source, R.id.googleMapsActions, "field 'googleMapsActions'", ConstraintLayout.class);
    // Tour, floor-plan and video media each keep their view in their own listener field and in the
    // activity's LinearLayout field. A click calls the matching no-argument handler on the
    // activity.
    view = Utils.findRequiredView(source, R.id.tourMedia, "field 'tourMedia' and method 'onTourMediaPressed'");
    target.tourMedia = Utils.castView(view, R.id.tourMedia, "field 'tourMedia'", LinearLayout.class);
    tourMediaListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTourMediaPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.floorPlanMedia, "field 'floorPlanMedia' and method 'onFloorPlanMediaPressed'");
    target.floorPlanMedia = Utils.castView(view, R.id.floorPlanMedia, "field 'floorPlanMedia'", LinearLayout.class);
    floorPlanListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFloorPlanMediaPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.videoMedia, "field 'videoMedia' and method 'onVideoMediaPressed'");
    target.videoMedia = Utils.castView(view, R.id.videoMedia, "field 'videoMedia'", LinearLayout.class);
    videoListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVideoMediaPressed();
      }
    });
    // Plain typed lookups with no listeners: the media row, its divider, the zoom icon and the
    // location and solar panels. mediasDivider takes any view type.
    target.medias = Utils.findRequiredViewAsType(source, R.id.medias, "field 'medias'", ConstraintLayout.class);
    target.mediasDivider = Utils.findRequiredView(source, R.id.mediasDivider, "field 'mediasDivider'");
    target.zoom = Utils.findRequiredViewAsType(source, R.id.zoom, "field 'zoom'", ImageView.class);
    target.aproximateLocation = Utils.findRequiredViewAsType(source, R.id.aproximate_location, "field 'aproximateLocation'", ConstraintLayout.class);
    target.solarHours = Utils.findRequiredViewAsType(source, R.id.solarHours, "field 'solarHours'", ConstraintLayout.class);
    // Bound only for its click, so the activity has no field for it and the description mentions
    // just the method. If toolbar_back is missing, construction still fails.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onToolbarBackPressed'");
    toolbarBackListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToolbarBackPressed();
      }
    });
    // This handler, unlike the others, receives the clicked view, so systemShare gets the fabShare
    // view passed as v.
    view = Utils.findRequiredView(source, R.id.fabShare, "method 'systemShare'");
    fabShareListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.systemShare(v);
      }
    });
    // The last binding. Once it is reached, all eight listener fields are non-null, which unbind
    // relies on when it dereferences them without checks.
    view = Utils.findRequiredView(source, R.id.mortgage_request, "method 'onMortgageRequestPressed'");
    mortgageRequestListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMortgageRequestPressed();
      }
    });
  }

  /**
   * Clears in a fixed order. It takes the target, rejects a repeat call, marks the binding
   * cleared, nulls every activity field, and only then detaches the eight listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    PromotionDetailActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException. The listener
    // fields are not touched again, so calling unbind twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so a repeat call fails at the check above instead of
    // running the clearing steps again.
    this.target = null;

    // Drops the activity's references to the view tree. Any activity code that runs after unbind
    // and reads these fields sees null and must not dereference them.
    target.scrollView = null;
    target.sendEmailContainer = null;
    target.sendEmail = null;
    target.callContainer = null;
    target.call = null;
    target.mWhatsAppButton = null;
    target.mWhatsAppButtonContainer = null;
    target.price = null;
    target.surface = null;
    target.rooms = null;
    target.description = null;
    target.moreInfo = null;
    target.title = null;
    target.location = null;
    target.gallery = null;
    target.noPhoto = null;
    target.photo_counter = null;
    target.view_pager = null;
    target.mLayerExclusive = null;
    target.mExclusiveText = null;
    target.typologiesLayout = null;
    target.typologies = null;
    target.viewMore = null;
    target.map = null;
    // Nulled in every case, whether the optional lookup found a view or left the field null.
    target.map_circle = null;
    target.map_poi = null;
    // Only the activity's reference goes here. The listener on the same view stays attached until
    // alertErrorListenerView is handled below.
    target.alert_error = null;
    target.phone = null;
    target.containerFeatures = null;
    target.downloadsContainer = null;
    target.downloads = null;
    target.mGalleryLayout = null;
    target.mGalleryContainer = null;
    target.mGalleryViewMoreLayout = null;
    target.mGalleryViewMore = null;
    target.contactSliderButton = null;
    target.openHouses = null;
    target.openHouseLayout = null;
    target.openHouseInfoToggle = null;
    target.openHouseInfo = null;
    target.hipoteca = null;
    target.savingSeekbar = null;
    target.mortgageSavingText = null;
    target.termSeekbar = null;
    target.mortgageTerm = null;
    target.maxSavingValue = null;
    target.mortgagePropertyPrice = null;
    target.mortgageFeeValue = null;
    target.mortgageTotalCost = null;
    target.mortgageCostTip = null;
    target.mortgageAnnualInterestVariable = null;
    target.mortgageAnnualInterestFixed = null;
    target.mortgageVariableLayout = null;
    target.mortgageFixedLayout = null;
    target.mortgageSavingPercentageText = null;
    target.mortgageInterestType = null;
    target.tipMinFinance = null;
    target.savingInfo = null;
    target.addMortgageInterestFixed = null;
    target.substractMortgageInterestFixed = null;
    target.addMortgageInterestVariable = null;
    target.substractMortgageInterestVariable = null;
    target.mortgageCalculator = null;
    target.mortgageAmountLayout = null;
    target.mortgageCalculatorInfo = null;
    target.mToolbarNext = null;
    target.mToolbarPrevious = null;
    target.noteText = null;
    target.icoNote = null;
    target.noteActions = null;
    target.noteSave = null;
    target.noteDelete = null;
    target.detailsLayout = null;
    target.visitLayout = null;
    target.alreadyVisitLayout = null;
    target.note = null;
    target.mVisitQuieroVerloButton = null;
    target.visitAgainButton = null;
    target.alreadyVisitedText = null;
    target.mVisitLunes = null;
    target.mVisitMartes = null;
    target.mVisitMiercoles = null;
    target.mVisitJueves = null;
    target.mVisitViernes = null;
    target.mVisitSabado = null;
    target.mToolbarTitle = null;
    target.shimmerFrameLayout = null;
    target.content = null;
    target.buttonsContainer = null;
    target.googleMapsRoute = null;
    target.googleMapsStreetView = null;
    target.googleMapsActions = null;
    target.tourMedia = null;
    target.floorPlanMedia = null;
    target.videoMedia = null;
    target.medias = null;
    target.mediasDivider = null;
    target.zoom = null;
    target.aproximateLocation = null;
    target.solarHours = null;

    // Each listener captures the activity, so the view would otherwise keep the activity reachable
    // and could still deliver clicks to it. Detaching before nulling the field needs the reference
    // that is cleared on the next line.
    alertErrorListenerView.setOnClickListener(null);
    alertErrorListenerView = null;
    hipotecaListenerView.setOnClickListener(null);
    hipotecaListenerView = null;
    tourMediaListenerView.setOnClickListener(null);
    tourMediaListenerView = null;
    floorPlanListenerView.setOnClickListener(null);
    floorPlanListenerView = null;
    videoListenerView.setOnClickListener(null);
    videoListenerView = null;
    // The back, share and mortgage-request views have no activity field. These lines are the only
    // place their listeners are removed and their references dropped.
    toolbarBackListenerView.setOnClickListener(null);
    toolbarBackListenerView = null;
    fabShareListenerView.setOnClickListener(null);
    fabShareListenerView = null;
    mortgageRequestListenerView.setOnClickListener(null);
    mortgageRequestListenerView = null;
  }
}
