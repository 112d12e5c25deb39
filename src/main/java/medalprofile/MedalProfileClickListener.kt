package medalprofile

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.module.medal.view.MedalProfileView
import com.lanlatix.frame.router.Router
import medal.MedalInfo
import medal.MedalItem
import medalitem.LevelMedalItem

/**
 * A tap on a medal of a profile's medal row: the medal preview ("/medal_preview") with its
 * pictures and name (a VIP badge is named by its level).
 */
class MedalProfileClickListener(private val fm: FragmentManager) : MedalProfileView.OnItemClickListener {
    override fun onItemClick(medal: MedalInfo) {
        val name = when (medal) {
            is MedalItem -> medal.name
            is LevelMedalItem -> LevelModule.getLevelName(medal.level)
            else -> ""
        }
        val args = bundleOf(
            "extra_medal_url" to medal.url,
            "extra_medal_dynamic_Url" to medal.dynamicUrl,
            "extra_medal_name" to name
        )
        val dialog = Router.getFragment("/medal_preview", args) as? DialogFragment ?: return
        dialog.show(fm, "medal_preview")
    }
}
