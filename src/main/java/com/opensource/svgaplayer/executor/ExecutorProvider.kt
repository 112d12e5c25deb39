/*
 * Lets the host supply its own executors; a null one is replaced by a built-in pool.
 */
package com.opensource.svgaplayer.executor

import java.util.concurrent.Executor

interface ExecutorProvider {
    val networkExecutor: Executor?
    val ioExecutor: Executor?
    val backgroundExecutor: Executor?
}
