package com.veldadex.pisos.ui.helpers

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

object PhoneHelper {

    /**
     * True when the device has telephony and an app that opens the dialler.
     */
    @JvmStatic
    fun canMakeCalls(context: Context): Boolean {
        val packageManager = context.packageManager
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) return false
        return Intent(Intent.ACTION_DIAL, Uri.parse("tel:")).resolveActivity(packageManager) != null
    }
}
