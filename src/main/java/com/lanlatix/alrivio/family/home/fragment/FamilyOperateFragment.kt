package com.lanlatix.alrivio.family.home.fragment

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.OperateItemAdapter
import app.family.FamilyClickListener
import app.family2.FamilyViewModelFactory
import app.toast2.toastIfFailed
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.family.R
import com.lanlatix.alrivio.family.viewmodel.info.FamilyInfoViewModel
import com.lanlatix.alrivio.family.viewmodel.manage.FamilyManageViewModel
import com.lanlatix.frame.base.LazyFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import family.binding.OperateListBinding
import operate.OperateItem

/**
 * The "more" menu of the user's own family on the family home page (FamilyHomeActivity passes the
 * family in the "family_id" argument): its owner edits the family or handles join requests, a
 * member leaves it.
 */
class FamilyOperateFragment : BottomDialogFragment(R.layout.fragment_family_operate), FamilyClickListener {

    private val binding by viewBinding(OperateListBinding::bind)

    private val familyInfoViewModel by activityViewModels<FamilyInfoViewModel> { FamilyViewModelFactory() }

    /** The activity's, so that leaving goes on after this menu is dismissed. */
    private val manageViewModel by activityViewModels<FamilyManageViewModel> { FamilyViewModelFactory() }

    private val adapter by LazyFactory.create { MultiTypeAdapter() }

    private val familyId: Long get() = arguments?.getLong("family_id") ?: 0L

    override fun initViews() {
        super.initViews()
        binding.cancelBtn.setOnClickListener { dismiss() }
        binding.operateList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter.register(OperateItem::class.java, OperateItemAdapter(this))
        binding.operateList.adapter = adapter
    }

    override fun loadData() {
        super.loadData()
        adapter.items = if (familyInfoViewModel.isFamilyAdmin(familyId)) {
            listOf(OperateItem.FamilyEdit(), OperateItem.FamilyJoinApply())
        } else {
            listOf(OperateItem.FamilyQuit())
        }
        adapter.notifyDataSetChanged()
    }

    override fun onOperateItemClick(item: OperateItem) {
        super.onOperateItemClick(item)
        val activity = activity ?: return
        when (item) {
            is OperateItem.FamilyEdit -> Router.build(activity, "/family/edit").start()
            is OperateItem.FamilyJoinApply -> Router.build(activity, "/family/join_apply").start()
            is OperateItem.FamilyQuit -> {
                // The manager clears the cached family on success, so the home page turns to the square.
                manageViewModel.leaveFamily(familyId).observe(activity) {
                    if (it is Resource.Failure) toastIfFailed(it)
                }
            }
            else -> return
        }
        dismiss()
    }
}
