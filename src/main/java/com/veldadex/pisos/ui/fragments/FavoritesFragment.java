/*
 * Shows the user's saved favourite listings, reloading them from the favourites service each time
 * the fragment resumes. The fetched list is copied into the application-wide favourites store and
 * drives the view state: shimmer placeholder while loading, then either the empty layout or the
 * list. Tapping a row opens a listing detail or a promotion detail screen. Tapping a row's save
 * icon asks for confirmation, then toggles the favourite through the user service and removes it
 * locally. The host activity must implement OpenFragmentFromHomeInterface, which the search and
 * sync buttons use to navigate.
 */
package com.veldadex.pisos.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.veldadex.pisos.R;
import com.veldadex.pisos.data.PisosRetrofitBuilder;
import com.veldadex.pisos.ui.OpenFragmentFromHomeInterface;
import com.veldadex.pisos.ui.PisosApplication;
import com.veldadex.pisos.ui.detail.PromotionDetailActivity;
import com.veldadex.pisos.ui.adapter.FavoritesAdapter;
import com.veldadex.pisos.ui.detail.DetailActivity;
import com.veldadex.pisos.ui.helpers.UserHelper;
import com.veldadex.pisos.ui.v5.favorites.Favorite;
import com.veldadex.pisos.ui.v5.favorites.FavoritesApiService;
import com.veldadex.pisos.ui.v5.favorites.GetFavoritesResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavoritesFragment extends Fragment {

    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.toolbar_sync)
    public View mToolbarSync;
    @BindView(R.id.toolbar_progress)
    public View mToolbarProgress;
    @BindView(R.id.empty)
    public ViewGroup mEmptyLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.shimmerLayout)
    public ShimmerFrameLayout shimmerFrameLayout;

    /**
     * This same list instance is handed to the adapter in setupRecyclerView and is cleared and
     * refilled in place on each fetch, so positions reported by the adapter index into it.
     */
    private List<Favorite> favorites = new ArrayList<Favorite>();
    private FavoritesAdapter adapter;
    private OpenFragmentFromHomeInterface mCallback;
    /**
     * Position of the last opened row, or -1 for none; it survives resumes so the rebuilt list can
     * scroll back to it.
     */
    private int selectedPosition = -1;

    private FavoritesApiService favoritesApiService;

    public static FavoritesFragment newInstance() {
        FavoritesFragment fragment = new FavoritesFragment();
        return fragment;
    }

    public FavoritesFragment() {
        // Required empty public constructor
    }

    /**
     * Fails at attach time if the host does not implement the callback interface, because the
     * search and sync handlers call mCallback without checking it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            mCallback = (OpenFragmentFromHomeInterface) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OpenFragmentFromHomeInterface");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance and reused by every getFavorites call.
        favoritesApiService = PisosRetrofitBuilder.getRetrofitApiApps().create(FavoritesApiService.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite, container, false);
        // Fills the @BindView fields and click handlers; onViewCreated and the later callbacks
        // rely on these fields being set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        mToolbarProgress.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        PisosApplication.Companion.trackView(getLifecycleActivity(), "favoritos");
        // Refetching here means that coming back from a detail screen reloads the list and the
        // favourites store.
        getFavorites();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Navigates home only when the app-wide favourites store is empty; with any stored favourite,
     * the click does nothing.
     */
    @OnClick(R.id.search)
    public void onSearchPressed() {
        if (PisosApplication.Companion.getFavorites().size() == 0) {
            mCallback.openHomeFragment();
        }
    }

    /**
     * Acts only for logged-out users. It opens login and records this fragment as the screen to
     * return to after login.
     */
    @OnClick(R.id.toolbar_sync)
    public void onSyncPressed() {
        if (!PisosApplication.Companion.isLoggedIn()) {
            mCallback.openLoginFragment();
            PisosApplication.Companion.setAfterLoginFragment(FavoritesFragment.class);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The title count comes from the app-wide store before any fetch result arrives;
        // updateToolbar later overwrites it with the fetched count.
        setupToolbar();
    }

    /**
     * The callbacks run after the request completes, possibly after the fragment has left its
     * activity, which is why some view updates are guarded by isAdded.
     */
    private void getFavorites() {
        startShimmer();
        favoritesApiService.getFavorites(
                "YOUR_API_KEY",
                UserHelper.getEncryptedUserID(),
                PisosApplication.Companion.getUuid(),
                Locale.getDefault().getLanguage()).enqueue(new Callback<GetFavoritesResponse>() {
            @Override
            public void onResponse(Call<GetFavoritesResponse> call, Response<GetFavoritesResponse> response) {
                if(isAdded()) hideShimmer();
                if(response.isSuccessful()) {
                    // On success, the app-wide store is rebuilt from the response. For example, if
                    // the server returns 3 favourites, the store ends up holding exactly those 3
                    // ids with their notes before saving.
                    PisosApplication.Companion.clearFavorites();
                    favorites.clear();
                    // A missing body or a null list is treated as no favourites, which leads to
                    // the empty view.
                    if(response.body() != null && response.body().favorites != null) {
                        favorites.addAll(response.body().favorites);
                    }
                    for (Favorite favorite : favorites) {
                        PisosApplication.Companion.addToFavorites(favorite.adId, favorite.note);
                    }
                    if(isAdded()) updateToolbar();
                    if(favorites.size() == 0) {
                        showEmptyView();
                    } else {
                        showRecyclerView();
                        // A new adapter is built on every successful non-empty fetch, bound to the
                        // refilled list.
                        setupRecyclerView();
                    }
                    // Persists the store even when it was emptied, so a server-side empty list
                    // clears saved favourites.
                    PisosApplication.Companion.saveFavourites();
                } else {
                    // A non-successful HTTP status shows the empty view and leaves the local list
                    // and the app-wide store unchanged.
                    showEmptyView();
                }
            }

            @Override
            public void onFailure(Call<GetFavoritesResponse> call, Throwable t) {
                // Network or parsing failures only change the views, and only while the fragment
                // is attached.
                if(isAdded()) {
                    hideShimmer();
                    showEmptyView();
                }
            }
        });
    }

    /**
     * Makes the list visible; callers then choose between the empty layout and the list.
     */
    private void hideShimmer() {
        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * On accept, the favourite is toggled through the user service and then removed locally;
     * cancelling leaves everything unchanged.
     */
    private void onFavClicked(Favorite favorite, View view) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getLifecycleActivity(), R.style.AlertDialogStyle);

        alertDialog.setTitle(getString(R.string.favourite_delete_confirm_title));
        alertDialog.setMessage(getString(R.string.delete_favorite_confirm));
        alertDialog.setPositiveButton(R.string.accept, (dialog, which) -> {
            PisosApplication.Companion.getUserService().toggleFavorite(favorite.adId, favorite.isNewDevelopment);
            removeFavorite(favorite);
        });

        alertDialog.setNegativeButton(R.string.cancel, null);

        alertDialog.show();
    }

    /**
     * Records the position for scroll restoration, then routes new developments to promotion
     * detail and everything else to listing detail.
     */
    private void onFavoriteClicked(Favorite favorite, int position) {
        selectedPosition = position;
        if (favorite.isNewDevelopment) {
            openPromotionDetailActivity(position);
        } else {
            openDetailActivity(position);
        }

    }

    /**
     * Only regular listings are passed on so the detail screen can page through them, and the
     * index is recomputed within that filtered list. For example, with [A, P (new development),
     * B], tapping B at position 2 gives ids [A, B] and index 1.
     */
    private void openDetailActivity(int position) {

        final String adID = favorites.get(position).adId;
        ArrayList<String> adIDs = new ArrayList<>();

        for (int i = 0; i < favorites.size(); i++) {
            if (!favorites.get(i).isNewDevelopment)
                adIDs.add(favorites.get(i).adId);
        }

        final Intent detailIntent = DetailActivity.createIntent(getContext(), adID, false, true, adIDs, adIDs.indexOf(adID));
        detailIntent.putExtra(DetailActivity.EXTRA_ORIGIN_ACTIVITY, PisosApplication.originActivity.FAVOURITES.name());
        startActivity(detailIntent);
    }

    /**
     * A favourite with a null id is ignored, so the tap opens nothing.
     */
    private void openPromotionDetailActivity(int position) {

        final Favorite favorite = favorites.get(position);

        if (favorite.adId != null) {

            final Intent promotionDetailIntent = new Intent(getLifecycleActivity(), PromotionDetailActivity.class);
            promotionDetailIntent.putExtra("arg_promotion_id", favorite.adId);
            startActivity(promotionDetailIntent);
        }
    }

    /**
     * Removes the favourite from the local list, the app-wide store and the adapter. It then
     * refreshes the toolbar count and switches to the empty view when the last one goes.
     */
    private void removeFavorite(Favorite favorite) {
        favorites.remove(favorite);
        PisosApplication.Companion.deleteFavorite(favorite.adId);
        adapter.removeFavorite(favorite);

        updateToolbar();

        if (favorites.size() == 0) {
            showEmptyView();
        }

    }

    private void setupRecyclerView() {

        // Tells the RecyclerView that item changes do not alter its own size.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The first lambda handles row taps and the second handles save-icon taps; both receive
        // the tapped Favorite.
        adapter = new FavoritesAdapter(favorites,
                (favorite,position) -> onFavoriteClicked(favorite,position), // onFavoriteListener
                (favorite,view) -> onFavClicked(favorite,view)); // onSaveListener
        recyclerView.setAdapter(adapter);

        // Move RecyclerView to the previously selected position
        if (selectedPosition != -1)
            recyclerView.scrollToPosition(selectedPosition);
    }

    /**
     * The isAdded guard keeps getContext from being used while detached. The sync button is only
     * ever made visible here, never hidden.
     */
    private void setupToolbar() {
        if(isAdded()) {
            mToolbarTitle.setText(String.format("%s %s", PisosApplication.Companion.getFavorites().size(),getContext().getString(R.string.saved_favourites)));

            if (!PisosApplication.Companion.isLoggedIn())
                mToolbarSync.setVisibility(View.VISIBLE);
        }
    }

    private void showEmptyView() {
        mEmptyLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    private void showRecyclerView() {
        mEmptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void startShimmer() {
        shimmerFrameLayout.startShimmer();
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    private void updateToolbar() {
        // Counts the local list, so after a fetch or a removal the title matches the rows shown.
        mToolbarTitle.setText(String.format("%s %s",Integer.toString(favorites.size()),getString(R.string.saved_favourites)));
    }
}
