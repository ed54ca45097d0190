/*
 * Binds the activity_recommend_app layout, a RelativeLayout tree with three text inputs, a send
 * button, a WebView and an included toolbar. inflate builds the tree and gives its root to bind,
 * which finds nine children by id. The toolbar include is wrapped in its own binding. bind either
 * returns an instance with every view found or throws an exception naming the first id it could
 * not resolve.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontEditText;

/**
 * The constructor is private, so bind is the only way to obtain an instance.
 */
public final class ActivityRecommendAppBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field keeps the exact, capitalised spelling of its layout id, LinearLayout1.
   */
  @NonNull
  public final LinearLayout LinearLayout1;

  @NonNull
  public final WebView body;

  @NonNull
  public final FontEditText mail;

  @NonNull
  public final FontEditText name;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final FontButton send;

  @NonNull
  public final FontEditText senderMail;

  /**
   * Binding for the included toolbar layout; its children are reached through its own fields.
   */
  @NonNull
  public final ToolbarRecommendappBinding toolbar;

  @NonNull
  public final View toolbarDivider;

  /**
   * Receives bind's results in field order; the view arguments are non-null by the time this runs.
   */
  private ActivityRecommendAppBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout LinearLayout1, @NonNull WebView body, @NonNull FontEditText mail,
      @NonNull FontEditText name, @NonNull ScrollView scrollview, @NonNull FontButton send,
      @NonNull FontEditText senderMail, @NonNull ToolbarRecommendappBinding toolbar,
      @NonNull View toolbarDivider) {
    this.rootView = rootView;
    this.LinearLayout1 = LinearLayout1;
    this.body = body;
    this.mail = mail;
    this.name = name;
    this.scrollview = scrollview;
    this.send = send;
    this.senderMail = senderMail;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached: no parent, no parent layout params, no attachment.
   */
  @NonNull
  public static ActivityRecommendAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommendAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root the parent's layout params. Attaching
    // separately below keeps root as the layout's own root for bind.
    View root = inflater.inflate(R.layout.activity_recommend_app, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids are checked in declaration order, so when several are missing only the first one in
   * that order is reported.
   */
  @NonNull
  public static ActivityRecommendAppBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // id holds the id being looked up at every step, so after a break it identifies the missing
      // view.
      id = R.id.LinearLayout1;
      LinearLayout LinearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout1 == null) {
        break missingId;
      }

      id = R.id.body;
      WebView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.mail;
      FontEditText mail = ViewBindings.findChildViewById(rootView, id);
      if (mail == null) {
        break missingId;
      }

      id = R.id.name;
      FontEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.send;
      FontButton send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.sender_mail;
      FontEditText senderMail = ViewBindings.findChildViewById(rootView, id);
      if (senderMail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View and checked for null, then handed to the toolbar binding's own
      // bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // An exception from ToolbarRecommendappBinding.bind leaves this method before
      // toolbar_divider is checked.
      ToolbarRecommendappBinding binding_toolbar = ToolbarRecommendappBinding.bind(toolbar);

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other type throws
      // ClassCastException after all lookups pass.
      return new ActivityRecommendAppBinding((RelativeLayout) rootView, LinearLayout1, body, mail,
          name, scrollview, send, senderMail, binding_toolbar, toolbarDivider);
    }
    // Example: with sender_mail missing, id is R.id.sender_mail, and the message ends with a name
    // of the form package:id/sender_mail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
