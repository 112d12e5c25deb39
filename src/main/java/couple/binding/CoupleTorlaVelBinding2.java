/*
 * Holds typed references to the root and forty-four child views of one layout, so callers use
 * fields instead of repeated id lookups. The static bind method takes a root that is already
 * inflated and looks up each child id in a fixed order. It then hands every found view to the
 * constructor, which only stores them, and getRoot returns that same root. Binding is all or
 * nothing: the first id that cannot be found stops the lookups and throws a NullPointerException
 * naming that id, so no binding object ever exists with a view missing. No inflate method is
 * present, so the caller must inflate the layout before calling bind.
 */
package couple.binding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.alrivio.couple.R;
import com.lanlatix.alrivio.couple.countdown.CountDownView;
import com.lanlatix.alrivio.effect.AvatarFrameView;
import com.opensource.svgaplayer.WenextSvgaView;

public final class CoupleTorlaVelBinding2 implements ViewBinding {
    /**
     * The layout's root and the value getRoot returns; bind fills it by casting the view it was
     * given, so it is that same object and not a child of it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Filled from the child with id bg_iv, a name that does not follow this field's; the view
     * there must be a WenextSvgaView, because bind assigns the lookup result to a WenextSvgaView
     * local and any other type throws ClassCastException.
     */
    @NonNull
    public final WenextSvgaView bgSvga;

    @NonNull
    public final ConstraintLayout clAfterMarried;

    @NonNull
    public final ConstraintLayout clIntimacyValueBlessing;

    /**
     * Bound from cl_love_house_day_desc; every field with TorlaVel in its name maps to an id
     * spelled love_house, so a text search for the field name will not reach its layout entry.
     */
    @NonNull
    public final ConstraintLayout clTorlaVelDayDesc;

    @NonNull
    public final ConstraintLayout clMid;

    /**
     * bind only finds and stores this view; nothing in this class starts, stops or configures the
     * countdown.
     */
    @NonNull
    public final CountDownView countDown;

    @NonNull
    public final AppCompatImageView ivBlessingIc;

    @NonNull
    public final AppCompatImageView ivBlessingValueBg;

    /**
     * Typed as AppCompatTextView despite the iv prefix the image fields use, so it takes text
     * rather than an image drawable, and bind throws ClassCastException if the layout puts an
     * image view at iv_btn.
     */
    @NonNull
    public final AppCompatTextView ivBtn;

    @NonNull
    public final AppCompatImageView ivIntimacyValueBg;

    @NonNull
    public final AppCompatImageView ivIntimacyValueIc;

    /**
     * Unlike the other iv fields, this is a NetworkImageView, the only field of that type in this
     * class.
     */
    @NonNull
    public final NetworkImageView ivLevel;

    /**
     * The plain and 1-suffixed avatars on each side are distinct views under distinct ids, and
     * bind requires all four, so a layout that keeps only one avatar per side cannot be bound.
     */
    @NonNull
    public final AvatarView ivTorlaVelLeftAvatar;

    @NonNull
    public final AvatarView ivTorlaVelLeftAvatar1;

    /**
     * Each side has two kinds of frame view, AppCompatImageView ones under iv ids and
     * AvatarFrameView ones under sv ids, each in a plain and a 1-suffixed form; bind looks up all
     * eight, and none of them is optional.
     */
    @NonNull
    public final AppCompatImageView ivTorlaVelLeftAvatarFrame;

    @NonNull
    public final AppCompatImageView ivTorlaVelLeftAvatarFrame1;

    @NonNull
    public final AvatarView ivTorlaVelRightAvatar;

    @NonNull
    public final AvatarView ivTorlaVelRightAvatar1;

    @NonNull
    public final AppCompatImageView ivTorlaVelRightAvatarFrame;

    @NonNull
    public final AppCompatImageView ivTorlaVelRightAvatarFrame1;

    @NonNull
    public final AppCompatImageView ivTorlaVelTipBg;

    @NonNull
    public final AppCompatImageView ivUpdateTime;

    /**
     * One of three WenextSvgaView ring fields, along with svCoupleMarriedRing and svCoupleRing;
     * each has its own id and its own field.
     */
    @NonNull
    public final WenextSvgaView svCoupleAfterMarriedRing;

    @NonNull
    public final WenextSvgaView svCoupleMarriedRing;

