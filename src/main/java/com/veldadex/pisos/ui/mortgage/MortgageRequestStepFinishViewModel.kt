/*
 * Reads the outcome code and the lead handed to the final step. getInt yields 0 when the result
 * extra is absent.
 */
package com.veldadex.pisos.ui.mortgage

import android.os.Bundle
import androidx.lifecycle.ViewModel

class MortgageRequestStepFinishViewModel : ViewModel() {

    var result: Int? = 0
    var mortgageLead: MortgageLead? = null

    fun fetchIntentData(arguments: Bundle) {

        result = arguments.getInt("extra_result")
        mortgageLead = arguments.getSerializable("extra_mortgage_lead") as MortgageLead

    }

}
