/*
 * Binds admin permission switch rows in a multitype list. Each row shows a title for its
 * permission type and one of two switch styles. A user toggle is reported to the listener as the
 * type's integer value and the new state. Binding also copies each item's open state into the
 * matching field of RoomAdminPermissionSetting, so those fields follow whatever rows were last
 * bound. gameRoomMode is fixed at construction and picks the switch style and title colour for
 * every row this binder shows.
 */
package com.lanlatix.alrivio.room.admin

import android.view.LayoutInflater
import android.view.ViewGroup
import app.room.RoomAdminPermissionSwitchData
import app.room.binding.RoomEffectSwitchBinding
import app.view.ResourceUtils
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton
import com.lanlatix.alrivio.commonui.widget.switchbutton.SwitchGameButton
import com.lanlatix.alrivio.room.data.AdminPermissionSetting
import com.lanlatix.alrivio.room.datasource.local.RoomAdminPermissionSetting

/**
 * listener hears only toggles made by the user, and gameRoomMode applies to every row bound by
 * this instance.
 */
class RoomAdminPermissionAdapter(val listener:OnPermissionChangeListener, val gameRoomMode:Boolean) : ItemViewBinder<RoomAdminPermissionSwitchData, RoomAdminPermissionAdapter.PermissionViewHolder>() {

    /**
     * Listeners are attached to both switches on every bind, after bindItem, so each closure
     * captures the item now bound to this holder. Only the visible switch can be touched by the
     * user, because the other is gone.
     */
    override fun onBindViewHolder(holder: PermissionViewHolder, item: RoomAdminPermissionSwitchData) {
        holder.bindItem(item)
        holder.binding.switchBtn.setCheckChangedListener(object : SwitchButton.CheckChangedListener{
            override fun onCheckChanged(isChecked: Boolean, fromUser: Boolean) {
                // Drops changes the user did not make, such as any raised by setChecked in
                // bindItem. bindItem runs while the previous bind's listener is still attached, so
                // without this guard a recycled row could report the old item's permission.
                if (!fromUser) {
                    return
                }
                listener.onPermissionChanged(item.configType.value, isChecked)
            }

        })
        holder.binding.switchGameBtn.setCheckedChangedListener(object : SwitchGameButton.OnCheckedChangeListener {
            override fun onCheckedChanged(isChecked: Boolean, fromUser: Boolean) {
                // Same guard for the game-style switch, which has its own listener interface and
                // setter.
                if (!fromUser) {
                    return
                }
                listener.onPermissionChanged(item.configType.value, isChecked)
            }
        })
    }

    /**
     * attachToParent is false because RecyclerView attaches item views itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): PermissionViewHolder {
        val binding = RoomEffectSwitchBinding.inflate(inflater, parent, false)
        return PermissionViewHolder(binding)
    }

    /**
     * setting is the AdminPermissionSetting's value, not a list position, and enabled is the
     * switch state after the user's toggle.
     */
    interface OnPermissionChangeListener {
        fun onPermissionChanged(setting: Int, enabled: Boolean)
    }

