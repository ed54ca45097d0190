/*
 * Shows a one-question poll fetched from a server and submits the chosen answer. onCreate binds
 * views, calls PreferenceHelper.setContactPollOff before anything loads, creates the API service
 * and starts the fetch. The response fills the question text and adds one radio button per answer,
 * each carrying the answer's server id as its view id. A click stores that id in answerId, the
 * state that validation and the send request share. Sending validates first, then posts the answer
 * and closes the screen on success, while a failed or unsuccessful fetch closes it at once.
 */
package com.veldadex.pisos.ui.activity;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldadex.pisos.R;
import com.veldadex.pisos.data.PisosRetrofitBuilder;
import com.veldadex.pisos.ui.PisosApplication;
import com.veldadex.pisos.ui.helpers.PreferenceHelper;
import com.veldadex.pisos.ui.helpers.UserHelper;
import com.veldadex.pisos.ui.v5.poll.GetPollResponse;
import com.veldadex.pisos.ui.v5.poll.PollAnswerRequest;
import com.veldadex.pisos.ui.v5.poll.PollApiService;
import com.veldadex.pisos.ui.view.font.FontEditText;
import com.veldadex.pisos.ui.view.font.FontTextView;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactPollActivity extends PisosBaseActivity {

    @BindView(R.id.other) FontEditText other;
    @BindView(R.id.send) Button send;
    @BindView(R.id.toolbarClose) ImageView toolbarClose;

    @BindView(R.id.ask) FontTextView ask;
    @BindView(R.id.answers) RadioGroup answers;

    /**
     * Server id of the selected answer; 0 means nothing has been picked yet, which isValid
     * rejects.
     */
    private int answerId = 0;

    private PollApiService pollApiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contact_poll);

        // Must follow setContentView, because the annotated views are found in the layout that
        // call installs.
        ButterKnife.bind(this);

        // Runs as soon as the screen opens, before the poll has loaded or been answered.
        PreferenceHelper.setContactPollOff();

        pollApiService = PisosRetrofitBuilder.getRetrofitApiApps().create(PollApiService.class);
        GetPoll();
    }

    /**
     * Shared by every generated radio button. The answer whose server id is 6 reveals the other
     * field; any other choice hides it and clears its text, so a comment typed earlier is not sent
     * with a different answer.
     */
    private View.OnClickListener radioButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            answerId = v.getId();
            if (answerId == 6) {
                other.setVisibility(View.VISIBLE);
            }else{
                other.setVisibility(View.GONE);
                other.setText("");
            }
        }
    };

    @OnClick(R.id.toolbarClose)
    public void onToolbarCloseClicked() {
        finish();
    }

    @OnClick(R.id.send)
    public void onSendClicked() {

        if (isValid()) {
            // pollId and questionId are fixed at 1, matching the poll 1 requested in GetPoll.
            // comment is sent with every answer and stays empty unless the answer with id 6 was
            // chosen.
            PollAnswerRequest pollAnswer = new PollAnswerRequest();
            pollAnswer.userId = UserHelper.getEncryptedUserID();
            pollAnswer.deviceId = PisosApplication.Companion.getUuid();
            pollAnswer.pollId = 1;
            pollAnswer.questionId = 1;
            pollAnswer.answerId = answerId;
            pollAnswer.comment = other.getText().toString();

            savePollAnswer(pollAnswer);
        }
    }

    //region API CALLS

    private void GetPoll() {

        // Asks for poll 1 in the device's language code, such as "es" from
        // Locale.getDefault().getLanguage(). On Android, Retrofit runs these callbacks on the main
        // thread, so they can update views directly.
        pollApiService.getPoll("YOUR_POLL_API_KEY", 1, Locale.getDefault().getLanguage())
                .enqueue(new Callback<GetPollResponse>() {
                    @Override
                    public void onResponse(Call<GetPollResponse> call, Response<GetPollResponse> response) {
                        if (response.isSuccessful()) {
                            GetPollResponse pollResponse = response.body();

                            // Only the first question is shown; any further questions in the
                            // response are ignored.
                            ask.setText(pollResponse.questions.get(0).text);

                            for (int i = 0; i < pollResponse.questions.get(0).answers.size(); i++) {
                                RadioButton radioButton;
                                // The button's id is the answer's server id, which is how
                                // radioButtonListener reads the choice through v.getId(); inside
                                // the RadioGroup, checking one button unchecks the others.
                                radioButton = new RadioButton(getBaseContext());
                                radioButton.setId(pollResponse.questions.get(0).answers.get(i).id);
                                radioButton.setText(pollResponse.questions.get(0).answers.get(i).text);
                                radioButton.setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.secondary_600)));
                                radioButton.setOnClickListener(radioButtonListener);
                                answers.addView(radioButton);
                            }
                        } else {
                            finish();
                        }
                    }

                    // Without a poll there is nothing to answer, so the screen closes.
                    @Override
                    public void onFailure(Call<GetPollResponse> call, Throwable t) {
                        finish();
                    }
                });
    }

    private void savePollAnswer(PollAnswerRequest pollAnswerRequest) {
        pollApiService.savePollAnswer("YOUR_POLL_API_KEY", pollAnswerRequest)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        // Only a successful status shows the confirmation and closes the screen;
                        // other statuses leave it open with no message.
                        if (response.isSuccessful()) {
                            PisosApplication.Companion.getInstance().showToast(Toast.LENGTH_SHORT,
                                    PisosApplication.Companion.getApp().getResources()
                                            .getString(R.string.poll_contact_answer_sent));
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        // On a network or conversion failure the screen stays open with a retry
                        // message; answerId and the typed comment are kept, so pressing send again
                        // resends the same answer.
                        PisosApplication.Companion.getInstance().showToast(Toast.LENGTH_SHORT,
                                PisosApplication.Companion.getApp().getResources()
                                        .getString(R.string.error_send_retry));
                    }
                });
    }

    //endregion


    private boolean isValid() {
        // Checks in order: no selection shows a toast; the answer with id 6 also needs non-empty
        // text, flagged on the field itself with focus moved there. Whitespace-only text passes,
        // since only an exactly empty string is rejected.
        if (answerId == 0) {
            PisosApplication.Companion.getInstance().showToast(Toast.LENGTH_SHORT, PisosApplication.Companion.getApp()
                    .getResources().getString(R.string.poll_no_answer_error));
            return false;
        } else {
            if (answerId == 6) {
                if (other.getText().toString().equals("")) {
                    other.setError(PisosApplication.Companion.getApp().getResources().getString(R.string.poll_answer_other_error));
                    other.requestFocus();
                    return false;
                }
            }
        }
        return true;
    }


}
