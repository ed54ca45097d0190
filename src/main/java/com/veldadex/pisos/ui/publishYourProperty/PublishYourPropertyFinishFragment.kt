/*
 * Shows the last step of publishing from the shared view model's draft (newProperty and photos)
 * and sets the activity result that sends the home screen to My Properties. onViewCreated fills
 * the views, wires the buttons, starts observing and only then asks for the contractable products.
 * When the products arrive they feed a Compose module: a click on a product either asks for the
 * payment URL or for the user's properties, and each answer opens another activity. The phone
 * check dialog reports back through onPhoneValidated, which rebuilds the result with the SMS flag
 * set.
 */
package com.veldadex.pisos.ui.publishYourProperty

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.veldadex.pisos.GlideApp
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.FragmentPublishYourPropertyLayoutFinishBinding
import com.veldadex.pisos.ui.appChannel.OrderSetupActivity
import com.veldadex.pisos.ui.appChannel.WebChannelActivity
import com.veldadex.pisos.ui.appChannel.composables.AppChannelModuleComposable
import com.veldadex.pisos.ui.appChannel.composables.StatusProduct
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import com.veldadex.pisos.ui.home.HomeActivity
import com.veldadex.pisos.ui.theme.PisosTheme
import java.text.DecimalFormat
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Last step of publishing: the ad as saved, its state, the phone check when the phone is not
 * validated yet, and the visibility products for the new ad. Leaving the flow from here opens My
 * Properties.
 */
class PublishYourPropertyFinishFragment : Fragment(), ValidatePhoneBottomSheetDialog.OnPhoneValidatedListener {

    /**
     * Shared with the other steps of the activity, so newProperty, photos and isEditProperty hold
     * what the earlier steps wrote.
     */
    private val viewModel: PublishYourPropertyViewModel by sharedViewModel()
    private var _binding: FragmentPublishYourPropertyLayoutFinishBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * because _binding is null there.
     */
    private val binding get() = _binding!!
    private var phoneValidatedBySMS = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPublishYourPropertyLayoutFinishBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUI()
        setListeners()
        observeViewModel()
        // The result is set at once, so it is already in place however the activity ends, not only
        // through the My Properties button.
        setResultToMyProperties()
        viewModel.getContractableUserProducts()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Home opens My Properties when the publishing flow closes.
     */
    private fun setResultToMyProperties() {
        // Builds a fresh Intent on each call, so the last call decides the flag that is sent; it
        // runs on start, on the button and after the phone is validated.
        requireActivity().setResult(Activity.RESULT_OK, Intent()
            .putExtra(HomeActivity.EXTRA_REDIRECT_MY_PROPERTIES, true)
            .putExtra(HomeActivity.EXTRA_PHONE_VALIDATED_BY_SMS, phoneValidatedBySMS))
    }

    private fun setUI() {
        val property = viewModel.newProperty
        // A null status compares unequal to STATUS_MODERATING, so an ad with no status is shown as
        // active.
        val moderating = property.status?.id == STATUS_MODERATING
        binding.title.text = getString(if (viewModel.isEditProperty) R.string.pta_finish_title_edited else R.string.pta_finish_title)
        binding.moderatingAlert.visibility = if (moderating) View.VISIBLE else View.GONE
        binding.moderatingAlertTitle.text = getString(R.string.property_under_review_status)
        binding.moderatingAlertDescription.text = getString(R.string.property_under_review_body)
        binding.state.text = getString(if (moderating) R.string.property_under_review_short else R.string.property_active_status)
        binding.myProperties.text = getString(R.string.pta_finish_my_properties)

        // Uses the first pricing of the default operation, with 0 when there is none. The amount
        // is truncated by toLong and grouped by the default locale: 125000.9 shows as "125,000" or
        // "125.000", followed by the price suffix.
        val pricing = property.operations?.firstOrNull { it.isDefault == true }?.pricing?.firstOrNull()
        binding.price.text = String.format("%s %s", DecimalFormat("#,###").format(pricing?.amount?.toLong() ?: 0L),
            getString(R.string.price_sufix))
        val rooms = property.details?.rooms
        // Missing room details show as 0 double rooms and 0 bathrooms, not as an empty text.
        binding.roomsAndBaths.text = getString(R.string.pta_finish_rooms_and_baths, rooms?.doubleRooms ?: 0, rooms?.bathrooms ?: 0)
        // Blank or null parts are dropped before joining, so one part shows with no separator, and
        // no parts leaves the text empty.
        binding.basicFeatures.text = listOfNotNull(property.details?.propertyTypeValue, property.location?.name)
            .filter { it.isNotBlank() }.joinToString(" · ")
        viewModel.photos.firstOrNull()?.let {
            // thumbnail is the photo as picked (uri is the upload's cache copy, deleted once sent)
            GlideApp.with(this).load(it.thumbnail).centerCrop().transition(DrawableTransitionOptions.withCrossFade()).into(binding.foto)
        }
        showPhoneValidation()
    }

