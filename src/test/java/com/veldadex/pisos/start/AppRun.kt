package com.veldadex.pisos.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import com.facebook.internal.FacebookInitProvider
import com.squareup.picasso.PicassoProvider
import com.veldadex.pisos.rx.SnackBarInfo
import com.veldadex.pisos.rx.SnackbarEventModel
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.helpers.PreferenceHelper
import com.veldadex.pisos.ui.home.HomeActivity
import com.veldadex.pisos.ui.launcher.LauncherActivity
import io.reactivex.subjects.PublishSubject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

/**
 * Runs the app as the device would: starts [LauncherActivity] by the launcher intent, then runs the
 * main looper and starts each activity the app asks for, until the routing settles. An activity whose
 * class is not in the build yet is kept in [notBuilt] instead of started.
 */
class AppRun {
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /** The last intent the app started for an activity missing from the build. */
    var notBuilt: Intent? = null
        private set

    /** The activity on screen (the last started that is not finishing). */
    val resumed: Activity?
        get() = controllers.map { it.get() }.lastOrNull { !it.isFinishing && !it.isDestroyed }

    /** Launches the app from its icon, with an optional deep link [uri] or push [extras]. */
    fun launch(uri: Uri? = null, extras: Map<String, String> = emptyMap()): AppRun {
        // The device creates the libraries' content providers at start (Robolectric does not)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // No advertising-id service answers a bind here: one left waiting would keep a background
        // thread of the app's pool for the rest of the run, and enough of them stall its AsyncTasks
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(RuntimeEnvironment.getApplication(), LauncherActivity::class.java.name)
        intent.data = uri
        extras.forEach { (k, v) -> intent.putExtra(k, v) }
        start(intent)
        return settle()
    }

    /** Runs the looper (4 s of app time) and starts what the app asks for until nothing more starts. */
    fun settle(): AppRun {
        var quiet = 0
        while (quiet < 40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            if (next != null) { start(next); quiet = 0 } else quiet++
        }
        return this
    }

    /** The phone's return once the activity in front has finished: it closes, and the one beneath comes back to the front. */
    fun back(): AppRun {
        controllers.lastOrNull { !it.get().isDestroyed }?.takeIf { it.get().isFinishing }?.pause()?.stop()?.destroy()
        controllers.lastOrNull { !it.get().isDestroyed }?.restart()?.resume()
        return this
    }

    /** The phone's home button: the activity in front pauses and stops, the app goes to the background. */
    fun toBackground(): AppRun {
        controllers.lastOrNull { !it.get().isDestroyed }?.pause()?.stop()
        return this
    }

    private fun start(intent: Intent) {
        val type = try {
            Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        } catch (e: ClassNotFoundException) {
            notBuilt = intent
            return
        }
        notBuilt = null
        controllers.lastOrNull { !it.get().isDestroyed }?.let { previous ->
            previous.pause().stop()
            if (previous.get().isFinishing) previous.destroy()
        }
        controllers.add(Robolectric.buildActivity(type, intent).setup())
        // Firebase's background work fails without its servers, and Crashlytics' crash handler
        // would end the JVM: such failures are only printed.
        Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("uncaught in ${t.name}: $e") }
    }

    /** Closes every activity still open. */
    fun close() {
        controllers.filter { !it.get().isDestroyed }.forEach { runCatching { it.pause().stop().destroy() } }
        // Compose's frames still queued run now: the next test's looper starts empty and would never run them
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** The fragments shown by [activity], by class name. */
fun fragmentsOf(activity: Activity): List<String> =
    (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
        .filter { it.isVisible }.map { it.javaClass.name }

/** The texts on screen in [activity], views and Compose alike, in tree order. */
fun visibleTexts(activity: Activity): List<String> {
    val texts = mutableListOf<String>()
    fun walk(view: View) {
        if (!view.isShown) return
        if (view is RootForTest) semanticsNodes(view).forEach { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts.add(it.text) }
        }
        if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(activity.window.decorView)
    return texts
}

private fun semanticsNodes(root: RootForTest): List<SemanticsNode> {
    val nodes = mutableListOf<SemanticsNode>()
    fun add(node: SemanticsNode) { nodes.add(node); node.children.forEach(::add) }
    add(root.semanticsOwner.unmergedRootSemanticsNode)
    return nodes
}

/** Clicks the Compose element that shows [text] (the clickable node holding it). */
fun clickComposeText(activity: Activity, text: String) {
    fun find(view: View): SemanticsNode? {
        if (view is RootForTest) semanticsNodes(view).firstOrNull { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
        }?.let { return it }
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
        return null
    }
    var node = find(activity.window.decorView) ?: throw AssertionError("no \"$text\" on screen")
    while (node.config.getOrNull(SemanticsActions.OnClick) == null) {
        node = node.parent ?: throw AssertionError("\"$text\" is not clickable")
    }
    node.config[SemanticsActions.OnClick].action!!.invoke()
}

/** Draws [activity]'s window into a PNG at [file]. */
fun screenshot(activity: Activity, file: File) {
    val view = activity.window.decorView
    val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    file.parentFile?.mkdirs()
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/** A phone where the app ran before: the conditions accepted and the onboarding seen. */
fun returningUser() {
    PreferenceHelper.setLegalConditions(true)
    PreferenceHelper.setOnBoardingOff()
}

/**
 * The app from its icon as a returning user, as the start command's `start.returning` does: Home
 * is on screen.
 */
fun launchHome(run: AppRun = AppRun()): Pair<AppRun, HomeActivity> {
    // The application keeps its UserService in a static field, which outlives the test's
    // application (and its Koin graph, pointed at an earlier stand-in) inside one JVM.
    PisosApplication::class.java.getDeclaredField("userServiceInstance").apply { isAccessible = true }.set(null, null)
    // The snackbar bus and Material's SnackbarManager are process-wide too: activities of earlier tests that never
    // closed still listen to the bus, and their snackbars, shown on no screen, would hold this test's back.
    Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager").apply { isAccessible = true }.set(null, null)
    SnackbarEventModel.instance.undelivered = null
    SnackbarEventModel::class.java.getDeclaredField("snackbarPublisher").apply { isAccessible = true }.set(SnackbarEventModel.instance, PublishSubject.create<SnackBarInfo>())
    returningUser()
    run.launch()
    return run to run.resumed as HomeActivity
}

/** Runs the main looper ([idle]) until [done], letting the app's IO work (the stand-in's answers) come back. */
fun waitFor(timeoutMs: Long = 10_000, idle: () -> Unit = { shadowOf(Looper.getMainLooper()).idle() }, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        idle()
        if (done()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
        Thread.sleep(20)
    }
}
