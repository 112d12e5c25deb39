/*
 * Wraps an inflated item_emotion_result layout and gives callers typed references to its root and
 * eight named child views. inflate builds the view tree and passes it to bind. bind looks up each
 * child by id in a fixed order and builds the binding only when every lookup succeeds. The first
 * missing id stops the sequence and is reported by its resource name in a NullPointerException, so
 * a caller never gets a binding with a null field. The instance holds only final references and
 * keeps no other state.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;
import com.lanlatix.alrivio.room.chat.view.ChatMemberInfoView;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public final class EmotionResultItemBinding implements ViewBinding {
  /**
   * This is the same object that getRoot returns; bind gets it by casting the view it was given.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEmotionResult;

  @NonNull
  public final ConstraintLayout clSlotMachineResult;

  @NonNull
  public final QMUILoadingView emotionLoadingView;

  @NonNull
  public final ImageView ivNormalEmotionResult;

  @NonNull
  public final ImageView ivResult1;

  @NonNull
  public final ImageView ivResult2;

  @NonNull
  public final ImageView ivResult3;

  @NonNull
  public final ChatMemberInfoView memberInfoView;

  public EmotionResultItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEmotionResult, @NonNull ConstraintLayout clSlotMachineResult,
      @NonNull QMUILoadingView emotionLoadingView, @NonNull ImageView ivNormalEmotionResult,
      @NonNull ImageView ivResult1, @NonNull ImageView ivResult2, @NonNull ImageView ivResult3,
      @NonNull ChatMemberInfoView memberInfoView) {
    this.rootView = rootView;
    this.clEmotionResult = clEmotionResult;
    this.clSlotMachineResult = clSlotMachineResult;
    this.emotionLoadingView = emotionLoadingView;
    this.ivNormalEmotionResult = ivNormalEmotionResult;
    this.ivResult1 = ivResult1;
    this.ivResult2 = ivResult2;
    this.ivResult3 = ivResult3;
    this.memberInfoView = memberInfoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmotionResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets parent supply layout params for the
    // root without adding it yet; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.item_emotion_result, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmotionResultItemBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.cl_emotion_result;
      ConstraintLayout clEmotionResult = ViewBindings.findChildViewById(rootView, id);
      if (clEmotionResult == null) {
        break missingId;
      }

      id = R.id.cl_slot_machine_result;
      ConstraintLayout clSlotMachineResult = ViewBindings.findChildViewById(rootView, id);
      if (clSlotMachineResult == null) {
        break missingId;
      }

      id = R.id.emotion_loading_view;
      QMUILoadingView emotionLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (emotionLoadingView == null) {
        break missingId;
      }

      id = R.id.iv_normal_emotion_result;
      ImageView ivNormalEmotionResult = ViewBindings.findChildViewById(rootView, id);
      if (ivNormalEmotionResult == null) {
        break missingId;
      }

      id = R.id.iv_result_1;
      ImageView ivResult1 = ViewBindings.findChildViewById(rootView, id);
      if (ivResult1 == null) {
        break missingId;
      }

      id = R.id.iv_result_2;
      ImageView ivResult2 = ViewBindings.findChildViewById(rootView, id);
      if (ivResult2 == null) {
        break missingId;
      }

      id = R.id.iv_result_3;
      ImageView ivResult3 = ViewBindings.findChildViewById(rootView, id);
      if (ivResult3 == null) {
        break missingId;
      }

      id = R.id.member_info_view;
      ChatMemberInfoView memberInfoView = ViewBindings.findChildViewById(rootView, id);
      if (memberInfoView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException, even though every child was found.
      return new EmotionResultItemBinding((ConstraintLayout) rootView, clEmotionResult,
          clSlotMachineResult, emotionLoadingView, ivNormalEmotionResult, ivResult1, ivResult2,
          ivResult3, memberInfoView);
    }
    // This is reached only through a break. For example, if iv_result_2 is absent, the lookups
    // from cl_emotion_result to iv_result_1 succeed, id is left at R.id.iv_result_2, and the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
