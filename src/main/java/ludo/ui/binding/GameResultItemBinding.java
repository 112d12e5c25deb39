/*
 * Binds one row of a game result list, inflated from item_game_result: an avatar, a rank image, a
 * name text, and a coin icon and coin text inside a LinearLayoutCompat, drawn over a background
 * view. inflate creates the view tree and then calls bind. bind resolves seven ids below the root
 * and builds the binding, so a caller that already holds an inflated row can call bind directly.
 */
package ludo.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.ludo.R;

public final class GameResultItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AvatarView avatarIv;

    /**
     * Typed as plain View, so a view of any class with id bg_view satisfies the lookup.
     */
    @NonNull
    public final View bgView;

    @NonNull
    public final AppCompatImageView coinIv;

    @NonNull
    public final LinearLayoutCompat coinsLl;

    @NonNull
    public final AppCompatTextView coinsTv;

    @NonNull
    public final AppCompatTextView nameTv;

    @NonNull
    public final AppCompatImageView rankIv;

    public GameResultItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AvatarView avatarIv, @NonNull View bgView, @NonNull AppCompatImageView coinIv,
            @NonNull LinearLayoutCompat coinsLl, @NonNull AppCompatTextView coinsTv,
            @NonNull AppCompatTextView nameTv, @NonNull AppCompatImageView rankIv) {
        this.rootView = rootView;
        this.avatarIv = avatarIv;
        this.bgView = bgView;
        this.coinIv = coinIv;
        this.coinsLl = coinsLl;
        this.coinsTv = coinsTv;
        this.nameTv = nameTv;
        this.rankIv = rankIv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attach set to false so the inflater can still use parent to build layout
     * params for the root, then adds the view itself when asked. When attachToParent is true,
     * parent must be non-null, or parent.addView throws NullPointerException.
     */
    @NonNull
    public static GameResultItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_game_result, parent, false);
        if (attachToParent) {
            // addView appends the row after parent's existing children and keeps the layout params
            // set during inflation.
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child throws only after the row has already
        // been added to parent.
        return bind(root);
    }

    /**
     * Requires a ConstraintLayout root. A child with a matching id but a different class throws
     * ClassCastException at its assignment, because the lookup returns an unchecked generic type.
     */
    @NonNull
    public static GameResultItemBinding bind(@NonNull View rootView) {
        // Looks up each child view; on the first missing one, breaks out with its id.
        int id;
        missingId: {
            id = R.id.avatar_iv;
            AvatarView avatarIv = ViewBindings.findChildViewById(rootView, id);
            if (avatarIv == null) {
                break missingId;
            }

            id = R.id.bg_view;
            View bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.coin_iv;
            AppCompatImageView coinIv = ViewBindings.findChildViewById(rootView, id);
            if (coinIv == null) {
                break missingId;
            }

            id = R.id.coins_ll;
            LinearLayoutCompat coinsLl = ViewBindings.findChildViewById(rootView, id);
            if (coinsLl == null) {
                break missingId;
            }

            id = R.id.coins_tv;
            AppCompatTextView coinsTv = ViewBindings.findChildViewById(rootView, id);
            if (coinsTv == null) {
                break missingId;
            }

            id = R.id.name_tv;
            AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.rank_iv;
            AppCompatImageView rankIv = ViewBindings.findChildViewById(rootView, id);
            if (rankIv == null) {
                break missingId;
            }

            return new GameResultItemBinding((ConstraintLayout) rootView, avatarIv, bgView, coinIv,
                    coinsLl, coinsTv, nameTv, rankIv);
        }
        // Example: a row lacking coins_tv passes the first four lookups and breaks with id =
        // R.id.coins_tv, so the message ends with a name of the form package:id/coins_tv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
