/*
 * Binds one row of the profile music list. inflate builds item_profile_music, and bind finds five
 * required children under a ConstraintLayout root, keeping them and the root in final fields. The
 * lookups follow a fixed order inside a labeled block. On the first absent child, control leaves
 * the block and a NullPointerException names that resource, so no partial binding is ever
 * returned.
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

import com.lanlatix.alrivio.music.R;

public final class ProfileMusicItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as an AppCompatImageView, so it carries no checked state of its own.
     */
    @NonNull
    public final AppCompatImageView checkbox;

    @NonNull
    public final ConstraintLayout infoLayout;

    @NonNull
    public final AppCompatTextView musicInfo;

    @NonNull
    public final AppCompatTextView musicName;

    @NonNull
    public final FrameLayout statusLayout;

    public ProfileMusicItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView checkbox, @NonNull ConstraintLayout infoLayout,
            @NonNull AppCompatTextView musicInfo, @NonNull AppCompatTextView musicName,
            @NonNull FrameLayout statusLayout) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.infoLayout = infoLayout;
        this.musicInfo = musicInfo;
        this.musicName = musicName;
        this.statusLayout = statusLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileMusicItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent alone decides attachment; the parent only supplies layout params during
        // inflation. A true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.item_profile_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileMusicItemBinding bind(@NonNull View rootView) {
        // Tracks the id of the lookup in progress so that the error after a break names the right
        // child.
        int id;
        // Left early with the id of the first child view that is missing.
        missingId: {
            id = R.id.checkbox;
            AppCompatImageView checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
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

            id = R.id.status_layout;
            FrameLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusLayout == null) {
                break missingId;
            }

            // All five lookups succeeded here. The root is cast to ConstraintLayout, which throws
            // ClassCastException if the layout's root is of another type.
            return new ProfileMusicItemBinding((ConstraintLayout) rootView, checkbox, infoLayout,
                    musicInfo, musicName, statusLayout);
        }
        // For example, with music_name missing, id was last set to R.id.music_name, so
        // getResourceName reports that resource and status_layout is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
