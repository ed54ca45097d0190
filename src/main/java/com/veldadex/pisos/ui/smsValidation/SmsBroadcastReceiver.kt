/*
 * Receives the SMS Retriever broadcast and passes its outcome to the listener held in
 * smsBroadcastReceiverListener. A success status hands the consent intent from the extras to
 * onSuccess, and a timeout calls onFailure. Other status codes and other broadcast actions are
 * ignored. The listener must be assigned before a matching broadcast arrives.
 */
package com.veldadex.pisos.ui.smsValidation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsBroadcastReceiver : BroadcastReceiver() {

    /**
     * Being lateinit, reading this before it is assigned throws on the first retrieved-SMS
     * broadcast.
     */
    lateinit var smsBroadcastReceiverListener: SmsBroadcastReceiverListener

    override fun onReceive(context: Context?, intent: Intent?) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent?.action) {
            val extras = intent.extras
            val smsRetrieverStatus = extras?.get(SmsRetriever.EXTRA_STATUS) as Status

            when (smsRetrieverStatus.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    // Get consent intent
                    val consentIntent =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            // The consent intent may be null, and it is passed to onSuccess as is.
                            extras.getParcelable(
                                SmsRetriever.EXTRA_CONSENT_INTENT, Intent::class.java
                            )
                        } else {
                            @Suppress("DEPRECATION") //newer method with Class<T> param is only available for API >= 33
                            extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT)
                        }
                    smsBroadcastReceiverListener.onSuccess(consentIntent)
                }
                CommonStatusCodes.TIMEOUT -> {
                    // Time out occurred
                    smsBroadcastReceiverListener.onFailure()
                }
            }
        }
    }

    /**
     * Implemented by the caller. Exactly one of these methods runs for each success or timeout
     * broadcast.
     */
    interface SmsBroadcastReceiverListener {
        fun onSuccess(intent: Intent?)
        fun onFailure()
    }
}
