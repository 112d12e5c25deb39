package com.lanlatix.alrivio.profile.manager

/**
 * The profile manager, built on first use (synchronized lazy). Callers reach it as ProfileService.
 */
@get:JvmName("profileManagerValue")
private val profileManager: ProfileService by lazy { ProfileManager() }

internal fun getProfileManager(): ProfileService = profileManager
