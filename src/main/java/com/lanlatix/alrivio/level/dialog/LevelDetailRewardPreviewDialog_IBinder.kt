/*
 * Copies the reward name, image and animation type from the dialog's arguments into its fields.
 */
package com.lanlatix.alrivio.level.dialog

import com.lanlatix.frame.router.RouterBinder

class LevelDetailRewardPreviewDialog_IBinder: RouterBinder {
override fun bind(target: Any) {
val holder: LevelDetailRewardPreviewDialog = target as LevelDetailRewardPreviewDialog

holder.name = holder.arguments?.getString("key_reward_name") ?: holder.name
holder.img = holder.arguments?.getString("key_reward_img") ?: holder.img
val animType = holder.arguments?.getString("key_anim_type")?.toIntOrNull() ?: holder.animType
// An int argument wins. If the key holds a string such as "2", getInt falls back to that parsed
// value.
holder.animType = holder.arguments?.getInt("key_anim_type", animType ?: 0) ?: holder.animType
}
}
