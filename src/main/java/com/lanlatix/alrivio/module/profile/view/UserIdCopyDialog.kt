/*
 * Shows a centered popup listing a user's IDs, with a copy button for each. showDialog packs the
 * optional string good ID info, the optional numeric good ID info and the short ID into the
 * fragment arguments. loadData reads them back, chooses which ID row to show, and wires each
 * button to copyId, which puts the text on the clipboard and shows a toast on success.
 * resetWindowAttributes sets the window's size, background and dimming.
 */
package com.lanlatix.alrivio.module.profile.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.mvvm.view.viewBindings
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.util.StringUtils
import com.lanlatix.frame.util.click
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.profile.data.GoodIdInfo
import com.lanlatix.alrivio.module.profile.data.StrGoodIdInfo
import app.ui.binding.CustomIdCopyBinding
import app.toast2.Toaster

class UserIdCopyDialog : BaseDialogFragment(R.layout.layout_dialog_user_id_copy) {
    
    private val binding by viewBindings(CustomIdCopyBinding::bind)
    
    /**
     * The short ID row is filled in every case. The string good ID takes priority over the numeric
     * one, and when neither is present only the short ID row stays visible.
     */
    override fun loadData() {
        super.loadData()
        val strGoodIdInfo = arguments?.getParcelable<StrGoodIdInfo>(COPY_STR_GOOD_ID_INFO)
        val goodIdInfo = arguments?.getParcelable<GoodIdInfo>(COPY_GOOD_ID_INFO)
        val shortId = arguments?.getString(COPY_SHORT_ID)
        binding.rawId.text = shortId
        if (strGoodIdInfo != null) {
            show(binding.sIdLayout)
            gone(binding.customIdLayout)
            binding.sId.text = strGoodIdInfo.strGoodId
        } else if (goodIdInfo != null) {
            show(binding.customIdLayout)
            gone(binding.sIdLayout)
            binding.customId.text = goodIdInfo.goodId.toString()
        } else {
            gone(binding.customIdLayout)
            gone(binding.sIdLayout)
        }
        binding.btnCopyRawId.click {
            copyId(shortId)
        }
        // Copies the numeric good ID as its decimal text, so 8888 becomes "8888".
        binding.btnCopyCustomId.click {
            copyId(goodIdInfo?.goodId.toString())
        }
        binding.btnCopySId.click {
            copyId(strGoodIdInfo?.strGoodId)
        }
        binding.ivClose.click {
            dismissAllowingStateLoss()
        }
    }
    
    /**
     * Does nothing for a null ID, and shows the copied toast only when the clipboard helper
     * reports success.
     */
    private fun copyId(sid: String?) {
        if (sid != null && StringUtils.copyToClipboard(sid, sid)) {
            Toaster.show(R.string.profile_id_copied, 0)
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The window is 303dp wide and as tall as its content. The transparent background lets the
        // layout's own shape show through, and dimAmount 0.7 darkens what lies behind the dialog.
        window.setLayout(ScreenUtils.dpToPx(303f), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = window.attributes
        lp.gravity = Gravity.CENTER
        lp.dimAmount = 0.7f
        window.attributes = lp
    }

    companion object {
        private const val COPY_STR_GOOD_ID_INFO = "copy_str_good_id"
        private const val COPY_GOOD_ID_INFO = "copy_good_id_info"
        private const val COPY_SHORT_ID = "copy_short_id"
        
        /**
         * Null info objects are stored as null and read back as null, which selects the matching
         * branch in loadData. If the context is not a FragmentActivity, no dialog is shown.
         */
        fun showDialog(context: Context, strGoodIdInfo: StrGoodIdInfo?, goodIdInfo: GoodIdInfo?, shortId: String) {
            val dialog = UserIdCopyDialog()
            dialog.arguments = Bundle().apply { 
                putParcelable(COPY_STR_GOOD_ID_INFO, strGoodIdInfo)
                putParcelable(COPY_GOOD_ID_INFO, goodIdInfo)
                putString(COPY_SHORT_ID, shortId)
            }
            if (context is FragmentActivity) {
                dialog.show(context.supportFragmentManager)
            }
        }
        
    }
}
