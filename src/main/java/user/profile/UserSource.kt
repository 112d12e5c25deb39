package user.profile

import androidx.lifecycle.LiveData
import tag.UserTag

interface UserSource {
    /**
     * The whole pair may be null, and so may its first value.
     */
    fun getUserTags(): LiveData<Pair<Long?, List<UserTag>>?>
}
