/*
 * A ConstraintLayout card that inflates the layout named by its UserCardView_layoutId attribute,
 * or layout_rank_top5_user_top_1 when none is given. It then exposes setters that fill the avatar,
 * badge and text views. The child views are looked up by id the first time a setter touches them,
 * so every layout passed through the attribute must contain all six ids.
 */
package com.lanlatix.alrivio.rank.rankdialog.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.commonui.fresco.NetworkImageView
import com.lanlatix.alrivio.rank.R
import com.lanlatix.alrivio.module.rank.view.GradientTextView
import rank.RankItem2
import app.view.ResourceUtils

class UserCardView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Each lookup runs on first access, which is after init has inflated the layout into this
     * view.
     */
    private val ivAvatar: NetworkImageView by lazy { findViewById(R.id.iv_avatar) }
    private val ivAvatarBg: AppCompatImageView by lazy { findViewById(R.id.iv_avatar_bg) }
    private val gtvMark: GradientTextView by lazy { findViewById(R.id.gtv_mark) }
    private val tvNickname: AppCompatTextView by lazy { findViewById(R.id.tv_nickname) }
    private val tvValue: AppCompatTextView by lazy { findViewById(R.id.tv_value) }
    private val clRank: ConstraintLayout by lazy { findViewById(R.id.cl_rank) }

    private val layoutResId: Int

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserCardView)
        // The resource id is copied out before recycle, so the TypedArray is not needed
        // afterwards.
        layoutResId =
            typedArray.getResourceId(R.styleable.UserCardView_layoutId, R.layout.layout_rank_top5_user_top_1)
        typedArray.recycle()

        // Inflating with this as root attaches the chosen layout's views directly under the card.
        View.inflate(context, layoutResId, this)
    }

    fun setAvatarBg(@DrawableRes res: Int) {
        ivAvatarBg.setImageDrawable(ResourceUtils.getDrawable(res))
    }

    fun setMarkBg(@DrawableRes res: Int) {

        clRank.background = ResourceUtils.getDrawable(res)
    }

    /**
     * The two strings are joined with a single space, for example prefix "Top" and midfix "1" give
     * "Top 1".
     */
    fun setMarkName(@StringRes prefix: Int, @StringRes midfix: Int) {
        gtvMark.text = "${ResourceUtils.getString(prefix)} ${ResourceUtils.getString(midfix)}"
    }

    /**
     * A null item, or one without userInfo, sets the nickname to null and passes a null url to the
     * avatar.
     */
    fun setUserInfo(item: RankItem2?) {
        tvNickname.text = item?.userInfo?.name
        tvValue.text = item?.score.toString()
        ivAvatar.setImageUrl(item?.userInfo?.url)
    }
}
