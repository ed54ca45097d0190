/*
 * Lists the signed-in user's own ads and drives their actions. The view model does the work and
 * answers through events, which this fragment observes. Each properties load builds a new
 * MyPropertiesAdapter. Card actions come back through OnMyPropertyCardActionPressed and either go
 * to the view model, open a confirmation dialog, or start another screen. The results of delete,
 * activate, deactivate and renew patch the current adapter in place rather than reloading.
 * Publishing and login are delegated to the host through OpenFragmentFromHomeInterface. The phone
 * bottom sheet reports success through onPhoneValidated.
 */
package com.veldadex.pisos.ui.myProperties

import com.veldadex.pisos.ui.publishYourProperty.PublishYourPropertyActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.FragmentMyPropertiesBinding
import com.veldadex.pisos.ui.OpenFragmentFromHomeInterface
import com.veldadex.pisos.ui.appChannel.WebChannelActivity
import com.veldadex.pisos.ui.appChannel.composables.StatusProduct
import com.veldadex.pisos.ui.detail.DetailActivity
import com.veldadex.pisos.ui.fragments.BaseFragment
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import com.veldadex.pisos.ui.publishYourProperty.ValidatePhoneBottomSheetDialog
import com.veldadex.pisos.ui.user.UserPropertyUi
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The user's own ads with their states and actions (activate, renew, delete, edit, products).
 */
