/*
 * Implements CrashConfigurable with an empty body, relying on its default members.
 */
package com.lanlatix.alrivio.crash

import crashconfig.CrashConfigurable

class CrashConfigurator : CrashConfigurable {
}
