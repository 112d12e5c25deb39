/*
 * Wraps a Media3 PlayerView, with its controls off, in a frame layout, and hands every setting and
 * playback call to a Media3VideoPlayerController built over that view. Each setter stores its
 * value in a field and then forwards it, so the getters read back these fields rather than asking
 * the controller. isPlaying and getPlaybackState are the only reads that go to the controller. The
 * source may be a uri or a file path. Window attach and detach are passed on after the frame's own
 * handling, so the controller follows the view's window lifetime.
 */
package com.lanlatix.frame.effect.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;

import com.lanlatix.frame.effect.video.controller.Media3VideoPlayerController;
import com.lanlatix.frame.effect.video.controller.VideoPlayListener;
import com.lanlatix.frame.effect.video.controller.VideoReleaseMode;
import com.lanlatix.frame.effect.video.controller.VideoScalingMode;
import com.lanlatix.frame.effect.video.controller.VideoViewResizeMode;
import com.lanlatix.frame.effect.video.controller.WeVideoPlayState;

/**
 * A video (file, asset or http url, cached) played by Media3 in a PlayerView without controls; the
 * settings are kept so they read back as set.
 */
public class WeVideoView extends FrameLayout {

    /**
     * The player surface is made before the controller, which is given it.
     */
    private final PlayerView playerView;
    private final Media3VideoPlayerController controller;

    private String uri = "";
    /**
     * The getters read back these starting values until a setter changes them.
     */
    private int loopCount = -1;
    private boolean autoPlay = true;
    private float volume = 1f;
    @Nullable private VideoPlayListener listener;
    private VideoScalingMode videoScalingMode = VideoScalingMode.ScaleToFitWithCropping;
    private VideoViewResizeMode resizeMode = VideoViewResizeMode.Fit;
    private VideoReleaseMode releaseMode = VideoReleaseMode.AUTO_RELEASE_ON_DETACH;

    public WeVideoView(Context context) {
        this(context, null);
    }

    public WeVideoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeVideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        playerView = new PlayerView(context);
        // Without controls the view shows only the video, and the controller bar is left to
        // setShowControllerBar.
        playerView.setUseController(false);
        addView(playerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The controller receives the view after it is already placed in this layout.
        controller = new Media3VideoPlayerController(context, playerView);
    }

    public String getUri() {
        return uri;
    }

    /** "asset://name" plays the asset name; a path without a scheme plays that file. */
    public void setUri(String uri) {
        this.uri = uri;
        if (uri.startsWith("asset://") && !uri.startsWith("asset:///")) {
            controller.setUri("asset:///" + uri.substring("asset://".length()));
        } else if (uri.startsWith("/")) {
            controller.setFilePath(uri);
        } else {
            controller.setUri(uri);
        }
    }

    public void setFilePath(String filePath) {
        // The path is also what getUri returns afterwards.
        this.uri = filePath;
        controller.setFilePath(filePath);
    }

    public int getLoopCount() {
        return loopCount;
    }

    /** Times the video plays; -1 plays it on and on. */
    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
        controller.setLoopCount(loopCount);
    }

    public boolean getAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        controller.setAutoPlay(autoPlay);
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
        controller.setVolume(volume);
    }

    @Nullable
    public VideoPlayListener getListener() {
        return listener;
    }

    public void setListener(@Nullable VideoPlayListener listener) {
        this.listener = listener;
        controller.setListener(listener);
    }

    public VideoScalingMode getVideoScalingMode() {
        return videoScalingMode;
    }

    public void setVideoScalingMode(VideoScalingMode mode) {
        this.videoScalingMode = mode;
        controller.setScalingMode(mode);
    }

    public VideoViewResizeMode getResizeMode() {
        return resizeMode;
    }

    public void setResizeMode(VideoViewResizeMode mode) {
        this.resizeMode = mode;
        controller.setResizeMode(mode);
    }

    public VideoReleaseMode getReleaseMode() {
        return releaseMode;
    }

    public void setReleaseMode(VideoReleaseMode mode) {
        this.releaseMode = mode;
        controller.setReleaseMode(mode);
    }

    public void setShowControllerBar(boolean show, boolean isAnim) {
        controller.setShowControllerBar(show, isAnim);
    }

    public void play() {
        controller.play();
    }

    public void pause() {
        controller.pause();
    }

    public void stopPlay() {
        controller.stopPlay();
    }

    public void release() {
        controller.release();
    }

    public boolean isPlaying() {
        // The controller is asked on each call, and the result is not cached.
        return controller.isPlaying();
    }

    @Nullable
    public WeVideoPlayState getPlaybackState() {
        return controller.getPlaybackState();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        controller.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        controller.onDetachedFromWindow();
    }
}
