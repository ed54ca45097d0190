/*
 * Shows one listing, either a property or a promotion, on a Google map and offers call,
 * contact-form and WhatsApp actions for it. onCreate reads the listing from the intent extras and
 * copies the fields the screen needs into a MapModel. It then asks the map fragment for its map
 * and sets up the call and contact buttons. Once the map is ready, the callback draws a marker, a
 * blue area or nothing, depending on the location precision, and wires the route and Street View
 * buttons. BuildMapModel, sendCallTransaction and setContactButton check mPromotion first, while
 * the call handler, the phone-button label and onActivityResult check mProperty first. Analytics
 * events and e-commerce hits go through PisosApplication along the way.
 */
package com.veldadex.pisos.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.PisosApplication;
import com.veldadex.pisos.ui.contact.SendContactActivity;
import com.veldadex.pisos.ui.fragments.ContactSendDialog;
import com.veldadex.pisos.ui.helpers.ContactHelper;
import com.veldadex.pisos.ui.helpers.ContactModel;
import com.veldadex.pisos.ui.helpers.PhoneHelper;
import com.veldadex.pisos.ui.model.Owner;
import com.veldadex.pisos.ui.v5.promotion.Promotion;
import com.veldadex.pisos.ui.v5.properties.Property;
import com.veldadex.pisos.ui.view.font.FontTextView;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Implements ContactSendDialogListener so the contact dialog can hand a phone number back through
 * onCallClick.
 */
