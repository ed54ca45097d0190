/*
 * Gives typed access to the views of the fragment_my_properties layout. Either inflate overload
 * builds the view tree and hands its root to bind, which looks up each required child by ID in a
 * fixed order. bind wraps the included toolbar in its own binding and passes everything to the
 * private constructor. Every field is final and set once, so a binding always matches the single
 * tree it was built from. If any looked-up view is absent, bind throws rather than returning a
 * partly filled binding, and getRoot returns the top ConstraintLayout for the fragment to use as
 * its view.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontTextView;

/**
 * Holds one public final reference per required child view plus a private root; instances come
 * only from bind, so no field is ever null.
 */
public final class FragmentMyPropertiesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontButton cancelOrderButton;

  @NonNull
  public final ConstraintLayout empty;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final FontTextView emptyInfo;

  @NonNull
  public final FontTextView emptyTitle;

  @NonNull
  public final FontButton finishOrderButton;

  @NonNull
  public final ProgressBar indeterminateBar;

  @NonNull
  public final ConstraintLayout maxProperties;

  @NonNull
  public final FontTextView maxPropertiesInfoNew;

  @NonNull
  public final FontTextView maxPropertiesTitleNew;

  @NonNull
  public final ConstraintLayout noValidatedPhone;

  @NonNull
  public final FontTextView noValidatedPhoneBodyFirst;

  @NonNull
  public final FontTextView noValidatedPhoneBodySecond;

  @NonNull
  public final FontTextView noValidatedPhoneTitle;

  @NonNull
  public final ConstraintLayout phoneValidated;

  @NonNull
  public final FontTextView productsPendingOrderInfo;

  @NonNull
  public final ConstraintLayout productsPendingOrderLayout;

  @NonNull
  public final FontTextView productsPendingOrderTitle;

  @NonNull
  public final FrameLayout propertiesList;

  @NonNull
  public final FontButton publish;

  @NonNull
  public final ConstraintLayout publishMoreProperties;

  @NonNull
  public final FontButton publishMorePropertiesButton;

  @NonNull
  public final ImageView publishMorePropertiesImage;

  @NonNull
  public final FontTextView publishMorePropertiesInfo;

  @NonNull
  public final FontTextView publishMorePropertiesTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FontTextView textPhoneValidated;

  @NonNull
  public final FontTextView titlePhoneValidated;

  /**
   * Typed as the toolbar's own binding rather than a View, so the toolbar's children are reached
   * through this object.
   */
  @NonNull
  public final ToolbarMyPropertiesBinding toolbar;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final FrameLayout validatePhoneSMS;

  /**
   * Private so that only bind can build an instance, after it has checked that every argument was
   * found.
   */
  private FragmentMyPropertiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontButton cancelOrderButton, @NonNull ConstraintLayout empty,
      @NonNull ImageView emptyImage, @NonNull FontTextView emptyInfo,
      @NonNull FontTextView emptyTitle, @NonNull FontButton finishOrderButton,
      @NonNull ProgressBar indeterminateBar, @NonNull ConstraintLayout maxProperties,
      @NonNull FontTextView maxPropertiesInfoNew, @NonNull FontTextView maxPropertiesTitleNew,
      @NonNull ConstraintLayout noValidatedPhone, @NonNull FontTextView noValidatedPhoneBodyFirst,
      @NonNull FontTextView noValidatedPhoneBodySecond, @NonNull FontTextView noValidatedPhoneTitle,
      @NonNull ConstraintLayout phoneValidated, @NonNull FontTextView productsPendingOrderInfo,
      @NonNull ConstraintLayout productsPendingOrderLayout,
      @NonNull FontTextView productsPendingOrderTitle, @NonNull FrameLayout propertiesList,
      @NonNull FontButton publish, @NonNull ConstraintLayout publishMoreProperties,
      @NonNull FontButton publishMorePropertiesButton, @NonNull ImageView publishMorePropertiesImage,
      @NonNull FontTextView publishMorePropertiesInfo,
      @NonNull FontTextView publishMorePropertiesTitle, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull FontTextView textPhoneValidated,
      @NonNull FontTextView titlePhoneValidated, @NonNull ToolbarMyPropertiesBinding toolbar,
      @NonNull View toolbarDivider, @NonNull FrameLayout validatePhoneSMS) {
    this.rootView = rootView;
    this.cancelOrderButton = cancelOrderButton;
    this.empty = empty;
    this.emptyImage = emptyImage;
    this.emptyInfo = emptyInfo;
    this.emptyTitle = emptyTitle;
    this.finishOrderButton = finishOrderButton;
    this.indeterminateBar = indeterminateBar;
    this.maxProperties = maxProperties;
    this.maxPropertiesInfoNew = maxPropertiesInfoNew;
    this.maxPropertiesTitleNew = maxPropertiesTitleNew;
    this.noValidatedPhone = noValidatedPhone;
    this.noValidatedPhoneBodyFirst = noValidatedPhoneBodyFirst;
    this.noValidatedPhoneBodySecond = noValidatedPhoneBodySecond;
    this.noValidatedPhoneTitle = noValidatedPhoneTitle;
    this.phoneValidated = phoneValidated;
    this.productsPendingOrderInfo = productsPendingOrderInfo;
    this.productsPendingOrderLayout = productsPendingOrderLayout;
    this.productsPendingOrderTitle = productsPendingOrderTitle;
    this.propertiesList = propertiesList;
    this.publish = publish;
    this.publishMoreProperties = publishMoreProperties;
    this.publishMorePropertiesButton = publishMorePropertiesButton;
    this.publishMorePropertiesImage = publishMorePropertiesImage;
    this.publishMorePropertiesInfo = publishMorePropertiesInfo;
    this.publishMorePropertiesTitle = publishMorePropertiesTitle;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.textPhoneValidated = textPhoneValidated;
    this.titlePhoneValidated = titlePhoneValidated;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
    this.validatePhoneSMS = validatePhoneSMS;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that was passed to bind, already cast to ConstraintLayout there.
    return rootView;
  }

  @NonNull
  public static FragmentMyPropertiesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the inflater has no parent to build layout params from, so
    // the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asked to attach, so the returned View
    // is the layout root itself and not the parent; passing parent still lets the inflater create
    // matching layout params.
    View root = inflater.inflate(R.layout.fragment_my_properties, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built from the same root whether or not it was attached.
    return bind(root);
  }

  /**
   * Resolves each view with ViewBindings.findChildViewById under rootView; all 32 lookups must
   * succeed before the cast and constructor call run.
   */
  @NonNull
  public static FragmentMyPropertiesBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so if both cancelOrderButton and
      // empty are missing, only cancelOrderButton is named in the exception.
      id = R.id.cancelOrderButton;
      FontButton cancelOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrderButton == null) {
        break missingId;
      }

      id = R.id.empty;
      ConstraintLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      // The resource ID is empty_image while the field is emptyImage, so an error for this view
      // names empty_image.
      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.emptyInfo;
      FontTextView emptyInfo = ViewBindings.findChildViewById(rootView, id);
      if (emptyInfo == null) {
        break missingId;
      }

      id = R.id.emptyTitle;
      FontTextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.finishOrderButton;
      FontButton finishOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (finishOrderButton == null) {
        break missingId;
      }

      id = R.id.indeterminateBar;
      ProgressBar indeterminateBar = ViewBindings.findChildViewById(rootView, id);
      if (indeterminateBar == null) {
        break missingId;
      }

      id = R.id.maxProperties;
      ConstraintLayout maxProperties = ViewBindings.findChildViewById(rootView, id);
      if (maxProperties == null) {
        break missingId;
      }

      id = R.id.maxPropertiesInfoNew;
      FontTextView maxPropertiesInfoNew = ViewBindings.findChildViewById(rootView, id);
      if (maxPropertiesInfoNew == null) {
        break missingId;
      }

      id = R.id.maxPropertiesTitleNew;
      FontTextView maxPropertiesTitleNew = ViewBindings.findChildViewById(rootView, id);
      if (maxPropertiesTitleNew == null) {
        break missingId;
      }

      id = R.id.noValidatedPhone;
      ConstraintLayout noValidatedPhone = ViewBindings.findChildViewById(rootView, id);
      if (noValidatedPhone == null) {
        break missingId;
      }

      id = R.id.noValidatedPhoneBodyFirst;
      FontTextView noValidatedPhoneBodyFirst = ViewBindings.findChildViewById(rootView, id);
      if (noValidatedPhoneBodyFirst == null) {
        break missingId;
      }

      id = R.id.noValidatedPhoneBodySecond;
      FontTextView noValidatedPhoneBodySecond = ViewBindings.findChildViewById(rootView, id);
      if (noValidatedPhoneBodySecond == null) {
        break missingId;
      }

      id = R.id.noValidatedPhoneTitle;
      FontTextView noValidatedPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (noValidatedPhoneTitle == null) {
        break missingId;
      }

      id = R.id.phoneValidated;
      ConstraintLayout phoneValidated = ViewBindings.findChildViewById(rootView, id);
      if (phoneValidated == null) {
        break missingId;
      }

      id = R.id.productsPendingOrderInfo;
      FontTextView productsPendingOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (productsPendingOrderInfo == null) {
        break missingId;
      }

      id = R.id.productsPendingOrderLayout;
      ConstraintLayout productsPendingOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (productsPendingOrderLayout == null) {
        break missingId;
      }

      id = R.id.productsPendingOrderTitle;
      FontTextView productsPendingOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (productsPendingOrderTitle == null) {
        break missingId;
      }

      id = R.id.propertiesList;
      FrameLayout propertiesList = ViewBindings.findChildViewById(rootView, id);
      if (propertiesList == null) {
        break missingId;
      }

      id = R.id.publish;
      FontButton publish = ViewBindings.findChildViewById(rootView, id);
      if (publish == null) {
        break missingId;
      }

      id = R.id.publishMoreProperties;
      ConstraintLayout publishMoreProperties = ViewBindings.findChildViewById(rootView, id);
      if (publishMoreProperties == null) {
        break missingId;
      }

      id = R.id.publishMorePropertiesButton;
      FontButton publishMorePropertiesButton = ViewBindings.findChildViewById(rootView, id);
      if (publishMorePropertiesButton == null) {
        break missingId;
      }

      id = R.id.publishMorePropertiesImage;
      ImageView publishMorePropertiesImage = ViewBindings.findChildViewById(rootView, id);
      if (publishMorePropertiesImage == null) {
        break missingId;
      }

      id = R.id.publishMorePropertiesInfo;
      FontTextView publishMorePropertiesInfo = ViewBindings.findChildViewById(rootView, id);
      if (publishMorePropertiesInfo == null) {
        break missingId;
      }

      id = R.id.publishMorePropertiesTitle;
      FontTextView publishMorePropertiesTitle = ViewBindings.findChildViewById(rootView, id);
      if (publishMorePropertiesTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textPhoneValidated;
      FontTextView textPhoneValidated = ViewBindings.findChildViewById(rootView, id);
      if (textPhoneValidated == null) {
        break missingId;
      }

      id = R.id.titlePhoneValidated;
      FontTextView titlePhoneValidated = ViewBindings.findChildViewById(rootView, id);
      if (titlePhoneValidated == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a generic View because it is handed to the toolbar binding rather than stored
      // directly.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar's own children are resolved by ToolbarMyPropertiesBinding.bind, not by the
      // lookups in this method.
      ToolbarMyPropertiesBinding binding_toolbar = ToolbarMyPropertiesBinding.bind(toolbar);

      // Same spelling split as empty_image: the field is toolbarDivider, but errors name
      // toolbar_divider.
      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.validatePhoneSMS;
      FrameLayout validatePhoneSMS = ViewBindings.findChildViewById(rootView, id);
      if (validatePhoneSMS == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout, even though all children were found.
      return new FragmentMyPropertiesBinding((ConstraintLayout) rootView, cancelOrderButton, empty,
          emptyImage, emptyInfo, emptyTitle, finishOrderButton, indeterminateBar,
          maxProperties, maxPropertiesInfoNew, maxPropertiesTitleNew, noValidatedPhone,
          noValidatedPhoneBodyFirst, noValidatedPhoneBodySecond, noValidatedPhoneTitle,
          phoneValidated, productsPendingOrderInfo, productsPendingOrderLayout,
          productsPendingOrderTitle, propertiesList, publish, publishMoreProperties,
          publishMorePropertiesButton, publishMorePropertiesImage, publishMorePropertiesInfo,
          publishMorePropertiesTitle, recyclerView, scrollView, textPhoneValidated,
          titlePhoneValidated, binding_toolbar, toolbarDivider, validatePhoneSMS);
    }
    // Turns the numeric ID into a readable resource name such as "com.veldadex.pisos:id/emptyInfo"
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so the NullPointerException signals a missing view, not a
    // dereferenced null, and its message carries the missing ID's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
