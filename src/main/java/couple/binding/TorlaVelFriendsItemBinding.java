/*
 * Binds a layout whose ConstraintLayout root holds an invite CommonButton, an image flag, a
 * NetworkImageView avatar and two text views. inflate creates the layout, optionally attaches it
 * to a parent, and hands the root to bind. bind looks up each child in order, stops at the first
 * one missing and throws with its id name; otherwise it builds the binding. The root itself is
 * also exposed as itemLayout.
 */
package couple.binding;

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

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.alrivio.couple.R;

public final class TorlaVelFriendsItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommonButton btnInvite;

    @NonNull
    public final AppCompatImageView goodIdFlag;

    @NonNull
    public final NetworkImageView ivAvatar;

    /**
     * Refers to the same object as rootView, because bind takes it from the root itself instead of
     * searching the children for it; the two fields can be used interchangeably.
     */
    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final AppCompatTextView tvNickname;

    @NonNull
    public final AppCompatTextView tvValueTitle;

    public TorlaVelFriendsItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonButton btnInvite, @NonNull AppCompatImageView goodIdFlag,
            @NonNull NetworkImageView ivAvatar, @NonNull ConstraintLayout itemLayout,
            @NonNull AppCompatTextView tvNickname, @NonNull AppCompatTextView tvValueTitle) {
        this.rootView = rootView;
        this.btnInvite = btnInvite;
        this.goodIdFlag = goodIdFlag;
        this.ivAvatar = ivAvatar;
        this.itemLayout = itemLayout;
        this.tvNickname = tvNickname;
        this.tvValueTitle = tvValueTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The inflater is passed false so that it returns the row's root, not the parent, which is the
     * view bind needs; attaching is done afterwards by addView. A true attachToParent with a null
     * parent fails at that addView call.
     */
    @NonNull
    public static TorlaVelFriendsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_love_house_friends_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TorlaVelFriendsItemBinding bind(@NonNull View rootView) {
        // Lookups run in field order. For example, if both iv_avatar and tv_nickname are missing,
        // id holds R.id.iv_avatar when the break happens, so only that name appears in the
        // message.
        int id;
        missingId: {
            id = R.id.btn_invite;
            CommonButton btnInvite = ViewBindings.findChildViewById(rootView, id);
            if (btnInvite == null) {
                break missingId;
            }

            id = R.id.good_id_flag;
            AppCompatImageView goodIdFlag = ViewBindings.findChildViewById(rootView, id);
            if (goodIdFlag == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            // The root is cast between lookups. A root that is not a ConstraintLayout throws
            // ClassCastException here, after btn_invite, good_id_flag and iv_avatar are found but
            // before tv_nickname is checked.
            ConstraintLayout itemLayout = (ConstraintLayout) rootView;

            id = R.id.tv_nickname;
            AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tv_value_title;
            AppCompatTextView tvValueTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvValueTitle == null) {
                break missingId;
            }

            return new TorlaVelFriendsItemBinding((ConstraintLayout) rootView, btnInvite,
                    goodIdFlag, ivAvatar, itemLayout, tvNickname, tvValueTitle);
        }
        // Reached only through a break, with id holding the id that failed; getResourceName turns
        // it into a package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
