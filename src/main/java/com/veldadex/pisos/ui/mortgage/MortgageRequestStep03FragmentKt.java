/*
 * Holds one private string key constant, visible only inside this class.
 */
package com.veldadex.pisos.ui.mortgage;

public final class MortgageRequestStep03FragmentKt {
    private static final String EXTRA_MORTGAGE_LEAD = "extra_mortgage_lead";
}
