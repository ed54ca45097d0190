/*
 * A function object that always returns the fragment it was built with.
 */
package com.veldadex.pisos.ui.map

import androidx.fragment.app.Fragment

public class FragmentProvider(
    private val fragment: Fragment,
) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
