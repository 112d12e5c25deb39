package com.lanlatix.alrivio.family.home.comp

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import family.binding.RankItemBinding
import friend.family.FamilyRankInfo

/**
 * The row under a family rank board that shows the user's own family on it: rank, cover, name
 * and score. It is hidden while the user has no family on the board.
 */
class MyFamilyRankComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: RankItemBinding
) : ViewComponent(lifecycleOwner) {

    fun update(myFamilyRank: FamilyRankInfo?) {
        if (myFamilyRank == null) {
            binding.root.visibility = View.GONE
            return
        }
        binding.root.visibility = View.VISIBLE
        // Rank 0: the family is not on the board yet.
        binding.rankNumText.text = if (myFamilyRank.rank > 0) myFamilyRank.rank.toString() else "-"
        binding.coverImage.setImageUrl(myFamilyRank.coverUrl)
        binding.nameText.text = myFamilyRank.name
        binding.scoreText.text = myFamilyRank.score.toString()
    }
}
