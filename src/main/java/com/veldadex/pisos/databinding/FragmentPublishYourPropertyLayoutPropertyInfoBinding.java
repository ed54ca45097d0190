/*
 * Binds one inflated screen tree, rooted at a ScrollView, to typed references for each named view
 * below it, so callers can reach those views without their own findViewById calls. Callers either
 * pass an existing root to bind, or use an inflate overload, which inflates
 * R.layout.fragment_publish_your_property_layout_property_info and then calls bind. bind resolves
 * every id in a fixed order inside one labeled block. The first lookup that returns null jumps out
 * to a single throw that names the missing resource, so an instance only exists with every field
 * filled. Four of the found views are handed to other binding classes' bind methods and stored as
 * those bindings, and the root itself is stored twice, as rootView and as propertyInfo.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontRadioButton;
import com.veldadex.pisos.ui.view.font.FontTextView;

/**
 * Implements ViewBinding by exposing the ScrollView root through getRoot. The constructor is
 * private, so instances come only from bind, either directly or through inflate, and every public
 * field has therefore passed bind's null check. Once built, the object holds only final references
 * and does no further work: it sets no text, listeners or visibility on any view it holds.
 */
public final class FragmentPublishYourPropertyLayoutPropertyInfoBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. It is the same object as the public propertyInfo field,
   * because bind passes the one root to both constructor slots.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is final and assigned once in the constructor. It keeps pointing at the view
   * that was found at bind time, even if that view is later detached from or replaced in the tree,
   * so picking up a new tree needs a new binding from bind.
   */
  @NonNull
  public final TextInputEditText adEmissions;

  /**
   * Paired by name with adEmissions, but the two are found by independent id lookups. Nothing in
   * this class checks how they sit relative to each other in the tree, so any nesting between them
   * comes from the layout and not from this code.
   */
  @NonNull
  public final TextInputLayout adEmissionsLayout;

  @NonNull
  public final TextInputEditText adEnergyConsumption;

  @NonNull
  public final TextInputLayout adEnergyConsumptionLayout;

  /**
   * adNumRegister and rentalRegistrationNumber are two different TextInputEditTexts with different
   * ids. This class does not relate them or copy text between them.
   */
  @NonNull
  public final TextInputEditText adNumRegister;

  @NonNull
  public final TextInputLayout adNumRegisterLayout;

  /**
   * Has no matching adType field in this class; only the TextInputLayout is exposed under this
   * prefix.
   */
  @NonNull
  public final TextInputLayout adTypeLayout;

  /**
   * Typed as the platform AutoCompleteTextView. The same type is used for communityExpenses,
   * conditionStatus, floor, irpaCommunityExpenses, propertyType and the rent pickers, so all of
   * them share its adapter-based API and none has an adapter set by this class.
   */
  @NonNull
  public final AutoCompleteTextView ageRange;

  /**
   * airAconditioning, equipmentAndFacilities, facilities, finishes, foreign, furnitureAndFinishes,
   * others, rentInformation, rentRoomInformation and rentTenantInformation are ChipGroups, each
   * with a FontTextView whose name adds Title. bind requires both members of each pair, and it
   * neither adds nor checks any chip.
   */
  @NonNull
  public final ChipGroup airAconditioning;

  @NonNull
  public final FontTextView airAconditioningTitle;

  /**
   * antiquityLayout has no same-prefix input field here. rentAntiquityInput and
   * rentAntiquityInputLayout are a separate pair with their own ids.
   */
  @NonNull
  public final TextInputLayout antiquityLayout;

  /**
   * availableEnergyEfficiency, exemptEnergyEfficiency and inProcessEnergyEfficiency are
   * FontRadioButtons found by their own ids, not through buttonsEnergyEfficiency. A caller can
   * address any one of them directly, and this class records no group membership for them.
   */
  @NonNull
  public final FontRadioButton availableEnergyEfficiency;

  /**
   * baths, bathsAdd, bathsLabel, bathsLayout and bathsSubstract form a family of five views that
   * bind requires together. The rentBaths fields repeat the same five names with a rent prefix,
   * and both families must be present in the tree at the same time.
   */
  @NonNull
  public final FontTextView baths;

  @NonNull
  public final FontTextView bathsAdd;

  @NonNull
  public final FontTextView bathsLabel;

  @NonNull
  public final LinearLayout bathsLayout;

  @NonNull
  public final FontTextView bathsSubstract;

  /**
   * buildedSurface and rentBuildedSurfaceInput are separate TextInputEditTexts with separate ids.
   * Text entered in one is not mirrored to the other by anything in this class.
   */
  @NonNull
  public final TextInputEditText buildedSurface;

  @NonNull
  public final TextInputLayout buildedSurfaceLayout;

  /**
   * Held as a plain RadioGroup, so getCheckedRadioButtonId returns -1 while nothing is checked.
   * Callers that compare it against the ids of the energy radio buttons must handle that value.
   */
  @NonNull
  public final RadioGroup buttonsEnergyEfficiency;

  /**
   * calculatedIrpa is a TextInputEditText, like the user-entry fields. This class sets no input
   * type or enabled state on it, so whether it accepts typing depends on the layout and on
   * callers.
   */
  @NonNull
  public final TextInputEditText calculatedIrpa;

  @NonNull
  public final TextInputLayout calculatedIrpaLayout;

  /**
   * Stored as a ViewPtaCedulaHabitabilidadBinding rather than as a View. bind found the view with
   * this id and passed it to that class's bind, so the views inside it are reached through this
   * object's own fields.
   */
  @NonNull
  public final ViewPtaCedulaHabitabilidadBinding cedulaHabitabilidadLayout;

  /**
   * communityExpenses and irpaCommunityExpenses are two separate AutoCompleteTextViews with
   * separate ids, each with its own TextInputLayout. Any value shared between them has to be
   * copied by the caller.
   */
  @NonNull
  public final AutoCompleteTextView communityExpenses;

  @NonNull
  public final TextInputLayout communityExpensesLayout;

  /**
   * conditionStatus is an AutoCompleteTextView, while statusConservationLayout is a
   * TextInputLayout with a different name stem, so the two are not linked by name. The rent
   * counterparts are rentStatusConservationInput and rentStatusConservationInputLayout.
   */
  @NonNull
  public final AutoCompleteTextView conditionStatus;

  /**
   * consumptionA to consumptionG are seven separate FontTextView fields, not an array. Code that
   * walks them as a sequence has to list all seven itself, and the emissionA to emissionG fields
   * follow the same pattern.
   */
  @NonNull
  public final FontTextView consumptionA;

  /**
   * consumptionAndEmissions, consumptionLayout, emissionLayout and energyEfficiencyLayout are
   * LinearLayouts found independently. Hiding one through setVisibility hides its subtree on
   * screen, but it does not null or detach any field held here.
   */
  @NonNull
  public final LinearLayout consumptionAndEmissions;

  @NonNull
  public final FontTextView consumptionB;

  @NonNull
  public final FontTextView consumptionC;

  @NonNull
  public final FontTextView consumptionD;

  @NonNull
  public final FontTextView consumptionE;

  @NonNull
  public final FontTextView consumptionF;

  @NonNull
  public final FontTextView consumptionG;

  @NonNull
  public final LinearLayout consumptionLayout;

  @NonNull
  public final FontTextView consumptionTitle;

  /**
   * countDescription and totalCountDescription are separate FontTextViews. bind writes no text to
   * either, so any count shown in them is set by callers.
   */
  @NonNull
  public final FontTextView countDescription;

  /**
   * A ViewPtaDatosPropietarioBinding built in bind from the view with this id. The inner views of
   * that section are fields of the nested binding, not of this class.
   */
  @NonNull
  public final ViewPtaDatosPropietarioBinding datosPropietarioSection;

  @NonNull
  public final TextInputEditText description;

  /**
   * A PisosBannerErrorBinding made from the view found under this id. The banner's inner views are
   * reached through that object, not through fields of this class.
   */
  @NonNull
  public final PisosBannerErrorBinding descriptionErrorBanner;

  /**
   * descriptionGenerateAIButton is a LinearLayout, not a Button, so clicks are handled through
   * View.setOnClickListener. generateAIIcon and generateAIText share its naming and are exposed as
   * separate fields.
   */
  @NonNull
  public final LinearLayout descriptionGenerateAIButton;

  @NonNull
  public final TextInputLayout descriptionLayout;

  @NonNull
  public final FontTextView descriptionMessage;

  /**
   * A ShimmerFrameLayout from the shimmer library imported above. It is found like any other view,
   * and bind neither starts nor stops its animation.
   */
  @NonNull
  public final ShimmerFrameLayout descriptionShimmer;

  @NonNull
  public final ImageView editPhone;

  /**
   * email, name and phone are FontTextViews. newUserPhone is a separate TextInputEditText with its
   * own TextInputLayout, and editPhone is an ImageView, so the phone shown and the phone typed
   * live in different views.
   */
  @NonNull
  public final FontTextView email;

  /**
   * emissionA to emissionG mirror consumptionA to consumptionG: seven individual fields with no
   * shared container type in this class.
   */
  @NonNull
  public final FontTextView emissionA;

  @NonNull
  public final FontTextView emissionB;

  @NonNull
  public final FontTextView emissionC;

  @NonNull
  public final FontTextView emissionD;

  @NonNull
  public final FontTextView emissionE;

  @NonNull
  public final FontTextView emissionF;

  @NonNull
  public final FontTextView emissionG;

  @NonNull
  public final LinearLayout emissionLayout;

  @NonNull
  public final LinearLayout energyEfficiencyLayout;

  @NonNull
  public final FontTextView energyEfficiencyTitle;

  @NonNull
  public final ChipGroup equipmentAndFacilities;

  @NonNull
  public final FontTextView equipmentAndFacilitiesTitle;

  /**
   * errorBaths, errorConsumption, errorEmissions, errorEnergyEfficiency, errorRooms and
   * errorSuggestLocation are plain FontTextViews. bind does not set their text or visibility, so
   * their inflated state lasts until a caller changes it.
   */
  @NonNull
  public final FontTextView errorBaths;

  @NonNull
  public final FontTextView errorConsumption;

  @NonNull
  public final FontTextView errorEmissions;

  @NonNull
  public final FontTextView errorEnergyEfficiency;

  @NonNull
  public final FontTextView errorRooms;

  @NonNull
  public final FontTextView errorSuggestLocation;

  @NonNull
  public final FontRadioButton exemptEnergyEfficiency;

  @NonNull
  public final ChipGroup facilities;

  @NonNull
  public final FontTextView facilitiesTitle;

  @NonNull
  public final ChipGroup finishes;

  @NonNull
  public final FontTextView finishesTitle;

  /**
   * floor and floorLayout are one pair. rentFloorInput and rentFloorInputLayout are a second,
   * independent pair with different ids.
   */
  @NonNull
  public final AutoCompleteTextView floor;

  @NonNull
  public final TextInputLayout floorLayout;

  @NonNull
  public final ChipGroup foreign;

  @NonNull
  public final FontTextView foreignTitle;

  @NonNull
  public final ChipGroup furnitureAndFinishes;

  @NonNull
  public final FontTextView furnitureAndFinishesTitle;

  @NonNull
  public final ImageView generateAIIcon;

  @NonNull
  public final FontTextView generateAIText;

  /**
   * granTenedorLink, irpaMoreInfoLink, irpaSerpaviLink and the fields ending in MoreInfo are
   * FontTextViews. This class sets no movement method or click handler on them, so any link
   * behaviour comes from the layout or from a caller.
   */
  @NonNull
  public final FontTextView granTenedorLink;

  @NonNull
  public final MaterialButton granTenedorNo;

  /**
   * A MaterialButtonToggleGroup stored next to its granTenedorYes and granTenedorNo fields. A
   * caller can read the group's checked id or query each button, and any single-selection setting
   * comes from the layout, not from bind.
   */
  @NonNull
  public final MaterialButtonToggleGroup granTenedorToggle;

  @NonNull
  public final MaterialButton granTenedorYes;

  @NonNull
  public final FontTextView hasRentedBeforeHelper;

  @NonNull
  public final MaterialButton hasRentedBeforeNo;

  @NonNull
  public final FontTextView hasRentedBeforeQuestion;

  /**
   * Same arrangement as granTenedorToggle, with hasRentedBeforeYes and hasRentedBeforeNo as
   * separate fields and hasRentedBeforeQuestion and hasRentedBeforeHelper as its text views.
   */
  @NonNull
  public final MaterialButtonToggleGroup hasRentedBeforeToggle;

  @NonNull
  public final MaterialButton hasRentedBeforeYes;

  /**
   * hideAddress, hidePrice, irpaHidePrice, irpaRentToOwn, rentToOwn, showRentToOwnPrice and
   * vpoToggle are all MaterialSwitch fields. bind leaves their checked state as inflated and
   * attaches no listeners to them.
   */
  @NonNull
  public final MaterialSwitch hideAddress;

  @NonNull
  public final LinearLayout hideLocationInfo;

  @NonNull
  public final MaterialSwitch hidePrice;

  /**
   * hidePriceContainer and irpaHidePriceLayout are RelativeLayouts with parallel names. hidePrice
   * and irpaHidePrice are independent switches, and nothing here keeps their checked states equal.
   */
  @NonNull
  public final RelativeLayout hidePriceContainer;

  @NonNull
  public final FontTextView hidePriceDescription;

  @NonNull
  public final LinearLayout hidePriceInfo;

  @NonNull
  public final FontRadioButton inProcessEnergyEfficiency;

  @NonNull
  public final AutoCompleteTextView irpaCommunityExpenses;

  @NonNull
  public final TextInputLayout irpaCommunityExpensesLayout;

  /**
   * Its two radio buttons by name, irpaContractTypeRegular and irpaContractTypeRooms, are also
   * exposed as fields. Checking a button through the group or through the field reaches the same
   * view object.
   */
  @NonNull
  public final RadioGroup irpaContractTypeRadioGroup;

  @NonNull
  public final RadioButton irpaContractTypeRegular;

  @NonNull
  public final RadioButton irpaContractTypeRooms;

  @NonNull
  public final LinearLayout irpaContractTypeSection;

  @NonNull
  public final TextInputEditText irpaFinalPrice;

  @NonNull
  public final FontTextView irpaFinalPriceHelper;

  @NonNull
  public final TextInputLayout irpaFinalPriceLayout;

  /**
   * irpaFinalPriceSection, irpaPrecioReguladoSection, irpaPreviousPriceSection and
   * irpaUnifiedPriceSection are separate LinearLayout references. Showing one and hiding another
   * is left to callers.
   */
  @NonNull
  public final LinearLayout irpaFinalPriceSection;

  /**
   * irpaFinalPriceStepNumber and irpaPrecioReguladoStepNumber are FontTextViews. The step text
   * they show is whatever the layout or a caller sets, since this class never writes it.
   */
  @NonNull
  public final FontTextView irpaFinalPriceStepNumber;

  @NonNull
  public final MaterialSwitch irpaHidePrice;

  @NonNull
  public final FontTextView irpaHidePriceDescription;

  @NonNull
  public final RelativeLayout irpaHidePriceLayout;

  /**
   * irpaLayout is the LinearLayout whose name matches the irpa prefix. Fields that share the
   * prefix are still found from the root, not from inside irpaLayout, so none of them depends on
   * this field.
   */
  @NonNull
  public final LinearLayout irpaLayout;

  /**
   * irpaLine1to2, irpaLine2to3 and irpaLinePrecioToFinal are typed only as View. Only View methods
   * such as setVisibility or setBackgroundColor are available on them without a cast.
   */
  @NonNull
  public final View irpaLine1to2;

  @NonNull
  public final View irpaLine2to3;

  @NonNull
  public final View irpaLinePrecioToFinal;

  @NonNull
  public final FontTextView irpaMoreInfoLink;

  @NonNull
  public final TextInputEditText irpaPrecioMin;

  @NonNull
  public final TextInputLayout irpaPrecioMinLayout;

  @NonNull
  public final TextInputEditText irpaPrecioRegulado;

  @NonNull
  public final FontTextView irpaPrecioReguladoHelper;

  @NonNull
  public final TextInputLayout irpaPrecioReguladoLayout;

  @NonNull
  public final LinearLayout irpaPrecioReguladoSection;

  @NonNull
  public final FontTextView irpaPrecioReguladoStepNumber;

  @NonNull
  public final TextInputEditText irpaPreviousPrice;

  @NonNull
  public final FontTextView irpaPreviousPriceHelper;

  @NonNull
  public final TextInputLayout irpaPreviousPriceLayout;

  @NonNull
  public final LinearLayout irpaPreviousPriceSection;

  @NonNull
  public final MaterialSwitch irpaRentToOwn;

  @NonNull
  public final RelativeLayout irpaRentToOwnLayout;

  /**
   * A MaterialCheckBox whose checked state is neither read nor set here.
   * irpaResponsibleDeclarationError is a separate text view, so keeping that error in step with
   * the box is left to the caller.
   */
  @NonNull
  public final MaterialCheckBox irpaResponsibleDeclarationCheckbox;

  @NonNull
  public final FontTextView irpaResponsibleDeclarationError;

  @NonNull
  public final ConstraintLayout irpaResponsibleDeclarationSection;

  @NonNull
  public final FontTextView irpaResponsibleDeclarationText;

  @NonNull
  public final FontTextView irpaSerpaviLink;

  @NonNull
  public final LinearLayout irpaStep1Container;

  @NonNull
  public final LinearLayout irpaStep2Container;

  @NonNull
  public final FontTextView irpaTitle;

  @NonNull
  public final LinearLayout irpaUnifiedPriceSection;

  @NonNull
  public final FontTextView irpaUnifiedPriceTitle;

  /**
   * irpaWarningBox is a LinearLayout and irpaWarningText a separate FontTextView, so changing the
   * warning means writing to the text field and toggling the box separately.
   */
  @NonNull
  public final LinearLayout irpaWarningBox;

  @NonNull
  public final FontTextView irpaWarningText;

  /**
   * location is the TextInputEditText, and locationTextInput is its TextInputLayout by name. Here
   * the layout field ends in TextInput rather than Layout, while locationLayout is a plain
   * LinearLayout.
   */
  @NonNull
  public final TextInputEditText location;

  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final TextInputLayout locationTextInput;

  @NonNull
  public final FontTextView locationTitle;

  /**
   * A FragmentContainerView. bind only stores the container and does not create or find any
   * fragment inside it, so a fragment hosted there is reached through a FragmentManager and not
   * through this binding.
   */
  @NonNull
  public final FragmentContainerView mapGMS;

  @NonNull
  public final LinearLayout mapLayout;

  @NonNull
  public final FontTextView moreInformation;

  @NonNull
  public final FontTextView moreIrpaInformation;

  /**
   * A ViewPtaMultimediaBinding built from the view with this id, the fourth of the nested bindings
   * alongside cedulaHabitabilidadLayout, datosPropietarioSection and descriptionErrorBanner.
   */
  @NonNull
  public final ViewPtaMultimediaBinding multimedia;

  @NonNull
  public final FontTextView name;

  @NonNull
  public final TextInputEditText newUserPhone;

  @NonNull
  public final TextInputLayout newUserPhoneLayout;

  /**
   * occupancyBareOwnership, occupancyIllegallyOccupied, occupancyNone and occupancyRented are
   * platform RadioButtons, not the FontRadioButton used for the energy options. They share only
   * the RadioButton API, and occupancyRadioGroup reports -1 from getCheckedRadioButtonId while
   * none is checked.
   */
  @NonNull
  public final RadioButton occupancyBareOwnership;

  @NonNull
  public final RadioButton occupancyIllegallyOccupied;

  @NonNull
  public final FontTextView occupancyMoreInfo;

  @NonNull
  public final RadioButton occupancyNone;

  @NonNull
  public final RadioGroup occupancyRadioGroup;

  @NonNull
  public final RadioButton occupancyRented;

  @NonNull
  public final LinearLayout occupancySection;

  @NonNull
  public final FontTextView occupancySectionTitle;

  /**
   * A RadioGroup whose buttons have no fields of their own in this class. A caller learns the
   * selection only through getCheckedRadioButtonId, must compare it with ids it knows, and must
   * handle -1 for no selection.
   */
  @NonNull
  public final RadioGroup operation;

  @NonNull
  public final ChipGroup others;

  @NonNull
  public final FontTextView othersTitle;

  @NonNull
  public final FontTextView phone;

  /**
   * Typed as the AndroidX LinearLayoutCompat, while the other linear containers here are the
   * platform LinearLayout. A cast from one to the other fails, since neither type extends the
   * other.
   */
  @NonNull
  public final LinearLayoutCompat phoneLayout;

  @NonNull
  public final TextInputEditText previousRentPrice;

  @NonNull
  public final TextInputLayout previousRentPriceLayout;

  @NonNull
  public final TextInputEditText price;

  @NonNull
  public final TextInputLayout priceLayout;

  @NonNull
  public final FontTextView priceTitle;

  /**
   * The root ScrollView itself, taken in bind by cast rather than by lookup. It is the same object
   * that getRoot returns.
   */
  @NonNull
  public final ScrollView propertyInfo;

  /**
   * Unlike the other ChipGroups here, propertySubTypes has no Title counterpart among this class's
   * fields.
   */
  @NonNull
  public final ChipGroup propertySubTypes;

  /**
   * propertyType is an AutoCompleteTextView without a same-prefix TextInputLayout field, so only
   * the input itself is reachable by name.
   */
  @NonNull
  public final AutoCompleteTextView propertyType;

  /**
   * rentAgeMinInput and rentAgeMaxInput are separate TextInputEditTexts. Nothing here compares
   * them, so keeping the minimum at or below the maximum is up to callers.
   */
  @NonNull
  public final TextInputEditText rentAgeMaxInput;

  @NonNull
  public final TextInputLayout rentAgeMaxInputLayout;

  @NonNull
  public final TextInputEditText rentAgeMinInput;

  @NonNull
  public final TextInputLayout rentAgeMinInputLayout;

  @NonNull
  public final AutoCompleteTextView rentAntiquityInput;

  @NonNull
  public final TextInputLayout rentAntiquityInputLayout;

  /**
   * rentBaths, rentBathsAdd, rentBathsLabel, rentBathsLayout and rentBathsSubstract copy the baths
   * family under a rent prefix. The two families are independent views, and nothing here keeps
   * their values in step.
   */
  @NonNull
  public final FontTextView rentBaths;

  @NonNull
  public final FontTextView rentBathsAdd;

  @NonNull
  public final FontTextView rentBathsLabel;

  @NonNull
  public final LinearLayout rentBathsLayout;

  @NonNull
  public final FontTextView rentBathsSubstract;

  @NonNull
  public final TextInputEditText rentBuildedSurfaceInput;

  @NonNull
  public final TextInputLayout rentBuildedSurfaceInputLayout;

  /**
   * rentErrorBaths, rentErrorRooms and rentErrorTenantNumber are the rent-prefixed error text
   * views. Like the other error fields, bind leaves their text and visibility untouched.
   */
  @NonNull
  public final FontTextView rentErrorBaths;

  @NonNull
  public final FontTextView rentErrorRooms;

  @NonNull
  public final FontTextView rentErrorTenantNumber;

  @NonNull
  public final AutoCompleteTextView rentFloorInput;

  @NonNull
  public final TextInputLayout rentFloorInputLayout;

  @NonNull
  public final AutoCompleteTextView rentGenreInput;

  @NonNull
  public final TextInputLayout rentGenreInputLayout;

  /**
   * rentInformation, rentRoomInformation and rentTenantInformation are three ChipGroups. Each has
   * its own Title text view, and a selection in one has no link to the others here.
   */
  @NonNull
  public final ChipGroup rentInformation;

  @NonNull
  public final FontTextView rentInformationTitle;

  @NonNull
  public final LinearLayout rentPropertyInfoSection;

  @NonNull
  public final ChipGroup rentRoomInformation;

  @NonNull
  public final FontTextView rentRoomInformationTitle;

  /**
   * rentRoomLayout, with singular Room, is distinct from rentRoomsLayout, with plural Rooms, and
   * from rentRoomsAndBathsLayout. The names differ by one or two letters, so check the exact name
   * when editing.
   */
  @NonNull
  public final LinearLayout rentRoomLayout;

  @NonNull
  public final AutoCompleteTextView rentRoomSizeInput;

  @NonNull
  public final TextInputLayout rentRoomSizeInputLayout;

  @NonNull
  public final FontTextView rentRooms;

  @NonNull
  public final FontTextView rentRoomsAdd;

  /**
   * rentRoomsAndBathsLayout and roomsAndBathsLayout are both ConstraintLayouts with separate ids,
   * and bind requires both to be present.
   */
  @NonNull
  public final ConstraintLayout rentRoomsAndBathsLayout;

  @NonNull
  public final FontTextView rentRoomsLabel;

  @NonNull
  public final LinearLayout rentRoomsLayout;

  @NonNull
  public final FontTextView rentRoomsSubstract;

  @NonNull
  public final AutoCompleteTextView rentStatusConservationInput;

  @NonNull
  public final TextInputLayout rentStatusConservationInputLayout;

  @NonNull
  public final ChipGroup rentTenantInformation;

  @NonNull
  public final FontTextView rentTenantInformationTitle;

  /**
   * rentTenantNumber, rentTenantNumberAdd, rentTenantNumberLabel, rentTenantNumberLayout and
   * rentTenantNumberSubstract follow the same five-name pattern as the rooms and baths families,
   * with rentErrorTenantNumber as their error text.
   */
  @NonNull
  public final FontTextView rentTenantNumber;

  @NonNull
  public final FontTextView rentTenantNumberAdd;

  @NonNull
  public final FontTextView rentTenantNumberLabel;

  @NonNull
  public final LinearLayout rentTenantNumberLayout;

  @NonNull
  public final FontTextView rentTenantNumberSubstract;

  /**
   * rentToOwn and irpaRentToOwn are two different switches, each with its own RelativeLayout.
   * Reading one does not tell a caller the state of the other.
   */
  @NonNull
  public final MaterialSwitch rentToOwn;

  @NonNull
  public final RelativeLayout rentToOwnLayout;

  @NonNull
  public final TextInputEditText rentToOwnPrice;

  @NonNull
  public final TextInputLayout rentToOwnPriceLayout;

  @NonNull
  public final FontTextView rentToOwnPriceTitle;

  @NonNull
  public final TextInputEditText rentUsefulSurfaceInput;

  @NonNull
  public final TextInputLayout rentUsefulSurfaceInputLayout;

  @NonNull
  public final FontTextView rentalRegistrationMoreInfo;

  /**
   * rentalRegistrationNumber is a TextInputEditText whose text is not read, trimmed or checked
   * here, so an empty entry reaches callers as empty text.
   */
  @NonNull
  public final TextInputEditText rentalRegistrationNumber;

  @NonNull
  public final TextInputLayout rentalRegistrationNumberLayout;

  @NonNull
  public final LinearLayout rentalRegistrationSection;

  @NonNull
  public final FontTextView rentalRegistrationTitle;

  @NonNull
  public final FontTextView rentalTypeError;

  /**
   * rentalTypeRadioGroup, like operation, exposes no fields for its buttons. rentalTypeError is a
   * separate text view that a caller shows when needed.
   */
  @NonNull
  public final RadioGroup rentalTypeRadioGroup;

  @NonNull
  public final LinearLayout rentalTypeSection;

  @NonNull
  public final FontTextView rentalTypeTitle;

  @NonNull
  public final FontTextView rooms;

  @NonNull
  public final FontTextView roomsAdd;

  @NonNull
  public final ConstraintLayout roomsAndBathsLayout;

  @NonNull
  public final FontTextView roomsLabel;

  @NonNull
  public final LinearLayout roomsLayout;

  @NonNull
  public final FontTextView roomsSubstract;

  @NonNull
  public final FontTextView seasonalRentHelper;

  /**
   * showRentToOwnPrice is a MaterialSwitch, and showRentToOwnPriceLayout a LinearLayout found by
   * its own id. rentToOwnPrice and its TextInputLayout are separate fields again.
   */
  @NonNull
  public final MaterialSwitch showRentToOwnPrice;

  @NonNull
  public final LinearLayout showRentToOwnPriceLayout;

  @NonNull
  public final TextInputLayout statusConservationLayout;

  /**
   * sunSurface, totalSpace, usefulSurface and rentUsefulSurfaceInput are TextInputEditTexts. None
   * is parsed or validated here, so empty or non-numeric text reaches callers unchanged.
   */
  @NonNull
  public final TextInputEditText sunSurface;

  @NonNull
  public final TextInputLayout sunSurfaceLayout;

  @NonNull
  public final LinearLayout textInProcessLayout;

  @NonNull
  public final FontTextView textRequirementDescription;

  @NonNull
  public final FontTextView totalCountDescription;

  @NonNull
  public final TextInputEditText totalSpace;

  @NonNull
  public final TextInputLayout totalSpaceLayout;

  @NonNull
  public final TextInputEditText usefulSurface;

  @NonNull
  public final TextInputLayout usefulSurfaceLayout;

  @NonNull
  public final FontTextView vpoMoreInfo;

  /**
   * vpoSection, vpoToggle, vpoToggleDescription and vpoMoreInfo are found separately. Hiding
   * vpoSection does not change the switch's checked state.
   */
  @NonNull
  public final LinearLayout vpoSection;

  @NonNull
  public final MaterialSwitch vpoToggle;

  @NonNull
  public final FontTextView vpoToggleDescription;

  private FragmentPublishYourPropertyLayoutPropertyInfoBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText adEmissions, @NonNull TextInputLayout adEmissionsLayout,
      @NonNull TextInputEditText adEnergyConsumption,
      @NonNull TextInputLayout adEnergyConsumptionLayout, @NonNull TextInputEditText adNumRegister,
      @NonNull TextInputLayout adNumRegisterLayout, @NonNull TextInputLayout adTypeLayout,
      @NonNull AutoCompleteTextView ageRange, @NonNull ChipGroup airAconditioning,
      @NonNull FontTextView airAconditioningTitle, @NonNull TextInputLayout antiquityLayout,
      @NonNull FontRadioButton availableEnergyEfficiency, @NonNull FontTextView baths,
      @NonNull FontTextView bathsAdd, @NonNull FontTextView bathsLabel,
      @NonNull LinearLayout bathsLayout, @NonNull FontTextView bathsSubstract,
      @NonNull TextInputEditText buildedSurface, @NonNull TextInputLayout buildedSurfaceLayout,
      @NonNull RadioGroup buttonsEnergyEfficiency, @NonNull TextInputEditText calculatedIrpa,
      @NonNull TextInputLayout calculatedIrpaLayout,
      @NonNull ViewPtaCedulaHabitabilidadBinding cedulaHabitabilidadLayout,
      @NonNull AutoCompleteTextView communityExpenses,
      @NonNull TextInputLayout communityExpensesLayout, @NonNull AutoCompleteTextView conditionStatus,
      @NonNull FontTextView consumptionA, @NonNull LinearLayout consumptionAndEmissions,
      @NonNull FontTextView consumptionB, @NonNull FontTextView consumptionC,
      @NonNull FontTextView consumptionD, @NonNull FontTextView consumptionE,
      @NonNull FontTextView consumptionF, @NonNull FontTextView consumptionG,
      @NonNull LinearLayout consumptionLayout, @NonNull FontTextView consumptionTitle,
      @NonNull FontTextView countDescription,
      @NonNull ViewPtaDatosPropietarioBinding datosPropietarioSection,
      @NonNull TextInputEditText description,
      @NonNull PisosBannerErrorBinding descriptionErrorBanner,
      @NonNull LinearLayout descriptionGenerateAIButton, @NonNull TextInputLayout descriptionLayout,
      @NonNull FontTextView descriptionMessage, @NonNull ShimmerFrameLayout descriptionShimmer,
      @NonNull ImageView editPhone, @NonNull FontTextView email, @NonNull FontTextView emissionA,
      @NonNull FontTextView emissionB, @NonNull FontTextView emissionC,
      @NonNull FontTextView emissionD, @NonNull FontTextView emissionE,
      @NonNull FontTextView emissionF, @NonNull FontTextView emissionG,
      @NonNull LinearLayout emissionLayout, @NonNull LinearLayout energyEfficiencyLayout,
      @NonNull FontTextView energyEfficiencyTitle, @NonNull ChipGroup equipmentAndFacilities,
      @NonNull FontTextView equipmentAndFacilitiesTitle, @NonNull FontTextView errorBaths,
      @NonNull FontTextView errorConsumption, @NonNull FontTextView errorEmissions,
      @NonNull FontTextView errorEnergyEfficiency, @NonNull FontTextView errorRooms,
      @NonNull FontTextView errorSuggestLocation, @NonNull FontRadioButton exemptEnergyEfficiency,
      @NonNull ChipGroup facilities, @NonNull FontTextView facilitiesTitle,
      @NonNull ChipGroup finishes, @NonNull FontTextView finishesTitle,
      @NonNull AutoCompleteTextView floor, @NonNull TextInputLayout floorLayout,
      @NonNull ChipGroup foreign, @NonNull FontTextView foreignTitle,
      @NonNull ChipGroup furnitureAndFinishes, @NonNull FontTextView furnitureAndFinishesTitle,
      @NonNull ImageView generateAIIcon, @NonNull FontTextView generateAIText,
      @NonNull FontTextView granTenedorLink, @NonNull MaterialButton granTenedorNo,
      @NonNull MaterialButtonToggleGroup granTenedorToggle,
      @NonNull MaterialButton granTenedorYes, @NonNull FontTextView hasRentedBeforeHelper,
      @NonNull MaterialButton hasRentedBeforeNo, @NonNull FontTextView hasRentedBeforeQuestion,
      @NonNull MaterialButtonToggleGroup hasRentedBeforeToggle,
      @NonNull MaterialButton hasRentedBeforeYes, @NonNull MaterialSwitch hideAddress,
      @NonNull LinearLayout hideLocationInfo, @NonNull MaterialSwitch hidePrice,
      @NonNull RelativeLayout hidePriceContainer, @NonNull FontTextView hidePriceDescription,
      @NonNull LinearLayout hidePriceInfo,
      @NonNull FontRadioButton inProcessEnergyEfficiency,
      @NonNull AutoCompleteTextView irpaCommunityExpenses,
      @NonNull TextInputLayout irpaCommunityExpensesLayout,
      @NonNull RadioGroup irpaContractTypeRadioGroup,
      @NonNull RadioButton irpaContractTypeRegular,
      @NonNull RadioButton irpaContractTypeRooms,
      @NonNull LinearLayout irpaContractTypeSection,
      @NonNull TextInputEditText irpaFinalPrice, @NonNull FontTextView irpaFinalPriceHelper,
      @NonNull TextInputLayout irpaFinalPriceLayout,
      @NonNull LinearLayout irpaFinalPriceSection,
      @NonNull FontTextView irpaFinalPriceStepNumber,
      @NonNull MaterialSwitch irpaHidePrice,
      @NonNull FontTextView irpaHidePriceDescription,
      @NonNull RelativeLayout irpaHidePriceLayout,
      @NonNull LinearLayout irpaLayout, @NonNull View irpaLine1to2,
      @NonNull View irpaLine2to3, @NonNull View irpaLinePrecioToFinal,
      @NonNull FontTextView irpaMoreInfoLink, @NonNull TextInputEditText irpaPrecioMin,
      @NonNull TextInputLayout irpaPrecioMinLayout, @NonNull TextInputEditText irpaPrecioRegulado,
      @NonNull FontTextView irpaPrecioReguladoHelper,
      @NonNull TextInputLayout irpaPrecioReguladoLayout,
      @NonNull LinearLayout irpaPrecioReguladoSection,
      @NonNull FontTextView irpaPrecioReguladoStepNumber,
      @NonNull TextInputEditText irpaPreviousPrice,
      @NonNull FontTextView irpaPreviousPriceHelper,
      @NonNull TextInputLayout irpaPreviousPriceLayout,
      @NonNull LinearLayout irpaPreviousPriceSection,
      @NonNull MaterialSwitch irpaRentToOwn,
      @NonNull RelativeLayout irpaRentToOwnLayout,
      @NonNull MaterialCheckBox irpaResponsibleDeclarationCheckbox,
      @NonNull FontTextView irpaResponsibleDeclarationError,
      @NonNull ConstraintLayout irpaResponsibleDeclarationSection,
      @NonNull FontTextView irpaResponsibleDeclarationText,
      @NonNull FontTextView irpaSerpaviLink, @NonNull LinearLayout irpaStep1Container,
      @NonNull LinearLayout irpaStep2Container, @NonNull FontTextView irpaTitle,
      @NonNull LinearLayout irpaUnifiedPriceSection, @NonNull FontTextView irpaUnifiedPriceTitle,
      @NonNull LinearLayout irpaWarningBox, @NonNull FontTextView irpaWarningText,
      @NonNull TextInputEditText location, @NonNull LinearLayout locationLayout,
      @NonNull TextInputLayout locationTextInput, @NonNull FontTextView locationTitle,
      @NonNull FragmentContainerView mapGMS, @NonNull LinearLayout mapLayout,
      @NonNull FontTextView moreInformation, @NonNull FontTextView moreIrpaInformation,
      @NonNull ViewPtaMultimediaBinding multimedia, @NonNull FontTextView name,
      @NonNull TextInputEditText newUserPhone, @NonNull TextInputLayout newUserPhoneLayout,
      @NonNull RadioButton occupancyBareOwnership,
      @NonNull RadioButton occupancyIllegallyOccupied,
      @NonNull FontTextView occupancyMoreInfo, @NonNull RadioButton occupancyNone,
      @NonNull RadioGroup occupancyRadioGroup, @NonNull RadioButton occupancyRented,
      @NonNull LinearLayout occupancySection, @NonNull FontTextView occupancySectionTitle,
      @NonNull RadioGroup operation, @NonNull ChipGroup others,
      @NonNull FontTextView othersTitle, @NonNull FontTextView phone,
      @NonNull LinearLayoutCompat phoneLayout, @NonNull TextInputEditText previousRentPrice,
      @NonNull TextInputLayout previousRentPriceLayout, @NonNull TextInputEditText price,
      @NonNull TextInputLayout priceLayout, @NonNull FontTextView priceTitle,
      @NonNull ScrollView propertyInfo, @NonNull ChipGroup propertySubTypes,
      @NonNull AutoCompleteTextView propertyType, @NonNull TextInputEditText rentAgeMaxInput,
      @NonNull TextInputLayout rentAgeMaxInputLayout, @NonNull TextInputEditText rentAgeMinInput,
      @NonNull TextInputLayout rentAgeMinInputLayout,
      @NonNull AutoCompleteTextView rentAntiquityInput,
      @NonNull TextInputLayout rentAntiquityInputLayout,
      @NonNull FontTextView rentBaths, @NonNull FontTextView rentBathsAdd,
      @NonNull FontTextView rentBathsLabel, @NonNull LinearLayout rentBathsLayout,
      @NonNull FontTextView rentBathsSubstract,
      @NonNull TextInputEditText rentBuildedSurfaceInput,
      @NonNull TextInputLayout rentBuildedSurfaceInputLayout,
      @NonNull FontTextView rentErrorBaths, @NonNull FontTextView rentErrorRooms,
      @NonNull FontTextView rentErrorTenantNumber,
      @NonNull AutoCompleteTextView rentFloorInput, @NonNull TextInputLayout rentFloorInputLayout,
      @NonNull AutoCompleteTextView rentGenreInput, @NonNull TextInputLayout rentGenreInputLayout,
      @NonNull ChipGroup rentInformation, @NonNull FontTextView rentInformationTitle,
      @NonNull LinearLayout rentPropertyInfoSection, @NonNull ChipGroup rentRoomInformation,
      @NonNull FontTextView rentRoomInformationTitle, @NonNull LinearLayout rentRoomLayout,
      @NonNull AutoCompleteTextView rentRoomSizeInput,
      @NonNull TextInputLayout rentRoomSizeInputLayout, @NonNull FontTextView rentRooms,
      @NonNull FontTextView rentRoomsAdd, @NonNull ConstraintLayout rentRoomsAndBathsLayout,
      @NonNull FontTextView rentRoomsLabel, @NonNull LinearLayout rentRoomsLayout,
      @NonNull FontTextView rentRoomsSubstract,
      @NonNull AutoCompleteTextView rentStatusConservationInput,
      @NonNull TextInputLayout rentStatusConservationInputLayout,
      @NonNull ChipGroup rentTenantInformation, @NonNull FontTextView rentTenantInformationTitle,
      @NonNull FontTextView rentTenantNumber, @NonNull FontTextView rentTenantNumberAdd,
      @NonNull FontTextView rentTenantNumberLabel, @NonNull LinearLayout rentTenantNumberLayout,
      @NonNull FontTextView rentTenantNumberSubstract, @NonNull MaterialSwitch rentToOwn,
      @NonNull RelativeLayout rentToOwnLayout, @NonNull TextInputEditText rentToOwnPrice,
      @NonNull TextInputLayout rentToOwnPriceLayout, @NonNull FontTextView rentToOwnPriceTitle,
      @NonNull TextInputEditText rentUsefulSurfaceInput,
      @NonNull TextInputLayout rentUsefulSurfaceInputLayout,
      @NonNull FontTextView rentalRegistrationMoreInfo,
      @NonNull TextInputEditText rentalRegistrationNumber,
      @NonNull TextInputLayout rentalRegistrationNumberLayout,
      @NonNull LinearLayout rentalRegistrationSection,
      @NonNull FontTextView rentalRegistrationTitle, @NonNull FontTextView rentalTypeError,
      @NonNull RadioGroup rentalTypeRadioGroup, @NonNull LinearLayout rentalTypeSection,
      @NonNull FontTextView rentalTypeTitle, @NonNull FontTextView rooms,
      @NonNull FontTextView roomsAdd, @NonNull ConstraintLayout roomsAndBathsLayout,
      @NonNull FontTextView roomsLabel, @NonNull LinearLayout roomsLayout,
      @NonNull FontTextView roomsSubstract, @NonNull FontTextView seasonalRentHelper,
      @NonNull MaterialSwitch showRentToOwnPrice,
      @NonNull LinearLayout showRentToOwnPriceLayout,
      @NonNull TextInputLayout statusConservationLayout, @NonNull TextInputEditText sunSurface,
      @NonNull TextInputLayout sunSurfaceLayout, @NonNull LinearLayout textInProcessLayout,
      @NonNull FontTextView textRequirementDescription,
      @NonNull FontTextView totalCountDescription, @NonNull TextInputEditText totalSpace,
      @NonNull TextInputLayout totalSpaceLayout, @NonNull TextInputEditText usefulSurface,
      @NonNull TextInputLayout usefulSurfaceLayout, @NonNull FontTextView vpoMoreInfo,
      @NonNull LinearLayout vpoSection, @NonNull MaterialSwitch vpoToggle,
      @NonNull FontTextView vpoToggleDescription) {
    // rootView and propertyInfo receive the same ScrollView, so either reference can be used.
    this.rootView = rootView;
    this.adEmissions = adEmissions;
    this.adEmissionsLayout = adEmissionsLayout;
    this.adEnergyConsumption = adEnergyConsumption;
    this.adEnergyConsumptionLayout = adEnergyConsumptionLayout;
    this.adNumRegister = adNumRegister;
    this.adNumRegisterLayout = adNumRegisterLayout;
    this.adTypeLayout = adTypeLayout;
    this.ageRange = ageRange;
    this.airAconditioning = airAconditioning;
    this.airAconditioningTitle = airAconditioningTitle;
    this.antiquityLayout = antiquityLayout;
    this.availableEnergyEfficiency = availableEnergyEfficiency;
    this.baths = baths;
    this.bathsAdd = bathsAdd;
    this.bathsLabel = bathsLabel;
    this.bathsLayout = bathsLayout;
    this.bathsSubstract = bathsSubstract;
    this.buildedSurface = buildedSurface;
    this.buildedSurfaceLayout = buildedSurfaceLayout;
    this.buttonsEnergyEfficiency = buttonsEnergyEfficiency;
    this.calculatedIrpa = calculatedIrpa;
    this.calculatedIrpaLayout = calculatedIrpaLayout;
    // Receives the nested binding object built in bind, not the raw view found under the id.
    this.cedulaHabitabilidadLayout = cedulaHabitabilidadLayout;
    this.communityExpenses = communityExpenses;
    this.communityExpensesLayout = communityExpensesLayout;
    this.conditionStatus = conditionStatus;
    this.consumptionA = consumptionA;
    this.consumptionAndEmissions = consumptionAndEmissions;
    this.consumptionB = consumptionB;
    this.consumptionC = consumptionC;
    this.consumptionD = consumptionD;
    this.consumptionE = consumptionE;
    this.consumptionF = consumptionF;
    this.consumptionG = consumptionG;
    this.consumptionLayout = consumptionLayout;
    this.consumptionTitle = consumptionTitle;
    this.countDescription = countDescription;
    this.datosPropietarioSection = datosPropietarioSection;
    this.description = description;
    // Like cedulaHabitabilidadLayout and datosPropietarioSection, this slot takes a binding
    // object, so its type differs from the View that bind looked up.
    this.descriptionErrorBanner = descriptionErrorBanner;
    this.descriptionGenerateAIButton = descriptionGenerateAIButton;
    this.descriptionLayout = descriptionLayout;
    this.descriptionMessage = descriptionMessage;
    this.descriptionShimmer = descriptionShimmer;
    this.editPhone = editPhone;
    this.email = email;
    this.emissionA = emissionA;
    this.emissionB = emissionB;
    this.emissionC = emissionC;
    this.emissionD = emissionD;
    this.emissionE = emissionE;
    this.emissionF = emissionF;
    this.emissionG = emissionG;
    this.emissionLayout = emissionLayout;
    this.energyEfficiencyLayout = energyEfficiencyLayout;
    this.energyEfficiencyTitle = energyEfficiencyTitle;
    this.equipmentAndFacilities = equipmentAndFacilities;
    this.equipmentAndFacilitiesTitle = equipmentAndFacilitiesTitle;
    this.errorBaths = errorBaths;
    this.errorConsumption = errorConsumption;
    this.errorEmissions = errorEmissions;
    this.errorEnergyEfficiency = errorEnergyEfficiency;
    this.errorRooms = errorRooms;
    this.errorSuggestLocation = errorSuggestLocation;
    this.exemptEnergyEfficiency = exemptEnergyEfficiency;
    this.facilities = facilities;
    this.facilitiesTitle = facilitiesTitle;
    this.finishes = finishes;
    this.finishesTitle = finishesTitle;
    this.floor = floor;
    this.floorLayout = floorLayout;
    this.foreign = foreign;
    this.foreignTitle = foreignTitle;
    this.furnitureAndFinishes = furnitureAndFinishes;
    this.furnitureAndFinishesTitle = furnitureAndFinishesTitle;
    this.generateAIIcon = generateAIIcon;
    this.generateAIText = generateAIText;
    this.granTenedorLink = granTenedorLink;
    this.granTenedorNo = granTenedorNo;
    this.granTenedorToggle = granTenedorToggle;
    this.granTenedorYes = granTenedorYes;
    this.hasRentedBeforeHelper = hasRentedBeforeHelper;
    this.hasRentedBeforeNo = hasRentedBeforeNo;
    this.hasRentedBeforeQuestion = hasRentedBeforeQuestion;
    this.hasRentedBeforeToggle = hasRentedBeforeToggle;
    this.hasRentedBeforeYes = hasRentedBeforeYes;
    this.hideAddress = hideAddress;
    this.hideLocationInfo = hideLocationInfo;
    this.hidePrice = hidePrice;
    this.hidePriceContainer = hidePriceContainer;
    this.hidePriceDescription = hidePriceDescription;
    this.hidePriceInfo = hidePriceInfo;
    this.inProcessEnergyEfficiency = inProcessEnergyEfficiency;
    this.irpaCommunityExpenses = irpaCommunityExpenses;
    this.irpaCommunityExpensesLayout = irpaCommunityExpensesLayout;
    this.irpaContractTypeRadioGroup = irpaContractTypeRadioGroup;
    this.irpaContractTypeRegular = irpaContractTypeRegular;
    this.irpaContractTypeRooms = irpaContractTypeRooms;
    this.irpaContractTypeSection = irpaContractTypeSection;
    this.irpaFinalPrice = irpaFinalPrice;
    this.irpaFinalPriceHelper = irpaFinalPriceHelper;
    this.irpaFinalPriceLayout = irpaFinalPriceLayout;
    this.irpaFinalPriceSection = irpaFinalPriceSection;
    this.irpaFinalPriceStepNumber = irpaFinalPriceStepNumber;
    this.irpaHidePrice = irpaHidePrice;
    this.irpaHidePriceDescription = irpaHidePriceDescription;
    this.irpaHidePriceLayout = irpaHidePriceLayout;
    this.irpaLayout = irpaLayout;
    this.irpaLine1to2 = irpaLine1to2;
    this.irpaLine2to3 = irpaLine2to3;
    this.irpaLinePrecioToFinal = irpaLinePrecioToFinal;
    this.irpaMoreInfoLink = irpaMoreInfoLink;
    this.irpaPrecioMin = irpaPrecioMin;
    this.irpaPrecioMinLayout = irpaPrecioMinLayout;
    this.irpaPrecioRegulado = irpaPrecioRegulado;
    this.irpaPrecioReguladoHelper = irpaPrecioReguladoHelper;
    this.irpaPrecioReguladoLayout = irpaPrecioReguladoLayout;
    this.irpaPrecioReguladoSection = irpaPrecioReguladoSection;
    this.irpaPrecioReguladoStepNumber = irpaPrecioReguladoStepNumber;
    this.irpaPreviousPrice = irpaPreviousPrice;
    this.irpaPreviousPriceHelper = irpaPreviousPriceHelper;
    this.irpaPreviousPriceLayout = irpaPreviousPriceLayout;
    this.irpaPreviousPriceSection = irpaPreviousPriceSection;
    this.irpaRentToOwn = irpaRentToOwn;
    this.irpaRentToOwnLayout = irpaRentToOwnLayout;
    this.irpaResponsibleDeclarationCheckbox = irpaResponsibleDeclarationCheckbox;
    this.irpaResponsibleDeclarationError = irpaResponsibleDeclarationError;
    this.irpaResponsibleDeclarationSection = irpaResponsibleDeclarationSection;
    this.irpaResponsibleDeclarationText = irpaResponsibleDeclarationText;
    this.irpaSerpaviLink = irpaSerpaviLink;
    this.irpaStep1Container = irpaStep1Container;
    this.irpaStep2Container = irpaStep2Container;
    this.irpaTitle = irpaTitle;
    this.irpaUnifiedPriceSection = irpaUnifiedPriceSection;
    this.irpaUnifiedPriceTitle = irpaUnifiedPriceTitle;
    this.irpaWarningBox = irpaWarningBox;
    this.irpaWarningText = irpaWarningText;
    this.location = location;
    this.locationLayout = locationLayout;
    this.locationTextInput = locationTextInput;
    this.locationTitle = locationTitle;
    this.mapGMS = mapGMS;
    this.mapLayout = mapLayout;
    this.moreInformation = moreInformation;
    this.moreIrpaInformation = moreIrpaInformation;
    // The last of the four nested bindings, assigned from the object bind made with
    // ViewPtaMultimediaBinding.bind.
    this.multimedia = multimedia;
    this.name = name;
    this.newUserPhone = newUserPhone;
    this.newUserPhoneLayout = newUserPhoneLayout;
    this.occupancyBareOwnership = occupancyBareOwnership;
    this.occupancyIllegallyOccupied = occupancyIllegallyOccupied;
    this.occupancyMoreInfo = occupancyMoreInfo;
    this.occupancyNone = occupancyNone;
    this.occupancyRadioGroup = occupancyRadioGroup;
    this.occupancyRented = occupancyRented;
    this.occupancySection = occupancySection;
    this.occupancySectionTitle = occupancySectionTitle;
    this.operation = operation;
    this.others = others;
    this.othersTitle = othersTitle;
    this.phone = phone;
    this.phoneLayout = phoneLayout;
    this.previousRentPrice = previousRentPrice;
    this.previousRentPriceLayout = previousRentPriceLayout;
    this.price = price;
    this.priceLayout = priceLayout;
    this.priceTitle = priceTitle;
    this.propertyInfo = propertyInfo;
    this.propertySubTypes = propertySubTypes;
    this.propertyType = propertyType;
    this.rentAgeMaxInput = rentAgeMaxInput;
    this.rentAgeMaxInputLayout = rentAgeMaxInputLayout;
    this.rentAgeMinInput = rentAgeMinInput;
    this.rentAgeMinInputLayout = rentAgeMinInputLayout;
    this.rentAntiquityInput = rentAntiquityInput;
    this.rentAntiquityInputLayout = rentAntiquityInputLayout;
    this.rentBaths = rentBaths;
    this.rentBathsAdd = rentBathsAdd;
    this.rentBathsLabel = rentBathsLabel;
    this.rentBathsLayout = rentBathsLayout;
    this.rentBathsSubstract = rentBathsSubstract;
    this.rentBuildedSurfaceInput = rentBuildedSurfaceInput;
    this.rentBuildedSurfaceInputLayout = rentBuildedSurfaceInputLayout;
    this.rentErrorBaths = rentErrorBaths;
    this.rentErrorRooms = rentErrorRooms;
    this.rentErrorTenantNumber = rentErrorTenantNumber;
    this.rentFloorInput = rentFloorInput;
    this.rentFloorInputLayout = rentFloorInputLayout;
    this.rentGenreInput = rentGenreInput;
    this.rentGenreInputLayout = rentGenreInputLayout;
    this.rentInformation = rentInformation;
    this.rentInformationTitle = rentInformationTitle;
    this.rentPropertyInfoSection = rentPropertyInfoSection;
    this.rentRoomInformation = rentRoomInformation;
    this.rentRoomInformationTitle = rentRoomInformationTitle;
    this.rentRoomLayout = rentRoomLayout;
    this.rentRoomSizeInput = rentRoomSizeInput;
    this.rentRoomSizeInputLayout = rentRoomSizeInputLayout;
    this.rentRooms = rentRooms;
    this.rentRoomsAdd = rentRoomsAdd;
    this.rentRoomsAndBathsLayout = rentRoomsAndBathsLayout;
    this.rentRoomsLabel = rentRoomsLabel;
    this.rentRoomsLayout = rentRoomsLayout;
    this.rentRoomsSubstract = rentRoomsSubstract;
    this.rentStatusConservationInput = rentStatusConservationInput;
    this.rentStatusConservationInputLayout = rentStatusConservationInputLayout;
    this.rentTenantInformation = rentTenantInformation;
    this.rentTenantInformationTitle = rentTenantInformationTitle;
    this.rentTenantNumber = rentTenantNumber;
    this.rentTenantNumberAdd = rentTenantNumberAdd;
    this.rentTenantNumberLabel = rentTenantNumberLabel;
    this.rentTenantNumberLayout = rentTenantNumberLayout;
    this.rentTenantNumberSubstract = rentTenantNumberSubstract;
    this.rentToOwn = rentToOwn;
    this.rentToOwnLayout = rentToOwnLayout;
    this.rentToOwnPrice = rentToOwnPrice;
    this.rentToOwnPriceLayout = rentToOwnPriceLayout;
    this.rentToOwnPriceTitle = rentToOwnPriceTitle;
    this.rentUsefulSurfaceInput = rentUsefulSurfaceInput;
    this.rentUsefulSurfaceInputLayout = rentUsefulSurfaceInputLayout;
    this.rentalRegistrationMoreInfo = rentalRegistrationMoreInfo;
    this.rentalRegistrationNumber = rentalRegistrationNumber;
    this.rentalRegistrationNumberLayout = rentalRegistrationNumberLayout;
    this.rentalRegistrationSection = rentalRegistrationSection;
    this.rentalRegistrationTitle = rentalRegistrationTitle;
    this.rentalTypeError = rentalTypeError;
    this.rentalTypeRadioGroup = rentalTypeRadioGroup;
    this.rentalTypeSection = rentalTypeSection;
    this.rentalTypeTitle = rentalTypeTitle;
    this.rooms = rooms;
    this.roomsAdd = roomsAdd;
    this.roomsAndBathsLayout = roomsAndBathsLayout;
    this.roomsLabel = roomsLabel;
    this.roomsLayout = roomsLayout;
    this.roomsSubstract = roomsSubstract;
    this.seasonalRentHelper = seasonalRentHelper;
    this.showRentToOwnPrice = showRentToOwnPrice;
    this.showRentToOwnPriceLayout = showRentToOwnPriceLayout;
    this.statusConservationLayout = statusConservationLayout;
    this.sunSurface = sunSurface;
    this.sunSurfaceLayout = sunSurfaceLayout;
    this.textInProcessLayout = textInProcessLayout;
    this.textRequirementDescription = textRequirementDescription;
    this.totalCountDescription = totalCountDescription;
    this.totalSpace = totalSpace;
    this.totalSpaceLayout = totalSpaceLayout;
    this.usefulSurface = usefulSurface;
    this.usefulSurfaceLayout = usefulSurfaceLayout;
    this.vpoMoreInfo = vpoMoreInfo;
    this.vpoSection = vpoSection;
    this.vpoToggle = vpoToggle;
    this.vpoToggleDescription = vpoToggleDescription;
  }

  /**
   * Narrows ViewBinding's View-returning getRoot to ScrollView through a covariant return, so
   * callers can use scrolling methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same reference each time; no lookup or inflation happens here.
    return rootView;
  }

  /**
   * Inflates with a null parent and no attach. With no parent, LayoutInflater builds no
   * LayoutParams from the root's layout_ attributes, so the caller must supply params when it adds
   * the root somewhere.
   */
  @NonNull
  public static FragmentPublishYourPropertyLayoutPropertyInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates to the three-argument overload, which then reaches bind.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, the addView
   * call below throws NullPointerException.
   */
  @NonNull
  public static FragmentPublishYourPropertyLayoutPropertyInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, so inflate returns the new
    // root rather than the parent. A non-null parent is still used to build layout params for the
    // root.
    View root = inflater.inflate(R.layout.fragment_publish_your_property_layout_property_info, parent, false);
    // Attaching is done by hand after inflation, and addView with a single argument appends the
    // root as the parent's last child.
    if (attachToParent) {
      // This runs before bind, so if bind then throws, the root is already inside parent and stays
      // there; a caller that catches the exception is left with that attached tree.
      parent.addView(root);
    }
    // The returned binding's getRoot is the same view that was just inflated, whether or not it
    // was attached.
    return bind(root);
  }

  /**
   * Accepts any View but needs a ScrollView root with every listed id somewhere below it. Views
   * are matched by id alone and visibility is ignored, so a GONE section still has to exist in the
   * tree.
   */
  @NonNull
  public static FragmentPublishYourPropertyLayoutPropertyInfoBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so that, after a break, the throw below can still read
    // which id failed.
    int id;
    // Every lookup sits inside this labeled block. A break missingId skips the constructor call
    // and goes to the code after the block, which only throws.
    missingId: {
      // Lookups run in alphabetical order of field name, so with two missing ids the earlier one
      // is reported. If both adEmissions and vpoToggle were absent, the message would name
      // adEmissions, and vpoToggle would never be checked.
      id = R.id.adEmissions;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, and returns the first match in child order. The assignment to a typed local
      // inserts a cast, so a view with this id but a different class throws ClassCastException
      // here instead of returning null.
      TextInputEditText adEmissions = ViewBindings.findChildViewById(rootView, id);
      // A null result means no descendant carries this id. id already holds R.id.adEmissions,
      // which is what the message will name.
      if (adEmissions == null) {
        break missingId;
      }

      // Each step sets id before searching, so that on failure id always names the lookup that
      // failed and never the one before it.
      id = R.id.adEmissionsLayout;
      TextInputLayout adEmissionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (adEmissionsLayout == null) {
        break missingId;
      }

      id = R.id.adEnergyConsumption;
      TextInputEditText adEnergyConsumption = ViewBindings.findChildViewById(rootView, id);
      if (adEnergyConsumption == null) {
        break missingId;
      }

      id = R.id.adEnergyConsumptionLayout;
      TextInputLayout adEnergyConsumptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (adEnergyConsumptionLayout == null) {
        break missingId;
      }

      id = R.id.adNumRegister;
      TextInputEditText adNumRegister = ViewBindings.findChildViewById(rootView, id);
      if (adNumRegister == null) {
        break missingId;
      }

      id = R.id.adNumRegisterLayout;
      TextInputLayout adNumRegisterLayout = ViewBindings.findChildViewById(rootView, id);
      if (adNumRegisterLayout == null) {
        break missingId;
      }

      id = R.id.adTypeLayout;
      TextInputLayout adTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (adTypeLayout == null) {
        break missingId;
      }

      id = R.id.ageRange;
      AutoCompleteTextView ageRange = ViewBindings.findChildViewById(rootView, id);
      if (ageRange == null) {
        break missingId;
      }

      id = R.id.airAconditioning;
      ChipGroup airAconditioning = ViewBindings.findChildViewById(rootView, id);
      if (airAconditioning == null) {
        break missingId;
      }

      id = R.id.airAconditioningTitle;
      FontTextView airAconditioningTitle = ViewBindings.findChildViewById(rootView, id);
      if (airAconditioningTitle == null) {
        break missingId;
      }

      id = R.id.antiquityLayout;
      TextInputLayout antiquityLayout = ViewBindings.findChildViewById(rootView, id);
      if (antiquityLayout == null) {
        break missingId;
      }

      id = R.id.availableEnergyEfficiency;
      FontRadioButton availableEnergyEfficiency = ViewBindings.findChildViewById(rootView, id);
      if (availableEnergyEfficiency == null) {
        break missingId;
      }

      // The five baths lookups run one after another by name, and any one of them failing stops
      // the whole bind.
      id = R.id.baths;
      FontTextView baths = ViewBindings.findChildViewById(rootView, id);
      if (baths == null) {
        break missingId;
      }

      id = R.id.bathsAdd;
      FontTextView bathsAdd = ViewBindings.findChildViewById(rootView, id);
      if (bathsAdd == null) {
        break missingId;
      }

      id = R.id.bathsLabel;
      FontTextView bathsLabel = ViewBindings.findChildViewById(rootView, id);
      if (bathsLabel == null) {
        break missingId;
      }

      id = R.id.bathsLayout;
      LinearLayout bathsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bathsLayout == null) {
        break missingId;
      }

      id = R.id.bathsSubstract;
      FontTextView bathsSubstract = ViewBindings.findChildViewById(rootView, id);
      if (bathsSubstract == null) {
        break missingId;
      }

      id = R.id.buildedSurface;
      TextInputEditText buildedSurface = ViewBindings.findChildViewById(rootView, id);
      if (buildedSurface == null) {
        break missingId;
      }

      id = R.id.buildedSurfaceLayout;
      TextInputLayout buildedSurfaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (buildedSurfaceLayout == null) {
        break missingId;
      }

      // Found as a RadioGroup. Its checked state is left as inflated, and the three energy radio
      // buttons are found by separate lookups.
      id = R.id.buttonsEnergyEfficiency;
      RadioGroup buttonsEnergyEfficiency = ViewBindings.findChildViewById(rootView, id);
      if (buttonsEnergyEfficiency == null) {
        break missingId;
      }

      id = R.id.calculatedIrpa;
      TextInputEditText calculatedIrpa = ViewBindings.findChildViewById(rootView, id);
      if (calculatedIrpa == null) {
        break missingId;
      }

      id = R.id.calculatedIrpaLayout;
      TextInputLayout calculatedIrpaLayout = ViewBindings.findChildViewById(rootView, id);
      if (calculatedIrpaLayout == null) {
        break missingId;
      }

      // First of the four nested lookups: the view is found with the same null check as the
      // others, but it is read as a plain View.
      id = R.id.cedulaHabitabilidadLayout;
      // Only the View type is asked for here, since the view is handed on whole rather than used
      // directly.
      View cedulaHabitabilidadLayout = ViewBindings.findChildViewById(rootView, id);
      if (cedulaHabitabilidadLayout == null) {
        break missingId;
      }
      // The found view is passed to the nested class's bind. This method does not catch what that
      // call throws, so a failure there passes straight to the caller, and only the nested binding
      // is kept, not the View.
      ViewPtaCedulaHabitabilidadBinding binding_cedulaHabitabilidadLayout = ViewPtaCedulaHabitabilidadBinding.bind(cedulaHabitabilidadLayout);

      id = R.id.communityExpenses;
      AutoCompleteTextView communityExpenses = ViewBindings.findChildViewById(rootView, id);
      if (communityExpenses == null) {
        break missingId;
      }

      id = R.id.communityExpensesLayout;
      TextInputLayout communityExpensesLayout = ViewBindings.findChildViewById(rootView, id);
      if (communityExpensesLayout == null) {
        break missingId;
      }

      id = R.id.conditionStatus;
      AutoCompleteTextView conditionStatus = ViewBindings.findChildViewById(rootView, id);
      if (conditionStatus == null) {
        break missingId;
      }

      // consumptionA and consumptionAndEmissions are looked up back to back purely because of name
      // order; the lookups do not depend on each other.
      id = R.id.consumptionA;
      FontTextView consumptionA = ViewBindings.findChildViewById(rootView, id);
      if (consumptionA == null) {
        break missingId;
      }

      id = R.id.consumptionAndEmissions;
      LinearLayout consumptionAndEmissions = ViewBindings.findChildViewById(rootView, id);
      if (consumptionAndEmissions == null) {
        break missingId;
      }

      id = R.id.consumptionB;
      FontTextView consumptionB = ViewBindings.findChildViewById(rootView, id);
      if (consumptionB == null) {
        break missingId;
      }

      id = R.id.consumptionC;
      FontTextView consumptionC = ViewBindings.findChildViewById(rootView, id);
      if (consumptionC == null) {
        break missingId;
      }

      id = R.id.consumptionD;
      FontTextView consumptionD = ViewBindings.findChildViewById(rootView, id);
      if (consumptionD == null) {
        break missingId;
      }

      id = R.id.consumptionE;
      FontTextView consumptionE = ViewBindings.findChildViewById(rootView, id);
      if (consumptionE == null) {
        break missingId;
      }

      id = R.id.consumptionF;
      FontTextView consumptionF = ViewBindings.findChildViewById(rootView, id);
      if (consumptionF == null) {
        break missingId;
      }

      id = R.id.consumptionG;
      FontTextView consumptionG = ViewBindings.findChildViewById(rootView, id);
      if (consumptionG == null) {
        break missingId;
      }

      id = R.id.consumptionLayout;
      LinearLayout consumptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (consumptionLayout == null) {
        break missingId;
      }

      id = R.id.consumptionTitle;
      FontTextView consumptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (consumptionTitle == null) {
        break missingId;
      }

      id = R.id.countDescription;
      FontTextView countDescription = ViewBindings.findChildViewById(rootView, id);
      if (countDescription == null) {
        break missingId;
      }

      // Second nested lookup, handled exactly like cedulaHabitabilidadLayout: null check, then
      // bind on the nested class.
      id = R.id.datosPropietarioSection;
      View datosPropietarioSection = ViewBindings.findChildViewById(rootView, id);
      if (datosPropietarioSection == null) {
        break missingId;
      }
      // From here on, only binding_datosPropietarioSection is passed to the constructor; the local
      // View is not stored.
      ViewPtaDatosPropietarioBinding binding_datosPropietarioSection = ViewPtaDatosPropietarioBinding.bind(datosPropietarioSection);

      id = R.id.description;
      TextInputEditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // Third nested lookup. The banner view is read as a View and then bound as
      // PisosBannerErrorBinding.
      id = R.id.descriptionErrorBanner;
      View descriptionErrorBanner = ViewBindings.findChildViewById(rootView, id);
      if (descriptionErrorBanner == null) {
        break missingId;
      }
      // The nested binding replaces the raw view in the constructor call, matching the
      // PisosBannerErrorBinding field type.
      PisosBannerErrorBinding binding_descriptionErrorBanner = PisosBannerErrorBinding.bind(descriptionErrorBanner);

      id = R.id.descriptionGenerateAIButton;
      LinearLayout descriptionGenerateAIButton = ViewBindings.findChildViewById(rootView, id);
      if (descriptionGenerateAIButton == null) {
        break missingId;
      }

      id = R.id.descriptionLayout;
      TextInputLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.descriptionMessage;
      FontTextView descriptionMessage = ViewBindings.findChildViewById(rootView, id);
      if (descriptionMessage == null) {
        break missingId;
      }

      // The shimmer layout is found by id like any other view. A different view class under this
      // id would raise ClassCastException on assignment, not take the null branch.
      id = R.id.descriptionShimmer;
      ShimmerFrameLayout descriptionShimmer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionShimmer == null) {
        break missingId;
      }

      id = R.id.editPhone;
      ImageView editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.email;
      FontTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emissionA;
      FontTextView emissionA = ViewBindings.findChildViewById(rootView, id);
      if (emissionA == null) {
        break missingId;
      }

      id = R.id.emissionB;
      FontTextView emissionB = ViewBindings.findChildViewById(rootView, id);
      if (emissionB == null) {
        break missingId;
      }

      id = R.id.emissionC;
      FontTextView emissionC = ViewBindings.findChildViewById(rootView, id);
      if (emissionC == null) {
        break missingId;
      }

      id = R.id.emissionD;
      FontTextView emissionD = ViewBindings.findChildViewById(rootView, id);
      if (emissionD == null) {
        break missingId;
      }

      id = R.id.emissionE;
      FontTextView emissionE = ViewBindings.findChildViewById(rootView, id);
      if (emissionE == null) {
        break missingId;
      }

      id = R.id.emissionF;
      FontTextView emissionF = ViewBindings.findChildViewById(rootView, id);
      if (emissionF == null) {
        break missingId;
      }

      id = R.id.emissionG;
      FontTextView emissionG = ViewBindings.findChildViewById(rootView, id);
      if (emissionG == null) {
        break missingId;
      }

      id = R.id.emissionLayout;
      LinearLayout emissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (emissionLayout == null) {
        break missingId;
      }

      id = R.id.energyEfficiencyLayout;
      LinearLayout energyEfficiencyLayout = ViewBindings.findChildViewById(rootView, id);
      if (energyEfficiencyLayout == null) {
        break missingId;
      }

      id = R.id.energyEfficiencyTitle;
      FontTextView energyEfficiencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (energyEfficiencyTitle == null) {
        break missingId;
      }

      id = R.id.equipmentAndFacilities;
      ChipGroup equipmentAndFacilities = ViewBindings.findChildViewById(rootView, id);
      if (equipmentAndFacilities == null) {
        break missingId;
      }

      id = R.id.equipmentAndFacilitiesTitle;
      FontTextView equipmentAndFacilitiesTitle = ViewBindings.findChildViewById(rootView, id);
      if (equipmentAndFacilitiesTitle == null) {
        break missingId;
      }

      // The six error text views are required even though bind never writes to them.
      id = R.id.errorBaths;
      FontTextView errorBaths = ViewBindings.findChildViewById(rootView, id);
      if (errorBaths == null) {
        break missingId;
      }

      id = R.id.errorConsumption;
      FontTextView errorConsumption = ViewBindings.findChildViewById(rootView, id);
      if (errorConsumption == null) {
        break missingId;
      }

      id = R.id.errorEmissions;
      FontTextView errorEmissions = ViewBindings.findChildViewById(rootView, id);
      if (errorEmissions == null) {
        break missingId;
      }

      id = R.id.errorEnergyEfficiency;
      FontTextView errorEnergyEfficiency = ViewBindings.findChildViewById(rootView, id);
      if (errorEnergyEfficiency == null) {
        break missingId;
      }

      id = R.id.errorRooms;
      FontTextView errorRooms = ViewBindings.findChildViewById(rootView, id);
      if (errorRooms == null) {
        break missingId;
      }

      id = R.id.errorSuggestLocation;
      FontTextView errorSuggestLocation = ViewBindings.findChildViewById(rootView, id);
      if (errorSuggestLocation == null) {
        break missingId;
      }

      // exemptEnergyEfficiency is found from the root, not from inside buttonsEnergyEfficiency, so
      // its lookup succeeds wherever it sits below the root.
      id = R.id.exemptEnergyEfficiency;
      FontRadioButton exemptEnergyEfficiency = ViewBindings.findChildViewById(rootView, id);
      if (exemptEnergyEfficiency == null) {
        break missingId;
      }

      id = R.id.facilities;
      ChipGroup facilities = ViewBindings.findChildViewById(rootView, id);
      if (facilities == null) {
        break missingId;
      }

      id = R.id.facilitiesTitle;
      FontTextView facilitiesTitle = ViewBindings.findChildViewById(rootView, id);
      if (facilitiesTitle == null) {
        break missingId;
      }

      id = R.id.finishes;
      ChipGroup finishes = ViewBindings.findChildViewById(rootView, id);
      if (finishes == null) {
        break missingId;
      }

      id = R.id.finishesTitle;
      FontTextView finishesTitle = ViewBindings.findChildViewById(rootView, id);
      if (finishesTitle == null) {
        break missingId;
      }

      id = R.id.floor;
      AutoCompleteTextView floor = ViewBindings.findChildViewById(rootView, id);
      if (floor == null) {
        break missingId;
      }

      id = R.id.floorLayout;
      TextInputLayout floorLayout = ViewBindings.findChildViewById(rootView, id);
      if (floorLayout == null) {
        break missingId;
      }

      id = R.id.foreign;
      ChipGroup foreign = ViewBindings.findChildViewById(rootView, id);
      if (foreign == null) {
        break missingId;
      }

      id = R.id.foreignTitle;
      FontTextView foreignTitle = ViewBindings.findChildViewById(rootView, id);
      if (foreignTitle == null) {
        break missingId;
      }

      id = R.id.furnitureAndFinishes;
      ChipGroup furnitureAndFinishes = ViewBindings.findChildViewById(rootView, id);
      if (furnitureAndFinishes == null) {
        break missingId;
      }

      id = R.id.furnitureAndFinishesTitle;
      FontTextView furnitureAndFinishesTitle = ViewBindings.findChildViewById(rootView, id);
      if (furnitureAndFinishesTitle == null) {
        break missingId;
      }

      id = R.id.generateAIIcon;
      ImageView generateAIIcon = ViewBindings.findChildViewById(rootView, id);
      if (generateAIIcon == null) {
        break missingId;
      }

      id = R.id.generateAIText;
      FontTextView generateAIText = ViewBindings.findChildViewById(rootView, id);
      if (generateAIText == null) {
        break missingId;
      }

      id = R.id.granTenedorLink;
      FontTextView granTenedorLink = ViewBindings.findChildViewById(rootView, id);
      if (granTenedorLink == null) {
        break missingId;
      }

      // Lookup order does not follow the tree: granTenedorNo is found before granTenedorToggle.
      // This is harmless because each lookup searches from rootView on its own.
      id = R.id.granTenedorNo;
      MaterialButton granTenedorNo = ViewBindings.findChildViewById(rootView, id);
      if (granTenedorNo == null) {
        break missingId;
      }

      // Assigned to MaterialButtonToggleGroup, so a plain LinearLayout or other container under
      // this id fails with ClassCastException.
      id = R.id.granTenedorToggle;
      MaterialButtonToggleGroup granTenedorToggle = ViewBindings.findChildViewById(rootView, id);
      if (granTenedorToggle == null) {
        break missingId;
      }

      id = R.id.granTenedorYes;
      MaterialButton granTenedorYes = ViewBindings.findChildViewById(rootView, id);
      if (granTenedorYes == null) {
        break missingId;
      }

      id = R.id.hasRentedBeforeHelper;
      FontTextView hasRentedBeforeHelper = ViewBindings.findChildViewById(rootView, id);
      if (hasRentedBeforeHelper == null) {
        break missingId;
      }

      id = R.id.hasRentedBeforeNo;
      MaterialButton hasRentedBeforeNo = ViewBindings.findChildViewById(rootView, id);
      if (hasRentedBeforeNo == null) {
        break missingId;
      }

      id = R.id.hasRentedBeforeQuestion;
      FontTextView hasRentedBeforeQuestion = ViewBindings.findChildViewById(rootView, id);
      if (hasRentedBeforeQuestion == null) {
        break missingId;
      }

      // Same pattern as granTenedorToggle; the toggle and its two buttons are separate required
      // ids.
      id = R.id.hasRentedBeforeToggle;
      MaterialButtonToggleGroup hasRentedBeforeToggle = ViewBindings.findChildViewById(rootView, id);
      if (hasRentedBeforeToggle == null) {
        break missingId;
      }

      id = R.id.hasRentedBeforeYes;
      MaterialButton hasRentedBeforeYes = ViewBindings.findChildViewById(rootView, id);
      if (hasRentedBeforeYes == null) {
        break missingId;
      }

      // Switch lookups keep whatever checked state the inflation gave them; bind attaches nothing
      // to them.
      id = R.id.hideAddress;
      MaterialSwitch hideAddress = ViewBindings.findChildViewById(rootView, id);
      if (hideAddress == null) {
        break missingId;
      }

      id = R.id.hideLocationInfo;
      LinearLayout hideLocationInfo = ViewBindings.findChildViewById(rootView, id);
      if (hideLocationInfo == null) {
        break missingId;
      }

      id = R.id.hidePrice;
      MaterialSwitch hidePrice = ViewBindings.findChildViewById(rootView, id);
      if (hidePrice == null) {
        break missingId;
      }

      id = R.id.hidePriceContainer;
      RelativeLayout hidePriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (hidePriceContainer == null) {
        break missingId;
      }

      id = R.id.hidePriceDescription;
      FontTextView hidePriceDescription = ViewBindings.findChildViewById(rootView, id);
      if (hidePriceDescription == null) {
        break missingId;
      }

      id = R.id.hidePriceInfo;
      LinearLayout hidePriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (hidePriceInfo == null) {
        break missingId;
      }

      id = R.id.inProcessEnergyEfficiency;
      FontRadioButton inProcessEnergyEfficiency = ViewBindings.findChildViewById(rootView, id);
      if (inProcessEnergyEfficiency == null) {
        break missingId;
      }

      id = R.id.irpaCommunityExpenses;
      AutoCompleteTextView irpaCommunityExpenses = ViewBindings.findChildViewById(rootView, id);
      if (irpaCommunityExpenses == null) {
        break missingId;
      }

      id = R.id.irpaCommunityExpensesLayout;
      TextInputLayout irpaCommunityExpensesLayout = ViewBindings.findChildViewById(rootView, id);
      if (irpaCommunityExpensesLayout == null) {
        break missingId;
      }

      // The contract-type group and its two buttons each need their own id below the root.
      id = R.id.irpaContractTypeRadioGroup;
      RadioGroup irpaContractTypeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (irpaContractTypeRadioGroup == null) {
        break missingId;
      }

      id = R.id.irpaContractTypeRegular;
      RadioButton irpaContractTypeRegular = ViewBindings.findChildViewById(rootView, id);
      if (irpaContractTypeRegular == null) {
        break missingId;
      }

      id = R.id.irpaContractTypeRooms;
      RadioButton irpaContractTypeRooms = ViewBindings.findChildViewById(rootView, id);
      if (irpaContractTypeRooms == null) {
        break missingId;
      }

      id = R.id.irpaContractTypeSection;
      LinearLayout irpaContractTypeSection = ViewBindings.findChildViewById(rootView, id);
      if (irpaContractTypeSection == null) {
        break missingId;
      }

      id = R.id.irpaFinalPrice;
      TextInputEditText irpaFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (irpaFinalPrice == null) {
        break missingId;
      }

      id = R.id.irpaFinalPriceHelper;
      FontTextView irpaFinalPriceHelper = ViewBindings.findChildViewById(rootView, id);
      if (irpaFinalPriceHelper == null) {
        break missingId;
      }

      id = R.id.irpaFinalPriceLayout;
      TextInputLayout irpaFinalPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (irpaFinalPriceLayout == null) {
        break missingId;
      }

      id = R.id.irpaFinalPriceSection;
      LinearLayout irpaFinalPriceSection = ViewBindings.findChildViewById(rootView, id);
      if (irpaFinalPriceSection == null) {
        break missingId;
      }

      id = R.id.irpaFinalPriceStepNumber;
      FontTextView irpaFinalPriceStepNumber = ViewBindings.findChildViewById(rootView, id);
      if (irpaFinalPriceStepNumber == null) {
        break missingId;
      }

      id = R.id.irpaHidePrice;
      MaterialSwitch irpaHidePrice = ViewBindings.findChildViewById(rootView, id);
      if (irpaHidePrice == null) {
        break missingId;
      }

      id = R.id.irpaHidePriceDescription;
      FontTextView irpaHidePriceDescription = ViewBindings.findChildViewById(rootView, id);
      if (irpaHidePriceDescription == null) {
        break missingId;
      }

      id = R.id.irpaHidePriceLayout;
      RelativeLayout irpaHidePriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (irpaHidePriceLayout == null) {
        break missingId;
      }

      id = R.id.irpaLayout;
      LinearLayout irpaLayout = ViewBindings.findChildViewById(rootView, id);
      if (irpaLayout == null) {
        break missingId;
      }

      // Read as a plain View, so any view class under this id is accepted without a cast failure.
      id = R.id.irpaLine1to2;
      View irpaLine1to2 = ViewBindings.findChildViewById(rootView, id);
      if (irpaLine1to2 == null) {
        break missingId;
      }

      id = R.id.irpaLine2to3;
      View irpaLine2to3 = ViewBindings.findChildViewById(rootView, id);
      if (irpaLine2to3 == null) {
        break missingId;
      }

      id = R.id.irpaLinePrecioToFinal;
      View irpaLinePrecioToFinal = ViewBindings.findChildViewById(rootView, id);
      if (irpaLinePrecioToFinal == null) {
        break missingId;
      }

      id = R.id.irpaMoreInfoLink;
      FontTextView irpaMoreInfoLink = ViewBindings.findChildViewById(rootView, id);
      if (irpaMoreInfoLink == null) {
        break missingId;
      }

      id = R.id.irpaPrecioMin;
      TextInputEditText irpaPrecioMin = ViewBindings.findChildViewById(rootView, id);
      if (irpaPrecioMin == null) {
        break missingId;
      }

      id = R.id.irpaPrecioMinLayout;
      TextInputLayout irpaPrecioMinLayout = ViewBindings.findChildViewById(rootView, id);
      if (irpaPrecioMinLayout == null) {
        break missingId;
      }

      id = R.id.irpaPrecioRegulado;
      TextInputEditText irpaPrecioRegulado = ViewBindings.findChildViewById(rootView, id);
      if (irpaPrecioRegulado == null) {
        break missingId;
      }

      id = R.id.irpaPrecioReguladoHelper;
      FontTextView irpaPrecioReguladoHelper = ViewBindings.findChildViewById(rootView, id);
      if (irpaPrecioReguladoHelper == null) {
        break missingId;
      }

      id = R.id.irpaPrecioReguladoLayout;
      TextInputLayout irpaPrecioReguladoLayout = ViewBindings.findChildViewById(rootView, id);
      if (irpaPrecioReguladoLayout == null) {
        break missingId;
      }

      id = R.id.irpaPrecioReguladoSection;
      LinearLayout irpaPrecioReguladoSection = ViewBindings.findChildViewById(rootView, id);
      if (irpaPrecioReguladoSection == null) {
        break missingId;
      }

      id = R.id.irpaPrecioReguladoStepNumber;
      FontTextView irpaPrecioReguladoStepNumber = ViewBindings.findChildViewById(rootView, id);
      if (irpaPrecioReguladoStepNumber == null) {
        break missingId;
      }

      id = R.id.irpaPreviousPrice;
      TextInputEditText irpaPreviousPrice = ViewBindings.findChildViewById(rootView, id);
      if (irpaPreviousPrice == null) {
        break missingId;
      }

      id = R.id.irpaPreviousPriceHelper;
      FontTextView irpaPreviousPriceHelper = ViewBindings.findChildViewById(rootView, id);
      if (irpaPreviousPriceHelper == null) {
        break missingId;
      }

      id = R.id.irpaPreviousPriceLayout;
      TextInputLayout irpaPreviousPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (irpaPreviousPriceLayout == null) {
        break missingId;
      }

      id = R.id.irpaPreviousPriceSection;
      LinearLayout irpaPreviousPriceSection = ViewBindings.findChildViewById(rootView, id);
      if (irpaPreviousPriceSection == null) {
        break missingId;
      }

      id = R.id.irpaRentToOwn;
      MaterialSwitch irpaRentToOwn = ViewBindings.findChildViewById(rootView, id);
      if (irpaRentToOwn == null) {
        break missingId;
      }

      id = R.id.irpaRentToOwnLayout;
      RelativeLayout irpaRentToOwnLayout = ViewBindings.findChildViewById(rootView, id);
      if (irpaRentToOwnLayout == null) {
        break missingId;
      }

      // The checkbox must be a MaterialCheckBox or a subclass, or the typed assignment throws.
      id = R.id.irpaResponsibleDeclarationCheckbox;
      MaterialCheckBox irpaResponsibleDeclarationCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (irpaResponsibleDeclarationCheckbox == null) {
        break missingId;
      }

      id = R.id.irpaResponsibleDeclarationError;
      FontTextView irpaResponsibleDeclarationError = ViewBindings.findChildViewById(rootView, id);
      if (irpaResponsibleDeclarationError == null) {
        break missingId;
      }

      id = R.id.irpaResponsibleDeclarationSection;
      ConstraintLayout irpaResponsibleDeclarationSection = ViewBindings.findChildViewById(rootView, id);
      if (irpaResponsibleDeclarationSection == null) {
        break missingId;
      }

      id = R.id.irpaResponsibleDeclarationText;
      FontTextView irpaResponsibleDeclarationText = ViewBindings.findChildViewById(rootView, id);
      if (irpaResponsibleDeclarationText == null) {
        break missingId;
      }

      id = R.id.irpaSerpaviLink;
      FontTextView irpaSerpaviLink = ViewBindings.findChildViewById(rootView, id);
      if (irpaSerpaviLink == null) {
        break missingId;
      }

      id = R.id.irpaStep1Container;
      LinearLayout irpaStep1Container = ViewBindings.findChildViewById(rootView, id);
      if (irpaStep1Container == null) {
        break missingId;
      }

      id = R.id.irpaStep2Container;
      LinearLayout irpaStep2Container = ViewBindings.findChildViewById(rootView, id);
      if (irpaStep2Container == null) {
        break missingId;
      }

      id = R.id.irpaTitle;
      FontTextView irpaTitle = ViewBindings.findChildViewById(rootView, id);
      if (irpaTitle == null) {
        break missingId;
      }

      id = R.id.irpaUnifiedPriceSection;
      LinearLayout irpaUnifiedPriceSection = ViewBindings.findChildViewById(rootView, id);
      if (irpaUnifiedPriceSection == null) {
        break missingId;
      }

      id = R.id.irpaUnifiedPriceTitle;
      FontTextView irpaUnifiedPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (irpaUnifiedPriceTitle == null) {
        break missingId;
      }

      id = R.id.irpaWarningBox;
      LinearLayout irpaWarningBox = ViewBindings.findChildViewById(rootView, id);
      if (irpaWarningBox == null) {
        break missingId;
      }

      id = R.id.irpaWarningText;
      FontTextView irpaWarningText = ViewBindings.findChildViewById(rootView, id);
      if (irpaWarningText == null) {
        break missingId;
      }

      // location is the edit text; locationLayout and locationTextInput follow as separate
      // required lookups.
      id = R.id.location;
      TextInputEditText location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.locationLayout;
      LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.locationTextInput;
      TextInputLayout locationTextInput = ViewBindings.findChildViewById(rootView, id);
      if (locationTextInput == null) {
        break missingId;
      }

      id = R.id.locationTitle;
      FontTextView locationTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationTitle == null) {
        break missingId;
      }

      // The map container is required like every other view, so a tree without mapGMS cannot be
      // bound even if no map is shown.
      id = R.id.mapGMS;
      FragmentContainerView mapGMS = ViewBindings.findChildViewById(rootView, id);
      if (mapGMS == null) {
        break missingId;
      }

      id = R.id.mapLayout;
      LinearLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.moreInformation;
      FontTextView moreInformation = ViewBindings.findChildViewById(rootView, id);
      if (moreInformation == null) {
        break missingId;
      }

      id = R.id.moreIrpaInformation;
      FontTextView moreIrpaInformation = ViewBindings.findChildViewById(rootView, id);
      if (moreIrpaInformation == null) {
        break missingId;
      }

      // Fourth and last nested lookup, read as a View before being bound as
      // ViewPtaMultimediaBinding.
      id = R.id.multimedia;
      View multimedia = ViewBindings.findChildViewById(rootView, id);
      if (multimedia == null) {
        break missingId;
      }
      // As with the other nested bindings, any exception from this bind call is not caught here.
      ViewPtaMultimediaBinding binding_multimedia = ViewPtaMultimediaBinding.bind(multimedia);

      id = R.id.name;
      FontTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.newUserPhone;
      TextInputEditText newUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (newUserPhone == null) {
        break missingId;
      }

      id = R.id.newUserPhoneLayout;
      TextInputLayout newUserPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (newUserPhoneLayout == null) {
        break missingId;
      }

      // The four occupancy buttons and their group are separate lookups, in name order rather than
      // tree order.
      id = R.id.occupancyBareOwnership;
      RadioButton occupancyBareOwnership = ViewBindings.findChildViewById(rootView, id);
      if (occupancyBareOwnership == null) {
        break missingId;
      }

      id = R.id.occupancyIllegallyOccupied;
      RadioButton occupancyIllegallyOccupied = ViewBindings.findChildViewById(rootView, id);
      if (occupancyIllegallyOccupied == null) {
        break missingId;
      }

      id = R.id.occupancyMoreInfo;
      FontTextView occupancyMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (occupancyMoreInfo == null) {
        break missingId;
      }

      id = R.id.occupancyNone;
      RadioButton occupancyNone = ViewBindings.findChildViewById(rootView, id);
      if (occupancyNone == null) {
        break missingId;
      }

      id = R.id.occupancyRadioGroup;
      RadioGroup occupancyRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (occupancyRadioGroup == null) {
        break missingId;
      }

      id = R.id.occupancyRented;
      RadioButton occupancyRented = ViewBindings.findChildViewById(rootView, id);
      if (occupancyRented == null) {
        break missingId;
      }

      id = R.id.occupancySection;
      LinearLayout occupancySection = ViewBindings.findChildViewById(rootView, id);
      if (occupancySection == null) {
        break missingId;
      }

      id = R.id.occupancySectionTitle;
      FontTextView occupancySectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (occupancySectionTitle == null) {
        break missingId;
      }

      // operation is required as a RadioGroup, but its buttons are not looked up at all, so their
      // ids are not checked here.
      id = R.id.operation;
      RadioGroup operation = ViewBindings.findChildViewById(rootView, id);
      if (operation == null) {
        break missingId;
      }

      id = R.id.others;
      ChipGroup others = ViewBindings.findChildViewById(rootView, id);
      if (others == null) {
        break missingId;
      }

      id = R.id.othersTitle;
      FontTextView othersTitle = ViewBindings.findChildViewById(rootView, id);
      if (othersTitle == null) {
        break missingId;
      }

      id = R.id.phone;
      FontTextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // Assigned to LinearLayoutCompat, so a platform LinearLayout under this id fails with
      // ClassCastException.
      id = R.id.phoneLayout;
      LinearLayoutCompat phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.previousRentPrice;
      TextInputEditText previousRentPrice = ViewBindings.findChildViewById(rootView, id);
      if (previousRentPrice == null) {
        break missingId;
      }

      id = R.id.previousRentPriceLayout;
      TextInputLayout previousRentPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (previousRentPriceLayout == null) {
        break missingId;
      }

      id = R.id.price;
      TextInputEditText price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      TextInputLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.priceTitle;
      FontTextView priceTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceTitle == null) {
        break missingId;
      }

      // The root is not looked up, since findChildViewById never matches rootView itself. It is
      // cast directly, so a root that is not a ScrollView throws ClassCastException here, after
      // every earlier id has already been found.
      ScrollView propertyInfo = (ScrollView) rootView;

      // Lookups resume in name order after the root step; propertySubTypes is the first of the
      // remaining ids.
      id = R.id.propertySubTypes;
      ChipGroup propertySubTypes = ViewBindings.findChildViewById(rootView, id);
      if (propertySubTypes == null) {
        break missingId;
      }

      id = R.id.propertyType;
      AutoCompleteTextView propertyType = ViewBindings.findChildViewById(rootView, id);
      if (propertyType == null) {
        break missingId;
      }

      id = R.id.rentAgeMaxInput;
      TextInputEditText rentAgeMaxInput = ViewBindings.findChildViewById(rootView, id);
      if (rentAgeMaxInput == null) {
        break missingId;
      }

      id = R.id.rentAgeMaxInputLayout;
      TextInputLayout rentAgeMaxInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (rentAgeMaxInputLayout == null) {
        break missingId;
      }

      id = R.id.rentAgeMinInput;
      TextInputEditText rentAgeMinInput = ViewBindings.findChildViewById(rootView, id);
      if (rentAgeMinInput == null) {
        break missingId;
      }

      id = R.id.rentAgeMinInputLayout;
      TextInputLayout rentAgeMinInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (rentAgeMinInputLayout == null) {
        break missingId;
      }

      id = R.id.rentAntiquityInput;
      AutoCompleteTextView rentAntiquityInput = ViewBindings.findChildViewById(rootView, id);
      if (rentAntiquityInput == null) {
        break missingId;
      }

      id = R.id.rentAntiquityInputLayout;
      TextInputLayout rentAntiquityInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (rentAntiquityInputLayout == null) {
        break missingId;
      }

      // The rent baths family repeats the baths checks, and the tree must contain both families at
      // once.
      id = R.id.rentBaths;
      FontTextView rentBaths = ViewBindings.findChildViewById(rootView, id);
      if (rentBaths == null) {
        break missingId;
      }

      id = R.id.rentBathsAdd;
      FontTextView rentBathsAdd = ViewBindings.findChildViewById(rootView, id);
      if (rentBathsAdd == null) {
        break missingId;
      }

      id = R.id.rentBathsLabel;
      FontTextView rentBathsLabel = ViewBindings.findChildViewById(rootView, id);
      if (rentBathsLabel == null) {
        break missingId;
      }

      id = R.id.rentBathsLayout;
      LinearLayout rentBathsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rentBathsLayout == null) {
        break missingId;
      }

      id = R.id.rentBathsSubstract;
      FontTextView rentBathsSubstract = ViewBindings.findChildViewById(rootView, id);
      if (rentBathsSubstract == null) {
        break missingId;
      }

      id = R.id.rentBuildedSurfaceInput;
      TextInputEditText rentBuildedSurfaceInput = ViewBindings.findChildViewById(rootView, id);
      if (rentBuildedSurfaceInput == null) {
        break missingId;
      }

      id = R.id.rentBuildedSurfaceInputLayout;
      TextInputLayout rentBuildedSurfaceInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (rentBuildedSurfaceInputLayout == null) {
        break missingId;
      }

      // The rent error text views are required just like the sale-side ones.
      id = R.id.rentErrorBaths;
      FontTextView rentErrorBaths = ViewBindings.findChildViewById(rootView, id);
      if (rentErrorBaths == null) {
        break missingId;
      }

      id = R.id.rentErrorRooms;
      FontTextView rentErrorRooms = ViewBindings.findChildViewById(rootView, id);
      if (rentErrorRooms == null) {
        break missingId;
      }

      id = R.id.rentErrorTenantNumber;
      FontTextView rentErrorTenantNumber = ViewBindings.findChildViewById(rootView, id);
      if (rentErrorTenantNumber == null) {
        break missingId;
      }

      id = R.id.rentFloorInput;
      AutoCompleteTextView rentFloorInput = ViewBindings.findChildViewById(rootView, id);
      if (rentFloorInput == null) {
        break missingId;
      }

      id = R.id.rentFloorInputLayout;
      TextInputLayout rentFloorInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (rentFloorInputLayout == null) {
        break missingId;
      }

      id = R.id.rentGenreInput;
      AutoCompleteTextView rentGenreInput = ViewBindings.findChildViewById(rootView, id);
      if (rentGenreInput == null) {
        break missingId;
      }

      id = R.id.rentGenreInputLayout;
      TextInputLayout rentGenreInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (rentGenreInputLayout == null) {
        break missingId;
      }

      id = R.id.rentInformation;
      ChipGroup rentInformation = ViewBindings.findChildViewById(rootView, id);
      if (rentInformation == null) {
        break missingId;
      }

      id = R.id.rentInformationTitle;
      FontTextView rentInformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (rentInformationTitle == null) {
        break missingId;
      }

      id = R.id.rentPropertyInfoSection;
      LinearLayout rentPropertyInfoSection = ViewBindings.findChildViewById(rootView, id);
      if (rentPropertyInfoSection == null) {
        break missingId;
      }

      id = R.id.rentRoomInformation;
      ChipGroup rentRoomInformation = ViewBindings.findChildViewById(rootView, id);
      if (rentRoomInformation == null) {
        break missingId;
      }

      id = R.id.rentRoomInformationTitle;
      FontTextView rentRoomInformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (rentRoomInformationTitle == null) {
        break missingId;
      }

      id = R.id.rentRoomLayout;
      LinearLayout rentRoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (rentRoomLayout == null) {
        break missingId;
      }

      id = R.id.rentRoomSizeInput;
      AutoCompleteTextView rentRoomSizeInput = ViewBindings.findChildViewById(rootView, id);
      if (rentRoomSizeInput == null) {
        break missingId;
      }

      id = R.id.rentRoomSizeInputLayout;
      TextInputLayout rentRoomSizeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (rentRoomSizeInputLayout == null) {
        break missingId;
      }

      id = R.id.rentRooms;
      FontTextView rentRooms = ViewBindings.findChildViewById(rootView, id);
      if (rentRooms == null) {
        break missingId;
      }

      id = R.id.rentRoomsAdd;
      FontTextView rentRoomsAdd = ViewBindings.findChildViewById(rootView, id);
      if (rentRoomsAdd == null) {
        break missingId;
      }

      // A ConstraintLayout lookup; a different container class under this id throws on assignment.
      id = R.id.rentRoomsAndBathsLayout;
      ConstraintLayout rentRoomsAndBathsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rentRoomsAndBathsLayout == null) {
        break missingId;
      }

      id = R.id.rentRoomsLabel;
      FontTextView rentRoomsLabel = ViewBindings.findChildViewById(rootView, id);
      if (rentRoomsLabel == null) {
        break missingId;
      }

      id = R.id.rentRoomsLayout;
      LinearLayout rentRoomsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rentRoomsLayout == null) {
        break missingId;
      }

      id = R.id.rentRoomsSubstract;
      FontTextView rentRoomsSubstract = ViewBindings.findChildViewById(rootView, id);
      if (rentRoomsSubstract == null) {
        break missingId;
      }

      id = R.id.rentStatusConservationInput;
      AutoCompleteTextView rentStatusConservationInput = ViewBindings.findChildViewById(rootView, id);
      if (rentStatusConservationInput == null) {
        break missingId;
      }

      id = R.id.rentStatusConservationInputLayout;
      TextInputLayout rentStatusConservationInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (rentStatusConservationInputLayout == null) {
        break missingId;
      }

      id = R.id.rentTenantInformation;
      ChipGroup rentTenantInformation = ViewBindings.findChildViewById(rootView, id);
      if (rentTenantInformation == null) {
        break missingId;
      }

      id = R.id.rentTenantInformationTitle;
      FontTextView rentTenantInformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (rentTenantInformationTitle == null) {
        break missingId;
      }

      // The five tenant-number views are checked in name order, with rentTenantNumber first.
      id = R.id.rentTenantNumber;
      FontTextView rentTenantNumber = ViewBindings.findChildViewById(rootView, id);
      if (rentTenantNumber == null) {
        break missingId;
      }

      id = R.id.rentTenantNumberAdd;
      FontTextView rentTenantNumberAdd = ViewBindings.findChildViewById(rootView, id);
      if (rentTenantNumberAdd == null) {
        break missingId;
      }

      id = R.id.rentTenantNumberLabel;
      FontTextView rentTenantNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (rentTenantNumberLabel == null) {
        break missingId;
      }

      id = R.id.rentTenantNumberLayout;
      LinearLayout rentTenantNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (rentTenantNumberLayout == null) {
        break missingId;
      }

      id = R.id.rentTenantNumberSubstract;
      FontTextView rentTenantNumberSubstract = ViewBindings.findChildViewById(rootView, id);
      if (rentTenantNumberSubstract == null) {
        break missingId;
      }

      // rentToOwn is looked up separately from irpaRentToOwn, and each needs its own id.
      id = R.id.rentToOwn;
      MaterialSwitch rentToOwn = ViewBindings.findChildViewById(rootView, id);
      if (rentToOwn == null) {
        break missingId;
      }

      id = R.id.rentToOwnLayout;
      RelativeLayout rentToOwnLayout = ViewBindings.findChildViewById(rootView, id);
      if (rentToOwnLayout == null) {
        break missingId;
      }

      id = R.id.rentToOwnPrice;
      TextInputEditText rentToOwnPrice = ViewBindings.findChildViewById(rootView, id);
      if (rentToOwnPrice == null) {
        break missingId;
      }

      id = R.id.rentToOwnPriceLayout;
      TextInputLayout rentToOwnPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (rentToOwnPriceLayout == null) {
        break missingId;
      }

      id = R.id.rentToOwnPriceTitle;
      FontTextView rentToOwnPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (rentToOwnPriceTitle == null) {
        break missingId;
      }

      id = R.id.rentUsefulSurfaceInput;
      TextInputEditText rentUsefulSurfaceInput = ViewBindings.findChildViewById(rootView, id);
      if (rentUsefulSurfaceInput == null) {
        break missingId;
      }

      id = R.id.rentUsefulSurfaceInputLayout;
      TextInputLayout rentUsefulSurfaceInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (rentUsefulSurfaceInputLayout == null) {
        break missingId;
      }

      id = R.id.rentalRegistrationMoreInfo;
      FontTextView rentalRegistrationMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (rentalRegistrationMoreInfo == null) {
        break missingId;
      }

      id = R.id.rentalRegistrationNumber;
      TextInputEditText rentalRegistrationNumber = ViewBindings.findChildViewById(rootView, id);
      if (rentalRegistrationNumber == null) {
        break missingId;
      }

      id = R.id.rentalRegistrationNumberLayout;
      TextInputLayout rentalRegistrationNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (rentalRegistrationNumberLayout == null) {
        break missingId;
      }

      id = R.id.rentalRegistrationSection;
      LinearLayout rentalRegistrationSection = ViewBindings.findChildViewById(rootView, id);
      if (rentalRegistrationSection == null) {
        break missingId;
      }

      id = R.id.rentalRegistrationTitle;
      FontTextView rentalRegistrationTitle = ViewBindings.findChildViewById(rootView, id);
      if (rentalRegistrationTitle == null) {
        break missingId;
      }

      id = R.id.rentalTypeError;
      FontTextView rentalTypeError = ViewBindings.findChildViewById(rootView, id);
      if (rentalTypeError == null) {
        break missingId;
      }

      // rentalTypeRadioGroup is required, but its buttons are not looked up, matching operation.
      id = R.id.rentalTypeRadioGroup;
      RadioGroup rentalTypeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (rentalTypeRadioGroup == null) {
        break missingId;
      }

      id = R.id.rentalTypeSection;
      LinearLayout rentalTypeSection = ViewBindings.findChildViewById(rootView, id);
      if (rentalTypeSection == null) {
        break missingId;
      }

      id = R.id.rentalTypeTitle;
      FontTextView rentalTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (rentalTypeTitle == null) {
        break missingId;
      }

      id = R.id.rooms;
      FontTextView rooms = ViewBindings.findChildViewById(rootView, id);
      if (rooms == null) {
        break missingId;
      }

      id = R.id.roomsAdd;
      FontTextView roomsAdd = ViewBindings.findChildViewById(rootView, id);
      if (roomsAdd == null) {
        break missingId;
      }

      // roomsAndBathsLayout, the non-rent counterpart of rentRoomsAndBathsLayout, is checked near
      // the end only because of name order.
      id = R.id.roomsAndBathsLayout;
      ConstraintLayout roomsAndBathsLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomsAndBathsLayout == null) {
        break missingId;
      }

      id = R.id.roomsLabel;
      FontTextView roomsLabel = ViewBindings.findChildViewById(rootView, id);
      if (roomsLabel == null) {
        break missingId;
      }

      id = R.id.roomsLayout;
      LinearLayout roomsLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomsLayout == null) {
        break missingId;
      }

      id = R.id.roomsSubstract;
      FontTextView roomsSubstract = ViewBindings.findChildViewById(rootView, id);
      if (roomsSubstract == null) {
        break missingId;
      }

      id = R.id.seasonalRentHelper;
      FontTextView seasonalRentHelper = ViewBindings.findChildViewById(rootView, id);
      if (seasonalRentHelper == null) {
        break missingId;
      }

      id = R.id.showRentToOwnPrice;
      MaterialSwitch showRentToOwnPrice = ViewBindings.findChildViewById(rootView, id);
      if (showRentToOwnPrice == null) {
        break missingId;
      }

      id = R.id.showRentToOwnPriceLayout;
      LinearLayout showRentToOwnPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (showRentToOwnPriceLayout == null) {
        break missingId;
      }

      id = R.id.statusConservationLayout;
      TextInputLayout statusConservationLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusConservationLayout == null) {
        break missingId;
      }

      id = R.id.sunSurface;
      TextInputEditText sunSurface = ViewBindings.findChildViewById(rootView, id);
      if (sunSurface == null) {
        break missingId;
      }

      id = R.id.sunSurfaceLayout;
      TextInputLayout sunSurfaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (sunSurfaceLayout == null) {
        break missingId;
      }

      // Late lookups still run only if every earlier one succeeded, so a missing id near the end
      // is reported only when all earlier ids are present.
      id = R.id.textInProcessLayout;
      LinearLayout textInProcessLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInProcessLayout == null) {
        break missingId;
      }

      id = R.id.textRequirementDescription;
      FontTextView textRequirementDescription = ViewBindings.findChildViewById(rootView, id);
      if (textRequirementDescription == null) {
        break missingId;
      }

      id = R.id.totalCountDescription;
      FontTextView totalCountDescription = ViewBindings.findChildViewById(rootView, id);
      if (totalCountDescription == null) {
        break missingId;
      }

      id = R.id.totalSpace;
      TextInputEditText totalSpace = ViewBindings.findChildViewById(rootView, id);
      if (totalSpace == null) {
        break missingId;
      }

      id = R.id.totalSpaceLayout;
      TextInputLayout totalSpaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalSpaceLayout == null) {
        break missingId;
      }

      id = R.id.usefulSurface;
      TextInputEditText usefulSurface = ViewBindings.findChildViewById(rootView, id);
      if (usefulSurface == null) {
        break missingId;
      }

      id = R.id.usefulSurfaceLayout;
      TextInputLayout usefulSurfaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (usefulSurfaceLayout == null) {
        break missingId;
      }

      id = R.id.vpoMoreInfo;
      FontTextView vpoMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (vpoMoreInfo == null) {
        break missingId;
      }

      id = R.id.vpoSection;
      LinearLayout vpoSection = ViewBindings.findChildViewById(rootView, id);
      if (vpoSection == null) {
        break missingId;
      }

      id = R.id.vpoToggle;
      MaterialSwitch vpoToggle = ViewBindings.findChildViewById(rootView, id);
      if (vpoToggle == null) {
        break missingId;
      }

      // Last lookup. If it succeeds, every field has a non-null value and construction can go
      // ahead.
      id = R.id.vpoToggleDescription;
      FontTextView vpoToggleDescription = ViewBindings.findChildViewById(rootView, id);
      if (vpoToggleDescription == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the rootView slot and
      // propertyInfo fills its own slot, so both hold the same object, and the four nested
      // bindings go into their slots in place of the raw views.
      return new FragmentPublishYourPropertyLayoutPropertyInfoBinding((ScrollView) rootView,
          adEmissions, adEmissionsLayout, adEnergyConsumption, adEnergyConsumptionLayout,
          adNumRegister, adNumRegisterLayout, adTypeLayout, ageRange, airAconditioning,
          airAconditioningTitle, antiquityLayout, availableEnergyEfficiency, baths, bathsAdd,
          bathsLabel, bathsLayout, bathsSubstract, buildedSurface, buildedSurfaceLayout,
          buttonsEnergyEfficiency, calculatedIrpa, calculatedIrpaLayout,
          binding_cedulaHabitabilidadLayout, communityExpenses, communityExpensesLayout,
          conditionStatus, consumptionA, consumptionAndEmissions, consumptionB, consumptionC,
          consumptionD, consumptionE, consumptionF, consumptionG, consumptionLayout,
          consumptionTitle, countDescription, binding_datosPropietarioSection, description,
          binding_descriptionErrorBanner, descriptionGenerateAIButton, descriptionLayout,
          descriptionMessage, descriptionShimmer, editPhone, email, emissionA, emissionB,
          emissionC, emissionD, emissionE, emissionF, emissionG, emissionLayout,
          energyEfficiencyLayout, energyEfficiencyTitle, equipmentAndFacilities,
          equipmentAndFacilitiesTitle, errorBaths, errorConsumption, errorEmissions,
          errorEnergyEfficiency, errorRooms, errorSuggestLocation, exemptEnergyEfficiency, facilities,
          facilitiesTitle, finishes, finishesTitle, floor, floorLayout, foreign, foreignTitle,
          furnitureAndFinishes, furnitureAndFinishesTitle, generateAIIcon, generateAIText,
          granTenedorLink, granTenedorNo, granTenedorToggle, granTenedorYes, hasRentedBeforeHelper,
          hasRentedBeforeNo, hasRentedBeforeQuestion, hasRentedBeforeToggle, hasRentedBeforeYes,
          hideAddress, hideLocationInfo, hidePrice, hidePriceContainer, hidePriceDescription,
          hidePriceInfo, inProcessEnergyEfficiency, irpaCommunityExpenses,
          irpaCommunityExpensesLayout, irpaContractTypeRadioGroup, irpaContractTypeRegular, irpaContractTypeRooms,
          irpaContractTypeSection, irpaFinalPrice, irpaFinalPriceHelper, irpaFinalPriceLayout, irpaFinalPriceSection,
          irpaFinalPriceStepNumber, irpaHidePrice, irpaHidePriceDescription, irpaHidePriceLayout, irpaLayout,
          irpaLine1to2, irpaLine2to3, irpaLinePrecioToFinal, irpaMoreInfoLink, irpaPrecioMin,
          irpaPrecioMinLayout, irpaPrecioRegulado, irpaPrecioReguladoHelper, irpaPrecioReguladoLayout,
          irpaPrecioReguladoSection, irpaPrecioReguladoStepNumber, irpaPreviousPrice, irpaPreviousPriceHelper,
          irpaPreviousPriceLayout, irpaPreviousPriceSection, irpaRentToOwn, irpaRentToOwnLayout,
          irpaResponsibleDeclarationCheckbox, irpaResponsibleDeclarationError,
          irpaResponsibleDeclarationSection, irpaResponsibleDeclarationText, irpaSerpaviLink,
          irpaStep1Container, irpaStep2Container, irpaTitle, irpaUnifiedPriceSection,
          irpaUnifiedPriceTitle, irpaWarningBox, irpaWarningText, location, locationLayout,
          locationTextInput, locationTitle, mapGMS, mapLayout, moreInformation, moreIrpaInformation,
          binding_multimedia, name, newUserPhone, newUserPhoneLayout, occupancyBareOwnership,
          occupancyIllegallyOccupied, occupancyMoreInfo, occupancyNone, occupancyRadioGroup,
          occupancyRented, occupancySection, occupancySectionTitle, operation, others,
          othersTitle, phone, phoneLayout, previousRentPrice, previousRentPriceLayout,
          price, priceLayout, priceTitle, propertyInfo, propertySubTypes, propertyType,
          rentAgeMaxInput, rentAgeMaxInputLayout, rentAgeMinInput, rentAgeMinInputLayout,
          rentAntiquityInput, rentAntiquityInputLayout, rentBaths, rentBathsAdd, rentBathsLabel,
          rentBathsLayout, rentBathsSubstract, rentBuildedSurfaceInput, rentBuildedSurfaceInputLayout,
          rentErrorBaths, rentErrorRooms, rentErrorTenantNumber, rentFloorInput, rentFloorInputLayout,
          rentGenreInput, rentGenreInputLayout, rentInformation, rentInformationTitle,
          rentPropertyInfoSection, rentRoomInformation, rentRoomInformationTitle, rentRoomLayout,
          rentRoomSizeInput, rentRoomSizeInputLayout, rentRooms, rentRoomsAdd, rentRoomsAndBathsLayout,
          rentRoomsLabel, rentRoomsLayout, rentRoomsSubstract, rentStatusConservationInput,
          rentStatusConservationInputLayout, rentTenantInformation, rentTenantInformationTitle,
          rentTenantNumber, rentTenantNumberAdd, rentTenantNumberLabel, rentTenantNumberLayout,
          rentTenantNumberSubstract, rentToOwn, rentToOwnLayout, rentToOwnPrice, rentToOwnPriceLayout,
          rentToOwnPriceTitle, rentUsefulSurfaceInput, rentUsefulSurfaceInputLayout,
          rentalRegistrationMoreInfo, rentalRegistrationNumber, rentalRegistrationNumberLayout,
          rentalRegistrationSection, rentalRegistrationTitle, rentalTypeError, rentalTypeRadioGroup,
          rentalTypeSection, rentalTypeTitle, rooms, roomsAdd, roomsAndBathsLayout, roomsLabel,
          roomsLayout, roomsSubstract, seasonalRentHelper, showRentToOwnPrice, showRentToOwnPriceLayout,
          statusConservationLayout, sunSurface, sunSurfaceLayout, textInProcessLayout,
          textRequirementDescription, totalCountDescription, totalSpace, totalSpaceLayout,
          usefulSurface, usefulSurfaceLayout, vpoMoreInfo, vpoSection, vpoToggle, vpoToggleDescription);
    }
    // Reached only through a break, with id still set to the failed lookup. getResourceName turns
    // it into the package:type/entry form, so the message ends with the entry name of the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than returning null, so callers never get a binding
    // with an empty field. Only the first missing id is named, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
