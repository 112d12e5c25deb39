/*
 * Gives typed access to a search screen's views: a search bar with an input, a clear icon and a
 * search icon, plus a SmartRefreshLayout, a user RecyclerView, a fragment container and a text
 * view, all under a ConstraintLayout root. bind resolves each child by id in a fixed order and
 * builds the binding only when all eight are found. If any is missing, it throws a
 * NullPointerException that names the first one it could not find. There is no inflate method, so
 * the caller must supply an inflated root.
 */
package share.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.share.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ShareSearchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout searchLayout;

    @NonNull
    public final AppCompatEditText searchInput;

    @NonNull
    public final AppCompatImageView clearButton;

    @NonNull
    public final AppCompatImageView searchIcon;

    /**
     * This is held as its own field next to userList, so callers can reach the refresh container
     * and the list inside it separately.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView userList;

    /**
     * Only the container view is bound here. Placing a fragment into it is left to whoever holds
     * this binding.
     */
    @NonNull
    public final FragmentContainerView searchFragmentContainer;

    @NonNull
    public final AppCompatTextView searchText;

    /**
     * The constructor assigns its arguments as they come. The non-null promise on the fields rests
     * on bind, which passes only views it has found.
     */
    public ShareSearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout searchLayout, @NonNull AppCompatEditText searchInput,
            @NonNull AppCompatImageView clearButton, @NonNull AppCompatImageView searchIcon,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView userList,
            @NonNull FragmentContainerView searchFragmentContainer,
            @NonNull AppCompatTextView searchText) {
        this.rootView = rootView;
        this.searchLayout = searchLayout;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.searchIcon = searchIcon;
        this.refreshLayout = refreshLayout;
        this.userList = userList;
        this.searchFragmentContainer = searchFragmentContainer;
        this.searchText = searchText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareSearchBinding bind(@NonNull View rootView) {
        // The id is kept outside the label so that the failure path below knows which lookup broke
        // out.
        int id;
        missingId: {
            // The order of these eight lookups decides which id the exception reports when several
            // are absent. For example, with both iv_clear and rv_user_list missing, the message
            // names iv_clear.
            id = R.id.cl_search;
            ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.et_search;
            AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            AppCompatImageView clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = R.id.iv_search;
            AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            // The lookup is typed as SmartRefreshLayout, so a view with this id must be of that
            // class or a subclass.
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rv_user_list;
            RecyclerView userList = ViewBindings.findChildViewById(rootView, id);
            if (userList == null) {
                break missingId;
            }

            id = R.id.search_fragment_container;
            FragmentContainerView searchFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (searchFragmentContainer == null) {
                break missingId;
            }

            id = R.id.tv_search;
            AppCompatTextView searchText = ViewBindings.findChildViewById(rootView, id);
            if (searchText == null) {
                break missingId;
            }

            // The root is cast only after every child is found. A root that is not a
            // ConstraintLayout fails here with ClassCastException.
            return new ShareSearchBinding((ConstraintLayout) rootView, searchLayout, searchInput,
                    clearButton, searchIcon, refreshLayout, userList, searchFragmentContainer,
                    searchText);
        }
        // This is reached only through a break. It converts the failed id to its resource name for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
