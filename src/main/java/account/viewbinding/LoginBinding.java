/*
 * Wraps the main login layout, holding an image view, several text views, a video view and a
 * nested binding for an included section. inflate creates the layout and calls bind, which looks
 * up each child by id in field order and builds the binding from the results. The included section
 * is found as a plain View and then passed to LoginWayBinding.bind. The binding keeps that nested
 * binding object rather than the view itself. Any missing child ends construction with an
 * exception naming its id.
 */
package account.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.video.WeVideoView;
import com.lanlatix.alrivio.account.R;

public final class LoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView appIconIv;

  @NonNull
  public final AppCompatTextView cnTestLoginBtn;

  @NonNull
  public final AppCompatTextView fbLoginBtn;

  @NonNull
  public final AppCompatTextView googleLoginBtn;

  /**
   * Holds the binding built from the child under layout_login_way, not the child view itself.
   */
  @NonNull
  public final LoginWayBinding layoutLoginWay;

  @NonNull
  public final AppCompatTextView tvDebug;

  @NonNull
  public final AppCompatTextView tvFeedback;

  @NonNull
  public final AppCompatTextView userAgreementTv;

  @NonNull
  public final WeVideoView videoBg;

  public LoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appIconIv,
      @NonNull AppCompatTextView cnTestLoginBtn, @NonNull AppCompatTextView fbLoginBtn,
      @NonNull AppCompatTextView googleLoginBtn, @NonNull LoginWayBinding layoutLoginWay,
      @NonNull AppCompatTextView tvDebug, @NonNull AppCompatTextView tvFeedback,
      @NonNull AppCompatTextView userAgreementTv, @NonNull WeVideoView videoBg) {
    this.rootView = rootView;
    this.appIconIv = appIconIv;
    this.cnTestLoginBtn = cnTestLoginBtn;
    this.fbLoginBtn = fbLoginBtn;
    this.googleLoginBtn = googleLoginBtn;
    this.layoutLoginWay = layoutLoginWay;
    this.tvDebug = tvDebug;
    this.tvFeedback = tvFeedback;
    this.userAgreementTv = userAgreementTv;
    this.videoBg = videoBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached with the parent only for layout parameters; it is added afterward only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each lookup sets id first, so a break leaves id naming the first absent child and skips
    // every later lookup.
    missingId: {
      id = R.id.app_icon_iv;
      ImageView appIconIv = ViewBindings.findChildViewById(rootView, id);
      if (appIconIv == null) {
        break missingId;
      }

      id = R.id.cn_test_login_btn;
      AppCompatTextView cnTestLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (cnTestLoginBtn == null) {
        break missingId;
      }

      id = R.id.fb_login_btn;
      AppCompatTextView fbLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (fbLoginBtn == null) {
        break missingId;
      }

      id = R.id.google_login_btn;
      AppCompatTextView googleLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (googleLoginBtn == null) {
        break missingId;
      }

      id = R.id.layout_login_way;
      // Found as a plain View because only its presence is checked here; typed access to its
      // contents comes from the nested binding.
      View layoutLoginWay = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginWay == null) {
        break missingId;
      }
      // Runs only after the null check, so it never receives null; any exception it throws leaves
      // bind as is, not through the missing-id message below.
      LoginWayBinding binding_layoutLoginWay = LoginWayBinding.bind(layoutLoginWay);

      id = R.id.tv_debug;
      AppCompatTextView tvDebug = ViewBindings.findChildViewById(rootView, id);
      if (tvDebug == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      AppCompatTextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.user_agreement_tv;
      AppCompatTextView userAgreementTv = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementTv == null) {
        break missingId;
      }

      id = R.id.video_bg;
      WeVideoView videoBg = ViewBindings.findChildViewById(rootView, id);
      if (videoBg == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout.
      return new LoginBinding((ConstraintLayout) rootView, appIconIv, cnTestLoginBtn, fbLoginBtn,
          googleLoginBtn, binding_layoutLoginWay, tvDebug, tvFeedback, userAgreementTv, videoBg);
    }
    // getResourceName gives the id's "package:type/entry" name; e.g. if only tv_feedback is
    // absent, the nested binding is already built when the block breaks, and the message ends in
    // ":id/tv_feedback".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
