/*
 * Declares a final class with no fields or methods, holding no data.
 */
package com.lanlatix.alrivio.oblanex.data;

public final class OblanexDataBean {}
