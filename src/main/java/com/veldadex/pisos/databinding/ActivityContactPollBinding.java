/*
 * Holds typed references to the contact poll screen layout, whose root is a ScrollView: a radio
 * group of answers, a question label, a free-text field, a send button, a nested toolbar binding
 * and a divider. inflate builds the layout and passes its root to bind. bind resolves each child
 * in order and throws on the first one missing, so a returned binding always has every field set.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontEditText;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class ActivityContactPollBinding implements ViewBinding {
  /**
   * Typed ScrollView because bind casts the root to that type; a different root type fails the
   * cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RadioGroup answers;

  @NonNull
  public final FontTextView ask;

  @NonNull
  public final FontEditText other;

  @NonNull
  public final FontButton send;

  /**
   * Holds the nested binding built from the toolbar view, not the raw view.
   */
  @NonNull
  public final ToolbarContactPollBinding toolbar;

  @NonNull
  public final View toolbarDivider;

  private ActivityContactPollBinding(@NonNull ScrollView rootView, @NonNull RadioGroup answers,
      @NonNull FontTextView ask, @NonNull FontEditText other, @NonNull FontButton send,
      @NonNull ToolbarContactPollBinding toolbar, @NonNull View toolbarDivider) {
    this.rootView = rootView;
    this.answers = answers;
    this.ask = ask;
    this.other = other;
    this.send = send;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactPollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout root even when a parent is given;
    // attaching, if asked for, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_contact_poll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactPollBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A break from any check below exits this block with id still set to the lookup that failed;
    // later ids are not examined.
    missingId: {
      id = R.id.answers;
      RadioGroup answers = ViewBindings.findChildViewById(rootView, id);
      if (answers == null) {
        break missingId;
      }

      id = R.id.ask;
      FontTextView ask = ViewBindings.findChildViewById(rootView, id);
      if (ask == null) {
        break missingId;
      }

      id = R.id.other;
      FontEditText other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.send;
      FontButton send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only once the toolbar view is known to exist; its result replaces the raw view in the
      // constructor call.
      ToolbarContactPollBinding binding_toolbar = ToolbarContactPollBinding.bind(toolbar);

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      // Needs the layout root to be a ScrollView, or ClassCastException is thrown here.
      return new ActivityContactPollBinding((ScrollView) rootView, answers, ask, other, send,
          binding_toolbar, toolbarDivider);
    }
    // Turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
