/*
 * Binds a layout whose ConstraintLayout root contains one CommonEmptyErrorView. inflate builds the
 * layout, optionally adds it to a parent, and passes the inflated root to bind. bind looks up that
 * one child and throws a NullPointerException naming its id when the child is absent.
 */
package couple.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.alrivio.couple.R;

public final class TorlaVelErrorEmptyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommonEmptyErrorView emptyErrorView;

    public TorlaVelErrorEmptyBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonEmptyErrorView emptyErrorView) {
        this.rootView = rootView;
        this.emptyErrorView = emptyErrorView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The inflater is always passed false, so it returns the layout's own root rather than the
     * parent, while the parent still shapes the root's layout parameters. The manual addView then
     * attaches the root, and bind receives that root. With attachToParent true, parent must not be
     * null, because addView is called on it directly.
     */
    @NonNull
    public static TorlaVelErrorEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_love_house_error_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TorlaVelErrorEmptyBinding bind(@NonNull View rootView) {
        int id = R.id.empty_error_view;
        CommonEmptyErrorView emptyErrorView = ViewBindings.findChildViewById(rootView, id);
        if (emptyErrorView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the layout's root to be a ConstraintLayout, and ClassCastException
        // results otherwise.
        return new TorlaVelErrorEmptyBinding((ConstraintLayout) rootView, emptyErrorView);
    }
}
