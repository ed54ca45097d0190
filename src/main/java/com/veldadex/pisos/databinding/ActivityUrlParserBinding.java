/*
 * Binds the URL parser layout, whose only stored view is its own LinearLayout root. inflate builds
 * the layout and passes the root to bind, which looks up no children; getRoot and
 * activityUrlParser return the same object.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldadex.pisos.R;

public final class ActivityUrlParserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout instance as rootView.
   */
  @NonNull
  public final LinearLayout activityUrlParser;

  private ActivityUrlParserBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityUrlParser) {
    this.rootView = rootView;
    this.activityUrlParser = activityUrlParser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUrlParserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUrlParserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the value passed to bind is always the inflated
    // root, even when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_url_parser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUrlParserBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null argument at run time, so this check makes a null root
    // fail with the message "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no children to check, any LinearLayout is accepted; a root of another type throws
    // ClassCastException.
    LinearLayout activityUrlParser = (LinearLayout) rootView;

    return new ActivityUrlParserBinding((LinearLayout) rootView, activityUrlParser);
  }
}
