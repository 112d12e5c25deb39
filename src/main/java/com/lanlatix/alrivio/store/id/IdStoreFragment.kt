/*
 * Hosts the ID store screen, building its two view components on top of the fragment's view
 * binding. initViews creates the customize-ID panel and the owned-ID panel, each bound to its own
 * sub-layout, and attaches it at once. loadData and observeViewModel only defer to the base class.
 */
package com.lanlatix.alrivio.store.id

import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.store.R
import app.viewbinding.ScrollGoodBinding as FragmentIdStoreBinding
import com.lanlatix.alrivio.store.id.comp.IdCustomizeComp
import com.lanlatix.alrivio.store.id.comp.MyGoodIdComp

class IdStoreFragment : BaseFragment(R.layout.fragment_id_store) {

    private var idCustomizeComp: IdCustomizeComp? = null
    private var myGoodIdComp: MyGoodIdComp? = null

    private val binding by viewBinding(FragmentIdStoreBinding::bind)

    override fun initViews() {
        super.initViews()
        // Both components are built here rather than at construction because the binding can only
        // be read once the fragment's view exists.
        idCustomizeComp = IdCustomizeComp(this, binding.layoutIdCustomize).apply { attach() }
        myGoodIdComp = MyGoodIdComp(this, binding.layoutMyGoodId).apply { attach() }
    }

    override fun loadData() {
        super.loadData()
    }

    override fun observeViewModel() {
        super.observeViewModel()
    }
}
