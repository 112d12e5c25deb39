/*
 * Shows the roulette's rules in a fixed-size dialog in the middle of the screen. Router.inject
 * fills [config] from the arguments in onCreate. initViews then wires the close button and title,
 * and builds the rules text only when a config is present.
 */
package com.lanlatix.alrivio.game.roulette.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.Window
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.game.R
import com.lanlatix.alrivio.module.game.data.RouletteConfigInfo
import app.game.binding.RulesDialogBinding as DialogRouletteRuleBinding
import app.view.ResourceUtils
import java.text.NumberFormat

/**
 * The roulette's rules ("/game/roulette_rule"), opened by RouletteDialog's rules button with the round's
 * [config] ("extra_roulette_config"): the player limit and the two rebates. The rebates are shares of
 * the jackpot (0..1) and show as percentages (CHOSEN: no caller names their scale).
 */
class RouletteRuleDialog : BaseDialogFragment(R.layout.dialog_roulette_rule) {

    var config: RouletteConfigInfo? = null

    private val binding by viewBinding(DialogRouletteRuleBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        binding.btnClose.setOnClickListener { dismiss() }
        binding.tvTitle.text = ResourceUtils.getString(R.string.game_rules)
        // Without a config the title and close button still work, but the rules text keeps the
        // layout's default.
        val config = config ?: return
        // The percent instance multiplies by 100 and rounds to whole percents, so a rebate of 0.05
        // reads 5% in an English locale.
        val percent = NumberFormat.getPercentInstance()
        // Three paragraphs separated by a blank line: the player limit, a fixed rule, then the
        // official and owner rebates in that order.
        binding.tvRules.text = listOf(
            ResourceUtils.getString(R.string.game_rules_1, config.limitNum),
            ResourceUtils.getString(R.string.game_rules_2),
            ResourceUtils.getString(R.string.game_rules_3, percent.format(config.officialRebate), percent.format(config.ownerRebate)),
        ).joinToString("\n\n")
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // A fixed 310 by 404 dp box, turned into pixels for the current screen density.
        window.setLayout(ScreenUtils.dpToPx(310f), ScreenUtils.dpToPx(404f))
        val attributes = window.attributes
        attributes.gravity = Gravity.CENTER
        attributes.dimAmount = 0.7f
        window.attributes = attributes
    }
}
