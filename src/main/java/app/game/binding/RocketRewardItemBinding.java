/*
 * Binds one reward row whose ConstraintLayout root holds four text views for date, rank, rewards
 * and room id. It offers two entry points. inflate builds the row from layout_rocket_reward_item
 * and then runs bind on the new root, so both paths end in the same ordered lookup and the same
 * missing-view error. getRoot returns the row's root for placing in a list or parent.
 */
package app.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.game.R;

public final class RocketRewardItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView dateTv;

    @NonNull
    public final AppCompatTextView rankTv;

    @NonNull
    public final AppCompatTextView rewardsTv;

    @NonNull
    public final AppCompatTextView roomIdTv;

    public RocketRewardItemBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull AppCompatTextView dateTv,
                                   @NonNull AppCompatTextView rankTv,
                                   @NonNull AppCompatTextView rewardsTv,
                                   @NonNull AppCompatTextView roomIdTv) {
        this.rootView = rootView;
        this.dateTv = dateTv;
        this.rankTv = rankTv;
        this.rewardsTv = rewardsTv;
        this.roomIdTv = roomIdTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RocketRewardItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater use parent for layout params
        // while still returning the row's own root; with true it would return parent, and bind
        // would search the wrong view.
        View root = inflater.inflate(R.layout.layout_rocket_reward_item, parent, false);
        // Attaching is done by hand after inflation, so with attachToParent true the row is
        // appended after parent's existing children.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child throws after the row has already been
        // added to parent.
        return bind(root);
    }

    @NonNull
    public static RocketRewardItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // For example, if date_tv and rank_tv are found but rewards_tv is not, the break leaves id
        // at rewards_tv and room_id_tv is never searched.
        missingId: {
            id = R.id.date_tv;
            AppCompatTextView dateTv = ViewBindings.findChildViewById(rootView, id);
            if (dateTv == null) {
                break missingId;
            }

            id = R.id.rank_tv;
            AppCompatTextView rankTv = ViewBindings.findChildViewById(rootView, id);
            if (rankTv == null) {
                break missingId;
            }

            id = R.id.rewards_tv;
            AppCompatTextView rewardsTv = ViewBindings.findChildViewById(rootView, id);
            if (rewardsTv == null) {
                break missingId;
            }

            id = R.id.room_id_tv;
            AppCompatTextView roomIdTv = ViewBindings.findChildViewById(rootView, id);
            if (roomIdTv == null) {
                break missingId;
            }

            // The cast happens only after all four children are found; a root of another type
            // fails here with ClassCastException.
            return new RocketRewardItemBinding((ConstraintLayout) rootView, dateTv, rankTv,
                    rewardsTv, roomIdTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
