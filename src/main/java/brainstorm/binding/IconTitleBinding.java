/*
 * Binds a layout with a LinearLayoutCompat root holding an AppCompatImageView and a GameTextView.
 * There is no inflate here, so bind only wraps a view tree that already exists. It finds the icon,
 * then the title, and throws naming the first one missing; when both are absent the error names
 * iv_icon.
 */
package brainstorm.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.brainstorm.R;

public final class IconTitleBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final com.lanlatix.alrivio.commonui.game.GameTextView tvTitle;

    public IconTitleBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatImageView ivIcon,
            @NonNull com.lanlatix.alrivio.commonui.game.GameTextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static IconTitleBinding bind(@NonNull View rootView) {
        // On a missing view the block is left with id holding that view's ID.
        int id;
        missingId: {
            id = R.id.iv_icon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_title;
            com.lanlatix.alrivio.commonui.game.GameTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // A root that is not a ViewGroup makes the first lookup return null, so it is reported
            // as iv_icon missing. A ViewGroup root of another type passes both lookups and then
            // throws ClassCastException at this cast.
            return new IconTitleBinding((LinearLayoutCompat) rootView, ivIcon, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
