/*
 * Binds the activity_disconected layout: inflate builds the tree and calls bind, which looks up
 * textView1, textView2, title, toolbar and toolbar_divider in that order. The toolbar view is
 * wrapped in ToolbarDisconnectedBinding, and the other views are stored as found. The first id
 * that cannot be found ends the search with a NullPointerException naming it, so a constructed
 * instance always holds non-null references.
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

public final class ActivityDisconectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView textView1;

  @NonNull
  public final FontTextView textView2;

  @NonNull
  public final FontTextView title;

  /**
   * Nested binding for the included toolbar layout, not the toolbar view itself.
   */
  @NonNull
  public final ToolbarDisconnectedBinding toolbar;

  @NonNull
  public final View toolbarDivider;

  /**
   * Private; only bind calls it, after every lookup has returned non-null.
   */
  private ActivityDisconectedBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView textView1, @NonNull FontTextView textView2, @NonNull FontTextView title,
      @NonNull ToolbarDisconnectedBinding toolbar, @NonNull View toolbarDivider) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisconectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisconectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the optional add below does the attaching, and attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_disconected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisconectedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.textView1;
      FontTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      FontTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Read as a plain View because it is the root of an included layout that
      // ToolbarDisconnectedBinding wraps next.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarDisconnectedBinding binding_toolbar = ToolbarDisconnectedBinding.bind(toolbar);

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a LinearLayout; another root type throws
      // ClassCastException even though all lookups passed.
      return new ActivityDisconectedBinding((LinearLayout) rootView, textView1, textView2, title,
          binding_toolbar, toolbarDivider);
    }
    // The message uses the entry name of the id left by the break, e.g. the toolbar_divider id
    // when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
