/*
 * Shows the lucky game types from luckyGamePermissionManager in a grid and lets the user pick one
 * as the room's mode. initViews sets up the grid and an adapter whose click callback switches the
 * room mic mode to the lucky game room with the chosen type. It then closes the enclosing
 * RoomTypeSwitchFragment when that is the parent. Each row reads the owner's wealth qualification
 * and a locally stored new-tag flag when bound, and these decide the lock icon, the new tag and
 * whether a click goes through.
 */
package com.lanlatix.alrivio.room.attr.setting

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.click as clickWithDelay
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.setVisible
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.game.LuckyGameResources
import com.lanlatix.alrivio.module.game.LuckyGameType
import com.lanlatix.alrivio.module.game.toRoomPlayCenterType
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.profile.util.WealthPrivilegeChecker
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.databinding.FragmentRoomLuckyGameSwitchBinding
import app.room.binding.LuckyGameTypeBinding
import com.lanlatix.alrivio.room.datasource.local.LuckyGameRoomLocalService
import com.lanlatix.alrivio.room.luckygame.permission.luckyGamePermissionManager
import com.lanlatix.alrivio.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import app.view.ResourceUtils
import app.toast2.Toaster

class RoomLuckyGameSwitchFragment : BaseFragment(R.layout.fragment_room_lucky_game_switch) {

    private val binding by viewBinding(FragmentRoomLuckyGameSwitchBinding::bind)

    /**
     * Read once when the fragment is constructed, so a later change in the manager's list is not
     * picked up by this instance.
     */
    private val luckyGameRoomList: List<LuckyGameType> = luckyGamePermissionManager.luckyGameTypes
    
    /**
     * Scoped to the activity, so seat state is shared with other fragments of the same activity.
     */
    private val roomSeatViewModel: RoomSeatViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { ViewModelFactory() }
    )

    override fun initViews() {
        val recyclerView = binding.recyclerView
        // Column count is the number of games clamped to 1..4. For example, 2 games give 2 columns
        // and 6 games give 4 columns over two rows. An empty list still gives 1, since
        // GridLayoutManager rejects a span count below 1.
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, luckyGameRoomList.size.coerceIn(1, 4))
        recyclerView.adapter = LuckyGameAdapter(luckyGameRoomList) {
            roomSeatViewModel.changeRoomMicMode(RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM, gameType = it.type)
            // Only a RoomTypeSwitchFragment parent is dismissed; under any other host this
            // fragment stays open after the mode change.
            val parent = parentFragment
            if (parent is RoomTypeSwitchFragment) {
                parent.dismiss()
            }
        }
    }

    // RecyclerAdapter
    class LuckyGameAdapter(
        private val games: List<LuckyGameType>,
        private val onGameClick: (LuckyGameType) -> Unit
    ) : RecyclerView.Adapter<LuckyGameAdapter.GameViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameViewHolder {
            val binding = LuckyGameTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return GameViewHolder(binding)
        }

        override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
            holder.bind(games[position], onGameClick)
        }

        override fun getItemCount(): Int {
            return games.size
        }

        class GameViewHolder(
            binding: LuckyGameTypeBinding
        ) : BindingViewHolder<LuckyGameTypeBinding>(binding) {
            fun bind(gameType: LuckyGameType, onGameClick: (LuckyGameType) -> Unit) {
                // Types with no play-center mapping return here before any text, image or click
                // listener is set on the row.
                gameType.toRoomPlayCenterType() ?: return
                // Both flags are captured at bind time, and the click lambda below uses these
                // snapshots until the row is bound again.
                val hasAuthority = luckyGamePermissionManager.isOwnerWealthQualified
                val isShowNewTag = LuckyGameRoomLocalService.isShowNewTag(gameType)
                binding.ivNewTag.setVisible(hasAuthority && isShowNewTag)
                binding.root.clickWithDelay {
                    if (hasAuthority) {
                        // Clears the persisted flag and hides the tag at once, since this row will
                        // not be rebound just for the click.
                        if (isShowNewTag) {
                            LuckyGameRoomLocalService.clearNewTag(gameType)
                            binding.ivNewTag.gone()
                        }
                        onGameClick(gameType)
                    } else {
                        // The toast includes the minimum wealth level from WealthPrivilegeChecker.
                        Toaster.toastText(ResourceUtils.getString(R.string.room_play_lucky_game_tips,
                                WealthPrivilegeChecker.getMinLuckyGameRoom()))
                    }
                }
                // UEFA 的样式
                val style = if (gameType == LuckyGameType.UEFA) GameModule.getDecorConfig(DecorType.UEFA)?.subConfigType else null
                // The style is non-null only for UEFA, taken from its decor config, and it selects
                // both the name and the icon resource.
                binding.tvGameName.text = ResourceUtils.getString(LuckyGameResources.getGameNameRes(gameType, style))
                binding.ivGameBg.setImageDrawable(ResourceUtils.getDrawable(LuckyGameResources.getGameIconRes(gameType, style)))
                // The lock shows exactly when the owner is not qualified, and in that case the new
                // tag above is always hidden.
                binding.ivLock.setVisible(!hasAuthority)
            }
        }
    }
}
