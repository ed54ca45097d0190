/*
 * Binds the modal_sheet_info layout: a LinearLayout root with a FontButton, an ImageView and two
 * FontTextViews, all required. inflate builds the view tree and bind looks up the four children by
 * id. bind throws a NullPointerException naming the first one that is missing.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class ModalSheetInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * closeButtonModalSheetInfo and closeModalSheetInfo are two separate views, a FontButton and an
   * ImageView. Any click handling for them is set by the owner of this binding.
   */
  @NonNull
  public final FontButton closeButtonModalSheetInfo;

  @NonNull
  public final ImageView closeModalSheetInfo;

  @NonNull
  public final FontTextView modalSheetInfoText;

  @NonNull
  public final FontTextView modalSheetTitle;

  private ModalSheetInfoBinding(@NonNull LinearLayout rootView,
      @NonNull FontButton closeButtonModalSheetInfo, @NonNull ImageView closeModalSheetInfo,
      @NonNull FontTextView modalSheetInfoText, @NonNull FontTextView modalSheetTitle) {
    this.rootView = rootView;
    this.closeButtonModalSheetInfo = closeButtonModalSheetInfo;
    this.closeModalSheetInfo = closeModalSheetInfo;
    this.modalSheetInfoText = modalSheetInfoText;
    this.modalSheetTitle = modalSheetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalSheetInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalSheetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation. Attaching happens next and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.modal_sheet_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalSheetInfoBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break out of the labelled block, it still
    // names the view that was not found.
    int id;
    missingId: {
      id = R.id.closeButtonModalSheetInfo;
      FontButton closeButtonModalSheetInfo = rootView.findViewById(id);
      if (closeButtonModalSheetInfo == null) {
        break missingId;
      }

      id = R.id.closeModalSheetInfo;
      ImageView closeModalSheetInfo = rootView.findViewById(id);
      if (closeModalSheetInfo == null) {
        break missingId;
      }

      id = R.id.modalSheetInfoText;
      // findViewById searches the whole tree under the root. The assignment casts to FontTextView
      // and throws ClassCastException for a view of another class.
      FontTextView modalSheetInfoText = rootView.findViewById(id);
      if (modalSheetInfoText == null) {
        break missingId;
      }

      id = R.id.modalSheetTitle;
      FontTextView modalSheetTitle = rootView.findViewById(id);
      if (modalSheetTitle == null) {
        break missingId;
      }

      // modalSheetInfoText and modalSheetTitle share a type. Swapping them in this call would
      // compile and bind without error yet expose each view under the other's name.
      return new ModalSheetInfoBinding((LinearLayout) rootView, closeButtonModalSheetInfo,
          closeModalSheetInfo, modalSheetInfoText, modalSheetTitle);
    }
    // Example: if only modalSheetTitle is absent, the first three lookups pass and the message
    // ends in id/modalSheetTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
