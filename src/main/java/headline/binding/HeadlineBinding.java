/*
 * Binds the global headline layout to typed fields. inflate builds the view tree and hands its
 * root to bind. bind looks up eighteen child views by id in a fixed order and passes them, with
 * the root cast to ConstraintLayout, to the private constructor. A binding exists only when every
 * view was found. The first missing id ends the lookup with a NullPointerException that names that
 * id's resource. The fields are final and set once, so a binding stays tied to the one view tree
 * it was built from.
 */
package headline.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.headline.R;

/**
 * Views of layout_common_global_headline, the bar that the global headlines (games, gifts, red
 * packets, lotteries) fill: each headline view uses the views it needs.
 */
public final class HeadlineBinding implements ViewBinding {
  /**
   * The root of the bound tree is private and reached through getRoot. bind takes it from its
   * argument instead of looking it up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WeAnimView headBg;

  @NonNull
  public final ConstraintLayout clLeftContent;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final NetworkImageView ivIcon;

  @NonNull
  public final NetworkImageView ivNationalFlag;

  @NonNull
  public final NetworkImageView ivRightIcon;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final AppCompatTextView tvSenderNick;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvDataValue;

  @NonNull
  public final AppCompatTextView btnPlay;

  @NonNull
  public final AppCompatTextView btnOpen;

  @NonNull
  public final AppCompatTextView btnGo;

  @NonNull
  public final AppCompatTextView tvReward;

  private HeadlineBinding(@NonNull ConstraintLayout rootView, @NonNull WeAnimView headBg, @NonNull ConstraintLayout clLeftContent, @NonNull AvatarView ivAvatar, @NonNull NetworkImageView ivIcon, @NonNull NetworkImageView ivNationalFlag, @NonNull NetworkImageView ivRightIcon, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvNickname, @NonNull AppCompatTextView tvSenderNick, @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvMessage, @NonNull AppCompatTextView tvDataValue, @NonNull AppCompatTextView btnPlay, @NonNull AppCompatTextView btnOpen, @NonNull AppCompatTextView btnGo, @NonNull AppCompatTextView tvReward) {
    this.rootView = rootView;
    this.headBg = headBg;
    this.clLeftContent = clLeftContent;
    this.ivAvatar = ivAvatar;
    this.ivIcon = ivIcon;
    this.ivNationalFlag = ivNationalFlag;
    this.ivRightIcon = ivRightIcon;
    this.tvTitle = tvTitle;
    this.tvName = tvName;
    this.tvNickname = tvNickname;
    this.tvSenderNick = tvSenderNick;
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
    this.tvMessage = tvMessage;
    this.tvDataValue = tvDataValue;
    this.btnPlay = btnPlay;
    this.btnOpen = btnOpen;
    this.btnGo = btnGo;
    this.tvReward = tvReward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated with attachToParent false even when attaching is asked for. The parent
    // then only supplies layout params for the root, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_common_global_headline, parent, false);
    // A true attachToParent needs a non-null parent: parent.addView runs unchecked and throws
    // NullPointerException on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception comes with the root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static HeadlineBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that the code after the block can still read the
    // last id that was tried.
    int id;
    // The labeled block gives every failed lookup one exit. A null result breaks out to the error
    // code after the block and skips the return, while full success returns from inside the block.
    missingId: {
      id = R.id.head_bg;
      // findChildViewById searches below rootView and not rootView itself, so an id carried only
      // by the root counts as missing.
      WeAnimView headBg = ViewBindings.findChildViewById(rootView, id);
      if (headBg == null) {
        break missingId;
      }

      id = R.id.cl_left_content;
      ConstraintLayout clLeftContent = ViewBindings.findChildViewById(rootView, id);
      if (clLeftContent == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The generic lookup is cast to the declared type on assignment. A view of another class
      // under this id throws ClassCastException here instead of the missing-view error.
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      NetworkImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_national_flag;
      NetworkImageView ivNationalFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivNationalFlag == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      NetworkImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_sender_nick;
      AppCompatTextView tvSenderNick = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderNick == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_data_value;
      AppCompatTextView tvDataValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDataValue == null) {
        break missingId;
      }

      id = R.id.btn_play;
      AppCompatTextView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_open;
      AppCompatTextView btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.btn_go;
      AppCompatTextView btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all eighteen ids were found.
      id = R.id.tv_reward;
      AppCompatTextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException even when every child was found.
      return new HeadlineBinding((ConstraintLayout) rootView, headBg, clLeftContent, ivAvatar, ivIcon, ivNationalFlag, ivRightIcon, tvTitle, tvName, tvNickname, tvSenderNick, tvContent, tvDesc, tvMessage, tvDataValue, btnPlay, btnOpen, btnGo, tvReward);
    }
    // This line is reached only through a break. getResourceName turns the failed id into text of
    // the form package:id/entry, so a layout without tv_reward reports that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
