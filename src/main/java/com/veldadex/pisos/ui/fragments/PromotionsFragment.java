/*
 * Shows a paginated list of property promotions for the application's global search, fetched page
 * by page over Retrofit into an endless-scrolling adapter. onViewCreated calls getPromotions,
 * which keeps the loaded rows when the search string is unchanged and otherwise clears the adapter
 * and calls loadNextPage. For a first page under certain search settings, a zone-specialist
 * request runs first and its response is kept in a field; downloadNextPage then fetches the page,
 * merges those specialist promotions in and updates the result-count chip. onScroll asks the
 * adapter whether another page is due, with mResultCount capping further requests; being offline
 * or a failed page request opens the disconnected screen.
 */
package com.veldadex.pisos.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.bumptech.glide.load.o.e.c_2;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.snackbar.Snackbar;
import com.veldadex.pisos.GlideApp;
import com.veldadex.pisos.R;
import com.veldadex.pisos.data.PisosRetrofitBuilder;
import com.veldadex.pisos.ui.PisosApplication;
import com.veldadex.pisos.ui.activity.HomeSearchActivity;
import com.veldadex.pisos.ui.activity.PromotionDetailActivity;
import com.veldadex.pisos.ui.activity.SearchSaveAlertActivity;
import com.veldadex.pisos.ui.adapter.EndlessListAdapter;
import com.veldadex.pisos.ui.disconnected.DisconnectedActivity;
import com.veldadex.pisos.ui.helpers.LastSearchesHelpers;
import com.veldadex.pisos.ui.model.Search;
import com.veldadex.pisos.ui.v5.promotion.GetPromotionsResponse;
import com.veldadex.pisos.ui.v5.promotion.Promotion;
import com.veldadex.pisos.ui.v5.promotion.PromotionApiService;
import com.veldadex.pisos.ui.v5.zoneSpecialist.ZoneSpecialistApiService;
import com.veldadex.pisos.ui.v5.zoneSpecialist.ZoneSpecialistResponse;
import com.veldadex.pisos.ui.view.PropertyRowView;
import com.veldadex.pisos.utils.Utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PromotionsFragment extends BaseFragment implements AbsListView.OnScrollListener {

    public static final String TAG = PromotionsFragment.class.getSimpleName();

    /**
     * Page numbers are derived from the loaded row count as count / PAGE_SIZE + 1, so 0 rows ask
     * for page 1 and 30 rows ask for page 3.
     */
    public static final int PAGE_SIZE = 15;

    @BindView(R.id.toolbar_save)
    public View mToolbarSave;

    @BindView(R.id.shimmerLayout)
    public ShimmerFrameLayout shimmerFrameLayout;

    @BindView(R.id.content)
    public View content;

    @BindView(R.id.toolbar_search)
    public TextView mSearchView;

    @BindView(R.id.chip_results)
    public Chip mResultsChip;

    @BindView(R.id.listView)
    public ListView mListView;

    @BindView(R.id.empty_view)
    public LinearLayout emptyView;

    /**
     * Holds the toString of the global search last requested; getPromotions compares against it to
     * decide whether to reload, and downloadZoneSpecialist sends it to the server.
     */
    private String mCurrentSearch = "";

    /**
     * Created lazily in getPromotions, so onResume and updateFavorites must check for null before
     * using it.
     */
    private InfinityAdapter mAdapter = null;

    /**
     * Total reported by the server plus any specialist promotions inserted; 0 means no total is
     * known yet, which downloadNextPage does not treat as a limit.
     */
    private int mResultCount = 0;

    private PromotionApiService promotionsApiService;
    public ZoneSpecialistResponse zoneSpecialistResponse;
    private ZoneSpecialistApiService zoneSpecialistApiService;

    private Promotion invalidPromotion;

    private int numberOpenHouse=0;

    /**
     * Highest row position seen by the adapter for page-view tracking; reset to 0 whenever a new
     * search is loaded.
     */
    private int last_viewed_row=0;

    private boolean deactivatedProperty, deactivatedFavorite;

    @OnClick(R.id.back_button)
    public void onBackButtonClicked() {
        getLifecycleActivity().onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_promotions, container, false);
        ButterKnife.bind(this, v);

        // Both factory methods set an arguments bundle; keys absent from it give false for the
        // flags and null for the promotion.
        this.deactivatedProperty = getArguments().getBoolean("deactivated_property");
        this.deactivatedFavorite = getArguments().getBoolean("deactivated_favorite");
        this.invalidPromotion = (Promotion) getArguments().getSerializable("invalid_promotion");

        promotionsApiService = PisosRetrofitBuilder.getRetrofitApiApps().create(PromotionApiService.class);
        zoneSpecialistApiService = PisosRetrofitBuilder.getRetrofitApiApps().create(ZoneSpecialistApiService.class);


        // The fragment is its own scroll listener, so onScroll drives pagination.
        mListView.setOnScrollListener(this);

        // The toolbar shows the chosen location title, or the hint string when the search has no
        // location.
        if (PisosApplication.Companion.getSearch().location != null){
            mSearchView.setText(PisosApplication.Companion.getSearch().location.title);
        }else{
            mSearchView.setText(getString(R.string.search_suggestion_hint));
        }



        // Opens the search screen with request code 23; onActivityResult does not check the code
        // and relies only on the redirect_search extra it returns.
        mSearchView.setOnClickListener((View view) -> {
            Intent nextScreen = new Intent(getLifecycleActivity(), HomeSearchActivity.class);
            nextScreen.putExtra("redirect_search", true);
            nextScreen.putExtra("com.veldadex.pisos.origin", "parrilla promotions");
            startActivityForResult(nextScreen, 23);
        });


        // The greyed header is added only when a deactivated flag is set and a promotion was
        // passed; it is added here, before showGallery attaches the adapter.
        if ((this.deactivatedProperty  || this.deactivatedFavorite) && invalidPromotion !=null) {
            ViewGroup header = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.search_deactivated_property, mListView, false);
            setHeaderDeactivatedProperty(header, this.invalidPromotion);
            mListView.addHeaderView(header);
        }


        return v;
    }

    /**
     * Fills the deactivated-promotion header from the first price entry and first image, then
     * renders the image in greyscale.
     */
    private void setHeaderDeactivatedProperty(ViewGroup header, Promotion invalidProperty) {
        TextView title = header.findViewById(R.id.title);
        TextView price = header.findViewById(R.id.price);
        TextView priceSuffix = header.findViewById(R.id.price_suffix);
        TextView description = header.findViewById(R.id.description);
        ImageView image = header.findViewById(R.id.image);

        title.setText(getString(R.string.no_results_deactivated));

        // A price is shown only when at least one exists and the first is not hidden; with the
        // Spanish locale 250000.0 formats as "250.000", giving the from-string, "250.000" and "€".
        if (invalidProperty.operations.prices.size() > 0 && !invalidProperty.operations.prices.get(0).hideValueFrom) {
            Double p = invalidProperty.operations.prices.get(0).valueFrom;
            NumberFormat numberFormat = NumberFormat.getNumberInstance(new Locale("es", "ES"));
            price.setText(String.format("%s %s %s", getResources().getString(R.string.from), numberFormat.format(p), "€"));
        } else {
            price.setText(getResources().getString(R.string.no_price));
        }

        priceSuffix.setVisibility(View.GONE);

        description.setText(invalidProperty.title);


        if (invalidProperty.getImages() != null && invalidProperty.getImages().size() > 0) {
            // An image path containing "http" in any letter case is used as is; any other path is
            // appended to the application's base image URL.
            String uri = invalidProperty.getImages().get(0).toLowerCase().contains("http") ? invalidProperty.getImages().get(0) : PisosApplication.Companion.getMaxImageCuttedBaseUrl() + invalidProperty.getImages().get(0);

            GlideApp.with(getContext()).load(uri).placeholder(R.drawable.background_no_photo).centerCrop().transition(c_2.h()).into(image);
        } else {
            image.setImageResource(R.drawable.background_no_photo);
        }

        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 turns the image into greyscale through the colour filter.
        matrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        image.setColorFilter(filter);

    }

    /**
     * Logs the alert action, then shows a short snackbar when an alert already exists, or opens
     * the save-alert screen with the origin "alerta_parrilla_ON".
     */
    @OnClick(R.id.toolbar_save)
    public void onSaveSearchClicked(View view) {
        hideKeyboard();
        PisosApplication.Companion.getUserService().registrarActividad("", "alertas", "alerta_parrilla_on");
        if (PisosApplication.Companion.getUserService().existAlert()) {
            Snackbar.b0(view, R.string.search_already_exists, Snackbar.LENGTH_SHORT).R();
        } else {
            OpenSearchSaveModal(String.format("%s_ON", "alerta_parrilla"));
        }

    }

    private void OpenSearchSaveModal(String origin) {
        Intent intent = new Intent(getLifecycleActivity(), SearchSaveAlertActivity.class);
        intent.putExtra("ORIGIN", origin);
        // Started on the activity rather than the fragment, so the result with code 500 goes to
        // the activity's onActivityResult, not to this fragment's.
        getLifecycleActivity().startActivityForResult(intent, 500);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Loading starts only once the view and its bound widgets exist, since getPromotions uses
        // the list and shimmer views.
        getPromotions();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Redraws the rows already loaded so they rebind against the adapter's current data.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onStop() {
        hideKeyboard();
        super.onStop();
    }

    /**
     * Also reached from each row's click listener with the row position. Rows whose promotion has
     * no id do nothing; otherwise the ids of all loaded promotions and the position are passed so
     * the detail screen can page through them.
     */
    @OnItemClick(R.id.listView)
    public void openPromotionDetailActivity(int position) {
        Promotion promotion = mAdapter.getItem(position);
        if (promotion.getId()!=null) {

            ArrayList<String> lista = new ArrayList<>();

            List<Promotion> promotionsList= (List<Promotion>) mAdapter.getData();
            for (Promotion p: promotionsList) {
                lista.add(p.id);
            }

            Intent nextScreen = new Intent(getLifecycleActivity(), PromotionDetailActivity.class);
            nextScreen.putExtra("arg_promotion_id", promotion.getId());
            nextScreen.putStringArrayListExtra("ARG_PROMOTIONS_NAVIGATION", lista);
            nextScreen.putExtra("ARG_PROMOTIONS_NAVIGATION_POS", position);

            startActivity(nextScreen);

        }
    }

    /**
     * Swaps the loading shimmer for the real content; every page response and failure calls it.
     */
    private void hideShimmer() {
        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
    }


    /**
     * Decides between keeping the current results and starting a fresh first-page load for the
     * global search.
     */
    private void getPromotions() {

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        } else {
            // The adapter is bound to the list view here, but the list only shows it once
            // showGallery sets it.
            mAdapter = new InfinityAdapter(getLifecycleActivity(), mListView);
        }

        // Same search already loaded: keep the current results
        if (PisosApplication.Companion.getSearch().toString().equals(mCurrentSearch) && mAdapter != null && mAdapter.hasItems()) {
            showGallery();
            hideShimmer();
        } else {
            // A new search replaces the remembered string and empties the adapter first, so
            // loadNextPage computes page 1 from a count of 0.
            mCurrentSearch = PisosApplication.Companion.getSearch().toString();
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
            loadNextPage();
            PisosApplication.Companion.saveLastSearch();
            // Resets page-view tracking so the first row of the new results is tracked again.
            last_viewed_row=0;
        }
    }

    private void loadNextPage() {
        if (Utils.isOnline(getContext())) {
            // With 15 rows loaded this gives page 2; only page 1 can go through the
            // zone-specialist request.
            int currentPage = (mAdapter.getCount() / PAGE_SIZE) + 1;
            if (currentPage == 1) {
                // The specialist request runs only when placeKind lacks "F010-", order equals
                // "0x0" and distance ordering is off; any other first page is fetched directly.
                if (!PisosApplication.Companion.getSearch().placeKind.contains("F010-") && PisosApplication.Companion.getSearch().order.equals("0x0") && !PisosApplication.Companion.getSearch().orderByDistance) {
                    downloadZoneSpecialist();
                } else {
                    downloadNextPage();
                }
            } else {
                downloadNextPage();
            }

        } else {
            // With no connection, no request is sent and the disconnected screen opens with
            // CLEAR_TOP.
            Intent nextScreen = new Intent(getLifecycleActivity(), DisconnectedActivity.class);
            nextScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(nextScreen);
        }
    }

    /**
     * Requests the zone specialist for the current search, sending the last stored specialist id
     * and the device language. On success it stores the new id and keeps the response; in every
     * outcome, if the fragment is still attached, it goes on to downloadNextPage, so the page load
     * never waits on a successful specialist reply.
     */
    private void downloadZoneSpecialist() {

        try {
            zoneSpecialistApiService.getZoneSpecialist(mCurrentSearch, LastSearchesHelpers.getLastZoneSpecialistID(), Locale.getDefault().getLanguage()).enqueue(new Callback<ZoneSpecialistResponse>() {
                @Override
                public void onResponse(Call<ZoneSpecialistResponse> call, Response<ZoneSpecialistResponse> response) {

                    if (response.isSuccessful()) {
                        if (PromotionsFragment.this.isAdded()) {
                            try {
                                // Exceptions from reading the body are swallowed, leaving the
                                // earlier response and id in place.
                                LastSearchesHelpers.setLastZoneSpecialistID(response.body().ZoneSpecialistId);
                                zoneSpecialistResponse = response.body();
                            } catch (Exception e) {
                            }
                        }
                    }
                    if (PromotionsFragment.this.isAdded()) {
                        downloadNextPage();
                    }
                }

                @Override
                public void onFailure(Call<ZoneSpecialistResponse> call, Throwable t) {
                    if (PromotionsFragment.this.isAdded()) {
                        downloadNextPage();
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    private void downloadNextPage() {
        // Stops once every known result is loaded; a count of 0 means no total is known yet, so
        // the first request still goes out.
        if (mAdapter.getCount() >= mResultCount && mResultCount != 0)
            return;

        // The loading flag keeps repeated onScroll calls from sending a second request for the
        // same page.
        if (!mAdapter.isLoadingData()) {

            final int itemCount = mAdapter.getCount();

            mAdapter.setIsLoadingData(true, true);
            int currentPage = (itemCount / PAGE_SIZE) + 1;

            int max_price = 0;

            // The global search is cloned so the widened price below changes only the request, not
            // the stored search.
            Search copySearch = PisosApplication.Companion.getSearch().clone();

            try {
                // A value that fails to parse leaves max_price at 0 and skips widening; this
                // includes any value containing a dot, since the dot is removed only in the second
                // parse.
                max_price = Integer.parseInt(PisosApplication.Companion.getSearch().price_max);
            } catch (Exception e) {
            }

            if (max_price > 0) {
                // The requested maximum is kept in price_max_original before being raised.
                copySearch.price_max_original = copySearch.price_max;

                int maxValue = Integer.parseInt(PisosApplication.Companion.getSearch().price_max.replace(".", ""));

                // The maximum is raised by 10% when operation is "1000" and by 5% otherwise,
                // truncated to int: 200000 becomes 220000 or 210000.
                if ("1000".equals(copySearch.operation)) {
                    copySearch.price_max = String.valueOf((int) (maxValue * 1.10d));
                } else {
                    copySearch.price_max = String.valueOf((int) (maxValue * 1.05d));
                }
            }

            shimmerFrameLayout.startShimmer();


            // Sends the widened search string with the computed page and the device language.
            Call<GetPromotionsResponse> data = promotionsApiService.getPromotionsList(2, "YOUR_API_TOKEN", copySearch.toString(), currentPage, Locale.getDefault().getLanguage());
            data.enqueue(new Callback<GetPromotionsResponse>() {
                @Override
                public void onResponse(Call<GetPromotionsResponse> call, Response<GetPromotionsResponse> response) {
                    // The callback can arrive after the fragment is detached; touching views or
                    // resources then would fail, so it returns early.
                    if (!PromotionsFragment.this.isAdded())
                        return;

                    hideShimmer();

                    if (response.isSuccessful()) {
                        List<Promotion> newPromotions = response.body().getPromotions();
                        mResultCount = response.body().getTotal();
                        numberOpenHouse = response.body().getNumberOpenHouse();
                        // Only an empty first page shows the empty view; an empty later page just
                        // clears the loading flag.
                        if (newPromotions.size() == 0 && itemCount == 0) {

                            mAdapter.clear();
                            mAdapter.notifyDataSetChanged();

                            emptyView.setVisibility(View.VISIBLE);

                        } else {
                            emptyView.setVisibility(View.GONE);

                            // Runs for each page loaded while a specialist response is held and
                            // order equals "0x0", comparing specialist ids only against the ids in
                            // this page.
                            if (zoneSpecialistResponse != null && zoneSpecialistResponse.promotions != null) {
                                if (PisosApplication.Companion.getSearch().order.equals("0x0")) {
                                    for (int i = 0; i < zoneSpecialistResponse.promotions.size(); i++) {
                                        boolean exist = false;
                                        if (newPromotions != null) {
                                            for (int j = 0; j < newPromotions.size(); j++) {
                                                if (zoneSpecialistResponse.promotions.get(i).id.equals(newPromotions.get(j).id)) {
                                                    exist = true;
                                                    break;
                                                }
                                            }
                                        }

                                        // Rellenamos los huecos de especialistas
                                        if (!exist) {
                                            zoneSpecialistResponse.promotions.get(i).setSpecialist(true);
                                            // Inserting each missing one at index 0 reverses their
                                            // order: specialists A then B end up as B, A, followed
                                            // by the page.
                                            newPromotions.add(0, zoneSpecialistResponse.promotions.get(i));
                                            // Each inserted specialist counts toward the total,
                                            // which raises the pagination limit.
                                            mResultCount++;
                                        }

                                    }
                                }
                            }


                            if (newPromotions.size() > 0) {
                                mAdapter.addAll(newPromotions);
                                showGallery();
                                mAdapter.setIsLoadingData(false, true);
                            }

                        }
                        // Cleared here as well, so an empty or specialist-free page does not leave
                        // loading stuck on.
                        mAdapter.setIsLoadingData(false, true);




                        // Chip text: 0 and 1 use their own strings; larger totals are grouped with
                        // dots, so 12345 formats as "12,345" and becomes "12.345".
                        if (mResultCount ==0){
                            mResultsChip.setText(getString(R.string.search_number_result_empty));
                        }else if (mResultCount ==1){
                            mResultsChip.setText(getString(R.string.search_number_result));
                        }else{
                            DecimalFormat formatter = new DecimalFormat("#,###,###");

                            String yourFormattedString = formatter.format(mResultCount).replace(",",".");
                            mResultsChip.setText(getString(R.string.search_number_results, yourFormattedString));

                        }
                        mResultsChip.setVisibility(View.VISIBLE);

                        // The no-argument Handler posts to the current thread's looper and hides
                        // the chip after 3000 ms.
                        new Handler().postDelayed(() -> mResultsChip.setVisibility(View.GONE),3000);


                    } else {
                        // A non-successful HTTP response is handled like a network failure and
                        // opens the disconnected screen.
                        Intent nextScreen = new Intent(getLifecycleActivity(), DisconnectedActivity.class);
                        nextScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(nextScreen);
                    }
                }

                @Override
                public void onFailure(Call<GetPromotionsResponse> call, Throwable t) {

                    if (!PromotionsFragment.this.isAdded())
                        return;

                    hideShimmer();

                    Intent nextScreen = new Intent(getLifecycleActivity(), DisconnectedActivity.class);
                    nextScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(nextScreen);
                }
            });

        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Asks the adapter only while the last visible row is below the known total; the adapter
        // decides whether the next page is due.
        if ((firstVisibleItem + visibleItemCount) < mResultCount && mAdapter != null) {
            if (mAdapter.shouldRequestNextPage(firstVisibleItem, visibleItemCount, totalItemCount, mResultCount)) {
                loadNextPage();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    public void showGallery() {
        // The adapter is attached once, so later pages do not reset the list's scroll position.
        if (mListView.getAdapter() != mAdapter) {
            mListView.setAdapter(mAdapter);
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mSearchView.getWindowToken(), 0);
    }

    public void updateFavorites() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for results carrying redirect_search true; getPromotions then keeps the
        // rows if the search string has not changed. This branch expects the search to have a
        // location.
        if (data != null && data.hasExtra("redirect_search")) {
            if (data.getBooleanExtra("redirect_search", false)) {

                mSearchView.setText(PisosApplication.Companion.getSearch().location.title);
                getPromotions();


            }

        }
    }

    /**
     * Inner class so rows can read and update fragment state: zoneSpecialistResponse for the
     * banner and last_viewed_row for tracking.
     */
    public class InfinityAdapter extends EndlessListAdapter<Promotion> {

        public InfinityAdapter(Activity activity, AbsListView listView) {
            super(activity, listView, R.layout.loading_item);

            mInflater = LayoutInflater.from(getListView().getContext());
        }

        @Override
        public int getViewTypeCount() {
            return 5;
        }

        @Override
        public int getItemViewType(int position) {
            // getItemViewType returns 1 for highlighted promotions and 0 otherwise, keeping the
            // two kinds in separate recycling pools.
            Promotion announce = getItem(position);
            boolean destacado = announce != null && announce.isHighlighted();
            if (destacado) {
                return 1;
            }

            return 0;
        }

        @Override
        protected View doGetView(int position, View view, ViewGroup parent) {
            return PropertyRowView(view, position);
        }


        private View PropertyRowView(View view, int position) {

            PropertyRowView propertyRowView;

            // A recycled view that is not a PropertyRowView, such as the loading row, is replaced
            // with a new one.
            if (view == null) {
                propertyRowView = new PropertyRowView(getLifecycleActivity());
            } else {
                try {
                    propertyRowView = (PropertyRowView) view;
                } catch (ClassCastException e) {
                    propertyRowView = new PropertyRowView(getLifecycleActivity());
                }
            }

            Promotion promotion = getItem(position);

            propertyRowView.setPromotion(promotion, position);
            // Row clicks go through openPromotionDetailActivity with the row position, like list
            // item clicks.
            propertyRowView.setOnPromotionClickedListener((hitPromotion, hitPosition) -> openPromotionDetailActivity(hitPosition));

            // The specialist banner is shown only on row position 1; every other row is told to
            // hide it.
            if (position==1) {
                propertyRowView.showZoneSpecialist(true, zoneSpecialistResponse);
            } else {
                propertyRowView.showZoneSpecialist(false, null);
            }

            // Track a page view every 30 rows scrolled
            if (position>last_viewed_row || last_viewed_row==0){
                last_viewed_row=position;
                if (position%30 ==0) {
                    String formattedSearch = PisosApplication.Companion.getSearch().placeKindName !=null?"parrilla/"+PisosApplication.Companion.getSearch().placeKindName:"parrilla";
                    formattedSearch+="-obranueva";

                    if (PisosApplication.Companion.getSearch().location != null) {
                        String provinceName = PisosApplication.Companion.getStatus().Provinces.get(PisosApplication.Companion.getSearch().location.getProvinceId());
                        if (provinceName!=null) formattedSearch = formattedSearch+"/"+provinceName;
                    }
                    formattedSearch = formattedSearch.replace(" ","_").replace(",","").toLowerCase();
                    formattedSearch+="/"+ Integer.toString(position/30);
                    PisosApplication.Companion.trackView(getLifecycleActivity(), formattedSearch);

                    last_viewed_row +=1;
                }
            }



            return propertyRowView;
        }

    }


    /**
     * These keys must match the ones read in onCreateView.
     */
    private static final String ARG_PARAM1 = "deactivated_property";
    private static final String ARG_PARAM2 = "deactivated_favorite";
    private static final String ARG_PARAM3 = "invalid_promotion";

    /**
     * Empty arguments leave both flags false and the promotion null, so no deactivated header is
     * shown.
     */
    public static PromotionsFragment newInstance() {
        PromotionsFragment fragment = new PromotionsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public static PromotionsFragment newInstance(boolean deactivated, boolean favorite, Promotion invalidPromotion) {
        PromotionsFragment fragment = new PromotionsFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM1, deactivated);
        args.putBoolean(ARG_PARAM2, favorite);
        args.putSerializable(ARG_PARAM3, invalidPromotion);
        fragment.setArguments(args);
        return fragment;
    }







}
