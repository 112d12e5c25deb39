package com.lanlatix.frame.router

import com.lanlatix.alrivio.family.apply.FamilyJoinApplyActivity
import com.lanlatix.alrivio.family.create.FamilyCreateActivity
import com.lanlatix.alrivio.family.create.FamilyEditActivity
import com.lanlatix.alrivio.family.home.FamilyHomeActivity
import com.lanlatix.alrivio.family.home.fragment.FamilyMiniFragment
import com.lanlatix.alrivio.family.score.FamilyMyContributeScoreActivity

internal class RouterInit_module_family : IRouterInit {
    /**
     * Each path maps to one class, and hashMapOf keeps the last value for a repeated key, so a
     * duplicated path would silently replace the earlier class.
     */
    override val routes = hashMapOf(
        "/family/mini" to FamilyMiniFragment::class.java,
        "/family/home" to FamilyHomeActivity::class.java,
        "/family/create" to FamilyCreateActivity::class.java,
        "/family/edit" to FamilyEditActivity::class.java,
        "/family/join_apply" to FamilyJoinApplyActivity::class.java,
        "/family/my_contribute_score" to FamilyMyContributeScoreActivity ::class.java,

        )
}
