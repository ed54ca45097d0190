/*
 * Holds typed references to the views of the promotion_detail layout, so callers can reach them
 * without doing their own id lookups. A caller either inflates the layout through one of the
 * inflate overloads, which then call bind, or passes an already inflated root straight to bind.
 * bind resolves each required id beneath the root in a fixed order and wraps included sub-layouts
 * in their own binding objects. Only when every lookup succeeds does it hand all results to the
 * private constructor. The first id that cannot be found stops the process and is reported in a
 * NullPointerException naming that resource, so no partly filled instance is ever created.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.UninterceptableViewPagerItemClick;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontEditText;
import com.veldadex.pisos.ui.view.font.FontTextView;

/**
 * Instances are immutable. Every field is final and set once in the private constructor, so the
 * only ways to get one are inflate and bind. Because bind throws instead of returning a partial
 * object, code holding an instance can rely on every public field being non-null. Adding a view
 * reference means adding a field, a constructor parameter, an assignment, a lookup step in bind
 * and an argument in the final constructor call, all in matching positions.
 */
public final class PromotionDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout, typed as FrameLayout because bind casts the view it receives to
   * that type. It is kept private and exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is filled from the id whose name matches it in bind. For example,
   * R.id.actions_container feeds actionsContainer and R.id.arrowSolarHours feeds arrowSolarHours.
   * Renaming an id in the layout changes which lookup the field depends on. The declared type is
   * the type the found view is assigned to, so the layout must keep that widget class or a
   * subclass of it.
   */
  @NonNull
  public final LinearLayout actionsContainer;

  /**
   * Not a view but a nested binding built by PartialAgentBinding.bind from the view found at
   * R.id.agent. Callers reach the included layout's views through the fields of this object rather
   * than through this class.
   */
  @NonNull
  public final PartialAgentBinding agent;

  @NonNull
  public final FontTextView alertError;

  @NonNull
  public final ConstraintLayout aproximateLocation;

  @NonNull
  public final ImageView arrowSolarHours;

  @NonNull
  public final ConstraintLayout backgroundMedias;

  @NonNull
  public final LinearLayout basicFeatures;

  @NonNull
  public final FontTextView buildStatus;

  /**
   * Nested binding made from the view at R.id.certificadoEnergetico. As with agent, its inner
   * views are reached through this object, not through fields of the outer class.
   */
  @NonNull
  public final FeatureCertificadoEnergeticoBinding certificadoEnergetico;

  @NonNull
  public final FontTextView contactLabel;

  @NonNull
  public final ConstraintLayout contactLayout;

  @NonNull
  public final FontButton contactSliderButton;

  @NonNull
  public final FontButton contactSliderNoPhotoButton;

  /**
   * RelativeLayout found by id beneath the root. It is a separate view from the FrameLayout that
   * getRoot returns, so changes made to one do not apply to the other.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final FontTextView currentPhoto;

  @NonNull
  public final FontTextView description;

  @NonNull
  public final LinearLayout detailsLayout;

  /**
   * RecyclerView found at R.id.downloads. The binding only supplies the view and attaches no
   * adapter, so the items it shows depend entirely on what the caller sets on it. The same holds
   * for galleryContainer and typologies.
   */
  @NonNull
  public final RecyclerView downloads;

  @NonNull
  public final LinearLayout downloadsContainer;

  @NonNull
  public final LinearLayout energyCertificateContainer;

  @NonNull
  public final FontTextView exclusiveText;

  /**
   * Declared as ImageView, so whatever view sits at R.id.fabFav is assigned to that type. fabShare
   * follows the same rule with its own id.
   */
  @NonNull
  public final ImageView fabFav;

  @NonNull
  public final ImageView fabShare;

  @NonNull
  public final LinearLayout features;

  @NonNull
  public final LinearLayout floorPlanMedia;

  @NonNull
  public final FrameLayout gallery;

  @NonNull
  public final RecyclerView galleryContainer;

  @NonNull
  public final RelativeLayout galleryLayout;

  @NonNull
  public final FontTextView galleryTitle;

  @NonNull
  public final FontTextView galleryViewMore;

  @NonNull
  public final FrameLayout galleryViewMoreLayout;

  @NonNull
  public final ConstraintLayout googleMapsActions;

  @NonNull
  public final FontTextView googleMapsRoute;

  @NonNull
  public final FontTextView googleMapsStreetView;

  @NonNull
  public final LinearLayout habitabilityCertificateContainer;

  @NonNull
  public final FontTextView habitabilityCertificateText;

  @NonNull
  public final LinearLayout head;

  @NonNull
  public final LinearLayout headerSpecialist;

  @NonNull
  public final LinearLayout headerSpecialistBackground;

  @NonNull
  public final FontTextView hipoteca;

  @NonNull
  public final ImageView icoNote;

  @NonNull
  public final ImageView icoSolarHours;

  @NonNull
  public final FrameLayout layerExclusive;

  @NonNull
  public final FontTextView location;

  /**
   * ShapeableImageView comes from the Material library and extends ImageView, so logo and map
   * accept plain ImageView calls as well as shape settings.
   */
  @NonNull
  public final ShapeableImageView logo;

  @NonNull
  public final ShapeableImageView map;

  @NonNull
  public final FontButton mapAskDirection;

  @NonNull
  public final ImageView mapCircle;

  @NonNull
  public final ImageView mapPoi;

  @NonNull
  public final FontTextView mapTip;

  @NonNull
  public final ConstraintLayout medias;

  /**
   * Typed only as View because bind looks it up with the plain View type. Any widget placed under
   * this id satisfies the lookup, but subclass methods need a cast. toolbarDivider is declared the
   * same way.
   */
  @NonNull
  public final View mediasDivider;

  @NonNull
  public final FontTextView moreInformation;

  /**
   * Nested binding created by MortgageCalculatorBinding.bind from the included view at
   * R.id.mortgage_calculator, not the raw included view itself.
   */
  @NonNull
  public final MortgageCalculatorBinding mortgageCalculator;

  @NonNull
  public final FontTextView newHousing;

  @NonNull
  public final LinearLayout noPhoto;

  @NonNull
  public final LinearLayout note;

  @NonNull
  public final ConstraintLayout noteActions;

  @NonNull
  public final FontTextView noteDelete;

  @NonNull
  public final FontTextView noteSave;

  /**
   * FontEditText, the one editable text field among these references. Text typed into it lives in
   * the view, not in this binding, which stores no state beyond the view references.
   */
  @NonNull
  public final FontEditText noteText;

  /**
   * ComposeView from the AndroidX Compose library. The binding only holds it, so any composable
   * content must be set on it by the caller.
   */
  @NonNull
  public final ComposeView openHouseLayoutCompose;

  @NonNull
  public final ImageView ownerLogo;

  @NonNull
  public final LinearLayout photoCounter;

  @NonNull
  public final FrameLayout placeGalleryHeadContainer;

  @NonNull
  public final FontTextView price;

  @NonNull
  public final LinearLayout priceInfo;

  @NonNull
  public final FontTextView priceSuffix;

  @NonNull
  public final LinearLayout promoterDataContainer;

  @NonNull
  public final FontTextView promoterLandlord;

  @NonNull
  public final FontTextView promoterLicense;

  @NonNull
  public final FontTextView promoterLicenseExpiration;

  @NonNull
  public final FontTextView promoterMarketer;

  @NonNull
  public final FontTextView recomendedSpecialist;

  @NonNull
  public final FontTextView reportErrorDescription1;

  @NonNull
  public final FontTextView reportErrorDescription2;

  @NonNull
  public final FontTextView reportErrorTitle;

  @NonNull
  public final FontTextView rooms;

  /**
   * ShimmerFrameLayout from the Facebook shimmer library. The binding only hands it out; starting
   * or stopping its effect is up to callers.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final ConstraintLayout solarHours;

  @NonNull
  public final FontTextView surface;

  @NonNull
  public final FontTextView textSolarHours;

  /**
   * textsSolarHours is a LinearLayout while textSolarHours above is a FontTextView. The names
   * differ by one letter and map to distinct ids, so mixing them up compiles anywhere a View is
   * accepted.
   */
  @NonNull
  public final LinearLayout textsSolarHours;

  @NonNull
  public final FontTextView title;

  @NonNull
  public final LinearLayout titleAndLocation;

  @NonNull
  public final LinearLayout titleAndLogo;

  @NonNull
  public final FontTextView titleHeaderSpecialist;

  @NonNull
  public final FontTextView titleSolarHours;

  /**
   * Nested ToolbarPromotionBinding built from the view at R.id.toolbar. The raw toolbar view is
   * not kept as a field of this class.
   */
  @NonNull
  public final ToolbarPromotionBinding toolbar;

  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final FontTextView totalPhotos;

  @NonNull
  public final LinearLayout tourMedia;

  @NonNull
  public final RecyclerView typologies;

  @NonNull
  public final LinearLayout typologiesLayout;

  @NonNull
  public final LinearLayout videoMedia;

  @NonNull
  public final FontTextView viewMore;

  /**
   * Typed with the app's own class UninterceptableViewPagerItemClick. The library lookup is
   * generic, so a view of some other class placed under R.id.view_pager would fail with a
   * ClassCastException when assigned in bind, not with the missing-id error.
   */
  @NonNull
  public final UninterceptableViewPagerItemClick viewPager;

  @NonNull
  public final LinearLayout viewedTagContainer;

  @NonNull
  public final FontTextView viewedTagDate;

  /**
   * Nested ViewVisitBinding made from the view at R.id.visit_layout, following the same pattern as
   * agent, certificadoEnergetico, mortgageCalculator and toolbar.
   */
  @NonNull
  public final ViewVisitBinding visitLayout;

  @NonNull
  public final ImageView zoom;

  /**
   * Private, so only bind can create instances, and only after it has checked every view.
   * Parameters come in the same order as the fields and as the arguments at the end of bind.
   * Swapping two parameters of the same type would still compile but would wire the wrong view
   * into a field.
   */
  private PromotionDetailBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout actionsContainer, @NonNull PartialAgentBinding agent,
      @NonNull FontTextView alertError, @NonNull ConstraintLayout aproximateLocation,
      @NonNull ImageView arrowSolarHours, @NonNull ConstraintLayout backgroundMedias,
      @NonNull LinearLayout basicFeatures, @NonNull FontTextView buildStatus,
      @NonNull FeatureCertificadoEnergeticoBinding certificadoEnergetico,
      @NonNull FontTextView contactLabel, @NonNull ConstraintLayout contactLayout,
      @NonNull FontButton contactSliderButton, @NonNull FontButton contactSliderNoPhotoButton,
      @NonNull RelativeLayout content, @NonNull FontTextView currentPhoto,
      @NonNull FontTextView description, @NonNull LinearLayout detailsLayout,
      @NonNull RecyclerView downloads, @NonNull LinearLayout downloadsContainer,
      @NonNull LinearLayout energyCertificateContainer, @NonNull FontTextView exclusiveText,
      @NonNull ImageView fabFav, @NonNull ImageView fabShare, @NonNull LinearLayout features,
      @NonNull LinearLayout floorPlanMedia, @NonNull FrameLayout gallery,
      @NonNull RecyclerView galleryContainer, @NonNull RelativeLayout galleryLayout,
      @NonNull FontTextView galleryTitle, @NonNull FontTextView galleryViewMore,
      @NonNull FrameLayout galleryViewMoreLayout, @NonNull ConstraintLayout googleMapsActions,
      @NonNull FontTextView googleMapsRoute, @NonNull FontTextView googleMapsStreetView,
      @NonNull LinearLayout habitabilityCertificateContainer,
      @NonNull FontTextView habitabilityCertificateText, @NonNull LinearLayout head,
      @NonNull LinearLayout headerSpecialist, @NonNull LinearLayout headerSpecialistBackground,
      @NonNull FontTextView hipoteca, @NonNull ImageView icoNote,
      @NonNull ImageView icoSolarHours, @NonNull FrameLayout layerExclusive,
      @NonNull FontTextView location, @NonNull ShapeableImageView logo,
      @NonNull ShapeableImageView map, @NonNull FontButton mapAskDirection,
      @NonNull ImageView mapCircle, @NonNull ImageView mapPoi, @NonNull FontTextView mapTip,
      @NonNull ConstraintLayout medias, @NonNull View mediasDivider,
      @NonNull FontTextView moreInformation, @NonNull MortgageCalculatorBinding mortgageCalculator,
      @NonNull FontTextView newHousing, @NonNull LinearLayout noPhoto, @NonNull LinearLayout note,
      @NonNull ConstraintLayout noteActions, @NonNull FontTextView noteDelete,
      @NonNull FontTextView noteSave, @NonNull FontEditText noteText,
      @NonNull ComposeView openHouseLayoutCompose, @NonNull ImageView ownerLogo,
      @NonNull LinearLayout photoCounter, @NonNull FrameLayout placeGalleryHeadContainer,
      @NonNull FontTextView price, @NonNull LinearLayout priceInfo,
      @NonNull FontTextView priceSuffix, @NonNull LinearLayout promoterDataContainer,
      @NonNull FontTextView promoterLandlord, @NonNull FontTextView promoterLicense,
      @NonNull FontTextView promoterLicenseExpiration, @NonNull FontTextView promoterMarketer,
      @NonNull FontTextView recomendedSpecialist, @NonNull FontTextView reportErrorDescription1,
      @NonNull FontTextView reportErrorDescription2, @NonNull FontTextView reportErrorTitle,
      @NonNull FontTextView rooms, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull ConstraintLayout solarHours, @NonNull FontTextView surface,
      @NonNull FontTextView textSolarHours, @NonNull LinearLayout textsSolarHours,
      @NonNull FontTextView title, @NonNull LinearLayout titleAndLocation,
      @NonNull LinearLayout titleAndLogo, @NonNull FontTextView titleHeaderSpecialist,
      @NonNull FontTextView titleSolarHours, @NonNull ToolbarPromotionBinding toolbar,
      @NonNull View toolbarDivider, @NonNull FontTextView totalPhotos,
      @NonNull LinearLayout tourMedia, @NonNull RecyclerView typologies,
      @NonNull LinearLayout typologiesLayout, @NonNull LinearLayout videoMedia,
      @NonNull FontTextView viewMore, @NonNull UninterceptableViewPagerItemClick viewPager,
      @NonNull LinearLayout viewedTagContainer, @NonNull FontTextView viewedTagDate,
      @NonNull ViewVisitBinding visitLayout, @NonNull ImageView zoom) {
    // Plain assignments with no checks. The non-null guarantee rests entirely on bind breaking out
    // before it reaches the constructor call whenever a view is missing.
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.agent = agent;
    this.alertError = alertError;
    this.aproximateLocation = aproximateLocation;
    this.arrowSolarHours = arrowSolarHours;
    this.backgroundMedias = backgroundMedias;
    this.basicFeatures = basicFeatures;
    this.buildStatus = buildStatus;
    this.certificadoEnergetico = certificadoEnergetico;
    this.contactLabel = contactLabel;
    this.contactLayout = contactLayout;
    this.contactSliderButton = contactSliderButton;
    this.contactSliderNoPhotoButton = contactSliderNoPhotoButton;
    this.content = content;
    this.currentPhoto = currentPhoto;
    this.description = description;
    this.detailsLayout = detailsLayout;
    this.downloads = downloads;
    this.downloadsContainer = downloadsContainer;
    this.energyCertificateContainer = energyCertificateContainer;
    this.exclusiveText = exclusiveText;
    this.fabFav = fabFav;
    this.fabShare = fabShare;
    this.features = features;
    this.floorPlanMedia = floorPlanMedia;
    this.gallery = gallery;
    this.galleryContainer = galleryContainer;
    this.galleryLayout = galleryLayout;
    this.galleryTitle = galleryTitle;
    this.galleryViewMore = galleryViewMore;
    this.galleryViewMoreLayout = galleryViewMoreLayout;
    this.googleMapsActions = googleMapsActions;
    this.googleMapsRoute = googleMapsRoute;
    this.googleMapsStreetView = googleMapsStreetView;
    this.habitabilityCertificateContainer = habitabilityCertificateContainer;
    this.habitabilityCertificateText = habitabilityCertificateText;
    this.head = head;
    this.headerSpecialist = headerSpecialist;
    this.headerSpecialistBackground = headerSpecialistBackground;
    this.hipoteca = hipoteca;
    this.icoNote = icoNote;
    this.icoSolarHours = icoSolarHours;
    this.layerExclusive = layerExclusive;
    this.location = location;
    this.logo = logo;
    this.map = map;
    this.mapAskDirection = mapAskDirection;
    this.mapCircle = mapCircle;
    this.mapPoi = mapPoi;
    this.mapTip = mapTip;
    this.medias = medias;
    this.mediasDivider = mediasDivider;
    this.moreInformation = moreInformation;
    // Stores the nested binding object that bind built, not the included view it was made from.
    this.mortgageCalculator = mortgageCalculator;
    this.newHousing = newHousing;
    this.noPhoto = noPhoto;
    this.note = note;
    this.noteActions = noteActions;
    this.noteDelete = noteDelete;
    this.noteSave = noteSave;
    this.noteText = noteText;
    this.openHouseLayoutCompose = openHouseLayoutCompose;
    this.ownerLogo = ownerLogo;
    this.photoCounter = photoCounter;
    this.placeGalleryHeadContainer = placeGalleryHeadContainer;
    this.price = price;
    this.priceInfo = priceInfo;
    this.priceSuffix = priceSuffix;
    this.promoterDataContainer = promoterDataContainer;
    this.promoterLandlord = promoterLandlord;
    this.promoterLicense = promoterLicense;
    this.promoterLicenseExpiration = promoterLicenseExpiration;
    this.promoterMarketer = promoterMarketer;
    this.recomendedSpecialist = recomendedSpecialist;
    this.reportErrorDescription1 = reportErrorDescription1;
    this.reportErrorDescription2 = reportErrorDescription2;
    this.reportErrorTitle = reportErrorTitle;
    this.rooms = rooms;
    this.shimmerLayout = shimmerLayout;
    this.solarHours = solarHours;
    this.surface = surface;
    this.textSolarHours = textSolarHours;
    this.textsSolarHours = textsSolarHours;
    this.title = title;
    this.titleAndLocation = titleAndLocation;
    this.titleAndLogo = titleAndLogo;
    this.titleHeaderSpecialist = titleHeaderSpecialist;
    this.titleSolarHours = titleSolarHours;
    // Like agent and mortgageCalculator, the toolbar field receives the binding object; the raw
    // toolbar view was only a local in bind.
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
    this.totalPhotos = totalPhotos;
    this.tourMedia = tourMedia;
    this.typologies = typologies;
    this.typologiesLayout = typologiesLayout;
    this.videoMedia = videoMedia;
    this.viewMore = viewMore;
    this.viewPager = viewPager;
    this.viewedTagContainer = viewedTagContainer;
    this.viewedTagDate = viewedTagDate;
    this.visitLayout = visitLayout;
    this.zoom = zoom;
  }

  /**
   * Implements ViewBinding.getRoot with a narrower return type, so callers get a FrameLayout
   * without casting, for example to pass to setContentView or return from onCreateView.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for when no parent is known, such as an activity's content view. It delegates with a
   * null parent and attachToParent false.
   */
  @NonNull
  public static PromotionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent from which to build layout params for the
    // root, so the layout_ attributes on the layout's root element do not take effect until the
    // view is added to a container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.promotion_detail and then binds it. parent may be null only when
   * attachToParent is false, because attaching calls addView on it.
   */
  @NonNull
  public static PromotionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false, even when the caller asked to attach. That way the returned root
    // is the inflated view itself rather than parent. parent is still passed so that its layout
    // params type is used for the root.
    View root = inflater.inflate(R.layout.promotion_detail, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root pointing at the layout's own top view, which is the
      // view bind must cast to FrameLayout. Letting the inflater attach would have returned parent
      // instead.
      parent.addView(root);
    }
    // Any required view absent from the freshly inflated layout surfaces here as the exception
    // thrown by bind.
    return bind(root);
  }

  /**
   * Works on a view already inflated from this layout, for example by an adapter or a fragment.
   * rootView must be a FrameLayout, because the final step casts it, and it must contain every
   * required id beneath it.
   */
  @NonNull
  public static PromotionDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break and can be named in
    // the error. Each step assigns it just before its lookup, so after a break it holds exactly
    // the id that failed.
    int id;
    // Labeled block used as a forward jump. Any lookup that returns null breaks to the error path
    // after the block, while the success path returns from inside it, so the code after the block
    // runs only on failure.
    missingId: {
      // Worked example of a failure: if the layout lacked R.id.actions_container, id keeps that
      // value and the break skips every later lookup. The message then becomes "Missing required
      // view with ID: com.veldadex.pisos:id/actions_container", in the package:type/entry form
      // that getResourceName returns.
      id = R.id.actions_container;
      // ViewBindings.findChildViewById searches beneath rootView rather than matching rootView
      // itself, and returns null instead of throwing when nothing matches. The generic result is
      // assigned straight to the expected widget type.
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.agent;
      // Included sub-layouts are looked up as a plain View first, because the next step builds
      // their own binding from that view.
      View agent = ViewBindings.findChildViewById(rootView, id);
      if (agent == null) {
        break missingId;
      }
      // Built right after the null check, so it runs only on a view that is present. If a later
      // lookup fails, this nested binding is discarded along with everything else found so far.
      PartialAgentBinding agentBinding = PartialAgentBinding.bind(agent);

      // When several ids are missing, only the one whose step comes first is reported. Once that
      // id is present in the layout, the next run reports the next missing one.
      id = R.id.alert_error;
      FontTextView alertError = ViewBindings.findChildViewById(rootView, id);
      if (alertError == null) {
        break missingId;
      }

      id = R.id.aproximate_location;
      ConstraintLayout aproximateLocation = ViewBindings.findChildViewById(rootView, id);
      if (aproximateLocation == null) {
        break missingId;
      }

      id = R.id.arrowSolarHours;
      ImageView arrowSolarHours = ViewBindings.findChildViewById(rootView, id);
      if (arrowSolarHours == null) {
        break missingId;
      }

      id = R.id.background_medias;
      ConstraintLayout backgroundMedias = ViewBindings.findChildViewById(rootView, id);
      if (backgroundMedias == null) {
        break missingId;
      }

      id = R.id.basicFeatures;
      LinearLayout basicFeatures = ViewBindings.findChildViewById(rootView, id);
      if (basicFeatures == null) {
        break missingId;
      }

      id = R.id.buildStatus;
      FontTextView buildStatus = ViewBindings.findChildViewById(rootView, id);
      if (buildStatus == null) {
        break missingId;
      }

      id = R.id.certificadoEnergetico;
      View certificadoEnergetico = ViewBindings.findChildViewById(rootView, id);
      if (certificadoEnergetico == null) {
        break missingId;
      }
      // Same two-step pattern as the agent include: find the included root, then wrap it in its
      // own binding class.
      FeatureCertificadoEnergeticoBinding certificadoEnergeticoBinding = FeatureCertificadoEnergeticoBinding.bind(certificadoEnergetico);

      id = R.id.contact_label;
      FontTextView contactLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactLabel == null) {
        break missingId;
      }

      id = R.id.contact_layout;
      ConstraintLayout contactLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactLayout == null) {
        break missingId;
      }

      id = R.id.contactSliderButton;
      FontButton contactSliderButton = ViewBindings.findChildViewById(rootView, id);
      if (contactSliderButton == null) {
        break missingId;
      }

      id = R.id.contactSliderNoPhotoButton;
      FontButton contactSliderNoPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (contactSliderNoPhotoButton == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.current_photo;
      FontTextView currentPhoto = ViewBindings.findChildViewById(rootView, id);
      if (currentPhoto == null) {
        break missingId;
      }

      id = R.id.description;
      FontTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.details_layout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.downloads;
      // downloads, galleryContainer and typologies are the three RecyclerView lookups. Each only
      // requires a RecyclerView or subclass at its id.
      RecyclerView downloads = ViewBindings.findChildViewById(rootView, id);
      if (downloads == null) {
        break missingId;
      }

      id = R.id.downloadsContainer;
      LinearLayout downloadsContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadsContainer == null) {
        break missingId;
      }

      id = R.id.energyCertificateContainer;
      LinearLayout energyCertificateContainer = ViewBindings.findChildViewById(rootView, id);
      if (energyCertificateContainer == null) {
        break missingId;
      }

      id = R.id.exclusive_text;
      FontTextView exclusiveText = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveText == null) {
        break missingId;
      }

      id = R.id.fabFav;
      ImageView fabFav = ViewBindings.findChildViewById(rootView, id);
      if (fabFav == null) {
        break missingId;
      }

      id = R.id.fabShare;
      ImageView fabShare = ViewBindings.findChildViewById(rootView, id);
      if (fabShare == null) {
        break missingId;
      }

      id = R.id.features;
      LinearLayout features = ViewBindings.findChildViewById(rootView, id);
      if (features == null) {
        break missingId;
      }

      id = R.id.floorPlanMedia;
      LinearLayout floorPlanMedia = ViewBindings.findChildViewById(rootView, id);
      if (floorPlanMedia == null) {
        break missingId;
      }

      id = R.id.gallery;
      FrameLayout gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.gallery_container;
      RecyclerView galleryContainer = ViewBindings.findChildViewById(rootView, id);
      if (galleryContainer == null) {
        break missingId;
      }

      id = R.id.gallery_layout;
      RelativeLayout galleryLayout = ViewBindings.findChildViewById(rootView, id);
      if (galleryLayout == null) {
        break missingId;
      }

      id = R.id.gallery_title;
      FontTextView galleryTitle = ViewBindings.findChildViewById(rootView, id);
      if (galleryTitle == null) {
        break missingId;
      }

      id = R.id.gallery_view_more;
      FontTextView galleryViewMore = ViewBindings.findChildViewById(rootView, id);
      if (galleryViewMore == null) {
        break missingId;
      }

      id = R.id.gallery_view_more_layout;
      FrameLayout galleryViewMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (galleryViewMoreLayout == null) {
        break missingId;
      }

      id = R.id.googleMapsActions;
      ConstraintLayout googleMapsActions = ViewBindings.findChildViewById(rootView, id);
      if (googleMapsActions == null) {
        break missingId;
      }

      id = R.id.googleMapsRoute;
      FontTextView googleMapsRoute = ViewBindings.findChildViewById(rootView, id);
      if (googleMapsRoute == null) {
        break missingId;
      }

      id = R.id.googleMapsStreetView;
      FontTextView googleMapsStreetView = ViewBindings.findChildViewById(rootView, id);
      if (googleMapsStreetView == null) {
        break missingId;
      }

      id = R.id.habitabilityCertificateContainer;
      LinearLayout habitabilityCertificateContainer = ViewBindings.findChildViewById(rootView, id);
      if (habitabilityCertificateContainer == null) {
        break missingId;
      }

      id = R.id.habitabilityCertificateText;
      FontTextView habitabilityCertificateText = ViewBindings.findChildViewById(rootView, id);
      if (habitabilityCertificateText == null) {
        break missingId;
      }

      id = R.id.head;
      LinearLayout head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.headerSpecialist;
      LinearLayout headerSpecialist = ViewBindings.findChildViewById(rootView, id);
      if (headerSpecialist == null) {
        break missingId;
      }

      id = R.id.headerSpecialistBackground;
      LinearLayout headerSpecialistBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerSpecialistBackground == null) {
        break missingId;
      }

      id = R.id.hipoteca;
      FontTextView hipoteca = ViewBindings.findChildViewById(rootView, id);
      if (hipoteca == null) {
        break missingId;
      }

      id = R.id.ico_note;
      ImageView icoNote = ViewBindings.findChildViewById(rootView, id);
      if (icoNote == null) {
        break missingId;
      }

      id = R.id.icoSolarHours;
      ImageView icoSolarHours = ViewBindings.findChildViewById(rootView, id);
      if (icoSolarHours == null) {
        break missingId;
      }

      id = R.id.layer_exclusive;
      FrameLayout layerExclusive = ViewBindings.findChildViewById(rootView, id);
      if (layerExclusive == null) {
        break missingId;
      }

      id = R.id.location;
      FontTextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.logo;
      ShapeableImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // R.id.map must hold a ShapeableImageView; a view of another class under this id would fail
      // at this assignment with a ClassCastException rather than a missing-id error.
      id = R.id.map;
      ShapeableImageView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.map_ask_direction;
      FontButton mapAskDirection = ViewBindings.findChildViewById(rootView, id);
      if (mapAskDirection == null) {
        break missingId;
      }

      id = R.id.map_circle;
      ImageView mapCircle = ViewBindings.findChildViewById(rootView, id);
      if (mapCircle == null) {
        break missingId;
      }

      id = R.id.map_poi;
      ImageView mapPoi = ViewBindings.findChildViewById(rootView, id);
      if (mapPoi == null) {
        break missingId;
      }

      id = R.id.map_tip;
      FontTextView mapTip = ViewBindings.findChildViewById(rootView, id);
      if (mapTip == null) {
        break missingId;
      }

      id = R.id.medias;
      ConstraintLayout medias = ViewBindings.findChildViewById(rootView, id);
      if (medias == null) {
        break missingId;
      }

      // A plain View lookup applies no cast beyond View, so this step fails only when the id is
      // absent.
      id = R.id.mediasDivider;
      View mediasDivider = ViewBindings.findChildViewById(rootView, id);
      if (mediasDivider == null) {
        break missingId;
      }

      id = R.id.more_information;
      FontTextView moreInformation = ViewBindings.findChildViewById(rootView, id);
      if (moreInformation == null) {
        break missingId;
      }

      id = R.id.mortgage_calculator;
      View mortgageCalculator = ViewBindings.findChildViewById(rootView, id);
      if (mortgageCalculator == null) {
        break missingId;
      }
      // Created only after its root view is confirmed present, like every nested binding in this
      // method.
      MortgageCalculatorBinding mortgageCalculatorBinding = MortgageCalculatorBinding.bind(mortgageCalculator);

      id = R.id.newHousing;
      FontTextView newHousing = ViewBindings.findChildViewById(rootView, id);
      if (newHousing == null) {
        break missingId;
      }

      id = R.id.noPhoto;
      LinearLayout noPhoto = ViewBindings.findChildViewById(rootView, id);
      if (noPhoto == null) {
        break missingId;
      }

      id = R.id.note;
      LinearLayout note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.note_actions;
      ConstraintLayout noteActions = ViewBindings.findChildViewById(rootView, id);
      if (noteActions == null) {
        break missingId;
      }

      id = R.id.note_delete;
      FontTextView noteDelete = ViewBindings.findChildViewById(rootView, id);
      if (noteDelete == null) {
        break missingId;
      }

      id = R.id.note_save;
      FontTextView noteSave = ViewBindings.findChildViewById(rootView, id);
      if (noteSave == null) {
        break missingId;
      }

      id = R.id.note_text;
      // Assigned as FontEditText; the layout must keep an editable FontEditText here for noteText
      // to keep working.
      FontEditText noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.openHouseLayoutCompose;
      // The ComposeView must sit beneath the root like any other view; its Compose content plays
      // no part in the lookup.
      ComposeView openHouseLayoutCompose = ViewBindings.findChildViewById(rootView, id);
      if (openHouseLayoutCompose == null) {
        break missingId;
      }

      id = R.id.ownerLogo;
      ImageView ownerLogo = ViewBindings.findChildViewById(rootView, id);
      if (ownerLogo == null) {
        break missingId;
      }

      id = R.id.photo_counter;
      LinearLayout photoCounter = ViewBindings.findChildViewById(rootView, id);
      if (photoCounter == null) {
        break missingId;
      }

      id = R.id.place_gallery_head_container;
      FrameLayout placeGalleryHeadContainer = ViewBindings.findChildViewById(rootView, id);
      if (placeGalleryHeadContainer == null) {
        break missingId;
      }

      id = R.id.price;
      FontTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.priceInfo;
      LinearLayout priceInfo = ViewBindings.findChildViewById(rootView, id);
      if (priceInfo == null) {
        break missingId;
      }

      id = R.id.priceSuffix;
      FontTextView priceSuffix = ViewBindings.findChildViewById(rootView, id);
      if (priceSuffix == null) {
        break missingId;
      }

      id = R.id.promoterDataContainer;
      LinearLayout promoterDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (promoterDataContainer == null) {
        break missingId;
      }

      id = R.id.promoterLandlord;
      FontTextView promoterLandlord = ViewBindings.findChildViewById(rootView, id);
      if (promoterLandlord == null) {
        break missingId;
      }

      id = R.id.promoterLicense;
      FontTextView promoterLicense = ViewBindings.findChildViewById(rootView, id);
      if (promoterLicense == null) {
        break missingId;
      }

      id = R.id.promoterLicenseExpiration;
      FontTextView promoterLicenseExpiration = ViewBindings.findChildViewById(rootView, id);
      if (promoterLicenseExpiration == null) {
        break missingId;
      }

      id = R.id.promoterMarketer;
      FontTextView promoterMarketer = ViewBindings.findChildViewById(rootView, id);
      if (promoterMarketer == null) {
        break missingId;
      }

      id = R.id.recomendedSpecialist;
      FontTextView recomendedSpecialist = ViewBindings.findChildViewById(rootView, id);
      if (recomendedSpecialist == null) {
        break missingId;
      }

      id = R.id.reportErrorDescription1;
      FontTextView reportErrorDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (reportErrorDescription1 == null) {
        break missingId;
      }

      id = R.id.reportErrorDescription2;
      FontTextView reportErrorDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (reportErrorDescription2 == null) {
        break missingId;
      }

      id = R.id.reportErrorTitle;
      FontTextView reportErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportErrorTitle == null) {
        break missingId;
      }

      id = R.id.rooms;
      FontTextView rooms = ViewBindings.findChildViewById(rootView, id);
      if (rooms == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      // Looked up like any other view; the shimmer library class must be the widget at this id.
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.solarHours;
      ConstraintLayout solarHours = ViewBindings.findChildViewById(rootView, id);
      if (solarHours == null) {
        break missingId;
      }

      id = R.id.surface;
      FontTextView surface = ViewBindings.findChildViewById(rootView, id);
      if (surface == null) {
        break missingId;
      }

      id = R.id.textSolarHours;
      FontTextView textSolarHours = ViewBindings.findChildViewById(rootView, id);
      if (textSolarHours == null) {
        break missingId;
      }

      // Distinct from the textSolarHours lookup just above, both in id and in type: a LinearLayout
      // here and a FontTextView there.
      id = R.id.textsSolarHours;
      LinearLayout textsSolarHours = ViewBindings.findChildViewById(rootView, id);
      if (textsSolarHours == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleAndLocation;
      LinearLayout titleAndLocation = ViewBindings.findChildViewById(rootView, id);
      if (titleAndLocation == null) {
        break missingId;
      }

      id = R.id.titleAndLogo;
      LinearLayout titleAndLogo = ViewBindings.findChildViewById(rootView, id);
      if (titleAndLogo == null) {
        break missingId;
      }

      id = R.id.titleHeaderSpecialist;
      FontTextView titleHeaderSpecialist = ViewBindings.findChildViewById(rootView, id);
      if (titleHeaderSpecialist == null) {
        break missingId;
      }

      id = R.id.titleSolarHours;
      FontTextView titleSolarHours = ViewBindings.findChildViewById(rootView, id);
      if (titleSolarHours == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wraps the included toolbar view; only this binding object, not the raw view, is passed to
      // the constructor.
      ToolbarPromotionBinding toolbarBinding = ToolbarPromotionBinding.bind(toolbar);

      id = R.id.toolbar_divider;
      // Plain View lookup, like mediasDivider, so any widget type under R.id.toolbar_divider
      // passes.
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.total_photos;
      FontTextView totalPhotos = ViewBindings.findChildViewById(rootView, id);
      if (totalPhotos == null) {
        break missingId;
      }

      id = R.id.tourMedia;
      LinearLayout tourMedia = ViewBindings.findChildViewById(rootView, id);
      if (tourMedia == null) {
        break missingId;
      }

      id = R.id.typologies;
      RecyclerView typologies = ViewBindings.findChildViewById(rootView, id);
      if (typologies == null) {
        break missingId;
      }

      id = R.id.typologies_layout;
      LinearLayout typologiesLayout = ViewBindings.findChildViewById(rootView, id);
      if (typologiesLayout == null) {
        break missingId;
      }

      id = R.id.videoMedia;
      LinearLayout videoMedia = ViewBindings.findChildViewById(rootView, id);
      if (videoMedia == null) {
        break missingId;
      }

      id = R.id.view_more;
      FontTextView viewMore = ViewBindings.findChildViewById(rootView, id);
      if (viewMore == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The generic lookup is checked against UninterceptableViewPagerItemClick at this
      // assignment, so the layout must use that class or a subclass at R.id.view_pager.
      UninterceptableViewPagerItemClick viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewed_tag_container;
      LinearLayout viewedTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewedTagContainer == null) {
        break missingId;
      }

      id = R.id.viewed_tag_date;
      FontTextView viewedTagDate = ViewBindings.findChildViewById(rootView, id);
      if (viewedTagDate == null) {
        break missingId;
      }

      id = R.id.visit_layout;
      View visitLayout = ViewBindings.findChildViewById(rootView, id);
      if (visitLayout == null) {
        break missingId;
      }
      // Last of the nested bindings. Like the others, it is created only after its root view has
      // been found.
      ViewVisitBinding visitLayoutBinding = ViewVisitBinding.bind(visitLayout);

      id = R.id.zoom;
      // Final lookup; once it passes, every required view has been found and the constructor call
      // below is reached.
      ImageView zoom = ViewBindings.findChildViewById(rootView, id);
      if (zoom == null) {
        break missingId;
      }

      // Reached only when no break fired. The cast of rootView to FrameLayout happens here, after
      // all lookups, so a root of another type fails with a ClassCastException only once every id
      // has been found. Arguments must match the constructor parameter by parameter, and the
      // nested fields receive the binding objects, not the raw views.
      return new PromotionDetailBinding((FrameLayout) rootView, actionsContainer, agentBinding,
          alertError, aproximateLocation, arrowSolarHours, backgroundMedias, basicFeatures,
          buildStatus, certificadoEnergeticoBinding, contactLabel, contactLayout,
          contactSliderButton, contactSliderNoPhotoButton, content, currentPhoto, description,
          detailsLayout, downloads, downloadsContainer, energyCertificateContainer, exclusiveText,
          fabFav, fabShare, features, floorPlanMedia, gallery, galleryContainer, galleryLayout,
          galleryTitle, galleryViewMore, galleryViewMoreLayout, googleMapsActions, googleMapsRoute,
          googleMapsStreetView, habitabilityCertificateContainer, habitabilityCertificateText, head,
          headerSpecialist, headerSpecialistBackground, hipoteca, icoNote, icoSolarHours,
          layerExclusive, location, logo, map, mapAskDirection, mapCircle, mapPoi, mapTip, medias,
          mediasDivider, moreInformation, mortgageCalculatorBinding, newHousing, noPhoto, note,
          noteActions, noteDelete, noteSave, noteText, openHouseLayoutCompose, ownerLogo,
          photoCounter, placeGalleryHeadContainer, price, priceInfo, priceSuffix,
          promoterDataContainer, promoterLandlord, promoterLicense, promoterLicenseExpiration,
          promoterMarketer, recomendedSpecialist, reportErrorDescription1, reportErrorDescription2,
          reportErrorTitle, rooms, shimmerLayout, solarHours, surface, textSolarHours,
          textsSolarHours, title, titleAndLocation, titleAndLogo, titleHeaderSpecialist,
          titleSolarHours, toolbarBinding, toolbarDivider, totalPhotos, tourMedia, typologies,
          typologiesLayout, videoMedia, viewMore, viewPager, viewedTagContainer, viewedTagDate,
          visitLayoutBinding, zoom);
    }
    // Runs only after a break, since the success path returns from inside the block.
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers see which view is missing right away instead of hitting a later
    // null dereference, and no partly built binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
