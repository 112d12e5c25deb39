/*
 * Builds the level upgrade dialog by looking up a routed fragment and handing it the stored
 * notification.
 */
package level.dialog

import android.os.Bundle

import androidx.fragment.app.Fragment

import app.dialog.DialogShower
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.level.data.LevelUpgradeNotify

class LevelUpgradeDialogBuilder {
    private var upgradeNotify: LevelUpgradeNotify? = null

    fun setNotify(notify: LevelUpgradeNotify): LevelUpgradeDialogBuilder {
        upgradeNotify = notify
        return this
    }

    fun createDialog(): DialogShower? {
        val fragment = Router.getFragment("/levelUpgradeDialogNew") ?: return null
        val bundle = Bundle()
        // If setNotify was never called, null is stored under this key.
        bundle.putParcelable("upgrade_notify", upgradeNotify)
        fragment.arguments = bundle
        return fragment as? DialogShower
    }
}
