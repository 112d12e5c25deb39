/*
 * Binds one leaderboard entry per item. On each bind it resizes the rank badge, avatar, avatar
 * frame and name to either the first-place layout or the layout for other ranks. The dp values
 * come from maps keyed by the adapter's tag, so the same item layout can be spaced differently on
 * each hosting screen. A tag missing from a map falls back to the default written next to the
 * lookup. Ranks 1 to 3 get badge and frame drawables, and tapping an entry opens a user profile
 * route for that entry's uid.
 */
package app.rocket.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.ext.getActivity
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.game.R
import com.lanlatix.alrivio.module.game.rocket.RocketRankUserInfo
import app.game.binding.RocketRankUserBinding

/**
 * Shows the rocket top ranks; [tag] selects the layout sizes for the hosting screen.
 */
class RocketRankAdapter(val tag: String) :
    ItemViewBinder<RocketRankUserInfo, RocketRankAdapter.RankViewHolder>() {

    inner class RankViewHolder(binding: RocketRankUserBinding) :
        BindingViewHolder<RocketRankUserBinding>(binding) {

        // Sizes and margins in dp, keyed by the adapter's tag
        private val tagTopIvMarginTop = mapOf(
            "RocketPanel" to 4f, "RocketUserReward" to 8f,
            "RocketUserNoReward" to 16f
        )

        /**
         * Only the badge top margins differ between tags. The avatar, frame and name maps hold the
         * same value for all three tags, so for known tags those sizes depend only on whether the
         * rank is first.
         */
        private val tagAvatarWidth =
            mapOf(
                "RocketPanel" to 61.5f,
                "RocketUserReward" to 61.5f,
                "RocketUserNoReward" to 61.5f
            )

        private val tagAvatarHeight =
            mapOf(
                "RocketPanel" to 61.5f,
                "RocketUserReward" to 61.5f,
                "RocketUserNoReward" to 61.5f
            )

        private val tagAvatarTopMargin =
            mapOf(
                "RocketPanel" to 28.5f,
                "RocketUserReward" to 28.5f,
                "RocketUserNoReward" to 28.5f
            )

        private val tagAvatarFrameWidth =
            mapOf(
                "RocketPanel" to 112.5f,
                "RocketUserReward" to 112.5f,
                "RocketUserNoReward" to 112.5f
            )
        private val tagAvatarFrameHeight =
            mapOf(
                "RocketPanel" to 98.5f,
                "RocketUserReward" to 98.5f,
                "RocketUserNoReward" to 98.5f
            )
        private val tagNameMarginTop = mapOf(
            "RocketPanel" to 82.5f, "RocketUserReward" to 82.5f,
            "RocketUserNoReward" to 82.5f
        )
        /**
         * Badge margin for ranks other than first: with tag "RocketUserNoReward" a rank 2 entry
         * gets its badge 48 dp below the top, against 9.5 dp on "RocketPanel".
         */
        private val tagOtherIvMarginTop =
            mapOf(
                "RocketPanel" to 9.5f,
                "RocketUserReward" to 40f,
                "RocketUserNoReward" to 48f
            )

        private val tagOtherAvatarWidth =
            mapOf(
                "RocketPanel" to 51f,
                "RocketUserReward" to 51f,
                "RocketUserNoReward" to 51f
            )

        private val tagOtherAvatarHeight =
            mapOf(
                "RocketPanel" to 51f,
                "RocketUserReward" to 51f,
                "RocketUserNoReward" to 51f
            )

        private val tagOtherAvatarTopMargin =
            mapOf(
                "RocketPanel" to 22f,
                "RocketUserReward" to 22f,
                "RocketUserNoReward" to 22f
            )

        private val tagOtherFrameWidth =
            mapOf(
                "RocketPanel" to 92.5f,
                "RocketUserReward" to 92.5f,
                "RocketUserNoReward" to 92.5f
            )
        private val tagOtherFrameHeight =
            mapOf(
                "RocketPanel" to 80f,
                "RocketUserReward" to 80f,
                "RocketUserNoReward" to 80f
            )
        private val tagOtherNameMarginTop =
            mapOf(
                "RocketPanel" to 72.5f,
                "RocketUserReward" to 72.5f,
                "RocketUserNoReward" to 72.5f
            )

        /**
         * Every layout value is written in both branches because holders are recycled: a holder
         * that last showed rank 1 must shrink back to the smaller sizes when rebound to another
         * rank. Each view's LayoutParams are cast to ConstraintLayout.LayoutParams, edited and
         * assigned back, and that assignment makes the view request a new layout.
         */
        fun bindRank(data: RocketRankUserInfo) {
            // First place uses the larger avatar (61.5 dp square) and frame (112.5 by 98.5 dp) and
            // shows the light background; for tag "RocketPanel" its badge sits 4 dp from the top.
            if (data.rank == 1) {
                binding.ivLightBg.show()
                val layoutParams = binding.topRankIv.layoutParams as ConstraintLayout.LayoutParams
                // Unlike the other lookups, an unknown tag here falls back to 0 dp rather than to
                // a value found in the map.
                layoutParams.topMargin =
                    ScreenUtils.dpToPx(tagTopIvMarginTop[tag] ?: 0f) // 调整距离顶部的距离
                binding.topRankIv.layoutParams = layoutParams

                val layoutParam1 = binding.avatarIv.layoutParams as ConstraintLayout.LayoutParams
                layoutParam1.width = ScreenUtils.dpToPx(tagAvatarWidth[tag] ?: 61.5f)
                layoutParam1.height = ScreenUtils.dpToPx(tagAvatarHeight[tag] ?: 61.5f)
                layoutParam1.topMargin = ScreenUtils.dpToPx(tagAvatarTopMargin[tag] ?: 28.5f)
                binding.avatarIv.layoutParams = layoutParam1

                val layoutParams2 =
                    binding.avatarFrameIv.layoutParams as ConstraintLayout.LayoutParams
                layoutParams2.width = ScreenUtils.dpToPx(tagAvatarFrameWidth[tag] ?: 112.5f)
                layoutParams2.height = ScreenUtils.dpToPx(tagAvatarFrameHeight[tag] ?: 98.5f)
                binding.avatarFrameIv.layoutParams = layoutParams2

                val layoutParams3 = binding.nameTv.layoutParams as ConstraintLayout.LayoutParams
                layoutParams3.topMargin = ScreenUtils.dpToPx(tagNameMarginTop[tag] ?: 82.5f)
                binding.nameTv.layoutParams = layoutParams3
            } else {
                // All other ranks hide the light background and use a 51 dp avatar and a 92.5 by
                // 80 dp frame.
                binding.ivLightBg.hide()
                val layoutParams = binding.topRankIv.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topMargin = ScreenUtils.dpToPx(tagOtherIvMarginTop[tag] ?: 9.5f) // 调整距离顶部的距离
                binding.topRankIv.layoutParams = layoutParams

                val layoutParam1 = binding.avatarIv.layoutParams as ConstraintLayout.LayoutParams
                layoutParam1.width = ScreenUtils.dpToPx(tagOtherAvatarWidth[tag] ?: 51f)
                layoutParam1.height = ScreenUtils.dpToPx(tagOtherAvatarHeight[tag] ?: 51f)
                layoutParam1.topMargin = ScreenUtils.dpToPx(tagOtherAvatarTopMargin[tag] ?: 22f)
                binding.avatarIv.layoutParams = layoutParam1

                val layoutParams2 =
                    binding.avatarFrameIv.layoutParams as ConstraintLayout.LayoutParams
                layoutParams2.width = ScreenUtils.dpToPx(tagOtherFrameWidth[tag] ?: 92.5f)
                layoutParams2.height = ScreenUtils.dpToPx(tagOtherFrameHeight[tag] ?: 80f)
                binding.avatarFrameIv.layoutParams = layoutParams2

                val layoutParams3 = binding.nameTv.layoutParams as ConstraintLayout.LayoutParams
                layoutParams3.topMargin = ScreenUtils.dpToPx(tagOtherNameMarginTop[tag] ?: 72.5f)
                binding.nameTv.layoutParams = layoutParams3
            }
            // Ranks above 3 get resource 0, which leaves the badge without a drawable instead of
            // keeping one from an earlier bind.
            val iconUrl = when (data.rank) {
                1 -> R.drawable.game_rocket_top1_ic
                2 -> R.drawable.game_rocket_top2_ic
                3 -> R.drawable.game_rocket_top3_ic
                else -> 0
            }
            binding.topRankIv.setImageResource(iconUrl)
            binding.avatarIv.setImageUrl(data.avatarUrl)
            // Same rank mapping as the badge: only ranks 1 to 3 have a frame, and others are
            // cleared with 0.
            val topFrameImage = when (data.rank) {
                1 -> R.drawable.game_rocket_top1_avatar_frame_ic
                2 -> R.drawable.game_rocket_top2_avatar_frame_ic
                3 -> R.drawable.game_rocket_top3_avatar_frame_ic
                else -> 0
            }
            binding.avatarFrameIv.setImageResource(topFrameImage)
            binding.nameTv.text = data.name
            // The number shown here is the coin total, not the rank.
            binding.tvRankNum.text = data.coins.toString()
            // Installed on each bind so the tap uses the entry this recycled holder currently
            // holds.
            binding.root.setOnClickListener { openUserProfile(data, it) }
        }


        /**
         * Does nothing when no activity is found for the view or the uid is 0. Otherwise it
         * navigates to the "/userProfile" route with the uid under "extra_uid".
         */
        private fun openUserProfile(data: RocketRankUserInfo, view: View) {
            val activity = view.getActivity() ?: return
            if (data.uid == 0L) return
            Router.navigate(activity, "/userProfile")
                .withParam("extra_uid", data.uid)
                .go()
        }
    }

    /**
     * Delegates all binding, including the click listener, to the holder.
     */
    override fun onBindViewHolder(holder: RankViewHolder, item: RocketRankUserInfo) {
        holder.bindRank(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RankViewHolder {
        return RankViewHolder(RocketRankUserBinding.inflate(inflater, parent, false))
    }

}
