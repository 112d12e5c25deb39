/*
 * Holds typed references to the rule dialog's root and its two child views, built either by
 * inflating the layout through inflate or by wrapping an existing view through bind. inflate
 * always ends in bind, which looks each child up by id and throws when one is absent, so a binding
 * returned by either method has all three references set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.okey101.R;

/**
 * The Okey 101 rule sheet (layout dialog_okey101_rule): a close button over the rule page's
 * container.
 */
public final class DialogOkey101RuleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final AppCompatImageView ivClose;

  public DialogOkey101RuleBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout flContent,
      @NonNull AppCompatImageView ivClose) {
    this.root = root;
    this.flContent = flContent;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Passes false to the inflater and adds the view itself when attachToParent is true, so parent
   * only supplies layout parameters; attachToParent true needs a non-null parent, since
   * parent.addView is called directly.
   */
  @NonNull
  public static DialogOkey101RuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_okey101_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOkey101RuleBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump to the shared error path with id still
    // holding the view that was not found.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      return new DialogOkey101RuleBinding((ConstraintLayout) rootView, flContent, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
