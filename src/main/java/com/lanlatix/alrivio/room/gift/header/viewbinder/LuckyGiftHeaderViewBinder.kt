/*
 * Binds the lucky gift header row and holds the two navigations it offers. The history button
 * routes to the lucky gift record page. The check button opens a full-screen web page with the
 * lucky gift rules for the bound gift. The background effect file is picked by layout direction,
 * and both click listeners are set again on every bind so they always refer to the current item.
 */
package com.lanlatix.alrivio.room.gift.header.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.room.binding.LuckyGiftHeaderBinding
import app.view.ResourceUtils
import app.webconfig.WebUrlConfig
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.gift.header.RoomGiftHeaderData.LuckyGiftHeaderData

class LuckyGiftHeaderViewBinder : ItemViewBinder<LuckyGiftHeaderData, BindingViewHolder<LuckyGiftHeaderBinding>>() {

    companion object {
        fun openLuckyGiftRecord(view: View) {
            Router.navigate(view.context, "/gift/lucky_gift_record").start()
        }

        fun openGiftWebPage(item: LuckyGiftHeaderData, view: View) {
            // The gift id is joined to luckRuleUrl with "&", so a gift with id 12 adds
            // "&giftId=12" to whatever that URL holds.
            val url = WebUrlConfig.luckRuleUrl + "&giftId=${item.giftInfo.id}"
            Router.navigate(view.context, "/web/full_screen").putString("extra_url", url).start()
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<LuckyGiftHeaderBinding>, item: LuckyGiftHeaderData) {
        // In a right-to-left layout the file becomes "room_lucky_gift_tip_v2_bg_rtl.tcmp4";
        // otherwise the suffix is empty.
        val suffix = if (ScreenUtils.isRtl()) "_rtl" else ""
        val fileName = "room_lucky_gift_tip_v2_bg" + suffix + ".tcmp4"
        holder.binding.effectBackground.setFile(fileName)
        holder.binding.contentText.text = ResourceUtils.getString(R.string.room_lucky_gift_tip)
        holder.binding.rightButton.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_check)
        holder.binding.rightButton.visibility = View.VISIBLE
        holder.binding.historyButton.show()
        holder.binding.rightButton.background = ResourceUtils.getDrawable(R.drawable.lucky_right_btn_v2_bg)
        // setOnClickListener replaces any listener from an earlier bind, so a recycled holder
        // never opens a page for a previous item.
        holder.binding.historyButton.setOnClickListener {
            openLuckyGiftRecord(it)
        }
        holder.binding.rightButton.setOnClickListener {
            openGiftWebPage(item, it)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<LuckyGiftHeaderBinding> {
        return BindingViewHolder(LuckyGiftHeaderBinding.inflate(inflater, parent, false))
    }
}
