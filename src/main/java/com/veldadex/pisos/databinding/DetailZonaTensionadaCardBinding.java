/*
 * Binds the detail_zona_tensionada_card layout to fourteen typed fields: ten FontTextViews and
 * four LinearLayouts, one of which is the LinearLayout root itself. Both inflate overloads end in
 * bind. bind takes the card from the root and then looks up thirteen children by id in a fixed
 * order. The first absent child stops binding with a NullPointerException naming its resource, so
 * code holding an instance can use every field without null checks.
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

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class DetailZonaTensionadaCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, because bind takes it from the root rather than finding it
   * by id. Hiding or styling it therefore affects the whole inflated layout.
   */
  @NonNull
  public final LinearLayout zonaTensionadaCard;

  @NonNull
  public final FontTextView zonaTensionadaDescription;

  @NonNull
  public final FontTextView zonaTensionadaDisclaimer;

  @NonNull
  public final FontTextView zonaTensionadaGranTenedor;

  @NonNull
  public final FontTextView zonaTensionadaMoreInfo;

  @NonNull
  public final FontTextView zonaTensionadaPrecioAnterior;

  @NonNull
  public final FontTextView zonaTensionadaPrecioAnteriorLabel;

  /**
   * Found by id anywhere under the root, so it need not be a direct child of the card.
   */
  @NonNull
  public final LinearLayout zonaTensionadaPrecioAnteriorRow;

  @NonNull
  public final FontTextView zonaTensionadaPrecioRegulado;

  @NonNull
  public final FontTextView zonaTensionadaPrecioReguladoLabel;

  @NonNull
  public final LinearLayout zonaTensionadaPrimaryPriceRow;

  @NonNull
  public final FontTextView zonaTensionadaRentalPrice;

  @NonNull
  public final FontTextView zonaTensionadaRentedMessage;

  @NonNull
  public final LinearLayout zonaTensionadaSecondarySection;

  /**
   * When called from bind, rootView and zonaTensionadaCard arrive as the same instance.
   */
  private DetailZonaTensionadaCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout zonaTensionadaCard,
      @NonNull FontTextView zonaTensionadaDescription,
      @NonNull FontTextView zonaTensionadaDisclaimer,
      @NonNull FontTextView zonaTensionadaGranTenedor,
      @NonNull FontTextView zonaTensionadaMoreInfo,
      @NonNull FontTextView zonaTensionadaPrecioAnterior,
      @NonNull FontTextView zonaTensionadaPrecioAnteriorLabel,
      @NonNull LinearLayout zonaTensionadaPrecioAnteriorRow,
      @NonNull FontTextView zonaTensionadaPrecioRegulado,
      @NonNull FontTextView zonaTensionadaPrecioReguladoLabel,
      @NonNull LinearLayout zonaTensionadaPrimaryPriceRow,
      @NonNull FontTextView zonaTensionadaRentalPrice,
      @NonNull FontTextView zonaTensionadaRentedMessage,
      @NonNull LinearLayout zonaTensionadaSecondarySection) {
    this.rootView = rootView;
    this.zonaTensionadaCard = zonaTensionadaCard;
    this.zonaTensionadaDescription = zonaTensionadaDescription;
    this.zonaTensionadaDisclaimer = zonaTensionadaDisclaimer;
    this.zonaTensionadaGranTenedor = zonaTensionadaGranTenedor;
    this.zonaTensionadaMoreInfo = zonaTensionadaMoreInfo;
    this.zonaTensionadaPrecioAnterior = zonaTensionadaPrecioAnterior;
    this.zonaTensionadaPrecioAnteriorLabel = zonaTensionadaPrecioAnteriorLabel;
    this.zonaTensionadaPrecioAnteriorRow = zonaTensionadaPrecioAnteriorRow;
    this.zonaTensionadaPrecioRegulado = zonaTensionadaPrecioRegulado;
    this.zonaTensionadaPrecioReguladoLabel = zonaTensionadaPrecioReguladoLabel;
    this.zonaTensionadaPrimaryPriceRow = zonaTensionadaPrimaryPriceRow;
    this.zonaTensionadaRentalPrice = zonaTensionadaRentalPrice;
    this.zonaTensionadaRentedMessage = zonaTensionadaRentedMessage;
    this.zonaTensionadaSecondarySection = zonaTensionadaSecondarySection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailZonaTensionadaCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailZonaTensionadaCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only shapes the root's
    // layout params. Attaching happens below, and only then must parent be non-null.
    View root = inflater.inflate(R.layout.detail_zona_tensionada_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailZonaTensionadaCardBinding bind(@NonNull View rootView) {
    int id;
    // The card is taken by cast before any lookup. A root that is not a LinearLayout therefore
    // fails with ClassCastException before a missing child could be reported.
    missingId: {
      // The root view is itself the card
      LinearLayout zonaTensionadaCard = (LinearLayout) rootView;

      // Lookups run in this order, and the first null breaks out with id still set. If only
      // zonaTensionadaMoreInfo is absent, the description, disclaimer and
      // zonaTensionadaGranTenedor checks pass and the message names zonaTensionadaMoreInfo.
      id = R.id.zonaTensionadaDescription;
      FontTextView zonaTensionadaDescription = ViewBindings.findChildViewById(rootView, id);
      if (zonaTensionadaDescription == null) {
        break missingId;
      }

      id = R.id.zonaTensionadaDisclaimer;
      FontTextView zonaTensionadaDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (zonaTensionadaDisclaimer == null) {
        break missingId;
      }

      id = R.id.zonaTensionadaGranTenedor;
      FontTextView zonaTensionadaGranTenedor = ViewBindings.findChildViewById(rootView, id);
      if (zonaTensionadaGranTenedor == null) {
        break missingId;
      }

      id = R.id.zonaTensionadaMoreInfo;
      FontTextView zonaTensionadaMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (zonaTensionadaMoreInfo == null) {
        break missingId;
      }

      id = R.id.zonaTensionadaPrecioAnterior;
      FontTextView zonaTensionadaPrecioAnterior = ViewBindings.findChildViewById(rootView, id);
      if (zonaTensionadaPrecioAnterior == null) {
        break missingId;
      }

      id = R.id.zonaTensionadaPrecioAnteriorLabel;
      FontTextView zonaTensionadaPrecioAnteriorLabel = ViewBindings.findChildViewById(rootView, id);
      if (zonaTensionadaPrecioAnteriorLabel == null) {
        break missingId;
      }

      // Containers are required too. Binding fails if any of the three LinearLayout ids is absent,
      // not only the text ids.
      id = R.id.zonaTensionadaPrecioAnteriorRow;
      LinearLayout zonaTensionadaPrecioAnteriorRow = ViewBindings.findChildViewById(rootView, id);
      if (zonaTensionadaPrecioAnteriorRow == null) {
        break missingId;
      }

      id = R.id.zonaTensionadaPrecioRegulado;
      FontTextView zonaTensionadaPrecioRegulado = ViewBindings.findChildViewById(rootView, id);
      if (zonaTensionadaPrecioRegulado == null) {
        break missingId;
      }

      id = R.id.zonaTensionadaPrecioReguladoLabel;
      FontTextView zonaTensionadaPrecioReguladoLabel = ViewBindings.findChildViewById(rootView, id);
      if (zonaTensionadaPrecioReguladoLabel == null) {
        break missingId;
      }

      id = R.id.zonaTensionadaPrimaryPriceRow;
      LinearLayout zonaTensionadaPrimaryPriceRow = ViewBindings.findChildViewById(rootView, id);
      if (zonaTensionadaPrimaryPriceRow == null) {
        break missingId;
      }

      id = R.id.zonaTensionadaRentalPrice;
      FontTextView zonaTensionadaRentalPrice = ViewBindings.findChildViewById(rootView, id);
      if (zonaTensionadaRentalPrice == null) {
        break missingId;
      }

      id = R.id.zonaTensionadaRentedMessage;
      FontTextView zonaTensionadaRentedMessage = ViewBindings.findChildViewById(rootView, id);
      if (zonaTensionadaRentedMessage == null) {
        break missingId;
      }

      id = R.id.zonaTensionadaSecondarySection;
      LinearLayout zonaTensionadaSecondarySection = ViewBindings.findChildViewById(rootView, id);
      if (zonaTensionadaSecondarySection == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and zonaTensionadaCard end up
      // as the same LinearLayout.
      return new DetailZonaTensionadaCardBinding((LinearLayout) rootView, zonaTensionadaCard,
          zonaTensionadaDescription, zonaTensionadaDisclaimer, zonaTensionadaGranTenedor,
          zonaTensionadaMoreInfo, zonaTensionadaPrecioAnterior, zonaTensionadaPrecioAnteriorLabel,
          zonaTensionadaPrecioAnteriorRow, zonaTensionadaPrecioRegulado,
          zonaTensionadaPrecioReguladoLabel, zonaTensionadaPrimaryPriceRow,
          zonaTensionadaRentalPrice, zonaTensionadaRentedMessage, zonaTensionadaSecondarySection);
    }
    // Reached only through a break. getResourceName turns the integer id into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
