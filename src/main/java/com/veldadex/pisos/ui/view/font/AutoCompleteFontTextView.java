/*
 * Autocomplete text view that sets a TextStyle typeface when it is created. When inflated from
 * XML, it reads the style id from its styleable attributes. When built in code, it uses
 * INTER_REGULAR. setTextStyle can switch the face later. In the layout editor preview, where
 * isInEditMode is true, all of these are skipped and the default face stays.
 */
package com.veldadex.pisos.ui.view.font;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.util.TextStyle;

public class AutoCompleteFontTextView extends AppCompatAutoCompleteTextView {

    public AutoCompleteFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setTypefaceUsingAttributes(attrs, context);
        }
    }

    public AutoCompleteFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            setTypefaceUsingAttributes(attrs, context);
        }
    }

    public AutoCompleteFontTextView(Context context) {
        super(context);
        if (!isInEditMode()) {
            setTypeface(TextStyle.getCustomTypeface(TextStyle.INTER_REGULAR,context));
        }
    }

    private void setTypefaceUsingAttributes(AttributeSet attrs, Context context) {
        // The two-argument call resolves only the XML attributes and the theme, so the
        // defStyleAttr passed to the three-argument constructor plays no part.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.AutoCompleteFontTextView);
        if (attributes != null) {
            // Index 0 is the first entry of the styleable array. A layout without the attribute
            // gets INTER_REGULAR.id.
            setTypeface(TextStyle.getCustomTypeface(TextStyle.fromId(attributes.getInt(0, TextStyle.INTER_REGULAR.id)), context));
            attributes.recycle();
        }
    }

    public void setTextStyle(TextStyle textStyle) {
        if (!isInEditMode()) {
            setTypeface(TextStyle.getCustomTypeface(textStyle, getContext()));
        }
    }
}
