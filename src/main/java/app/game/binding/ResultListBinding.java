/*
 * Binds a result list panel to typed fields for its close image, content group, empty or error
 * view, recycler list, title and top background. The caller inflates the layout and passes its
 * root to bind. bind resolves the six child ids in order and returns a binding when all exist.
 * Otherwise it throws, naming the first id that was not found. The empty view and the list are
 * both required, so a binding always holds both.
 */
package app.game.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.alrivio.game.R;

public final class ResultListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView closeIv;

    @NonNull
    public final ConstraintLayout contentCl;

    @NonNull
    public final CommonEmptyErrorView emptyView;

    @NonNull
    public final RecyclerView resultList;

    @NonNull
    public final AppCompatTextView titleTv;

    @NonNull
    public final AppCompatImageView topBg;

    public ResultListBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView closeIv, @NonNull ConstraintLayout contentCl,
            @NonNull CommonEmptyErrorView emptyView, @NonNull RecyclerView resultList,
            @NonNull AppCompatTextView titleTv, @NonNull AppCompatImageView topBg) {
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.contentCl = contentCl;
        this.emptyView = emptyView;
        this.resultList = resultList;
        this.titleTv = titleTv;
        this.topBg = topBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ResultListBinding bind(@NonNull View rootView) {
        // Each step stores the id being looked up so a missing view can be named.
        int id;
        // Every null check breaks to the error path, leaving id at the lookup that failed. For
        // example, if close_iv and content_cl are present but empty_view is not, the exception
        // names empty_view.
        missingId: {
            id = R.id.close_iv;
            AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.content_cl;
            ConstraintLayout contentCl = ViewBindings.findChildViewById(rootView, id);
            if (contentCl == null) {
                break missingId;
            }

            id = R.id.empty_view;
            CommonEmptyErrorView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            // result_list must be a RecyclerView; the binding only holds the view, so adapters and
            // layout managers are set up elsewhere.
            id = R.id.result_list;
            RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
            if (resultList == null) {
                break missingId;
            }

            id = R.id.title_tv;
            AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.top_bg;
            AppCompatImageView topBg = ViewBindings.findChildViewById(rootView, id);
            if (topBg == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so binding a root of any other type throws
            // ClassCastException.
            return new ResultListBinding((ConstraintLayout) rootView, closeIv, contentCl,
                    emptyView, resultList, titleTv, topBg);
        }
        // getResourceName turns the int id into a readable resource name, so a layout mismatch
        // shows which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
