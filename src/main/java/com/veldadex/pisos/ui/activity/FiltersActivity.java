/*
 * Hosts the search-filters screen: it reads the list-view flag and an optional selected feature
 * from the launching intent, hands both to a new SearchFiltersFragment placed in filters_content,
 * and records a screen view.
 */
package com.veldadex.pisos.ui.activity;

import android.os.Bundle;

import com.veldadex.pisos.R;
import com.veldadex.pisos.domain.tracking.ScreenTracker;
import com.veldadex.pisos.ui.fragments.SearchFiltersFragment;

import org.koin.java.KoinJavaComponent;

public class FiltersActivity extends PisosBaseActivity {

	public static final String ARG_IS_LIST_VIEW_TYPE = "is_list_view_type";
	public static final String SELECTED_FEATURE = "selected_feature";
	private ScreenTracker tracker = KoinJavaComponent.get(ScreenTracker.class);

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_filters);

		// Missing extras fall back to false and null.
		boolean isListView = getIntent().getBooleanExtra(ARG_IS_LIST_VIEW_TYPE, false);
		String selectedFeature = getIntent().getStringExtra(SELECTED_FEATURE);

		SearchFiltersFragment fragment = SearchFiltersFragment.newInstance(isListView, selectedFeature);
		// Runs on every onCreate, including after recreation; commitAllowingStateLoss does not
		// throw if state was already saved, but the transaction may then be lost on restore.
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.filters_content, fragment, SearchFiltersFragment.TAG)
				.commitAllowingStateLoss();

		tracker.trackScreenView("FiltersActivity", "parrilla/filtrar", "varios");
	}
}
