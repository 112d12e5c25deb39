/*
 * Binds a layout whose only required child is a CommonEmptyErrorView inside a ConstraintLayout
 * root. inflate builds item_share_user_empty_error and passes the result to bind. bind finds that
 * one child or throws a NullPointerException naming its id.
 */
package share.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.alrivio.share.R;

public final class ShareUserEmptyErrorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommonEmptyErrorView emptyErrorView;

    public ShareUserEmptyErrorBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonEmptyErrorView emptyErrorView) {
        this.rootView = rootView;
        this.emptyErrorView = emptyErrorView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareUserEmptyErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached, so the parent only supplies layout params. It is
        // attached below only on request.
        View root = inflater.inflate(R.layout.item_share_user_empty_error, parent, false);
        if (attachToParent) {
            // If attachToParent is true while parent is null, this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareUserEmptyErrorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With a single required child, any failure here always names empty_error_view.
            id = R.id.empty_error_view;
            CommonEmptyErrorView emptyErrorView = ViewBindings.findChildViewById(rootView, id);
            if (emptyErrorView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException after
            // the child lookup has already succeeded.
            return new ShareUserEmptyErrorBinding((ConstraintLayout) rootView, emptyErrorView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
