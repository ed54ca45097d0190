/*
 * Shows a filter screen that edits a clone of the application-wide Search and hands it back only
 * when the search button is pressed. onCreateView binds the views with ButterKnife, then runs one
 * setup method per section (operation, sub-kind, radius, price, surface, tenants, gender, rooms,
 * bathrooms, characteristics and the two grids). Each setup method selects its controls from
 * currentSearch and installs listeners that write back into it. Most changes end in
 * getTotalResults, which asks PropertiesApiService for a count of matching properties and rewrites
 * the search button or shows the no-results layout. The ga_ fields gather the last value chosen
 * per section and are sent through trackEvent in onDestroy.
 */
package com.veldadex.pisos.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.veldadex.pisos.R;
import com.veldadex.pisos.data.PisosRetrofitBuilder;
import com.veldadex.pisos.domain.config.RemoteConfig;
import com.veldadex.pisos.ui.PisosApplication;
import com.veldadex.pisos.ui.adapter.ArrayListAdapter;
import com.veldadex.pisos.ui.adapter.FilterAdSubKindAdapter;
import com.veldadex.pisos.ui.adapter.FilterFeaturesAdapter;
import com.veldadex.pisos.ui.adapter.SimpleEntryArrayListAdapter;
import com.veldadex.pisos.ui.model.AdSubKind;
import com.veldadex.pisos.ui.model.Characteristic;
import com.veldadex.pisos.ui.model.KeyValueArray;
import com.veldadex.pisos.ui.model.Search;
import com.veldadex.pisos.ui.v5.properties.PropertiesApiService;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.utils.Utils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import lombok.SneakyThrows;

import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both adapter callback interfaces, so taps in the feature grid arrive at onItemClick
 * and taps in the sub-kind grid arrive at onItemAdSubKindClick.
 */
public class SearchFiltersFragment extends BaseFragment implements FilterFeaturesAdapter.ItemClickListener, FilterAdSubKindAdapter.ItemAdSubKindClickListener {

    /**
     * Argument key for a boolean read in onCreateView; when it is false or absent, the price-drop
     * switch is hidden.
     */
    public static final String IS_LIST_VIEW_TYPE = "isListViewType";
    /**
     * Argument key for the section to scroll to after layout; scrollToFeature acts only on
     * "baths", "rooms" and "maxPrice".
     */
    public static final String SELECTED_FEATURE = "selectedFeature";
    /**
     * Static, so it is shared by all instances; setFeatures rebuilds it, onItemClick indexes it
     * and clearCharacteristicsFilter iterates it, which therefore needs setFeatures to have run
     * first.
     */
    protected static ArrayList<Characteristic> availableFeatures;

    /**
     * Request code matched in onActivityResult; only a RESULT_OK reply with this code refreshes
     * the UI.
     */
    private static final int SUBKIND_DIALOG = 2;
    public static final String TAG = "SearchFiltersFragment";

    /**
     * Place kind of the application search with any "F010-" prefix removed, computed once in the
     * constructor. It keys availableSurfaces and availablePrices, so later toggles of the new-home
     * switch do not change which price and surface lists are loaded.
     */
    public String placeKindWithoutON;
    /**
     * Filled by characteristicsFilter with the characteristics that may stay set in the filter
     * BitSet.
     */
    protected static ArrayList<Characteristic> available;
    private String selectedFeature;
    /**
     * Working copy of the search; every control edits this clone, and PisosApplication only sees
     * it when perform_filters stores it.
     */
    private Search currentSearch;
    /**
     * Surface list for placeKindWithoutON, or null when the status has no entry for it;
     * surfaceFilter checks containsKey before building the spinner from it.
     */
    private ArrayList availableSurfaces;
    private String[] subKinds;
    /**
     * Position 0 holds the "all" entry that setAdSubKind inserts with code "0"; the list positions
     * match adapter positions, which is what findViewHolderForAdapterPosition relies on.
     */
    private ArrayList<AdSubKind> availableSubKinds = new ArrayList<>();
    /**
     * Formats counts with Spanish grouping, so a count of 12345 is shown as "12.345" on the search
     * button.
     */
    private static NumberFormat numberFormatter = NumberFormat.getNumberInstance(new Locale("es", "ES"));
    /**
     * The ga_ fields hold the last value picked per section, an empty string meaning nothing to
     * report; registerFilterEventsOnGA sends each non-empty one and resets it to empty.
     */
    private String ga_place_kind = "";
    private String ga_operation = "";
    private String ga_price_min = "";
    private String ga_price_max = "";
    private String ga_tenants = "";
    private String ga_gender = "";
    private String ga_rooms = "";
    private String ga_bath_rooms = "";
    private String ga_surface = "";
    private String ga_features = "";
    private String ga_subkind_parent = "";
    private String ga_subkind_label = "";

    /**
     * Created in onCreateView before any setup method runs, because the setup methods reach
     * getTotalResults, which calls this service.
     */
    private PropertiesApiService propertiesApiService;

    /**
     * Taken from Koin in onCreateView; its "ShowDirectSaveAlert" flag hides the save-alert row and
     * makes perform_filters report saveAlert as true.
     */
    private RemoteConfig remoteConfig;


    /**
     * Builds the fragment with an empty Bundle, so onCreateView reads false for the list-view flag
     * (hiding the price-drop switch) and a null selected feature (no scrolling).
     */
    public static SearchFiltersFragment newInstance() {
        SearchFiltersFragment fragment = new SearchFiltersFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * isListViewType must not be null, since putBoolean takes a primitive and unboxing null throws
     * a NullPointerException.
     */
    public static SearchFiltersFragment newInstance(Boolean isListViewType, String selectedFeature) {
        SearchFiltersFragment searchFiltersFragment = new SearchFiltersFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_LIST_VIEW_TYPE, isListViewType);
        args.putString(SELECTED_FEATURE, selectedFeature);
        searchFiltersFragment.setArguments(args);
        return searchFiltersFragment;
    }

    /**
     * Reads the application search and status when the object is built, so both must already be
     * set by then; the search is cloned so edits here leave the shared one untouched until
     * perform_filters.
     */
    public SearchFiltersFragment() {
        placeKindWithoutON = PisosApplication.Companion.getSearch().placeKind.replace("F010-", "");
        this.availableSurfaces = PisosApplication.Companion.getStatus().availableSurfaces.get(placeKindWithoutON);
        this.currentSearch = PisosApplication.Companion.getSearch().clone();
    }

    /**
     * The click handlers below treat each button group like a radio group: clear the style of the
     * whole group, then select the tapped button, which stores its tag in currentSearch and
     * requests a new count.
     */
    @OnClick(R.id.bathRooms0)
    public void bathRooms0Clicked() {
        clearBathRoomsFilter();
        selectFilterBathRoom(bathRooms0);
    }

    @OnClick(R.id.bathRooms1)
    public void bathRooms1Clicked() {
        clearBathRoomsFilter();
        selectFilterBathRoom(bathRooms1);
    }

    @OnClick(R.id.bathRooms2)
    public void bathRooms2Clicked() {
        clearBathRoomsFilter();
        selectFilterBathRoom(bathRooms2);
    }

    @OnClick(R.id.bathRooms3)
    public void bathRooms3Clicked() {
        clearBathRoomsFilter();
        selectFilterBathRoom(bathRooms3);
    }

    @OnClick(R.id.genderAll)
    public void genderAllClicked() {
        clearGenderFilter();
        selectFilterGender(genderAll);
    }

