/*
 * Builds the fixed list of ways to earn level experience and publishes it through intros. Each
 * loadIntros call rebuilds the whole list.
 */
package com.lanlatix.alrivio.level.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.level.R
import kotlinx.coroutines.launch
import app.view.ResourceUtils

internal class LevelIntroViewModel : BaseViewModel() {
    val intros = MutableLiveData<List<LevelIntroItemData>>()

    /**
     * Formatted into the cost-coin description; read when the coroutine runs, so set it before
     * loadIntros.
     */
    var levelIndex = 0

    companion object

    fun loadIntros() {
        scope.launch {
            val datas = mutableListOf<LevelIntroItemData>()

            // For example, levelIndex 3 gives the level_exp_coin string formatted with 3.
            val costCoin = LevelIntroItemData(
                ResourceUtils.getString(R.string.level_cost_coin),
                ResourceUtils.getString(R.string.level_exp_coin, levelIndex),
                R.drawable.level_upgrade_send_gift_ic
            )
            datas.add(costCoin)
            // Entering and sharing a room both format level_exp_day with a fixed 20.
            val enterRoom = LevelIntroItemData(
                ResourceUtils.getString(R.string.level_enter_room),
                ResourceUtils.getString(R.string.level_exp_day, 20),
                R.drawable.level_upgrade_enter_room_ic
            )
            datas.add(enterRoom)
            // Null description: this row shows only a title, as does the activities row.
            val openVip = LevelIntroItemData(
                ResourceUtils.getString(R.string.level_purchase_vip),
                null,
                R.drawable.level_upgrade_open_vip_ic
            )
            datas.add(openVip)
            val shareRoom = LevelIntroItemData(
                ResourceUtils.getString(R.string.level_share_room),
                ResourceUtils.getString(R.string.level_exp_day, 20),
                R.drawable.level_upgrade_share_room_ic
            )
            datas.add(shareRoom)
            val joinActivity = LevelIntroItemData(
                ResourceUtils.getString(R.string.level_join_activitys),
                null,
                R.drawable.level_upgrade_activity_ic
            )
            datas.add(joinActivity)

            // Five rows in insertion order: cost coin, enter room, VIP, share room, activities.
            intros.emitDefault(datas)
        }
    }
}
