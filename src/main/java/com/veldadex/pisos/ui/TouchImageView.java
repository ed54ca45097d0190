/*
 * Pinch-zoom and pan for an image view: the scale detector multiplies a zoom matrix about the
 * pinch focus, one-finger moves translate it while zoomed, and applyZoom draws each change.
 * applyZoom rebuilds a fit-and-center matrix from the drawable and view size and appends the zoom
 * matrix, so zoom and pan act in view coordinates on top of the fitted image. The scale field
 * tracks the zoom matrix's scale and decides both panning and parent interception; fitToScreen
 * resets both together.
 */
package com.veldadex.pisos.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image that zooms with a pinch (1x to 4x) and pans while zoomed; fitToScreen goes back to the
 * whole image.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;

    private final Matrix zoom = new Matrix();
    private float scale = MIN_SCALE;
    private float lastX;
    private float lastY;
    private ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the step so scale stays within 1 to 4: at scale 3 a pinch factor of 2
                // becomes min(2, 4/3), giving scale 4.
                float factor = Math.max(MIN_SCALE / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                scale *= factor;
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyZoom();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Fed every event first so isInProgress below reflects the current pinch.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (scale > MIN_SCALE && !scaleDetector.isInProgress()) {
                    zoom.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    applyZoom();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Continues the pan from the finger that stays down, so the image does not jump
                // toward the lifted pointer's last spot.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            default:
                break;
        }
        // While zoomed, the parent may not intercept the drag, so moves pan the image instead.
        getParent().requestDisallowInterceptTouchEvent(scale > MIN_SCALE);
        return true;
    }

    private void applyZoom() {
        setScaleType(ScaleType.MATRIX);
        Matrix matrix = new Matrix();
        if (getDrawable() != null && getWidth() > 0 && getHeight() > 0) {
            // With a 1000x500 view and a 2000x500 image, fit is 0.5 and the offsets come to 0 and
            // 125.
            float fit = Math.min((float) getWidth() / getDrawable().getIntrinsicWidth(),
                    (float) getHeight() / getDrawable().getIntrinsicHeight());
            matrix.setScale(fit, fit);
            matrix.postTranslate((getWidth() - getDrawable().getIntrinsicWidth() * fit) / 2f,
                    (getHeight() - getDrawable().getIntrinsicHeight() * fit) / 2f);
        }
        matrix.postConcat(zoom);
        setImageMatrix(matrix);
    }

    /**
     * Drops the zoom and shows the whole image again.
     */
    public void fitToScreen() {
        scale = MIN_SCALE;
        zoom.reset();
        // The next pinch switches back to MATRIX in applyZoom.
        setScaleType(ScaleType.FIT_CENTER);
    }
}
