package app.bubble

/**
 * 气泡信息基类
 */
sealed class BubbleBase(open val uid: Long)
