/*
 * Holds typed references to the views of the fragment_report_error layout, whose root is a
 * RelativeLayout: two text fields with their input layouts, eight radio buttons, a radio group, a
 * scroll view, a send button, a toolbar and a divider. Callers get an instance only through
 * inflate or bind. inflate builds the layout, optionally attaches it to a parent and hands the
 * root to bind. bind resolves every required child by ID in a fixed order and throws at the first
 * one it cannot find, so a returned instance always has every field set.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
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
import com.veldadex.pisos.ui.view.font.FontRadioButton;

public final class FragmentReportErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText comment;

  @NonNull
  public final TextInputLayout commentInputLayout;

  /**
   * error1 through error8 are looked up one by one as separate required views, so removing any of
   * them from the layout makes bind throw, even if the rest of the form is intact.
   */
  @NonNull
  public final FontRadioButton error1;

  @NonNull
  public final FontRadioButton error2;

  @NonNull
  public final FontRadioButton error3;

  @NonNull
  public final FontRadioButton error4;

  @NonNull
  public final FontRadioButton error5;

  @NonNull
  public final FontRadioButton error6;

  @NonNull
  public final FontRadioButton error7;

  @NonNull
  public final FontRadioButton error8;

  /**
   * Looked up by ID like every other view, independently of the radio buttons, so bind does not
   * check which buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup errorType;

  @NonNull
  public final TextInputEditText mail;

  @NonNull
  public final TextInputLayout mailInputLayout;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final FontButton send;

  /**
   * Wrapped in ToolbarReportErrorBinding so the toolbar's inner views are reached through this one
   * field.
   */
  @NonNull
  public final ToolbarReportErrorBinding toolbar;

  @NonNull
  public final View toolbarDivider;

  private FragmentReportErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText comment, @NonNull TextInputLayout commentInputLayout,
      @NonNull FontRadioButton error1, @NonNull FontRadioButton error2,
      @NonNull FontRadioButton error3, @NonNull FontRadioButton error4,
      @NonNull FontRadioButton error5, @NonNull FontRadioButton error6,
      @NonNull FontRadioButton error7, @NonNull FontRadioButton error8,
      @NonNull RadioGroup errorType, @NonNull TextInputEditText mail,
      @NonNull TextInputLayout mailInputLayout, @NonNull ScrollView scrollview,
      @NonNull FontButton send, @NonNull ToolbarReportErrorBinding toolbar,
      @NonNull View toolbarDivider) {
    this.rootView = rootView;
    this.comment = comment;
    this.commentInputLayout = commentInputLayout;
    this.error1 = error1;
    this.error2 = error2;
    this.error3 = error3;
    this.error4 = error4;
    this.error5 = error5;
    this.error6 = error6;
    this.error7 = error7;
    this.error8 = error8;
    this.errorType = errorType;
    this.mail = mail;
    this.mailInputLayout = mailInputLayout;
    this.scrollview = scrollview;
    this.send = send;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form gives the root no parent layout params and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the view is added exactly once, by addView.
    // attachToParent set to true with a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_report_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every check assigns id first, so on a break id names the view that was missing. Example: if
    // both error3 and mail are absent, the lookups stop at error3. The message then ends with the
    // full resource name of R.id.error3, and mail is never checked.
    missingId: {
      id = R.id.comment;
      TextInputEditText comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.comment_inputLayout;
      TextInputLayout commentInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentInputLayout == null) {
        break missingId;
      }

      id = R.id.error1;
      FontRadioButton error1 = ViewBindings.findChildViewById(rootView, id);
      if (error1 == null) {
        break missingId;
      }

      id = R.id.error2;
      FontRadioButton error2 = ViewBindings.findChildViewById(rootView, id);
      if (error2 == null) {
        break missingId;
      }

      id = R.id.error3;
      FontRadioButton error3 = ViewBindings.findChildViewById(rootView, id);
      if (error3 == null) {
        break missingId;
      }

      id = R.id.error4;
      FontRadioButton error4 = ViewBindings.findChildViewById(rootView, id);
      if (error4 == null) {
        break missingId;
      }

      id = R.id.error5;
      FontRadioButton error5 = ViewBindings.findChildViewById(rootView, id);
      if (error5 == null) {
        break missingId;
      }

      id = R.id.error6;
      FontRadioButton error6 = ViewBindings.findChildViewById(rootView, id);
      if (error6 == null) {
        break missingId;
      }

      id = R.id.error7;
      FontRadioButton error7 = ViewBindings.findChildViewById(rootView, id);
      if (error7 == null) {
        break missingId;
      }

      id = R.id.error8;
      FontRadioButton error8 = ViewBindings.findChildViewById(rootView, id);
      if (error8 == null) {
        break missingId;
      }

      id = R.id.errorType;
      RadioGroup errorType = ViewBindings.findChildViewById(rootView, id);
      if (errorType == null) {
        break missingId;
      }

      id = R.id.mail;
      TextInputEditText mail = ViewBindings.findChildViewById(rootView, id);
      if (mail == null) {
        break missingId;
      }

      id = R.id.mail_inputLayout;
      TextInputLayout mailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (mailInputLayout == null) {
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

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binding the toolbar runs that layout's own required-view checks, which can throw before
      // toolbar_divider is ever looked up.
      ToolbarReportErrorBinding binding_toolbar = ToolbarReportErrorBinding.bind(toolbar);

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout with a different root type fails here with
      // ClassCastException even when all the children were found.
      return new FragmentReportErrorBinding((RelativeLayout) rootView, comment, commentInputLayout,
          error1, error2, error3, error4, error5, error6, error7, error8, errorType, mail,
          mailInputLayout, scrollview, send, binding_toolbar, toolbarDivider);
    }
    // Reached only through a break, when id holds the missing view's ID; getResourceName turns it
    // into a readable "package:type/entry" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
