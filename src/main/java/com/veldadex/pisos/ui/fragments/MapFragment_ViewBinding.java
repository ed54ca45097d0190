/*
 * Connects six view fields of a MapFragment to views found in an inflated layout, and later lets
 * go of them. The constructor looks up each view by id in source and stores it on target. unbind
 * clears those same fields and may run only once for each binding object.
 */
package com.veldadex.pisos.ui.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public class MapFragment_ViewBinding implements Unbinder {
  private MapFragment target;

  @UiThread
  public MapFragment_ViewBinding(MapFragment target, View source) {
    this.target = target;

    target.specialistName = Utils.findRequiredViewAsType(source, R.id.specialistName, "field 'specialistName'", FontTextView.class);
    target.specialistPictureAgency = Utils.findRequiredViewAsType(source, R.id.specialistPictureAgency, "field 'specialistPictureAgency'", ImageView.class);
    target.specialistCard = Utils.findRequiredViewAsType(source, R.id.specialistCard, "field 'specialistCard'", CardView.class);
    target.specialistRecommended = Utils.findRequiredViewAsType(source, R.id.specialistRecommended, "field 'specialistRecommended'", FontTextView.class);
    // Looked up without a type, so specialistClose is stored as a plain View. Any required id
    // missing from source makes the lookup throw, and the quoted field text appears in the
    // message.
    target.specialistClose = Utils.findRequiredView(source, R.id.specialistClose, "field 'specialistClose'");
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field writes, so a second unbind hits the null check above and
    // throws instead of clearing again.
    this.target = null;

    target.specialistName = null;
    target.specialistPictureAgency = null;
    target.specialistCard = null;
    target.specialistRecommended = null;
    target.specialistClose = null;
    target.close = null;
  }
}
