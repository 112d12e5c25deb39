package com.lanlatix.alrivio.module.gift.effect;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

/**
 * 基于 Kotlin 侧匹配函数包装的过滤器。
 *
 * <p>这里最终调用的是 {@link DynamicGiftEffectLayout#matchesFunctionAlt(kotlin.jvm.functions.Function1, Object)}。
 */
public final class EffectFunctionFilter implements Predicate<Object> {
    /**
     * Raw Function1; its result is interpreted by matchesFunctionAlt, not by this class.
     */
    private final Function1 filterFunction;

    /**
     * 构造过滤器。
     *
     * @param filterFunction Kotlin 侧函数式匹配器
     */
    public EffectFunctionFilter(Function1 filterFunction) {
        this.filterFunction = filterFunction;
    }

    /**
     * @param any 待过滤对象
     * @return Kotlin 匹配函数的布尔结果
     */
    @Override
    public boolean test(Object any) {
        // Calls matchesFunctionAlt, whereas EffectFunctionPredicate calls matchesFunction with the
        // same arguments.
        return DynamicGiftEffectLayout.matchesFunctionAlt(filterFunction, any);
    }
}
