/*
 * Binds the delete-button popup layout. inflate builds the view tree from
 * layout_music_operate_popup and passes it to bind. bind finds the delete child and stores it with
 * the root in final fields, so a caller reaches the popup content through getRoot and the button
 * through deleteButton.
 */
package app.music.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.music.R;

public final class MusicOperatePopupBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView deleteButton;

    public MusicOperatePopupBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView deleteButton) {
        this.rootView = rootView;
        this.deleteButton = deleteButton;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static MusicOperatePopupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout params and is attached
        // nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MusicOperatePopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater give root the parent's layout params while
        // attachToParent alone decides attachment. A true flag therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_music_operate_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MusicOperatePopupBinding bind(@NonNull View rootView) {
        int id = R.id.delete;
        // Searches the descendants of rootView for the delete id. A null result means the layout
        // lacks that view, and binding fails at once with the resource name in the message.
        AppCompatTextView deleteButton = ViewBindings.findChildViewById(rootView, id);
        if (deleteButton == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the layout's root to be a LinearLayoutCompat; any other root type
        // throws ClassCastException here.
        return new MusicOperatePopupBinding((LinearLayoutCompat) rootView, deleteButton);
    }
}
