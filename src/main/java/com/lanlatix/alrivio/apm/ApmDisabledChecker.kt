/*
 * Implements ApmChecker with an isDisabled check that always answers false.
 */
package com.lanlatix.alrivio.apm

import apmcheck.ApmChecker

class ApmDisabledChecker : ApmChecker {

    override fun isDisabled(): Boolean {
        return false
    }
}
