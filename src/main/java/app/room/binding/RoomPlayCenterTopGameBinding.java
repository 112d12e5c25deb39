/*
 * Binds the layout_room_play_center_top_game layout, which groups a game-room block and a
 * task-center block. The blocks hold icons, a progress bar, a key count, next-level and title
 * texts, a marquee task name and a divider. inflate produces the view tree and hands it to bind.
 * bind finds ten children by id and passes them with the root to the constructor. The binding
 * holds references only and sets no text, progress or listeners.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.alrivio.room.R;

public final class RoomPlayCenterTopGameBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * clGameRoom and clTaskCenter are found by searching from the root, so bind does not require
     * the icons and texts to be nested inside either of them.
     */
    @NonNull
    public final ConstraintLayout clGameRoom;

    @NonNull
    public final ConstraintLayout clTaskCenter;

    @NonNull
    public final AppCompatImageView ivSlotIcon;

    @NonNull
    public final AppCompatImageView ivTaskIcon;

    /**
     * A plain ProgressBar; bind leaves its range and value as the layout defined them.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView tvKeyNum;

    @NonNull
    public final AppCompatTextView tvNextLevel;

    /**
     * tvTaskName is typed as AutoMarqueeTextView rather than AppCompatTextView, so code using it
     * can call that widget's own methods without a cast.
     */
    @NonNull
    public final AutoMarqueeTextView tvTaskName;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * vDivider is a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View vDivider;

    /**
     * The parameters follow field order. Same-typed pairs such as the two containers, the two
     * icons or the text views can be swapped without a compile error, so building the object
     * through bind avoids mismatched references.
     */
    public RoomPlayCenterTopGameBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clGameRoom,
                                        @NonNull ConstraintLayout clTaskCenter, @NonNull AppCompatImageView ivSlotIcon,
                                        @NonNull AppCompatImageView ivTaskIcon, @NonNull ProgressBar progressBar,
                                        @NonNull AppCompatTextView tvKeyNum, @NonNull AppCompatTextView tvNextLevel,
                                        @NonNull AutoMarqueeTextView tvTaskName, @NonNull AppCompatTextView tvTitle,
                                        @NonNull View vDivider) {
        this.rootView = rootView;
        this.clGameRoom = clGameRoom;
        this.clTaskCenter = clTaskCenter;
        this.ivSlotIcon = ivSlotIcon;
        this.ivTaskIcon = ivTaskIcon;
        this.progressBar = progressBar;
        this.tvKeyNum = tvKeyNum;
        this.tvNextLevel = tvNextLevel;
        this.tvTaskName = tvTaskName;
        this.tvTitle = tvTitle;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomPlayCenterTopGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Inflating with parent but without attaching gives the root layout params from parent.
        // Manual attachment follows only when asked for, which requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_room_play_center_top_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomPlayCenterTopGameBinding bind(@NonNull View rootView) {
        // Looks up each child in turn; the first missing one is reported by its resource name.
        int id;
        // Ten lookups run in order from cl_game_room to v_divider, and the first miss decides the
        // message. For example, a missing progress_bar leaves id at progress_bar, and tv_key_num
        // onwards are not searched even if they are also absent.
        missingId: {
            id = R.id.cl_game_room;
            ConstraintLayout clGameRoom = ViewBindings.findChildViewById(rootView, id);
            if (clGameRoom == null) {
                break missingId;
            }

            id = R.id.cl_task_center;
            ConstraintLayout clTaskCenter = ViewBindings.findChildViewById(rootView, id);
            if (clTaskCenter == null) {
                break missingId;
            }

            id = R.id.iv_slot_icon;
            AppCompatImageView ivSlotIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivSlotIcon == null) {
                break missingId;
            }

            id = R.id.iv_task_icon;
            AppCompatImageView ivTaskIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivTaskIcon == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_key_num;
            AppCompatTextView tvKeyNum = ViewBindings.findChildViewById(rootView, id);
            if (tvKeyNum == null) {
                break missingId;
            }

            id = R.id.tv_next_level;
            AppCompatTextView tvNextLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvNextLevel == null) {
                break missingId;
            }

            id = R.id.tv_task_name;
            // The lookup's result is cast to AutoMarqueeTextView on assignment, so a view with
            // this id but another class throws ClassCastException instead of breaking to the
            // missing-view message.
            AutoMarqueeTextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
            if (tvTaskName == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_divider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws after all ten children have
            // been found.
            return new RoomPlayCenterTopGameBinding((ConstraintLayout) rootView, clGameRoom, clTaskCenter, ivSlotIcon,
                    ivTaskIcon, progressBar, tvKeyNum, tvNextLevel, tvTaskName, tvTitle, vDivider);
        }
        // The thrown exception is a NullPointerException that carries the full resource name of
        // the first child that could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
