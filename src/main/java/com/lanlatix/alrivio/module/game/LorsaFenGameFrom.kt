package com.lanlatix.alrivio.module.game

enum class LorsaFenGameFrom(val from: Int) {

    /**
     * 主动入口
     */
    INITIATIVE(0),

    /**
     * 非正常退出后返回房间
     */
    ABNORMAL_BACK(1),

    /**
     * 新人激励
     */
    NEW_USER_REWARD(2);

    /**
     * Empty companion lets extensions be declared on LorsaFenGameFrom.Companion.
     */
    companion object
}
