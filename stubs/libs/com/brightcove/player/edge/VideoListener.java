// Stand-in for the Brightcove Player SDK's VideoListener: the real SDK is served by no registry this project reaches;
// only the members the app calls.
package com.brightcove.player.edge;

import com.brightcove.player.model.Video;

public abstract class VideoListener {

    /** Called with the video a catalogue lookup found. */
    public abstract void onVideo(Video video);
}
