/*
 * Binds the subscriptions screen layout, whose root is a LinearLayout, to typed fields for its
 * switches, label containers, save button and divider. Callers either inflate through inflate or
 * pass an existing tree to bind. Bind resolves fifteen descendants by id in a set order, wraps the
 * included toolbar in ToolbarSubscriptionsBinding, and passes everything to the private
 * constructor. A failed lookup aborts with a NullPointerException, so an instance exists only when
 * every field is set.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;

public final class FragmentSubscriptionsBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot with the LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout acceptContainer;

  /**
   * Declared as a plain View, so bind accepts any view class registered under this id.
   */
  @NonNull
  public final View buttonBackground;

  @NonNull
  public final MaterialSwitch exclusivePromotions;

  @NonNull
  public final MaterialSwitch favorites;

  @NonNull
  public final LinearLayout favoritesText;

  @NonNull
  public final MaterialSwitch newProperties;

  @NonNull
  public final LinearLayout newPropertiesText;

  @NonNull
  public final MaterialSwitch news;

  @NonNull
  public final MaterialSwitch newsletter;

  @NonNull
  public final MaterialSwitch offers;

  @NonNull
  public final LinearLayout offersText;

  @NonNull
  public final MaterialSwitch priceDrop;

  @NonNull
  public final FontButton saveSubscriptions;

  /**
   * A nested binding for the included toolbar, not a single view, so the toolbar's children are
   * reached through its fields.
   */
  @NonNull
  public final ToolbarSubscriptionsBinding toolbar;

  @NonNull
  public final View toolbarDivider;

  /**
   * Only bind calls this, after all nulls have been ruled out; it just stores the references.
   */
  private FragmentSubscriptionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout acceptContainer, @NonNull View buttonBackground,
      @NonNull MaterialSwitch exclusivePromotions, @NonNull MaterialSwitch favorites,
      @NonNull LinearLayout favoritesText, @NonNull MaterialSwitch newProperties,
      @NonNull LinearLayout newPropertiesText, @NonNull MaterialSwitch news,
      @NonNull MaterialSwitch newsletter, @NonNull MaterialSwitch offers,
      @NonNull LinearLayout offersText, @NonNull MaterialSwitch priceDrop,
      @NonNull FontButton saveSubscriptions, @NonNull ToolbarSubscriptionsBinding toolbar,
      @NonNull View toolbarDivider) {
    this.rootView = rootView;
    this.acceptContainer = acceptContainer;
    this.buttonBackground = buttonBackground;
    this.exclusivePromotions = exclusivePromotions;
    this.favorites = favorites;
    this.favoritesText = favoritesText;
    this.newProperties = newProperties;
    this.newPropertiesText = newPropertiesText;
    this.news = news;
    this.newsletter = newsletter;
    this.offers = offers;
    this.offersText = offersText;
    this.priceDrop = priceDrop;
    this.saveSubscriptions = saveSubscriptions;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a detached tree with no parent container.
   */
  @NonNull
  public static FragmentSubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it by hand.
   */
  @NonNull
  public static FragmentSubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of parent, and that
    // root is what bind needs. Any given parent still provides layout parameters.
    View root = inflater.inflate(R.layout.fragment_subscriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree with these ids whose root is a LinearLayout. The first missing view ends the
   * method.
   */
  @NonNull
  public static FragmentSubscriptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Either returns the binding from inside or breaks out; the statements after the block run
    // only after a failed lookup.
    missingId: {
      // Checks follow field-name order. If favorites and priceDrop were both missing, the message
      // would name favorites.
      id = R.id.acceptContainer;
      LinearLayout acceptContainer = ViewBindings.findChildViewById(rootView, id);
      if (acceptContainer == null) {
        break missingId;
      }

      id = R.id.buttonBackground;
      View buttonBackground = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackground == null) {
        break missingId;
      }

      id = R.id.exclusivePromotions;
      MaterialSwitch exclusivePromotions = ViewBindings.findChildViewById(rootView, id);
      if (exclusivePromotions == null) {
        break missingId;
      }

      id = R.id.favorites;
      MaterialSwitch favorites = ViewBindings.findChildViewById(rootView, id);
      if (favorites == null) {
        break missingId;
      }

      id = R.id.favoritesText;
      LinearLayout favoritesText = ViewBindings.findChildViewById(rootView, id);
      if (favoritesText == null) {
        break missingId;
      }

      id = R.id.newProperties;
      MaterialSwitch newProperties = ViewBindings.findChildViewById(rootView, id);
      if (newProperties == null) {
        break missingId;
      }

      id = R.id.newPropertiesText;
      LinearLayout newPropertiesText = ViewBindings.findChildViewById(rootView, id);
      if (newPropertiesText == null) {
        break missingId;
      }

      id = R.id.news;
      MaterialSwitch news = ViewBindings.findChildViewById(rootView, id);
      if (news == null) {
        break missingId;
      }

      id = R.id.newsletter;
      MaterialSwitch newsletter = ViewBindings.findChildViewById(rootView, id);
      if (newsletter == null) {
        break missingId;
      }

      id = R.id.offers;
      MaterialSwitch offers = ViewBindings.findChildViewById(rootView, id);
      if (offers == null) {
        break missingId;
      }

      id = R.id.offersText;
      LinearLayout offersText = ViewBindings.findChildViewById(rootView, id);
      if (offersText == null) {
        break missingId;
      }

      id = R.id.priceDrop;
      MaterialSwitch priceDrop = ViewBindings.findChildViewById(rootView, id);
      if (priceDrop == null) {
        break missingId;
      }

      id = R.id.saveSubscriptions;
      FontButton saveSubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (saveSubscriptions == null) {
        break missingId;
      }

      // The include is first found as a View, so an absent toolbar is reported under the toolbar
      // id itself.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binds the toolbar's inner views. A missing inner view throws from this call with that
      // inner id.
      ToolbarSubscriptionsBinding binding_toolbar = ToolbarSubscriptionsBinding.bind(toolbar);

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      // Runs only after fifteen successful lookups. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new FragmentSubscriptionsBinding((LinearLayout) rootView, acceptContainer,
          buttonBackground, exclusivePromotions, favorites, favoritesText, newProperties,
          newPropertiesText, news, newsletter, offers, offersText, priceDrop, saveSubscriptions,
          binding_toolbar, toolbarDivider);
    }
    // Converts the id to its readable package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
