/*
 * Binds the views of the row_search layout to typed public fields. inflate produces a
 * RelativeLayout root, either detached or attached to a parent, and bind looks up each child by ID
 * before the private constructor stores them all. The root is exposed both through getRoot and as
 * the row field, while body is a separate RelativeLayout child found by its own ID. A missing ID
 * stops binding with a NullPointerException that names it.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.volley.toolbox.NetworkImageView;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class RowSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView alquilerVacacional;

  /**
   * Found by its own ID under the root, so despite sharing the RelativeLayout type it is a
   * different view from row and from getRoot().
   */
  @NonNull
  public final RelativeLayout body;

  @NonNull
  public final LinearLayout caracteristicasEspeciales;

  @NonNull
  public final FrameLayout imageFrame;

  @NonNull
  public final FontTextView location;

  @NonNull
  public final NetworkImageView networkImage;

  @NonNull
  public final FontTextView obraNueva;

  @NonNull
  public final FontTextView opcionCompra;

  @NonNull
  public final FontTextView price;

  @NonNull
  public final FontTextView priceDrop;

  @NonNull
  public final FontTextView rooms;

  /**
   * The root itself, which bind fills by a cast; it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout row;

  @NonNull
  public final FontTextView surface;

  @NonNull
  public final FontTextView tag;

  @NonNull
  public final FontTextView title;

  /**
   * Private, so bind, which calls it only after all lookups succeed, is the only path to an
   * instance.
   */
  private RowSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView alquilerVacacional, @NonNull RelativeLayout body,
      @NonNull LinearLayout caracteristicasEspeciales, @NonNull FrameLayout imageFrame,
      @NonNull FontTextView location, @NonNull NetworkImageView networkImage,
      @NonNull FontTextView obraNueva, @NonNull FontTextView opcionCompra,
      @NonNull FontTextView price, @NonNull FontTextView priceDrop, @NonNull FontTextView rooms,
      @NonNull RelativeLayout row, @NonNull FontTextView surface, @NonNull FontTextView tag,
      @NonNull FontTextView title) {
    this.rootView = rootView;
    this.alquilerVacacional = alquilerVacacional;
    this.body = body;
    this.caracteristicasEspeciales = caracteristicasEspeciales;
    this.imageFrame = imageFrame;
    this.location = location;
    this.networkImage = networkImage;
    this.obraNueva = obraNueva;
    this.opcionCompra = opcionCompra;
    this.price = price;
    this.priceDrop = priceDrop;
    this.rooms = rooms;
    this.row = row;
    this.surface = surface;
    this.tag = tag;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is returned detached and the root element's layout_ attributes get no
   * parent to build LayoutParams from.
   */
  @NonNull
  public static RowSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies LayoutParams during inflation; attaching is done separately with
   * addView, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static RowSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id still set to the ID tried, so the code after the
    // block, which runs only on failure, can name it.
    missingId: {
      id = R.id.alquiler_vacacional;
      // The lookup result is cast to the field type without a check, so a view of another class
      // under this ID throws ClassCastException instead of the missing-ID error.
      FontTextView alquilerVacacional = ViewBindings.findChildViewById(rootView, id);
      if (alquilerVacacional == null) {
        break missingId;
      }

      id = R.id.body;
      RelativeLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.caracteristicas_especiales;
      LinearLayout caracteristicasEspeciales = ViewBindings.findChildViewById(rootView, id);
      if (caracteristicasEspeciales == null) {
        break missingId;
      }

      id = R.id.image_frame;
      FrameLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      id = R.id.location;
      FontTextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.network_image;
      NetworkImageView networkImage = ViewBindings.findChildViewById(rootView, id);
      if (networkImage == null) {
        break missingId;
      }

      id = R.id.obra_nueva;
      FontTextView obraNueva = ViewBindings.findChildViewById(rootView, id);
      if (obraNueva == null) {
        break missingId;
      }

      id = R.id.opcion_compra;
      FontTextView opcionCompra = ViewBindings.findChildViewById(rootView, id);
      if (opcionCompra == null) {
        break missingId;
      }

      id = R.id.price;
      FontTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_drop;
      FontTextView priceDrop = ViewBindings.findChildViewById(rootView, id);
      if (priceDrop == null) {
        break missingId;
      }

      id = R.id.rooms;
      FontTextView rooms = ViewBindings.findChildViewById(rootView, id);
      if (rooms == null) {
        break missingId;
      }

      // findChildViewById does not search the root, so row is cast from rootView instead of looked
      // up; this step cannot break, and the lookups after it continue in order.
      RelativeLayout row = (RelativeLayout) rootView;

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

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RowSearchBinding((RelativeLayout) rootView, alquilerVacacional, body,
          caracteristicasEspeciales, imageFrame, location, networkImage, obraNueva, opcionCompra,
          price, priceDrop, rooms, row, surface, tag, title);
    }
    // For example, if network_image were missing, the five lookups before it succeed, networkImage
    // comes back null, and the message ends with the resource name of R.id.network_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
