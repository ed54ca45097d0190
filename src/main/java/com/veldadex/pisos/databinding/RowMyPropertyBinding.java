/*
 * Binds the views of the row_my_property layout to typed fields, so callers reach each child
 * without repeated lookups. An instance comes either from inflate, which builds the view tree from
 * the layout and may attach it to a parent, or from bind, given a root that is already inflated.
 * bind looks up each required child by id, stops at the first one it cannot find and throws with
 * that id's resource name. Otherwise it hands every view to the private constructor, which stores
 * them in final fields. The root CardView is held twice: as the private rootView returned by
 * getRoot, and as the public card field.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontTextView;

/**
 * Holds one reference per required view of the row layout. Every field is final and set once in
 * the constructor, so an instance always refers to the single view tree it was bound to and cannot
 * be pointed at another.
 */
public final class RowMyPropertyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout actions;

  @NonNull
  public final FontButton addMultimedia;

  @NonNull
  public final FontTextView asFavorite;

  @NonNull
  public final FontTextView asFavoriteCount;

  @NonNull
  public final ImageView asFavoriteIcon;

  @NonNull
  public final FontTextView bathrooms;

  /**
   * Top of the bound tree and the value getRoot returns. It is the same object as card, because
   * bind casts the one root view for both.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Public alias of the root CardView rather than a child. bind fills it from the root itself, so
   * it needs no id lookup and can never be reported as a missing view.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final FontTextView contacts;

  @NonNull
  public final FontTextView contactsCount;

  @NonNull
  public final ImageView contactsIcon;

  /**
   * Held as a ComposeView. bind only checks that the id exists and has that type; nothing here
   * sets content on it.
   */
  @NonNull
  public final ComposeView contractableProductsLayout;

  @NonNull
  public final ImageView deleteProperty;

  @NonNull
  public final FontTextView disableProperty;

  /**
   * Typed only as View, so bind accepts any kind of view under this id. The same holds for
   * dividerMultioperation.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View dividerMultioperation;

  @NonNull
  public final FontTextView editProperty;

  @NonNull
  public final FontTextView expirationDate;

  @NonNull
  public final LinearLayout expirationDateLayout;

  @NonNull
  public final ConstraintLayout extravisibility;

  @NonNull
  public final FontTextView extravisibilityAlertTitle;

  @NonNull
  public final LinearLayout features;

  @NonNull
  public final FontTextView floor;

  @NonNull
  public final ConstraintLayout image;

  @NonNull
  public final ConstraintLayout info;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final ConstraintLayout multioperation;

  @NonNull
  public final FontTextView multioperationLabel;

  @NonNull
  public final FontTextView noImage;

  @NonNull
  public final LinearLayout primaryPrice;

  @NonNull
  public final FontTextView primaryPriceLabel;

  @NonNull
  public final FontTextView primaryPriceValue;

  @NonNull
  public final FontTextView publishDate;

  @NonNull
  public final LinearLayout publishDateLayout;

  @NonNull
  public final FontTextView rooms;

  @NonNull
  public final LinearLayout secondaryPrice;

  @NonNull
  public final FontTextView secondaryPriceLabel;

  @NonNull
  public final FontTextView secondaryPriceValue;

  @NonNull
  public final FontTextView state;

  @NonNull
  public final ConstraintLayout stateLayout;

  @NonNull
  public final LinearLayout statistics;

  @NonNull
  public final FrameLayout statusAction;

  @NonNull
  public final FontTextView statusActionLabel;

  @NonNull
  public final ConstraintLayout statusInfo;

  @NonNull
  public final FontTextView statusInfoBody;

  @NonNull
  public final LinearLayout statusInfoLayout;

  @NonNull
  public final FontTextView statusInfoTitle;

  @NonNull
  public final FontTextView surface;

  @NonNull
  public final FontTextView title;

  @NonNull
  public final FontTextView visitsNew;

  @NonNull
  public final FontTextView visitsNewCount;

  @NonNull
  public final ImageView visitsNewIcon;

  /**
   * Private, so instances come only from bind, which has already made sure every argument is
   * non-null. The constructor does no checks of its own and only stores what it is given.
   */
  private RowMyPropertyBinding(@NonNull CardView rootView, @NonNull ConstraintLayout actions,
      @NonNull FontButton addMultimedia, @NonNull FontTextView asFavorite,
      @NonNull FontTextView asFavoriteCount, @NonNull ImageView asFavoriteIcon,
      @NonNull FontTextView bathrooms, @NonNull CardView card, @NonNull FontTextView contacts,
      @NonNull FontTextView contactsCount, @NonNull ImageView contactsIcon,
      @NonNull ComposeView contractableProductsLayout, @NonNull ImageView deleteProperty,
      @NonNull FontTextView disableProperty, @NonNull View divider,
      @NonNull View dividerMultioperation, @NonNull FontTextView editProperty,
      @NonNull FontTextView expirationDate, @NonNull LinearLayout expirationDateLayout,
      @NonNull ConstraintLayout extravisibility,
      @NonNull FontTextView extravisibilityAlertTitle, @NonNull LinearLayout features,
      @NonNull FontTextView floor, @NonNull ConstraintLayout image,
      @NonNull ConstraintLayout info, @NonNull ImageView mainImage,
      @NonNull ConstraintLayout multioperation, @NonNull FontTextView multioperationLabel,
      @NonNull FontTextView noImage, @NonNull LinearLayout primaryPrice,
      @NonNull FontTextView primaryPriceLabel, @NonNull FontTextView primaryPriceValue,
      @NonNull FontTextView publishDate, @NonNull LinearLayout publishDateLayout,
      @NonNull FontTextView rooms, @NonNull LinearLayout secondaryPrice,
      @NonNull FontTextView secondaryPriceLabel, @NonNull FontTextView secondaryPriceValue,
      @NonNull FontTextView state, @NonNull ConstraintLayout stateLayout,
      @NonNull LinearLayout statistics, @NonNull FrameLayout statusAction,
      @NonNull FontTextView statusActionLabel, @NonNull ConstraintLayout statusInfo,
      @NonNull FontTextView statusInfoBody, @NonNull LinearLayout statusInfoLayout,
      @NonNull FontTextView statusInfoTitle, @NonNull FontTextView surface,
      @NonNull FontTextView title, @NonNull FontTextView visitsNew,
      @NonNull FontTextView visitsNewCount, @NonNull ImageView visitsNewIcon) {
    this.rootView = rootView;
    this.actions = actions;
    this.addMultimedia = addMultimedia;
    this.asFavorite = asFavorite;
    this.asFavoriteCount = asFavoriteCount;
    this.asFavoriteIcon = asFavoriteIcon;
    this.bathrooms = bathrooms;
    this.card = card;
    this.contacts = contacts;
    this.contactsCount = contactsCount;
    this.contactsIcon = contactsIcon;
    this.contractableProductsLayout = contractableProductsLayout;
    this.deleteProperty = deleteProperty;
    this.disableProperty = disableProperty;
    this.divider = divider;
    this.dividerMultioperation = dividerMultioperation;
    this.editProperty = editProperty;
    this.expirationDate = expirationDate;
    this.expirationDateLayout = expirationDateLayout;
    this.extravisibility = extravisibility;
    this.extravisibilityAlertTitle = extravisibilityAlertTitle;
    this.features = features;
    this.floor = floor;
    this.image = image;
    this.info = info;
    this.mainImage = mainImage;
    this.multioperation = multioperation;
    this.multioperationLabel = multioperationLabel;
    this.noImage = noImage;
    this.primaryPrice = primaryPrice;
    this.primaryPriceLabel = primaryPriceLabel;
    this.primaryPriceValue = primaryPriceValue;
    this.publishDate = publishDate;
    this.publishDateLayout = publishDateLayout;
    this.rooms = rooms;
    this.secondaryPrice = secondaryPrice;
    this.secondaryPriceLabel = secondaryPriceLabel;
    this.secondaryPriceValue = secondaryPriceValue;
    this.state = state;
    this.stateLayout = stateLayout;
    this.statistics = statistics;
    this.statusAction = statusAction;
    this.statusActionLabel = statusActionLabel;
    this.statusInfo = statusInfo;
    this.statusInfoBody = statusInfoBody;
    this.statusInfoLayout = statusInfoLayout;
    this.statusInfoTitle = statusInfoTitle;
    this.surface = surface;
    this.title = title;
    this.visitsNew = visitsNew;
    this.visitsNewCount = visitsNewCount;
    this.visitsNewIcon = visitsNewIcon;
  }

  /**
   * Returns the root view that was passed to bind. After the three-argument inflate with
   * attachToParent true, this view is already a child of that parent.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. Without a parent, the inflater has
   * no ViewGroup to build layout params from, so the root element's layout_ attributes are not
   * turned into layout params at inflation time.
   */
  @NonNull
  public static RowMyPropertyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the row and then binds it. A parent, when given, is passed to the inflater only so it
   * can build matching layout params for the root. Attachment is done here with addView before
   * bind runs, so the binding comes out the same either way. attachToParent true requires a
   * non-null parent, since parent.addView is then called directly on it.
   */
  @NonNull
  public static RowMyPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. If the inflater attached the row, it would return the
    // parent instead of the row root, and bind would look for the card in the wrong view.
    View root = inflater.inflate(R.layout.row_my_property, parent, false);
    // Example: inflate(inflater, list, true) builds the row with list's layout params, adds it as
    // list's last child, then binds it. With false, the row stays detached for the caller to add
    // later.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a root from any source, such as one inflated earlier. Each lookup assigns the generic
   * result of findChildViewById to a typed local. So a view with the right id but a different
   * class fails with ClassCastException, not with the missing-view error.
   */
  @NonNull
  public static RowMyPropertyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // The labelled block sends every failed lookup to the same error code after it. The return at
    // its end is the only exit on success, so falling past the block always means id names a
    // missing view.
    missingId: {
      // id is written before each lookup, so it still holds the failing id when the block is left.
      // Reordering these pairs changes which id is reported when several views are missing.
      id = R.id.actions;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself. It returns null when nothing matches.
      ConstraintLayout actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.add_multimedia;
      FontButton addMultimedia = ViewBindings.findChildViewById(rootView, id);
      if (addMultimedia == null) {
        break missingId;
      }

      id = R.id.asFavorite;
      FontTextView asFavorite = ViewBindings.findChildViewById(rootView, id);
      if (asFavorite == null) {
        break missingId;
      }

      id = R.id.asFavoriteCount;
      FontTextView asFavoriteCount = ViewBindings.findChildViewById(rootView, id);
      if (asFavoriteCount == null) {
        break missingId;
      }

      id = R.id.asFavoriteIcon;
      ImageView asFavoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (asFavoriteIcon == null) {
        break missingId;
      }

      id = R.id.bathrooms;
      FontTextView bathrooms = ViewBindings.findChildViewById(rootView, id);
      if (bathrooms == null) {
        break missingId;
      }

      // The root itself fills card, so there is no lookup or null check. The cast comes after six
      // lookups. If the root is not a CardView but is also missing one of those six children, the
      // error is a missing view; otherwise this cast throws ClassCastException.
      CardView card = (CardView) rootView;

      id = R.id.contacts;
      FontTextView contacts = ViewBindings.findChildViewById(rootView, id);
      if (contacts == null) {
        break missingId;
      }

      id = R.id.contactsCount;
      FontTextView contactsCount = ViewBindings.findChildViewById(rootView, id);
      if (contactsCount == null) {
        break missingId;
      }

      id = R.id.contactsIcon;
      ImageView contactsIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactsIcon == null) {
        break missingId;
      }

      id = R.id.contractableProductsLayout;
      ComposeView contractableProductsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contractableProductsLayout == null) {
        break missingId;
      }

      id = R.id.deleteProperty;
      ImageView deleteProperty = ViewBindings.findChildViewById(rootView, id);
      if (deleteProperty == null) {
        break missingId;
      }

      id = R.id.disableProperty;
      FontTextView disableProperty = ViewBindings.findChildViewById(rootView, id);
      if (disableProperty == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_multioperation;
      View dividerMultioperation = ViewBindings.findChildViewById(rootView, id);
      if (dividerMultioperation == null) {
        break missingId;
      }

      id = R.id.editProperty;
      FontTextView editProperty = ViewBindings.findChildViewById(rootView, id);
      if (editProperty == null) {
        break missingId;
      }

      id = R.id.expirationDate;
      FontTextView expirationDate = ViewBindings.findChildViewById(rootView, id);
      if (expirationDate == null) {
        break missingId;
      }

      id = R.id.expirationDateLayout;
      LinearLayout expirationDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateLayout == null) {
        break missingId;
      }

      id = R.id.extravisibility;
      ConstraintLayout extravisibility = ViewBindings.findChildViewById(rootView, id);
      if (extravisibility == null) {
        break missingId;
      }

      id = R.id.extravisibilityAlertTitle;
      FontTextView extravisibilityAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (extravisibilityAlertTitle == null) {
        break missingId;
      }

      id = R.id.features;
      LinearLayout features = ViewBindings.findChildViewById(rootView, id);
      if (features == null) {
        break missingId;
      }

      id = R.id.floor;
      FontTextView floor = ViewBindings.findChildViewById(rootView, id);
      if (floor == null) {
        break missingId;
      }

      id = R.id.image;
      ConstraintLayout image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.info;
      ConstraintLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.mainImage;
      ImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.multioperation;
      ConstraintLayout multioperation = ViewBindings.findChildViewById(rootView, id);
      if (multioperation == null) {
        break missingId;
      }

      id = R.id.multioperationLabel;
      FontTextView multioperationLabel = ViewBindings.findChildViewById(rootView, id);
      if (multioperationLabel == null) {
        break missingId;
      }

      id = R.id.noImage;
      FontTextView noImage = ViewBindings.findChildViewById(rootView, id);
      if (noImage == null) {
        break missingId;
      }

      id = R.id.primaryPrice;
      LinearLayout primaryPrice = ViewBindings.findChildViewById(rootView, id);
      if (primaryPrice == null) {
        break missingId;
      }

      id = R.id.primaryPriceLabel;
      FontTextView primaryPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (primaryPriceLabel == null) {
        break missingId;
      }

      id = R.id.primaryPriceValue;
      FontTextView primaryPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (primaryPriceValue == null) {
        break missingId;
      }

      id = R.id.publishDate;
      FontTextView publishDate = ViewBindings.findChildViewById(rootView, id);
      if (publishDate == null) {
        break missingId;
      }

      id = R.id.publishDateLayout;
      LinearLayout publishDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (publishDateLayout == null) {
        break missingId;
      }

      id = R.id.rooms;
      FontTextView rooms = ViewBindings.findChildViewById(rootView, id);
      if (rooms == null) {
        break missingId;
      }

      id = R.id.secondaryPrice;
      LinearLayout secondaryPrice = ViewBindings.findChildViewById(rootView, id);
      if (secondaryPrice == null) {
        break missingId;
      }

      id = R.id.secondaryPriceLabel;
      FontTextView secondaryPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondaryPriceLabel == null) {
        break missingId;
      }

      id = R.id.secondaryPriceValue;
      FontTextView secondaryPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (secondaryPriceValue == null) {
        break missingId;
      }

      id = R.id.state;
      FontTextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      ConstraintLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.statistics;
      LinearLayout statistics = ViewBindings.findChildViewById(rootView, id);
      if (statistics == null) {
        break missingId;
      }

      id = R.id.statusAction;
      FrameLayout statusAction = ViewBindings.findChildViewById(rootView, id);
      if (statusAction == null) {
        break missingId;
      }

      id = R.id.statusActionLabel;
      FontTextView statusActionLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusActionLabel == null) {
        break missingId;
      }

      id = R.id.statusInfo;
      ConstraintLayout statusInfo = ViewBindings.findChildViewById(rootView, id);
      if (statusInfo == null) {
        break missingId;
      }

      id = R.id.statusInfoBody;
      FontTextView statusInfoBody = ViewBindings.findChildViewById(rootView, id);
      if (statusInfoBody == null) {
        break missingId;
      }

      id = R.id.statusInfoLayout;
      LinearLayout statusInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusInfoLayout == null) {
        break missingId;
      }

      id = R.id.statusInfoTitle;
      FontTextView statusInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusInfoTitle == null) {
        break missingId;
      }

      id = R.id.surface;
      FontTextView surface = ViewBindings.findChildViewById(rootView, id);
      if (surface == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.visitsNew;
      FontTextView visitsNew = ViewBindings.findChildViewById(rootView, id);
      if (visitsNew == null) {
        break missingId;
      }

      id = R.id.visitsNewCount;
      FontTextView visitsNewCount = ViewBindings.findChildViewById(rootView, id);
      if (visitsNewCount == null) {
        break missingId;
      }

      // Last required child. Once it is found, every id this binding needs has been confirmed, and
      // execution reaches the return.
      id = R.id.visitsNewIcon;
      ImageView visitsNewIcon = ViewBindings.findChildViewById(rootView, id);
      if (visitsNewIcon == null) {
        break missingId;
      }

      // rootView is cast again for the constructor's first argument. This cast cannot fail here,
      // because the earlier cast to card already succeeded on the same object, so getRoot and card
      // return one instance.
      return new RowMyPropertyBinding((CardView) rootView, actions, addMultimedia, asFavorite,
          asFavoriteCount, asFavoriteIcon, bathrooms, card, contacts, contactsCount, contactsIcon,
          contractableProductsLayout, deleteProperty, disableProperty, divider,
          dividerMultioperation, editProperty, expirationDate, expirationDateLayout, extravisibility,
          extravisibilityAlertTitle, features, floor, image, info, mainImage, multioperation,
          multioperationLabel, noImage, primaryPrice, primaryPriceLabel, primaryPriceValue,
          publishDate, publishDateLayout, rooms, secondaryPrice, secondaryPriceLabel,
          secondaryPriceValue, state, stateLayout, statistics, statusAction, statusActionLabel,
          statusInfo, statusInfoBody, statusInfoLayout, statusInfoTitle, surface, title, visitsNew,
          visitsNewCount, visitsNewIcon);
    }
    // Reached only by a break, with id holding the first id that was not found. getResourceName
    // turns it into the full resource name. For example, a layout without deleteProperty fails
    // after ten earlier lookups and the root cast succeed, with a message ending in
    // id/deleteProperty.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind never returns a partial binding. Callers get
    // either every view or an exception naming the first missing one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
