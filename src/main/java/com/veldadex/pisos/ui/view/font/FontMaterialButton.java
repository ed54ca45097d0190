/*
 * Sets the button's typeface when it is built. The XML constructors read the first attribute of
 * the FontMaterialButton styleable as a TextStyle id, and the code constructor uses INTER_REGULAR.
 * setTextStyle changes the typeface later. Every path skips typeface loading in the layout editor.
 */
package com.veldadex.pisos.ui.view.font;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.util.TextStyle;

/**
 * Material button whose typeface is a TextStyle from XML, defaulting to INTER_REGULAR.
 */
public class FontMaterialButton extends MaterialButton {

    public FontMaterialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setTypefaceUsingAttributes(attrs, context);
        }
    }

    public FontMaterialButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            setTypefaceUsingAttributes(attrs, context);
        }
    }

    public FontMaterialButton(Context context) {
        super(context);
        if (!isInEditMode()) {
            setTypeface(TextStyle.getCustomTypeface(TextStyle.INTER_REGULAR, context));
        }
    }

    private void setTypefaceUsingAttributes(AttributeSet attrs, Context context) {
        // Index 0 is the first attribute of the styleable. A missing attribute gives
        // INTER_REGULAR's id, and fromId also maps an unknown id to INTER_REGULAR.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.FontMaterialButton);
        if (attributes != null) {
            setTypeface(TextStyle.getCustomTypeface(TextStyle.fromId(attributes.getInt(0, TextStyle.INTER_REGULAR.id)), context));
            // Recycling returns the TypedArray to the pool, so nothing may read it after this
            // line.
            attributes.recycle();
            setIncludeFontPadding(false);
        }
    }

    public void setTextStyle(TextStyle textStyle) {
        if (!isInEditMode()) {
            setTypeface(TextStyle.getCustomTypeface(textStyle, getContext()));
        }
    }
}
