package com.veldadex.pisos.ui.helpers

import android.util.Base64

object EncryptionHelper {

    object Utils {

        /**
         * The text as UTF-8 in Base64, on one line: "secreto" gives "c2VjcmV0bw==".
         */
        @JvmStatic
        fun toBase64(text: String): String =
            Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    }
}
