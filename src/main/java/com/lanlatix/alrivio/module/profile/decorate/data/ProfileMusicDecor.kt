/*
 * Profile music decoration; its content matches when all five wrapped config fields are equal,
 * including md5 and duration.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

data class ProfileMusicDecor(
    val config: ProfileMusicConfig
) : DecorItem(DecorType.PROFILE_MUSIC) {

    override fun areContentsTheSame(newItem: DecorItem): Boolean {
        return newItem is ProfileMusicDecor
                && config == newItem.config
    }
}
