package com.lanlatix.alrivio.module.anchor.data

/**
 * How an anchor message is laid out (AnchorMessage.templateMessage): not a template, a normal template
 * or a template with choices. Codes CHOSEN (the server stand-in uses the same).
 */
enum class AnchorMessageTemplateType(val type: Int) {
    Non(0),
    Normal(1),
    Radio(2);

    companion object {
        /** null for a code with no entry. */
        fun findByType(type: Int): AnchorMessageTemplateType? = entries.firstOrNull { it.type == type }
    }
}
