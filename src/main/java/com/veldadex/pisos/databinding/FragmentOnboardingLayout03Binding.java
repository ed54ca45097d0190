/*
 * Wraps the fragment_onboarding_layout_03 layout in typed fields: an ImageView, three FontTextView
 * labels and the RelativeLayout root, reachable both through getRoot and as onboardingFragmentBg.
 * The inflate methods inflate the layout and hand the root to bind, which can also be called on a
 * root inflated elsewhere. bind looks up each child by id in order and throws a
 * NullPointerException naming the first one missing, so every field of a returned object is set.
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

public final class FragmentOnboardingLayout03Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icoFavorites;

  @NonNull
  public final FontTextView item3Desc;

  @NonNull
  public final FontTextView item3TitleLine1;

  @NonNull
  public final FontTextView item3TitleLine2;

  @NonNull
  public final RelativeLayout onboardingFragmentBg;

  private FragmentOnboardingLayout03Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icoFavorites, @NonNull FontTextView item3Desc,
      @NonNull FontTextView item3TitleLine1, @NonNull FontTextView item3TitleLine2,
      @NonNull RelativeLayout onboardingFragmentBg) {
    this.rootView = rootView;
    this.icoFavorites = icoFavorites;
    this.item3Desc = item3Desc;
    this.item3TitleLine1 = item3TitleLine1;
    this.item3TitleLine2 = item3TitleLine2;
    this.onboardingFragmentBg = onboardingFragmentBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingLayout03Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingLayout03Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to give the root matching layout parameters. Attachment happens
    // through addView below, so the view is never attached twice.
    View root = inflater.inflate(R.layout.fragment_onboarding_layout_03, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingLayout03Binding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. When a lookup comes back null, the block is left with that
    // id still set. For example, a missing item3_title_line2 is reported by name after the first
    // three lookups have already succeeded.
    missingId: {
      id = R.id.ico_favorites;
      ImageView icoFavorites = ViewBindings.findChildViewById(rootView, id);
      if (icoFavorites == null) {
        break missingId;
      }

      id = R.id.item3_desc;
      FontTextView item3Desc = ViewBindings.findChildViewById(rootView, id);
      if (item3Desc == null) {
        break missingId;
      }

      id = R.id.item3_title_line1;
      FontTextView item3TitleLine1 = ViewBindings.findChildViewById(rootView, id);
      if (item3TitleLine1 == null) {
        break missingId;
      }

      id = R.id.item3_title_line2;
      FontTextView item3TitleLine2 = ViewBindings.findChildViewById(rootView, id);
      if (item3TitleLine2 == null) {
        break missingId;
      }

      // The background is the root view itself, cast to RelativeLayout rather than searched for.
      // The cast throws ClassCastException if bind is handed a different view type.
      RelativeLayout onboardingFragmentBg = (RelativeLayout) rootView;

      return new FragmentOnboardingLayout03Binding((RelativeLayout) rootView, icoFavorites,
          item3Desc, item3TitleLine1, item3TitleLine2, onboardingFragmentBg);
    }
    // The failing id is converted to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
