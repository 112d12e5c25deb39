/*
 * Binds each UserInfo in a room's admin list to one row that shows avatar, name and gender, plus
 * buttons to remove the admin and to open their permission settings. onCreateViewHolder inflates
 * the row, and onBindViewHolder passes the user to ViewHolder.bind. bind stores the user, applies
 * game or normal styling and then fills the user fields through bindInfo. The click listeners set
 * in init read that stored user, so they act on whichever user the recycled holder showed last.
 * Removal goes through a confirmation dialog before adminOperaListener gets the uid, and the two
 * background drawables are built once per binder and shared by all rows.
 */
package com.lanlatix.alrivio.room.admin

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.room.binding.RoomAdminItemBinding
import app.view.ResourceUtils
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.alrivio.commonui.ext.findActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.room.R
import com.lanlatix.frame.base.fastLazy
import room.member.RoomMemberActions
import unitconvert.UnitConverter

class RoomAdminItemViewBinder(
    val l: RoomMemberActions,
    val adminOperaListener: OnRemoveAdminListener,
    val gameRoom: Boolean = false
) : ItemViewBinder<UserInfo, RoomAdminItemViewBinder.ViewHolder>() {

    /**
     * Built on the first game-room bind and then shared by every row, with corners rounded by
     * 10dp.
     */
    private val gameBg: Drawable by fastLazy {
        DrawableBuilder()
            .rectangle()
            .solidColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFF0CB))
            .cornerRadius(UnitConverter.dpToPx(10))
            .build()
    }

    /**
     * Has no corner radius, unlike gameBg, and like it is shared across rows.
     */
    val normalBg: Drawable by fastLazy {
        DrawableBuilder()
            .rectangle()
            .solidColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
            .build()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(RoomAdminItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: UserInfo) {
        holder.bind(item)
    }

    /**
     * It is an inner class so rows can reach the binder's gameRoom flag, listeners and shared
     * drawables.
     */
    inner class ViewHolder(binding: RoomAdminItemBinding) : BindingViewHolder<RoomAdminItemBinding>(binding) {
        /**
         * Stays null until the first bind, so taps on a row that was never bound do nothing.
         */
        private var member: UserInfo? = null

        init {
            binding.root.setOnClickListener {
                member?.let { user ->
                    l.onMemberClick(user)
                }
            }
            binding.btnRemoveAdmin.setOnClickListener { _ ->
                val context = binding.root.findActivity()
                // The dialog needs a supportFragmentManager, so the tap is ignored when the row's
                // activity is not a FragmentActivity.
                if (context is FragmentActivity) {
                    val target = member
                    val dialog = CommonDialog.CommonDialogBuilder()
                        .message(ResourceUtils.getString(R.string.room_delete_administrator_mes))
                        .onConfirm {
                            // member is read when the remove button is tapped, not when the user confirms.
                            target?.let { user ->
                                adminOperaListener.onRemoveAdmin(user.uid)
                            }
                        }
                        .showCancel(true)
                        .build()
                    dialog.show(context.supportFragmentManager)
                }
            }

        }

        fun bind(member: UserInfo) {
            this.member = member
            // This listener is replaced on every bind and captures the member parameter, so
            // navigation always uses this bind's uid. It starts from the top activity instead of
            // the view's context, and does nothing when there is none.
            binding.btnAdminPermissionSetting.setOnClickListener {
                val activity = AppUtil.getTopActivity() ?: return@setOnClickListener
                Router.build(activity, "/room/admin_permission_setting")
                    .putLong("admin_uid", member.uid)
                    .withBoolean("is_game_room", gameRoom)
                    .start()
            }
            // 用户背景
            if (gameRoom) {
                binding.root.background = gameBg
                binding.btnRemoveAdmin.setImageResource(R.drawable.room_ludo_administrator_del_ic)
                binding.btnAdminPermissionSetting.setImageResource(R.drawable.room_ludo_administrator_permission_setting_ic)
                binding.name.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF984A00))
                // Game rows use 12dp of side padding, while normal rows use 16dp.
                binding.root.setPadding(UnitConverter.dpToPx(12), 0, UnitConverter.dpToPx(12), 0)
            } else {
                binding.root.background = normalBg
                binding.btnRemoveAdmin.setImageResource(R.drawable.room_administrator_del_ic)
                binding.btnAdminPermissionSetting.setImageResource(R.drawable.room_administrator_permission_setting_ic)
                binding.name.setTextColor(
                    ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_222222)
                )
                binding.root.setPadding(UnitConverter.dpToPx(16), 0, UnitConverter.dpToPx(16), 0)
            }
            bindInfo(member)
        }

        /**
         * A null user resets the row to the default avatar, an empty name and the female gender
         * icon.
         */
        fun bindInfo(info: UserInfo?) {
            if (info == null) {
                binding.avatar.setActualImageResource(com.lanlatix.alrivio.R.drawable.common_default_avatar_ic)
                binding.name.text = ""
                binding.ivSex.setImageResource(com.lanlatix.alrivio.R.drawable.common_gender_female_pink_16_ic)
            } else {
                binding.avatar.setImageUrl(info.url)
                binding.name.text = info.name
                // Only an exact match with Gender.FEMALE.gender shows the female icon. Any other
                // value, including an unknown one, shows the male icon.
                binding.ivSex.setImageResource(if (info.gender == Gender.FEMALE.gender) com.lanlatix.alrivio.R.drawable.common_gender_female_pink_16_ic else com.lanlatix.alrivio.R.drawable.common_gender_male_blue_16_ic)
            }
        }
    }
}
