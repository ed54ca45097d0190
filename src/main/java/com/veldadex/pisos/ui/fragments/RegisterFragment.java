/*
 * Runs the sign-up screen. It reads an optional prefilled email and a redirect class name from its
 * arguments, validates the name, email and password fields, and posts a RegisterRequest through
 * UserApiService. After a successful register it starts a background login that stores tokens and
 * profile data through UserHelper and ContactHelper. It also shows a dialog whose dismissal calls
 * userUpdated, which pops the back stack and navigates according to the stored redirect class
 * name. The view fields are injected by ButterKnife in onCreateView, so every view access assumes
 * onCreateView has already run.
 */
package com.veldadex.pisos.ui.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;
import com.veldadex.pisos.R;
import com.veldadex.pisos.data.PisosRetrofitBuilder;
import com.veldadex.pisos.domain.tracking.ScreenTracker;
import com.veldadex.pisos.ui.PisosApplication;
import com.veldadex.pisos.ui.detail.DetailActivity;
import com.veldadex.pisos.ui.helpers.ContactHelper;
import com.veldadex.pisos.ui.helpers.EncryptionHelper;
import com.veldadex.pisos.ui.helpers.UserHelper;
import com.veldadex.pisos.ui.home.HomeActivity;
import com.veldadex.pisos.ui.propertiesListing.PropertiesListingFragment;
import com.veldadex.pisos.ui.publishYourProperty.PublishYourPropertyActivity;
import com.veldadex.pisos.ui.services.UserService;
import com.veldadex.pisos.ui.v5.user.RegisterRequest;
import com.veldadex.pisos.ui.v5.user.UserApiService;
import com.veldadex.pisos.ui.v5.user.UserInfoResponse;
import com.veldadex.pisos.ui.v5.user.UserLoginResponse;
import com.veldadex.pisos.ui.view.font.FontCheckBox;
import com.veldadex.pisos.ui.view.font.FontEditText;
import com.veldadex.pisos.utils.Enums;

import java.io.UnsupportedEncodingException;

