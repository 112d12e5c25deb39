package app.pk.model

import com.lanlatix.alrivio.module.pk.data.PKMode
import com.lanlatix.alrivio.module.pk.data.PKTeam

import java.util.ArrayList

/**
 * PK 模式，只有组队 PK
 */
val modes: ArrayList<PKMode> = arrayListOf(
    PKMode.TEAM
)

/**
 * 选择 PK 队伍
 */
val teams: ArrayList<PKTeam> = arrayListOf(
    PKTeam.Red,
    PKTeam.Blue,
    PKTeam.Neither
)

/**
 * PK 时长
 */
val durations: ArrayList<Int> = arrayListOf(
    300, 900, 1800
)
