/*
 * Framework Chronometer, not an AppCompat widget, that sets its typeface from TextStyle. From XML
 * it reads the id at index 0 of FontChronometer's styleable, and from code it uses INTER_REGULAR.
 * setTextStyle switches it later. The layout editor preview keeps the default face.
 */
package com.veldadex.pisos.ui.view.font;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Chronometer;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.util.TextStyle;

public class FontChronometer extends Chronometer {

    public FontChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setTypefaceUsingAttributes(attrs, context);
        }
    }

    public FontChronometer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            setTypefaceUsingAttributes(attrs, context);
        }
    }

    public FontChronometer(Context context) {
        super(context);
        if (!isInEditMode()) {
            setTypeface(TextStyle.getCustomTypeface(TextStyle.INTER_REGULAR,context));
        }
    }

    private void setTypefaceUsingAttributes(AttributeSet attrs, Context context) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.FontChronometer);
        if (attributes != null) {
            // A missing attribute falls back to INTER_REGULAR.id before fromId maps it to a
            // TextStyle.
            setTypeface(TextStyle.getCustomTypeface(TextStyle.fromId(attributes.getInt(0, TextStyle.INTER_REGULAR.id)), context));
            // Recycling returns the array to the system pool, so it must follow the last read.
            attributes.recycle();
        }
    }

    public void setTextStyle(TextStyle textStyle) {
        // Changes only the typeface; the running time and its format are untouched.
        if (!isInEditMode()) {
            setTypeface(TextStyle.getCustomTypeface(textStyle, getContext()));
        }
    }

}
