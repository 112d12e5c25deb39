package search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.search.R;

/**
 * Wraps R.layout.activity_search. Its only child binding is the included search layout, which gets
 * its own SearchPageBinding2.
 */
public final class SearchActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SearchPageBinding2 searchLayout;

    public SearchActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull SearchPageBinding2 searchLayout) {
        this.rootView = rootView;
        this.searchLayout = searchLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent. The root therefore gets no parent layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchActivityBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the view that is missing.
        int id;
        missingId: {
            id = R.id.search_layout;
            // The included layout's root carries the search_layout id, so this lookup yields that
            // root, not an inner child.
            View searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }
            // Any view missing inside the included layout throws from SearchPageBinding2.bind.
            // The exception is not caught here, so it propagates out of this bind.
            SearchPageBinding2 binding_searchLayout = SearchPageBinding2.bind(searchLayout);

            return new SearchActivityBinding((ConstraintLayout) rootView, binding_searchLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
