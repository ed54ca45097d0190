/*
 * Binds one listing-grid card to a property or a promotion, turning its fields into price,
 * features, badges, a photo gallery and contact actions. A bind call stores the item in fields,
 * fills the texts through setPropertyInfo or setPromotionInfo, rebuilds the contact model and call
 * launcher, then rewires the favourite, call, contact and WhatsApp buttons. Most click listeners
 * read the stored fields when tapped, so actions follow the latest bind. Screens are started
 * through the host PisosBaseActivity, and events and user activity go to PisosApplication or to
 * listeners the parent sets. The shared page listener tracks the first swipe per bind and hides
 * the overlay badges on page changes.
 */
package com.veldadex.pisos.ui.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.paris.Paris;
import com.veldadex.pisos.GlideApp;
import com.veldadex.pisos.R;
import com.veldadex.pisos.data.promotion.Promotion;
import com.veldadex.pisos.data.property.PropertyExtensionsKt;
import com.veldadex.pisos.domain.contact.ContactModel;
import com.veldadex.pisos.domain.contact.GetContactModel;
import com.veldadex.pisos.domain.leads.UserLead;
import com.veldadex.pisos.domain.properties.Property;
import com.veldadex.pisos.domain.specialist.ZoneSpecialist;
import com.veldadex.pisos.domain.tracking.ContactTransactionId;
import com.veldadex.pisos.domain.tracking.ScreenTracker;
import com.veldadex.pisos.rx.SnackbarEventModel;
import com.veldadex.pisos.ui.PisosApplication;
import com.veldadex.pisos.ui.UninterceptableViewPagerItemClick;
import com.veldadex.pisos.ui.activity.PisosBaseActivity;
import com.veldadex.pisos.ui.activity.PostFavoriteAlertActivity;
import com.veldadex.pisos.ui.adapter.GalleryPagerAdapter;
import com.veldadex.pisos.ui.contact.SendContactActivity;
import com.veldadex.pisos.ui.favorites.FavoriteSavedBottomSheetDialog;
import com.veldadex.pisos.ui.favorites.FavoritesListsSelectionBottomSheetDialog;
import com.veldadex.pisos.ui.helpers.ContactHelper;
import com.veldadex.pisos.ui.helpers.FCMHelper;
import com.veldadex.pisos.ui.helpers.FavoritesHelper;
import com.veldadex.pisos.ui.helpers.PhoneHelper;
import com.veldadex.pisos.ui.helpers.PreferenceHelper;
import com.veldadex.pisos.ui.helpers.PromotionViewedHelper;
import com.veldadex.pisos.ui.helpers.PropertyViewedHelper;
import com.veldadex.pisos.ui.home.HomeActivity;
import com.veldadex.pisos.ui.microsite.MicrositeActivity;
import com.veldadex.pisos.ui.view.font.FontTextView;
import com.veldadex.pisos.utils.ImagesVideoWrapper;
import com.veldadex.pisos.utils.UserLeadHelperKt;
import com.veldadex.pisos.utils.Utils;
import com.veldadex.pisos.utils.ViewUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.Unit;

import org.koin.java.KoinJavaComponent;

/**
 * One row card in a listing grid that renders either a Property or a Promotion, with gallery,
 * tags, favourite heart and call, contact and WhatsApp buttons. The same instance is re-bound
 * through setProperty, setPromotion or setMicrositeProperty. setProperty and setPromotion clear
 * the other kind's field; setMicrositeProperty leaves the promotion field.
 */
public class PropertyRowView extends LinearLayout {

    /**
     * Log tag, used when the price percentage cannot be computed.
     */
    private static final String TAG = PropertyRowView.class.getSimpleName();
    /**
     * Tracking category for grid events from this row; setProperty and setPromotion also pass it
     * to setContactButton, and the call button gets it through setCallButton.
     */
    private static final String EVENT_CATEGORY = "parrilla";

    /**
     * Set by the constructors' cast and left null when the context is not a PisosBaseActivity;
     * every path that starts a screen, shows a sheet or builds the call launcher dereferences it.
     */
    private PisosBaseActivity activity;
    private FrameLayout background;
    private ConstraintLayout cardLayout;
    private CardView card;
    private UninterceptableViewPagerItemClick view_pager;
    private LinearLayout noPhoto;
    private ImageView picture_agency;
    private View videoMedia;
    private View virtualTourMedia;
    private View floorplansMedia;
    private View propertyAlreadySeen;
    private View contactedDateLayout;
    private TextView contactedDate;
    private TextView current_photo;
    private TextView total_photos;
    private View photo_counter;
    private TextView price_percent;
    private TextView title;
    private TextView price;
    private TextView price_suffix;
    private TextView price_down;
    private TextView new_development;
    private TextView location;
    private TextView surface;
    private TextView rooms;
    private TextView bathrooms;
    private TextView floor;
    private TextView features;
    private TextView tag;
    private TextView callContact;
    private TextView sendEmailContact;
    private TextView whatsAppContact;
    private LinearLayout actionButtonsContainer;
    private ImageView btn_favorite;
    private View layer_specialist;
    private View layer_exclusive;
    private FontTextView tag_exclusive;
    private LinearLayout exclusive_label;
    private FontTextView open_house_text;
    private TextView distance;
    private TextView ownerNameLabel;
    private TextView operationTag;
    private FontTextView newTag;
    private FontTextView productTag;
    /**
     * Re-enables the favourite button after the debounce delay; the no-argument constructor binds
     * it to the looper of the thread that builds the view.
     */
    private Handler handler;
    /**
     * Debounce flag shared by the property and promotion heart listeners: a tap clears it and a
     * delayed post sets it back, so taps inside that window are ignored.
     */
    private boolean isClickEnabled = true;

    /**
     * Both collaborators are resolved from Koin when the view is constructed, so Koin must already
     * be started before any row is created.
     */
    private ScreenTracker tracker = KoinJavaComponent.<ScreenTracker>get(ScreenTracker.class);
    private GetContactModel getContactModel = KoinJavaComponent.<GetContactModel>get(GetContactModel.class);

    /**
     * Debounce window in milliseconds; with 1000, a second heart tap 400 ms after the first is
     * dropped.
     */
    private static final long CLICK_DEBOUNCE_DELAY = 1000;
    /**
     * Which of these two is non-null decides the branch taken by the call, contact and page
     * listeners; each of them checks the property first.
     */
    private Property property;
    private Promotion promotion;
    /**
     * Together with showPhotoSlider, decides between the gallery pager and the no-photo
     * placeholder; starts true.
     */
    private boolean slide_enabled = true;
    /**
     * Becomes true once the first page change after a bind has been tracked; each bind resets it,
     * so a swipe is reported at most once per bound item.
     */
    private boolean photo_slided = false;
    /**
     * Multi-contact mode: the contact button only marks the item and notifies onContactClicked,
     * calls launch without the sheet, and the show-phone-after-contact detour is skipped.
     */
    private boolean mIsFromMultiContact = false;
    /**
     * Where the grid is shown; read when tapped by setOriginActivityName and at bind time by the
     * price-percentage rule and the favourite alert modal.
     */
    private PisosApplication.originActivity originActivity = PisosApplication.originActivity.UNDEFINED;
    private static NumberFormat numberFormatter = NumberFormat.getNumberInstance(new Locale("es", "ES"));
    private LinearLayout basicFeatures;
    /**
     * Contact payload handed to the contact screens and the call launcher; replaced by setProperty
     * and setPromotion, while setMicrositeProperty keeps the previous one.
     */
    ContactModel contactModel = new ContactModel();

    /**
     * Fetched from the activity on each property or promotion bind, so the call result is tied to
     * that item's ids and contact model.
     */
    private ActivityResultLauncher<Intent> callLauncher;

    /**
     * Set to true by setIsSpecialist and never reset in this view; when true, binds hide the
     * specialist layer and use the specialist card border.
     */
    private boolean isSpecialistNewRebrand;

    /**
     * The cast runs after init, and a failed cast is swallowed, leaving activity null.
     */
    public PropertyRowView(Context context) {
        super(context);
        handler = new Handler();
        init(context);
        try {
            this.activity = (PisosBaseActivity) context;
        } catch (Exception e) {
        }
    }

    /**
     * originActivity is assigned before init, so the call button wired there starts with it; the
     * listener reads the field again when tapped anyway.
     */
    public PropertyRowView(Context context, PisosApplication.originActivity originActivity) {
        super(context);
        handler = new Handler();
        this.originActivity = originActivity;
        init(context);
        try {
            this.activity = (PisosBaseActivity) context;
        } catch (Exception e) {
        }
    }

    /**
     * The multi-contact flag is set after init; the call listener reads it only when tapped, so
     * the order does not change its behaviour.
     */
    public PropertyRowView(Context context, boolean isFromMultiContact) {
        super(context);
        handler = new Handler();
        init(context);
        mIsFromMultiContact = isFromMultiContact;
        try {
            this.activity = (PisosBaseActivity) context;
        } catch (Exception e) {
        }
    }

