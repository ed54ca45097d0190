/*
 * Shows the profile tab for a logged user: their e-mail, a banner inviting them to validate it,
 * and a menu. Menu entries either start activities or ask the hosting activity, through
 * OpenFragmentFromHomeInterface, to switch fragments. User data is read from UserHelperCompat on
 * every resume, so changes made on other screens show on return. The validation request goes
 * through ProfileViewModel, whose success and error events are observed for the view's lifetime.
 * Logging out calls the user service and then asks the host to show home.
 */
package com.veldadex.pisos.ui.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.FragmentProfileBinding
import com.veldadex.pisos.ui.OpenFragmentFromHomeInterface
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.activity.InfoLegalNoticeActivity
import com.veldadex.pisos.ui.activity.WebViewActivity
import com.veldadex.pisos.ui.contactUs.ContactUsActivity
import com.veldadex.pisos.ui.editUser.EditUserActivity
import com.veldadex.pisos.ui.fragments.BaseFragment
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import com.veldadex.pisos.ui.pisosBlogActivity.PisosBlogActivity
import com.veldadex.pisos.ui.recommendApp.RecommendAppActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Home's profile tab: the logged user's e-mail (with the validation banner while it is not
 * validated) and the menu of the private area. Without a logged user it opens the login instead.
 */
class ProfileFragment : BaseFragment() {

    /**
     * Set only between onCreateView and onDestroyView; reading binding outside that span throws.
     */
    private var _binding: FragmentProfileBinding? = null
    private val binding get() = _binding!!
    private val viewModel by viewModel<ProfileViewModel>()
    /**
     * Null when the host does not implement the interface; entries that switch fragments then do
     * nothing.
     */
    private var callback: OpenFragmentFromHomeInterface? = null

    companion object {
        fun newInstance(): ProfileFragment = ProfileFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // as? leaves the callback null for other hosts instead of throwing.
        callback = context as? OpenFragmentFromHomeInterface
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
        // After a successful request the button is disabled, so the link is not asked for twice
        // while this view lives; setUser changes only visibility and does not re-enable it.
        viewModel.sendValidationEmailEvent.observe(viewLifecycleOwner) {
            PisosApplication.getInstance().showToast(
                Toast.LENGTH_LONG,
                getString(R.string.we_will_send_a_link_to_validate_email, UserHelperCompat.getEmail())
            )
            // The toast shows the e-mail read at that moment, not the text on screen.
            binding.emailValidationButton.isEnabled = false
        }
        viewModel.sendValidationEmailError.observe(viewLifecycleOwner) {
            PisosApplication.getInstance().showToast(Toast.LENGTH_LONG, getString(R.string.error_send_retry))
        }
        viewModel.trackView()
    }

    override fun onResume() {
        super.onResume()
        // A null or empty encrypted id counts as no logged user.
        if (UserHelperCompat.getEncryptedUserID().isNullOrEmpty()) {
            // The tab needs a user: the login comes back here once done.
            callback?.openLoginFragment()
            return
        }
        // Runs on each resume rather than once in onViewCreated, so a validation done elsewhere
        // hides the banner when the user returns.
        setUser()
    }

    private fun setUser() {
        binding.email.text = UserHelperCompat.getEmail()
        // One flag drives all four banner views: validated hides them all, otherwise all show.
        val validated = UserHelperCompat.getEmailValidated()
        binding.emailValidationTitle.visibility = if (validated) View.GONE else View.VISIBLE
        binding.emailValidationLayout.visibility = if (validated) View.GONE else View.VISIBLE
        binding.emailValidationBody.visibility = if (validated) View.GONE else View.VISIBLE
        binding.emailValidationButton.visibility = if (validated) View.GONE else View.VISIBLE
    }

    private fun setListeners() {
        binding.emailValidationButton.setOnClickListener {
            viewModel.trackEvent("areapersonal", "validar-email")
            viewModel.sendEmailValidation()
        }
        // Edit profile and My account open the same screen.
        binding.editProfile.setOnClickListener {
            startActivity(Intent(requireContext(), EditUserActivity::class.java))
        }
        binding.myAccount.setOnClickListener {
            startActivity(Intent(requireContext(), EditUserActivity::class.java))
        }
        binding.myPublishedAds.setOnClickListener {
            callback?.openMyPropertiesFragment(false, false)
        }
        binding.mySearches.setOnClickListener { callback?.openAlertsFragment() }
        binding.mySubscriptions.setOnClickListener { callback?.openSubscriptionsFragment() }
        binding.publish.setOnClickListener { callback?.openPublishYourAd() }
        binding.contactUs.setOnClickListener {
            startActivity(Intent(requireContext(), ContactUsActivity::class.java))
        }
        binding.recommend.setOnClickListener {
            startActivity(Intent(requireContext(), RecommendAppActivity::class.java))
        }
        binding.legal.setOnClickListener {
            startActivity(Intent(requireContext(), InfoLegalNoticeActivity::class.java))
        }
        binding.about.setOnClickListener {
            startActivity(
                Intent(requireContext(), WebViewActivity::class.java)
                    .putExtra(WebViewActivity.FRAGMENT_TYPE, WebViewActivity.TYPE_TIPS_FRAUD)
            )
        }
        // The blog gets its front-page address as an explicit extra, the same one it loads when no
        // extra is passed.
        binding.pisosBlog.setOnClickListener {
            startActivity(
                Intent(requireContext(), PisosBlogActivity::class.java)
                    .putExtra(PisosBlogActivity.EXTRA_URL, PisosBlogActivity.BLOG_URL)
            )
        }
        // Tracked before logout; the host then shows home, since this tab needs a logged user.
        binding.exit.setOnClickListener {
            viewModel.trackEvent("areapersonal", "cerrar-sesion")
            PisosApplication.getUserService().Logout()
            callback?.openHomeFragment()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold the destroyed view.
        _binding = null
    }
}
