/*
 * Binds one gift-group item layout: a ConstraintLayout root holding a coin container with icon and
 * text, a RecyclerView of gifts, and count and people text views. inflate creates the view
 * detached from parent, optionally adds it, then calls bind. bind resolves all six children by id
 * in declaration order. The first id that resolves to nothing is turned into its resource name and
 * thrown as a NullPointerException, so a binding is returned only when every child was found.
 */
package app.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.game.R;

public final class GiftGroupItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout coinContainer;

    @NonNull
    public final RecyclerView giftList;

    @NonNull
    public final AppCompatImageView coinIcon;

    @NonNull
    public final AppCompatTextView coinText;

    @NonNull
    public final AppCompatTextView countText;

    @NonNull
    public final AppCompatTextView peopleText;

    public GiftGroupItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout coinContainer, @NonNull RecyclerView giftList,
            @NonNull AppCompatImageView coinIcon, @NonNull AppCompatTextView coinText,
            @NonNull AppCompatTextView countText, @NonNull AppCompatTextView peopleText) {
        this.rootView = rootView;
        this.coinContainer = coinContainer;
        this.giftList = giftList;
        this.coinIcon = coinIcon;
        this.coinText = coinText;
        this.countText = countText;
        this.peopleText = peopleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false keeps parent-derived layout params on the root.
        // Attaching happens separately through addView, which requires a non-null parent when
        // requested.
        View root = inflater.inflate(R.layout.layout_gift_group_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftGroupItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Lookups run cl_coin_container, gift_rv, iv_coin, tv_coin, tv_count, tv_people. Because
        // id is overwritten just before each lookup, it names exactly the child whose lookup
        // returned null when control breaks out.
        missingId: {
            id = R.id.cl_coin_container;
            ConstraintLayout coinContainer = ViewBindings.findChildViewById(rootView, id);
            if (coinContainer == null) {
                break missingId;
            }

            id = R.id.gift_rv;
            RecyclerView giftList = ViewBindings.findChildViewById(rootView, id);
            if (giftList == null) {
                break missingId;
            }

            id = R.id.iv_coin;
            AppCompatImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
            if (coinIcon == null) {
                break missingId;
            }

            id = R.id.tv_coin;
            AppCompatTextView coinText = ViewBindings.findChildViewById(rootView, id);
            if (coinText == null) {
                break missingId;
            }

            id = R.id.tv_count;
            AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.tv_people;
            AppCompatTextView peopleText = ViewBindings.findChildViewById(rootView, id);
            if (peopleText == null) {
                break missingId;
            }

            // The root is cast only after every lookup succeeds. A root that is not a
            // ConstraintLayout therefore fails with ClassCastException rather than a missing-id
            // error.
            return new GiftGroupItemBinding((ConstraintLayout) rootView, coinContainer, giftList, coinIcon,
                    coinText, countText, peopleText);
        }
        // All six null checks share this one throw site. The id is expanded to its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
