/*
 * Declares lookups of users' profile decorations by type, key or name. Each lookup returns
 * observable Resource-wrapped results, and getAllDecorations maps each user id to that user's
 * decorations by type.
 */
package user.profile

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.module.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.frame.base.Resource

interface DecorService {
    fun getAllDecorations(): LiveData<Map<Long, Map<DecorType, DecorItem>>>

    fun getDecoration(userId: Long, type: DecorType, refresh: Boolean): LiveData<Resource<DecorItem>>

    fun getDecorationByKey(type: DecorType, key: String): LiveData<Resource<DecorItem>>

    /**
     * A requested type the user has no decoration of is left out of a successful result.
     */
    fun getDecorationsMap(userId: Long, types: Set<DecorType>, refresh: Boolean): LiveData<Resource<Map<DecorType, DecorItem>>>

    fun getDecorationByName(userId: Long, type: DecorType, name: String, refresh: Boolean): LiveData<Resource<DecorItem>>

    /**
     * A synchronous call, not wrapped in Resource, that returns the decoration as the caller-given
     * subtype or null.
     */
    fun <T : DecorItem> getDecorationOf(userId: Long, type: DecorType, clazz: Class<T>): T?
}
