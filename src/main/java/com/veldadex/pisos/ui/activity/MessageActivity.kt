/*
 * Shows a full-screen message described by an Update passed in the serializable intent extra
 * "update". It picks the texts for the device language and the image for the current night mode.
 * onCreate reads the night mode first, fills texts and visibility through setUpdate and applies
 * colours through setTemplate. It then wires the buttons: close and secondary finish the activity,
 * and primary opens primaryButtonLink with ACTION_VIEW. The update field is shared between
 * onCreate and the primary button handler.
 */
package com.veldadex.pisos.ui.activity

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.squareup.picasso.Picasso
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.ActivityMessageBinding
import com.veldadex.pisos.domain.configuration.Update
import com.veldadex.pisos.domain.tracking.ScreenTracker
import com.veldadex.pisos.utils.Utils
import java.util.Locale
import org.koin.android.ext.android.inject

class MessageActivity : PisosBaseActivity() {

    private val tracker: ScreenTracker by inject()

    private var update: Update? = null
    private lateinit var binding: ActivityMessageBinding
    var currentNightMode: Int = 0

    /**
     * Requires update to be non-null, since !! throws otherwise. On beta builds the activity also
     * finishes after starting the link intent.
     */
    private fun onUpdateButtonClicked() {
        update!!.apply {
            val browserIntent = Intent(Intent.ACTION_VIEW)
            browserIntent.data = Uri.parse(primaryButtonLink)
            startActivity(browserIntent)
            if (Utils.isBetaBuild()) {
                finish()
            }
        }
    }

    private fun setTemplate() {
        binding.layout.setBackgroundColor(resources.getColor(R.color.color_bg_main))
        binding.info.setTextColor(resources.getColor(R.color.color_type_dark))
        binding.primaryButton.background = resources.getDrawable(R.drawable.button_primary)
        binding.secondaryButton.setBackgroundColor(resources.getColor(R.color.color_bg_main))
        binding.primaryButton.setTextColor(resources.getColor(R.color.neutral_white))
        binding.secondaryButton.setTextColor(resources.getColor(R.color.color_type_dark))
    }

    private fun setUpdate(update: Update?) {
        update?.let {
            // Index 0 is the fallback, so bodyTexts must be non-null and non-empty. The loop then
            // overwrites the texts with any entry whose code equals the device language, and with
            // duplicates the last match wins. Example: language "es" with codes [en, es] shows
            // entry 1.
            binding.primaryButton.text = it.bodyTexts!![0].primaryButtonTitle
            binding.title.text = it.bodyTexts!![0].title
            binding.info.text = it.bodyTexts!![0].text
            binding.secondaryButton.text = it.bodyTexts!![0].secondaryButtonTitle
            for (i in 0 until it.bodyTexts!!.size) {
                if (Locale.getDefault().language == it.bodyTexts!![i].code) {
                    binding.primaryButton.text = it.bodyTexts!![i].primaryButtonTitle
                    binding.title.text = it.bodyTexts!![i].title
                    binding.info.text = it.bodyTexts!![i].text
                    binding.secondaryButton.text = it.bodyTexts!![i].secondaryButtonTitle
                }
            }
            // True shows the view, and false uses GONE so the hidden view takes no layout space.
            if (it.showPrimaryButton) {
                binding.primaryButton.visibility = View.VISIBLE
            } else {
                binding.primaryButton.visibility = View.GONE
            }
            if (it.showSecondaryButton) {
                binding.secondaryLayout.visibility = View.VISIBLE
            } else {
                binding.secondaryLayout.visibility = View.GONE
            }
            if (it.showIconClose) {
                binding.close.visibility = View.VISIBLE
            } else {
                binding.close.visibility = View.GONE
            }
            // Any mode other than UI_MODE_NIGHT_YES, including an undefined one, uses the light
            // image.
            val image: String? = when (currentNightMode) {
                Configuration.UI_MODE_NIGHT_NO -> { // Night mode is not active, we're using the light theme
                    it.imageUrl
                }
                Configuration.UI_MODE_NIGHT_YES -> { // Night mode is active, we're using dark theme
                    it.darkModeImageUrl
                }
                else -> {
                    it.imageUrl
                }
            }

            Picasso.get().load(image)
                .placeholder(R.color.prim_gray_extra_ligh)
                .into(binding.image)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMessageBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // Masking keeps only the night bits of uiMode. This must run before setUpdate, which reads
        // currentNightMode.
        currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        if (intent.extras != null) {
            update = intent.extras!!.getSerializable("update") as Update?
        }
        setUpdate(update)
        // Runs after setUpdate but touches only colours and backgrounds, while setUpdate sets
        // texts, visibility and the image.
        setTemplate()
        binding.close.setOnClickListener{ finish() }
        binding.secondaryButton.setOnClickListener{ finish() }
        binding.primaryButton.setOnClickListener{onUpdateButtonClicked()}
        tracker.trackScreenView("MessageActivity", "mis-contactos", "varios")
    }
}
