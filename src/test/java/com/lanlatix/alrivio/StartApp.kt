package com.lanlatix.alrivio

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The README's start command (not a test: surefire runs it only when named with -Dtest=StartApp).
 * Starts the app the way the launcher does: the Application class of the manifest, then the
 * activity of its MAIN/LAUNCHER intent filter, then each activity that the one before started,
 * letting the main looper run [SECONDS_PER_SCREEN] seconds on each. Prints every activity, its
 * fragments and the texts on screen, and writes a screenshot of the last one to
 * target/start-screenshot.png (app/target from the root).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        startFromLauncher { activity ->
            println("activity: ${activity.javaClass.name}")
            (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.forEach { printFragment(it, "  ") }
            texts(activity.window.decorView).forEach { println("  text: $it") }
        }.lastOrNull()?.let { screenshot(it, File("target/start-screenshot.png")) }
    }

    private fun printFragment(fragment: Fragment, indent: String) {
        println("${indent}fragment: ${fragment.javaClass.name}")
        if (fragment.isAdded) fragment.childFragmentManager.fragments.forEach { printFragment(it, "$indent  ") }
    }

    companion object {
        private const val SECONDS_PER_SCREEN = 8L
        private const val MAX_SCREENS = 8

        /**
         * Starts the launcher activity of the app under test and follows the activities it
         * starts; calls [onScreen] for each once the looper has run. Returns them in order.
         */
        fun startFromLauncher(onScreen: (Activity) -> Unit = {}): List<Activity> {
            val app = RuntimeEnvironment.getApplication()
            println("application: ${app.javaClass.name}")
            // The platform creates the manifest's content providers at process start (Firebase's
            // FirebaseInitProvider among them); Robolectric leaves that to the test.
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
                Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
            }
            var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: throw IllegalStateException("the manifest has no MAIN/LAUNCHER activity")
            val screens = ArrayList<Activity>()
            while (intent != null && screens.size < MAX_SCREENS) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<out Activity>
                val activity = Robolectric.buildActivity(type, intent).setup().get()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(SECONDS_PER_SCREEN))
                screens.add(activity)
                onScreen(activity)
                intent = shadowOf(app).nextStartedActivity
                // An intent with no component goes to another app (a browser, a store...): it ends the walk.
                if (intent != null && intent.component == null) {
                    println("started outside the app: $intent")
                    intent = null
                }
            }
            return screens
        }

        /** The texts of the text views that are shown under [view]. */
        fun texts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        fun screenshot(activity: Activity, file: File) {
            val root = activity.window.decorView
            if (root.width == 0 || root.height == 0) return
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            file.parentFile?.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: ${file.absolutePath}")
        }
    }
}
