// Stand-in for ExpandableLayout (net.cachapa.expandablelayout:expandablelayout): the real library is served by no
// registry this project reaches; only the members the app calls. A FrameLayout shown when expanded and gone when
// collapsed (the height animation is not rebuilt); it starts collapsed, as the real one does by default.
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {

    private boolean expanded;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        expanded = true;
        setVisibility(VISIBLE);
    }

    public void collapse() {
        expanded = false;
        setVisibility(GONE);
    }
}
