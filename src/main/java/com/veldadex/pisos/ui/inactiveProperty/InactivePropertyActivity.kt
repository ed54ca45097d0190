package com.veldadex.pisos.ui.inactiveProperty

import android.os.Bundle
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.ActivityInactivePropertyBinding
import com.veldadex.pisos.ui.activity.PisosBaseActivity

/**
 * Shown instead of the detail when a listing is no longer published; it only tells so.
 */
class InactivePropertyActivity : PisosBaseActivity() {

    private lateinit var binding: ActivityInactivePropertyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInactivePropertyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.title.setText(R.string.deactivated_property_info)
        binding.toolbar.toolbarBack.setOnClickListener { finish() }
    }
}
