/*
 * Binds the red-packet grab result screen. Its ReBoundLayoutKt root contains an animation view,
 * sender avatar, header images, coin and count texts, a record list inside a scroll container, and
 * an included gift item layout. The one-argument inflate builds it with no parent; the
 * three-argument form inflates detached and optionally adds it to parent before calling bind. bind
 * resolves seventeen children by id in a fixed order, wraps the included layout in its own
 * GiftItemCompactBinding and reuses the root for rootContent. Any missing child ends the lookup
 * and is reported by its resource name.
 */
package app.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.game.R;
import com.lanlatix.alrivio.game.redpacket.view.ReBoundLayoutKt;
import com.tencent.qgame.animplayer.AnimView;

public final class RedPacketGrabResultBinding implements ViewBinding {

    @NonNull
    public final ReBoundLayoutKt rootView;

    @NonNull
    public final AnimView animView;

    /**
     * Found by id like the visible children. It is a ConstraintLayout helper that positions
     * siblings rather than drawing content.
     */
    @NonNull
    public final Barrier barrier;

    /**
     * A nested binding for the included gift item layout, not a View. Its root is the child found
     * under gift_grab_record.
     */
    @NonNull
    public final GiftItemCompactBinding giftGrabRecord;

    @NonNull
    public final AppCompatImageView arrowIcon;

    @NonNull
    public final AppCompatImageView grabCoinIcon;

    @NonNull
    public final AvatarView senderAvatar;

    @NonNull
    public final AppCompatImageView topBgImage;

    /**
     * Held as a plain View because bind looks up line_1 without a narrower type.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayoutCompat receiveNumLayout;

    /**
     * Same object as rootView; bind fills it by casting the root rather than searching its
     * children.
     */
    @NonNull
    public final ReBoundLayoutKt rootContent;

    @NonNull
    public final RecyclerView recordList;

    @NonNull
    public final NestedScrollView scrollContainer;

    @NonNull
    public final AppCompatTextView goText;

    @NonNull
    public final AppCompatTextView grabDetailText;

    @NonNull
    public final AppCompatTextView grabNumText;

    @NonNull
    public final AppCompatTextView fromText;

    @NonNull
    public final ConstraintLayout videoContainer;

    /**
     * Also a plain View, looked up under view_top_space with no narrower type.
     */
    @NonNull
    public final View topSpace;

    public RedPacketGrabResultBinding(@NonNull ReBoundLayoutKt rootView, @NonNull AnimView animView,
            @NonNull Barrier barrier, @NonNull GiftItemCompactBinding giftGrabRecord,
            @NonNull AppCompatImageView arrowIcon, @NonNull AppCompatImageView grabCoinIcon,
            @NonNull AvatarView senderAvatar, @NonNull AppCompatImageView topBgImage, @NonNull View divider,
            @NonNull LinearLayoutCompat receiveNumLayout, @NonNull ReBoundLayoutKt rootContent,
            @NonNull RecyclerView recordList, @NonNull NestedScrollView scrollContainer,
            @NonNull AppCompatTextView goText, @NonNull AppCompatTextView grabDetailText,
            @NonNull AppCompatTextView grabNumText, @NonNull AppCompatTextView fromText,
            @NonNull ConstraintLayout videoContainer, @NonNull View topSpace) {
        this.rootView = rootView;
        this.animView = animView;
        this.barrier = barrier;
        this.giftGrabRecord = giftGrabRecord;
        this.arrowIcon = arrowIcon;
        this.grabCoinIcon = grabCoinIcon;
        this.senderAvatar = senderAvatar;
        this.topBgImage = topBgImage;
        this.divider = divider;
        this.receiveNumLayout = receiveNumLayout;
        this.rootContent = rootContent;
        this.recordList = recordList;
        this.scrollContainer = scrollContainer;
        this.goText = goText;
        this.grabDetailText = grabDetailText;
        this.grabNumText = grabNumText;
        this.fromText = fromText;
        this.videoContainer = videoContainer;
        this.topSpace = topSpace;
    }

