package com.veldadex.pisos.start

import android.net.Uri
import com.veldadex.pisos.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README, "Start"); not a test (surefire runs it only when named):
 *
 *     MAVEN_OPTS=-Xmx3g mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
 *         [-Dstart.uri=https://www.homes.example/comprar/piso-madrid/ID/] [-Dstart.extras=type=1,idAlerta=A] \
 *         [-Dstart.returning=true]
 *
 * Starts the API stand-in, launches the app from its icon under Robolectric, lets the routing settle,
 * then prints the screen reached and its texts and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    private val api = ApiStandIn()
    private val run = AppRun()

    @After
    fun tearDown() {
        run.close()
        api.stop()
        stopKoin()
    }

    @Test
    fun start() {
        api.startForApp()
        if (System.getProperty("start.returning").toBoolean()) {
            returningUser()
        }
        val uri = System.getProperty("start.uri")?.takeIf { it.isNotBlank() }?.let { Uri.parse(it) }
        val extras = System.getProperty("start.extras")?.split(',')?.filter { '=' in it }
            ?.associate { it.substringBefore('=').trim() to it.substringAfter('=').trim() }.orEmpty()
        run.launch(uri, extras)

        val out = StringBuilder("\n=== pisos: API stand-in at ${api.url()}\n")
        val activity = run.resumed
        if (activity == null) {
            out.append("no activity on screen\n")
        } else {
            out.append("activity: ${activity.javaClass.name}\n")
            fragmentsOf(activity).forEach { out.append("fragment: $it\n") }
            out.append("texts:\n")
            visibleTexts(activity).forEach { out.append("  ").append(it.replace('\n', ' ')).append('\n') }
            val png = File("target/start-screen.png")
            screenshot(activity, png)
            out.append("screen: ${png.absolutePath}\n")
        }
        run.notBuilt?.let { out.append("then opens ${it.component?.className} (not in the build yet)\n") }
        println(out)
    }
}
