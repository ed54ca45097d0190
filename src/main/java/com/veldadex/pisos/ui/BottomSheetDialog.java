/*
 * Builds an informational sheet whose title and body text are picked from string resources by a
 * "key" argument: "energy", "previousPrice" or "irpa". The view comes from an inflated binding
 * kept in a field. Both close controls dismiss the sheet, and its look comes from the style
 * returned by getTheme.
 */
package com.veldadex.pisos.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.b_2;
import com.veldadex.pisos.R;
import com.veldadex.pisos.databinding.ModalSheetInfoBinding;

public final class BottomSheetDialog extends b_2 {
  private ModalSheetInfoBinding _binding;
  private BottomSheetListener mBottomSheetListener;

  private final ModalSheetInfoBinding getBinding() {
    return this._binding;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The binding is stored before the key is read, so the branches below can reach its views
    // through getBinding. attachToParent is false because the root is returned as this sheet's
    // view.
    this._binding = ModalSheetInfoBinding.inflate(inflater, container, false);
    LinearLayout rootView = this.getBinding().getRoot();
    Bundle arguments = this.getArguments();
    String key;
    // With no arguments, or no "key" entry, key stays null and the texts from the layout are kept.
    if (arguments == null) {
      key = null;
    } else {
      key = arguments.getString("key");
    }

    if (key != null) {
      // The hash picks a case and equals then confirms the exact string, so a different key with a
      // colliding hash sets nothing. Any key outside the three cases also leaves the inflated
      // texts unchanged.
      switch(key.hashCode()) {
      case -1298713976:
        if (key.equals("energy")) {
          ModalSheetInfoBinding binding = this.getBinding();
          String text = this.getResources().getString(R.string.features_energy);
          binding.modalSheetTitle.setText(text);
          binding = this.getBinding();
          text = this.getResources().getString(R.string.certification_info);
          binding.modalSheetInfoText.setText(text);
        }
        break;
      case -280344430:
        if (key.equals("previousPrice")) {
          ModalSheetInfoBinding binding = this.getBinding();
          String text = this.getResources().getString(R.string.previous_price_title);
          binding.modalSheetTitle.setText(text);
          binding = this.getBinding();
          text = this.getResources().getString(R.string.previous_price_text);
          binding.modalSheetInfoText.setText(text);
        }
        break;
      case 3241178:
        if (key.equals("irpa")) {
          ModalSheetInfoBinding binding = this.getBinding();
          String text = this.getResources().getString(R.string.indice_referencia_title);
          binding.modalSheetTitle.setText(text);
          binding = this.getBinding();
          text = this.getResources().getString(R.string.indice_referencia_text);
          binding.modalSheetInfoText.setText(text);
        }
      }
    }

    this.getBinding().closeButtonModalSheetInfo.setOnClickListener((view) -> {
      dismiss();
    });
    this.getBinding().closeModalSheetInfo.setOnClickListener((view) -> {
      dismiss();
    });
    return rootView;
  }

  @Override
  public int getTheme() {
    return R.style.CustomBottomSheetDialog;
  }

  public interface BottomSheetListener {
     void onOptionClick(String text);
  }
}
