/*
 * Binds the views of the activity_ralsatra layout to typed fields. inflate builds the layout and
 * hands its root to bind. bind looks up each required view by id and fails at once if any is
 * absent, so any binding that exists holds every view.
 */
package ralsatra.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.lanlatix.alrivio.ralsatra.R;
import com.lanlatix.alrivio.zalvovo.web.ZalvoVoWebView;
import com.lanlatix.frame.dot.DotView;

/**
 * View binding of activity_ralsatra (RalsatraActivity): the game's web view, the page container, the chat and emotion
 * buttons with their panels and the bubble container.
 */
public final class ActivityRalsatraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View vSafe;

  @NonNull
  public final ZalvoVoWebView webView;

  @NonNull
  public final AppCompatImageView ivEmotion;

  @NonNull
  public final AppCompatImageView ivMessage;

  @NonNull
  public final DotView dotViewMessage;

  @NonNull
  public final FrameLayout fcvEmotionQuickText;

  @NonNull
  public final FrameLayout fcvChatMessage;

  @NonNull
  public final FrameLayout lContainer;

  private ActivityRalsatraBinding(@NonNull ConstraintLayout rootView, @NonNull View vSafe, @NonNull ZalvoVoWebView webView,
      @NonNull AppCompatImageView ivEmotion, @NonNull AppCompatImageView ivMessage, @NonNull DotView dotViewMessage,
      @NonNull FrameLayout fcvEmotionQuickText, @NonNull FrameLayout fcvChatMessage, @NonNull FrameLayout lContainer) {
    // The constructor is private and is called only from bind, so each binding passes the null
    // check there.
    this.rootView = rootView;
    this.vSafe = vSafe;
    this.webView = webView;
    this.ivEmotion = ivEmotion;
    this.ivMessage = ivMessage;
    this.dotViewMessage = dotViewMessage;
    this.fcvEmotionQuickText = fcvEmotionQuickText;
    this.fcvChatMessage = fcvChatMessage;
    this.lContainer = lContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRalsatraBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes have no container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRalsatraBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the call returns the layout's own root rather
    // than the parent; it is added by hand when asked. With attachToParent true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.activity_ralsatra, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ActivityRalsatraBinding bind(@NonNull View rootView) {
    // Each lookup searches the whole tree under rootView, so these ids may sit at any depth.
    View vSafe = rootView.findViewById(R.id.v_safe);
    ZalvoVoWebView webView = rootView.findViewById(R.id.web_view);
    AppCompatImageView ivEmotion = rootView.findViewById(R.id.iv_emotion);
    AppCompatImageView ivMessage = rootView.findViewById(R.id.iv_message);
    DotView dotViewMessage = rootView.findViewById(R.id.dot_view_message);
    FrameLayout fcvEmotionQuickText = rootView.findViewById(R.id.fcv_emotion_quick_text);
    FrameLayout fcvChatMessage = rootView.findViewById(R.id.fcv_chat_message);
    FrameLayout lContainer = rootView.findViewById(R.id.l_container);
    // Every view is required: a single missing id stops binding here rather than leaving a null
    // field behind.
    if (vSafe == null || webView == null || ivEmotion == null || ivMessage == null || dotViewMessage == null
        || fcvEmotionQuickText == null || fcvChatMessage == null || lContainer == null) {
      throw new NullPointerException("Missing required view in activity_ralsatra");
    }
    // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
    return new ActivityRalsatraBinding((ConstraintLayout) rootView, vSafe, webView, ivEmotion, ivMessage, dotViewMessage,
        fcvEmotionQuickText, fcvChatMessage, lContainer);
  }
}
