/*
 * Connects the photo-pager screen's views to its activity fields by id and type, with one
 * debounced click handler on the close button that calls onCloseActivityClicked. Every lookup is
 * required, so binding fails as soon as any view is absent or of the wrong type. unbind reverses
 * this once by nulling the fields and the close listener; a second call throws.
 */
package com.veldadex.pisos.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.HackyProblematicViewPager;
import com.veldadex.pisos.ui.view.font.FontTextView;

public class ImageViewPagerActivity_ViewBinding implements Unbinder {
  /**
   * The only view kept here, because it is the only one with a listener to remove.
   */
  private View closeActivityView;
  
  private ImageViewPagerActivity target;
  
  public ImageViewPagerActivity_ViewBinding(ImageViewPagerActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }
  
  public ImageViewPagerActivity_ViewBinding(final ImageViewPagerActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType looks up and casts in one step, throwing when the id is missing or
    // the view is not of the given class. The text argument names the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", HackyProblematicViewPager.class);
    target.current_photo = Utils.findRequiredViewAsType(source, R.id.current_photo, "field 'current_photo'", TextView.class);
    target.total_photos = Utils.findRequiredViewAsType(source, R.id.total_photos, "field 'total_photos'", TextView.class);
    target.call_btn_container = Utils.findRequiredViewAsType(source, R.id.call_btn_container, "field 'call_btn_container'", FrameLayout.class);
    target.call = Utils.findRequiredViewAsType(source, R.id.call, "field 'call'", FontTextView.class);
    target.send_email = Utils.findRequiredViewAsType(source, R.id.send_email, "field 'send_email'", FontTextView.class);
    target.send_email_container = Utils.findRequiredViewAsType(source, R.id.send_email_container, "field 'send_email_container'", FrameLayout.class);
    // The close button is both a field and a click target, so it is fetched once as a View, cast
    // for the field, and kept for unbind.
    View closeView = Utils.findRequiredView(source, R.id.closeActivity, "field 'closeActivity' and method 'onCloseActivityClicked'");
    target.closeActivity = Utils.castView(closeView, R.id.closeActivity, "field 'closeActivity'", ImageView.class);
    this.closeActivityView = closeView;
    closeView.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.onCloseActivityClicked();
          }
        });
    // Field and id names differ here, as with whatsappButtonNewContainer; the lookup uses only the
    // id.
    target.counter_layout = Utils.findRequiredViewAsType(source, R.id.photo_counter, "field 'counter_layout'", ViewGroup.class);
    target.whatsappButtonNewContainer = Utils.findRequiredViewAsType(source, R.id.whatsapp_button_container, "field 'whatsappButtonNewContainer'", FrameLayout.class);
    target.contact_layout = Utils.findRequiredViewAsType(source, R.id.contact_layout, "field 'contact_layout'", ViewGroup.class);
  }
  
  /**
   * Nulls every activity field set above plus the close listener; target going null marks the
   * binding as cleared.
   */
  public void unbind() {
    ImageViewPagerActivity imageViewPagerActivity = this.target;
    if (imageViewPagerActivity != null) {
      this.target = null;
      imageViewPagerActivity.viewPager = null;
      imageViewPagerActivity.current_photo = null;
      imageViewPagerActivity.total_photos = null;
      imageViewPagerActivity.call_btn_container = null;
      imageViewPagerActivity.call = null;
      imageViewPagerActivity.send_email = null;
      imageViewPagerActivity.send_email_container = null;
      imageViewPagerActivity.closeActivity = null;
      imageViewPagerActivity.counter_layout = null;
      imageViewPagerActivity.whatsappButtonNewContainer = null;
      imageViewPagerActivity.contact_layout = null;
      this.closeActivityView.setOnClickListener(null);
      this.closeActivityView = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
