/*
 * Uploads the avatar file at the given path through the view model's uploadAvatarFile.
 */
package com.lanlatix.alrivio.profile.viewmodel

internal suspend fun ProfileViewModel.updateUserInfoAvatarFile(avatarFilePath: String) = uploadAvatarFile(avatarFilePath)
