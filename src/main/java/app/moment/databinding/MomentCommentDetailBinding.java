/*
 * Binds the item_moment_comment_detail row: avatar, official badge, name, reply content and reply
 * time under a ConstraintLayout root. inflate creates the row from the layout and forwards it to
 * bind, and bind can also be called on a view that is already inflated. bind fetches the five
 * children by id in a fixed order and fails fast with a NullPointerException naming the first id
 * it cannot find. A holder built by bind therefore has no null field.
 */
package app.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.moment.R;
import com.lanlatix.alrivio.moment.widget.MomentReplyTextView;

public final class MomentCommentDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AvatarView avatar;
    //官方
    @NonNull
    public final AppCompatImageView ivOfficial;
    // 名称
    @NonNull
    public final AppCompatTextView tvName;
    //评论内容
    @NonNull
    public final MomentReplyTextView replyContent;
    // 评论时间
    @NonNull
    public final AppCompatTextView tvReplyTime;
    public MomentCommentDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull AvatarView avatar, @NonNull AppCompatImageView ivOfficial,
            @NonNull AppCompatTextView tvName, @NonNull MomentReplyTextView replyContent,
            @NonNull AppCompatTextView tvReplyTime) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.ivOfficial = ivOfficial;
        this.tvName = tvName;
        this.replyContent = replyContent;
        this.tvReplyTime = tvReplyTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_moment_comment_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentCommentDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookup goes by the id iv_avatar, not by the field name avatar, so the field can
            // be renamed freely but the id must match the layout.
            id = R.id.iv_avatar;
            AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            // This lookup uses the id iv_offical exactly as it stands in R; if the layout's id
            // differs, bind throws here.
            id = R.id.iv_offical;
            AppCompatImageView ivOfficial = ViewBindings.findChildViewById(rootView, id);
            if (ivOfficial == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_reply_content;
            MomentReplyTextView replyContent = ViewBindings.findChildViewById(rootView, id);
            if (replyContent == null) {
                break missingId;
            }

            id = R.id.tv_reply_time;
            AppCompatTextView tvReplyTime = ViewBindings.findChildViewById(rootView, id);
            if (tvReplyTime == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after all five lookups succeed, so a wrong root
            // type shows up as a ClassCastException only when every child is present.
            return new MomentCommentDetailBinding((ConstraintLayout) rootView, avatar, ivOfficial,
                    tvName, replyContent, tvReplyTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