    @NonNull
    public final AvatarFrameView svTorlaVelLeftAvatarFrame;

    @NonNull
    public final AvatarFrameView svTorlaVelLeftAvatarFrame1;

    @NonNull
    public final AvatarFrameView svTorlaVelRightAvatarFrame;

    @NonNull
    public final AvatarFrameView svTorlaVelRightAvatarFrame1;

    @NonNull
    public final AppCompatTextView tvBlessingValue;

    /**
     * Typed as Space despite the tv prefix, so it holds no text and only takes up room in the
     * layout; text-view calls will not compile against this field.
     */
    @NonNull
    public final Space tvIntimacySpace;

    @NonNull
    public final AppCompatTextView tvIntimacyValue;

    @NonNull
    public final AppCompatTextView tvIntimacyValueText;

    /**
     * AutoMarqueeTextView, the same type as the left and right name fields; every other tv field
     * except tvIntimacySpace is an AppCompatTextView.
     */
    @NonNull
    public final AutoMarqueeTextView tvTorlaVelCoupleCardDesc;

    /**
     * tvTorlaVelDay, tvTorlaVelDayNum and tvTorlaVelDays are three separate views bound from
     * tv_love_house_day, tv_love_house_day_num and tv_love_house_days; the names differ only
     * slightly, so check which one a change targets.
     */
    @NonNull
    public final AppCompatTextView tvTorlaVelDay;

    @NonNull
    public final AppCompatTextView tvTorlaVelDayNum;

    @NonNull
    public final AppCompatTextView tvTorlaVelDesc;

    @NonNull
    public final AutoMarqueeTextView tvTorlaVelLeftName;

    @NonNull
    public final AppCompatTextView tvTorlaVelMidText;

    @NonNull
    public final AutoMarqueeTextView tvTorlaVelRightName;

    /**
     * This field and the four after it come last in the declarations, in the constructor
     * parameters and in the lookups in bind; a missing one of them is reported only after every
     * earlier view has been found.
     */
    @NonNull
    public final AppCompatTextView tvMessageBtnTip;

    @NonNull
    public final AppCompatImageView ivIntimacyRank;

    @NonNull
    public final AppCompatImageView ivBlessingRank;

    @NonNull
    public final WenextSvgaView svCoupleRing;

    @NonNull
    public final AppCompatTextView tvTorlaVelDays;

