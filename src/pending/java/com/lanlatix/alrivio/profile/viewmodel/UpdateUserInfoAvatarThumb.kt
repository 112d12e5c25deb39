/*
 * Uploads the avatar thumbnail at the given path through the view model's uploadAvatarThumb.
 */
package com.lanlatix.alrivio.profile.viewmodel

internal suspend fun ProfileViewModel.updateUserInfoAvatarThumb(avatarFilePath: String) = uploadAvatarThumb(avatarFilePath)
