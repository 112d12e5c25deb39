/*
 * Holds one ApprovingVersionManager, created on first access and shared afterwards as a
 * ConfigPresenter.
 */
package com.lanlatix.alrivio.config

private val approvingVersionManager = lazy { ApprovingVersionManager() }

fun getApprovingVersionManager(): ConfigPresenter = approvingVersionManager.value
