package com.veldadex.pisos.ui.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustDeeplink
import com.veldadex.pisos.ui.detail.DetailActivity

/**
 * Deeplinks that open the app (from the launcher): Adjust short links are resolved to the link they
 * stand for, any other link is reported to Adjust; a link that arrives while the legal conditions or
 * the onboarding still have to be shown is parked and opened by Home when it resumes.
 */
object AdjustDeeplinkHandler {

    /** Hosts of Adjust's short and universal links, which stand for another link. */
    private val ADJUST_HOSTS = listOf("go.link", "adj.st", "adjust.com")

    /** The first path segments of the web's listing links (`/comprar/<kind>-<town>/<id>/`). */
    private val LISTING_SECTIONS = setOf("comprar", "alquilar")

    @Volatile
    private var pending: Uri? = null

    /** True when [uri] is an Adjust link that has to be resolved before it can be opened. */
    fun needsResolution(uri: Uri): Boolean {
        val host = uri.host?.lowercase() ?: return false
        return ADJUST_HOSTS.any { host == it || host.endsWith(".$it") }
    }

    /**
     * Resolves the Adjust link [uri] (which also reports it) and hands the link it stands for to
     * [onResolved], or null when Adjust gives none.
     */
    fun resolve(uri: Uri, context: Context, onResolved: (Uri?) -> Unit) {
        Adjust.processAndResolveDeeplink(AdjustDeeplink(uri), context) { resolved ->
            onResolved(resolved?.takeIf { it.isNotEmpty() }?.let { Uri.parse(it) })
        }
    }

    /** Reports the deeplink [uri] that opened the app to Adjust (attribution). */
    fun track(uri: Uri, context: Context) {
        Adjust.processDeeplink(AdjustDeeplink(uri), context)
    }

    /** Keeps [uri] until Home opens it through [consumePending]. */
    fun park(uri: Uri) {
        pending = uri
    }

    /**
     * The screen [uri] leads to: a listing link opens its detail; null for a link the app has no
     * screen for (the caller opens Home instead).
     */
    fun destinationFor(context: Context, uri: Uri): Intent? {
        val segments = uri.pathSegments
        if (segments.size >= 3 && segments[0] in LISTING_SECTIONS) {
            return DetailActivity.createIntent(context, segments.last())
        }
        return null
    }

    /** Opens the parked deeplink, if any, once; a link without a screen is dropped. */
    fun consumePending(context: Context) {
        val uri = pending ?: return
        pending = null
        destinationFor(context, uri)?.let { context.startActivity(it) }
    }
}
