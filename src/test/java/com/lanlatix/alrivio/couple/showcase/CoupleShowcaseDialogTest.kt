/*
 * Opens the couple showcase dialog from the router with a level, a partner uid and a card owner
 * uid. Before that, storeManager's StoreService is pointed at a LocalApi that answers
 * getGiftGoodsInWindow with the given JSON and records each call in calls. open lays out the
 * dialog's window at 1080 pixels wide and collects its texts until they equal the expected list.
 * It returns the last texts seen, so a mismatch shows in the assertion. One test checks a showcase
 * with goods and the exact call arguments; the other logs in as the partner and checks the empty
 * text. The store service and the logged-in uid are restored after each test.
 */
package com.lanlatix.alrivio.couple.showcase

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.StartApp
import com.lanlatix.alrivio.account.login.manager.loginManager
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.store.manager.StoreManager
import com.lanlatix.alrivio.store.manager.storeManager
import com.lanlatix.frame.router.Router
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import store.StoreService

/**
 * `/couple_showcase` as a friend card's showcase button opens it (FriendAdapter): the goods the card's owner and its
 * partner gave each other, asked of the store's window call, or the empty text for the viewer.
 */
@RunWith(RobolectricTestRunner::class)
class CoupleShowcaseDialogTest {
    private val field = StoreManager::class.java.getDeclaredField("storeHttpService\$delegate").apply { isAccessible = true }
    private val original = field.get(storeManager)
    /**
     * The uid is read before a test changes it with setUid, and restored afterwards.
     */
    private val uidBefore = loginManager.getUid()
    /**
     * Each call is recorded as the method name paired with its argument list.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    @After
    fun restore() {
        field.set(storeManager, original)
        loginManager.setUid(uidBefore)
    }

    /** The texts of the showcase of [uid]'s card for partner [cpUid], the window call answering [window], once they are [expected]. */
    private fun open(window: String, uid: Long, cpUid: Long, expected: List<String>): List<String> {
        field.set(storeManager, lazyOf(LocalApi.of(StoreService::class.java, mapOf("getGiftGoodsInWindow" to window), calls = calls)))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = Router.createFragment("/couple_showcase") as BaseDialogFragment
        dialog.arguments = Bundle().apply { putInt("extra_cp_level", 2); putLong("extra_cp_uid", cpUid); putLong("extra_uid", uid) }
        dialog.show(host.supportFragmentManager)
        var texts = emptyList<String>()
        LocalApi.idleUntil {
            dialog.dialog?.window?.decorView?.run {
                // Width is exactly 1080 and height at most 1920, and layout uses the measured
                // height; each poll remeasures, so rows bound since the last poll are sized before
                // the texts are read.
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
                layout(0, 0, 1080, measuredHeight)
                texts = StartApp.texts(this)
            }
            // The poll ends once the texts match; if they never do, texts keeps the last list
            // read, and the caller's assertEquals shows it.
            texts == expected
        }
        return texts
    }

    @Test
    fun `the showcase shows the goods given each way`() {
        val shown = listOf("Friend showcase", "Given to partner", "1000", "x2")
        // One sent good with goldCoins 1000 and num 2 is shown as "1000" and "x2"; receive is
        // empty.
        assertEquals(shown, open("""{"send":[{"goodsId":131,"img":"r.png","goldCoins":1000,"num":2,"intimacyType":2}],"receive":[]}""", 5, 6, shown))
        // The store was asked once, with the owner uid 5, the partner uid 6 and 1, in that order.
        assertEquals(listOf("getGiftGoodsInWindow" to listOf<Any>(5L, 6L, 1)), calls)
    }

    @Test
    fun `an empty showcase seen by the partner says so`() {
        // The viewer's uid 6 equals the cpUid passed to open, so the viewer is the partner.
        loginManager.setUid(6)
        val shown = listOf("Friend showcase", "Showcase empty couple")
        assertEquals(shown, open("""{"send":[],"receive":[]}""", 5, 6, shown))
    }
}