class MyPropertiesFragment : BaseFragment(), OnMyPropertyCardActionPressed,
    ValidatePhoneBottomSheetDialog.OnPhoneValidatedListener {

    private val viewModel by viewModel<MyPropertiesViewModel>()
    private var _binding: FragmentMyPropertiesBinding? = null
    private val binding get() = _binding!!
    /**
     * Null when the host does not implement the interface, which turns the publish and login calls
     * into no-ops.
     */
    private var callback: OpenFragmentFromHomeInterface? = null
    /**
     * Null until the first properties load; events that arrive before then are ignored.
     */
    private var adapter: MyPropertiesAdapter? = null

    companion object {
        const val ARG_MAX_PROPERTIES = "arg_max_properties"
        const val ARG_PHONE_VALIDATED_BY_SMS = "arg_phone_validated_by_sms"

        /**
         * maxProperties: the user came back from publishing with no quota left;
         * phoneValidatedBySMS: the phone was validated by SMS while publishing.
         */
        fun newInstance(maxProperties: Boolean, phoneValidatedBySMS: Boolean): MyPropertiesFragment {
            // Both flags travel as fragment arguments, so they are available again when the
            // fragment is recreated.
            val fragment = MyPropertiesFragment()
            fragment.arguments = Bundle().apply {
                putBoolean(ARG_MAX_PROPERTIES, maxProperties)
                putBoolean(ARG_PHONE_VALIDATED_BY_SMS, phoneValidatedBySMS)
            }
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callback = context as? OpenFragmentFromHomeInterface
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMyPropertiesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments count as false.
        viewModel.setMaxProperties(arguments?.getBoolean(ARG_MAX_PROPERTIES) ?: false)
        // This only ever shows the banner; a false flag leaves the layout's default visibility.
        if (arguments?.getBoolean(ARG_PHONE_VALIDATED_BY_SMS) == true) {
            binding.phoneValidated.visibility = View.VISIBLE
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.toolbar.toolbarBack.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.publish.setOnClickListener { callback?.openPublishYourAd() }
        binding.publishMorePropertiesButton.setOnClickListener { callback?.openPublishYourAd() }
        binding.validatePhoneSMS.setOnClickListener {
            // Uses an empty string when there is no stored phone.
            ValidatePhoneBottomSheetDialog.newInstance(UserHelperCompat.phone.orEmpty())
                .show(childFragmentManager, ValidatePhoneBottomSheetDialog.TAG)
        }
        // The view model fetches the payment URL, and onGetWebChannelUrlSuccess opens it in
        // WebChannelActivity.
        binding.finishOrderButton.setOnClickListener { viewModel.getWebChannelUrlToFinishPayment() }
        // Cancelling runs only after the user confirms; onCancelOrderEvent then reloads the list.
        binding.cancelOrderButton.setOnClickListener {
            MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogStyle)
                .setTitle(R.string.my_properties_cancel_order_title)
                .setMessage(R.string.my_properties_cancel_order_message)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.accept) { _, _ -> viewModel.cancellationProductsOrder() }
                .show()
        }
        // Observers are registered before the user load starts, so no event from it is missed.
        observeViewModel()
        viewModel.getUserInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun observeViewModel() {
        viewModel.onShowLoadingEvent.observe(viewLifecycleOwner) {
            binding.indeterminateBar.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.onOpenLoginFragmentEvent.observe(viewLifecycleOwner) {
            // Passes this fragment's class along with the login request.
            callback?.openLoginFragment(MyPropertiesFragment::class.java)
        }
        viewModel.onShowEmptyListEvent.observe(viewLifecycleOwner) {
            binding.empty.visibility = View.VISIBLE
            binding.propertiesList.visibility = View.GONE
            binding.productsPendingOrderLayout.visibility = View.GONE
        }
        viewModel.onShowListEvent.observe(viewLifecycleOwner) {
            binding.empty.visibility = View.GONE
            binding.propertiesList.visibility = View.VISIBLE
            // The pending-order panel appears only when the view model holds at least one order
            // id.
            binding.productsPendingOrderLayout.visibility =
                if (viewModel.orderIds.isNotEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.onGetUserPropertiesEvent.observe(viewLifecycleOwner) { (properties, products) ->
            adapter = MyPropertiesAdapter(properties.toMutableList(), products, this)
            binding.recyclerView.adapter = adapter
        }
        viewModel.onShowPhoneValidatedEvent.observe(viewLifecycleOwner) {
            binding.noValidatedPhone.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.onMaxPropertiesEvent.observe(viewLifecycleOwner) {
            binding.maxProperties.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.onPublishMorePropertiesEvent.observe(viewLifecycleOwner) {
            binding.publishMoreProperties.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.onDeletePropertyEvent.observe(viewLifecycleOwner) { position ->
            if (adapter?.deleteProperty(position) == true) viewModel.onShowEmptyListEvent.value = Unit
        }
        viewModel.onActivatePropertyEvent.observe(viewLifecycleOwner) { adapter?.activate(it) }
        viewModel.onDeactivatePropertyEvent.observe(viewLifecycleOwner) { adapter?.deactivate(it) }
        viewModel.onRenovatePropertyEvent.observe(viewLifecycleOwner) { (date, position) ->
            adapter?.renovate(date, position)
        }
        // Reloads the ads after a cancelled order, since their product states change.
        viewModel.onCancelOrderEvent.observe(viewLifecycleOwner) { viewModel.getMyProperties() }
        viewModel.onGetWebChannelUrlSuccess.observe(viewLifecycleOwner) { url ->
            startActivity(Intent(requireContext(), WebChannelActivity::class.java)
                .putExtra(WebChannelActivity.EXTRA_WEB_CHANNEL_URL, url))
        }
    }

    /**
     * The publishing screen in edit mode for this ad, with its products pending payment.
     */
    private fun openEdit(property: UserPropertyUi) {
        // The extra keys are plain strings that the publishing screen must read under the same
        // names. Only products with ORDER_PENDING status are sent, wrapped in an ArrayList.
        startActivity(Intent(requireContext(), PublishYourPropertyActivity::class.java)
            .putExtra("encryptedPropertyId", property.id)
            .putExtra("productsPendingOrder", ArrayList(property.products.filter { it.statusId == StatusProduct.ORDER_PENDING.id })))
    }

    /**
     * Swaps the missing-phone banner for the validated one, then reloads the ads.
     */
    override fun onPhoneValidated() {
        binding.noValidatedPhone.visibility = View.GONE
        binding.phoneValidated.visibility = View.VISIBLE
        viewModel.getMyProperties()
    }

    /**
     * Deleting runs only after the user confirms; the result arrives through onDeletePropertyEvent
     * with the same position.
     */
    override fun onDeletePressed(propertyId: String, position: Int) {
        MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogStyle)
            .setTitle(R.string.my_properties_delete_title)
            .setMessage(R.string.my_properties_delete_message)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.accept) { _, _ -> viewModel.deleteProperty(propertyId, position) }
            .show()
    }

    override fun onMyPropertyPressed(propertyId: String) {
        startActivity(DetailActivity.createIntent(requireContext(), propertyId))
    }

    /**
     * Adding multimedia, editing, completing and multi-operation all open the same edit screen.
     */
    override fun onAddMultimediaPressed(property: UserPropertyUi) = openEdit(property)

    override fun onEditPressed(property: UserPropertyUi, position: Int) = openEdit(property)

    override fun onActivateProperty(property: UserPropertyUi, position: Int) {
        viewModel.activateProperty(property, position)
    }

    override fun onRenovatePressed(propertyId: String, position: Int) {
        viewModel.renovateProperty(propertyId, position)
    }

    override fun onCompletePressed(property: UserPropertyUi) = openEdit(property)

    /**
     * Deactivating also needs confirmation; the adapter is updated through
     * onDeactivatePropertyEvent.
     */
    override fun onDeactivatePressed(property: UserPropertyUi, position: Int) {
        MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogStyle)
            .setTitle(R.string.my_properties_deactivate_title)
            .setMessage(R.string.my_properties_deactivate_message)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.my_properties_deactivate) { _, _ -> viewModel.deactivateProperty(property, position) }
            .show()
    }

    override fun onMultiOperationPressed(property: UserPropertyUi) = openEdit(property)

    override fun onActivateProductPressed(status: StatusProduct, productTypeId: Int, periodicity: Int, propertyId: String) {
        // A product that already has a pending order goes to finishing that payment; any other
        // status submits a new order for its type and periodicity.
        if (status == StatusProduct.ORDER_PENDING) {
            viewModel.getWebChannelUrlToFinishPayment()
        } else {
            viewModel.submitOrder(productTypeId, periodicity, propertyId)
        }
    }
}
