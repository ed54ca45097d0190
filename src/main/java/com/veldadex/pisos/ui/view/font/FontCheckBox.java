/*
 * Checkbox that applies a TextStyle typeface. Inflation from XML reads the style id at index 0 of
 * FontCheckBox's styleable, with INTER_REGULAR.id as the fallback, and the Context-only
 * constructor uses INTER_REGULAR directly. setTextStyle replaces the face at runtime. In the
 * layout editor preview, every path leaves the default face.
 */
package com.veldadex.pisos.ui.view.font;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.util.TextStyle;

public class FontCheckBox extends AppCompatCheckBox {

    public FontCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setTypefaceUsingAttributes(attrs, context);
        }
    }

    public FontCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            setTypefaceUsingAttributes(attrs, context);
        }
    }

    public FontCheckBox(Context context) {
        super(context);
        if (!isInEditMode()) {
            setTypeface(TextStyle.getCustomTypeface(TextStyle.INTER_REGULAR,context));
        }
    }

    private void setTypefaceUsingAttributes(AttributeSet attrs, Context context) {
        // The defStyleAttr of the three-argument constructor is not passed here, so it does not
        // influence the font.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.FontCheckBox);
        if (attributes != null) {
            setTypeface(TextStyle.getCustomTypeface(TextStyle.fromId(attributes.getInt(0, TextStyle.INTER_REGULAR.id)), context));
            // The array is recycled only after the typeface is set, since it must not be read
            // afterwards.
            attributes.recycle();
        }
    }

    public void setTextStyle(TextStyle textStyle) {
        if (!isInEditMode()) {
            setTypeface(TextStyle.getCustomTypeface(textStyle, getContext()));
        }
    }
}