    public CoupleTorlaVelBinding2(@NonNull ConstraintLayout rootView, @NonNull WenextSvgaView bgSvga,
            @NonNull ConstraintLayout clAfterMarried, @NonNull ConstraintLayout clIntimacyValueBlessing,
            @NonNull ConstraintLayout clTorlaVelDayDesc, @NonNull ConstraintLayout clMid,
            @NonNull CountDownView countDown, @NonNull AppCompatImageView ivBlessingIc,
            @NonNull AppCompatImageView ivBlessingValueBg, @NonNull AppCompatTextView ivBtn,
            @NonNull AppCompatImageView ivIntimacyValueBg, @NonNull AppCompatImageView ivIntimacyValueIc,
            @NonNull NetworkImageView ivLevel, @NonNull AvatarView ivTorlaVelLeftAvatar,
            @NonNull AvatarView ivTorlaVelLeftAvatar1,
            @NonNull AppCompatImageView ivTorlaVelLeftAvatarFrame,
            @NonNull AppCompatImageView ivTorlaVelLeftAvatarFrame1,
            @NonNull AvatarView ivTorlaVelRightAvatar, @NonNull AvatarView ivTorlaVelRightAvatar1,
            @NonNull AppCompatImageView ivTorlaVelRightAvatarFrame,
            @NonNull AppCompatImageView ivTorlaVelRightAvatarFrame1,
            @NonNull AppCompatImageView ivTorlaVelTipBg, @NonNull AppCompatImageView ivUpdateTime,
            @NonNull WenextSvgaView svCoupleAfterMarriedRing,
            @NonNull WenextSvgaView svCoupleMarriedRing,
            @NonNull AvatarFrameView svTorlaVelLeftAvatarFrame,
            @NonNull AvatarFrameView svTorlaVelLeftAvatarFrame1,
            @NonNull AvatarFrameView svTorlaVelRightAvatarFrame,
            @NonNull AvatarFrameView svTorlaVelRightAvatarFrame1,
            @NonNull AppCompatTextView tvBlessingValue, @NonNull Space tvIntimacySpace,
            @NonNull AppCompatTextView tvIntimacyValue, @NonNull AppCompatTextView tvIntimacyValueText,
            @NonNull AutoMarqueeTextView tvTorlaVelCoupleCardDesc,
            @NonNull AppCompatTextView tvTorlaVelDay, @NonNull AppCompatTextView tvTorlaVelDayNum,
            @NonNull AppCompatTextView tvTorlaVelDesc,
            @NonNull AutoMarqueeTextView tvTorlaVelLeftName,
            @NonNull AppCompatTextView tvTorlaVelMidText,
            @NonNull AutoMarqueeTextView tvTorlaVelRightName,
            @NonNull AppCompatTextView tvMessageBtnTip,
            @NonNull AppCompatImageView ivIntimacyRank, @NonNull AppCompatImageView ivBlessingRank, @NonNull WenextSvgaView svCoupleRing, @NonNull AppCompatTextView tvTorlaVelDays) {
        // Plain assignments without copying or checks, so each field is the object the caller
        // passed; because every field is final, it stays fixed for the life of the binding.
        this.rootView = rootView;
        this.bgSvga = bgSvga;
        this.clAfterMarried = clAfterMarried;
        this.clIntimacyValueBlessing = clIntimacyValueBlessing;
        this.clTorlaVelDayDesc = clTorlaVelDayDesc;
        this.clMid = clMid;
        this.countDown = countDown;
        this.ivBlessingIc = ivBlessingIc;
        this.ivBlessingValueBg = ivBlessingValueBg;
        this.ivBtn = ivBtn;
        this.ivIntimacyValueBg = ivIntimacyValueBg;
        this.ivIntimacyValueIc = ivIntimacyValueIc;
        this.ivLevel = ivLevel;
        this.ivTorlaVelLeftAvatar = ivTorlaVelLeftAvatar;
        this.ivTorlaVelLeftAvatar1 = ivTorlaVelLeftAvatar1;
        this.ivTorlaVelLeftAvatarFrame = ivTorlaVelLeftAvatarFrame;
        this.ivTorlaVelLeftAvatarFrame1 = ivTorlaVelLeftAvatarFrame1;
        this.ivTorlaVelRightAvatar = ivTorlaVelRightAvatar;
        this.ivTorlaVelRightAvatar1 = ivTorlaVelRightAvatar1;
        this.ivTorlaVelRightAvatarFrame = ivTorlaVelRightAvatarFrame;
        this.ivTorlaVelRightAvatarFrame1 = ivTorlaVelRightAvatarFrame1;
        this.ivTorlaVelTipBg = ivTorlaVelTipBg;
        this.ivUpdateTime = ivUpdateTime;
        this.svCoupleAfterMarriedRing = svCoupleAfterMarriedRing;
        this.svCoupleMarriedRing = svCoupleMarriedRing;
        this.svTorlaVelLeftAvatarFrame = svTorlaVelLeftAvatarFrame;
        this.svTorlaVelLeftAvatarFrame1 = svTorlaVelLeftAvatarFrame1;
        this.svTorlaVelRightAvatarFrame = svTorlaVelRightAvatarFrame;
        this.svTorlaVelRightAvatarFrame1 = svTorlaVelRightAvatarFrame1;
        this.tvBlessingValue = tvBlessingValue;
        this.tvIntimacySpace = tvIntimacySpace;
        this.tvIntimacyValue = tvIntimacyValue;
        this.tvIntimacyValueText = tvIntimacyValueText;
        this.tvTorlaVelCoupleCardDesc = tvTorlaVelCoupleCardDesc;
        this.tvTorlaVelDay = tvTorlaVelDay;
        this.tvTorlaVelDayNum = tvTorlaVelDayNum;
        this.tvTorlaVelDesc = tvTorlaVelDesc;
        this.tvTorlaVelLeftName = tvTorlaVelLeftName;
        this.tvTorlaVelMidText = tvTorlaVelMidText;
        this.tvTorlaVelRightName = tvTorlaVelRightName;
        this.tvMessageBtnTip = tvMessageBtnTip;
        this.ivIntimacyRank = ivIntimacyRank;
        this.ivBlessingRank = ivBlessingRank;
        this.svCoupleRing = svCoupleRing;
        this.tvTorlaVelDays = tvTorlaVelDays;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use
     * ConstraintLayout methods on the root without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Requires a root that already holds the whole layout and is a ConstraintLayout. Each step
     * stores a resource id in id and then searches the root for that child; a null result breaks
     * out of the labeled block with id still naming the view that failed. For example, if iv_level
     * (the twelfth lookup) is absent, the first eleven succeed and id becomes R.id.iv_level. The
     * break then skips every later lookup and the constructor, and the message names iv_level even
     * if later views are also absent.
     */
    @NonNull
    public static CoupleTorlaVelBinding2 bind(@NonNull View rootView) {
        // Declared outside the labeled block so that its last value is still in scope after a
        // break and can be turned into a name below.
        int id;
        // The label and the String declared after the block share the name missingId without
        // clashing, because Java keeps labels and variables in separate namespaces.
        missingId: {
            // Each id is assigned before its lookup, so when a lookup breaks, id always holds the
            // one that failed and not the previous one.
            id = R.id.bg_iv;
            WenextSvgaView bgSvga = ViewBindings.findChildViewById(rootView, id);
            if (bgSvga == null) {
                break missingId;
            }

            id = R.id.cl_after_married;
            ConstraintLayout clAfterMarried = ViewBindings.findChildViewById(rootView, id);
            if (clAfterMarried == null) {
                break missingId;
            }

            id = R.id.cl_intimacy_value_blessing;
            ConstraintLayout clIntimacyValueBlessing = ViewBindings.findChildViewById(rootView, id);
            if (clIntimacyValueBlessing == null) {
                break missingId;
            }

            id = R.id.cl_love_house_day_desc;
            ConstraintLayout clTorlaVelDayDesc = ViewBindings.findChildViewById(rootView, id);
            if (clTorlaVelDayDesc == null) {
                break missingId;
            }

            id = R.id.cl_mid;
            ConstraintLayout clMid = ViewBindings.findChildViewById(rootView, id);
            if (clMid == null) {
                break missingId;
            }

            id = R.id.count_down;
            CountDownView countDown = ViewBindings.findChildViewById(rootView, id);
            if (countDown == null) {
                break missingId;
            }

            id = R.id.iv_blessing_ic;
            AppCompatImageView ivBlessingIc = ViewBindings.findChildViewById(rootView, id);
            if (ivBlessingIc == null) {
                break missingId;
            }

            id = R.id.iv_blessing_value_bg;
            AppCompatImageView ivBlessingValueBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBlessingValueBg == null) {
                break missingId;
            }

            id = R.id.iv_btn;
            AppCompatTextView ivBtn = ViewBindings.findChildViewById(rootView, id);
            if (ivBtn == null) {
                break missingId;
            }

            id = R.id.iv_intimacy_value_bg;
            AppCompatImageView ivIntimacyValueBg = ViewBindings.findChildViewById(rootView, id);
            if (ivIntimacyValueBg == null) {
                break missingId;
            }

            id = R.id.iv_intimacy_value_ic;
            AppCompatImageView ivIntimacyValueIc = ViewBindings.findChildViewById(rootView, id);
            if (ivIntimacyValueIc == null) {
                break missingId;
            }

            id = R.id.iv_level;
            NetworkImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
            if (ivLevel == null) {
                break missingId;
            }

            id = R.id.iv_love_house_left_avatar;
            AvatarView ivTorlaVelLeftAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivTorlaVelLeftAvatar == null) {
                break missingId;
            }

            id = R.id.iv_love_house_left_avatar_1;
            AvatarView ivTorlaVelLeftAvatar1 = ViewBindings.findChildViewById(rootView, id);
            if (ivTorlaVelLeftAvatar1 == null) {
                break missingId;
            }

            id = R.id.iv_love_house_left_avatar_frame;
            AppCompatImageView ivTorlaVelLeftAvatarFrame = ViewBindings.findChildViewById(rootView, id);
            if (ivTorlaVelLeftAvatarFrame == null) {
                break missingId;
            }

            id = R.id.iv_love_house_left_avatar_frame_1;
            AppCompatImageView ivTorlaVelLeftAvatarFrame1 = ViewBindings.findChildViewById(rootView, id);
            if (ivTorlaVelLeftAvatarFrame1 == null) {
                break missingId;
            }

            id = R.id.iv_love_house_right_avatar;
            AvatarView ivTorlaVelRightAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivTorlaVelRightAvatar == null) {
                break missingId;
            }

