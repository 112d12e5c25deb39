/*
 * Replaces the room SDK through RoomSdkService.install with dynamic proxies built by answering().
 * In them, getLuckyGame returns a controller whose getLotteryResult returns one fixed result for
 * round 3.
 */
package room.lucky

import app.room.control.LuckyGameController
import com.lanlatix.alrivio.module.room.data.RoomLotteryResultInfo
import com.lanlatix.alrivio.room.sdk.service.RoomSdkService
import java.lang.reflect.Proxy
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LuckyGameViewModelTest {

    /** An implementation of [T] answering [answer] by method name (null: nothing / Unit). */
    private inline fun <reified T> answering(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name)
        } as T

    @Test
    fun roundLotteryResultIsShownOnlyForItsOwnRound() {
        val result = RoomLotteryResultInfo(luckyGameType = 1, roomId = 7L, roundNum = 3)
        val luckyGame = answering<LuckyGameController<*>> { if (it == "getLotteryResult") result else null }
        RoomSdkService.install(answering { if (it == "getLuckyGame") luckyGame else null })
        val viewModel = LuckyGameViewModel()

        viewModel.updateRoundLotteryResult(3)
        assertSame(result, viewModel.roundLotteryResult.value)

        // Round 4 does not match roundNum 3, so the value becomes null instead of keeping the
        // earlier result.
        viewModel.updateRoundLotteryResult(4)
        assertNull(viewModel.roundLotteryResult.value)
    }
}
