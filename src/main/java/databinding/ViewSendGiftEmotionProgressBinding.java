/*
 * Binds the gift emotion progress views, which a merge layout puts straight into a caller's
 * ViewGroup. inflate adds them to the parent and binds against that parent, so the parent is the
 * binding's root. bind resolves nine views in order: the animated background, the effect view, the
 * tip, the progress view, the current and total progress texts, the Group, the unlock text and the
 * button text. It stops at the first missing one and throws with its resource name. Callers then
 * drive the progress display through the public fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.frame.effect.view.WeAnimView;

/**
 * Binds the view_send_gift_emotion_progress layout (a merge: its views go into the parent).
 */
public final class ViewSendGiftEmotionProgressBinding implements ViewBinding {
  /**
   * A plain View because it is the parent handed to inflate, or whatever view bind received.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final WeAnimView animBg;

  @NonNull
  public final EffectView emotionEffect;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final View vProgress;

  @NonNull
  public final TextView tvProgressCurrent;

  @NonNull
  public final TextView tvProgressTotal;

  /**
   * A ConstraintLayout helper that sets the visibility of the views it references together; it
   * only takes effect inside a ConstraintLayout.
   */
  @NonNull
  public final Group progressValGroup;

  @NonNull
  public final TextView tvUnlock;

  @NonNull
  public final TextView tvBtn;

  private ViewSendGiftEmotionProgressBinding(@NonNull View rootView, @NonNull WeAnimView animBg,
      @NonNull EffectView emotionEffect, @NonNull TextView tvTip, @NonNull View vProgress,
      @NonNull TextView tvProgressCurrent, @NonNull TextView tvProgressTotal,
      @NonNull Group progressValGroup, @NonNull TextView tvUnlock, @NonNull TextView tvBtn) {
    this.rootView = rootView;
    this.animBg = animBg;
    this.emotionEffect = emotionEffect;
    this.tvTip = tvTip;
    this.vProgress = vProgress;
    this.tvProgressCurrent = tvProgressCurrent;
    this.tvProgressTotal = tvProgressTotal;
    this.progressValGroup = progressValGroup;
    this.tvUnlock = tvUnlock;
    this.tvBtn = tvBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSendGiftEmotionProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate attaches to the parent, as a merge layout requires, so parent must
    // be non-null.
    inflater.inflate(R.layout.view_send_gift_emotion_progress, parent);
    // findChildViewById on the parent searches all of its children in order, so a view with one of
    // these ids that was already in the parent may be matched instead of the new one.
    return bind(parent);
  }

  @NonNull
  public static ViewSendGiftEmotionProgressBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so a break leaves id naming the missing view. For example,
    // a layout without progress_val_group fails with a message ending in id/progress_val_group,
    // and tv_unlock and tv_btn are never searched.
    missingId: {
      id = R.id.anim_bg;
      WeAnimView animBg = ViewBindings.findChildViewById(rootView, id);
      if (animBg == null) {
        break missingId;
      }
      id = R.id.emotion_effect;
      EffectView emotionEffect = ViewBindings.findChildViewById(rootView, id);
      if (emotionEffect == null) {
        break missingId;
      }
      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }
      id = R.id.v_progress;
      View vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }
      id = R.id.tv_progress_current;
      TextView tvProgressCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressCurrent == null) {
        break missingId;
      }
      id = R.id.tv_progress_total;
      TextView tvProgressTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressTotal == null) {
        break missingId;
      }
      id = R.id.progress_val_group;
      Group progressValGroup = ViewBindings.findChildViewById(rootView, id);
      if (progressValGroup == null) {
        break missingId;
      }
      id = R.id.tv_unlock;
      TextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }
      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }
      // No cast is made here, so the root stays whatever view bind received.
      return new ViewSendGiftEmotionProgressBinding(rootView, animBg, emotionEffect, tvTip,
          vProgress, tvProgressCurrent, tvProgressTotal, progressValGroup, tvUnlock, tvBtn);
    }
    // getResourceName gives the package:type/entry form, so the message carries the full name of
    // the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
