package com.veldadex.pisos.ui.unsubscribeUserReasons

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.veldadex.pisos.R
import com.veldadex.pisos.data.user.UnsubscribeUserReasonsRequest
import com.veldadex.pisos.databinding.ActivityUnsubscriptionReasonsBinding
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.activity.PisosBaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shown after the account was deleted (the user is already logged out): asks why, sends the
 * checked reasons and the comment for the deleted user ("encryptedUserId" extra), then goes back
 * to Home.
 */
class UnsubscribeUserReasonsActivity : PisosBaseActivity() {

    private val viewModel: UnsubscribeUserReasonsViewModel by viewModel()
    private lateinit var binding: ActivityUnsubscriptionReasonsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUnsubscriptionReasonsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.toolbarProgress.visibility = View.GONE
        binding.toolbar.toolbarBack.setOnClickListener { goHome() }
        binding.saveUnsubscribeReason.setOnClickListener { save() }
        viewModel.onUnsubscribeUserReasonsEvent.observe(this) { goHome() }
        viewModel.onUnsubscribeUserReasonsError.observe(this) {
            binding.toolbar.toolbarProgress.visibility = View.GONE
            binding.saveUnsubscribeReason.isEnabled = true
            PisosApplication.getInstance().showToast(Toast.LENGTH_SHORT, getString(R.string.error_send_retry))
        }
    }

    private fun save() {
        // The reason ids are the positions of the checked boxes, comma separated.
        val reasons = listOf(binding.reason0, binding.reason1, binding.reason2, binding.reason3, binding.reason4)
            .withIndex().filter { it.value.isChecked }.joinToString(",") { it.index.toString() }
        binding.toolbar.toolbarProgress.visibility = View.VISIBLE
        binding.saveUnsubscribeReason.isEnabled = false
        viewModel.saveUnsubscribeReasons(
            intent.getStringExtra("encryptedUserId").orEmpty(),
            UnsubscribeUserReasonsRequest(reasons, binding.comment.text.toString())
        )
    }

    /**
     * Edit profile has closed itself, so this returns to Home.
     */
    private fun goHome() {
        finish()
    }
}