import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterFragment extends BaseFragment implements UserService.UserUpdatedListener {
    //region User variables
    public static final String TAG = RegisterFragment.class.getSimpleName();

    /**
     * Argument key under which newInstance stores a prefilled email; getEmail reads it back.
     */
    public static final String EXTRA_EMAIL = "com.veldadex.pisos.extra.EMAIL";

    /**
     * Resolved from Koin when the fragment object is constructed, so the Koin graph must already
     * be started before any RegisterFragment is created.
     */
    private ScreenTracker tracker = KoinJavaComponent.get(ScreenTracker.class);

    /**
     * Fully qualified class name chosen by the caller and read from the arguments in onCreateView.
     * userUpdated compares it against three class names and opens HomeFragment for anything else,
     * including the empty default.
     */
    private String redirect_class = "";

    private UserApiService userApiService;
    private UserService userService;

    private boolean comercial_communications_info_extended = false;

    @BindView(R.id.scrollview)
    ScrollView mScrollView;

    @BindView(R.id.comercial_communications_checkbox)
    FontCheckBox mComercialCommunicationsCheckbox;
    @BindView(R.id.commercialOffers_checkbox)
    FontCheckBox mCommercialOffersCheckbox;
    @BindView(R.id.comercial_communications_text)
    TextView comercial_communications_text;
    @BindView(R.id.comercial_communications_subtext)
    TextView comercial_communications_subtext;

    @BindView(R.id.email)
    FontEditText email;
    @BindView(R.id.name)
    FontEditText name;
    @BindView(R.id.password)
    FontEditText password;

    @BindView(R.id.nameInputLayout)
    TextInputLayout nameInputLayout;
    @BindView(R.id.emailInputLayout)
    TextInputLayout emailInputLayout;
    @BindView(R.id.passwordInputLayout)
    TextInputLayout passworInputLayout;

    /**
     * Found with a plain findViewById in onCreateView rather than bound by ButterKnife, so it
     * stays null until the view exists; showProgress depends on it.
     */
    private ProgressBar mToolbarProgress;

    /**
     * Snapshot of the form values taken when validateAndSend runs. mEmail is reused later in the
     * success dialog message, so edits made while the request is in flight do not change what the
     * dialog shows.
     */
    private String mEmail;
    private String mPassword;
    private String mName;

    //endregion

    //region New instance
    public static RegisterFragment newInstance(String email) {
        // Only the email is stored. With no redirect_class key, the empty-string default in
        // onCreateView applies, and userUpdated falls back to opening HomeFragment.
        RegisterFragment fragment = new RegisterFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_EMAIL, email);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores the class's fully qualified name, or an empty string for null, so userUpdated can
     * compare by name. For example, passing PublishYourPropertyActivity.class later routes to the
     * publish flow.
     */
    public static RegisterFragment newInstance(@Nullable Class class_redirect) {
        RegisterFragment fragment = new RegisterFragment();
        Bundle bundle = new Bundle();
        String classNameRedirect = "";
        if (class_redirect != null) {
            classNameRedirect = class_redirect.getName();
        }
        bundle.putString("redirect_class", classNameRedirect);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The redirect already arrives as a class name string; null is turned into an empty string, so
     * the stored value is never null.
     */
    public static RegisterFragment newInstance(String email, @Nullable String class_redirect) {
        RegisterFragment fragment = new RegisterFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_EMAIL, email);
        if (class_redirect == null) {
            class_redirect = "";
        }
        bundle.putString("redirect_class", class_redirect);
        fragment.setArguments(bundle);
        return fragment;
    }
    //endregion

    //region Toolbar
    //Back Pressed
    @OnClick(R.id.toolbar_back)
    public void onToolbarBackImageClicked() {
        getActivity().onBackPressed();
    }

    private void showProgress(boolean show) {
        // Uses GONE rather than INVISIBLE, so the spinner takes no layout space while hidden.
        mToolbarProgress.setVisibility(show ? View.VISIBLE : View.GONE);
    }
    //endregion

    //region Lifecycle
    @Override
    public void onResume() {
        super.onResume();
        // Hides the spinner every time the screen resumes, clearing any spinner left visible by an
        // earlier send.
        showProgress(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tracker.trackScreenView("registro-usuario", "Registro usuario", "areapersonal");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        ButterKnife.bind(this, view);

        userService = new UserService();
        // A new UserService and Retrofit service are made each time the view is created;
        // validateAndSend and attemptLogin both send through this API service.
        userApiService = PisosRetrofitBuilder.getRetrofitApiApps().create(UserApiService.class);

        // getEmail gives null when no email argument was set, which is the case for the class-only
        // newInstance.
        email.setText(getEmail());
        mToolbarProgress = view.findViewById(R.id.toolbar_progress);
        // Reads the arguments without a null check, so the fragment must be created through one of
        // the newInstance factories.
        redirect_class = getArguments().getString("redirect_class", "");

        //region Term & services links
        //Show the links of the text without underline
        Spannable spans = (Spannable) Html.fromHtml(getString(R.string.accept_offers_and_communications));
        // For each link in the HTML string, an UnderlineSpan that turns underlining off is laid
        // over the same range. The link stays tappable but is drawn without an underline.
        URLSpan[] urlSpans = spans.getSpans(0, spans.length(), URLSpan.class);
        for (URLSpan span : urlSpans) {
            UnderlineSpan underline = new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint tp) {
                    tp.setUnderlineText(false);
                }
            };
            spans.setSpan(underline, spans.getSpanStart(span), spans.getSpanEnd(span), 0);
        }
        comercial_communications_text.setText(spans);
        // Without LinkMovementMethod the URL spans would be drawn but would not respond to taps.
        comercial_communications_text.setMovementMethod(LinkMovementMethod.getInstance());

        //endregion

        view.findViewById(R.id.register).setOnClickListener(v -> {
            PisosApplication uf3Facade = (PisosApplication) PisosApplication.Companion.getApp();
            // Consent is saved on every tap before validation, so it is recorded even when
            // validation then fails; validateAndSend saves it again on the path that sends.
            uf3Facade.saveConsent(Enums.consentCode.PISUSU.toString());
            validateAndSend();
        });

        //Style text input layouts
        mOnFocusChangeListener = (view1, hasFocus) -> {
            if (hasFocus) {
                mScrollView.smoothScrollTo(0, view1.getTop());
            }
        };

        email.setOnFocusChangeListener((v, hasFocus) -> mOnFocusChangeListener.onFocusChange(emailInputLayout, hasFocus));
        emailInputLayout.setBoxStrokeColor(getResources().getColor(R.color.secondary_600));
        emailInputLayout.setHintTextAppearance(R.style.formHintTextAppearanceLoginForm);
        email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears the error set by validateAndSend, so the message disappears as
                // soon as the user changes the field; the name and password watchers below do the
                // same.
                emailInputLayout.setErrorEnabled(false);
            }
        });

        name.setOnFocusChangeListener((v, hasFocus) -> mOnFocusChangeListener.onFocusChange(nameInputLayout, hasFocus));
        nameInputLayout.setBoxStrokeColor(getResources().getColor(R.color.secondary_600));
        nameInputLayout.setHintTextAppearance(R.style.formHintTextAppearanceLoginForm);
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                nameInputLayout.setErrorEnabled(false);
            }
        });

        password.setOnFocusChangeListener((v, hasFocus) -> mOnFocusChangeListener.onFocusChange(passworInputLayout, hasFocus));
        passworInputLayout.setBoxStrokeColor(getResources().getColor(R.color.secondary_600));
        passworInputLayout.setHintTextAppearance(R.style.formHintTextAppearanceLoginForm);
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                passworInputLayout.setErrorEnabled(false);
            }
        });

        return view;
    }

    //endregion

    public void attemptLogin() {
        // The typed password is trimmed, encoded as UTF-8 bytes and then Base64-encoded. If the
        // charset lookup throws, the empty string is sent instead.
        String passwordMd5 = "";
        try {
            passwordMd5 = Base64.encodeToString(password.getText().toString().trim().getBytes("UTF-8"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Called right after a successful register. Only a successful response is handled;
        // transport failures and non-2xx responses are dropped without any message, leaving the
        // user logged out.
        userApiService.login(
                PisosApplication.Companion.getUuid(),
                "YOUR_CLIENT_ID",
                String.valueOf(2),
                "Android",
                "password",
                email.getText().toString().trim(),
                passwordMd5,
                ""
        ).enqueue(new Callback<UserLoginResponse>() {
            @Override
            public void onResponse(Call<UserLoginResponse> call, Response<UserLoginResponse> response) {
                if (response.isSuccessful()) {
                    UserLoginResponse userLoginResponse = response.body();
                    // Tokens and the encrypted id are stored before the profile request, because
                    // that request is authorised with the same access token in a bearer header.
                    UserHelper.setAccessToken(userLoginResponse.access_token);
                    UserHelper.setRefreshToken(userLoginResponse.refresh_token);
                    UserHelper.setEncryptedUserID(userLoginResponse.encrypted_userid);
                    UserHelper.setEmail(email.getText().toString().trim());

                    // fcmRegister runs as soon as login succeeds; fcmLogin runs only once the
                    // profile request below has also succeeded.
                    PisosApplication.Companion.fcmRegister("Nativo");

                    //User info
                    userApiService.getUserInfo("YOUR_CLIENT_ID", "bearer " + userLoginResponse.access_token, PisosApplication.Companion.getUuid(), userLoginResponse.encrypted_userid).enqueue(new Callback<UserInfoResponse>() {
                        @Override
                        public void onResponse(Call<UserInfoResponse> call, Response<UserInfoResponse> response) {
                            if (response.isSuccessful()) {
                                // On success the profile overwrites the email and encrypted id
                                // stored after login with the server's values, and also seeds
                                // ContactHelper with the name and email.
                                UserInfoResponse body = response.body();
                                ContactHelper.setContactedEmail(body.getEmail());
                                ContactHelper.setContactedName(body.getName());

                                UserHelper.setPhoneValidated(body.getPhoneValidated());
                                UserHelper.setEmail(body.getEmail());
                                UserHelper.setName(body.getName());
                                UserHelper.setPhone(body.getPhone());
                                UserHelper.setEncryptedUserID(body.getEncrypted_user_id());

                                PisosApplication.Companion.fcmLogin("Nativo");

                            }
                        }

                        @Override
                        public void onFailure(Call<UserInfoResponse> call, Throwable t) {
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<UserLoginResponse> call, Throwable t) {
            }
        });
    }

    public String getEmail() {
        return getArguments().getString(EXTRA_EMAIL);
    }

    //region User information listener
    @Override
    public void userUpdated() {
        // Reached from both the OK button and the cancel action of the success dialog.
        showProgress(false);
        AppCompatActivity owner = (AppCompatActivity) getActivity();
        // If the fragment is no longer attached to an activity, nothing is popped or opened.
        if (owner != null) {
            //Pop the back stack and redirect
            getActivity().getSupportFragmentManager().popBackStackImmediate();
            // Publish redirect: professionals only close the host activity, while everyone else is
            // sent to the publish-ad flow. The HomeActivity cast sits inside a try whose
            // exceptions are ignored, so with any other host nothing opens after the pop.
            if (redirect_class != null && redirect_class.equals(PublishYourPropertyActivity.class.getName())) {
                try {
                    if (UserHelper.getIsProfessional()) {
                        getActivity().finish();
                    } else {
                        ((HomeActivity) owner).openPublishYourAd();
                    }
                } catch (Exception ignored) {

                }
            } else if (redirect_class != null && redirect_class.equals(PropertiesListingFragment.class.getName())) {
                // Redirect from the listing opens the search fragment; this also depends on the
                // host being a HomeActivity.
                try {
                    ((HomeActivity) owner).openSearchFragment();
                } catch (Exception ignored) {

                }
            } else {
                if (redirect_class != null && redirect_class.equals(DetailActivity.class.getName())) {
                    // DetailActivity redirect only closes the host activity.
                    owner.finish();
                } else {
                    // Every other value, including the empty default, opens HomeFragment through
                    // HomeActivity.
                    try {
                        ((HomeActivity) owner).openFragment(HomeFragment.class, null);
                    } catch (Exception ignored) {

                    }
                }
            }
        }
    }
    //endregion

    //region Clicks
    @OnClick(R.id.comercial_communications_text)
    protected void oncomercial_communications_textClicked() {
        toggle_comercial_communications_info_extended();
    }

    public void toggle_comercial_communications_info_extended() {
        // Visibility is set from the flag before the flag is flipped. Starting from false, the
        // first tap hides the subtext and sets the flag true; the second tap shows it again and
        // sets the flag false.
        comercial_communications_subtext.setVisibility(comercial_communications_info_extended ? View.VISIBLE : View.GONE);
        comercial_communications_info_extended = !comercial_communications_info_extended;
    }
    //endregion

    //region Validation & send

    private View.OnFocusChangeListener mOnFocusChangeListener;

    /**
     * Checks the password, then the email, then the name. Each failing check overwrites focusView,
     * so focus goes to the last failing field in that order; for example, a short password and an
     * empty name focus the name field. The request is sent only when every check passes.
     */
    public void validateAndSend() {
        // Reset errors.
        email.setError(null);
        password.setError(null);
        name.setError(null);

        // Store values at the time of the register attempt.
        mEmail = email.getText().toString();
        // The password is trimmed like the one attemptLogin() and the login screen send; the
        // email and name are kept untrimmed.
        mPassword = password.getText().toString().trim();
        mName = name.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Check for a valid password.
        if (TextUtils.isEmpty(mPassword)) {
            passworInputLayout.setError(getString(R.string.error_field_required));
            focusView = password;
            cancel = true;
        } else if (mPassword.length() < 4) {
            passworInputLayout.setError(getString(R.string.error_invalid_password));
            focusView = password;
            cancel = true;
        }

        // Check for a valid email address.
        if (TextUtils.isEmpty(mEmail)) {
            emailInputLayout.setError(getString(R.string.error_field_required));
            focusView = email;
            cancel = true;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(mEmail).matches() || !mEmail.contains("@")) {
            emailInputLayout.setError(getString(R.string.error_invalid_email));
            focusView = email;
            cancel = true;
        }

        // Check for a valid name.
        if (TextUtils.isEmpty(mName)) {
            nameInputLayout.setError(getString(R.string.error_field_required));
            focusView = name;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't attempt to register and focus a
            // form field with an error.
            focusView.requestFocus();
        } else {
            // Send information to register the user on API.
            showProgress(true);

            PisosApplication context = (PisosApplication) PisosApplication.Companion.getApp();
            context.saveConsent(Enums.consentCode.PISUSU.toString());

            RegisterRequest registerRequest = new RegisterRequest();
            registerRequest.name = mName;
            registerRequest.email = mEmail;
            // The password is encoded through EncryptionHelper.Utils.toBase64, whereas
            // attemptLogin builds its encoding directly with android.util.Base64.
            registerRequest.encryptedPassword = EncryptionHelper.Utils.toBase64(mPassword);
            registerRequest.deviceId = PisosApplication.Companion.getUuid();
            // Both consent checkboxes are sent with the state they have at send time.
            registerRequest.comunications = mComercialCommunicationsCheckbox.isChecked();
            registerRequest.commercialOffers = mCommercialOffersCheckbox.isChecked();
            registerRequest.origin = "email";

            userApiService.register("YOUR_CLIENT_ID", String.valueOf(2), registerRequest).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    // The spinner is hidden on every server response before the result is checked.
                    showProgress(false);
                    if (response.isSuccessful()) {

                        // Login starts without being awaited. The dialog below shows at once, and
                        // its dismissal navigates away whether or not the login succeeds.
                        attemptLogin();

                        // Skips the dialog if the fragment was detached while the request was in
                        // flight; the login started above still runs.
                        if (getContext() == null) {
                            return;
                        }
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getContext(), R.style.AlertDialogStyle);
                        builder.setTitle(getResources().getString(R.string.register_dialog_title));
                        String register_dialog_message_format = getResources().getString(R.string.register_dialog_message);
                        builder.setMessage(String.format(register_dialog_message_format, mEmail));
                        builder.setNegativeButton(R.string.ok, (di, which) -> userUpdated());
                        builder.setOnCancelListener(di -> userUpdated());
                        builder.show();
                    } else {
                        // A 400 is reported as the user already existing; any other non-2xx code
                        // gets the generic try-again-later toast.
                        if (response.code() == 400) {
                            PisosApplication.Companion.getInstance().showToast(Toast.LENGTH_SHORT, "El usuario ya existe");
                        } else {
                            PisosApplication.Companion.getInstance().showToast(Toast.LENGTH_SHORT, "No se ha podido registrar el usuario. Por favor, inténtalo más tarde");
                        }
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    showProgress(false);
                    // Transport failures show the same generic toast as a non-400 error response.
                    PisosApplication.Companion.getInstance().showToast(Toast.LENGTH_SHORT, "No se ha podido registrar el usuario. Por favor, inténtalo más tarde");
                }
            });
        }
    }

    //endregion
}
