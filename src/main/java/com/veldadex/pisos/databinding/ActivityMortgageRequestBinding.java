/*
 * Wraps the activity_mortgage_request layout, giving typed access to a fragment container, a
 * header, a provider list with its logo, name and title, step images and titles, a next-step
 * button, a scroll view, a progress bar and a toolbar. inflate builds the view tree and bind
 * resolves fifteen ids in sequence, failing at the first one absent. The toolbar is located as a
 * plain View and wrapped by ToolbarMortgageBinding.bind, so the toolbar field holds that nested
 * binding. All fields are final and assigned once by the private constructor, which only bind
 * reaches after every check passes.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class ActivityMortgageRequestBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ConstraintLayout to match the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * The declared type must match the element in the layout. findChildViewById returns its result
   * generically, so a mismatch surfaces as ClassCastException when bind assigns it.
   */
  @NonNull
  public final LinearLayoutCompat header;

  @NonNull
  public final ProgressBar indeterminateBar;

  @NonNull
  public final ImageView providerLogo;

  @NonNull
  public final FontTextView providerName;

  @NonNull
  public final RecyclerView providers;

  @NonNull
  public final LinearLayout providersContainer;

  @NonNull
  public final FontTextView providersTitle;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final ImageView step;

  @NonNull
  public final FontTextView stepsTitle;

  @NonNull
  public final FontTextView title;

  @NonNull
  public final FontButton toNextStep;

  /**
   * Holds the nested toolbar binding rather than the toolbar view.
   */
  @NonNull
  public final ToolbarMortgageBinding toolbar;

  @NonNull
  public final View toolbarDivider;

  /**
   * Arguments are positional and several share a type, such as the five FontTextView and two
   * ImageView parameters. Swapping two of them still compiles but stores views in the wrong
   * fields, so the order here and in bind must stay aligned.
   */
  private ActivityMortgageRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayoutCompat header,
      @NonNull ProgressBar indeterminateBar, @NonNull ImageView providerLogo,
      @NonNull FontTextView providerName, @NonNull RecyclerView providers,
      @NonNull LinearLayout providersContainer, @NonNull FontTextView providersTitle,
      @NonNull NestedScrollView scrollview, @NonNull ImageView step,
      @NonNull FontTextView stepsTitle, @NonNull FontTextView title,
      @NonNull FontButton toNextStep, @NonNull ToolbarMortgageBinding toolbar,
      @NonNull View toolbarDivider) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.header = header;
    this.indeterminateBar = indeterminateBar;
    this.providerLogo = providerLogo;
    this.providerName = providerName;
    this.providers = providers;
    this.providersContainer = providersContainer;
    this.providersTitle = providersTitle;
    this.scrollview = scrollview;
    this.step = step;
    this.stepsTitle = stepsTitle;
    this.title = title;
    this.toNextStep = toNextStep;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMortgageRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMortgageRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params during inflation. When attachToParent is true, addView
    // is called on it afterwards, so it must not be null then.
    View root = inflater.inflate(R.layout.activity_mortgage_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMortgageRequestBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before searching, so when a check breaks out, id holds the first
    // view in this order that is not found.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayoutCompat header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.indeterminateBar;
      ProgressBar indeterminateBar = ViewBindings.findChildViewById(rootView, id);
      if (indeterminateBar == null) {
        break missingId;
      }

      id = R.id.providerLogo;
      ImageView providerLogo = ViewBindings.findChildViewById(rootView, id);
      if (providerLogo == null) {
        break missingId;
      }

      id = R.id.providerName;
      FontTextView providerName = ViewBindings.findChildViewById(rootView, id);
      if (providerName == null) {
        break missingId;
      }

      id = R.id.providers;
      RecyclerView providers = ViewBindings.findChildViewById(rootView, id);
      if (providers == null) {
        break missingId;
      }

      id = R.id.providersContainer;
      LinearLayout providersContainer = ViewBindings.findChildViewById(rootView, id);
      if (providersContainer == null) {
        break missingId;
      }

      id = R.id.providersTitle;
      FontTextView providersTitle = ViewBindings.findChildViewById(rootView, id);
      if (providersTitle == null) {
        break missingId;
      }

      id = R.id.scrollview;
      // NestedScrollView comes from androidx core; the layout must use that class, not a plain
      // ScrollView, for this assignment to succeed.
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.step;
      ImageView step = ViewBindings.findChildViewById(rootView, id);
      if (step == null) {
        break missingId;
      }

      id = R.id.stepsTitle;
      FontTextView stepsTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepsTitle == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toNextStep;
      FontButton toNextStep = ViewBindings.findChildViewById(rootView, id);
      if (toNextStep == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wrapped right after its null check, so the divider lookup runs only once the toolbar
      // binding exists.
      ToolbarMortgageBinding binding_toolbar = ToolbarMortgageBinding.bind(toolbar);

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; otherwise ClassCastException is
      // thrown here.
      return new ActivityMortgageRequestBinding((ConstraintLayout) rootView, fragmentContainer,
          header, indeterminateBar, providerLogo, providerName, providers, providersContainer,
          providersTitle, scrollview, step, stepsTitle, title, toNextStep, binding_toolbar,
          toolbarDivider);
    }
    // getResourceName turns the stored id into package:id/entry form. For example, a missing
    // next-step button produces a message ending in ":id/toNextStep".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
