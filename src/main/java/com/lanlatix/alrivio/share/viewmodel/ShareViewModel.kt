/*
 * Backs the share screens as an AuthSource: it holds the friend, group and selected-item lists as
 * LiveData, sends activity IM messages, builds and sends link shares through the share manager,
 * and queries whether the invite rebate is shown. Network work runs in the view model scope, and
 * results are either shown as toasts or returned through a fresh ResultLiveData per call, which
 * callers observe after the coroutine finishes. The lists are declared as read-only LiveData but
 * backed by MutableLiveData, so only this class writes them.
 */
package com.lanlatix.alrivio.share.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import sharehttp.ShareHttpService
import auth.AuthSource
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.share.data.ShareLinkSource
import com.lanlatix.alrivio.share.R as ShareR
import com.lanlatix.alrivio.share.getShareManager
import com.lanlatix.alrivio.share.ui.getLanguageFontFamily
import app.share.friends.ShareUserItemData
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.Resource
import share.SendActivityImMessageReq
import share.ShareChannelDefaults
import app.toast2.Toaster
import app.view.res2String as asString

class ShareViewModel : BaseViewModel(), AuthSource {
    override val friendList: LiveData<List<ShareUserItemData>> = MutableLiveData()
    override val selectedItems: LiveData<List<ShareUserItemData>> = MutableLiveData()
    override val groupList: LiveData<List<ShareUserItemData>> = MutableLiveData()
    val shareTargets: LiveData<List<ShareUserItemData>> = MutableLiveData()

    /**
     * Created on first use, so building the view model does not touch the network service.
     */
    private val shareHttpService by lazy {
        App.instance.networkService.create(ShareHttpService::class.java)
    }

    override fun updateSelectedItems(item: List<ShareUserItemData>) {
        selectedItems.emitDefault(item)
    }
    override fun updateFriendList(item: List<ShareUserItemData>) {
        friendList.emitDefault(item)
    }
    override fun updateGroupList(item: List<ShareUserItemData>) {
        groupList.emitDefault(item)
    }

    /**
     * Reports the outcome only through toasts: a failure shows the server message, and a success
     * shows one summary toast or one toast per target.
     */
    override fun sendActivityImMessage(targetUid: List<String>, type: Int, extraData: String) {
        scope.launch {
            when (val response = shareHttpService.sendActivityImMessage(
                SendActivityImMessageReq(
                    targetUid,
                    type,
                    extraData
                )
            )) {
                is Resource.Failure -> {
                    Toaster.toastText(response.error.msg)
                }

                is Resource.Success -> {
                    val data = response.data.data
                    val failedList = data?.failedList
                    val successList = data?.successList
                    // Only a count check: with 3 targets and 3 successes, one common success toast
                    // appears; with 2 successes and 1 failure, one failure toast and then two
                    // per-name success toasts appear. An empty target list with an empty
                    // successList also matches, 0 == 0.
                    if (successList != null && successList.size == targetUid.size) {
                        Toaster.toastText(R.string.common_success.asString())
                    } else {
                        // If the response carries no data, both lists are null and nothing is
                        // shown.
                        failedList?.forEach {
                            Toaster.toastText(R.string.common_share_activity_failed.asString(it.name, it.reason))
                        }
                        successList?.forEach {
                            Toaster.toastText(
                                ShareR.string.share_to_friend_success_name_tip.asString(
                                    it.name
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the LiveData at once; it gets the share manager's result, success or failure
     * unchanged, once shareWithLink completes.
     */
    override fun loginThirdParty(activity: Activity, deeplink: String, source: String): LiveData<Resource<String>> {
        val result = ResultLiveData<Resource<String>>()
        scope.launch {
            //拼接分享内容
            val title = ShareR.string.share_shop_title.asString()
            // Only UserInvite gets the rebate-invite description and the language-specific font;
            // every other source gets the shop description and the default font.
            val desc = if (source == ShareLinkSource.UserInvite.source) {
                ShareR.string.share_user_rebate_invite.asString()
            } else {
                ShareR.string.share_shop_desc.asString()
            }
            val fontFamily = if (source == ShareLinkSource.UserInvite.source) {
                getLanguageFontFamily()
            } else {
                ShareChannelDefaults.defaultFontFamily()
            }
            // link type code handed to the share manager
            val type = when (source) {
                ShareLinkSource.UserInvite.source -> {
                    23
                }

                ShareLinkSource.ActivityShare.source -> {
                    58
                }

                else -> {
                    4
                }
            }
            when (val response: Resource<String> = (
                    getShareManager().shareWithLink(
                        activity,
                        source,
                        deeplink,
                        title,
                        desc,
                        fontFamily,
                        type
                    )
                )) {
                is Resource.Success -> {
                    result.emitDefault(response)
                }

                is Resource.Failure -> {
                    result.emitDefault(response)
                }
            }
        }
        return result
    }

    /**
     * Answers from the invite-rebate endpoint: a success becomes true only when data.show is true,
     * so missing data gives false, and a failure is passed on unchanged.
     */
    override fun observeLoginState(): LiveData<Resource<Boolean>> {
        val result = ResultLiveData<Resource<Boolean>>()
        scope.launch {
            when (val response = shareHttpService.showInviteRebate()) {
                is Resource.Success -> {
                    result.emitDefault(Resource.Success(response.data.data?.show == true))
                }

                is Resource.Failure -> {
                    result.emitDefault(response)
                }
            }
        }
        return result
    }

    /**
     * Sets values directly, so it must run on the main thread; groupList and shareTargets keep
     * their current values.
     */
    fun clearShareLists() {
        (selectedItems as MutableLiveData).value = emptyList()
        (friendList as MutableLiveData).value = emptyList()
    }
}