            id = R.id.iv_love_house_right_avatar_1;
            AvatarView ivTorlaVelRightAvatar1 = ViewBindings.findChildViewById(rootView, id);
            if (ivTorlaVelRightAvatar1 == null) {
                break missingId;
            }

            id = R.id.iv_love_house_right_avatar_frame;
            AppCompatImageView ivTorlaVelRightAvatarFrame = ViewBindings.findChildViewById(rootView, id);
            if (ivTorlaVelRightAvatarFrame == null) {
                break missingId;
            }

            id = R.id.iv_love_house_right_avatar_frame_1;
            AppCompatImageView ivTorlaVelRightAvatarFrame1 = ViewBindings.findChildViewById(rootView, id);
            if (ivTorlaVelRightAvatarFrame1 == null) {
                break missingId;
            }

            id = R.id.iv_love_house_tip_bg;
            AppCompatImageView ivTorlaVelTipBg = ViewBindings.findChildViewById(rootView, id);
            if (ivTorlaVelTipBg == null) {
                break missingId;
            }

            id = R.id.iv_update_time;
            AppCompatImageView ivUpdateTime = ViewBindings.findChildViewById(rootView, id);
            if (ivUpdateTime == null) {
                break missingId;
            }

            id = R.id.sv_couple_after_married_ring;
            WenextSvgaView svCoupleAfterMarriedRing = ViewBindings.findChildViewById(rootView, id);
            if (svCoupleAfterMarriedRing == null) {
                break missingId;
            }

