/*
 * Wraps the video_player layout, whose root is itself a BrightcoveExoPlayerVideoView, so the
 * binding holds a single view and does no child lookups.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brightcove.player.view.BrightcoveExoPlayerVideoView;
import com.veldadex.pisos.R;

public final class VideoPlayerBinding implements ViewBinding {
  @NonNull
  private final BrightcoveExoPlayerVideoView rootView;

  /**
   * Same object as rootView, exposed under the view's own name.
   */
  @NonNull
  public final BrightcoveExoPlayerVideoView brightcoveVideoView;

  private VideoPlayerBinding(@NonNull BrightcoveExoPlayerVideoView rootView,
      @NonNull BrightcoveExoPlayerVideoView brightcoveVideoView) {
    this.rootView = rootView;
    this.brightcoveVideoView = brightcoveVideoView;
  }

  @Override
  @NonNull
  public BrightcoveExoPlayerVideoView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added below only when asked, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerBinding bind(@NonNull View rootView) {
    // With no children to resolve, a null root is the only failure checked before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is some other view type.
    BrightcoveExoPlayerVideoView brightcoveVideoView = (BrightcoveExoPlayerVideoView) rootView;

    return new VideoPlayerBinding((BrightcoveExoPlayerVideoView) rootView, brightcoveVideoView);
  }
}
