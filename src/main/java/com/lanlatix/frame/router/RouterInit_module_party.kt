/*
 * Maps six "/party/" paths to party classes: five activity-named classes for detail, square,
 * editing, cover selection and banner preview, plus FamilyPartySquareFragment. The edit-related
 * classes come from a package spelled eidt, so their imports must keep that spelling.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.party.detail.PartyDetailActivity
import com.lanlatix.alrivio.party.eidt.EditPartyActivity
import com.lanlatix.alrivio.party.eidt.PartyBannerPreviewActivity
import com.lanlatix.alrivio.party.eidt.SelectPartyCoverActivity
import com.lanlatix.alrivio.party.square.FamilyPartySquareFragment
import com.lanlatix.alrivio.party.square.PartySquareActivity

class RouterInit_module_party : IRouterInit {
    override val routes: Map<String, Class<*>> = hashMapOf<String, Class<*>>().apply {
        this["/party/party_detail"] = PartyDetailActivity::class.java
        this["/party/party_square"] = PartySquareActivity::class.java
        this["/party/banner_preview"] = PartyBannerPreviewActivity::class.java
        this["/party/edit_party"] = EditPartyActivity::class.java
        this["/party/select_party_cover"] = SelectPartyCoverActivity::class.java
        this["/party/family_party_square"] = FamilyPartySquareFragment::class.java
    }
}
