/*
 * Binds a small button layout, layout_mode_check_btn, made of an icon image and a name text inside
 * a ConstraintLayout. inflate builds the view tree and calls bind, which resolves the two children
 * below the root. bind also works on its own for any view tree built from that layout.
 */
package ludo.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.game.ChatRoomGameTextView;
import com.lanlatix.alrivio.ludo.R;

public final class ModeCheckButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView iconIv;

    @NonNull
    public final ChatRoomGameTextView nameTv;

    public ModeCheckButtonBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView iconIv, @NonNull ChatRoomGameTextView nameTv) {
        this.rootView = rootView;
        this.iconIv = iconIv;
        this.nameTv = nameTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes parent with attach set to false so the root gets parent-based layout params, then
     * attaches the view by hand. A true flag with a null parent throws NullPointerException at
     * addView.
     */
    @NonNull
    public static ModeCheckButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_mode_check_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * icon_iv is tried before name_tv, so when both are absent the message names icon_iv. A root
     * that is not a ConstraintLayout throws ClassCastException at the final cast.
     */
    @NonNull
    public static ModeCheckButtonBinding bind(@NonNull View rootView) {
        // Looks up each child view; on the first missing one, breaks out with its id.
        int id;
        missingId: {
            id = R.id.icon_iv;
            AppCompatImageView iconIv = ViewBindings.findChildViewById(rootView, id);
            if (iconIv == null) {
                break missingId;
            }

            id = R.id.name_tv;
            ChatRoomGameTextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            return new ModeCheckButtonBinding((ConstraintLayout) rootView, iconIv, nameTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