    private fun showPhoneValidation() {
        // Read again after each validation, so a successful check hides the section without
        // rebuilding the view.
        val validated = UserHelperCompat.phoneValidated
        binding.validatePhoneLayout.visibility = if (validated) View.GONE else View.VISIBLE
        binding.noValidatedPhoneInfo.text = getString(R.string.pta_finish_validate_phone_info)
        binding.validatePhoneSMS.text = getString(R.string.pta_finish_validate_phone)
    }

    private fun setListeners() {
        binding.myProperties.setOnClickListener {
            // Finishing the activity hands the result set here to the activity that started the
            // flow.
            setResultToMyProperties()
            requireActivity().finish()
        }
        binding.validatePhoneSMS.setOnClickListener {
            // A user with no stored phone opens the dialog with an empty number.
            ValidatePhoneBottomSheetDialog.newInstance(UserHelperCompat.phone.orEmpty())
                .show(childFragmentManager, ValidatePhoneBottomSheetDialog.TAG)
        }
    }

    override fun onPhoneValidated() {
        // The flag is set before the result is rebuilt, so the new Intent carries true.
        phoneValidatedBySMS = true
        setResultToMyProperties()
        showPhoneValidation()
    }

    private fun observeViewModel() {
        viewModel.onGetContractableProductsEvent.observe(viewLifecycleOwner) { products ->
            val propertyId = viewModel.newProperty.id.orEmpty()
            // An empty list hides the layout, but its content is still set, so a later non-empty
            // list only has to make it visible.
            binding.contractableProductsLayout.visibility = if (products.isNotEmpty()) View.VISIBLE else View.GONE
            binding.contractableProductsLayout.setContent {
                PisosTheme {
                    AppChannelModuleComposable(
                        modifier = Modifier,
                        userPropertyProducts = viewModel.newProperty.products,
                        allContractableProducts = products,
                        onActivateProductClick = { status, productType, periodicity ->
                            if (status == StatusProduct.ORDER_PENDING) {
                                viewModel.getWebChannelUrlToFinishPayment()
                            } else {
                                viewModel.getMyProperties(productType, periodicity, propertyId)
                            }
                        },
                        screenContext = requireContext(),
                        propertyOperationTypeId = viewModel.newProperty.operations?.firstOrNull { it.isDefault == true }?.typeId ?: 0
                    )
                }
            }
        }
        // The lists are copied into ArrayLists so they can be carried as Intent extras. The
        // product and periodicity come back in the same result that was asked for on click.
        viewModel.onGetMyPropertiesEvent.observe(viewLifecycleOwner) { result ->
            startActivity(Intent(requireContext(), OrderSetupActivity::class.java)
                .putExtra("userProperties", ArrayList(result.properties))
                .putExtra("contractableProducts", ArrayList(viewModel.contractableProducts))
                // The basket ticks the choice on the ad's encrypted id, as My ads passes it
                .putExtra("propertySelectedId", result.properties.firstOrNull()?.id)
                .putExtra("contractableProductSelectedId", result.contractableProductSelectedId)
                .putExtra("periodicityTypeSelectedId", result.periodicityTypeSelectedId))
        }
        // The payment URL from getWebChannelUrlToFinishPayment is opened in its own activity.
        viewModel.onGetWebChannelUrlSuccess.observe(viewLifecycleOwner) { url ->
            startActivity(Intent(requireContext(), WebChannelActivity::class.java)
                .putExtra(WebChannelActivity.EXTRA_WEB_CHANNEL_URL, url))
        }
    }

    companion object {
        /**
         * Status of an ad the team reviews before it shows (as in My Properties).
         */
        private const val STATUS_MODERATING = 6

        fun newInstance(): PublishYourPropertyFinishFragment {
            return PublishYourPropertyFinishFragment()
        }
    }
}
