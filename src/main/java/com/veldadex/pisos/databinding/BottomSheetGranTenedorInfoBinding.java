/*
 * Wraps the bottom_sheet_gran_tenedor_info layout, a LinearLayout holding a title, body text and
 * close icon, in typed final fields. inflate creates the tree and passes it to bind, which finds
 * each child, uses the root as the sheet container, and throws with the missing view's resource
 * name if a lookup fails.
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

public final class BottomSheetGranTenedorInfoBinding implements ViewBinding {
  /**
   * Same view as sheetConstraintLayout, because bind casts the root for both fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView body;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout sheetConstraintLayout;

  @NonNull
  public final FontTextView title;

  private BottomSheetGranTenedorInfoBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView body, @NonNull ImageView close, @NonNull LinearLayout sheetConstraintLayout,
      @NonNull FontTextView title) {
    this.rootView = rootView;
    this.body = body;
    this.close = close;
    this.sheetConstraintLayout = sheetConstraintLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetGranTenedorInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetGranTenedorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_gran_tenedor_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetGranTenedorInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // body is looked up first, so a layout lacking both body and title reports body.
    missingId: {
      id = R.id.body;
      FontTextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The container is the root, not a child, so no lookup or null check applies; the cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout sheetConstraintLayout = (LinearLayout) rootView;

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BottomSheetGranTenedorInfoBinding((LinearLayout) rootView, body, close,
          sheetConstraintLayout, title);
    }
    // The remaining id, from the lookup that returned null, becomes a resource name such as one
    // ending in id/close, so the error names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
