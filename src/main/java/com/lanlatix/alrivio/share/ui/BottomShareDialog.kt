/*
 * A bottom sheet that offers Facebook, WhatsApp, copy-link and system share targets in a grid,
 * then carries out the chosen one. Callers set the public fields before showing it. A click goes
 * to onItemClick, which first fetches a link through the activity-scoped ShareViewModel when
 * shareLink is empty. doShare then copies the link or passes text or an image to the share
 * manager. When the host is a BaseActivity, a loading dialog covers the fetch and the share, and
 * innerShareCallback closes it before forwarding the result to the callback from setShareCallBack.
 */
package com.lanlatix.alrivio.share.ui

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.share.ShareCallback
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.frame.share.shareManager
import com.lanlatix.frame.util.StringUtils.copyToClipboard
import com.lanlatix.alrivio.commonui.BaseActivity
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.share.R
import share.viewbinding.ShareToDialogBinding
import com.lanlatix.alrivio.share.viewmodel.ShareViewModel
import com.lanlatix.alrivio.share.viewmodel.ShareViewModelFactory
import com.lanlatix.frame.base.Resource
import share.ShareItemData
import app.share2.ShareDialog
import app.toast2.toastResourceFor

class BottomShareDialog : BottomDialogFragment(R.layout.dialog_bottom_share), ShareChannelAdapter.ShareItemClickListener, ShareDialog {
    override fun showDialog(fragmentManager: FragmentManager) {
        show(fragmentManager)
    }

    var shareLink: String? = null
    var shareText: String? = null
    var shareSuffixText: String? = null
    var shareImageUrl: String? = null
    /**
     * Set only through setShareCallBack. When it is null, results still close the loading dialog
     * but go nowhere else.
     */
    private var shareCallBack: ShareCallback? = null

    var deeplink: String? = null
    var source: String? = null

    private val binding by viewBinding(ShareToDialogBinding::bind)
    private val listAdapter by lazy { MultiTypeAdapter() }
    private val shareItemList = mutableListOf<ShareItemData>()
    private val shareViewModel: ShareViewModel by activityViewModels { ShareViewModelFactory() }

    /**
     * Every outcome first dismisses the loading dialog that doShare or onItemClick showed, then
     * forwards to shareCallBack.
     */
    private var innerShareCallback = object : ShareCallback {
        override fun onSuccess(channel: ShareChannel) {
            val baseActivity = (activity as? BaseActivity)
            baseActivity?.dismissLoadingDialog()
            shareCallBack?.onSuccess(channel)
        }

        override fun onCancel() {
            val baseActivity = (activity as? BaseActivity)
            baseActivity?.dismissLoadingDialog()
            shareCallBack?.onCancel()
        }

        override fun onFailure(channel: ShareChannel, errorCode: Int, errorMsg: String?) {
            val baseActivity = (activity as? BaseActivity)
            baseActivity?.dismissLoadingDialog()
            shareCallBack?.onFailure(channel, errorCode, errorMsg)
        }
    }

    private fun addItem(channel: ShareChannel?, isCopy: Boolean = false) {
        shareItemList.add(ShareItemData(channel, isCopy))
    }

