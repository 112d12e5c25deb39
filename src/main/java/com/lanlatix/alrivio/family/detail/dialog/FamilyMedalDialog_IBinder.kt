package com.lanlatix.alrivio.family.detail.dialog

import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.module.family.data.FamilyMedal

/**
 * Copies the "family_medal" parcelable argument into FamilyMedalDialog.familyMedal.
 */
class FamilyMedalDialog_IBinder : RouterBinder {
    override fun bind(target: Any) {
        // If the arguments lack a FamilyMedal under "family_medal", the medal is set to null.
        val dialog = target as FamilyMedalDialog
        // Without arguments the dialog keeps the medal it already has
        dialog.familyMedal = if (dialog.arguments == null) dialog.familyMedal else ((dialog.arguments)?.getParcelable<FamilyMedal>("family_medal") as? FamilyMedal)
    }
}
