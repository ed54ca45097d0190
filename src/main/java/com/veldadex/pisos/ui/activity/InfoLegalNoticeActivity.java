/*
 * Shows a legal notice from a string resource rendered as HTML, reports a screen view on each
 * resume, and closes from the toolbar.
 */
package com.veldadex.pisos.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.PisosApplication;

public class InfoLegalNoticeActivity extends PisosBaseActivity {
  @BindView(R.id.info_text)
  TextView infoText;
  
  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_info_legal_notice);
    ButterKnife.bind(this);
    String text = getString(R.string.info_legal_notice);
    // Html.fromHtml turns the markup in the resource into styled text, so tags are rendered rather
    // than shown literally.
    this.infoText.setText(Html.fromHtml(text));
  }
  
  @Override
  public void onResume() {
    super.onResume();
    PisosApplication.Companion.trackView(this, "avisolegal-deprecated");
  }
  
  /**
   * Only finishes the activity; no result is set for the caller.
   */
  @OnClick({2131363336})
  public void onToolbarBackPressed() {
    finish();
  }
}
