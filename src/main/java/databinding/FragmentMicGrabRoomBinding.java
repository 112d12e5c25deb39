/*
 * Gathers the mic grab room layout's root and eleven child views, one of them wrapped in its own
 * EldeViaBinding, into a single object. Only the three-argument inflate exists here, so callers
 * always state a parent and whether to attach. bind resolves the children in a fixed order and
 * hands the button layout's view to EldeViaBinding.bind. The private constructor runs only once
 * every lookup has succeeded.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.room.binding.EldeViaBinding;
import com.lanlatix.alrivio.room.R;
import com.opensource.svgaplayer.WenextSvgaView;

/** The mic grab room page (EldeViaRoomFragment, layout fragment_mic_grab_room): its layers, the game page's frame, the grab button and the debug readouts. */
public final class FragmentMicGrabRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTest;

  @NonNull
  public final FrameLayout flEldeVia;

  @NonNull
  public final LinearLayoutCompat idRoomBottomRightLayout;

  /**
   * Holds the container view itself, not any fragment hosted in it.
   */
  @NonNull
  public final FragmentContainerView idRoomChatMessage;

  @NonNull
  public final AppCompatImageView ivSingerLight;

  /**
   * Not a view but a nested binding for the view with id layout_mic_grab_button, built by
   * EldeViaBinding.bind during bind.
   */
  @NonNull
  public final EldeViaBinding layoutEldeViaButton;

  @NonNull
  public final AppCompatImageView roomBg;

  @NonNull
  public final WenextSvgaView svgaEvaluateResult;

  @NonNull
  public final TextView tvTest;

  @NonNull
  public final TextView tvTest2;

  @NonNull
  public final TextView tvTestToggle;

  private FragmentMicGrabRoomBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTest, @NonNull FrameLayout flEldeVia, @NonNull LinearLayoutCompat idRoomBottomRightLayout, @NonNull FragmentContainerView idRoomChatMessage, @NonNull AppCompatImageView ivSingerLight, @NonNull EldeViaBinding layoutEldeViaButton, @NonNull AppCompatImageView roomBg, @NonNull WenextSvgaView svgaEvaluateResult, @NonNull TextView tvTest, @NonNull TextView tvTest2, @NonNull TextView tvTestToggle) {
    this.rootView = rootView;
    this.clTest = clTest;
    this.flEldeVia = flEldeVia;
    this.idRoomBottomRightLayout = idRoomBottomRightLayout;
    this.idRoomChatMessage = idRoomChatMessage;
    this.ivSingerLight = ivSingerLight;
    this.layoutEldeViaButton = layoutEldeViaButton;
    this.roomBg = roomBg;
    this.svgaEvaluateResult = svgaEvaluateResult;
    this.tvTest = tvTest;
    this.tvTest2 = tvTest2;
    this.tvTestToggle = tvTestToggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent is nullable for the inflater, but attachToParent true calls parent.addView directly, so
   * that case needs a real parent.
   */
  @NonNull
  public static FragmentMicGrabRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mic_grab_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMicGrabRoomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_test;
      ConstraintLayout clTest = ViewBindings.findChildViewById(rootView, id);
      if (clTest == null) {
        break missingId;
      }
      // Looked up under fl_mic_grab, though the field is flEldeVia; the same split applies to
      // layout_mic_grab_button and layoutEldeViaButton below.
      id = R.id.fl_mic_grab;
      FrameLayout flEldeVia = ViewBindings.findChildViewById(rootView, id);
      if (flEldeVia == null) {
        break missingId;
      }
      id = R.id.id_room_bottom_right_layout;
      LinearLayoutCompat idRoomBottomRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (idRoomBottomRightLayout == null) {
        break missingId;
      }
      id = R.id.id_room_chat_message;
      FragmentContainerView idRoomChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (idRoomChatMessage == null) {
        break missingId;
      }
      id = R.id.iv_singer_light;
      AppCompatImageView ivSingerLight = ViewBindings.findChildViewById(rootView, id);
      if (ivSingerLight == null) {
        break missingId;
      }
      id = R.id.layout_mic_grab_button;
      // Fetched as a plain View and passed whole to EldeViaBinding.bind below; a null here reports
      // layout_mic_grab_button as missing.
      View layoutEldeViaButtonView = ViewBindings.findChildViewById(rootView, id);
      if (layoutEldeViaButtonView == null) {
        break missingId;
      }
      // Runs between the id checks, so any exception from the nested bind surfaces before room_bg
      // and the later views are looked up.
      EldeViaBinding layoutEldeViaButton = EldeViaBinding.bind(layoutEldeViaButtonView);
      id = R.id.room_bg;
      AppCompatImageView roomBg = ViewBindings.findChildViewById(rootView, id);
      if (roomBg == null) {
        break missingId;
      }
      id = R.id.svga_evaluate_result;
      WenextSvgaView svgaEvaluateResult = ViewBindings.findChildViewById(rootView, id);
      if (svgaEvaluateResult == null) {
        break missingId;
      }
      // tv_test, tv_test_2 and tv_test_toggle are required like every other view here; a layout
      // without them fails at this point.
      id = R.id.tv_test;
      TextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }
      id = R.id.tv_test_2;
      TextView tvTest2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTest2 == null) {
        break missingId;
      }
      id = R.id.tv_test_toggle;
      TextView tvTestToggle = ViewBindings.findChildViewById(rootView, id);
      if (tvTestToggle == null) {
        break missingId;
      }
      // Twelve arguments in constructor order; the root cast expects a ConstraintLayout.
      return new FragmentMicGrabRoomBinding((ConstraintLayout) rootView, clTest, flEldeVia, idRoomBottomRightLayout, idRoomChatMessage, ivSingerLight, layoutEldeViaButton, roomBg, svgaEvaluateResult, tvTest, tvTest2, tvTestToggle);
    }
    // The label missingId and this String share a name but live in separate namespaces, so the
    // local variable does not clash with the break target.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
