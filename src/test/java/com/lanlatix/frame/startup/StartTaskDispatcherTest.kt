package com.lanlatix.frame.startup

import com.lanlatix.frame.startup.dispatcher.StartTaskDispatcher
import com.lanlatix.frame.startup.task.MainThreadStartUpTask
import com.lanlatix.frame.startup.task.SubWaitStartUpTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import startup.StartUpTask
import java.util.Collections

class StartTaskDispatcherTest {

    private val ran: MutableList<String> = Collections.synchronizedList(mutableListOf())

    inner class First : MainThreadStartUpTask() {
        override fun run() { ran.add("First") }
    }

    inner class Background : SubWaitStartUpTask() {
        override fun dependencies(): List<Class<out StartUpTask>> = listOf(First::class.java)
        override fun run() { Thread.sleep(50); ran.add("Background") }
    }

    inner class Last : MainThreadStartUpTask() {
        override fun dependencies(): List<Class<out StartUpTask>> = listOf(Background::class.java, Missing::class.java)
        override fun run() { ran.add("Last:" + Thread.currentThread().name) }
    }

    inner class Missing : MainThreadStartUpTask() {
        override fun run() { ran.add("Missing") }
    }

    inner class Loop : SubWaitStartUpTask() {
        override fun dependencies(): List<Class<out StartUpTask>> = listOf(Loop2::class.java)
        override fun run() {}
    }

    inner class Loop2 : SubWaitStartUpTask() {
        override fun dependencies(): List<Class<out StartUpTask>> = listOf(Loop::class.java)
        override fun run() {}
    }

    @Test
    fun tasksRunAfterTheirDependenciesAndStartWaitsForBackgroundTasks() {
        // Added out of order; Missing is named as a dependency but never added.
        StartTaskDispatcher.get().apply {
            addTask(Last())
            addTask(Background())
            addTask(First())
        }.runner().start()

        assertEquals(listOf("First", "Background", "Last:" + Thread.currentThread().name), ran)
    }

    @Test
    fun aDependencyCycleIsRefused() {
        val error = runCatching {
            StartTaskDispatcher().addTask(Loop()).addTask(Loop2()).runner()
        }.exceptionOrNull()
        assertTrue(error is IllegalStateException)
    }
}
