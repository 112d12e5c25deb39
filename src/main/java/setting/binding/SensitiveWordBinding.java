/*
 * Binds the sensitive word layout, R.layout.activity_sensitive_word, to twelve child views plus
 * the ConstraintLayout root. These are two CommonButtons, two nested ConstraintLayouts, an
 * EditText, an AppCompatImageView, a RecyclerView, a CommonTopBar, three AppCompatTextViews and a
 * plain View. inflate produces the tree and calls bind. bind resolves each id in field order and
 * builds the instance only when every lookup succeeds. Otherwise it throws a NullPointerException
 * naming the first absent id.
 */
package setting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.alrivio.setting.R;

public final class SensitiveWordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton btnAddWord;

  @NonNull
  public final CommonButton btnSave;

  /**
   * clAddWord and clEffectInIm are ConstraintLayouts inside the root; the lookups search the whole
   * subtree, so views nested within them are still found by id.
   */
  @NonNull
  public final ConstraintLayout clAddWord;

  @NonNull
  public final ConstraintLayout clEffectInIm;

  @NonNull
  public final EditText editText;

  @NonNull
  public final AppCompatImageView ivEffectInIm;

  @NonNull
  public final RecyclerView rvSensitiveWord;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView tvAddSensitiveWord;

  @NonNull
  public final AppCompatTextView tvEffectInIm;

  @NonNull
  public final AppCompatTextView tvTips;

  /**
   * vBottom is a plain View, so any widget class placed under R.id.v_bottom binds without a cast
   * failure.
   */
  @NonNull
  public final View vBottom;

  /**
   * Assigns without validation; argument order must match the field order that bind uses, since
   * several parameters share a type and a swap still compiles.
   */
  public SensitiveWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton btnAddWord, @NonNull CommonButton btnSave,
      @NonNull ConstraintLayout clAddWord, @NonNull ConstraintLayout clEffectInIm,
      @NonNull EditText editText, @NonNull AppCompatImageView ivEffectInIm,
      @NonNull RecyclerView rvSensitiveWord, @NonNull CommonTopBar topBar,
      @NonNull AppCompatTextView tvAddSensitiveWord, @NonNull AppCompatTextView tvEffectInIm,
      @NonNull AppCompatTextView tvTips, @NonNull View vBottom) {
    this.rootView = rootView;
    this.btnAddWord = btnAddWord;
    this.btnSave = btnSave;
    this.clAddWord = clAddWord;
    this.clEffectInIm = clEffectInIm;
    this.editText = editText;
    this.ivEffectInIm = ivEffectInIm;
    this.rvSensitiveWord = rvSensitiveWord;
    this.topBar = topBar;
    this.tvAddSensitiveWord = tvAddSensitiveWord;
    this.tvEffectInIm = tvEffectInIm;
    this.tvTips = tvTips;
    this.vBottom = vBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SensitiveWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SensitiveWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout's own top view and can be cast to
    // ConstraintLayout in bind.
    View root = inflater.inflate(R.layout.activity_sensitive_word, parent, false);
    // The parent is attached to only after inflation, and only when the flag asks for it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SensitiveWordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btn_add_word;
      CommonButton btnAddWord = ViewBindings.findChildViewById(rootView, id);
      if (btnAddWord == null) {
        break missingId;
      }

      id = R.id.btn_save;
      CommonButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cl_add_word;
      // The declared type is ConstraintLayout, so a different container class under
      // R.id.cl_add_word fails with ClassCastException at this assignment rather than by returning
      // null.
      ConstraintLayout clAddWord = ViewBindings.findChildViewById(rootView, id);
      if (clAddWord == null) {
        break missingId;
      }

      id = R.id.cl_effect_in_im;
      ConstraintLayout clEffectInIm = ViewBindings.findChildViewById(rootView, id);
      if (clEffectInIm == null) {
        break missingId;
      }

      id = R.id.edit_text;
      // The field editText maps to R.id.edit_text; the EditText type is enforced at this
      // assignment.
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.iv_effect_in_im;
      AppCompatImageView ivEffectInIm = ViewBindings.findChildViewById(rootView, id);
      if (ivEffectInIm == null) {
        break missingId;
      }

      id = R.id.rv_sensitive_word;
      RecyclerView rvSensitiveWord = ViewBindings.findChildViewById(rootView, id);
      if (rvSensitiveWord == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_add_sensitive_word;
      AppCompatTextView tvAddSensitiveWord = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSensitiveWord == null) {
        break missingId;
      }

      id = R.id.tv_effect_in_im;
      AppCompatTextView tvEffectInIm = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectInIm == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      // Every lookup above has succeeded when control reaches this line; the root cast still fails
      // if the layout's top view is not a ConstraintLayout.
      return new SensitiveWordBinding((ConstraintLayout) rootView, btnAddWord, btnSave, clAddWord,
          clEffectInIm, editText, ivEffectInIm, rvSensitiveWord, topBar, tvAddSensitiveWord,
          tvEffectInIm, tvTips, vBottom);
    }
    // id still holds the last value assigned before the break, so a missing bottom view yields the
    // resource name of R.id.v_bottom in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
