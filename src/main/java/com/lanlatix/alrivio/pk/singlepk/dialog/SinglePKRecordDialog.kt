package com.lanlatix.alrivio.pk.singlepk.dialog

import adapter.PkRecordAdapter
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.pk.model.SinglePKRecordData
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.pk.R
import com.lanlatix.alrivio.pk.viewmodel.PKViewModelFactory
import com.lanlatix.alrivio.pk.viewmodel.SinglePKViewModel
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.view.viewBinding
import pk.jalnenor.PkRecordDialogBinding

/**
 * The self user's finished single PKs (route "/pk/single_pk_record", the history button of the
 * single PK setup): one PkRecordAdapter row per PK, the self user's side first.
 */
class SinglePKRecordDialog : BottomDialogFragment(R.layout.pk_record_dialog) {

    private val binding by viewBinding(PkRecordDialogBinding::bind)

    private val singlePKViewModel by viewModels<SinglePKViewModel> { PKViewModelFactory() }

    private val listAdapter = MultiTypeAdapter()

    override fun initViews() {
        super.initViews()
        binding.closeButton.setOnClickListener { dismiss() }
        listAdapter.register(SinglePKRecordData::class.java, PkRecordAdapter())
        binding.recordList.layoutManager = LinearLayoutManager(context)
        binding.recordList.adapter = listAdapter
    }

    override fun loadData() {
        super.loadData()
        singlePKViewModel.finishSinglePKRecord().observe(viewLifecycleOwner) {
            // A failed request shows the list empty, as a user with no PK yet.
            listAdapter.items = (it as? Resource.Success)?.data?.records.orEmpty().map { info -> SinglePKRecordData(info) }
            listAdapter.notifyDataSetChanged()
        }
    }
}
