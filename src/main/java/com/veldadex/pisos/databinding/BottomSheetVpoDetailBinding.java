/*
 * Gives typed access to the views of the bottom_sheet_vpo_detail layout. inflate builds the tree,
 * optionally adds it to a parent, then calls bind. bind looks up close, vpoDescription, vpoLink,
 * vpoSubtitle and vpoTitle in that order and throws a NullPointerException naming the first absent
 * id. The root must be a LinearLayout and is held twice, as rootView and as sheetConstraintLayout.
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
 * A view binding class for the XML named bottom_sheet_vpo_detail.
 *
 * <p>This generated class was generated from the layout file<br/> <code>layout/bottom_sheet_vpo_detail.xml</code></p>
 */
public final class BottomSheetVpoDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * Filled with the root view itself rather than found by id, so it and getRoot refer to the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout sheetConstraintLayout;

  @NonNull
  public final FontTextView vpoDescription;

  @NonNull
  public final FontTextView vpoLink;

  @NonNull
  public final FontTextView vpoSubtitle;

  @NonNull
  public final FontTextView vpoTitle;

  private BottomSheetVpoDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull LinearLayout sheetConstraintLayout, @NonNull FontTextView vpoDescription,
      @NonNull FontTextView vpoLink, @NonNull FontTextView vpoSubtitle,
      @NonNull FontTextView vpoTitle) {
    this.rootView = rootView;
    this.close = close;
    this.sheetConstraintLayout = sheetConstraintLayout;
    this.vpoDescription = vpoDescription;
    this.vpoLink = vpoLink;
    this.vpoSubtitle = vpoSubtitle;
    this.vpoTitle = vpoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetVpoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root's own layout parameters from the XML have no
    // container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetVpoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding by hand keeps root as the inflated view; inflating with attach true
    // returns the parent, which bind would then search instead. addView is called on parent
    // directly, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_vpo_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetVpoDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // Neither sets nor checks an id, so it can never be the view named in the error; a root that
      // is not a LinearLayout fails this cast with ClassCastException before vpoDescription is
      // looked up.
      LinearLayout sheetConstraintLayout = (LinearLayout) rootView;

      id = R.id.vpoDescription;
      FontTextView vpoDescription = ViewBindings.findChildViewById(rootView, id);
      if (vpoDescription == null) {
        break missingId;
      }

      // vpoLink is bound as a FontTextView like the other texts; a view with this id of another
      // class fails with ClassCastException at this assignment.
      id = R.id.vpoLink;
      FontTextView vpoLink = ViewBindings.findChildViewById(rootView, id);
      if (vpoLink == null) {
        break missingId;
      }

      id = R.id.vpoSubtitle;
      FontTextView vpoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (vpoSubtitle == null) {
        break missingId;
      }

      id = R.id.vpoTitle;
      FontTextView vpoTitle = ViewBindings.findChildViewById(rootView, id);
      if (vpoTitle == null) {
        break missingId;
      }

      return new BottomSheetVpoDetailBinding((LinearLayout) rootView, close, sheetConstraintLayout,
          vpoDescription, vpoLink, vpoSubtitle, vpoTitle);
    }
    // Reached only through a break, with id holding the failed lookup; for example, if vpoLink is
    // absent, the lookups of vpoSubtitle and vpoTitle never run and the message names vpoLink.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
