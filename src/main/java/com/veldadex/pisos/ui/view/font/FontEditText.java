/*
 * Edit text that applies a TextStyle typeface when created: the XML style id at index 0 when
 * inflated, or INTER_REGULAR when built in code. setTextStyle swaps it later. When isInEditMode is
 * true, as in the layout preview, nothing is applied.
 */
package com.veldadex.pisos.ui.view.font;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.util.TextStyle;

public class FontEditText extends AppCompatEditText{

    public FontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setTypefaceUsingAttributes(attrs, context);
        }
    }

    public FontEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            setTypefaceUsingAttributes(attrs, context);
        }
    }

    public FontEditText(Context context) {
        super(context);
        if (!isInEditMode()) {
            setTypeface(TextStyle.getCustomTypeface(TextStyle.INTER_REGULAR,context));
        }
    }

    private void setTypefaceUsingAttributes(AttributeSet attrs, Context context) {
        // The two-argument form ignores the defStyleAttr of the three-argument constructor, so
        // only XML attributes and the theme decide the font.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.FontEditText);
        if (attributes != null) {
            // getInt falls back to INTER_REGULAR.id when the layout sets no style.
            setTypeface(TextStyle.getCustomTypeface(TextStyle.fromId(attributes.getInt(0, TextStyle.INTER_REGULAR.id)), context));
            // The array must not be read after recycle.
            attributes.recycle();
        }
    }

    public void setTextStyle(TextStyle textStyle) {
        if (!isInEditMode()) {
            setTypeface(TextStyle.getCustomTypeface(textStyle, getContext()));
        }
    }
}
