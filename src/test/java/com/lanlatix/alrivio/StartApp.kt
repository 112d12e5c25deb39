package com.lanlatix.alrivio

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.alrivio.account.login.manager.loginManager
import com.lanlatix.alrivio.room.operate.BottomOperateItem
import com.lanlatix.frame.commonui.widget.OperateBox
import com.lanlatix.frame.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.alrivio.server.ServerProcess
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.time.Duration

/**
 * The README's start command (not a test: surefire runs it only when named with -Dtest=StartApp).
 * Starts the app the way the launcher does: the Application class of the manifest, then the
 * activity of its MAIN/LAUNCHER intent filter, then each activity that the one before started,
 * letting the main looper run [SECONDS_PER_SCREEN] seconds on each. Prints every activity, its
 * fragments and the texts on screen, and writes a screenshot of the last one to
 * target/start-screenshot.png (app/target from the root).
 *
 * With the API server stand-in built (stubs/server), it starts it first ([ServerProcess], on localhost:8080) and
 * then signs in from the login screen as a new user does: the phone button, a number typed on PhoneInputActivity and
 * confirmed, the SMS code (read from the server's log) typed on VerifyCodeActivity, a password, the registration
 * steps (gender, birthday, recommended users), and prints the home screen with its tabs. Then it enters the first
 * room of the home room list and opens the room's gift panel, and writes their screenshots next to the first
 * (room-screenshot.png, gift-panel-screenshot.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val server = if (ServerProcess.available()) ServerProcess.start() else null
        if (server == null) println("no API server (stubs/server not built, or port 8080 taken): the app starts signed out")
        try {
            if (server != null) {
                // A session left by a test run before in this JVM (the login manager is a singleton): start signed out.
                if (loginManager.isLoggedIn) loginManager.logout(false)
            }
            val screens = startFromLauncher { printScreen(it) }
            val login = screens.lastOrNull { it.javaClass.simpleName == "LoginActivity" }
            val last = if (server != null && login != null) signUp(server, login) else screens.lastOrNull()
            last?.let { screenshot(it, File("target/start-screenshot.png")) }
            if (server != null && login != null && last != null) {
                val room = enterRoom(last)
                screenshot(room, File("target/room-screenshot.png"))
                screenshot(openGiftPanel(room), File("target/gift-panel-screenshot.png"))
            }
        } finally {
            server?.close()
        }
    }

    private fun printScreen(activity: Activity) {
        println("activity: ${activity.javaClass.name}")
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.forEach { printFragment(it, "  ") }
        texts(activity.window.decorView).forEach { println("  text: $it") }
    }

    /** From the login screen to home as a new user signs up by phone; gives the home screen. */
    private fun signUp(server: ServerProcess, login: Activity): Activity {
        val app = RuntimeEnvironment.getApplication()
        println("-- sign-up by phone against the API server stand-in")
        click(login, "phone_login")
        val phoneInput = next(app, "PhoneInputActivity")
        waitReal(3)
        phoneInput.findViewById<TextView>(id("phone_edit")).text = PHONE
        click(phoneInput, "login_button")
        idle()
        printScreen(phoneInput)
        val confirm = (phoneInput as FragmentActivity).supportFragmentManager.findFragmentByTag("PhoneConfirmDialog")
            ?: error("no confirm dialog: the SMS country list did not load")
        println("  dialog: " + texts(confirm.requireView()).joinToString(" | "))
        confirm.requireView().findViewById<View>(id("tv_confirm")).performClick()
        val verify = next(app, "VerifyCodeActivity")
        val code = server.codeFor(FULL_PHONE)
        println("  the server's log: sms code $code to $FULL_PHONE")
        verify.findViewById<TextView>(id("verify_code_edit")).text = code
        val setPassword = next(app, "SetPasswordActivity")
        setPassword.findViewById<TextView>(id("password_edit")).text = "secret1"
        click(setPassword, "next_button")
        val register = next(app, "RegisterProfileActivity")
        click(register, "male_click_area")
        click(register, "finish_btn")
        waitReal(2)
        printScreen(register)
        click(register, "finish_btn")
        waitReal(2)
        printScreen(register)
        click(register, "finish_btn")
        val home = next(app, "MainActivity")
        waitReal(SECONDS_PER_SCREEN)
        printScreen(home)
        return home
    }

    /** From home into the first room of its room list, as a user taps the room's card. */
    private fun enterRoom(home: Activity): Activity {
        println("-- into the first room of the home room list")
        var card: View = find(home.window.decorView) { it.id == id("tv_room_name") && it.isShown } ?: error("no room on home")
        while (card.parent !is RecyclerView) card = card.parent as View
        card.performClick()
        idle()
        val room = next(RuntimeEnvironment.getApplication(), "RoomActivity")
        waitReal(SECONDS_PER_SCREEN)
        printScreen(room)
        return room
    }

    /** The room's gift panel, opened from the gift item of its bottom bar; gives the panel's window. */
    private fun openGiftPanel(room: Activity): View {
        println("-- the gift panel from the room's bottom bar")
        room.findViewById<OperateBox>(id("operate_box")).findItem(BottomOperateItem.GIFT.id)!!.performClick()
        waitReal(3)
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        val panel = all((room as FragmentActivity).supportFragmentManager.fragments).first { it.tag == "SendGiftPanel" } as DialogFragment
        val window = panel.requireDialog().window!!.decorView
        println("  fragment: ${panel.javaClass.name}")
        texts(window).forEach { println("  text: $it") }
        return window
    }

    private fun find(view: View, test: (View) -> Boolean): View? = when {
        test(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), test) }
        else -> null
    }

    /**
     * The started activity [name] (waiting up to 20 s of real time for the network), set up and printed; other
     * activities started meanwhile (a permission request) are passed over.
     */
    private fun next(app: android.app.Application, name: String): Activity {
        val end = System.currentTimeMillis() + 20_000
        var intent: Intent? = null
        while (intent?.component?.className?.endsWith(".$name") != true) {
            check(System.currentTimeMillis() < end) { "$name did not follow" }
            intent?.let { println("  (started meanwhile: $it)") }
            idle()
            Thread.sleep(20)
            intent = shadowOf(app).nextStartedActivity
        }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent!!.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        waitReal(2)
        printScreen(activity)
        return activity
    }

    private fun id(name: String): Int = RuntimeEnvironment.getApplication().let { it.resources.getIdentifier(name, "id", it.packageName) }

    private fun click(activity: Activity, name: String) {
        activity.findViewById<View>(id(name)).performClick()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the main looper and the network threads run for [seconds] of real time. */
    private fun waitReal(seconds: Long) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    private fun printFragment(fragment: Fragment, indent: String) {
        println("${indent}fragment: ${fragment.javaClass.name}")
        if (fragment.isAdded) fragment.childFragmentManager.fragments.forEach { printFragment(it, "$indent  ") }
    }

    companion object {
        private const val SECONDS_PER_SCREEN = 8L
        /** A new user's number (national, US), and as the server gets it. */
        private const val PHONE = "2015550123"
        private const val FULL_PHONE = "+12015550123"
        private const val MAX_SCREENS = 8

        /**
         * Creates the manifest's content providers, as the platform does at process start (Firebase's
         * FirebaseInitProvider and the Facebook SDK's among them); Robolectric leaves that to the test.
         */
        fun createProviders() {
            val app = RuntimeEnvironment.getApplication()
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
                Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
            }
        }

        /** The float views that the app's window manager (the activity tracker over ApplicationModeWindowManager) shows. */
        fun shownFloatViews(): List<*> {
            val windows = WindowManagerProxy.windowManager
            return windows.javaClass.getDeclaredField("delegate").apply { isAccessible = true }.get(windows)
                .let { it.javaClass.getDeclaredField("floatViews").apply { isAccessible = true }.get(it) } as List<*>
        }

        /**
         * Starts the launcher activity of the app under test and follows the activities it
         * starts; calls [onScreen] for each once the looper has run. Returns them in order.
         */
        fun startFromLauncher(onScreen: (Activity) -> Unit = {}): List<Activity> {
            val app = RuntimeEnvironment.getApplication()
            println("application: ${app.javaClass.name}")
            createProviders()
            // A device on a network: its active network reaches the internet (Robolectric's has no such capability).
            val connectivity = app.getSystemService(ConnectivityManager::class.java)
            val online = ShadowNetworkCapabilities.newInstance()
            shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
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

        fun screenshot(activity: Activity, file: File) = screenshot(activity.window.decorView, file)

        fun screenshot(root: View, file: File) {
            if (root.width == 0 || root.height == 0) return
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            file.parentFile?.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: ${file.absolutePath}")
        }
    }
}
