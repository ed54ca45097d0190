/*
 * Binds activity_info_legal_notice, whose RelativeLayout root holds an info_text view, an included
 * toolbar and a toolbar divider. bind finds the three in order and builds the binding only if none
 * is missing. The toolbar is further wrapped in its own ToolbarInfoLegalNoticeBinding so its
 * children are typed too.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class ActivityInfoLegalNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView infoText;

  @NonNull
  public final ToolbarInfoLegalNoticeBinding toolbar;

  @NonNull
  public final View toolbarDivider;

  private ActivityInfoLegalNoticeBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView infoText, @NonNull ToolbarInfoLegalNoticeBinding toolbar,
      @NonNull View toolbarDivider) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoLegalNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is left unattached and without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoLegalNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_info_legal_notice, parent, false);
    // parent must be non-null here; it is added to only after inflation so that bind receives the
    // layout's root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoLegalNoticeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.info_text;
      FontTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built before toolbar_divider is checked; a missing divider throws with that id and this
      // binding is dropped.
      ToolbarInfoLegalNoticeBinding binding_toolbar = ToolbarInfoLegalNoticeBinding.bind(toolbar);

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      return new ActivityInfoLegalNoticeBinding((RelativeLayout) rootView, infoText, binding_toolbar,
          toolbarDivider);
    }
    // For example, a layout with no toolbar_divider leaves id at R.id.toolbar_divider, and the
    // message ends with id/toolbar_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
