package app.room.info

/**
 * 房间信息
 */
interface RoomInfo {

    /**
     * 该房间信息的版本
     */
    val version: Int

    /**
     * 房间名
     */
    val name: String

    /**
     * 房间可用性
     */
    val isEnabled: Boolean

    /**
     * 房间描述
     */
    val description: String

    /**
     * 房间标签
     */
    val tags: List<String>

}
