package app.level

/**
 * 等级标签的等级和等级阶段
 */
data class LevelLabelListItem(val level : Int,val levelStage : String)
