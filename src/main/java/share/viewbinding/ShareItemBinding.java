/*
 * Binds a single share entry, made of an icon and a title inside a ConstraintLayout root. inflate
 * builds the item_share layout and then defers to bind. bind finds the two children and stores
 * them, and getRoot returns that root.
 */
package share.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.share.R;

public final class ShareItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final AppCompatTextView shareTitle;

    public ShareItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView shareIcon,
            @NonNull AppCompatTextView shareTitle) {
        this.rootView = rootView;
        this.shareIcon = shareIcon;
        this.shareTitle = shareTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToRoot set to false, so the parent, when given, only
        // supplies layout params. Attaching is a separate step below, so bind always receives the
        // inflated root itself.
        View root = inflater.inflate(R.layout.item_share, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null despite its @Nullable mark.
            // Otherwise this call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The icon is looked up before the title, so if both are missing, the error names
            // iv_share.
            id = R.id.iv_share;
            ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
            if (shareIcon == null) {
                break missingId;
            }

            id = R.id.tv_share_title;
            AppCompatTextView shareTitle = ViewBindings.findChildViewById(rootView, id);
            if (shareTitle == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the item layout's root is not a
            // ConstraintLayout. That check comes only after both children are found.
            return new ShareItemBinding((ConstraintLayout) rootView, shareIcon, shareTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
