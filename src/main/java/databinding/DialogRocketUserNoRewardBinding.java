/*
 * Binds the no-reward rocket dialog's views. inflate, with or without a parent, inflates the
 * layout and passes its root to bind, which resolves the close button, the receive button and the
 * rank list by id before building the object. A missing view stops the binding with a
 * NullPointerException naming that id.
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
import com.lanlatix.alrivio.game.R;

/** The views of dialog_rocket_user_no_reward.xml that the code reads. */
public final class DialogRocketUserNoRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final AppCompatTextView receiveBtn;

  @NonNull
  public final RecyclerView rankRv;

  private DialogRocketUserNoRewardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView closeBtn, @NonNull AppCompatTextView receiveBtn, @NonNull RecyclerView rankRv) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.receiveBtn = receiveBtn;
    this.rankRv = rankRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching; with no parent the inflater has
   * nothing to build layout parameters from, so the root's layout_ attributes are dropped.
   */
  @NonNull
  public static DialogRocketUserNoRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRocketUserNoRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rocket_user_no_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRocketUserNoRewardBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup so that on a break it names the view that failed; with
    // close_btn present but receive_btn missing, the message ends in receive_btn.
    int id;
    missingId: {
      id = R.id.close_btn;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }
      id = R.id.receive_btn;
      AppCompatTextView receiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (receiveBtn == null) {
        break missingId;
      }
      id = R.id.rank_rv;
      RecyclerView rankRv = ViewBindings.findChildViewById(rootView, id);
      if (rankRv == null) {
        break missingId;
      }
      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogRocketUserNoRewardBinding((ConstraintLayout) rootView, closeBtn, receiveBtn, rankRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
