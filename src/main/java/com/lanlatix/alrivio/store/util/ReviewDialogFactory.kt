/*
 * Builds a store goods preview dialog: it picks a router fragment by the goods type, fills a fresh
 * arguments bundle, and returns the fragment as a PreviewStarter. Ring goods get ring-specific
 * arguments. Every other type gets one shared set of keys, which includes the scene and
 * resource-used extras that ThemeReviewDialog_IBinder copies into its fields.
 */
package com.lanlatix.alrivio.store.util

import android.os.Bundle

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.module.store.data.RingInfo
import com.lanlatix.alrivio.store.data.StoreGoodType
import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.store.car.CarReviewDialog
import com.lanlatix.alrivio.store.dialog.BackpackFrameReviewDialog
import com.lanlatix.alrivio.store.frame.FrameReviewDialog
import com.lanlatix.alrivio.store.homedynamic.HomeDynamicReviewDialog
import com.lanlatix.alrivio.store.medal.MedalReviewDialog
import com.lanlatix.alrivio.store.momentbackground.MomentReviewDialog
import com.lanlatix.alrivio.store.othergoods.OtherGoodsReviewDialog
import com.lanlatix.alrivio.store.roommembercard.RoomMemberCardReviewDialog
import com.lanlatix.alrivio.store.theme.ThemeReviewDialog

import preview.PreviewStarter

object ReviewDialogFactory {

    /**
     * Returns null when the router gives no fragment of the expected class, or when the fragment
     * is not a PreviewStarter. The defaults mean scene 0, level 0, uid 0 and not in use.
     */
    fun createReviewFragment(
        goodsInfo: StoreGoodsInfo,
        scene: Int = 0,
        level: Int = 0,
        subLevel: Int = 0,
        uid: Long = 0L,
        resourceUsed: Boolean = false
    ): PreviewStarter? {
        val dialog : Fragment? = when (goodsInfo.goodsType) {
            StoreGoodType.CAR.type -> {
                Router.getFragment("/car_review") as? CarReviewDialog
            }
            StoreGoodType.FRAME.type -> {
                // Scene 1 routes frames to the backpack variant; any other scene, including the
                // default 0, uses the store frame dialog.
                if (scene == 1) {   // 背包
                    Router.getFragment("/backpack_frame_review") as? BackpackFrameReviewDialog
                } else {
                    Router.getFragment("/frame_review") as? FrameReviewDialog
                }
            }
            StoreGoodType.THEME.type -> {
                Router.getFragment("/theme_review") as? ThemeReviewDialog
            }
            StoreGoodType.RING.type -> {
                // Unlike the other branches this cast is not safe-cast, so a non-null fragment
                // that is not a DialogFragment throws ClassCastException instead of giving null.
                Router.getFragment("/couple_ring_view") as DialogFragment?
            }
            StoreGoodType.MOMENT_BACKGROUND.type -> {
                Router.getFragment("/moment_review") as? MomentReviewDialog
            }
            StoreGoodType.INFORMATION_CARD.type -> {
                Router.getFragment("/room_card_info_review") as? RoomMemberCardReviewDialog
            }
            StoreGoodType.HOME_DYNAMIC.type ->{
                Router.getFragment("/home_dynamic_review") as? HomeDynamicReviewDialog
            }
            99 ->{
                Router.getFragment("/medal_review") as? MedalReviewDialog
            }
            else -> {
                Router.getFragment("/other_goods_info_review") as? OtherGoodsReviewDialog
            }
        }
        dialog?.let {
            val arguments = Bundle()
            if (goodsInfo.goodsType == StoreGoodType.RING.type) {
                // The ring dialog receives one RingInfo built from the goods, stored both alone
                // and as a single-item list.
                val ringInfo = RingInfo.fromGoods(goodsInfo)
                arguments.putParcelable("RingViewRingInfo", ringInfo)
                arguments.putParcelableArrayList("RingViewRingList", arrayListOf(ringInfo))
            } else {
                arguments.putParcelable("extra_good_info", goodsInfo)
                // The medal keys are written for every non-ring dialog, not only the medal one.
                arguments.putInt("/medal_review_level", level)
                arguments.putInt("/medal_review_sublevel", subLevel)
                arguments.putLong("/medal_review_uid", uid)
                arguments.putBoolean("extra_resource_used_btn_statue",resourceUsed)
                arguments.putInt("extra_scene",scene)
            }
            dialog.setArguments(arguments)
        }
        // A fragment that lacks PreviewStarter still has its arguments set, but it is returned as
        // null.
        return dialog as? PreviewStarter
    }
}
