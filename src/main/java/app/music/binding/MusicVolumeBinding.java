/*
 * Binds the volume layout. inflate turns layout_music_volume into a view tree, and bind finds the
 * seek bar and the rate text beneath a LinearLayout root, storing them with the root in final
 * fields. A missing child is reported by resource name through a NullPointerException instead of
 * returning a partial binding.
 */
package app.music.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.music.R;

public final class MusicVolumeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatSeekBar volumeSeekBar;

    @NonNull
    public final AppCompatTextView volumeRate;

    public MusicVolumeBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatSeekBar volumeSeekBar, @NonNull AppCompatTextView volumeRate) {
        this.rootView = rootView;
        this.volumeSeekBar = volumeSeekBar;
        this.volumeRate = volumeRate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MusicVolumeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MusicVolumeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params, and attachment is done separately so
        // attachToParent alone decides it. A true flag requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_music_volume, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MusicVolumeBinding bind(@NonNull View rootView) {
        // Stays at the id of the last lookup attempted, which is the one named in the error after
        // a break.
        int id;
        // Left early with the id of the first child view that is missing.
        missingId: {
            id = R.id.volume_progress;
            AppCompatSeekBar volumeSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (volumeSeekBar == null) {
                break missingId;
            }

            id = R.id.volume_rate;
            AppCompatTextView volumeRate = ViewBindings.findChildViewById(rootView, id);
            if (volumeRate == null) {
                break missingId;
            }

            // Reached only when both lookups succeed. The root must be a LinearLayout or the cast
            // throws ClassCastException.
            return new MusicVolumeBinding((LinearLayout) rootView, volumeSeekBar, volumeRate);
        }
        // For example, if volume_rate is absent, id equals R.id.volume_rate here and the message
        // names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
