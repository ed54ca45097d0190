/*
 * Wires the edit-property screen's views to its activity. It finds each required view in the given
 * source, stores the two status controls into the activity's fields, and attaches debounced click
 * listeners that call the matching activity methods. It keeps its own reference to every clicked
 * view so unbind can detach those listeners later. unbind clears the activity fields and listeners
 * once; a second call throws IllegalStateException.
 */
package com.veldadex.pisos.ui.activity;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditMyPropertyActivity_ViewBinding implements Unbinder {
  /**
   * Views kept only so unbind can remove their listeners. All ten click targets are stored here,
   * while only deactivate and activate are also copied into the activity.
   */
  private View activateView;
  
  private View additionalFeaturesView;
  
  private View basicFeaturesView;
  
  /**
   * Set to null by unbind, and that null is what makes a second unbind throw.
   */
  private EditMyPropertyActivity target;
  
  private View deactivateView;
  
  private View locationView;
  
  private View multimediaView;
  
  private View operationView;
  
  private View priceView;
  
  private View propertyTypeView;
  
  private View toolbarBackView;
  
  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public EditMyPropertyActivity_ViewBinding(EditMyPropertyActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }
  
  public EditMyPropertyActivity_ViewBinding(final EditMyPropertyActivity target, View source) {
    this.target = target;
    // findRequiredView throws if the id is absent, and the description text names the field and
    // method in that error. castView then checks that the view is a ConstraintLayout before
    // assigning it.
    View view = Utils.findRequiredView(source, 2131362164, "field 'deactivate' and method 'deactivate'");
    target.deactivate = Utils.castView(view, 2131362164, "field 'deactivate'", ConstraintLayout.class);
    this.deactivateView = view;
    // DebouncingOnClickListener guards against rapid repeat taps firing the handler twice, so one
    // quick double tap does not send two status requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.deactivate();
          }
        });
    view = Utils.findRequiredView(source, 2131361868, "field 'activate' and method 'activate'");
    target.activate = Utils.castView(view, 2131361868, "field 'activate'", ConstraintLayout.class);
    this.activateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.activate();
          }
        });
    // From here on, views only get listeners; the activity has no field for them.
    view = Utils.findRequiredView(source, 2131363336, "method 'onToolbarCloseClicked'");
    this.toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.onToolbarCloseClicked();
          }
        });
    view = Utils.findRequiredView(source, 2131362854, "method 'setOperation'");
    this.operationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.setOperation();
          }
        });
    view = Utils.findRequiredView(source, 2131362965, "method 'setPropertyType'");
    this.propertyTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.setPropertyType();
          }
        });
    view = Utils.findRequiredView(source, 2131362560, "method 'setLocation'");
    this.locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.setLocation();
          }
        });
    view = Utils.findRequiredView(source, 2131362926, "method 'setPrice'");
    this.priceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.setPrice();
          }
        });
    view = Utils.findRequiredView(source, 2131361959, "method 'setBasicFeatures'");
    this.basicFeaturesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.setBasicFeatures();
          }
        });
    view = Utils.findRequiredView(source, 2131361888, "method 'setAdditionalFeatures'");
    this.additionalFeaturesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.setAdditionalFeatures();
          }
        });
    view = Utils.findRequiredView(source, 2131362741, "method 'setMultimedia'");
    this.multimediaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.setMultimedia();
          }
        });
  }
  
  /**
   * Removes every listener so the views stop calling into the activity, and drops every view
   * reference held here and in the activity's two bound fields.
   */
  public void unbind() {
    EditMyPropertyActivity editMyPropertyActivity = this.target;
    if (editMyPropertyActivity != null) {
      this.target = null;
      editMyPropertyActivity.deactivate = null;
      editMyPropertyActivity.activate = null;
      this.deactivateView.setOnClickListener(null);
      this.deactivateView = null;
      this.activateView.setOnClickListener(null);
      this.activateView = null;
      this.toolbarBackView.setOnClickListener(null);
      this.toolbarBackView = null;
      this.operationView.setOnClickListener(null);
      this.operationView = null;
      this.propertyTypeView.setOnClickListener(null);
      this.propertyTypeView = null;
      this.locationView.setOnClickListener(null);
      this.locationView = null;
      this.priceView.setOnClickListener(null);
      this.priceView = null;
      this.basicFeaturesView.setOnClickListener(null);
      this.basicFeaturesView = null;
      this.additionalFeaturesView.setOnClickListener(null);
      this.additionalFeaturesView = null;
      this.multimediaView.setOnClickListener(null);
      this.multimediaView = null;
      return;
    } 
    // Reached only when target is already null, that is, on a second unbind.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
