/*
 * Declares an empty final class in this data package, with no fields or methods.
 */
package com.lanlatix.alrivio.newludo.data;

public final class NewLudoDataPlaceholder {}
