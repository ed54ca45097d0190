/*
 * Shows the user's saved searches as a list of rows that summarise price, surface, rooms, baths
 * and features, with controls to edit, delete and switch immediate notifications on or off. The
 * `alerts` field backs the list: it is loaded from the user service's joined alerts in
 * onViewCreated and reloaded after a successful sync or deletion. The adapter reads that field
 * directly, so replacing it and then calling notifyDataSetChanged refreshes the screen. Server
 * calls go through Retrofit services created on first use, and their callbacks check isAdded
 * before touching views. A joined alert of type BOTH carries two ids separated by a pipe, and
 * several paths split them.
 */
package com.veldadex.pisos.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.snackbar.Snackbar;
import com.veldadex.pisos.R;
import com.veldadex.pisos.data.PisosRetrofitBuilder;
import com.veldadex.pisos.domain.tracking.ScreenTracker;
import com.veldadex.pisos.ui.OpenFragmentFromHomeInterface;
import com.veldadex.pisos.ui.PisosApplication;
import com.veldadex.pisos.ui.alerts.AlertPropertiesActivity;
import com.veldadex.pisos.ui.alerts.AlertUpdateActivity;
import com.veldadex.pisos.ui.helpers.AlertViewedHelper;
import com.veldadex.pisos.ui.helpers.SyncAlertsTaskBase;
import com.veldadex.pisos.ui.helpers.UserHelper;
import com.veldadex.pisos.ui.model.Search;
import com.veldadex.pisos.ui.v5.UpdateAlerts.UpdateAlertApiService;
import com.veldadex.pisos.ui.v5.UpdateAlerts.UpdateAlertRequest;
import com.veldadex.pisos.ui.v5.UpdateAlerts.UpdateAlertResponse;
import com.veldadex.pisos.ui.v5.alerts.AlertsApiService;
import com.veldadex.pisos.utils.Utils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AlertsFragment extends BaseFragment {

    /**
     * Shared by every instance and formatted in Spanish style, so a price of 150000 is shown as
     * "150.000".
     */
    private static NumberFormat numberFormatter = NumberFormat.getNumberInstance(new Locale("es", "ES"));
    /**
     * Holds the rows that getCount and getView index into, so it must be non-null before the
     * adapter is attached. It is replaced as a whole rather than changed in place.
     */
    ArrayList<Search> alerts;
    ScreenTracker tracker = KoinJavaComponent.get(ScreenTracker.class);
    @BindView(R.id.emptyView)
    public ViewGroup mEmptyView;
    @BindView(R.id.toolbar_sync)
    public View mToolbarSync;
    @BindView(R.id.toolbar_progress)
    public View mToolbarProgress;
    @BindView(R.id.alerts_listview)
    public ListView mListView;
    @BindView(R.id.toolbar_back)
    public ImageView toolbar_back;
    /**
     * Null until onViewCreated creates it, which is why the asynchronous callbacks check it before
     * refreshing.
     */
    @Nullable
    AlertAdapter adapter;
    /**
     * Set in onAttach. It is used to open the login and home screens and to refresh the host's
     * alert counter.
     */
    private OpenFragmentFromHomeInterface mCallback;
    /**
     * Both services are created on their first request and then reused.
     */
    private AlertsApiService alertsApiService;
    private UpdateAlertApiService updateAlertApiService;

    public static AlertsFragment newInstance() {
        return new AlertsFragment();
    }

    /**
     * Writes the alert count into the host activity's toolbar title through a plural resource. For
     * 3 alerts, the count 3 picks the quantity form and fills the placeholder. It does nothing if
     * the title view is not in the activity or if the alerts are not loaded yet.
     */
    private void setSubtitle() {
        TextView toolbar_title = getActivity().findViewById(R.id.toolbar_title);
        if (toolbar_title != null && alerts != null) {
            CharSequence subTitle = getResources().getQuantityString(R.plurals.alerts_subtitle, alerts.size(), alerts.size());
            toolbar_title.setText(subTitle);
        }
    }

    /**
     * Only ever shows the sync button, for logged-out users. Otherwise it leaves the layout's own
     * visibility in place.
     */
    private void setupToolbar() {
        if (!PisosApplication.Companion.isLoggedIn()) {
            mToolbarSync.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any exception thrown while starting the task is swallowed. A start that fails leaves the
     * current list and toolbar as they are.
     */
    private void trySyncAlerts() {
        try {
            new SyncAlertsTask().execute();
        } catch (Exception ex) {
            // ignored
        }
    }

    /**
     * Sends the immediate flag for one id or for a pipe-joined pair. On success, each id that
     * exists in the application alert map has its stored alert updated. On an unsuccessful
     * response or a network failure the adapter is redrawn. initImmediateAlertStatus then resets
     * each switch from the unchanged alert.isImmediate, so the user's toggle is visibly undone.
     */
    private void updateInstantStatus(UpdateAlertRequest instantAlertRequest) {

        if (updateAlertApiService == null) {
            updateAlertApiService = PisosRetrofitBuilder.getRetrofitApiApps().create(UpdateAlertApiService.class);
        }
        Call<UpdateAlertResponse> call = updateAlertApiService.updateAlert("YOUR_API_SECRET", instantAlertRequest);
        call.enqueue(new Callback<UpdateAlertResponse>() {

            @Override
            public void onResponse(Call<UpdateAlertResponse> call, Response<UpdateAlertResponse> response) {
                if (response.isSuccessful()) {
                    //update alert status to currentAlert
                    String[] ids = instantAlertRequest.id.split("\\|");
                    for (String id : ids) {
                        // Ids missing from the application map are skipped without error.
                        if (PisosApplication.Companion.getAlerts().containsKey(id)) {
                            Search alert = PisosApplication.Companion.getAlerts().get(id);
                            alert.isImmediate = instantAlertRequest.isImmediate;
                            PisosApplication.Companion.getAlerts().remove(id);
                            PisosApplication.Companion.getAlerts().put(id, alert);
                        }
                    }

                    // The snackbar needs mListView and resources, which are only usable while the
                    // fragment is attached.
                    if (isAdded()) {
                        Snackbar mSnackbar = Snackbar.make(mListView, getResources().getString(R.string.saved_search), Snackbar.LENGTH_SHORT);
                        mSnackbar.show();
                    }
                } else if (isAdded() && adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<UpdateAlertResponse> call, Throwable t) {
                if (isAdded() && adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Fails at once with a ClassCastException that names the context when the host does not
     * implement OpenFragmentFromHomeInterface.
     */
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mCallback = (OpenFragmentFromHomeInterface) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OpenFragmentFromHomeInterface");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_alert, container, false);
        // Fills the @BindView fields, so setupToolbar has to run after this line or it would
        // dereference a null view.
        ButterKnife.bind(this, rootView);
        setupToolbar();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The sync starts again on every resume, so coming back from the edit or properties
        // screens triggers a fresh reload.
        trySyncAlerts();
    }

    /**
     * Acts only for logged-out users. It opens login and records this fragment class as the screen
     * to show after login.
     */
    @OnClick(R.id.toolbar_sync)
    public void onSyncPressed() {
        if (!PisosApplication.Companion.isLoggedIn()) {
            mCallback.openLoginFragment();
            PisosApplication.Companion.setAfterLoginFragment(AlertsFragment.class);
        }
    }

    @OnClick(R.id.toolbar_back)
    public void onToolbarBackPressed() {
        getActivity().finish();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loaded before the adapter is created, because the adapter's getCount reads
        // alerts.size().
        alerts = PisosApplication.Companion.getUserService().joinedAlerts();
        setSubtitle();
        // The adapter's own item storage stays empty. Its overridden getCount and getView take
        // everything from `alerts`, so the resource id passed here is never used for binding.
        adapter = new AlertAdapter(getActivity(), R.id.title);
        mListView.setAdapter(adapter);
        mListView.setEmptyView(mEmptyView);
        // For a BOTH alert, the alert passed on is the one stored under the part after the pipe,
        // while currentId keeps the original joined id. The viewed mark uses that substituted
        // alert's ids. Because the activity, not the fragment, starts the activity, request code
        // 2000 returns its result to the host activity.
        mListView.setOnItemClickListener((adapterView, listView, position, id1) -> {
            Search alert = alerts.get(position);
            PisosApplication.Companion.saveAlertOpened(alert.sendId);
            mCallback.updateAlertCounter();
            String currentId = alert.Id;
            if (alert.type == Search.AlertType.BOTH) {
                //setup id as mobile alert id but alert as email alert, because that's the info that we want
                alert = PisosApplication.Companion.getAlerts().get(alert.Id.split("\\|")[1]);
            }
            AlertViewedHelper.setAlertViewed(alert.Id, alert.sendId, alert.type);
            Intent intent = AlertPropertiesActivity.Companion.createIntent(getActivity(), alert, currentId);
            getActivity().startActivityForResult(intent, 2000);
        });
        tracker.trackScreenView("area-privada/mis-busquedas",
                "Área personal - Mis búsquedas",
                "areapersonal");
    }

    /**
     * Handles the end of the sync started in trySyncAlerts. It hides the progress view, shows the
     * sync button for logged-out users, and reloads the list and subtitle only when the result is
     * true.
     */
    public class SyncAlertsTask extends SyncAlertsTaskBase {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(final Boolean result) {
            super.onPostExecute(result);
            // A detached fragment has no usable views or resources, so every later step is
            // skipped.
            if (!isAdded()) {
                return;
            }
            mToolbarProgress.setVisibility(View.GONE);

            if (!PisosApplication.Companion.isLoggedIn()) {
                mToolbarSync.setVisibility(View.VISIBLE);
            }

            // A false result leaves the list untouched.
            if (result) {
                if (getActivity() != null && adapter != null) {
                    alerts = PisosApplication.Companion.getUserService().joinedAlerts();
                    adapter.notifyDataSetChanged();
                    setSubtitle();
                }
            }
        }
    }

    /**
     * An ArrayAdapter that takes its size and items from the outer `alerts` field instead of its
     * own list. Any change to that field appears only after notifyDataSetChanged.
     */
    public class AlertAdapter extends ArrayAdapter<Search> {
        private LayoutInflater mInflater;

        public AlertAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);

            mInflater = LayoutInflater.from(context);

        }

        @Override
        public int getCount() {
            return alerts.size();
        }

        @NonNull
        public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
            final View view;
            ViewHolder holder;
            Search alert = alerts.get(position);
            String id = alert.sendId;

            // Each row is inflated once, and its child views are cached in a ViewHolder stored as
            // the tag. Recycled rows reuse the holder, so every text and visibility must be set
            // again below, or it keeps the previous row's value. The font is applied only at
            // inflation.
            if (convertView == null) {
                view = mInflater.inflate(R.layout.row_alert, null);
                holder = new ViewHolder();
                holder.title = view.findViewById(R.id.title);
                holder.priceInfo = view.findViewById(R.id.priceInfo);
                holder.surfaceInfo = (TextView) view.findViewById(R.id.surfaceInfo);
                holder.roomsInfo = (TextView) view.findViewById(R.id.roomsInfo);
                holder.bathsInfo = (TextView) view.findViewById(R.id.bathsInfo);
                holder.featuresInfo = (TextView) view.findViewById(R.id.featuresInfo);
                holder.new_alerts_count = (TextView) view.findViewById(R.id.new_alerts_count);
                Typeface mFont = ResourcesCompat.getFont(getContext(), R.font.montserrat_medium);
                holder.new_alerts_count.setTypeface(mFont);
                holder.updateIcon = (ImageView) view.findViewById(R.id.update_icon);
                holder.deleteIcon = (ImageView) view.findViewById(R.id.delete_icon);
                holder.onOffInstantAlert = view.findViewById(R.id.switchInstantAlert);
                holder.onOffInstantAlertLabel = view.findViewById(R.id.switchInstantAlertLabel);
                holder.onOffInstantAlert.setEnabled(true);
                view.setTag(holder);

            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            // A new pair of flags is created for each bind and shared between the delete listener
            // and its multi-choice dialog. Index 0 is the first dialog choice and deletes the id
            // after the pipe. Index 1 is the second choice and deletes the id before it.
            final boolean[] toBeDeleted = new boolean[2];

            // Only the update icon depends on isON here. The delete icon is made visible only in
            // the off branch.
            if (alert.isON) {
                holder.updateIcon.setVisibility(View.GONE);
            } else {
                holder.updateIcon.setVisibility(View.VISIBLE);
                holder.deleteIcon.setVisibility(View.VISIBLE);
            }

            // Logs the edit event and then opens the edit screen for this row's alert.
            holder.updateIcon.setOnClickListener(v -> {

                PisosApplication.Companion.fcmLogEvent("modificar_busqueda", "", "", null, null, null, "", "", 0);
                Intent intent = AlertUpdateActivity.Companion.createIntent(getActivity(), alert);
                getActivity().startActivity(intent);
            });

            holder.deleteIcon.setOnClickListener(new AlertDeleteListener(toBeDeleted, position));

            // For a BOTH alert, the viewed check uses the sendId of the alert stored under the id
            // after the pipe instead of this row's own sendId.
            String currentId = id;
            if (alert.type == Search.AlertType.BOTH) {
                //setup id as mobile alert id but alert as email alert, because that's the info that we want
                Search alert_to_show = PisosApplication.Companion.getAlerts().get(alert.Id.split("\\|")[1]);
                currentId = alert_to_show.sendId;
            }

            // The badge shows only when there are new or recommended ads and the alert has not
            // been viewed. New ads take priority: with 0 new and 4 recommended, the recommended
            // plural shows 4. With 2 new and 4 recommended, the news plural shows 2.
            if ((alert.newAdsCounter + alert.recommendedAdsCounter != 0) && !AlertViewedHelper.isAlreadyViewed(alert.Id, currentId)) {
                holder.new_alerts_count.setVisibility(View.VISIBLE);

                if (alert.newAdsCounter == 0) {
                    holder.new_alerts_count.setText(getResources().getQuantityString(R.plurals.recommended_search_title_counter, alert.recommendedAdsCounter, alert.recommendedAdsCounter));
                } else {
                    holder.new_alerts_count.setText(getResources().getQuantityString(R.plurals.news_search_title_counter, alert.newAdsCounter, alert.newAdsCounter));

                }
            } else {
                holder.new_alerts_count.setVisibility(View.GONE);
            }

            holder.title.setText(alert.title);

            // A minimum that is empty or "0" is left out. For "150000" this gives "<from> 150.000
            // <suffix> " with a trailing space, ready to be joined to the maximum. A value that is
            // not numeric makes parseInt throw.
            String priceInfo = "";
            if (!TextUtils.isEmpty(alert.price_min) && !alert.price_min.equals("0")) {
                priceInfo = String.format("%s %s %s ", getResources().getString(R.string.from),
                        numberFormatter.format(Integer.parseInt(alert.price_min)),
                        getResources().getString(R.string.price_sufix));
            }

            String maxPrice = "";
            // The maximum is skipped when it is empty, "0", or contains "ximo" in any case. It
            // starts with "to" in lower case when a minimum exists. Without a minimum, the first
            // letter is upper-cased so it can open the line.
            if (!TextUtils.isEmpty(alert.price_max) && !alert.price_max.equals("0") && !alert.price_max.toLowerCase().contains("ximo")) {
                if (!Utils.isEmpty(priceInfo)) {
                    maxPrice = String.format("%s %s %s", getResources().getString(R.string.to),
                            numberFormatter.format(Integer.parseInt(alert.price_max)),
                            getResources().getString(R.string.price_sufix));
                } else {
                    maxPrice = String.format("%s %s %s", parent.getContext().getString(R.string.to).substring(0, 1).toUpperCase() + parent.getContext().getString(R.string.to).substring(1),
                            numberFormatter.format(Integer.parseInt(alert.price_max)),
                            parent.getContext().getString(R.string.price_sufix));
                }
            }

            // Joins the two parts. For min 100000 and max 200000, the result is the minimum text
            // followed by the lower-cased maximum text. With only a maximum, the capitalised
            // maximum is used alone.
            if (!TextUtils.isEmpty(priceInfo)) {
                if (!TextUtils.isEmpty(maxPrice)) {
                    priceInfo += maxPrice.toLowerCase();
                }
            } else {
                if (!TextUtils.isEmpty(maxPrice)) {
                    priceInfo = maxPrice;
                }
            }

            if (!TextUtils.isEmpty(priceInfo)) {
                holder.priceInfo.setText(priceInfo);
                holder.priceInfo.setVisibility(View.VISIBLE);
            } else {
                holder.priceInfo.setVisibility(View.GONE);
            }

            // The raw surfaceFrom string is inserted into the template unchanged. An empty value
            // or "0" hides the view.
            String surface = getString(R.string.surfaceTemplate);
            if (!TextUtils.isEmpty(alert.surfaceFrom) && !alert.surfaceFrom.equals("0")) {
                holder.surfaceInfo.setText(String.format(surface,
                        alert.surfaceFrom));
                holder.surfaceInfo.setVisibility(View.VISIBLE);
            } else {
                holder.surfaceInfo.setVisibility(View.GONE);
            }

            String roomsInfo = "";
            // equals is called on roomsFrom directly, so it must not be null. For "3", the text is
            // "<from> 3" plus the room plural chosen for the quantity 3.
            if (alert.roomsFrom.equals("0") || alert.roomsFrom.equals("")) {
                holder.roomsInfo.setVisibility(View.GONE);
            } else {
                Integer roomsFrom = 0;
                if (Utils.isNotEmpty(alert.roomsFrom)) {
                    roomsFrom = Integer.parseInt(alert.roomsFrom);
                }
                roomsInfo = String.format("%s %s %s", getResources().getString(R.string.from), roomsFrom,
                        getResources().getQuantityString(R.plurals.room_abbreviation, roomsFrom));
                holder.roomsInfo.setVisibility(View.VISIBLE);
            }

            String bathsInfo = "";
            if (alert.bathroomsFrom.equals("0") || alert.bathroomsFrom.equals("")) {
                holder.bathsInfo.setVisibility(View.GONE);
            } else {
                Integer bathsFrom = 0;
                if (Utils.isNotEmpty(alert.bathroomsFrom)) {
                    bathsFrom = Integer.parseInt(alert.bathroomsFrom);
                }
                bathsInfo = String.format("%s %s %s", getString(R.string.from), bathsFrom,
                        getResources().getQuantityString(R.plurals.bathrooms, bathsFrom));
                // When rooms are also shown, the baths text is lower-cased and prefixed with " ,
                // ", so the two views read as one run of text.
                if (!TextUtils.isEmpty(roomsInfo)) {
                    bathsInfo = " , " + bathsInfo.toLowerCase();
                }
                holder.bathsInfo.setVisibility(View.VISIBLE);
            }

            holder.roomsInfo.setText(roomsInfo);
            holder.bathsInfo.setText(bathsInfo);

            String featuresAlertsInfo = "";
            // Walks the set bits of the filter BitSet in ascending order and joins their feature
            // names with ", ". For bits 1 and 4 this gives name(1) followed by ", " and name(4).
            for (int i = alert.filter.nextSetBit(0); i != -1; i = alert.filter.nextSetBit(i + 1)) {
                if (TextUtils.isEmpty(featuresAlertsInfo)) {
                    featuresAlertsInfo = Utils.getFeatureName(i);
                } else {
                    featuresAlertsInfo += ", " + Utils.getFeatureName(i);
                }
            }

            if (!TextUtils.isEmpty(featuresAlertsInfo)) {
                holder.featuresInfo.setText(featuresAlertsInfo);
                holder.featuresInfo.setVisibility(View.VISIBLE);
            } else {
                holder.featuresInfo.setVisibility(View.GONE);
            }
            initImmediateAlertStatus(alert, holder);

            return view;
        }

        /**
         * The old listener is removed before setChecked. Otherwise restoring the state on a
         * recycled row would fire the previous row's listener and send an update. The new listener
         * sends alert.Id as it is, which may be a pipe-joined pair that updateInstantStatus
         * splits.
         */
        private void initImmediateAlertStatus(Search alert, ViewHolder holder) {
            holder.onOffInstantAlert.setOnCheckedChangeListener(null);
            holder.onOffInstantAlert.setChecked(alert.isImmediate);
            holder.onOffInstantAlert.setEnabled(true);
            holder.onOffInstantAlert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    UpdateAlertRequest req = new UpdateAlertRequest();
                    req.id = alert.Id;
                    req.isImmediate = isChecked;
                    updateInstantStatus(req);
                }
            });
        }

        class ViewHolder {
            TextView title;
            TextView priceInfo;
            TextView surfaceInfo;
            TextView roomsInfo;
            TextView bathsInfo;
            TextView featuresInfo;
            TextView new_alerts_count;
            ImageView updateIcon;
            ImageView deleteIcon;
            MaterialSwitch onOffInstantAlert;
            TextView onOffInstantAlertLabel;
        }

        /**
         * Records the row's id when the row is bound. A later click therefore acts on that id even
         * if `alerts` has been replaced since.
         */
        private final class AlertDeleteListener implements View.OnClickListener {
            final String alertFilter;
            final String toBeDeletedId;
            private final boolean[] toBeDeleted;
            private final int position;

            private AlertDeleteListener(boolean[] toBeDeleted, int position) {
                this.toBeDeleted = toBeDeleted;
                this.position = position;
                alertFilter = alerts.get(position).toString();
                toBeDeletedId = alerts.get(position).Id;
            }

            /**
             * Deletes one id on the server, sending the encrypted user id. On success it removes
             * the id from the application map, saves the map, reloads `alerts`, and refreshes the
             * subtitle and rows. A failure or an unsuccessful response changes nothing and shows
             * no message.
             */
            private void DeleteAlert(String alertID) {

                if (alertsApiService == null) {
                    alertsApiService = PisosRetrofitBuilder.getRetrofitApiApps().create(AlertsApiService.class);
                }

                Call<Void> call = alertsApiService.DeleteAlert(alertID, UserHelper.getEncryptedUserID());
                call.enqueue(new Callback<Void>() {

                    @Override
                    public void onResponse(Call<Void> call,
                                           Response<Void> response) {
                        if (response.isSuccessful()) {
                            if (isAdded()) {
                                Snackbar mSnackbar = Snackbar.make(mListView, getString(R.string.alert_deleted), Snackbar.LENGTH_SHORT);
                                mSnackbar.show();
                            }

                            PisosApplication.Companion.getAlerts().remove(alertID);
                            PisosApplication.Companion.saveAlerts();

                            alerts = PisosApplication.Companion.getUserService().joinedAlerts();
                            if (isAdded()) {
                                setSubtitle();
                            }
                            // Runs even when the fragment is detached, because it only touches the
                            // adapter and not the fragment's views.
                            AlertAdapter.this.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {

                    }
                });
            }

            /**
             * A single id gets a plain confirmation message. A pipe-joined id gets two checkboxes
             * bound to toBeDeleted. On accept, nothing happens if neither box is checked, and
             * otherwise each chosen part gets its own request. For "a|b" with only the first box
             * checked, only "b" is deleted. With both checked, two requests are sent.
             */
            @Override
            public void onClick(View v) {
                int title = R.string.alert_delete_confirm_title;

                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getContext(), R.style.AlertDialogStyle);
                if (toBeDeletedId.contains("|")) {
                    title = R.string.alert_multi_delete_confirm_title;
                    builder.setMultiChoiceItems(
                            new String[]
                                    {
                                            getResources().getString(R.string.removeMobileAlert),
                                            getResources().getString(R.string.removeEmailAlert)},
                            toBeDeleted,
                            new DialogInterface.OnMultiChoiceClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which, boolean isChecked) {
                                    toBeDeleted[which] = isChecked;
                                }
                            });
                } else {
                    builder.setMessage(R.string.alert_delete_confirm);
                }
                builder.setTitle(title);
                builder.setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int id) {
                        if (!toBeDeletedId.contains("|")) {
                            DeleteAlert(toBeDeletedId);
                        } else {
                            if ((!toBeDeleted[0]) && (!toBeDeleted[1])) {
                                //don't delete any alert
                                return;
                            }

                            if (toBeDeleted[0]) {
                                String alertID = toBeDeletedId.split("\\|")[1];
                                DeleteAlert(alertID);
                            }
                            if (toBeDeleted[1]) {
                                String alertID = toBeDeletedId.split("\\|")[0];
                                DeleteAlert(alertID);
                            }
                        }
                    }
                });
                // Cancel only dismisses the dialog, and nothing is deleted.
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int id) {
                        dialog.cancel();
                    }
                });
                builder.show();
            }
        }
    }

    /**
     * The search button hands navigation to the host, which opens the home fragment.
     */
    @OnClick(R.id.search)
    protected void onsearchClicked() {
        mCallback.openHomeFragment();
    }
}
