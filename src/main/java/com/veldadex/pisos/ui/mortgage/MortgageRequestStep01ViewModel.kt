/*
 * Keeps the mortgage lead for the first step, replacing the default with the one passed in.
 */
package com.veldadex.pisos.ui.mortgage

import android.os.Bundle
import androidx.lifecycle.ViewModel

class MortgageRequestStep01ViewModel : ViewModel() {

    var mortgageLead: MortgageLead = MortgageLead()

    fun fetchIntentData(arguments: Bundle) {

        // A missing extra makes this cast throw.
        mortgageLead = arguments.getSerializable("extra_mortgage_lead") as MortgageLead

    }

}