            id = R.id.sv_couple_married_ring;
            WenextSvgaView svCoupleMarriedRing = ViewBindings.findChildViewById(rootView, id);
            if (svCoupleMarriedRing == null) {
                break missingId;
            }

            id = R.id.sv_love_house_left_avatar_frame;
            AvatarFrameView svTorlaVelLeftAvatarFrame = ViewBindings.findChildViewById(rootView, id);
            if (svTorlaVelLeftAvatarFrame == null) {
                break missingId;
            }

            id = R.id.sv_love_house_left_avatar_frame_1;
            AvatarFrameView svTorlaVelLeftAvatarFrame1 = ViewBindings.findChildViewById(rootView, id);
            if (svTorlaVelLeftAvatarFrame1 == null) {
                break missingId;
            }

            id = R.id.sv_love_house_right_avatar_frame;
            AvatarFrameView svTorlaVelRightAvatarFrame = ViewBindings.findChildViewById(rootView, id);
            if (svTorlaVelRightAvatarFrame == null) {
                break missingId;
            }

            id = R.id.sv_love_house_right_avatar_frame_1;
            AvatarFrameView svTorlaVelRightAvatarFrame1 = ViewBindings.findChildViewById(rootView, id);
            if (svTorlaVelRightAvatarFrame1 == null) {
                break missingId;
            }

            id = R.id.tv_blessing_value;
            AppCompatTextView tvBlessingValue = ViewBindings.findChildViewById(rootView, id);
            if (tvBlessingValue == null) {
                break missingId;
            }

            id = R.id.tv_intimacy_space;
            Space tvIntimacySpace = ViewBindings.findChildViewById(rootView, id);
            if (tvIntimacySpace == null) {
                break missingId;
            }

            id = R.id.tv_intimacy_value;
            AppCompatTextView tvIntimacyValue = ViewBindings.findChildViewById(rootView, id);
            if (tvIntimacyValue == null) {
                break missingId;
            }

            id = R.id.tv_intimacy_value_text;
            AppCompatTextView tvIntimacyValueText = ViewBindings.findChildViewById(rootView, id);
            if (tvIntimacyValueText == null) {
                break missingId;
            }

