package app.room.mic2

/**
 * 麦位动画提供者接口
 */
interface MicAnimationProvider {
    /**
     * 获取用户麦位动画资源
     * @param uid 用户ID
     * @param callback 回调返回资源字符串
     */
    fun getMicAnimationResByUid(uid: Long, callback: (String) -> Unit)
}