    @Override
    @NonNull
    public ReBoundLayoutKt getRoot() {
        return rootView;
    }

    @NonNull
    public static RedPacketGrabResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RedPacketGrabResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflater from attaching, while parent still shapes the root's layout
        // params. A requested attach goes through addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_red_packet_grab_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RedPacketGrabResultBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Lookups follow a fixed order from anim_view through view_top_space. Only the first
        // absent id is reported, and children after it are never searched.
        missingId: {
            id = R.id.anim_view;
            AnimView animView = ViewBindings.findChildViewById(rootView, id);
            if (animView == null) {
                break missingId;
            }

            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            // The include's root is found first as a plain View, then its own children are bound
            // by GiftItemCompactBinding.bind. Any exception from that call leaves this method
            // directly, not through the missing-id message below.
            id = R.id.gift_grab_record;
            View giftGrabRecord = ViewBindings.findChildViewById(rootView, id);
            if (giftGrabRecord == null) {
                break missingId;
            }
            GiftItemCompactBinding binding_giftGrabRecord = GiftItemCompactBinding.bind(giftGrabRecord);

            id = R.id.iv_arrow;
            AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
            if (arrowIcon == null) {
                break missingId;
            }

            id = R.id.iv_grab_coin;
            AppCompatImageView grabCoinIcon = ViewBindings.findChildViewById(rootView, id);
            if (grabCoinIcon == null) {
                break missingId;
            }

            id = R.id.iv_sender_avatar;
            AvatarView senderAvatar = ViewBindings.findChildViewById(rootView, id);
            if (senderAvatar == null) {
                break missingId;
            }

            id = R.id.iv_top_bg;
            AppCompatImageView topBgImage = ViewBindings.findChildViewById(rootView, id);
            if (topBgImage == null) {
                break missingId;
            }

            id = R.id.line_1;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.ll_receive_num;
            LinearLayoutCompat receiveNumLayout = ViewBindings.findChildViewById(rootView, id);
            if (receiveNumLayout == null) {
                break missingId;
            }

            // Cast in the middle of the lookups. A root of another class throws ClassCastException
            // here, before rv_record and the later children are checked.
            ReBoundLayoutKt rootContent = (ReBoundLayoutKt) rootView;

            id = R.id.rv_record;
            RecyclerView recordList = ViewBindings.findChildViewById(rootView, id);
            if (recordList == null) {
                break missingId;
            }

            id = R.id.scroll_view_container;
            NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) {
                break missingId;
            }

            id = R.id.tv_go;
            AppCompatTextView goText = ViewBindings.findChildViewById(rootView, id);
            if (goText == null) {
                break missingId;
            }

            id = R.id.tv_grab_detail;
            AppCompatTextView grabDetailText = ViewBindings.findChildViewById(rootView, id);
            if (grabDetailText == null) {
                break missingId;
            }

            id = R.id.tv_grab_num;
            AppCompatTextView grabNumText = ViewBindings.findChildViewById(rootView, id);
            if (grabNumText == null) {
                break missingId;
            }

            id = R.id.tv_red_packet_from;
            AppCompatTextView fromText = ViewBindings.findChildViewById(rootView, id);
            if (fromText == null) {
                break missingId;
            }

            id = R.id.video_container;
            ConstraintLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            id = R.id.view_top_space;
            View topSpace = ViewBindings.findChildViewById(rootView, id);
            if (topSpace == null) {
                break missingId;
            }

            // rootView and rootContent receive the same cast root.
            return new RedPacketGrabResultBinding((ReBoundLayoutKt) rootView, animView, barrier,
                    binding_giftGrabRecord, arrowIcon, grabCoinIcon, senderAvatar, topBgImage, divider,
                    receiveNumLayout, rootContent, recordList, scrollContainer, goText, grabDetailText,
                    grabNumText, fromText, videoContainer, topSpace);
        }
        // Builds the message from the full resource name of whichever of the seventeen ids was
        // last assigned before the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
