// Stand-in for the Brightcove Player SDK's Catalog: the real SDK is served by no registry this project reaches;
// only the members the app calls. Brightcove's playback service can't be reached, so a lookup builds the video from
// the id it was given (its still image addressed by account and id under the playback API) and answers through the
// listener on the main thread, after the caller returns, as the real network lookup does.
package com.brightcove.player.edge;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.Video;

import java.net.URI;

public class Catalog {

    private static final String PLAYBACK_API = "https://edge.api.brightcove.com/playback/v1/accounts/";

    private final EventEmitter eventEmitter;
    private final String account;
    private final String policy;

    public Catalog(EventEmitter eventEmitter, String account, String policy) {
        this.eventEmitter = eventEmitter;
        this.account = account;
        this.policy = policy;
    }

    /** Looks up the video with the given id and hands it to the listener. */
    public void findVideoByID(String videoId, VideoListener listener) {
        final Video video = new Video(videoId,
                URI.create(PLAYBACK_API + Uri.encode(account) + "/videos/" + Uri.encode(videoId) + "/still"));
        new Handler(Looper.getMainLooper()).post(() -> listener.onVideo(video));
    }
}
