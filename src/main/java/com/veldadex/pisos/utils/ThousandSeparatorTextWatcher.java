/*
 * Rewrites a price field after every edit. afterTextChanged keeps only the digits, drops leading
 * zeros, inserts a dot every three digits from the right, and sets the text back only when it
 * differs from what is shown.
 */
package com.veldadex.pisos.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Groups the digits typed into a price field in thousands with dots ("250000" shows as
 * "250.000"), keeping the cursor at the end.
 */
public class ThousandSeparatorTextWatcher implements TextWatcher {

    private final EditText editText;

    public ThousandSeparatorTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String formatted = format(getOriginalString(s.toString()));
        if (!formatted.equals(s.toString())) {
            // The listener is detached around setText because setText would otherwise call
            // afterTextChanged again on the formatted text.
            editText.removeTextChangedListener(this);
            editText.setText(formatted);
            editText.setSelection(formatted.length());
            editText.addTextChangedListener(this);
        }
    }

    /**
     * The digits of text without the separators: "1.250.000" gives "1250000".
     */
    public static String getOriginalString(String text) {
        return text.replaceAll("[^0-9]", "");
    }

    private static String format(String digits) {
        // The lookahead keeps the last digit, so "000" becomes "0" and "0250" becomes "250".
        StringBuilder sb = new StringBuilder(digits.replaceFirst("^0+(?=\\d)", ""));
        // Dots go in from the right end: "1250000" has 7 digits, so dots go at 4 and then 1,
        // giving "1.250.000". Stopping at i > 0 prevents a leading dot.
        for (int i = sb.length() - 3; i > 0; i -= 3) {
            sb.insert(i, '.');
        }
        return sb.toString();
    }
}
