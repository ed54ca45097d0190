/*
 * Input method ExtractEditText that applies a TextStyle typeface. XML inflation reads the style id
 * at index 0 of FontExtractEditText's styleable, with INTER_REGULAR.id as the fallback. The
 * Context-only constructor uses INTER_REGULAR, and setTextStyle changes the face later. Preview
 * mode keeps the default.
 */
package com.veldadex.pisos.ui.view.font;

import android.content.Context;
import android.content.res.TypedArray;
import android.inputmethodservice.ExtractEditText;
import android.util.AttributeSet;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.util.TextStyle;

public class FontExtractEditText extends ExtractEditText {

    public FontExtractEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setTypefaceUsingAttributes(attrs, context);
        }
    }

    public FontExtractEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            setTypefaceUsingAttributes(attrs, context);
        }
    }

    public FontExtractEditText(Context context) {
        super(context);
        if (!isInEditMode()) {
            setTypeface(TextStyle.getCustomTypeface(TextStyle.INTER_REGULAR,context));
        }
    }

    private void setTypefaceUsingAttributes(AttributeSet attrs, Context context) {
        // defStyleAttr from the three-argument constructor is not forwarded, so it has no effect
        // on the font.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.FontExtractEditText);
        if (attributes != null) {
            setTypeface(TextStyle.getCustomTypeface(TextStyle.fromId(attributes.getInt(0, TextStyle.INTER_REGULAR.id)), context));
            // recycle comes last because the array is unusable afterwards.
            attributes.recycle();
        }
    }

    public void setTextStyle(TextStyle textStyle) {
        if (!isInEditMode()) {
            // Skipped in preview, so this change cannot be seen in the layout editor.
            setTypeface(TextStyle.getCustomTypeface(textStyle, getContext()));
        }
    }
}
