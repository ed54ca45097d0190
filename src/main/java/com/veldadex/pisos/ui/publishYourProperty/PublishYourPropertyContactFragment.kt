/*
 * This is the contact-details step of publishing a property. It fills in the user's name and email
 * from UserHelper. If the phone is already validated, it shows the phone and the expert section
 * and calls uploadPartialAd on the activity-shared view model. Otherwise it disables the next-step
 * button and shows the phone-validation section, whose button opens ValidatePhoneBottomSheetDialog
 * with the typed number. onViewCreated runs setUI and setListeners only after onCreateView has
 * created the binding.
 */
package com.veldadex.pisos.ui.publishYourProperty

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.veldadex.pisos.databinding.ActivityPublishYourPropertyBinding
import com.veldadex.pisos.databinding.FragmentPublishYourPropertyLayoutContactInfoBinding
import com.veldadex.pisos.ui.helpers.UserHelper
import com.veldadex.pisos.ui.publishYourProperty.ValidatePhoneBottomSheetDialog

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PublishYourPropertyContactFragment : Fragment() {

    /**
     * This is the same instance the host activity and its other steps obtain through
     * sharedViewModel.
     */
    private val activityViewModel: PublishYourPropertyViewModel by sharedViewModel()
    lateinit var listener: PublishYourAdContactListener
    private var _binding: FragmentPublishYourPropertyLayoutContactInfoBinding? = null
    private val binding get() = _binding!!
    private lateinit var mainBinding: ActivityPublishYourPropertyBinding

    companion object {
        fun newInstance(): PublishYourPropertyContactFragment {
            return PublishYourPropertyContactFragment()
        }
    }


    interface PublishYourAdContactListener {
    }

    /**
     * If the host does not implement PublishYourAdContactListener, the cast fails and a new
     * ClassCastException with a message naming the context is thrown. The fragment therefore
     * cannot attach to such a host.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as PublishYourAdContactListener
        } catch (e: ClassCastException) {
            throw ClassCastException(
                "$context must implement onToFinishStepSelectedListener -- contact"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPublishYourPropertyLayoutContactInfoBinding.inflate(
            inflater,
            container,
            false
        )
        mainBinding = ActivityPublishYourPropertyBinding.inflate(layoutInflater)


        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUI()
        setListeners()
    }


    fun setListeners() {
        binding.validatePhone.setOnClickListener {
             // The phone text is read when the button is clicked, so later edits are passed. Using
             // childFragmentManager ties the dialog to this fragment's lifecycle.
             var validatePhoneBottomSheetDialog =  ValidatePhoneBottomSheetDialog.newInstance(binding.userPhone.text.toString())
             validatePhoneBottomSheetDialog.show(childFragmentManager, "ValiatePhoneBottomSheetDialog")
        }
    }

    fun validate() : Boolean {
        return true
    }

    fun setUI() {
        binding.userName.setText(UserHelper.getName())
        binding.userEmail.setText(UserHelper.getEmail())
        // This branch runs on every view creation, so uploadPartialAd is called again each time
        // the view is rebuilt while the phone is validated.
        if (UserHelper.getPhoneValidated()) {
            binding.userPhone.setText(UserHelper.getPhone())
            binding.expertLayout.visibility = View.VISIBLE
            binding.validatePhoneLayout.visibility = View.GONE
            activityViewModel.uploadPartialAd()
        } else {
            mainBinding.toNextStep.isEnabled = false
            binding.expertLayout.visibility = View.GONE
            binding.validatePhoneLayout.visibility = View.VISIBLE
        }
    }

}
