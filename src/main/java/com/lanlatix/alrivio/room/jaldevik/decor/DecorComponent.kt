package com.lanlatix.alrivio.room.jaldevik.decor

/**
 * Decor 组件协议：标记接口。
 * 作用：为具体能力接口（如 ActiveListener / LockListener 等）提供统一的“类型归属”，便于 DecorComponent 组合继承。
 * 约束：本标记接口不定义方法，具体能力由各子接口提供。
 */
interface DecorComponent
