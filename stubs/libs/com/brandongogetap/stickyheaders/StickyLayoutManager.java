// Stand-in for stickyheaders' StickyLayoutManager (com.brandongogetap:stickyheaders): the real library is served by no
// registry this project reaches; only the members the app calls. A vertical LinearLayoutManager that knows the
// header handler; the pinned-header overlay is not rebuilt (headers scroll with the list).
package com.brandongogetap.stickyheaders;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;

public class StickyLayoutManager extends LinearLayoutManager {

    private final StickyHeaderHandler headerHandler;
    private boolean elevateHeaders = true;

    public StickyLayoutManager(Context context, StickyHeaderHandler headerHandler) {
        super(context, VERTICAL, false);
        this.headerHandler = headerHandler;
    }

    /** Whether the pinned header is drawn with an elevation. */
    public void elevateHeaders(boolean elevateHeaders) {
        this.elevateHeaders = elevateHeaders;
    }
}
