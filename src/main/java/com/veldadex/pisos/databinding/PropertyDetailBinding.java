/*
 * Gives typed access to the views of the property_detail layout, so callers use fields instead of
 * repeated id lookups. A caller either inflates the layout through one of the two inflate methods
 * or passes an already inflated root to bind. Both paths end in bind, which looks up each required
 * child by id, wraps eight included sub-layouts in their own binding classes, and passes
 * everything to the private constructor. The constructor only stores its arguments, so an instance
 * exists only after every lookup has succeeded. If a required view is absent, bind throws a
 * NullPointerException naming the missing id instead of returning a partly filled object.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontEditText;
import com.veldadex.pisos.ui.view.font.FontTextView;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot. The constructor is
 * private, so bind is the only place an instance is created, and every public field is final and
 * set exactly once there.
 */
public final class PropertyDetailBinding implements ViewBinding {
  /**
   * Holds the root that was inflated or passed in, returned by getRoot. bind casts the incoming
   * View to RelativeLayout, so a root of any other class fails with ClassCastException before an
   * instance exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding for the included sub-layout found under R.id.agent, built by PartialAgentBinding.bind.
   * The children of that include are reached through this nested binding; they have no fields of
   * their own in this class.
   */
  @NonNull
  public final PartialAgentBinding agent;

  /**
   * The same object as rootView. bind assigns the cast root here instead of searching for it, so
   * agentLayout and getRoot() refer to one RelativeLayout in every instance.
   */
  @NonNull
  public final RelativeLayout agentLayout;

  /**
   * Found under R.id.alert_error. The field name is the camelCase form of a snake_case id, so when
   * tracing it in the layout XML, search for alert_error, not alertError.
   */
  @NonNull
  public final FontTextView alertError;

  /**
   * A ConstraintLayout found under R.id.aproximate_location. The field keeps the id's spelling, so
   * use that exact form when searching the layout or other code.
   */
  @NonNull
  public final ConstraintLayout aproximateLocation;

  @NonNull
  public final ImageView arrowSolarHours;

  @NonNull
  public final LinearLayout basicFeatures;

  @NonNull
  public final FontTextView bathrooms;

  @NonNull
  public final FontTextView bigCar;

  /**
   * Typed as FontButton rather than FontTextView. bind casts the lookup result to FontButton, so
   * the view under R.id.bookExternalButton must be that class or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final FontButton bookExternalButton;

  @NonNull
  public final FontTextView buildStatus;

  @NonNull
  public final FontTextView car;

  /**
   * Binding for the include under R.id.cedulaHabitabilidadInclude. The include view is first found
   * as a plain View and null-checked, and only then is it handed to
   * FeatureCedulaHabitabilidadBinding.bind.
   */
  @NonNull
  public final FeatureCedulaHabitabilidadBinding cedulaHabitabilidadInclude;

  @NonNull
  public final LinearLayout contactedLayout;

  @NonNull
  public final FontTextView contactedMessage;

  @NonNull
  public final FontTextView contactedTitle;

  @NonNull
  public final FontTextView contactedViewMore;

  /**
   * A RelativeLayout found below the root by id. The lookup searches only the root's descendants,
   * so this is never the same object as rootView or agentLayout, even though all three share the
   * type.
   */
  @NonNull
  public final RelativeLayout content;

  /**
   * Nested binding for the include under R.id.datosPropietarioInclude, created by
   * FeatureDatosPropietarioBinding.bind after the include view has passed its null check.
   */
  @NonNull
  public final FeatureDatosPropietarioBinding datosPropietarioInclude;

  @NonNull
  public final FontTextView description;

  /**
   * Found under R.id.details_layout; another case where a snake_case id becomes a camelCase field.
   */
  @NonNull
  public final LinearLayout detailsLayout;

  /**
   * RecyclerView for R.id.downloads. bind attaches no adapter, so it shows no items until one is
   * set. downloadsContainer is a separate LinearLayout with its own lookup.
   */
  @NonNull
  public final RecyclerView downloads;

  @NonNull
  public final LinearLayout downloadsContainer;

  @NonNull
  public final LinearLayout energy;

  @NonNull
  public final LinearLayout features;

  @NonNull
  public final FontTextView floor;

  @NonNull
  public final LinearLayout floorPlanMedia;

  /**
   * Although named like a container, this is a RecyclerView, found under R.id.gallery_container.
   * It is cast to that type in bind, so it is used through RecyclerView methods.
   */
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
  public final LinearLayout head;

  /**
   * Binding for the include under R.id.header_gallery, built by
   * PropertyDetailHeaderGalleryBinding.bind. The include's own View has no separate field here and
   * is reached only through this binding.
   */
  @NonNull
  public final PropertyDetailHeaderGalleryBinding headerGallery;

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
  public final FontTextView lastUpdateDate;

  @NonNull
  public final FontTextView lastUpdateDateTitle;

  /**
   * Spelled lastUpdated, unlike its neighbours lastUpdateDate and lastUpdateDateTitle. Each name
   * matches its id exactly, so keep the spelling when searching.
   */
  @NonNull
  public final LinearLayout lastUpdatedDateLayout;

  @NonNull
  public final FontTextView location;

  @NonNull
  public final ShapeableImageView logo;

