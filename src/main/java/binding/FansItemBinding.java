/*
 * Gives typed access to the avatar and name views of item_fans. inflate creates the row without
 * attaching it, adds it to the parent if asked, and then bind resolves each child by id, stopping
 * at the first one that is missing.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.follow.R;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;

/** Binds item_fans: a user row with avatar and name. */
public final class FansItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView ivAvatar;

    @NonNull
    public final TextView tvName;

    private FansItemBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView ivAvatar, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FansItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FansItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the parent shape the layout parameters
        // while the call still returns the row's own root, which bind needs.
        View root = inflater.inflate(R.layout.item_fans, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FansItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block ends in a return on success; any break jumps past it to the error,
        // with id left at the lookup that failed.
        missingId: {
            id = R.id.iv_avatar;
            NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            return new FansItemBinding((ConstraintLayout) rootView, ivAvatar, tvName);
        }
        // getResourceName turns the numeric id into its full resource name, so if tv_name is
        // missing the exception names that id rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
