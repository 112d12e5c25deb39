/*
 * Holds typed references to the views of one charm PK result row, found once by id so they are not
 * looked up again on each use. inflate builds the row from its layout and hands it to bind. bind
 * looks up each child in turn and either returns the binding or throws, naming the first id it
 * could not find.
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
import com.lanlatix.frame.commonui.fresco.AvatarView;

/** One row of the mic charm PK result (item_mic_charm_pk_result): rank, avatar, name and diamonds. */
public final class CharmPkRankItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AvatarView avatarIv;

    @NonNull
    public final AppCompatTextView diamondsTv;

    @NonNull
    public final AppCompatTextView nameTv;

    @NonNull
    public final AppCompatTextView rankTv;

    public CharmPkRankItemBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatarIv,
            @NonNull AppCompatTextView diamondsTv, @NonNull AppCompatTextView nameTv,
            @NonNull AppCompatTextView rankTv) {
        this.rootView = rootView;
        this.avatarIv = avatarIv;
        this.diamondsTv = diamondsTv;
        this.nameTv = nameTv;
        this.rankTv = rankTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CharmPkRankItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the parent's layout params apply, and added only
        // below; attachToParent true with a null parent throws on addView.
        View root = inflater.inflate(R.layout.item_mic_charm_pk_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CharmPkRankItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of the labelled block with id still set to the missing
        // view. The single throw below then reports whichever view was absent first, checking in
        // the order avatar, diamonds, name, rank.
        missingId: {
            id = R.id.avatar_iv;
            AvatarView avatarIv = ViewBindings.findChildViewById(rootView, id);
            if (avatarIv == null) {
                break missingId;
            }

            id = R.id.diamonds_tv;
            AppCompatTextView diamondsTv = ViewBindings.findChildViewById(rootView, id);
            if (diamondsTv == null) {
                break missingId;
            }

            id = R.id.name_tv;
            AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.rank_tv;
            AppCompatTextView rankTv = ViewBindings.findChildViewById(rootView, id);
            if (rankTv == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; a layout whose root is another type fails here
            // with a ClassCastException.
            return new CharmPkRankItemBinding((ConstraintLayout) rootView, avatarIv, diamondsTv, nameTv, rankTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
