/*
 * Binds a single matching view made of an avatar with a frame, a radar image, a status icon and
 * text, and a top view, looked up by eight ids. inflate adds the layout into a caller's parent and
 * then binds that parent, so the parent itself becomes the root. bind keeps rootView as a plain
 * View with no cast, so any container type can serve as the root. Lookups run in a fixed order and
 * stop at the first null, which raises a NullPointerException with that id's name. Fields are
 * final and set once by the constructor.
 */
package ralsatra.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.ralsatra.R;
import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.effect.AvatarFrameView;

public final class RalsatraSingleMatchingBinding implements ViewBinding {
    /**
     * Kept as a plain View because bind never casts it; after inflate it is the caller's parent,
     * not a view created from the layout.
     */
    @NonNull
    public final View rootView;

    /**
     * A separate type from avatarFrameIcon: this one is an AvatarFrameView found under
     * avatar_frame, while iv_avatar_frame is an image view.
     */
    @NonNull
    public final AvatarFrameView avatarFrameView;

    @NonNull
    public final ConstraintLayout frameLayout;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final AppCompatImageView avatarFrameIcon;

    @NonNull
    public final AppCompatImageView radarIcon;

    @NonNull
    public final AppCompatImageView statusDescIcon;

    @NonNull
    public final GameTextView statusDescText;

    @NonNull
    public final View topView;

    public RalsatraSingleMatchingBinding(@NonNull View rootView, @NonNull AvatarFrameView avatarFrameView,
                                       @NonNull ConstraintLayout frameLayout, @NonNull AvatarView avatarView,
                                       @NonNull AppCompatImageView avatarFrameIcon, @NonNull AppCompatImageView radarIcon,
                                       @NonNull AppCompatImageView statusDescIcon, @NonNull GameTextView statusDescText,
                                       @NonNull View topView) {
        this.rootView = rootView;
        this.avatarFrameView = avatarFrameView;
        this.frameLayout = frameLayout;
        this.avatarView = avatarView;
        this.avatarFrameIcon = avatarFrameIcon;
        this.radarIcon = radarIcon;
        this.statusDescIcon = statusDescIcon;
        this.statusDescText = statusDescText;
        this.topView = topView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Requires a parent and always attaches the inflated views to it; the resulting binding's root
     * is parent, so the caller owns and positions it.
     */
    @NonNull
    public static RalsatraSingleMatchingBinding inflate(@NonNull LayoutInflater inflater,
                                                      @NonNull ViewGroup parent) {
        // Makes a null parent fail here with the message "parent" instead of failing later inside
        // inflate or bind.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, which is why there is no
        // separate addView step.
        inflater.inflate(R.layout.layout_ralsatra_single_matching, parent);
        // Binds parent rather than the inflated layout root, because the ids are searched for
        // under parent, where the inflate call just placed them.
        return bind(parent);
    }

    /**
     * Can also be called on a tree inflated elsewhere, as long as all eight ids exist under
     * rootView.
     */
    @NonNull
    public static RalsatraSingleMatchingBinding bind(@NonNull View rootView) {
        int id;
        // A break from any of the eight checks skips the return and reaches the error path after
        // this block.
        missingId: {
            // The first id checked, so a layout missing several views reports avatar_frame before
            // any other.
            id = R.id.avatar_frame;
            AvatarFrameView avatarFrameView = ViewBindings.findChildViewById(rootView, id);
            if (avatarFrameView == null) {
                break missingId;
            }

            id = R.id.cl_frame;
            ConstraintLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.iv_avatar_frame;
            AppCompatImageView avatarFrameIcon = ViewBindings.findChildViewById(rootView, id);
            if (avatarFrameIcon == null) {
                break missingId;
            }

            id = R.id.iv_radar;
            AppCompatImageView radarIcon = ViewBindings.findChildViewById(rootView, id);
            if (radarIcon == null) {
                break missingId;
            }

            id = R.id.iv_status_desc;
            AppCompatImageView statusDescIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusDescIcon == null) {
                break missingId;
            }

            id = R.id.tv_status_desc;
            GameTextView statusDescText = ViewBindings.findChildViewById(rootView, id);
            if (statusDescText == null) {
                break missingId;
            }

            id = R.id.v_top;
            View topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            // No cast here, unlike the other bindings, so the root type can never cause a
            // ClassCastException at this point.
            return new RalsatraSingleMatchingBinding(rootView, avatarFrameView, frameLayout, avatarView,
                    avatarFrameIcon, radarIcon, statusDescIcon, statusDescText, topView);
        }
        // Converts the id that failed back to its resource name so the exception text identifies
        // the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
