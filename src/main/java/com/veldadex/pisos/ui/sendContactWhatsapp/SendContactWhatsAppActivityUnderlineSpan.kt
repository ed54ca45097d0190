/*
 * Keeps an underline span in the text but draws the spanned text plain.
 */
package com.veldadex.pisos.ui.sendContactWhatsapp

import android.text.TextPaint
import android.text.style.UnderlineSpan

class SendContactWhatsAppActivityUnderlineSpan : UnderlineSpan() {
    /**
     * Turns off the underline that UnderlineSpan would otherwise draw.
     */
    override fun updateDrawState(tp: TextPaint) {
        tp.isUnderlineText = false
    }
}
