/*
 * Holds typed references to the 24 child views of the fragment_map_huawei layout under a
 * FrameLayout root. They include an HMS MapView, a ViewPager, a progress bar, counter controls and
 * a floating action menu with five item buttons. inflate builds the view tree and passes it to
 * bind, which looks up each id in a fixed order. bind throws a NullPointerException naming the
 * first id it cannot find. The binding only stores references; listeners, map setup and any
 * lifecycle calls to the MapView belong to the code that owns it.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.huawei.hms.maps.MapView;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class FragmentMapHuaweiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the Material FloatingActionButton, unlike the five menu items below, which use the
   * com.github.clans.fab class. The two classes are not interchangeable when these fields are
   * used.
   */
  @NonNull
  public final FloatingActionButton btnDrawState;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RelativeLayout counter;

  @NonNull
  public final ImageButton counterNext;

  @NonNull
  public final ImageButton counterPrevius;

  @NonNull
  public final FontTextView counterText;

  @NonNull
  public final FloatingActionButton fabLocation;

  /**
   * The five fabMenu item buttons are separate fields, each found by its own id anywhere under the
   * root rather than through this menu.
   */
  @NonNull
  public final FloatingActionMenu fabMenu;

  /**
   * Written fully qualified because the imported FloatingActionButton name already refers to the
   * Material class.
   */
  @NonNull
  public final com.github.clans.fab.FloatingActionButton fabMenuAlimentacion;

  @NonNull
  public final FontButton fabMenuApplyButton;

  @NonNull
  public final View fabMenuBackground;

  @NonNull
  public final com.github.clans.fab.FloatingActionButton fabMenuEducacion;

  @NonNull
  public final com.github.clans.fab.FloatingActionButton fabMenuOcio;

  @NonNull
  public final com.github.clans.fab.FloatingActionButton fabMenuSalud;

  @NonNull
  public final com.github.clans.fab.FloatingActionButton fabMenuTransporte;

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
   * Typed as the com.huawei.hms.maps MapView, so bind throws ClassCastException if the map id
   * refers to a view of another class.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final ImageView removeFreeHandDraw;

  @NonNull
  public final FontTextView resultsInfo;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameter order must match the argument order in bind. Several parameters share a type (five
   * clans buttons, three FontTextViews, two Views), so a swap still compiles but binds fields to
   * the wrong views.
   */
  private FragmentMapHuaweiBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton btnDrawState, @NonNull ImageView close,
      @NonNull RelativeLayout counter, @NonNull ImageButton counterNext,
      @NonNull ImageButton counterPrevius, @NonNull FontTextView counterText,
      @NonNull FloatingActionButton fabLocation, @NonNull FloatingActionMenu fabMenu,
      @NonNull com.github.clans.fab.FloatingActionButton fabMenuAlimentacion,
      @NonNull FontButton fabMenuApplyButton, @NonNull View fabMenuBackground,
      @NonNull com.github.clans.fab.FloatingActionButton fabMenuEducacion,
      @NonNull com.github.clans.fab.FloatingActionButton fabMenuOcio,
      @NonNull com.github.clans.fab.FloatingActionButton fabMenuSalud,
      @NonNull com.github.clans.fab.FloatingActionButton fabMenuTransporte,
      @NonNull FrameLayout framMap, @NonNull ProgressBar indeterminateBar,
      @NonNull LinearLayout info, @NonNull View infoBackground, @NonNull FontTextView instructions,
      @NonNull MapView map, @NonNull ImageView removeFreeHandDraw,
      @NonNull FontTextView resultsInfo, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnDrawState = btnDrawState;
    this.close = close;
    this.counter = counter;
    this.counterNext = counterNext;
    this.counterPrevius = counterPrevius;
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
    this.map = map;
    this.removeFreeHandDraw = removeFreeHandDraw;
    this.resultsInfo = resultsInfo;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapHuaweiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapHuaweiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent only lends layout parameters. Attaching is done by hand
    // below and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_map_huawei, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapHuaweiBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after any break it still holds the id that failed,
    // and the throw after the block relies on this.
    int id;
    missingId: {
      id = R.id.btn_draw_state;
      // findViewById searches rootView and all its descendants, so these views can sit at any
      // depth. The assignment casts to the declared type and throws ClassCastException if the view
      // with this id is of another class.
      FloatingActionButton btnDrawState = rootView.findViewById(id);
      if (btnDrawState == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.counter;
      RelativeLayout counter = rootView.findViewById(id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.counter_next;
      ImageButton counterNext = rootView.findViewById(id);
      if (counterNext == null) {
        break missingId;
      }

      id = R.id.counter_previus;
      ImageButton counterPrevius = rootView.findViewById(id);
      if (counterPrevius == null) {
        break missingId;
      }

      id = R.id.counter_text;
      FontTextView counterText = rootView.findViewById(id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.fab_location;
      FloatingActionButton fabLocation = rootView.findViewById(id);
      if (fabLocation == null) {
        break missingId;
      }

      // Example: if fab_menu is absent, the seven lookups above succeed and id is left at
      // R.id.fab_menu. The break then skips the remaining sixteen checks, and the message ends
      // with id/fab_menu.
      id = R.id.fab_menu;
      FloatingActionMenu fabMenu = rootView.findViewById(id);
      if (fabMenu == null) {
        break missingId;
      }

      id = R.id.fab_menu_alimentacion;
      com.github.clans.fab.FloatingActionButton fabMenuAlimentacion = rootView.findViewById(id);
      if (fabMenuAlimentacion == null) {
        break missingId;
      }

      id = R.id.fab_menu_apply_button;
      FontButton fabMenuApplyButton = rootView.findViewById(id);
      if (fabMenuApplyButton == null) {
        break missingId;
      }

      id = R.id.fab_menu_background;
      View fabMenuBackground = rootView.findViewById(id);
      if (fabMenuBackground == null) {
        break missingId;
      }

      id = R.id.fab_menu_educacion;
      com.github.clans.fab.FloatingActionButton fabMenuEducacion = rootView.findViewById(id);
      if (fabMenuEducacion == null) {
        break missingId;
      }

      id = R.id.fab_menu_ocio;
      com.github.clans.fab.FloatingActionButton fabMenuOcio = rootView.findViewById(id);
      if (fabMenuOcio == null) {
        break missingId;
      }

      id = R.id.fab_menu_salud;
      com.github.clans.fab.FloatingActionButton fabMenuSalud = rootView.findViewById(id);
      if (fabMenuSalud == null) {
        break missingId;
      }

      id = R.id.fab_menu_transporte;
      com.github.clans.fab.FloatingActionButton fabMenuTransporte = rootView.findViewById(id);
      if (fabMenuTransporte == null) {
        break missingId;
      }

      id = R.id.fram_map;
      FrameLayout framMap = rootView.findViewById(id);
      if (framMap == null) {
        break missingId;
      }

      // Ids in this layout mix snake_case and camelCase (indeterminateBar, infoBackground,
      // resultsInfo), so each R.id constant must match the layout's spelling exactly.
      id = R.id.indeterminateBar;
      ProgressBar indeterminateBar = rootView.findViewById(id);
      if (indeterminateBar == null) {
        break missingId;
      }

      id = R.id.info;
      LinearLayout info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.infoBackground;
      View infoBackground = rootView.findViewById(id);
      if (infoBackground == null) {
        break missingId;
      }

      id = R.id.instructions;
      FontTextView instructions = rootView.findViewById(id);
      if (instructions == null) {
        break missingId;
      }

      // Like every lookup here this one is required; none of the 24 views is optional, so removing
      // any of them from the layout makes bind throw.
      id = R.id.map;
      MapView map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      id = R.id.remove_free_hand_draw;
      ImageView removeFreeHandDraw = rootView.findViewById(id);
      if (removeFreeHandDraw == null) {
        break missingId;
      }

      id = R.id.resultsInfo;
      FontTextView resultsInfo = rootView.findViewById(id);
      if (resultsInfo == null) {
        break missingId;
      }

      // This is the last lookup, so a missing view_pager is the only case in which every other
      // view was found before the throw.
      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded. The root cast assumes the layout's root is a
      // FrameLayout.
      return new FragmentMapHuaweiBinding((FrameLayout) rootView, btnDrawState, close, counter,
          counterNext, counterPrevius, counterText, fabLocation, fabMenu, fabMenuAlimentacion,
          fabMenuApplyButton, fabMenuBackground, fabMenuEducacion, fabMenuOcio, fabMenuSalud,
          fabMenuTransporte, framMap, indeterminateBar, info, infoBackground, instructions, map,
          removeFreeHandDraw, resultsInfo, viewPager);
    }
    // getResourceName gives the package:type/entry form, e.g. com.veldadex.pisos:id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
