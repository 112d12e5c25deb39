/*
 * Fetches medals for several user ids asynchronously; the callback may get null.
 */
package room.member

import medal.MedalInfo

interface MedalListProvider {
    fun getMedalList(type: Int, subType: Int, uidList: List<Long>, callback: (List<MedalInfo>?) -> Unit)
}
