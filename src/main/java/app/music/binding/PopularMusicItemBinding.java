/*
 * Binds one row of the popular music list. inflate builds the item_popular_music tree, and bind
 * looks up ten child views beneath a ConstraintLayout root. The children cover the row's add,
 * download, progress, downloaded-text, info, name and playing views, and they are kept alongside
 * the root in final fields. Lookups run in a fixed order inside a labeled block. The first absent
 * child ends the search with a NullPointerException naming its resource, so a returned binding
 * never holds null.
 */
package app.music.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.widget.progress.CircleProgressBar;
import com.lanlatix.alrivio.music.R;

public final class PopularMusicItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView addIcon;

    @NonNull
    public final AppCompatImageView downloadIcon;

    @NonNull
    public final CircleProgressBar downloadProgress;

    @NonNull
    public final FrameLayout downloadProgressLayout;

    @NonNull
    public final AppCompatTextView hasDownloadText;

    @NonNull
    public final ConstraintLayout infoLayout;

    @NonNull
    public final AppCompatTextView musicInfo;

    @NonNull
    public final AppCompatTextView musicName;

    @NonNull
    public final AppCompatImageView playingIcon;

    @NonNull
    public final FrameLayout statusLayout;

    /**
     * hasDownloadText comes last in this signature although it is declared before infoLayout.
     * Callers must follow the parameter order, not the field order.
     */
    public PopularMusicItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView addIcon, @NonNull AppCompatImageView downloadIcon,
            @NonNull CircleProgressBar downloadProgress, @NonNull FrameLayout downloadProgressLayout,
            @NonNull ConstraintLayout infoLayout, @NonNull AppCompatTextView musicInfo,
            @NonNull AppCompatTextView musicName, @NonNull AppCompatImageView playingIcon,
            @NonNull FrameLayout statusLayout, @NonNull AppCompatTextView hasDownloadText) {
        this.rootView = rootView;
        this.addIcon = addIcon;
        this.downloadIcon = downloadIcon;
        this.downloadProgress = downloadProgress;
        this.downloadProgressLayout = downloadProgressLayout;
        this.infoLayout = infoLayout;
        this.musicInfo = musicInfo;
        this.musicName = musicName;
        this.playingIcon = playingIcon;
        this.statusLayout = statusLayout;
        this.hasDownloadText = hasDownloadText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopularMusicItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params for the row root without attaching it. With
        // attachToParent true, the parent must be non-null.
        View root = inflater.inflate(R.layout.item_popular_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopularMusicItemBinding bind(@NonNull View rootView) {
        // Holds the id of the last lookup tried, so a break leaves it pointing at the missing
        // child.
        int id;
        // Left early with the id of the first child view that is missing.
        missingId: {
            id = R.id.add_iv;
            AppCompatImageView addIcon = ViewBindings.findChildViewById(rootView, id);
            if (addIcon == null) {
                break missingId;
            }

            id = R.id.download_iv;
            AppCompatImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
            if (downloadIcon == null) {
                break missingId;
            }

            id = R.id.download_progress;
            // The assignment casts the found view to CircleProgressBar. A view of a different
            // class with this id throws ClassCastException instead of the missing-view error.
            CircleProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
            if (downloadProgress == null) {
                break missingId;
            }

            id = R.id.download_progress_layout;
            // download_progress and download_progress_layout are each required on their own.
            // Binding fails if either id is absent, even when the other one exists.
            FrameLayout downloadProgressLayout = ViewBindings.findChildViewById(rootView, id);
            if (downloadProgressLayout == null) {
                break missingId;
            }

            id = R.id.info_layout;
            ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.music_info;
            AppCompatTextView musicInfo = ViewBindings.findChildViewById(rootView, id);
            if (musicInfo == null) {
                break missingId;
            }

            id = R.id.music_name;
            AppCompatTextView musicName = ViewBindings.findChildViewById(rootView, id);
            if (musicName == null) {
                break missingId;
            }

            id = R.id.playing_iv;
            AppCompatImageView playingIcon = ViewBindings.findChildViewById(rootView, id);
            if (playingIcon == null) {
                break missingId;
            }

            id = R.id.status_layout;
            FrameLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusLayout == null) {
                break missingId;
            }

            id = R.id.tv_has_download;
            AppCompatTextView hasDownloadText = ViewBindings.findChildViewById(rootView, id);
            if (hasDownloadText == null) {
                break missingId;
            }

            // Only reached after all ten lookups succeed. The root must be a ConstraintLayout or
            // the cast throws ClassCastException.
            return new PopularMusicItemBinding((ConstraintLayout) rootView, addIcon, downloadIcon,
                    downloadProgress, downloadProgressLayout, infoLayout, musicInfo, musicName, playingIcon, statusLayout,
                    hasDownloadText);
        }
        // For example, if playing_iv is absent, the break leaves id at R.id.playing_iv. The
        // message then names that resource, and status_layout and tv_has_download are never looked
        // up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
