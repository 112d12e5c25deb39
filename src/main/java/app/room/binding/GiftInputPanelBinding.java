/*
 * Keeps typed references to the giftBox image, the inputBox text view and the operateBox inside an
 * already inflated ConstraintLayout. The class offers bind only, so callers obtain the view
 * themselves and pass it in; bind looks up the three children by id and throws if any is absent.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.frame.commonui.widget.OperateBox;
import com.lanlatix.alrivio.room.R;

public final class GiftInputPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView giftBox;

  @NonNull
  public final AppCompatTextView inputBox;

  @NonNull
  public final OperateBox operateBox;

  public GiftInputPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView giftBox, @NonNull AppCompatTextView inputBox,
      @NonNull OperateBox operateBox) {
    this.rootView = rootView;
    this.giftBox = giftBox;
    this.inputBox = inputBox;
    this.operateBox = operateBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftInputPanelBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Checked in the order gift_box, input_box, operate_box; the first one absent is the id
      // reported in the exception.
      id = R.id.gift_box;
      NetworkImageView giftBox = ViewBindings.findChildViewById(rootView, id);
      if (giftBox == null) {
        break missingId;
      }

      id = R.id.input_box;
      AppCompatTextView inputBox = ViewBindings.findChildViewById(rootView, id);
      if (inputBox == null) {
        break missingId;
      }

      id = R.id.operate_box;
      OperateBox operateBox = ViewBindings.findChildViewById(rootView, id);
      if (operateBox == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout; any other type throws
      // ClassCastException after all lookups succeeded.
      return new GiftInputPanelBinding((ConstraintLayout) rootView, giftBox, inputBox, operateBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
