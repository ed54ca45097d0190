/*
 * Wraps the home-screen layout resource: it inflates that layout or takes an already built view
 * tree, looks up each child view it needs by id, and keeps each one in a final field so callers
 * reach views without searching again. Control runs from either inflate overload into bind, which
 * is the only caller of the private constructor. bind checks the ids one at a time in a fixed
 * order. It either returns a complete binding or throws naming the first id it could not find, so
 * a binding never exists with a null field. Instances hold no state beyond these view references.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontTextView;

/**
 * Implements ViewBinding so generic code can get the root through getRoot without knowing the
 * concrete layout type; the class is final and its constructor private, so bind is the single
 * factory.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The top of the view tree; bind casts the passed view to FrameLayout before storing it here, so
   * a layout whose root is another widget type fails with a ClassCastException instead of
   * producing a binding.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field from here on is assigned once, in the constructor, to a view that bind has
   * already found, which is what keeps the NonNull annotations true for the life of the binding.
   */
  @NonNull
  public final Spinner adKind;

  @NonNull
  public final FontTextView betaTag;

  @NonNull
  public final ConstraintLayout brandDay;

  @NonNull
  public final ImageView brandDayAdImage;

  /**
   * Declared as a plain TextView while most text views here use FontTextView; the declared type is
   * what the lookup casts to, so changing this widget in the layout to an incompatible class
   * breaks bind with a ClassCastException.
   */
  @NonNull
  public final TextView brandDayAdText;

  @NonNull
  public final FontButton buyButton;

  @NonNull
  public final FontTextView claim;

  @NonNull
  public final ImageView claimLogo;

  @NonNull
  public final LinearLayout filtersContainer;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ImageView iconAI;

  @NonNull
  public final FontTextView lastNewsDescription;

  @NonNull
  public final LinearLayout lastNewsLayout;

  @NonNull
  public final RecyclerView lastNewsList;

  @NonNull
  public final ConstraintLayout lastNewsSubtitle;

  @NonNull
  public final FontTextView lastNewsSubtitleText;

  @NonNull
  public final FontTextView lastNewsTitle;

  @NonNull
  public final RecyclerView lastSearches;

  @NonNull
  public final LinearLayoutCompat lastSearchesLayout;

  @NonNull
  public final FontTextView lastSearchesTitle;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final FontButton newDevelopmentButton;

  @NonNull
  public final LinearLayout operationLayout;

  @NonNull
  public final FontButton ptaBtn;

  @NonNull
  public final LinearLayoutCompat ptaModule;

  @NonNull
  public final FontButton ptaModuleButton;

  @NonNull
  public final LinearLayout recommendedLayout;

  @NonNull
  public final RecyclerView recommendedList;

  @NonNull
  public final FontTextView recommendedSubTitle;

  @NonNull
  public final FontTextView recommendedTitle;

  @NonNull
  public final FontButton rentButton;

  @NonNull
  public final ScrollView scrollHome;

  @NonNull
  public final FontButton searchAIButton;

  @NonNull
  public final LinearLayout searchAILayout;

  @NonNull
  public final FontButton searchButton;

  @NonNull
  public final ConstraintLayout searchLayout;

  /**
   * Typed only as View, so any widget carrying this id passes the lookup; both separators are
   * still required, and a missing one aborts bind like any other view.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final View separator2;

  @NonNull
  public final FontTextView subtitle;

  @NonNull
  public final FontTextView title;

  @NonNull
  public final FontTextView toggleLastNews;

  @NonNull
  public final FontTextView toggleLastSearches;

  @NonNull
  public final FontTextView ubicationSearchLocation;

  @NonNull
  public final LinearLayout ubicationSearchLocationParent;

  @NonNull
  public final LinearLayoutCompat welcome;

  @NonNull
  public final FontTextView welcomeMessage;

  @NonNull
  public final FontTextView welcomeTitle;

  /**
   * Takes the root followed by every child view in the same order as the fields; bind passes
   * arguments by position, so adding or reordering a field means changing this signature, the
   * assignments and the call in bind together.
   */
  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull Spinner adKind,
      @NonNull FontTextView betaTag, @NonNull ConstraintLayout brandDay,
      @NonNull ImageView brandDayAdImage, @NonNull TextView brandDayAdText,
      @NonNull FontButton buyButton, @NonNull FontTextView claim, @NonNull ImageView claimLogo,
      @NonNull LinearLayout filtersContainer, @NonNull FrameLayout header, @NonNull ImageView iconAI,
      @NonNull FontTextView lastNewsDescription, @NonNull LinearLayout lastNewsLayout,
      @NonNull RecyclerView lastNewsList, @NonNull ConstraintLayout lastNewsSubtitle,
      @NonNull FontTextView lastNewsSubtitleText, @NonNull FontTextView lastNewsTitle,
      @NonNull RecyclerView lastSearches, @NonNull LinearLayoutCompat lastSearchesLayout,
      @NonNull FontTextView lastSearchesTitle, @NonNull ImageView logo,
      @NonNull FontButton newDevelopmentButton, @NonNull LinearLayout operationLayout,
      @NonNull FontButton ptaBtn, @NonNull LinearLayoutCompat ptaModule,
      @NonNull FontButton ptaModuleButton, @NonNull LinearLayout recommendedLayout,
      @NonNull RecyclerView recommendedList, @NonNull FontTextView recommendedSubTitle,
      @NonNull FontTextView recommendedTitle, @NonNull FontButton rentButton,
      @NonNull ScrollView scrollHome, @NonNull FontButton searchAIButton,
      @NonNull LinearLayout searchAILayout, @NonNull FontButton searchButton,
      @NonNull ConstraintLayout searchLayout, @NonNull View separator, @NonNull View separator2,
      @NonNull FontTextView subtitle, @NonNull FontTextView title,
      @NonNull FontTextView toggleLastNews, @NonNull FontTextView toggleLastSearches,
      @NonNull FontTextView ubicationSearchLocation,
      @NonNull LinearLayout ubicationSearchLocationParent, @NonNull LinearLayoutCompat welcome,
      @NonNull FontTextView welcomeMessage, @NonNull FontTextView welcomeTitle) {
    // Plain copies with no checks, because bind has already enforced that none of these arguments
    // is null before calling.
    this.rootView = rootView;
    this.adKind = adKind;
    this.betaTag = betaTag;
    this.brandDay = brandDay;
    this.brandDayAdImage = brandDayAdImage;
    this.brandDayAdText = brandDayAdText;
    this.buyButton = buyButton;
    this.claim = claim;
    this.claimLogo = claimLogo;
    this.filtersContainer = filtersContainer;
    this.header = header;
    this.iconAI = iconAI;
    this.lastNewsDescription = lastNewsDescription;
    this.lastNewsLayout = lastNewsLayout;
    this.lastNewsList = lastNewsList;
    this.lastNewsSubtitle = lastNewsSubtitle;
    this.lastNewsSubtitleText = lastNewsSubtitleText;
    this.lastNewsTitle = lastNewsTitle;
    this.lastSearches = lastSearches;
    this.lastSearchesLayout = lastSearchesLayout;
    this.lastSearchesTitle = lastSearchesTitle;
    this.logo = logo;
    this.newDevelopmentButton = newDevelopmentButton;
    this.operationLayout = operationLayout;
    this.ptaBtn = ptaBtn;
    this.ptaModule = ptaModule;
    this.ptaModuleButton = ptaModuleButton;
    this.recommendedLayout = recommendedLayout;
    this.recommendedList = recommendedList;
    this.recommendedSubTitle = recommendedSubTitle;
    this.recommendedTitle = recommendedTitle;
    this.rentButton = rentButton;
    this.scrollHome = scrollHome;
    this.searchAIButton = searchAIButton;
    this.searchAILayout = searchAILayout;
    this.searchButton = searchButton;
    this.searchLayout = searchLayout;
    this.separator = separator;
    this.separator2 = separator2;
    this.subtitle = subtitle;
    this.title = title;
    this.toggleLastNews = toggleLastNews;
    this.toggleLastSearches = toggleLastSearches;
    this.ubicationSearchLocation = ubicationSearchLocation;
    this.ubicationSearchLocationParent = ubicationSearchLocationParent;
    this.welcome = welcome;
    this.welcomeMessage = welcomeMessage;
    this.welcomeTitle = welcomeTitle;
  }

  /**
   * Returns the same FrameLayout that was inflated or passed to bind, typed narrower than View so
   * callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to build layout params from, so the root's own
   * layout_width and layout_height attributes are not applied until some container adds the view.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The caller must pass a non-null parent whenever attachToParent is true; with a null parent and
   * attachToParent true, the addView call below throws a NullPointerException.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachment is wanted: with true,
    // LayoutInflater returns the parent instead of the new root, and bind would then search and
    // cast the wrong view. Passing parent here still gives the root layout params built for the
    // parent's type.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Attaching by hand after inflation yields the same tree as inflating with attachment, while
    // root keeps pointing at the layout's own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any view missing from the resource surfaces here as the exception thrown by bind, so inflate
    // never returns a partial binding.
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, provided its top view is a FrameLayout and every
   * required id exists beneath it. ViewBindings.findChildViewById searches only the children of
   * rootView, not rootView itself, and returns null when rootView is not a ViewGroup; in that case
   * the very first lookup fails and the error names ad_kind.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block turns the chain of checks into early exits without nesting: each failed
    // lookup jumps past the constructor call to the error path, and a full pass returns from
    // inside the block, so the code after it runs only on failure.
    missingId: {
      // id is reassigned before each lookup so that, on a break, it holds the id that just failed;
      // for example, if ad_kind is found but betaTag is not, id equals R.id.betaTag when control
      // leaves the block.
      id = R.id.ad_kind;
      // The generic result is cast to the variable's declared type at this assignment, so a view
      // with this id but an unrelated class raises ClassCastException here instead of being
      // reported as missing.
      Spinner adKind = ViewBindings.findChildViewById(rootView, id);
      if (adKind == null) {
        break missingId;
      }

      id = R.id.betaTag;
      FontTextView betaTag = ViewBindings.findChildViewById(rootView, id);
      if (betaTag == null) {
        break missingId;
      }

      id = R.id.brandDay;
      ConstraintLayout brandDay = ViewBindings.findChildViewById(rootView, id);
      if (brandDay == null) {
        break missingId;
      }

      id = R.id.brandDayAdImage;
      ImageView brandDayAdImage = ViewBindings.findChildViewById(rootView, id);
      if (brandDayAdImage == null) {
        break missingId;
      }

      id = R.id.brandDayAdText;
      TextView brandDayAdText = ViewBindings.findChildViewById(rootView, id);
      if (brandDayAdText == null) {
        break missingId;
      }

      id = R.id.buyButton;
      FontButton buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.claim;
      FontTextView claim = ViewBindings.findChildViewById(rootView, id);
      if (claim == null) {
        break missingId;
      }

      id = R.id.claimLogo;
      ImageView claimLogo = ViewBindings.findChildViewById(rootView, id);
      if (claimLogo == null) {
        break missingId;
      }

      // The id constant keeps the spelling used in the layout, here snake_case, while the field is
      // camelCase; renaming the id in the layout means changing this constant, not the field.
      id = R.id.filters_container;
      LinearLayout filtersContainer = ViewBindings.findChildViewById(rootView, id);
      if (filtersContainer == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iconAI;
      ImageView iconAI = ViewBindings.findChildViewById(rootView, id);
      if (iconAI == null) {
        break missingId;
      }

      id = R.id.lastNewsDescription;
      FontTextView lastNewsDescription = ViewBindings.findChildViewById(rootView, id);
      if (lastNewsDescription == null) {
        break missingId;
      }

      id = R.id.lastNewsLayout;
      LinearLayout lastNewsLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNewsLayout == null) {
        break missingId;
      }

      id = R.id.lastNewsList;
      RecyclerView lastNewsList = ViewBindings.findChildViewById(rootView, id);
      if (lastNewsList == null) {
        break missingId;
      }

      id = R.id.lastNewsSubtitle;
      ConstraintLayout lastNewsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (lastNewsSubtitle == null) {
        break missingId;
      }

      id = R.id.lastNewsSubtitleText;
      FontTextView lastNewsSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (lastNewsSubtitleText == null) {
        break missingId;
      }

      id = R.id.lastNewsTitle;
      FontTextView lastNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (lastNewsTitle == null) {
        break missingId;
      }

      id = R.id.lastSearches;
      RecyclerView lastSearches = ViewBindings.findChildViewById(rootView, id);
      if (lastSearches == null) {
        break missingId;
      }

      id = R.id.lastSearchesLayout;
      LinearLayoutCompat lastSearchesLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastSearchesLayout == null) {
        break missingId;
      }

      id = R.id.lastSearchesTitle;
      FontTextView lastSearchesTitle = ViewBindings.findChildViewById(rootView, id);
      if (lastSearchesTitle == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.newDevelopmentButton;
      FontButton newDevelopmentButton = ViewBindings.findChildViewById(rootView, id);
      if (newDevelopmentButton == null) {
        break missingId;
      }

      id = R.id.operationLayout;
      LinearLayout operationLayout = ViewBindings.findChildViewById(rootView, id);
      if (operationLayout == null) {
        break missingId;
      }

      // A missing view here stops the search; views later in the sequence are never looked up, so
      // their absence goes unreported on this run.
      id = R.id.pta_btn;
      FontButton ptaBtn = ViewBindings.findChildViewById(rootView, id);
      if (ptaBtn == null) {
        break missingId;
      }

      id = R.id.ptaModule;
      LinearLayoutCompat ptaModule = ViewBindings.findChildViewById(rootView, id);
      if (ptaModule == null) {
        break missingId;
      }

      id = R.id.ptaModuleButton;
      FontButton ptaModuleButton = ViewBindings.findChildViewById(rootView, id);
      if (ptaModuleButton == null) {
        break missingId;
      }

      id = R.id.recommendedLayout;
      LinearLayout recommendedLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendedLayout == null) {
        break missingId;
      }

      id = R.id.recommendedList;
      RecyclerView recommendedList = ViewBindings.findChildViewById(rootView, id);
      if (recommendedList == null) {
        break missingId;
      }

      id = R.id.recommendedSubTitle;
      FontTextView recommendedSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendedSubTitle == null) {
        break missingId;
      }

      id = R.id.recommendedTitle;
      FontTextView recommendedTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendedTitle == null) {
        break missingId;
      }

      id = R.id.rentButton;
      FontButton rentButton = ViewBindings.findChildViewById(rootView, id);
      if (rentButton == null) {
        break missingId;
      }

      id = R.id.scrollHome;
      ScrollView scrollHome = ViewBindings.findChildViewById(rootView, id);
      if (scrollHome == null) {
        break missingId;
      }

      id = R.id.searchAIButton;
      FontButton searchAIButton = ViewBindings.findChildViewById(rootView, id);
      if (searchAIButton == null) {
        break missingId;
      }

      id = R.id.searchAILayout;
      LinearLayout searchAILayout = ViewBindings.findChildViewById(rootView, id);
      if (searchAILayout == null) {
        break missingId;
      }

      id = R.id.searchButton;
      FontButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.subtitle;
      FontTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toggleLastNews;
      FontTextView toggleLastNews = ViewBindings.findChildViewById(rootView, id);
      if (toggleLastNews == null) {
        break missingId;
      }

      id = R.id.toggleLastSearches;
      FontTextView toggleLastSearches = ViewBindings.findChildViewById(rootView, id);
      if (toggleLastSearches == null) {
        break missingId;
      }

      id = R.id.ubication_search_location;
      FontTextView ubicationSearchLocation = ViewBindings.findChildViewById(rootView, id);
      if (ubicationSearchLocation == null) {
        break missingId;
      }

      id = R.id.ubication_search_location_parent;
      LinearLayout ubicationSearchLocationParent = ViewBindings.findChildViewById(rootView, id);
      if (ubicationSearchLocationParent == null) {
        break missingId;
      }

      id = R.id.welcome;
      LinearLayoutCompat welcome = ViewBindings.findChildViewById(rootView, id);
      if (welcome == null) {
        break missingId;
      }

      id = R.id.welcomeMessage;
      FontTextView welcomeMessage = ViewBindings.findChildViewById(rootView, id);
      if (welcomeMessage == null) {
        break missingId;
      }

      // Last check in the sequence; only the first missing view is ever reported, so when several
      // are absent, adding one may reveal the next on the following run.
      id = R.id.welcomeTitle;
      FontTextView welcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitle == null) {
        break missingId;
      }

      // rootView is cast only here, after every lookup has succeeded, so a root that is not a
      // FrameLayout but contains all ids fails at this cast rather than with the missing-view
      // message.
      return new FragmentHomeBinding((FrameLayout) rootView, adKind, betaTag, brandDay,
          brandDayAdImage, brandDayAdText, buyButton, claim, claimLogo, filtersContainer, header,
          iconAI, lastNewsDescription, lastNewsLayout, lastNewsList, lastNewsSubtitle,
          lastNewsSubtitleText, lastNewsTitle, lastSearches, lastSearchesLayout, lastSearchesTitle,
          logo, newDevelopmentButton, operationLayout, ptaBtn, ptaModule, ptaModuleButton,
          recommendedLayout, recommendedList, recommendedSubTitle, recommendedTitle, rentButton,
          scrollHome, searchAIButton, searchAILayout, searchButton, searchLayout, separator,
          separator2, subtitle, title, toggleLastNews, toggleLastSearches, ubicationSearchLocation,
          ubicationSearchLocationParent, welcome, welcomeMessage, welcomeTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name, so the message identifies the view by name rather than by a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals a required view that the tree did not provide; the inflate
    // overloads do not catch it, so it reaches their callers unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
