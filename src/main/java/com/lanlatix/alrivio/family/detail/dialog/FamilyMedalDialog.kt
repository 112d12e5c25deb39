/*
 * Dialog that shows one family medal with its season and rank, and closes from its OK button. Top
 * ranks get an SVGA animation with the season number drawn into it. Other ranks get the static
 * medal view. The medal comes from the public familyMedal field, and onCreate runs Router.inject
 * on the dialog. The window is resized to a fixed width, centred, and dimmed behind.
 */
package com.lanlatix.alrivio.family.detail.dialog

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextPaint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.view.ResourceUtils
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.family.R
import com.lanlatix.alrivio.module.family.data.FamilyMedal
import com.opensource.svgaplayer.SVGADynamicEntity
import family.binding.FamilyMedalDialogBinding

class FamilyMedalDialog : BaseDialogFragment(R.layout.family_medal_dialog) {

    private val binding by viewBinding(FamilyMedalDialogBinding::bind)

    var familyMedal: FamilyMedal? = null

    override fun initViews() {
        super.initViews()
        binding.okButton.setOnClickListener {
            dismiss()
        }
        // With no medal set, the dialog stays blank apart from a working OK button, because the
        // return comes after the click listener is attached.
        val familyMedal = this.familyMedal ?: return
        binding.seasonText.text = ResourceUtils.getString(R.string.family_season_num, familyMedal.season)
        binding.rankText.text = "No.${familyMedal.rank}"
        // Rank selects the display. For example, rank 3 gets the animation with the season text,
        // while rank 7, 0 or any negative rank gets the static medal view. Each branch hides the
        // other view, so exactly one is visible.
        when (familyMedal.rank) {
            in 1..4 -> {
                binding.medalView.visibility = View.GONE
                binding.medalSvga.visibility = View.VISIBLE
                // Draws the season number into the "season" slot of the animation
                binding.medalSvga.setUrl(familyMedal.dynamicUrl, {
                    SVGADynamicEntity().apply {
                        val textPaint = TextPaint()
                        textPaint.isAntiAlias = true
                        // The text size is given in sp so it scales with the user's font setting.
                        // The sp helper's result is converted to a float for the paint.
                        textPaint.textSize = ScreenUtils.sp(6.5f).toFloat()
                        textPaint.isFakeBoldText = true
                        textPaint.color = Color.WHITE
                        textPaint.textAlign = Paint.Align.CENTER
                        setDynamicText(
                            ResourceUtils.getString(R.string.family_capital_season_num, familyMedal.season),
                            textPaint,
                            "season"
                        )
                    }
                })
            }
            else -> {
                binding.medalSvga.visibility = View.GONE
                binding.medalView.visibility = View.VISIBLE
                binding.medalView.bindMedal(familyMedal)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Fixed 303 dp width, with height following the content.
        window.setLayout(ScreenUtils.dp(303f), ViewGroup.LayoutParams.WRAP_CONTENT)
        // The transparent window background lets the layout draw its own shape. A dim of 0.7
        // darkens the screen behind the dialog.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        params.gravity = Gravity.CENTER
        params.dimAmount = 0.7f
        window.attributes = params
    }
}