            id = R.id.tv_love_house_couple_card_desc;
            AutoMarqueeTextView tvTorlaVelCoupleCardDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvTorlaVelCoupleCardDesc == null) {
                break missingId;
            }

            id = R.id.tv_love_house_day;
            AppCompatTextView tvTorlaVelDay = ViewBindings.findChildViewById(rootView, id);
            if (tvTorlaVelDay == null) {
                break missingId;
            }

            id = R.id.tv_love_house_day_num;
            AppCompatTextView tvTorlaVelDayNum = ViewBindings.findChildViewById(rootView, id);
            if (tvTorlaVelDayNum == null) {
                break missingId;
            }

            id = R.id.tv_love_house_desc;
            AppCompatTextView tvTorlaVelDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvTorlaVelDesc == null) {
                break missingId;
            }

            id = R.id.tv_love_house_left_name;
            AutoMarqueeTextView tvTorlaVelLeftName = ViewBindings.findChildViewById(rootView, id);
            if (tvTorlaVelLeftName == null) {
                break missingId;
            }

            id = R.id.tv_love_house_mid_text;
            AppCompatTextView tvTorlaVelMidText = ViewBindings.findChildViewById(rootView, id);
            if (tvTorlaVelMidText == null) {
                break missingId;
            }

            id = R.id.tv_love_house_right_name;
            AutoMarqueeTextView tvTorlaVelRightName = ViewBindings.findChildViewById(rootView, id);
            if (tvTorlaVelRightName == null) {
                break missingId;
            }

            id = R.id.tv_message_btn_tip;
            AppCompatTextView tvMessageBtnTip = ViewBindings.findChildViewById(rootView, id);
            if (tvMessageBtnTip == null) {
                break missingId;
            }

            id = R.id.iv_intimacy_rank;
            AppCompatImageView ivIntimacyRank = ViewBindings.findChildViewById(rootView, id);
            if (ivIntimacyRank == null) {
                break missingId;
            }

            id = R.id.iv_blessing_rank;
            AppCompatImageView ivBlessingRank = ViewBindings.findChildViewById(rootView, id);
            if (ivBlessingRank == null) {
                break missingId;
            }

            id = R.id.sv_couple_ring;
            WenextSvgaView svCoupleRing = ViewBindings.findChildViewById(rootView, id);
            if (svCoupleRing == null) {
                break missingId;
            }

            id = R.id.tv_love_house_days;
            AppCompatTextView tvTorlaVelDays = ViewBindings.findChildViewById(rootView, id);
            if (tvTorlaVelDays == null) {
                break missingId;
            }

            // Reached only when all forty-four lookups succeeded. The root is cast only here,
            // after the lookups, so a root of the wrong type that has every id fails with
            // ClassCastException instead of the missing-view message. The argument order must
            // match the constructor's parameter order exactly.
            return new CoupleTorlaVelBinding2((ConstraintLayout) rootView, bgSvga, clAfterMarried,
                    clIntimacyValueBlessing, clTorlaVelDayDesc, clMid, countDown, ivBlessingIc,
                    ivBlessingValueBg, ivBtn, ivIntimacyValueBg, ivIntimacyValueIc, ivLevel,
                    ivTorlaVelLeftAvatar, ivTorlaVelLeftAvatar1, ivTorlaVelLeftAvatarFrame,
                    ivTorlaVelLeftAvatarFrame1, ivTorlaVelRightAvatar, ivTorlaVelRightAvatar1,
                    ivTorlaVelRightAvatarFrame, ivTorlaVelRightAvatarFrame1, ivTorlaVelTipBg,
                    ivUpdateTime, svCoupleAfterMarriedRing, svCoupleMarriedRing,
                    svTorlaVelLeftAvatarFrame, svTorlaVelLeftAvatarFrame1,
                    svTorlaVelRightAvatarFrame, svTorlaVelRightAvatarFrame1, tvBlessingValue,
                    tvIntimacySpace, tvIntimacyValue, tvIntimacyValueText, tvTorlaVelCoupleCardDesc,
                    tvTorlaVelDay, tvTorlaVelDayNum, tvTorlaVelDesc, tvTorlaVelLeftName,
                    tvTorlaVelMidText, tvTorlaVelRightName, tvMessageBtnTip,
                    ivIntimacyRank, ivBlessingRank, svCoupleRing, tvTorlaVelDays);
        }
        // getResourceName turns the numeric id into a name of the form package:id/entry; for
        // example, a failed iv_level lookup gives a name ending in id/iv_level. It throws
        // Resources.NotFoundException if the root's resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown instead of returning null, so bind's @NonNull return
        // holds and callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
