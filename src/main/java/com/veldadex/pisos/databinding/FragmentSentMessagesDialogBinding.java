/*
 * Binds the sent-messages dialog layout, whose root is a ScrollView, to typed references for its
 * title and a single editable body field. The inflate overloads inflate the layout and then call
 * bind, which finds each child and throws if one is missing. The scrollView field and getRoot hold
 * the same root object.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontEditText;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class FragmentSentMessagesDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FontEditText body;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final FontTextView title;

  @NonNull
  public static FragmentSentMessagesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSentMessagesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent's layout params are used, and adds the root only when
    // attachToParent is true. In that case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_sent_messages_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  private FragmentSentMessagesDialogBinding(@NonNull ScrollView rootView,
      @NonNull FontEditText body, @NonNull ScrollView scrollView, @NonNull FontTextView title) {
    this.rootView = rootView;
    this.body = body;
    this.scrollView = scrollView;
    this.title = title;
  }

  @NonNull
  public static FragmentSentMessagesDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.body;
      FontEditText body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      // The root itself is the ScrollView, so a root of any other type throws ClassCastException
      // here, after body is found but before title is searched.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentSentMessagesDialogBinding((ScrollView) rootView, body, scrollView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
