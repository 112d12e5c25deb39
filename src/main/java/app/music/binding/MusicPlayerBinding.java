/*
 * Binds the player panel layout by finding its nine required child views under a ConstraintLayout
 * root and keeping them in final fields together with the root. Only bind is offered, so callers
 * obtain the root view themselves and pass it in. The lookups run in a fixed order inside a
 * labeled block. The first absent child stops the search and becomes a NullPointerException naming
 * that child's resource, so a returned binding has every field set.
 */
package app.music.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.music.R;

public final class MusicPlayerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Holds the same object as rootView, because bind casts the root itself into this field rather
     * than looking up a child.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatTextView durationText;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final AppCompatTextView musicName;

    @NonNull
    public final AppCompatImageView playButton;

    @NonNull
    public final AppCompatImageView playModeButton;

    @NonNull
    public final AppCompatSeekBar progressBar;

    @NonNull
    public final AppCompatTextView playTime;

    @NonNull
    public final AppCompatImageView volumeButton;

    @NonNull
    public final ConstraintLayout topLayout;

    /**
     * Parameter order differs from field declaration order: durationText comes second and
     * container third. bind passes its arguments to match this signature.
     */
    public MusicPlayerBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView durationText, @NonNull ConstraintLayout container,
            @NonNull AppCompatTextView musicName, @NonNull AppCompatImageView playButton,
            @NonNull AppCompatImageView closeButton, @NonNull AppCompatImageView playModeButton,
            @NonNull AppCompatSeekBar progressBar, @NonNull AppCompatTextView playTime,
            @NonNull AppCompatImageView volumeButton, @NonNull ConstraintLayout topLayout) {
        this.rootView = rootView;
        this.durationText = durationText;
        this.container = container;
        this.musicName = musicName;
        this.playButton = playButton;
        this.closeButton = closeButton;
        this.playModeButton = playModeButton;
        this.progressBar = progressBar;
        this.playTime = playTime;
        this.volumeButton = volumeButton;
        this.topLayout = topLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MusicPlayerBinding bind(@NonNull View rootView) {
        // Carries the id of the most recent lookup, so after a break it names the child that was
        // not found.
        int id;
        // Left early with the id of the first child view that is missing.
        missingId: {
            id = R.id.duration_time;
            AppCompatTextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }

            // No lookup happens for container because the root is reused. This cast also throws
            // ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.music_name;
            AppCompatTextView musicName = ViewBindings.findChildViewById(rootView, id);
            if (musicName == null) {
                break missingId;
            }

            id = R.id.play_btn;
            AppCompatImageView playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }

            id = R.id.play_close;
            AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.play_mode;
            AppCompatImageView playModeButton = ViewBindings.findChildViewById(rootView, id);
            if (playModeButton == null) {
                break missingId;
            }

            id = R.id.play_progress;
            // The assignment casts the found view to AppCompatSeekBar. A view of another class
            // with this id would throw ClassCastException rather than produce the missing-view
            // error.
            AppCompatSeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.play_time;
            AppCompatTextView playTime = ViewBindings.findChildViewById(rootView, id);
            if (playTime == null) {
                break missingId;
            }

            id = R.id.play_volume;
            AppCompatImageView volumeButton = ViewBindings.findChildViewById(rootView, id);
            if (volumeButton == null) {
                break missingId;
            }

            id = R.id.top_layout;
            ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            return new MusicPlayerBinding((ConstraintLayout) rootView, durationText, container,
                    musicName, playButton, closeButton, playModeButton, progressBar, playTime,
                    volumeButton, topLayout);
        }
        // Reached only through a break. For example, if play_btn is absent, id was last set to
        // R.id.play_btn, so the message ends with that resource's full name and no later ids are
        // checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
