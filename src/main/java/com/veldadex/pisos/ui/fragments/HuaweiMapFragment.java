/*
 * Shows property search results on a Huawei map inside a fragment. Once the map is ready, it
 * positions the camera and requests property markers, POIs and the searched area's outline, then
 * refreshes markers and POIs whenever the camera moves far enough. Tapping a property marker opens
 * a ViewPager of preview cards; each card is filled by a background detail request and offers
 * call, contact, WhatsApp and favourite actions. A free-hand drawing mode turns touches over the
 * map into a polygon and searches inside it. Shared state lives in the application-wide search
 * object (bounds, location code, exclude flag) and in the marker maps, which each refresh clears
 * and refills. mMap must be set by onMapReady before any map method runs.
 */
package com.veldadex.pisos.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.analytics.HitBuilders;
import com.google.gson.Gson;
import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.MapView;
import com.huawei.hms.maps.OnMapReadyCallback;
import com.huawei.hms.maps.model.BitmapDescriptor;
import com.huawei.hms.maps.model.BitmapDescriptorFactory;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;
import com.huawei.hms.maps.model.MapStyleOptions;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;
import com.huawei.hms.maps.model.Polygon;
import com.huawei.hms.maps.model.PolygonOptions;
import com.huawei.hms.maps.model.Polyline;
import com.huawei.hms.maps.model.PolylineOptions;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.veldadex.pisos.GlideApp;
import com.veldadex.pisos.R;
import com.veldadex.pisos.data.PisosRetrofitBuilder;
import com.veldadex.pisos.ui.PisosApplication;
import com.veldadex.pisos.ui.TouchImageView;
import com.veldadex.pisos.ui.UninterceptableViewPagerItemClick;
import com.veldadex.pisos.ui.activity.PisosBaseActivity;
import com.veldadex.pisos.ui.activity.SendContactWhatsAppActivity;
import com.veldadex.pisos.ui.contact.SendContactActivity;
import com.veldadex.pisos.ui.detail.DetailActivity;
import com.veldadex.pisos.ui.helpers.ContactHelper;
import com.veldadex.pisos.ui.helpers.ContactModel;
import com.veldadex.pisos.ui.helpers.FCMHelper;
import com.veldadex.pisos.ui.helpers.PhoneHelper;
import com.veldadex.pisos.ui.model.LatLngBoundsPisos;
import com.veldadex.pisos.ui.model.Owner;
import com.veldadex.pisos.ui.v5.getMapPolygon.GetMapPolygonApiService;
import com.veldadex.pisos.ui.v5.getMapPolygon.GetMapPolygonResponse;
import com.veldadex.pisos.ui.v5.getPois.GetPoisApiService;
import com.veldadex.pisos.ui.v5.getPois.MapPoi;
import com.veldadex.pisos.ui.v5.properties.PropertiesApiService;
import com.veldadex.pisos.ui.v5.properties.Property;
import com.veldadex.pisos.ui.v5.searchMap.MapMarker;
import com.veldadex.pisos.ui.v5.searchMap.SearchMapApiService;
import com.veldadex.pisos.ui.v5.searchMap.SearchMapByDrawnPolygonRequest;
import com.veldadex.pisos.ui.v5.searchMap.SearchMapResponse;
import com.veldadex.pisos.ui.view.NetworkImageView;
import com.veldadex.pisos.ui.view.font.FontTextView;
import com.veldadex.pisos.utils.Utils;
import com.veldadex.pisos.utils.ViewUtils;

import java.io.IOException;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own map listener for camera moves, map clicks and marker clicks; onMapReady
 * registers these listeners and reload registers them again.
 */
