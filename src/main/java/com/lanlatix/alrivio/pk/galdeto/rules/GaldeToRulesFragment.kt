package com.lanlatix.alrivio.pk.galdeto.rules

import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.pk.R
import com.lanlatix.frame.mvvm.view.viewBinding
import pk.jalnenor.PkRulesBinding

/** The team PK's rules (route "/pk/room_pk_rules", the rules page of the room PK dialog). */
class GaldeToRulesFragment : BaseFragment(R.layout.fragment_room_pk_rules) {

    private val binding by viewBinding(PkRulesBinding::bind)

    override fun initViews() {
        super.initViews()
        binding.tvRules2.setText(R.string.pk_rules2)
        binding.tvRules3.setText(R.string.pk_rules3)
        binding.tvRules4.setText(R.string.pk_rules4)
    }
}
