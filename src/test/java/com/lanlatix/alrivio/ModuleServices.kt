package com.lanlatix.alrivio

import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.ModuleService

/**
 * A module's service as a test puts its own in, and back at its end. The app's start threads (socket, stats, lucky
 * game) read the modules too, and a read that finds the module's stand-in (whose getService() is null) swaps the real
 * service in (BaseDynamicModule.service), which can land just after the test's own (RoomSettingFragmentTest's flake).
 * So the real one is swapped in here, on the test's thread, before the test's goes in, and a stand-in put back at a
 * test's end is at once replaced by the real one: the app's threads find no stand-in left to swap.
 */
var <T : ModuleService<T>> BaseDynamicModule<T>.testService: T
    get() = service
    set(value) {
        service
        service = value
        service
    }
