/*
 * Holds typed references to the views of the view_visit layout, which has a RelativeLayout root.
 * The inflate overloads inflate the layout and pass its root to bind. bind resolves eleven child
 * views by id, in a fixed order, and builds the binding only when every one is found. The root is
 * stored twice, as the private rootView and as the public visitLayoutRoot, so both fields refer to
 * the same object.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontTextView;

/**
 * A view binding for the {@code view_visit} layout resource.
 *
 * <p>This class implements {@link androidx.viewbinding.ViewBinding}.
 */
public final class ViewVisitBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; it is the same object as visitLayoutRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout alreadyVisitLayout;

  @NonNull
  public final FontTextView alreadyVisitedText;

  @NonNull
  public final LinearLayout newVisitLayout;

  @NonNull
  public final FontButton quieroVerloButton;

  @NonNull
  public final FontButton visitAgainButton;

  @NonNull
  public final FontTextView visitJueves;

  /**
   * Not looked up by id. bind fills it with rootView itself, so it can never be reported missing
   * and always equals getRoot().
   */
  @NonNull
  public final RelativeLayout visitLayoutRoot;

  @NonNull
  public final FontTextView visitLunes;

  @NonNull
  public final FontTextView visitMartes;

  @NonNull
  public final FontTextView visitMiercoles;

  @NonNull
  public final FontTextView visitSabado;

  @NonNull
  public final FontTextView visitViernes;

  /**
   * Private, so instances come only from bind, after every child lookup has succeeded.
   */
  private ViewVisitBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout alreadyVisitLayout, @NonNull FontTextView alreadyVisitedText,
      @NonNull LinearLayout newVisitLayout, @NonNull FontButton quieroVerloButton,
      @NonNull FontButton visitAgainButton, @NonNull FontTextView visitJueves,
      @NonNull RelativeLayout visitLayoutRoot, @NonNull FontTextView visitLunes,
      @NonNull FontTextView visitMartes, @NonNull FontTextView visitMiercoles,
      @NonNull FontTextView visitSabado, @NonNull FontTextView visitViernes) {
    this.rootView = rootView;
    this.alreadyVisitLayout = alreadyVisitLayout;
    this.alreadyVisitedText = alreadyVisitedText;
    this.newVisitLayout = newVisitLayout;
    this.quieroVerloButton = quieroVerloButton;
    this.visitAgainButton = visitAgainButton;
    this.visitJueves = visitJueves;
    this.visitLayoutRoot = visitLayoutRoot;
    this.visitLunes = visitLunes;
    this.visitMartes = visitMartes;
    this.visitMiercoles = visitMiercoles;
    this.visitSabado = visitSabado;
    this.visitViernes = visitViernes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVisitBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from a container; the
    // caller adds getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root; the optional parent only
    // supplies layout params. When attachToParent is true, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.view_visit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVisitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the first id not found.
    // For example, if quiero_verlo_button is missing, the lookups after it do not run and the
    // message names that id.
    missingId: {
      id = R.id.alreadyVisitLayout;
      LinearLayout alreadyVisitLayout = ViewBindings.findChildViewById(rootView, id);
      if (alreadyVisitLayout == null) {
        break missingId;
      }

      id = R.id.alreadyVisitedText;
      FontTextView alreadyVisitedText = ViewBindings.findChildViewById(rootView, id);
      if (alreadyVisitedText == null) {
        break missingId;
      }

      id = R.id.newVisitLayout;
      LinearLayout newVisitLayout = ViewBindings.findChildViewById(rootView, id);
      if (newVisitLayout == null) {
        break missingId;
      }

      id = R.id.quiero_verlo_button;
      FontButton quieroVerloButton = ViewBindings.findChildViewById(rootView, id);
      if (quieroVerloButton == null) {
        break missingId;
      }

      id = R.id.visitAgainButton;
      FontButton visitAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (visitAgainButton == null) {
        break missingId;
      }

      id = R.id.visit_jueves;
      FontTextView visitJueves = ViewBindings.findChildViewById(rootView, id);
      if (visitJueves == null) {
        break missingId;
      }

      // The root is cast in place instead of being searched for. id is not updated here, so a root
      // that is not a RelativeLayout fails with a ClassCastException before the remaining lookups,
      // not with the missing-view message.
      RelativeLayout visitLayoutRoot = (RelativeLayout) rootView;

      id = R.id.visit_lunes;
      FontTextView visitLunes = ViewBindings.findChildViewById(rootView, id);
      if (visitLunes == null) {
        break missingId;
      }

      id = R.id.visit_martes;
      FontTextView visitMartes = ViewBindings.findChildViewById(rootView, id);
      if (visitMartes == null) {
        break missingId;
      }

      id = R.id.visit_miercoles;
      FontTextView visitMiercoles = ViewBindings.findChildViewById(rootView, id);
      if (visitMiercoles == null) {
        break missingId;
      }

      id = R.id.visit_sabado;
      FontTextView visitSabado = ViewBindings.findChildViewById(rootView, id);
      if (visitSabado == null) {
        break missingId;
      }

      id = R.id.visit_viernes;
      FontTextView visitViernes = ViewBindings.findChildViewById(rootView, id);
      if (visitViernes == null) {
        break missingId;
      }

      // This cast repeats the earlier one on the same object, so it cannot fail once execution
      // reaches this point.
      return new ViewVisitBinding((RelativeLayout) rootView, alreadyVisitLayout, alreadyVisitedText,
          newVisitLayout, quieroVerloButton, visitAgainButton, visitJueves, visitLayoutRoot,
          visitLunes, visitMartes, visitMiercoles, visitSabado, visitViernes);
    }
    // Converts the first missing id to its package:type/entry resource name, so the
    // NullPointerException text says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
