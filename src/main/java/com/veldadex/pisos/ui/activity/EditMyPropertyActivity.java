/*
 * Lets the owner of a listing change its status and open individual edit steps in a web view.
 * onCreate reads the serialized property and its list position from the launching intent, and
 * shows the activate or deactivate control only for phone-validated users. The status calls run
 * asynchronously through Retrofit. On success they update the local property, record the action
 * and close the screen with a result. Back, close and a successful status change each return the
 * property, its position and the action, so the caller can refresh the matching list entry.
 */
package com.veldadex.pisos.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldadex.pisos.R;
import com.veldadex.pisos.data.PisosRetrofitBuilder;
import com.veldadex.pisos.ui.PisosApplication;
import com.veldadex.pisos.ui.helpers.UserHelper;
import com.veldadex.pisos.ui.v5.properties.UserPropertyApiService;
import com.veldadex.pisos.ui.v5.user.UserProperty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditMyPropertyActivity extends PisosBaseActivity {
  /**
   * Stays empty unless an activate or deactivate call gets a successful response, so result intents can carry
   * an empty action.
   */
  private String action = "";
  
  @BindView(R.id.activate)
  ConstraintLayout activate;
  
  @BindView(R.id.deactivate)
  ConstraintLayout deactivate;
  
  /**
   * List index received from the launching intent and echoed back unchanged, so the caller knows
   * which entry the result belongs to.
   */
  private int position;
  
  /**
   * Deserialized from the intent; status changes are applied to this object and sent back in the
   * result intent.
   */
  private UserProperty property;
  
  private UserPropertyApiService userPropertyApiService;
  
  /**
   * Opens the web view editor on one step, identified by nonEncryptedId rather than encrypted_id.
   * Request code 4000 tags the request.
   */
  private void openWebView(String step) {
    Intent intent = new Intent(this, WebViewActivity.class);
    intent.putExtra("fragment_type", 2);
    intent.putExtra("propertyId", this.property.nonEncryptedId);
    intent.putExtra("action", "edit");
    intent.putExtra("step", step);
    startActivityForResult(intent, 4000);
  }
  
  @OnClick({2131361868})
  public void activate() {
    // On a successful response, the local status becomes 0 and the screen closes with a result. Failures
    // change nothing.
    this.userPropertyApiService.setStatus(2, "YOUR_API_KEY", this.property.encrypted_id, UserHelper.getEncryptedUserID(), 0).enqueue(new Callback<Void>() {
          @Override
          public void onFailure(Call<Void> call, Throwable throwable) {}
          
          @Override
          public void onResponse(Call<Void> call, Response<Void> response) {
            // Error responses stop here just like transport failures in onFailure, so the screen
            // stays open and unchanged.
            if (!response.isSuccessful()) return;
            EditMyPropertyActivity.this.activate.setVisibility(8);
            EditMyPropertyActivity.this.deactivate.setVisibility(0);
            EditMyPropertyActivity.this.property.status = 0;
            EditMyPropertyActivity.this.action = "activate";
            EditMyPropertyActivity.this.setResult();
            EditMyPropertyActivity.this.finish();
          }
        });
  }
  
  /**
   * Mirror of activate: status -2 on success hides deactivate, shows activate, records
   * "deactivate" and finishes with a result. Failures and error responses change nothing.
   */
  @OnClick({2131362164})
  public void deactivate() {
    this.userPropertyApiService.setStatus(2, "YOUR_API_KEY", this.property.encrypted_id, UserHelper.getEncryptedUserID(), -2).enqueue(new Callback<Void>() {
          @Override
          public void onFailure(Call<Void> call, Throwable throwable) {}
          
          @Override
          public void onResponse(Call<Void> call, Response<Void> response) {
            if (!response.isSuccessful()) return;
            EditMyPropertyActivity.this.activate.setVisibility(0);
            EditMyPropertyActivity.this.deactivate.setVisibility(8);
            EditMyPropertyActivity.this.property.status = -2;
            EditMyPropertyActivity.this.action = "deactivate";
            EditMyPropertyActivity.this.setResult();
            EditMyPropertyActivity.this.finish();
          }
        });
  }
  
  @Override
  public void onBackPressed() {
    // The result must be set before super finishes the activity; otherwise the caller would get a
    // cancelled result with no data.
    setResult();
    super.onBackPressed();
  }
  
  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_edit_my_property);
    this.userPropertyApiService = PisosRetrofitBuilder.getRetrofitApiApps().create(UserPropertyApiService.class);
    ButterKnife.bind(this);
    // getExtras() is dereferenced directly, so launching without extras throws
    // NullPointerException. A missing "property" extra leaves property null, which fails at the
    // status read below when the phone is validated.
    this.property = (UserProperty)getIntent().getExtras().getSerializable("property");
    this.position = getIntent().getExtras().getInt("position");
    // Only the control matching the current status is made visible: status 0 shows deactivate and
    // status -2 shows activate, while the other control keeps its layout visibility. Any other
    // status, or an unvalidated phone, hides both (8 is View.GONE).
    if (UserHelper.getPhoneValidated()) {
      int status = this.property.status;
      if (status == 0) {
        this.deactivate.setVisibility(0);
      } else if (status == -2) {
        this.activate.setVisibility(0);
      } else {
        this.deactivate.setVisibility(8);
        this.activate.setVisibility(8);
      } 
    } else {
      this.deactivate.setVisibility(8);
      this.activate.setVisibility(8);
    } 
  }
  
  @Override
  public void onResume() {
    super.onResume();
    PisosApplication.Companion.trackView(this, "MTA");
  }
  
  @OnClick({2131363336})
  public void onToolbarCloseClicked() {
    // Builds the same RESULT_OK intent as setResult() and then closes the screen.
    Intent intent = new Intent();
    intent.putExtra("property", this.property);
    intent.putExtra("position", this.position);
    intent.putExtra("action", this.action);
    setResult(-1, intent);
    finish();
  }
  
  @OnClick({2131361888})
  public void setAdditionalFeatures() {
    openWebView("additionalFeatures");
  }
  
  @OnClick({2131361959})
  public void setBasicFeatures() {
    openWebView("basicFeatures");
  }
  
  @OnClick({2131362560})
  public void setLocation() {
    openWebView("location");
  }
  
  @OnClick({2131362741})
  public void setMultimedia() {
    openWebView("multimedia");
  }
  
  @OnClick({2131362854})
  public void setOperation() {
    openWebView("operation");
  }
  
  @OnClick({2131362926})
  public void setPrice() {
    openWebView("price");
  }
  
  @OnClick({2131362965})
  public void setPropertyType() {
    openWebView("propertyType");
  }
  
  /**
   * Sets RESULT_OK (-1) with property, position and action, but does not finish; each caller
   * decides when to close.
   */
  public void setResult() {
    Intent intent = new Intent();
    intent.putExtra("property", this.property);
    intent.putExtra("position", this.position);
    intent.putExtra("action", this.action);
    setResult(-1, intent);
  }
}
