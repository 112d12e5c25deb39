/*
 * Gives typed access to the children of the activity_okey101_game layout so callers can reach them
 * without findViewById. Both inflate overloads create the view tree and delegate to bind. bind
 * looks up eight child ids in a fixed order and builds the binding only when every one is found.
 * The first id that is missing ends the search at once, and its resource name goes into the
 * NullPointerException thrown, so later ids are never looked up.
 */
package app.okey101.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.dot.DotView;
import com.lanlatix.alrivio.zalvovo.web.ZalvoVoWebView;
import com.lanlatix.alrivio.okey101.R;

public final class OkeyGameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DotView dotViewMessage;

  @NonNull
  public final FrameLayout fcv;

  @NonNull
  public final FrameLayout fcvChatMessage;

  /**
   * Declared as plain View, so the layout may use any view class for iv_emotion and iv_message.
   */
  @NonNull
  public final View ivEmotion;

  @NonNull
  public final View ivMessage;

  @NonNull
  public final ConstraintLayout lContainer;

  @NonNull
  public final View vSafe;

  @NonNull
  public final ZalvoVoWebView webView;

  /**
   * Stores the references as given, without checks; going through bind is what ensures that none
   * of them is null.
   */
  public OkeyGameBinding(@NonNull ConstraintLayout rootView, @NonNull DotView dotViewMessage,
      @NonNull FrameLayout fcv, @NonNull FrameLayout fcvChatMessage, @NonNull View ivEmotion,
      @NonNull View ivMessage, @NonNull ConstraintLayout lContainer, @NonNull View vSafe,
      @NonNull ZalvoVoWebView webView) {
    this.rootView = rootView;
    this.dotViewMessage = dotViewMessage;
    this.fcv = fcv;
    this.fcvChatMessage = fcvChatMessage;
    this.ivEmotion = ivEmotion;
    this.ivMessage = ivMessage;
    this.lContainer = lContainer;
    this.vSafe = vSafe;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OkeyGameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OkeyGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but not attached, so it takes that parent's layout
    // params; it is added by hand only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_okey101_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OkeyGameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id variable always holds the id currently being searched, so after a break it names
      // the view that was missing.
      id = R.id.dot_view_message;
      DotView dotViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (dotViewMessage == null) {
        break missingId;
      }

      id = R.id.fcv;
      FrameLayout fcv = ViewBindings.findChildViewById(rootView, id);
      if (fcv == null) {
        break missingId;
      }

      id = R.id.fcv_chat_message;
      FrameLayout fcvChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (fcvChatMessage == null) {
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
      ConstraintLayout lContainer = ViewBindings.findChildViewById(rootView, id);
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

      return new OkeyGameBinding((ConstraintLayout) rootView, dotViewMessage, fcv, fcvChatMessage,
          ivEmotion, ivMessage, lContainer, vSafe, webView);
    }
    // getResourceName turns the numeric id into its readable package:type/name form, so the error
    // shows which layout entry is absent rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
