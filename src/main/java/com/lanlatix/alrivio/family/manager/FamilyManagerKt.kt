/*
 * Exposes a single, lazily created FamilyManager as the app-wide FamilyManagerService.
 */
package com.lanlatix.alrivio.family.manager

/**
 * JvmName stops the property getter from clashing with getFamilyManager() on the JVM. The default
 * lazy mode builds the instance once, under a lock, on first access.
 */
@get:JvmName("familyManagerInstance")
val familyManager: FamilyManagerService by lazy { FamilyManager() }

fun getFamilyManager(): FamilyManagerService = familyManager
