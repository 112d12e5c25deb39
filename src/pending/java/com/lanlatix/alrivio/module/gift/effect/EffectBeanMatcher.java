package com.lanlatix.alrivio.module.gift.effect;

import java.util.function.Predicate;

/**
 * 用于判断另一个 {@link DynamicGiftEffectLayout.EffectBean} 是否和当前
 * {@link DynamicGiftEffectLayout.EffectBean} 命中同一个 combo，
 * 判断委托给 {@link DynamicGiftEffectLayout#isSameCombo}。
 */
public final class EffectBeanMatcher implements Predicate<DynamicGiftEffectLayout.EffectBean> {
    /**
     * Set once in the constructor, so every test compares against this same bean.
     */
    private final DynamicGiftEffectLayout.EffectBean effectBean;

    /**
     * 构造匹配器。
     *
     * @param effectBean 作为过滤基准的动效配置
     */
    public EffectBeanMatcher(DynamicGiftEffectLayout.EffectBean effectBean) {
        this.effectBean = effectBean;
    }

    /**
     * @param otherBean 待比较的动效配置
     * @return 当前配置是否与待比较配置属于同一个 combo
     */
    @Override
    public boolean test(DynamicGiftEffectLayout.EffectBean otherBean) {
        // The stored bean is passed first and the tested bean second; keep this argument order.
        return DynamicGiftEffectLayout.isSameCombo(effectBean, otherBean);
    }
}
