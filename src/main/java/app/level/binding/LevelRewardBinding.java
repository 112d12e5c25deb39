/*
 * Binds the level reward layout: a ConstraintLayout root with two images, a WeAnimView and four
 * text views. bind receives an already inflated tree, looks up all seven children in declaration
 * order and hands them to the constructor, which only stores them. If any child is absent, bind
 * throws a NullPointerException naming the first one not found, so a returned binding always has
 * all seven fields set.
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

public final class LevelRewardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivCloseIc;

    @NonNull
    public final AppCompatImageView ivLamaIc;

    /**
     * Declared as WeAnimView, so the view under svga_bg must be that class or a subclass, or the
     * lookup's implicit cast fails.
     */
    @NonNull
    public final WeAnimView svgaBg;

    @NonNull
    public final AppCompatTextView tvCongratulation;

    @NonNull
    public final AppCompatTextView tvGetReward;

    @NonNull
    public final AppCompatTextView tvLevelIcon;

    @NonNull
    public final AppCompatTextView tvUnlock;

    /**
     * Arguments map to fields by position, and five of them share the AppCompatTextView type, so
     * reordering either list compiles but binds the wrong views.
     */
    public LevelRewardBinding(@NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView ivCloseIc, @NonNull AppCompatImageView ivLamaIc,
        @NonNull WeAnimView svgaBg, @NonNull AppCompatTextView tvCongratulation,
        @NonNull AppCompatTextView tvGetReward, @NonNull AppCompatTextView tvLevelIcon,
        @NonNull AppCompatTextView tvUnlock) {
        this.rootView = rootView;
        this.ivCloseIc = ivCloseIc;
        this.ivLamaIc = ivLamaIc;
        this.svgaBg = svgaBg;
        this.tvCongratulation = tvCongratulation;
        this.tvGetReward = tvGetReward;
        this.tvLevelIcon = tvLevelIcon;
        this.tvUnlock = tvUnlock;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Only bind creates this binding; the caller inflates the layout and passes its root here.
     */
    @NonNull
    public static LevelRewardBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress; a break exits with it still set, so the error path
        // knows which view was absent.
        missingId: {
            id = R.id.iv_close_ic;
            // findChildViewById yields null for a root that is not a ViewGroup, so such a root is
            // reported as missing iv_close_ic.
            AppCompatImageView ivCloseIc = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseIc == null) {
                break missingId;
            }

            id = R.id.iv_lama_ic;
            AppCompatImageView ivLamaIc = ViewBindings.findChildViewById(rootView, id);
            if (ivLamaIc == null) {
                break missingId;
            }

            id = R.id.svga_bg;
            // The result is cast to WeAnimView by generic inference at this assignment, so a
            // different view class with this id throws ClassCastException here.
            WeAnimView svgaBg = ViewBindings.findChildViewById(rootView, id);
            if (svgaBg == null) {
                break missingId;
            }

            id = R.id.tv_congratulation;
            AppCompatTextView tvCongratulation = ViewBindings.findChildViewById(rootView, id);
            if (tvCongratulation == null) {
                break missingId;
            }

            id = R.id.tv_get_reward;
            AppCompatTextView tvGetReward = ViewBindings.findChildViewById(rootView, id);
            if (tvGetReward == null) {
                break missingId;
            }

            id = R.id.tv_level_icon;
            AppCompatTextView tvLevelIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvLevelIcon == null) {
                break missingId;
            }

            id = R.id.tv_unlock;
            AppCompatTextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
            if (tvUnlock == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed; a root that is not a ConstraintLayout
            // fails this cast.
            return new LevelRewardBinding((ConstraintLayout) rootView, ivCloseIc, ivLamaIc, svgaBg,
                tvCongratulation, tvGetReward, tvLevelIcon, tvUnlock);
        }
        // For example, with only tv_unlock absent, six lookups succeed and the last break leaves
        // id at tv_unlock, whose resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