  /**
   * A Material ShapeableImageView, an image view and not a map widget. bind only finds it and does
   * not load any image into it.
   */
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
   * Typed as plain View, so the lookup under R.id.mediasDivider can fail only when the view is
   * absent, never because of its class. The same holds for toolbarDivider.
   */
  @NonNull
  public final View mediasDivider;

  @NonNull
  public final FontTextView moreFeatures;

  @NonNull
  public final FontTextView moreInformation;

  @NonNull
  public final FontTextView moreRentalRegistrationInfo;

  @NonNull
  public final FontTextView moreTouristRegistrationInfo;

  /**
   * Binding for the include under R.id.mortgage_calculator. Like the other nested bindings, it is
   * built only after the include view has been found.
   */
  @NonNull
  public final MortgageCalculatorBinding mortgageCalculator;

  @NonNull
  public final FontTextView moto;

  @NonNull
  public final LinearLayout note;

  @NonNull
  public final ConstraintLayout noteActions;

  @NonNull
  public final FontTextView noteDelete;

  @NonNull
  public final FontTextView noteSave;

  /**
   * The only FontEditText in this binding, found under R.id.note_text. noteSave, noteDelete and
   * the noteActions container are separate lookups.
   */
  @NonNull
  public final FontEditText noteText;

  @NonNull
  public final FontTextView obraNueva;

  @NonNull
  public final FontTextView occupancyTag;

  @NonNull
  public final FontTextView opcionCompra;

  /**
   * A Compose host found under R.id.openHouseLayoutCompose. bind sets no content on it, and a
   * ComposeView shows nothing until content is set.
   */
  @NonNull
  public final ComposeView openHouseLayoutCompose;

  @NonNull
  public final ImageView ownerLogo;

  @NonNull
  public final FontTextView parkingArea;

  @NonNull
  public final FontTextView price;

  @NonNull
  public final FontTextView priceDrop;

  @NonNull
  public final FontTextView priceDropAlert;

  @NonNull
  public final LinearLayout priceInfo;

  @NonNull
  public final FontTextView priceSuffix;

  @NonNull
  public final LinearLayout prices;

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
  public final LinearLayout promotion;

  @NonNull
  public final FontTextView promotionName;

  @NonNull
  public final FontTextView recomendedSpecialist;

  @NonNull
  public final LinearLayout rentalRegistration;

  @NonNull
  public final FontTextView rentalTypeTag;

  @NonNull
  public final FontTextView reportErrorDescription1;

  @NonNull
  public final FontTextView reportErrorDescription2;

  @NonNull
  public final FontTextView reportErrorTitle;

  @NonNull
  public final FontTextView rooms;

  @NonNull
  public final FontTextView saveSearch;

  @NonNull
  public final FrameLayout saveSearchButton;

  @NonNull
  public final LinearLayoutCompat saveSearchLayout;

  /**
   * ShimmerFrameLayout from the shimmer library, found under R.id.shimmerLayout. bind neither
   * starts nor stops its animation.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final LinearLayout similarLayout;

  /**
   * RecyclerView under R.id.similarList. As with the other lists here, bind attaches no adapter.
   */
  @NonNull
  public final RecyclerView similarList;

  @NonNull
  public final FontTextView similarText;

  @NonNull
  public final FontTextView similarTitle;

  @NonNull
  public final ConstraintLayout solarHours;

  @NonNull
  public final FontTextView surface;

  @NonNull
  public final FontTextView textFloorPlanMedia;

  @NonNull
  public final FontTextView textSolarHours;

  @NonNull
  public final FontTextView textTourMedia;

  @NonNull
  public final FontTextView textVideomedia;

  @NonNull
  public final LinearLayout textsSolarHours;

  @NonNull
  public final FontTextView tipsFraud;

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
   * Binding for the include under R.id.toolbar, made by ToolbarDetailBinding.bind. It is distinct
   * from toolbarDivider, which is a plain View looked up right after it.
   */
  @NonNull
  public final ToolbarDetailBinding toolbar;

  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final LinearLayout tourMedia;

  @NonNull
  public final LinearLayout touristRegistration;

  /**
   * RecyclerView found under R.id.typologies. typologiesLayout comes from the different id
   * typologies_layout, so the two fields refer to different views.
   */
  @NonNull
  public final RecyclerView typologies;

  @NonNull
  public final LinearLayout typologiesLayout;

  @NonNull
  public final LinearLayout videoMedia;

  @NonNull
  public final FontTextView viewMore;

  /**
   * Binding for the include under R.id.visit_layout, created by ViewVisitBinding.bind.
   */
  @NonNull
  public final ViewVisitBinding visitLayout;

  @NonNull
  public final FontTextView vpoTag;

  /**
   * Binding for the include under R.id.zonaTensionadaCardInclude. zonaTensionadaExemptText is a
   * separate view looked up after it.
   */
  @NonNull
  public final DetailZonaTensionadaCardBinding zonaTensionadaCardInclude;

  @NonNull
  public final FontTextView zonaTensionadaExemptText;

  /**
   * An ImageButton, found by the last lookup in bind. Once it resolves, every required id has been
   * found and construction proceeds.
   */
  @NonNull
  public final ImageButton zoom;

