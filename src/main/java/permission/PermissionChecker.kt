/*
 * One step of a chain: check() decides, description labels it.
 */
package permission

/**
 * 权限检查器接口
 */
interface PermissionChecker {
    fun check(): Boolean
    val description: String
}
