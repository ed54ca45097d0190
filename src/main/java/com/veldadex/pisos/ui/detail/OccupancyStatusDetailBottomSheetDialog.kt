/*
 * Shows a bottom sheet that explains one of three occupancy statuses, chosen by an integer passed
 * to newInstance. The factory stores the id in the fragment arguments and onCreateView inflates
 * the view binding. onViewCreated then reads the id back and maps it to four string resources plus
 * a link URL. It fills the text views and binds the link and close buttons. Tapping the link opens
 * PisosBlogActivity inside the app, with the chosen URL passed as an extra.
 */
package com.veldadex.pisos.ui.detail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.BottomSheetOccupancyStatusDetailBinding
import com.veldadex.pisos.ui.pisosBlogActivity.PisosBlogActivity

class OccupancyStatusDetailBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView and read in onViewCreated, so it must not be touched before the
     * view is inflated.
     */
    private lateinit var binding: BottomSheetOccupancyStatusDetailBinding

    companion object {
        const val TAG = "OccupancyStatusDetailBottomSheetDialog"

        /**
         * These are the status ids newInstance understands; any other value leaves the sheet
         * unfilled.
         */
        const val ILLEGALLY_OCCUPIED = 1
        const val BARE_OWNERSHIP = 2
        const val RENTED_WITH_TENANTS = 3

        private const val ARG_STATUS_ID = "statusId"
        private const val ILLEGALLY_OCCUPIED_URL = "https://www.homes.example/news/illegally-occupied-homes-answers/1/"
        private const val BARE_OWNERSHIP_URL = "https://www.homes.example/news/bare-ownership-explained/2/"
        private const val RENTED_WITH_TENANTS_URL = "https://www.homes.example/news/buying-a-rented-home-answers/3/"

        /**
         * The id is kept in arguments rather than a constructor parameter so that it survives when
         * the system recreates the fragment.
         */
        fun newInstance(statusId: Int): OccupancyStatusDetailBottomSheetDialog {
            val dialog = OccupancyStatusDetailBottomSheetDialog()
            val args = Bundle()
            args.putInt(ARG_STATUS_ID, statusId)
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Groups the text resources and link URL for one status, so the three branches below differ
     * only in data.
     */
    private data class ContentInfo(
        @StringRes val titleRes: Int,
        @StringRes val subtitleRes: Int,
        @StringRes val descriptionRes: Int,
        @StringRes val linkTextRes: Int,
        val linkUrl: String
    )

    override fun getTheme() = R.style.CustomBottomSheetDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomSheetOccupancyStatusDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments nothing is set up. A bundle without the key gives 0 from getInt, which
        // matches no status.
        arguments?.let { bundle ->
            val statusId = bundle.getInt(ARG_STATUS_ID)

            // For example, statusId 2 selects the bare ownership strings and BARE_OWNERSHIP_URL.
            // An unknown id leaves the let block early, so the texts stay as the layout defines
            // them and neither the link nor the close button gets a listener.
            val content = when (statusId) {
                ILLEGALLY_OCCUPIED -> ContentInfo(
                    titleRes = R.string.occupancy_detail_illegally_occupied_title,
                    subtitleRes = R.string.occupancy_detail_illegally_occupied_subtitle,
                    descriptionRes = R.string.occupancy_detail_illegally_occupied_description,
                    linkTextRes = R.string.occupancy_detail_illegally_occupied_link,
                    linkUrl = ILLEGALLY_OCCUPIED_URL
                )
                BARE_OWNERSHIP -> ContentInfo(
                    titleRes = R.string.occupancy_detail_bare_ownership_title,
                    subtitleRes = R.string.occupancy_detail_bare_ownership_subtitle,
                    descriptionRes = R.string.occupancy_detail_bare_ownership_description,
                    linkTextRes = R.string.occupancy_detail_bare_ownership_link,
                    linkUrl = BARE_OWNERSHIP_URL
                )
                RENTED_WITH_TENANTS -> ContentInfo(
                    titleRes = R.string.occupancy_detail_rented_title,
                    subtitleRes = R.string.occupancy_detail_rented_subtitle,
                    descriptionRes = R.string.occupancy_detail_rented_description,
                    linkTextRes = R.string.occupancy_detail_rented_link,
                    linkUrl = RENTED_WITH_TENANTS_URL
                )
                else -> return@let
            }

            binding.occupancyTitle.text = getString(content.titleRes)
            binding.occupancySubtitle.text = getString(content.subtitleRes)
            binding.occupancyDescription.text = getString(content.descriptionRes)
            binding.occupancyLink.text = getString(content.linkTextRes)

            binding.occupancyLink.setOnClickListener {
                // Abrir en la vista interna PisosBlogActivity
                val intent = Intent(requireContext(), PisosBlogActivity::class.java)
                // The URL reaches PisosBlogActivity only through this string extra, so this key is
                // the contract between the two screens.
                intent.putExtra("extra_url", content.linkUrl)
                startActivity(intent)
            }

            binding.close.setOnClickListener { dismiss() }
        }
    }
}
