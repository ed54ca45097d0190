// Stand-in for PhotoView (com.github.chrisbanes:PhotoView): the real library is served by no registry this project
// reaches; only the members the app calls. An image view (pinch-zoom is not rebuilt).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
