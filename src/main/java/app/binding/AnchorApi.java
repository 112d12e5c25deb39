/*
 * Keeps direct references to a ConstraintLayout root and six of its children: two text buttons, a
 * content container, a RecyclerView, and title and top-description text views. bind looks up each
 * child by id in declaration order and returns a filled binding only when all six are found;
 * otherwise it throws with the resource name of the first missing id. Every field is final and set
 * once in the constructor, so a binding never switches to other views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.operation.R;

public final class AnchorApi implements ViewBinding {
  /**
   * The same view that was passed to bind, narrowed to ConstraintLayout; getRoot returns exactly
   * this reference.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnFinish;

  @NonNull
  public final AppCompatTextView btnSend;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Bound to the view with id rv_gift_wish; the field name and the id differ, so search the layout
   * by the id when tracing this field.
   */
  @NonNull
  public final RecyclerView rvBriroNix;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTopDesc;

  public AnchorApi(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnFinish,
      @NonNull AppCompatTextView btnSend, @NonNull ConstraintLayout clContent,
      @NonNull RecyclerView rvBriroNix, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvTopDesc) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.btnSend = btnSend;
    this.clContent = clContent;
    this.rvBriroNix = rvBriroNix;
    this.tvTitle = tvTitle;
    this.tvTopDesc = tvTopDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each step sets id before calling findChildViewById, so if btn_finish is found but btn_send is
   * not, id still holds btn_send at the break and the message names btn_send; the four later ids
   * are never looked up.
   */
  @NonNull
  public static AnchorApi bind(@NonNull View rootView) {
    // The first missing child breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.btn_finish;
      AppCompatTextView btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btn_send;
      AppCompatTextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.rv_gift_wish;
      RecyclerView rvBriroNix = ViewBindings.findChildViewById(rootView, id);
      if (rvBriroNix == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_desc;
      AppCompatTextView tvTopDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTopDesc == null) {
        break missingId;
      }

      // The root is cast only here, after all six children were found, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of reaching the missing-id report.
      return new AnchorApi((ConstraintLayout) rootView, btnFinish, btnSend, clContent, rvBriroNix,
          tvTitle, tvTopDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