    @OnClick(R.id.genderGirls)
    public void genderGirlsClicked() {
        clearGenderFilter();
        selectFilterGender(genderGirls);
    }

    @OnClick(R.id.genderBoys)
    public void genderBoysClicked() {
        clearGenderFilter();
        selectFilterGender(genderBoys);
    }

    @OnClick(R.id.rooms0)
    public void rooms0Clicked() {
        clearRoomsFilter();
        selectFilterRoom(rooms0);
    }

    @OnClick(R.id.rooms1)
    public void rooms1Clicked() {
        clearRoomsFilter();
        selectFilterRoom(rooms1);
    }

    @OnClick(R.id.rooms2)
    public void rooms2Clicked() {
        clearRoomsFilter();
        selectFilterRoom(rooms2);
    }

    @OnClick(R.id.rooms3)
    public void rooms3Clicked() {
        clearRoomsFilter();
        selectFilterRoom(rooms3);
    }

    @OnClick(R.id.rooms4)
    public void rooms4Clicked() {
        clearRoomsFilter();
        selectFilterRoom(rooms4);
    }

    @OnClick(R.id.rooms5)
    public void rooms5Clicked() {
        clearRoomsFilter();
        selectFilterRoom(rooms5);
    }

    @OnClick(R.id.tenants0)
    public void tenants0Clicked() {
        clearTenantsFilter();
        selectFilterTenants(tenants0);
    }

    @OnClick(R.id.tenants1)
    public void tenants1Clicked() {
        clearTenantsFilter();
        selectFilterTenants(tenants1);
    }

    @OnClick(R.id.tenants2)
    public void tenants2Clicked() {
        clearTenantsFilter();
        selectFilterTenants(tenants2);
    }

    @OnClick(R.id.tenants3)
    public void tenants3Clicked() {
        clearTenantsFilter();
        selectFilterTenants(tenants3);
    }

    @OnClick(R.id.tenants4)
    public void tenants4Clicked() {
        clearTenantsFilter();
        selectFilterTenants(tenants4);
    }


    /**
     * Injected by ButterKnife.bind in onCreateView; the views are null before that call, so no
     * setup method may run earlier.
     */
    @BindView(R.id.search_filter_perform)
    FontButton searchFilterButton;
    @BindView(R.id.operation)
    public Spinner operation;
    @BindView(R.id.new_home)
    public CompoundButton new_home;
    @BindView(R.id.price_max)
    public Spinner price_max;
    @BindView(R.id.price_min)
    public Spinner price_min;
    @BindView(R.id.price_drop)
    public MaterialSwitch price_drop;
    @BindView(R.id.surface)
    public Spinner surface;
    @BindView(R.id.surfaceContainer)
    public LinearLayout surfaceContainer;

    @BindView(R.id.operationLayout)
    LinearLayout operationLayout;

    @BindView(R.id.newHomeContainer)
    public RelativeLayout newHomeContainer;

    @BindView(R.id.adSubKindLayout)
    public LinearLayout adSubKindLayout;

    @BindView(R.id.filtersLayout)
    ScrollView filtersLayout;

    @BindView(R.id.price)
    LinearLayout price;

    @BindView(R.id.rooms)
    public View rooms;
    @BindView(R.id.bathRooms)
    public View bathRooms;
    @BindView(R.id.gender)
    LinearLayout gender;
    @BindView(R.id.tenants)
    LinearLayout tenants;
    @BindView(R.id.searchButtonLayout)
    LinearLayout searchButtonLayout;
    @BindView(R.id.noResultsLayout)
    LinearLayout noResultsLayout;
    /**
     * Option buttons carry their filter value as a String tag, which the selectFilter methods cast
     * and store; a tag that is not a String fails that cast.
     */
    @BindView(R.id.rooms0)
    Button rooms0;
    @BindView(R.id.rooms1)
    Button rooms1;
    @BindView(R.id.rooms2)
    Button rooms2;
    @BindView(R.id.rooms3)
    Button rooms3;
    @BindView(R.id.rooms4)
    Button rooms4;
    @BindView(R.id.rooms5)
    Button rooms5;
    @BindView(R.id.bathRooms0)
    Button bathRooms0;
    @BindView(R.id.bathRooms1)
    Button bathRooms1;
    @BindView(R.id.bathRooms2)
    Button bathRooms2;
    @BindView(R.id.bathRooms3)
    Button bathRooms3;
    @BindView(R.id.genderAll)
    Button genderAll;
    @BindView(R.id.genderGirls)
    Button genderGirls;
    @BindView(R.id.genderBoys)
    Button genderBoys;
    @BindView(R.id.tenants0)
    Button tenants0;
    @BindView(R.id.tenants1)
    Button tenants1;
    @BindView(R.id.tenants2)
    Button tenants2;
    @BindView(R.id.tenants3)
    Button tenants3;
    @BindView(R.id.tenants4)
    Button tenants4;

    @BindView(R.id.adSubKind)
    public RecyclerView adSubKind;
    /**
     * Stays null until setAdSubKind runs, which is why clearAdSubKindFilter checks it before
     * notifying.
     */
    private RecyclerView.Adapter mAdapterAdSubkind;

    @BindView(R.id.features)
    RecyclerView features;
    /**
     * Shared by both grids; setAdSubKind overwrites the instance setFeatures assigned, while each
     * RecyclerView keeps the manager it was given.
     */
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * The feature-grid adapter, set by setFeatures; clearCharacteristicsFilter calls
     * notifyDataSetChanged on it and needs it non-null.
     */
    private RecyclerView.Adapter mAdapter;

    @BindView(R.id.clearFilter)
    Button clearFilter;

    @BindView(R.id.saveAlert)
    MaterialSwitch saveAlert;

    @BindView(R.id.searchSave)
    ConstraintLayout searchSave;


    @BindView(R.id.radius)
    ViewGroup radius;


    @BindView(R.id.radius_slider)
    Slider slider;


    /**
     * Rebuilt on each priceFilter call; the price listeners read them to turn a selected position
     * back into a price string.
     */
    ArrayListAdapter minPriceAdapter;
    ArrayListAdapter maxPriceAdapter;
    String[] surfaces;

    /**
     * Last handled spinner positions. A Spinner reports its current selection to a new listener
     * after layout, so comparing with these makes the setup selection pass without rerunning the
     * dependent filters.
     */
    int PreviusOperationSelectedItemPosition = 0;
    int PreviousSurfaceSelectedItemPosition = 0;

