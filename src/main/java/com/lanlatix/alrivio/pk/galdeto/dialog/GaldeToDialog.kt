package com.lanlatix.alrivio.pk.galdeto.dialog

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.pk.R
import com.lanlatix.alrivio.pk.galdeto.history.GaldeToHistoryFragment
import com.lanlatix.alrivio.pk.galdeto.rules.GaldeToRulesFragment
import com.lanlatix.alrivio.pk.galdeto.setup.GaldeToSetupFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import pk.jalnenor.PkTitleBarBinding

/**
 * The room's team PK (route "/pk/room_pk", from the play centre): the setup page under the main
 * title, whose buttons open the rules and the room's past PKs as sub pages with a back button.
 * "extra_room_id" (the owner's uid, as the play centre passes it) goes on to the pages.
 */
class GaldeToDialog : BottomDialogFragment(R.layout.dialog_room_pk) {

    private val binding by viewBinding(PkTitleBarBinding::bind)

    override fun initViews() {
        super.initViews()
        binding.rulesButton.setOnClickListener { showSubPage(GaldeToRulesFragment(), R.string.pk_rules) }
        binding.recordButton.setOnClickListener { showSubPage(GaldeToHistoryFragment(), R.string.pk_history) }
        binding.backButton.setOnClickListener { showSetup() }
        if (childFragmentManager.findFragmentById(R.id.fl_content) == null) showSetup()
    }

    private fun showSetup() {
        binding.mainTitleLayout.show()
        binding.otherTitleLayout.hide()
        replace(GaldeToSetupFragment())
    }

    private fun showSubPage(page: Fragment, title: Int) {
        binding.mainTitleLayout.hide()
        binding.otherTitleLayout.show()
        binding.titleText.setText(title)
        replace(page)
    }

    private fun replace(page: Fragment) {
        page.arguments = arguments?.let { Bundle(it) }
        childFragmentManager.beginTransaction().replace(R.id.fl_content, page).commitNowAllowingStateLoss()
    }
}
