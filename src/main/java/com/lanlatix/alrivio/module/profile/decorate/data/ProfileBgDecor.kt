/*
 * Profile background decoration; its content matches only another profile background whose three
 * config fields are all equal.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

data class ProfileBgDecor(
    val config: ProfileBgConfig
) : DecorItem(DecorType.PROFILE_BG_CONFIG) {

    override fun areContentsTheSame(newItem: DecorItem): Boolean {
        return newItem is ProfileBgDecor
                && config == newItem.config
    }
}
