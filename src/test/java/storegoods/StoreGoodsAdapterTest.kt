/*
 * Creates a StoreGoodsAdapter holder, binds a car good of 500 coins, then measures and lays out
 * the card at 540 pixels wide so its views get real positions. It then asserts the preview
 * button's text and the top-to-bottom order of the card's views, with preview and send sharing one
 * row.
 */
package storegoods

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.store.data.StoreGoodType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storeitem.StoreGoodItem
import storelistener.GoodsItemListener

@RunWith(RobolectricTestRunner::class)
class StoreGoodsAdapterTest {

    @Test
    fun `a car card shows its image first, then price and days, test drive and send, and buy last`() {
        val context = RuntimeEnvironment.getApplication()
        // Clicks are not exercised; the listener only satisfies the constructor.
        val adapter = StoreGoodsAdapter(object : GoodsItemListener {
            override fun onPreviewClick(storeGoodsInfo: StoreGoodsInfo) {}
            override fun onBuyClick(storeGoodsInfo: StoreGoodsInfo) {}
            override fun onSendClick(storeGoodsInfo: StoreGoodsInfo) {}
        })
        val parent = FrameLayout(context)
        val holder = adapter.onCreateViewHolder(LayoutInflater.from(context), parent)
        // validPeriod is in seconds: 7 * 86400 = 604800, which is seven days.
        adapter.onBindViewHolder(holder, StoreGoodItem(StoreGoodsInfo(goldCoins = 500, goodsType = StoreGoodType.CAR.type, id = 111, validPeriod = 7 * 86400L)))
        val card = holder.binding
        // Height is UNSPECIFIED, so the card takes its natural height, which layout then uses;
        // without measure and layout every top and bottom would be 0.
        card.root.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        card.root.layout(0, 0, 540, card.root.measuredHeight)

        assertEquals("Test drive", card.btnPreview.text.toString())
        assertTrue(card.ivIcon.bottom <= card.tvPrice.top)
        assertTrue(card.tvPrice.bottom <= card.tvRemainTime.top)
        assertTrue(card.tvRemainTime.bottom <= card.btnPreview.top && card.btnPreview.top == card.btnSend.top)
        assertTrue(card.btnPreview.bottom <= card.btnBuy.top)
    }
}
