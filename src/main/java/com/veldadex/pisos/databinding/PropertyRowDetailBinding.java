/*
 * Connects the property_row_detail layout to typed fields, so callers reach each child view
 * directly instead of looking it up by id themselves. Control runs one way: either inflate
 * overload inflates the layout and passes its root to bind. bind looks up all 57 required children
 * under that root and calls the private constructor only when every lookup succeeds, so a binding
 * never holds a null view. All fields are final and set once in the constructor, and the object
 * keeps only references into a view tree that the caller owns.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.UninterceptableViewPagerItemClick;
import com.veldadex.pisos.ui.view.font.FontEditText;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class PropertyRowDetailBinding implements ViewBinding {
  /**
   * Private and reached through getRoot. It is typed LinearLayoutCompat because bind casts the
   * root view to that type before building the binding.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout actionButtonsContainer;

  @NonNull
  public final FrameLayout background;

  @NonNull
  public final LinearLayout basicCharacteristics;

  @NonNull
  public final FontTextView bathrooms;

  @NonNull
  public final ImageView btnFavouriteHeart;

  @NonNull
  public final FontTextView call;

  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final FontTextView contactedDate;

  @NonNull
  public final FrameLayout contactedDateLayout;

  @NonNull
  public final FontTextView currentPhoto;

  @NonNull
  public final FontTextView distance;

  @NonNull
  public final LinearLayout exclusiveLabel;

  @NonNull
  public final FontTextView features;

  @NonNull
  public final FontTextView floor;

  @NonNull
  public final ImageView floorPlanMedia;

  @NonNull
  public final ImageView icoNote;

  @NonNull
  public final LinearLayout infoCard;

  @NonNull
  public final LinearLayout layerExclusive;

  /**
   * Declared as plain View, so any view class with the layer_specialist id satisfies bind. Callers
   * get only View methods unless they cast.
   */
  @NonNull
  public final View layerSpecialist;

  @NonNull
  public final FontTextView location;

  @NonNull
  public final FontTextView maxPricePercent;

  @NonNull
  public final ConstraintLayout medias;

  @NonNull
  public final FontTextView newDevelopment;

  @NonNull
  public final FontTextView newTag;

  @NonNull
  public final FrameLayout news;

  @NonNull
  public final LinearLayout noPhoto;

  @NonNull
  public final LinearLayout note;

  @NonNull
  public final ConstraintLayout noteActions;

  @NonNull
  public final FontTextView noteDelete;

  @NonNull
  public final FontTextView noteSave;

  /**
   * The one editable field in the row. Text typed here lives in the view, not in the binding, so a
   * recycled row keeps old input unless the caller resets it.
   */
  @NonNull
  public final FontEditText noteText;

  @NonNull
  public final FontTextView openHouseText;

  @NonNull
  public final FontTextView operationTag;

  @NonNull
  public final TextView ownerNameLabel;

  @NonNull
  public final LinearLayout photoCounter;

  @NonNull
  public final ShapeableImageView pictureAgency;

  @NonNull
  public final FontTextView price;

  @NonNull
  public final FontTextView priceDown;

  @NonNull
  public final ConstraintLayout priceInfo;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final FontTextView priceSuffix;

  @NonNull
  public final FontTextView productTag;

  @NonNull
  public final FontTextView rooms;

  @NonNull
  public final FontTextView sendEmail;

  @NonNull
  public final FontTextView surface;

  @NonNull
  public final FontTextView tag;

  @NonNull
  public final FontTextView tagExclusive;

  @NonNull
  public final ConstraintLayout tags;

  @NonNull
  public final FontTextView title;

  @NonNull
  public final ConstraintLayout topCard;

  @NonNull
  public final FontTextView totalPhotos;

  @NonNull
  public final ImageView videoMedia;

  /**
   * Uses the app's own UninterceptableViewPagerItemClick class rather than a library pager. The
   * layout must declare that exact class under view_pager, or the typed lookup in bind will not
   * match.
   */
  @NonNull
  public final UninterceptableViewPagerItemClick viewPager;

  @NonNull
  public final FrameLayout viewedTagContainer;

  @NonNull
  public final ImageView virtualTourMedia;

  @NonNull
  public final FontTextView whatsapp;

  /**
   * Private, so bind is the only way to build a binding. It checks nothing itself: the non-null
   * guarantee comes from bind, which calls it only after every lookup succeeded. Adding a view
   * means updating this parameter list, the matching field, the lookup in bind and the constructor
   * call together, keeping the same order.
   */
  private PropertyRowDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout actionButtonsContainer, @NonNull FrameLayout background,
      @NonNull LinearLayout basicCharacteristics, @NonNull FontTextView bathrooms,
      @NonNull ImageView btnFavouriteHeart, @NonNull FontTextView call, @NonNull CardView card,
      @NonNull ConstraintLayout cardLayout, @NonNull FontTextView contactedDate,
      @NonNull FrameLayout contactedDateLayout, @NonNull FontTextView currentPhoto,
      @NonNull FontTextView distance, @NonNull LinearLayout exclusiveLabel,
      @NonNull FontTextView features, @NonNull FontTextView floor, @NonNull ImageView floorPlanMedia,
      @NonNull ImageView icoNote, @NonNull LinearLayout infoCard,
      @NonNull LinearLayout layerExclusive, @NonNull View layerSpecialist,
      @NonNull FontTextView location, @NonNull FontTextView maxPricePercent,
      @NonNull ConstraintLayout medias, @NonNull FontTextView newDevelopment,
      @NonNull FontTextView newTag, @NonNull FrameLayout news, @NonNull LinearLayout noPhoto,
      @NonNull LinearLayout note, @NonNull ConstraintLayout noteActions,
      @NonNull FontTextView noteDelete, @NonNull FontTextView noteSave,
      @NonNull FontEditText noteText, @NonNull FontTextView openHouseText,
      @NonNull FontTextView operationTag, @NonNull TextView ownerNameLabel,
      @NonNull LinearLayout photoCounter, @NonNull ShapeableImageView pictureAgency,
      @NonNull FontTextView price, @NonNull FontTextView priceDown,
      @NonNull ConstraintLayout priceInfo, @NonNull LinearLayout priceLayout,
      @NonNull FontTextView priceSuffix, @NonNull FontTextView productTag,
      @NonNull FontTextView rooms, @NonNull FontTextView sendEmail, @NonNull FontTextView surface,
      @NonNull FontTextView tag, @NonNull FontTextView tagExclusive, @NonNull ConstraintLayout tags,
      @NonNull FontTextView title, @NonNull ConstraintLayout topCard,
      @NonNull FontTextView totalPhotos, @NonNull ImageView videoMedia,
      @NonNull UninterceptableViewPagerItemClick viewPager,
      @NonNull FrameLayout viewedTagContainer, @NonNull ImageView virtualTourMedia,
      @NonNull FontTextView whatsapp) {
    // The root is stored like the children but stays private; getRoot hands it out.
    this.rootView = rootView;
    this.actionButtonsContainer = actionButtonsContainer;
    this.background = background;
    this.basicCharacteristics = basicCharacteristics;
    this.bathrooms = bathrooms;
    this.btnFavouriteHeart = btnFavouriteHeart;
    this.call = call;
    this.card = card;
    this.cardLayout = cardLayout;
    this.contactedDate = contactedDate;
    this.contactedDateLayout = contactedDateLayout;
    this.currentPhoto = currentPhoto;
    this.distance = distance;
    this.exclusiveLabel = exclusiveLabel;
    this.features = features;
    this.floor = floor;
    this.floorPlanMedia = floorPlanMedia;
    this.icoNote = icoNote;
    this.infoCard = infoCard;
    this.layerExclusive = layerExclusive;
    this.layerSpecialist = layerSpecialist;
    this.location = location;
    this.maxPricePercent = maxPricePercent;
    this.medias = medias;
    this.newDevelopment = newDevelopment;
    this.newTag = newTag;
    this.news = news;
    this.noPhoto = noPhoto;
    this.note = note;
    this.noteActions = noteActions;
    this.noteDelete = noteDelete;
    this.noteSave = noteSave;
    this.noteText = noteText;
    this.openHouseText = openHouseText;
    this.operationTag = operationTag;
    this.ownerNameLabel = ownerNameLabel;
    this.photoCounter = photoCounter;
    this.pictureAgency = pictureAgency;
    this.price = price;
    this.priceDown = priceDown;
    this.priceInfo = priceInfo;
    this.priceLayout = priceLayout;
    this.priceSuffix = priceSuffix;
    this.productTag = productTag;
    this.rooms = rooms;
    this.sendEmail = sendEmail;
    this.surface = surface;
    this.tag = tag;
    this.tagExclusive = tagExclusive;
    this.tags = tags;
    this.title = title;
    this.topCard = topCard;
    this.totalPhotos = totalPhotos;
    this.videoMedia = videoMedia;
    this.viewPager = viewPager;
    this.viewedTagContainer = viewedTagContainer;
    this.virtualTourMedia = virtualTourMedia;
    this.whatsapp = whatsapp;
  }

  /**
   * Part of the ViewBinding contract. It returns the same root view that bind received, which is
   * the view a caller adds to a container or returns from a view-holder factory.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root's XML layout parameters are not turned into
   * LayoutParams. The caller must attach the root somewhere that supplies its own.
   */
  @NonNull
  public static PropertyRowDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because parent.addView below is called on
   * it directly. With a parent and false, the parent is used only to build the root's
   * LayoutParams.
   */
  @NonNull
  public static PropertyRowDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout's own root
    // instead of the parent. That keeps root valid for bind. Attaching, if asked for, happens in a
    // separate step.
    View root = inflater.inflate(R.layout.property_row_detail, parent, false);
    if (attachToParent) {
      // Attaching here after inflation gives the same result as letting the inflater attach, but
      // root still refers to the row itself. Passing true to inflate would have returned the
      // parent, and bind would then search the wrong tree.
      parent.addView(root);
    }
    // Can throw a NullPointerException if any required id is missing from the inflated layout.
    // When attachToParent was true, the view has already been added to parent by then.
    return bind(root);
  }

  /**
   * rootView should be the root of a property_row_detail layout or of a view tree with the same
   * ids. The final cast needs a LinearLayoutCompat, and that cast runs only after every child
   * lookup has passed, so a wrong root type with all ids present fails with ClassCastException
   * instead of the missing-id error.
   */
  @NonNull
  public static PropertyRowDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // The labelled block stands in for a chain of early returns. Any break jumps past the
    // constructor call to the error path, and id still holds the value from the failed step.
    // Example: if both background and whatsapp are missing, the error names background, because it
    // is checked second and the block stops there.
    missingId: {
      id = R.id.action_buttons_container;
      // findChildViewById searches the views below rootView by id, and its generic return type
      // takes the declared local type. The layout must use a compatible class for each id, or the
      // assignment fails with a ClassCastException.
      LinearLayout actionButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonsContainer == null) {
        break missingId;
      }

      id = R.id.background;
      FrameLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.basic_characteristics;
      LinearLayout basicCharacteristics = ViewBindings.findChildViewById(rootView, id);
      if (basicCharacteristics == null) {
        break missingId;
      }

      id = R.id.bathrooms;
      FontTextView bathrooms = ViewBindings.findChildViewById(rootView, id);
      if (bathrooms == null) {
        break missingId;
      }

      id = R.id.btn_favourite_heart;
      ImageView btnFavouriteHeart = ViewBindings.findChildViewById(rootView, id);
      if (btnFavouriteHeart == null) {
        break missingId;
      }

      id = R.id.call;
      FontTextView call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // The ids mix snake_case (action_buttons_container) and camelCase (cardLayout). The lookup
      // uses whatever name the layout declares, so renaming an id in the XML breaks this R.id
      // reference until the code is changed as well.
      id = R.id.cardLayout;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.contactedDate;
      FontTextView contactedDate = ViewBindings.findChildViewById(rootView, id);
      if (contactedDate == null) {
        break missingId;
      }

      id = R.id.contactedDateLayout;
      FrameLayout contactedDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactedDateLayout == null) {
        break missingId;
      }

      id = R.id.current_photo;
      FontTextView currentPhoto = ViewBindings.findChildViewById(rootView, id);
      if (currentPhoto == null) {
        break missingId;
      }

      id = R.id.distance;
      FontTextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.exclusive_label;
      LinearLayout exclusiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveLabel == null) {
        break missingId;
      }

      id = R.id.features;
      FontTextView features = ViewBindings.findChildViewById(rootView, id);
      if (features == null) {
        break missingId;
      }

      id = R.id.floor;
      FontTextView floor = ViewBindings.findChildViewById(rootView, id);
      if (floor == null) {
        break missingId;
      }

      id = R.id.floorPlanMedia;
      ImageView floorPlanMedia = ViewBindings.findChildViewById(rootView, id);
      if (floorPlanMedia == null) {
        break missingId;
      }

      id = R.id.ico_note;
      ImageView icoNote = ViewBindings.findChildViewById(rootView, id);
      if (icoNote == null) {
        break missingId;
      }

      id = R.id.infoCard;
      LinearLayout infoCard = ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      id = R.id.layer_exclusive;
      LinearLayout layerExclusive = ViewBindings.findChildViewById(rootView, id);
      if (layerExclusive == null) {
        break missingId;
      }

      // Checked for presence only. Because the local is typed View, a later change to the view's
      // class in the layout still passes here.
      id = R.id.layer_specialist;
      View layerSpecialist = ViewBindings.findChildViewById(rootView, id);
      if (layerSpecialist == null) {
        break missingId;
      }

      id = R.id.location;
      FontTextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.max_price_percent;
      FontTextView maxPricePercent = ViewBindings.findChildViewById(rootView, id);
      if (maxPricePercent == null) {
        break missingId;
      }

      id = R.id.medias;
      ConstraintLayout medias = ViewBindings.findChildViewById(rootView, id);
      if (medias == null) {
        break missingId;
      }

      id = R.id.new_development;
      FontTextView newDevelopment = ViewBindings.findChildViewById(rootView, id);
      if (newDevelopment == null) {
        break missingId;
      }

      id = R.id.newTag;
      FontTextView newTag = ViewBindings.findChildViewById(rootView, id);
      if (newTag == null) {
        break missingId;
      }

      id = R.id.news;
      FrameLayout news = ViewBindings.findChildViewById(rootView, id);
      if (news == null) {
        break missingId;
      }

      id = R.id.noPhoto;
      LinearLayout noPhoto = ViewBindings.findChildViewById(rootView, id);
      if (noPhoto == null) {
        break missingId;
      }

      id = R.id.note;
      LinearLayout note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.note_actions;
      ConstraintLayout noteActions = ViewBindings.findChildViewById(rootView, id);
      if (noteActions == null) {
        break missingId;
      }

      id = R.id.note_delete;
      FontTextView noteDelete = ViewBindings.findChildViewById(rootView, id);
      if (noteDelete == null) {
        break missingId;
      }

      id = R.id.note_save;
      FontTextView noteSave = ViewBindings.findChildViewById(rootView, id);
      if (noteSave == null) {
        break missingId;
      }

      // If note_text is missing, the error names it even when the note container and note_actions
      // were found. Each id stands alone; a parent view being present does not vouch for its
      // children.
      id = R.id.note_text;
      FontEditText noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.open_house_text;
      FontTextView openHouseText = ViewBindings.findChildViewById(rootView, id);
      if (openHouseText == null) {
        break missingId;
      }

      id = R.id.operationTag;
      FontTextView operationTag = ViewBindings.findChildViewById(rootView, id);
      if (operationTag == null) {
        break missingId;
      }

      id = R.id.ownerNameLabel;
      TextView ownerNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (ownerNameLabel == null) {
        break missingId;
      }

      id = R.id.photo_counter;
      LinearLayout photoCounter = ViewBindings.findChildViewById(rootView, id);
      if (photoCounter == null) {
        break missingId;
      }

      // The lookup expects a ShapeableImageView from the Material library. A plain ImageView with
      // this id would be found but would fail the typed assignment.
      id = R.id.picture_agency;
      ShapeableImageView pictureAgency = ViewBindings.findChildViewById(rootView, id);
      if (pictureAgency == null) {
        break missingId;
      }

      id = R.id.price;
      FontTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_down;
      FontTextView priceDown = ViewBindings.findChildViewById(rootView, id);
      if (priceDown == null) {
        break missingId;
      }

      id = R.id.price_info;
      ConstraintLayout priceInfo = ViewBindings.findChildViewById(rootView, id);
      if (priceInfo == null) {
        break missingId;
      }

      id = R.id.price_layout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.price_suffix;
      FontTextView priceSuffix = ViewBindings.findChildViewById(rootView, id);
      if (priceSuffix == null) {
        break missingId;
      }

      id = R.id.productTag;
      FontTextView productTag = ViewBindings.findChildViewById(rootView, id);
      if (productTag == null) {
        break missingId;
      }

      id = R.id.rooms;
      FontTextView rooms = ViewBindings.findChildViewById(rootView, id);
      if (rooms == null) {
        break missingId;
      }

      id = R.id.send_email;
      FontTextView sendEmail = ViewBindings.findChildViewById(rootView, id);
      if (sendEmail == null) {
        break missingId;
      }

      id = R.id.surface;
      FontTextView surface = ViewBindings.findChildViewById(rootView, id);
      if (surface == null) {
        break missingId;
      }

      id = R.id.tag;
      FontTextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tag_exclusive;
      FontTextView tagExclusive = ViewBindings.findChildViewById(rootView, id);
      if (tagExclusive == null) {
        break missingId;
      }

      id = R.id.tags;
      ConstraintLayout tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topCard;
      ConstraintLayout topCard = ViewBindings.findChildViewById(rootView, id);
      if (topCard == null) {
        break missingId;
      }

      id = R.id.total_photos;
      FontTextView totalPhotos = ViewBindings.findChildViewById(rootView, id);
      if (totalPhotos == null) {
        break missingId;
      }

      id = R.id.videoMedia;
      ImageView videoMedia = ViewBindings.findChildViewById(rootView, id);
      if (videoMedia == null) {
        break missingId;
      }

      // view_pager is checked as late as any other id; lookup order affects only which missing id
      // is reported, not which views are required.
      id = R.id.view_pager;
      UninterceptableViewPagerItemClick viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewed_tag_container;
      FrameLayout viewedTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewedTagContainer == null) {
        break missingId;
      }

      id = R.id.virtualTourMedia;
      ImageView virtualTourMedia = ViewBindings.findChildViewById(rootView, id);
      if (virtualTourMedia == null) {
        break missingId;
      }

      // The last required view. Passing this check means every local is non-null, and the return
      // below runs.
      id = R.id.whatsapp;
      FontTextView whatsapp = ViewBindings.findChildViewById(rootView, id);
      if (whatsapp == null) {
        break missingId;
      }

      // The only exit that builds a binding. The arguments must keep the constructor's parameter
      // order: several neighbouring parameters share a type (FontTextView, LinearLayout), so
      // swapping two would still compile but wire the wrong views to the fields.
      return new PropertyRowDetailBinding((LinearLayoutCompat) rootView, actionButtonsContainer,
          background, basicCharacteristics, bathrooms, btnFavouriteHeart, call, card, cardLayout,
          contactedDate, contactedDateLayout, currentPhoto, distance, exclusiveLabel, features,
          floor, floorPlanMedia, icoNote, infoCard, layerExclusive, layerSpecialist, location,
          maxPricePercent, medias, newDevelopment, newTag, news, noPhoto, note, noteActions,
          noteDelete, noteSave, noteText, openHouseText, operationTag, ownerNameLabel, photoCounter,
          pictureAgency, price, priceDown, priceInfo, priceLayout, priceSuffix, productTag, rooms,
          sendEmail, surface, tag, tagExclusive, tags, title, topCard, totalPhotos, videoMedia,
          viewPager, viewedTagContainer, virtualTourMedia, whatsapp);
    }
    // Reached only through a break, with id holding the failing lookup. getResourceName turns it
    // into the package:type/entry form, for example something ending in id/whatsapp, so the
    // message names the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException with a readable message, not by
    // returning null. Callers therefore never receive a half-filled binding and need no null check
    // on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
