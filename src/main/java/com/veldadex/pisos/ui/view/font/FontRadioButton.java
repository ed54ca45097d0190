/*
 * Radio button that applies a TextStyle typeface, taken from XML attributes when inflated or set
 * to INTER_REGULAR in code, and can restyle through setTextStyle. Nothing is applied in the layout
 * editor preview.
 */
package com.veldadex.pisos.ui.view.font;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.util.TextStyle;

public class FontRadioButton extends AppCompatRadioButton {

    public FontRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setTypefaceUsingAttributes(attrs, context);
        }
    }

    public FontRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            setTypefaceUsingAttributes(attrs, context);
        }
    }

    public FontRadioButton(Context context) {
        super(context);
        if (!isInEditMode()) {
            setTypeface(TextStyle.getCustomTypeface(TextStyle.INTER_REGULAR,context));
        }
    }

    private void setTypefaceUsingAttributes(AttributeSet attrs, Context context) {
        // Only the XML attributes and the theme are resolved; the constructor's defStyleAttr is
        // not passed on.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.FontRadioButton);
        if (attributes != null) {
            // Index 0 is the first styleable entry. If it is absent, INTER_REGULAR.id is used and
            // fromId maps it to a TextStyle.
            setTypeface(TextStyle.getCustomTypeface(TextStyle.fromId(attributes.getInt(0, TextStyle.INTER_REGULAR.id)), context));
            // Releases the array for reuse after its single read.
            attributes.recycle();
        }
    }

    public void setTextStyle(TextStyle textStyle) {
        if (!isInEditMode()) {
            setTypeface(TextStyle.getCustomTypeface(textStyle, getContext()));
        }
    }
}
