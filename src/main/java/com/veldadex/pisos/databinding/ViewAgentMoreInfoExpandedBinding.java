/*
 * Binds the view_agent_more_info_expanded layout: a LinearLayout root with eight children. These
 * are the facebook, instagram, linkedin, twitter and stamp ImageViews and the followTitle, license
 * and licenseTitle FontTextViews. Both inflate methods end in bind, which resolves the children in
 * a fixed order and throws on the first one absent. An instance exists only when all eight are
 * found.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class ViewAgentMoreInfoExpandedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView facebook;

  @NonNull
  public final FontTextView followTitle;

  @NonNull
  public final ImageView instagram;

  @NonNull
  public final FontTextView license;

  @NonNull
  public final FontTextView licenseTitle;

  @NonNull
  public final ImageView linkedin;

  @NonNull
  public final ImageView stamp;

  @NonNull
  public final ImageView twitter;

  private ViewAgentMoreInfoExpandedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView facebook, @NonNull FontTextView followTitle,
      @NonNull ImageView instagram, @NonNull FontTextView license,
      @NonNull FontTextView licenseTitle, @NonNull ImageView linkedin, @NonNull ImageView stamp,
      @NonNull ImageView twitter) {
    this.rootView = rootView;
    this.facebook = facebook;
    this.followTitle = followTitle;
    this.instagram = instagram;
    this.license = license;
    this.licenseTitle = licenseTitle;
    this.linkedin = linkedin;
    this.stamp = stamp;
    this.twitter = twitter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAgentMoreInfoExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAgentMoreInfoExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView does that afterwards, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_agent_more_info_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAgentMoreInfoExpandedBinding bind(@NonNull View rootView) {
    // id is reassigned before each of the eight lookups, so it always names the view that broke
    // out of the block.
    int id;
    missingId: {
      // Lookup order decides which view is reported: facebook, followTitle, instagram, license,
      // licenseTitle, linkedin, stamp, twitter. If license and twitter are both absent, the
      // message names license because it is tried first.
      id = R.id.facebook;
      ImageView facebook = ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.followTitle;
      FontTextView followTitle = ViewBindings.findChildViewById(rootView, id);
      if (followTitle == null) {
        break missingId;
      }

      id = R.id.instagram;
      ImageView instagram = ViewBindings.findChildViewById(rootView, id);
      if (instagram == null) {
        break missingId;
      }

      id = R.id.license;
      FontTextView license = ViewBindings.findChildViewById(rootView, id);
      if (license == null) {
        break missingId;
      }

      id = R.id.licenseTitle;
      FontTextView licenseTitle = ViewBindings.findChildViewById(rootView, id);
      if (licenseTitle == null) {
        break missingId;
      }

      id = R.id.linkedin;
      ImageView linkedin = ViewBindings.findChildViewById(rootView, id);
      if (linkedin == null) {
        break missingId;
      }

      id = R.id.stamp;
      ImageView stamp = ViewBindings.findChildViewById(rootView, id);
      if (stamp == null) {
        break missingId;
      }

      id = R.id.twitter;
      ImageView twitter = ViewBindings.findChildViewById(rootView, id);
      if (twitter == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ViewAgentMoreInfoExpandedBinding((LinearLayout) rootView, facebook, followTitle,
          instagram, license, licenseTitle, linkedin, stamp, twitter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name, such as package:id/stamp.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
