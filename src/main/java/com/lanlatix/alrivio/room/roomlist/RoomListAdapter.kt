/*
 * Binds one room card in the room grid: the owner's gender icon, name, cover and member count,
 * optional badges (rocket, PK race, game PK, roulette, nation flag, family frame and mark), and a
 * mode icon chosen from the room's mic mode. Because holders are reused, every optional view has
 * its visibility set on each bind, either by hiding it first or through an if/else. Card width
 * comes from a cached value in the companion object. The banner and chat-match binders read the
 * same value, so every card in the grid gets the same width.
 */
package com.lanlatix.alrivio.room.roomlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.room.binding.RoomListItemBinding
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.invisible
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.game.LuckyGameType
import com.lanlatix.alrivio.module.game.toRoomPlayCenterType
import com.lanlatix.alrivio.module.pk.data.RaceMode
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.module.room.data.RoomListItemData
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.module.room.data.WPRoomInfo
import com.lanlatix.alrivio.module.game.LuckyGameResources
import app.view.ResourceUtils
import unitconvert.UnitConverter

/**
 * Clicks go out through roomClickCallback, so this binder does no navigation itself.
 */
class RoomListAdapter(private val roomClickCallback: RoomClickCallback) : ItemViewBinder<RoomListItemData, BindingViewHolder<RoomListItemBinding>>() {

