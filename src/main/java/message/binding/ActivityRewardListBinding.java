/*
 * Builds a typed holder for one reward-list message row. inflate expands the
 * item_activity_reward_list layout and passes its root to bind, and callers that already have the
 * view can call bind directly. bind looks up seven required child views by id, in a fixed order,
 * and stores them with the root. If any child is absent, bind stops at the first missing id and
 * throws with that id's name, so it never returns a holder with an empty field.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.message.R;

/**
 * Keeps final references to the row's views so callers can reach each one without repeating id
 * lookups.
 */
public final class ActivityRewardListBinding implements ViewBinding {
    /**
     * The same view object that was passed to bind, cast to ConstraintLayout.
     */
    public final @NonNull ConstraintLayout rootView;

    public final @NonNull AvatarView avatar;

    public final @NonNull ConstraintLayout msgContentLayout;

    /**
     * A nested list inside the row; this binding only finds it and attaches no adapter or layout
     * manager.
     */
    public final @NonNull RecyclerView rewardListView;

    public final @NonNull ConstraintLayout titleLayout;

    public final @NonNull AppCompatTextView msgContentText;

    public final @NonNull AppCompatTextView msgTitleText;

    public final @NonNull TextView timeLineText;

    public ActivityRewardListBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
            @NonNull ConstraintLayout msgContentLayout, @NonNull RecyclerView rewardListView,
            @NonNull ConstraintLayout titleLayout, @NonNull AppCompatTextView msgContentText,
            @NonNull AppCompatTextView msgTitleText, @NonNull TextView timeLineText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.msgContentLayout = msgContentLayout;
        this.rewardListView = rewardListView;
        this.titleLayout = titleLayout;
        this.msgContentText = msgContentText;
        this.msgTitleText = msgTitleText;
        this.timeLineText = timeLineText;
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootView;
    }

    public static @NonNull ActivityRewardListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while still inflating with false lets the inflater give the root the
        // parent's layout params and return the root itself rather than the parent; attaching is
        // then done by hand below.
        View root = inflater.inflate(R.layout.item_activity_reward_list, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull ActivityRewardListBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported in the exception below.
        int id;
        // The block is left either by the return at its end, once every lookup has succeeded, or
        // by a break that jumps to the throw; id is set before each lookup, so on a break it names
        // the view that failed.
        missingId: {
            id = R.id.iv_avatar;
            AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.layout_msg_content;
            ConstraintLayout msgContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (msgContentLayout == null) {
                break missingId;
            }

            id = R.id.reward_list_rv;
            RecyclerView rewardListView = ViewBindings.findChildViewById(rootView, id);
            if (rewardListView == null) {
                break missingId;
            }

            id = R.id.title_cl;
            ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.tv_msg_content;
            AppCompatTextView msgContentText = ViewBindings.findChildViewById(rootView, id);
            if (msgContentText == null) {
                break missingId;
            }

            id = R.id.tv_msg_title;
            AppCompatTextView msgTitleText = ViewBindings.findChildViewById(rootView, id);
            if (msgTitleText == null) {
                break missingId;
            }

            id = R.id.tv_time_line;
            TextView timeLineText = ViewBindings.findChildViewById(rootView, id);
            if (timeLineText == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException here, after all child lookups have passed.
            return new ActivityRewardListBinding((ConstraintLayout) rootView, avatar, msgContentLayout,
                    rewardListView, titleLayout, msgContentText, msgTitleText, timeLineText);
        }
        // getResourceName turns the int id into its full package:type/entry name, so the message
        // names the view instead of a bare number; if several views are missing, only the first in
        // lookup order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
