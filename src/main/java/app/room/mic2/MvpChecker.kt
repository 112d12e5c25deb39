package app.room.mic2

/**
 * MVP状态检查接口
 */
interface MvpChecker {
    /**
     * 检查指定用户ID是否为MVP用户
     * @param uid 用户ID
     * @return true表示是MVP用户，false表示不是
     */
    fun isMVP(uid: Long): Boolean
}
