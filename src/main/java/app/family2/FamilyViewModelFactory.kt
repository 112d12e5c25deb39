/*
 * Creates the family ViewModels by class for ViewModelProvider, and fails with an exception on any
 * class it does not list.
 */
package app.family2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.family.viewmodel.info.FamilyInfoViewModel
import com.lanlatix.alrivio.family.viewmodel.manage.FamilyManageViewModel
import com.lanlatix.alrivio.family.viewmodel.month.FamilyMonthViewModel
import com.lanlatix.alrivio.family.viewmodel.rank.FamilyRankViewModel
import com.lanlatix.alrivio.family.viewmodel.season.FamilySeasonViewModel

class FamilyViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Branches are checked in order and the first match wins, because isAssignableFrom is true
        // for supertypes too: asking for ViewModel itself returns a FamilyManageViewModel.
        return when {
            modelClass.isAssignableFrom(FamilyManageViewModel::class.java) -> FamilyManageViewModel()
            modelClass.isAssignableFrom(FamilySeasonViewModel::class.java) -> FamilySeasonViewModel()
            modelClass.isAssignableFrom(FamilyRankViewModel::class.java) -> FamilyRankViewModel()
            modelClass.isAssignableFrom(FamilyInfoViewModel::class.java) -> FamilyInfoViewModel()
            modelClass.isAssignableFrom(FamilyMonthViewModel::class.java) -> FamilyMonthViewModel()
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        } as T
    }
}
