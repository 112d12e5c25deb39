/*
 * Implementers answer whether the current user is the family owner.
 */
package app.family

/**
 * 查询当前用户是否为家族族长
 */
interface FamilyOwnerCheck {

    fun isIamFamilyOwner(): Boolean
}
