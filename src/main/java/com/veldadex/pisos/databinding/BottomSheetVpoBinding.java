/*
 * Gives typed access to the views of the bottom_sheet_vpo layout. inflate builds the tree and
 * calls bind, which looks up close, vpoDescription1, vpoDescription2 and vpoTitle by id and throws
 * a NullPointerException naming the first one absent. The root must be a LinearLayout, and it is
 * stored twice, as rootView and as sheetConstraintLayout.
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

/**
 * A view binding class for the XML named bottom_sheet_vpo.
 *
 * <p>This generated class was generated from the layout file<br/> <code>layout/bottom_sheet_vpo.xml</code></p>
 */
public final class BottomSheetVpoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * Not a child lookup: bind fills this with the root view itself, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout sheetConstraintLayout;

  @NonNull
  public final FontTextView vpoDescription1;

  @NonNull
  public final FontTextView vpoDescription2;

  @NonNull
  public final FontTextView vpoTitle;

  private BottomSheetVpoBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull LinearLayout sheetConstraintLayout, @NonNull FontTextView vpoDescription1,
      @NonNull FontTextView vpoDescription2, @NonNull FontTextView vpoTitle) {
    this.rootView = rootView;
    this.close = close;
    this.sheetConstraintLayout = sheetConstraintLayout;
    this.vpoDescription1 = vpoDescription1;
    this.vpoDescription2 = vpoDescription2;
    this.vpoTitle = vpoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetVpoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetVpoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build the root's layout parameters; attaching is left
    // to the next lines because inflating with attach true would return the parent instead of the
    // new root. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_vpo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetVpoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // No id is set or checked here, so this step can never be the view named in the error; a
      // root that is not a LinearLayout fails this cast with ClassCastException before the three
      // remaining lookups run.
      LinearLayout sheetConstraintLayout = (LinearLayout) rootView;

      id = R.id.vpoDescription1;
      FontTextView vpoDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (vpoDescription1 == null) {
        break missingId;
      }

      id = R.id.vpoDescription2;
      FontTextView vpoDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (vpoDescription2 == null) {
        break missingId;
      }

      id = R.id.vpoTitle;
      FontTextView vpoTitle = ViewBindings.findChildViewById(rootView, id);
      if (vpoTitle == null) {
        break missingId;
      }

      // Built only after the four lookups succeed; the root appears as both the first and the
      // third argument.
      return new BottomSheetVpoBinding((LinearLayout) rootView, close, sheetConstraintLayout,
          vpoDescription1, vpoDescription2, vpoTitle);
    }
    // The id left from the last assignment is the one whose lookup returned null, for example
    // R.id.vpoTitle if only the title is absent, and getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
