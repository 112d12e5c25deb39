package widget

import android.view.View

/**
 * A view that shows one medal, still or animated (MedalModule.createMedalView gives one; the medal
 * part's MedalView implements it). `medalitem.MedalItemView` imports point here.
 */
interface MedalWidget {
    /** Shows the medal again (the last one set), playing it. */
    fun refresh()

    fun setMedal(img: String, resourceUrl: String?, grayscale: Boolean, autoPlay: Boolean)

    fun setMedalViewConfig(medalViewConfig: MedalViewConfig)

    fun stopPlay()

    /** Decides, for a list that recycles medal views, whether one may play and must load again. */
    interface MedalViewConfig {
        fun canPlay(view: View): Boolean

        fun shouldReload(): Boolean
    }
}
