/*
 * Checks that InitNodeViewMethod routes the game's reported button layouts into a
 * BaseOkey101ViewModel, one observable slot per NodeViewType. Three node reports go in, then the
 * main looper is drained and each slot is read. The emotion and message reports must come back as
 * the very same objects, while a rank button report with null view data leaves its slot empty.
 */
package com.lanlatix.alrivio.zalvovo

import android.os.Looper
import app.zalvovo.CocosViewData
import app.zalvovo.NodeViewData
import com.lanlatix.alrivio.okey101.viewmodel.BaseOkey101ViewModel
import com.lanlatix.alrivio.zalvovo.data.CocosPosition
import com.lanlatix.alrivio.zalvovo.data.CocosViewSize
import com.lanlatix.alrivio.zalvovo.data.NodeViewType
import com.lanlatix.alrivio.zalvovo.method.InitNodeViewMethod
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GameNodeViewTest {
    @Test
    fun `the game's button views reach the chat components, a node without a view is dropped`() {
        val viewModel = object : BaseOkey101ViewModel<Unit>() {}
        val method = InitNodeViewMethod(viewModel)
        val emotion = CocosViewData(CocosPosition(10, 20), CocosViewSize(40, 40))
        val message = CocosViewData(CocosPosition(60, 20), CocosViewSize(40, 40))

        method.handle(NodeViewData(NodeViewType.EMOTION_BTN, emotion), null)
        method.handle(NodeViewData(NodeViewType.MESSAGE_BTN, message), null)
        method.handle(NodeViewData(NodeViewType.RANK_BTN, null), null)
        // The slots are read only after the main looper is drained, so values posted to the main
        // thread, not just set directly, are in place.
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(emotion, viewModel.observeEmotions().value)
        assertSame(message, viewModel.observeNewText().value)
        assertNull(viewModel.rankBtnLiveData.value)
    }
}
