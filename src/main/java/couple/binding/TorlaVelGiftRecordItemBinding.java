/*
 * Binds a layout whose ConstraintLayout root holds an AvatarView, a NetworkImageView and three
 * text views. inflate creates the layout, optionally attaches it, and passes the root to bind.
 * bind looks up the children in order, throws a NullPointerException naming the first id it cannot
 * find, and otherwise returns a binding whose itemLayout is the root itself.
 */
package couple.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.couple.R;

public final class TorlaVelGiftRecordItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found under iv_avatar like the avatar in the friends item binding, but typed here as
     * AvatarView rather than NetworkImageView, so a layout swap between the two would fail the
     * assignment with ClassCastException.
     */
    @NonNull
    public final AvatarView ivAvatar;

    @NonNull
    public final NetworkImageView ivGift;

    /**
     * The same object as rootView; bind takes it from the root by casting instead of looking it up
     * among the children.
     */
    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final AppCompatTextView tvGiftNum;

    @NonNull
    public final AppCompatTextView tvSend;

    @NonNull
    public final AppCompatTextView tvValueTitle;

    public TorlaVelGiftRecordItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AvatarView ivAvatar, @NonNull NetworkImageView ivGift,
            @NonNull ConstraintLayout itemLayout, @NonNull AppCompatTextView tvGiftNum,
            @NonNull AppCompatTextView tvSend, @NonNull AppCompatTextView tvValueTitle) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivGift = ivGift;
        this.itemLayout = itemLayout;
        this.tvGiftNum = tvGiftNum;
        this.tvSend = tvSend;
        this.tvValueTitle = tvValueTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * false keeps the inflater from attaching, so it returns the row's own root for bind, while
     * parent still supplies layout parameters. A true attachToParent requires a non-null parent,
     * because addView is called on it.
     */
    @NonNull
    public static TorlaVelGiftRecordItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_love_house_gift_recode_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If iv_gift and tv_send are both absent, id is R.id.iv_gift at the break because that lookup
     * comes first, so the message names iv_gift and the later lookups never run.
     */
    @NonNull
    public static TorlaVelGiftRecordItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_avatar;
            AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_gift;
            NetworkImageView ivGift = ViewBindings.findChildViewById(rootView, id);
            if (ivGift == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after
            // iv_avatar and iv_gift are found but before the three text views are checked.
            ConstraintLayout itemLayout = (ConstraintLayout) rootView;

            id = R.id.tv_gift_num;
            AppCompatTextView tvGiftNum = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftNum == null) {
                break missingId;
            }

            id = R.id.tv_send;
            AppCompatTextView tvSend = ViewBindings.findChildViewById(rootView, id);
            if (tvSend == null) {
                break missingId;
            }

            id = R.id.tv_value_title;
            AppCompatTextView tvValueTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvValueTitle == null) {
                break missingId;
            }

            return new TorlaVelGiftRecordItemBinding((ConstraintLayout) rootView, ivAvatar, ivGift,
                    itemLayout, tvGiftNum, tvSend, tvValueTitle);
        }
        // Only a break reaches this point, so id names the failed lookup and not the last one in
        // the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
