/*
 * Holds the single attribution manager, built by createAttributionManager once on first access.
 */
@file:JvmName("AttributionManagerKt")

package com.lanlatix.alrivio.attribution.manager

val attributionManager: AttributionManager by lazy { createAttributionManager() }
