/*
 * Wraps one grab red packet result row: the clText container, a ChatMemberSimpleInfoView and the
 * tvGrabRedPacket text. inflate builds the row from its layout without attaching, adds it to
 * parent when asked, and passes it to bind. bind resolves the three children by id and builds the
 * holder, or fails with the missing id's resource name. Callers reach the root through getRoot.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;
import com.lanlatix.alrivio.room.chat.view.ChatMemberSimpleInfoView;

public final class GrabRedPacketResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clText;

  @NonNull
  public final ChatMemberSimpleInfoView memberInfoView;

  @NonNull
  public final AppCompatTextView tvGrabRedPacket;

  public GrabRedPacketResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clText, @NonNull ChatMemberSimpleInfoView memberInfoView,
      @NonNull AppCompatTextView tvGrabRedPacket) {
    this.rootView = rootView;
    this.clText = clText;
    this.memberInfoView = memberInfoView;
    this.tvGrabRedPacket = tvGrabRedPacket;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GrabRedPacketResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the row is returned detached, ready for a caller that attaches it
    // later; with true, parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.item_grab_red_packet_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrabRedPacketResultBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // member_info_view and tv_grab_red_packet are only looked up once cl_text was found, so a
      // layout lacking both cl_text and tv_grab_red_packet reports cl_text.
      id = R.id.cl_text;
      ConstraintLayout clText = ViewBindings.findChildViewById(rootView, id);
      if (clText == null) {
        break missingId;
      }

      id = R.id.member_info_view;
      ChatMemberSimpleInfoView memberInfoView = ViewBindings.findChildViewById(rootView, id);
      if (memberInfoView == null) {
        break missingId;
      }

      id = R.id.tv_grab_red_packet;
      AppCompatTextView tvGrabRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (tvGrabRedPacket == null) {
        break missingId;
      }

      return new GrabRedPacketResultBinding((ConstraintLayout) rootView, clText, memberInfoView,
          tvGrabRedPacket);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
