/*
 * Binds a search page layout: a ConstraintLayout root holding nested ConstraintLayout sections, a
 * search field with clear and search controls, a back icon, a title, a scrolling hint, an empty or
 * error view and a RecyclerView list. It has only bind, so the caller supplies an already inflated
 * root. bind resolves twelve children by id in a fixed order and takes the root itself without a
 * lookup. It returns a binding only when every lookup succeeds; otherwise it throws, naming the
 * first missing id. The root ends up in two fields, rootView and rootLayout, which hold the same
 * object.
 */
package search;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.alrivio.search.R;

public final class SearchPageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView btnClear;

    @NonNull
    public final AppCompatTextView btnSearch;

    /**
     * Always the same instance as rootView; bind passes the cast root to both parameters.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout clSearch;

    @NonNull
    public final ConstraintLayout clTitle;

    @NonNull
    public final ConstraintLayout clTop;

    @NonNull
    public final CommonEmptyErrorView emptyView;

    @NonNull
    public final AppCompatEditText etSearch;

    @NonNull
    public final AppCompatImageView ivSearch;

    @NonNull
    public final AppCompatImageView ivTitleBack;

    @NonNull
    public final AutoMarqueeTextView tvHint;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final RecyclerView userList;

    public SearchPageBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView btnClear, @NonNull AppCompatTextView btnSearch,
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout clSearch, @NonNull ConstraintLayout clTitle,
            @NonNull ConstraintLayout clTop, @NonNull CommonEmptyErrorView emptyView,
            @NonNull AppCompatEditText etSearch, @NonNull AppCompatImageView ivSearch,
            @NonNull AppCompatImageView ivTitleBack, @NonNull AutoMarqueeTextView tvHint,
            @NonNull AppCompatTextView tvTitle, @NonNull RecyclerView userList) {
        this.rootView = rootView;
        this.btnClear = btnClear;
        this.btnSearch = btnSearch;
        this.rootLayout = rootLayout;
        this.clSearch = clSearch;
        this.clTitle = clTitle;
        this.clTop = clTop;
        this.emptyView = emptyView;
        this.etSearch = etSearch;
        this.ivSearch = ivSearch;
        this.ivTitleBack = ivTitleBack;
        this.tvHint = tvHint;
        this.tvTitle = tvTitle;
        this.userList = userList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchPageBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the view that is missing.
        int id;
        missingId: {
            // The lookup order, btn_clear first and user_list last, decides which id is reported
            // when several are missing.
            id = R.id.btn_clear;
            AppCompatImageView btnClear = ViewBindings.findChildViewById(rootView, id);
            if (btnClear == null) {
                break missingId;
            }

            id = R.id.btn_search;
            AppCompatTextView btnSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnSearch == null) {
                break missingId;
            }

            // The root layout is also exposed as a field of its own.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            // cl_search, cl_title and cl_top are all checked as ConstraintLayout, and a different
            // layout class under any of these ids throws ClassCastException at its assignment.
            id = R.id.cl_search;
            ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
            if (clSearch == null) {
                break missingId;
            }

            id = R.id.cl_title;
            ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
            if (clTitle == null) {
                break missingId;
            }

            id = R.id.cl_top;
            ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
            if (clTop == null) {
                break missingId;
            }

            // The empty view must be a CommonEmptyErrorView; a plain view with this id fails with
            // ClassCastException rather than falling through as missing.
            id = R.id.empty_view;
            CommonEmptyErrorView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.et_search;
            AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.iv_search;
            AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.iv_title_back;
            AppCompatImageView ivTitleBack = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleBack == null) {
                break missingId;
            }

            // tv_hint must be an AutoMarqueeTextView, not a plain text view, to match this
            // assignment.
            id = R.id.tv_hint;
            AutoMarqueeTextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.user_list;
            // user_list must be a RecyclerView; callers can attach an adapter to this field
            // directly.
            RecyclerView userList = ViewBindings.findChildViewById(rootView, id);
            if (userList == null) {
                break missingId;
            }

            // rootLayout is passed twice, as rootView and as rootLayout, so getRoot() and the
            // rootLayout field return the same view.
            return new SearchPageBinding(rootLayout, btnClear, btnSearch, rootLayout,
                    clSearch, clTitle, clTop, emptyView, etSearch, ivSearch, ivTitleBack, tvHint,
                    tvTitle, userList);
        }
        // Only the first absent view is named, because every null lookup jumps straight here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