    /**
     * Resets the controls and currentSearch to defaults. Setting the switches to false fires their
     * listeners, which strip the "F010-" prefix and request counts; spinner selections changed to
     * 0 later fire their listeners, which write "0" prices and surface. The operation spinner goes
     * back to the application search's operation rather than to the first entry.
     */
    private void clearFilters() {
        //clear new home state
        new_home.setChecked(false);
        //clear price drop state
        price_drop.setChecked(false);
        //clear filter price
        price_min.setSelection(0);
        price_max.setSelection(0);
        //clear placeSubKind
        clearAdSubKindFilter();
        //clear rooms
        clearRoomsFilter();
        // The default buttons are styled directly instead of through selectFilterRoom and its
        // siblings, so no extra count request starts here; the matching values are written to
        // currentSearch further down.
        rooms0.setSelected(true);
        rooms0.setTextColor(getResources().getColor(R.color.secondary_600));
        //clear bathrooms
        clearBathRoomsFilter();
        bathRooms0.setSelected(true);
        bathRooms0.setTextColor(getResources().getColor(R.color.secondary_600));
        //clear tenantsFrom
        clearTenantsFilter();
        tenants0.setSelected(true);
        tenants0.setTextColor(getResources().getColor(R.color.secondary_600));
        //clear gender
        clearGenderFilter();
        genderAll.setSelected(true);
        genderAll.setTextColor(getResources().getColor(R.color.secondary_600));
        //clear surface
        surface.setSelection(0);
        //clear filters
        clearCharacteristicsFilter();
        //restore the operation
        operation.setSelection(PisosApplication.Companion.getStatus().Operations.getPositionByKey(PisosApplication.Companion.getSearch().operation));
        //clean the search
        this.currentSearch.placeSubKind = new ArrayList<String>();
        // These match the default buttons re-selected above; prices, surface and feature bits are
        // reset through the spinner listeners and clearCharacteristicsFilter instead.
        this.currentSearch.roomsFrom = "0";
        this.currentSearch.bathroomsFrom = "0";
        this.currentSearch.tenantsFrom = "0";
        this.currentSearch.gender = "0";
        this.currentSearch.setPriceDrop(false);
        // One count request after all resets so the button reflects the cleared search.
        getTotalResults();
    }

    /**
     * Runs only when placeKind is exactly "F011" is false. It changes only view holders that are
     * currently attached and leaves the Selected flags in availableSubKinds as they are.
     */
    private void clearAdSubKindFilter() {
        if (!currentSearch.placeKind.equals("F011")) {
            // Starts at 1 to unselect every entry but the "all" entry at position 0, which is
            // selected just below.
            for (int i = 1; i < availableSubKinds.size(); i++) {
                RecyclerView.ViewHolder myViewHolder = adSubKind.findViewHolderForAdapterPosition(i);
                if (myViewHolder != null) {
                    myViewHolder.itemView.setSelected(false);
                }
            }
            RecyclerView.ViewHolder myViewHolder = adSubKind.findViewHolderForAdapterPosition(0);
            if (myViewHolder != null) {
                myViewHolder.itemView.setSelected(true);
            }
            if (mAdapterAdSubkind != null) {
                mAdapterAdSubkind.notifyDataSetChanged();
            }
        }
    }


    /**
     * Puts every rooms button back in its unselected style (neutral colour, regular font) without
     * touching currentSearch; callers either select a button next or write roomsFrom themselves.
     * getContext must be non-null, so the fragment has to be attached.
     */
    private void clearRoomsFilter() {
        Typeface typeFace = ResourcesCompat.getFont(getContext(),R.font.montserrat_regular);
        rooms0.setSelected(false);
        rooms0.setTextColor(getResources().getColor(R.color.neutral_1000));
        rooms0.setTypeface(typeFace);
        rooms1.setSelected(false);
        rooms1.setTextColor(getResources().getColor(R.color.neutral_1000));
        rooms1.setTypeface(typeFace);
        rooms2.setSelected(false);
        rooms2.setTextColor(getResources().getColor(R.color.neutral_1000));
        rooms2.setTypeface(typeFace);
        rooms3.setSelected(false);
        rooms3.setTextColor(getResources().getColor(R.color.neutral_1000));
        rooms3.setTypeface(typeFace);
        rooms4.setSelected(false);
        rooms4.setTextColor(getResources().getColor(R.color.neutral_1000));
        rooms4.setTypeface(typeFace);
        rooms5.setSelected(false);
        rooms5.setTextColor(getResources().getColor(R.color.neutral_1000));
        rooms5.setTypeface(typeFace);

    }

    /**
     * Same reset as clearRoomsFilter for the four bathroom buttons.
     */
    private void clearBathRoomsFilter() {
        Typeface typeFace = ResourcesCompat.getFont(getContext(),R.font.montserrat_regular);
        bathRooms0.setSelected(false);
        bathRooms0.setTextColor(getResources().getColor(R.color.neutral_1000));
        bathRooms0.setTypeface(typeFace);
        bathRooms1.setSelected(false);
        bathRooms1.setTextColor(getResources().getColor(R.color.neutral_1000));
        bathRooms1.setTypeface(typeFace);
        bathRooms2.setSelected(false);
        bathRooms2.setTextColor(getResources().getColor(R.color.neutral_1000));
        bathRooms2.setTypeface(typeFace);
        bathRooms3.setSelected(false);
        bathRooms3.setTextColor(getResources().getColor(R.color.neutral_1000));
        bathRooms3.setTypeface(typeFace);


    }

    /**
     * Same reset for the three gender buttons.
     */
    private void clearGenderFilter() {
        Typeface typeFace = ResourcesCompat.getFont(getContext(),R.font.montserrat_regular);
        genderAll.setSelected(false);
        genderAll.setTextColor(getResources().getColor(R.color.neutral_1000));
        genderAll.setTypeface(typeFace);
        genderGirls.setSelected(false);
        genderGirls.setTextColor(getResources().getColor(R.color.neutral_1000));
        genderGirls.setTypeface(typeFace);
        genderBoys.setSelected(false);
        genderBoys.setTextColor(getResources().getColor(R.color.neutral_1000));
        genderBoys.setTypeface(typeFace);

    }


    /**
     * Same reset for the five tenant buttons.
     */
    private void clearTenantsFilter() {
        Typeface typeFace = ResourcesCompat.getFont(getContext(),R.font.montserrat_regular);
        tenants0.setSelected(false);
        tenants0.setTextColor(getResources().getColor(R.color.neutral_1000));
        tenants0.setTypeface(typeFace);
        tenants1.setSelected(false);
        tenants1.setTextColor(getResources().getColor(R.color.neutral_1000));
        tenants1.setTypeface(typeFace);
        tenants2.setSelected(false);
        tenants2.setTextColor(getResources().getColor(R.color.neutral_1000));
        tenants2.setTypeface(typeFace);
        tenants3.setSelected(false);
        tenants3.setTextColor(getResources().getColor(R.color.neutral_1000));
        tenants3.setTypeface(typeFace);
        tenants4.setSelected(false);
        tenants4.setTextColor(getResources().getColor(R.color.neutral_1000));
        tenants4.setTypeface(typeFace);

    }


