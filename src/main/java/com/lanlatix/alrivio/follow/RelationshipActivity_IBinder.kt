/*
 * Copies the launching intent's "key_index" extra into RelationshipActivity.index.
 */
package com.lanlatix.alrivio.follow

import com.lanlatix.frame.router.RouterBinder

public class RelationshipActivity_IBinder : RouterBinder {
  /**
   * Tries an int extra, then a numeric string extra, else keeps index; "1" gives 1.
   */
  public override fun bind(target: Any) {
    (target as RelationshipActivity).index = if(target.getIntent()
        == null) target.index else target.getIntent().getIntExtra("key_index",
        target.getIntent().getStringExtra("key_index")?.toIntOrNull() ?: target.index)
  }
}