    /**
     * Inflates property_row into this layout, caches the child views, attaches the gallery page
     * listener and wires the call button. No item is bound yet, so the call button keeps the
     * layout's text and its listener ignores taps until a bind sets property or promotion.
     */
    private void init(Context context) {
        setOrientation(VERTICAL);
        View view = LayoutInflater.from(context).inflate(R.layout.property_row, this, true);

        background = (FrameLayout) view.findViewById(R.id.background);
        card = (CardView) view.findViewById(R.id.card);
        cardLayout = (ConstraintLayout) view.findViewById(R.id.cardLayout);
        view_pager = (UninterceptableViewPagerItemClick) view.findViewById(R.id.view_pager);
        noPhoto = (LinearLayout) view.findViewById(R.id.noPhoto);
        picture_agency = view.findViewById(R.id.picture_agency);
        current_photo = (TextView) view.findViewById(R.id.current_photo);
        total_photos = (TextView) view.findViewById(R.id.total_photos);
        photo_counter = view.findViewById(R.id.photo_counter);
        videoMedia = view.findViewById(R.id.videoMedia);
        virtualTourMedia = view.findViewById(R.id.virtualTourMedia);
        floorplansMedia = view.findViewById(R.id.floorPlanMedia);
        // With attachToRoot true, inflate returns this view, so view.findViewById and findViewById
        // search the same tree.
        propertyAlreadySeen = findViewById(R.id.viewed_tag_container);
        contactedDateLayout = findViewById(R.id.contactedDateLayout);
        contactedDate = findViewById(R.id.contactedDate);
        price_percent = (TextView) findViewById(R.id.max_price_percent);
        tag = (TextView) findViewById(R.id.tag);
        price = (TextView) view.findViewById(R.id.price);
        price_suffix = (TextView) view.findViewById(R.id.price_suffix);
        price_down = (TextView) view.findViewById(R.id.price_down);
        new_development = (TextView) view.findViewById(R.id.new_development);
        title = (TextView) view.findViewById(R.id.title);
        location = (TextView) view.findViewById(R.id.location);
        surface = (TextView) view.findViewById(R.id.surface);
        rooms = (TextView) view.findViewById(R.id.rooms);
        basicFeatures = (LinearLayout) view.findViewById(R.id.basic_characteristics);

        bathrooms = (TextView) view.findViewById(R.id.bathrooms);
        floor = (TextView) view.findViewById(R.id.floor);

        features = (TextView) view.findViewById(R.id.features);
        callContact = (TextView) view.findViewById(R.id.call);
        sendEmailContact = (TextView) view.findViewById(R.id.send_email);
        whatsAppContact = (TextView) view.findViewById(R.id.whatsapp);
        actionButtonsContainer = (LinearLayout) view.findViewById(R.id.action_buttons_container);
        btn_favorite = (ImageView) view.findViewById(R.id.btn_favourite_heart);
        layer_specialist = view.findViewById(R.id.layer_specialist);
        layer_exclusive = view.findViewById(R.id.layer_exclusive);
        tag_exclusive = view.findViewById(R.id.tag_exclusive);
        exclusive_label = view.findViewById(R.id.exclusive_label);
        open_house_text = view.findViewById(R.id.open_house_text);
        distance = view.findViewById(R.id.distance);
        ownerNameLabel = view.findViewById(R.id.ownerNameLabel);
        operationTag = view.findViewById(R.id.operationTag);
        newTag = view.findViewById(R.id.newTag);
        productTag = view.findViewById(R.id.productTag);

        // One listener instance serves every bind; it reads whichever item fields are set when a
        // page changes.
        view_pager.addOnPageChangeListener(listener);

        if (property != null) {
            if (Utils.isEmpty(property.getMainPhone())) {
                callContact.setVisibility(View.GONE);
            } else if (!property.getShowPhone()) {
                callContact.setVisibility(View.GONE);
            }
        }

        if (promotion != null && Utils.isEmpty(promotion.getMainPhone())){
            callContact.setVisibility(View.GONE);
        }

        setCallButton(callContact, EVENT_CATEGORY, originActivity, "Parrilla");
    }

    /**
     * An empty phone hides the button; otherwise it ends up visible only when the device can make
     * calls and contactDisplayPhone is true. The listener is re-attached on each bind.
     */
    private void displayCallButton(String mainPhone, boolean contactDisplayPhone) {
        if(Utils.isEmpty(mainPhone)){
            callContact.setVisibility(View.GONE);
        } else if (PhoneHelper.canMakeCalls(PisosApplication.Companion.getApp())) {
            if (!contactDisplayPhone) {
                callContact.setVisibility(GONE);
            } else {
                callContact.setVisibility(VISIBLE);
                // Re-wiring here sets the label from the newly bound item's owner settings.
                setCallButton(callContact, EVENT_CATEGORY, originActivity, "Parrilla");
            }
        } else {
            callContact.setVisibility(View.GONE);
        }
    }