    /**
     * Declared as a fun interface, so callers can pass a Kotlin lambda for it.
     */
    fun interface RoomClickCallback {
        fun onRoomClick(position: Int, roomInfo: WPRoomInfo)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<RoomListItemBinding>,
        item: RoomListItemData
    ) {
        val binding = holder.binding
        // 房主性别 图标
        binding.ivOwnerGender.setImageResource(
            if (item.roomInfo.ownerGender == Gender.FEMALE.gender) {
                R.drawable.common_gender_female_pink_16_ic
            }else {
                R.drawable.common_gender_male_blue_16_ic
            }
        )
        // 房主昵称
        binding.tvRoomOwnerName.text = item.roomInfo.ownerName
        // 房间名
        item.roomInfo.let {
            binding.tvRoomName.text = it.roomName
            binding.ivRoomCover.setImageUrl(it.roomCover)
            // 房间在线人数
            binding.tvRoomMembers.text = it.memberCount.toString()
        }
        // 房间火箭标签
        if (item.roomInfo.roomRocketUrl.isNotEmpty()) {
            show(binding.ivRocket)
            binding.ivRocket.setImageUrl(item.roomInfo.roomRocketUrl)
        } else {
            hide(binding.ivRocket)
        }

        // Both PK badges are hidden first, and at most one branch below shows one. Precedence is
        // race type, then gamePkIcon, then pkIcon.
        hide(binding.svgaGifterBattle)
        hide(binding.ivPk)
        // PK房间标签
        val gamePkType = item.roomInfo.giftPkRaceType
        if (gamePkType != null) {
            show(binding.svgaGifterBattle)
            var svgaUrl = ""
            // Each race mode sets its own badge size, since the reused view may still carry the
            // size from another mode. The raw numbers, such as 61 by 20, go through
            // UnitConverter.scaleIntToInt before use.
            when (gamePkType) {
                RaceMode.SPORTS_CAR.mode -> {
                    (binding.svgaGifterBattle.layoutParams as ConstraintLayout.LayoutParams).apply {
                        width = UnitConverter.scaleIntToInt(61)
                        height = UnitConverter.scaleIntToInt(20)
                        // The params are assigned back so the view takes the new size; changing
                        // the object alone does not request a new layout.
                        binding.svgaGifterBattle.layoutParams = this
                    }
                    svgaUrl = "/room/room_gifter_battle_car.svga"
                }
                RaceMode.MOTOR.mode -> {
                    (binding.svgaGifterBattle.layoutParams as ConstraintLayout.LayoutParams).apply {
                        width = UnitConverter.scaleIntToInt(35)
                        height = UnitConverter.scaleIntToInt(20)
                        binding.svgaGifterBattle.layoutParams = this
                    }
                    svgaUrl = "/room/room_gifter_battle_motor.svga"
                }
            }
            binding.svgaGifterBattle.loops = -1
            // The relative asset path is turned into a full URL by aliyunOssService before the
            // animation loads.
            binding.svgaGifterBattle.setUrl(App.instance.aliyunOssService.getUrl(svgaUrl))
        } else if (item.roomInfo.gamePkIcon) {
            show(binding.ivPk)
            binding.ivPk.setActualImageResource(R.drawable.commonui_room_list_game_pk_ic)
        } else if (item.roomInfo.pkIcon) {
            // PK房间标签
            show(binding.ivPk)
            binding.ivPk.setActualImageResource(com.lanlatix.alrivio.room.R.drawable.room_list_pk_ic)
        }
        // 正在玩幸运转盘
        if (item.roomInfo.playingSolnoTo) {
            show(binding.ivSolnoTo)
            binding.ivSolnoTo.setActualImageResource(com.lanlatix.alrivio.room.R.drawable.room_list_roulette_ic)
        } else {
            hide(binding.ivSolnoTo)
        }
        // 动态波纹标签
        binding.ivRoomWave.setActualImageResource(R.drawable.common_online_wave)
        // 点击房间
        binding.root.setOnClickListener {
            // The position is read when the click happens, not at bind time, so it follows the
            // holder's current place in the list.
            roomClickCallback.onRoomClick(holder.adapterPosition, item.roomInfo)
        }
        // 国籍标签
        val ownerFlagUrl = item.roomInfo.ownerFlag
        // The flag view is hidden for an empty URL and shown with the image otherwise, so recycled
        // rows do not keep an old flag.
        if (ownerFlagUrl.isEmpty()) {
            binding.ivNation.visibility = View.GONE
        } else {
            binding.ivNation.visibility = View.VISIBLE
            binding.ivNation.setImageUrl(ownerFlagUrl)
        }
        // 家族框
        val familyCoverBorder = item.roomInfo.familyCoverBorder
        if (familyCoverBorder.isEmpty()) {
            binding.ivFamilyFrame.visibility = View.GONE
        } else {
            binding.ivFamilyFrame.visibility = View.VISIBLE
            binding.ivFamilyFrame.setImageUrl(familyCoverBorder)
        }
        // The mark view is hidden first and shown only when markInfo is present.
        hide(binding.markProfile)
        if (item.roomInfo.markInfo != null) {
            binding.markProfile.setMarks(listOf(item.roomInfo.markInfo!!))
            show(binding.markProfile)
        }

        // 房间玩法
        when (RoomMicMode.fromMicMode(item.roomInfo.gameMode)) {
            RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM -> {
                invisible(binding.ivGameMode)
                // Each "?: return" exits the whole onBindViewHolder, not just this branch, and
                // leaves ivGameMode invisible. Any code added after this when would be skipped for
                // these rooms.
                val luckyGameInfo = item.roomInfo.probabilityRoomInfo ?: return
                val gameType = LuckyGameType.fromValue(luckyGameInfo.luckyGameType) ?: return
                // roomPlayCenterType is not used later; it only gates the icon, so a game type
                // without a mapping shows no icon.
                val roomPlayCenterType = gameType.toRoomPlayCenterType() ?: return
                show(binding.ivGameMode)
                binding.ivGameMode.setActualImageResource(
                    LuckyGameResources.getGameIconRes(gameType, luckyGameInfo.subConfigType)
                )
            }
            RoomMicMode.ROOM_MIC_LUDO_ROOM -> {
                show(binding.ivGameMode)
                binding.ivGameMode.setActualImageResource(com.lanlatix.alrivio.room.R.drawable.room_ludo_room_ic)
            }
            RoomMicMode.ROOM_MIC_WEDDING_ROOM -> {
                show(binding.ivGameMode)
                val cpPartyLevel = item.roomInfo.cpPartyLevel
                // Levels 2 and 3 have their own icons. Every other value, such as 0, 1 or 5, falls
                // back to the level 1 icon.
                val wedRes = when(cpPartyLevel) {
                    2 -> {
                        com.lanlatix.alrivio.room.R.drawable.room_wedding_room_ic_lv2
                    }
                    3 -> {
                        com.lanlatix.alrivio.room.R.drawable.room_wedding_room_ic_lv3
                    } else -> {
                        com.lanlatix.alrivio.room.R.drawable.room_wedding_room_ic_lv1
                    }
                }
                binding.ivGameMode.setActualImageResource(wedRes)
            }
            RoomMicMode.ROOM_MIC_VIDEO_ROOM -> {
                show(binding.ivGameMode)
                binding.ivGameMode.setActualImageResource(com.lanlatix.alrivio.room.R.drawable.room_video_room_ic)
            }
            else -> {
                invisible(binding.ivGameMode)
            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<RoomListItemBinding> {
        // The width is set once, when the holder is created, because every room card has the same
        // width.
        return BindingViewHolder(RoomListItemBinding.inflate(inflater, parent, false)).apply {
            binding.root.apply {
                updateLayoutParams<ViewGroup.LayoutParams> {
                    width = calculateCardWidth().toInt()
                }
            }
        }
    }

    companion object {
        /**
         * A cached width shared by every caller of calculateCardWidth; 0 means it has not been
         * computed yet.
         */
        private var cardWidth: Float = 0f

        /**
         * The width is the screen width minus the horizontal padding on both sides, halved. For a
         * 1080 screen and a padding of 24 this is (1080 - 48) / 2 = 516. Once the cache is
         * positive, it is returned without reading the screen again.
         */
        fun calculateCardWidth(): Float {
            if (cardWidth > 0) {
                return cardWidth
            }
            val leftRightPadding = ResourceUtils.dimen(com.lanlatix.alrivio.room.R.dimen.room_list_horizontal_padding)
            val containerWidth = ScreenUtils.screenWidth().toFloat()
            cardWidth = ((containerWidth - leftRightPadding * 2) / 2f)
            return cardWidth
        }

    }
}
