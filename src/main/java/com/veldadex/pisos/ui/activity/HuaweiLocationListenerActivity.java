/*
 * Obtains the device location through the HMS fused location client and stores it in the
 * application as a PisosLocation. Construction checks that a GPS or network provider is on,
 * showing a dialog that leads to location settings if not. It then asks for fine location
 * permission and, once granted, tries the last known fix before falling back to periodic updates.
 * The same callback is used to request and remove updates, so the owner calls onPause to stop
 * them. setNearMeButton wires a button that searches near the stored location, or runs the same
 * checks first.
 */
package com.veldadex.pisos.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.b_2;

import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.location.LocationResult;
import com.huawei.hms.location.LocationServices;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.veldadex.pisos.R;
import com.veldadex.pisos.data.location.PisosLocation;
import com.veldadex.pisos.ui.PisosApplication;
import com.veldadex.pisos.ui.tasks.FindLocationTask;

import java.util.List;

public class HuaweiLocationListenerActivity {
    /**
     * Used to reach system services and resources and to start activities; onDestroy sets it to
     * null.
     */
    private Context context;
    private FusedLocationProviderClient fusedLocationProviderClient;
    /**
     * One callback instance per object, so the removeLocationUpdates calls in getLocation and
     * onPause match the requests made with it.
     */
    private LocationCallback mLocationCallback;

    public HuaweiLocationListenerActivity(Context ctx) {
        this.context = ctx;
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(ctx);

        mLocationCallback = new LocationCallback(){
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult != null) {
                    List<Location> locations = locationResult.getLocations();
                    // Each location is stored in turn and the loop stops at the first that passes
                    // isAccurate. The stored value is that one, or the last in the list if none
                    // passes.
                    for (Location location : locations) {
                        PisosApplication.Companion.setCurrentLocation(new PisosLocation(location.getLatitude(), location.getLongitude(), location.getTime(), location.getAccuracy()));
                        if (isAccurate(PisosApplication.Companion.getCurrentLocation())) {
                            break;
                        }
                    }
                }
            }
        };

        // The checks run at once, so creating this object may show the settings dialog or a
        // permission prompt.
        checkPermission();
    }

    private void checkPermission(){
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either provider being on is enough; only then is the fine location permission requested.
        boolean enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if(!enabled)
            buildAlertMessageNoGps();
        else {
            Dexter.withContext(context).withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                            getLocation();
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                            PisosApplication.Companion.getInstance().showToast(Toast.LENGTH_SHORT, context.getResources().getString(R.string.cant_get_location));
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                            // The request goes on without first showing an explanation.
                            permissionToken.continuePermissionRequest();
                        }
                    }).check();
        }
    }

    private void getLocation(){
        LocationRequest mLocationRequest = new LocationRequest();
        // Updates are asked for every 1000 ms.
        mLocationRequest.setInterval(1000);
        // balanced power accuracy
        mLocationRequest.setPriority(102);

        // A last known fix that passes isAccurate is stored and any running updates are removed. A
        // null or failing fix, or a failed lookup, starts updates on the main looper, and the
        // callback keeps storing fixes until onPause removes it.
        fusedLocationProviderClient.getLastLocation().d(location -> {
            if(location == null) {
                fusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.getMainLooper());
            }else{
                if(isAccurate(new PisosLocation(location.getLatitude(), location.getLongitude(), location.getTime(), location.getAccuracy()))) {
                    PisosApplication.Companion.setCurrentLocation(new PisosLocation(location.getLatitude(), location.getLongitude(), location.getTime(), location.getAccuracy()));
                    fusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
                } else {
                    fusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.getMainLooper());
                }
            }
        }).b(e -> {
            fusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.getMainLooper());
        });
    }

    /**
     * A location counts as accurate when it is under 600000 ms (ten minutes) old and its accuracy
     * value is below 1000. For example, a fix five minutes old with accuracy 50 passes, while one
     * eleven minutes old fails whatever its accuracy. Null is never accurate.
     */
    private boolean isAccurate(PisosLocation location) {
        if(location != null) {
            long deltaTime = (System.currentTimeMillis() - location.getTime());
            if (deltaTime < 600000 && location.getAccuracy() < 1000) {
                Log.i("pisoscom", "Location with sufficient accuracy, disconnecting location client. " + deltaTime + " ms - " + location.getAccuracy());
                return true;
            } else {
                Log.i("pisoscom", "Location with insufficient accuracy, making and update request " + deltaTime + " ms - " + location.getAccuracy());
            }
        }
        return false;
    }

    public void buildAlertMessageNoGps() {
        // The dialog takes its look from PisosDialogStyle by wrapping the context.
        Context ctx = new ContextThemeWrapper(context, R.style.PisosDialogStyle);
        b_2.a builder = new b_2.a(ctx);
        builder
                .j(context.getResources().getString(R.string.prompt_location_activation))
                .v(context.getString(R.string.no_location_service_available))
                .f(R.drawable.ico_error)
                .d(true)
                .q(R.string.ajustes, (d, id) ->{
                    // The settings button opens the system location source settings so the user
                    // can turn a provider on; the cancel button only cancels the dialog.
                    context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                })
                .l(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        Dialog alert = builder.a();

        alert.show();

        // hide the platform title divider if present
        int divierId = context.getResources().getIdentifier("titleDivider", "id", "android");
        View divider = alert.getWindow().getDecorView().findViewById(divierId);

        if (divider != null) {
            divider.setVisibility(View.GONE);
        }
    }

    public void onDestroy() {
        this.context = null;
    }

    public void onPause() {
        // Stops the updates requested through the shared callback.
        fusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
    }

    /**
     * When a location is already stored, a click runs a FindLocationTask built with the listener
     * on it. Otherwise the click runs the same provider and permission checks as construction.
     */
    public void setNearMeButton(final View rootView, final Context ctx, final FindLocationTask.LocationUpdateListener locationUpdateListener, final String trackSearch) {
        rootView.findViewById(R.id.location_nearme).setOnClickListener(view -> {
            PisosApplication.Companion.trackEvent(trackSearch, "ubicacion", "busqueda_geo", 0);
            if(PisosApplication.Companion.getCurrentLocation()!=null)
                new FindLocationTask(locationUpdateListener).execute(PisosApplication.Companion.getCurrentLocation());
            else {
                LocationManager lm = (LocationManager)ctx.getSystemService(Context.LOCATION_SERVICE);
                boolean enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

                if(!enabled)
                    buildAlertMessageNoGps();
                else
                    Dexter.withContext(ctx).withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                            .withListener(new PermissionListener() {
                                @Override
                                public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                                    getLocation();
                                    rootView.callOnClick();
                                }

                                @Override
                                public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                                    PisosApplication.Companion.getInstance().showToast(Toast.LENGTH_SHORT, ctx.getResources().getString(R.string.cant_get_location));
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                                    permissionToken.continuePermissionRequest();
                                }
                            }).check();
            }
        });
    }
}
