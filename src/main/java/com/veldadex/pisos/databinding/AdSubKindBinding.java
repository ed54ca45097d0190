/*
 * Binds a small layout whose LinearLayout root holds one FontTextView, adSubKindTitle. inflate
 * builds the layout and passes the root to bind, which looks up that one child and throws naming
 * it if absent; getRoot returns the root typed as LinearLayout.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class AdSubKindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child reference; it stays valid for as long as the binding and its views are kept.
   */
  @NonNull
  public final FontTextView adSubKindTitle;

  private AdSubKindBinding(@NonNull LinearLayout rootView, @NonNull FontTextView adSubKindTitle) {
    this.rootView = rootView;
    this.adSubKindTitle = adSubKindTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdSubKindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdSubKindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation so bind receives the LinearLayout root; when
    // attachToParent is true, a non-null parent is required.
    View root = inflater.inflate(R.layout.ad_sub_kind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdSubKindBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id kept in "id".
    int id;
    missingId: {
      // A single lookup, so a failure here always names adSubKindTitle.
      id = R.id.adSubKindTitle;
      FontTextView adSubKindTitle = ViewBindings.findChildViewById(rootView, id);
      if (adSubKindTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException after the child
      // lookup has succeeded.
      return new AdSubKindBinding((LinearLayout) rootView, adSubKindTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
