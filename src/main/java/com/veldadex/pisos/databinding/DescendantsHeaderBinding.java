/*
 * Gives typed access to the descendants_header layout: a RelativeLayout descendants_header and
 * three FontTextViews, base, change and info, under a ConstraintLayout root. inflate builds the
 * tree and passes it to bind, which finds the four views by id in that order. The first view
 * absent stops the search with a NullPointerException naming its id; otherwise every field is set,
 * final and non-null.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

/**
 * A view binding class for the XML named descendants_header.
 *
 * <p>This generated class was generated from the layout file<br/> <code>layout/descendants_header.xml</code></p>
 */
public final class DescendantsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id like the other three; bind does not check that the text views are inside it, only
   * that each id exists somewhere under the root.
   */
  @NonNull
  public final RelativeLayout descendantsHeader;

  @NonNull
  public final FontTextView descendantsHeaderBase;

  @NonNull
  public final FontTextView descendantsHeaderChange;

  @NonNull
  public final FontTextView descendantsHeaderInfo;

  private DescendantsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout descendantsHeader, @NonNull FontTextView descendantsHeaderBase,
      @NonNull FontTextView descendantsHeaderChange,
      @NonNull FontTextView descendantsHeaderInfo) {
    this.rootView = rootView;
    this.descendantsHeader = descendantsHeader;
    this.descendantsHeaderBase = descendantsHeaderBase;
    this.descendantsHeaderChange = descendantsHeaderChange;
    this.descendantsHeaderInfo = descendantsHeaderInfo;
  }

  /**
   * Returns the ConstraintLayout passed to bind; when created through inflate this is the inflated
   * root, whether or not it was added to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DescendantsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DescendantsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the new root rather than parent; parent still supplies
    // its layout parameters, and with attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.descendants_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so a missing view throws after the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static DescendantsHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.descendants_header;
      RelativeLayout descendantsHeader = ViewBindings.findChildViewById(rootView, id);
      if (descendantsHeader == null) {
        break missingId;
      }

      // The order of the four checks only matters for which id is reported when more than one is
      // absent: with base and info both missing, the break happens at base and info is never
      // looked up.
      id = R.id.descendants_header_base;
      FontTextView descendantsHeaderBase = ViewBindings.findChildViewById(rootView, id);
      if (descendantsHeaderBase == null) {
        break missingId;
      }

      id = R.id.descendants_header_change;
      FontTextView descendantsHeaderChange = ViewBindings.findChildViewById(rootView, id);
      if (descendantsHeaderChange == null) {
        break missingId;
      }

      id = R.id.descendants_header_info;
      FontTextView descendantsHeaderInfo = ViewBindings.findChildViewById(rootView, id);
      if (descendantsHeaderInfo == null) {
        break missingId;
      }

      return new DescendantsHeaderBinding((ConstraintLayout) rootView, descendantsHeader,
          descendantsHeaderBase, descendantsHeaderChange, descendantsHeaderInfo);
    }
    // getResourceName turns the stored int id into its full resource name, so the message shows,
    // for example, id/descendants_header_base rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
