// Stand-in for the Brightcove Player SDK's Video: the real SDK is served by no registry this project reaches;
// only the members the app calls.
package com.brightcove.player.model;

import java.net.URI;

public class Video {

    private final String id;
    private final URI stillImageUri;

    public Video(String id, URI stillImageUri) {
        this.id = id;
        this.stillImageUri = stillImageUri;
    }

    /** The address of the video's still (poster) image. */
    public URI getStillImageUri() {
        return stillImageUri;
    }
}
