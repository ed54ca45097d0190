// Stand-in for stickyheaders' StickyHeader (com.brandongogetap:stickyheaders): the real library is served by no
// registry this project reaches; only the members the app calls. Marks the adapter items that are headers.
package com.brandongogetap.stickyheaders.exposed;

public interface StickyHeader {
}
