package com.norrenex.tvjapandlibrary

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.io.File
import java.net.URL
import java.time.Duration
import kotlin.system.exitProcess

/**
 * The start command (build/start.sh): starts the stub server, then launches MyApp and MainActivity
 * under Robolectric as a phone's launcher would and takes the user's steps, one per argument or
 * per line of standard input:
 *   tap ID_OR_TEXT | type ID TEXT | back | wait SECONDS | control PATH_AND_QUERY
 * After each step it prints the visible views and writes a PNG of the screen.
 */
object AppLauncher {
    @JvmStatic
    fun main(args: Array<String>) {
        val server = StubServer.start(Integer.getInteger("port", 0))
        System.setProperty("tvjapan.baseUrl", server.baseUrl())
        val steps = if (args.isEmpty() || args[0] == "-") generateSequence(::readLine).toList() else args.toList()
        System.setProperty("launcher.steps", steps.filter { it.isNotBlank() }.joinToString("\n"))
        val result = JUnitCore.runClasses(LauncherRun::class.java)
        result.failures.forEach { println(it.trace) }
        server.stop()
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class LauncherRun {
    private lateinit var activity: Activity
    private val screens = File(System.getProperty("screens", "screens")).apply { mkdirs() }

    @Test
    fun run() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(3000)
        show(0, "start")
        System.getProperty("launcher.steps", "").lines().filter { it.isNotBlank() }.forEachIndexed { i, step ->
            val (verb, rest) = step.trim().split(" ", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            when (verb) {
                "tap" -> clickable(find(rest)).performClick()
                "type" -> rest.split(" ", limit = 2).let { (find(it[0]) as EditText).setText(it.getOrElse(1) { "" }) }
                "back" -> (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
                "wait" -> settle((rest.toDouble() * 1000).toLong())
                "control" -> URL(System.getProperty("tvjapan.baseUrl").substringBefore("/api/") + "/control/" + rest.removePrefix("/")).readText()
                else -> error("unknown step: $step")
            }
            settle(1500)
            show(i + 1, step)
        }
    }

    /** Lets the main looper and the network run, and follows activities the app starts. */
    private fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val next: Intent? = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
            if (next != null && next.component != null) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(next.component!!.className) as Class<Activity>
                activity = Robolectric.buildActivity(type, next).setup().get()
            }
            Thread.sleep(30)
        }
    }

    private fun roots(): List<View> =
        listOfNotNull(activity.window.decorView, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)

    private fun find(key: String): View =
        roots().reversed().asSequence().flatMap { all(it) }.firstOrNull { it.isShown && (idName(it) == key || (it as? TextView)?.text?.toString() == key) }
            ?: error("no visible view with id or text '$key'")

    private fun clickable(view: View): View {
        var v: View? = view
        while (v != null && !v.isClickable) v = v.parent as? View
        return v ?: view
    }

    private fun all(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(all(view.getChildAt(i)))
    }

    private fun idName(view: View): String? =
        if (view.id == View.NO_ID) null else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    private fun show(index: Int, step: String) {
        println("=== step $index: $step — ${activity.javaClass.simpleName}")
        roots().forEach { print(it, 0) }
        val root = roots().last()
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File(screens, "step-%02d.png".format(index))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screen: ${file.path}")
        }
    }

    private fun print(view: View, depth: Int) {
        if (!view.isShown) return
        val text = (view as? TextView)?.text?.toString()?.replace("\n", " ")?.take(80)
        val states = listOfNotNull(
            "disabled".takeIf { !view.isEnabled },
            ((view as? Checkable)?.isChecked)?.let { if (it) "checked" else "unchecked" },
            "selected".takeIf { view.isSelected },
        )
        val id = idName(view)
        if (id != null || !text.isNullOrEmpty() || view !is ViewGroup) {
            println("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") +
                (text?.let { " \"$it\"" } ?: "") + (if (states.isEmpty()) "" else " $states"))
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), depth + 1)
    }
}
