/*
 * Shows a full-screen wedding invitation card for a couple, with close and outside taps dismissing
 * it. initViews fills the left avatar from userInfo, wires the dismiss taps and plays a one-shot
 * flower animation. Each animation step reports its frame, and at frame 6 the action button fades
 * in. loadData then fetches the couple by userInfo's uid and fills the right avatar, the
 * description, the countdown, the button's action and the ring preview. Callers must set userInfo
 * before the view is built, and both callbacks check that the dialog is alive before touching its
 * views.
 */
package com.lanlatix.alrivio.couple.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import androidx.fragment.app.viewModels
import com.lanlatix.alrivio.commonui.ext.isAlive
import kotlin.text.isNotEmpty as isNotNullOrEmpty
import com.lanlatix.frame.ext.ellipsize as limitLength
import com.lanlatix.frame.mvvm.view.viewBindings
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.couple.countdown.CountDownView
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModel
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.alrivio.module.couple.data.CPUserInfo
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.store.data.RingInfo
import com.opensource.svgaplayer.SVGACallback
import com.lanlatix.alrivio.couple.countdown.CountDownCallback
import app.backpack.CoupleInfo
import databinding.DialogCpWeddingInvitationBinding
import app.view.ResourceUtils
import com.lanlatix.frame.base.Resource
import app.toast2.Toaster
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WeddingInvitationDialog: BaseDialogFragment(R.layout.dialog_cp_wedding_invitation) {

    private val binding by viewBindings(DialogCpWeddingInvitationBinding::bind)
    private val coupleViewModel: CoupleViewModel by viewModels { CoupleViewModelFactory() }

    /**
     * Holds the couple's ring from the last successful load, or null when the loaded data has no
     * ring.
     */
    var ringInfo: RingInfo? = null

    /**
     * Set by the caller before showing; its uid drives the load, and its avatar and name fill the
     * inviting side of the card.
     */
    var userInfo: CPUserInfo? = null

    /**
     * Read once when the dialog is constructed and compared with both partners' uids to choose the
     * member or guest layout.
     */
    private val myUid = ProfileModule.instance.getSelfUserId()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The window covers the whole screen with a transparent background, so the layout's
        // vOutside area can catch taps around the card.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attr = window.attributes
        attr.dimAmount = 0.5f
        // Assigning the attributes back applies the 0.5 dim to the window.
        window.attributes = attr
    }

    override fun initViews() {
        super.initViews()
        binding.avAvatarLeft.setImageUrl(userInfo?.avatarUrl)
        binding.vClose.setOnClickListener {
            dismiss()
        }
        binding.vOutside.setOnClickListener {
            dismiss()
        }

        playAni()
    }

    private fun playAni() {
        binding.svAni.show()
        binding.svAni.apply {
            // Playing only once means frame 6 is reached once, so the button fades in a single
            // time.
            loops = 1
            callback = FlowerAnimationCallback(this@WeddingInvitationDialog)
            setAsset("couple_floating_flowers.svga")
        }
    }

    override fun loadData() {
        super.loadData()
        // If userInfo or its uid is null, loadData returns without observing, and only the left
        // avatar is filled. Results other than Success are ignored.
        coupleViewModel.getCpByUid(userInfo?.uid ?: return).observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) {
                updateCardView(result.data)
                ringInfo = result.data.ring?.let { RingInfo.fromGoods(it) }
                // Without a ring, no click listener is set on vRing.
                updateRingView(ringInfo ?: return@observe)
            }
        }
    }

    private fun updateCardView(cpUserInfo: CoupleInfo) {
        val expireTime = cpUserInfo.weddingTime
        // The countdown is shown and started only when the wedding time is still in the future.
        if (expireTime > System.currentTimeMillis()) {
            binding.countDown.run {
                show()
                callback = CountDownEndCallback(this@WeddingInvitationDialog, this)
                setCountDown(expireTime)
            }
        }
        binding.avAvatarRight.setImageUrl(cpUserInfo.cpAvatar)
        // Both names are cut with limitLength(5), and a missing inviter name becomes an empty
        // string. The wedding time is formatted through formatDateTime.
        binding.tvDesc.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.couple_invitation_letter_desc,
            userInfo?.name?.limitLength(5) ?: "",
            cpUserInfo.cpName.limitLength(5),
            formatDateTime(expireTime),
        )

        // Members of the couple get an invite-friends button, and everyone else gets a bless
        // button.
        if (userInfo?.uid == myUid || cpUserInfo.cpUid == myUid) {
            val endTime = cpUserInfo.endTime
            // The tip text is chosen when the card is built, but the click handler checks the
            // current time again. An invitation that expires while the dialog is open therefore
            // shows the expired toast.
            if (endTime < System.currentTimeMillis()) {
                binding.tvTips.text = ResourceUtils.getString(R.string.couple_wedding_has_expired)
            }else {
                binding.tvTips.text = ResourceUtils.getString(R.string.couple_invite_friends_join_wedding)
            }
            binding.tvBtn.text = ResourceUtils.getString(R.string.couple_invite_friends)
            binding.tvTips.show()
            binding.tvBtn.setOnClickListener {
                if (endTime < System.currentTimeMillis()) {
                    Toaster.toastText(ResourceUtils.getString(R.string.couple_wedding_has_expired))
                } else {
                    (Router.getFragment("/invite_user") as BaseDialogFragment?)?.let {
                        it.show(childFragmentManager)
                    }
                }
            }
        } else {
            // Guests do not get tvTips shown in this branch.
            binding.tvBtn.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.room_wedding_bless_them)
            binding.tvBtn.setOnClickListener {
                if (cpUserInfo.endTime < System.currentTimeMillis()) {
                    Toaster.toastText(ResourceUtils.getString(R.string.couple_wedding_has_expired))
                } else {
                    // Opens the love house with the inviter's uid passed as extra_cp_uid.
                    Router.build(requireActivity(), "/love_house")
                        .putExtra("extra_cp_uid", userInfo?.uid)
                        .navigate()
                }
            }
        }
    }

    private fun updateRingView(ringInfo: RingInfo) {
        // The animated ring preview is made visible only when its URL is non-empty.
        if (ringInfo.dynamicPreviewUrl.isNotNullOrEmpty()) {
            binding.ivRing.loops = -1
            binding.ivRing.visibility = View.VISIBLE
            binding.ivRing.setUrl(ringInfo.dynamicPreviewUrl)
        }
        binding.vRing.setOnClickListener {
            (Router.getFragment("/couple_ring_view") as BaseDialogFragment?)?.let { fragment ->
                fragment.arguments = Bundle().apply {
                    putParcelable("RingViewRingInfo", ringInfo)
                    // The ring view receives a list holding just this one ring.
                    putParcelableArrayList("RingViewRingList", arrayListOf(ringInfo))
                }
                fragment.show(childFragmentManager)
            }
        }
    }

    // Callbacks not overridden here are handled by a no-op proxy.
    class FlowerAnimationCallback(private val dialog: WeddingInvitationDialog) : SVGACallback by (Proxy.newProxyInstance(
        SVGACallback::class.java.classLoader,
        arrayOf(SVGACallback::class.java),
        InvocationHandler { _, _, _ -> }
    ) as SVGACallback) {

        // Runs once per animation frame. The work is posted to the UI thread because it changes
        // views.
        override fun onStep(frame: Int, percentage: Double) {
            runOnUiThread {
                fadeInButton(dialog, frame)
            }
        }

        companion object {
            // Fades the button in once the flower animation reaches frame 6.
            private fun fadeInButton(dialog: WeddingInvitationDialog, frame: Int) {
                // isAlive guards against steps that arrive after the dialog has gone. Frame 6 is
                // the single frame that triggers the fade.
                if (dialog.isAlive() && frame == 6) {
                    dialog.binding.tvBtn.show()
                    val alpha = AlphaAnimation(0f, 1f).apply {
                        // The button fades from fully transparent to opaque over 2000 ms.
                        duration = 2000
                    }
                    dialog.binding.tvBtn.startAnimation(alpha)
                }
            }
        }
    }

    // Hides the count down once it has finished; other callbacks are no-ops.
    class CountDownEndCallback(private val dialog: WeddingInvitationDialog, private val view: CountDownView) :
        CountDownCallback by (Proxy.newProxyInstance(
            CountDownCallback::class.java.classLoader,
            arrayOf(CountDownCallback::class.java),
            InvocationHandler { _, _, _ -> }
        ) as CountDownCallback) {

        override fun onFinish() {
            // A countdown that ends after the dialog is gone leaves its view untouched.
            if (!dialog.isAlive()) return
            view.binding.root.hide()
        }
    }

    companion object {
        fun formatDateTime(milliSeconds: Long): String {
            // Each call builds its own SimpleDateFormat, since that class is not thread-safe. The
            // device's default time zone applies, so 0 ms gives "1970/01/01 00:00" in UTC.
            val formatter = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.ENGLISH)
            val resultDate = Date(milliSeconds)
            return formatter.format(resultDate)
        }
    }
}
