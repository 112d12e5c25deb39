package com.lanlatix.alrivio.gift.manager

import android.app.Application
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.alrivio.module.gift.data.GiftStatus
import com.lanlatix.alrivio.module.gift.data.SendGiftNotify
import com.lanlatix.alrivio.module.gift.data.SendGiftNotify2
import com.lanlatix.frame.aab.AAB
import com.lanlatix.frame.aab.ApplicationProvider
import gift.listener.GiftView
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Room send-gift notifies reach the gift views once each: own sends' echoes and stale combo steps are dropped. */
@RunWith(RobolectricTestRunner::class)
class GiftManagerTest {
    private val previews = mutableListOf<SendGiftNotify>()
    private val manager = GiftManager()

    @Before
    fun setUp() {
        AAB.init(object : ApplicationProvider {
            override fun getApplication(): Application = RuntimeEnvironment.getApplication()
        })
        manager.getGiftsList().add(GiftInfo(id = 9, status = GiftStatus.ONLINE.status))
        manager.addListener(Proxy.newProxyInstance(GiftView::class.java.classLoader, arrayOf(GiftView::class.java)) { proxy, method, args ->
            when (method.name) {
                "showGiftPreview" -> previews.add(args[0] as SendGiftNotify).let { null }
                "equals" -> proxy === args[0]
                "hashCode" -> System.identityHashCode(proxy)
                else -> null
            }
        } as GiftView)
    }

    private fun notify(seqId: Long, comboCount: Int, threshold: Int = 5) =
        SendGiftNotify2(seqId, 1L, listOf(2L), 9L, 3, "combo", comboCount, threshold, 3 * comboCount, 0)

    @Test
    fun `own send echo is dropped once and a combo step not newer than the last is dropped`() = runBlocking {
        manager.selfSendGiftSeqIds.add(5L)
        manager.handleSendGiftNotify(false, notify(5L, 1))
        assertEquals(0, previews.size)
        manager.handleSendGiftNotify(false, notify(6L, 1))
        manager.handleSendGiftNotify(false, notify(7L, 1))
        manager.handleSendGiftNotify(false, notify(5L, 2))
        assertEquals(listOf(3, 6), previews.map { it.displayCount })
    }

    @Test
    fun `a combo jump over the threshold shows one preview with the whole run`() = runBlocking {
        manager.handleSendGiftNotify(false, notify(6L, 1))
        manager.handleSendGiftNotify(false, notify(7L, 9))
        assertEquals(listOf(3, 27), previews.map { it.displayCount })
        assertEquals(9, manager.comboFlagMap["combo"])
    }
}
