/*
 * Wraps the fragment_onboarding_layout_02 layout in typed fields: one ImageView, three
 * FontTextView labels and the RelativeLayout root, which appears both as getRoot and as
 * onboardingFragmentBg. Either inflate method inflates the layout and passes its root to bind, or
 * a caller can bind an existing root directly. bind finds each child by id and throws a
 * NullPointerException naming the first absent one, so a returned binding has no null fields.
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

public final class FragmentOnboardingLayout02Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icoPushes;

  @NonNull
  public final FontTextView item2Desc;

  @NonNull
  public final FontTextView item2TitleLine1;

  @NonNull
  public final FontTextView item2TitleLine2;

  @NonNull
  public final RelativeLayout onboardingFragmentBg;

  private FragmentOnboardingLayout02Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icoPushes, @NonNull FontTextView item2Desc,
      @NonNull FontTextView item2TitleLine1, @NonNull FontTextView item2TitleLine2,
      @NonNull RelativeLayout onboardingFragmentBg) {
    this.rootView = rootView;
    this.icoPushes = icoPushes;
    this.item2Desc = item2Desc;
    this.item2TitleLine1 = item2TitleLine1;
    this.item2TitleLine2 = item2TitleLine2;
    this.onboardingFragmentBg = onboardingFragmentBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingLayout02Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingLayout02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create layout parameters suited to that container. The
    // root is attached only by the addView call below, and only when requested.
    View root = inflater.inflate(R.layout.fragment_onboarding_layout_02, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingLayout02Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a failed lookup leaves that id behind when the block is
    // exited. For example, if ico_pushes is present but item2_desc is not, the exception names
    // item2_desc and the two title lookups are skipped.
    missingId: {
      id = R.id.ico_pushes;
      ImageView icoPushes = ViewBindings.findChildViewById(rootView, id);
      if (icoPushes == null) {
        break missingId;
      }

      id = R.id.item2_desc;
      FontTextView item2Desc = ViewBindings.findChildViewById(rootView, id);
      if (item2Desc == null) {
        break missingId;
      }

      id = R.id.item2_title_line1;
      FontTextView item2TitleLine1 = ViewBindings.findChildViewById(rootView, id);
      if (item2TitleLine1 == null) {
        break missingId;
      }

      id = R.id.item2_title_line2;
      FontTextView item2TitleLine2 = ViewBindings.findChildViewById(rootView, id);
      if (item2TitleLine2 == null) {
        break missingId;
      }

      // No lookup is needed for the background: it is the root itself, cast to RelativeLayout. A
      // root of another type makes the cast throw ClassCastException.
      RelativeLayout onboardingFragmentBg = (RelativeLayout) rootView;

      return new FragmentOnboardingLayout02Binding((RelativeLayout) rootView, icoPushes, item2Desc,
          item2TitleLine1, item2TitleLine2, onboardingFragmentBg);
    }
    // Only a break reaches here. The numeric id is turned into its resource name so the error
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
