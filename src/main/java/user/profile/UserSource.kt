package user.profile

import androidx.lifecycle.LiveData
import tag.UserTag

interface UserSource {
    /** The selected tags of a user, with the user's uid, each time they load or change. */
    fun getUsersWithTags(): LiveData<Pair<Long, List<UserTag>>>
}
