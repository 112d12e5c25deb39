/*
 * Inflates or wraps activity_medal_detail and resolves twelve child views under a ConstraintLayout
 * root. bind looks them up one by one in a fixed order and exits at the first null, throwing
 * NullPointerException with that view's resource name. Only if all twelve exist does it build the
 * binding. The private constructor leaves bind and inflate as the only ways to get an instance.
 */
package databinding;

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
import com.lanlatix.alrivio.medal.R;
import com.lanlatix.alrivio.medal.view.MedalView;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.tencent.qgame.animplayer.AnimView;

/**
 * Typed view references for activity_medal_detail: the medal of one type shown big over its base and beam (pictures, or their looping videos), its name, description and progress, the row of its levels and the share button.
 */
public final class ActivityMedalDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimView avBeam;

  @NonNull
  public final AnimView avMedalBg;

  @NonNull
  public final AppCompatImageView ivBeam;

  @NonNull
  public final AppCompatImageView ivMedalBg;

  @NonNull
  public final RecyclerView rvMedals;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView tvMedalDesc;

  @NonNull
  public final AppCompatTextView tvMedalExp;

  @NonNull
  public final AppCompatTextView tvMedalName;

  @NonNull
  public final AppCompatTextView tvShare;

  @NonNull
  public final MedalView vMedalView;

  @NonNull
  public final AppCompatImageView vShareBtnBg;

  /**
   * The arguments come in the same order as the fields and the lookups, and bind passes them by
   * position. Two views of the same type, such as the four AppCompatTextViews, would be swapped
   * silently if that order changed.
   */
  private ActivityMedalDetailBinding(@NonNull ConstraintLayout rootView, @NonNull AnimView avBeam, @NonNull AnimView avMedalBg, @NonNull AppCompatImageView ivBeam, @NonNull AppCompatImageView ivMedalBg, @NonNull RecyclerView rvMedals, @NonNull CommonTopBar topBar, @NonNull AppCompatTextView tvMedalDesc, @NonNull AppCompatTextView tvMedalExp, @NonNull AppCompatTextView tvMedalName, @NonNull AppCompatTextView tvShare, @NonNull MedalView vMedalView, @NonNull AppCompatImageView vShareBtnBg) {
    this.rootView = rootView;
    this.avBeam = avBeam;
    this.avMedalBg = avMedalBg;
    this.ivBeam = ivBeam;
    this.ivMedalBg = ivMedalBg;
    this.rvMedals = rvMedals;
    this.topBar = topBar;
    this.tvMedalDesc = tvMedalDesc;
    this.tvMedalExp = tvMedalExp;
    this.tvMedalName = tvMedalName;
    this.tvShare = tvShare;
    this.vMedalView = vMedalView;
    this.vShareBtnBg = vShareBtnBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedalDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the new root; the parent only lends layout params.
    View root = inflater.inflate(R.layout.activity_medal_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedalDetailBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups decides the message: with both av_beam and top_bar missing, the
    // break happens at av_beam, the first one tried.
    missingId: {
      id = R.id.av_beam;
      AnimView avBeam = ViewBindings.findChildViewById(rootView, id);
      if (avBeam == null) {
        break missingId;
      }
      id = R.id.av_medal_bg;
      AnimView avMedalBg = ViewBindings.findChildViewById(rootView, id);
      if (avMedalBg == null) {
        break missingId;
      }
      id = R.id.iv_beam;
      AppCompatImageView ivBeam = ViewBindings.findChildViewById(rootView, id);
      if (ivBeam == null) {
        break missingId;
      }
      id = R.id.iv_medal_bg;
      AppCompatImageView ivMedalBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMedalBg == null) {
        break missingId;
      }
      // The field is rvMedals but the id is rv_medal_level; a rename in the layout must be matched
      // on this line, not in the field name.
      id = R.id.rv_medal_level;
      RecyclerView rvMedals = ViewBindings.findChildViewById(rootView, id);
      if (rvMedals == null) {
        break missingId;
      }
      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      id = R.id.tv_medal_desc;
      AppCompatTextView tvMedalDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalDesc == null) {
        break missingId;
      }
      id = R.id.tv_medal_exp;
      AppCompatTextView tvMedalExp = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalExp == null) {
        break missingId;
      }
      id = R.id.tv_medal_name;
      AppCompatTextView tvMedalName = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalName == null) {
        break missingId;
      }
      // tvShare is looked up by tv_medal_action, so the share text lives under that id.
      id = R.id.tv_medal_action;
      AppCompatTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }
      id = R.id.v_medal_view;
      MedalView vMedalView = ViewBindings.findChildViewById(rootView, id);
      if (vMedalView == null) {
        break missingId;
      }
      // vShareBtnBg comes from iv_medal_detail_action_bg; as with tvShare above, its name and its
      // id differ.
      id = R.id.iv_medal_detail_action_bg;
      AppCompatImageView vShareBtnBg = ViewBindings.findChildViewById(rootView, id);
      if (vShareBtnBg == null) {
        break missingId;
      }
      // This line is reached only after all twelve lookups succeed; the root cast to
      // ConstraintLayout follows, so another root type throws ClassCastException.
      return new ActivityMedalDetailBinding((ConstraintLayout) rootView, avBeam, avMedalBg, ivBeam, ivMedalBg, rvMedals, topBar, tvMedalDesc, tvMedalExp, tvMedalName, tvShare, vMedalView, vShareBtnBg);
    }
    // For example, with only v_medal_view missing, the first ten lookups pass, id =
    // R.id.v_medal_view at the break, and the message ends in id/v_medal_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
