/*
 * A full-screen dialog that announces an achieved medal. It reads the medal id, image URLs and
 * name from its arguments and shows them. It offers a details button that opens the "/medal" route
 * and a close button. Window styling is applied in onStart, when the dialog window exists. When
 * the dialog is dismissed, the medal manager is asked to show the next achievement record, with
 * this medal's id.
 */
package com.lanlatix.alrivio.medal

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.medal.manager.medalManager
import medalbinding.DialogMedalAchieveBinding
import medalview.loadMedalImage

class MedalAchieveDialog : BaseDialogFragment(R.layout.dialog_medal_achieve) {
    private val binding: DialogMedalAchieveBinding by viewBinding(
        DialogMedalAchieveBinding::bind
    )
    var medalId: Long? = null
    var medalUrl: String? = null
    var medalDynamicUrl: String? = null
    var medalName: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog itself is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, com.lanlatix.alrivio.R.style.FullScreenDialogTheme)
    }

    private fun resetDialogAttributes() {
        // Returns without changes if the dialog or its window is not available yet.
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        val attributes = window.attributes
        attributes.gravity = Gravity.TOP
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        // A dim amount of 1.0 darkens what is behind the dialog completely. The transparent window
        // background leaves the layout's own background visible.
        attributes.dimAmount = 1.0f
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = attributes
        // Touches outside the content do not cancel the dialog.
        dialog.setCanceledOnTouchOutside(false)
    }


    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }


    override fun initViews() {
        super.initViews()
        // getLong returns 0 when the key is missing, so medalId becomes 0 whenever arguments
        // exist. It stays null only when there are no arguments.
        medalId = arguments?.getLong("extra_medal_id")
        medalUrl = arguments?.getString("extra_medal_url")
        medalDynamicUrl = arguments?.getString("extra_medal_dynamic_Url")
        medalName = arguments?.getString("extra_medal_name")

        binding.apply {
            // A missing static URL is passed as an empty string, while the dynamic URL may stay
            // null.
            vMedalView.loadMedalImage(
                medalUrl = medalUrl.orEmpty(),
                medalDynamicUrl = medalDynamicUrl
            )
            medalNameTv.setText(medalName)
            // Navigation starts only while the fragment is attached to an activity. The dialog is
            // dismissed in either case.
            detailBtn.setOnClickListener {
                activity?.let { ctx ->
                    Router.build(ctx, "/medal")
                        .start()
                }
                dismiss()
            }
            closeBtn.setOnClickListener {
                dismiss()
            }

        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including from either button, so the manager can move on to the
        // next record. medalId may be null here.
        medalManager.showNextMedalAchieveRecord(true, medalId)
    }
}
