/*
 * Shows the listings similar to one the user just contacted and lets the user send the same
 * contact request to each one, or to all at once. The contact details of the first request (name,
 * phone, email, origin, listing id) arrive as Intent extras in onCreate. They are reused for every
 * request that contactProperty builds and sends. Each success adds the listing id to
 * contacted_places, which the adapter rows and checkAllContacted read to show progress. Every way
 * out of the screen (back key, toolbar back, home) returns RESULT_OK with a cancel flag.
 */
package com.veldadex.pisos.ui.contact;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.airbnb.paris.Paris;
import com.veldadex.pisos.R;
import com.veldadex.pisos.data.promotion.Promotion;
import com.veldadex.pisos.data.PisosRetrofitBuilder;
import com.veldadex.pisos.data.property.PropertyExtensionsKt;
import com.veldadex.pisos.domain.config.RemoteConfig;
import com.veldadex.pisos.domain.contact.ContactModel;
import com.veldadex.pisos.domain.properties.Property;
import com.veldadex.pisos.domain.tracking.ScreenTracker;
import com.veldadex.pisos.ui.PisosApplication;
import com.veldadex.pisos.ui.activity.PisosBaseActivity;
import com.veldadex.pisos.ui.detail.DetailActivity;
import com.veldadex.pisos.ui.detail.PromotionDetailActivity;
import com.veldadex.pisos.ui.helpers.ContactHelper;
import com.veldadex.pisos.ui.helpers.FCMHelper;
import com.veldadex.pisos.ui.helpers.UserHelper;
import com.veldadex.pisos.ui.v5.ContactApiService;
import com.veldadex.pisos.ui.v5.MultiContactRequest;
import com.veldadex.pisos.ui.v5.properties.PropertiesApiService;
import com.veldadex.pisos.ui.view.PropertyRowView;
import com.veldadex.pisos.ui.view.font.FontTextView;
import com.veldadex.pisos.utils.Enums;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MultiContactActivity extends PisosBaseActivity  {

    @BindView(R.id.toolbar_title)
    FontTextView title;

    @BindView(R.id.list)
    ListView listView;

    @BindView(R.id.contact_with_all_progress)
    ProgressBar contact_with_all_progress;

    @BindView(R.id.contact_with_all_check)
    ImageView contact_with_all_check;

    @BindView(R.id.contact_with_all_btn)
    LinearLayout contact_with_all_btn;

    /**
     * Either list may be null if the extra was absent; the adapter shows properties first and then
     * promotions, so list position p maps to mPromotions at p minus mProperties.size().
     */
    List<Property> mProperties;
    List<Promotion> mPromotions;

    SimilarPlacesAdapter adapter;
    ProgressDialog dialog;
    EditText body;
    String origin;

    /**
     * Ids of listings whose contact request came back successful; it only grows while the screen
     * lives, and it is used to skip them in ContactAllPressed and to detect when every listing is
     * done.
     */
    private ArrayList<String> contacted_places;
    private ContactApiService contactApiService;

    /**
     * These fields repeat the first contact request so that every request sent from this screen
     * carries the same user data.
     */
    private String originalContactRequestName;
    private String originalContactRequestPhone;
    private String originalContactRequestEmail;
    private String originalContactRequestOrigin;
    private String originalPlaceId;
    /**
     * Timestamp taken once in onCreate, so every request sent from this screen carries the same
     * baseMC_Date.
     */
    private String date;
    private String mDisplayPhone;


    private PropertiesApiService propertiesApiService;

    /**
     * Extra put on the promotion detail Intent so that screen can tell it was opened from here.
     */
    public static final String ARG_FROM_MULTICONTACT = "arg_from_multicontact";

    private ScreenTracker tracker = KoinJavaComponent.get(ScreenTracker.class);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_contact);
        ButterKnife.bind(this);
        tracker.trackScreenView("MultiContactActivity", "/multi-contacto/", "varios");

        contacted_places = new ArrayList<>();
        contactApiService = PisosRetrofitBuilder.getRetrofitApiApps().create(ContactApiService.class);
        propertiesApiService = PisosRetrofitBuilder.getRetrofitApiApps().create(PropertiesApiService.class);

        // Unchecked casts: the caller must put serializable lists of Property and Promotion under
        // these keys.
        mProperties = (List<Property>) (getIntent().getSerializableExtra("similar_properties"));
        mPromotions  = (List<Promotion>) getIntent().getSerializableExtra("similar_promotions");
        // The "contact with all" button is shown only when this count is 2 or more; a missing
        // extra reads as 0 and hides it.
        int mSimilarNumber = getIntent().getIntExtra("similar_number", 0);

        originalContactRequestName = getIntent().getStringExtra("original_contact_request_name");
        originalContactRequestPhone = getIntent().getStringExtra("original_contact_request_phone");
        originalContactRequestEmail = getIntent().getStringExtra("original_contact_request_email");
        originalContactRequestOrigin = getIntent().getStringExtra("original_contact_request_origin");
        originalPlaceId = getIntent().getStringExtra("original_place");
        mDisplayPhone = getIntent().getStringExtra("extra_display_phone");

        // Formats the moment the screen opened as a 14-digit year-to-second string with no
        // separators.
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Date CurrentDate = new Date();
        System.out.println(dateFormat.format(CurrentDate));
        date = dateFormat.format(CurrentDate);

        adapter = new SimilarPlacesAdapter(mProperties, mPromotions);
        // The header is inflated against listView without being attached; addHeaderView below puts
        // it in the list.
        ViewGroup header = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_multi_contact_header, listView, false);

        RemoteConfig remoteConfig = KoinJavaComponent.get(RemoteConfig.class);
        setUI();

        // The call tip is shown only when the caller passed a display phone.
        if (mDisplayPhone != null) {
            ViewGroup callTipContainer = header.findViewById(R.id.call_container);
            View displayPhoneMessage = header.findViewById(R.id.display_phone_message);
            TextView call_inside = header.findViewById(R.id.call_inside);

            // Each three-character run gets a trailing space, so "612345678" shows as "612 345 678
            // ".
            call_inside.setText(mDisplayPhone.replaceAll("...", "$0 "));
            displayPhoneMessage.setVisibility(View.VISIBLE);
            callTipContainer.setVisibility(View.VISIBLE);
            callTipContainer.setOnClickListener(view -> {
                // The dialer opens only when the device reports telephony; otherwise the click
                // does nothing.
                if (PisosApplication.Companion.isTelephonyEnabled()) {
                    Uri number = Uri.parse("tel:" + mDisplayPhone);
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                    startActivity(callIntent);
                }
            });
        }
        // Passing false makes the header row unselectable, but it still takes position 0, which
        // openDetailActivity subtracts.
        listView.addHeaderView(header, null, false);

        // originalContactRequestOrigin must be non-null here; a price-drop origin retitles the
        // screen as an alert confirmation.
        if (originalContactRequestOrigin.equals("bajada_precio")) {
            title.setText(getResources().getString(R.string.title_activity_price_alert_register_form));
            ((FontTextView)header.findViewById(R.id.title)).setText(getResources().getString(R.string.alert_created));
        } else {
            title.setText(getResources().getString(R.string.contact));
        }

        if (mSimilarNumber < 2) {
            findViewById(R.id.contact_with_all_container).setVisibility(View.GONE);
        }
        listView.setAdapter(adapter);
        PisosApplication.Companion.showRateAppIfShould(this);


    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops the reference to the progress dialog so network callbacks that arrive after onStop
        // skip dismissing it.
        dialog = null;
    }

    private void setUI() {

        Paris.style(contact_with_all_btn).apply(R.style.button_primary);

    }

    /**
     * Bound to both the button and its container, so tapping either one starts the same bulk
     * contact.
     */
    @OnClick({R.id.contact_with_all, R.id.contact_with_all_container})
    public void ContactAllPressed() {
        Button button = ((Button) findViewById(R.id.contact_with_all));
        // Once checkAllContacted has set the "sent" label, further taps are ignored and the
        // spinner is not shown again.
        if (button.getText().equals(getResources().getString(R.string.sent_contacts))) {
            return;
        } else {
            contact_with_all_progress.setVisibility(View.VISIBLE);
        }

        // Counts bulk-contact taps in an app-wide counter kept in the application object.
        PisosApplication.Companion.setContact_with_all_count(PisosApplication.Companion.getContact_with_all_count() + 1);
        if (mProperties != null) {
            for (int i = 0; i < mProperties.size(); i++) {
                // Only listings not yet in contacted_places get a new request, so a second tap
                // after partial success resends only the rest; properties are checked by getId and
                // promotions by nonEncryptedId.
                if (!contacted_places.contains(mProperties.get(i).getId())) {
                    contactProperty(ContactHelper.buildContactModel(PropertyExtensionsKt.toOldProperty(mProperties.get(i)), null, null, null, null));
                }
            }
        }
        if (mPromotions != null) {
            for (int i = 0; i < mPromotions.size(); i++) {
                if (!contacted_places.contains(mPromotions.get(i).nonEncryptedId)) {
                    contactProperty(ContactHelper.buildContactModel(null, mPromotions.get(i), null, null, null));
                }
            }
        }


        // Redraws the rows at once; the contacted state itself changes later, in each request's
        // onResponse.
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets allContacted to false if any property or promotion's non-encrypted id is missing from
     * contacted_places; a null list counts as nothing to contact. When all are done it swaps the
     * button to its "sent" style and label, hides the spinner and shows the check mark.
     */
    private void checkAllContacted() {
        boolean allContacted = true;
        if (mProperties != null) {
            for (int i = 0; i < mProperties.size(); i++) {
                if (!contacted_places.contains(mProperties.get(i).getNonEncryptedId())) {
                    allContacted = false;
                }
            }
        }
        if (mPromotions != null) {
            for (int i = 0; i < mPromotions.size(); i++) {
                if (!contacted_places.contains(mPromotions.get(i).getNonEncryptedId())) {
                    allContacted = false;
                }
            }
        }
        if (allContacted) {
            contact_with_all_btn.setBackgroundResource(R.drawable.background_already_contacted_primary);
            ((Button) findViewById(R.id.contact_with_all)).setTextColor(getResources().getColor(R.color.secondary_600));
            ((Button) findViewById(R.id.contact_with_all)).setText(getResources().getString(R.string.sent_contacts));
            ((Button) findViewById(R.id.contact_with_all)).setTextColor(getResources().getColor(R.color.prim_orange_light));
            contact_with_all_progress.setVisibility(View.GONE);
            contact_with_all_check.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends one multicontact request for a single listing and updates the screen state when it
     * returns.
     */
    private void contactProperty(final ContactModel contactModel) {

        // Records the contact consent code in the application before anything is sent.
        PisosApplication.Companion.getApp().saveConsent(Enums.consentCode.PISCON.toString());

        MultiContactRequest body = new MultiContactRequest();

        body.id = contactModel.getId();
        // Whether the item contacted is a promotion (the list may hold both kinds).
        body.is_promotion = contactModel.isPromotion();
        body.name = originalContactRequestName;
        body.phone = originalContactRequestPhone;
        body.email = originalContactRequestEmail;
        body.baseMC_Id = originalPlaceId;
        // True whenever the screen was given any promotion, whatever kind the listing being
        // contacted is.
        body.baseMC_IsPromotion = mPromotions != null && mPromotions.size() > 0;
        body.baseMC_OperationType = PisosApplication.Companion.getSearch().operation;

        body.baseMC_Date = date;
        body.deviceType = MultiContactRequest.DEVICE_TYPE_ANDROID;
        body.deviceId = PisosApplication.Companion.getUuid();
        body.tokenPush = UserHelper.getPushToken();


        // The call is created before origin is set, but it holds this same body object, and origin
        // is filled in below before the call is enqueued.
        Call<Void> call = contactApiService.multicontact("YOUR_MULTICONTACT_API_KEY", body);



        // Map the screen the original contact came from to a multicontact origin tag
        String context = originalContactRequestOrigin;

        // The checks run in order and the first match wins, so "fotos" beats every other tag, and
        // "parrilla" with "alert" beats plain "parrilla".
        context = context.toLowerCase();
        if (context.contains("fotos")) {
            body.origin = "ANDROID_multicontacto_contacto_Fotos";
        } else if (originalContactRequestOrigin.toLowerCase().contains("alert") && context.contains("parrilla")) {
            body.origin = "ANDROID_multicontacto_contacto_parrilla_alerta";
        } else if (originalContactRequestOrigin.toLowerCase().contains("alert") && context.contains("detalle")) {
            body.origin = "ANDROID_multicontacto_contacto_detalle_alerta";
        } else if (context.contains("parrilla")) {
            body.origin = "ANDROID_multicontacto_contacto_Parrilla";
        } else if (context.contains("datosgenerales")) {
            body.origin = "ANDROID_multicontacto_contacto_DatosGenerales";
        } else if (context.contains("favoritos")) {
            body.origin = "ANDROID_multicontacto_contacto_Favoritos";
        } else if (context.contains("_bp_") || context.contains("bajada_precio")) {
            body.origin = "ANDROID_multicontacto_BP_detalle";
        } else {
            // Fallback when no known screen matches: prefixes the body's current origin unless it
            // already names multicontacto; any exception thrown here selects the undefined tag.
            try {
                if (!body.origin.contains("multicontacto")) {
                    body.origin = "ANDROID_multicontacto_" + body.origin;
                }
            } catch (Exception e) {
                body.origin = "ANDROID_multicontacto_undefined";
            }

        }

        // Retrofit delivers these callbacks on the Android main thread, so they can touch views
        // and the adapter directly.
        call.enqueue(new Callback<Void>() {


            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // dialog is null after onStop, and this guard then skips the dismiss.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                PisosApplication.Companion.getInstance().showToastWithSubtitle(
                        R.drawable.formulario_contacto_error, "Error de envío", "Vuelve a intentarlo");
            }

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // FCM tracking fires for every response, including ones that failed on the server.
                FCMHelper.fcmContactTracking(contactModel, "email", body.origin, null);

                // Only a successful HTTP status marks the listing contacted; the id is stored in
                // contacted_places before the adapter refresh and the all-contacted check.
                if (response.isSuccessful()) {
                    contacted_places.add(contactModel.getId());
                    adapter.notifyDataSetChanged();
                    checkAllContacted();

                } else {
                    PisosApplication.Companion.getInstance().showToastWithSubtitle(
                            R.drawable.formulario_contacto_error, "Error de envío", "Vuelve a intentarlo");
                }
            }
        });
    }

    /**
     * Toolbar back, the home item and the back key all finish with the same cancel result to the
     * caller.
     */
    @OnClick(R.id.toolbar_back)
    public void onToolbarBackPressed() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("com.veldadex.pisos.extra.CANCEL", true);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Also called from row click listeners with the adapter position, so the header subtraction
     * below applies to those calls as well.
     */
    @OnItemClick(R.id.list)
    public void openDetailActivity(int position) {
        // The ListView's position counts the header row first.
        position -= listView.getHeaderViewsCount();
        // For example with one header, 3 properties and 2 promotions, a tap at list position 4
        // becomes 3, which is promotion index 0.
        if (position >= mProperties.size() && mPromotions.size() != 0) {
            Promotion promotionItem = mPromotions.get(position - mProperties.size());
            ArrayList<String> promotionNavigation = new ArrayList<>();
            for (Promotion promotion : mPromotions) {
                promotionNavigation.add(promotion.id);
            }
            Intent intent = new Intent(this,PromotionDetailActivity.class);
            intent.putExtra("arg_promotion_id",promotionItem.getId());
            intent.putStringArrayListExtra("ARG_PROMOTIONS_NAVIGATION",promotionNavigation);
            // Passes every promotion id plus the tapped one's index so the detail screen can page
            // between them.
            intent.putExtra("ARG_PROMOTIONS_NAVIGATION_POS",position - mProperties.size());
            intent.putExtra(ARG_FROM_MULTICONTACT,true);
            startActivity(intent);
        } else {
            // Opens the property detail marked as coming from favourites.
            Intent mIntent = DetailActivity.createIntent(this, mProperties.get(position).getId());
            mIntent.putExtra(DetailActivity.EXTRA_ORIGIN_ACTIVITY,
                    PisosApplication.originActivity.FAVOURITES.name());
            startActivity(mIntent);
        }
    }

    /**
     * Only the home item is handled here; every other item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        Intent returnIntent = new Intent();
        returnIntent.putExtra("com.veldadex.pisos.extra.CANCEL", true);
        setResult(RESULT_OK, returnIntent);
        finish();
        return true;
    }

    /**
     * Replaces the default back behaviour so the caller always gets the cancel flag.
     */
    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("com.veldadex.pisos.extra.CANCEL", true);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Shows properties and then promotions in one list, both drawn with PropertyRowView, and sends
     * a contact request when a row's contact control is tapped.
     */
    private class SimilarPlacesAdapter extends BaseAdapter {

        List<Property> mProperties;
        List<Promotion> mPromotions;

        /**
         * Two view types let the ListView recycle property rows and promotion rows apart.
         */
        private static final int TYPE_PROPERTY = 0;
        private static final int TYPE_PROMOTION = 1;

        public SimilarPlacesAdapter(List<Property> mProperties, List<Promotion> mPromotions) {
            this.mProperties = mProperties;
            this.mPromotions = mPromotions;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            int type;
            // A position is a promotion only past the end of the properties and when promotions
            // exist; this needs both lists to be non-null.
            if (position >= mProperties.size() && mPromotions.size() != 0) {
                type = TYPE_PROMOTION;
            } else {
                type = TYPE_PROPERTY;
            }
            return type;
        }

        /**
         * Handles either list being null; the item-access methods do not.
         */
        @Override
        public int getCount() {
            if (mProperties == null && mPromotions == null) {
                return 0;
            }
            if (mPromotions == null) {
                return mProperties.size();
            }
            if (mProperties == null) {
                return mPromotions.size();
            }
            return mProperties.size() + mPromotions.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the property at the position, or, past the properties, the promotion at
            // position minus the property count.
            List list = mProperties;
            if (position >= mProperties.size() && mPromotions.size() != 0) {
                list = mPromotions;
                position = position - mProperties.size();
            }
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView when it is a PropertyRowView, otherwise builds a new one, fills it
         * with the item and attaches detail and contact listeners.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View rowView = null;
            final int type = getItemViewType(position);

            switch (type) {
                case TYPE_PROPERTY:
                    if (convertView == null) {
                        rowView = new PropertyRowView(MultiContactActivity.this, true);
                    } else {
                        // A recycled view of another class is replaced by a new row rather than
                        // failing.
                        try {
                            rowView = (PropertyRowView) convertView;
                        } catch (ClassCastException e) {
                            rowView = new PropertyRowView(MultiContactActivity.this, true);
                        }
                    }
                    // The adapter position is passed to setProperty and reused as the argument to
                    // openDetailActivity.
                    Property item = (Property) getItem(position);
                    ((PropertyRowView) rowView).setProperty(item, position, false);
                    ((PropertyRowView) rowView).setOnPropertyClickedListener((v, position1) -> openDetailActivity(position1));
                    break;
                case TYPE_PROMOTION:
                    if (convertView == null) {
                        rowView = new PropertyRowView(MultiContactActivity.this, true);
                    } else {
                        try {
                            rowView = (PropertyRowView) convertView;
                        } catch (ClassCastException e) {
                            rowView = new PropertyRowView(MultiContactActivity.this, true);
                        }
                    }
                    Promotion promotion = (Promotion) getItem(position);
                    ((PropertyRowView) rowView).setPromotion(promotion, position, false);
                    ((PropertyRowView) rowView).setOnPromotionClickedListener((promotion1, position1) -> openDetailActivity(position1));
                    break;
            }

            ((PropertyRowView) rowView).setOnContactClickedListener((String propertyId) -> {
                ContactModel contactModel;

                // position and type are captured final, so the listener contacts the listing this
                // row was bound to, whatever the propertyId argument holds.
                if (type == TYPE_PROPERTY) {
                    contactModel = ContactHelper.buildContactModel(PropertyExtensionsKt.toOldProperty(mProperties.get(position)), null, null, null, null);
                } else {
                    // Converts the list position back to a promotion index, as in getItem.
                    contactModel = ContactHelper.buildContactModel(null, mPromotions.get(position - mProperties.size()), null, null, null);
                }

                contactProperty(contactModel);
            });

            // Clearing the card's listener and clickability stops the card from taking taps,
            // leaving clicks to the ListView item and row callbacks.
            rowView.findViewById(R.id.card).setOnClickListener(null);
            rowView.findViewById(R.id.card).setClickable(false);
            return rowView;

        }
    }
}
