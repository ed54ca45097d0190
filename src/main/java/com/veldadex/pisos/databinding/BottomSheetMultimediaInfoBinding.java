/*
 * Gives typed access to the bottom_sheet_multimedia_info layout, whose root is a NestedScrollView
 * with one required close ImageView. Both inflate overloads hand the inflated root to bind, which
 * checks that single lookup and builds the immutable binding.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;

public final class BottomSheetMultimediaInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView close;

  /**
   * Not looked up: bind assigns the root itself, so this and getRoot() return the same object.
   */
  @NonNull
  public final NestedScrollView sheetConstraintLayout;

  private BottomSheetMultimediaInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView close, @NonNull NestedScrollView sheetConstraintLayout) {
    this.rootView = rootView;
    this.close = close;
    this.sheetConstraintLayout = sheetConstraintLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMultimediaInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMultimediaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done below, and parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_multimedia_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMultimediaInfoBinding bind(@NonNull View rootView) {
    // With one required view there is no labeled block; a missing close throws at once with its
    // resource name.
    ImageView close = ViewBindings.findChildViewById(rootView, R.id.close);
    if (close == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.close)));
    }

    // A root that is not a NestedScrollView fails this cast with ClassCastException.
    NestedScrollView sheetConstraintLayout = (NestedScrollView) rootView;

    return new BottomSheetMultimediaInfoBinding((NestedScrollView) rootView, close,
        sheetConstraintLayout);
  }
}