  private PropertyDetailBinding(@NonNull RelativeLayout rootView, @NonNull PartialAgentBinding agent,
      @NonNull RelativeLayout agentLayout, @NonNull FontTextView alertError,
      @NonNull ConstraintLayout aproximateLocation, @NonNull ImageView arrowSolarHours,
      @NonNull LinearLayout basicFeatures, @NonNull FontTextView bathrooms,
      @NonNull FontTextView bigCar, @NonNull FontButton bookExternalButton,
      @NonNull FontTextView buildStatus, @NonNull FontTextView car,
      @NonNull FeatureCedulaHabitabilidadBinding cedulaHabitabilidadInclude,
      @NonNull LinearLayout contactedLayout, @NonNull FontTextView contactedMessage,
      @NonNull FontTextView contactedTitle, @NonNull FontTextView contactedViewMore,
      @NonNull RelativeLayout content,
      @NonNull FeatureDatosPropietarioBinding datosPropietarioInclude,
      @NonNull FontTextView description, @NonNull LinearLayout detailsLayout,
      @NonNull RecyclerView downloads, @NonNull LinearLayout downloadsContainer,
      @NonNull LinearLayout energy, @NonNull LinearLayout features, @NonNull FontTextView floor,
      @NonNull LinearLayout floorPlanMedia, @NonNull RecyclerView galleryContainer,
      @NonNull RelativeLayout galleryLayout, @NonNull FontTextView galleryTitle,
      @NonNull FontTextView galleryViewMore, @NonNull FrameLayout galleryViewMoreLayout,
      @NonNull ConstraintLayout googleMapsActions, @NonNull FontTextView googleMapsRoute,
      @NonNull FontTextView googleMapsStreetView, @NonNull LinearLayout head,
      @NonNull PropertyDetailHeaderGalleryBinding headerGallery,
      @NonNull LinearLayout headerSpecialist, @NonNull LinearLayout headerSpecialistBackground,
      @NonNull FontTextView hipoteca, @NonNull ImageView icoNote, @NonNull ImageView icoSolarHours,
      @NonNull FontTextView lastUpdateDate, @NonNull FontTextView lastUpdateDateTitle,
      @NonNull LinearLayout lastUpdatedDateLayout, @NonNull FontTextView location,
      @NonNull ShapeableImageView logo, @NonNull ShapeableImageView map,
      @NonNull FontButton mapAskDirection, @NonNull ImageView mapCircle,
      @NonNull ImageView mapPoi, @NonNull FontTextView mapTip,
      @NonNull ConstraintLayout medias, @NonNull View mediasDivider,
      @NonNull FontTextView moreFeatures, @NonNull FontTextView moreInformation,
      @NonNull FontTextView moreRentalRegistrationInfo,
      @NonNull FontTextView moreTouristRegistrationInfo,
      @NonNull MortgageCalculatorBinding mortgageCalculator, @NonNull FontTextView moto,
      @NonNull LinearLayout note, @NonNull ConstraintLayout noteActions,
      @NonNull FontTextView noteDelete, @NonNull FontTextView noteSave,
      @NonNull FontEditText noteText, @NonNull FontTextView obraNueva,
      @NonNull FontTextView occupancyTag, @NonNull FontTextView opcionCompra,
      @NonNull ComposeView openHouseLayoutCompose, @NonNull ImageView ownerLogo,
      @NonNull FontTextView parkingArea, @NonNull FontTextView price,
      @NonNull FontTextView priceDrop, @NonNull FontTextView priceDropAlert,
      @NonNull LinearLayout priceInfo, @NonNull FontTextView priceSuffix,
      @NonNull LinearLayout prices, @NonNull LinearLayout promoterDataContainer,
      @NonNull FontTextView promoterLandlord, @NonNull FontTextView promoterLicense,
      @NonNull FontTextView promoterLicenseExpiration, @NonNull FontTextView promoterMarketer,
      @NonNull LinearLayout promotion, @NonNull FontTextView promotionName,
      @NonNull FontTextView recomendedSpecialist, @NonNull LinearLayout rentalRegistration,
      @NonNull FontTextView rentalTypeTag, @NonNull FontTextView reportErrorDescription1,
      @NonNull FontTextView reportErrorDescription2, @NonNull FontTextView reportErrorTitle,
      @NonNull FontTextView rooms, @NonNull FontTextView saveSearch,
      @NonNull FrameLayout saveSearchButton, @NonNull LinearLayoutCompat saveSearchLayout,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull LinearLayout similarLayout,
      @NonNull RecyclerView similarList, @NonNull FontTextView similarText,
      @NonNull FontTextView similarTitle, @NonNull ConstraintLayout solarHours,
      @NonNull FontTextView surface, @NonNull FontTextView textFloorPlanMedia,
      @NonNull FontTextView textSolarHours, @NonNull FontTextView textTourMedia,
      @NonNull FontTextView textVideomedia, @NonNull LinearLayout textsSolarHours,
      @NonNull FontTextView tipsFraud, @NonNull FontTextView title,
      @NonNull LinearLayout titleAndLocation, @NonNull LinearLayout titleAndLogo,
      @NonNull FontTextView titleHeaderSpecialist, @NonNull FontTextView titleSolarHours,
      @NonNull ToolbarDetailBinding toolbar, @NonNull View toolbarDivider,
      @NonNull LinearLayout tourMedia, @NonNull LinearLayout touristRegistration,
      @NonNull RecyclerView typologies, @NonNull LinearLayout typologiesLayout,
      @NonNull LinearLayout videoMedia, @NonNull FontTextView viewMore,
      @NonNull ViewVisitBinding visitLayout, @NonNull FontTextView vpoTag,
      @NonNull DetailZonaTensionadaCardBinding zonaTensionadaCardInclude,
      @NonNull FontTextView zonaTensionadaExemptText, @NonNull ImageButton zoom) {
    // Plain assignments, one per parameter, with no checks. All validation happens in bind before
    // this point, so a new field needs a lookup there as well as a parameter and an assignment
    // here.
    this.rootView = rootView;
    this.agent = agent;
    this.agentLayout = agentLayout;
    this.alertError = alertError;
    this.aproximateLocation = aproximateLocation;
    this.arrowSolarHours = arrowSolarHours;
    this.basicFeatures = basicFeatures;
    this.bathrooms = bathrooms;
    this.bigCar = bigCar;
    this.bookExternalButton = bookExternalButton;
    this.buildStatus = buildStatus;
    this.car = car;
    this.cedulaHabitabilidadInclude = cedulaHabitabilidadInclude;
    this.contactedLayout = contactedLayout;
    this.contactedMessage = contactedMessage;
    this.contactedTitle = contactedTitle;
    this.contactedViewMore = contactedViewMore;
    this.content = content;
    this.datosPropietarioInclude = datosPropietarioInclude;
    this.description = description;
    this.detailsLayout = detailsLayout;
    this.downloads = downloads;
    this.downloadsContainer = downloadsContainer;
    this.energy = energy;
    this.features = features;
    this.floor = floor;
    this.floorPlanMedia = floorPlanMedia;
    this.galleryContainer = galleryContainer;
    this.galleryLayout = galleryLayout;
    this.galleryTitle = galleryTitle;
    this.galleryViewMore = galleryViewMore;
    this.galleryViewMoreLayout = galleryViewMoreLayout;
    this.googleMapsActions = googleMapsActions;
    this.googleMapsRoute = googleMapsRoute;
    this.googleMapsStreetView = googleMapsStreetView;
    this.head = head;
    this.headerGallery = headerGallery;
    this.headerSpecialist = headerSpecialist;
    this.headerSpecialistBackground = headerSpecialistBackground;
    this.hipoteca = hipoteca;
    this.icoNote = icoNote;
    this.icoSolarHours = icoSolarHours;
    this.lastUpdateDate = lastUpdateDate;
    this.lastUpdateDateTitle = lastUpdateDateTitle;
    this.lastUpdatedDateLayout = lastUpdatedDateLayout;
    this.location = location;
    this.logo = logo;
    this.map = map;
    this.mapAskDirection = mapAskDirection;
    this.mapCircle = mapCircle;
    this.mapPoi = mapPoi;
    this.mapTip = mapTip;
    this.medias = medias;
    this.mediasDivider = mediasDivider;
    this.moreFeatures = moreFeatures;
    this.moreInformation = moreInformation;
    this.moreRentalRegistrationInfo = moreRentalRegistrationInfo;
    this.moreTouristRegistrationInfo = moreTouristRegistrationInfo;
    this.mortgageCalculator = mortgageCalculator;
    this.moto = moto;
    this.note = note;
    this.noteActions = noteActions;
    this.noteDelete = noteDelete;
    this.noteSave = noteSave;
    this.noteText = noteText;
    this.obraNueva = obraNueva;
    this.occupancyTag = occupancyTag;
    this.opcionCompra = opcionCompra;
    this.openHouseLayoutCompose = openHouseLayoutCompose;
    this.ownerLogo = ownerLogo;
    this.parkingArea = parkingArea;
    this.price = price;
    this.priceDrop = priceDrop;
    this.priceDropAlert = priceDropAlert;
    this.priceInfo = priceInfo;
    this.priceSuffix = priceSuffix;
    this.prices = prices;
    this.promoterDataContainer = promoterDataContainer;
    this.promoterLandlord = promoterLandlord;
    this.promoterLicense = promoterLicense;
    this.promoterLicenseExpiration = promoterLicenseExpiration;
    this.promoterMarketer = promoterMarketer;
    this.promotion = promotion;
    this.promotionName = promotionName;
    this.recomendedSpecialist = recomendedSpecialist;
    this.rentalRegistration = rentalRegistration;
    this.rentalTypeTag = rentalTypeTag;
    this.reportErrorDescription1 = reportErrorDescription1;
    this.reportErrorDescription2 = reportErrorDescription2;
    this.reportErrorTitle = reportErrorTitle;
    this.rooms = rooms;
    this.saveSearch = saveSearch;
    this.saveSearchButton = saveSearchButton;
    this.saveSearchLayout = saveSearchLayout;
    this.shimmerLayout = shimmerLayout;
    this.similarLayout = similarLayout;
    this.similarList = similarList;
    this.similarText = similarText;
    this.similarTitle = similarTitle;
    this.solarHours = solarHours;
    this.surface = surface;
    this.textFloorPlanMedia = textFloorPlanMedia;
    this.textSolarHours = textSolarHours;
    this.textTourMedia = textTourMedia;
    this.textVideomedia = textVideomedia;
    this.textsSolarHours = textsSolarHours;
    this.tipsFraud = tipsFraud;
    this.title = title;
    this.titleAndLocation = titleAndLocation;
    this.titleAndLogo = titleAndLogo;
    this.titleHeaderSpecialist = titleHeaderSpecialist;
    this.titleSolarHours = titleSolarHours;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
    this.tourMedia = tourMedia;
    this.touristRegistration = touristRegistration;
    this.typologies = typologies;
    this.typologiesLayout = typologiesLayout;
    this.videoMedia = videoMedia;
    this.viewMore = viewMore;
    this.visitLayout = visitLayout;
    this.vpoTag = vpoTag;
    this.zonaTensionadaCardInclude = zonaTensionadaCardInclude;
    this.zonaTensionadaExemptText = zonaTensionadaExemptText;
    this.zoom = zoom;
  }

