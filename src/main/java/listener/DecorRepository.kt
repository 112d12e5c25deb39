package listener

import com.lanlatix.frame.frame.BaseView
import com.lanlatix.alrivio.module.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType

/**
 * An observer of users' decorations: ProfileModule.registerObserver adds it to the decor manager,
 * which calls it with the decorations that changed, by uid and type.
 */
interface DecorRepository : BaseView {

    fun onUserDecorChanged(decorations: Map<Long, Map<DecorType, DecorItem>>)
}
