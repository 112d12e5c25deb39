/*
 * Binds the views of R.layout.item_room_support_search_user_info: a ConstraintLayout root with an
 * add text view, a NetworkImageView icon, a name text view and a UserIdView. inflate creates the
 * layout and hands its root to bind. bind looks up the four children by id in a fixed order. It
 * returns a binding only when all four are found; otherwise it throws, naming the first missing
 * id. The field names follow the ids, so the name field maps to the id R.id.name.
 */
package search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.module.profile.view.UserIdView;
import com.lanlatix.alrivio.search.R;

public final class SearchUserInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView btnAdd;

    @NonNull
    public final NetworkImageView ivIcon;

    @NonNull
    public final AppCompatTextView name;

    @NonNull
    public final UserIdView userIdView;

    public SearchUserInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView btnAdd, @NonNull NetworkImageView ivIcon,
            @NonNull AppCompatTextView name, @NonNull UserIdView userIdView) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.ivIcon = ivIcon;
        this.name = name;
        this.userIdView = userIdView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchUserInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, so it gets parent's layout params, and then it
        // is added manually only when attachToParent is true; in that case parent must be
        // non-null.
        View root = inflater.inflate(R.layout.item_room_support_search_user_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchUserInfoBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the view that is missing.
        int id;
        missingId: {
            // btn_add is typed as a text view rather than a button, so this layout must declare it
            // as an AppCompatTextView or a subclass of it.
            id = R.id.btn_add;
            AppCompatTextView btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            NetworkImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // This id is just name, so a view with the same id elsewhere in the root's tree could
            // be found here; the first match in child order wins.
            id = R.id.name;
            AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.user_id_view;
            // userIdView must be a UserIdView; a different view class under this id throws
            // ClassCastException at this assignment.
            UserIdView userIdView = ViewBindings.findChildViewById(rootView, id);
            if (userIdView == null) {
                break missingId;
            }

            // The cast requires the row's root to be a ConstraintLayout, or it throws
            // ClassCastException.
            return new SearchUserInfoBinding((ConstraintLayout) rootView, btnAdd, ivIcon, name,
                    userIdView);
        }
        // id holds the id whose lookup returned null; for example, if only user_id_view is absent,
        // the message ends with the resource name of R.id.user_id_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