    /**
     * Does nothing when the fragment is detached or no link has been resolved.
     */
    private fun doShare(channel: ShareChannel?, isCopy: Boolean) {
        val ac = activity ?: return
        val link = shareLink ?: return
        // For the copy item (null channel), an empty link falls through to the channel branch and
        // nothing happens. The toast appears only when copyToClipboard reports success.
        if (isCopy && link.isNotEmpty()) {
            if (copyToClipboard(link, link)) {
                toastResourceFor(R.string.share_copy_success, 0)
            }
        } else if (channel != null) {
            when (channel) {
                ShareChannel.FB -> {
                    (ac as? BaseActivity)?.showLoadingDialog()
                    val shareText = getShareTextContent(link)
                    val imageUrl = shareImageUrl
                    if (shareText.isEmpty()) {
                        (ac as? BaseActivity)?.dismissLoadingDialog()
                        return
                    }
                    // Without an image, Facebook receives only the bare link. The composed text is
                    // used only with an image.
                    if (imageUrl.isNullOrEmpty()) {
                        shareManager().shareText(ac, channel, link, innerShareCallback)
                    } else {
                        shareManager().shareImage(ac, channel, imageUrl, shareText, innerShareCallback)
                    }
                }
                // These channels receive the composed text, with the image when one is set.
                ShareChannel.WHATSAPP, ShareChannel.SYSTEM -> {
                    (ac as? BaseActivity)?.showLoadingDialog()
                    val shareText = getShareTextContent(link)
                    val imageUrl = shareImageUrl
                    if (shareText.isEmpty()) {
                        (ac as? BaseActivity)?.dismissLoadingDialog()
                        return
                    }
                    if (imageUrl.isNullOrEmpty()) {
                        shareManager().shareText(ac, channel, shareText, innerShareCallback)
                    } else {
                        shareManager().shareImage(ac, channel, imageUrl, shareText, innerShareCallback)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Joins the non-empty parts with newlines. For example, shareText "Hi", link "L" and suffix
     * "S" give "Hi\nL\nS". With no shareText the result starts with "\nL". It is empty only when
     * all three parts are empty.
     */
    private fun getShareTextContent(link: String): String {
        val content = StringBuilder()
        val shareText = shareText
        if (!shareText.isNullOrEmpty()) {
            content.append(shareText)
        }
        if (link.isNotEmpty()) {
            content.append("\n")
            content.append(link)
        }
        val shareSuffixText = shareSuffixText
        if (!shareSuffixText.isNullOrEmpty()) {
            content.append("\n")
            content.append(shareSuffixText)
        }
        return content.toString()
    }

    override fun initViews() {
        super.initViews()
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
        val ac = activity
        if (ac != null) {
            // Four columns, so the four items below fill one row.
            val layoutManager = GridLayoutManager(ac, 4, GridLayoutManager.VERTICAL, false)
            binding.items.run {
                this.layoutManager = layoutManager
                this.adapter = listAdapter
            }
        }
        // The order here is the order shown. The copy entry has no channel and is marked by isCopy
        // = true.
        addItem(ShareChannel.FB)
        addItem(ShareChannel.WHATSAPP)
        addItem(null, true)
        addItem(ShareChannel.SYSTEM)

        listAdapter.register(ShareItemData::class.java, ShareChannelAdapter(this))
        listAdapter.items = shareItemList
        listAdapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.register(this)
    }
    
    /**
     * A click is ignored while deeplink or source is null, even if shareLink is already set.
     */
    override fun onItemClick(channel: ShareChannel?, isCopyLink: Boolean) {
        val ac = activity ?: return
        val deeplink = deeplink ?: return
        val source = source ?: return
        val link = shareLink
        // With no link yet, one is requested from the view model and the share waits for that
        // result.
        if (link.isNullOrEmpty()) {
            (ac as? BaseActivity)?.showLoadingDialog()
            val dataLiveData = shareViewModel.loginThirdParty(ac, deeplink, source)
            // Each emission hides the loading dialog. Only a Success stores the link and runs the
            // share, so a later click reuses the stored link.
            dataLiveData.observe(viewLifecycleOwner) {
                (ac as? BaseActivity)?.dismissLoadingDialog()
                if (it is Resource.Success) {
                    shareLink = it.data
                    doShare(channel, isCopyLink)
                }
            }
        } else {
            doShare(channel, isCopyLink)
        }
    }

    /**
     * Part of the ShareDialog contract. This callback receives the forwarded results from
     * innerShareCallback.
     */
    override fun setShareCallBack(callback: ShareCallback?) {
        shareCallBack = callback
    }
}
