/*
 * Wraps the fragment_onboarding_layout_01 layout in typed fields: an ImageView, three FontTextView
 * labels and the RelativeLayout root, which is exposed both through getRoot and as
 * onboardingFragmentBg. The inflate methods inflate the layout and hand its root to bind. bind
 * also accepts a root inflated elsewhere. It checks each child id in turn and throws a
 * NullPointerException naming the first one missing, so every field of a returned object is
 * non-null.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class FragmentOnboardingLayout01Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icoPresent;

  @NonNull
  public final FontTextView item1Desc;

  @NonNull
  public final FontTextView item1TitleLine1;

  @NonNull
  public final FontTextView item1TitleLine2;

  @NonNull
  public final RelativeLayout onboardingFragmentBg;

  private FragmentOnboardingLayout01Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icoPresent, @NonNull FontTextView item1Desc,
      @NonNull FontTextView item1TitleLine1, @NonNull FontTextView item1TitleLine2,
      @NonNull RelativeLayout onboardingFragmentBg) {
    this.rootView = rootView;
    this.icoPresent = icoPresent;
    this.item1Desc = item1Desc;
    this.item1TitleLine1 = item1TitleLine1;
    this.item1TitleLine2 = item1TitleLine2;
    this.onboardingFragmentBg = onboardingFragmentBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingLayout01Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingLayout01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here. Attaching is done separately below
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onboarding_layout_01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingLayout01Binding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and the labeled block is
    // left, id identifies that view. For example, a layout lacking item1_title_line1 reports that
    // name and never looks up item1_title_line2.
    missingId: {
      id = R.id.ico_present;
      ImageView icoPresent = ViewBindings.findChildViewById(rootView, id);
      if (icoPresent == null) {
        break missingId;
      }

      id = R.id.item1_desc;
      FontTextView item1Desc = ViewBindings.findChildViewById(rootView, id);
      if (item1Desc == null) {
        break missingId;
      }

      id = R.id.item1_title_line1;
      FontTextView item1TitleLine1 = ViewBindings.findChildViewById(rootView, id);
      if (item1TitleLine1 == null) {
        break missingId;
      }

      id = R.id.item1_title_line2;
      FontTextView item1TitleLine2 = ViewBindings.findChildViewById(rootView, id);
      if (item1TitleLine2 == null) {
        break missingId;
      }

      // The background field is the root cast to RelativeLayout, not a separate child. The cast
      // fails with ClassCastException if bind receives a different view type.
      RelativeLayout onboardingFragmentBg = (RelativeLayout) rootView;

      return new FragmentOnboardingLayout01Binding((RelativeLayout) rootView, icoPresent, item1Desc,
          item1TitleLine1, item1TitleLine2, onboardingFragmentBg);
    }
    // getResourceName converts the failing id into a readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