public class PropertyMapActivity extends LocationListenerActivity implements
        ContactSendDialog.ContactSendDialogListener {

    /**
     * onCreate reads the property with the same literal "extra_property" rather than through this
     * constant.
     */
    public static final String EXTRA_PROPERTY = "extra_property";
    private static final String MAPVIEW_BUNDLE_KEY = "MapViewBundleKey";
    @BindView(R.id.call)
    TextView callButton;
    @BindView(R.id.send_email)
    TextView contactButton;

    @BindView(R.id.googleMapsView)
    ConstraintLayout googleMapsView;

    @BindView(R.id.googleMapsViewTypeText)
    FontTextView googleMapsViewTypeText;

    @BindView(R.id.googleMapsViewTypeIcon)
    ImageView googleMapsViewTypeIcon;

    /**
     * Notice shown when the listing's position is approximate, meaning precision 2 or lower;
     * hidden for exact precision 3.
     */
    @BindView(R.id.aproximate_location)
    ConstraintLayout aproximateLocation;

    /**
     * Stays hidden unless Google Play services are available and the location is exact (precision
     * 3).
     */
    @BindView(R.id.googleMapsActions)
    LinearLayout googleMapsActions;

    @BindView(R.id.googleMapsRoute)
    LinearLayout googleMapsRoute;

    @BindView(R.id.googleMapsStreetView)
    LinearLayout googleMapsStreetView;

    @BindView(R.id.send_email_container)
    View contactButtonContainer;

    /**
     * Hidden in setContactButton when the listing has an empty WhatsApp number.
     */
    @BindView(R.id.whatsapp_button_container)
    FrameLayout whatsappButtonNewContainer;

    /**
     * Set only in onMapReady; until then it is null and the map-type toggle returns early.
     */
    private GoogleMap mMap;
    private SupportMapFragment mapFragment;

    /**
     * Both come from intent extras in onCreate, and either may be null; the code expects at least
     * one of them to be present.
     */
    private Property mProperty;
    private Promotion mPromotion;
    private Boolean isPromotion;
    /**
     * Passed as the origin activity when the call button routes to the contact screen instead of
     * dialling.
     */
    private String actividadOrigen = "detalle";
    /**
     * Category used for the call and contact button tap events.
     */
    private String eventCategory = "mapa";
    /**
     * Default origin tag, switched to "promotion_Mapa" in onCreate when a promotion is shown. It
     * is appended to the activity log entry, e.g. "llamada_DatosGeneralesMapa", and passed to the
     * contact and WhatsApp screens.
     */
    private String origin = "DatosGeneralesMapa";

    /**
     * Filled once by BuildMapModel in onCreate, then read by the map callback, the call handler
     * and the geocoder lookup.
     */
    private MapModel mapModel = new MapModel();

    /**
     * Scratch values for the route and Street View handlers: they start as the model's coordinates
     * and are replaced by the geocoded address when one is found.
     */
    private String geoLatitude;
    private String geoLongitude;
    private Address geoAddress = null;


    /**
     * Chooses one of three paths. If the property's owner, or else the promotion's owner, has
     * showPhoneAfterContact set, the user is sent to the contact screen first. Otherwise the call
     * is logged and tracked, and the dialler is opened.
     */
    @OnClick({R.id.call, R.id.call_btn_container})
    public void onCallButtonClicked() {
        if (mProperty != null && mProperty.owner != null && mProperty.owner.showPhoneAfterContact) {
            goToSendContactScreenWithDisplayPhone(mProperty, mProperty.encrypted_id, mProperty.nonEncryptedId,
                    buildContactModel(mProperty), actividadOrigen);
        } else if (mPromotion != null && mPromotion.owner != null && mPromotion.owner.showPhoneAfterContact) {
            goToSendContactScreenWithDisplayPhoneFromPromotion(mPromotion, mPromotion.id,
                    mPromotion.nonEncryptedId, mPromotion.getMainPhone(), buildContactModel(mPromotion), actividadOrigen);
        } else {
            // mapModel.id is the promotion id for promotions and the property's nonEncryptedId
            // otherwise.
            PisosApplication.Companion.getUserService().registrarActividad(mapModel.id, "FichaInmueble", "llamada_" + origin);
            PisosApplication.Companion.trackEvent(eventCategory, "boton-llamar", "", 0);
            // sendCallTransaction picks the listing from the activity's fields, not from these
            // arguments.
            sendCallTransaction(mProperty, mPromotion);
            if (PisosApplication.Companion.isTelephonyEnabled()) {
                // For a phone of 600123123 this gives "tel:600123123"; ACTION_DIAL only opens the
                // dialler with the number filled in and does not place the call.
                Uri number = Uri.parse("tel:" + mapModel.phone);
                Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                startActivity(callIntent);
            }
        }
    }

    /**
     * Zoom level used when the camera is first centred on the listing.
     */
    float mZoomLevel = 18f;
    /**
     * Hidden and shown together with callButton in onCreate.
     */
    @BindView(R.id.call_btn_container) FrameLayout call_btn_container;

    private OnMapReadyCallback mOnMapreadyCallback = new OnMapReadyCallback() {

        @Override
        public void onMapReady(GoogleMap googleMap) {

            // enableMyLocation does nothing while mMap is null, so it must run after this
            // assignment.
            mMap = googleMap;
            if (mMap != null) {
                enableMyLocation();

                // Keeps the built-in my-location button hidden even when the location layer is
                // enabled.
                mMap.getUiSettings().setMyLocationButtonEnabled(false);

                if (PisosApplication.Companion.isGmsAvailable()) {
                    if (mapModel.locationPrecision == 3) {
                        googleMapsActions.setVisibility(View.VISIBLE);
                    }
                }

                LatLng mapCenter;

                // If a coordinate string does not parse, the activity finishes without drawing
                // anything or wiring the buttons.
                try {
                    mapCenter = new LatLng(Double.parseDouble(mapModel.latitude), Double.parseDouble(mapModel.longitude));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    finish();
                    return;
                }

                // Precision 3 gets an exact marker; precision 2 gets a 100 m by 100 m blue ground
                // overlay centred on the point; any other value clears the map and shows only the
                // approximate notice. The camera is centred on the point in every case.
                if (mapModel.locationPrecision == 3) {
                    MarkerOptions marker = new MarkerOptions().position(mapCenter).title(mapModel.title).snippet(mapModel.location).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_exact_detail_marker));
                    mMap.addMarker(marker);
                    aproximateLocation.setVisibility(View.GONE);
                } else if (mapModel.locationPrecision == 2) {
                    GroundOverlayOptions groundOverlay = new GroundOverlayOptions().image(BitmapDescriptorFactory.fromResource(R.drawable.map_blue_area)).position(mapCenter, 100f, 100f);
                    mMap.addGroundOverlay(groundOverlay);
                    aproximateLocation.setVisibility(View.VISIBLE);
                } else {
                    mMap.clear();
                    aproximateLocation.setVisibility(View.VISIBLE);
                }

                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(mapCenter, mZoomLevel);
                mMap.moveCamera(cameraUpdate);

                // The route needs the current location stored in PisosApplication; without it the
                // handler falls back to setGoogleMapsRoute.
                googleMapsRoute.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        PisosApplication.Companion.trackEvent("ruta_localizacion", "", "", 0);

                        if (PisosApplication.Companion.getCurrentLocation() != null) {

                            geoLatitude = mapModel.latitude;
                            geoLongitude = mapModel.longitude;

                            // The geocoded address, when found, takes priority over the stored
                            // coordinates as the destination.
                            geoAddress = getGeoAddress();

                            if (geoAddress != null) {
                                geoLatitude = Double.toString(geoAddress.getLatitude());
                                geoLongitude = Double.toString(geoAddress.getLongitude());
                            }

                            // With a current location of 40.41, -3.7 and a destination of "40.42",
                            // "-3.69", this yields
                            // ...dir/?api=1&origin=40.41,-3.7&destination=40.42,-3.69.
                            Uri gmmIntentUri = Uri.parse(String.format("https://www.google.com/maps/dir/?api=1&origin=%s,%s&destination=%s,%s",
                                    PisosApplication.Companion.getCurrentLocation().getLatitude(),
                                    PisosApplication.Companion.getCurrentLocation().getLongitude(),
                                    geoLatitude,geoLongitude));
                            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                            // Restricting the package means only the Google Maps app can handle
                            // the intent.
                            mapIntent.setPackage("com.google.android.apps.maps");
                            startActivity(mapIntent);
                        } else {
                            setGoogleMapsRoute();
                        }
                    }
                });

                googleMapsStreetView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        PisosApplication.Companion.trackEvent("streetview_localizacion", "", "", 0);

                        // Uses the same destination logic as the route button; without a current
                        // location it falls back to setGoogleMapsStreetView.
                        if (PisosApplication.Companion.getCurrentLocation() != null) {

                            geoLatitude = mapModel.latitude;
                            geoLongitude = mapModel.longitude;

                            geoAddress = getGeoAddress();

                            if (geoAddress != null) {
                                geoLatitude = Double.toString(geoAddress.getLatitude());
                                geoLongitude = Double.toString(geoAddress.getLongitude());
                            }

                            // For the destination "40.42", "-3.69" this becomes
                            // "google.streetview:cbll=40.42,-3.69".
                            Uri gmmIntentUri = Uri.parse(String.format("google.streetview:cbll=%s,%s", geoLatitude, geoLongitude));
                            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                            mapIntent.setPackage("com.google.android.apps.maps");
                            startActivity(mapIntent);
                        } else {
                            setGoogleMapsStreetView();
                        }

                    }
                });
            }
        }
    };

    /**
     * Copies the listing fields used by the map and call button into mapModel. A promotion takes
     * priority; otherwise mProperty must be non-null. It must run before getMapAsync and before
     * the phone checks in onCreate, since both read mapModel.
     */
    private void BuildMapModel() {
        if (mPromotion != null) {
            this.mapModel.id = mPromotion.id;
            this.mapModel.latitude = String.valueOf(mPromotion.location.latitude);
            this.mapModel.longitude = String.valueOf(mPromotion.location.longitude);
            this.mapModel.phone = mPromotion.contactInfo.phone;
            this.mapModel.showPhone = mPromotion.owner.showPhone;
            this.mapModel.title = mPromotion.title;
            this.mapModel.location = mPromotion.subtitle;
            this.mapModel.locationName = mPromotion.location.name;
            // Maps addressDetail "showStreetAndNumber" to 3 and "showOnlyNeighborhood" to 1; any
            // other value, including an unknown one, becomes 2.
            this.mapModel.locationPrecision = (mPromotion.location.addressDetail.equals("showStreetAndNumber")) ? 3 : (!mPromotion.location.addressDetail.equals("showOnlyNeighborhood")) ? 2 : 1;
        } else {
            this.mapModel.id = mProperty.nonEncryptedId;
            this.mapModel.latitude = String.valueOf(mProperty.location.latitude);
            this.mapModel.longitude = String.valueOf(mProperty.location.longitude);
            this.mapModel.phone = mProperty.contactInfo.phone;
            this.mapModel.showPhone = mProperty.owner.showPhone;
            this.mapModel.title = mProperty.title;
            this.mapModel.location = mProperty.subtitle;
            this.mapModel.locationName = mProperty.location.name;
            this.mapModel.locationPrecision = mProperty.getLocationPrecision();
        }
    }

    /**
     * Builds the contact payload for a property. Numeric fields are turned into strings so they
     * can travel in an intent extra.
     */
    private ContactModel buildContactModel(Property p) {
        ContactModel contactModel = new ContactModel();
        contactModel.id = p.nonEncryptedId;
        contactModel.contactComments = p.contactInfo.message;
        contactModel.newHome = p.isNewHome();
        contactModel.geoAnalyticsId = p.location.geoAnalyticsId;
        contactModel.geoCode = p.getGeoCode();
        contactModel.kind = p.getTypeId();
        contactModel.kindName = p.getKindStr();
        contactModel.operationSerialized = p.getOperationSerialized();
        contactModel.rooms = Integer.toString(p.getRoomsInt());
        // Strips the currency, spaces, thousands dots and rent period; for example, "1.200 €/mes"
        // becomes "1 200/mes" after removing €, then "1.200/mes", then "1200/mes", and finally
        // "1200".
        contactModel.price = p.getPriceLiteral().replace("€", "").replace(" ", "").replace(".", "").replace("/día", "").replace("/semana", "").replace("/mes", "");
        contactModel.surface = Long.toString(p.getSurfaceLong());
        contactModel.operation = p.getOperation();
        contactModel.operationName = p.getOperationName();
        contactModel.isPromotion = false;
        contactModel.search_similar = true;
        contactModel.receive_alerts = true;
        contactModel.ownerName = p.owner.name;
        contactModel.ownerLogo = p.owner.logo;
        return contactModel;
    }

    /**
     * Builds the promotion variant. It is always new-home, has empty property-only fields, takes
     * its geoCode from the location id, and has alerts switched off.
     */
    private ContactModel buildContactModel(Promotion p) {
        ContactModel contactModel = new ContactModel();
        contactModel.id = p.nonEncryptedId;
        contactModel.contactComments = p.contactInfo.message;
        contactModel.newHome = true;
        contactModel.geoAnalyticsId = p.location.geoAnalyticsId;
        contactModel.geoCode = p.location.id;
        contactModel.kind = "";
        contactModel.operationSerialized = "";
        contactModel.rooms = "";
        contactModel.price = "";
        contactModel.surface = "";
        contactModel.operation = "";
        contactModel.isPromotion = true;
        contactModel.search_similar = true;
        contactModel.receive_alerts = false;
        contactModel.ownerName = p.owner.name;
        contactModel.ownerLogo = p.owner.logo;
        return contactModel;
    }

    /**
     * Requests fine location through Dexter. When granted, it turns on the map's location layer
     * and ignores a SecurityException. When denied, temporarily or permanently, it shows the same
     * toast. When a rationale is due, it continues the request without showing one.
     */
    private void enableMyLocation() {
        if (mMap != null) {
            Dexter.withActivity(this)
                    .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {

                            // enable location indicator
                            try {
                                mMap.setMyLocationEnabled(true);
                            } catch (SecurityException ex) {
                            }

                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            if (response.isPermanentlyDenied()) {
                                PisosApplication.Companion.getInstance().showToast(Toast.LENGTH_SHORT,
                                        getResources().getString(R.string.cant_get_location));
                            } else {
                                PisosApplication.Companion.getInstance().showToast(Toast.LENGTH_SHORT,
                                        getResources().getString(R.string.cant_get_location));
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            token.continuePermissionRequest();
                        }
                    })
                    .check();
        }
    }

    /**
     * Geocodes "locationName location" (for example "Centro Madrid") and asks for at most one
     * match. It returns null on an IOException or when there are no results.
     */
    private Address getGeoAddress() {

        Geocoder geocoder = new Geocoder(getBaseContext(), Locale.getDefault());

        List<Address> addresses = null;

        try {
            // Getting a maximum of 1 Address that matches the input text
            addresses = geocoder.getFromLocationName(String.format("%s %s", mapModel.locationName, mapModel.location), 1);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (addresses != null && addresses.size() > 0) {
            return addresses.get(0);
        }

        return null;
    }

        /**
         * Order matters here. The layout must be set before ButterKnife binds views, and the map
         * model must be built before the map request and the phone checks read it.
         */
        @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_map);

        ButterKnife.bind(this);

            // The map container is looked up and made visible only when Google Play services are
            // available; otherwise mapFragment stays null and no map is requested.
            if (PisosApplication.Companion.isGmsAvailable()) {
                mapFragment = ((SupportMapFragment) getSupportFragmentManager().g0(R.id.mapGMS));
                findViewById(R.id.mapGMS).setVisibility(View.VISIBLE);
            }

        mProperty = (Property) getIntent().getExtras().getSerializable("extra_property");
        mPromotion = (Promotion) getIntent().getExtras().getSerializable("com.veldadex.pisos.extra.PROMOTION");
        isPromotion = getIntent().getBooleanExtra("extra_is_promotion", false);

        BuildMapModel();
        if (mPromotion != null) {
            origin = "promotion_Mapa";
        }

        if (PisosApplication.Companion.isGmsAvailable()) {
            // The fragment is retained only on first creation; after a configuration change the
            // existing one is reused.
            if (savedInstanceState == null) {
                mapFragment.setRetainInstance(true);
            }

            mapFragment.getMapAsync(mOnMapreadyCallback);

        }

        // if phone
        if (PhoneHelper.canMakeCalls(this)) {

            if (this.mapModel.showPhone) {

                Owner owner = mProperty != null ? mProperty.owner : (mPromotion != null ? mPromotion.owner : null);
                boolean shouldShowForm = owner != null && owner.showPhoneAfterContact;

                if (shouldShowForm) {
                    callButton.setText(getResources().getString(R.string.ver_telf_action));
                }else {
                    callButton.setText(getResources().getString(R.string.call_action));
                }
                callButton.setVisibility(View.VISIBLE);
                call_btn_container.setVisibility(View.VISIBLE);
            } else {
                callButton.setVisibility(View.GONE);
                call_btn_container.setVisibility(View.GONE);
            }

        } else {
            callButton.setVisibility(View.GONE);
            call_btn_container.setVisibility(View.GONE);
        }

        // Wires the contact and WhatsApp buttons; onActivityResult runs it again after every
        // result.
        setContactButton();

    }

    @OnClick(R.id.googleMapsView)
    public void onGoogleMapsViewPressed() {
        // Does nothing until onMapReady sets mMap. Any type other than normal switches back to
        // normal. The label and icon name the type the next tap switches to.
        if (mMap == null) return;
        if (mMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL) {
            mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            googleMapsViewTypeText.setText(getString(R.string.map));
            googleMapsViewTypeIcon.setImageDrawable(getDrawable(R.drawable.ico_map));
        } else {
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            googleMapsViewTypeText.setText(getString(R.string.satellite));
            googleMapsViewTypeIcon.setImageDrawable(getDrawable(R.drawable.ico_satellite));
        }

        mMap.getUiSettings().setZoomControlsEnabled(true);
    }

    /**
     * Only a RESULT_OK for request code 200 that is not flagged with the CANCEL extra shows the
     * ContactSendDialog. Before a new dialog is shown under the "ContactSendDialog" tag, any
     * fragment already tagged that way is passed to the transaction. The property is used if
     * present, otherwise the promotion.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 200) {
                boolean cancel = false;
                if (data != null) {
                    cancel = data.getBooleanExtra("com.veldadex.pisos.extra.CANCEL", false);
                }

                if (!cancel) {

                    androidx.fragment.app.r_2 ft = getSupportFragmentManager().m();
                    Fragment prev = getSupportFragmentManager().h0("ContactSendDialog");
                    if (prev != null) {
                        ft.o(prev);
                    }
                    ft.f(null);
                    if (mProperty != null) {
                        ContactSendDialog contactSendDialog = ContactSendDialog.newInstance(mProperty, origin);
                        contactSendDialog.show(ft, "ContactSendDialog");
                    } else if (mPromotion != null) {
                        ContactSendDialog contactSendDialog = ContactSendDialog.newInstance(mPromotion, origin);
                        contactSendDialog.show(ft, "ContactSendDialog");
                    }
                }
            }
        }

        setContactButton();
    }

    /**
     * Reports RESULT_OK with an empty intent, through the parent activity when this one is
     * embedded in another, before finishing.
     */
    @Override
    public void onBackPressed() {
        Intent killToolIntent = new Intent();
        if (getParent() == null) {
            setResult(Activity.RESULT_OK, killToolIntent);
        } else {
            getParent().setResult(Activity.RESULT_OK, killToolIntent);
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracks a screen view every time the activity comes to the foreground, not just on
        // creation.
        PisosApplication.Companion.trackView(this, "localizacion-anuncio");
    }

    /**
     * Callback from ContactSendDialog: it opens the dialler with the given number, but only when
     * telephony is enabled.
     */
    @Override
    public void onCallClick(String phone) {
        if (PisosApplication.Companion.isTelephonyEnabled()) {
            Uri number = Uri.parse("tel:" + phone);
            Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
            startActivity(callIntent);
        }
    }

    /**
     * Sends a Google Analytics e-commerce transaction with 1.0 EUR of revenue, followed by one
     * item hit sharing the same transaction id.
     */
    public void sendCallTransaction(Property property, Promotion promotion) {

        // nextInt(8000000) returns 0 to 7999999, so the id always has seven digits, from 1000000
        // to 8999999.
        String transactionId = new Integer(1000000 + new Random().nextInt(8000000)).toString();

        Tracker        mTracker = PisosApplication.Companion.getTracker();

        mTracker.send(new HitBuilders.TransactionBuilder()
                .setTransactionId(transactionId)
                .setAffiliation("DatosGeneralesMapa")
                .setRevenue(1.0)
                .setCurrencyCode("EUR")
                .build());

        String sku;
        boolean isNewHome;
        String propertyId;
        String geoCode;

        if (mPromotion != null) {
            propertyId = mPromotion.nonEncryptedId;
            isNewHome = true;
            // Looks up the Provinces map using characters 30 to 44 of the location id. The id must
            // be at least 45 characters long, or substring throws.
            geoCode = PisosApplication.Companion.getStatus().Provinces.get(mPromotion.location.id.substring(30, 45));
        } else {
            propertyId = mProperty.nonEncryptedId;
            isNewHome = mProperty.isNewHome();
            geoCode = PisosApplication.Companion.getStatus().Provinces.get(mProperty.location.id.substring(30, 45));
        }

        // The owner type depends only on whether the id ends in "109800".
        String ownerId = (propertyId.endsWith("109800") ? "particular" : "profesional");
        String operationName = PisosApplication.Companion.getSearch().operationName;
        String oper = (isNewHome ? "obranueva" : operationName);

        // For example, a non-new-home listing with operation "Venta", owner "particular" and place
        // kind "Casa Rural" gives "venta-particular-casa_rural".
        sku = ( oper + "-" + ownerId + "-" + PisosApplication.Companion.getSearch().placeKindName  ).toLowerCase().replace(" ", "_");
        String trackName = "llamada";

        mTracker.send(new HitBuilders.ItemBuilder()
                .setTransactionId(transactionId)
                .setSku(sku)
                .setName(trackName)
                .setPrice(1.0)
                .setQuantity(1)
                .setCurrencyCode("EUR")
                .setCategory(geoCode)
                .build());

    }

    /**
     * Sets up the contact button and, when the listing has a WhatsApp number, the WhatsApp button.
     * Ids, URL and new-home flag come from the promotion if present, otherwise from the property.
     * One contact model is built here and shared by both click listeners.
     */
    public void setContactButton() {

        String id;
        String nonEncryptedId;
        String whatsappNumber;
        Boolean isPromotion;
        Boolean isNewHome;
        String url;

        if (mPromotion != null) {
            id = mPromotion.getId();
            nonEncryptedId = mPromotion.nonEncryptedId;
            whatsappNumber = mPromotion.getWhatsappNumber();
            isPromotion = true;
            url = mPromotion.url;
            isNewHome = true;
        }else {
            id = mProperty.encrypted_id;
            nonEncryptedId = mProperty.nonEncryptedId;
            whatsappNumber = mProperty.getWhatsappNumber();
            url = mProperty.url;
            isNewHome = mProperty.isNewHome();
            isPromotion = false;
        }

        final ContactModel contactModel =  (mPromotion != null? buildContactModel(mPromotion) : buildContactModel(mProperty));

        final String finalid = id;
        final String finalnonEncryptedId = nonEncryptedId;
        final Boolean finalisPromotion = isPromotion;

        contactButtonContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(PropertyMapActivity.this, SendContactActivity.class);
                i.putExtra("extra_id", finalid);
                i.putExtra("extra_non_encrypted_id", finalnonEncryptedId);
                i.putExtra("com.veldadex.pisos.contactact.contactmodel", contactModel);
                i.putExtra("com.veldadex.pisos.contactactivityorigin", origin);
                i.putExtra("extra_is_promotion", finalisPromotion);
                // The property extra is added only for properties; for promotions the contact
                // screen gets the ids and the contact model.
                if (mProperty != null) {
                    i.putExtra("com.veldadex.pisos.extra.PROPERTY", mProperty);
                }
                // Started with request code 77; onActivityResult does not act on this code except
                // to rebuild the buttons.
                startActivityForResult(i, 77);
                PisosApplication.Companion.trackEvent(eventCategory, "boton-contactar", "", 0);
            }
        });

        // whatsappNumber must be non-null; an empty string hides the button.
        if (whatsappNumber.isEmpty()) {
            whatsappButtonNewContainer.setVisibility(View.GONE);
        } else {
            whatsappButtonNewContainer.setVisibility(View.VISIBLE);
            final String finalurl = url;
            final Boolean finalisNewHome = isNewHome;

            // Passes both listing fields, either of which may be null, along with the origin and
            // URL. It then records a WhatsApp view and transaction for the same listing.
            whatsappButtonNewContainer.setOnClickListener(view -> {
                Intent intent = new Intent(this, SendContactWhatsAppActivity.class);
                intent.putExtra("com.veldadex.pisos.extra.PROPERTY", mProperty);
                intent.putExtra(PisosApplication.Companion.getEXTRA_PROMOTION(), mPromotion);
                intent.putExtra(PisosApplication.Companion.getEXTRA_ORIGIN(), origin);
                intent.putExtra("arg_property_url", finalurl);
                startActivity(intent);
                PisosApplication.Companion.trackView(this,"ctawhatsapp");
                ContactHelper.sendWhatsAppTransaction(finalnonEncryptedId, finalisNewHome, "whatsapp_DatosGeneralesMapa", contactModel.province);
            });

        }
    }

    /**
     * Flat copy of the listing fields the map screen uses, so the rest of the class need not
     * branch on property versus promotion. locationPrecision is 3 for exact, 2 for an approximate
     * area and 1 for neighbourhood only.
     */
    private class MapModel {
        String id;
        String latitude;
        String longitude;
        String phone;
        Boolean showPhone;
        String title;
        String location;
        String locationName;
        int locationPrecision;
    }

    /**
     * Routes the toolbar arrow through onBackPressed, so both ways out set the same result.
     */
    @OnClick(R.id.toolbarBack)
    public void onToolbarBackPressed() {
        onBackPressed();
    }

}
