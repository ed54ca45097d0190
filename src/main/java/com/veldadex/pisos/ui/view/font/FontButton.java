/*
 * Button that applies a TextStyle typeface on creation, taken from XML attributes or set to
 * INTER_REGULAR in code, and can switch it through setTextStyle. Nothing happens in the layout
 * editor preview.
 */
package com.veldadex.pisos.ui.view.font;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.util.TextStyle;

public class FontButton extends AppCompatButton {

    public FontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setTypefaceUsingAttributes(attrs, context);
        }
    }

    public FontButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            setTypefaceUsingAttributes(attrs, context);
        }
    }

    public FontButton(Context context) {
        super(context);
        if (!isInEditMode()) {
            setTypeface(TextStyle.getCustomTypeface(TextStyle.INTER_REGULAR,context));
        }
    }

    private void setTypefaceUsingAttributes(AttributeSet attrs, Context context) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.FontButton);
        if (attributes != null) {
            // Reads the first styleable entry, which falls back to INTER_REGULAR.id.
            setTypeface(TextStyle.getCustomTypeface(TextStyle.fromId(attributes.getInt(0, TextStyle.INTER_REGULAR.id)), context));
            attributes.recycle();
            // Only the XML path turns off the extra font padding. A FontButton built with just a
            // Context, or restyled through setTextStyle, keeps the padding as it was.
            setIncludeFontPadding(false);
        }
    }

    public void setTextStyle(TextStyle textStyle) {
        if (!isInEditMode()) {
            setTypeface(TextStyle.getCustomTypeface(textStyle, getContext()));
        }
    }
}
