/*
 * Each call of this lambda asks the app's network service for FollowApi.
 */
package com.lanlatix.alrivio.follow.viewmodel

import com.lanlatix.alrivio.App
import app.follow.api.FollowApi

private val followHttpService = { App.instance.networkService.getService(FollowApi::class.java) }
