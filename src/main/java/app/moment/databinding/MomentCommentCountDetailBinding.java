/*
 * Binds the item_moment_comment_count_detail layout, a LinearLayoutCompat root with one text view,
 * through inflate or bind. inflate builds the view and passes it on to bind, which checks that the
 * one required child exists before wrapping it.
 */
package app.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.moment.R;

public final class MomentCommentCountDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    // 点赞数
    @NonNull
    public final AppCompatTextView tvLikeCount;
    public MomentCommentCountDetailBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView tvLikeCount) {
        this.rootView = rootView;
        this.tvLikeCount = tvLikeCount;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentCommentCountDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used here only to derive layout params. The view is added to parent by hand
        // only when attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.item_moment_comment_count_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentCommentCountDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_like_count;
            AppCompatTextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
            // There is only one lookup, so this is the sole path to the exception below, which
            // always names tv_like_count.
            if (tvLikeCount == null) {
                break missingId;
            }

            return new MomentCommentCountDetailBinding((LinearLayoutCompat) rootView, tvLikeCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