    /**
     * Drops feature bits that the current characteristics no longer allow, decides whether the
     * new-home row is shown, then wires the new-home and price-drop switches and syncs them to
     * currentSearch. Called at setup and again after an operation change, which is when previously
     * set bits can become invalid.
     */
    protected void characteristicsFilter() {

        // Stored in the static field as well, so the list reflects the characteristics available
        // at this call.
        available = PisosApplication.Companion.availableCharacteristics();

        //quitar los seleccionados que no estén (al cambiar la operación, por ejemplo)
        BitSet toUpdate = this.currentSearch.filter;

        // BitSet.length() is the highest set bit plus one, so with bits {2, 7, 9} set the loop
        // checks 6 to 9. Bits below 6 are not checked against the characteristics here, and bit 5
        // is handled separately below.
        for (int i = 6; i < toUpdate.length(); i++) {
            // Filters maps the bit index as text to a characteristic code; a missing key gives a
            // null code, which equals() never matches, so that bit is cleared.
            String code = PisosApplication.Companion.getStatus().Filters.get(((Integer) i).toString());
            Boolean found = false;
            for (Characteristic currentCharacteristic : available) {
                if (currentCharacteristic.Code.equals(code)) {
                    found = true;
                }
            }
            if (!found) {
                toUpdate.set(i, false);
            }
        }

        //mostrar newhome
        if (this.currentSearch.placeKind.equals("F005")
                || this.currentSearch.operation.equals("0101")
                || this.currentSearch.placeKind.equals("F011")
        ) {
            //promocion
            this.currentSearch.filter.clear(5);
            // For these place kinds or this operation the new-home option is hidden, so bit 5 and
            // isON are reset together rather than staying set on a control the user cannot see.
            this.newHomeContainer.setVisibility(View.GONE);
            this.currentSearch.isON = false;

        } else {
            this.newHomeContainer.setVisibility(View.VISIBLE);
        }

        // Checking adds the "F010-" prefix once, guarded by contains so it never doubles;
        // unchecking strips it. For example "F002" becomes "F010-F002" and then "F002" again. isON
        // is not touched by this listener.
        final CompoundButton.OnCheckedChangeListener onNewHomeChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String placeKind;
                Search search = currentSearch;
                if (isChecked) {
                    if (!search.placeKind.contains("F010")) {
                        placeKind = String.format("%s-%s", "F010", currentSearch.placeKind);
                        search.placeKind = placeKind;
                    }
                } else {
                    placeKind = search.placeKind.replace("F010-", "");
                    search.placeKind = placeKind;
                }
                getTotalResults();
            }
        };

        final CompoundButton.OnCheckedChangeListener onPriceDropChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                currentSearch.setPriceDrop(isChecked);
                getTotalResults();
            }
        };

        // The listener is attached before setChecked, so when the call changes the switch state it
        // fires, reapplies the prefix rule and starts a count request.
        this.new_home.setOnCheckedChangeListener(onNewHomeChangeListener);
        if (this.currentSearch.placeKind.contains("F010")) {
            this.new_home.setChecked(true);
        } else {
            this.new_home.setChecked(false);
        }

        // Same order for the price-drop switch: attach, then sync to getPriceDrop, which fires the
        // listener when the state changes.
        this.price_drop.setOnCheckedChangeListener(onPriceDropChangeListener);
        this.price_drop.setChecked(currentSearch.getPriceDrop());
    }


    /**
     * A null selectedFeature scrolls nowhere, since a switch on a null String would throw a
     * NullPointerException. Unknown keys scroll nowhere. The 20 px offset leaves a margin above
     * the rooms and price sections.
     */
    private void scrollToFeature() {
        if (this.selectedFeature == null) {
            return;
        }
        switch (this.selectedFeature) {
            case "baths":
                filtersLayout.smoothScrollTo(0, bathRooms.getTop());
                break;
            case "rooms":
                filtersLayout.smoothScrollTo(0, rooms.getTop() - 20);
                break;
            case "maxPrice":
                filtersLayout.smoothScrollTo(0, price.getTop() - 20);
                break;
        }
    }

    /**
     * Counts matching properties for currentSearch. Location and radius go out only when results
     * are ordered by distance; otherwise empty strings and radius 0 are sent. radio must be
     * integer text, since "10" parses but "10.5" makes parseInt throw a NumberFormatException.
     */
    private void getTotalResults() {

        String latitude = "";
        String longitude = "";
        int radius = 0;
        if (currentSearch.orderByDistance) {
            latitude = currentSearch.latitude;
            longitude = currentSearch.longitude;
            radius = Integer.parseInt(currentSearch.radio);
        }

        // The search is sent as its toString form, the same form compared against the application
        // search in the response handler to detect an unchanged search.
        propertiesApiService.getCount(
                2,
                "YOUR_API_KEY",
                this.currentSearch.toString(),
                Utils.transformDoubleToQueryString(latitude),
                Utils.transformDoubleToQueryString(longitude),
                radius
        ).enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {

                // The response can arrive after the fragment is detached; without this check
                // getResources would throw an IllegalStateException.
                if (isAdded()) {
                    if (response.isSuccessful()) {
                        // A positive count sets the plural text with the formatted number, for
                        // example 1234 becomes "1.234" while the plural form is chosen from the
                        // raw 1234.
                        if (response.body() != 0) {
                            if (response.body() > 0) {
                                String formattedCount = numberFormatter.format(response.body());

                                searchFilterButton.setText(getResources().getQuantityString(R.plurals.viewResults, response.body(), formattedCount));
                                searchButtonLayout.setVisibility(View.VISIBLE);
                                noResultsLayout.setVisibility(View.GONE);
                            }
                            // Any non-zero count returns here, so a negative count leaves the
                            // button and layouts as they were.
                            return;
                        }
                        if (PisosApplication.Companion.getSearch().toString().equals(currentSearch.toString())) {
                            // No results, but the search is unchanged: keep the search button
                            searchButtonLayout.setVisibility(View.VISIBLE);
                            noResultsLayout.setVisibility(View.GONE);
                            return;
                        }
                    }
                    // Reached for zero results on a changed search, or for an unsuccessful
                    // response: the search button is hidden and the no-results layout shown.
                    searchFilterButton.setText(getResources().getString(R.string.viewNoResults));
                    searchButtonLayout.setVisibility(View.GONE);
                    noResultsLayout.setVisibility(View.VISIBLE);
                }
            }

            // A failed request leaves the button and layouts as the last response set them.
            @Override
            public void onFailure(Call<Integer> call, Throwable t) {

            }
        });
    }

    /**
     * Lombok's SneakyThrows lets checked exceptions from this method propagate without a throws
     * clause. The operation spinner is hidden for "F011" kinds; otherwise the method returns early
     * when the status or its Operations are not loaded yet.
     */
    @SneakyThrows
    private void operationFilter() {

        if (this.currentSearch.placeKind.contains("F011")) {
            operationLayout.setVisibility(View.GONE);
        } else {
            Spinner spinner = this.operation;

            final PisosApplication.Companion app = PisosApplication.Companion;
            if (app.getStatus() == null || app.getStatus().Operations == null) {
                return;
            }

            //clonando los valores disponibles de operaciones
            KeyValueArray operations = (KeyValueArray) app.getStatus().Operations.clone();


            // "F002" kinds use the shared Operations object itself; other kinds work on the clone,
            // so removing keys never alters the shared list.
            if (this.currentSearch.placeKind.contains("F002")) {
                //VIVIENDAS
                operations = app.getStatus().Operations;
                //mostrar compra
            } else {
                //quitar compra de todas
                if (this.currentSearch.operation.equals("0010") || this.currentSearch.operation.equals("0001")) {
                    // The operation is moved to "0100" before the spinner is built, so
                    // getPositionByKey below finds an entry that is still shown.
                    this.currentSearch.operation = "0100";
                }

                operations.remove("0110");
                operations.remove("0101");
                operations.remove("0111");
            }

            // A final copy is needed because operations is reassigned above and the anonymous
            // listener may only capture effectively final locals.
            final KeyValueArray shownOperations = operations;
            SimpleEntryArrayListAdapter adapter = new SimpleEntryArrayListAdapter(getActivity(), R.layout.spinner_filters, operations);
            spinner.setAdapter(adapter);
            spinner.setSelection(shownOperations.getPositionByKey(this.currentSearch.operation));
            adapter.notifyDataSetChanged();
            // Recording the initial position makes the first selection callback a no-op.
            PreviusOperationSelectedItemPosition = spinner.getSelectedItemPosition();
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, final int pos, long id) {
                    Log.i("pisoscom", "operation selected:" + pos);

                    // A real change rebuilds the price lists (their key depends on the operation),
                    // prunes and redraws the feature grid, then requests a count.
                    if (PreviusOperationSelectedItemPosition != pos) {
                        PreviusOperationSelectedItemPosition = pos;
                        String operationCode = shownOperations.getKeyByIndex(pos);
                        String operationName = shownOperations.get(operationCode);
                        ga_operation = operationName;
                        currentSearch.operation = operationCode;
                        currentSearch.operationName = operationName;
                        priceFilter();

                        characteristicsFilter();
                        setFeatures();
                        getTotalResults();
                    }
                }

                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    /**
     * Loads the price lists for the place kind and operation. drop is "3" when the operation is
     * longer than two characters and does not start with "1", otherwise "4": "0100" gives "3",
     * "1000" gives "4", and a two-character code gives "4". The availablePrices key, such as
     * "F002,3", must exist, because copying a null list throws.
     */
    private void priceFilter() {


        String drop = "";

        if (this.currentSearch.operation.length() > 2 && !this.currentSearch.operation.substring(0, 1).equals("1")) {
            drop = "3";
        } else {
            drop = "4";
        }


        // Copied so that replacing entry 0 with a label does not change the shared status list.
        ArrayList priceMinAvailable = new ArrayList(PisosApplication.Companion.getStatus().availablePrices.get(this.placeKindWithoutON + "," + drop));
        // Position 0 becomes the "minimum" label, so it means no lower bound and is written to the
        // search as "0".
        priceMinAvailable.set(0, getString(R.string.minimum));
        minPriceAdapter = new ArrayListAdapter(getActivity(), R.layout.spinner_filters, priceMinAvailable);
        minPriceAdapter.setSuffix(getResources().getString(R.string.price_sufix));
        this.price_min.setAdapter(minPriceAdapter);

        String chosenPriceMin = this.currentSearch.price_min;

        // A negative position means the stored price is not in this list, and the spinner falls
        // back to the label.
        int positionMin = minPriceAdapter.getPosition(chosenPriceMin);
        if (positionMin >= 0) {
            this.price_min.setSelection(positionMin);
        } else {
            this.price_min.setSelection(0);
        }

        this.price_min.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, final int pos, long id) {

                // If a minimum above a set maximum is picked, the minimum is moved to the
                // maximum's position; both lists come from the same source, so equal positions
                // hold equal prices. For example, max 500 and min 800 moves min to 500, and that
                // selection fires this listener again with the corrected position. Labels fail to
                // parse and are ignored by the catch.
                try {
                    int highestPrice;
                    if (price_max.getSelectedItem().equals(getResources().getString(R.string.minimum))) {
                        highestPrice = 0;
                    } else {
                        highestPrice = Integer.parseInt((String) price_max.getSelectedItem());
                    }

                    int lowestPrice = 0;
                    if (!price_min.getSelectedItem().equals(getResources().getString(R.string.minimum))) {
                        lowestPrice = Integer.parseInt((String) price_min.getSelectedItem());
                    }

                    if (highestPrice > 0 && lowestPrice > highestPrice) {
                        price_min.setSelection(price_max.getSelectedItemPosition());
                    }

                } catch (Exception ignored) {
                }

                // Position 0 is stored as "0"; any other position stores its list item as the new
                // lower bound.
                currentSearch.price_min = pos > 0 && pos < minPriceAdapter.getCount() ? minPriceAdapter.getItem(pos) : "0";
                ga_price_min = pos > 0 ? minPriceAdapter.getItem(pos) : "0";
                getTotalResults();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ArrayList maxPriceAvailable = new ArrayList(PisosApplication.Companion.getStatus().availablePrices.get(this.placeKindWithoutON + "," + drop));
        maxPriceAvailable.set(0, getString(R.string.maximum));
        maxPriceAdapter = new ArrayListAdapter(getActivity(), R.layout.spinner_filters, maxPriceAvailable);
        maxPriceAdapter.setSuffix(getResources().getString(R.string.price_sufix));
        this.price_max.setAdapter(maxPriceAdapter);
        String chosenPriceMax = this.currentSearch.price_max;

        int positionMax = maxPriceAdapter.getPosition(chosenPriceMax);
        if (positionMax >= 0) {
            this.price_max.setSelection(positionMax);
        } else {
            this.price_max.setSelection(0);
        }

        this.price_max.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, final int pos, long id) {

                // Mirror of the minimum listener: a maximum below the minimum is moved onto the
                // minimum's position, so min 800 and max 500 leaves max at 800.
                try {
                    int highestPrice;
                    if (price_max.getSelectedItem().equals(getResources().getString(R.string.maximum))) {
                        highestPrice = 0;
                    } else {
                        highestPrice = Integer.parseInt((String) price_max.getSelectedItem());
                    }

                    int lowestPrice = 0;
                    if (!price_min.getSelectedItem().equals(getResources().getString(R.string.maximum))) {
                        lowestPrice = Integer.parseInt((String) price_min.getSelectedItem());
                    }

                    if (highestPrice > 0 && highestPrice < lowestPrice) {
                        price_max.setSelection(price_min.getSelectedItemPosition());
                    }

                } catch (Exception ignored) {
                }

                Log.i("pisoscom", "Price  selected:" + pos);
                // Position 0 is the "maximum" label and is stored as "0", meaning no upper bound.
                currentSearch.price_max = pos > 0 ? maxPriceAdapter.getItem(pos) : "0";
                ga_price_max = pos > 0 ? maxPriceAdapter.getItem(pos) : "0";
                getTotalResults();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }


    /**
     * Hides the surface section when the status has no surface list for the place kind; otherwise
     * selects the stored surfaceFrom, or entry 0 when it is not in the list.
     */
    private void surfaceFilter() {
        Spinner spinner = this.surface;

        if (!(PisosApplication.Companion.getStatus().availableSurfaces.containsKey(this.placeKindWithoutON))) {
            // surface no existe para este tipo de "piso"
            surfaceContainer.setVisibility(View.GONE);
            return;
        }

        ArrayListAdapter adapter = new ArrayListAdapter(getActivity(), R.layout.spinner_filters, availableSurfaces);
        adapter.setSuffix(getResources().getString(R.string.surface_sufix));
        spinner.setAdapter(adapter);
        int index = this.availableSurfaces.indexOf(this.currentSearch.surfaceFrom) == -1 ?
                0 : this.availableSurfaces.indexOf(this.currentSearch.surfaceFrom);
        spinner.setSelection(index);
        adapter.notifyDataSetChanged();
        PreviousSurfaceSelectedItemPosition = spinner.getSelectedItemPosition();
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, final int pos, long id) {
                if (PreviousSurfaceSelectedItemPosition != pos) {
                    PreviousSurfaceSelectedItemPosition = pos;
                    // Entry 0 is stored as "0"; other entries are stored as their text, which also
                    // becomes the ga_surface value.
                    String value = pos == 0 ? "0" : availableSurfaces.get(pos).toString();
                    ga_surface = value;
                    currentSearch.surfaceFrom = value;
                    getTotalResults();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Selects the tenant button matching tenantsFrom; a null value selects tenants0 and an unknown
     * value selects none. Each selection also writes the tag back and starts a count request. Only
     * "F011" kinds show the section; for others tenantsFrom is forced back to "0" after that
     * selection.
     */
    private void tenantFilter() {

        String tenantsFrom = this.currentSearch.tenantsFrom;
        if (this.currentSearch.tenantsFrom != null) {
            switch (tenantsFrom) {
                case "0":
                    selectFilterTenants(tenants0);
                    break;
                case "1":
                    selectFilterTenants(tenants1);
                    break;
                case "2":
                    selectFilterTenants(tenants2);
                    break;
                case "3":
                    selectFilterTenants(tenants3);
                    break;
                case "4":
                    selectFilterTenants(tenants4);
                    break;
            }
        } else {
            selectFilterTenants(tenants0);
        }

        if (this.currentSearch.placeKind.contains("F011")) {
            tenants.setVisibility(View.VISIBLE);
        } else {
            this.currentSearch.tenantsFrom = "0";
            tenants.setVisibility(View.GONE);
        }


    }

    /**
     * Same pattern as tenantFilter for gender: null selects genderAll, unknown values select none,
     * and the section and value survive only for "F011" kinds.
     */
    private void genderFilter() {

        String gender = this.currentSearch.gender;
        if (this.currentSearch.gender != null) {
            switch (gender) {
                case "0":
                    selectFilterGender(genderAll);
                    break;
                case "1":
                    selectFilterGender(genderGirls);
                    break;
                case "2":
                    selectFilterGender(genderBoys);
                    break;
            }
        } else {
            selectFilterGender(genderAll);
        }

        if (this.currentSearch.placeKind.contains("F011")) {
            this.gender.setVisibility(View.VISIBLE);
        } else {
            this.currentSearch.gender = "0";
            this.gender.setVisibility(View.GONE);
        }


    }


    /**
     * Selects the rooms button matching roomsFrom; values outside "0" to "5" select none. Only
     * "F002" kinds show the section; others get roomsFrom forced back to "0".
     */
    private void roomFilter() {

        String roomsFrom = this.currentSearch.roomsFrom;
        switch (roomsFrom) {
            case "0":
                selectFilterRoom(rooms0);
                break;
            case "1":
                selectFilterRoom(rooms1);
                break;
            case "2":
                selectFilterRoom(rooms2);
                break;
            case "3":
                selectFilterRoom(rooms3);
                break;
            case "4":
                selectFilterRoom(rooms4);
                break;
            case "5":
                selectFilterRoom(rooms5);
                break;
        }

        if (this.currentSearch.placeKind.contains("F002")) {
            rooms.setVisibility(View.VISIBLE);
        } else {
            this.currentSearch.roomsFrom = "0";
            rooms.setVisibility(View.GONE);
        }

    }

    /**
     * Same as roomFilter for bathrooms, with values "0" to "3" and the same "F002" rule.
     */
    private void bathRoomFilter() {

        String bathRoomsFrom = this.currentSearch.bathroomsFrom;
        switch (bathRoomsFrom) {
            case "0":
                selectFilterBathRoom(bathRooms0);
                break;
            case "1":
                selectFilterBathRoom(bathRooms1);
                break;
            case "2":
                selectFilterBathRoom(bathRooms2);
                break;
            case "3":
                selectFilterBathRoom(bathRooms3);
                break;
        }

        if (this.currentSearch.placeKind.contains("F002")) {
            bathRooms.setVisibility(View.VISIBLE);
        } else {
            this.currentSearch.bathroomsFrom = "0";
            bathRooms.setVisibility(View.GONE);
        }

    }


    /**
     * Hides the sub-kind grid for place kinds containing "F005" or "F011"; with an empty
     * placeKindWithoutON the visibility is left unchanged.
     */
    private void propertyTypeFilter() {

        if (!TextUtils.isEmpty(this.placeKindWithoutON)) {
            if (this.currentSearch.placeKind.contains("F005") || this.currentSearch.placeKind.contains("F011")) {
                adSubKindLayout.setVisibility(View.GONE);
            } else {
                adSubKindLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Reruns only the operation, sub-kind visibility, radius, sub-kind label and characteristics
     * setup. Any exception is discarded, so a failure part-way leaves the later sections
     * unrefreshed.
     */
    public void updateUI() {
        try {
            operationFilter();
            propertyTypeFilter();
            radius();
            setPlaceSubKindText();
            characteristicsFilter();

        } catch (Exception ex) {
        }
    }

    /**
     * Builds the sub-kind grid: "all" first and selected, then each PlaceSubFamilies entry whose
     * key starts with the place kind, so "F002" keeps keys like "F002S021". It adds to the
     * existing list, so it is meant to run once per view.
     */
    private void setAdSubKind() {
        availableSubKinds.add(0, new AdSubKind("0", getResources().getString(R.string.all), true));

        String placeKind = this.currentSearch.placeKind.replace("F010-", "");

        for (Map.Entry<String, String> placeSubKind : PisosApplication.Companion.getStatus().PlaceSubFamilies.entrySet()) {
            if (placeSubKind.getKey().startsWith(placeKind)) {
                availableSubKinds.add(new AdSubKind(placeSubKind.getKey(), placeSubKind.getValue(), false));
            }
        }

        // Two columns for the sub-kind grid.
        mLayoutManager = new GridLayoutManager(getContext(), 2);

        adSubKind.setLayoutManager(mLayoutManager);


        mAdapterAdSubkind = new FilterAdSubKindAdapter(getContext(), availableSubKinds, this.currentSearch, this);
        adSubKind.setAdapter(mAdapterAdSubkind);
    }

    /**
     * Tapping an unselected real sub-kind unselects "all" and adds its code to placeSubKind,
     * avoiding duplicates; "F002S021" also selects and adds four related codes. Tapping "all"
     * unselects and removes every sub-kind before marking "all". Tapping a selected item removes
     * it; if nothing stays selected, "all" is selected again. So tapping a selected "all" turns it
     * off, finds nothing selected and turns it back on.
     */
    @Override
    public void onItemAdSubKindClick(View view, AdSubKind adSubKind, int position) {
        if (!adSubKind.Selected) {
            view.setSelected(true);
            if (!adSubKind.Code.equals("0")) {
                setAdSubKindSelected("0", false);
                // SI ES OTROS TRASTEROS, PLAZAS PUBLICAS, LIMPIAR Y Y TODOS MARCAR
                if (adSubKind.Code.equals("F002S021")) {
                    // GARAJE
                    setAdSubKindSelected("F002S024T015", true);
                    //TRASTEROS
                    setAdSubKindSelected("F002S024T010", true);
                    //PLAZAS PUBLICAS
                    setAdSubKindSelected("F002S024T039", true);
                    //OTROS TRASTEROS PLAZAS
                    setAdSubKindSelected("F002S024T032", true);
                    if (!currentSearch.placeSubKind.contains("F002S024T015")) {
                        currentSearch.placeSubKind.add("F002S024T015");
                    }
                    if (!currentSearch.placeSubKind.contains("F002S024T010")) {
                        currentSearch.placeSubKind.add("F002S024T010");
                    }
                    if (!currentSearch.placeSubKind.contains("F002S024T039")) {
                        currentSearch.placeSubKind.add("F002S024T039");
                    }
                    if (!currentSearch.placeSubKind.contains("F002S024T032")) {
                        currentSearch.placeSubKind.add("F002S024T032");
                    }
                }
                if (!currentSearch.placeSubKind.contains(adSubKind.Code)) {
                    currentSearch.placeSubKind.add(adSubKind.Code);
                }
            } else {
                //clear all
                for (AdSubKind itemSubKind : this.availableSubKinds) {
                    setAdSubKindSelected(itemSubKind.Code, false);
                    currentSearch.placeSubKind.remove(itemSubKind.Code);
                }
            }
            // position is the tapped row, so in the "all" branch this re-marks entry 0 after the
            // loop above cleared it.
            this.availableSubKinds.get(position).Selected = true;
        } else {
            view.setSelected(false);
            if (currentSearch.placeSubKind.contains(adSubKind.Code)) {
                currentSearch.placeSubKind.remove(adSubKind.Code);
            }
            this.availableSubKinds.get(position).Selected = false;
            Boolean find = true;
            // todos false, excepto el cero.
            for (AdSubKind itemSubKind : this.availableSubKinds) {
                if (itemSubKind.Selected == true) {
                    find = false;
                }
            }
            setAdSubKindSelected("0", find);
        }
        // Rebinds every row, including rows off screen that setAdSubKindSelected could only update
        // through their flag.
        this.mAdapterAdSubkind.notifyDataSetChanged();
        getTotalResults();
    }

    /**
     * Linear search over the sub-kind list; returns the last matching index, or -1 when the code
     * is not listed.
     */
    private int getAdSubkindPosition(String subKind) {
        int position = -1;
        for (int i = 0; i <= this.availableSubKinds.size() - 1; i++) {
            if (subKind.equals(this.availableSubKinds.get(i).Code)) {
                position = i;
            }
        }
        return position;
    }

    /**
     * Updates the Selected flag and, when the row is attached, its view; unknown codes, such as
     * the "F002S021" extras when they are not listed, are skipped.
     */
    private void setAdSubKindSelected(String code, boolean selected) {
        int position = getAdSubkindPosition(code);
        if (position < 0) {
            return;
        }
        this.availableSubKinds.get(position).Selected = selected;
        RecyclerView.ViewHolder holder = this.adSubKind.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            holder.itemView.setSelected(selected);
        }
    }

    /**
     * Keeps only characteristics whose Code appears as a value in Filters and stores that entry's
     * numeric key as filterId, the bit the feature controls. For example, Filters {"7": "C1"}
     * gives characteristic C1 a filterId of 7. The Characteristic objects are the ones returned by
     * availableCharacteristics, so filterId is set on them directly.
     */
    private void setFeatures() {
        ArrayList<Characteristic> mExampleList = PisosApplication.Companion.availableCharacteristics();
        availableFeatures = new ArrayList<Characteristic>();

        //filtrar aquellos que no se pueden usar como filtro.
        for (Characteristic currentCharacteristic : mExampleList) {
            Boolean found = false;
            Integer key = 0;
            for (Map.Entry<String, String> filter : PisosApplication.Companion.getStatus().Filters.entrySet()) {
                if (filter.getValue().equals(currentCharacteristic.Code)) {
                    found = true;
                    // Filters keys must be decimal text, or parseInt throws a
                    // NumberFormatException.
                    key = Integer.parseInt(filter.getKey());
                    break;
                }
            }
            if (found) {
                currentCharacteristic.filterId = key;
                availableFeatures.add(currentCharacteristic);
            }
        }

        mLayoutManager = new GridLayoutManager(getContext(), 2);

        features.setLayoutManager(mLayoutManager);

        mAdapter = new FilterFeaturesAdapter(getContext(), availableFeatures, this);
        features.setAdapter(mAdapter);
    }


    /**
     * Order matters: binding, remote config, arguments and the API service come first because the
     * setup calls below start count requests. operationFilter runs before priceFilter because it
     * can rewrite the operation that picks the price list, and setFeatures sets the mAdapter that
     * clearFilters later needs. getArguments must be non-null, which both newInstance methods
     * ensure.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_filters, container, false);
        ButterKnife.bind(this, view);

        this.remoteConfig = KoinJavaComponent.get(RemoteConfig.class);

        final Boolean isListViewType = getArguments().getBoolean(IS_LIST_VIEW_TYPE);
        this.selectedFeature = getArguments().getString(SELECTED_FEATURE);

        this.propertiesApiService = PisosRetrofitBuilder.getRetrofitApiApps().create(PropertiesApiService.class);

        if (!isListViewType) {
            price_drop.setVisibility(View.GONE);
        }

        // When the remote flag is on, the save-alert row is hidden and perform_filters reports
        // saveAlert as true regardless of the switch.
        if (this.remoteConfig.getBoolean("ShowDirectSaveAlert")){
            searchSave.setVisibility(View.GONE);
        } else {
            searchSave.setVisibility(View.VISIBLE);
        }

        operationFilter();

        propertyTypeFilter();

        radius();

        setPlaceSubKindText();

        priceFilter();

        surfaceFilter();

        tenantFilter();

        genderFilter();

        roomFilter();

        bathRoomFilter();

        characteristicsFilter();

        setFeatures();

        setAdSubKind();

        return view;
    }

    /**
     * The scroll is posted to the main looper so it runs after the current layout pass, when the
     * section views have their getTop positions.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new AtomicReference<>(0);
        LinearLayout priceLayout = view.findViewById(R.id.price);
        // Scroll once the layout has been laid out
        new Handler(Looper.getMainLooper()).post(() -> scrollToFeature());
    }

    /**
     * Shows the radius slider only when results are ordered by distance. The slider starts from
     * radio parsed as a float, "10" giving 10.0, and each change stores the truncated integer, so
     * 12.7 becomes "12", then requests a count.
     */
    private void radius() {

        if (currentSearch.orderByDistance) {
            radius.setVisibility(View.VISIBLE);

            slider.addOnChangeListener((sl, value, fromUser) -> {
                this.currentSearch.radio = String.valueOf((int) value);
                getTotalResults();
            });

            // Labels the slider thumb, for example "12 km" for a value of 12.4.
            slider.setLabelFormatter(value -> ((int) value) + " km");
            slider.setValue(Float.parseFloat(this.currentSearch.radio));

        } else {
            radius.setVisibility(View.GONE);
        }
    }


    /**
     * Only a RESULT_OK reply to SUBKIND_DIALOG refreshes the UI; other request codes and results
     * are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case SUBKIND_DIALOG:

                if (resultCode == Activity.RESULT_OK) {
                    updateUI();
                }
                break;
        }
    }


    /**
     * Stores the sub-kind label and kind for the ga_ events; no view is changed here.
     */
    public void setPlaceSubKindText() {
        String result = PisosApplication.Companion.getStatus().getAdSubKindString(this.currentSearch);
        this.ga_subkind_parent = this.currentSearch.getKind();
        this.ga_subkind_label = result;
    }

    private void selectFilterRoom(Button button) {
        String selectedNumber = (String) button.getTag();
        // Agregar lógica de estilo al botón seleccionado
        button.setSelected(true);
        button.setTextColor(getResources().getColor(R.color.secondary_600));
        currentSearch.roomsFrom = selectedNumber;
        this.ga_rooms = !selectedNumber.equals("0") ? selectedNumber + "+" : "todos";
        getTotalResults();

    }

    /**
     * Same as selectFilterRoom for bathroomsFrom.
     */
    private void selectFilterBathRoom(Button button) {
        String selectedNumber = (String) button.getTag();
        // Agregar lógica de estilo al botón seleccionado
        button.setSelected(true);
        button.setTextColor(getResources().getColor(R.color.secondary_600));
        currentSearch.bathroomsFrom = selectedNumber;
        this.ga_bath_rooms = !selectedNumber.equals("0") ? selectedNumber + "+" : "todos";
        getTotalResults();

    }

    /**
     * Same pattern for gender; tag "1" gives the ga_ value "1+".
     */
    private void selectFilterGender(Button button) {
        String selectedGender = (String) button.getTag();
        // Agregar lógica de estilo al botón seleccionado
        button.setSelected(true);
        button.setTextColor(getResources().getColor(R.color.secondary_600));
        currentSearch.gender = selectedGender;
        this.ga_gender = !selectedGender.equals("0") ? selectedGender + "+" : "todos";
        getTotalResults();

    }

    /**
     * Same pattern for tenantsFrom.
     */
    private void selectFilterTenants(Button button) {
        String selectedNumber = (String) button.getTag();
        // Agregar lógica de estilo al botón seleccionado
        button.setSelected(true);
        button.setTextColor(getResources().getColor(R.color.secondary_600));
        currentSearch.tenantsFrom = selectedNumber;
        this.ga_tenants = !selectedNumber.equals("0") ? selectedNumber + "+" : "todos";
        getTotalResults();

    }

    /**
     * Records an event before clearing; onCleanFiltersPressed below clears without recording it.
     */
    @OnClick(R.id.clearFilter)
    public void onUndoFilterPressed() {
        PisosApplication.Companion.trackEvent("Filtro", "deshacer", "", 0);
        clearFilters();
    }

    @OnClick(2131363455)
    public void onCleanFiltersPressed() {
        clearFilters();
    }

    /**
     * The ga_ values are sent when the fragment is destroyed, whether or not the search was
     * applied.
     */
    @Override
    public void onDestroy() {
        registerFilterEventsOnGA();
        super.onDestroy();
    }

    /**
     * Ends with RESULT_OK and saveAlert false without storing currentSearch, so edits made on this
     * screen are left out of the application search.
     */
    @OnClick(R.id.header_left)
    public void onToolbarBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("saveAlert", false);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Stores the working clone as the application search, reports it through fcmFilter and
     * finishes with RESULT_OK. The operation label is "obra_nueva" when isON is set, "venta" for
     * operation "1000", and "alquiler" otherwise.
     */
    @OnClick(R.id.search_filter_perform)
    public void perform_filters() {

        PisosApplication.Companion app = PisosApplication.Companion;
        app.setSearch(this.currentSearch);

        Boolean saveAlert = this.saveAlert.isChecked();

        if (this.remoteConfig.getBoolean("ShowDirectSaveAlert")){
            saveAlert = true;
        }

        app.fcmFilter(app.getSearch().isON ?
                        "obra_nueva" : app.getSearch().operation.equals("1000") ? "venta" : "alquiler",
                app.getSearch().placeKindName,
                app.getStatus().getAdSubKindString(currentSearch),
                app.getSearch().radio,
                app.getSearch().price_min,
                app.getSearch().price_max,
                app.getSearch().roomsFrom,
                app.getSearch().bathroomsFrom,
                app.getSearch().surfaceFrom,
                app.getStatus().getFilterString());

        Intent intent = new Intent();
        intent.putExtra("saveAlert", saveAlert);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }


    /**
     * position is used as the filter bit index and feature as the index into availableFeatures, so
     * both must come from the same row.
     */
    @Override
    public void onItemClick(View view, int position, String gaFeatureName, boolean isSelected, int feature) {
        if (isSelected) {
            isSelected = true;
        } else {
            isSelected = false;
        }
        view.setSelected(isSelected);
        availableFeatures.get(feature).selected = isSelected;
        this.currentSearch.filter.set(position, isSelected);
        this.ga_features = gaFeatureName;
        getTotalResults();

    }

    /**
     * Clears only the bits that belong to listed features (their filterId), so bits for features
     * not in the list keep their value.
     */
    private void clearCharacteristicsFilter() {
        for (Characteristic filterItem : SearchFiltersFragment.availableFeatures) {
            this.currentSearch.filter.set(filterItem.filterId, false);
            filterItem.selected = false;
        }
        this.mAdapter.notifyDataSetChanged();
    }


    /**
     * Each non-empty ga_ value is lowercased with spaces turned into underscores, so "Two Words"
     * is sent as "two_words", then reset to empty; a second call sends only the final
     * "Aplicar_filtros" event, which is sent on each call.
     */
    private void registerFilterEventsOnGA() {
        if (!Utils.isEmpty(this.ga_operation)) {
            this.ga_operation = this.ga_operation.toLowerCase().replace(" ", "_");
            PisosApplication.Companion.trackEvent("Filtro", "TipoOperacion", this.ga_operation, 1);
            this.ga_operation = "";
        }

        if (!Utils.isEmpty(this.ga_place_kind)) {
            this.ga_place_kind = this.ga_place_kind.toLowerCase().replace(" ", "_");
            PisosApplication.Companion.trackEvent("Filtro", "TipoInmueble", this.ga_place_kind, 1);
            this.ga_place_kind = "";
        }

        if (!Utils.isEmpty(this.ga_price_min)) {
            this.ga_price_min = this.ga_price_min.toLowerCase().replace(" ", "_");
            PisosApplication.Companion.trackEvent("Filtro", "PrecioMin", this.ga_price_min, 1);
            this.ga_price_min = "";
        }

        if (!Utils.isEmpty(this.ga_price_max)) {
            this.ga_price_max = this.ga_price_max.toLowerCase().replace(" ", "_");
            PisosApplication.Companion.trackEvent("Filtro", "PrecioMax", this.ga_price_max, 1);
            this.ga_price_max = "";
        }

        if (!Utils.isEmpty(this.ga_tenants)) {
            this.ga_tenants = this.ga_tenants.toLowerCase().replace(" ", "_");
            PisosApplication.Companion.trackEvent("Filtro", "Inquilinos", this.ga_tenants, 1);
            this.ga_tenants = "";
        }

        if (!Utils.isEmpty(this.ga_gender)) {
            this.ga_gender = this.ga_gender.toLowerCase().replace(" ", "_");
            PisosApplication.Companion.trackEvent("Filtro", "Genero", this.ga_gender, 1);
            this.ga_gender = "";
        }

        if (!Utils.isEmpty(this.ga_rooms)) {
            this.ga_rooms = this.ga_rooms.toLowerCase().replace(" ", "_");
            PisosApplication.Companion.trackEvent("Filtro", "Habitaciones", this.ga_rooms, 1);
            this.ga_rooms = "";
        }

        if (!Utils.isEmpty(this.ga_bath_rooms)) {
            this.ga_bath_rooms = this.ga_bath_rooms.toLowerCase().replace(" ", "_");
            PisosApplication.Companion.trackEvent("Filtro", "Baños", this.ga_bath_rooms, 1);
            this.ga_bath_rooms = "";
        }

        if (!Utils.isEmpty(this.ga_surface)) {
            this.ga_surface = this.ga_surface.toLowerCase().replace(" ", "_");
            PisosApplication.Companion.trackEvent("Filtro", "Superficie", this.ga_surface, 1);
            this.ga_surface = "";
        }

        // The sub-kind label goes out under the same action as ga_place_kind, and
        // ga_subkind_parent is reset with it.
        if (!Utils.isEmpty(this.ga_subkind_label)) {
            this.ga_subkind_label = this.ga_subkind_label.toLowerCase().replace(" ", "_");
            PisosApplication.Companion.trackEvent(
                    "Filtro", "TipoInmueble", this.ga_subkind_label, 1);
            this.ga_subkind_label = "";
            this.ga_subkind_parent = "";
        }

        if (!Utils.isEmpty(this.ga_features)) {
            this.ga_features = this.ga_features.toLowerCase().replace(" ", "_");
            PisosApplication.Companion.trackEvent("Filtro", "Características", this.ga_features, 1);
            this.ga_features = "";
        }

        PisosApplication.Companion.trackEvent("Filtro", "Aplicar_filtros", "", 1);
    }
}
