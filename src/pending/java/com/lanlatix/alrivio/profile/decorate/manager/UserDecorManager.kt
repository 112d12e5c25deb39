package com.lanlatix.alrivio.profile.decorate.manager

/**
 * Built by userDecorManagerInit on first access, then reused; default lazy synchronizes that
 * creation.
 */
val userDecorManager: UserDecorManager2 by lazy { userDecorManagerInit() }
