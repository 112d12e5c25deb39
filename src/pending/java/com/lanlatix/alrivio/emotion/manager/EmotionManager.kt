package com.lanlatix.alrivio.emotion.manager

/**
 * Emotion Manager
 * @see getEmotionManager
 */
private val emotionManager = lazy<EmotionManagerApi> { EmotionManager() }

/**
 * 获取表情相关服务
 * @return EmotionManagerApi
 */
fun getEmotionManager(): EmotionManagerApi = emotionManager.value
