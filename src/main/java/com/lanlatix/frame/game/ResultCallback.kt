package com.lanlatix.frame.game

/**
 * 提供给[MethodHandler]#handle方法的回调接口，需要回调数据给Game侧时使用
 *
 */
interface ResultCallback<T> {
    /** 成功, [data] 类型应当与[MethodHandler]的实现类中的[ResData]保持一致 */
    fun onSuccess(data: T)

    /** 失败 */
    fun onFailure(code: Int)
}
