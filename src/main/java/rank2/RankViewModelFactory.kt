/*
 * Creates the two rank view models by matching the requested class and throws
 * IllegalArgumentException for any other class. Branches are tried in order, so a request for a
 * shared supertype gets RankListViewModel.
 */
package rank2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.rank.rankdialog.viewmodel.RankTop5ViewModel
import com.lanlatix.alrivio.rank.ranklist.viewmodel.RankListViewModel

/**
 * Describe：榜单的ViewModelFactory
 */
class RankViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel = when {
            modelClass.isAssignableFrom(RankListViewModel::class.java) -> {
                RankListViewModel()
            }
            modelClass.isAssignableFrom(RankTop5ViewModel::class.java) -> {
                RankTop5ViewModel()
            }
            else ->
                throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }

        // The cast is unchecked, but each branch only runs when modelClass accepts the instance
        // built there.
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }
}