    /**
     * Inner, so bindItem can read the adapter's gameRoomMode.
     */
    inner class PermissionViewHolder(binding: RoomEffectSwitchBinding) : BindingViewHolder<RoomEffectSwitchBinding>(binding) {
        fun bindItem(item: RoomAdminPermissionSwitchData) {
            // Exactly one switch is made visible and set to item.open. The hidden one keeps
            // whatever state it last had.
            if(gameRoomMode) {
                binding.switchTitle.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF984A00))
                binding.switchGameBtn.setChecked(item.open)
                binding.switchGameBtn.visible()
                binding.switchBtn.gone()
            } else {
                binding.switchTitle.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_222222))
                binding.switchBtn.setChecked(item.open)
                binding.switchGameBtn.gone()
                binding.switchBtn.visible()
            }
            // Maps the permission type to its title string and mirrors item.open into the matching
            // RoomAdminPermissionSetting field. For example, a PLAY_MUSIC item with open = true
            // gets the play-music title and sets playMusic to true. Types not listed fall to else
            // and change neither the title nor any setting.
            when (item.configType) {
                AdminPermissionSetting.FORBIDDEN_MIC -> {
                    binding.switchTitle.text = ResourceUtils.getString(R.string.room_admin_permission_banned_wheat)
                    // The stored value is item.open at bind time. A later user toggle only reaches
                    // the listener and is not written here.
                    RoomAdminPermissionSetting.bannedWheat = item.open
                }
                AdminPermissionSetting.INVITE_MIC -> {
                    binding.switchTitle.text = ResourceUtils.getString(R.string.room_admin_permission_invite_users_to_the_mic)
                    RoomAdminPermissionSetting.inviteUsersToTheMic = item.open
                }
                AdminPermissionSetting.KICK_MIC_OFF -> {
                    binding.switchTitle.text = ResourceUtils.getString(R.string.room_admin_permission_kick_the_user_off_the_mic)
                    RoomAdminPermissionSetting.kickTheUserOffTheMic = item.open
                }
                AdminPermissionSetting.KICK_ROOM_OUT -> {
                    binding.switchTitle.text = ResourceUtils.getString(R.string.room_admin_permission_kick_the_user_out_of_the_room)
                    RoomAdminPermissionSetting.kickTheUserOutOfTheRoom = item.open
                }
                AdminPermissionSetting.PLAY_MUSIC -> {
                    binding.switchTitle.text = ResourceUtils.getString(R.string.room_admin_permission_play_music)
                    RoomAdminPermissionSetting.playMusic = item.open
                }
                AdminPermissionSetting.ROOM_TEXT_SETTING -> {
                    binding.switchTitle.text = ResourceUtils.getString(R.string.room_chat_setting)
                    RoomAdminPermissionSetting.publicScreenSettings = item.open
                }
                AdminPermissionSetting.MIC_MODE -> {
                    binding.switchTitle.text = ResourceUtils.getString(R.string.room_wheat_mode)
                    RoomAdminPermissionSetting.micPattern = item.open
                }
                AdminPermissionSetting.CLEAR_ROOM_TEXT -> {
                    binding.switchTitle.text = ResourceUtils.getString(R.string.room_clear_screen)
                    RoomAdminPermissionSetting.clearScreen = item.open
                }
                AdminPermissionSetting.ROOM_TYPE_SETTING -> {
                    binding.switchTitle.text = ResourceUtils.getString(R.string.room_type)
                    RoomAdminPermissionSetting.roomType = item.open
                }
                AdminPermissionSetting.UP_MIC_MODE -> {
                    binding.switchTitle.text = ResourceUtils.getString(R.string.room_microphone_mode)
                    RoomAdminPermissionSetting.feedingMode = item.open
                }
                AdminPermissionSetting.PK_1V1 -> {
                    binding.switchTitle.text = ResourceUtils.getString(R.string.room_admin_permission_initiate_1v1_pk)
                    RoomAdminPermissionSetting.initiate1v1Pk = item.open
                }
                AdminPermissionSetting.MIC_PK ->{
                    binding.switchTitle.text = ResourceUtils.getString(R.string.room_admin_permission_initiate_mic_pk)
                    RoomAdminPermissionSetting.micPK = item.open
                }
                AdminPermissionSetting.GROUP_PK ->{
                    binding.switchTitle.text = ResourceUtils.getString(R.string.room_admin_permission_initiate_team_pk)
                    RoomAdminPermissionSetting.groupPK = item.open
                }
                AdminPermissionSetting.GAME_PK ->{
                    binding.switchTitle.text = ResourceUtils.getString(R.string.room_game_pk)
                    RoomAdminPermissionSetting.gamePK = item.open
                }
                AdminPermissionSetting.LUCKY_NUMBER ->{
                    binding.switchTitle.text = ResourceUtils.getString(R.string.game_page_lucky_number_settign)
                    RoomAdminPermissionSetting.luckyNumber = item.open
                }
                AdminPermissionSetting.GIFTER_BATTLE ->{
                    binding.switchTitle.text = ResourceUtils.getString(R.string.room_admin_permission_initiate_gifter_battle)
                    RoomAdminPermissionSetting.gifterBattle = item.open
                }
                AdminPermissionSetting.VOICE_EFFECT ->{
                    binding.switchTitle.text = ResourceUtils.getString(R.string.room_sound_effect)
                    RoomAdminPermissionSetting.voiceEffect = item.open
                }
                else -> {}
            }
        }
    }

}
