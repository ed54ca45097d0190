/*
 * Shows a single-choice sort dialog whose options depend on the shared PisosApplication.search,
 * which must be non-null. The kind codes choose the option set: F002 adds room and size sorts,
 * F005, F006 and F007 add only size sorts, and any other kind keeps the four base sorts. When
 * orderByDistance is true, a distance option goes at the end. The target fragment must be a
 * PropertiesListingFragment. It supplies the checked index, receives clicks as a
 * DialogInterface.OnClickListener, and has its search tabs reset when the dialog is dismissed.
 */
package com.veldadex.pisos.ui.propertiesListing

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.veldadex.pisos.R
import com.veldadex.pisos.ui.PisosApplication

class SortPickerFragment : DialogFragment() {

    companion object {
        /**
         * Stores the flag in the arguments under "order_by_distance".
         */
        fun newInstance(
            orderByDistance: Boolean
        ): SortPickerFragment {
            val args = Bundle()
            val fragment = SortPickerFragment()
            args.putBoolean("order_by_distance", orderByDistance)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogStyle)
        builder.setTitle(getString(R.string.sort))
        var mSortPickerItems: Array<CharSequence>
        // The kinds are checked in order, so a kind that contains both F002 and F005 gets the F002
        // list. In every list the first four entries have the same order, so indices 0 to 3 mean
        // the same sort for every kind.
        if (PisosApplication.search!!.kind.contains("F002")) {
            mSortPickerItems = if (PisosApplication.search!!.orderByDistance) {
                arrayOf<CharSequence>(
                    getString(R.string.sort_por_relevancia),
                    getString(R.string.sort_mas_recientes),
                    getString(R.string.sort_mas_baratos),
                    getString(R.string.sort_mas_caros),
                    getString(R.string.sort_less_rooms),
                    getString(R.string.sort_more_rooms),
                    getString(R.string.sort_smaller),
                    getString(R.string.sort_larger),
                    getString(R.string.sort_distance)
                )
            } else {
                arrayOf<CharSequence>(
                    getString(R.string.sort_por_relevancia),
                    getString(R.string.sort_mas_recientes),
                    getString(R.string.sort_mas_baratos),
                    getString(R.string.sort_mas_caros),
                    getString(R.string.sort_less_rooms),
                    getString(R.string.sort_more_rooms),
                    getString(R.string.sort_smaller),
                    getString(R.string.sort_larger)
                )
            }
        } else if (PisosApplication.search!!.kind.contains("F005") || PisosApplication.search!!.kind.contains(
                "F006"
            ) || PisosApplication.search!!.kind.contains("F007")
        ) {
            // Six entries, or seven with distance at index 6.
            mSortPickerItems = if (PisosApplication.search!!.orderByDistance) {
                arrayOf<CharSequence>(
                    getString(R.string.sort_por_relevancia),
                    getString(R.string.sort_mas_recientes),
                    getString(R.string.sort_mas_baratos),
                    getString(R.string.sort_mas_caros),
                    getString(R.string.sort_smaller),
                    getString(R.string.sort_larger),
                    getString(R.string.sort_distance)
                )
            } else {
                arrayOf<CharSequence>(
                    getString(R.string.sort_por_relevancia),
                    getString(R.string.sort_mas_recientes),
                    getString(R.string.sort_mas_baratos),
                    getString(R.string.sort_mas_caros),
                    getString(R.string.sort_smaller),
                    getString(R.string.sort_larger)
                )
            }
        } else {
            // Four entries, or five with distance at index 4.
            mSortPickerItems = if (PisosApplication.search!!.orderByDistance) {
                arrayOf<CharSequence>(
                    getString(R.string.sort_por_relevancia),
                    getString(R.string.sort_mas_recientes),
                    getString(R.string.sort_mas_baratos),
                    getString(R.string.sort_mas_caros),
                    getString(R.string.sort_distance)
                )
            } else {
                arrayOf<CharSequence>(
                    getString(R.string.sort_por_relevancia),
                    getString(R.string.sort_mas_recientes),
                    getString(R.string.sort_mas_baratos),
                    getString(R.string.sort_mas_caros)
                )
            }
        }
        // The checked item and the clicked index are both positions in the chosen list, so they
        // depend on the kind. For example, index 4 means fewer rooms for F002 but distance for a
        // default kind ordered by distance. The which value passed to the target's onClick is that
        // index.
        builder.setSingleChoiceItems(
            mSortPickerItems,
            (targetFragment as PropertiesListingFragment?)!!.mOrderSelected,
            targetFragment as DialogInterface.OnClickListener?
        )
        return builder.create()
    }

    /**
     * The target resets its tabs before the base class finishes dismissing, and it must still be
     * set when this runs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        (targetFragment as PropertiesListingFragment?)!!.resetSearchTabsStatus()
        super.onDismiss(dialog)
    }
}
