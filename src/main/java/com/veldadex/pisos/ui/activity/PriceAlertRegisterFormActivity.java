/*
 * Collects an email, a phone and an optional reference price for a price-drop alert on the
 * Property passed in EXTRA_PROPERTY, validates them, and posts a PriceDropRequest through
 * PriceDropApiService. onCreate reads the property, prefills the contact fields and adds watchers
 * that clear a field's error on each edit. The enable_alert click runs sendForm, which sends
 * nothing unless validate passes. The asynchronous response callback stores the alert, makes the
 * property a favourite and runs trackEcommerce. It then opens MultiContactActivity with similar
 * properties, or finishes with RESULT_OK, possibly after a dialog.
 */
package com.veldadex.pisos.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.c;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.veldadex.pisos.R;
import com.veldadex.pisos.data.PisosRetrofitBuilder;
import com.veldadex.pisos.domain.alerts.PriceDrop;
import com.veldadex.pisos.domain.alerts.PriceDropRequest;
import com.veldadex.pisos.domain.config.RemoteConfig;
import com.veldadex.pisos.domain.contact.ContactPropertyRequest;
import com.veldadex.pisos.rx.SnackbarEventModel;
import com.veldadex.pisos.ui.PisosApplication;
import com.veldadex.pisos.ui.helpers.ContactHelper;
import com.veldadex.pisos.ui.helpers.FCMHelper;
import com.veldadex.pisos.ui.helpers.PreferenceHelper;
import com.veldadex.pisos.ui.helpers.PriceAlertHelpers;
import com.veldadex.pisos.ui.helpers.UserHelper;
import com.veldadex.pisos.ui.v5.BajadaPrecioRequest;
import com.veldadex.pisos.ui.v5.BajadaPrecioResponse;
import com.veldadex.pisos.ui.v5.priceDrop.PriceDropApiService;
import com.veldadex.pisos.ui.v5.properties.Property;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.utils.Enums;
import com.veldadex.pisos.utils.ThousandSeparatorTextWatcher;
import com.veldadex.pisos.utils.ViewUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PriceAlertRegisterFormActivity extends PisosBaseActivity {

    @BindView(R.id.scrollview)
    ScrollView scrollView;
    @BindView(R.id.email)
    TextInputEditText email;
    @BindView(R.id.email_inputLayout)
    TextInputLayout email_inputLayout;
    @BindView(R.id.price)
    TextInputEditText price;
    @BindView(R.id.i_want_to_be_contacted_by_the_seller)
    CheckBox i_want_to_be_contacted_by_the_seller;
    @BindView(R.id.price_inputLayout)
    TextInputLayout price_inputLayout;
    @BindView(R.id.current_price)
    TextView current_price_txt;
    @BindView(R.id.enable_alert)
    FontButton enableAlert;
    @BindView(R.id.price_symbol)
    TextView price_symbol;
    @BindView(R.id.phone)
    TextInputEditText phone;
    @BindView(R.id.phone_inputLayout)
    TextInputLayout phone_inputLayout;

    /**
     * Created anew on each sendForm call and dismissed in both callback methods.
     */
    private ProgressDialog progress;
    /**
     * Intent key for the Serializable Property; onCreate dereferences it at once, so starting the
     * activity without this extra fails.
     */
    public static final String EXTRA_PROPERTY = "extra_property";

    /**
     * When a field gains focus, including through validate's requestFocus calls, the scroll view
     * is scrolled to that field.
     */
    private View.OnFocusChangeListener mOnFocusChangeListener = (v, hasFocus) -> {
        if (hasFocus) {
            ViewUtils.scrollToInvalidInputView(scrollView, v, 0);
        }
    };

    /**
     * matches() tests the whole string against Android's EMAIL_ADDRESS pattern, not just a part of
     * it.
     */
    private boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    //region members

    private PriceDropApiService priceDropApiService;
    /**
     * Set once in onCreate; validate, sendForm, the response callback and trackEcommerce all read
     * it.
     */
    private Property mProperty;
    /**
     * Read from the "origin" extra and may be null; trackEcommerce then uses an empty affiliation.
     */
    private String origin;


    //endregion

    private void openPriceDownFeedBackActivity() {

        // Whether or not the user is logged in, the activity reports RESULT_OK with an empty
        // intent and finishes.
        if (PisosApplication.Companion.isLoggedIn()) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        } else {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }

    }

    /**
     * Checks the phone, then the price, then the email, without stopping at the first failure, so
     * every invalid field shows its error. Each failing field calls requestFocus, so focus ends on
     * the last one that failed.
     */
    private boolean validate() {

        boolean valid = true;
        int phone_length = phone.getText().length();

        if (phone_length == 0) {
            phone_inputLayout.setError(getResources().getString(R.string.phone_required));
            phone.requestFocus();
            valid = false;
        } else {
            String phone_to_check = phone.getText().toString();

            // Length is checked before the pattern. "12345678" fails here with the length message,
            // while "+12345678" has nine characters, passes, and then matches the optional plus
            // and eight digits.
            if (phone_to_check.length() < 9) {
                phone_inputLayout.setError(getString(R.string.phone_format_error_length));
                phone.requestFocus();
                valid = false;
            } else {
                // Only an optional leading plus and 8 to 16 digits are accepted, so spaces, dashes
                // or brackets fail the match.
                Boolean phone_matched = (phone_to_check.matches("^\\+?[0-9]{8,16}$"));
                if (!phone_matched) {
                    phone_inputLayout.setError(getString(R.string.phone_format_error));
                    phone.requestFocus();
                    valid = false;
                }
            }
        }

        // A price is required only when seller contact is checked and the field is visible. In
        // every other case, including a non-empty price, the price error is cleared here before
        // the next check may set it again.
        if (i_want_to_be_contacted_by_the_seller.isChecked() && price.getText().toString().trim().length() == 0) {
            if (price.getVisibility() == View.VISIBLE) {
                price_inputLayout.setError(getString(R.string.price_alert_no_price_error));
                price.requestFocus();
                valid = false;
            }
        } else {
            price_inputLayout.setErrorEnabled(false);
        }

        if (price.getText().toString().trim().length() > 0 && price.getVisibility() == View.VISIBLE) {
            try {
                // The typed text goes through getOriginalString before parsing. With a current
                // price of 150000, an entry that reads 160000 after that step is rejected, while
                // 140000 passes.
                int number_value = Integer.parseInt(ThousandSeparatorTextWatcher.getOriginalString(price.getText().toString().trim()));

                if (number_value > mProperty.getPrice().value) {
                    price_inputLayout.setError(getString(R.string.price_alert_price_error));
                    price.requestFocus();
                    valid = false;
                }

            } catch (Exception e) {
                // Any parse failure, such as a value beyond int range, marks the price invalid;
                // unlike the other errors, this one does not move focus.
                price_inputLayout.setError(getString(R.string.price_alert_invalid_price_error));
                valid = false;
            }
        }

        if (email.getText().length() == 0) {
            email_inputLayout.setError(getResources().getString(R.string.mail_required));
            email.requestFocus();
            valid = false;
        } else if (!isValidEmail(email.getText().toString())) {
            email_inputLayout.setError(getResources().getString(R.string.mail_invalid));
            email.requestFocus();
            valid = false;
        }

        return valid;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 400 is handled: a RESULT_OK from it is passed back to this activity's
        // caller and the form closes. Other codes or results leave the form open.
        switch (requestCode) {
            case 400:
                if (resultCode == RESULT_OK) {
                    setResult(Activity.RESULT_OK, new Intent());
                    finish();
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_alert_register_form);
        ButterKnife.bind(this);
        PisosApplication.Companion.trackView(this, "bajada-precio");
        priceDropApiService = PisosRetrofitBuilder.getRetrofitApiApps().create(PriceDropApiService.class);
        RemoteConfig mRemote_config = bc.a.a(RemoteConfig.class);

        // Cast without a null check; every later use of mProperty assumes this extra was present.
        mProperty = (Property) getIntent().getSerializableExtra(EXTRA_PROPERTY);

        origin = getIntent().getStringExtra("origin");

        // Without a price literal, both the current-price line and the euro symbol are blanked.
        if (mProperty.getPriceLiteral() != null) {
            current_price_txt.setText(String.format("%s %s", getString(R.string.actual_price), mProperty.getPriceLiteral()));
            price_symbol.setText("€");
        } else {
            current_price_txt.setText("");
            price_symbol.setText("");
        }

        // Prefilled from ContactHelper, which the success path updates with the values sent, so
        // later forms reuse the last email and phone.
        email.setText(ContactHelper.getContactedEmail());

        email_inputLayout.setBoxStrokeColor(getResources().getColor(R.color.primary_400));
        email_inputLayout.setHintTextAppearance(R.style.formHintTextAppearanceContactForm);

        email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears the email error that validate may have set.
                email_inputLayout.setErrorEnabled(false);
            }
        });

        // Rent-to-own properties hide the price inputs. validate then skips the price checks,
        // because they require the field to be visible.
        if (mProperty.operation.rentToOwn) {
            price.setVisibility(View.GONE);
            current_price_txt.setVisibility(View.GONE);
            price_symbol.setVisibility(View.GONE);
        } else {
            price.setVisibility(View.VISIBLE);
            current_price_txt.setVisibility(View.VISIBLE);
            price_symbol.setVisibility(View.VISIBLE);
        }

        price_inputLayout.setBoxStrokeColor(getResources().getColor(R.color.primary_400));
        price_inputLayout.setHintTextAppearance(R.style.formHintTextAppearanceContactForm);

        price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                price_inputLayout.setErrorEnabled(false);

            }
        });

        // Added after the error-clearing watcher, so both run on each edit. Price text is always
        // read back through ThousandSeparatorTextWatcher.getOriginalString before it is parsed or
        // sent.
        price.addTextChangedListener(new ThousandSeparatorTextWatcher(price));

        phone.setText(ContactHelper.getContactedPhone());

        phone_inputLayout.setBoxStrokeColor(getResources().getColor(R.color.primary_400));
        phone_inputLayout.setHintTextAppearance(R.style.formHintTextAppearanceContactForm);

        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                phone_inputLayout.setErrorEnabled(false);

            }
        });

        email.setOnFocusChangeListener(mOnFocusChangeListener);
        price.setOnFocusChangeListener(mOnFocusChangeListener);
        phone.setOnFocusChangeListener(mOnFocusChangeListener);
        l1.a.b(enableAlert).a(R.style.button_primary);

    }

    @OnClick(R.id.enable_alert)
    public void sendForm() {

        // When validation fails, nothing is sent, tracked or consented.
        if (!validate()) return;

        // The PISCON consent and the FCM contact event are recorded before the request, so they
        // stay recorded even if the request later fails.
        if (i_want_to_be_contacted_by_the_seller.isChecked()) {
            //send PISCON
            ((PisosApplication) PisosApplication.Companion.getApp()).saveConsent(Enums.consentCode.PISCON.toString());
            FCMHelper.fcmContactTracking(ContactHelper.buildContactModel(mProperty, null, null, null, null), "email", origin);
        }

        // Captured before the request and reused in the callback, so the stored validation date is
        // the send time, not the response time.
        long now = Calendar.getInstance().getTimeInMillis();

        boolean sendValidationEmail = false;

        // Logged-in users never set the validation flag. For others, 3600000 * 24 is 86,400,000
        // ms, one day, which still fits in an int; the flag is true only when the stored date is
        // more than a day old.
        if (!PisosApplication.Companion.isLoggedIn()) {
            long date = PreferenceHelper.getSendValidationEmailDate();
            sendValidationEmail = ((now - date) > (3600000 * 24));
        }

        // The reference price is the typed value after getOriginalString, or "0" when the field is
        // empty. The actual price is the property's numeric price, and an anonymous user sends "0"
        // as user id.
        PriceDropRequest priceDropRequest =
                new PriceDropRequest(
                        email.getText().toString(),
                        phone.getText().toString(),
                        mProperty.encrypted_id,
                        (PisosApplication.Companion.isLoggedIn()) ? UserHelper.getEncryptedUserID() : "0",
                        (price.getText().toString().trim().length() > 0) ? ThousandSeparatorTextWatcher.getOriginalString(price.getText().toString()) : "0", // reference price
                        String.valueOf(mProperty.getPrice().value), // actual price
                        BajadaPrecioRequest.DEVICE_TYPE_ANDROID,
                        i_want_to_be_contacted_by_the_seller.isChecked(),
                        origin,
                        BajadaPrecioRequest.PORTAL_PISOS,
                        sendValidationEmail,
                        UserHelper.getPushToken(),
                        PisosApplication.Companion.getUuid()
                );
        progress = new ProgressDialog(this, R.style.ProgressDialogStyle);
        progress.setMessage(getString(R.string.activating_notice));
        progress.setIndeterminate(true);
        progress.show();
        // enqueue returns at once, so the consent and subscription calls after it run before any
        // response arrives, whatever the outcome.
        priceDropApiService.savePriceDrop(2, Locale.getDefault().getLanguage(), priceDropRequest).enqueue(new Callback<BajadaPrecioResponse>() {
            @Override
            public void onResponse(Call<BajadaPrecioResponse> call, Response<BajadaPrecioResponse> response) {

                progress.dismiss();

                // A non-successful response only shows an error toast; the form stays open so the
                // user can resend.
                if (!response.isSuccessful()) {
                    PisosApplication.Companion.getInstance().showToast(R.drawable.ic_error, getResources().getString(R.string.error));
                }

                if (response.isSuccessful()) {
                    // A priceDropId of "-2" only shows the already_exists toast; nothing is stored
                    // and the form stays open.
                    if (response.body().priceDropId.toString().equals("-2")) {
                        PisosApplication.Companion.getInstance().showToast(0, getResources().getString(R.string.already_exists));
                    } else {
                        // On success, the entered contact details become the prefill for later
                        // forms, and the new alert joins the application's price-drop list.
                        ContactHelper.setContactedPhone(phone.getText().toString());
                        ContactHelper.setContactedEmail(email.getText().toString());
                        PisosApplication.Companion.getPriceDrops().add(new PriceDrop(response.body().priceDropId, mProperty.encrypted_id));

                        // toggleFavorite is called only when the property is not a favourite yet,
                        // so an existing favourite is never removed by this path.
                        if (!PisosApplication.Companion.getUserService().isFavourite(mProperty.nonEncryptedId)) {
                            PisosApplication.Companion.getUserService().toggleFavorite(mProperty.nonEncryptedId, mProperty.isNewHome());
                        }

                        // Runs before the form is left, while its price field and checkbox still
                        // hold the submitted values.
                        trackEcommerce();

                        PisosApplication.Companion.fcmTrackScreen(PriceAlertRegisterFormActivity.this, "/bajadaprecio/ok");

                        //region price alert helpers

                        PriceAlertHelpers.setAlertStatusPlace(mProperty.nonEncryptedId, true);

                        //endregion

                        if (response.body().getSimilar().size() > 0) {
                            // When similar properties come back, MultiContactActivity receives
                            // them, their count and the contact data just sent, with origin
                            // bajada_precio and an empty name.
                            Intent intent = new Intent(PriceAlertRegisterFormActivity.this, MultiContactActivity.class);
                            intent.putExtra("similar_properties", (Serializable) response.body().getSimilar());
                            intent.putExtra("similar_number", response.body().getSimilar().size());

                            // This request object is never sent; it is only filled so its fields
                            // can be copied into the intent extras.
                            ContactPropertyRequest req = new ContactPropertyRequest();
                            req.setName("");
                            req.setEmail(email.getText().toString());
                            req.setPhone(phone.getText().toString());
                            req.setOrigin("bajada_precio");
                            intent.putExtra("original_contact_request_name", req.getName());
                            intent.putExtra("original_contact_request_phone", req.getPhone());
                            intent.putExtra("original_contact_request_email", req.getEmail());
                            intent.putExtra("original_contact_request_origin", req.getOrigin());
                            intent.putExtra("original_place", mProperty.nonEncryptedId);

                            // The date is stored only when the response asks for the validation
                            // message, so the next anonymous send within a day does not set the
                            // flag.
                            if (response.body().showValidationEmailMessage()) {
                                PreferenceHelper.setSendValidationEmailDate(now);
                            }

                            // This activity finishes right after starting the next one and reports
                            // RESULT_OK to its caller.
                            startActivity(intent);

                            Intent returnIntent = new Intent();
                            setResult(Activity.RESULT_OK, returnIntent);
                            finish();

                        } else {
                            // Without similar properties, a snackbar confirms the alert. If the
                            // validation message applies, the date is stored and a dialog shown;
                            // either way, closing is left to openPriceDownFeedBackActivity.
                            SnackbarEventModel.Companion.getInstance().showSnackbar(getString(R.string.alert_created), null, null);

                            if (response.body().showValidationEmailMessage()) {
                                PreferenceHelper.setSendValidationEmailDate(now);

                                c.a dialogBuilder = new c.a(PriceAlertRegisterFormActivity.this, R.style.AlertDialogStyle);
                                dialogBuilder.u(getResources().getString(R.string.register_dialog_title));
                                dialogBuilder.j(String.format(getResources().getString(R.string.register_dialog_message), email.getText().toString()));
                                dialogBuilder.l(R.string.ok, (dialog, which) -> {
                                    openPriceDownFeedBackActivity();
                                });
                                dialogBuilder.w();
                            } else {
                                openPriceDownFeedBackActivity();
                            }
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<BajadaPrecioResponse> call, Throwable t) {

                // Network or conversion failures dismiss the dialog and show the same error toast
                // as an unsuccessful response.
                progress.dismiss();
                PisosApplication.Companion.getInstance().showToast(R.drawable.ic_error, getResources().getString(R.string.error));

            }
        });
        //send PISBAJ
        ((PisosApplication) PisosApplication.Companion.getApp()).saveConsent(Enums.consentCode.PISBAJ.toString());
        // The PISBAJ consent above is saved for every submission that passed validation, and the
        // PRICEDROP subscription only for logged-in users. Neither waits for the outcome of the
        // request.
        if (PisosApplication.Companion.isLoggedIn()) {
            ((PisosApplication) PisosApplication.Companion.getApp()).saveSubscription(Enums.subscriptionId.PRICEDROP.toString());
        }
    }

    @OnClick(R.id.toolbar_back)
    public void onToolbarBackPressed() {
        // Closes without setting a result, so the caller receives RESULT_CANCELED.
        finish();
    }

    /**
     * Sends a Google Analytics purchase hit only when the typed reference price counts as a big
     * drop; an empty price field sends nothing.
     */
    public void trackEcommerce() {

        if (price.getText().toString() != null && price.getText().toString().length() > 0) {

            int price_dropped = 0;

            try {
                // An unparsable price leaves price_dropped at 0, which cannot exceed the
                // thresholds for a property with a positive price, so no hit is sent.
                price_dropped = Integer.parseInt(ThousandSeparatorTextWatcher.getOriginalString(price.getText().toString()));
            } catch (Exception e) {
            }

            //if it's a property for buying and the reference price is more than 60% of the original value
            boolean isBigDrop = ((mProperty.isForBuying() && ((0.6 * mProperty.getPrice().value) < price_dropped)) ||
                    //or it's a property for renting and the reference price is more than 70% of the original value
                    (mProperty.isForRenting() && ((0.7 * mProperty.getPrice().value) < price_dropped)));

            // The product name records whether the user also asked to be contacted by the seller.
            String action = (i_want_to_be_contacted_by_the_seller.isChecked()) ? "contacto" : "alerta";

            // Example: for a sale at 200000, a reference of 150000 is a big drop because 0.6 ×
            // 200000 = 120000 is below it, and 100000 is not. For a rental at 1000, the reference
            // must exceed 700.
            if (isBigDrop) {
                // nextInt(80000000) + 10000000 yields a random id from 10000000 to 89999999;
                // nothing checks it for uniqueness.
                String transactionId = String.valueOf((new Random().nextInt(80000000) + 10000000));
                String transactionAffiliation = "ficha-bp-detalle";

                // Characters 30 to 44 of the geo code are looked up in the status Provinces map. A
                // null geo code or a null status gives an empty category.
                String provincecode = (mProperty.getGeoCode() == null) ? "" : mProperty.getGeoCode().substring(30, 45);
                String provinceName = (PisosApplication.Companion.getStatus() == null) ? "" : PisosApplication.Companion.getStatus().Provinces.get(provincecode);

                // A null origin gives an empty affiliation, the favourites origin gives
                // favoritos-bp, and any other origin keeps ficha-bp-detalle.
                if (origin != null) {
                    if (origin.equals("ANDROID_BP_Favoritos")) {
                        transactionAffiliation = "favoritos-bp";
                    } else {
                        transactionAffiliation = "ficha-bp-detalle";
                    }
                } else {
                    transactionAffiliation = "";
                }

                String category = provinceName;
                String productName = action;
                int productPrice = 1;
                String productid = "";
                // Revenue is 2 for professional rent, 3 for professional sale, 1 for private rent
                // or sale and 5 for a new home. The new-home branch is reached only when the
                // property is neither for rent nor for sale; with none of these cases, the id
                // stays empty and revenue stays 1.
                if (mProperty.isForRenting()) {
                    if (mProperty.owner.isProfessional) {
                        productid = "alquiler-profesional-" + mProperty.getKindStr_codename();
                        productPrice = 2;
                    } else {
                        productid = "alquiler-particular-" + mProperty.getKindStr_codename();
                        productPrice = 1;
                    }
                } else if (mProperty.isForBuying()) {
                    if (mProperty.owner.isProfessional) {
                        productid = "venta-profesional-" + mProperty.getKindStr_codename();
                        productPrice = 3;
                    } else {
                        productid = "venta-particular-" + mProperty.getKindStr_codename();
                        productPrice = 1;
                    }
                } else if (mProperty.isNewHome()) {
                    productid = "obranueva-profesional";
                    productPrice = 5;
                }

                Product product = new Product()
                        .setId(productid)
                        .setName(productName)
                        .setCategory(category)
                        .setQuantity(1);

                ProductAction productAction = new ProductAction(ProductAction.ACTION_PURCHASE)
                        .setTransactionId(transactionId)
                        .setTransactionAffiliation(transactionAffiliation)
                        .setTransactionRevenue(productPrice);

                // The purchase is attached to a screen view hit and sent on the application's
                // tracker under the screen name PriceAlertRegisterConfirmation.
                HitBuilders.HitBuilder eventBuilder = new HitBuilders.ScreenViewBuilder()
                        .addProduct(product)
                        .setProductAction(productAction);

                Tracker t = PisosApplication.Companion.getTracker();
                t.setScreenName("PriceAlertRegisterConfirmation");
                t.send(eventBuilder.build());
            }
        }
    }
}
