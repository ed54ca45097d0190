/*
 * Wraps the activity_onboarding_main layout in an object with typed fields. A caller either
 * inflates the layout with one of the inflate methods or passes an already inflated root to bind,
 * and gets back the root CoordinatorLayout, a ViewPager, a LinearLayout, three FontTextView
 * controls and four ImageView indicators. Both inflate paths end in bind. bind looks up each
 * required child by resource id and throws if one is absent, so a returned object never holds a
 * null field. The private constructor sets every field once and is called only from bind.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class ActivityOnboardingMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FontTextView btnNext;

  @NonNull
  public final FontTextView cancel;

  @NonNull
  public final FontTextView finish;

  @NonNull
  public final ImageView indicator01;

  @NonNull
  public final ImageView indicator02;

  @NonNull
  public final ImageView indicator03;

  @NonNull
  public final ImageView indicator04;

  @NonNull
  public final CoordinatorLayout onboardingLayout;

  @NonNull
  public final ViewPager onboardingViewpager;

  @NonNull
  public final LinearLayout pagination;

  private ActivityOnboardingMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FontTextView btnNext, @NonNull FontTextView cancel, @NonNull FontTextView finish,
      @NonNull ImageView indicator01, @NonNull ImageView indicator02,
      @NonNull ImageView indicator03, @NonNull ImageView indicator04,
      @NonNull CoordinatorLayout onboardingLayout, @NonNull ViewPager onboardingViewpager,
      @NonNull LinearLayout pagination) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cancel = cancel;
    this.finish = finish;
    this.indicator01 = indicator01;
    this.indicator02 = indicator02;
    this.indicator03 = indicator03;
    this.indicator04 = indicator04;
    this.onboardingLayout = onboardingLayout;
    this.onboardingViewpager = onboardingViewpager;
    this.pagination = pagination;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout_ attributes do not become layout parameters and the root
   * is attached nowhere. The caller must place getRoot in a hierarchy itself.
   */
  @NonNull
  public static ActivityOnboardingMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater builds layout parameters that match the parent's
    // type. Attaching stays false here and is done by addView below, so the root is added at most
    // once.
    View root = inflater.inflate(R.layout.activity_onboarding_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingMainBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and stop at the first miss. For example, if btn_next is
    // found but cancel is not, id still holds R.id.cancel when the block is left, and the later
    // ids are never checked.
    missingId: {
      id = R.id.btn_next;
      FontTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cancel;
      FontTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.finish;
      FontTextView finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.indicator_01;
      ImageView indicator01 = ViewBindings.findChildViewById(rootView, id);
      if (indicator01 == null) {
        break missingId;
      }

      id = R.id.indicator_02;
      ImageView indicator02 = ViewBindings.findChildViewById(rootView, id);
      if (indicator02 == null) {
        break missingId;
      }

      id = R.id.indicator_03;
      ImageView indicator03 = ViewBindings.findChildViewById(rootView, id);
      if (indicator03 == null) {
        break missingId;
      }

      id = R.id.indicator_04;
      ImageView indicator04 = ViewBindings.findChildViewById(rootView, id);
      if (indicator04 == null) {
        break missingId;
      }

      // The root itself is bound here rather than searched for, so this field and getRoot refer to
      // the same view. The cast throws ClassCastException when bind gets a root that is not a
      // CoordinatorLayout, even before the last two lookups run.
      CoordinatorLayout onboardingLayout = (CoordinatorLayout) rootView;

      id = R.id.onboarding_viewpager;
      ViewPager onboardingViewpager = ViewBindings.findChildViewById(rootView, id);
      if (onboardingViewpager == null) {
        break missingId;
      }

      id = R.id.pagination;
      LinearLayout pagination = ViewBindings.findChildViewById(rootView, id);
      if (pagination == null) {
        break missingId;
      }

      return new ActivityOnboardingMainBinding((CoordinatorLayout) rootView, btnNext, cancel,
          finish, indicator01, indicator02, indicator03, indicator04, onboardingLayout,
          onboardingViewpager, pagination);
    }
    // This point is reached only through a break. getResourceName turns the numeric id left in id
    // into its full resource name, so the message names the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
