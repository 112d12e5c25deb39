/*
 * Builds a typed holder for one gift-notice row. inflate expands item_gift_notice and passes its
 * root to bind, which fetches ten required children by id: an avatar, a check button, two
 * container layouts, a goods image and five text views. It stores them with the root. Every lookup
 * must succeed; the first absent id aborts bind with a NullPointerException naming that id, so a
 * returned holder never has a null field.
 */
package message.binding;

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
import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.alrivio.message.R;

/**
 * Exposes the row's views as final fields set once by the constructor; getRoot returns the
 * ConstraintLayout that bind received.
 */
public final class GiftNoticeBinding implements ViewBinding {
    public final @NonNull ConstraintLayout rootView;

    public final @NonNull AvatarView avatar;

    /**
     * Typed as CommonButton, so a view under btn_check of an unrelated class would fail with
     * ClassCastException in bind.
     */
    public final @NonNull CommonButton checkButton;

    public final @NonNull ConstraintLayout goodLayout;

    public final @NonNull ConstraintLayout topLayout;

    /**
     * Only located here; no image is requested or loaded by this binding.
     */
    public final @NonNull NetworkImageView goodImage;

    public final @NonNull AppCompatTextView giveYouText;

    public final @NonNull AppCompatTextView goodNumText;

    public final @NonNull AppCompatTextView idText;

    public final @NonNull AppCompatTextView nameText;

    public final @NonNull AppCompatTextView timeText;

    public GiftNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
            @NonNull CommonButton checkButton, @NonNull ConstraintLayout goodLayout,
            @NonNull ConstraintLayout topLayout, @NonNull NetworkImageView goodImage,
            @NonNull AppCompatTextView giveYouText, @NonNull AppCompatTextView goodNumText,
            @NonNull AppCompatTextView idText, @NonNull AppCompatTextView nameText,
            @NonNull AppCompatTextView timeText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.checkButton = checkButton;
        this.goodLayout = goodLayout;
        this.topLayout = topLayout;
        this.goodImage = goodImage;
        this.giveYouText = giveYouText;
        this.goodNumText = goodNumText;
        this.idText = idText;
        this.nameText = nameText;
        this.timeText = timeText;
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootView;
    }

    public static @NonNull GiftNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false while passing parent lets the root take the parent's layout params
        // and makes inflate return the root rather than the parent.
        View root = inflater.inflate(R.layout.item_gift_notice, parent, false);
        // A non-null parent is required when attachToParent is true, since addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull GiftNoticeBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported in the exception below.
        int id;
        // On success the block ends in the return; on a failed lookup, break skips to the throw
        // with id still holding the failing id.
        missingId: {
            // This row looks up R.id.avatar, while the other row bindings use R.id.iv_avatar;
            // renaming the id in the layout requires the same change here.
            id = R.id.avatar;
            AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.btn_check;
            CommonButton checkButton = ViewBindings.findChildViewById(rootView, id);
            if (checkButton == null) {
                break missingId;
            }

            id = R.id.cl_good;
            ConstraintLayout goodLayout = ViewBindings.findChildViewById(rootView, id);
            if (goodLayout == null) {
                break missingId;
            }

            id = R.id.cl_top;
            ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.iv_good;
            NetworkImageView goodImage = ViewBindings.findChildViewById(rootView, id);
            if (goodImage == null) {
                break missingId;
            }

            id = R.id.tv_give_you;
            AppCompatTextView giveYouText = ViewBindings.findChildViewById(rootView, id);
            if (giveYouText == null) {
                break missingId;
            }

            id = R.id.tv_good_num;
            AppCompatTextView goodNumText = ViewBindings.findChildViewById(rootView, id);
            if (goodNumText == null) {
                break missingId;
            }

            id = R.id.tv_id;
            AppCompatTextView idText = ViewBindings.findChildViewById(rootView, id);
            if (idText == null) {
                break missingId;
            }

            // tv_name and tv_time are also looked up by ChatItemBinding; each lookup searches only
            // under its own rootView, so the shared names do not clash.
            id = R.id.tv_name;
            AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_time;
            AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a ConstraintLayout; any other type
            // throws ClassCastException once all ten children have been found.
            return new GiftNoticeBinding((ConstraintLayout) rootView, avatar, checkButton, goodLayout, topLayout,
                    goodImage, giveYouText, goodNumText, idText, nameText, timeText);
        }
        // getResourceName gives the full package:type/entry name of the failing id, so the
        // exception points to the exact view rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
