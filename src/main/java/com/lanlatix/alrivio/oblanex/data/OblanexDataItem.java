/*
 * Declares an empty final class; it has no fields, methods or state.
 */
package com.lanlatix.alrivio.oblanex.data;

public final class OblanexDataItem {}
