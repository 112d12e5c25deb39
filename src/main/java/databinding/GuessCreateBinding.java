/*
 * Binds a screen layout of ten views: images, texts, an avatar and an animation view. Inflate
 * builds it detached and calls bind. Bind fetches all ten views with findViewById first and checks
 * them together afterwards, instead of stopping at the first gap. Any missing view throws one
 * message naming the layout. On success the root and views are kept in final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.opensource.svgaplayer.WenextSvgaView;

import com.lanlatix.alrivio.R;

/**
 * View binding of activity_guess_create (GuessCreateActivity): the top bar (back, rule), the game logo, the
 * ticket area (avatar, energy count, hints, its background), the match button and its guide animation.
 */
public final class GuessCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final AppCompatImageView ruleIv;

  @NonNull
  public final NetworkImageView logoIv;

  @NonNull
  public final AvatarView avatarIv;

  @NonNull
  public final AppCompatTextView energyTv;

  @NonNull
  public final AppCompatImageView ticketBg;

  @NonNull
  public final AppCompatTextView ticketHintTv;

  @NonNull
  public final AppCompatTextView ticketMsgTv;

  @NonNull
  public final AppCompatImageView matchBg;

  @NonNull
  public final WenextSvgaView guideIv;

  private GuessCreateBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView backIv, @NonNull AppCompatImageView ruleIv, @NonNull NetworkImageView logoIv, @NonNull AvatarView avatarIv, @NonNull AppCompatTextView energyTv, @NonNull AppCompatImageView ticketBg, @NonNull AppCompatTextView ticketHintTv, @NonNull AppCompatTextView ticketMsgTv, @NonNull AppCompatImageView matchBg, @NonNull WenextSvgaView guideIv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.ruleIv = ruleIv;
    this.logoIv = logoIv;
    this.avatarIv = avatarIv;
    this.energyTv = energyTv;
    this.ticketBg = ticketBg;
    this.ticketHintTv = ticketHintTv;
    this.ticketMsgTv = ticketMsgTv;
    this.matchBg = matchBg;
    this.guideIv = guideIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent, so the root is neither attached nor given parent layout
   * params.
   */
  @NonNull
  public static GuessCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuessCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflate returns the layout root because attach is false. Only then does the code attach it,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_guess_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuessCreateBinding bind(@NonNull View rootView) {
    // findViewById searches the root as well as its descendants, so each field gets the first view
    // findViewById meets with that id.
    AppCompatImageView backIv = rootView.findViewById(R.id.back_iv);
    AppCompatImageView ruleIv = rootView.findViewById(R.id.rule_iv);
    NetworkImageView logoIv = rootView.findViewById(R.id.logo_iv);
    AvatarView avatarIv = rootView.findViewById(R.id.avatar_iv);
    AppCompatTextView energyTv = rootView.findViewById(R.id.energy_tv);
    AppCompatImageView ticketBg = rootView.findViewById(R.id.ticket_bg);
    AppCompatTextView ticketHintTv = rootView.findViewById(R.id.ticket_hint_tv);
    AppCompatTextView ticketMsgTv = rootView.findViewById(R.id.ticket_msg_tv);
    AppCompatImageView matchBg = rootView.findViewById(R.id.match_bg);
    WenextSvgaView guideIv = rootView.findViewById(R.id.guide_iv);
    // All ten results are tested in one condition. A single missing view fails the whole bind even
    // though the rest were found, and the order of the terms does not change the outcome.
    if (backIv == null || ruleIv == null || logoIv == null || avatarIv == null || energyTv == null || ticketBg == null || ticketHintTv == null || ticketMsgTv == null || matchBg == null || guideIv == null) {
      // The message names only the layout, so finding the absent view means checking each of the
      // ten ids.
      throw new NullPointerException("Missing required view in activity_guess_create");
    }
    // The root must be a ConstraintLayout or this cast throws ClassCastException.
    return new GuessCreateBinding((ConstraintLayout) rootView, backIv, ruleIv, logoIv, avatarIv, energyTv, ticketBg, ticketHintTv, ticketMsgTv, matchBg, guideIv);
  }
}
