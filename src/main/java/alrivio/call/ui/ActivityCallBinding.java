/*
 * Binds the views of the call screen layout to typed final fields, so callers reach each child
 * without repeated lookups. The inflate overloads inflate that layout, optionally add it to a
 * parent, and hand the root to bind. bind searches for every required child id in a fixed order
 * and builds the instance through the constructor only when all of them are found. Two children,
 * friend_user_info and me_user_info, are wrapped in nested UserInfoBinding objects instead of
 * being stored directly. The first id that cannot be found stops the search and raises a
 * NullPointerException naming that resource.
 */
package alrivio.call.ui;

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

import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.call.R;
import com.lanlatix.alrivio.commonui.widget.tags.TagsLayout;

public final class ActivityCallBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind fills it by casting the view it is given to
   * ConstraintLayout, and getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView background;

  @NonNull
  public final ConstraintLayout commonLabelLayout;

  @NonNull
  public final AppCompatTextView commonLabelText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView endCallIcon;

  /**
   * Holds the nested binding built from the friend_user_info view, not that view itself.
   * meUserInfo is filled the same way from me_user_info.
   */
  @NonNull
  public final UserInfoBinding friendUserInfo;

  @NonNull
  public final EffectView giftEffectView;

  @NonNull
  public final AppCompatImageView giftIcon;

  @NonNull
  public final AppCompatTextView giftNotifyText;

  @NonNull
  public final AppCompatImageView heartIcon;

  @NonNull
  public final ConstraintLayout heartTimeLayout;

  @NonNull
  public final AppCompatTextView hungUpTipText;

  @NonNull
  public final UserInfoBinding meUserInfo;

  @NonNull
  public final AppCompatImageView micIcon;

  @NonNull
  public final AppCompatTextView micText;

  @NonNull
  public final AppCompatImageView reportIcon;

  @NonNull
  public final AppCompatImageView speakerIcon;

  @NonNull
  public final AppCompatTextView speakerText;

  @NonNull
  public final AppCompatTextView spendTimeText;

  @NonNull
  public final TagsLayout tagsLayout;

  @NonNull
  public final ConstraintLayout topicRecommendLayout;

  @NonNull
  public final AppCompatTextView topicRecommendText;

  @NonNull
  public final AppCompatTextView topicsText;

  @NonNull
  public final View topView;

  /**
   * Only stores references and performs no lookup or null check. The guarantee that every field is
   * present comes from bind, which calls this only after all lookups succeed.
   */
  public ActivityCallBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView background,
      @NonNull ConstraintLayout commonLabelLayout, @NonNull AppCompatTextView commonLabelText,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView endCallIcon,
      @NonNull UserInfoBinding friendUserInfo, @NonNull EffectView giftEffectView,
      @NonNull AppCompatImageView giftIcon, @NonNull AppCompatTextView giftNotifyText,
      @NonNull AppCompatImageView heartIcon, @NonNull ConstraintLayout heartTimeLayout,
      @NonNull AppCompatTextView hungUpTipText, @NonNull UserInfoBinding meUserInfo,
      @NonNull AppCompatImageView micIcon, @NonNull AppCompatTextView micText,
      @NonNull AppCompatImageView reportIcon, @NonNull AppCompatImageView speakerIcon,
      @NonNull AppCompatTextView speakerText, @NonNull AppCompatTextView spendTimeText,
      @NonNull TagsLayout tagsLayout, @NonNull ConstraintLayout topicRecommendLayout,
      @NonNull AppCompatTextView topicRecommendText, @NonNull AppCompatTextView topicsText,
      @NonNull View topView) {
    this.rootView = rootView;
    this.background = background;
    this.commonLabelLayout = commonLabelLayout;
    this.commonLabelText = commonLabelText;
    this.contentLayout = contentLayout;
    this.endCallIcon = endCallIcon;
    this.friendUserInfo = friendUserInfo;
    this.giftEffectView = giftEffectView;
    this.giftIcon = giftIcon;
    this.giftNotifyText = giftNotifyText;
    this.heartIcon = heartIcon;
    this.heartTimeLayout = heartTimeLayout;
    this.hungUpTipText = hungUpTipText;
    this.meUserInfo = meUserInfo;
    this.micIcon = micIcon;
    this.micText = micText;
    this.reportIcon = reportIcon;
    this.speakerIcon = speakerIcon;
    this.speakerText = speakerText;
    this.spendTimeText = spendTimeText;
    this.tagsLayout = tagsLayout;
    this.topicRecommendLayout = topicRecommendLayout;
    this.topicRecommendText = topicRecommendText;
    this.topicsText = topicsText;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the root is neither attached nor given
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can create layout params for the root.
    // Attaching is left to the explicit addView below, so the value returned here is the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_call, parent, false);
    // A true flag with a null parent fails with a NullPointerException here, so callers that
    // attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after any attach, so a missing view still throws even though the root may
    // already have been added to the parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout containing every required id. Otherwise the
   * cast in the return throws ClassCastException, or the missing-id path throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityCallBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw below with id still set to the lookup that failed.
    missingId: {
      // Lookup order decides which id gets reported. If both heart_iv and mic_iv are absent,
      // heart_iv is checked first, so the error names heart_iv and mic_iv is never searched.
      id = R.id.bg;
      NetworkImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.common_label_layout;
      ConstraintLayout commonLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonLabelLayout == null) {
        break missingId;
      }

      id = R.id.common_label_tv;
      AppCompatTextView commonLabelText = ViewBindings.findChildViewById(rootView, id);
      if (commonLabelText == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.end_call_iv;
      AppCompatImageView endCallIcon = ViewBindings.findChildViewById(rootView, id);
      if (endCallIcon == null) {
        break missingId;
      }

      id = R.id.friend_user_info;
      View friendUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (friendUserInfo == null) {
        break missingId;
      }
      // Built right after its container is confirmed and before the remaining lookups, so this
      // nested bind runs even when a later id turns out to be missing.
      UserInfoBinding binding_friendUserInfo = UserInfoBinding.bind(friendUserInfo);

      id = R.id.gift_effect_view;
      EffectView giftEffectView = ViewBindings.findChildViewById(rootView, id);
      if (giftEffectView == null) {
        break missingId;
      }

      id = R.id.gift_iv;
      AppCompatImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.gift_notify_tv;
      AppCompatTextView giftNotifyText = ViewBindings.findChildViewById(rootView, id);
      if (giftNotifyText == null) {
        break missingId;
      }

      id = R.id.heart_iv;
      AppCompatImageView heartIcon = ViewBindings.findChildViewById(rootView, id);
      if (heartIcon == null) {
        break missingId;
      }

      id = R.id.heart_time_layout;
      ConstraintLayout heartTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (heartTimeLayout == null) {
        break missingId;
      }

      id = R.id.hung_up_tip_tv;
      AppCompatTextView hungUpTipText = ViewBindings.findChildViewById(rootView, id);
      if (hungUpTipText == null) {
        break missingId;
      }

      id = R.id.me_user_info;
      View meUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (meUserInfo == null) {
        break missingId;
      }
      UserInfoBinding binding_meUserInfo = UserInfoBinding.bind(meUserInfo);

      id = R.id.mic_iv;
      AppCompatImageView micIcon = ViewBindings.findChildViewById(rootView, id);
      if (micIcon == null) {
        break missingId;
      }

      id = R.id.mic_tv;
      AppCompatTextView micText = ViewBindings.findChildViewById(rootView, id);
      if (micText == null) {
        break missingId;
      }

      id = R.id.report_iv;
      AppCompatImageView reportIcon = ViewBindings.findChildViewById(rootView, id);
      if (reportIcon == null) {
        break missingId;
      }

      id = R.id.speaker_iv;
      AppCompatImageView speakerIcon = ViewBindings.findChildViewById(rootView, id);
      if (speakerIcon == null) {
        break missingId;
      }

      id = R.id.speaker_tv;
      AppCompatTextView speakerText = ViewBindings.findChildViewById(rootView, id);
      if (speakerText == null) {
        break missingId;
      }

      id = R.id.spend_time_tv;
      AppCompatTextView spendTimeText = ViewBindings.findChildViewById(rootView, id);
      if (spendTimeText == null) {
        break missingId;
      }

      id = R.id.tags_layout;
      TagsLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.topic_recommend_layout;
      ConstraintLayout topicRecommendLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicRecommendLayout == null) {
        break missingId;
      }

      id = R.id.topic_recommend_tv;
      AppCompatTextView topicRecommendText = ViewBindings.findChildViewById(rootView, id);
      if (topicRecommendText == null) {
        break missingId;
      }

      id = R.id.topics_tv;
      AppCompatTextView topicsText = ViewBindings.findChildViewById(rootView, id);
      if (topicsText == null) {
        break missingId;
      }

      id = R.id.v_top;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // Reached only after all 24 lookups have succeeded. The two UserInfoBinding values take the
      // constructor slots of their fields, in field order.
      return new ActivityCallBinding((ConstraintLayout) rootView, background, commonLabelLayout,
          commonLabelText, contentLayout, endCallIcon, binding_friendUserInfo, giftEffectView,
          giftIcon, giftNotifyText, heartIcon, heartTimeLayout, hungUpTipText, binding_meUserInfo,
          micIcon, micText, reportIcon, speakerIcon, speakerText, spendTimeText, tagsLayout,
          topicRecommendLayout, topicRecommendText, topicsText, topView);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing mic_iv yields
    // a message ending in id/mic_iv instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers need no throws clause and a layout
    // mismatch surfaces at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
