/*
 * Binds a RechargePackageFragment's source field from its "extra_source" argument.
 */
package com.lanlatix.alrivio.operation.rechargepackage

import com.lanlatix.frame.router.RouterBinder

public class RechargePackageFragment_IBinder : RouterBinder {
  override fun bind(target: Any) {
    val targetT = (target as com.lanlatix.alrivio.operation.rechargepackage.RechargePackageFragment)
    // An Int is read directly; a String value is parsed and used as the fallback, then the
    // existing source, then 0.
    targetT.source =  if (targetT.arguments == null || targetT.arguments == null) targetT.source else targetT.arguments?.getInt("extra_source", targetT.arguments?.getString("extra_source")?.toIntOrNull() ?: targetT.source ?: 0)
  }
}
