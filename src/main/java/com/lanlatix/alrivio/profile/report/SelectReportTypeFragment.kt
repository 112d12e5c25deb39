/*
 * Builds the list of report categories and sends each tap to a dialog on the shared
 * ReportViewModel. Most rows open the reason dialog. IM chat opens a chat picker instead. Profile
 * photo first parses the user's photo-wall JSON and opens the evidence dialog only when at least
 * one photo exists.
 */
package com.lanlatix.alrivio.profile.report

import androidx.annotation.StringRes
import androidx.fragment.app.activityViewModels
import app.AppHolder
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.alrivio.profile.R
import profile.binding.ReportTypeBinding as FragmentSelectReportTypeBinding
import com.lanlatix.alrivio.profile.viewmodel.ReportViewModel
import com.lanlatix.alrivio.profile.viewmodel.UserProfileViewModelFactory
import com.google.gson.reflect.TypeToken
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView
import app.view.ResourceUtils
import app.toast2.Toaster

class SelectReportTypeFragment : BaseFragment(R.layout.fragment_select_report_type) {

    companion object {

        fun newInstance(): SelectReportTypeFragment {
            return SelectReportTypeFragment()
        }
    }

    /**
     * The view model is scoped to the activity, so the host activity and any sibling fragment see
     * the same instance and its dialog state; the factory is used only when that instance is first
     * created.
     */
    private val reportViewModel by activityViewModels<ReportViewModel>() { UserProfileViewModelFactory() }

    private val binding by viewBinding(FragmentSelectReportTypeBinding::bind)

    /**
     * The given height becomes the row height; both icon slots are left null.
     */
    private fun getCommonListItemView(@StringRes titleRes: Int, height: Int): QMUICommonListItemView {
        return binding.reportTypeList.createItemView(
            null,
            ResourceUtils.getString(titleRes),
            null,
            1,
            1,
            height
        )
    }

    override fun initViews() {
        super.initViews()
        // Building the section needs a context, so nothing is built while the fragment is
        // detached.
        val ac = activity ?: return
        // Every row shares this one 52dp height, converted to pixels.
        val commonHeight = ScreenUtils.dpToPx(52f)

        val reportAvatar = getCommonListItemView(R.string.profile_avatar, commonHeight)
        val reportRoomCover = getCommonListItemView(R.string.profile_room_cover, commonHeight)
        val reportProfilePhoto = getCommonListItemView(R.string.profile_profile_photo, commonHeight)
        val reportPersonNote = getCommonListItemView(R.string.profile_person_note, commonHeight)
        val reportIMChat = getCommonListItemView(R.string.profile_im_chat, commonHeight)
        val reportRoomChat = getCommonListItemView(R.string.profile_room_chat, commonHeight)
        val reportNickName = getCommonListItemView(R.string.profile_nickname, commonHeight)

        // The order of these addItemView calls, not the order of the declarations above, sets the
        // on-screen order: room chat first, nickname last.
        QMUIGroupListView.newSection(ac)
            .addItemView(reportRoomChat) {
                reportViewModel.showReasonDialog(ReportType.ROOM_CHAT)
            }
            .addItemView(reportIMChat) {
                // IM chat first asks which chat to report rather than going straight to a reason.
                reportViewModel.showChatSelectDialog(ReportType.IM_CHAT)
            }
            .addItemView(reportAvatar) {
                reportViewModel.showReasonDialog(ReportType.AVATAR)
            }
            .addItemView(reportRoomCover) {
                reportViewModel.showReasonDialog(ReportType.ROOM_COVER)
            }
            .addItemView(reportProfilePhoto) {
                val userInfo = reportViewModel.userInfo
                // Only allow reporting profile photos when the photo wall has entries
                val photos: List<String>? = try {
                    getGson().fromJson(userInfo?.photoWall, object : TypeToken<List<String>>() {}.type)
                } catch (e: Exception) {
                    AppHolder.instance.logger().error("tag_gson", "froJsonErrorNull, e:$e")
                    null
                }
                // Both null and an empty array such as "[]" show the empty-wall toast, and no
                // dialog opens.
                if (photos.isNullOrEmpty()) {
                    Toaster.toastResourceFor(R.string.profile_photo_wall_empty, 0)
                } else {
                    reportViewModel.showEvidenceDialog(ReportType.PROFILE_PHOTO)
                }
            }
            .addItemView(reportPersonNote) {
                reportViewModel.showReasonDialog(ReportType.PERSONAL_NOTE)
            }
            .addItemView(reportNickName) {
                reportViewModel.showReasonDialog(ReportType.NICK_NAME)
            }
            .setUseDefaultTitleIfNone(false)
            .setUseTitleViewForSectionSpace(false)
            .addTo(binding.reportTypeList)
    }
}
