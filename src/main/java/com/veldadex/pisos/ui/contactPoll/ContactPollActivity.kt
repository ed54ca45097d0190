/*
 * Shows a one-question contact poll. On creation it asks the view model for the poll and builds a
 * radio button for each answer of the first question when the poll arrives. When Send is pressed
 * it sends the chosen answer, which the shared click listener keeps in answerId. The screen closes
 * if loading fails, after a successful save, or from the toolbar close button; a failed save only
 * shows a toast so the user can try again.
 */
package com.veldadex.pisos.ui.contactPoll

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.Toast
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.ActivityContactPollBinding
import com.veldadex.pisos.domain.poll.PollAnswerRequest
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.activity.PisosBaseActivity
import com.veldadex.pisos.ui.helpers.PreferenceHelper
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import org.koin.androidx.viewmodel.ext.android.viewModel

class ContactPollActivity : PisosBaseActivity() {

    /**
     * Holds the selected answer; 0 means nothing has been picked yet, and isValid rejects that.
     * The value is the radio button's view id, which is set to the answer's id.
     */
    private var answerId = 0;
    private lateinit var binding: ActivityContactPollBinding
    private val viewModel: ContactPollViewModel by viewModel()

    // Answer id 6 is the free-text "other" option
    private val radioButtonListener = View.OnClickListener { v ->
        answerId = v.id
        if (answerId == 6) binding.other.visibility = View.VISIBLE
        else {
            binding.other.visibility = View.GONE
            // Clearing the text means a note typed under the other option is not sent once a
            // different answer is chosen.
            binding.other.setText("")
        }
    }

    private fun isValid(): Boolean {
        if (answerId == 0) {
            PisosApplication.instance.showToast(Toast.LENGTH_SHORT, PisosApplication.app!!.resources.getString(R.string.poll_no_answer_error))
            return false
        }
        if (answerId == 6) {
            // For the other option an empty note is refused: an error is shown on the field and
            // focus moves to it.
            if (binding.other.text.toString() == "") {
                binding.other.error = PisosApplication.app!!.resources.getString(R.string.poll_answer_other_error)
                binding.other.requestFocus()
                return false
            }
        }
        return true
    }

    private fun observeViewModel() {

        viewModel.let{
            it.onGetPollEvent.observe(this) { getPoll ->
                binding.ask.text = getPoll.questions!![0].text
                // Only the first question is shown, and the !! calls throw if the response has no
                // questions or answers.
                val answers = getPoll.questions!![0].answers!!

                for (index in answers.indices) {
                        val radioButton = RadioButton(
                            baseContext
                        )
                        // Using the answer id as the view id lets the click listener read the
                        // chosen answer straight from v.id.
                        radioButton.id = answers[index].id
                        radioButton.text = answers[index].text
                        radioButton.buttonTintList = ColorStateList.valueOf(
                            resources.getColor(R.color.secondary_600)
                        )
                        radioButton.setOnClickListener(radioButtonListener)
                        binding.answers.addView(radioButton)
                }
            }

            it.onGetPollError.observe(this) {
                // can't get poll
                finish()
            }

            it.onSavePollEvent.observe(this) {
                PisosApplication.instance.showToast(Toast.LENGTH_SHORT, PisosApplication.app!!.resources.getString(R.string.poll_contact_answer_sent))
                finish()
            }

            it.onSavePollError.observe(this) {
                PisosApplication.instance.showToast(Toast.LENGTH_SHORT, PisosApplication.app!!.resources.getString(R.string.error_send_retry))
            }
        }
    }

    private fun setListeners() {
        binding.send.setOnClickListener{
            if (isValid()) {
                // The user id falls back to an empty string when getEncryptedUserID returns null.
                val pollAnswer = PollAnswerRequest(
                    1,
                    1,
                    answerId,
                    binding.other.text.toString(),
                    UserHelperCompat.getEncryptedUserID() ?: "",
                    PisosApplication.uuid,
                    ""
                )

                viewModel.savePoll(pollAnswer)
                // The toast appears and the screen closes only when onSavePollEvent fires.
            }
        }

        binding.toolbar.toolbarClose.setOnClickListener {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityContactPollBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // The contact poll preference is switched off as soon as the screen opens, before the poll
        // has loaded or been answered.
        PreferenceHelper.setContactPollOff()
        // Observers are attached after the load starts, and LiveData still delivers a value set
        // earlier once the activity is active.
        viewModel.GetPoll()
        setListeners()
        observeViewModel()
    }
}
