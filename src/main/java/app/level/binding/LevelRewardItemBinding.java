/*
 * Gives typed access to six views inside an existing reward item view: a close icon, a WeAnimView
 * background, three text views and a UserLevelView. Only bind is offered, so the view must already
 * be inflated or found elsewhere before it is wrapped. bind resolves the children by ID in the
 * order they are declared and stops at the first one missing, throwing an exception that names it.
 * A binding is created only when every child is present and the root is a ConstraintLayout.
 */
package app.level.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.alrivio.level.R;
import com.lanlatix.alrivio.level.view.UserLevelView;

public final class LevelRewardItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivCloseIc;

    @NonNull
    public final WeAnimView svgaBg;

    @NonNull
    public final AppCompatTextView tvGo;

    @NonNull
    public final AppCompatTextView tvIssueReward;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final UserLevelView vLevelView;

    public LevelRewardItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivCloseIc, @NonNull WeAnimView svgaBg,
            @NonNull AppCompatTextView tvGo, @NonNull AppCompatTextView tvIssueReward,
            @NonNull AppCompatTextView tvTitle, @NonNull UserLevelView vLevelView) {
        this.rootView = rootView;
        this.ivCloseIc = ivCloseIc;
        this.svgaBg = svgaBg;
        this.tvGo = tvGo;
        this.tvIssueReward = tvIssueReward;
        this.tvTitle = tvTitle;
        this.vLevelView = vLevelView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The passed view becomes rootView and getRoot's result, so it must be the layout root itself
     * rather than one of its children.
     */
    @NonNull
    public static LevelRewardItemBinding bind(@NonNull View view) {
        // Leaving the block early keeps the ID of the first missing view in id.
        int id;
        missingId: {
            id = R.id.iv_close_ic;
            AppCompatImageView ivCloseIc = ViewBindings.findChildViewById(view, id);
            if (ivCloseIc == null) {
                break missingId;
            }

            id = R.id.svga_bg;
            // svga_bg must resolve to a WeAnimView; any other class under this ID throws
            // ClassCastException on assignment.
            WeAnimView svgaBg = ViewBindings.findChildViewById(view, id);
            if (svgaBg == null) {
                break missingId;
            }

            id = R.id.tv_go;
            AppCompatTextView tvGo = ViewBindings.findChildViewById(view, id);
            if (tvGo == null) {
                break missingId;
            }

            id = R.id.tv_issue_reward;
            AppCompatTextView tvIssueReward = ViewBindings.findChildViewById(view, id);
            if (tvIssueReward == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_level_view;
            // v_level_view is the last child checked, so it is reported only when all five earlier
            // lookups succeeded.
            UserLevelView vLevelView = ViewBindings.findChildViewById(view, id);
            if (vLevelView == null) {
                break missingId;
            }

            // Reaching this line means all six lookups returned non-null; the remaining check is
            // the ConstraintLayout cast of the root.
            return new LevelRewardItemBinding((ConstraintLayout) view, ivCloseIc, svgaBg, tvGo,
                    tvIssueReward, tvTitle, vLevelView);
        }
        // getResourceName turns the numeric ID into its full resource name, so the message names
        // the missing view rather than showing a bare number.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
