/*
 * Shows a form where the user enters an email address to request a password reset, prefilled from
 * the fragment's arguments. onCreateView inflates the layout, binds the views with ButterKnife,
 * gets the user service, builds a Retrofit UserApiService, and wires a text watcher and the submit
 * click handler. On submit, the input is checked for emptiness and then for email format. Only a
 * valid address starts an asynchronous rememberPassword request: success pops back to the previous
 * screen, while an error response or a failure shows a toast. onAttach requires the host activity
 * to implement OpenFragmentFromHomeInterface.
 */
package com.veldadex.pisos.ui.rememberPassword;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.android.material.textfield.TextInputLayout;
import com.veldadex.pisos.R;
import com.veldadex.pisos.data.PisosRetrofitBuilder;
import com.veldadex.pisos.domain.tracking.ScreenTracker;
import com.veldadex.pisos.ui.OpenFragmentFromHomeInterface;
import com.veldadex.pisos.ui.PisosApplication;
import com.veldadex.pisos.ui.fragments.BaseFragment;
import com.veldadex.pisos.ui.services.UserService;
import com.veldadex.pisos.ui.v5.user.UserApiService;
import com.veldadex.pisos.ui.view.font.FontEditText;
import com.veldadex.pisos.utils.Enums;

import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RememberUserPasswordFragment extends BaseFragment {
    public static final String TAG = "RememberPasswordFragment";
    public static final String EXTRA_EMAIL = "com.veldadex.pisos.extra.EMAIL";
    /**
     * Nullable because unbind sets it back to null.
     */
    @Nullable
    @BindView(R.id.toolbar_back)
    ImageView toolbar_back;

    @BindView(R.id.email_inputLayout)
    TextInputLayout
            email_inputLayout;
    @BindView(R.id.email)
    FontEditText email;
    /**
     * Resolved from Koin when the fragment object is constructed, so ScreenTracker must already be
     * registered by then.
     */
    private ScreenTracker tracker = KoinJavaComponent.get(ScreenTracker.class);

    private OpenFragmentFromHomeInterface mCallback;
    /**
     * Overwritten on every submit tap and read by isEmailValid.
     */
    private String mEmail;
    private UserApiService userApiService;
    public UserService userService;

    /**
     * Argument key shared by newInstance, which writes it, and getEmail, which reads it.
     */
    private static final String KEY_EMAIL = "email";

    public RememberUserPasswordFragment() {
    }

    /**
     * Storing the address in the arguments Bundle keeps it across fragment recreation; a null
     * email shows up as an empty field.
     */
    public static RememberUserPasswordFragment newInstance(String email) {
        RememberUserPasswordFragment fragment = new RememberUserPasswordFragment();
        Bundle args = new Bundle();
        args.putString(KEY_EMAIL, email);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Removes the top entry of the parent manager's back stack, revealing whatever screen lies
     * beneath this one.
     */
    private void openLoginFragment() {
        getParentFragmentManager().popBackStack();
    }

    /**
     * Requires arguments set as newInstance does; with the bare constructor getArguments() returns
     * null here.
     */
    public String getEmail() {
        return getArguments().getString(KEY_EMAIL);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails for an incompatible host, and the rethrow names the interface the host
        // must implement.
        try {
            mCallback = (OpenFragmentFromHomeInterface) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OpenFragmentFromHomeInterface");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remember_user_password, container, false);
        ButterKnife.bind(this, view);

        // Both services are fetched again each time the view is created.
        userService = PisosApplication.Companion.getUserService();
        userApiService =
                PisosRetrofitBuilder.getRetrofitApiApps().create(UserApiService.class);

        email.setText(getEmail());
        email_inputLayout.setBoxStrokeColor(getResources().getColor(R.color.secondary_600));
        email_inputLayout.setHintTextAppearance(R.style.formHintTextAppearanceLoginForm);

        email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit hides the previous error message right away, before the next submit
                // revalidates.
                email_inputLayout.setErrorEnabled(false);
            }
        });

        view.findViewById(R.id.remember_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Consent is recorded on every tap, even when the input then fails validation.
                PisosApplication.Companion.getApp().saveConsent(Enums.consentCode.PISUSU.toString());

                // Clears the old error so only the result of this check is shown.
                email_inputLayout.setError(null);

                mEmail = email.getText().toString();

                // An empty field sets the required-field error, focuses the input and sends
                // nothing.
                if (TextUtils.isEmpty(mEmail)) {
                    email_inputLayout.setError(getString(R.string.error_field_required));
                    email.requestFocus();
                    return;
                }
                if (!isEmailValid(mEmail)) {
                    email_inputLayout.setError(getString(R.string.error_invalid_email));
                }
                else {
                    PisosApplication.Companion.getApp().saveConsent(Enums.consentCode.PISUSU.toString());

                    // The request runs asynchronously. A response that arrives after the user has
                    // left the screen is dropped, as its callbacks need the fragment attached.
                    userApiService.rememberPassword("YOUR_API_KEY", mEmail).enqueue(new Callback<Void>() {
                        @Override
                        public void onResponse(Call<Void> call, Response<Void> response) {
                            if (!isAdded()) return;
                            // Only HTTP 2xx counts as success; any other code, such as 404, is
                            // reported as an unknown address.
                            if (response.isSuccessful()) {

                                PisosApplication.Companion.getInstance().showToast(Toast.LENGTH_SHORT, getResources().getString(R.string.password_sent));
                                // Goes back to the login once the reset mail is confirmed.
                                openLoginFragment();
                            } else {
                                PisosApplication.Companion.getInstance().showToast(Toast.LENGTH_SHORT, getResources().getString(R.string.mail_doesnt_exist));

                            }
                        }

                        @Override
                        public void onFailure(Call<Void> call, Throwable t) {
                            // Reached on network or conversion errors, where no HTTP response
                            // exists, so the user is asked to retry.
                            if (!isAdded()) return;
                            PisosApplication.Companion.getInstance().showToast(Toast.LENGTH_SHORT, getResources().getString(R.string.error_send_retry));

                        }
                    });


                }
            }
        });
        return view;
    }

    /**
     * The whole submitted address must match Android's Patterns.EMAIL_ADDRESS; partial matches
     * fail.
     */
    private boolean isEmailValid(String email) {

        return Patterns.EMAIL_ADDRESS.matcher(mEmail).matches();
    }

    /**
     * Passes the tap to the activity's back handling rather than popping the stack directly.
     */
    @Optional
    @OnClick(R.id.toolbar_back)
    public void onToolbarBackImageClicked() {
        getActivity().onBackPressed();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Logged each time the view is created, so recreating the view counts as another screen
        // view.
        tracker.trackScreenView(TAG,"rememberpassword","varios");
    }
}
