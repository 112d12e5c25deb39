/*
 * Default diff hooks: items never count as the same, contents compare with equals, and each
 * payload is a new blank object.
 */
package diff

interface DiffCallback {
    /**
     * 是否是同一项
     */
    fun areItemsTheSame(newItem: Any): Boolean {
        return false
    }

    /**
     * 内容是否相同
     */
    fun areContentsTheSame(newItem: Any): Boolean {
        return this == newItem
    }

    /**
     * 增量更新的payload
     */
    fun getChangePayload(oldItem: Any, newItem: Any): Any {
        return Any()
    }
}
