/*
 * Renders one saved-favourite property as a card row and wires its contact, favourite, note and
 * gallery actions. The constructor inflates the layout, caches the child views and sets up a first
 * call handler. setFavorite then binds one Favorite: it builds the call launcher and the
 * ContactModel, fills the text fields, and installs the click handlers. Those handlers read the
 * shared fields favorite, contactModel and callLauncher when they run, not when they are
 * installed. The host may register callbacks for card, contact and favourite clicks. Without them
 * the row launches activities itself through the hosting PisosBaseActivity, using request codes
 * 77, 200 and 500.
 */
package com.veldadex.pisos.ui.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.veldadex.pisos.GlideApp;
import com.veldadex.pisos.R;
import com.veldadex.pisos.domain.contact.ContactModel;
import com.veldadex.pisos.domain.tracking.ContactTransactionId;
import com.veldadex.pisos.domain.tracking.ScreenTracker;
import com.veldadex.pisos.ui.PisosApplication;
import com.veldadex.pisos.ui.UninterceptableViewPagerItemClick;
import com.veldadex.pisos.ui.activity.PisosBaseActivity;
import com.veldadex.pisos.ui.activity.PostFavoriteAlertActivity;
import com.veldadex.pisos.ui.adapter.GalleryPagerAdapter;
import com.veldadex.pisos.ui.contact.SendContactActivity;
import com.veldadex.pisos.ui.helpers.ContactHelper;
import com.veldadex.pisos.ui.helpers.FCMHelper;
import com.veldadex.pisos.ui.helpers.NoteHelper;
import com.veldadex.pisos.ui.helpers.PhoneHelper;
import com.veldadex.pisos.ui.helpers.PreferenceHelper;
import com.veldadex.pisos.ui.model.Owner;
import com.veldadex.pisos.ui.sendContactWhatsapp.SendContactWhatsAppActivity;
import com.veldadex.pisos.ui.v5.favorites.Favorite;
import com.veldadex.pisos.ui.view.font.FontEditText;
import com.veldadex.pisos.ui.view.font.FontTextView;
import com.veldadex.pisos.utils.ImagesVideoWrapper;
import com.veldadex.pisos.utils.Utils;
import com.veldadex.pisos.utils.ViewUtils;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.koin.java.KoinJavaComponent;

/**
 * Needs a PisosBaseActivity context. Several handlers and setFavorite call methods on that
 * activity directly.
 */
public class FavoriteRowView extends LinearLayout {

    private final static String TAG = PropertyRowView.class.getSimpleName();
    private final static String EVENT_CATEGORY = "parrilla";
    private View videoMedia;
    private View virtualTourMedia;
    private View floorplanMedia;
    private View photo_counter;
    private TextView total_photos;
    private TextView current_photo;
    private LinearLayout noPhoto;
    private UninterceptableViewPagerItemClick view_pager;
    private ImageView btn_favorite;
    private ImageView picture_agency;
    private ImageView icoNote;
    private TextView price;
    private TextView price_down;
    private TextView price_percent;
    private TextView new_development;
    private TextView title;
    private TextView rooms;
    private TextView bathrooms;
    private TextView surface;
    private TextView callContact;
    private TextView sendEmailContact;
    private TextView floor;
    private CardView card;
    private LinearLayout basicFeatures;
    private FontTextView contactedDate;
    private FrameLayout contactedDateLayout;
    private FrameLayout news;
    private LinearLayout actionButtonsContainer;
    private FontEditText noteText;
    private FontTextView noteSave;
    private FontTextView noteDelete;
    private ConstraintLayout noteActions;
    private LinearLayout note;
    private TextView whatsAppContact;
    private TextView location;
    private ScreenTracker tracker = KoinJavaComponent.get(ScreenTracker.class);
    private Favorite favorite;
    private TextView exclusive_text;
    private View layer_specialist;
    /**
     * Debounce flag for the favourite heart. It is false for CLICK_DEBOUNCE_DELAY ms after a tap,
     * and taps during that window are ignored.
     */
    private boolean isClickEnabled = true;
    /**
     * Created on the thread that builds the view. The delayed re-enable of isClickEnabled
     * therefore runs back on that thread's looper.
     */
    private Handler handler = new Handler();
    private boolean slide_enabled = true;
    private FontTextView features;
    /**
     * Starts as UNDEFINED and is replaced by the constructor argument or by setActivityOrigin.
     * setFavoriteInfo reads it to decide whether the price-percentage badge may show.
     */
    private PisosApplication.originActivity originActivity = PisosApplication.originActivity.UNDEFINED;
    private FontTextView open_house_text;
    /**
     * Ensures the slide analytics in onPageSelected fire once per bound favourite; setFavorite
     * resets it to false.
     */
    private boolean photo_slided = false;

    private boolean mIsFromMultiContact = false;
    private static NumberFormat numberFormatter = NumberFormat.getNumberInstance(new Locale("es", "ES"));
    /**
     * Sent as the referer with every contact intent and tracking call from this row. setFavorite
     * appends "_recall" to it for the call launcher.
     */
    private String origin = "parrilla_favoritos";
    /**
     * Obtained from the activity in setFavorite and passed to launchCallWithSheet when the call
     * button dials.
     */
    private ActivityResultLauncher<Intent> callLauncher;

