/*
 * Binds store goods rows in a MultiType list: onCreateViewHolder inflates GoodItemBinding, and
 * onBindViewHolder fills the holder from goodsInfo and then routes button taps to the
 * GoodsItemListener. bindGoodInfo picks the layout by goods type, then sets the prices, remaining
 * time, exclusive label and customized tag. Because holders are recycled, each branch both shows
 * and hides its views, so no state carries over from a previous item.
 */
package storegoods

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams

import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.store.data.GoodIntimacyType
import com.lanlatix.alrivio.store.data.StoreGoodType
import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.store.R
import com.lanlatix.alrivio.store.util.setRemainingDays as setRemainTime
import app.viewbinding.GoodItemBinding
import app.view.ResourceUtils
import storeitem.StoreGoodItem
import storelistener.GoodsItemListener

class StoreGoodsAdapter(
    private val itemListener: GoodsItemListener
) : ItemViewBinder<StoreGoodItem, StoreGoodsAdapter.GoodsViewHolder>() {

    /**
     * Listeners are reattached on every bind so a recycled holder reports its current item.
     * Preview and expand both call onPreviewClick, since a given type shows only one of those two
     * buttons.
     */
    override fun onBindViewHolder(holder: GoodsViewHolder, item: StoreGoodItem) {
        holder.bindGoodInfo(item.goodsInfo)
        holder.binding.btnPreview.setOnClickListener { itemListener.onPreviewClick(item.goodsInfo) }
        holder.binding.btnExpand.setOnClickListener { itemListener.onPreviewClick(item.goodsInfo) }
        holder.binding.btnBuy.setOnClickListener { itemListener.onBuyClick(item.goodsInfo) }
        holder.binding.btnSend.setOnClickListener { itemListener.onSendClick(item.goodsInfo) }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): GoodsViewHolder {
        val binding = GoodItemBinding.inflate(inflater, parent, false)
        return GoodsViewHolder(binding)
    }

    companion object

    inner class GoodsViewHolder(binding: GoodItemBinding) : BindingViewHolder<GoodItemBinding>(binding) {

        fun bindGoodInfo(goodInfo: StoreGoodsInfo) {
            // An unrecognized goodsType makes fromType return null, and binding stops before any
            // view is updated.
            val type = StoreGoodType.fromType(goodInfo.goodsType) ?: return
            if (type == StoreGoodType.THEME) {
                binding.ivIcon.hide()
                binding.ivTheme.show()
                binding.btnPreview.hide()
                binding.btnExpand.show()
                // Theme previews are forced to a still image and loaded from previewUrl into
                // ivTheme instead of ivIcon.
                binding.ivTheme.setForceStaticImage(true)
                binding.ivTheme.setImageUrl(goodInfo.previewUrl)
            } else {
                if (type == StoreGoodType.CAR) {
                    // Cars get a 120dp icon with a 24dp top margin. Every other non-theme type
                    // gets 110dp with a 28dp margin, converted to pixels by ScreenUtils.
                    binding.ivIcon.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        width = ScreenUtils.dpToPx(120f)
                        height = ScreenUtils.dpToPx(120f)
                        topMargin = ScreenUtils.dpToPx(24f)
                    }
                } else {
                    binding.ivIcon.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        width = ScreenUtils.dpToPx(110f)
                        height = ScreenUtils.dpToPx(110f)
                        topMargin = ScreenUtils.dpToPx(28f)
                    }
                }
                binding.ivIcon.show()
                binding.ivTheme.hide()
                binding.btnPreview.show()
                binding.btnExpand.hide()
                // CAR shows the test-drive label, RING shows the details label, and every other
                // non-theme type shows the test-wear label.
                binding.btnPreview.text = when (type) {
                    StoreGoodType.CAR -> {
                        ResourceUtils.getString(R.string.store_test_drive)
                    }

                    StoreGoodType.RING -> {
                        ResourceUtils.getString(R.string.store_details)
                    }

                    else -> {
                        ResourceUtils.getString(R.string.store_test_wear)
                    }
                }
                binding.ivIcon.setImageUrl(goodInfo.previewUrl)
            }
            // 价格
            binding.tvPrice.text = goodInfo.goldCoins.toString()
            // A positive originalGoldCoins marks a discount. For example, goldCoins 80 with
            // originalGoldCoins 100 shows 80 and a struck-through 100, while a value of 0 hides
            // the original price.
            if (goodInfo.originalGoldCoins > 0) {
                // 有折扣
                if (type == StoreGoodType.THEME) {
                    binding.tvPrice.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
                    binding.tvOriginPrice.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_80FFFFFF))
                } else {
                    binding.tvPrice.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFF8000))
                    binding.tvOriginPrice.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFAAAAAA))
                }
                binding.tvOriginPrice.show()
                // Assigning flags replaces the paint's previous flags with the strike-through flag
                // alone.
                binding.tvOriginPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                binding.tvOriginPrice.text = goodInfo.originalGoldCoins.toString()
            } else {
                // 无折扣
                if (type == StoreGoodType.THEME) {
                    binding.tvPrice.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
                } else {
                    binding.tvPrice.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_222222))
                }
                binding.tvOriginPrice.hide()
            }

            // 限时
            binding.tvPrice.text = goodInfo.goldCoins.toString()
            // validPeriod is multiplied by 1000L, so the product is computed as a Long. For
            // example, 86400 becomes 86400000 before it is passed along with the type.
            setRemainTime(type, binding.tvRemainTime, goodInfo.validPeriod * 1000L)

            // 专属
            val intimacyType = GoodIntimacyType.fromType(goodInfo.intimacyType)
            if (intimacyType == GoodIntimacyType.Couple) {
                binding.exclusiveLabel.show()
                binding.btnSend.hide()
            } else {
                binding.exclusiveLabel.hide()
                binding.btnSend.show()
            }
            // 定制类型
            val extraType = goodInfo.extraConfig?.goodsExtraType == 1
            if (extraType) {
                binding.tvCustomized.show()
            } else {
                binding.tvCustomized.hide()
            }
        }
    }
}
