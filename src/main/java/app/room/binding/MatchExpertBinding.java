/*
 * Binds five views under a ConstraintLayout root: two image views, a text view under go_btn, and
 * two NetworkImageView flags. The root must be obtained elsewhere and passed to bind. bind looks
 * up each child by id in declaration order, stops at the first one missing and throws a
 * NullPointerException naming that id. Otherwise it passes all of them to the constructor.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.room.R;

public final class MatchExpertBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView expertIv;

    /**
     * Typed as AppCompatTextView even though its id is go_btn, so any code using it works through
     * the text view API.
     */
    @NonNull
    public final AppCompatTextView goBtn;

    @NonNull
    public final NetworkImageView team1Flag;

    @NonNull
    public final NetworkImageView team2Flag;

    @NonNull
    public final AppCompatImageView vsIv;

    public MatchExpertBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView expertIv,
                              @NonNull AppCompatTextView goBtn, @NonNull NetworkImageView team1Flag,
                              @NonNull NetworkImageView team2Flag, @NonNull AppCompatImageView vsIv) {
        this.rootView = rootView;
        this.expertIv = expertIv;
        this.goBtn = goBtn;
        this.team1Flag = team1Flag;
        this.team2Flag = team2Flag;
        this.vsIv = vsIv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MatchExpertBinding bind(@NonNull View rootView) {
        // Holds the current lookup's id so the throw below can name it.
        int id;
        missingId: {
            id = R.id.expert_iv;
            AppCompatImageView expertIv = ViewBindings.findChildViewById(rootView, id);
            if (expertIv == null) {
                break missingId;
            }

            id = R.id.go_btn;
            AppCompatTextView goBtn = ViewBindings.findChildViewById(rootView, id);
            if (goBtn == null) {
                break missingId;
            }

            // team1_flag and team2_flag are distinct ids; each must be present on its own for bind
            // to succeed, and a missing team1_flag stops the search before team2_flag is tried.
            id = R.id.team1_flag;
            NetworkImageView team1Flag = ViewBindings.findChildViewById(rootView, id);
            if (team1Flag == null) {
                break missingId;
            }

            id = R.id.team2_flag;
            NetworkImageView team2Flag = ViewBindings.findChildViewById(rootView, id);
            if (team2Flag == null) {
                break missingId;
            }

            id = R.id.vs_iv;
            AppCompatImageView vsIv = ViewBindings.findChildViewById(rootView, id);
            if (vsIv == null) {
                break missingId;
            }

            // The cast of the root to ConstraintLayout fails with ClassCastException if the
            // layout's root is another type.
            return new MatchExpertBinding((ConstraintLayout) rootView, expertIv, goBtn, team1Flag,
                    team2Flag, vsIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
