package com.veldadex.pisos.ui.myProperties

import android.os.Bundle
import com.veldadex.pisos.ui.fragments.BaseFragment

/**
 * The user's own ads with their states and actions (activate, renew, delete, edit, products).
 */
class MyPropertiesFragment : BaseFragment() {

    companion object {
        const val ARG_MAX_PROPERTIES = "arg_max_properties"
        const val ARG_PHONE_VALIDATED_BY_SMS = "arg_phone_validated_by_sms"

        /**
         * maxProperties: the user came back from publishing with no quota left;
         * phoneValidatedBySMS: the phone was validated by SMS while publishing.
         */
        fun newInstance(maxProperties: Boolean, phoneValidatedBySMS: Boolean): MyPropertiesFragment {
            val fragment = MyPropertiesFragment()
            fragment.arguments = Bundle().apply {
                putBoolean(ARG_MAX_PROPERTIES, maxProperties)
                putBoolean(ARG_PHONE_VALIDATED_BY_SMS, phoneValidatedBySMS)
            }
            return fragment
        }
    }
}
