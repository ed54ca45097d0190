/*
 * Binds the sort layout: a LinearLayout root holding a list, a sort button, a divider and an
 * included toolbar, which gets its own ToolbarSortBinding. inflate builds the view tree and defers
 * to bind. bind looks up each child by id and throws if one is absent, so every public field of a
 * returned instance is non-null.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;

public final class SortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView list;

  @NonNull
  public final FontButton sortBtn;

  @NonNull
  public final ToolbarSortBinding toolbar;

  @NonNull
  public final View toolbarDivider;

  @NonNull
  public static SortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the parent only contributes layout params. addView runs only when
    // attachToParent is set, and a null parent at that point throws NullPointerException.
    View root = inflater.inflate(R.layout.sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private SortBinding(@NonNull LinearLayout rootView, @NonNull ListView list,
      @NonNull FontButton sortBtn, @NonNull ToolbarSortBinding toolbar,
      @NonNull View toolbarDivider) {
    this.rootView = rootView;
    this.list = list;
    this.sortBtn = sortBtn;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
  }

  @NonNull
  public static SortBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The list uses the platform id android.R.id.list rather than an app id. id is set before
      // each lookup, so the failure path reports the first missing child in the order list,
      // sort_btn, toolbar, toolbar_divider.
      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.sort_btn;
      FontButton sortBtn = ViewBindings.findChildViewById(rootView, id);
      if (sortBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The included toolbar is bound separately. If one of its own children is missing,
      // ToolbarSortBinding.bind throws with that child's id rather than the id held here.
      ToolbarSortBinding binding_toolbar = ToolbarSortBinding.bind(toolbar);

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      return new SortBinding((LinearLayout) rootView, list, sortBtn, binding_toolbar,
          toolbarDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
