/*
 * Binds the root and child views of the row_multimedia layout to typed fields. inflate creates the
 * layout and hands its root to bind. bind looks up each required child by id and either builds the
 * binding or throws, naming the first missing id. Callers keep the binding and reach the views
 * through its fields instead of repeated lookups.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

/**
 * Holds the views of row_multimedia, one picked photo of the publishing form: the image with its
 * upload progress, position label, delete and rotate buttons, and the photo's tag dropdown.
 */
public final class RowMultimediaBinding implements ViewBinding {
  /**
   * getRoot returns this. The cast in bind requires the layout's root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final AutoCompleteTextView etiqueta;

  @NonNull
  public final TextInputLayout etiquetaLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FontTextView label;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ImageView rotate;

  /**
   * Private, so a binding exists only once bind has found every view.
   */
  private RowMultimediaBinding(@NonNull LinearLayout rootView, @NonNull ImageView delete,
      @NonNull AutoCompleteTextView etiqueta, @NonNull TextInputLayout etiquetaLayout,
      @NonNull ImageView image, @NonNull FontTextView label, @NonNull ProgressBar loading,
      @NonNull ImageView rotate) {
    this.rootView = rootView;
    this.delete = delete;
    this.etiqueta = etiqueta;
    this.etiquetaLayout = etiquetaLayout;
    this.image = image;
    this.label = label;
    this.loading = loading;
    this.rotate = rotate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMultimediaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMultimediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the row's root instead of the
    // parent. The root is then added by hand below.
    View root = inflater.inflate(R.layout.row_multimedia, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, so callers that attach must pass a
      // parent.
      parent.addView(root);
    }
    // bind runs either way, so the required views are checked whether or not the row was attached.
    return bind(root);
  }

  @NonNull
  public static RowMultimediaBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    // Each lookup sets id before searching, so after a break id names the view that was not found.
    // For example, if rotate is absent, the six earlier lookups succeed and the error names
    // R.id.rotate.
    missingId: {
      id = R.id.delete;
      // findChildViewById searches the root's children, not the root itself.
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.etiqueta;
      AutoCompleteTextView etiqueta = ViewBindings.findChildViewById(rootView, id);
      if (etiqueta == null) {
        break missingId;
      }

      id = R.id.etiquetaLayout;
      TextInputLayout etiquetaLayout = ViewBindings.findChildViewById(rootView, id);
      if (etiquetaLayout == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.label;
      FontTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rotate;
      ImageView rotate = ViewBindings.findChildViewById(rootView, id);
      if (rotate == null) {
        break missingId;
      }

      // Reached only when all seven views exist. The cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new RowMultimediaBinding((LinearLayout) rootView, delete, etiqueta, etiquetaLayout,
          image, label, loading, rotate);
    }
    // getResourceName turns the int id into its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
