/*
 * Shows a WhatsApp contact form for one ad, which arrives as a property, promotion or favorite
 * intent extra, and prefills it with stored contact details and the ad's message. onCreate must
 * read the extras before buildContactModel, setupInfo and setupUI, because all three read those
 * fields. The send button runs validate, stores the details, fires tracking and then calls
 * getWhatsAppContactId. On a successful response it saves a search alert if the checkbox is
 * ticked, then sendContact opens WhatsApp with the ad link, conversation id and message.
 * buildContactModel checks the promotion first, while setupInfo and setupUI check the property
 * first.
 */
package com.veldadex.pisos.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.squareup.picasso.r_2;
import com.veldadex.pisos.R;
import com.veldadex.pisos.data.PisosRetrofitBuilder;
import com.veldadex.pisos.rx.SnackbarEventModel;
import com.veldadex.pisos.ui.PisosApplication;
import com.veldadex.pisos.ui.helpers.ContactHelper;
import com.veldadex.pisos.ui.helpers.ContactModel;
import com.veldadex.pisos.ui.helpers.FCMHelper;
import com.veldadex.pisos.ui.helpers.UserHelper;
import com.veldadex.pisos.ui.helpers.ValidationHelper;
import com.veldadex.pisos.ui.model.Search;
import com.veldadex.pisos.ui.services.SaveAlertCallback;
import com.veldadex.pisos.ui.v5.ContactApiService;
import com.veldadex.pisos.ui.v5.SendWhatsAppConversationIdRequest;
import com.veldadex.pisos.ui.v5.favorites.Favorite;
import com.veldadex.pisos.ui.v5.promotion.Promotion;
import com.veldadex.pisos.ui.v5.properties.Property;
import com.veldadex.pisos.ui.view.font.FontTextView;
import com.veldadex.pisos.utils.Enums;
import com.veldadex.pisos.utils.FormValidator;
import com.veldadex.pisos.utils.Utils;
import com.veldadex.pisos.utils.ViewUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendContactWhatsAppActivity extends PisosBaseActivity {
    /**
     * Intent extra key read in onResponse; its value is the start of the text sent to WhatsApp.
     */
    public static final String ARG_PROPERTY_URL = "arg_property_url";
    /**
     * Set by setupInfo from the property's encrypted_id, the promotion's id or the favorite's
     * adId, then sent in the conversation-id request.
     */
    private String adId;
    private String adUrl;
    @BindView(R.id.add_comment_button)
    FontTextView addCommentButton;
    @BindView(R.id.body)
    TextInputEditText body;
    @BindView(R.id.body_inputLayout)
    TextInputLayout body_inputLayout;
    /**
     * Built once in onCreate; saveAlert reads kind, operation, price, rooms, surface and geoCode
     * from it when it builds a search from the ad.
     */
    private ContactModel contactModel;
    /**
     * A new dialog is created for each request, and both callbacks dismiss it.
     */
    private ProgressDialog dialog;
    @BindView(R.id.email)
    TextInputEditText email;
    @BindView(R.id.email_inputLayout)
    TextInputLayout email_inputLayout;
    private Favorite favorite;
    /**
     * Holds the body of the last successful conversation-id response, which is appended to the
     * WhatsApp text.
     */
    private String mConversationId;
    @BindView(R.id.scrollview)
    ScrollView mScrollView;
    @BindView(R.id.name)
    TextInputEditText name;
    @BindView(R.id.name_inputLayout)
    TextInputLayout name_inputLayout;
    /**
     * Intent extra used in FCM tracking, in saveAlert's "parrilla" check and, without its
     * "whatsapp_" prefix, as the last field of the request.
     */
    private String origin;
    @BindView(R.id.legalAdvice)
    FontTextView legalAdvice;
    @BindView(R.id.ownerLogo)
    ImageView ownerLogo;
    /**
     * Set by setupInfo from the ad owner's logo; setupUI hides the logo view when it is empty.
     */
    private String ownerLogoUrl;
    @BindView(R.id.ownerName)
    FontTextView ownerName;
    @BindView(R.id.phone)
    TextInputEditText phone;
    @BindView(R.id.phone_inputLayout)
    TextInputLayout phone_inputLayout;
    private Promotion promotion;
    private Property property;
    @BindView(R.id.saveAlertCheck)
    CheckBox saveAlertCheck;
    @BindView(R.id.send)
    Button send;
    /**
     * Set by setupInfo; used both in the request and as the phone parameter of the WhatsApp link.
     */
    private String whatsappPhone;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp);
        ButterKnife.bind(this);
        // Prefills the form with values the send click stores through the matching ContactHelper
        // setters.
        name.setText(ContactHelper.getContactedName());
        phone.setText(ContactHelper.getContactedPhone());
        email.setText(ContactHelper.getContactedEmail());
        // Passed as the second argument of getWhatsAppContactId, whose parameter is also named
        // origin; it is a different value from the origin field.
        String inputType = PisosApplication.Companion.getSearch().isON ? "ON" : "AV";
        // Any of these three extras may be absent, so each later step null-checks them in its own
        // order.
        property = (Property)getIntent().getSerializableExtra("com.veldadex.pisos.extra.PROPERTY");
        promotion = (Promotion)getIntent().getSerializableExtra("com.veldadex.pisos.extra.PROMOTION");
        favorite = (Favorite)getIntent().getSerializableExtra("com.veldadex.pisos.extra.FAVORITE");
        origin = getIntent().getStringExtra(PisosApplication.Companion.getEXTRA_ORIGIN());
        // Must follow the extra reads, because the model, the ad info and the UI are all derived
        // from those fields.
        contactModel = buildContactModel();
        setupInfo();
        setupUI();
        PisosApplication.Companion.trackView(this,"form-whatsapp");

        // Nothing is stored, tracked or sent unless validate passes; validate shows the error
        // itself.
        send.setOnClickListener((button) -> {
            if (validate()) {
                String str;
                ((PisosApplication) PisosApplication.Companion.getApp()).saveConsent(Enums.consentCode.PISCON.toString());
                if (!body.getText().toString().isEmpty()) {
                    str = body.getText().toString();
                } else {
                    str = body.getHint().toString();
                }
                try {
                    URLEncoder.encode(str, "UTF-8");
                } catch (UnsupportedEncodingException unused) {
                }
                // Stores what was submitted so the next form opens with these values.
                ContactHelper.setContactedName(name.getText().toString());
                ContactHelper.setContactedPhone(phone.getText().toString());
                ContactHelper.setContactedEmail(email.getText().toString());
                // Tracking gets a fresh model from ContactHelper rather than the contactModel
                // field.
                FCMHelper.fcmContactTracking(ContactHelper.buildContactModel(property, promotion, favorite, null, null), "whatsapp", origin);
                // The message argument is the raw body text, so it may be empty when the user
                // cleared the field.
                getWhatsAppContactId(adId, inputType, name.getText().toString(), phone.getText().toString(), UserHelper.getEncryptedUserID(), email.getText().toString(), body.getText().toString(), whatsappPhone, PisosApplication.Companion.getUuid(), UserHelper.getPushToken());
            }
        });
        // One shared listener scrolls each focused field into view.
        body.setOnFocusChangeListener(mOnFocusChangeListener);
        name.setOnFocusChangeListener(mOnFocusChangeListener);
        phone.setOnFocusChangeListener(mOnFocusChangeListener);
        email.setOnFocusChangeListener(mOnFocusChangeListener);
    }

    /**
     * Requests POST_NOTIFICATIONS through Dexter and does nothing on grant or denial. On a
     * rationale it continues the request, so the system dialog still appears. It is only called
     * from the alert checkbox on API 33 and above.
     */
    private void ShowNotificationsPermission() {
        Dexter.withContext(this.getBaseContext())
                .withPermission("android.permission.POST_NOTIFICATIONS")
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                    }
                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                    }
                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Copies ad data into a new ContactModel, checking promotion, then property, then favorite.
     * With none of them set it returns an empty model. For a promotion, the kind, operation,
     * rooms, price and surface are empty strings and receive_alerts is false.
     */
    private ContactModel buildContactModel() {
        ContactModel contactModel = new ContactModel();
        Promotion promotion = this.promotion;
        if (promotion != null) {
            contactModel.id = promotion.nonEncryptedId;
            contactModel.contactComments = this.promotion.contactInfo.message;
            contactModel.newHome = true;
            contactModel.geoCode = this.promotion.location.id;
            contactModel.geoAnalyticsId = this.promotion.location.geoAnalyticsId;
            contactModel.kind = "";
            contactModel.operationSerialized = "";
            contactModel.rooms = "";
            contactModel.price = "";
            contactModel.surface = "";
            contactModel.operation = "";
            contactModel.isPromotion = true;
            contactModel.search_similar = true;
            contactModel.receive_alerts = false;
            contactModel.geoCode = this.promotion.location.id;
            contactModel.isProfessional = true;
            contactModel.ownerName = this.promotion.owner.name;
            contactModel.ownerLogo = this.promotion.owner.logo;
        } else {
            Property property = this.property;
            if (property != null) {
                contactModel.id = property.nonEncryptedId;
                contactModel.contactComments = this.property.contactInfo.message;
                contactModel.newHome = this.property.isNewHome();
                contactModel.geoCode = this.property.getGeoCode();
                contactModel.geoAnalyticsId = this.property.location.geoAnalyticsId;
                contactModel.kind = this.property.getTypeId();
                contactModel.kindName = this.property.getKindStr();
                contactModel.operationSerialized = this.property.getOperationSerialized();
                contactModel.rooms = Integer.toString(this.property.getRoomsInt());
                // Strips the euro sign, spaces, thousands dots and the per-day, per-week and
                // per-month suffixes. For example, "1.200 €/mes" becomes "1.200 /mes", then
                // "1.200/mes", then "1200/mes", and finally "1200". Removing spaces also turns "A
                // consultar" into "Aconsultar", the value saveAlert checks for.
                contactModel.price = this.property.getPriceLiteral().replace("€", "").replace(" ", "").replace(".", "").replace("/día", "").replace("/semana", "").replace("/mes", "");
                contactModel.surface = Float.toString(this.property.getSurfaceLong());
                contactModel.operation = this.property.getOperation();
                contactModel.operationName = this.property.getOperationName();
                contactModel.isPromotion = false;
                contactModel.search_similar = true;
                contactModel.receive_alerts = true;
                // The province key is characters 30 to 44 of the location id, 15 in all, so the id
                // must be at least 45 characters long or substring throws.
                contactModel.province = PisosApplication.Companion.getStatus().Provinces.get(this.property.location.id.substring(30, 45));
                contactModel.ownerName = this.property.owner.name;
                contactModel.ownerLogo = this.property.owner.logo;
            } else {
                Favorite favorite = this.favorite;
                if (favorite != null) {
                    contactModel.id = favorite.nonEncryptedAdId;
                    contactModel.contactComments = this.favorite.contactInfo.message;
                    contactModel.newHome = this.favorite.isNewHome();
                    contactModel.geoCode = this.favorite.getGeoCode();
                    contactModel.geoAnalyticsId = this.favorite.location.geoAnalyticsId;
                    contactModel.kind = this.favorite.getTypeId();
                    contactModel.kindName = this.favorite.getKindStr();
                    contactModel.operationSerialized = this.favorite.getOperationSerialized();
                    contactModel.rooms = Integer.toString(this.favorite.getRoomsInt());
                    contactModel.price = this.favorite.getPriceLiteral().replace("€", "").replace(" ", "").replace(".", "").replace("/día", "").replace("/semana", "").replace("/mes", "");
                    contactModel.surface = Float.toString(this.favorite.getSurfaceLong());
                    contactModel.operation = this.favorite.getOperation();
                    contactModel.operationName = this.favorite.getOperationName();
                    contactModel.isPromotion = false;
                    contactModel.search_similar = true;
                    contactModel.receive_alerts = true;
                    // Uses the same 15-character slice as the property branch, with the same
                    // 45-character minimum length.
                    String substring = this.favorite.location.id.substring(30, 45);
                    contactModel.province = PisosApplication.Companion.getStatus().Provinces.get(substring);
                    contactModel.ownerName = this.favorite.owner.name;
                    contactModel.ownerLogo = this.favorite.owner.logo;
                }
            }
        }
        return contactModel;
    }

    /**
     * The toolbar back arrow simply closes the form without sending.
     */
    @OnClick({R.id.toolbar_back})
    public void onToolbarBackPressed() {
        finish();
    }

    /**
     * Tapping the checkbox only asks for notification permission; its checked state is read after
     * a successful response.
     */
    @OnClick({R.id.saveAlertCheck})
    public void onSaveAlertCheckPressed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ShowNotificationsPermission();
        }
    }

    /**
     * Swaps the add-comment button for the message field; the field keeps whatever text setupUI
     * put there.
     */
    @OnClick({R.id.add_comment_button})
    public void onAddCommentPressed() {
        addCommentButton.setVisibility(View.GONE);
        body_inputLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a Search and saves it as an alert through the user service. When origin contains
     * "parrilla" it clones the global search. For a promotion it also clones the global search and
     * tags the event with "_ON". Otherwise it derives kind, operation, rooms, surface, location
     * and a price range from contactModel.
     */
    private void saveAlert() {
        String trackingEvent = "alerta contacto whatsapp";
        Search search = new Search();
        if (this.origin.contains("parrilla")) {
            search = (Search) PisosApplication.Companion.getSearch().clone();
        } else {
            // These two values stay only in the ad-derived branch; the promotion branch below
            // replaces search with a clone.
            search.saveDate = new Date();
            search.registeredDevice = UserHelper.getPushToken();
            if (this.promotion != null) {
                search = (Search) PisosApplication.Companion.getSearch().clone();
                trackingEvent = String.format("%s_ON", new Object[]{trackingEvent});
            } else {
                search.placeKind = this.contactModel.kind;
                search.operation = this.contactModel.operationSerialized;
                search.roomsFrom = this.contactModel.rooms;
                String price = this.contactModel.price;
                // A null price becomes "0", which still goes through the bracket search below.
                if (price == null) {
                    price = "0";
                }
                search.surfaceFrom = this.contactModel.surface;
                // The location code is the last 15 characters of geoCode; a 20-character geoCode
                // gives substring(5, 20), so geoCode needs at least 15 characters.
                String str = this.contactModel.geoCode;
                int length = str == null ? 0 : str.length();
                search.location.setCode(this.contactModel.geoCode.substring(length - 15, length));
                // Operations "3", "7" and "9" use the price ranges of operation "3", all others those of "4"
                String operation = this.contactModel.operation;
                String operationToNumberParameter = "3";
                switch (operation) {
                    case "3":
                    case "7":
                    case "9":
                        break;
                    default:
                        operationToNumberParameter = "4";
                        break;
                }
                // A price of "Aconsultar" skips the bracket search and sets the range to 0 to 0.
                if (!price.equals("Aconsultar")) {
                    // The price table key is the first four characters of kind, a comma and the
                    // operation bucket. For example, kind "ABCD12" with operation "7" gives
                    // "ABCD,3". kind must be at least four characters long.
                    String kind = this.contactModel.kind.substring(0, 4);
                    if (PisosApplication.Companion.getStatus().availablePrices.containsKey(kind + "," + operationToNumberParameter)) {
                        // A copy of the step list; each entry is cast to String and parsed with
                        // Integer.parseInt, as the price is, so both must be plain integer
                        // strings.
                        ArrayList arrayList = new ArrayList(PisosApplication.Companion.getStatus().availablePrices.get(kind + "," + operationToNumberParameter));
                        // Finds the step bracket list[num] < price <= list[num+1], then widens it
                        // by one step on each side. Example: steps [0,100000,200000,300000,400000]
                        // and price 250000 match at num=2, giving min 100000 and max 400000. A
                        // price of 150000 matches at num=1, giving min "0" and max 300000. A price
                        // of 500000 is above the last step, which sets only min (300000). A price
                        // at or below list[1] gives min "0" and max list[2].
                        for (Integer num = 1; num.intValue() <= arrayList.size() - 1; num = Integer.valueOf(num.intValue() + 1)) {
                            // With only two steps, price_max falls back to list[1] because list[2]
                            // does not exist.
                            if (num.intValue() == 1 && Integer.parseInt(price) <= Integer.parseInt((String) arrayList.get(1))) {
                                search.price_min = "0";
                                search.price_max = (String) arrayList.get(arrayList.size() > 2 ? 2 : 1);
                            } else if (num.intValue() == arrayList.size() - 1 && Integer.parseInt(price) > Integer.parseInt((String) arrayList.get(num.intValue()))) {
                                search.price_min = (String) arrayList.get(num.intValue() - 1);
                            } else if (Integer.parseInt(price) > Integer.parseInt((String) arrayList.get(num.intValue())) && Integer.parseInt(price) <= Integer.parseInt((String) arrayList.get(num.intValue() + 1))) {
                                if (num.intValue() == 1) {
                                    search.price_min = "0";
                                } else {
                                    search.price_min = (String) arrayList.get(num.intValue() - 1);
                                }
                                // With five steps and a match at num=3, num+2 would be past the
                                // end, so price_max takes the last entry, list[4].
                                if (num.intValue() == arrayList.size() - 2) {
                                    search.price_max = (String) arrayList.get(num.intValue() + 1);
                                } else {
                                    search.price_max = (String) arrayList.get(num.intValue() + 2);
                                }
                            }
                        }
                    } else {
                        // A kind and bucket with no price table saves the alert with a 0 to 0
                        // range.
                        search.price_min = "0";
                        search.price_max = "0";
                    }
                } else {
                    search.price_min = "0";
                    search.price_max = "0";
                }
            }
        }
        // Both the "already exists" and success callbacks show a snackbar and close the activity.
        // The error callback only shows a retry snackbar and leaves the form open.
        PisosApplication.Companion.getUserService().saveAlert(search, trackingEvent, this.email.getText().toString(), this, new SaveAlertCallback() {
            public void onAlreadyExist() {
                SnackbarEventModel.Companion.getInstance().showSnackbar(SendContactWhatsAppActivity.this.getString(R.string.search_already_exists), null, null);
                SendContactWhatsAppActivity.this.finish();
            }

            public void onSuccess() {
                SnackbarEventModel.Companion.getInstance().showSnackbar(SendContactWhatsAppActivity.this.getString(R.string.saved_search), null, null);
                SendContactWhatsAppActivity.this.finish();
            }

            public void onError() {
                SnackbarEventModel.Companion.getInstance().showSnackbar(SendContactWhatsAppActivity.this.getString(R.string.error_send_retry), null, null);
            }
        });
    }

    /**
     * Opens the api.whatsapp.com send link in the WhatsApp package, with the stored phone and the
     * given text. The text is inserted as is, so callers pass it already built. If no activity
     * resolves the intent, it opens the WhatsApp page in the Play Store app instead and keeps the
     * form open.
     */
    private void sendContact(String url) {
        Intent sendIntent = new Intent("android.intent.action.VIEW");
        sendIntent.setPackage("com.whatsapp");
        sendIntent.setData(Uri.parse("https://api.whatsapp.com/send?phone=" + this.whatsappPhone + "&text=" + url));
        if (sendIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(sendIntent);
            finish();
            return;
        }
        Intent storePage = new Intent("android.intent.action.VIEW");
        storePage.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp"));
        storePage.setPackage("com.android.vending");
        startActivity(storePage);
    }

    /**
     * Fills the phone, ad id, URL and logo from the first of property, promotion or favorite that
     * is set; with none set, these stay null.
     */
    private void setupInfo() {
        Property property2 = this.property;
        if (property2 != null) {
            this.whatsappPhone = property2.getWhatsappNumber();
            this.adId = this.property.encrypted_id;
            this.adUrl = this.property.url;
            this.ownerLogoUrl = this.property.owner.logo;
            return;
        }
        Promotion promotion2 = this.promotion;
        if (promotion2 != null) {
            this.whatsappPhone = promotion2.getWhatsappNumber();
            this.adId = this.promotion.id;
            this.adUrl = this.promotion.url;
            this.ownerLogoUrl = this.promotion.owner.logo;
            return;
        }
        Favorite favorite2 = this.favorite;
        if (favorite2 != null) {
            this.whatsappPhone = favorite2.getWhatsappNumber();
            this.adId = this.favorite.adId;
            this.adUrl = this.favorite.url;
            this.ownerLogoUrl = this.favorite.owner.logo;
        }
    }

    /**
     * Puts the ad's contact message in the body and the owner's name in the header, using the same
     * property, promotion, favorite order as setupInfo. It then styles the inputs and the legal
     * text.
     */
    private void setupUI() {
        Property property2 = this.property;
        if (property2 != null) {
            this.body.setText(property2.contactInfo.message);
            this.ownerName.setText(this.property.owner.name);
        } else {
            Promotion promotion2 = this.promotion;
            if (promotion2 != null) {
                this.body.setText(promotion2.contactInfo.message);
                this.ownerName.setText(this.promotion.owner.name);
            } else {
                Favorite favorite2 = this.favorite;
                if (favorite2 != null) {
                    this.ownerName.setText(favorite2.owner.name);
                    this.body.setText(this.favorite.contactInfo.message);
                }
            }
        }
        // With no logo URL, the logo view is hidden rather than showing a placeholder.
        if (Utils.isNotEmpty(this.ownerLogoUrl)) {
            r_2.q(this).l(this.ownerLogoUrl).c(R.drawable.detalle_fotonodisponible).d().a().g(this.ownerLogo);
        } else {
            this.ownerLogo.setVisibility(View.GONE);
        }

        // Each watcher clears its layout's error once the text changes, so an error shown by
        // validate disappears as the user edits that field.
        name_inputLayout.setBoxStrokeColor(getResources().getColor(R.color.neutral_1000));
        name_inputLayout.setHintTextAppearance(R.style.formHintTextAppearanceWhatsAppContactForm);
        name.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                name_inputLayout.setErrorEnabled(false);
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });

        email_inputLayout.setBoxStrokeColor(getResources().getColor(R.color.neutral_1000));
        email_inputLayout.setHintTextAppearance(R.style.formHintTextAppearanceWhatsAppContactForm);
        email.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                email_inputLayout.setErrorEnabled(false);
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });

        phone_inputLayout.setBoxStrokeColor(getResources().getColor(R.color.neutral_1000));
        phone_inputLayout.setHintTextAppearance(R.style.formHintTextAppearanceWhatsAppContactForm);
        phone.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                phone_inputLayout.setErrorEnabled(false);
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
        body_inputLayout.setBoxStrokeColor(getResources().getColor(R.color.neutral_1000));
        // LinkMovementMethod makes the links in the legal text clickable. The loop lays an
        // UnderlineSpan over each URL span's range that turns underlining off, so the links render
        // without underlines.
        legalAdvice.setMovementMethod(LinkMovementMethod.getInstance());
        Spannable span = (Spannable) Html.fromHtml(getString(R.string.whatsapp_info));
        for (URLSpan urlSpan : span.getSpans(0, span.length(), URLSpan.class)) {
            span.setSpan(new UnderlineSpan() {
                public void updateDrawState(TextPaint textPaint) {
                    textPaint.setUnderlineText(false);
                }
            }, span.getSpanStart(urlSpan), span.getSpanEnd(urlSpan), 0);
        }
        legalAdvice.setText(span);
    }

    /**
     * Checks name, phone and email in that order and stops at the first failure, so only one
     * field's error shows at a time. It returns true only when all three checks fall through to
     * their default branches.
     */
    private boolean validate() {
        switch (FormValidator.nameValidation(name.getText().toString())) {
            case NAME_EMPTY:
                ValidationHelper.formNameEmpty(this, name_inputLayout);
                return false;
            case NAME_SHORT:
                ValidationHelper.formNameShort(this, name_inputLayout);
                return false;
            case NAME_DIGITS:
                ValidationHelper.formNameDigits(this, name_inputLayout);
                return false;
            default:
                break;
        }
        switch (FormValidator.phoneValidation(phone.getText().toString())) {
            case PHONE_EMPTY:
                ValidationHelper.formPhoneEmpty(this, phone_inputLayout);
                return false;
            case PHONE_SHORT:
                ValidationHelper.formPhoneShort(this, phone_inputLayout);
                return false;
            case PHONE_WRONG:
                ValidationHelper.formPhoneWrong(this, phone_inputLayout);
                return false;
            default:
                break;
        }
        switch (FormValidator.emailValidation(email.getText().toString())) {
            case EMAIL_EMPTY:
                ValidationHelper.formEmailEmpty(this, email_inputLayout);
                return false;
            case EMAIL_WRONG:
                ValidationHelper.formEmailWrong(this, email_inputLayout);
                return false;
            default:
                return true;
        }
    }

    /**
     * Scrolls the form to the focused field's top edge on focus only; losing focus does nothing.
     */
    private View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                ViewUtils.scrollToInvalidInputView(mScrollView, v, v.getTop());
            }
        }
    };

    /**
     * Shows an indeterminate progress dialog and posts the contact fields to the contact API. The
     * final field is "ANDROID_" plus the origin field without "whatsapp_", for example
     * "whatsapp_detail" becomes "ANDROID_detail". On an unsuccessful response or a network
     * failure, it only dismisses the dialog and leaves the form as it was.
     */
    public void getWhatsAppContactId(String adId, String origin, String name, String phone, String userId, String email, String message, String whatsappPhone, String uuid, String pushId) {
        dialog = new ProgressDialog(this, R.style.ProgressDialogStyle);
        dialog.setMessage(getString(R.string.loading));
        dialog.setIndeterminate(true);
        dialog.show();
        PisosRetrofitBuilder.getRetrofitApiApps().create(ContactApiService.class).getWhatsAppConversationId(new SendWhatsAppConversationIdRequest(adId, origin, name, phone, userId, email, message, whatsappPhone, uuid, pushId, "ANDROID_" + this.origin.replace("whatsapp_", ""))).enqueue(new Callback<String>() {
            public void onResponse(Call<String> call, Response<String> response) {
                dialog.dismiss();
                if (response.isSuccessful()) {
                    // The alert is saved before WhatsApp opens; its callbacks and sendContact can
                    // both finish the activity.
                    if (saveAlertCheck.isChecked()) {
                        saveAlert();
                    }
                    mConversationId = response.body();
                    String text = body.getText().toString();
                    try {
                        // URLEncoder applies form encoding, so spaces become "+". UTF-8 is always
                        // supported, so the catch only keeps the raw text in theory.
                        text = URLEncoder.encode(text, "UTF-8");
                    } catch (UnsupportedEncodingException unused) {
                    }
                    // Builds the text as the ARG_PROPERTY_URL value, "?IdConversacion=", the id,
                    // "%20 " and the encoded body. For example, id "abc" and body "Hola que tal"
                    // give U?IdConversacion=abc%20 Hola+que+tal, where U is the ad URL.
                    String url = getIntent().getStringExtra(ARG_PROPERTY_URL) + "?IdConversacion=" + mConversationId + "%20 " + text;
                    sendContact(url);
                }
            }

            public void onFailure(Call<String> call, Throwable t) {
                dialog.dismiss();
            }
        });
    }


}
