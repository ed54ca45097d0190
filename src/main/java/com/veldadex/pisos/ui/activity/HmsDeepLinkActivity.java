/*
 * Routes a push deep link to an alert's properties screen. The intent extras give an alert id, a
 * send id and a type, and only type 1 with an alert the application knows opens
 * AlertPropertiesActivity with the alert, the send id and a "push" origin. The activity finishes
 * in every case.
 */
package com.veldadex.pisos.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.PisosApplication;
import com.veldadex.pisos.ui.alerts.AlertPropertiesActivity;
import com.veldadex.pisos.ui.model.Search;

public class HmsDeepLinkActivity extends Activity {
    private Search search;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hms_deep_link);
        Intent intent = getIntent();
        String alertId ="";
        String alertSendId ="";
        // -1 stays the type when the intent or its "type" extra is missing, so nothing is opened.
        int type = -1;
        if (intent!=null){
            alertId = intent.getStringExtra("idAlerta");
            alertSendId = intent.getStringExtra("idEnvio");
            type = intent.getIntExtra("type", -1);
        }
        if(type == 1) {
            // An alert id that the application does not hold gives null, and no screen is started.
            search = PisosApplication.Companion.getAlerts().get(alertId);
            if(search != null) {
                Intent alertPropertyIntent = new Intent(getBaseContext(), AlertPropertiesActivity.class);
                alertPropertyIntent.putExtra("com.veldadex.pisos.alertSendId", alertSendId);
                alertPropertyIntent.putExtra("com.veldadex.pisos.alert", search);
                alertPropertyIntent.putExtra("com.veldadex.pisos.origin", "push");
                startActivity(alertPropertyIntent);
            }
        }
        // Only a way through: back from the alert's screen leads where the user came from, not to this empty screen.
        finish();
    }
}
