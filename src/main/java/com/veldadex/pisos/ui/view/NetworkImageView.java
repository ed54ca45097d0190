/*
 * Volley image view that can show directly set drawables with their own scale type and puts the
 * previous scale type back once a bitmap is set.
 */
package com.veldadex.pisos.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class NetworkImageView extends com.android.volley.toolbox.NetworkImageView{

    /**
     * Applied in setImageDrawable; null leaves the scale type unchanged.
     */
    private ScaleType mDrawableScaleType = null;

    /**
     * Scale type in use before the drawable scale type was applied, or null.
     */
    private ScaleType mOriginalScaleType = null;

    public NetworkImageView(Context context) {
        super(context);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawableScaleType(ScaleType scaleType) {
        mDrawableScaleType = scaleType;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // ImageView.setImageBitmap goes through setImageDrawable, so this is cleared during the
        // super call to keep bitmaps from getting the drawable scale type.
        ScaleType drawableScaleType = mDrawableScaleType;
        mDrawableScaleType = null;
        if(mOriginalScaleType != null) {
            setScaleType(mOriginalScaleType);
            mOriginalScaleType = null;
        }
        super.setImageBitmap(bm);
        // Put back so later drawables still get it.
        mDrawableScaleType = drawableScaleType;
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if(mDrawableScaleType != null) {
            // Recorded only once, so a second drawable does not save the drawable scale type as
            // the original.
            if(mOriginalScaleType == null) {
                mOriginalScaleType = getScaleType();
            }
            setScaleType(mDrawableScaleType);
        }
        super.setImageDrawable(drawable);
    }
}
