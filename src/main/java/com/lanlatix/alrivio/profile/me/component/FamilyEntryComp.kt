package com.lanlatix.alrivio.profile.me.component

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.router.Router
import com.tencent.qgame.animplayer.AnimView

/**
 * The Me tab's family entry. A user in a family sees the family entry (with its animation view),
 * any other user the static entry. Either opens the family home ("/family/home"): the user's own
 * family, or the family square for a user in none.
 */
class FamilyEntryComp(
    fragment: Fragment,
    private val familyEntry: FrameLayout,
    private val staticFamilyEntry: FrameLayout,
    private val animView: AnimView
) : ViewComponent(fragment) {

    override fun onCreate() {
        super.onCreate()
        familyEntry.setOnClickListener { openFamilyHome() }
        staticFamilyEntry.setOnClickListener { openFamilyHome() }
    }

    /** The signed-in user may join or leave a family elsewhere, so the entry is chosen on each resume. */
    override fun onResume() {
        super.onResume()
        val inFamily = ProfileModule.getSelfUserInfo()?.familyInfo != null
        familyEntry.visibility = if (inFamily) View.VISIBLE else View.GONE
        animView.visibility = familyEntry.visibility
        staticFamilyEntry.visibility = if (inFamily) View.GONE else View.VISIBLE
    }

    private fun openFamilyHome() {
        val context = getContext() ?: return
        val request = Router.open(context, "/family/home")
        ProfileModule.getSelfUserInfo()?.familyInfo?.let { request.withLong("family_id", it.id) }
        request.navigate()
    }
}
