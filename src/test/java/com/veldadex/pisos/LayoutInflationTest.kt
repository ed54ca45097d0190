package com.veldadex.pisos

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.InvocationTargetException

/**
 * Every layout of src/main/res inflates with the app's theme and measures and lays out on a
 * phone-wide screen, and every view binding finds its views in it: `inflate` then `bind` fail on
 * a missing view (NullPointerException naming the id) or a view of another class
 * (ClassCastException). A layout whose binding is listed in
 * out-of-build.txt is skipped (its views' classes are not built either). The ids the code uses as
 * literals keep their pinned values.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutInflationTest {

    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    @Test
    fun everyLayoutInflatesThroughItsBinding() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val inflater = activity.layoutInflater
        val outOfBuild = File("out-of-build.txt").readLines()
            .filter { it.startsWith(BINDINGS) }.map { it.removePrefix("$BINDINGS/").removeSuffix(".java") }.toSet()
        val layouts = File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }.sorted()
            .filter { bindingName(it) !in outOfBuild }
        val failures = mutableListOf<String>()
        var bound = 0
        for (name in layouts) {
            val id = R.layout::class.java.getField(name).getInt(null)
            val binding = bindingClass(name)
            try {
                val root = if (binding == null) {
                    inflater.inflate(id, FrameLayout(activity), false)
                } else {
                    val inflated = binding.getMethod(
                        "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
                    ).invoke(null, inflater, FrameLayout(activity), false) as ViewBinding
                    binding.getMethod("bind", View::class.java).invoke(null, inflated.root)
                    bound++
                    inflated.root
                }
                // A ComposeView measures only in a window (it needs the window's recomposer).
                if (holdsComposeView(root)) {
                    activity.setContentView(root)
                    shadowOf(activity.mainLooper).idle()
                }
                root.measure(
                    View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                root.layout(0, 0, root.measuredWidth, root.measuredHeight)
            } catch (e: Throwable) {
                val cause = if (e is InvocationTargetException) e.targetException else e
                failures += "$name: $cause"
            }
        }
        // Compose's dispatcher outlives the test: leave no work of its queued on the looper, which the next test clears.
        controller.pause().stop().destroy()
        shadowOf(activity.mainLooper).idle()
        assertEquals("", failures.joinToString("\n"))
        assertEquals(File(BINDINGS).list()!!.size - outOfBuild.size, bound)
    }

    @Test
    fun literalIdsKeepTheirValues() {
        val pinned = mapOf(
            "activate" to 2131361868, "additionalFeatures" to 2131361888, "basicFeatures" to 2131361959,
            "deactivate" to 2131362164, "location" to 2131362560, "multimedia" to 2131362741,
            "operation" to 2131362854, "price" to 2131362926, "propertyType" to 2131362965,
            "toolbar_back" to 2131363336, "toolbar_clean" to 2131363455
        )
        for ((name, value) in pinned) {
            assertEquals(name, value, R.id::class.java.getField(name).getInt(null))
        }
        val editAd = inflater.inflate(R.layout.activity_edit_my_property, FrameLayout(context), false)
        for (literal in listOf(2131361868, 2131362164, 2131362560, 2131362926, 2131363336)) {
            assertNotNull(literal.toString(), editAd.findViewById<View>(literal))
        }
    }

    private fun holdsComposeView(view: View): Boolean =
        view is ComposeView || (view is ViewGroup && (0 until view.childCount).any { holdsComposeView(view.getChildAt(it)) })

    /** `activity_edit_my_property` -> `ActivityEditMyPropertyBinding`. */
    private fun bindingName(layout: String) =
        layout.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"

    /** The binding class of a layout, or null when it has none. */
    private fun bindingClass(layout: String): Class<*>? = try {
        Class.forName("com.veldadex.pisos.databinding.${bindingName(layout)}")
    } catch (e: ClassNotFoundException) {
        null
    }

    private companion object {
        const val BINDINGS = "src/main/java/com/veldadex/pisos/databinding"
    }
}
