/*
 * Lets the user pick one sort order from the application's PlaceSorts list and apply it to the
 * parent listing. onCreateView fills a single-choice list and checks the entry whose key matches
 * the current search order. Each tap only records the tapped row's tag. The sort button logs
 * analytics for that key, writes it into the shared search order and asks the parent
 * PropertiesListingFragment to re-apply ordering. The button is wired through the ButterKnife bind
 * call in onCreateView.
 */
package com.veldadex.pisos.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.PisosApplication;
import com.veldadex.pisos.ui.adapter.SimpleEntryArrayListAdapter;
import com.veldadex.pisos.ui.propertiesListing.PropertiesListingFragment;

public class SortFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Category used for every trackEvent call made by the sort button.
     */
    private static final String EVENT_CATEGORY = "parrilla";

    /**
     * Tag of the last tapped row, null until a row is tapped; while null, the sort button skips
     * tracking and leaves the search order unchanged but still asks the parent to apply order.
     */
    private String current_selection = null;

    SimpleEntryArrayListAdapter adapter;

    ListView listView = null;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(
            final LayoutInflater   p_layout,
            @Nullable
            final ViewGroup        p_container,
            @Nullable
            final Bundle           p_state) {

        View v = p_layout.inflate(R.layout.sort, p_container, false);
        ButterKnife.bind(this, v);

        adapter = new SimpleEntryArrayListAdapter(getActivity(), R.layout.checked_textview,
                PisosApplication.Companion.getStatus().PlaceSorts);

        listView = (ListView) v.findViewById(android.R.id.list);
        listView.setAdapter(adapter);
        listView.setFocusable(true);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // getPositionByKey maps the current search order key to its row index, so reopening the
        // screen shows the active order already checked.
        listView.setItemChecked(PisosApplication.Companion.getStatus().PlaceSorts.getPositionByKey(PisosApplication.Companion.getSearch().order), true);
        listView.setOnItemClickListener(this);

        return v;
    }

	/* (non-Javadoc)
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the sort key from the tapped row view's tag rather than from position or id;
        // nothing is applied until the sort button is pressed.
        current_selection = view.getTag().toString();
    }

    @OnClick(R.id.sort_btn)
    public void onSortBtnClicked() {
        if (current_selection != null) {
            // Each of these eight keys first logs a readable action name, for example "1x1" logs
            // ordenar/precio-menor-mayor. Any other key goes straight to the generic event below.
            if (current_selection.equals("28x2"))
                PisosApplication.Companion.trackEvent(EVENT_CATEGORY, "ordenar/fecha-recientes-antiguas", "", 0);
            else if (current_selection.equals("28x1"))
                PisosApplication.Companion.trackEvent(EVENT_CATEGORY, "ordenar/fecha-antiguas-recientes", "", 0);
            else if (current_selection.equals("1x2"))
                PisosApplication.Companion.trackEvent(EVENT_CATEGORY, "ordenar/precio-mayor-menor", "", 0);
            else if (current_selection.equals("1x1"))
                PisosApplication.Companion.trackEvent(EVENT_CATEGORY, "ordenar/precio-menor-mayor", "", 0);
            else if (current_selection.equals("8x2"))
                PisosApplication.Companion.trackEvent(EVENT_CATEGORY, "ordenar/habitacion-mayor-menor", "", 0);
            else if (current_selection.equals("8x1"))
                PisosApplication.Companion.trackEvent(EVENT_CATEGORY, "ordenar/habitacion-menor-mayor", "", 0);
            else if (current_selection.equals("6x2"))
                PisosApplication.Companion.trackEvent(EVENT_CATEGORY, "ordenar/tamano-mayor-menor", "", 0);
            else if (current_selection.equals("6x1"))
                PisosApplication.Companion.trackEvent(EVENT_CATEGORY, "ordenar/tamano-menor-mayor", "", 0);
            // The assignment inside the argument stores the selection as the shared search order
            // and also passes it as the action. As a result, every non-null selection logs a
            // second event holding the raw key.
            PisosApplication.Companion.trackEvent(EVENT_CATEGORY, PisosApplication.Companion.getSearch().order = current_selection , "", 0);
        }
        // If the parent is null or not a PropertiesListingFragment, the cast throws and the
        // exception is swallowed: the order stays saved, but the parent is not asked to re-sort.
        try {
            ((PropertiesListingFragment)getParentFragment()).applyOrder();
        } catch (Exception e) {}
    }
}
