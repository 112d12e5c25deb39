package com.lanlatix.alrivio.commonui.widget.roulette

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout
import com.lanlatix.frame.commonui.fresco.AvatarView
import com.lanlatix.frame.util.ScreenUtils
import roulette.RoulettePlayer
import roulette.RoulettePlayerColor
import roulette.RouletteViewPlayer
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * The roulette wheel: one equal slot per player, clockwise from the top, each filled with its
 * player's gradient (from the centre out) and showing the player's avatar. Angles are degrees
 * clockwise from the top, so rotating the view by minus a slot's angle brings it under the pointer.
 */
class RouletteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val players = mutableListOf<RouletteViewPlayer>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val wheelRect = RectF()
    private val avatarSize = ScreenUtils.dp2px(36f)

    init {
        setWillNotDraw(false)
    }

    /** Shows [list] on the wheel, the i-th player in the i-th of [colors] (repeating). */
    fun setPlayers(list: List<RoulettePlayer>, colors: List<RoulettePlayerColor>) {
        players.clear()
        list.forEachIndexed { index, player ->
            players.add(RouletteViewPlayer(player.playerId, player.avatarUrl, colors[index % colors.size]))
        }
        rebuildAvatars()
    }

    /** Takes the weeded-out player's slot off the wheel; the others share the circle again. */
    fun weedOutPlayer(playerId: Long) {
        if (players.removeAll { it.playerId == playerId }) rebuildAvatars()
    }

    /** An empty wheel at rest. */
    fun reset() {
        players.clear()
        rotation = 0f
        rebuildAvatars()
    }

    /** The angle of the middle of [playerId]'s slot, or null when the player is not on the wheel. */
    fun getPlayerRotation(playerId: Long): Float? {
        val index = players.indexOfFirst { it.playerId == playerId }
        return if (index < 0) null else slotAngle() * index + slotAngle() / 2
    }

    /** Where [playerId]'s avatar sits in this view, once laid out. */
    fun getPlayerAvatarCenter(playerId: Long): PointF? = players.firstOrNull { it.playerId == playerId }?.avatarCenter

    private fun slotAngle(): Float = 360f / players.size

    private fun rebuildAvatars() {
        removeAllViews()
        players.forEach { player ->
            addView(AvatarView(context).apply { setImageUrl(player.avatarUrl) }, LayoutParams(avatarSize, avatarSize))
        }
        invalidate()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val cx = width / 2f
        val cy = height / 2f
        val radius = min(cx, cy) * 0.65f
        players.forEachIndexed { index, player ->
            val angle = Math.toRadians((slotAngle() * index + slotAngle() / 2).toDouble())
            val center = PointF(cx + radius * sin(angle).toFloat(), cy - radius * cos(angle).toFloat())
            player.avatarCenter = center
            getChildAt(index)?.let {
                val x = (center.x - avatarSize / 2f).toInt()
                val y = (center.y - avatarSize / 2f).toInt()
                it.layout(x, y, x + avatarSize, y + avatarSize)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (players.isEmpty()) return
        val cx = width / 2f
        val cy = height / 2f
        val radius = min(cx, cy)
        if (radius <= 0f) return
        wheelRect.set(cx - radius, cy - radius, cx + radius, cy + radius)
        players.forEachIndexed { index, player ->
            paint.shader = RadialGradient(
                cx, cy, radius,
                player.playerColor.colors.toIntArray(), player.playerColor.positions.toFloatArray(),
                Shader.TileMode.CLAMP
            )
            canvas.drawArc(wheelRect, -90f + slotAngle() * index, slotAngle(), true, paint)
        }
    }
}
