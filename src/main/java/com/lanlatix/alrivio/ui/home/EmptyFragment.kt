/*
 * Fragment that only supplies the fragment_empty layout to BaseFragment.
 */
package com.lanlatix.alrivio.ui.home

import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.R

class EmptyFragment : BaseFragment(R.layout.fragment_empty) {

}
