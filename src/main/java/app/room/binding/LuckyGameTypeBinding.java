/*
 * Holds typed references to the root and four children of the item_lucky_game_type layout. inflate
 * builds the view tree and hands it to bind, or bind is called directly on an existing root. bind
 * resolves each child once and passes all of them to the constructor, and the fields are final, so
 * they never change afterwards.
 */
package app.room.binding;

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

import com.lanlatix.alrivio.room.R;

public final class LuckyGameTypeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivGameBg;

    @NonNull
    public final AppCompatImageView ivLock;

    /**
     * ivNewTag is declared as a text view, not an image view, because bind assigns it from an
     * AppCompatTextView lookup.
     */
    @NonNull
    public final AppCompatTextView ivNewTag;

    @NonNull
    public final AppCompatTextView tvGameName;

    /**
     * Stores the views without checking them; only bind verifies that each lookup found a view.
     */
    public LuckyGameTypeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivGameBg,
                                @NonNull AppCompatImageView ivLock, @NonNull AppCompatTextView ivNewTag,
                                @NonNull AppCompatTextView tvGameName) {
        this.rootView = rootView;
        this.ivGameBg = ivGameBg;
        this.ivLock = ivLock;
        this.ivNewTag = ivNewTag;
        this.tvGameName = tvGameName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LuckyGameTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater size the root from parent
        // without attaching it. Attaching is then done by hand, so parent must be non-null
        // whenever attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.item_lucky_game_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LuckyGameTypeBinding bind(@NonNull View rootView) {
        // Looks up each child in turn; the first missing one is reported by its resource name.
        int id;
        // A break jumps past the return to the throw, and id still holds the id that failed. For
        // example, if iv_game_bg is found but iv_lock is not, the message names iv_lock, and
        // iv_new_tag and tv_game_name are never searched.
        missingId: {
            id = R.id.iv_game_bg;
            AppCompatImageView ivGameBg = ViewBindings.findChildViewById(rootView, id);
            if (ivGameBg == null) {
                break missingId;
            }

            id = R.id.iv_lock;
            AppCompatImageView ivLock = ViewBindings.findChildViewById(rootView, id);
            if (ivLock == null) {
                break missingId;
            }

            id = R.id.iv_new_tag;
            AppCompatTextView ivNewTag = ViewBindings.findChildViewById(rootView, id);
            if (ivNewTag == null) {
                break missingId;
            }

            id = R.id.tv_game_name;
            AppCompatTextView tvGameName = ViewBindings.findChildViewById(rootView, id);
            if (tvGameName == null) {
                break missingId;
            }

            // The root itself must be a ConstraintLayout, or this cast throws ClassCastException
            // even when all four children exist.
            return new LuckyGameTypeBinding((ConstraintLayout) rootView, ivGameBg, ivLock, ivNewTag, tvGameName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
