/*
 * Checks that a locked CP emotion package shows a CP level tip in the emotion panel, and that its
 * check button starts the love house activity for the current user. The shared emotion manager's
 * HTTP service is swapped through its lazy delegate field for a LocalApi that answers the one
 * package request. Packages are cleared before and after the test, and the original service is put
 * back in finally.
 */
package com.lanlatix.alrivio.emotion

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lanlatix.alrivio.JobRoutes
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.couple.activity.TorlaVelActivity
import com.lanlatix.alrivio.emotion.datasource.local.EmotionLocalService
import com.lanlatix.alrivio.emotion.manager.EmotionManager
import com.lanlatix.alrivio.emotion.manager.emotionManager
import com.lanlatix.alrivio.emotion.view.CpEmotionTipsView
import com.lanlatix.alrivio.module.emotion.data.SendEmotionScene
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.router.Router
import emotion.api.EmotionApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CpEmotionTipsTest {

    /** The emotion manager and its local copy are shared: their packages (merged by kind) are emptied before and after. */
    private fun clearPackages() {
        // Order: the local copy is emptied, the in-memory packages are cleared, a refresh is asked
        // for, and then the serial dispatcher's looper is drained so that work finishes before the
        // caller goes on.
        EmotionLocalService.write("")
        (emotionManager as EmotionManager).clear()
        emotionManager.refreshEmotions()
        shadowOf(Dispatcher.serialHandler().looper).idle()
    }

    /** A locked CP emotion package shows its CP level tip in the panel; "check" opens the user's love house. */
    @Test
    fun `a locked CP package tells its CP level and leads to the love house`() {
        // The original delegate is kept so finally can put it back for later tests sharing this
        // manager.
        val apiField = EmotionManager::class.java.getDeclaredField("emotionHttpService\$delegate").apply { isAccessible = true }
        val original = apiField.get(emotionManager)
        // One kind-5 package with cpType true, minCpLevel 3 and disable true; the 3 is the level
        // the tip text must show.
        apiField.set(emotionManager, lazyOf(LocalApi.of(EmotionApi::class.java, mapOf(
            "getEmotionConfigGroupByKind" to """[{"emotionList":[{"resourceId":31,"name":"kiss","iconUrl":"","packageUrl":"/emotion/31.svga",""" +
                """"sort":1,"status":1,"type":1,"version":1,"resultDuration":0,"kind":5}],"kind":5,"kindUrl":"","cpType":true,"minCpLevel":3,"disable":true,"mark":1}]""",
        ))))
        clearPackages()
        try {
            val host = JobRoutes.host()
            val args = Bundle().apply {
                putBoolean("extra_is_embed", true)
                putSerializable("extra_scene", SendEmotionScene.COCOS_GAME)
            }
            val panel = Router.getFragment("/emotion", args) as Fragment
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, panel).commitNow()
            var tips: CpEmotionTipsView? = null
            // The block repeats until it returns true. Each pass measures and lays out the window
            // at 1080 by 1920 so the panel's views exist, then looks for a CpEmotionTipsView as
            // the first child of fl_tips.
            LocalApi.idleUntil {
                host.window.decorView.run {
                    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                    layout(0, 0, 1080, 1920)
                }
                tips = panel.requireView().findViewById<android.view.ViewGroup>(R.id.fl_tips).getChildAt(0) as? CpEmotionTipsView
                tips != null
            }
            // The expected text is the lock tip string formatted with 3, the package's minCpLevel.
            assertEquals(host.getString(R.string.emotion_cp_lock_tips, 3), tips!!.findViewById<TextView>(R.id.tv_cp_tips).text.toString())

            // Robolectric's clock does not move on its own, so time is moved on here before the
            // tap.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            tips!!.findViewById<View>(R.id.btn_check).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val intent = shadowOf(host).nextStartedActivity
            assertEquals(TorlaVelActivity::class.java.name, intent.component?.className)
            // The default of -1 makes a missing uid extra fail the comparison instead of passing
            // by chance.
            assertEquals(ProfileModule.getSelfUserId(), intent.getLongExtra("extra_cp_uid", -1L))
        } finally {
            // Runs even when an assertion fails: packages are cleared first, then the original
            // service is restored.
            clearPackages()
            apiField.set(emotionManager, original)
        }
    }
}