    /**
     * Holds an empty model until setFavorite replaces it with buildContactModel(). Click handlers
     * read the field at click time, so they see the model of the favourite bound at that moment.
     */
    ContactModel contactModel = new ContactModel();
    private static final long CLICK_DEBOUNCE_DELAY = 1000; // 1 second

    /**
     * init runs before activity is assigned. Nothing in init may call activity synchronously; only
     * the lambdas it installs use it later.
     */
    public FavoriteRowView(Context context, PisosApplication.originActivity origin) {
        super(context);
        this.originActivity = origin;
        init(context);
        try {
            // If the context is not a PisosBaseActivity, the ClassCastException is swallowed and
            // activity stays null.
            activity = (PisosBaseActivity) context;
        } catch (Exception ex) {
        }
    }

    private PisosBaseActivity activity;

    OnContactClicked onContactClicked;

    /**
     * Lets the host take over the contact button. When set, the row's own SendContactActivity flow
     * and multi-contact handling are skipped.
     */
    public interface OnContactClicked {
        void OnContactClicked(String nonEncryptedAdId, Favorite favorite,ContactModel contactModel);
    }

    public void setOnContactClickedListener(OnContactClicked listener) {
        this.onContactClicked = listener;
    }

    OnFavoriteClicked onFavoriteClicked;

    /**
     * Receives both card taps and gallery item taps, together with the itemCount passed to
     * setFavorite.
     */
    public interface OnFavoriteClicked {
        void OnFavoriteClicked(Favorite favorite, int itemCount);
    }

    public void setOnFavoriteClickedListener(OnFavoriteClicked listener) {
        this.onFavoriteClicked = listener;
    }

    OnFavButtonClicked onFavButtonClicked;

    /**
     * When set, it replaces the built-in favourite toggle entirely. The heart icon is then not
     * updated by this view after the tap.
     */
    public interface OnFavButtonClicked {
        void OnFavButtonClicked(Favorite favorite, View view);
    }

    public void setOnFavButtonClickedListener(OnFavButtonClicked listener) {
        this.onFavButtonClicked = listener;
    }

    /**
     * Inflates property_row with this view as the attached parent, so the found views are children
     * of this LinearLayout.
     */
    private void init(Context context) {

        this.setOrientation(VERTICAL);

        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.property_row, this, true);

        card = view.findViewById(R.id.card);
        view_pager = view.findViewById(R.id.view_pager);
        noPhoto = view.findViewById(R.id.noPhoto);
        picture_agency = view.findViewById(R.id.picture_agency);
        current_photo = view.findViewById(R.id.current_photo);
        total_photos = view.findViewById(R.id.total_photos);
        photo_counter = view.findViewById(R.id.photo_counter);
        videoMedia = view.findViewById(R.id.videoMedia);
        virtualTourMedia = view.findViewById(R.id.virtualTourMedia);
        floorplanMedia = view.findViewById(R.id.floorPlanMedia);
        price_percent = findViewById(R.id.max_price_percent);
        price = view.findViewById(R.id.price);
        price_down = view.findViewById(R.id.price_down);
        new_development = view.findViewById(R.id.new_development);
        title = view.findViewById(R.id.title);
        location = view.findViewById(R.id.location);
        surface = view.findViewById(R.id.surface);
        rooms = view.findViewById(R.id.rooms);
        bathrooms = view.findViewById(R.id.bathrooms);
        floor = view.findViewById(R.id.floor);
        basicFeatures = view.findViewById(R.id.basic_characteristics);
        features = view.findViewById(R.id.features);
        callContact = view.findViewById(R.id.call);
        sendEmailContact = view.findViewById(R.id.send_email);
        whatsAppContact = view.findViewById(R.id.whatsapp);
        actionButtonsContainer = view.findViewById(R.id.action_buttons_container);

        btn_favorite = view.findViewById(R.id.btn_favourite_heart);
        layer_specialist = view.findViewById(R.id.layer_specialist);
        exclusive_text = view.findViewById(R.id.exclusive_text);
        open_house_text = view.findViewById(R.id.open_house_text);
        note = view.findViewById(R.id.note);
        noteText = view.findViewById(R.id.note_text);
        icoNote = view.findViewById(R.id.ico_note);
        noteSave = view.findViewById(R.id.note_save);
        noteDelete = view.findViewById(R.id.note_delete);
        noteActions = view.findViewById(R.id.note_actions);
        contactedDate = view.findViewById(R.id.contactedDate);
        contactedDateLayout = view.findViewById(R.id.contactedDateLayout);
        news = view.findViewById(R.id.news);
        // Registered once here; the listener reads whatever favorite is bound at the time a page
        // is selected.
        view_pager.addOnPageChangeListener(listener);

        if (favorite != null) {
            if (Utils.isEmpty(favorite.getMainPhone())) {
                callContact.setVisibility(GONE);
            } else if (!favorite.getShowPhone()) {
                callContact.setVisibility(GONE);
            }
        }

