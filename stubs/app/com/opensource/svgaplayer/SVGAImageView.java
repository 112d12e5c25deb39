// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer, not served by any registry). Plays an
// SVGAVideoEntity through its SVGADrawable at the movie's frame rate, for its loops, telling the SVGACallback
// each step, repeat and end as the real view does; the stand-in drawable does not render sprites.
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class SVGAImageView extends ImageView {

    private int loops = 0;
    private boolean clearsAfterStop = true;
    private boolean clearsAfterDetached = true;
    private FillMode fillMode = FillMode.Forward;
    @Nullable private SVGACallback callback;
    private float volume = 1f;
    private boolean animating = false;
    @Nullable private ValueAnimator animator;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVGAImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Times the movie plays; 0 or less plays it on and on. */
    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public boolean getClearsAfterDetached() {
        return clearsAfterDetached;
    }

    public void setClearsAfterDetached(boolean clearsAfterDetached) {
        this.clearsAfterDetached = clearsAfterDetached;
    }

    public FillMode getFillMode() {
        return fillMode;
    }

    public void setFillMode(FillMode fillMode) {
        this.fillMode = fillMode;
    }

    @Nullable
    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(@Nullable SVGACallback callback) {
        this.callback = callback;
    }

    public float getVolume() {
        return volume;
    }

    /** Volume of the movie's own sounds, 0..1. */
    public void setVolume(float volume) {
        this.volume = volume;
    }

    public boolean isAnimating() {
        return animating;
    }

    @Nullable
    public SVGADrawable getSVGADrawable() {
        return getDrawable() instanceof SVGADrawable ? (SVGADrawable) getDrawable() : null;
    }

    public void setVideoItem(@Nullable SVGAVideoEntity videoItem) {
        setVideoItem(videoItem, new SVGADynamicEntity());
    }

    public void setVideoItem(@Nullable SVGAVideoEntity videoItem, @Nullable SVGADynamicEntity dynamicItem) {
        if (videoItem == null) {
            setImageDrawable(null);
            return;
        }
        SVGADrawable drawable = new SVGADrawable(videoItem, dynamicItem != null ? dynamicItem : new SVGADynamicEntity());
        drawable.setCleared(clearsAfterStop);
        drawable.setScaleType(getScaleType());
        setImageDrawable(drawable);
    }

    public void startAnimation() {
        startAnimation(0, false);
    }

    /** Plays from [startFrame] on; with [reverse] from the last frame back. */
    public void startAnimation(int startFrame, boolean reverse) {
        stopAnimation(false);
        final SVGADrawable drawable = getSVGADrawable();
        if (drawable == null) return;
        drawable.setCleared(false);
        drawable.setScaleType(getScaleType());
        final SVGAVideoEntity entity = drawable.getVideoItem();
        final int frames = Math.max(entity.getFrames(), 1);
        int start = Math.max(0, Math.min(startFrame, frames - 1));
        ValueAnimator a = reverse ? ValueAnimator.ofInt(frames - 1, start) : ValueAnimator.ofInt(start, frames - 1);
        a.setInterpolator(new LinearInterpolator());
        int fps = entity.getFPS() > 0 ? entity.getFPS() : 20;
        a.setDuration((long) (frames - start) * 1000L / fps);
        a.setRepeatCount(loops > 0 ? loops - 1 : ValueAnimator.INFINITE);
        a.addUpdateListener(animation -> {
            int frame = (int) animation.getAnimatedValue();
            drawable.setCurrentFrame(frame);
            if (callback != null) callback.onStep(frame, (frame + 1) / (double) frames);
        });
        a.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled = false;

            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (callback != null) callback.onRepeat();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                if (cancelled) return;
                applyFillMode(drawable, frames);
                if (callback != null) callback.onFinished();
            }
        });
        animator = a;
        if (callback != null) callback.onStart();
        a.start();
    }

    private void applyFillMode(SVGADrawable drawable, int frames) {
        switch (fillMode) {
            case Backward:
                drawable.setCurrentFrame(0);
                break;
            case Clear:
                drawable.setCleared(true);
                break;
            default:
                drawable.setCurrentFrame(frames - 1);
                if (clearsAfterStop) drawable.setCleared(true);
        }
    }

    public void pauseAnimation() {
        stopAnimation(false);
        if (callback != null) callback.onPause();
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        ValueAnimator a = animator;
        animator = null;
        if (a != null) {
            a.cancel();
            a.removeAllListeners();
            a.removeAllUpdateListeners();
        }
        animating = false;
        SVGADrawable drawable = getSVGADrawable();
        if (clear && drawable != null) drawable.setCleared(true);
    }

    public void stepToFrame(int frame, boolean andPlay) {
        pauseAnimation();
        SVGADrawable drawable = getSVGADrawable();
        if (drawable == null) return;
        int frames = Math.max(drawable.getVideoItem().getFrames(), 1);
        int target = Math.max(0, Math.min(frame, frames - 1));
        drawable.setCleared(false);
        drawable.setCurrentFrame(target);
        if (andPlay) {
            startAnimation(target, false);
        } else if (callback != null) {
            callback.onStep(target, (target + 1) / (double) frames);
        }
    }

    public void stepToPercentage(double percentage, boolean andPlay) {
        SVGADrawable drawable = getSVGADrawable();
        if (drawable == null) return;
        stepToFrame((int) (drawable.getVideoItem().getFrames() * percentage), andPlay);
    }

    /** Stops and shows nothing until the next movie. */
    public void clear() {
        stopAnimation(true);
        setImageDrawable(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation(clearsAfterDetached);
    }
}
