/*
 * View binding for fragment_follow_list: a LinearLayout root that holds the refresh_layout
 * refresher and the rv_follow list. Both inflate overloads inflate the layout unattached, attach
 * it only on request, and then call bind. bind finds the two views in order and throws
 * NullPointerException naming the first missing id.
 */
package com.lanlatix.alrivio.follow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.follow.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Binds fragment_follow_list: the pull-to-refresh list of followed users. */
public final class FragmentFollowListBinding implements ViewBinding {
    /**
     * The layout's root must be a LinearLayout, because bind casts it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Only bind calls this, once both child views are known to exist.
     */
    private FragmentFollowListBinding(@NonNull LinearLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFollowListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller places the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFollowListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params, and addView attaches the root later. So
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_follow_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFollowListBinding bind(@NonNull View rootView) {
        // Records which id is being looked up, so the exception reports that id.
        int id;
        // Breaking from this labeled block jumps to the error at its end.
        missingId: {
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.rv_follow;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // A root that is not a LinearLayout throws ClassCastException here.
            return new FragmentFollowListBinding((LinearLayout) rootView, refreshLayout, recyclerView);
        }
        // Resolved to the "package:id/name" form, so a missing list gives a message ending in
        // "id/rv_follow".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
