package com.lanlatix.alrivio.share.ui

/**
 * 关注列表搜索状态监听接口
 */
interface FollowSearchListener {

    /**
     * 搜索按钮显示状态回调
     * @param isShow 是否显示搜索按钮
     * @param isCancelEnabled 是否显示取消按钮
     */
    fun onFollowShowSearchBtnChanged(isShow: Boolean, isCancelEnabled: Boolean)

    /**
     * 搜索状态切换回调
     * @param isSearch 是否处于搜索状态
     */
    fun onSearchActiveChanged(isSearch: Boolean)
}
