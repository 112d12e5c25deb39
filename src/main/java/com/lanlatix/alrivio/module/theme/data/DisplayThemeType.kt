package com.lanlatix.alrivio.module.theme.data

/** How the room shows its theme: the still image, the dynamic resource, or none (default background). */
enum class DisplayThemeType {
    Static,
    Dynamic,
    None,
}
