/*
 * Collects typed references to the views of bottom_sheet_new_visit: a ConstraintLayout root, three
 * TextInputEditText fields each with its own TextInputLayout, a CheckBox, a FontButton, a
 * FrameLayout, and many FontTextView labels. Both inflate overloads inflate the layout and end in
 * bind, which resolves each child by ID in a fixed order. The first missing ID aborts with an
 * exception naming it; otherwise the private constructor stores every view in a public final
 * field. Callers then read the fields directly and never look these views up again.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class BottomSheetNewVisitBinding implements ViewBinding {
  /**
   * The view handed to bind, narrowed to ConstraintLayout, and the same object as
   * sheetConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView legalAdvice;

  @NonNull
  public final FontButton quieroVerloButton;

  @NonNull
  public final FrameLayout quieroVerloLayout;

  @NonNull
  public final LinearLayout saveAlert;

  @NonNull
  public final CheckBox saveAlertCheck;

  @NonNull
  public final FontTextView saveAlertText;

  /**
   * Filled by casting the root, not by an ID lookup, so it aliases rootView.
   */
  @NonNull
  public final ConstraintLayout sheetConstraintLayout;

  @NonNull
  public final FontTextView title;

  @NonNull
  public final ImageView visitClose;

  @NonNull
  public final LinearLayout visitForm;

  /**
   * The edit text and its TextInputLayout are looked up under separate IDs; bind does not check
   * that one sits inside the other.
   */
  @NonNull
  public final TextInputEditText visitFormEmail;

  @NonNull
  public final TextInputLayout visitFormEmailInputLayout;

  @NonNull
  public final TextInputEditText visitFormNombre;

  @NonNull
  public final TextInputLayout visitFormNombreInputLayout;

  @NonNull
  public final TextInputEditText visitFormTelefono;

  @NonNull
  public final TextInputLayout visitFormTelefonoInputLayout;

  @NonNull
  public final FontTextView visitHoursManana;

  @NonNull
  public final FontTextView visitHoursMediodia;

  @NonNull
  public final FontTextView visitHoursTarde;

  @NonNull
  public final FontTextView visitJueves;

  /**
   * Found by ID among the root's descendants, so it is a NestedScrollView inside the
   * ConstraintLayout root, not the root.
   */
  @NonNull
  public final NestedScrollView visitLayoutRoot;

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
   * Parameters are positional and many share the FontTextView type, so the argument order in bind
   * must match this list exactly; a swap still compiles.
   */
  private BottomSheetNewVisitBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView legalAdvice, @NonNull FontButton quieroVerloButton,
      @NonNull FrameLayout quieroVerloLayout, @NonNull LinearLayout saveAlert,
      @NonNull CheckBox saveAlertCheck, @NonNull FontTextView saveAlertText,
      @NonNull ConstraintLayout sheetConstraintLayout, @NonNull FontTextView title,
      @NonNull ImageView visitClose, @NonNull LinearLayout visitForm,
      @NonNull TextInputEditText visitFormEmail,
      @NonNull TextInputLayout visitFormEmailInputLayout,
      @NonNull TextInputEditText visitFormNombre,
      @NonNull TextInputLayout visitFormNombreInputLayout,
      @NonNull TextInputEditText visitFormTelefono,
      @NonNull TextInputLayout visitFormTelefonoInputLayout,
      @NonNull FontTextView visitHoursManana, @NonNull FontTextView visitHoursMediodia,
      @NonNull FontTextView visitHoursTarde, @NonNull FontTextView visitJueves,
      @NonNull NestedScrollView visitLayoutRoot, @NonNull FontTextView visitLunes,
      @NonNull FontTextView visitMartes, @NonNull FontTextView visitMiercoles,
      @NonNull FontTextView visitSabado, @NonNull FontTextView visitViernes) {
    this.rootView = rootView;
    this.legalAdvice = legalAdvice;
    this.quieroVerloButton = quieroVerloButton;
    this.quieroVerloLayout = quieroVerloLayout;
    this.saveAlert = saveAlert;
    this.saveAlertCheck = saveAlertCheck;
    this.saveAlertText = saveAlertText;
    this.sheetConstraintLayout = sheetConstraintLayout;
    this.title = title;
    this.visitClose = visitClose;
    this.visitForm = visitForm;
    this.visitFormEmail = visitFormEmail;
    this.visitFormEmailInputLayout = visitFormEmailInputLayout;
    this.visitFormNombre = visitFormNombre;
    this.visitFormNombreInputLayout = visitFormNombreInputLayout;
    this.visitFormTelefono = visitFormTelefono;
    this.visitFormTelefonoInputLayout = visitFormTelefonoInputLayout;
    this.visitHoursManana = visitHoursManana;
    this.visitHoursMediodia = visitHoursMediodia;
    this.visitHoursTarde = visitHoursTarde;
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetNewVisitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetNewVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so this returns the layout's root; the parent, if any, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.bottom_sheet_new_visit, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException;
    // attaching happens before bind, so a failing bind leaves the view already added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetNewVisitBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so the error names the missing view.
    int id;
    // The first null lookup breaks out of this block to the shared throw below; the return inside
    // runs only when all views were found.
    missingId: {
      // Lookups follow alphabetical field-name order. If both visit_form_email and visit_viernes
      // are missing, the message names visit_form_email, because it is checked first.
      id = R.id.legalAdvice;
      FontTextView legalAdvice = ViewBindings.findChildViewById(rootView, id);
      if (legalAdvice == null) {
        break missingId;
      }

      // This ID is snake_case while the next one is camelCase; each R.id reference must match the
      // layout's spelling exactly, or the lookup returns null and bind throws.
      id = R.id.quiero_verlo_button;
      FontButton quieroVerloButton = ViewBindings.findChildViewById(rootView, id);
      if (quieroVerloButton == null) {
        break missingId;
      }

      id = R.id.quieroVerloLayout;
      FrameLayout quieroVerloLayout = ViewBindings.findChildViewById(rootView, id);
      if (quieroVerloLayout == null) {
        break missingId;
      }

      id = R.id.saveAlert;
      LinearLayout saveAlert = ViewBindings.findChildViewById(rootView, id);
      if (saveAlert == null) {
        break missingId;
      }

      id = R.id.saveAlertCheck;
      // Assigned to CheckBox without a type check, so a different view class under this ID raises
      // ClassCastException rather than the missing-view error.
      CheckBox saveAlertCheck = ViewBindings.findChildViewById(rootView, id);
      if (saveAlertCheck == null) {
        break missingId;
      }

      id = R.id.saveAlertText;
      FontTextView saveAlertText = ViewBindings.findChildViewById(rootView, id);
      if (saveAlertText == null) {
        break missingId;
      }

      // No lookup, so id still holds R.id.saveAlertText. A root that is not a ConstraintLayout
      // fails this cast with ClassCastException before title and the later views are checked.
      ConstraintLayout sheetConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.visitClose;
      ImageView visitClose = ViewBindings.findChildViewById(rootView, id);
      if (visitClose == null) {
        break missingId;
      }

      id = R.id.visit_form;
      LinearLayout visitForm = ViewBindings.findChildViewById(rootView, id);
      if (visitForm == null) {
        break missingId;
      }

      id = R.id.visit_form_email;
      TextInputEditText visitFormEmail = ViewBindings.findChildViewById(rootView, id);
      if (visitFormEmail == null) {
        break missingId;
      }

      // Each input layout is checked right after its edit text, matching the field order.
      id = R.id.visit_form_email_inputLayout;
      TextInputLayout visitFormEmailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (visitFormEmailInputLayout == null) {
        break missingId;
      }

      id = R.id.visit_form_nombre;
      TextInputEditText visitFormNombre = ViewBindings.findChildViewById(rootView, id);
      if (visitFormNombre == null) {
        break missingId;
      }

      id = R.id.visit_form_nombre_inputLayout;
      TextInputLayout visitFormNombreInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (visitFormNombreInputLayout == null) {
        break missingId;
      }

      id = R.id.visit_form_telefono;
      TextInputEditText visitFormTelefono = ViewBindings.findChildViewById(rootView, id);
      if (visitFormTelefono == null) {
        break missingId;
      }

      id = R.id.visit_form_telefono_inputLayout;
      TextInputLayout visitFormTelefonoInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (visitFormTelefonoInputLayout == null) {
        break missingId;
      }

      id = R.id.visit_hours_manana;
      FontTextView visitHoursManana = ViewBindings.findChildViewById(rootView, id);
      if (visitHoursManana == null) {
        break missingId;
      }

      id = R.id.visit_hours_mediodia;
      FontTextView visitHoursMediodia = ViewBindings.findChildViewById(rootView, id);
      if (visitHoursMediodia == null) {
        break missingId;
      }

      id = R.id.visit_hours_tarde;
      FontTextView visitHoursTarde = ViewBindings.findChildViewById(rootView, id);
      if (visitHoursTarde == null) {
        break missingId;
      }

      id = R.id.visit_jueves;
      FontTextView visitJueves = ViewBindings.findChildViewById(rootView, id);
      if (visitJueves == null) {
        break missingId;
      }

      // findChildViewById searches only descendants, so the root view itself cannot satisfy this
      // ID.
      id = R.id.visitLayoutRoot;
      NestedScrollView visitLayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (visitLayoutRoot == null) {
        break missingId;
      }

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

      // The same root object is passed twice, as rootView and as sheetConstraintLayout.
      return new BottomSheetNewVisitBinding((ConstraintLayout) rootView, legalAdvice,
          quieroVerloButton, quieroVerloLayout, saveAlert, saveAlertCheck, saveAlertText,
          sheetConstraintLayout, title, visitClose, visitForm, visitFormEmail,
          visitFormEmailInputLayout, visitFormNombre, visitFormNombreInputLayout, visitFormTelefono,
          visitFormTelefonoInputLayout, visitHoursManana, visitHoursMediodia, visitHoursTarde,
          visitJueves, visitLayoutRoot, visitLunes, visitMartes, visitMiercoles, visitSabado,
          visitViernes);
    }
    // id is the first ID whose lookup returned null; getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a binding with a null field is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
