/*
 * Binds the layout_user_enter_banner_view layout to fifteen typed child views. All of them but
 * levelView come in pairs with a normal and a vip member: avatar, text container, official icon,
 * content text, name text, effect background, and the clNormal and clVip containers. inflate
 * creates the view tree and hands it to bind, which resolves each child by id in the order the
 * fields are declared. Only when all fifteen are present is the wrapper built; otherwise the first
 * missing id is turned into its resource name and thrown.
 */
package app.ui.binding;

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

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.level.view.UserLevelView;

/**
 * A typed wrapper for the view binding of the {@code layout_user_enter_banner_view} layout.
 */
public final class UserEnterBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AvatarView avatarVip;

  @NonNull
  public final ConstraintLayout clNormal;

  @NonNull
  public final ConstraintLayout clText;

  @NonNull
  public final ConstraintLayout clTextVip;

  @NonNull
  public final ConstraintLayout clVip;

  @NonNull
  public final WeAnimView effectBg;

  @NonNull
  public final AppCompatImageView ivOfficial;

  @NonNull
  public final AppCompatImageView ivOfficialVip;

  @NonNull
  public final UserLevelView levelView;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvContentVip;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNameVip;

  @NonNull
  public final WeAnimView vipEffectBg;

  /**
   * Parameters are stored in the order bind passes them. Several share a type: four
   * AppCompatTextView, four ConstraintLayout children besides the root, and pairs of AvatarView,
   * AppCompatImageView and WeAnimView. Swapping two arguments of one type still compiles but binds
   * each field to the other view.
   */
  public UserEnterBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatar, @NonNull AvatarView avatarVip,
      @NonNull ConstraintLayout clNormal, @NonNull ConstraintLayout clText,
      @NonNull ConstraintLayout clTextVip, @NonNull ConstraintLayout clVip,
      @NonNull WeAnimView effectBg, @NonNull AppCompatImageView ivOfficial,
      @NonNull AppCompatImageView ivOfficialVip, @NonNull UserLevelView levelView,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvContentVip,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvNameVip,
      @NonNull WeAnimView vipEffectBg) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarVip = avatarVip;
    this.clNormal = clNormal;
    this.clText = clText;
    this.clTextVip = clTextVip;
    this.clVip = clVip;
    this.effectBg = effectBg;
    this.ivOfficial = ivOfficial;
    this.ivOfficialVip = ivOfficialVip;
    this.levelView = levelView;
    this.tvContent = tvContent;
    this.tvContentVip = tvContentVip;
    this.tvName = tvName;
    this.tvNameVip = tvNameVip;
    this.vipEffectBg = vipEffectBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserEnterBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching the root and lets a non-null parent supply layout
    // params; when attachToParent is true the root is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_user_enter_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserEnterBannerBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null. For example, with both avatar and
      // tv_name absent, only avatar is reported, so when several ids are missing each run names
      // only the earliest one.
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_vip;
      AvatarView avatarVip = ViewBindings.findChildViewById(rootView, id);
      if (avatarVip == null) {
        break missingId;
      }

      // Container views such as cl_normal are found from the root like the leaf views. Each lookup
      // searches the root's children in turn and returns the first match, so an id used twice
      // under the root binds whichever copy comes first.
      id = R.id.cl_normal;
      ConstraintLayout clNormal = ViewBindings.findChildViewById(rootView, id);
      if (clNormal == null) {
        break missingId;
      }

      id = R.id.cl_text;
      ConstraintLayout clText = ViewBindings.findChildViewById(rootView, id);
      if (clText == null) {
        break missingId;
      }

      id = R.id.cl_text_vip;
      ConstraintLayout clTextVip = ViewBindings.findChildViewById(rootView, id);
      if (clTextVip == null) {
        break missingId;
      }

      id = R.id.cl_vip;
      ConstraintLayout clVip = ViewBindings.findChildViewById(rootView, id);
      if (clVip == null) {
        break missingId;
      }

      id = R.id.effect_bg;
      WeAnimView effectBg = ViewBindings.findChildViewById(rootView, id);
      if (effectBg == null) {
        break missingId;
      }

      id = R.id.iv_official;
      AppCompatImageView ivOfficial = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficial == null) {
        break missingId;
      }

      id = R.id.iv_official_vip;
      AppCompatImageView ivOfficialVip = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficialVip == null) {
        break missingId;
      }

      id = R.id.level_view;
      UserLevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_vip;
      AppCompatTextView tvContentVip = ViewBindings.findChildViewById(rootView, id);
      if (tvContentVip == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_vip;
      AppCompatTextView tvNameVip = ViewBindings.findChildViewById(rootView, id);
      if (tvNameVip == null) {
        break missingId;
      }

      id = R.id.vip_effect_bg;
      WeAnimView vipEffectBg = ViewBindings.findChildViewById(rootView, id);
      if (vipEffectBg == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all fifteen lookups succeed. A root
      // of another type therefore passes every check and then throws ClassCastException instead of
      // the missing-view error.
      return new UserEnterBannerBinding((ConstraintLayout) rootView, avatar, avatarVip, clNormal,
          clText, clTextVip, clVip, effectBg, ivOfficial, ivOfficialVip, levelView, tvContent,
          tvContentVip, tvName, tvNameVip, vipEffectBg);
    }
    // getResourceName gives the id's package:type/name form for the message; an id unknown to
    // these resources makes it throw Resources.NotFoundException instead of reaching the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
