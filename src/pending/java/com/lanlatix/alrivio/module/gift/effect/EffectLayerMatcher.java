package com.lanlatix.alrivio.module.gift.effect;

import java.util.function.Predicate;

/**
 * 用于判断 {@link DynamicGiftEffectLayout.EffectEntity} 是否与当前
 * {@link DynamicGiftEffectLayout.EffectBean} 属于同一个 combo。
 *
 * <p>该匹配器是对 {@link DynamicGiftEffectLayout#isSameComboEntity(DynamicGiftEffectLayout.EffectBean, DynamicGiftEffectLayout.EffectEntity)}
 * 的包装。
 */
public final class EffectLayerMatcher implements Predicate<DynamicGiftEffectLayout.EffectEntity> {
    /**
     * Final, so every entity is checked against the one bean given at construction.
     */
    private final DynamicGiftEffectLayout.EffectBean effectBean;

    /**
     * 构造匹配器。
     *
     * @param effectBean 作为匹配基准的动效配置
     */
    public EffectLayerMatcher(DynamicGiftEffectLayout.EffectBean effectBean) {
        this.effectBean = effectBean;
    }

    /**
     * @param effectEntity 待比较的目标配置项
     * @return 当前配置是否与目标配置处于同一 combo
     */
    @Override
    public boolean test(DynamicGiftEffectLayout.EffectEntity effectEntity) {
        // Compares a bean with an entity rather than two beans; the stored bean is always the
        // first argument.
        return DynamicGiftEffectLayout.isSameComboEntity(effectBean, effectEntity);
    }
}
