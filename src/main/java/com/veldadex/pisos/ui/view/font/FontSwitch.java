/*
 * Framework Switch, not the AppCompat one, that applies a TextStyle typeface. It reads the XML
 * style id at index 0 of FontSwitch's styleable, or uses INTER_REGULAR when built in code, and
 * setTextStyle swaps the face later. The layout editor preview keeps the default.
 */
package com.veldadex.pisos.ui.view.font;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Switch;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.util.TextStyle;

public class FontSwitch extends Switch {

    public FontSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setTypefaceUsingAttributes(attrs, context);
        }
    }

    public FontSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            setTypefaceUsingAttributes(attrs, context);
        }
    }

    public FontSwitch(Context context) {
        super(context);
        if (!isInEditMode()) {
            setTypeface(TextStyle.getCustomTypeface(TextStyle.INTER_REGULAR,context));
        }
    }

    private void setTypefaceUsingAttributes(AttributeSet attrs, Context context) {
        // The three-argument constructor's defStyleAttr is not forwarded, so it does not affect
        // the font.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.FontSwitch);
        if (attributes != null) {
            // A missing attribute yields INTER_REGULAR.id.
            setTypeface(TextStyle.getCustomTypeface(TextStyle.fromId(attributes.getInt(0, TextStyle.INTER_REGULAR.id)), context));
            attributes.recycle();
        }
    }

    public void setTextStyle(TextStyle textStyle) {
        if (!isInEditMode()) {
            // Sets only the typeface passed to setTypeface; the switch's other text settings are
            // left alone.
            setTypeface(TextStyle.getCustomTypeface(textStyle, getContext()));
        }
    }
}
