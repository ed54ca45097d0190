/*
 * Wraps the fragment_onboarding_layout_04 layout in typed fields: a FontButton, a LinearLayout and
 * two FontTextView labels under a ConstraintLayout root. Unlike the other onboarding bindings, no
 * field here duplicates the root; it is reached only through getRoot. The inflate methods inflate
 * the layout and pass its root to bind, which also accepts a root inflated elsewhere. bind finds
 * each child by id and throws a NullPointerException naming the first missing one.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class FragmentOnboardingLayout04Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontButton onboardingLoginEmail;

  @NonNull
  public final LinearLayout onboardingLoginGoogle;

  @NonNull
  public final FontTextView onboardingLoginInfo;

  @NonNull
  public final FontTextView onboardingLoginRegister;

  private FragmentOnboardingLayout04Binding(@NonNull ConstraintLayout rootView,
      @NonNull FontButton onboardingLoginEmail, @NonNull LinearLayout onboardingLoginGoogle,
      @NonNull FontTextView onboardingLoginInfo, @NonNull FontTextView onboardingLoginRegister) {
    this.rootView = rootView;
    this.onboardingLoginEmail = onboardingLoginEmail;
    this.onboardingLoginGoogle = onboardingLoginGoogle;
    this.onboardingLoginInfo = onboardingLoginInfo;
    this.onboardingLoginRegister = onboardingLoginRegister;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingLayout04Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into layout parameters, and
    // the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingLayout04Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters of the right type. The addView below
    // performs the attachment, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onboarding_layout_04, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingLayout04Binding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so the first null result leaves that id for the error
    // message. For example, if onboarding_login_email is found but onboarding_login_google is not,
    // the two remaining lookups are skipped.
    missingId: {
      id = R.id.onboarding_login_email;
      FontButton onboardingLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLoginEmail == null) {
        break missingId;
      }

      id = R.id.onboarding_login_google;
      LinearLayout onboardingLoginGoogle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLoginGoogle == null) {
        break missingId;
      }

      id = R.id.onboarding_login_info;
      FontTextView onboardingLoginInfo = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLoginInfo == null) {
        break missingId;
      }

      id = R.id.onboarding_login_register;
      FontTextView onboardingLoginRegister = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLoginRegister == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed. A root of another type that has all
      // four children therefore fails with ClassCastException rather than the missing-view
      // message.
      return new FragmentOnboardingLayout04Binding((ConstraintLayout) rootView,
          onboardingLoginEmail, onboardingLoginGoogle, onboardingLoginInfo, onboardingLoginRegister);
    }
    // Reached only through a break. The numeric id becomes its resource name so the exception
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
