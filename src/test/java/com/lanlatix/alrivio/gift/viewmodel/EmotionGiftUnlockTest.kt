/*
 * Checks that sending the gift tied to an emotion unlocks that emotion in the app's emotion state.
 * A LocalApiServer answers the gift progress and gift send paths. The emotion manager's lazy HTTP
 * service is replaced by a new EmotionHttpServiceFactory, and onVerifyFailed runs after each swap.
 * The held helper polls the single emotion tab's locked flag, idling the main looper, until the
 * flag matches or 60 seconds pass. The service, the view models and the server are all restored or
 * closed in finally.
 */
package com.lanlatix.alrivio.gift.viewmodel

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.alrivio.LocalApiServer
import com.lanlatix.alrivio.emotion.manager.EmotionHttpServiceFactory
import com.lanlatix.alrivio.emotion.manager.EmotionManager
import com.lanlatix.alrivio.emotion.manager.emotionManager
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.emotion.EmotionModule
import com.lanlatix.alrivio.module.gift.data.GiftComboData
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.alrivio.module.gift.data.InteractionGiftType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EmotionGiftUnlockTest {

    @Test
    fun `sending enough of an emotion's gift unlocks the emotion held in the app`() {
        // Emotion 3 unlocks after 10 of gift 1; the server has seen none given yet.
        val server = LocalApiServer().serve("/gamePlatform/activity/gift/getGiftProgress", """{"code":0,"data":[{"emotionId":3,"giftId":1,
            "giftStatus":0,"numberGiven":0,"unlockCondition":10,"rewardGrantedTime":0,"expireTimeLeft":0,"locked":true}]}""")
            .serve("/gift/send", """{"code":0,"data":{}}""").install()
        // The manager's HTTP service is a lazy delegate; its field is saved here and put back in
        // finally.
        val apiField = EmotionManager::class.java.getDeclaredField("emotionHttpService\$delegate").apply { isAccessible = true }
        val original = apiField.get(emotionManager)
        val store = ViewModelStore()
        val owner = object : ViewModelStoreOwner { override val viewModelStore = store }
        try {
            // The factory is made after install, when the local server already answers.
            apiField.set(emotionManager, lazyOf(EmotionHttpServiceFactory()))
            (emotionManager as EmotionManager).onVerifyFailed()
            val emotions = EmotionModule.getEmotionViewModel(owner)!!
            // The unlock runs on the frames' shared serial thread, which can wait seconds behind Crashlytics' handler for
            // another thread's uncaught exception (an earlier class's image load): the wait is long enough for that.
            fun held(until: (Boolean) -> Boolean): Boolean? {
                val deadline = System.currentTimeMillis() + 60_000
                while (System.currentTimeMillis() < deadline) {
                    emotions.observeEmotionTabs().value?.single()?.locked?.takeIf(until)?.let { return it }
                    Thread.sleep(20)
                    shadowOf(Looper.getMainLooper()).idle()
                }
                return emotions.observeEmotionTabs().value?.single()?.locked
            }
            // As the gift panel does when the emotion's gift is picked.
            emotions.refreshEmotions()
            // Progress starts at 0 of 10 given, so the tab must first read locked.
            assertEquals(true, held { it })
            val gift = GiftInfo(id = 1, name = "Gift 1", interactionType = InteractionGiftType.EMOTION_UNLOCK.type)
            ViewModelProvider(owner, GiftViewModelFactory())[GiftViewModel::class.java]
                .onGiftNotify(GiftComboData(setOf(100002L), gift, 10, FromScene.IN_ROOM.scene))
            assertEquals(false, held { !it })
        } finally {
            apiField.set(emotionManager, original)
            (emotionManager as EmotionManager).onVerifyFailed()
            // Clearing the store clears the emotion and gift view models created on owner.
            store.clear()
            server.close()
        }
    }
}