    /**
     * Configures the contact button for one item. In multi-contact mode an already contacted id
     * gets a disabled contacted look with a check icon and no listener; otherwise a tap opens
     * SendContactActivity (normal mode) or marks the id contacted and reports it to
     * onContactClicked (multi-contact mode).
     */
    protected void setContactButton(TextView contactBtn, final String idProperty, final String nonEncryptedId, final String eventCategory,
                                    final PisosApplication.originActivity activityOrigin, final Boolean isPromotion) {
        if (mIsFromMultiContact && ContactHelper.alreadyContacted(nonEncryptedId)) {
            contactBtn.setText(R.string.contactado);
            contactBtn.setOnClickListener(null);
            contactBtn.setTextColor(getResources().getColor(R.color.text_color_disabled));
            contactBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_check, 0);
            // Index 2 is the end drawable set on the previous line; tinting it matches the
            // disabled text colour.
            contactBtn.getCompoundDrawables()[2].setTint(getResources().getColor(R.color.text_color_disabled));

        } else {
            //set the view to contact
            contactBtn.setText(getResources().getString(R.string.contact));
            // The listener reads property, promotion and contactModel when tapped, so the extras
            // reflect the latest bind.
            contactBtn.setOnClickListener(v -> {
                if (!mIsFromMultiContact) {
                    String origin = setOriginActivityName();

                    Intent intent = new Intent(v.getContext(), SendContactActivity.class);
                    intent.putExtra("extra_id", idProperty);
                    intent.putExtra("extra_non_encrypted_id", nonEncryptedId);
                    intent.putExtra("extra_is_promotion", isPromotion);
                    if (property != null) {
                        intent.putExtra("com.veldadex.pisos.extra.PROPERTY", property);
                        // Specialist properties get the _avz suffix; for example an ALERT origin
                        // becomes Parrilla_alerta_avz.
                        if (property.getSpecialist())
                            origin = origin + "_avz";

                    }
                    if (promotion != null) {
                        intent.putExtra("com.veldadex.pisos.extra.PROMOTION", promotion);
                    }

                    intent.putExtra("com.veldadex.pisos.contactact.contactmodel", contactModel);
                    intent.putExtra("com.veldadex.pisos.contactactivityorigin", origin);
                    intent.putExtra("arg_from_multicontact", mIsFromMultiContact);

                    // The result returns to the host activity under request code 77.
                    activity.startActivityForResult(intent, 77);

                    PisosApplication.Companion.trackEvent(eventCategory, "boton-contactar", "", 0L);
                } else if (onContactClicked != null) {
                    ContactHelper.setContacted(nonEncryptedId, true);
                    onContactClicked.OnContactClicked(nonEncryptedId);
                    // Re-runs the setup for the same id right after marking it contacted, so the
                    // button is redrawn from ContactHelper's updated state.
                    setContactButton(sendEmailContact, idProperty, nonEncryptedId, "parrilla", activityOrigin, false);
                }
            });
        }
    }

    /**
     * Draws the filled or outline heart from the user service's favourites and attaches a
     * debounced listener; a property must be bound, as its id is read at once.
     */
    private void setFavouriteIcon() {
        if (PisosApplication.Companion.getUserService().isFavourite(property.getId())) {
            btn_favorite.setImageResource(R.drawable.ico_favorite_active_row);
        } else {
            btn_favorite.setImageResource(R.drawable.ico_favorite_border);
        }
        btn_favorite.setOnClickListener(v -> {
            if (isClickEnabled) {
                // The flag is cleared before handling, so a quick second tap while dialogs open is
                // dropped; it is restored after CLICK_DEBOUNCE_DELAY whatever the handling did.
                isClickEnabled = false;
                handleFavoriteClick(v);
                handler.postDelayed(() -> isClickEnabled = true, CLICK_DEBOUNCE_DELAY);
            }
        });
    }

    /**
     * A parent-supplied OnFavButtonClicked takes over completely. Otherwise the row toggles the
     * favourite through HomeActivity's view model, which requires the host to be a HomeActivity or
     * the cast throws, then redraws from isFavourite; when the item ends up favourited it notifies
     * onFavoriteClicked, logs the activity, offers the alert modal or the rate-app prompt, and
     * shows the first-time sheet or a snackbar.
     */
    private void handleFavoriteClick(View v) {
        if (onFavButtonClicked != null) {
            onFavButtonClicked.onFavButtonClicked(property, btn_favorite);

        } else {

            PisosApplication.Companion.trackEvent(EVENT_CATEGORY, "utilidades", "favorito", 0L);
            ((HomeActivity) activity).getViewModel().toggleFavorite(property.getId(), false);

            // The branch follows isFavourite read right after the toggle, so it runs when that
            // read reports the item as favourite.
            if (PisosApplication.Companion.getUserService().isFavourite(property.getId())) {
                btn_favorite.setImageResource(R.drawable.ico_favorite_active_row);

                if (onFavoriteClicked != null)
                    onFavoriteClicked.OnFavoriteClicked();

                PisosApplication.Companion.getUserService().registrarActividad(property.getId(), "Favorito", "AppMobile", "");
                final String favoritedId = property.getId();

                // The alert modal is skipped when the grid is itself an alert list; the origins
                // are compared by enum name.
                if (PostFavoriteAlertActivity.showModal() && !originActivity.name().equals(PisosApplication.originActivity.ALERT.name())) {
                    //Podemos mostrar modal de crear alerta
                    Intent intent = new Intent(getContext(), PostFavoriteAlertActivity.class);
                    intent.putExtra("ORIGIN", originActivity.name());
                    intent.putExtra("PROPERTY", property);
                    // The result returns to the host activity under request code 500.
                    activity.startActivityForResult(intent, 500);

                }else {
                    PisosApplication.Companion.showRateAppIfShould(activity);
                }
                // The first favourite shows the explanatory sheet once and clears the preference;
                // later ones show a snackbar whose change action opens the list picker.
                if(PreferenceHelper.getFavoritesListFirstTime()) {
                    PreferenceHelper.setFavoritesListFirstTime(false);
                    FavoriteSavedBottomSheetDialog favoriteSavedBottomSheetDialog =
                            FavoriteSavedBottomSheetDialog.newInstance(FavoritesHelper.getLastFavoritesListUsedName());

                    favoriteSavedBottomSheetDialog.show(activity.getSupportFragmentManager(), "FavoriteSavedSheetDialog");
                }else {
                    SnackbarEventModel.Companion.getInstance().showSnackbar(
                            String.format(getResources().getString(R.string.favorite_saved_on_favoritelist), FavoritesHelper.getLastFavoritesListUsedName()),
                            R.drawable.ico_ok,
                            null,
                            getResources().getString(R.string.change),
                            (context) -> {
                                // Uses the id taken when the favourite was saved, so a later
                                // re-bind of the row does not change the item shown.
                                showFavoritesListSelection(favoritedId);
                                return Unit.INSTANCE;
                            },
                            null,
                            SnackbarEventModel.Priority.HIGH.getValue()
                    );
                }
            } else {
                // Removal only redraws the outline heart; the favourite event above was already
                // tracked before the toggle.
                btn_favorite.setImageResource(R.drawable.ico_favorite_border);
            }
        }
    }

    /**
     * Opens the picker of favourite lists for one id, tagging the source as parrilla.
     */
    private void showFavoritesListSelection(String propertyId) {
        FavoritesListsSelectionBottomSheetDialog sheetDialog = FavoritesListsSelectionBottomSheetDialog.newInstance(propertyId, "parrilla");
        sheetDialog.show(activity.getSupportFragmentManager(), "FavoritesListSelectionottomSheetDialog");
    }

    /**
     * Promotion counterpart of setFavouriteIcon; it uses the same isClickEnabled flag and delay,
     * so both heart listeners share one debounce window.
     */
    private void setFavouritePromotionIcon() {
        if (PisosApplication.Companion.getUserService().isFavourite(promotion.getId())) {
            btn_favorite.setImageResource(R.drawable.ico_favorite_active_row);
        } else {
            btn_favorite.setImageResource(R.drawable.ico_favorite_border);
        }
        btn_favorite.setOnClickListener(v -> {
            if (isClickEnabled) {
                isClickEnabled = false;
                handleFavoritePromotionClick(v);
                handler.postDelayed(() -> isClickEnabled = true, CLICK_DEBOUNCE_DELAY);
            }
        });
    }

    /**
     * Same flow as handleFavoriteClick for a promotion, except that toggleFavorite is told it is a
     * promotion, activity is logged under detail labels, the alert modal is offered whatever the
     * origin, and onFavoriteClicked is not called.
     */
    private void handleFavoritePromotionClick(View v) {
        if (onFavButtonClicked != null) {
            onFavButtonClicked.onPromotionFavButtonClicked(promotion, btn_favorite);

        } else {

            PisosApplication.Companion.trackEvent(EVENT_CATEGORY, "utilidades", "favorito", 0L);

            ((HomeActivity) activity).getViewModel().toggleFavorite(promotion.getId(), true);

            if (PisosApplication.Companion.getUserService().isFavourite(promotion.getId())) {
                btn_favorite.setImageResource(R.drawable.ico_favorite_active_row);

                PisosApplication.Companion.getUserService().registrarActividad(promotion.getId(), "detalle", "favorito_Detalle", "");

                if (PostFavoriteAlertActivity.showModal()) {
                    //Podemos mostrar modal de crear alerta
                    Intent intent = new Intent(getContext(), PostFavoriteAlertActivity.class);
                    intent.putExtra("IS_PROMOTION", true);
                    intent.putExtra("ORIGIN", originActivity.name());
                    intent.putExtra("PROMOTION", promotion);
                    activity.startActivityForResult(intent, 500);

                } else {
                    PisosApplication.Companion.showRateAppIfShould(activity);
                }
                if(PreferenceHelper.getFavoritesListFirstTime()) {
                    PreferenceHelper.setFavoritesListFirstTime(false);
                    FavoriteSavedBottomSheetDialog favoriteSavedBottomSheetDialog = FavoriteSavedBottomSheetDialog.newInstance(FavoritesHelper.getLastFavoritesListUsedName());
                    favoriteSavedBottomSheetDialog.show(activity.getSupportFragmentManager(), "FavoriteSavedSheetDialog");
                }else {
                    SnackbarEventModel.Companion.getInstance().showSnackbar(
                            String.format(getResources().getString(R.string.favorite_saved_on_favoritelist), FavoritesHelper.getLastFavoritesListUsedName()),
                            R.drawable.ico_ok,
                            null,
                            getResources().getString(R.string.change),
                            (context) -> {
                                showFavoritesListSelection(promotion.getId());
                                return Unit.INSTANCE;
                            },
                            null,
                            SnackbarEventModel.Priority.HIGH.getValue()
                    );
                }
            } else {
                btn_favorite.setImageResource(R.drawable.ico_favorite_border);
            }
        }
    }

    /**
     * Maps the grid origin to the label sent with contact, call and WhatsApp actions; origins not
     * listed, such as UNDEFINED or MICROSITE, keep Parrilla. For example ALERT gives
     * Parrilla_alerta and FAVOURITES gives parrilla_favoritos.
     */
    private String setOriginActivityName() {
        String origin = "Parrilla";
        if(originActivity.equals(PisosApplication.originActivity.ALERT)) {
            origin = origin + "_alerta";
        }else  if(originActivity.equals(PisosApplication.originActivity.RELATED_PROPERTIES)) {
            origin = "Inmuebles sugeridos";
        }else  if(originActivity.equals(PisosApplication.originActivity.SIMILAR_ADS)) {
            origin = "Inmuebles_sugeridos";
        }else  if(originActivity.equals(PisosApplication.originActivity.NO_RESULTS)) {
            origin = "parrilla_ceroresultados";
        }else  if(originActivity.equals(PisosApplication.originActivity.FAVOURITES)) {
            origin = "parrilla_favoritos";
        }
        return origin;
    }


    /**
     * Binds a property: stores it, fills the texts, builds the contact model before the call
     * launcher that takes it, then rewires buttons, badges and the gallery. number is handed back
     * to onPropertyClicked; showTag false hides the tag text even when the property has one.
     */
    public void setProperty(Property property, int number, boolean showTag) {

        this.property = property;
        this.promotion = null;
        photo_slided = false;

        // A null or empty tag is hidden as well.
        if (!showTag || property.getTag() == null || property.getTag().isEmpty()) {
            this.tag.setVisibility(View.GONE);
        } else {
            this.tag.setText(property.getTag());
            this.tag.setVisibility(View.VISIBLE);
        }

        setPropertyInfo(property);
        setFavouriteIcon();

        // Characters 30 to 44 of the location id are the key into the province map; an id shorter
        // than 45 characters throws StringIndexOutOfBoundsException and aborts the bind.
        String provinceId = property.getLocation().getId().substring(30, 45);
        String province = PisosApplication.Companion.getStatus().Provinces.get(provinceId);
        contactModel = getContactModel.invoke(property, null, province);

        // The recall label depends on multi-contact mode; the last argument is false here and true
        // in setPromotion.
        callLauncher = activity.getCallResultLauncher(
                property.getId(),
                property.getNonEncryptedId(),
                contactModel,
                mIsFromMultiContact?"ANDROID_multicontacto_Parrilla_recall":"ANDROID_Parrilla_recall",
                false
        );

        setWhatsAppButton(whatsAppContact, property, null);
        setContactButton(sendEmailContact, property.getId(), property.getNonEncryptedId(), EVENT_CATEGORY, originActivity, false);
        // Runs after the contact and WhatsApp setup and decides the call button's final
        // visibility, re-attaching its listener for this property.
        displayCallButton(property.getMainPhone(), property.getShowPhone());

        // Under the rebrand the specialist layer stays hidden and the specialist border drawable
        // carries that look instead.
        if (property.getSpecialist() && !isSpecialistNewRebrand) {
            layer_specialist.setVisibility(View.VISIBLE);
        } else {
            layer_specialist.setVisibility(View.GONE);
        }

        if(isSpecialistNewRebrand){
            cardLayout.setBackground(getResources().getDrawable(R.drawable.border_card_specialist));
        }else{
            cardLayout.setBackground(getResources().getDrawable(R.drawable.border_card));
        }

        // The owner label needs a non-empty alert block type and an owner with a non-empty name;
        // professionals show their name in the label template, others the private-owner text.
        if (property.getAlertBlockType() != null && !property.getAlertBlockType().isEmpty() && property.getOwner() != null && property.getOwner().getName() != null && !property.getOwner().getName().isEmpty()) {
            if (property.getOwner().isProfessional())
                ownerNameLabel.setText(String.format(getResources().getString(R.string.owner_label_name), property.getOwner().getName()));
            else
                ownerNameLabel.setText(getResources().getString(R.string.particular_owner_label_name));
            ownerNameLabel.setVisibility(View.VISIBLE);
        } else {
            ownerNameLabel.setVisibility(View.GONE);
        }

        // Block type E wins: it shows the recommended badge with specialist styling and skips the
        // open-house checks.
        if (property.getAlertBlockType() != null && property.getAlertBlockType().equals("E"))
            showExclusive(getResources().getString(R.string.specialist_recommended), true);
        else{
            // Otherwise the open-house title and exclusivity each drive their own label; a null
            // open house, or neither a title nor exclusivity, hides the badge layer and label.
            if(property.getOpenHouse() == null)
                hideExclusive();
            else if (!Utils.isEmpty(property.getOpenHouse().getProductTitle()) || property.isExclusive()) {
                if(Utils.isNotEmpty(property.getOpenHouse().getProductTitle())) {
                    showOpenHouseLabel(property.getOpenHouse().getProductTitle());
                } else {
                    open_house_text.setVisibility(GONE);
                }
                if (property.isExclusive()) {
                    showExclusive(property.getExclusiveTag(), property.getSpecialist());
                } else {
                    exclusive_label.setVisibility(View.GONE);
                }
            } else {
                hideExclusive();
            }
        }

        if (property.isNew()){
            newTag.setVisibility(View.VISIBLE);
            // Paris applies the style first, so the tint goes onto the background that
            // basic_products_tag sets.
            Paris.style(newTag).apply(R.style.basic_products_tag);
            newTag.getBackground().setTint(ContextCompat.getColor(getContext(),R.color.tag_color_new));
        } else
            newTag.setVisibility(View.GONE);

        // Each matching flag overwrites the previous text and tint, so top beats highlighted and
        // highlighted beats premium; a premium and top listing shows the top tag.
        if (property.isTop() || property.isPremium() || property.isNewHighlighted()) {
            productTag.setVisibility(View.VISIBLE);
            if (property.isPremium()) {
                Paris.style(productTag).apply(R.style.basic_products_tag);
                productTag.getBackground().setTint(ContextCompat.getColor(getContext(),R.color.tag_color_premium));
                productTag.setText(getResources().getString(R.string.premium_tag));
            }
            if (property.isNewHighlighted()) {
                Paris.style(productTag).apply(R.style.basic_products_tag);
                productTag.getBackground().setTint(ContextCompat.getColor(getContext(),R.color.tag_color_highlighted));
                productTag.setText(getResources().getString(R.string.highlighted_tag));
            }
            if (property.isTop()) {
                Paris.style(productTag).apply(R.style.basic_products_tag);
                productTag.getBackground().setTint(ContextCompat.getColor(getContext(),R.color.tag_color_top));
                productTag.setText(getResources().getString(R.string.top_tag));
            }
        } else
            productTag.setVisibility(View.GONE);

        // A specialist with an owner forces the top tag even when none of the product flags is
        // set.
        if (property.getOwner() != null && property.getSpecialist()) {
            productTag.setVisibility(View.VISIBLE);
            Paris.style(productTag).apply(R.style.basic_products_tag);
            productTag.getBackground().setTint(ContextCompat.getColor(getContext(),R.color.tag_color_top));
            productTag.setText(getResources().getString(R.string.top_tag));
        }

        // Both colours are set explicitly because the same instance is re-bound to other items.
        if (property.isHighlighted())
            card.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_fill_400));
        else
            card.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_card));

        // Card, gallery and placeholder taps all report the same property and position.
        card.setOnClickListener(view -> {
            if (onPropertyClicked != null)
                onPropertyClicked.OnPropertyClicked(property, number);
        });

        view_pager.setOnItemClickListener(() -> {
            if (onPropertyClicked != null)
                onPropertyClicked.OnPropertyClicked(property, number);
        });

        noPhoto.setOnClickListener(view -> {
            if (onPropertyClicked != null)
                onPropertyClicked.OnPropertyClicked(property, number);
        });

        ImagesVideoWrapper media = new ImagesVideoWrapper(property.getImages(), property.getVirtualTours(), PropertyExtensionsKt.getFloorPlans(property), property.getVideos(), "");

        // The gallery section runs only when the property has at least one image; otherwise the
        // counters and pager are hidden and the placeholder shown.
        if (property.getImages().size() > 0) {

            String thumbnail = "";

            if (property.getThumbnail() != null)
                if (property.getThumbnail().toLowerCase().contains("http://") || property.getThumbnail().toLowerCase().contains("https://"))
                    thumbnail = property.getThumbnail().replace('\\', '/');
                else
                    thumbnail = PisosApplication.Companion.getMaxImageCuttedBaseUrl() + property.getThumbnail().replace('\\', '/');

            // The larger gallery mode needs a highlighted or specialist property with more than
            // four images: five photos on a highlighted listing qualify, four do not.
            boolean isSpecialist = (property.isHighlighted() || property.getSpecialist()) && media.getImages() != null && media.getImages().size() > 4;

            if (showPhotoSlider() && slide_enabled) {
                view_pager.setVisibility(View.VISIBLE);
                view_pager.setAdapter(new GalleryPagerAdapter(media, isSpecialist));

                // Pager height follows only the highlighted or specialist flag, 270 dp for those
                // and 210 dp otherwise, whatever the image count used above.
                if(property.isHighlighted() || property.getSpecialist()){
                    ViewGroup.LayoutParams layoutParams = view_pager.getLayoutParams();
                    layoutParams.height = ViewUtils.dpToPx(getContext(), 270);
                    view_pager.setLayoutParams(layoutParams);
                }else{
                    ViewGroup.LayoutParams layoutParams = view_pager.getLayoutParams();
                    layoutParams.height = ViewUtils.dpToPx(getContext(), 210);
                    view_pager.setLayoutParams(layoutParams);
                }

                // The counter is split in two views: current_photo holds 1/ and total_photos the
                // total; the page listener updates the first on each page change.
                current_photo.setText("1/");
                current_photo.setVisibility(View.VISIBLE);
                noPhoto.setVisibility(View.GONE);


            } else {
                current_photo.setVisibility(View.GONE);
                view_pager.setVisibility(View.GONE);
                noPhoto.setVisibility(View.VISIBLE);
            }
            photo_counter.setVisibility(View.VISIBLE);

            // When the wrapper reports a contact image it is left out of the total; a count of 12
            // with a contact image shows 11.
            if (!media.getContactImage().equals(""))
                total_photos.setText(Integer.toString(media.count() - 1));
            else
                total_photos.setText(Integer.toString(media.count()));

            total_photos.setVisibility(View.VISIBLE);

            //SET MEDIA
            if (media.getVideos() != null && media.getVideos().size() > 0)
                videoMedia.setVisibility(View.VISIBLE);
            else
                videoMedia.setVisibility(View.GONE);
            // As with videos above, tours and floor plans show their icon only for a non-null,
            // non-empty list.
            if (media.getVirtualTours() != null && media.getVirtualTours().size() > 0)
                virtualTourMedia.setVisibility(View.VISIBLE);
            else
                virtualTourMedia.setVisibility(View.GONE);
            if (media.getFloorPlans() != null && media.getFloorPlans().size() > 0)
                floorplansMedia.setVisibility(View.VISIBLE);
            else
                floorplansMedia.setVisibility(View.GONE);

        } else {
            photo_counter.setVisibility(View.GONE);
            total_photos.setVisibility(View.GONE);
            view_pager.setVisibility(View.GONE);
            noPhoto.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the badge layer and the exclusive label; the open-house text keeps its own visibility.
     */
    private void hideExclusive() {
        layer_exclusive.setVisibility(View.GONE);
        exclusive_label.setVisibility(View.GONE);
    }

    /**
     * Shows the exclusive badge with the given text, styled for specialists or not, and hides it
     * for an empty tag. The text is then rewritten in sentence case, so VENTA RAPIDA becomes Venta
     * rapida; a null or empty tag throws in that step and the raw tag is set instead.
     */
    private void showExclusive(String tag, Boolean isSpecialist) {
        try {
            if (Utils.isEmpty(tag)) {
                layer_exclusive.setVisibility(View.GONE);
                exclusive_label.setVisibility(View.GONE);
            } else {
                layer_exclusive.setVisibility(View.VISIBLE);
                exclusive_label.setVisibility(View.VISIBLE);
                tag_exclusive.setText(tag);
                // isSpecialist is a Boolean, so a null value throws on unboxing and the catch
                // below hides the badge.
                if (isSpecialist) {
                    Paris.style(exclusive_label).apply(R.style.exclusive_tag_specialist);
                    Paris.style(tag_exclusive).apply(R.style.exclusive_tag_specialist);
                } else {
                    Paris.style(exclusive_label).apply(R.style.exclusive_tag);
                    Paris.style(tag_exclusive).apply(R.style.exclusive_tag);
                }
            }
        } catch (Exception e) {
            layer_exclusive.setVisibility(View.GONE);
            exclusive_label.setVisibility(View.GONE);
        }

        try{
            String first = tag.toLowerCase();
            first = Character.toString(first.charAt(0)).toUpperCase() + first.substring(1);
            tag_exclusive.setText(first);
        }catch (Exception e){
            tag_exclusive.setText(tag);
        }
    }

    /**
     * Showing the open-house text also reveals the shared badge layer it sits in.
     */
    private void showOpenHouseLabel(String data){
        layer_exclusive.setVisibility(View.VISIBLE);
        open_house_text.setVisibility(View.VISIBLE);
        open_house_text.setText(data);
    }

    /**
     * Binds a promotion in the same order as setProperty, building its contact model with
     * buildContactModel and setting the seen or contacted badge here rather than in
     * setPromotionInfo. altPromotionMultimedia picks the multimedia-derived tours, floor plans and
     * videos over the plain lists.
     */
    public void setPromotion(final Promotion promotion, final int number, boolean altPromotionMultimedia) {

        this.promotion = promotion;
        this.property = null;

        photo_slided = false;

        setPromotionInfo(promotion);
        setFavouritePromotionIcon();

        contactModel = buildContactModel(promotion);

        callLauncher = activity.getCallResultLauncher(
                promotion.getId(),
                promotion.getNonEncryptedId(),
                contactModel,
                mIsFromMultiContact?"ANDROID_multicontacto_Parrilla_recall":"ANDROID_Parrilla_recall",
                true
        );

        setWhatsAppButton(whatsAppContact, null, promotion);
        setContactButton(sendEmailContact, this.promotion.id, promotion.getNonEncryptedId(), EVENT_CATEGORY, originActivity, true);
        displayCallButton(this.promotion.getMainPhone(), promotion.getShowPhone());


        if (promotion.isSpecialist() && !isSpecialistNewRebrand)
            layer_specialist.setVisibility(View.VISIBLE);
        else
            layer_specialist.setVisibility(View.GONE);

        // openHouse must be non-null here, since its productTitle is read directly; titled or
        // exclusive promotions follow the same label rules as properties.
        if(Utils.isEmpty(this.promotion.openHouse.productTitle) && !this.promotion.isExclusive())
            hideExclusive();
        else{
            if(Utils.isNotEmpty(this.promotion.openHouse.productTitle)) {
                showOpenHouseLabel(this.promotion.openHouse.productTitle);
            } else {
                open_house_text.setVisibility(GONE);
            }
            if(this.promotion.isExclusive())
                showExclusive(promotion.getTag(), promotion.isSpecialist());
            else
                exclusive_label.setVisibility(View.GONE);
        }

        // Same priority as for properties: top overrides highlighted, which overrides premium.
        if (promotion.isTop() || promotion.isPremium() || promotion.isNewHighlighted()) {
            productTag.setVisibility(View.VISIBLE);
            if (promotion.isPremium()) {
                Paris.style(productTag).apply(R.style.basic_products_tag);
                productTag.getBackground().setTint(ContextCompat.getColor(getContext(),R.color.tag_color_premium));
                productTag.setText(getResources().getString(R.string.premium_tag));
            }
            if (promotion.isNewHighlighted()) {
                Paris.style(productTag).apply(R.style.basic_products_tag);
                productTag.getBackground().setTint(ContextCompat.getColor(getContext(),R.color.tag_color_highlighted));
                productTag.setText(getResources().getString(R.string.highlighted_tag));
            }
            if (promotion.isTop()) {
                Paris.style(productTag).apply(R.style.basic_products_tag);
                productTag.getBackground().setTint(ContextCompat.getColor(getContext(),R.color.tag_color_top));
                productTag.setText(getResources().getString(R.string.top_tag));
            }
        } else
            productTag.setVisibility(View.GONE);

        if (promotion.getOwner() != null && promotion.isSpecialist()) {
            productTag.setVisibility(View.VISIBLE);
            Paris.style(productTag).apply(R.style.basic_products_tag);
            productTag.getBackground().setTint(ContextCompat.getColor(getContext(),R.color.tag_color_top));
            productTag.setText(getResources().getString(R.string.top_tag));
        }

        // A lead for this ad shows the contacted date as dd/MM/yyyy; failing that, a viewed
        // promotion shows the seen badge; otherwise both are hidden.
        String adId = this.promotion.nonEncryptedId;
        UserLead userLead = UserLeadHelperKt.getUserLeadByAdId(adId, PisosApplication.Companion.getUserLeads());

        if (userLead != null) {
            contactedDateLayout.setVisibility(VISIBLE);
            propertyAlreadySeen.setVisibility(GONE);
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            contactedDate.setText(getResources().getString(R.string.contacted_date, sdf.format(userLead.getCreated())));
        }else if (PromotionViewedHelper.isViewed(this.promotion)) {
            propertyAlreadySeen.setVisibility(VISIBLE);
            contactedDateLayout.setVisibility(GONE);
        } else {
            contactedDateLayout.setVisibility(GONE);
            propertyAlreadySeen.setVisibility(GONE);
        }

        if (promotion.isHighlighted())
            card.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_fill_400));
        else
            card.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_card));

        card.setOnClickListener(v -> {
            if (onPromotionClicked != null)
                onPromotionClicked.OnPromotionClicked(promotion, number);
        });

        view_pager.setOnItemClickListener(() -> {
            if (onPromotionClicked != null)
                onPromotionClicked.OnPromotionClicked(promotion, number);
        });

        ImagesVideoWrapper media;

        if (altPromotionMultimedia)
            media = new ImagesVideoWrapper(promotion.getImages(), promotion.getVirtualToursFromMultimedia(), promotion.getFloorPlansFromMultimedia(), promotion.getVideosFromMultimedia(), "");
        else
            media = new ImagesVideoWrapper(promotion.getImages(), promotion.getVirtualTours(), promotion.getFloorPlans(), promotion.getVideos(), "");

        if (promotion.getImages().size() > 0) {

            String thumbnail = "";

            if (promotion.getThumbnail() != null)
                if (promotion.getThumbnail().toLowerCase().contains("http://") || promotion.getThumbnail().toLowerCase().contains("https://"))
                    thumbnail = promotion.getThumbnail().replace('\\', '/');
                else
                    thumbnail = PisosApplication.Companion.getMaxImageCuttedBaseUrl() + promotion.getThumbnail().replace('\\', '/');


            // One flag drives both the adapter mode and the height here: a specialist promotion
            // with more than four images gets 270 dp, anything else 210 dp.
            boolean isHighlighted = promotion.isSpecialist() && media.getImages() != null && media.getImages().size() > 4;

            if (showPhotoSlider() && slide_enabled) {
                view_pager.setVisibility(View.VISIBLE);
                view_pager.setAdapter(new GalleryPagerAdapter(media, isHighlighted));

                if (isHighlighted) {
                    ViewGroup.LayoutParams layoutParams = view_pager.getLayoutParams();
                    layoutParams.height = ViewUtils.dpToPx(getContext(), 270);
                    view_pager.setLayoutParams(layoutParams);
                } else {
                    ViewGroup.LayoutParams layoutParams = view_pager.getLayoutParams();
                    layoutParams.height = ViewUtils.dpToPx(getContext(), 210);
                    view_pager.setLayoutParams(layoutParams);
                }

                current_photo.setText("1/");
                current_photo.setVisibility(View.VISIBLE);
                noPhoto.setVisibility(View.GONE);
            } else {
                current_photo.setVisibility(View.GONE);
                view_pager.setVisibility(View.GONE);
                noPhoto.setVisibility(View.VISIBLE);
            }
            photo_counter.setVisibility(View.VISIBLE);

            // The promotion total is the wrapper count with no contact-image adjustment.
            total_photos.setText(Integer.toString(media.count()));
            total_photos.setVisibility(View.VISIBLE);

            //SET MEDIA
            if (media.getVideos() != null && media.getVideos().size() > 0)
                videoMedia.setVisibility(View.VISIBLE);
            else
                videoMedia.setVisibility(View.GONE);

            if (media.getVirtualTours() != null && media.getVirtualTours().size() > 0)
                virtualTourMedia.setVisibility(View.VISIBLE);
            else
                virtualTourMedia.setVisibility(View.GONE);

            if (media.getFloorPlans() != null && media.getFloorPlans().size() > 0)
                floorplansMedia.setVisibility(View.VISIBLE);
            else
                floorplansMedia.setVisibility(View.GONE);

        } else {
            photo_counter.setVisibility(View.GONE);
            total_photos.setVisibility(View.GONE);
            view_pager.setVisibility(View.GONE);
            noPhoto.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the contact payload for a promotion positionally, so the argument order must match
     * ContactModel's constructor; contactInfo and location must be non-null. A missing owner falls
     * back to professional, no name or logo and isIncotel false, and a null isProfessional also
     * counts as professional.
     */
    private ContactModel buildContactModel(Promotion promotion) {
        return new ContactModel(
                promotion.nonEncryptedId,
                promotion.contactInfo.message,
                true,
                "",
                promotion.location.id,
                promotion.location.geoAnalyticsId,
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                true,
                true,
                false,
                promotion.owner != null && promotion.owner.isProfessional != null ? promotion.owner.isProfessional : true,
                promotion.owner != null ? promotion.owner.name : null,
                promotion.owner != null ? promotion.owner.logo : null,
                promotion.owner != null ? promotion.owner.isIncotel : false
        );
    }

    /**
     * Fills the texts for a promotion using ranges: floor, bathrooms and price drop are always
     * hidden, rooms and surface show their lower bound, and the price gets the from prefix when
     * the first price has a positive valueFrom. For example roomsFrom 2 gives the from text, 2 and
     * the plural room abbreviation.
     */
    private void setPromotionInfo(Promotion promotion) {
        floor.setVisibility(View.GONE);
        bathrooms.setVisibility(View.GONE);


        price_down.setVisibility(View.GONE);

        if (promotion.getRoomsFrom() != 0) {
            rooms.setText(String.format("%s %s %s", getResources().getString(R.string.from), promotion.getRoomsFrom(), getResources().getQuantityString(R.plurals.room_abbreviation, promotion.getRoomsFrom())));
            rooms.setVisibility(View.VISIBLE);
        } else
            rooms.setVisibility(View.GONE);

            if (title != null)
                title.setText(promotion.title);

            if (location != null) {
                        location.setText(promotion.getSubtitle());
                // The location shows the subtitle and is hidden when that is empty.
                if (Utils.isEmpty(promotion.getSubtitle())) {
                    location.setVisibility(GONE);
                }
                if (!Utils.isEmpty(promotion.getSubtitle())) {
                    location.setVisibility(VISIBLE);
                }
            }

            // prices must be non-null; an empty list just shows the plain price.
            if (promotion.operations.prices.size() > 0 && promotion.operations.prices.get(0).valueFrom > 0)
                    price.setText(String.format("%s %s", getResources().getString(R.string.from), promotion.getPrice()));
            else {
                price.setText(promotion.getPrice());
            }

                if (promotion.getSurfaceFrom() > 0) {
                    surface.setText(String.format("%s %s %s", getResources().getString(R.string.from), promotion.getSurfaceFrom(), getResources().getString(R.string.surface_sufix)));
                    surface.setVisibility(View.VISIBLE);
                } else {
                    surface.setVisibility(View.GONE);
                }

            // Promotions show the owner logo whenever there is one; properties also need a
            // qualifying owner type.
            if(promotion.owner != null && promotion.owner.logo != null) {
                picture_agency.setVisibility(View.VISIBLE);
                GlideApp.with(getContext()).load(Uri.parse(promotion.owner.logo)).centerCrop().into(picture_agency);
            } else {
                picture_agency.setVisibility(GONE);
            }

            // Tapping the logo opens the owner's microsite, passing the promotion's owner under
            // EXTRA_OWNER.
            picture_agency.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), MicrositeActivity.class);
                    intent.putExtra(PisosApplication.Companion.getEXTRA_OWNER(), promotion.owner);
                    activity.startActivity(intent);
                }
            });

    }

    /**
     * Fills the text and badge views for a property: floor, amenities sentence, title, price drop,
     * distance, development and rental tags, location, price against the search maximum, surface,
     * rooms, bathrooms, agency logo and the seen or contacted badge. Several rules read the
     * current search from PisosApplication, so the same property can render differently under
     * another search.
     */
    private void setPropertyInfo(Property property) {

        try {
            // The floor shows only when a floor name exists and the type id is none of the listed
            // codes; any exception, such as a null type id, hides it.
            if (property.getFloorName() != null
                && !property.getTypeId().equals("F005S005T028")
                && !property.getTypeId().equals("F008S082T024")
                && !property.getTypeId().contains("F011")) {
                if (floor != null) {
                    this.floor.setText(property.getFormattedFloorName());
                    this.floor.setVisibility(View.VISIBLE);
                }
            } else {
                if (floor != null)
                    this.floor.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            if (floor != null)
                this.floor.setVisibility(View.GONE);
        }

        // Builds one sentence from elevator, garage and terrace after the width prefix: all three
        // give prefix, elevator, garage and terrace, while elevator and garage alone give prefix,
        // elevator and garage, joined by the preposition_and string.
        String features = "";
        if (property.getElevatorName() != null)
            features = getResources().getString(R.string.width) + " " + property.getElevatorName().toLowerCase();
        if (property.getGarageName() != null) {
            if (features.isEmpty())
                features = getResources().getString(R.string.width) + " " + property.getGarageName().toLowerCase();
            else if (property.getTerraceName() != null)
                features = features + ", " + property.getGarageName().toLowerCase();
            else
                features = features + " " + getResources().getString(R.string.preposition_and) + " " + property.getGarageName().toLowerCase();
        }
        if (property.getTerraceName() != null) {
            if (features.isEmpty())
                features = getResources().getString(R.string.width) + " " + property.getTerraceName().toLowerCase();
            else
                features = features + " " + getResources().getString(R.string.preposition_and) + " " + property.getTerraceName().toLowerCase();
        }

        if (features.isEmpty())
            this.features.setVisibility(View.GONE);
        else {
            this.features.setVisibility(View.VISIBLE);
            this.features.setText(features);
        }

        if (title != null)
            title.setText(property.getTitle());

        // -1 means no previous price; with a positive percentage the row template also gets the
        // percentage and a closing %).
        if (property.getPreviousPrice() != -1) {
            if (property.getPricePercentage() != null && property.getPricePercentage() > 0)
                this.price_down.setText(String.format(getResources().getString(R.string.price_down_row_template), property.getPriceVariation(), property.getPricePercentage().toString()) + "%)");
            else
                this.price_down.setText(String.format(getResources().getString(R.string.price_down_template), property.getPriceVariation()));
            this.price_down.setVisibility(View.VISIBLE);
        } else {
            this.price_down.setVisibility(View.GONE);
        }

        // Distances under 1 are shown in meters, so 0.35 becomes 350; from 1 up one decimal is
        // kept, so 2.46 becomes 2.5 and 12.0 becomes 12.
        if (property.getDistance() != null && property.getDistance() > 0) {
            if (property.getDistance() < 1) {
                this.distance.setText(String.format("%.0f %s", property.getDistance()*1000, getResources().getString(R.string.meter)));
            } else {
                DecimalFormat df = new DecimalFormat("###.#");
                this.distance.setText(String.format("%s %s",df.format(property.getDistance()),getResources().getString(R.string.kilometer)));
            }
            this.distance.setVisibility(View.VISIBLE);
        } else {
            this.distance.setVisibility(View.GONE);
        }

        if (property.isNewHome())
            this.new_development.setVisibility(View.VISIBLE);
        else
            this.new_development.setVisibility(View.GONE);

        if (property.getOperationId().equals("3")){ //Solo se mostrará el tag si la operación es rent.
           // Rent-to-own wins over temporary rental. The vacation text is chosen whenever
           // vacation rental is set and rent-to-own is not.
           if (property.getOperation().getRentToOwn()){
               this.operationTag.setText(getResources().getString(R.string.rent_to_own));
           }else if (property.getOperation().getTemporaryRental()){
               if (property.getOperation().getVacationRental()){
                   this.operationTag.setText(getResources().getString(R.string.vacational_rent));
               } else
                   this.operationTag.setText(getResources().getString(R.string.temporary_rent));
           }else if (property.getOperation().getVacationRental()){
               this.operationTag.setText(getResources().getString(R.string.vacational_rent));
           }
            // Visibility checks the same three flags, so a shown tag always has one of the texts
            // above.
            if (property.getOperation().getRentToOwn() || property.getOperation().getTemporaryRental() || property.getOperation().getVacationRental()){
                this.operationTag.setVisibility(View.VISIBLE);
            }else {
                this.operationTag.setVisibility(View.GONE);
            }
        }else
            this.operationTag.setVisibility(View.GONE);

        if (location != null) {
                location.setText(property.getSubtitle());
                if (Utils.isEmpty(property.getSubtitle())) {
                    location.setVisibility(GONE);
                }
                if (!Utils.isEmpty(property.getSubtitle())) {
                    location.setVisibility(VISIBLE);
                }
            }

        // Shows how far the price is above the search maximum, but not for alert, related,
        // no-results, favourites or microsite grids. With price_max 180000 and a price of 200000
        // the result is 100 - 90 = 10; a price at or below the maximum gives zero or less and
        // hides the label, and any exception, such as an unparsable price_max, also hides it.
        try {
            int maxPriceSearch = Integer.parseInt(PisosApplication.Companion.getSearch().price_max);
            if (maxPriceSearch > 0 && !originActivity.equals(PisosApplication.originActivity.ALERT) && !originActivity.equals(PisosApplication.originActivity.RELATED_PROPERTIES) && !originActivity.equals(PisosApplication.originActivity.NO_RESULTS) && !originActivity.equals(PisosApplication.originActivity.FAVOURITES) && !originActivity.equals(PisosApplication.originActivity.MICROSITE)) {
                // The int cast truncates: 180000 against 190000 gives 94.7, cast to 94, so 6 is
                // shown; a zero price gives Infinity, cast to Integer.MAX_VALUE, so the result is
                // negative and the label hidden.
                int percentage = 100 - (int) (maxPriceSearch * 100.0F / property.getPrice().getValue());
                if (percentage > 0) {
                    this.price_percent.setText(String.format(getResources().getString(R.string.price_percentage), percentage));
                    this.price_percent.setVisibility(View.VISIBLE);
                } else {
                    this.price_percent.setVisibility(View.GONE);
                }
            } else
                this.price_percent.setVisibility(View.GONE);

        }catch(Exception e){
            this.price_percent.setVisibility(View.GONE);
            Log.d(TAG, "Unnable to parse price percentage");
        }

        price.setText(PropertyExtensionsKt.getPriceLiteral(property));
        price_suffix.setText(PropertyExtensionsKt.getPriceSuffix(property));

        // Surface is hidden for null or the literal 0.
        if (property.getSurface() != null && !property.getSurface().equals("0")) {
            surface.setText(property.getSurface() + " " + getResources().getString(R.string.surface_sufix));
            surface.setVisibility(View.VISIBLE);
        } else {
            surface.setVisibility(View.GONE);
        }

            // Rooms and bathrooms show only for a positive count and when the search's placeKind
            // contains F002; otherwise their text is cleared too.
            if (this.property.getRooms() != null && property.getRoomsInt() > 0 && PisosApplication.Companion.getSearch().placeKind.contains("F002")) {
                rooms.setText(String.format("%s %s", property.getRoomsInt(), getResources().getQuantityString(R.plurals.room_abbreviation, property.getRoomsInt())));
                rooms.setVisibility(View.VISIBLE);
            } else {
                rooms.setVisibility(View.GONE);
                rooms.setText("");
            }

        if (bathrooms != null) {
            if (PropertyExtensionsKt.getBathsInt(property) > 0 && PisosApplication.Companion.getSearch().placeKind.contains("F002")) {
                bathrooms.setText(String.format("%s %s", PropertyExtensionsKt.getBathsInt(property), getResources().getQuantityString(R.plurals.bathrooms, PropertyExtensionsKt.getBathsInt(property))));
                bathrooms.setVisibility(View.VISIBLE);
            } else {
                bathrooms.setText("");
                bathrooms.setVisibility(View.GONE);
            }
        }

        // The logo needs an owner logo plus one of new home, specialist owner, ON specialist owner
        // or showLogo.
        if (this.property.getOwner() != null && property.getOwner().getLogo() != null && (property.isNewHome() || property.getOwner().isSpecialist() || property.getOwner().isONSpecialist() || property.showLogo())) {
            picture_agency.setVisibility(VISIBLE);
            GlideApp.with(getContext()).load(Uri.parse(property.getOwner().getLogo())).centerCrop().into(picture_agency);
        } else {
            picture_agency.setVisibility(GONE);
        }

        // A contacted date wins over the seen badge, as in setPromotion.
        UserLead userLead = UserLeadHelperKt.getUserLeadByAdId(property.getNonEncryptedId(), PisosApplication.Companion.getUserLeads());

        if(userLead != null){
            contactedDateLayout.setVisibility(VISIBLE);
            propertyAlreadySeen.setVisibility(GONE);
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            contactedDate.setText(String.format(getResources().getString(R.string.contacted_date), sdf.format(userLead.getCreated())));
        } else if (PropertyViewedHelper.isViewed(property.getNonEncryptedId())){
            propertyAlreadySeen.setVisibility(VISIBLE);
            contactedDateLayout.setVisibility(GONE);
        } else {
            contactedDateLayout.setVisibility(GONE);
            propertyAlreadySeen.setVisibility(GONE);
        }

        // Property logo taps pass the owner under EXTRA_OWNER_NEW, a different key from the
        // promotion path.
        picture_agency.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), MicrositeActivity.class);
                intent.putExtra(PisosApplication.Companion.getEXTRA_OWNER_NEW(), property.getOwner());
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Marks the row as part of the rebranded specialist block and picks its backdrop: the bottom
     * drawable for the last specialist row, the middle one for the others, transparent otherwise.
     * Call it before setProperty or setPromotion, which read the flag it sets.
     */
    public void setIsSpecialist(boolean isSpecialist, boolean isLast){
        this.isSpecialistNewRebrand = true;

        if(isSpecialist){
            if(isLast)
                background.setBackgroundResource(R.drawable.background_specialist_bottom);
            else
                background.setBackgroundResource(R.drawable.background_specialist_middle);
        } else
            background.setBackgroundResource(R.color.transparent);
    }

    /**
     * Binds a property for a microsite list: same info and gallery as setProperty, but with the
     * logo, heart and action buttons hidden and no contact model, call launcher or tag setup;
     * index is passed back to onPropertyClicked.
     */
    public void setMicrositeProperty(final Property property, final int index) {

        this.property = property;
        photo_slided = false;

        setPropertyInfo(property);


        picture_agency.setVisibility(View.GONE);
        btn_favorite.setVisibility(View.GONE);
        actionButtonsContainer.setVisibility(GONE);

        card.setOnClickListener(v -> {
            if (onPropertyClicked != null)
                onPropertyClicked.OnPropertyClicked(property, index);
        });

        view_pager.setOnItemClickListener(() -> {
            if (onPropertyClicked != null)
                onPropertyClicked.OnPropertyClicked(property, index);
        });

        ImagesVideoWrapper media = new ImagesVideoWrapper(property.getImages(), property.getVirtualTours(), PropertyExtensionsKt.getFloorPlans(property), property.getVideos(), "");
        if (property.getImages().size() > 0) {

            // Same more-than-four-images rule as setProperty; the height again depends only on the
            // highlighted or specialist flag.
            boolean isHighlighted = (property.isHighlighted() || property.getSpecialist()) && media.getImages() != null && media.getImages().size() > 4;

            if (showPhotoSlider() && slide_enabled) {
                view_pager.setVisibility(View.VISIBLE);
                view_pager.setAdapter(new GalleryPagerAdapter(media, isHighlighted));

                if (property.isHighlighted() || property.getSpecialist()) {
                    ViewGroup.LayoutParams layoutParams = view_pager.getLayoutParams();
                    layoutParams.height = ViewUtils.dpToPx(getContext(), 270);
                    view_pager.setLayoutParams(layoutParams);
                } else {
                    ViewGroup.LayoutParams layoutParams = view_pager.getLayoutParams();
                    layoutParams.height = ViewUtils.dpToPx(getContext(), 210);
                    view_pager.setLayoutParams(layoutParams);
                }

                current_photo.setText("1/");
                current_photo.setVisibility(View.VISIBLE);
                noPhoto.setVisibility(View.GONE);
            } else {
                current_photo.setVisibility(View.GONE);
                view_pager.setVisibility(View.GONE);
                noPhoto.setVisibility(View.VISIBLE);
            }
            photo_counter.setVisibility(View.VISIBLE);

            if (!media.getContactImage().equals(""))
                total_photos.setText(Integer.toString(media.count() - 1));
            else
                total_photos.setText(Integer.toString(media.count()));

            total_photos.setVisibility(View.VISIBLE);

            //SET MEDIA
            if (media.getVideos() != null && media.getVideos().size() > 0)
                videoMedia.setVisibility(View.VISIBLE);
            else
                videoMedia.setVisibility(View.GONE);
            if (media.getVirtualTours() != null && media.getVirtualTours().size() > 0)
                virtualTourMedia.setVisibility(View.VISIBLE);
            else
                virtualTourMedia.setVisibility(View.GONE);
            if (media.getFloorPlans() != null && media.getFloorPlans().size() > 0)
                floorplansMedia.setVisibility(View.VISIBLE);
            else
                floorplansMedia.setVisibility(View.GONE);

        } else {
            photo_counter.setVisibility(View.GONE);
            total_photos.setVisibility(View.GONE);
            view_pager.setVisibility(View.GONE);
            noPhoto.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the WhatsApp button when the bound item has a number and forwards taps to
     * onWhatsAppClicked with the origin label computed now, so a later setActivityOrigin changes
     * it only at the next bind. Missing numbers use INVISIBLE rather than GONE, so the button
     * keeps its slot in the action row.
     */
    private void setWhatsAppButton(TextView whatsAppBtn, Property property, Promotion promotion){

        String origin = setOriginActivityName();

        if(property != null) {
            if (property.getWhatsappNumber() == null || property.getWhatsappNumber().isEmpty()) {
                whatsAppContact.setVisibility(View.INVISIBLE);
                return;
            } else {
                whatsAppContact.setVisibility(View.VISIBLE);
            }

            // With no listener set, the tap is ignored.
            whatsAppBtn.setOnClickListener(v -> {
                if(onWhatsAppClicked != null) {
                    onWhatsAppClicked.OnWhatsAppClicked(property, null, origin);
                }
            });
        }else
        if(promotion != null){
            if (promotion.getWhatsAppNumber() == null || promotion.getWhatsAppNumber().isEmpty()) {
                whatsAppContact.setVisibility(View.INVISIBLE);
            } else {
                whatsAppContact.setVisibility(View.VISIBLE);

                whatsAppBtn.setOnClickListener(v -> {
                    if(onWhatsAppClicked != null)
                        onWhatsAppClicked.OnWhatsAppClicked(null, promotion, origin);
                });
            }
        }else {
            whatsAppContact.setVisibility(View.INVISIBLE);
        }


    }

    /**
     * Shows or hides the zone specialist bar. When shown with a specialist, the card opens the
     * specialist's microsite, ON specialists get the developer recommendation text, and the
     * contact button opens SendContactActivity for the bound item with the specialist's id and
     * contact model.
     */
    public void showZoneSpecialist(final boolean show, ZoneSpecialist specialist, boolean isON){

        View specialistBar = findViewById(R.id.specialist);
        if(show && specialist!=null) {
            specialistBar.setVisibility(View.VISIBLE);
            specialistBar.setOnClickListener(null);
            TextView name = (TextView) findViewById(R.id.specialist_name);
            CardView card = (CardView) findViewById(R.id.specialist_card);
            ImageView picture = (ImageView) findViewById(R.id.specialist_picture_agency);
            TextView contact = (TextView) findViewById(R.id.specialist_contact);
            TextView recommended = (TextView) findViewById(R.id.specialist_recommended);

            card.setOnClickListener((View v) -> {
                Intent intent = new Intent(v.getContext(), MicrositeActivity.class);
                intent.putExtra(PisosApplication.Companion.getEXTRA_SPECIALIST_NEW(), specialist);
                activity.startActivity(intent);
            });

            name.setText(specialist.getName());

            if(specialist.isON())
                recommended.setText(getResources().getString(R.string.specialist_developer_recommended));

            contact.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // -111 is the fallback code when the search has no province id.
                    String code = "-111";
                    if (PisosApplication.Companion.getSearch() != null && PisosApplication.Companion.getSearch().location.getProvinceId() != null)
                        code = PisosApplication.Companion.getSearch().location.getProvinceId();

                    String provinceName = "";
                    if (PisosApplication.Companion.getStatus() != null && code.equals("-111"))
                        provinceName = PisosApplication.Companion.getStatus().Provinces.get(code);

                    Intent intent = new Intent(v.getContext(), SendContactActivity.class);
                    // The property is used when bound, else the promotion; with neither, the
                    // intent carries only the specialist data.
                    if (property != null) {
                        intent.putExtra("extra_id", property.getId());
                        intent.putExtra("com.veldadex.pisos.extra.PROPERTY", property);
                        intent.putExtra("extra_non_encrypted_id", property.getNonEncryptedId());
                    } else if (promotion != null) {
                        intent.putExtra("extra_id", promotion.id);
                        intent.putExtra("com.veldadex.pisos.extra.PROMOTION", promotion);
                        intent.putExtra("extra_non_encrypted_id", promotion.getNonEncryptedId());
                    }
                    intent.putExtra("com.veldadex.pisos.contactactivityorigin", "parrilla_especialista");
                    intent.putExtra("com.veldadex.pisos.contactact.specialist.id", specialist.getId());
                    intent.putExtra("com.veldadex.pisos.contactact.contactmodel", getContactModel.invoke(specialist));
                    intent.putExtra("com.veldadex.pisos.extra.PROPERTY", property);

                    // Shares request code 77 with the row's contact button.
                    activity.startActivityForResult(intent, 77);

                    PisosApplication.Companion.trackEvent(EVENT_CATEGORY, "boton-contactar", "especialista", 0L);
                }
            });

            // Load failures, such as a null logo making Uri.parse throw, are swallowed and leave
            // the image as it was.
            try {
                GlideApp.with(getContext()).load(Uri.parse(specialist.getLogo())).centerCrop().into(picture);
            } catch (Exception e) {
            }

        } else {
            specialistBar.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the open-house filter bar with a count label and a switch mirroring the search's
     * open-house filter; switch changes go to onOpenHouseListener. The label text is updated even
     * when the bar is hidden.
     */
    public void showOpenHouse(final boolean show, int count){
        View openHouseBar = findViewById(R.id.openHouse);
        Switch onOffOpenHouse = (Switch) findViewById(R.id.onOffOpenHouse);
        FontTextView openHouseLabel = (FontTextView) findViewById(R.id.openHouseLabel);
        openHouseLabel.setText(String.format(getContext().getResources().getString(R.string.only_open_house), count));

        if(show) {
            openHouseBar.setVisibility(View.VISIBLE);
            // Set before the listener below is attached, so on the first call restoring the state
            // does not notify onOpenHouseListener.
            onOffOpenHouse.setChecked(PisosApplication.Companion.getSearch().getOpenHouseFilter());
        } else {
            openHouseBar.setVisibility(View.GONE);
        }

        if(show) {
            openHouseBar.setVisibility(View.VISIBLE);
            openHouseBar.setOnClickListener(null);

            onOffOpenHouse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (onOpenHouseListener != null)
                        onOpenHouseListener.onOpenHouseClicked(b);
                }
            });
        } else {
            openHouseBar.setVisibility(View.GONE);
        }

    }


    /**
     * Sets the call button's label and listener. Owners who show the phone only after contact get
     * the see-phone label and route taps to the contact screen, except in multi-contact mode;
     * other taps log the call with one fresh transaction id shared by FCM tracking and the
     * activity record, then open the dialer directly in multi-contact mode or through the
     * activity's call sheet otherwise.
     */
    private void setCallButton(TextView callBtn, String eventCategory, PisosApplication.originActivity activityOrigin, String source) {
        if (property != null) {
            if (property.getOwner() != null && property.getOwner().getShowPhoneAfterContact() && !mIsFromMultiContact)
                callBtn.setText(getContext().getResources().getString(R.string.ver_telf));
            else
                callBtn.setText(getContext().getResources().getString(R.string.call_action));
        } else if (promotion != null) {
            if (promotion.owner != null && promotion.owner.showPhoneAfterContact && !mIsFromMultiContact)
                callBtn.setText(getContext().getResources().getString(R.string.ver_telf));
            else
                callBtn.setText(getContext().getResources().getString(R.string.call_action));
        }

        callBtn.setOnClickListener(v -> {
            // The origin is read when tapped, so setActivityOrigin after a bind still applies
            // here.
            String origin = setOriginActivityName();
            String transactionId = ContactTransactionId.generate();

            if (property != null) {

                // Same slice of the location id as in setProperty; an id shorter than 45
                // characters throws here, inside the tap.
                String provinceId = property.getLocation().getId().substring(30, 45);

                // FCM tracking gets the origin before the _avz suffix; only the contact screen
                // sees the suffix.
                FCMHelper.fcmContactTracking(getContactModel.invoke(property, null, PisosApplication.Companion.getStatus().Provinces.get(provinceId)), "llamada", origin, transactionId);

                if (property.getSpecialist())
                    origin = origin + "_avz";
                if (property.getOwner() != null
                        && property.getOwner().getShowPhoneAfterContact() && !mIsFromMultiContact) {
                    goToSendContactScreenWithDisplayPhone(v.getContext(), property.getId(), property.getNonEncryptedId(), origin);
                } else {
                    PisosApplication.Companion.getUserService().registrarActividad(property.getId(), "TelefonosInm", "llamada_".concat(source), "", transactionId);
                    PisosApplication.Companion.trackEvent(eventCategory, "boton-llamar", "", 0L);
                    // Nothing is dialled when telephony is disabled, though the call has already
                    // been recorded and tracked.
                    if (PisosApplication.Companion.isTelephonyEnabled()){
                        Uri number = Uri.parse("tel:" + property.getMainPhone());
                        // ACTION_DIAL opens the dialer with the number filled in; the user still
                        // places the call.
                        Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                        if (mIsFromMultiContact){
                            callLauncher.launch(callIntent);
                        } else {
                            activity.launchCallWithSheet(property.getMainPhone(), callIntent, callLauncher);
                        }
                    }

                }
            } else {

                if (promotion != null) {
                    // Promotions never get the _avz suffix and build a fresh contact model for
                    // tracking.
                    FCMHelper.fcmContactTracking(buildContactModel(promotion), "llamada", origin, transactionId);
                    if (promotion.owner != null
                            && promotion.owner.showPhoneAfterContact && !mIsFromMultiContact) {
                        goToSendContactScreenWithDisplayPhone(v.getContext(), promotion.id, promotion.nonEncryptedId, origin);
                    } else {
                        PisosApplication.Companion.getUserService().registrarActividad(promotion.getId(), "TelefonosInm", "llamada_".concat(source), "", transactionId);
                        PisosApplication.Companion.trackEvent(eventCategory, "boton-llamar", "", 0L);
                        if (PisosApplication.Companion.isTelephonyEnabled()){
                            Uri number = Uri.parse("tel:" + promotion.getMainPhone());
                            Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                            if (mIsFromMultiContact){
                                callLauncher.launch(callIntent);
                            } else {
                                activity.launchCallWithSheet(promotion.getMainPhone(), callIntent, callLauncher);
                            }
                        }

                    }
                }
            }
        });
    }

    /**
     * Opens the contact screen in display-phone mode with the bound item, its phone and the
     * current contactModel; the result returns under request code 200. If both property and
     * promotion are set, the promotion's phone is put last and wins for extra_phone.
     */
    private void goToSendContactScreenWithDisplayPhone(Context context, String id, String nonEncryptedId, String origin) {
        Intent intent = new Intent(context, SendContactActivity.class);
        intent.putExtra("extra_id", id);
        intent.putExtra("extra_non_encrypted_id", nonEncryptedId);

        if (property != null) {
            intent.putExtra("com.veldadex.pisos.extra.PROPERTY", property);
            intent.putExtra("extra_phone", property.getMainPhone());
        }

        if (promotion != null) {
            intent.putExtra("com.veldadex.pisos.extra.PROMOTION", promotion);
            intent.putExtra("extra_phone", promotion.getMainPhone());
        }

        intent.putExtra("com.veldadex.pisos.contactact.contactmodel", contactModel);
        intent.putExtra("com.veldadex.pisos.contactactivityorigin", origin);
        intent.putExtra("extra_display_phone", true);

        activity.startActivityForResult(intent, 200);
    }

    /**
     * Shared page listener: updates the current-photo counter on every page change, tracks and
     * logs the first swipe per bind, and hides the media icons, badges and seen or contacted
     * labels.
     */
    private ViewPager.SimpleOnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // position is zero-based, so the third page reads 3/.
            current_photo.setText(Integer.toString(position + 1) + "/");
            PisosApplication.Companion companion = PisosApplication.Companion;
            if (property != null && !photo_slided) {
                companion.trackEvent(EVENT_CATEGORY, "slide_foto", "", 1L);
                // Property swipes log the new-housing non-encrypted id as extra data; promotions
                // log an empty string.
                companion.getUserService().registrarActividad(property.getId(), "FichaInmuebleParrilla", "AppMobile", property.getNewHousing().getNonEncryptedId());
                photo_slided = true;
            } else if (promotion != null && !photo_slided) {
                companion.trackEvent(EVENT_CATEGORY, "slide_foto", "", 1L);
                companion.getUserService().registrarActividad(promotion.getId(), "FichaInmuebleParrilla", "AppMobile", "");
                photo_slided = true;
            }

            // These overlays come back only when the row is bound again.
            videoMedia.setVisibility(View.GONE);
            floorplansMedia.setVisibility(View.GONE);
            virtualTourMedia.setVisibility(View.GONE);
            hideExclusive();
            propertyAlreadySeen.setVisibility(View.GONE);
            contactedDateLayout.setVisibility(GONE);
        }
    };

    public interface OnPropertyyyyClicked {
         void OnPropertyClicked(Property property, int number);
    }

    /**
     * Receives card, gallery and placeholder taps with the position passed to the bind call.
     */
    public interface OnPropertyClicked {
        void OnPropertyClicked(Property property, int number);
    }
    OnPropertyClicked onPropertyClicked;

    public void setOnPropertyClickedListener(OnPropertyClicked listener){
        this.onPropertyClicked = listener;
    }

    /**
     * Called only in multi-contact mode, after the id has been marked contacted.
     */
    public interface OnContactClicked {
        void OnContactClicked(String nonEncryptedId);
    }
    OnContactClicked onContactClicked;

    public void setOnContactClickedListener(OnContactClicked listener){
        this.onContactClicked = listener;
    }

    /**
     * Exactly one of property or promotion is non-null, matching the item the button was set up
     * for.
     */
    public interface OnWhatsAppClicked {
        void OnWhatsAppClicked(Property property, Promotion promotion, String activityOrigin);
    }
    OnWhatsAppClicked onWhatsAppClicked;

    public void setOnWhatsAppClickedListener(OnWhatsAppClicked listener){
        this.onWhatsAppClicked = listener;
    }

    /**
     * Fired only from the built-in property favourite path, when the read after the toggle reports
     * the item as favourite.
     */
    public interface OnFavoriteClicked {
        void OnFavoriteClicked();
    }
    OnFavoriteClicked onFavoriteClicked;

    public void setOnFavoriteClicked(OnFavoriteClicked listener){
        this.onFavoriteClicked = listener;
    }

    /**
     * Receives the new checked state of the open-house switch.
     */
    public interface OpenHouseListener {
        void onOpenHouseClicked(boolean onOff);
    }
    OpenHouseListener onOpenHouseListener;

    public void setOnOpenHouseListener(OpenHouseListener listener){
        this.onOpenHouseListener = listener;
    }

    /**
     * Receives card and gallery taps for a bound promotion, with the bind position.
     */
    public interface OnPromotionClicked {
        void OnPromotionClicked(Promotion promotion, int number);
    }
    OnPromotionClicked onPromotionClicked;

    public void setOnPromotionClickedListener(OnPromotionClicked listener){
        this.onPromotionClicked = listener;
    }

    public interface OnPromotionDomainClicked {
        void OnPromotionClicked(com.veldadex.pisos.domain.Promotion promotion, int number);
    }
    OnPromotionDomainClicked onPromotionDomainClicked;

    public void setOnPromotionDomainClickedListener(OnPromotionDomainClicked listener){
        this.onPromotionDomainClicked = listener;
    }

    public interface OnPromotionFavButtonClicked {
        void OnPromotionFavButtonClicked(com.veldadex.pisos.domain.Promotion promotion);
    }
    OnPromotionFavButtonClicked onPromotionFavButtonClicked;

    public void setOnPromotionFavButtonClickedListener(OnPromotionFavButtonClicked listener){
        this.onPromotionFavButtonClicked = listener;
    }

    /**
     * When set, both methods replace the row's own toggle, tracking and dialogs; the implementer
     * gets the heart view to update it.
     */
    public interface OnFavButtonClicked {
        void onFavButtonClicked(Property property, ImageView favoriteBtn);
        void onPromotionFavButtonClicked(Promotion promotion, ImageView favoriteBtn);
    }
    OnFavButtonClicked onFavButtonClicked;

    public void setOnFavButtonClickedListener(OnFavButtonClicked listener){
        this.onFavButtonClicked = listener;
    }

    /**
     * Always returns true, so only slide_enabled decides whether the gallery is used.
     */
    private boolean showPhotoSlider() {
        return true;
    }

    /**
     * Changes the origin for later taps and re-wires the call button; the price percentage and
     * WhatsApp origin are fixed at bind time, so call this before binding for them to follow.
     */
    public void setActivityOrigin(PisosApplication.originActivity originActivity){
        this.originActivity = originActivity;
        setCallButton(callContact, EVENT_CATEGORY, originActivity, "Parrilla");
    }
}
