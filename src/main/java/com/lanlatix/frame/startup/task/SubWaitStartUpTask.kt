package com.lanlatix.frame.startup.task

import startup.StartUpTask

/**
 * Runs on a background thread; start() returns only once it has finished.
 */
abstract class SubWaitStartUpTask : StartUpTask()