        // Installs the call handler early so the button works before any binding. setFavorite
        // re-runs this through displayCallButton to refresh the label.
        setCallButton(callContact, EVENT_CATEGORY, originActivity, "Parrilla");
    }


    /**
     * Keeps the "n/" counter in step with the pager, which is zero-based. Selecting page index 2
     * shows "3/" next to total_photos.
     */
    private ViewPager.SimpleOnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            current_photo.setText(Integer.toString(position + 1) + "/");
            // Tracking and the activity log are sent only on the first slide after each
            // setFavorite, because photo_slided stays true until the next bind.
            if (favorite != null && !photo_slided) {
                PisosApplication.Companion.trackEvent(EVENT_CATEGORY, "slide_foto", "", 1);
                PisosApplication.Companion.getUserService().registrarActividad(favorite.adId, "FichaInmuebleParrilla", "AppMobile", favorite.newHousing.nonEncryptedId);
                photo_slided = true;
            }

            // Once the user swipes, the video, virtual-tour and floor-plan badges are hidden for
            // the rest of this bind.
            videoMedia.setVisibility(GONE);
            floorplanMedia.setVisibility(GONE);
            virtualTourMedia.setVisibility(GONE);
        }
    };

    /**
     * Returns true, so in setFavorite the gallery branch is decided by slide_enabled alone.
     */
    private boolean showPhotoSlider() {
        return true;
    }

    /**
     * Also re-installs the call handler, so a changed origin takes effect without rebinding the
     * favourite.
     */
    public void setActivityOrigin(PisosApplication.originActivity origin) {
        this.originActivity = origin;
        setCallButton(callContact, EVENT_CATEGORY, origin, "Parrilla");
    }

    /**
     * The activityOrigin parameter is not read. The label and click behaviour depend on
     * favorite.owner.showPhoneAfterContact and mIsFromMultiContact.
     */
    private void setCallButton(TextView call, String category, PisosApplication.originActivity activityOrigin, String galleryOrigin) {
        if (favorite != null) {
            // Owners who reveal the phone only after contact get the "see phone" label; the tap
            // then opens the contact form instead of dialling.
            if (favorite.owner != null && favorite.owner.showPhoneAfterContact && !mIsFromMultiContact) {
                call.setText(getContext().getResources().getString(R.string.ver_telf));
            } else {
                call.setText(getContext().getResources().getString(R.string.call_action));
            }
        }
        call.setOnClickListener(v -> {
            String referer = origin;
            // A fresh transaction id per tap ties together the FCM contact event and the
            // registered call activity from the same click.
            String transactionId = ContactTransactionId.generate();
            FCMHelper.fcmContactTracking(contactModel, "llamada", referer, transactionId);
            if (favorite != null){
                // Must match the label condition above, so a "see phone" button leads to the form
                // with extra_display_phone set.
                if (favorite.owner != null && favorite.owner.showPhoneAfterContact && !mIsFromMultiContact) {
                    goToSendContactScreenWithDisplayPhone(v.getContext(), favorite.adId, favorite.nonEncryptedAdId, referer);
                }else{
                    PisosApplication.Companion.getUserService().registrarActividad(favorite.adId, "TelefonosInm", "llamada_" + galleryOrigin, "", transactionId);
                    PisosApplication.Companion.trackEvent(category, "boton-llamar", "", 0);
                    // Dialling is skipped on devices without telephony, although the call activity
                    // and event are still recorded above.
                    if(PisosApplication.Companion.isTelephonyEnabled()){
                        Uri number = Uri.parse("tel:" + favorite.getMainPhone());
                        Intent intent = new Intent(Intent.ACTION_DIAL, number);
                        // Uses ACTION_DIAL with a tel: URI, which opens the dialler pre-filled
                        // rather than placing the call. The activity shows it through its sheet
                        // using callLauncher.
                        activity.launchCallWithSheet(favorite.getMainPhone(),intent,callLauncher);
                    }
                }

            }

        });
    }

    /**
     * In multi-contact mode an ad already marked in ContactHelper shows the "contacted" label with
     * a check icon and loses its click handler. Otherwise it shows the plain contact label and
     * handler.
     */
    protected void setContactButton(TextView contact, String id, String nonEncryptedAdId, String category, PisosApplication.originActivity activityOrigin, Boolean isNewDevelopment) {
        if (mIsFromMultiContact && ContactHelper.alreadyContacted(nonEncryptedAdId)) {
            contact.setText(R.string.contactado);
            contact.setOnClickListener(null);
            contact.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_check, 0);
        } else {
            contact.setText(getResources().getString(R.string.contact));
            contact.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            contact.setOnClickListener(v -> {

                // A host listener wins over both the multi-contact marking and the
                // SendContactActivity launch below.
                if(onContactClicked != null){
                    onContactClicked.OnContactClicked(nonEncryptedAdId,favorite,contactModel);
                    return;
                }

                String referer;

                // In multi-contact mode a tap only marks the ad as contacted. It then redraws
                // sendEmailContact through this same method, which now takes the already-contacted
                // branch.
                if (mIsFromMultiContact) {
                    ContactHelper.setContacted(nonEncryptedAdId, true);
                    // Redraws sendEmailContact, not necessarily the contact view passed in;
                    // setFavorite passes that same view.
                    setContactButton(sendEmailContact, id, nonEncryptedAdId, EVENT_CATEGORY, activityOrigin, isNewDevelopment);
                    return;
                }

                referer = origin;

                // The favourite extra is added only when bound. The contact model and referer are
                // always sent so the form can prefill and attribute the contact.
                Intent intent = new Intent(v.getContext(), SendContactActivity.class);
                intent.putExtra("extra_id", id);
                intent.putExtra("extra_non_encrypted_id", nonEncryptedAdId);
                if (favorite != null) {
                    intent.putExtra("com.veldadex.pisos.extra.FAVORITE", favorite);
                }
                intent.putExtra("com.veldadex.pisos.contactact.contactmodel",contactModel);
                intent.putExtra("com.veldadex.pisos.contactactivityorigin", referer);
                intent.putExtra("arg_from_multicontact", mIsFromMultiContact);
                // Request code 77 is how the activity tells a contact-form result from the
                // display-phone flow (200) and the post-favourite alert (500).
                activity.startActivityForResult(intent, 77);
                PisosApplication.Companion.trackEvent(category, "boton-contactar", "", 0);

            });

        }
    }

    /**
     * Opens the same contact form as the contact button, but with extra_display_phone true and the
     * main phone attached, so the phone is revealed after contact.
     */
    private void goToSendContactScreenWithDisplayPhone(Context context, String adId, String nonEncryptedAdId, String origin) {
        Intent intent = new Intent(context, SendContactActivity.class);
        intent.putExtra("extra_id", adId);
        intent.putExtra("extra_non_encrypted_id", nonEncryptedAdId);
        if (favorite != null) {
            intent.putExtra("com.veldadex.pisos.extra.FAVORITE", favorite);
            intent.putExtra("extra_phone", favorite.getMainPhone());
        }
        intent.putExtra("com.veldadex.pisos.contactact.contactmodel",contactModel);
        intent.putExtra("com.veldadex.pisos.contactactivityorigin", origin);
        intent.putExtra("extra_display_phone", true);
        activity.startActivityForResult(intent, 200);
    }

    /**
     * Binding entry point; activity must be non-null here. favorite.openHouse and
     * favorite.getImages() are dereferenced without null checks.
     */
    public void setFavorite(final Favorite favorite, int itemCount) {
        this.favorite = favorite;
        // buildContactModel runs here and again below. The launcher gets its own model instance
        // with origin plus "_recall" as its referer.
        callLauncher = activity.getCallResultLauncher(favorite.id, favorite.nonEncryptedAdId, buildContactModel(), origin + "_recall", false);
        // Resets slide tracking so the first swipe on a newly bound favourite is reported again.
        this.photo_slided = false;
        setFavoriteInfo(favorite);
        setFavouriteIcon();

        // Must come before setContactButton and the call setup below. Their handlers send this
        // field in intents and tracking.
        contactModel = buildContactModel();

        setNote();
        setWhatsAppButton(whatsAppContact);
        setContactButton(sendEmailContact, favorite.adId, favorite.nonEncryptedAdId, EVENT_CATEGORY, originActivity, favorite.isNewDevelopment);
        // Recomputes call-button visibility from this favourite, since the check in init runs
        // before any favourite is bound.
        displayCallButton(favorite.getMainPhone(), favorite.getShowPhone());

        layer_specialist.setVisibility(GONE);

        if (Utils.isNotEmpty(favorite.openHouse.productTitle)) {
            exclusive_text.setPadding(20, 10, 20, 10);
        }else{
            open_house_text.setVisibility(GONE);
        }

        // Shows the news badge when the favourite's id is in the application's favourite-news
        // collection.
        if (PisosApplication.Companion.getFavoriteNews().contains(favorite.id)) {
            news.setVisibility(VISIBLE);
        } else {
            news.setVisibility(GONE);
        }

        exclusive_text.setVisibility(GONE);

        // Card and gallery taps both report the favourite and itemCount. With no listener set they
        // do nothing.
        card.setOnClickListener(v -> {

            if(onFavoriteClicked != null)
                onFavoriteClicked.OnFavoriteClicked(favorite,itemCount);
        });

        view_pager.setOnItemClickListener(() -> {
            if(onFavoriteClicked != null)
                onFavoriteClicked.OnFavoriteClicked(favorite,itemCount);
        });

        // Wraps images, tours, floor plans and videos so the pager and the counters share one
        // media list.
        ImagesVideoWrapper wrapper = new ImagesVideoWrapper(favorite.getImages(), favorite.getVirtualTours(), favorite.getFloorPlans(), favorite.getVideos(), "");

        // With no images, the counter and pager are hidden and the placeholder shows, whatever
        // other media exist.
        if (favorite.getImages().size() > 0) {
            if (showPhotoSlider() && slide_enabled) {
                view_pager.setVisibility(VISIBLE);
                view_pager.setAdapter(new GalleryPagerAdapter(wrapper, false));
                ViewGroup.LayoutParams pagerParams = view_pager.getLayoutParams();
                // The pager height is fixed at 210 dp, converted to pixels for this screen's
                // density.
                pagerParams.height = ViewUtils.dpToPx(getContext(), 210);
                view_pager.setLayoutParams(pagerParams);
                current_photo.setText("1/");
                current_photo.setVisibility(VISIBLE);
                noPhoto.setVisibility(GONE);
            } else {
                current_photo.setVisibility(GONE);
                view_pager.setVisibility(GONE);
                noPhoto.setVisibility(VISIBLE);
            }
            photo_counter.setVisibility(VISIBLE);
            // A contact image inside the wrapper is not counted as a photo. For example, 11 items
            // including a contact image show a total of 10.
            if (!wrapper.getContactImage().equals("")) {
                total_photos.setText(Integer.toString(wrapper.count() - 1));
            } else {
                total_photos.setText(Integer.toString(wrapper.count()));
            }
            total_photos.setVisibility(VISIBLE);
            // Each media badge depends on its own list being non-null and non-empty. A swipe in
            // onPageSelected hides all three again.
            if (wrapper.getVideos() != null && wrapper.getVideos().size() > 0) {
                videoMedia.setVisibility(VISIBLE);
            } else {
                videoMedia.setVisibility(GONE);
            }
            if (wrapper.getVirtualTours() != null && wrapper.getVirtualTours().size() > 0) {
                virtualTourMedia.setVisibility(VISIBLE);
            } else {
                virtualTourMedia.setVisibility(GONE);
            }
            if (wrapper.getFloorPlans() != null && wrapper.getFloorPlans().size() > 0) {
                floorplanMedia.setVisibility(VISIBLE);
            } else {
                floorplanMedia.setVisibility(GONE);
            }
        } else {
            photo_counter.setVisibility(GONE);
            total_photos.setVisibility(GONE);
            view_pager.setVisibility(GONE);
            noPhoto.setVisibility(VISIBLE);
        }

    }

    /**
     * Fills the text and badge fields for one property. Each optional field is made GONE when its
     * data is missing, so a reused row keeps no values from the previous favourite.
     */
    private void setFavoriteInfo(Favorite property) {

        features.setVisibility(GONE);

        try {
            // Floor is shown only for new developments with a floor name whose type id is not one
            // of the two excluded ones. Any exception here, such as a null type id, hides it.
            if (property.isNewDevelopment && property.getFloorName() != null && !property.getTypeId().equals("F005S005T028") && !property.getTypeId().equals("F008S082T024")) {
                if (this.floor != null) {
                    this.floor.setText(property.getFormattedFloorName());
                }
                if (this.floor != null) {
                    this.floor.setVisibility(VISIBLE);
                }
            } else {
                if (this.floor != null) {
                    this.floor.setVisibility(GONE);
                }
            }
        } catch (Exception ex) {
            if (this.floor != null) {
                this.floor.setVisibility(GONE);
            }
        }

        if (this.title != null)
            this.title.setText(property.title);

        if (property.isNewDevelopment) {
            new_development.setVisibility(VISIBLE);
        } else {
            new_development.setVisibility(GONE);
        }
        // The two separate checks together make the location visible exactly when the text is
        // non-empty.
        if (this.location != null) {

            this.location.setText(property.getLocation());
            if (Utils.isEmpty(property.getLocation())) {
                this.location.setVisibility(GONE);
            }
            if (!Utils.isEmpty(property.getLocation())) {
                this.location.setVisibility(VISIBLE);
            }
        }

        try {
            // A price_max that does not parse as an int throws NumberFormatException; the catch
            // below then hides the badge.
            int searchPrice = Integer.parseInt(PisosApplication.Companion.getSearch().price_max);

            // The badge is suppressed for alert, related, no-results, favourites and microsite
            // origins, and when the search has no positive maximum price.
            if (searchPrice > 0 && !originActivity.equals(PisosApplication.originActivity.ALERT) && !originActivity.equals(PisosApplication.originActivity.RELATED_PROPERTIES) && !originActivity.equals(PisosApplication.originActivity.NO_RESULTS) && !originActivity.equals(PisosApplication.originActivity.FAVOURITES) && !originActivity.equals(PisosApplication.originActivity.MICROSITE)) {
                // Search maximum as a percentage of this price. With max 200000 and price 250000
                // this gives 80, so the difference is 20 and the badge shows 20.
                float percentageVariation = searchPrice * 100.0F / property.getPrice().value;
                // A property at or below the search maximum gives zero or less and hides the
                // badge. A zero price yields float Infinity, which casts to Integer.MAX_VALUE and
                // also hides it.
                int percentageDifference = 100 - (int) percentageVariation;
                if (percentageDifference > 0) {
                    price_percent.setText(String.format(getResources().getString(R.string.price_percentage), percentageDifference));
                    price_percent.setVisibility(View.VISIBLE);
                } else {
                    price_percent.setVisibility(GONE);
                }
            } else {
                price_percent.setVisibility(GONE);
            }
        } catch (Exception ex) {
            price_percent.setVisibility(GONE);
            Log.d(TAG, "Unnable to parse price percentage");
        }

        // New developments show "from" plus the price literal when valueFrom is positive,
        // otherwise the no-price text, and never a price drop.
        if (property.isNewDevelopment) {
            if (property.getPrice().valueFrom > 0) {
                price.setText(String.format("%s %s", getResources().getString(R.string.from), property.getPriceLiteral()));
            } else {
                price.setText(getResources().getString(R.string.no_price));
            }
            price_down.setVisibility(GONE);
        } else {
            // A previous price of -1 means no drop to show. With a positive percentage the row
            // template gets the variation and percentage, and a closing "%)" is appended.
            if (property.getPreviousPrice() != -1) {
                if (property.getPricePercentage() != null && property.getPricePercentage().intValue() > 0) {
                    price_down.setText(String.format(getResources().getString(R.string.price_down_row_template), property.getPriceVariation(), property.getPricePercentage().toString()) + "%)");
                } else {
                    price_down.setText(String.format(getResources().getString(R.string.price_down_template), property.getPriceVariation()));
                }
                price_down.setVisibility(View.VISIBLE);
            } else {
                price_down.setVisibility(View.GONE);
            }

            // Resale prices get their suffix appended after the literal.
            price.setText(property.getPriceLiteral() + property.getPriceSuffix());
        }

        // New developments show a "from" surface only when surfaceFrom is positive. Other listings
        // hide the field when the surface string is null or "0".
        if (property.isNewDevelopment) {
            if (property.surfaceFrom > 0) {
                this.surface.setText(String.format("%s %s %s", getResources().getString(R.string.from), property.surfaceFrom, getResources().getString(R.string.surface_sufix)));
                this.surface.setVisibility(VISIBLE);
            } else {
                this.surface.setVisibility(GONE);
            }
        } else {
            String surface = property.getSurface();
            if (surface != null && !surface.equals("0")) {
                this.surface.setText(surface + " " + getResources().getString(R.string.surface_sufix));
                this.surface.setVisibility(VISIBLE);
            } else {
                this.surface.setVisibility(GONE);
            }
        }

        // Rooms show only when positive and when the current search placeKind contains "F002";
        // otherwise the text is cleared as well as hidden.
        if (property.getRooms() != null && property.getRoomsInt() > 0 && PisosApplication.Companion.getSearch().placeKind.contains("F002")) {
            if (property.isNewDevelopment) {
                rooms.setText(String.format("%s %s %s", getResources().getString(R.string.from), property.getRoomsInt(), getResources().getQuantityString(R.plurals.room_abbreviation, property.getRoomsInt())));
                rooms.setVisibility(VISIBLE);
            } else {
                rooms.setText(String.format("%s %s", property.getRoomsInt(), getResources().getQuantityString(R.plurals.room_abbreviation, property.getRoomsInt(), property.getRoomsInt())));
                rooms.setVisibility(VISIBLE);
            }
        } else {
            rooms.setVisibility(GONE);
            rooms.setText("");
        }

        if (this.bathrooms != null) {
            // Same rule as rooms. Here the new-development form omits the separate leading number
            // and relies on the plural string's own argument.
            if (property.getBathsInt() > 0 && PisosApplication.Companion.getSearch().placeKind.contains("F002")) {
                if (property.isNewDevelopment) {
                    bathrooms.setText(getResources().getQuantityString(R.plurals.bathrooms, property.getBathsInt(), property.getBathsInt()));
                    bathrooms.setVisibility(VISIBLE);
                } else {
                    bathrooms.setText(String.format("%s %s", property.getBathsInt(), getResources().getQuantityString(R.plurals.bathrooms, property.getBathsInt(), property.getBathsInt())));
                    bathrooms.setVisibility(VISIBLE);
                }
            } else {
                bathrooms.setText("");
                bathrooms.setVisibility(GONE);
            }
        } else {
            bathrooms.setVisibility(GONE);
        }

        // The agency logo is loaded with Glide only when the owner has a logo and is a specialist
        // or the property allows its logo.
        if (property.owner != null && property.owner.logo != null && (property.owner.isSpecialist || property.showLogo())) {
            picture_agency.setVisibility(VISIBLE);
            GlideApp.with(this.getContext()).load(Uri.parse(property.owner.logo)).centerCrop().into(picture_agency);
        } else {
            picture_agency.setVisibility(GONE);
        }

        // A contacted date is turned into relative text by getDate; with no date the whole block
        // is hidden.
        if (property.contactedDate != null) {
            contactedDateLayout.setVisibility(VISIBLE);
            contactedDate.setText(getDate(property.contactedDate));
        } else {
            contactedDateLayout.setVisibility(GONE);
        }
    }


    /**
     * Sets the heart from the user service's current favourite state and installs the debounced
     * tap handler.
     */
    private void setFavouriteIcon() {


        if (PisosApplication.Companion.getUserService().isFavourite(favorite.adId)) {
            btn_favorite.setImageResource(R.drawable.ico_favorite_active_row);
        } else {
            btn_favorite.setImageResource(R.drawable.ico_favorite_inactive_row);
        }
        btn_favorite.setOnClickListener(v -> {

            // The first tap disables further taps and the delayed post re-enables them. A second
            // tap within 1000 ms is dropped.
            if (isClickEnabled) {
                isClickEnabled = false;
                handleFavoriteClick(v);
                handler.postDelayed(() -> isClickEnabled = true, CLICK_DEBOUNCE_DELAY);
            }



        });
    }

    /**
     * After toggling, the icon is set from the service's state rather than by flipping locally, so
     * it matches whatever toggleFavorite stored.
     */
    private  void handleFavoriteClick(View v){
        if(onFavButtonClicked != null){
            onFavButtonClicked.OnFavButtonClicked(favorite,v);
            return;
        }
        PisosApplication.Companion.trackEvent(EVENT_CATEGORY, "utilidades", "favorito", 0);
        // The new-development flag is passed with the toggle so the service can record the right
        // kind of listing.
        PisosApplication.Companion.getUserService().toggleFavorite(favorite.adId, favorite.isNewDevelopment);
        if (PisosApplication.Companion.getUserService().isFavourite(favorite.adId)) {
            btn_favorite.setImageResource(R.drawable.ico_favorite_active_row);
            PisosApplication.Companion.getUserService().registrarActividad(favorite.nonEncryptedAdId, "Favorito", "AppMobile", "");
            // Only newly added favourites are logged. They then get either the post-favourite
            // alert (request code 500) or the rate-app check, never both.
            if (PostFavoriteAlertActivity.showModal()) {
                Intent intent = new Intent(getContext(), PostFavoriteAlertActivity.class);
                intent.putExtra("ORIGIN", EVENT_CATEGORY);
                activity.startActivityForResult(intent, 500);
            } else {
                PisosApplication.Companion.showRateAppIfShould(activity);
            }
        } else {
            btn_favorite.setImageResource(R.drawable.ico_favorite_inactive_row);
        }


    }
    /**
     * Focus only reveals the save action. Hiding it is done by the text watcher, save and delete.
     */
    private OnFocusChangeListener mOnFocusChangeListener = (view, hasFocus) -> {
        if (hasFocus) {
            noteSave.setVisibility(VISIBLE);
        }
    };

    /**
     * Also turns off focusability, so the field cannot take focus or show the keyboard again until
     * the touch listener below turns it back on.
     */
    private void clearNoteFocus() {
        noteText.clearFocus();
        noteText.setCursorVisible(false);
        noteText.setFocusable(false);
        noteText.setFocusableInTouchMode(false);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(noteText.getWindowToken(), 0);
    }

    /**
     * The note comes from favorite.note first, then from the note stored in preferences for the ad
     * id. With neither, the field is emptied and all note actions are hidden.
     */
    private void setNote() {
        this.note.setVisibility(VISIBLE);
        if (!Utils.isEmpty(favorite.note)) {
            noteText.setText(favorite.note);
            noteText.setVisibility(VISIBLE);
            icoNote.setVisibility(GONE);
            noteActions.setVisibility(VISIBLE);
            noteSave.setVisibility(GONE);
            noteDelete.setVisibility(VISIBLE);
        } else if (!Utils.isEmpty(PreferenceHelper.getNoteForProperty(favorite.adId))) {
            noteText.setText(PreferenceHelper.getNoteForProperty(favorite.adId));
            noteText.setVisibility(VISIBLE);
            icoNote.setVisibility(GONE);
            noteActions.setVisibility(VISIBLE);
            noteSave.setVisibility(GONE);
            noteDelete.setVisibility(VISIBLE);
        } else {
            // Setting null also fires any text watcher already attached, before the visibility
            // calls after it.
            noteText.setText(null);
            noteActions.setVisibility(GONE);
            noteSave.setVisibility(GONE);
            noteDelete.setVisibility(GONE);
        }

        // Any edit shows save and delete. Emptying the text brings back the note icon and hides
        // delete, since there is then nothing to remove.
        noteText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                icoNote.setVisibility(GONE);
                noteActions.setVisibility(VISIBLE);
                noteSave.setVisibility(VISIBLE);
                noteDelete.setVisibility(VISIBLE);
                if (Utils.isEmpty(s.toString())) {
                    icoNote.setVisibility(VISIBLE);
                    noteDelete.setVisibility(GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        noteText.setOnFocusChangeListener(mOnFocusChangeListener);

        // Saves through NoteHelper with the ad id and new-development flag, then hides save and
        // drops focus and the keyboard.
        noteSave.setOnClickListener(v -> {
            String note = noteText.getText().toString();
            NoteHelper.save(note, favorite.adId, favorite.isNewDevelopment);
            Snackbar.make(findViewById(R.id.note_save), getContext().getString(R.string.saved_note), Snackbar.LENGTH_SHORT).show();
            noteSave.setVisibility(GONE);
            clearNoteFocus();
        });

        // Deleting saves an empty string for the ad rather than a separate removal call, then
        // restores the empty-note state.
        noteDelete.setOnClickListener(v -> {
            noteText.setText(null);
            NoteHelper.save("", favorite.adId, favorite.isNewDevelopment);
            Snackbar.make(findViewById(R.id.note_save), getContext().getString(R.string.deleted_note), Snackbar.LENGTH_SHORT).show();
            icoNote.setVisibility(VISIBLE);
            noteActions.setVisibility(GONE);
            noteSave.setVisibility(GONE);
            clearNoteFocus();
        });

        // Returning false leaves the touch to the EditText's own handling, which can now focus and
        // show the cursor.
        noteText.setOnTouchListener((view, motionEvent) -> {
            noteText.setCursorVisible(true);
            noteText.setFocusable(true);
            noteText.setFocusableInTouchMode(true);
            return false;
        });
    }

    /**
     * With no WhatsApp number the button is INVISIBLE rather than GONE, so it keeps its space in
     * the action row.
     */
    private void setWhatsAppButton(TextView whatsapp) {
        String referer = origin;
        if (favorite != null) {
            if (favorite.getWhatsappNumber() != null && !favorite.getWhatsappNumber().isEmpty()) {
                whatsAppContact.setVisibility(View.VISIBLE);
                // The intent carries the favourite, referer and property URL. The tap is recorded
                // both as an event and as a screen view.
                whatsapp.setOnClickListener(view -> {
                    Intent intent = new Intent(activity, SendContactWhatsAppActivity.class);
                    intent.putExtra("com.veldadex.pisos.extra.FAVORITE", favorite);
                    intent.putExtra(PisosApplication.Companion.getEXTRA_ORIGIN(), referer);
                    intent.putExtra("arg_property_url", favorite.url);
                    activity.startActivity(intent);
                    PisosApplication.Companion.trackEvent(EVENT_CATEGORY, "boton-whatsapp", "", 0);
                    tracker.trackScreenView("FavoriteRowView", "ctawhatsapp", "varios");
                });
            } else {
                whatsAppContact.setVisibility(View.INVISIBLE);
            }
        } else {
            whatsAppContact.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Produces the "contacted" label. Calendar-day today wins, then up to one elapsed whole day
     * counts as yesterday, more than 7 days shows the full date, and anything between shows a day
     * count.
     */
    public String getDate(Date date) {

        Calendar now = Calendar.getInstance();
        Calendar dateCalant = Calendar.getInstance();
        dateCalant.setTime(date);

        long timeStampNow = now.getTimeInMillis();
        long timeStampCalant = dateCalant.getTimeInMillis();

        // Whole elapsed days, truncated. Contacted 30 hours ago gives 1, so it reads "yesterday";
        // 3 days ago gives 3, using favorite_contacted_ago.
        long diffTime = timeStampNow - timeStampCalant;
        long days = TimeUnit.MILLISECONDS.toDays(diffTime);
        Long diffDays = days;

        // isToday compares calendar days in the device time zone. A contact at 23:00 yesterday,
        // seen at 08:00, has 0 elapsed days but is not today, so it reads "yesterday".
        boolean isToday = DateUtils.isToday(date.getTime());

        if (isToday) {
            return String.format("%s %s", getResources().getQuantityString(R.plurals.contacted, 1, 1), getResources().getString(R.string.today).toLowerCase());
        } else if (diffDays <= 1) {
            return String.format("%s %s", getResources().getQuantityString(R.plurals.contacted, 1, 1), getResources().getString(R.string.yesterday));
        } else if (diffDays > 7) {
            // Exactly 7 days still uses the day-count form; 8 or more shows the date as dd/MM/yyyy
            // with a Spanish locale.
            DateFormat df = new SimpleDateFormat("dd/MM/yyyy", new Locale("es"));
            return String.format(getResources().getString(R.string.favorite_contacted_day), df.format(date));
        }

        return String.format(getResources().getString(R.string.favorite_contacted_ago), diffDays);
    }

    /**
     * Hides the call button for an empty phone, a device that cannot make calls, or a listing that
     * hides its phone. Only the visible case re-installs the call handler.
     */
    private void displayCallButton(String phone, boolean setShowPhone) {
        if (Utils.isEmpty(phone)) {
            this.callContact.setVisibility(GONE);
        } else if (!PhoneHelper.canMakeCalls(PisosApplication.Companion.getApp())) {
            this.callContact.setVisibility(GONE);
        } else {
            if (setShowPhone) {
                this.callContact.setVisibility(VISIBLE);
                setCallButton(this.callContact, EVENT_CATEGORY, originActivity, "Parrilla");
            } else {
                this.callContact.setVisibility(GONE);
            }
        }
    }

    /**
     * Builds the contact payload from the bound favourite. Both branches read contactInfo and
     * location, so these must be non-null here.
     */
    private ContactModel buildContactModel() {
        // The owner name may be null. Both ContactModel constructors receive it as is.
        String name;
        if (favorite.owner != null) {
            name = favorite.owner.name;
        } else {
            name = null;
        }
        String logo = null;
        if (favorite.owner != null && favorite.owner.logo != null) {
            logo = favorite.owner.logo;
        } else {
            // A missing owner or logo is not fatal. It is reported to Crashlytics as a non-fatal
            // exception and the logo is left null.
            FirebaseCrashlytics.getInstance().recordException(new Exception("Owner is null in property: " + favorite.adId));
        }

        // New developments send a reduced model with most detail fields empty. Resale listings
        // send type, kind, operation, rooms, price and surface as well.
        if (favorite.isNewDevelopment) {
            return new ContactModel(this.favorite.nonEncryptedAdId, this.favorite.contactInfo.message, true, "", this.favorite.location.id, this.favorite.location.geoAnalyticsId, "", "", "", "", "", "", "", "", "", "", "", true, true, false, false, name, logo, this.favorite.owner != null && this.favorite.owner.isIncotel);
        } else {
            // Takes characters 30 to 44 of the location id as the province key. An id shorter than
            // 45 characters throws StringIndexOutOfBoundsException.
            String idProvince = this.favorite.location.id.substring(30, 45);
            // The price literal is stripped to digits for the model. For example, "1.200 €/mes"
            // becomes "1200" after the euro sign, spaces, dots and the "/mes" suffix are removed.
            return new ContactModel(this.favorite.nonEncryptedAdId, this.favorite.contactInfo.message, this.favorite.isNewHome(), "", this.favorite.location.geoAnalyticsId, this.favorite.getGeoCode(), PisosApplication.Companion.getStatus().Provinces.get(idProvince), this.favorite.getTypeId(), this.favorite.getKindStr(), this.favorite.getOperationSerialized(), Integer.toString(this.favorite.getRoomsInt()), this.favorite.getPriceLiteral().replace("€", "").replace(" ", "").replace(".", "").replace("/día", "").replace("/semana", "").replace("/mes", ""), Long.toString(this.favorite.getSurfaceLong()), this.favorite.getOperation(), this.favorite.getOperationName(), "", "", false, true, true, false, name, logo, this.favorite.owner != null && this.favorite.owner.isIncotel);
        }
    }
}
