/*
 * Applies a TextStyle typeface when the view is built. From XML, the first attribute of the
 * FontTextView styleable picks the style, while the code-only constructor uses INTER_REGULAR.
 * setTextStyle switches the style at run time. The layout editor skips all of this.
 */
package com.veldadex.pisos.ui.view.font;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.util.TextStyle;

/**
 * Text view whose typeface is a TextStyle from XML, defaulting to INTER_REGULAR.
 */
public class FontTextView extends AppCompatTextView {

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setTypefaceUsingAttributes(attrs, context);
        }
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            setTypefaceUsingAttributes(attrs, context);
        }
    }

    public FontTextView(Context context) {
        super(context);
        if (!isInEditMode()) {
            setTypeface(TextStyle.getCustomTypeface(TextStyle.INTER_REGULAR, context));
        }
    }

    private void setTypefaceUsingAttributes(AttributeSet attrs, Context context) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.FontTextView);
        if (attributes != null) {
            // getInt falls back to INTER_REGULAR's id when the attribute is unset, and fromId maps
            // any id it doesn't know to INTER_REGULAR too.
            setTypeface(TextStyle.getCustomTypeface(TextStyle.fromId(attributes.getInt(0, TextStyle.INTER_REGULAR.id)), context));
            attributes.recycle();
            // Font padding is turned off only on the XML path; the code-only constructor leaves it
            // as it was.
            setIncludeFontPadding(false);
        }
    }

    public void setTextStyle(TextStyle textStyle) {
        if (!isInEditMode()) {
            setTypeface(TextStyle.getCustomTypeface(textStyle, getContext()));
        }
    }
}
