/*
 * A bottom dialog lets the user pick one reason for reporting another user and then sends the
 * report. initViews builds nine reason choices with PORN checked, and it keeps the checked
 * reason's id in curReason. On a button tap, ASK_FOR_GIFT opens an evidence-upload screen, and
 * every other reason goes to reportViewModel.reportUser. observeViewModel shows a toast for the
 * result and closes the dialog only on success. Router.inject in onCreate fills the public fields
 * from the fragment arguments.
 */
package com.lanlatix.alrivio.profile.report

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.commonui.widget.choicelist.ChoiceCheckListener
import com.lanlatix.alrivio.commonui.widget.choicelist.ChoiceModel
import com.lanlatix.alrivio.module.profile.data.ReportFrom
import com.lanlatix.alrivio.profile.data.ReportReason
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.alrivio.profile.R
import profile.binding.ChoiceBinding as FragmentSelectReportReasonBinding
import com.lanlatix.alrivio.profile.viewmodel.ReportViewModel
import com.lanlatix.alrivio.profile.viewmodel.UserProfileViewModelFactory
import app.log.Logger
import com.lanlatix.frame.base.Resource
import app.toast2.Toaster
import app.view.ResourceUtils
import com.lanlatix.alrivio.R as AppR

class SelectReportReasonFragment : BottomDialogFragment(R.layout.fragment_select_report_reason) {

    /**
     * Id of the selected ReportReason; initViews sets it to PORN's value before the user picks
     * anything.
     */
    private var curReason = 0

    var extraParams: String? = null

    var reportItemList: List<String>? = null

    /**
     * A value of 0 means no uid was supplied; the click handler logs this but still sends the
     * report.
     */
    var uid: Long = 0

    var reportType: ReportType? = ReportType.OTHER

    var reportFrom: ReportFrom? = ReportFrom.NO_INIT

    private val reportViewModel: ReportViewModel by viewModels { UserProfileViewModelFactory() }

    private val binding: FragmentSelectReportReasonBinding by viewBinding(FragmentSelectReportReasonBinding::bind)

    private var reasonList: ArrayList<ChoiceModel> = ArrayList()

    companion object {
        fun create(): SelectReportReasonFragment {
            return SelectReportReasonFragment()
        }
    }

    override fun initViews() {
        super.initViews()
        // This must match the item created as checked on the next line, so a tap with no change
        // still reports PORN.
        curReason = ReportReason.PORN.value
        reasonList += ChoiceModel(ReportReason.PORN.value, ResourceUtils.getString(AppR.string.common_porn), true)
        reasonList += ChoiceModel(ReportReason.MALICIOUS_INSULTS.value, ResourceUtils.getString(AppR.string.common_malicious_insults))
        reasonList += ChoiceModel(ReportReason.FRAUD.value, ResourceUtils.getString(AppR.string.common_fraud))
        reasonList += ChoiceModel(ReportReason.ASK_FOR_GIFT.value, ResourceUtils.getString(AppR.string.common_ask_for_gift))
        reasonList += ChoiceModel(ReportReason.VIOLENCE.value, ResourceUtils.getString(AppR.string.common_violence))
        reasonList += ChoiceModel(ReportReason.ADS.value, ResourceUtils.getString(AppR.string.common_ads))
        reasonList += ChoiceModel(ReportReason.HARASSMENT.value, ResourceUtils.getString(AppR.string.common_harassment))
        reasonList += ChoiceModel(ReportReason.UNDERAGE.value, ResourceUtils.getString(AppR.string.common_underage_content))
        reasonList += ChoiceModel(ReportReason.OTHER.value, ResourceUtils.getString(AppR.string.common_other))
        binding.choiceList.setChoiceModelList(reasonList)
        binding.choiceList.setOnCheckChangeListener(object : ChoiceCheckListener {
            override fun onCheckChanged(chosenModel: List<ChoiceModel>) {
                // The button is disabled while nothing is chosen, so a stale curReason left from
                // an emptied selection cannot be submitted.
                binding.reportButton.isEnabled = chosenModel.isNotEmpty()
                if (chosenModel.isNotEmpty()) {
                    // Only the first chosen model counts; if the list holds FRAUD and ADS, FRAUD's
                    // id is reported.
                    curReason = chosenModel[0].id
                }
            }
        })
        binding.reportButton.setOnClickListener {
            if (uid == 0L) {
                Logger.e("tag_report", "report uid is 0, reportFrom:$reportFrom")
            }
            // Gift requests need evidence, so they skip reportUser and go to the upload screen.
            // reportItemList and extraParams are not passed along, and this dialog stays open.
            if (curReason == ReportReason.ASK_FOR_GIFT.value) {
                (activity)?.let {
                    Router.build(it, "/common_report/upload_report_evidence")
                        .withLong("extra_uid", uid)
                        .withSerializable("extra_report_type", reportType)
                        .withSerializable("extra_report_from", reportFrom)
                        .withInt("extra_report_reason", curReason).start()
                }
            } else {
                // If reportFrom is null, the scene is sent as null.
                reportViewModel.reportUser(uid, reportType ?: ReportType.OTHER, curReason, reportItemList, reportFrom?.scene, extraParams)
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Any result other than Resource.Success shows the failure toast and keeps the dialog
        // open.
        reportViewModel.reportResult.observe(viewLifecycleOwner) { res ->
            if (res is Resource.Success) {
                Toaster.toastResourceFor(R.string.profile_report_success, 0)
                // 退出本页面
                dismiss()
            } else {
                Toaster.toastResourceFor(R.string.profile_report_failed, 0)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }
}
