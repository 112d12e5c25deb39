package com.lanlatix.frame.startup.task

import startup.StartUpTask

/**
 * Runs on a background thread; start() does not wait for it.
 */
abstract class SubNoWaitStartUpTask : StartUpTask()
