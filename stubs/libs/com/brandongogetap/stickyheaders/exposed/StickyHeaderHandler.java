// Stand-in for stickyheaders' StickyHeaderHandler (com.brandongogetap:stickyheaders): the real library is served by no
// registry this project reaches; only the members the app calls.
package com.brandongogetap.stickyheaders.exposed;

import java.util.List;

public interface StickyHeaderHandler {

    /** The adapter's items; those that implement StickyHeader are headers. */
    List<?> getAdapterData();
}
