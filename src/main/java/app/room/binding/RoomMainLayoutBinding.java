/*
 * Wraps an already inflated room screen whose root is a ConstraintLayout. It exposes the screen's
 * fragment containers, image and text views, a WenextSvgaView and one included sub-layout bound
 * through EldeViaBinding. bind is the only factory: it looks up each child by id in a fixed order,
 * hands the included layout's root to EldeViaBinding.bind, and builds the binding only when every
 * step succeeds. A missing direct child stops the search and throws a NullPointerException naming
 * that child's resource id. getRoot returns the root that bind received.
 */
package app.room.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * There is no inflate method, so callers must inflate the room layout themselves and pass its root
 * to bind.
 */
public final class RoomMainLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat clTest;

  /**
   * Several field names differ from their view ids; this one is found under fl_mic_grab and
   * idRoomJaldeVik under id_room_mic_seat. Match fields to the layout by the id used in bind, not
   * by the field name.
   */
  @NonNull
  public final FrameLayout flEldeVia;

  /**
   * The three FragmentContainerView fields are located here only as views; this binding attaches
   * no fragments to them.
   */
  @NonNull
  public final FragmentContainerView idRoomBottomBar;

  @NonNull
  public final LinearLayoutCompat idRoomBottomRightLayout;

  @NonNull
  public final FragmentContainerView idRoomChatMessage;

  @NonNull
  public final FragmentContainerView idRoomJaldeVik;

  @NonNull
  public final AppCompatImageView ivSingerLight;

  /**
   * This field holds a nested binding, not a view, so its child views are reached through
   * eldeViaButton rather than through this class.
   */
  @NonNull
  public final EldeViaBinding eldeViaButton;

  @NonNull
  public final AppCompatImageView roomBg;

  @NonNull
  public final WenextSvgaView svgaEvaluateResult;

  @NonNull
  public final AppCompatTextView tvTest;

  @NonNull
  public final AppCompatTextView tvTest2;

  @NonNull
  public final AppCompatTextView tvTestToggle;

  /**
   * Stores every reference exactly as given. The argument order must match the call at the end of
   * bind, where several neighbouring arguments share a type, such as the three
   * FragmentContainerView and three AppCompatTextView arguments.
   */
  public RoomMainLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat clTest, @NonNull FrameLayout flEldeVia,
      @NonNull FragmentContainerView idRoomBottomBar,
      @NonNull LinearLayoutCompat idRoomBottomRightLayout,
      @NonNull FragmentContainerView idRoomChatMessage,
      @NonNull FragmentContainerView idRoomJaldeVik, @NonNull AppCompatImageView ivSingerLight,
      @NonNull EldeViaBinding eldeViaButton, @NonNull AppCompatImageView roomBg,
      @NonNull WenextSvgaView svgaEvaluateResult, @NonNull AppCompatTextView tvTest,
      @NonNull AppCompatTextView tvTest2, @NonNull AppCompatTextView tvTestToggle) {
    this.rootView = rootView;
    this.clTest = clTest;
    this.flEldeVia = flEldeVia;
    this.idRoomBottomBar = idRoomBottomBar;
    this.idRoomBottomRightLayout = idRoomBottomRightLayout;
    this.idRoomChatMessage = idRoomChatMessage;
    this.idRoomJaldeVik = idRoomJaldeVik;
    this.ivSingerLight = ivSingerLight;
    this.eldeViaButton = eldeViaButton;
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

  @NonNull
  public static RoomMainLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by resource name.
    int id;
    missingId: {
      // Lookups run in the order of the fields. The first null result breaks out with id holding
      // that child's id, and no later lookup runs. For example, a missing id_room_bottom_bar means
      // the chat container is never searched.
      id = R.id.cl_test;
      LinearLayoutCompat clTest = ViewBindings.findChildViewById(rootView, id);
      if (clTest == null) {
        break missingId;
      }

      id = R.id.fl_mic_grab;
      FrameLayout flEldeVia = ViewBindings.findChildViewById(rootView, id);
      if (flEldeVia == null) {
        break missingId;
      }

      id = R.id.id_room_bottom_bar;
      FragmentContainerView idRoomBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (idRoomBottomBar == null) {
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

      id = R.id.id_room_mic_seat;
      FragmentContainerView idRoomJaldeVik = ViewBindings.findChildViewById(rootView, id);
      if (idRoomJaldeVik == null) {
        break missingId;
      }

      id = R.id.iv_singer_light;
      AppCompatImageView ivSingerLight = ViewBindings.findChildViewById(rootView, id);
      if (ivSingerLight == null) {
        break missingId;
      }

      // The included root is first looked up as a plain View. Only once it exists is it handed on
      // to EldeViaBinding.bind.
      id = R.id.layout_mic_grab_button;
      View layoutEldeViaButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutEldeViaButton == null) {
        break missingId;
      }
      // Nothing here catches what EldeViaBinding.bind throws. Its failure propagates from this
      // call instead of reaching the missingId path below.
      EldeViaBinding eldeViaButton = EldeViaBinding.bind(layoutEldeViaButton);

      // This point is reached only if the nested bind above returned. The id variable is
      // reassigned here, so a later failure reports room_bg or a subsequent id, never the included
      // layout.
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

      id = R.id.tv_test;
      AppCompatTextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      id = R.id.tv_test_2;
      // tv_test_2 is distinct from tv_test. Mixing up the two ids would bind one text view to both
      // fields without any error.
      AppCompatTextView tvTest2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTest2 == null) {
        break missingId;
      }

      id = R.id.tv_test_toggle;
      AppCompatTextView tvTestToggle = ViewBindings.findChildViewById(rootView, id);
      if (tvTestToggle == null) {
        break missingId;
      }

      // Reached only when every lookup and the nested bind succeeded; the root must be a
      // ConstraintLayout or this cast throws ClassCastException.
      return new RoomMainLayoutBinding((ConstraintLayout) rootView, clTest, flEldeVia,
          idRoomBottomBar, idRoomBottomRightLayout, idRoomChatMessage, idRoomJaldeVik, ivSingerLight,
          eldeViaButton, roomBg, svgaEvaluateResult, tvTest, tvTest2, tvTestToggle);
    }
    // Only direct lookups reach this point. getResourceName expands the last id tried into its
    // full package:type/entry name, giving the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
