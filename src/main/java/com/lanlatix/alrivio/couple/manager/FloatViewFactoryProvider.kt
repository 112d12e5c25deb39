/*
 * Supplies a new FloatViewFactory instance on every invocation.
 */
package com.lanlatix.alrivio.couple.manager

import floatview.FloatViewFactory

private val FloatViewFactoryProvider: () -> FloatViewFactory = { FloatViewFactory() }
