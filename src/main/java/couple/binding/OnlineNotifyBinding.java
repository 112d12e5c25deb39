/*
 * Holds the six required children of layout_couple_online_notify, whose root is a
 * ConstraintLayout. The object comes either from bind on an existing root or from inflate, which
 * creates the tree and then calls bind. bind looks up each child by id in a fixed order and throws
 * a NullPointerException naming the first absent id, so an instance returned by bind has every
 * field filled.
 */
package couple.binding;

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

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.couple.R;

public final class OnlineNotifyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView goButton;
    /**
     * Found under R.id.iv_avatar. The cast in bind requires that view to be an AvatarView, or bind
     * throws ClassCastException.
     */
    @NonNull
    public final AvatarView avatar;
    @NonNull
    public final AppCompatImageView background;
    @NonNull
    public final NetworkImageView decoView;
    @NonNull
    public final NetworkImageView levelView;
    @NonNull
    public final AppCompatTextView descText;

    public OnlineNotifyBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView goButton, @NonNull AvatarView avatar, @NonNull AppCompatImageView background, @NonNull NetworkImageView decoView, @NonNull NetworkImageView levelView, @NonNull AppCompatTextView descText) {
        this.rootView = rootView;
        this.goButton = goButton;
        this.avatar = avatar;
        this.background = background;
        this.decoView = decoView;
        this.levelView = levelView;
        this.descText = descText;
    }

    @NonNull
    public static OnlineNotifyBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup so the throw below reports the lookup that returned
        // null. For example, a layout lacking iv_bg leaves id at R.id.iv_bg, and later ids are
        // never checked.
        int id = R.id.btn_go;
        AppCompatTextView goButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (goButton != null) {
            id = R.id.iv_avatar;
            AvatarView avatar = (AvatarView) ViewBindings.findChildViewById(rootView, id);
            if (avatar != null) {
                id = R.id.iv_bg;
                AppCompatImageView background = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (background != null) {
                    id = R.id.iv_deco;
                    NetworkImageView decoView = (NetworkImageView) ViewBindings.findChildViewById(rootView, id);
                    if (decoView != null) {
                        id = R.id.iv_level;
                        NetworkImageView levelView = (NetworkImageView) ViewBindings.findChildViewById(rootView, id);
                        if (levelView != null) {
                            id = R.id.tv_desc;
                            AppCompatTextView descText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                            if (descText != null) {
                                // The root is cast only after all six lookups, so a root that is
                                // not a ConstraintLayout fails with ClassCastException only when
                                // every child exists.
                                return new OnlineNotifyBinding((ConstraintLayout)rootView, goButton, avatar, background, decoView, levelView, descText);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static OnlineNotifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root gets no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnlineNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attachToRoot false makes the call return the layout root. Attaching, if
        // requested, happens on the next line, and parent must then be non-null.
        View root = inflater.inflate(R.layout.layout_couple_online_notify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
