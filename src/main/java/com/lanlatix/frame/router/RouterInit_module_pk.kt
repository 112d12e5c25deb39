/*
 * Maps twenty "/pk/" paths to dialog, fragment and panel classes in four groups: seven
 * "/pk/room_pk..." keys that name GaldeTo classes, seven single-PK keys, three
 * "/pk/gifter_battle/" keys and three "/pk/game_pk/" keys. Only the last two groups nest under a
 * sub-path. The room and single keys carry their kind in the final segment instead.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.pk.gamepk.dialog.CreateGamePKDialog
import com.lanlatix.alrivio.pk.gamepk.dialog.GamePKRecordDialog
import com.lanlatix.alrivio.pk.gamepk.dialog.GameDalviTecDialog
import com.lanlatix.alrivio.pk.gifterbattle.dialog.GifterBattleDialog
import com.lanlatix.alrivio.pk.gifterbattle.dialog.GifterBattleRankDialog
import com.lanlatix.alrivio.pk.gifterbattle.dialog.GifterBattleResultDialog
import com.lanlatix.alrivio.pk.galdeto.dialog.GaldeToDialog
import com.lanlatix.alrivio.pk.galdeto.dialog.GaldeToRulesTipDialog
import com.lanlatix.alrivio.pk.galdeto.dialog.GaldeToWinnerDialog
import com.lanlatix.alrivio.pk.galdeto.history.GaldeToHistoryFragment
import com.lanlatix.alrivio.pk.galdeto.rules.GaldeToRulesFragment
import com.lanlatix.alrivio.pk.galdeto.setup.GaldeToSetupFragment
import com.lanlatix.alrivio.pk.galdeto.view.GaldeToPanel
import com.lanlatix.alrivio.pk.singlepk.dialog.AcceptSinglePKDialog
import com.lanlatix.alrivio.pk.singlepk.dialog.CreateSinglePKDialog
import com.lanlatix.alrivio.pk.singlepk.dialog.InviteSinglePKDialog
import com.lanlatix.alrivio.pk.singlepk.dialog.JoinedSingleDalviTecDialog
import com.lanlatix.alrivio.pk.singlepk.dialog.LookerSingleDalviTecDialog
import com.lanlatix.alrivio.pk.singlepk.dialog.SinglePKRecordDialog
import com.lanlatix.alrivio.pk.singlepk.fragment.RoomSinglePKPanelFragment

class RouterInit_module_pk : IRouterInit {
    /**
     * HashMap matches each key whole and with case counted, so "/pk/room_pk" does not match
     * "/pk/room_pk_rules" or any other key that begins with it.
     */
    override val routes: Map<String, Class<*>> = hashMapOf<String, Class<*>>().apply {
        this["/pk/create_single_pk"] = CreateSinglePKDialog::class.java
        this["/pk/gifter_battle/rank"] = GifterBattleRankDialog::class.java
        this["/pk/room_pk_winner_dialog"] = GaldeToWinnerDialog::class.java
        this["/pk/accept_single_pk"] = AcceptSinglePKDialog::class.java
        this["/pk/invite_single_pk"] = InviteSinglePKDialog::class.java
        // Both single-PK result keys, this one and "/pk/looker_single_pk_result", point at
        // DalviTec-named dialogs. The joined and looker variants are distinct classes.
        this["/pk/joined_single_pk_result"] = JoinedSingleDalviTecDialog::class.java
        this["/pk/single_pk_record"] = SinglePKRecordDialog::class.java
        this["/pk/gifter_battle/create"] = GifterBattleDialog::class.java
        this["/pk/room_pk_rules_tip"] = GaldeToRulesTipDialog::class.java
        this["/pk/game_pk/record"] = GamePKRecordDialog::class.java
        // The rules have two keys: this fragment, and "/pk/room_pk_rules_tip", which maps to a
        // dialog.
        this["/pk/room_pk_rules"] = GaldeToRulesFragment::class.java
        // GaldeToPanel comes from a view package, unlike the dialogs and fragments around it. The
        // map stores only the class.
        this["/pk/room_pk_panel"] = GaldeToPanel::class.java
        this["/pk/single_pk_panel"] = RoomSinglePKPanelFragment::class.java
        this["/pk/room_pk_history"] = GaldeToHistoryFragment::class.java
        this["/pk/gifter_battle/result"] = GifterBattleResultDialog::class.java
        // The game-PK result key maps to GameDalviTecDialog, not to a class with Result in its
        // name.
        this["/pk/game_pk/result"] = GameDalviTecDialog::class.java
        this["/pk/looker_single_pk_result"] = LookerSingleDalviTecDialog::class.java
        this["/pk/room_pk"] = GaldeToDialog::class.java
        this["/pk/room_pk_setup"] = GaldeToSetupFragment::class.java
        this["/pk/game_pk/create"] = CreateGamePKDialog::class.java
    }
}
