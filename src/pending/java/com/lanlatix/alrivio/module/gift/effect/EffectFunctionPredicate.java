package com.lanlatix.alrivio.module.gift.effect;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

/**
 * 基于 Kotlin 侧匹配函数包装的谓词。
 *
 * <p>该类本质是对 {@link DynamicGiftEffectLayout#matchesFunction(kotlin.jvm.functions.Function1, Object)}
 * 的轻量适配，用于把 Kotlin 函数接入 Java 的 {@link Predicate} 判断链路。
 */
public final class EffectFunctionPredicate implements Predicate<Object> {
    /**
     * Not null-checked; a null function is passed to matchesFunction unchanged.
     */
    private final Function1 filterFunction;

    /**
     * 构造谓词。
     *
     * @param filterFunction Kotlin 侧函数式匹配器
     */
    public EffectFunctionPredicate(Function1 filterFunction) {
        this.filterFunction = filterFunction;
    }

    /**
     * @param any 待判断对象
     * @return Kotlin 匹配函数的布尔结果
     */
    @Override
    public boolean test(Object any) {
        // Calls matchesFunction, whereas EffectFunctionFilter calls matchesFunctionAlt with the
        // same arguments.
        return DynamicGiftEffectLayout.matchesFunction(filterFunction, any);
    }
}
