package com.lanlatix.frame.startup.dispatcher

import com.lanlatix.frame.startup.task.MainThreadStartUpTask
import com.lanlatix.frame.startup.task.SubNoWaitStartUpTask
import startup.StartUpTask
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Collects the start-up tasks; runner() hands them, ordered by their dependencies, to a
 * [TaskRunner] and leaves the dispatcher empty for the next batch.
 */
class StartTaskDispatcher {

    private val tasks = mutableListOf<StartUpTask>()

    @Synchronized
    fun addTask(task: StartUpTask): StartTaskDispatcher {
        tasks.add(task)
        return this
    }

    @Synchronized
    fun runner(): TaskRunner {
        val runner = TaskRunner(sort(tasks))
        tasks.clear()
        return runner
    }

    /**
     * Each task after the added tasks it depends on, otherwise in the order added. A cycle throws
     * IllegalStateException naming the tasks in it.
     */
    private fun sort(tasks: List<StartUpTask>): List<StartUpTask> {
        val byClass = tasks.associateBy { it.javaClass }
        val sorted = LinkedHashSet<StartUpTask>()
        val visiting = LinkedHashSet<StartUpTask>()
        fun visit(task: StartUpTask) {
            if (task in sorted) return
            check(visiting.add(task)) {
                "start-up tasks depend on each other: " + visiting.joinToString { it.javaClass.simpleName }
            }
            task.dependencies().mapNotNull { byClass[it] }.forEach { visit(it) }
            visiting.remove(task)
            sorted.add(task)
        }
        tasks.forEach { visit(it) }
        return sorted.toList()
    }

    companion object {
        private val instance = StartTaskDispatcher()

        @JvmStatic
        fun get(): StartTaskDispatcher = instance
    }
}

/**
 * Runs sorted tasks: background tasks start at once and each waits for its own dependencies; main
 * thread tasks run in order on the caller's thread, each after its dependencies. start() then waits
 * for the background tasks other than SubNoWaitStartUpTask. A task that throws still releases the
 * tasks that wait for it; the throwable goes on to its thread (a main-thread one out of start()).
 */
class TaskRunner internal constructor(private val tasks: List<StartUpTask>) {

    private val done: Map<Class<out StartUpTask>, CountDownLatch> =
        tasks.associate { it.javaClass to CountDownLatch(1) }

    fun start() {
        val waited = mutableListOf<CountDownLatch>()
        tasks.filter { it !is MainThreadStartUpTask }.forEach { task ->
            if (task !is SubNoWaitStartUpTask) waited.add(done.getValue(task.javaClass))
            executor.execute { runTask(task) }
        }
        tasks.filterIsInstance<MainThreadStartUpTask>().forEach { runTask(it) }
        waited.forEach { it.await() }
    }

    private fun runTask(task: StartUpTask) {
        try {
            task.dependencies().forEach { done[it]?.await() }
            task.run()
        } finally {
            done.getValue(task.javaClass).countDown()
        }
    }

    private companion object {
        private val threadCount = AtomicInteger()

        val executor = Executors.newCachedThreadPool(ThreadFactory { runnable ->
            Thread(runnable, "start-up-task-" + threadCount.incrementAndGet()).apply { isDaemon = true }
        })
    }
}
