/*
 * Wraps the layout_member_search_empty layout, whose only bound child is a CommonEmptyErrorView,
 * behind a typed field. inflate builds the layout and delegates to bind, which finds the child,
 * checks it and constructs the binding.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.alrivio.room.R;

public final class MemberSearchEmptyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommonEmptyErrorView vEmpty;

    public MemberSearchEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull CommonEmptyErrorView vEmpty) {
        this.rootView = rootView;
        this.vEmpty = vEmpty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MemberSearchEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_member_search_empty, parent, false);
        // parent is nullable in the signature, but a null parent combined with attachToParent true
        // makes addView throw.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MemberSearchEmptyBinding bind(@NonNull View rootView) {
        // Looks up the child view; if it is missing, it is reported by its resource name.
        int id;
        // There is only one lookup, so reaching the throw always means v_empty was absent, and the
        // message names it.
        missingId: {
            id = R.id.v_empty;
            CommonEmptyErrorView vEmpty = ViewBindings.findChildViewById(rootView, id);
            if (vEmpty == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other type fails this cast after the child
            // lookup has succeeded.
            return new MemberSearchEmptyBinding((ConstraintLayout) rootView, vEmpty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
