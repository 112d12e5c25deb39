/*
 * Holds typed references to a ConstraintLayout root and the RecyclerView with ID recycler_view
 * inside it. There is no inflate method, so callers must already have the view tree and pass its
 * root to bind, which either finds the list or throws naming the missing ID.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;

public final class RecyclerBinding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerBinding(@NonNull ConstraintLayout rootView,
                                @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This is the only lookup, so a failure here is the only way the throw below can be
            // reached.
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            return new RecyclerBinding((ConstraintLayout) rootView, recyclerView);
        }
        // A missing recycler_view surfaces as a NullPointerException whose message carries the
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
