package com.lanlatix.alrivio.module.gift.effect;

import java.util.function.Predicate;

/**
 * 动效配置预过滤谓词，判断委托给 {@link DynamicGiftEffectLayout#isAlwaysTrue}。
 */
public final class EffectBeanFilter implements Predicate<DynamicGiftEffectLayout.EffectBean> {
    /**
     * @param effectBean 待预过滤的动效配置
     * @return {@link DynamicGiftEffectLayout#isAlwaysTrue} 的结果
     */
    @Override
    public boolean test(DynamicGiftEffectLayout.EffectBean effectBean) {
        // Delegates unchanged with no null check, so a null bean is passed straight to
        // isAlwaysTrue.
        return DynamicGiftEffectLayout.isAlwaysTrue(effectBean);
    }
}
