package com.veldadex.pisos.utils

import android.net.Uri

object VideoUtils {

    /**
     * The id of a YouTube link: "https://www.youtube.com/watch?v=abc", "https://youtu.be/abc" and
     * "https://www.youtube.com/embed/abc" give "abc". Other links give "".
     */
    @JvmStatic
    fun getYouTubeVideoId(videoUrl: String?): String {
        if (videoUrl.isNullOrEmpty()) return ""
        val uri = Uri.parse(videoUrl)
        uri.getQueryParameter("v")?.let { return it }
        val host = uri.host ?: return ""
        val segments = uri.pathSegments
        return when {
            host.contains("youtu.be") && segments.isNotEmpty() -> segments[0]
            host.contains("youtube") && segments.size >= 2 && (segments[0] == "embed" || segments[0] == "v") -> segments[1]
            else -> ""
        }
    }

    /**
     * The Brightcove video id of a player link: its "videoId" parameter, else the last path
     * segment made of digits. "https://players.brightcove.net/1/default_default/index.html?videoId=42"
     * gives "42".
     */
    @JvmStatic
    fun getBrightcoveVideoId(videoUrl: String?): String {
        if (videoUrl.isNullOrEmpty()) return ""
        val uri = Uri.parse(videoUrl)
        uri.getQueryParameter("videoId")?.let { return it }
        return uri.pathSegments.lastOrNull { segment -> segment.isNotEmpty() && segment.all { it.isDigit() } } ?: ""
    }
}
