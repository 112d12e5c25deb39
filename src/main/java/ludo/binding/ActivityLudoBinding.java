/*
 * Gives typed access to the views of the activity_ludo layout. inflate inflates the layout without
 * attaching it and passes the root to bind, which looks up nine child views by id in a fixed order
 * and builds the binding only when every one is found. The first missing view ends the lookups and
 * raises a NullPointerException that names its resource. A built binding only holds view
 * references, so its fields stay the same for its whole life.
 */
package ludo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.dot.DotView;
import com.lanlatix.alrivio.zalvovo.web.ZalvoVoWebView;
import com.lanlatix.alrivio.newludo.R;

/**
 * The new Ludo page (LudoActivity, layout activity_ludo): the game web view over the safe area, the page frame (fcv) and the chat/emotion controls.
 *
 */
public final class ActivityLudoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DotView dotViewMessage;

  @NonNull
  public final FragmentContainerView fcv;

  @NonNull
  public final FragmentContainerView fcvChatMessage;

  @NonNull
  public final FragmentContainerView fcvEmotionQuickText;

  @NonNull
  public final View ivEmotion;

  @NonNull
  public final View ivMessage;

  @NonNull
  public final FrameLayout lContainer;

  @NonNull
  public final View vSafe;

  @NonNull
  public final ZalvoVoWebView webView;

  /**
   * The constructor stores each reference as given and checks nothing; bind only calls it after
   * every lookup has succeeded.
   */
  public ActivityLudoBinding(@NonNull ConstraintLayout rootView, @NonNull DotView dotViewMessage,
      @NonNull FragmentContainerView fcv, @NonNull FragmentContainerView fcvChatMessage,
      @NonNull FragmentContainerView fcvEmotionQuickText, @NonNull View ivEmotion,
      @NonNull View ivMessage, @NonNull FrameLayout lContainer, @NonNull View vSafe,
      @NonNull ZalvoVoWebView webView) {
    this.rootView = rootView;
    this.dotViewMessage = dotViewMessage;
    this.fcv = fcv;
    this.fcvChatMessage = fcvChatMessage;
    this.fcvEmotionQuickText = fcvEmotionQuickText;
    this.ivEmotion = ivEmotion;
    this.ivMessage = ivMessage;
    this.lContainer = lContainer;
    this.vSafe = vSafe;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // getRoot returns the same view that was passed to bind, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityLudoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build the root's layout params from, so the
    // XML layout attributes of the root are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLudoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent, which
    // bind needs. Attaching is then done by hand, so attachToParent = true needs a non-null parent
    // or addView throws.
    View root = inflater.inflate(R.layout.activity_ludo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLudoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    // The block can only be left by a break, because its last statement returns. After a break, id
    // still holds the id that failed.
    missingId: {
      id = R.id.dot_view_message;
      DotView dotViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (dotViewMessage == null) {
        break missingId;
      }

      id = R.id.fcv;
      FragmentContainerView fcv = ViewBindings.findChildViewById(rootView, id);
      if (fcv == null) {
        break missingId;
      }

      id = R.id.fcv_chat_message;
      FragmentContainerView fcvChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (fcvChatMessage == null) {
        break missingId;
      }

      id = R.id.fcv_emotion_quick_text;
      FragmentContainerView fcvEmotionQuickText = ViewBindings.findChildViewById(rootView, id);
      if (fcvEmotionQuickText == null) {
        break missingId;
      }

      id = R.id.iv_emotion;
      View ivEmotion = ViewBindings.findChildViewById(rootView, id);
      if (ivEmotion == null) {
        break missingId;
      }

      id = R.id.iv_message;
      View ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.l_container;
      FrameLayout lContainer = ViewBindings.findChildViewById(rootView, id);
      if (lContainer == null) {
        break missingId;
      }

      id = R.id.v_safe;
      View vSafe = ViewBindings.findChildViewById(rootView, id);
      if (vSafe == null) {
        break missingId;
      }

      id = R.id.web_view;
      ZalvoVoWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException, even when all
      // nine views were found.
      return new ActivityLudoBinding((ConstraintLayout) rootView, dotViewMessage, fcv,
          fcvChatMessage, fcvEmotionQuickText, ivEmotion, ivMessage, lContainer, vSafe, webView);
    }
    // For example, when iv_message is absent, id is R.id.iv_message and getResourceName gives the
    // form package:id/iv_message, which ends up in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
