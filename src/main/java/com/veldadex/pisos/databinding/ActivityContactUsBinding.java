/*
 * Holds typed references to the contact-us screen layout, whose root is a RelativeLayout. It
 * covers two text inputs, each with its own TextInputLayout, several FontButtons including send, a
 * scroll view, two labels, a nested toolbar binding and a divider. inflate creates the layout and
 * passes its root to bind. bind resolves each child by id in declared order, wraps the toolbar
 * view in its own binding, and throws on the first absent view, so no instance exists with a
 * missing field.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontEditText;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class ActivityContactUsBinding implements ViewBinding {
  /**
   * Private, exposed only through getRoot, and typed RelativeLayout to match the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * body is a TextInputEditText while email is a FontEditText, so the two input fields expose
   * different types even though each has a matching TextInputLayout field.
   */
  @NonNull
  public final TextInputEditText body;

  /**
   * Found by its own id, separately from body, so bind checks the presence of each one
   * independently.
   */
  @NonNull
  public final TextInputLayout bodyInputLayout;

  @NonNull
  public final FontButton doubt;

  @NonNull
  public final FontEditText email;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final FontButton error;

  /**
   * A plain ScrollView here, unlike the NestedScrollView used on the alert-update screen, so
   * scrolling code cannot assume one type across screens.
   */
  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final FontButton send;

  @NonNull
  public final FontButton suggestion;

  @NonNull
  public final FontTextView textView1;

  @NonNull
  public final FontTextView title;

  /**
   * The nested binding made from the toolbar view, giving access to that layout's own children.
   */
  @NonNull
  public final ToolbarContactBinding toolbar;

  @NonNull
  public final View toolbarDivider;

  /**
   * Only stores what bind has already verified. Being private, it cannot be called with unchecked
   * views.
   */
  private ActivityContactUsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText body, @NonNull TextInputLayout bodyInputLayout,
      @NonNull FontButton doubt, @NonNull FontEditText email,
      @NonNull TextInputLayout emailInputLayout, @NonNull FontButton error,
      @NonNull ScrollView scrollview, @NonNull FontButton send, @NonNull FontButton suggestion,
      @NonNull FontTextView textView1, @NonNull FontTextView title,
      @NonNull ToolbarContactBinding toolbar, @NonNull View toolbarDivider) {
    this.rootView = rootView;
    this.body = body;
    this.bodyInputLayout = bodyInputLayout;
    this.doubt = doubt;
    this.email = email;
    this.emailInputLayout = emailInputLayout;
    this.error = error;
    this.scrollview = scrollview;
    this.send = send;
    this.suggestion = suggestion;
    this.textView1 = textView1;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
  }

  /**
   * Returns the same view passed to bind, the ancestor of every field.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not applied by LayoutInflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so that root stays the layout root, which bind requires.
    // The parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The first failing lookup breaks out here, leaving id set to that view; none of the later ids
    // are checked.
    missingId: {
      id = R.id.body;
      // findChildViewById looks only below rootView, never at rootView itself.
      TextInputEditText body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.body_inputLayout;
      TextInputLayout bodyInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyInputLayout == null) {
        break missingId;
      }

      id = R.id.doubt;
      FontButton doubt = ViewBindings.findChildViewById(rootView, id);
      if (doubt == null) {
        break missingId;
      }

      id = R.id.email;
      FontEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_inputLayout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.error;
      FontButton error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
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

      id = R.id.suggestion;
      FontButton suggestion = ViewBindings.findChildViewById(rootView, id);
      if (suggestion == null) {
        break missingId;
      }

      id = R.id.textView1;
      FontTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Created only after the toolbar view passed its null check. It is discarded if
      // toolbar_divider is then missing.
      ToolbarContactBinding binding_toolbar = ToolbarContactBinding.bind(toolbar);

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. Otherwise ClassCastException is thrown, even
      // though every child was found.
      return new ActivityContactUsBinding((RelativeLayout) rootView, body, bodyInputLayout, doubt,
          email, emailInputLayout, error, scrollview, send, suggestion, textView1, title,
          binding_toolbar, toolbarDivider);
    }
    // Resolves the numeric id of the first missing view to its resource name so the exception
    // message identifies it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
