/*
 * Shows a waiting screen for five seconds, then closes itself and opens the home screen with no
 * transition animation. Each resume reports a "varios" view.
 */
package com.veldadex.pisos.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.PisosApplication;
import com.veldadex.pisos.ui.home.HomeActivity;

public class ChangeLanguageActivity extends PisosBaseActivity {
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changelanguage);

        handler = new Handler();
        handler.postDelayed(() -> {
            finish();
            startActivity(new Intent(ChangeLanguageActivity.this, HomeActivity.class));
            overridePendingTransition(0,0);
        }, 5000);
    }

    @Override
    public void onResume() {
        super.onResume();

        PisosApplication.Companion.trackView(this, "varios");
    }

    @Override
    protected void onDestroy() {
        // Dropping every pending callback stops the delayed jump to home from running after
        // destruction, for example when the user leaves within the five seconds.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
