/*
 * Copies search extras from the launching intent into SearchActivity, keeping each field's current
 * value when the extra or the intent is absent.
 */
package com.lanlatix.alrivio.search

import com.lanlatix.frame.router.RouterBinder

internal class SearchActivity_IBinder : RouterBinder {
    override fun bind(target: Any) {
        target as SearchActivity
        // extra_scene 既可能以int传入，也可能以字符串传入
        target.scene = target.intent?.getIntExtra("extra_scene", target.getIntent().getStringExtra("extra_scene")?.toIntOrNull() ?: target.scene) ?: target.scene
        target.tip = target.intent?.getStringExtra("extra_tip")
            ?: target.tip
        target.addButtonDesc = target.intent?.getStringExtra("extra_add_button_desc")
            ?: target.addButtonDesc
    }
}
