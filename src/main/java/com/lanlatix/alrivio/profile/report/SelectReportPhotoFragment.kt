/*
 * Lets the user pick photos from the reported user's photo wall and passes the chosen URLs to the
 * shared report view model. On setup it parses the photo wall into URLs and shows them as choice
 * models with the first one checked. That first URL also seeds the selection. Each check change
 * replaces the selection and enables the report button only when something is chosen, and a click
 * hands the selection on with the profile-photo report type.
 */
package com.lanlatix.alrivio.profile.report

import androidx.fragment.app.activityViewModels
import app.AppHolder
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.frame.commonui.widget.choicelist.OnImageChoiceCheckChangeListener
import com.lanlatix.frame.commonui.widget.choicelist.ImageChoiceModel
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.alrivio.profile.R
import profile.binding.ImageChoiceBinding as FragmentSelectReportPhotoBinding
import com.lanlatix.alrivio.profile.viewmodel.ReportViewModel
import com.lanlatix.alrivio.profile.viewmodel.UserProfileViewModelFactory
import com.google.gson.reflect.TypeToken

class SelectReportPhotoFragment : BaseFragment(R.layout.fragment_select_report_photo) {
    /**
     * Scoped to the activity, so this fragment shares the ReportViewModel instance, including
     * userInfo, with other fragments of that activity.
     */
    private val reportViewModel by activityViewModels<ReportViewModel> { UserProfileViewModelFactory() }

    private val binding by viewBinding { FragmentSelectReportPhotoBinding.bind(it) }

    private var imageList = arrayListOf<ImageChoiceModel>()

    private var choiceImageUrlList = arrayListOf<String>()

    override fun initViews() {
        super.initViews()
        // Clearing both lists keeps a repeated initViews call from duplicating entries.
        imageList.clear()
        choiceImageUrlList.clear()
        val userInfo = reportViewModel.userInfo
        val imageUrlList = if (userInfo == null) {
            null
        } else {
            // Photo wall is stored as a JSON array of image URLs; a parse failure yields no images
            try {
                getGson().fromJson<List<String>>(userInfo.photoWall, object : TypeToken<List<String>>() {}.type)
            } catch (e: Exception) {
                AppHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
                null
            }
        }
        // Matches the model at index 0 that starts checked, so a click before any change reports
        // that photo.
        imageUrlList?.firstOrNull()?.let {
            choiceImageUrlList.add(it)
        }

        imageUrlList?.forEachIndexed { index, it ->
            val model = ImageChoiceModel(index, it, index == 0)
            imageList.add(model)
        }
        binding.choiceList.choiceModelList = imageList
        binding.choiceList.setOnCheckChangeListener(object : OnImageChoiceCheckChangeListener {
            override fun onCheckChange(chosenModelList: List<ImageChoiceModel>) {
                binding.reportButton.isEnabled = chosenModelList.isNotEmpty()
                choiceImageUrlList = chosenModelList.mapTo(ArrayList()) {
                    it.url
                }
            }
        })
        binding.reportButton.setOnClickListener {
            // Sends the selection current at click time.
            reportViewModel.showReasonSelector(ReportType.PROFILE_PHOTO, choiceImageUrlList)
        }
    }


    companion object {
        fun create() : SelectReportPhotoFragment {
            return SelectReportPhotoFragment()
        }
    }
}
