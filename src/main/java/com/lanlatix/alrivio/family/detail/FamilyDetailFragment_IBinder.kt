package com.lanlatix.alrivio.family.detail

import com.lanlatix.frame.router.RouterBinder

class FamilyDetailFragment_IBinder : RouterBinder {
    override fun bind(target: Any) {
        // The cast throws when the target is not a FamilyDetailFragment. With no arguments,
        // familyId keeps its current value.
        val fragment = target as FamilyDetailFragment
        // The id may come as a Long or as a String holding a number
        fragment.familyId = if (fragment.arguments != null) fragment.arguments?.getLong("family_id", fragment.arguments?.getString("family_id")?.toLongOrNull() ?: fragment.familyId) ?: fragment.familyId else fragment.familyId
    }
}
