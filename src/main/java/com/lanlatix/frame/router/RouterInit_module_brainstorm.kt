package com.lanlatix.frame.router

import com.lanlatix.alrivio.brainstorm.BrainStormActivity
import com.lanlatix.alrivio.brainstorm.dialog.BrainStormGameResultDialog

/** The brain storm routes its callers use (GameManager, WeldaDexFragment, BrainStormGameFragment). */
internal class RouterInit_module_brainstorm : IRouterInit {
    override val routes = hashMapOf(
        "/brainstorm/page" to BrainStormActivity::class.java,
        "/brainstorm/game_result" to BrainStormGameResultDialog::class.java
    )
}
