/*
 * Binds the top five bettors view, whose layout is inflated straight into a caller's container.
 * inflate requires a parent, attaches the layout's views to it, then binds the parent itself. bind
 * looks for ll_top5_bettors below the given view and throws naming it when it is absent.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;

public final class Top5BettorsBinding implements ViewBinding {
    /**
     * The root view.
     */
    @NonNull
    public final View root;
    /**
     * The {@link LinearLayoutCompat ll_top5_bettors}.
     */
    @NonNull
    public final LinearLayoutCompat bettorList;

    /**
     * root is a plain View because it may be the caller's container rather than a view from this
     * layout.
     */
    public Top5BettorsBinding(@NonNull View root, @NonNull LinearLayoutCompat bettorList) {
        this.root = root;
        this.bettorList = bettorList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static Top5BettorsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ll_top5_bettors;
            LinearLayoutCompat bettorList = ViewBindings.findChildViewById(rootView, id);
            if (bettorList == null) {
                break missingId;
            }
            return new Top5BettorsBinding(rootView, bettorList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static Top5BettorsBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A runtime check: a null parent fails here, with the message parent, before any
        // inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_game_top5_bettors, parent);
        // Binds parent, not the inflated result, so getRoot returns the caller's container.
        return Top5BettorsBinding.bind(parent);
    }
}
