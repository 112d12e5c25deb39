/*
 * Effect entry for points added to a PK team. It carries a path, a priority, the team and the
 * score, and returns the path and priority when asked. Each view it creates gets the optional
 * score listener.
 */
package pk

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.alrivio.module.pk.data.PKTeam
import com.lanlatix.alrivio.pk.effect.AddPKScoreEffectView
import effectinfo.BaseEffectInfo
import effectinfo.BroadcastStyle
import pk.melsatia.PkTeamCallback

/**
 * Pk加分效果
 *
 * @param path  路径
 * @param priority 优先级
 * @param team 加的分属于与团队
 * @param score 加的分数
 * @param scoreListener 加分监听
 *
 */
class PkScoreEffect(
    private val path: String = "",
    private val priority: String = BroadcastStyle.getDefaultPriority(),
    private val team: PKTeam,
    private val score: Int,
    private val scoreListener: PkTeamCallback?
) : BaseEffectInfo<AddPKScoreEffectView>() {

    override fun getPath(): String {
        return path
    }

    override fun getPriority(): String {
        return priority
    }


    /**
     * A new AddPKScoreEffectView is built on every call, and the same listener, which may be null,
     * is set on each one.
     */
    override fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): AddPKScoreEffectView {
        return AddPKScoreEffectView(ctx, attrs, defStyleAttr).also {
            it.setAddScoreListener(scoreListener)
        }
    }

    /**
     * These getters expose the team and the score.
     */
    fun getScore() = score

    fun getTeam() = team
}
