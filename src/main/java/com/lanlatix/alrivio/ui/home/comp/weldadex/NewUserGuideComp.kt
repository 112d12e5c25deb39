/*
 * Offers the first-play game dialog to a new user once the home screen component is created. It
 * runs only while the stored guide flag is unset and the signed-in user's profile has showNewTag.
 * It then observes the view model's new-user game result. On success it stores the flag and, when
 * the result asks to show a game, queues the game dialog through the activity's dialog queue.
 * Loading and error results are ignored.
 */
package com.lanlatix.alrivio.ui.home.comp.weldadex

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.dialogqueue.data.Priority
import com.lanlatix.alrivio.game.WeldaDexViewModel
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.frame.storage.sp.AppPref
import com.lanlatix.frame.base.Resource

internal class NewUserGuideComp(lifecycleOwner: LifecycleOwner) : ViewComponent(lifecycleOwner) {

    val viewModel: WeldaDexViewModel by viewModels()

    override fun onCreate() {
        super.onCreate()
        getNewUserGame()
    }

    /**
     * Returns quietly when the guide is already done or no self user info is loaded yet, so a
     * later call can try again.
     */
    fun getNewUserGame() {
        if (AppPref.isNewUserGuideDone()) return
        val userInfo =
            ProfileModule.instance.getSelfUserInfo() ?: return
        if (userInfo.showNewTag) {
            viewModel.getNewUserGameLiveData()
                .observe(
                    getLifecycleOwner()
                ) { value ->
                    when (value) {
                        is Resource.Success -> {
                            val show = value.data.show
                            val gameType = value.data.gameType
                            // The flag is set only when no game type came back; a result with a
                            // game type leaves it false, so the check repeats on the next create.
                            AppPref.setNewUserGuideDone(gameType == null)
                            if (show) {
                                if (gameType != null) {
                                    // Without a BaseActivity host there is no dialog queue, so the
                                    // dialog is skipped for this emission.
                                    val activity = getActivity() as? BaseActivity ?: return@observe
                                    val fragmentManager = getFragmentManager()
                                    // The router may return null or a non-dialog fragment; the
                                    // safe cast lets a null fragment reach offerDialog.
                                    val fragment = (Router.createFragment("/operation/play_game") as BaseDialogFragment?)?.apply {
                                        val bundle = Bundle()
                                        bundle.putInt("extra_game_type", gameType)
                                        arguments = bundle
                                    }
                                    // The route string is also the queue key, and HIGH priority
                                    // orders this dialog against others waiting in the queue.
                                    activity.offerDialog(
                                        "/operation/play_game",
                                        Priority.HIGH,
                                        fragmentManager,
                                        fragment
                                    )
                                }
                            }
                        }
                        else -> {}
                    }
                }
        }
    }

}
