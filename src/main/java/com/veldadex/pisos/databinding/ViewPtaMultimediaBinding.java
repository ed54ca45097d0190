/*
 * Holds typed references to the views of the view_pta_multimedia layout, so callers reach them
 * without their own id lookups. Both inflate overloads create the layout and pass its root to
 * bind. bind can also wrap a root that was inflated elsewhere. bind fills every field by searching
 * the root for an id, and it builds the instance only when all fourteen child views are found;
 * otherwise it throws and names the first missing id. The fields are final, so one instance stays
 * tied to one inflated view tree.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

/**
 * A view binding for the {@code view_pta_multimedia} layout resource.
 *
 * <p>This class implements {@link androidx.viewbinding.ViewBinding}.
 */
public final class ViewPtaMultimediaBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot. bind fills it by casting
   * the given view to LinearLayout, so a root of any other type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set once from a lookup that bind has checked, so none of them is null on
   * a constructed instance.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconAI;

  @NonNull
  public final RelativeLayout multimediaAIPhotos;

  @NonNull
  public final LinearLayout multimediaContainer;

  @NonNull
  public final FontTextView multimediaDeletePhotos;

  @NonNull
  public final FontTextView multimediaDeleteVideos;

  @NonNull
  public final FontTextView multimediaInfo;

  @NonNull
  public final FontTextView multimediaPhotos;

  /**
   * The two RecyclerView fields are only located here; this class attaches no adapter or layout
   * manager to them.
   */
  @NonNull
  public final RecyclerView multimediaRecyclerViewPhotos;

  @NonNull
  public final RecyclerView multimediaRecyclerViewVideos;

  @NonNull
  public final RelativeLayout multimediaTipPhotos;

  @NonNull
  public final FontTextView multimediaTitle;

  @NonNull
  public final FontTextView multimediaVideos;

  @NonNull
  public final FontTextView textIA;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ViewPtaMultimediaBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView iconAI, @NonNull RelativeLayout multimediaAIPhotos,
      @NonNull LinearLayout multimediaContainer, @NonNull FontTextView multimediaDeletePhotos,
      @NonNull FontTextView multimediaDeleteVideos, @NonNull FontTextView multimediaInfo,
      @NonNull FontTextView multimediaPhotos, @NonNull RecyclerView multimediaRecyclerViewPhotos,
      @NonNull RecyclerView multimediaRecyclerViewVideos,
      @NonNull RelativeLayout multimediaTipPhotos, @NonNull FontTextView multimediaTitle,
      @NonNull FontTextView multimediaVideos, @NonNull FontTextView textIA) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconAI = iconAI;
    this.multimediaAIPhotos = multimediaAIPhotos;
    this.multimediaContainer = multimediaContainer;
    this.multimediaDeletePhotos = multimediaDeletePhotos;
    this.multimediaDeleteVideos = multimediaDeleteVideos;
    this.multimediaInfo = multimediaInfo;
    this.multimediaPhotos = multimediaPhotos;
    this.multimediaRecyclerViewPhotos = multimediaRecyclerViewPhotos;
    this.multimediaRecyclerViewVideos = multimediaRecyclerViewVideos;
    this.multimediaTipPhotos = multimediaTipPhotos;
    this.multimediaTitle = multimediaTitle;
    this.multimediaVideos = multimediaVideos;
    this.textIA = textIA;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPtaMultimediaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container supplies layout params for the root and nothing is
    // attached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPtaMultimediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout
    // root and not the parent. A non-null parent still supplies layout params. addView then
    // attaches the root by hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_pta_multimedia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPtaMultimediaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order and id is reassigned before each one. For example, if icon is
    // found but iconAI is not, the break leaves id equal to R.id.iconAI, and the message names
    // that view and none after it.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconAI;
      ImageView iconAI = ViewBindings.findChildViewById(rootView, id);
      if (iconAI == null) {
        break missingId;
      }

      id = R.id.multimediaAIPhotos;
      RelativeLayout multimediaAIPhotos = ViewBindings.findChildViewById(rootView, id);
      if (multimediaAIPhotos == null) {
        break missingId;
      }

      id = R.id.multimediaContainer;
      LinearLayout multimediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (multimediaContainer == null) {
        break missingId;
      }

      id = R.id.multimedia_delete_photos;
      FontTextView multimediaDeletePhotos = ViewBindings.findChildViewById(rootView, id);
      if (multimediaDeletePhotos == null) {
        break missingId;
      }

      id = R.id.multimedia_delete_videos;
      FontTextView multimediaDeleteVideos = ViewBindings.findChildViewById(rootView, id);
      if (multimediaDeleteVideos == null) {
        break missingId;
      }

      id = R.id.multimediaInfo;
      FontTextView multimediaInfo = ViewBindings.findChildViewById(rootView, id);
      if (multimediaInfo == null) {
        break missingId;
      }

      id = R.id.multimediaPhotos;
      FontTextView multimediaPhotos = ViewBindings.findChildViewById(rootView, id);
      if (multimediaPhotos == null) {
        break missingId;
      }

      id = R.id.multimedia_recycler_view_photos;
      RecyclerView multimediaRecyclerViewPhotos = ViewBindings.findChildViewById(rootView, id);
      if (multimediaRecyclerViewPhotos == null) {
        break missingId;
      }

      id = R.id.multimedia_recycler_view_videos;
      RecyclerView multimediaRecyclerViewVideos = ViewBindings.findChildViewById(rootView, id);
      if (multimediaRecyclerViewVideos == null) {
        break missingId;
      }

      id = R.id.multimediaTipPhotos;
      RelativeLayout multimediaTipPhotos = ViewBindings.findChildViewById(rootView, id);
      if (multimediaTipPhotos == null) {
        break missingId;
      }

      id = R.id.multimediaTitle;
      FontTextView multimediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (multimediaTitle == null) {
        break missingId;
      }

      id = R.id.multimediaVideos;
      FontTextView multimediaVideos = ViewBindings.findChildViewById(rootView, id);
      if (multimediaVideos == null) {
        break missingId;
      }

      id = R.id.textIA;
      FontTextView textIA = ViewBindings.findChildViewById(rootView, id);
      if (textIA == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the cast of the root to LinearLayout
      // happens only at this point.
      return new ViewPtaMultimediaBinding((LinearLayout) rootView, icon, iconAI, multimediaAIPhotos,
          multimediaContainer, multimediaDeletePhotos, multimediaDeleteVideos, multimediaInfo,
          multimediaPhotos, multimediaRecyclerViewPhotos, multimediaRecyclerViewVideos,
          multimediaTipPhotos, multimediaTitle, multimediaVideos, textIA);
    }
    // getResourceName turns the numeric id into its package:type/entry text for a readable
    // message. The NullPointerException reports a layout that lacks a required id, not a null
    // argument.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
