package com.lanlatix.alrivio.family.manager

/**
 * Created on first access; the default lazy is synchronized, so every thread gets one instance.
 */
private val familyManager = lazy { familyManagerInit() }

fun getFamilyManager(): FamilyManagerService = familyManager.value
