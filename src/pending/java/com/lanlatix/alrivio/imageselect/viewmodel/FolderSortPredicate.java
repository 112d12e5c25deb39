/*
 * Lets a Kotlin one-argument function stand in for a Java Predicate; the function is set once at
 * construction and passed along on every test call.
 */
package com.lanlatix.alrivio.imageselect.viewmodel;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin function to a {@link Predicate}; the default methods delegate to the desugared helpers.
 */
public final class FolderSortPredicate implements Predicate {
    public final Function1 predicate;

    public FolderSortPredicate(Function1 predicate) {
        this.predicate = predicate;
    }

    public Predicate and(Predicate other) {
        return Predicate$_CC.$default$and(this, other);
    }

    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public Predicate or(Predicate other) {
        return Predicate$_CC.$default$or(this, other);
    }

    @Override
    public final boolean test(Object folder) {
        // The result comes wholly from the helper, which receives the stored function and the
        // folder exactly as given.
        return MediaSelectViewModel$sortFolders$2.testPredicate(predicate, folder);
    }
}
