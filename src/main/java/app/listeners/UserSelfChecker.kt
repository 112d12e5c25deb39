/*
 * Lets a list item report whether it belongs to the current user.
 */
package app.listeners

interface UserSelfChecker {

    /**
     * 判定是否是自己的item
     */
    fun isUserSelf():Boolean
}
