/*
 * Binds the map screen's layout to typed fields. Both inflate overloads inflate
 * R.layout.fragment_map and pass the root to bind. bind looks up each required child by id, takes
 * the map container from the root itself, binds the included specialist layout through its own
 * binding class, and builds the object only when every lookup has succeeded. A missing view ends
 * bind with a NullPointerException naming that id, so a returned binding has every field set.
 * Fields are final and assigned once in the private constructor.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class FragmentMapBinding implements ViewBinding {
  /**
   * The top view of the layout, cast to FrameLayout in bind. It is the same object as
   * mapContainer.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnDrawState;

  @NonNull
  public final ImageButton btnProximitySearch;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RelativeLayout counter;

  @NonNull
  public final FontTextView counterText;

  @NonNull
  public final ImageButton fabLocation;

  /**
   * The menu and the five category buttons below use the FloatingActionMenu and
   * FloatingActionButton types from com.github.clans.fab, so their methods come from that library,
   * not from Material Components.
   */
  @NonNull
  public final FloatingActionMenu fabMenu;

  @NonNull
  public final FloatingActionButton fabMenuAlimentacion;

  /**
   * A FontButton, unlike the menu's other entries, which are FloatingActionButton instances.
   */
  @NonNull
  public final FontButton fabMenuApplyButton;

  @NonNull
  public final View fabMenuBackground;

  @NonNull
  public final FloatingActionButton fabMenuEducacion;

  @NonNull
  public final FloatingActionButton fabMenuOcio;

  @NonNull
  public final FloatingActionButton fabMenuSalud;

  @NonNull
  public final FloatingActionButton fabMenuTransporte;

  @NonNull
  public final FrameLayout framMap;

  @NonNull
  public final ProgressBar indeterminateBar;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final View infoBackground;

  @NonNull
  public final FontTextView instructions;

  /**
   * Not found by id: bind fills it with the root view itself, so this field and getRoot() return
   * the same object.
   */
  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final CardView proximitySearchEditCard;

  @NonNull
  public final ImageView proximitySearchEditCardIcon;

  @NonNull
  public final TextView proximitySearchEditCardModify;

  @NonNull
  public final TextView proximitySearchEditCardTime;

  @NonNull
  public final ImageView removeFreeHandDraw;

  @NonNull
  public final FontTextView resultsInfo;

  /**
   * Not a View but the nested binding of the included specialist layout, built in bind from the
   * child with id specialist.
   */
  @NonNull
  public final ZoneSpecialistPartMapBinding specialist;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so instances exist only after bind has found every view; it stores the thirty
   * references as given and checks nothing.
   */
  private FragmentMapBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnDrawState,
      @NonNull ImageButton btnProximitySearch, @NonNull CardView card, @NonNull ImageView close,
      @NonNull RelativeLayout counter, @NonNull FontTextView counterText,
      @NonNull ImageButton fabLocation, @NonNull FloatingActionMenu fabMenu,
      @NonNull FloatingActionButton fabMenuAlimentacion, @NonNull FontButton fabMenuApplyButton,
      @NonNull View fabMenuBackground, @NonNull FloatingActionButton fabMenuEducacion,
      @NonNull FloatingActionButton fabMenuOcio, @NonNull FloatingActionButton fabMenuSalud,
      @NonNull FloatingActionButton fabMenuTransporte, @NonNull FrameLayout framMap,
      @NonNull ProgressBar indeterminateBar, @NonNull LinearLayout info,
      @NonNull View infoBackground, @NonNull FontTextView instructions,
      @NonNull FrameLayout mapContainer, @NonNull CardView proximitySearchEditCard,
      @NonNull ImageView proximitySearchEditCardIcon,
      @NonNull TextView proximitySearchEditCardModify,
      @NonNull TextView proximitySearchEditCardTime, @NonNull ImageView removeFreeHandDraw,
      @NonNull FontTextView resultsInfo, @NonNull ZoneSpecialistPartMapBinding specialist,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnDrawState = btnDrawState;
    this.btnProximitySearch = btnProximitySearch;
    this.card = card;
    this.close = close;
    this.counter = counter;
    this.counterText = counterText;
    this.fabLocation = fabLocation;
    this.fabMenu = fabMenu;
    this.fabMenuAlimentacion = fabMenuAlimentacion;
    this.fabMenuApplyButton = fabMenuApplyButton;
    this.fabMenuBackground = fabMenuBackground;
    this.fabMenuEducacion = fabMenuEducacion;
    this.fabMenuOcio = fabMenuOcio;
    this.fabMenuSalud = fabMenuSalud;
    this.fabMenuTransporte = fabMenuTransporte;
    this.framMap = framMap;
    this.indeterminateBar = indeterminateBar;
    this.info = info;
    this.infoBackground = infoBackground;
    this.instructions = instructions;
    this.mapContainer = mapContainer;
    this.proximitySearchEditCard = proximitySearchEditCard;
    this.proximitySearchEditCardIcon = proximitySearchEditCardIcon;
    this.proximitySearchEditCardModify = proximitySearchEditCardModify;
    this.proximitySearchEditCardTime = proximitySearchEditCardTime;
    this.removeFreeHandDraw = removeFreeHandDraw;
    this.resultsInfo = resultsInfo;
    this.specialist = specialist;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root gets no layout params from a parent and
    // is added to no view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches by hand below. Passing parent still
    // lets the inflater build the root's layout params from it.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if bind throws, the root stays inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id below.
    int id;
    // id always holds the id of the latest lookup, so the code after the block names exactly the
    // view that came back null. Lookups run in a fixed order, so when several views are missing,
    // only the first in this order is reported.
    missingId: {
      id = R.id.btn_draw_state;
      // findChildViewById returns null instead of throwing when no child has this id, which is
      // what each check below relies on.
      ImageButton btnDrawState = ViewBindings.findChildViewById(rootView, id);
      if (btnDrawState == null) {
        break missingId;
      }

      id = R.id.btn_proximity_search;
      ImageButton btnProximitySearch = ViewBindings.findChildViewById(rootView, id);
      if (btnProximitySearch == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.counter;
      RelativeLayout counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.counter_text;
      FontTextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.fab_location;
      ImageButton fabLocation = ViewBindings.findChildViewById(rootView, id);
      if (fabLocation == null) {
        break missingId;
      }

      id = R.id.fab_menu;
      // Looked up separately from its buttons, so each button below must also have its own id in
      // the layout, not just belong to the menu.
      FloatingActionMenu fabMenu = ViewBindings.findChildViewById(rootView, id);
      if (fabMenu == null) {
        break missingId;
      }

      id = R.id.fab_menu_alimentacion;
      FloatingActionButton fabMenuAlimentacion = ViewBindings.findChildViewById(rootView, id);
      if (fabMenuAlimentacion == null) {
        break missingId;
      }

      id = R.id.fab_menu_apply_button;
      FontButton fabMenuApplyButton = ViewBindings.findChildViewById(rootView, id);
      if (fabMenuApplyButton == null) {
        break missingId;
      }

      id = R.id.fab_menu_background;
      View fabMenuBackground = ViewBindings.findChildViewById(rootView, id);
      if (fabMenuBackground == null) {
        break missingId;
      }

      id = R.id.fab_menu_educacion;
      FloatingActionButton fabMenuEducacion = ViewBindings.findChildViewById(rootView, id);
      if (fabMenuEducacion == null) {
        break missingId;
      }

      id = R.id.fab_menu_ocio;
      FloatingActionButton fabMenuOcio = ViewBindings.findChildViewById(rootView, id);
      if (fabMenuOcio == null) {
        break missingId;
      }

      id = R.id.fab_menu_salud;
      FloatingActionButton fabMenuSalud = ViewBindings.findChildViewById(rootView, id);
      if (fabMenuSalud == null) {
        break missingId;
      }

      id = R.id.fab_menu_transporte;
      FloatingActionButton fabMenuTransporte = ViewBindings.findChildViewById(rootView, id);
      if (fabMenuTransporte == null) {
        break missingId;
      }

      id = R.id.fram_map;
      FrameLayout framMap = ViewBindings.findChildViewById(rootView, id);
      if (framMap == null) {
        break missingId;
      }

      id = R.id.indeterminateBar;
      ProgressBar indeterminateBar = ViewBindings.findChildViewById(rootView, id);
      if (indeterminateBar == null) {
        break missingId;
      }

      id = R.id.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.infoBackground;
      View infoBackground = ViewBindings.findChildViewById(rootView, id);
      if (infoBackground == null) {
        break missingId;
      }

      id = R.id.instructions;
      FontTextView instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      // The only field that is not looked up. The root is cast directly, so no id is set here and
      // no null check is needed. A root that is not a FrameLayout throws ClassCastException here
      // instead of the missing-view message.
      FrameLayout mapContainer = (FrameLayout) rootView;

      id = R.id.proximity_search_edit_card;
      CardView proximitySearchEditCard = ViewBindings.findChildViewById(rootView, id);
      if (proximitySearchEditCard == null) {
        break missingId;
      }

      id = R.id.proximity_search_edit_card_icon;
      ImageView proximitySearchEditCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (proximitySearchEditCardIcon == null) {
        break missingId;
      }

      id = R.id.proximity_search_edit_card_modify;
      TextView proximitySearchEditCardModify = ViewBindings.findChildViewById(rootView, id);
      if (proximitySearchEditCardModify == null) {
        break missingId;
      }

      id = R.id.proximity_search_edit_card_time;
      TextView proximitySearchEditCardTime = ViewBindings.findChildViewById(rootView, id);
      if (proximitySearchEditCardTime == null) {
        break missingId;
      }

      id = R.id.remove_free_hand_draw;
      ImageView removeFreeHandDraw = ViewBindings.findChildViewById(rootView, id);
      if (removeFreeHandDraw == null) {
        break missingId;
      }

      id = R.id.resultsInfo;
      FontTextView resultsInfo = ViewBindings.findChildViewById(rootView, id);
      if (resultsInfo == null) {
        break missingId;
      }

      id = R.id.specialist;
      // Found as a plain View because the binding wraps it instead of exposing the view's own
      // type.
      View specialist = ViewBindings.findChildViewById(rootView, id);
      if (specialist == null) {
        break missingId;
      }
      // The included layout is bound as soon as its view is found. If
      // ZoneSpecialistPartMapBinding.bind fails, its exception propagates before view_pager is
      // checked.
      ZoneSpecialistPartMapBinding binding_specialist = ZoneSpecialistPartMapBinding.bind(specialist);

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casts the root to FrameLayout again for rootView. The cast matches the one that produced
      // mapContainer, so both fields hold the same object.
      return new FragmentMapBinding((FrameLayout) rootView, btnDrawState, btnProximitySearch, card,
          close, counter, counterText, fabLocation, fabMenu, fabMenuAlimentacion, fabMenuApplyButton,
          fabMenuBackground, fabMenuEducacion, fabMenuOcio, fabMenuSalud, fabMenuTransporte,
          framMap, indeterminateBar, info, infoBackground, instructions, mapContainer,
          proximitySearchEditCard, proximitySearchEditCardIcon, proximitySearchEditCardModify,
          proximitySearchEditCardTime, removeFreeHandDraw, resultsInfo, binding_specialist,
          viewPager);
    }
    // Turns the numeric id into its resource name, so the message names the view instead of giving
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a plain NullPointerException, not a custom type, when the layout lacks a
    // required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
