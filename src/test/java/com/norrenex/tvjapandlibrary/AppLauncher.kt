/*
 * Runs the app as a command-line session. main starts the stub server and passes its base URL and
 * the steps through system properties to LauncherRun, which JUnitCore runs in the same JVM.
 * LauncherRun's one test builds MainActivity and, after each step, settles the looper and prints
 * and saves the screen. settle replaces the shared controller whenever the app starts another
 * activity.
 */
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
import org.robolectric.android.controller.ActivityController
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
 *   tap ID_TEXT_OR_CLASS | type ID TEXT | scroll ID | back | leave SECONDS | wait SECONDS | control PATH_AND_QUERY
 * Control steps given before any other step run before the launch. The app's clock follows real
 * time. After each step it prints the visible views and writes a PNG of the screen.
 */
object AppLauncher {
    @JvmStatic
    fun main(args: Array<String>) {
        val server = StubServer.start(Integer.getInteger("port", 0))
        System.setProperty("tvjapan.baseUrl", server.baseUrl())
        // With no arguments, or "-" as the first one, the steps come from standard input until it
        // ends.
        val steps = if (args.isEmpty() || args[0] == "-") generateSequence(::readLine).toList() else args.toList()
        // JUnitCore passes the test no arguments, so the steps travel as one newline-joined
        // property; blank lines are dropped.
        System.setProperty("launcher.steps", steps.filter { it.isNotBlank() }.joinToString("\n"))
        val result = JUnitCore.runClasses(LauncherRun::class.java)
        result.failures.forEach { println(it.trace) }
        server.stop()
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

/**
 * A screen of 360 by 720 dp at xhdpi (2x) gives screenshots of 720 by 1440 pixels.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class LauncherRun {
    private lateinit var controller: ActivityController<out Activity>
    private val activity: Activity get() = controller.get()
    private val screens = File(System.getProperty("screens", "screens")).apply { mkdirs() }

    @Test
    fun run() {
        val steps = System.getProperty("launcher.steps", "").lines().filter { it.isNotBlank() }
        // Only the leading control steps run before launch. For the steps control a, tap X,
        // control b, only control a runs early, and control b runs later as an ordinary step.
        val early = steps.takeWhile { it.trim().startsWith("control ") }
        early.forEach { control(it.trim().removePrefix("control ")) }
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle(3000)
        show(0, (listOf("start") + early).joinToString("; "))
        // Numbering restarts after the early controls, so the first later step is shown as step 1.
        // Each line splits at its first space, so "type query hello world" has the rest "query
        // hello world", which the type branch splits again into an id and a text.
        steps.drop(early.size).forEachIndexed { i, step ->
            val (verb, rest) = step.trim().split(" ", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            // Scroll moves by two thirds of the view's height, so a 900 px list moves 600 px; wait
            // takes seconds, so "1.5" means 1500 ms.
            when (verb) {
                "tap" -> clickable(find(rest)).performClick()
                "type" -> rest.split(" ", limit = 2).let { (find(it[0]) as EditText).setText(it.getOrElse(1) { "" }) }
                "scroll" -> find(rest).let { it.scrollBy(0, it.height * 2 / 3) }
                "back" -> (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
                "wait" -> settle((rest.toDouble() * 1000).toLong())
                "leave" -> {
                    // Pauses and stops the activity, lets the time pass (1 s if none is given),
                    // then restarts and resumes it, as switching away and back would.
                    controller.pause().stop()
                    settle((rest.ifBlank { "1" }.toDouble() * 1000).toLong())
                    controller.restart().resume()
                }
                "control" -> control(rest)
                else -> error("unknown step: $step")
            }
            settle(1500)
            show(i + 1, step)
        }
    }

    private fun control(path: String) {
        // Cuts the base URL at "/api/", appends "/control/" and the path without its leading
        // slash, and sends a GET. The response body is ignored, and an HTTP error throws.
        URL(System.getProperty("tvjapan.baseUrl").substringBefore("/api/") + "/control/" + path.removePrefix("/")).readText()
    }

    /** Lets the main looper (by the time that really passed) and the network run, draws the screen as a display would (which moves scroll animations such as the drawer's), and follows activities the app starts. */
    private fun settle(millis: Long) {
        // Each pass of roughly 30 ms advances the looper by exactly the real time since the last
        // pass, so the app's clock keeps pace with the wall clock.
        var last = System.currentTimeMillis()
        val end = last + millis
        while (last < end) {
            Thread.sleep(30)
            val now = System.currentTimeMillis()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last))
            last = now
            draw()
            // nextStartedActivity removes the intent it returns, so each started activity is
            // followed once; intents without an explicit component are ignored.
            val next: Intent? = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
            if (next != null && next.component != null) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(next.component!!.className) as Class<Activity>
                controller = Robolectric.buildActivity(type, next).setup()
            }
        }
    }

    /**
     * A showing dialog's window comes last, so draw captures that window alone and find searches
     * it first.
     */
    private fun roots(): List<View> =
        listOfNotNull(activity.window.decorView, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)

    /**
     * Searches depth-first and takes the first shown view whose entry name, text, description or
     * simple class name equals the key; null values never match.
     */
    private fun find(key: String): View =
        roots().reversed().asSequence().flatMap { all(it) }.firstOrNull { it.isShown && key in listOf(idName(it), (it as? TextView)?.text?.toString(), it.contentDescription?.toString(), it.javaClass.simpleName) }
            ?: error("no visible view with id, text, description or class '$key'")

    private fun clickable(view: View): View {
        var v: View? = view
        while (v != null && !v.isClickable) v = v.parent as? View
        return v ?: view
    }

    private fun all(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(all(view.getChildAt(i)))
    }

    /**
     * getResourceEntryName throws for ids that are not in the resources, such as generated ones,
     * and runCatching turns that into null.
     */
    private fun idName(view: View): String? =
        if (view.id == View.NO_ID) null else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    private fun show(index: Int, step: String) {
        println("=== step $index: $step — ${activity.javaClass.simpleName}")
        roots().forEach { print(it, 0) }
        // Nothing is saved while the window has no size yet; the file name pads the index to two
        // digits, as in step-03.png.
        draw()?.let { bitmap ->
            val file = File(screens, "step-%02d.png".format(index))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screen: ${file.path}")
        }
    }

    private var frame: Bitmap? = null

    private fun draw(): Bitmap? {
        val root = roots().last()
        if (root.width == 0 || root.height == 0) return null
        val bitmap = frame?.takeIf { it.width == root.width && it.height == root.height }
            ?: Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { frame = it }
        bitmap.eraseColor(0)
        root.draw(Canvas(bitmap))
        return bitmap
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
        // Containers with no id and no text print no line, but their children are still indented
        // one level deeper. A printed line looks like CheckBox #remember "Remember me" [disabled,
        // checked].
        if (id != null || !text.isNullOrEmpty() || view !is ViewGroup) {
            println("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") +
                (text?.let { " \"$it\"" } ?: "") + (if (states.isEmpty()) "" else " $states"))
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), depth + 1)
    }
}
