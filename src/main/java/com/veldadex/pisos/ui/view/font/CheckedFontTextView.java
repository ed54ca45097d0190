package com.veldadex.pisos.ui.view.font;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.util.TextStyle;

/**
 * Checked text view, built on the AppCompat one, that applies a TextStyle typeface. XML inflation
 * reads the style id from CheckedFontTextView's styleable, and the Context-only constructor uses
 * INTER_REGULAR. Nothing happens in the layout editor preview.
 */
public class CheckedFontTextView extends AppCompatCheckedTextView {

    public CheckedFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setTypefaceUsingAttributes(attrs, context);
        }
    }

    public CheckedFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            setTypefaceUsingAttributes(attrs, context);
        }
    }

    public CheckedFontTextView(Context context) {
        super(context);
        if (!isInEditMode()) {
            setTypeface(TextStyle.getCustomTypeface(TextStyle.INTER_REGULAR,context));
        }
    }

    private void setTypefaceUsingAttributes(AttributeSet attrs, Context context) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CheckedFontTextView);
        if (attributes != null) {
            // getInt returns the default INTER_REGULAR.id when the attribute is absent, and fromId
            // turns the stored id back into a TextStyle.
            setTypeface(TextStyle.getCustomTypeface(TextStyle.fromId(attributes.getInt(0, TextStyle.INTER_REGULAR.id)), context));
            // Releases the TypedArray for reuse, so it must come after the last read.
            attributes.recycle();
        }
    }

    public void setTextStyle(TextStyle textStyle) {
        // Does nothing in preview, so a style set here is not visible in the layout editor.
        if (!isInEditMode()) {
            setTypeface(TextStyle.getCustomTypeface(textStyle, getContext()));
        }
    }
}
