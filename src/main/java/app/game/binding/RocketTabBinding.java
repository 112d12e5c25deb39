/*
 * Wraps the rocket tab layout: a rocket image, a name image, a selected-state image and a name
 * text view under a ConstraintLayout root. inflate creates the layout without attaching it, adds
 * it to the parent on request, and passes the root to bind. bind checks the four children in order
 * and builds the binding, or throws naming the first missing id. The binding only holds
 * references, and nothing here sets images or text.
 */
package app.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.game.R;

public final class RocketTabBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivRocket;

    @NonNull
    public final AppCompatImageView ivRocketName;

    @NonNull
    public final AppCompatImageView ivRocketSelected;

    @NonNull
    public final AppCompatTextView tvRocketName;

    public RocketTabBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivRocket,
            @NonNull AppCompatImageView ivRocketName, @NonNull AppCompatImageView ivRocketSelected,
            @NonNull AppCompatTextView tvRocketName) {
        this.rootView = rootView;
        this.ivRocket = ivRocket;
        this.ivRocketName = ivRocketName;
        this.ivRocketSelected = ivRocketSelected;
        this.tvRocketName = tvRocketName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RocketTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, which may be null when attachToParent is false, is given to the inflater for
        // layout parameters, while attachment is handled on the next lines.
        View root = inflater.inflate(R.layout.layout_level_rocket_tab, parent, false);
        // If attachToParent is true, parent must be non-null; addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RocketTabBinding bind(@NonNull View rootView) {
        // Each step stores the id being looked up so a missing view can be named.
        int id;
        // Lookups run in field order, and the first null ends the block with id still set. For
        // example, a missing iv_rocket_selected is reported even if tv_rocket_name is also absent.
        missingId: {
            id = R.id.iv_rocket;
            AppCompatImageView ivRocket = ViewBindings.findChildViewById(rootView, id);
            if (ivRocket == null) {
                break missingId;
            }

            id = R.id.iv_rocket_name;
            AppCompatImageView ivRocketName = ViewBindings.findChildViewById(rootView, id);
            if (ivRocketName == null) {
                break missingId;
            }

            id = R.id.iv_rocket_selected;
            AppCompatImageView ivRocketSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivRocketSelected == null) {
                break missingId;
            }

            id = R.id.tv_rocket_name;
            AppCompatTextView tvRocketName = ViewBindings.findChildViewById(rootView, id);
            if (tvRocketName == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws.
            return new RocketTabBinding((ConstraintLayout) rootView, ivRocket, ivRocketName,
                    ivRocketSelected, tvRocketName);
        }
        // Converts the failing id into its resource name so the exception message points at the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
