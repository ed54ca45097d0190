/*
 * Shares the AppCompat checked text view base with CheckedFontTextView but reads its own
 * FontCheckedTextView styleable. XML inflation uses the style id at index 0, code construction
 * uses INTER_REGULAR, and setTextStyle changes the face later. Preview mode skips every step.
 */
package com.veldadex.pisos.ui.view.font;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.util.TextStyle;

public class FontCheckedTextView extends AppCompatCheckedTextView {
    public FontCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setTypefaceUsingAttributes(attrs, context);
        }
    }

    public FontCheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            setTypefaceUsingAttributes(attrs, context);
        }
    }

    public FontCheckedTextView(Context context) {
        super(context);
        if (!isInEditMode()) {
            setTypeface(TextStyle.getCustomTypeface(TextStyle.INTER_REGULAR,context));
        }
    }

    private void setTypefaceUsingAttributes(AttributeSet attrs, Context context) {
        // Resolves only the XML attributes and the theme; the defStyleAttr argument is not
        // forwarded.
        TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.FontCheckedTextView);
        if (attrArray != null) {
            // An absent attribute yields INTER_REGULAR.id, so the regular face is the default.
            setTypeface(TextStyle.getCustomTypeface(TextStyle.fromId(attrArray.getInt(0, TextStyle.INTER_REGULAR.id)), context));
            attrArray.recycle();
        }
    }

    public void setTextStyle(TextStyle textStyle) {
        // getContext supplies the context here, since none is passed in.
        if (!isInEditMode()) {
            setTypeface(TextStyle.getCustomTypeface(textStyle, getContext()));
        }
    }

}