public class HuaweiMapFragment extends BaseFragment implements HuaweiMap.OnCameraMoveListener, HuaweiMap.OnMapClickListener, HuaweiMap.OnMarkerClickListener {
    /**
     * Key of the nested bundle that onCreateView hands to MapView.onCreate; when the key is
     * absent, the MapView starts with null state.
     */
    private static final String MAPVIEW_BUNDLE_KEY = "MapViewBundleKey";
    public static final String TAG = HuaweiMapFragment.class.getSimpleName();
    public static String LOG_TAG = "pisoscom_map";
    /**
     * Key under which onCreateView looks for a serialized marker map to restore poiMarkerMap on
     * recreation.
     */
    public static String POIS_SAVE_KEY = "pois";
    /**
     * Key for the results summary text, written in onSaveInstanceState and read back in
     * onViewStateRestored.
     */
    public static String ARG_SAVEINSTANCE_NUM_RESULTS = "arg_saveinstance_num_reuslts";
    ImageView close;
    View counter;
    ImageButton counter_next;
    ImageButton counter_previus;
    TextView counter_text;
    /**
     * Visible region as of the last marker request or positioning. Its corners become the query
     * strings for searchMap and getPois, and removeLocationCode tests it against originalTarget.
     */
    LatLngBounds currentBounds;
    /**
     * Two-entry list from the polygon service, each entry a "longitude,latitude" string. While it
     * is non-null, it overrides every other way positionMapViewport places the camera.
     */
    private ArrayList<String> envelope;
    private GetMapPolygonApiService getMapPolygonApiService;
    private GetPoisApiService getPoisApiService;
    LinearLayout info;
    View infoBackground;
    TextView instructions;
    LayoutInflater layoutInflater;
    private Activity mContext;
    private View mDrawOnMapButton;
    FloatingActionButton mFabAlimentacion;
    /**
     * Each mFab...Selected flag records whether that POI category is toggled on;
     * getSelectedPOISType turns the five flags into the category list sent to getPois. Toggling a
     * button only flips its flag; nothing is fetched until the menu closes.
     */
    private boolean mFabAlimentacionSelected;
    FloatingActionButton mFabEducacion;
    private boolean mFabEducacionSelected;
    private View mFabLocation;
    FloatingActionMenu mFabMenu;
    View mFabMenuOverlay;
    Button mFabMenyApply;
    FloatingActionButton mFabOcio;
    private boolean mFabOcioSelected;
    FloatingActionButton mFabSalud;
    private boolean mFabSaludSelected;
    FloatingActionButton mFabTransporte;
    private boolean mFabTransporteSelected;
    /**
     * True only from pressing the draw button until the finger lifts after a stroke. While it is
     * true, the touch listener consumes touches and turns them into polygon points instead of
     * letting the map scroll.
     */
    private boolean mIsMapDrawable;
    private HuaweiMap mMap;
    private FrameLayout mMapFrameLayout;
    private MapView mMapView;
    PisosBaseActivity mParent;
    private ProgressBar mProgressBar;
    /**
     * Read from the "redirect" argument. When true, onMapReady clicks the draw button so the
     * fragment opens straight into drawing mode.
     */
    private boolean mRedirectToMapFreeHandDraw;
    /**
     * Marker placed on the first point of a finished drawing. Tapping it clears the drawing, and
     * shouldUpdate uses its position to decide when the drawing has been panned out of view.
     */
    private Marker mRemoveHandDrawMarker;
    /**
     * originalBounds, originalTarget and originalZoom are captured at the end of
     * positionMapViewport; removeLocationCode compares the current view against them to detect
     * that the user has left the searched place.
     */
    LatLngBounds originalBounds;
    LatLng originalTarget;
    private ViewPager pager;
    /**
     * Custom marker for the user's last known position. It is removed and re-added, not
     * duplicated, each time location permission is granted.
     */
    private Marker positionMarker;
    TextView resultsInfo;
    /**
     * Plain-text copy of the results summary. It is set by handleSuccessfulAPIResponse and
     * onViewStateRestored and shown again in onViewCreated, so the restored text carries no bold
     * spans.
     */
    private String savedResultsInfoText;
    private SearchMapApiService searchMapApiService;
    /**
     * Map marker of the property group last opened in the pager. getMarkerLayout compares against
     * it by position, so it still matches after updateMap recreates every marker.
     */
    Marker selectedMark;
    int originalZoom = 0;
    /**
     * Camera target at the last marker request; shouldUpdate measures movement from here. Because
     * it starts at 0,0, the first real camera move is always far from it.
     */
    LatLng currentTarget = new LatLng(0.0d, 0.0d);
    /**
     * Whole-number camera zoom at the last request. It is sent with every search, and any change
     * in it counts as enough movement in shouldUpdate.
     */
    int mCurrentZoom = 0;
    /**
     * Location code of the last search that drew markers. onMapReady and reload reposition the map
     * only when the current search code differs; starting empty means the first load repositions
     * unless the code itself is empty.
     */
    String oldSearchCode = "";
    /**
     * Set when positionMapViewport falls back to the fixed overview box. The next successful
     * marker response then recentres on the returned markers once and clears it.
     */
    boolean nullBounds = false;
    String posMethod = "notset-";
    /**
     * Property markers from the last search, keyed by the latitude text of their map marker
     * followed by its longitude text. onMarkerClick looks tapped markers up by the same key.
     */
    private HashMap<String, MapMarker> poiMarkerMap = new HashMap<>();
    /**
     * Property markers the user has opened, most recent last. updateMap flags any new marker at
     * the same position as already seen so it gets the seen layout.
     */
    private List<MapMarker> poiMarkerMapSeen = new ArrayList();
    /**
     * POI entries currently on the map, keyed by their map marker's id, which onMarkerClick uses
     * to find a tapped POI.
     */
    private HashMap<String, MapPoi> poiMap = new HashMap<>();
    /**
     * Points of the stroke being drawn, in touch order; cleared as soon as the stroke ends.
     */
    private ArrayList<LatLng> mDrawLatLng = new ArrayList<>();
    /**
     * Polygons of finished drawings, removed from the map by clearDrawerPolygonOnMap.
     */
    private ArrayList<Polygon> mDrawPolygon = new ArrayList<>();
    /**
     * Outline polygons of the searched area from getMapPolygon; hidden while drawing and shown
     * again when the drawing is removed.
     */
    private ArrayList<Polygon> mPolygon = new ArrayList<>();
    /**
     * Segments drawn while a stroke is in progress; they are removed when the finger lifts and
     * replaced by one polygon.
     */
    private ArrayList<Polyline> mDrawPolyline = new ArrayList<>();
    /**
     * Same points as mDrawLatLng, each as a [latitude, longitude] pair of strings, which is the
     * form searchMapByDrawnPolygon sends.
     */
    private ArrayList<ArrayList<String>> mDrawnPolygonCoordinates = new ArrayList<>();
    /**
     * Logical state of the draw toggle. It is kept separate from mIsMapDrawable so a finished
     * drawing stays selected while the map can be panned again.
     */
    private boolean mFreeHandDrawSelected = false;
    /**
     * Runs once the MapView's map exists and drives the whole first load of markers, POIs, outline
     * and camera position.
     */
    private OnMapReadyCallback mOnMapreadyCallback = new OnMapReadyCallback() {
        @Override
        public void onMapReady(HuaweiMap huaweiMap) {
            // A style that fails to parse or to load is only logged; the map still loads with its
            // default style.
            try {
                if (!huaweiMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(HuaweiMapFragment.this.getContext(),
                        R.raw.googleamap_style_no_pois))) {
                    Log.e(TAG, "Style parsing failed.");
                }
            } catch (Exception e) {
                Log.e(TAG, "Can't find style. Error: ", e);
            }
            PisosApplication.Companion.getSearch().filter.set(1, false);
            // mMap has to be set before enableMyLocation, which does nothing while it is null, and
            // before the API calls, which read the camera.
            HuaweiMapFragment.this.mMap = huaweiMap;
            enableMyLocation();

            // Requests go out with the camera as it stands before any repositioning. The polygon
            // response repositions the camera again whenever it arrives.
            startAPICalls();

            // Repositions only for a new location code. Stale search bounds and the exclude flag
            // are cleared first so positionMapViewport does not reuse the previous search's
            // viewport.
            if (!PisosApplication.Companion.getSearch().location.getCode().equals(oldSearchCode)) {
                PisosApplication.Companion.getSearch().location.clearSearchBounds();
                PisosApplication.Companion.getSearch().location.setExcludeCode(false);
                positionMapViewport();
            }

            // Recorded after positioning so later requests and removeLocationCode start from the
            // view the user actually sees.
            currentBounds = mMap.getProjection().getVisibleRegion().latLngBounds;
            // Listeners are attached only after the initial camera moves, so those moves do not
            // reach onCameraMove and start a second round of requests.
            mMap.setOnCameraMoveListener(HuaweiMapFragment.this);
            mMap.setOnMapClickListener(HuaweiMapFragment.this);
            mMap.setOnMarkerClickListener(HuaweiMapFragment.this);
            setupFreeHandDraw();
            // The click runs the draw button's listener, which setupFreeHandDraw has just
            // attached, entering drawing mode as if the user had tapped it.
            if (mRedirectToMapFreeHandDraw) {
                mDrawOnMapButton.performClick();
            }
        }
    };

    /**
     * The redirect flag is read back in onCreateView, which calls getArguments() without a null
     * check, so the fragment has to be built through this method.
     */
    public static Fragment newInstance(boolean redirect) {
        HuaweiMapFragment huaweiMapFragment = new HuaweiMapFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("redirect", redirect);
        huaweiMapFragment.setArguments(bundle);
        return huaweiMapFragment;
    }

    /**
     * Renders the category icon layout into a bitmap and places it at the POI position. The caller
     * stores the returned marker on the MapPoi so it can be removed later.
     */
    private Marker addPoiToMap(MapPoi mapPoi) {
        View mapPoiLayout = getMapPoiLayout(mapPoi);
        return this.mMap.addMarker(new MarkerOptions().position(new LatLng(mapPoi.latitude, mapPoi.longitude)).icon(BitmapDescriptorFactory.fromBitmap(Utils.createDrawableFromView(this.mContext, mapPoiLayout))));
    }

    /**
     * Price markers get z-index 1 and the rest 0, so prices draw on top where markers overlap. The
     * icon is the layout picked by getMarkerLayout, drawn to a bitmap.
     */
    private Marker addToMap(MapMarker mapMarker) {
        return this.mMap.addMarker(new MarkerOptions().position(new LatLng(mapMarker.latitude, mapMarker.longitude)).zIndex(mapMarker.showPrice ? 1.0f : 0.0f).icon(BitmapDescriptorFactory.fromBitmap(Utils.createDrawableFromView(this.mContext, getMarkerLayout(mapMarker)))));
    }

    /**
     * Draws the drawable at its intrinsic size into an ARGB bitmap, because the marker icon
     * factory takes bitmaps rather than drawables.
     */
    private BitmapDescriptor bitmapDescriptorFromVector(Context context, int i) {
        Drawable drawable = ContextCompat.getDrawable(context, i);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Bitmap createBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(createBitmap));
        return BitmapDescriptorFactory.fromBitmap(createBitmap);
    }

    /**
     * Removes each finished drawing from the map; the list itself keeps its entries.
     */
    private void clearDrawerPolygonOnMap() {
        for (Polygon polygon : this.mDrawPolygon) {
            polygon.remove();
        }
    }

    private void clearDrawerPolylineOnMap() {
        for (Polyline polyline : this.mDrawPolyline) {
            polyline.remove();
        }
    }

    /**
     * Asks for fine location through Dexter each time it is called, and does nothing while the map
     * is not ready yet.
     */
    private void enableMyLocation() {
        if (this.mMap != null) {

            Dexter.withActivity(getLifecycleActivity())
                    .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            // Permanent and one-time denial show the same toast.
                            if (response.isPermanentlyDenied()) {
                                PisosApplication.Companion.getInstance().showToast(0,
                                        getResources().getString(R.string.cant_get_location));
                            }
                            else{
                                PisosApplication.Companion.getInstance().showToast(0,
                                        getResources().getString(R.string.cant_get_location));
                            }
                        }

                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            // The built-in location layer is turned off and replaced by
                            // positionMarker, drawn from the application's cached location. With
                            // no cached location, nothing is drawn. A SecurityException is
                            // swallowed, leaving no position marker.
                            try {
                                HuaweiMapFragment.this.mMap.setMyLocationEnabled(false);
                                if (PisosApplication.Companion.getCurrentLocation() != null) {
                                    LatLng latLng = new LatLng(PisosApplication.Companion.getCurrentLocation().getLatitude(), PisosApplication.Companion.getCurrentLocation().getLongitude());
                                    Marker marker = HuaweiMapFragment.this.positionMarker;
                                    if (marker != null) {
                                        marker.remove();
                                    }
                                    HuaweiMapFragment huaweiMapFragment = HuaweiMapFragment.this;
                                    huaweiMapFragment.positionMarker = huaweiMapFragment.mMap.addMarker(new MarkerOptions().position(latLng).icon(HuaweiMapFragment.this.bitmapDescriptorFromVector(HuaweiMapFragment.this.getLifecycleActivity(), R.drawable.ic_marker)));
                                }
                            } catch (SecurityException unused) {
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            // Continues straight to the system prompt without showing any
                            // rationale first.
                            token.continuePermissionRequest();
                        }
                    }).check();
        }
    }

    /**
     * Inflates the POI marker layout and picks its icon from the category and subcategory codes; a
     * code pair with no match keeps the layout's own image. For category "1" and subcategory
     * "E02", the switch enters at case "1" and sets the baby farm icon. The later S, A and OC
     * checks do not match, so that icon stays.
     */
    private View getMapPoiLayout(MapPoi mapPoi) {
        View inflate = this.layoutInflater.inflate(R.layout.map_poi, null);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.image);
        String subcategory = mapPoi.subcategory;
        // Each category also goes through the subcategory checks of the categories after it
        switch (mapPoi.category) {
            case "0":
                switch (subcategory) {
                    case "T01":
                        imageView.setImageResource(R.drawable.ico_poi_airport);
                        break;
                    case "T02":
                        imageView.setImageResource(R.drawable.ico_poi_subway);
                        break;
                    case "T03":
                        imageView.setImageResource(R.drawable.ico_poi_train);
                        break;
                    case "T04":
                        imageView.setImageResource(R.drawable.ico_poi_tram);
                        break;
                    case "T05":
                        imageView.setImageResource(R.drawable.ico_poi_bus);
                        break;
                    case "T06":
                        imageView.setImageResource(R.drawable.ico_poi_railway);
                        break;
                    case "T07":
                        imageView.setImageResource(R.drawable.ico_poi_cercanias);
                        break;
                    case "T08":
                        imageView.setImageResource(R.drawable.ico_poi_tram_barcelona);
                        break;
                    default:
                        break;
                }
                // fall through
            case "1":
                if (subcategory.equals("E01")) {
                    imageView.setImageResource(R.drawable.ico_poi_education);
                } else if (subcategory.equals("E02")) {
                    imageView.setImageResource(R.drawable.ico_poi_baby_farm);
                }
                // fall through
            case "2":
                if (subcategory.equals("S01")) {
                    imageView.setImageResource(R.drawable.ico_poi_hospital);
                } else if (subcategory.equals("S02")) {
                    imageView.setImageResource(R.drawable.ico_poi_pharmacy);
                }
                // fall through
            case "3":
                if (subcategory.equals("A01")) {
                    imageView.setImageResource(R.drawable.ico_poi_nutrition);
                }
                // fall through
            case "4":
                switch (subcategory) {
                    case "OC01":
                        imageView.setImageResource(R.drawable.ico_poi_cinema);
                        break;
                    case "OC02":
                        imageView.setImageResource(R.drawable.ico_poi_museum);
                        break;
                    case "OC03":
                        imageView.setImageResource(R.drawable.ico_poi_park);
                        break;
                    case "OC04":
                        imageView.setImageResource(R.drawable.ico_poi_shopping_center);
                        break;
                    case "OC05":
                        imageView.setImageResource(R.drawable.ico_poi_theater);
                        break;
                    case "OC06":
                        imageView.setImageResource(R.drawable.ico_poi_golf);
                        break;
                    case "OC07":
                        imageView.setImageResource(R.drawable.ico_poi_ski);
                        break;
                    case "OC08":
                        imageView.setImageResource(R.drawable.ico_poi_library);
                        break;
                    case "OC09":
                        imageView.setImageResource(R.drawable.ico_poi_touristic_place);
                        break;
                    case "OC12":
                        imageView.setImageResource(R.drawable.ico_poi_theme_park);
                        break;
                    case "OC13":
                        imageView.setImageResource(R.drawable.ico_poi_gym);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        return inflate;
    }

    /**
     * Fetches the outline and envelope for the search's last location level. A successful response
     * first stores the envelope and repositions the camera, then parses and draws the outline.
     */
    private void getMapPolygon() {
        this.getMapPolygonApiService.getMapPolygon(PisosApplication.Companion.getSearch().location.getLastLevelId()).enqueue(new Callback<GetMapPolygonResponse>() {
            public void onResponse(Call<GetMapPolygonResponse> call, Response<GetMapPolygonResponse> response) {
                if (HuaweiMapFragment.this.isAdded() && response.isSuccessful()) {
                    HuaweiMapFragment.this.envelope = response.body().envelope;
                    HuaweiMapFragment.this.positionMapViewport();
                    // The polygon field arrives as a JSON string and is parsed with Gson into
                    // features, each holding rings of coordinate pairs.
                    GetMapPolygonResponse.MapPoligon mapPoligon = (GetMapPolygonResponse.MapPoligon) new Gson().fromJson(response.body().polygon, GetMapPolygonResponse.MapPoligon.class);
                    List arrayList = new ArrayList();
                    if (!(mapPoligon == null || mapPoligon.features == null || mapPoligon.features.size() <= 0)) {
                        for (int i = 0; i < mapPoligon.features.size(); i++) {
                            // Reset for each feature, so a feature without geometry adds nothing
                            // and does not reuse the previous feature's rings.
                            arrayList = null;
                            if (!(mapPoligon.features.get(i) == null || mapPoligon.features.get(i).geometry == null || mapPoligon.features.get(i).geometry.coordinates == null)) {
                                arrayList = mapPoligon.features.get(i).geometry.coordinates;
                            }
                            if (arrayList != null) {
                                PolygonOptions polygonOptions = new PolygonOptions();
                                polygonOptions.clickable(true);
                                polygonOptions.fillColor(HuaweiMapFragment.this.getResources().getColor(R.color.blue_light_alpha));
                                polygonOptions.strokeColor(HuaweiMapFragment.this.getResources().getColor(R.color.secondary_400));
                                polygonOptions.strokeWidth(3.0f);
                                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                                    // Ring 0 is the outer boundary and every later ring becomes a
                                    // hole. Each pair is [longitude, latitude] as strings, so
                                    // ["-3.70","40.41"] becomes LatLng(40.41, -3.70).
                                    if (i2 == 0) {
                                        List arrayList2 = (List) arrayList.get(i2);
                                        for (int i3 = 0; i3 < arrayList2.size(); i3++) {
                                            String[] strArr = (String[]) arrayList2.get(i3);
                                            polygonOptions.add(new LatLng(Double.parseDouble(strArr[1]), Double.parseDouble(strArr[0])));
                                        }
                                    } else {
                                        ArrayList arrayList3 = new ArrayList();
                                        List arrayList4 = (List) arrayList.get(i2);
                                        for (int i4 = 0; i4 < arrayList4.size(); i4++) {
                                            arrayList3.add(new LatLng(Double.parseDouble(((String[]) arrayList4.get(i4))[1]), Double.parseDouble(((String[]) arrayList4.get(i4))[0])));
                                        }
                                        polygonOptions.addHole(arrayList3);
                                    }
                                    // The polygon is added to the map only once its last ring has
                                    // been read; a feature with an empty ring list adds nothing.
                                    if (i2 == arrayList.size() - 1) {
                                        HuaweiMapFragment.this.mPolygon.add(HuaweiMapFragment.this.mMap.addPolygon(polygonOptions));
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Failures are ignored: no outline is drawn and the camera keeps its current position.
            public void onFailure(Call<GetMapPolygonResponse> call, Throwable th) {
            }
        });
    }

    /**
     * Refreshes property markers for the visible region. It saves the region into the shared
     * search as bounds, records bounds, zoom and target for shouldUpdate, clears the old markers
     * and sends the search.
     */
    private void getMarkers() {
        this.mProgressBar.setVisibility(View.VISIBLE);

        LatLngBounds latLngBounds = mMap.getProjection().getVisibleRegion().latLngBounds;
        // The shared search stores bounds in the Google model type, so the Huawei corners are
        // copied into a Google builder first.
        com.google.android.gms.maps.model.LatLngBounds.Builder builder = new com.google.android.gms.maps.model.LatLngBounds.Builder();
        builder.include(new com.google.android.gms.maps.model.LatLng(latLngBounds.southwest.latitude, latLngBounds.southwest.longitude));
        builder.include(new com.google.android.gms.maps.model.LatLng(latLngBounds.northeast.latitude, latLngBounds.northeast.longitude));

        PisosApplication.Companion.getSearch().location.setSearchBounds(new LatLngBoundsPisos(builder.build()));

        this.currentBounds = this.mMap.getProjection().getVisibleRegion().latLngBounds;
        this.mCurrentZoom = (int) this.mMap.getCameraPosition().zoom;
        this.currentTarget = this.mMap.getCameraPosition().target;
        // Runs after currentBounds, mCurrentZoom and currentTarget are updated, since it compares
        // them with the original viewport.
        removeLocationCode();
        removeMapMarkersFromMap();
        this.poiMarkerMap.clear();

        // Query corners are "north,west" and "south,east". With north-east (40.5, -3.6) and
        // south-west (40.3, -3.8), str is "40.5,-3.8" and str2 is "40.3,-3.6".
        String str = this.currentBounds.northeast.latitude + "," + this.currentBounds.southwest.longitude;
        String str2 = this.currentBounds.southwest.latitude + "," + this.currentBounds.northeast.longitude;

        // The progress bar is hidden in both callbacks only while the fragment is attached. A
        // non-successful response leaves the old markers cleared and the summary unchanged.
        this.searchMapApiService.searchMap(PisosApplication.Companion.getSearch().toString(), str, str2, 1, this.mCurrentZoom).enqueue(new Callback<SearchMapResponse>() {
            public void onFailure(Call<SearchMapResponse> call, Throwable th) {
                if (HuaweiMapFragment.this.isAdded()) {
                    HuaweiMapFragment.this.mProgressBar.setVisibility(View.GONE);
                }
            }

            public void onResponse(Call<SearchMapResponse> call, Response<SearchMapResponse> response) {
                if (HuaweiMapFragment.this.isAdded()) {
                    HuaweiMapFragment.this.mProgressBar.setVisibility(View.GONE);
                }
                if (response.isSuccessful()) {
                    HuaweiMapFragment.this.handleSuccessfulAPIResponse(response.body());
                }
            }
        });
    }

    /**
     * Clears all POI markers first, so applying with no category selected removes them without
     * sending a request.
     */
    private void getPois() {
        removePoisMarkersFromMap();
        this.poiMap.clear();
        String selectedPOISType = getSelectedPOISType();
        if (!selectedPOISType.isEmpty()) {
            String str = this.currentBounds.northeast.latitude + "," + this.currentBounds.southwest.longitude;
            String str2 = this.currentBounds.southwest.latitude + "," + this.currentBounds.northeast.longitude;
            this.mCurrentZoom = (int) this.mMap.getCameraPosition().zoom;
            // The corners go to getPois with the south-east one first, the reverse of the order in
            // which getMarkers passes them to searchMap.
            this.getPoisApiService.getPois(str2, str, selectedPOISType, this.mCurrentZoom).enqueue(new Callback<ArrayList<MapPoi>>() {
                public void onResponse(Call<ArrayList<MapPoi>> call, Response<ArrayList<MapPoi>> response) {
                    if (response.isSuccessful()) {
                        HuaweiMapFragment.this.updateMapWithPois(response.body());
                    }
                }

                public void onFailure(Call<ArrayList<MapPoi>> call, Throwable th) {
                }
            });
        }
    }

    /**
     * Builds the comma list of selected category codes in a fixed order. With transport and health
     * selected, the builder holds "0,2," and the last comma is dropped to give "0,2"; with nothing
     * selected the result is empty.
     */
    private String getSelectedPOISType() {
        StringBuilder sb = new StringBuilder();
        if (this.mFabTransporteSelected) {
            sb.append("0,");
        }
        if (this.mFabEducacionSelected) {
            sb.append("1,");
        }
        if (this.mFabSaludSelected) {
            sb.append("2,");
        }
        if (this.mFabAlimentacionSelected) {
            sb.append("3,");
        }
        if (this.mFabOcioSelected) {
            sb.append("4,");
        }
        if (sb.lastIndexOf(",") != -1) {
            sb.deleteCharAt(sb.lastIndexOf(","));
        }
        return sb.toString();
    }

    /**
     * Fills the results summary and draws the returned markers; it does nothing once the fragment
     * has been detached.
     */
    private void handleSuccessfulAPIResponse(final SearchMapResponse searchMapResponse) {
        if (getLifecycleActivity() != null && isAdded()) {
            // DecimalFormat groups thousands with the default locale's separator, so 1234567
            // prints as 1,234,567 or 1.234.567 depending on the device.
            DecimalFormat decimalFormat = new DecimalFormat("#,###,###");
            this.resultsInfo.setText(String.format(getString(R.string.templateResultInfo), new Object[]{searchMapResponse.totalShown.toString(), decimalFormat.format(searchMapResponse.total)}));
            int length = String.valueOf(searchMapResponse.totalShown).length();
            // The bold ranges come from the template. indexOf marks where the shown count starts,
            // and formatting with "%s" left in the second slot shows where the total starts. With
            // a template "%s of %s", 25 shown and 1234 in total, the first span covers 0 to 2. The
            // placeholder then sits at 6 in "25 of %s", so "1,234" spans 6 to 11.
            int indexOf = getString(R.string.templateResultInfo).indexOf("%s");
            String format = String.format(getString(R.string.templateResultInfo), new Object[]{searchMapResponse.totalShown.toString(), "%s"});
            String format2 = decimalFormat.format(searchMapResponse.total);
            int length2 = format2.length();
            int indexOf2 = format.indexOf("%s");
            String format3 = String.format(getString(R.string.templateResultInfo), new Object[]{String.valueOf(searchMapResponse.totalShown), format2});
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(format3);
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the bold does not spread to text
            // inserted at either edge.
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), indexOf, indexOf + length, 33);
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), indexOf2, indexOf2 + length2, 33);
            this.savedResultsInfoText = spannableStringBuilder.toString();
            this.resultsInfo.setText(spannableStringBuilder);
            List<MapMarker> list = searchMapResponse.markers;
            if (list != null) {
                Integer num = searchMapResponse.totalShown;
                Integer num2 = searchMapResponse.total;
                // The zoom hint is hidden only when every result is shown and there is at least
                // one; otherwise it stays visible.
                if (num.equals(num2) && num2.intValue() > 0) {
                    this.instructions.setVisibility(View.GONE);
                } else {
                    this.instructions.setVisibility(View.VISIBLE);
                }
                // When markers are shown, the hint asks the user to zoom in; when none are, it
                // asks them to zoom out. Only a search that drew markers updates oldSearchCode.
                if (searchMapResponse.totalShown.intValue() > 0) {
                    this.instructions.setText(getResources().getString(R.string.zoomToSeeMore));
                    this.resultsInfo.setTextColor(getResources().getColor(R.color.neutral_1000));
                    updateMap(list);
                    if (!(PisosApplication.Companion.getStatus().Result == null || PisosApplication.Companion.getStatus().Result.location == null)) {
                        this.oldSearchCode = PisosApplication.Companion.getStatus().Result.location.Code;
                    }
                } else {
                    this.resultsInfo.setText(getResources().getString(R.string.no_results_search));
                    this.instructions.setText(getResources().getString(R.string.lessZoomToSeeMore));
                }
            } else {
                this.resultsInfo.setText(getResources().getString(R.string.no_results_search));
            }
            // After the fixed overview box, the first successful response recentres on the
            // returned markers, once.
            if (this.nullBounds) {
                positionFromPois();
                this.nullBounds = false;
            }
        }
    }

    private void hideOverflow() {
    }

    /**
     * Closes the preview pager and its counter and restores the results bar; it does nothing when
     * the pager is already hidden, so repeated camera moves cost nothing.
     */
    private void hideViews() {
        if (this.pager.getVisibility() == View.VISIBLE) {
            this.counter.setVisibility(View.GONE);
            this.pager.setVisibility(View.GONE);
            this.infoBackground.setVisibility(View.VISIBLE);
            this.info.setVisibility(View.VISIBLE);
        }
    }

    private boolean isAnyPOISSelected() {
        return this.mFabTransporteSelected || this.mFabEducacionSelected || this.mFabOcioSelected || this.mFabSaludSelected || this.mFabAlimentacionSelected;
    }

    private void moveWhatsAppButtonToCenter(View view) {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        view.setLayoutParams(layoutParams);
    }

    private void moveWhatsAppButtonToEnd(View view) {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
        layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Fits the camera to the properties in the application status, with 30 px padding inside the
     * display size. If none of them has a usable position, the camera is left where it is.
     */
    private void positionFromPlaces(Display display) {
        boolean found = false;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Property next : PisosApplication.Companion.getStatus().Result.Properties) {
            if (!(next.location.latitude == 0.0f || next.location.longitude == 0.0f)) {
                try {
                    LatLng latLng = new LatLng((double) next.location.latitude, (double) next.location.longitude);
                    // Coordinates with a latitude of 10 or less or a zero longitude are logged and
                    // left out of the bounds.
                    if (latLng.latitude <= 10.0d || latLng.longitude == 0.0d) {
                        Log.i(LOG_TAG, "invalid location " + latLng);
                    } else {
                        builder.include(latLng);
                        found = true;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        if (found) {
            this.mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), display.getWidth(), display.getHeight(), 30));
        }
    }

    /**
     * Fits the camera to the current property markers, then caps the zoom so a tight group is not
     * shown too close: 14 normally, 11.5 with fewer than three markers. Two markers a street apart
     * might fit at zoom 17 and are pulled back to 11.5.
     */
    private void positionFromPois() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        boolean found = false;
        for (MapMarker next : this.poiMarkerMap.values()) {
            builder.include(new LatLng((double) next.latitude, (double) next.longitude));
            found = true;
        }
        if (found) {
            this.mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 30));
            float f = 14.0f;
            if (this.poiMarkerMap.size() < 3) {
                f = 11.5f;
            }
            if (this.mMap.getCameraPosition().zoom > f) {
                this.mMap.moveCamera(CameraUpdateFactory.zoomTo(f));
            }
            // Updated only when markers existed, so an empty map keeps the previous bounds.
            this.currentBounds = this.mMap.getProjection().getVisibleRegion().latLngBounds;
        }
    }

    /**
     * Picks one source for the camera, in priority order: the polygon envelope; the search bounds;
     * the original bounds, when their south-east latitude exceeds 10; the current property
     * markers; the location target, with a zoom set by level; the listed properties; and finally a
     * fixed overview box. The resulting view is then stored as the original viewport for
     * removeLocationCode.
     */
    private void positionMapViewport() {
        boolean positioned;
        ArrayList<Property> arrayList = PisosApplication.Companion.getStatus().Result.Properties;
        Display defaultDisplay = ((WindowManager) getLifecycleActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        if (this.envelope == null) {
            if (PisosApplication.Companion.getSearch().location.getSearchBounds() != null) {
                this.posMethod = "Area busqueda-";
                com.google.android.gms.maps.model.LatLngBounds latLngBounds = PisosApplication.Companion.getSearch().location.getSearchBounds().getLatLngBounds();
                this.currentBounds = new LatLngBounds(new LatLng((double) latLngBounds.southwest.latitude, (double) latLngBounds.southwest.longitude), new LatLng((double) latLngBounds.northeast.latitude, (double) latLngBounds.northeast.longitude));
                Log.i(LOG_TAG, "positioned from search bounds: " + this.currentBounds);
                // Search bounds are fitted with zero padding, unlike the 20 or 30 px the other
                // bound sources use.
                this.mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(this.currentBounds, defaultDisplay.getWidth(), defaultDisplay.getHeight(), 0));
            } else if (PisosApplication.Companion.getSearch().location.getOriginalBounds() == null || PisosApplication.Companion.getSearch().location.getOriginalBounds().southEast.Latitude <= 10.0d) {
                HashMap<String, MapMarker> hashMap = this.poiMarkerMap;
                if (hashMap == null || hashMap.size() <= 0) {
                    if (PisosApplication.Companion.getSearch().location.getTarget() != null) {
                        this.posMethod = "centro+zoom-";
                        LatLng latLng = new LatLng((double) PisosApplication.Companion.getSearch().location.getTarget().Latitude, (double) PisosApplication.Companion.getSearch().location.getTarget().Longitude);
                        Log.i(LOG_TAG, "positioned from target: " + latLng);
                        // Zoom follows the most specific level that is set: district 13.5,
                        // municipality 12, zone 10.5, otherwise 8.5. A target with a municipality
                        // id but no district id opens at 12.
                        float f = 8.5f;
                        if (PisosApplication.Companion.getSearch().location.getDistrictId() != null) {
                            f = 13.5f;
                        } else if (PisosApplication.Companion.getSearch().location.getMunicipalityId() != null) {
                            f = 12.0f;
                        } else if (PisosApplication.Companion.getSearch().location.getZoneId() != null) {
                            f = 10.5f;
                        }
                        this.mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, f));
                    } else if (arrayList == null || arrayList.size() <= 0) {
                        this.posMethod = "ninguno-";
                        Log.i(LOG_TAG, "positioned from nothing.");
                        // Fallback box from (15, -30) to (55, 20); nullBounds makes the next
                        // marker response recentre on the results.
                        this.mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds(new LatLng(15.0d, -30.0d), new LatLng(55.0d, 20.0d)), defaultDisplay.getWidth(), defaultDisplay.getHeight(), 20));
                        this.nullBounds = true;
                    } else {
                        this.posMethod = "Inmuebles busqueda-";
                        Log.i(LOG_TAG, "positioned from places.");
                        positionFromPlaces(defaultDisplay);
                    }
                } else {
                    this.posMethod = "Pois-";
                    positionFromPois();
                    Log.i(LOG_TAG, "positioned from pois: " + this.currentBounds);
                }
            } else {
                this.posMethod = "Area zonageo-";
                com.google.android.gms.maps.model.LatLngBounds latLngBounds2 = PisosApplication.Companion.getSearch().location.getOriginalBounds().getLatLngBounds();
                this.currentBounds = new LatLngBounds(new LatLng((double) latLngBounds2.southwest.latitude, (double) latLngBounds2.southwest.longitude), new LatLng((double) latLngBounds2.northeast.latitude, (double) latLngBounds2.northeast.longitude));
                Log.i(LOG_TAG, "positioned from original bounds: " + this.currentBounds);
                this.mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(this.currentBounds, defaultDisplay.getWidth(), defaultDisplay.getHeight(), 30));
            }
            positioned = true;
        } else {
            positioned = false;
        }
        // Envelope entries are "longitude,latitude" strings; entry 0 becomes the south-west corner
        // and entry 1 the north-east.
        if (!positioned) {
            String[] split = this.envelope.get(0).split(",");
            String[] split2 = this.envelope.get(1).split(",");
            LatLng latLng2 = new LatLng(Double.parseDouble(split[1]), Double.parseDouble(split[0]));
            LatLng latLng3 = new LatLng(Double.parseDouble(split2[1]), Double.parseDouble(split2[0]));
            LatLngBounds latLngBounds3 = new LatLngBounds(latLng2, latLng3);
            this.mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds3, defaultDisplay.getWidth(), defaultDisplay.getHeight(), 30));
        }
        // Recorded after every branch, including the envelope one, from the map's actual view
        // rather than from the requested bounds.
        this.originalBounds = this.mMap.getProjection().getVisibleRegion().latLngBounds;
        this.originalTarget = this.mMap.getCameraPosition().target;
        this.originalZoom = (int) this.mMap.getCameraPosition().zoom;
        Log.i(LOG_TAG, "map position: " + this.currentBounds + " " + this.mCurrentZoom);
    }

    /**
     * Sends one analytics event, with the first argument as category, the second as label and the
     * third as action.
     */
    private void registerAnalytics(String str, String str2, String str3) {
        HitBuilders.EventBuilder category = new HitBuilders.EventBuilder().setCategory(str);
        category.setLabel(str2).setAction(str3);
        PisosApplication.Companion.getTracker().send(category.build());
    }

    /**
     * Labels a marker tap. Single markers are labelled by whether a price is shown, then whether
     * the address is exact, otherwise as approximate. Clusters are labelled by type: 1 and 2 map
     * to the two cluster labels and any other type gives an empty label.
     */
    private void registerAnalyticsMarkerClick(MapMarker mapMarker) {
        String str;
        if (mapMarker.clusterCount.intValue() <= 1) {
            str = mapMarker.showPrice ? "con_precio_visible" : mapMarker.isExactPosition.booleanValue() ? "con_direccion_exacta" : "con_ubicacion_aproximada";
        } else {
            Integer num = mapMarker.type;
            if (num == 1) {
                str = "cluster_SM";
            } else if (num != 2) {
                str = "";
            } else {
                str = "cluster_ON";
            }
        }
        registerAnalytics("parrilla_mapa", str, "marker");
    }

    private void registerAnalyticsPreviewClick() {
        registerAnalytics("parrilla_mapa", "n/a", "preview");
    }

    /**
     * Leaves drawing mode entirely. It resets both draw flags and the button, removes the drawn
     * polygon and its remove marker, re-enables panning, reloads markers and POIs for the plain
     * viewport, and shows the area outline again.
     */
    private void removeFreeHandDraw() {
        this.mFreeHandDrawSelected = false;
        this.mIsMapDrawable = false;
        this.mDrawOnMapButton.setSelected(false);
        clearDrawerPolygonOnMap();
        this.mDrawLatLng.clear();
        this.mDrawnPolygonCoordinates.clear();
        Marker marker = this.mRemoveHandDrawMarker;
        if (marker != null) {
            marker.remove();
        }
        this.mMap.getUiSettings().setScrollGesturesEnabled(true);
        getMarkers();
        getPois();
        Iterator<Polygon> it = this.mPolygon.iterator();
        while (it.hasNext()) {
            it.next().setVisible(true);
        }
    }

    /**
     * Marks the search to exclude the location code once the user has left the original view,
     * either because the original target is outside the visible bounds or because the zoom is
     * below the positioning zoom. Zooming out from 12 to 11 sets it; panning while the target
     * stays in view does not. It is only set here, while onMapReady and reload clear it.
     */
    private void removeLocationCode() {
        LatLngBounds latLngBounds;
        LatLng latLng;
        if (((latLngBounds = this.currentBounds) != null && (latLng = this.originalTarget) != null && !latLngBounds.contains(latLng)) || this.mCurrentZoom < this.originalZoom) {
            PisosApplication.Companion.getSearch().location.setExcludeCode(true);
        }
    }

    /**
     * Removes each property marker from the map but leaves the entries in poiMarkerMap; callers
     * clear the map afterwards when needed.
     */
    private void removeMapMarkersFromMap() {
        for (MapMarker remove : this.poiMarkerMap.values()) {
            remove.huaweiMarker.remove();
        }
    }

    /**
     * Removes each POI marker from the map; getPois clears poiMap right after.
     */
    private void removePoisMarkersFromMap() {
        for (MapPoi remove : this.poiMap.values()) {
            remove.huaweiMarker.remove();
        }
    }

    /**
     * Two markers count as the same when their positions are exactly equal; nulls or any exception
     * give false. Position is used because updateMap creates new marker objects on every redraw.
     */
    private boolean sameMarker(Marker marker, Marker marker2) {
        try {
            if (marker == null || marker2 == null || marker.getPosition() == null || marker2.getPosition() == null || marker.getPosition().latitude != marker2.getPosition().latitude || marker.getPosition().longitude != marker2.getPosition().longitude) {
                return false;
            }
            return true;
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Sends the drawn points together with the serialized search and zoom. On success, the
     * viewport markers are replaced by the results. On an unsuccessful response, a dialog offers a
     * retry, which clears the drawing and falls back to the viewport search. A network failure
     * only hides the progress bar.
     */
    private void searchMapByDrawnPolygon(String str, ArrayList<ArrayList<String>> arrayList, int i) {
        this.mProgressBar.setVisibility(View.VISIBLE);
        SearchMapByDrawnPolygonRequest searchMapByDrawnPolygonRequest = new SearchMapByDrawnPolygonRequest();
        searchMapByDrawnPolygonRequest.search = str;
        searchMapByDrawnPolygonRequest.coordinates = arrayList;
        searchMapByDrawnPolygonRequest.isMobile = true;
        searchMapByDrawnPolygonRequest.zoom = String.valueOf(i);
        this.searchMapApiService.searchMapByDrawnPolygon(searchMapByDrawnPolygonRequest).enqueue(new Callback<SearchMapResponse>() {
            public void onFailure(Call<SearchMapResponse> call, Throwable th) {
                if (HuaweiMapFragment.this.isAdded()) {
                    HuaweiMapFragment.this.mProgressBar.setVisibility(View.GONE);
                }
            }

            public void onResponse(Call<SearchMapResponse> call, Response<SearchMapResponse> response) {
                if (HuaweiMapFragment.this.isAdded()) {
                    HuaweiMapFragment.this.mProgressBar.setVisibility(View.GONE);
                }
                if (response.isSuccessful()) {
                    HuaweiMapFragment.this.removeMapMarkersFromMap();
                    HuaweiMapFragment.this.poiMarkerMap.clear();
                    HuaweiMapFragment.this.handleSuccessfulAPIResponse(response.body());
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(HuaweiMapFragment.this.getContext(), R.style.AlertDialogStyle);
                builder.setTitle(R.string.alert_retry_draw_map);
                builder.setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        HuaweiMapFragment.this.removeFreeHandDraw();
                        dialogInterface.cancel();
                    }
                });
                builder.show();
            }
        });
    }

    /**
     * Selected buttons show the check icon on the accent colour with a white label; unselected
     * ones show their category icon on white with a grey label. The other four category setters
     * follow the same pattern.
     */
    private void setFabAlimentacionSelection() {
        if (this.mFabAlimentacionSelected) {
            this.mFabAlimentacion.setImageResource(R.drawable.fab_menu_ok);
            this.mFabAlimentacion.setColors(Color.parseColor("#536FB6"), Color.parseColor("#96ffffff"), Color.parseColor("#66FFFFFF"));
            this.mFabAlimentacion.setLabelTextColor(Color.parseColor("#FFFFFF"));
            return;
        }
        this.mFabAlimentacion.setImageResource(R.drawable.ic_fab_alimentacion);
        this.mFabAlimentacion.setColors(Color.parseColor("#FFFFFF"), Color.parseColor("#96ffffff"), Color.parseColor("#66FFFFFF"));
        this.mFabAlimentacion.setLabelTextColor(Color.parseColor("#707070"));
    }

    private void setFabEducacionSelection() {
        if (this.mFabEducacionSelected) {
            this.mFabEducacion.setImageResource(R.drawable.fab_menu_ok);
            this.mFabEducacion.setColors(Color.parseColor("#536FB6"), Color.parseColor("#96ffffff"), Color.parseColor("#66FFFFFF"));
            this.mFabEducacion.setLabelTextColor(Color.parseColor("#FFFFFF"));
            return;
        }
        this.mFabEducacion.setImageResource(R.drawable.ic_fab_educacion);
        this.mFabEducacion.setColors(Color.parseColor("#FFFFFF"), Color.parseColor("#96ffffff"), Color.parseColor("#66FFFFFF"));
        this.mFabEducacion.setLabelTextColor(Color.parseColor("#707070"));
    }

    /**
     * The menu button shows an active icon with swapped colours while any category is selected, so
     * a closed menu still signals active POI filters.
     */
    private void setFabMenuSelection() {
        if (isAnyPOISSelected()) {
            this.mFabMenu.getMenuIconView().setImageResource(R.drawable.ic_fab_menu_active);
            this.mFabMenu.setMenuButtonColorNormalResId(R.color.fab_menu_pressed);
            this.mFabMenu.setMenuButtonColorPressedResId(R.color.white);
            return;
        }
        this.mFabMenu.getMenuIconView().setImageResource(R.drawable.ic_fab_menu);
        this.mFabMenu.setMenuButtonColorNormalResId(R.color.white);
        this.mFabMenu.setMenuButtonColorPressedResId(R.color.fab_menu_pressed);
    }

    private void setFabOcioSelection() {
        if (this.mFabOcioSelected) {
            this.mFabOcio.setImageResource(R.drawable.fab_menu_ok);
            this.mFabOcio.setColors(Color.parseColor("#536FB6"), Color.parseColor("#96ffffff"), Color.parseColor("#66FFFFFF"));
            this.mFabOcio.setLabelTextColor(Color.parseColor("#FFFFFF"));
            return;
        }
        this.mFabOcio.setImageResource(R.drawable.ic_fab_ocio);
        this.mFabOcio.setColors(Color.parseColor("#FFFFFF"), Color.parseColor("#96ffffff"), Color.parseColor("#66FFFFFF"));
        this.mFabOcio.setLabelTextColor(Color.parseColor("#707070"));
    }

    private void setFabSaludSelection() {
        if (this.mFabSaludSelected) {
            this.mFabSalud.setImageResource(R.drawable.fab_menu_ok);
            this.mFabSalud.setColors(Color.parseColor("#536FB6"), Color.parseColor("#96ffffff"), Color.parseColor("#66FFFFFF"));
            this.mFabSalud.setLabelTextColor(Color.parseColor("#FFFFFF"));
            return;
        }
        this.mFabSalud.setImageResource(R.drawable.ic_fab_salud);
        this.mFabSalud.setColors(Color.parseColor("#FFFFFF"), Color.parseColor("#96ffffff"), Color.parseColor("#66FFFFFF"));
        this.mFabSalud.setLabelTextColor(Color.parseColor("#707070"));
    }

    private void setFabTransporteSelection() {
        if (this.mFabTransporteSelected) {
            this.mFabTransporte.setImageResource(R.drawable.fab_menu_ok);
            this.mFabTransporte.setColors(Color.parseColor("#536FB6"), Color.parseColor("#96ffffff"), Color.parseColor("#66FFFFFF"));
            this.mFabTransporte.setLabelTextColor(Color.parseColor("#FFFFFF"));
            return;
        }
        this.mFabTransporte.setImageResource(R.drawable.ic_fab_transporte);
        this.mFabTransporte.setColors(Color.parseColor("#FFFFFF"), Color.parseColor("#96ffffff"), Color.parseColor("#66FFFFFF"));
        this.mFabTransporte.setLabelTextColor(Color.parseColor("#707070"));
    }

    /**
     * Wires the POI category menu. Toggling a category only flips its flag and look; POIs are
     * fetched when the menu is closed by its main button or by Apply.
     */
    private void setupFabMenu() {
        this.mFabMenu.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
            // Opening hides the preview pager and the results bar behind an overlay. Closing
            // restores the bar, not the pager, and redraws the menu button for the current
            // selection.
            public void onMenuToggle(boolean opened) {
                if (opened) {
                    HuaweiMapFragment.this.pager.setVisibility(View.GONE);
                    HuaweiMapFragment.this.infoBackground.setVisibility(View.GONE);
                    HuaweiMapFragment.this.info.setVisibility(View.GONE);
                    HuaweiMapFragment.this.mFabMenuOverlay.setVisibility(View.VISIBLE);
                    HuaweiMapFragment.this.mFabMenyApply.setVisibility(View.VISIBLE);
                    HuaweiMapFragment.this.mFabMenu.getMenuIconView().setImageResource(R.drawable.ic_fab_menu_selected);
                    HuaweiMapFragment.this.mFabMenu.setMenuButtonColorNormalResId(R.color.fab_menu_pressed);
                    HuaweiMapFragment.this.mFabMenu.setMenuButtonColorPressedResId(R.color.white_alpha);
                    return;
                }
                HuaweiMapFragment.this.mFabMenuOverlay.setVisibility(View.GONE);
                HuaweiMapFragment.this.mFabMenyApply.setVisibility(View.GONE);
                HuaweiMapFragment.this.infoBackground.setVisibility(View.VISIBLE);
                HuaweiMapFragment.this.info.setVisibility(View.VISIBLE);
                HuaweiMapFragment.this.setFabMenuSelection();
            }
        });
        this.mFabMenu.setOnMenuButtonClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // isOpened is read before toggle, so true here means this click is closing the
                // menu and applying the selection.
                if (HuaweiMapFragment.this.mFabMenu.isOpened()) {
                    HuaweiMapFragment.this.getPois();
                    HuaweiMapFragment.this.mDrawOnMapButton.setVisibility(View.VISIBLE);
                } else {
                    HuaweiMapFragment.this.mDrawOnMapButton.setVisibility(View.GONE);
                }
                HuaweiMapFragment.this.mFabMenu.toggle(true);
            }
        });
        this.mFabMenyApply.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                HuaweiMapFragment.this.mFabMenu.close(true);
                HuaweiMapFragment.this.mDrawOnMapButton.setVisibility(View.VISIBLE);
                HuaweiMapFragment.this.getPois();
            }
        });
        this.mFabTransporte.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                HuaweiMapFragment.this.mFabTransporteSelected = !HuaweiMapFragment.this.mFabTransporteSelected;
                HuaweiMapFragment.this.setFabTransporteSelection();
            }
        });
        this.mFabEducacion.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                HuaweiMapFragment.this.mFabEducacionSelected = !HuaweiMapFragment.this.mFabEducacionSelected;
                HuaweiMapFragment.this.setFabEducacionSelection();
            }
        });
        this.mFabSalud.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                HuaweiMapFragment.this.mFabSaludSelected = !HuaweiMapFragment.this.mFabSaludSelected;
                HuaweiMapFragment.this.setFabSaludSelection();
            }
        });
        this.mFabAlimentacion.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                HuaweiMapFragment.this.mFabAlimentacionSelected = !HuaweiMapFragment.this.mFabAlimentacionSelected;
                HuaweiMapFragment.this.setFabAlimentacionSelection();
            }
        });
        this.mFabOcio.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                HuaweiMapFragment.this.mFabOcioSelected = !HuaweiMapFragment.this.mFabOcioSelected;
                HuaweiMapFragment.this.setFabOcioSelection();
            }
        });
        // Applies the initial look of the menu and of each category button from the current flags.
        setFabMenuSelection();
        setFabTransporteSelection();
        setFabEducacionSelection();
        setFabSaludSelection();
        setFabAlimentacionSelection();
        setFabOcioSelection();
    }

    /**
     * Attaches the draw button and touch handlers. It runs from onMapReady and from reload, and
     * each run replaces the previous listeners.
     */
    private void setupFreeHandDraw() {
        this.mDrawOnMapButton.setOnClickListener(view -> {
            HuaweiMapFragment.this.mFreeHandDrawSelected = !HuaweiMapFragment.this.mFreeHandDrawSelected;
            // Turns drawing off when the toggle was just cleared or the button is already
            // selected, so a second tap always removes the drawing. Otherwise it enters drawing
            // mode: panning is disabled so the finger draws instead of scrolling, and the area
            // outline is hidden.
            if (!HuaweiMapFragment.this.mFreeHandDrawSelected || HuaweiMapFragment.this.mDrawOnMapButton.isSelected()) {
                HuaweiMapFragment.this.removeFreeHandDraw();
            } else {
                HuaweiMapFragment.this.mDrawOnMapButton.setSelected(true);
                HuaweiMapFragment.this.mIsMapDrawable = true;
                HuaweiMapFragment.this.mMap.getUiSettings().setScrollGesturesEnabled(false);
                Iterator it = HuaweiMapFragment.this.mPolygon.iterator();
                while (it.hasNext()) {
                    ((Polygon) it.next()).setVisible(false);
                }
                PisosApplication.Companion.trackEvent("parrilla_mapa", "dibujar", "", 0);
            }
        });
        this.mMapFrameLayout.setOnTouchListener(
            new View.OnTouchListener() {
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Touches outside drawing mode add no points.
                    if (!HuaweiMapFragment.this.mIsMapDrawable) {
                        return false;
                    }
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    int round = Math.round(x);
                    int round2 = Math.round(y);
                    HuaweiMapFragment.this.mMap.getProjection();
                    // Each touch point is projected to map coordinates through the map's current
                    // projection.
                    LatLng fromScreenLocation = HuaweiMapFragment.this.mMap.getProjection().fromScreenLocation(new Point(round, round2));
                    int action = motionEvent.getAction();
                    // Actions 0, 1 and 2 are MotionEvent's DOWN, UP and MOVE. DOWN starts the
                    // stroke, MOVE appends a point and a segment back to the previous point, and
                    // UP closes the stroke.
                    if (action == 0) {
                        HuaweiMapFragment.this.mDrawLatLng.add(fromScreenLocation);
                        HuaweiMapFragment.this.mDrawnPolygonCoordinates.add(new ArrayList(Arrays.asList(String.valueOf(fromScreenLocation.latitude), String.valueOf(fromScreenLocation.longitude))));
                    } else if (action != 1) {
                        if (action == 2) {
                            HuaweiMapFragment.this.mDrawLatLng.add(fromScreenLocation);
                            HuaweiMapFragment.this.mDrawnPolygonCoordinates.add(new ArrayList(Arrays.asList(String.valueOf(fromScreenLocation.latitude), String.valueOf(fromScreenLocation.longitude))));
                            // A segment needs two points, so the first MOVE after a DOWN draws
                            // from the DOWN point.
                            if (HuaweiMapFragment.this.mDrawLatLng.size() > 1) {
                                HuaweiMapFragment.this.drawLineOnMap(fromScreenLocation, (LatLng) HuaweiMapFragment.this.mDrawLatLng.get(HuaweiMapFragment.this.mDrawLatLng.size() - 2));
                            }
                        }
                    } else {
                        // On lift, the temporary segments are replaced by one polygon, and the
                        // remove marker is placed on the first point with z-index 2, above the
                        // property markers. The search is sent before the point lists are cleared
                        // and panning is restored.
                        HuaweiMapFragment.this.clearDrawerPolylineOnMap();
                        HuaweiMapFragment.this.drawPolygonOnMap(HuaweiMapFragment.this.mDrawLatLng);
                        HuaweiMapFragment.this.mRemoveHandDrawMarker = HuaweiMapFragment.this.mMap.addMarker(new MarkerOptions().position((LatLng) HuaweiMapFragment.this.mDrawLatLng.get(0)).zIndex(2.0f).icon(BitmapDescriptorFactory.fromBitmap(ViewUtils.getBitmap(HuaweiMapFragment.this.getContext(), R.drawable.ico_remove_hand_draw))));
                        HuaweiMapFragment.this.searchMapByDrawnPolygon(PisosApplication.Companion.getSearch().toString(), HuaweiMapFragment.this.mDrawnPolygonCoordinates, HuaweiMapFragment.this.mCurrentZoom);
                        HuaweiMapFragment.this.mIsMapDrawable = false;
                        HuaweiMapFragment.this.mDrawLatLng.clear();
                        HuaweiMapFragment.this.mDrawnPolygonCoordinates.clear();
                        HuaweiMapFragment.this.mMap.getUiSettings().setScrollGesturesEnabled(true);
                    }
                    // Returning true while drawing keeps touches from reaching the map; after the
                    // lift it returns false again.
                    return HuaweiMapFragment.this.mIsMapDrawable;
                }
            });
        // Restores the button state when the view is set up again with drawing still selected.
        if (this.mFreeHandDrawSelected) {
            this.mDrawOnMapButton.setSelected(true);
            this.mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Decides whether a camera move warrants new requests.
     */
    private boolean shouldUpdate() {
        LatLngBounds latLngBounds = this.mMap.getProjection().getVisibleRegion().latLngBounds;
        float[] fArr = new float[1];
        Location.distanceBetween(latLngBounds.northeast.latitude, latLngBounds.northeast.longitude, latLngBounds.southwest.latitude, latLngBounds.southwest.longitude, fArr);
        // The threshold is one sixteenth of the view's diagonal. With a 16 km diagonal, moving the
        // target 500 m at the same whole zoom does nothing, while moving it 1.2 km, or any
        // whole-zoom change, refreshes.
        float f = fArr[0] / 16.0f;
        LatLng latLng = this.mMap.getCameraPosition().target;
        Log.d(LOG_TAG, "shouldUpdate: " + latLngBounds + " \n target: " + latLng);
        // fArr is reused: it now holds the distance from the last request's target to the current
        // one.
        Location.distanceBetween(latLng.latitude, latLng.longitude, this.currentTarget.latitude, this.currentTarget.longitude, fArr);
        if (fArr[0] < f && this.mCurrentZoom == ((int) this.mMap.getCameraPosition().zoom)) {
            Log.d(LOG_TAG, "movement below treshold " + f + " - " + fArr[0] + " bounds: " + latLngBounds);
            return false;
        }
        Log.d(LOG_TAG, "movement above treshold " + f + " - " + fArr[0]);
        // While a drawing is selected, a viewport search would replace the drawn results, so a
        // refresh only happens once the remove marker leaves the view, and that also clears the
        // selection. With the selection set but no marker placed yet, it never refreshes.
        if (!this.mFreeHandDrawSelected) {
            return true;
        }
        Marker marker = this.mRemoveHandDrawMarker;
        if (marker == null || latLngBounds.contains(marker.getPosition())) {
            return false;
        }
        this.mFreeHandDrawSelected = false;
        return true;
    }

    /**
     * Shows a cancelable dialog with the given message and an OK button that only dismisses it.
     */
    public static void showOkDialogWithText(Context context, String str) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, (int) R.style.AlertDialogStyle);
        builder.setMessage(str);
        builder.setCancelable(true);
        builder.setPositiveButton("OK", (DialogInterface.OnClickListener) null);
        builder.create().show();
    }

    /**
     * Starts all three requests together. Their responses may arrive in any order, and each one
     * handles its own part of the map state.
     */
    private void startAPICalls() {
        getMarkers();
        getPois();
        getMapPolygon();
    }

    private void startDetailActivity(int i, String str) {
        getLifecycleActivity().startActivityForResult(DetailActivity.createIntent(getLifecycleActivity(), str), 0);
    }

    /**
     * Adds each returned marker to the map and indexes it by position. Before drawing, a marker
     * whose position matches an entry in poiMarkerMapSeen is flagged as seen, so getMarkerLayout
     * picks the seen layout.
     */
    private void updateMap(List<MapMarker> list) {
        try {
            for (MapMarker next : list) {
                MapMarker mapMarker = null;
                Iterator it = this.poiMarkerMapSeen.iterator();
                while (true) {
                    if (it.hasNext()) {
                        MapMarker mapMarker2 = (MapMarker) it.next();
                        Marker marker = mapMarker2.huaweiMarker;
                        if (marker == null) {
                            return;
                        }
                        LatLng position = marker.getPosition();
                        if (position != null && next.latitude.doubleValue() == position.latitude && next.longitude.doubleValue() == position.longitude) {
                            mapMarker = mapMarker2;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                if (mapMarker != null) {
                    next.alreadySeen = true;
                }
                next.huaweiMarker = addToMap(next);
                // The key joins latitude and longitude text with no separator, so a marker at
                // 40.4, -3.7 is stored under "40.4-3.7".
                this.poiMarkerMap.put(String.valueOf(next.huaweiMarker.getPosition().latitude) + String.valueOf(next.huaweiMarker.getPosition().longitude), next);
            }
        } catch (NullPointerException unused) {
        }
    }

    /**
     * Adds each POI as a marker and keys it by marker id so onMarkerClick can find it.
     */
    private void updateMapWithPois(ArrayList<MapPoi> arrayList) {
        Iterator<MapPoi> it = arrayList.iterator();
        while (it.hasNext()) {
            MapPoi next = it.next();
            next.huaweiMarker = addPoiToMap(next);
            this.poiMap.put(next.huaweiMarker.getId(), next);
        }
    }

    /**
     * Builds the tracked screen name from the kind, operation and province names, then lowercases
     * it, turns spaces into underscores and drops commas. Kind "Casas", operation "Venta" and
     * province "Madrid" give "mapa/casas-venta/madrid".
     */
    private void updateTracking() {
        String str = "mapa";
        if (PisosApplication.Companion.getSearch().placeKindName != null) {
            str = str + "/" + PisosApplication.Companion.getSearch().placeKindName;
        }
        if (PisosApplication.Companion.getSearch().operationName != null) {
            str = str + "-" + PisosApplication.Companion.getSearch().operationName;
        }
        if (PisosApplication.Companion.getSearch().location != null) {
            String str2 = PisosApplication.Companion.getStatus().Provinces.get(PisosApplication.Companion.getSearch().location.getProvinceId());
            if (str2 != null) {
                str = str + "/" + str2;
            }
        }
        PisosApplication.Companion.trackView(getLifecycleActivity(), str.replace(" ", "_").replace(",", "").toLowerCase());
    }

    /**
     * Adds one two-point geodesic segment of the stroke and keeps it so the lift can remove it.
     */
    public void drawLineOnMap(LatLng latLng, LatLng latLng2) {
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.add(latLng).add(latLng2);
        polylineOptions.color(getResources().getColor(R.color.neutral_1000));
        polylineOptions.width(5.0f);
        polylineOptions.geodesic(true);
        this.mDrawPolyline.add(this.mMap.addPolyline(polylineOptions));
    }

    /**
     * Draws a finished stroke as a closed polygon; the points are not thinned, so every touch
     * sample becomes a vertex.
     */
    public void drawPolygonOnMap(ArrayList<LatLng> arrayList) {
        PolygonOptions polygonOptions = new PolygonOptions();
        polygonOptions.addAll(arrayList);
        polygonOptions.strokeColor(getResources().getColor(R.color.secondary_400));
        polygonOptions.strokeWidth(5.0f);
        polygonOptions.fillColor(getResources().getColor(R.color.filtrostransparent));
        polygonOptions.geodesic(true);
        this.mDrawPolygon.add(this.mMap.addPolygon(polygonOptions));
    }

    /**
     * Reloads property markers after the shared search filters change; POIs are not fetched again.
     */
    public void filtersUpdated() {
        getMarkers();
    }

    /**
     * Chooses one of sixteen layouts: seen or not; then, for clusters, type 2 or 1 split by exact
     * position; for single markers, price shown or not split by exact position. A seen single
     * marker with a price and an exact position uses the product exact-position seen layout.
     * Counter and price text are then filled, and the selected marker's views are pressed.
     */
    public View getMarkerLayout(MapMarker mapMarker) {
        int i = 0;
        int i2;
        if (mapMarker.alreadySeen) {
            if (mapMarker.clusterCount.intValue() > 1) {
                if (mapMarker.type.intValue() == 2) {
                    i = mapMarker.isExactPosition.booleanValue() ? R.layout.map_marker_cluster_on_exact_position_already_seen : R.layout.map_marker_cluster_on_no_exact_position_already_seen;
                }
                if (mapMarker.type.intValue() == 1) {
                    if (mapMarker.isExactPosition.booleanValue()) {
                        i2 = R.layout.map_marker_cluster_sm_exact_position_already_seen;
                    } else {
                        i2 = R.layout.map_marker_cluster_sm_no_exact_position_already_seen;
                    }
                    i = i2;
                }
            } else if (mapMarker.showPrice) {
                if (mapMarker.isExactPosition.booleanValue()) {
                    i = R.layout.map_marker_product_exact_position_already_seen;
                } else {
                    i = R.layout.map_marker_product_no_exact_position_already_seen;
                }
            } else if (mapMarker.isExactPosition.booleanValue()) {
                i = R.layout.map_marker_no_product_exact_position_already_seen;
            } else {
                i = R.layout.map_marker_no_product_no_exact_position_already_seen;
            }
        } else if (mapMarker.clusterCount.intValue() > 1) {
            if (mapMarker.type.intValue() == 2) {
                i = mapMarker.isExactPosition.booleanValue() ? R.layout.map_marker_cluster_on_exact_position : R.layout.map_marker_cluster_on_no_exact_position;
            }
            if (mapMarker.type.intValue() == 1) {
                if (mapMarker.isExactPosition.booleanValue()) {
                    i2 = R.layout.map_marker_cluster_sm_exact_position;
                } else {
                    i2 = R.layout.map_marker_cluster_sm_no_exact_position;
                }
                i = i2;
            }
        } else if (mapMarker.showPrice) {
            if (mapMarker.isExactPosition.booleanValue()) {
                i = R.layout.map_marker_product_exact_position;
            } else {
                i = R.layout.map_marker_product_no_exact_position;
            }
        } else if (mapMarker.isExactPosition.booleanValue()) {
            i = R.layout.map_marker_no_product_exact_position;
        } else {
            i = R.layout.map_marker_no_product_no_exact_position;
        }
        View inflate = this.layoutInflater.inflate(i, (ViewGroup) null);
        if (mapMarker.clusterCount.intValue() > 1) {
            TextView textView = (TextView) inflate.findViewById(R.id.counter);
            if (sameMarker(this.selectedMark, mapMarker.huaweiMarker)) {
                textView.setPressed(true);
            }
            textView.setText(mapMarker.clusterCount.toString());
        }
        if (mapMarker.showPrice) {
            TextView textView2 = (TextView) inflate.findViewById(R.id.price);
            if (sameMarker(this.selectedMark, mapMarker.huaweiMarker)) {
                textView2.setPressed(true);
            }
            textView2.setText(mapMarker.price);
        }
        if (sameMarker(this.selectedMark, mapMarker.huaweiMarker)) {
            inflate.setPressed(true);
        }
        return inflate;
    }

    /**
     * The host activity has to be a PisosBaseActivity; the cast throws for any other host.
     */
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mParent = (PisosBaseActivity) context;
    }

    /**
     * Any camera move closes the preview, but requests go out only past the shouldUpdate
     * threshold.
     */
    public void onCameraMove() {
        hideOverflow();
        hideViews();
        if (shouldUpdate()) {
            getMarkers();
            getPois();
        }
    }

    /**
     * Takes the activity as mContext and builds the inflater used for marker and POI layouts
     * before any view exists.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.mContext = getLifecycleActivity();
        ButterKnife.bind(this.mContext);
        this.layoutInflater = LayoutInflater.from(this.mContext);
        PisosApplication.Companion.getSearch().filter.set(1, false);
    }

    /**
     * Inflates the layout, creates the three API services, binds views and listeners, and starts
     * loading the map asynchronously. Everything that needs mMap waits for onMapReady.
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_map_huawei, viewGroup, false);
        ButterKnife.bind(this, inflate);
        updateTracking();
        this.mMapFrameLayout = (FrameLayout) inflate.findViewById(R.id.fram_map);
        this.mDrawOnMapButton = inflate.findViewById(R.id.btn_draw_state);
        this.searchMapApiService = (SearchMapApiService) PisosRetrofitBuilder.getRetrofitApiApps().create(SearchMapApiService.class);
        this.getPoisApiService = (GetPoisApiService) PisosRetrofitBuilder.getRetrofitApiApps().create(GetPoisApiService.class);
        this.getMapPolygonApiService = (GetMapPolygonApiService) PisosRetrofitBuilder.getRetrofitApiApps().create(GetMapPolygonApiService.class);
        this.pager = (ViewPager) inflate.findViewById(R.id.view_pager);
        this.resultsInfo = (TextView) inflate.findViewById(R.id.resultsInfo);
        this.info = (LinearLayout) inflate.findViewById(R.id.info);
        this.infoBackground = inflate.findViewById(R.id.infoBackground);
        this.instructions = (TextView) inflate.findViewById(R.id.instructions);
        this.counter = inflate.findViewById(R.id.counter);
        this.counter_text = (TextView) inflate.findViewById(R.id.counter_text);
        this.close = (ImageView) inflate.findViewById(R.id.close);
        this.counter_next = (ImageButton) inflate.findViewById(R.id.counter_next);
        this.counter_previus = (ImageButton) inflate.findViewById(R.id.counter_previus);
        this.mFabMenu = (FloatingActionMenu) inflate.findViewById(R.id.fab_menu);
        this.mFabTransporte = (FloatingActionButton) inflate.findViewById(R.id.fab_menu_transporte);
        this.mFabEducacion = (FloatingActionButton) inflate.findViewById(R.id.fab_menu_educacion);
        this.mFabSalud = (FloatingActionButton) inflate.findViewById(R.id.fab_menu_salud);
        this.mFabAlimentacion = (FloatingActionButton) inflate.findViewById(R.id.fab_menu_alimentacion);
        this.mFabOcio = (FloatingActionButton) inflate.findViewById(R.id.fab_menu_ocio);
        this.mFabMenuOverlay = inflate.findViewById(R.id.fab_menu_background);
        this.mFabMenyApply = (Button) inflate.findViewById(R.id.fab_menu_apply_button);
        this.mFabLocation = inflate.findViewById(R.id.fab_location);
        this.mProgressBar = (ProgressBar) inflate.findViewById(R.id.indeterminateBar);
        this.mRedirectToMapFreeHandDraw = getArguments().getBoolean("redirect");
        this.counter_next.setOnClickListener(view -> {
            if (HuaweiMapFragment.this.pager.getCurrentItem() < HuaweiMapFragment.this.pager.getAdapter().getCount()) {
                HuaweiMapFragment.this.pager.setCurrentItem(HuaweiMapFragment.this.pager.getCurrentItem() + 1);
            }
        });
        this.counter_previus.setOnClickListener(view -> {
            HuaweiMapFragment.this.pager.getCurrentItem();
            HuaweiMapFragment.this.pager.setCurrentItem(HuaweiMapFragment.this.pager.getCurrentItem() - 1);
        });
        this.close.setOnClickListener(view -> {
           HuaweiMapFragment.this.hideViews();
        });
        this.mFabLocation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Pans to the application's cached location without changing the zoom, or shows a
                // toast when no location is known.
                if (PisosApplication.Companion.getCurrentLocation() != null) {
                    HuaweiMapFragment.this.mMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(PisosApplication.Companion.getCurrentLocation().getLatitude(), PisosApplication.Companion.getCurrentLocation().getLongitude())));
                } else {
                    PisosApplication.Companion.getInstance().showToast(0, HuaweiMapFragment.this.getResources().getString(R.string.cant_get_location));
                }
            }
        });
        this.mMapView = (MapView) inflate.findViewById(R.id.map);
        MapView mapView = this.mMapView;
        Bundle bundle2 = null;
        // On recreation, the MapView gets its own nested state, and a serialized marker map under
        // POIS_SAVE_KEY replaces poiMarkerMap when present.
        if (bundle != null) {
            bundle2 = bundle.getBundle(MAPVIEW_BUNDLE_KEY);
            Serializable serializable = bundle.getSerializable(POIS_SAVE_KEY);
            if (serializable != null) {
                this.poiMarkerMap = (HashMap) serializable;
            }
        }
        mapView.onCreate(bundle2);
        this.mMapView.getMapAsync(this.mOnMapreadyCallback);
        this.mProgressBar.setVisibility(View.VISIBLE);
        return inflate;
    }

    /**
     * The MapView needs each fragment lifecycle call forwarded to it. This and the other
     * forwarders skip the call when the view was never created.
     */
    public void onDestroy() {
        super.onDestroy();
        MapView mapView = this.mMapView;
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    public void onLowMemory() {
        super.onLowMemory();
        MapView mapView = this.mMapView;
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    public void onMapClick(LatLng latLng) {
        Log.d(LOG_TAG, "Map click " + latLng);
        hideViews();
    }

    /**
     * Routes a tap by marker kind. The drawing's remove marker clears the drawing. Property
     * markers are found by position key; other markers are looked up as POIs and show their name
     * in an info window. Returning true in every case keeps the map's default marker handling from
     * running.
     */
    public boolean onMarkerClick(Marker marker) {
        Marker marker2 = this.mRemoveHandDrawMarker;
        if (marker2 == null || !marker.getId().equals(marker2.getId())) {
            hideViews();
            // The position is read back from the tapped marker, giving the same text that
            // updateMap used to build the key.
            MapMarker mapMarker = this.poiMarkerMap.get(String.valueOf(marker.getPosition().latitude) + String.valueOf(marker.getPosition().longitude));
            if (mapMarker == null) {
                MapPoi mapPoi = this.poiMap.get(marker.getId());
                if (mapPoi != null) {
                    marker.setTitle(mapPoi.name);
                    marker.showInfoWindow();
                } else {
                    Log.i(LOG_TAG, "Marker is null");
                }
            } else if (mapMarker.encryptedIds.length == 0) {
                // A property marker with no ids only brings the map closer: it centres on the
                // marker and zooms in one step.
                this.mMap.moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
                this.mMap.moveCamera(CameraUpdateFactory.zoomIn());
            } else {
                // Marking it seen, moving it to the end of the seen list and then redrawing every
                // marker makes the selected and seen layouts appear. The redraw creates new marker
                // objects, which is why selection is compared by position.
                this.selectedMark = mapMarker.huaweiMarker;
                mapMarker.alreadySeen = true;
                MapMarker mapMarker2 = null;
                Iterator<MapMarker> it = this.poiMarkerMapSeen.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    MapMarker next = it.next();
                    if (sameMarker(next.huaweiMarker, mapMarker.huaweiMarker)) {
                        mapMarker2 = next;
                        break;
                    }
                }
                if (mapMarker2 != null) {
                    this.poiMarkerMapSeen.remove(mapMarker2);
                }
                this.poiMarkerMapSeen.add(mapMarker);
                removeMapMarkersFromMap();
                updateMap(new ArrayList(this.poiMarkerMap.values()));
                boolean showClose = false;
                this.pager.setVisibility(View.VISIBLE);
                this.info.setVisibility(View.GONE);
                this.infoBackground.setVisibility(View.GONE);
                // The counter appears only when the marker holds more than one property; the
                // page's close button is shown only when the counter is hidden.
                if (mapMarker.encryptedIds.length > 1) {
                    this.counter.setVisibility(View.VISIBLE);
                } else {
                    this.counter.setVisibility(View.GONE);
                }
                this.pager.setAdapter(new PoiPagerAdapter(mapMarker, this.counter.getVisibility() != View.VISIBLE ? true : showClose));
                this.pager.getAdapter().notifyDataSetChanged();
                registerAnalyticsMarkerClick(mapMarker);
            }
            return true;
        }
        removeFreeHandDraw();
        return true;
    }

    public void onPause() {
        super.onPause();
        MapView mapView = this.mMapView;
        if (mapView != null) {
            mapView.onPause();
        }
    }

    public void onResume() {
        super.onResume();
        MapView mapView = this.mMapView;
        if (mapView != null) {
            mapView.onResume();
        }
    }

    /**
     * Saves the summary as plain text, so its bold spans are dropped.
     */
    public void onSaveInstanceState(Bundle bundle) {
        bundle.putString(ARG_SAVEINSTANCE_NUM_RESULTS, this.resultsInfo.getText().toString());
        super.onSaveInstanceState(bundle);
    }

    public void onStart() {
        super.onStart();
        MapView mapView = this.mMapView;
        if (mapView != null) {
            mapView.onStart();
        }
    }

    public void onStop() {
        super.onStop();
        MapView mapView = this.mMapView;
        if (mapView != null) {
            mapView.onStop();
        }
    }

    /**
     * Shows the summary kept from an earlier view of this instance, and wires the category menu,
     * whose views exist by now.
     */
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        String str = this.savedResultsInfoText;
        if (str != null) {
            this.resultsInfo.setText(str);
        }
        setupFabMenu();
    }

    public void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        if (bundle != null) {
            this.savedResultsInfoText = bundle.getString(ARG_SAVEINSTANCE_NUM_RESULTS);
        }
    }

    /**
     * Re-attaches the drawing and map listeners for a fragment whose map is already loaded,
     * repositions only for a new location code, and refreshes POIs. Property markers are left to
     * the camera listener and filtersUpdated. mMap has to be set already.
     */
    public void reload() {
        setupFreeHandDraw();
        if (!PisosApplication.Companion.getSearch().location.getCode().equals(this.oldSearchCode)) {
            PisosApplication.Companion.getSearch().location.clearSearchBounds();
            PisosApplication.Companion.getSearch().location.setExcludeCode(false);
            positionMapViewport();
        }
        this.mMap.setOnCameraMoveListener(this);
        this.mMap.setOnMapClickListener(this);
        this.mMap.setOnMarkerClickListener(this);
        this.mProgressBar.setVisibility(View.GONE);
        getPois();
    }

    /**
     * One page per property id of the tapped marker. Each page is inflated with its body hidden, a
     * background task fetches the property detail, and the body is filled and revealed when the
     * task returns.
     */
    public class PoiPagerAdapter extends PagerAdapter {
        private GalleryPagerAdapter adapter;
        private Drawable emptyFoto;
        private boolean photo_slided = false;
        String[] placeIds;
        private boolean showCloseButton;
        private NumberFormat numberFormatter = NumberFormat.getNumberInstance(new Locale("es", "ES"));

        public PoiPagerAdapter(MapMarker mapMarker, boolean showCloseButton) {
            this.placeIds = mapMarker.encryptedIds;
            this.emptyFoto = HuaweiMapFragment.this.mContext.getResources().getDrawable(R.color.prim_gray_extra_ligh);
            this.showCloseButton = showCloseButton;
        }

        /**
         * Copies the fields the contact screens need. The price literal is reduced to digits by
         * stripping the euro sign, spaces, dots and the per-day, per-week and per-month suffixes,
         * so "1.250 €/mes" becomes "1250".
         */
        private ContactModel buildContactModel(Property property) {
            ContactModel contactModel = new ContactModel();
            contactModel.id = property.nonEncryptedId;
            contactModel.contactComments = property.contactInfo.message;
            contactModel.newHome = property.isNewHome();
            contactModel.geoAnalyticsId = property.location.geoAnalyticsId;
            contactModel.geoCode = property.getGeoCode();
            contactModel.kind = property.getTypeId();
            contactModel.kindName = property.getKindStr();
            contactModel.operationSerialized = property.getOperationSerialized();
            contactModel.rooms = Integer.toString(property.getRoomsInt());
            contactModel.price = property.getPriceLiteral().replace("\u20ac", "").replace(" ", "").replace(".", "").replace("/d\u00eda", "").replace("/semana", "").replace("/mes", "");
            contactModel.surface = Float.toString(property.getSurfaceLong());
            contactModel.operation = property.getOperation();
            contactModel.operationName = property.getOperationName();
            contactModel.isPromotion = false;
            contactModel.search_similar = true;
            contactModel.receive_alerts = true;
            Owner owner = property.owner;
            contactModel.ownerName = owner.name;
            contactModel.ownerLogo = owner.logo;
            return contactModel;
        }

        private void setCallButton(TextView textView, final String str, final Property property) {
            textView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Activity activity;
                    if (property != null) {
                        try {
                            activity = (PisosBaseActivity) HuaweiMapFragment.this.getContext();
                        } catch (Exception e) {
                            activity = null;
                        }
                        PisosApplication.Companion.getUserService().registrarActividad(property.encrypted_id, "Mapa", str);
                        PisosApplication.Companion.trackEvent("parrilla_mapa", "preview", "boton-llamar", 0);
                        FCMHelper.fcmContactTracking(ContactHelper.BuildContactModel(property, null, null), "llamada", str);
                        ContactHelper.sendCallTransaction(property, str, PisosApplication.Companion.getStatus().Provinces.get(property.location.id.substring(30, 45)));
                        if (PisosApplication.Companion.isTelephonyEnabled()) {
                            activity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + property.getMainPhone())));
                        }
                    }
                }
            });
        }

        /**
         * Opens the email contact screen for the property with request code 77, started from the
         * fragment so the result is delivered to this fragment.
         */
        private void setContactButton(TextView textView, final Property property, final String str, final String str2, final ContactModel contactModel) {
            textView.setText(R.string.contact);
            textView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent contact = new Intent(view.getContext(), SendContactActivity.class);
                    contact.putExtra("extra_id", str);
                    contact.putExtra("extra_non_encrypted_id", str2);
                    contact.putExtra("com.veldadex.pisos.extra.PROPERTY", property);
                    contact.putExtra("com.veldadex.pisos.contactact.contactmodel", contactModel);
                    contact.putExtra("com.veldadex.pisos.contactactivityorigin", "mapa");
                    HuaweiMapFragment.this.startActivityForResult(contact, 77);
                    PisosApplication.Companion.trackEvent("parrilla_mapa", "preview", "boton-contactar", 0);
                }
            });
        }

        /**
         * Shows the current favourite state and toggles it on tap. The icon is re-read from the
         * user service after toggling, and only a newly added favourite is recorded as activity.
         */
        private void setFavourite(final ImageView imageView, final Property property) {
            if (imageView != null) {
                if (PisosApplication.Companion.getUserService().isFavourite(property.encrypted_id)) {
                    imageView.setImageResource(R.drawable.ico_favorite_active_row);
                } else {
                    imageView.setImageResource(R.drawable.ico_favorite_inactive_row);
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        PisosApplication.Companion.trackEvent("parrilla_mapa", "preview", "favorito", 0);
                        PisosApplication.Companion.getUserService().toggleFavorite(property.encrypted_id, false);
                        if (PisosApplication.Companion.getUserService().isFavourite(property.encrypted_id)) {
                            imageView.setImageResource(R.drawable.ico_favorite_active_row);
                            PisosApplication.Companion.getUserService().registrarActividad(property.encrypted_id, "Favorito", "AppMobile");
                            return;
                        }
                        imageView.setImageResource(R.drawable.ico_favorite_inactive_row);
                    }
                });
            }
        }

        /**
         * Hidden when the property has no WhatsApp number. Otherwise a tap opens the WhatsApp
         * contact screen and records the tap both in analytics and as a contact transaction.
         */
        private void setWhatsAppButton(TextView textView, final Property property) {
            if (property == null || property.getWhatsappNumber() == null || property.getWhatsappNumber().isEmpty()) {
                textView.setVisibility(View.GONE);
                return;
            }
            textView.setVisibility(View.VISIBLE);
            textView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = new Intent(HuaweiMapFragment.this.getLifecycleActivity(), SendContactWhatsAppActivity.class);
                    intent.putExtra("com.veldadex.pisos.extra.PROPERTY", property);
                    intent.putExtra(PisosApplication.Companion.getEXTRA_ORIGIN(), "mapa");
                    intent.putExtra("arg_property_url", property.url);
                    HuaweiMapFragment.this.getLifecycleActivity().startActivity(intent);
                    PisosApplication.Companion.trackEvent("mapa", "boton-whatsapp", "", 0);
                    PisosApplication.Companion.trackView(HuaweiMapFragment.this.getLifecycleActivity(), "ctawhatsapp");
                    ContactHelper.sendWhatsAppTransaction(property.nonEncryptedId, property.isNewHome(), "whatsapp_DatosGenerales_Mapa", PisosApplication.Companion.getStatus().Provinces.get(property.location.id.substring(30, 45)));
                }
            });
        }

        /**
         * Removes the page view that instantiateItem added to the pager.
         */
        public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            ((ViewPager) viewGroup).removeView((View) obj);
        }

        /**
         * Fills the card from the fetched property, which onPostExecute stores in the view's tag,
         * and records a view of it.
         */
        protected View doGetView(View view, String str) {
            final Property property = (Property) view.getTag();
            PisosApplication.Companion.getUserService().registrarActividad(property.nonEncryptedId, "FichaInmuebleMapa", "AppMobile");
            final ViewHolder viewHolder = new ViewHolder();
            viewHolder.title = (TextView) view.findViewById(R.id.title);
            viewHolder.price = (TextView) view.findViewById(R.id.price);
            viewHolder.price_suffix = (TextView) view.findViewById(R.id.price_suffix);
            viewHolder.price_drop = (TextView) view.findViewById(R.id.price_drop);
            viewHolder.surface = (TextView) view.findViewById(R.id.surface);
            viewHolder.bathrooms = (TextView) view.findViewById(R.id.bathrooms);
            viewHolder.rooms = (TextView) view.findViewById(R.id.rooms);
            viewHolder.floor = (TextView) view.findViewById(R.id.floor);
            viewHolder.obra_nueva = view.findViewById(R.id.obra_nueva);
            viewHolder.approximate = (TextView) view.findViewById(R.id.aproximate_location);
            viewHolder.photo_counter = view.findViewById(R.id.photo_counter);
            viewHolder.close = view.findViewById(R.id.close);
            viewHolder.nofoto = (ImageView) view.findViewById(R.id.nofoto);
            viewHolder.gallery = view.findViewById(R.id.gallery);
            viewHolder.callContact = (TextView) view.findViewById(R.id.call);
            viewHolder.sendEmailContact = (TextView) view.findViewById(R.id.send_email);
            viewHolder.whatsAppContact = (FontTextView) view.findViewById(R.id.whatsapp);
            viewHolder.favorite = (ImageView) view.findViewById(R.id.btn_favourite_heart);
            viewHolder.mLayerExclusive = (ViewGroup) view.findViewById(R.id.layer_exclusive);
            viewHolder.mExclusiveText = (TextView) view.findViewById(R.id.exclusive_text);
            // The close button is shown only when the adapter was built with showCloseButton,
            // which onMarkerClick sets for single-property markers.
            if (this.showCloseButton) {
                viewHolder.close.setVisibility(View.VISIBLE);
            } else {
                viewHolder.close.setVisibility(View.GONE);
            }
            viewHolder.close.setOnClickListener(view2 -> {
                HuaweiMapFragment.this.hideViews();
            });
            if (PhoneHelper.canMakeCalls(PisosApplication.instance)) {
                viewHolder.callContact.setVisibility(View.VISIBLE);
            } else {
                viewHolder.callContact.setVisibility(8);
            }
            TextView textView = viewHolder.title;
            if (textView != null) {
                textView.setText(property.title);
            }
            viewHolder.price.setText(property.getPriceLiteral());
            viewHolder.price_suffix.setText(property.getPriceSuffix());
            // A previous price of -1 means there was no drop; any other value shows the drop
            // amount and percentage.
            if (property.getPreviousPrice() != -1) {
                viewHolder.price_drop.setVisibility(View.VISIBLE);
                viewHolder.price_drop.setText(String.format(HuaweiMapFragment.this.getResources().getString(R.string.price_down_row_template), property.getPriceVariation(), property.getPricePercentage()));
            } else {
                viewHolder.price_drop.setText("");
                viewHolder.price_drop.setVisibility(View.GONE);
            }
            if (property.getSurfaceLong() > 0) {
                viewHolder.surface.setText(property.getSurfaceLong() + " " + HuaweiMapFragment.this.getResources().getString(R.string.surface_sufix));
                viewHolder.surface.setVisibility(View.VISIBLE);
            } else {
                viewHolder.surface.setVisibility(View.GONE);
            }
            // Rooms and bathrooms appear only when the count is positive and the search's place
            // kind contains "F002"; otherwise they are blanked and hidden.
            if (property.getRoomsInt() <= 0 || !PisosApplication.Companion.getSearch().placeKind.contains("F002")) {
                viewHolder.rooms.setVisibility(View.GONE);
                viewHolder.rooms.setText("");
            } else {
                viewHolder.rooms.setText(HuaweiMapFragment.this.getResources().getQuantityString(R.plurals.room_abbreviation, property.getRoomsInt(), new Object[]{Integer.valueOf(property.getRoomsInt())}));
                viewHolder.rooms.setVisibility(View.VISIBLE);
            }
            if (viewHolder.bathrooms != null) {
                if (property.getBathsInt() <= 0 || !PisosApplication.Companion.getSearch().placeKind.contains("F002")) {
                    viewHolder.bathrooms.setText("");
                    viewHolder.bathrooms.setVisibility(View.GONE);
                } else {
                    viewHolder.bathrooms.setText(HuaweiMapFragment.this.getResources().getQuantityString(R.plurals.bathrooms, property.getBathsInt(), new Object[]{Integer.valueOf(property.getBathsInt())}));
                    viewHolder.bathrooms.setVisibility(View.VISIBLE);
                }
            }
            // The floor is left as the layout had it when the floor name is missing or "-1".
            if (!(viewHolder.floor == null || property.getFloorName() == null || property.getFloorName().equals("-1"))) {
                viewHolder.floor.setText(property.getFormattedFloorName());
            }
            viewHolder.obra_nueva.setVisibility(property.isNewHome() ? View.VISIBLE : View.GONE);
            if (property.getTag().isEmpty()) {
                viewHolder.mLayerExclusive.setVisibility(View.GONE);
            } else {
                viewHolder.mLayerExclusive.setVisibility(View.VISIBLE);
                viewHolder.mExclusiveText.setText(property.getTag());
            }
            // Precision 3 selects the exact-location label; every other value shows the
            // approximate one.
            viewHolder.approximate.setText(property.getLocationPrecision() == 3 ? R.string.exact_location : R.string.aproximate_location);
            viewHolder.image = (NetworkImageView) view.findViewById(R.id.network_image);
            viewHolder.view_pager = (UninterceptableViewPagerItemClick) view.findViewById(R.id.view_pager);
            // An empty gallery adapter is set first and replaced below when the property has
            // images.
            this.adapter = new GalleryPagerAdapter();
            viewHolder.view_pager.setAdapter(this.adapter);
            viewHolder.current_photo = (TextView) view.findViewById(R.id.current_photo);
            viewHolder.num_photos = (TextView) view.findViewById(R.id.total_photos);
            viewHolder.view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                public void onPageScrollStateChanged(int i) {
                }

                public void onPageScrolled(int i, float f, int i2) {
                }

                // Pages are shown one-based, so index 2 reads "3/". Only the first slide on any
                // page of this adapter is tracked, because photo_slided belongs to the adapter
                // rather than to the page.
                public void onPageSelected(int i) {
                    viewHolder.current_photo.setText(Integer.toString(i + 1) + "/");
                    if (!(property == null || PoiPagerAdapter.this.photo_slided)) {
                        PisosApplication.Companion.trackEvent("parrilla_mapa", "preview", "slide_foto", 1);
                        PisosApplication.Companion.getUserService().registrarActividad(property.encrypted_id, "FichaInmuebleParrilla", "AppMobile");
                        PoiPagerAdapter.this.photo_slided = true;
                    }
                }
            });
            viewHolder.image.setErrorImageResId(R.drawable.background_no_photo);
            viewHolder.image.setDefaultImageResId(R.color.prim_gray_extra_ligh);
            viewHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // With images, the gallery pager shows them starting at "1/" next to the total count.
            // Without images, the no-photo view is shown and the network image gets an empty URL.
            if (property.getImages().size() > 0) {
                String str2 = property.getThumbnail() == null ? "" : PisosApplication.Companion.getMaxImageCuttedBaseUrl() + property.getThumbnail().replace('\\', '/');
                if (property.getImages().size() == 0) {
                    viewHolder.current_photo.setVisibility(View.GONE);
                    viewHolder.view_pager.setVisibility(View.GONE);
                    viewHolder.image.setVisibility(View.VISIBLE);
                    viewHolder.image.setDefaultImageResId(R.color.prim_gray_extra_ligh);
                    viewHolder.image.setErrorImageResId(R.drawable.background_no_photo);
                    viewHolder.image.setImageUrl(str2, PisosApplication.Companion.getVolleyImageLoader());
                } else {
                    viewHolder.view_pager.setVisibility(View.VISIBLE);
                    viewHolder.view_pager.setAdapter(new GalleryPagerAdapter((String[]) property.getImages().toArray(new String[property.getImages().size()])));
                    viewHolder.current_photo.setText("1/");
                    viewHolder.current_photo.setVisibility(View.VISIBLE);
                    viewHolder.image.setVisibility(View.GONE);
                }
                viewHolder.num_photos.setText(Integer.toString(property.getImages().size()));
                viewHolder.num_photos.setVisibility(View.VISIBLE);
                viewHolder.photo_counter.setVisibility(View.VISIBLE);
                viewHolder.nofoto.setVisibility(View.GONE);
                viewHolder.gallery.setVisibility(View.VISIBLE);
            } else {
                viewHolder.num_photos.setVisibility(View.GONE);
                viewHolder.photo_counter.setVisibility(View.GONE);
                viewHolder.nofoto.setVisibility(View.VISIBLE);
                viewHolder.gallery.setVisibility(View.GONE);
                viewHolder.image.setImageUrl("", PisosApplication.Companion.getVolleyImageLoader());
            }
            setWhatsAppButton(viewHolder.whatsAppContact, property);
            ((PisosBaseActivity) HuaweiMapFragment.this.getContext()).setCallButton(viewHolder.callContact, viewHolder.callContact, property, buildContactModel(property), "mapa", "Mapa", "llamada_Mapa");
            setContactButton(viewHolder.sendEmailContact, property, str, property.nonEncryptedId, buildContactModel(property));
            setFavourite(viewHolder.favorite, property);
            return view;
        }

        public int getCount() {
            return this.placeIds.length;
        }

        public String[] getPlaceIds() {
            return this.placeIds;
        }

        /**
         * Adds the page immediately so the pager can show it with a spinner. The detail request
         * runs on an AsyncTask, and the page is filled on the main thread in onPostExecute.
         */
        public Object instantiateItem(ViewGroup viewGroup, final int i) {
            Log.i(HuaweiMapFragment.LOG_TAG, "Viewpager instantiateItem " + i);
            final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_map_pager, (ViewGroup) null);
            final View findViewById = inflate.findViewById(R.id.body);
            findViewById.setVisibility(View.GONE);
            inflate.findViewById(R.id.progress).setVisibility(View.VISIBLE);
            ((ViewPager) viewGroup).addView(inflate);
            new AsyncTask<String, String, Property>() {
                protected Property doInBackground(String... strArr) {
                    // Runs on a background thread with a blocking execute; a non-successful
                    // response or an IOException yields null.
                    String str = strArr[0];
                    PropertiesApiService propertiesApiService = (PropertiesApiService) PisosRetrofitBuilder.getRetrofitApiApps().create(PropertiesApiService.class);
                    Call<Property> detail = propertiesApiService.getDetail(2, "YOUR_API_KEY", str, Locale.getDefault().getLanguage());
                    try {
                        Response<Property> response = detail.execute();
                        if (response.isSuccessful()) {
                            return response.body();
                        }
                        return null;
                    } catch (IOException e) {
                        e.printStackTrace();
                        return null;
                    }
                }

                protected void onPostExecute(Property property) {
                    super.onPostExecute(property);
                    // Results that arrive after the fragment is detached are dropped. A failed
                    // fetch still hides the spinner and reveals the body, unfilled and without a
                    // click handler.
                    if (HuaweiMapFragment.this.isAdded()) {
                        View view = findViewById;
                        if (property != null) {
                            inflate.setTag(property);
                            PoiPagerAdapter pagerAdapter = PoiPagerAdapter.this;
                            pagerAdapter.doGetView(inflate, pagerAdapter.placeIds[i]);
                            // Tapping a loaded page records the preview click and opens the detail
                            // screen for that page's id.
                            inflate.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    HuaweiMapFragment.this.registerAnalyticsPreviewClick();
                                    PoiPagerAdapter clickedAdapter = PoiPagerAdapter.this;
                                    HuaweiMapFragment.this.startDetailActivity(i, clickedAdapter.placeIds[i]);
                                }
                            });
                        }
                        inflate.findViewById(R.id.progress).setVisibility(View.GONE);
                        view.setVisibility(View.VISIBLE);
                    }
                }
            }.execute(new String[]{this.placeIds[i]});
            return inflate;
        }

        public boolean isViewFromObject(View view, Object obj) {
            return view == ((View) obj);
        }

        /**
         * Updates the shared counter for the visible page using the results template, so page
         * index 1 of 3 fills it with "2" and "3". Previous is hidden on the first page and next on
         * the last.
         */
        public void setPrimaryItem(ViewGroup viewGroup, int i, Object obj) {
            int length = this.placeIds.length;
            HuaweiMapFragment.this.counter_text.setText(String.format(HuaweiMapFragment.this.getString(R.string.templateResultInfo), new Object[]{Integer.toString(i + 1), Integer.toString(length)}));
            if (i > 0) {
                HuaweiMapFragment.this.counter_previus.setVisibility(View.VISIBLE);
            } else {
                HuaweiMapFragment.this.counter_previus.setVisibility(8);
            }
            if (i + 1 < getCount()) {
                HuaweiMapFragment.this.counter_next.setVisibility(View.VISIBLE);
            } else {
                HuaweiMapFragment.this.counter_next.setVisibility(8);
            }
        }

        /**
         * Holds the card's views for one fill; doGetView creates a new holder on every call.
         */
        protected class ViewHolder {
            TextView approximate;
            TextView bathrooms;
            NetworkImageView image;
            View obra_nueva;
            TextView price;
            TextView price_drop;
            TextView price_suffix;
            TextView rooms;
            TextView surface;
            TextView title;
            UninterceptableViewPagerItemClick view_pager;
            TextView callContact;
            public ImageView favorite;
            TextView sendEmailContact;
            FontTextView whatsAppContact;
            public ImageView nofoto;
            TextView current_photo;
            View gallery;
            View photo_counter;
            TextView floor;
            TextView num_photos;
            View close;
            ViewGroup mLayerExclusive;
            TextView mExclusiveText;
            TextView contact_button;

            protected ViewHolder() {
            }
        }

        /**
         * Pages a property's image URLs as centre-cropped images loaded with Glide, each with a
         * grey placeholder.
         */
        private class GalleryPagerAdapter extends PagerAdapter {
            String[] images;

            public GalleryPagerAdapter() {
                this.images = new String[0];
            }

            public void destroyItem(View view, int i, Object obj) {
                ((ViewPager) view).removeView((View) obj);
            }

            public void finishUpdate(ViewGroup viewGroup) {
                super.finishUpdate(viewGroup);
            }

            public int getCount() {
                return this.images.length;
            }

            public Object instantiateItem(ViewGroup viewGroup, int i) {
                ImageView imageView = new ImageView(viewGroup.getContext());
                // Relative paths get the application's image base URL prepended; a value
                // containing "http" in any letter case is used as is.
                String str = this.images[i].toLowerCase().contains("http") ? this.images[i] : PisosApplication.Companion.getMaxImageCuttedBaseUrl() + this.images[i];
                GlideApp.with(viewGroup.getContext()).load(str).placeholder(R.color.prim_gray_extra_ligh).centerCrop().transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
                imageView.setTag("vp_photoview_" + Integer.toString(i));
                // -1 for both dimensions is MATCH_PARENT, so each image fills the gallery page.
                viewGroup.addView(imageView, -1, -1);
                return imageView;
            }

            public boolean isViewFromObject(View view, Object obj) {
                return view == ((View) obj);
            }

            public void setImages(String[] strArr) {
                this.images = strArr;
                notifyDataSetChanged();
            }

            /**
             * Resets the zoom on every TouchImageView page other than the current one.
             */
            public void setPrimaryItem(ViewGroup viewGroup, int i, Object obj) {
                for (int i2 = 0; i2 < viewGroup.getChildCount(); i2++) {
                    View childAt = viewGroup.getChildAt(i2);
                    if ((childAt instanceof TouchImageView) && childAt != obj) {
                        ((TouchImageView) childAt).fitToScreen();
                    }
                }
            }

            public GalleryPagerAdapter(String[] strArr) {
                this.images = strArr;
            }
        }
    }

}
