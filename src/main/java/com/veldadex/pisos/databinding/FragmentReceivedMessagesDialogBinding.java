/*
 * Binds the received-messages dialog layout, whose root is a ScrollView, to typed references for
 * its title text and two editable body fields. Callers either inflate the layout through an
 * inflate overload or pass an already inflated root to bind. Both paths end in bind, which looks
 * up every child and throws if one is absent. The scrollView field and getRoot return the same
 * root object.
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

public final class FragmentReceivedMessagesDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FontEditText body;

  @NonNull
  public final FontEditText body2;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final FontTextView title;

  @NonNull
  public static FragmentReceivedMessagesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReceivedMessagesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent's layout params still apply, then adds the root by
    // hand only when asked. Parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_received_messages_dialog, parent, false);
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

  private FragmentReceivedMessagesDialogBinding(@NonNull ScrollView rootView,
      @NonNull FontEditText body, @NonNull FontEditText body2, @NonNull ScrollView scrollView,
      @NonNull FontTextView title) {
    this.rootView = rootView;
    this.body = body;
    this.body2 = body2;
    this.scrollView = scrollView;
    this.title = title;
  }

  @NonNull
  public static FragmentReceivedMessagesDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // naming the first missing view. For example, a missing body2 gives a message ending in its
    // resource name, such as "...:id/body2".
    missingId: {
      id = R.id.body;
      FontEditText body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.body2;
      FontEditText body2 = ViewBindings.findChildViewById(rootView, id);
      if (body2 == null) {
        break missingId;
      }

      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentReceivedMessagesDialogBinding((ScrollView) rootView, body, body2,
          scrollView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
