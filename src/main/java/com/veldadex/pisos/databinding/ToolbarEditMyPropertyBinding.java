/*
 * Binds a toolbar layout whose root Toolbar holds a back ImageView and a FontTextView title.
 * inflate builds the tree and defers to bind. bind requires both children by id and throws naming
 * the first absent one, so a returned instance has no null fields. toolbarLogin is not looked up,
 * because it is the root itself.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class ToolbarEditMyPropertyBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final Toolbar toolbarLogin;

  @NonNull
  public final FontTextView toolbarTitle;

  @NonNull
  public static ToolbarEditMyPropertyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarEditMyPropertyBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params. addView runs only on request
    // and throws NullPointerException for a null parent.
    View root = inflater.inflate(R.layout.toolbar_edit_my_property, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  private ToolbarEditMyPropertyBinding(@NonNull Toolbar rootView, @NonNull ImageView toolbarBack,
                                       @NonNull Toolbar toolbarLogin, @NonNull FontTextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbarBack = toolbarBack;
    this.toolbarLogin = toolbarLogin;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static ToolbarEditMyPropertyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup, so the failure message below names the child that was not
      // found. toolbar_back is checked before toolbar_title, so if both are absent, toolbar_back
      // is reported.
      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      // toolbarLogin and rootView are the same object. A root that is not a Toolbar throws
      // ClassCastException here, before the title lookup runs.
      Toolbar toolbarLogin = (Toolbar) rootView;

      id = R.id.toolbar_title;
      FontTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ToolbarEditMyPropertyBinding((Toolbar) rootView, toolbarBack, toolbarLogin,
          toolbarTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id of the failed lookup into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
