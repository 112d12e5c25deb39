/*
 * initViews registers a NewComerPackageAdapter for NewComerPackageInfo, lays rvPackage out
 * horizontally and fills it once from the Bundle.
 */
package com.lanlatix.alrivio.operation.newcomerpackage.dialog

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.operation.R
import com.lanlatix.alrivio.operation.databinding.FragmentNewComerPackageBinding
import com.lanlatix.alrivio.operation.newcomerpackage.data.NewComerPackageInfo
import com.lanlatix.frame.base.fastLazy
import com.lanlatix.frame.mvvm.view.viewBinding
import operation.newcomer.adapter.NewComerPackageAdapter

/**
 * The newcomer package (route "/operation/new_comer_package"): the items issued to a new user, handed
 * in as the argument "extra_package_list", with a button that closes it.
 */
class NewComerPackageDialog : BaseDialogFragment(R.layout.fragment_new_comer_package) {

    private val binding by viewBinding(FragmentNewComerPackageBinding::bind)
    private val listAdapter by fastLazy { MultiTypeAdapter() }

    override fun initViews() {
        super.initViews()
        // Registration must come before items are set; otherwise MultiTypeAdapter has no binder
        // for NewComerPackageInfo when the list binds.
        listAdapter.register(NewComerPackageInfo::class.java, NewComerPackageAdapter())
        binding.rvPackage.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvPackage.adapter = listAdapter
        // With no arguments, or no list under that key, the list is empty rather than null;
        // notifyDataSetChanged then redraws it once.
        listAdapter.items = arguments?.getParcelableArrayList<NewComerPackageInfo>("extra_package_list").orEmpty()
        listAdapter.notifyDataSetChanged()
        binding.btnComeToChat.setOnClickListener { dismiss() }
    }
}
