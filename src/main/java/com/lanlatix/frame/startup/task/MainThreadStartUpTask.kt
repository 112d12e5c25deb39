package com.lanlatix.frame.startup.task

import startup.StartUpTask

/**
 * Runs on the thread that starts the dispatcher (the main thread in Application.onCreate), before
 * start() returns.
 */
abstract class MainThreadStartUpTask : StartUpTask()