  /**
   * Narrows the return type from the View declared by ViewBinding to RelativeLayout, so callers
   * get RelativeLayout methods without a cast. The returned object is the same one held in
   * agentLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching. The root is returned
   * detached, and the caller must place getRoot() into a hierarchy itself.
   */
  @NonNull
  public static PropertyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached and adds the view afterwards when asked. A non-null parent still lets
   * the inflater build layout params for the root from it. attachToParent true requires a non-null
   * parent, because parent.addView would otherwise throw NullPointerException.
   */
  @NonNull
  public static PropertyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than the parent. bind depends on this, because it casts that returned view to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.property_detail, parent, false);
    if (attachToParent) {
      // addView appends the root as the last child of parent. It runs before bind, so if bind then
      // throws, the view has already been added to parent.
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout that lacks a required id fails with the
    // NullPointerException thrown by bind.
    return bind(root);
  }

  /**
   * Accepts any root inflated from property_detail, whether by inflate or by other code. Each
   * lookup searches the root's descendants and yields null when no view has the id. The result is
   * either a fully populated binding or an exception; no partial object escapes.
   */
  @NonNull
  public static PropertyDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    // The labeled block works as a single failure exit: break missingId skips every remaining
    // lookup and the return, and control jumps to the code after the block, where id still holds
    // the last id assigned.
    missingId: {
      // id is set before each lookup so that the failure path reports the right view. If a lookup
      // ran before its id assignment, a missing view would be reported under the previous id.
      id = R.id.agent;
      // Included layouts are first found as plain Views, because the null check has to happen
      // before a nested binding is built from them.
      View agent = ViewBindings.findChildViewById(rootView, id);
      if (agent == null) {
        break missingId;
      }
      // Reached only when the include view exists, so PartialAgentBinding.bind is never given null
      // from here.
      PartialAgentBinding binding_agent = PartialAgentBinding.bind(agent);

      // agentLayout is the root itself, so no lookup and no null check are needed. The cast throws
      // ClassCastException if the root is not a RelativeLayout, and this happens before any later
      // lookup runs.
      RelativeLayout agentLayout = (RelativeLayout) rootView;

      id = R.id.alert_error;
      // findChildViewById is generic, so the result is cast to FontTextView at this assignment. A
      // view of another class under this id throws ClassCastException here instead of yielding
      // null.
      FontTextView alertError = ViewBindings.findChildViewById(rootView, id);
      if (alertError == null) {
        break missingId;
      }

      id = R.id.aproximate_location;
      // Lookups run in the order the fields are declared. When two views are missing, only the
      // earlier one is reported: with both note and zoom absent, the message names note, because
      // its lookup comes first.
      ConstraintLayout aproximateLocation = ViewBindings.findChildViewById(rootView, id);
      if (aproximateLocation == null) {
        break missingId;
      }

      id = R.id.arrowSolarHours;
      ImageView arrowSolarHours = ViewBindings.findChildViewById(rootView, id);
      if (arrowSolarHours == null) {
        break missingId;
      }

      id = R.id.basicFeatures;
      LinearLayout basicFeatures = ViewBindings.findChildViewById(rootView, id);
      if (basicFeatures == null) {
        break missingId;
      }

      id = R.id.bathrooms;
      FontTextView bathrooms = ViewBindings.findChildViewById(rootView, id);
      if (bathrooms == null) {
        break missingId;
      }

      id = R.id.bigCar;
      FontTextView bigCar = ViewBindings.findChildViewById(rootView, id);
      if (bigCar == null) {
        break missingId;
      }

      id = R.id.bookExternalButton;
      FontButton bookExternalButton = ViewBindings.findChildViewById(rootView, id);
      if (bookExternalButton == null) {
        break missingId;
      }

      id = R.id.buildStatus;
      FontTextView buildStatus = ViewBindings.findChildViewById(rootView, id);
      if (buildStatus == null) {
        break missingId;
      }

      id = R.id.car;
      FontTextView car = ViewBindings.findChildViewById(rootView, id);
      if (car == null) {
        break missingId;
      }

      // Like agent, this include is found as a raw View and checked before its binding is created
      // two lines below.
      id = R.id.cedulaHabitabilidadInclude;
      View cedulaHabitabilidadInclude = ViewBindings.findChildViewById(rootView, id);
      if (cedulaHabitabilidadInclude == null) {
        break missingId;
      }
      // Built only after the null check above has passed, so the nested bind is never given null
      // from here.
      FeatureCedulaHabitabilidadBinding binding_cedulaHabitabilidadInclude = FeatureCedulaHabitabilidadBinding.bind(cedulaHabitabilidadInclude);

      id = R.id.contactedLayout;
      LinearLayout contactedLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactedLayout == null) {
        break missingId;
      }

      id = R.id.contactedMessage;
      FontTextView contactedMessage = ViewBindings.findChildViewById(rootView, id);
      if (contactedMessage == null) {
        break missingId;
      }

      id = R.id.contactedTitle;
      FontTextView contactedTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactedTitle == null) {
        break missingId;
      }

      id = R.id.contactedViewMore;
      FontTextView contactedViewMore = ViewBindings.findChildViewById(rootView, id);
      if (contactedViewMore == null) {
        break missingId;
      }

      id = R.id.content;
      // This lookup can never return the root, because only descendants are searched. content
      // therefore differs from the rootView that is reused for agentLayout.
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.datosPropietarioInclude;
      View datosPropietarioInclude = ViewBindings.findChildViewById(rootView, id);
      if (datosPropietarioInclude == null) {
        break missingId;
      }
      FeatureDatosPropietarioBinding binding_datosPropietarioInclude = FeatureDatosPropietarioBinding.bind(datosPropietarioInclude);

      id = R.id.description;
      FontTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The id uses snake_case while the field uses camelCase. Renaming the id in the layout
      // changes the R.id constant used here.
      id = R.id.details_layout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.downloads;
      // Only the RecyclerView is found here. No adapter or layout manager is attached anywhere in
      // bind.
      RecyclerView downloads = ViewBindings.findChildViewById(rootView, id);
      if (downloads == null) {
        break missingId;
      }

      id = R.id.downloadsContainer;
      LinearLayout downloadsContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadsContainer == null) {
        break missingId;
      }

      id = R.id.energy;
      LinearLayout energy = ViewBindings.findChildViewById(rootView, id);
      if (energy == null) {
        break missingId;
      }

      id = R.id.features;
      LinearLayout features = ViewBindings.findChildViewById(rootView, id);
      if (features == null) {
        break missingId;
      }

      id = R.id.floor;
      FontTextView floor = ViewBindings.findChildViewById(rootView, id);
      if (floor == null) {
        break missingId;
      }

      id = R.id.floorPlanMedia;
      LinearLayout floorPlanMedia = ViewBindings.findChildViewById(rootView, id);
      if (floorPlanMedia == null) {
        break missingId;
      }

      // Cast to RecyclerView. If the layout placed a different class under gallery_container, bind
      // would throw ClassCastException at this assignment.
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

      id = R.id.head;
      LinearLayout head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      // Another include: the plain View is checked before PropertyDetailHeaderGalleryBinding.bind
      // is called on it.
      id = R.id.header_gallery;
      View headerGallery = ViewBindings.findChildViewById(rootView, id);
      if (headerGallery == null) {
        break missingId;
      }
      PropertyDetailHeaderGalleryBinding binding_headerGallery = PropertyDetailHeaderGalleryBinding.bind(headerGallery);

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

      id = R.id.lastUpdateDate;
      FontTextView lastUpdateDate = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdateDate == null) {
        break missingId;
      }

      id = R.id.lastUpdateDateTitle;
      FontTextView lastUpdateDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdateDateTitle == null) {
        break missingId;
      }

      id = R.id.lastUpdatedDateLayout;
      LinearLayout lastUpdatedDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdatedDateLayout == null) {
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

      id = R.id.map;
      ShapeableImageView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      // Cast to FontButton, the same class as bookExternalButton. The other text-bearing lookups
      // around it are FontTextView.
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

      // Declared as View, so any view class under this id is accepted; only absence can fail this
      // step.
      id = R.id.mediasDivider;
      View mediasDivider = ViewBindings.findChildViewById(rootView, id);
      if (mediasDivider == null) {
        break missingId;
      }

      id = R.id.moreFeatures;
      FontTextView moreFeatures = ViewBindings.findChildViewById(rootView, id);
      if (moreFeatures == null) {
        break missingId;
      }

      id = R.id.more_information;
      FontTextView moreInformation = ViewBindings.findChildViewById(rootView, id);
      if (moreInformation == null) {
        break missingId;
      }

      id = R.id.moreRentalRegistrationInfo;
      FontTextView moreRentalRegistrationInfo = ViewBindings.findChildViewById(rootView, id);
      if (moreRentalRegistrationInfo == null) {
        break missingId;
      }

      id = R.id.moreTouristRegistrationInfo;
      FontTextView moreTouristRegistrationInfo = ViewBindings.findChildViewById(rootView, id);
      if (moreTouristRegistrationInfo == null) {
        break missingId;
      }

      // Include lookup for the mortgage calculator sub-layout. The raw View is kept only long
      // enough to build MortgageCalculatorBinding below.
      id = R.id.mortgage_calculator;
      View mortgageCalculator = ViewBindings.findChildViewById(rootView, id);
      if (mortgageCalculator == null) {
        break missingId;
      }
      // The nested binding, not the raw View, is what the constructor receives for this include.
      MortgageCalculatorBinding binding_mortgageCalculator = MortgageCalculatorBinding.bind(mortgageCalculator);

      id = R.id.moto;
      FontTextView moto = ViewBindings.findChildViewById(rootView, id);
      if (moto == null) {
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
      // The only EditText-type lookup. A plain FontTextView under note_text would fail the cast at
      // this assignment.
      FontEditText noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.obra_nueva;
      FontTextView obraNueva = ViewBindings.findChildViewById(rootView, id);
      if (obraNueva == null) {
        break missingId;
      }

      id = R.id.occupancyTag;
      FontTextView occupancyTag = ViewBindings.findChildViewById(rootView, id);
      if (occupancyTag == null) {
        break missingId;
      }

      id = R.id.opcion_compra;
      FontTextView opcionCompra = ViewBindings.findChildViewById(rootView, id);
      if (opcionCompra == null) {
        break missingId;
      }

      id = R.id.openHouseLayoutCompose;
      // Found like any other view. Compose content for it is not set in bind.
      ComposeView openHouseLayoutCompose = ViewBindings.findChildViewById(rootView, id);
      if (openHouseLayoutCompose == null) {
        break missingId;
      }

      id = R.id.ownerLogo;
      ImageView ownerLogo = ViewBindings.findChildViewById(rootView, id);
      if (ownerLogo == null) {
        break missingId;
      }

      id = R.id.parkingArea;
      FontTextView parkingArea = ViewBindings.findChildViewById(rootView, id);
      if (parkingArea == null) {
        break missingId;
      }

      id = R.id.price;
      FontTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_drop;
      FontTextView priceDrop = ViewBindings.findChildViewById(rootView, id);
      if (priceDrop == null) {
        break missingId;
      }

      id = R.id.price_drop_alert;
      FontTextView priceDropAlert = ViewBindings.findChildViewById(rootView, id);
      if (priceDropAlert == null) {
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

      id = R.id.prices;
      LinearLayout prices = ViewBindings.findChildViewById(rootView, id);
      if (prices == null) {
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

      id = R.id.promotion;
      LinearLayout promotion = ViewBindings.findChildViewById(rootView, id);
      if (promotion == null) {
        break missingId;
      }

      id = R.id.promotionName;
      FontTextView promotionName = ViewBindings.findChildViewById(rootView, id);
      if (promotionName == null) {
        break missingId;
      }

      id = R.id.recomendedSpecialist;
      FontTextView recomendedSpecialist = ViewBindings.findChildViewById(rootView, id);
      if (recomendedSpecialist == null) {
        break missingId;
      }

      id = R.id.rentalRegistration;
      LinearLayout rentalRegistration = ViewBindings.findChildViewById(rootView, id);
      if (rentalRegistration == null) {
        break missingId;
      }

      id = R.id.rentalTypeTag;
      FontTextView rentalTypeTag = ViewBindings.findChildViewById(rootView, id);
      if (rentalTypeTag == null) {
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

      id = R.id.saveSearch;
      FontTextView saveSearch = ViewBindings.findChildViewById(rootView, id);
      if (saveSearch == null) {
        break missingId;
      }

      id = R.id.saveSearchButton;
      FrameLayout saveSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (saveSearchButton == null) {
        break missingId;
      }

      id = R.id.saveSearchLayout;
      LinearLayoutCompat saveSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveSearchLayout == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      // The shimmer container is only located here; its animation state is left as the layout
      // inflates it.
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.similarLayout;
      LinearLayout similarLayout = ViewBindings.findChildViewById(rootView, id);
      if (similarLayout == null) {
        break missingId;
      }

      id = R.id.similarList;
      // Cast to RecyclerView, like downloads, galleryContainer and typologies.
      RecyclerView similarList = ViewBindings.findChildViewById(rootView, id);
      if (similarList == null) {
        break missingId;
      }

      id = R.id.similarText;
      FontTextView similarText = ViewBindings.findChildViewById(rootView, id);
      if (similarText == null) {
        break missingId;
      }

      id = R.id.similarTitle;
      FontTextView similarTitle = ViewBindings.findChildViewById(rootView, id);
      if (similarTitle == null) {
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

      id = R.id.text_floorPlanMedia;
      FontTextView textFloorPlanMedia = ViewBindings.findChildViewById(rootView, id);
      if (textFloorPlanMedia == null) {
        break missingId;
      }

      id = R.id.textSolarHours;
      FontTextView textSolarHours = ViewBindings.findChildViewById(rootView, id);
      if (textSolarHours == null) {
        break missingId;
      }

      id = R.id.text_tourMedia;
      FontTextView textTourMedia = ViewBindings.findChildViewById(rootView, id);
      if (textTourMedia == null) {
        break missingId;
      }

      id = R.id.text_videomedia;
      FontTextView textVideomedia = ViewBindings.findChildViewById(rootView, id);
      if (textVideomedia == null) {
        break missingId;
      }

      id = R.id.textsSolarHours;
      LinearLayout textsSolarHours = ViewBindings.findChildViewById(rootView, id);
      if (textsSolarHours == null) {
        break missingId;
      }

      id = R.id.tips_fraud;
      FontTextView tipsFraud = ViewBindings.findChildViewById(rootView, id);
      if (tipsFraud == null) {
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
      // Found as a raw View because it is an include; ToolbarDetailBinding wraps it after the
      // check.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Nested binding for the toolbar include. The toolbar's children are reached through it, not
      // through fields of this class.
      ToolbarDetailBinding binding_toolbar = ToolbarDetailBinding.bind(toolbar);

      id = R.id.toolbar_divider;
      // A plain View, distinct from the toolbar include above even though the two ids share a
      // prefix.
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.tourMedia;
      LinearLayout tourMedia = ViewBindings.findChildViewById(rootView, id);
      if (tourMedia == null) {
        break missingId;
      }

      id = R.id.touristRegistration;
      LinearLayout touristRegistration = ViewBindings.findChildViewById(rootView, id);
      if (touristRegistration == null) {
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

      id = R.id.visit_layout;
      // Raw View of the visit include. The view under R.id.visit_layout must exist before
      // ViewVisitBinding is built from it.
      View visitLayout = ViewBindings.findChildViewById(rootView, id);
      if (visitLayout == null) {
        break missingId;
      }
      // The constructor receives this wrapped binding rather than the raw view.
      ViewVisitBinding binding_visitLayout = ViewVisitBinding.bind(visitLayout);

      id = R.id.vpoTag;
      FontTextView vpoTag = ViewBindings.findChildViewById(rootView, id);
      if (vpoTag == null) {
        break missingId;
      }

      id = R.id.zonaTensionadaCardInclude;
      // The eighth and last include looked up. Its raw View is discarded once
      // DetailZonaTensionadaCardBinding has been built from it.
      View zonaTensionadaCardInclude = ViewBindings.findChildViewById(rootView, id);
      if (zonaTensionadaCardInclude == null) {
        break missingId;
      }
      DetailZonaTensionadaCardBinding binding_zonaTensionadaCardInclude = DetailZonaTensionadaCardBinding.bind(zonaTensionadaCardInclude);

      id = R.id.zonaTensionadaExemptText;
      FontTextView zonaTensionadaExemptText = ViewBindings.findChildViewById(rootView, id);
      if (zonaTensionadaExemptText == null) {
        break missingId;
      }

      id = R.id.zoom;
      // Final lookup. When it resolves, control falls through to construction; a null here breaks
      // out with id set to R.id.zoom.
      ImageButton zoom = ViewBindings.findChildViewById(rootView, id);
      if (zoom == null) {
        break missingId;
      }

      // The arguments must match the constructor's parameters in order. Many neighbours share the
      // FontTextView type, so swapping two of them would still compile and bind the wrong views.
      // The root is cast again here, matching the cast used for agentLayout.
      return new PropertyDetailBinding((RelativeLayout) rootView, binding_agent, agentLayout,
          alertError, aproximateLocation, arrowSolarHours, basicFeatures, bathrooms, bigCar,
          bookExternalButton, buildStatus, car, binding_cedulaHabitabilidadInclude, contactedLayout,
          contactedMessage, contactedTitle, contactedViewMore, content,
          binding_datosPropietarioInclude, description, detailsLayout, downloads, downloadsContainer,
          energy, features, floor, floorPlanMedia, galleryContainer, galleryLayout, galleryTitle,
          galleryViewMore, galleryViewMoreLayout, googleMapsActions, googleMapsRoute,
          googleMapsStreetView, head, binding_headerGallery, headerSpecialist,
          headerSpecialistBackground, hipoteca, icoNote, icoSolarHours, lastUpdateDate,
          lastUpdateDateTitle, lastUpdatedDateLayout, location, logo, map, mapAskDirection, mapCircle,
          mapPoi, mapTip, medias, mediasDivider, moreFeatures, moreInformation, moreRentalRegistrationInfo, moreTouristRegistrationInfo,
          binding_mortgageCalculator, moto, note, noteActions, noteDelete, noteSave, noteText,
          obraNueva, occupancyTag, opcionCompra, openHouseLayoutCompose, ownerLogo, parkingArea, price,
          priceDrop, priceDropAlert, priceInfo, priceSuffix, prices, promoterDataContainer,
          promoterLandlord, promoterLicense, promoterLicenseExpiration, promoterMarketer, promotion,
          promotionName, recomendedSpecialist, rentalRegistration, rentalTypeTag, reportErrorDescription1, reportErrorDescription2,
          reportErrorTitle, rooms, saveSearch, saveSearchButton, saveSearchLayout, shimmerLayout,
          similarLayout, similarList, similarText, similarTitle, solarHours, surface,
          textFloorPlanMedia, textSolarHours, textTourMedia, textVideomedia, textsSolarHours, tipsFraud,
          title, titleAndLocation, titleAndLogo, titleHeaderSpecialist, titleSolarHours,
          binding_toolbar, toolbarDivider, tourMedia, touristRegistration, typologies, typologiesLayout,
          videoMedia, viewMore, binding_visitLayout, vpoTag, binding_zonaTensionadaCardInclude,
          zonaTensionadaExemptText, zoom);
    }
    // Reached only through a break. getResourceName turns the stored id into a name of the form
    // package:type/entry, so a missing R.id.note gives a name ending in id/note.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind. The message is the
    // fixed prefix followed by the resource name, which points straight to the id absent from the
    // layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
