package com.veldadex.pisos.ui.view.font.util;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.veldadex.pisos.R;

/**
 * The app's text styles. id is the value of the textStyle attribute of the Font* views in XML;
 * each style names one font resource.
 */
public enum TextStyle {
    INTER_REGULAR(0, R.font.inter_regular),
    INTER_MEDIUM(1, R.font.inter_medium),
    INTER_SEMIBOLD(2, R.font.inter_semibold),
    INTER_BOLD(3, R.font.inter_bold),
    INTER_LIGHT(4, R.font.inter_light),
    MONTSERRAT_REGULAR(5, R.font.montserrat_regular),
    MONTSERRAT_MEDIUM(6, R.font.montserrat_medium);

    public final int id;
    private final int font;

    TextStyle(int id, int font) {
        this.id = id;
        this.font = font;
    }

    /**
     * The style with this id; an unknown id gives INTER_REGULAR.
     */
    public static TextStyle fromId(int id) {
        for (TextStyle style : values()) {
            if (style.id == id) return style;
        }
        return INTER_REGULAR;
    }

    /**
     * The typeface of style, or the default typeface when its font can't be loaded.
     */
    public static Typeface getCustomTypeface(TextStyle style, Context context) {
        try {
            Typeface typeface = ResourcesCompat.getFont(context, style.font);
            if (typeface != null) return typeface;
        } catch (Exception e) {
            // falls through to the default typeface
        }
        return Typeface.DEFAULT;
    }
}
