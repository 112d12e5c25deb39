package com.lanlatix.alrivio.update

/** One checker for the process: it hears the force-update config from its creation on. */
internal val appUpdateChecker: AppUpdateChecker by lazy { UpdateManager() }
