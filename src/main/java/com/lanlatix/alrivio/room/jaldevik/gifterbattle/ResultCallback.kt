/*
 * Handles the gifter-battle rank list. On success it opens the routed result dialog with the
 * ranked users as arguments; on failure it shows a toast for the failed resource.
 */
package com.lanlatix.alrivio.room.jaldevik.gifterbattle

import android.os.Bundle
import app.toast2.Toaster
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.pk.data.GifterBattleRankUserInfo
import com.lanlatix.frame.base.Resource

internal class ResultCallback(val template: GifterBattleSeatsTemplate) : Function1<Resource<List<GifterBattleRankUserInfo>>, Unit> {
    override fun invoke(p1: Resource<List<GifterBattleRankUserInfo>>) {
        when (p1) {
            is Resource.Success -> {
                val data = p1.data
                // 创建并显示PK结果弹窗。
                val dialog = Router.createFragment("/pk/gifter_battle/result") as BaseDialogFragment?
                dialog?.arguments = Bundle().apply {
                    // The list is copied because putParcelableArrayList accepts only an ArrayList.
                    putParcelableArrayList("extra_results", data.toCollection(ArrayList()))
                    putBoolean("extra_auto_dismiss", false)
                }
                // Shown with the template's child fragment manager, so the dialog belongs to that
                // fragment.
                dialog?.show(template.childFragmentManager)
            }

            is Resource.Failure -> {
                Toaster.toastIfFailed(p1)
            }
        }
    }
}
