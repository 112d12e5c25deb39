/*
 * Gives typed access to the main room screen. It binds a background image, a board view, a
 * SurfaceView, a frame for game matching, three FragmentContainerView hosts, an online-member
 * group with an icon, arrow and text, and a safe-area container. Only bind exists, so the root
 * must already be inflated by whoever owns the layout. bind checks twelve children in a fixed
 * order and builds the binding only when all of them are present; a single missing child throws
 * instead of leaving a null field.
 */
package app.room.binding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;

public final class RoomContentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView bgIv;

    /**
     * boardView is a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View boardView;

    @NonNull
    public final FrameLayout gameMatchingFl;

    /**
     * The three FragmentContainerView fields are only held here; this binding adds no fragments to
     * them.
     */
    @NonNull
    public final FragmentContainerView idRoomBottomBar;

    @NonNull
    public final FragmentContainerView idRoomChatMessage;

    @NonNull
    public final FragmentContainerView idRoomJaldeVik;

    @NonNull
    public final AppCompatImageView memberArrowRight;

    @NonNull
    public final AppCompatImageView memberIv;

    /**
     * onlineMemberCl, memberIv, onlineMemberTv and memberArrowRight are each found by searching
     * from the root. bind therefore does not check that the icon, arrow and text sit inside
     * onlineMemberCl.
     */
    @NonNull
    public final ConstraintLayout onlineMemberCl;

    @NonNull
    public final AppCompatTextView onlineMemberTv;

    @NonNull
    public final ConstraintLayout safeAreaCl;

    @NonNull
    public final SurfaceView surfaceView;

    /**
     * Several parameters share a type, such as the three FragmentContainerView hosts and the two
     * image views. Swapping them compiles without error, so bind, which passes them in field
     * order, is the dependable way to build this object.
     */
    public RoomContentBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView bgIv,
                              @NonNull View boardView, @NonNull FrameLayout gameMatchingFl,
                              @NonNull FragmentContainerView idRoomBottomBar,
                              @NonNull FragmentContainerView idRoomChatMessage,
                              @NonNull FragmentContainerView idRoomJaldeVik,
                              @NonNull AppCompatImageView memberArrowRight, @NonNull AppCompatImageView memberIv,
                              @NonNull ConstraintLayout onlineMemberCl, @NonNull AppCompatTextView onlineMemberTv,
                              @NonNull ConstraintLayout safeAreaCl, @NonNull SurfaceView surfaceView) {
        this.rootView = rootView;
        this.bgIv = bgIv;
        this.boardView = boardView;
        this.gameMatchingFl = gameMatchingFl;
        this.idRoomBottomBar = idRoomBottomBar;
        this.idRoomChatMessage = idRoomChatMessage;
        this.idRoomJaldeVik = idRoomJaldeVik;
        this.memberArrowRight = memberArrowRight;
        this.memberIv = memberIv;
        this.onlineMemberCl = onlineMemberCl;
        this.onlineMemberTv = onlineMemberTv;
        this.safeAreaCl = safeAreaCl;
        this.surfaceView = surfaceView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomContentBinding bind(@NonNull View rootView) {
        // Looks up each child in turn; the first missing one is reported by its resource name.
        int id;
        // Twelve lookups guard one return, and the first miss decides the message. For example, if
        // both member_iv and safe_area_cl are missing, id equals member_iv at the break and
        // safe_area_cl is never searched.
        missingId: {
            id = R.id.bg_iv;
            AppCompatImageView bgIv = ViewBindings.findChildViewById(rootView, id);
            if (bgIv == null) {
                break missingId;
            }

            id = R.id.board_view;
            View boardView = ViewBindings.findChildViewById(rootView, id);
            if (boardView == null) {
                break missingId;
            }

            id = R.id.game_matching_fl;
            FrameLayout gameMatchingFl = ViewBindings.findChildViewById(rootView, id);
            if (gameMatchingFl == null) {
                break missingId;
            }

            id = R.id.id_room_bottom_bar;
            FragmentContainerView idRoomBottomBar = ViewBindings.findChildViewById(rootView, id);
            if (idRoomBottomBar == null) {
                break missingId;
            }

            id = R.id.id_room_chat_message;
            FragmentContainerView idRoomChatMessage = ViewBindings.findChildViewById(rootView, id);
            if (idRoomChatMessage == null) {
                break missingId;
            }

            // Field and id names differ here: the view with id id_room_mic_seat is stored in the
            // idRoomJaldeVik field.
            id = R.id.id_room_mic_seat;
            FragmentContainerView idRoomJaldeVik = ViewBindings.findChildViewById(rootView, id);
            if (idRoomJaldeVik == null) {
                break missingId;
            }

            id = R.id.member_arrow_right;
            AppCompatImageView memberArrowRight = ViewBindings.findChildViewById(rootView, id);
            if (memberArrowRight == null) {
                break missingId;
            }

            id = R.id.member_iv;
            AppCompatImageView memberIv = ViewBindings.findChildViewById(rootView, id);
            if (memberIv == null) {
                break missingId;
            }

            id = R.id.online_member_cl;
            ConstraintLayout onlineMemberCl = ViewBindings.findChildViewById(rootView, id);
            if (onlineMemberCl == null) {
                break missingId;
            }

            id = R.id.online_member_tv;
            AppCompatTextView onlineMemberTv = ViewBindings.findChildViewById(rootView, id);
            if (onlineMemberTv == null) {
                break missingId;
            }

            id = R.id.safe_area_cl;
            ConstraintLayout safeAreaCl = ViewBindings.findChildViewById(rootView, id);
            if (safeAreaCl == null) {
                break missingId;
            }

            id = R.id.surface_view;
            // Each typed assignment casts the found view, so a view with this id but of another
            // class throws ClassCastException here instead of returning null.
            SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
            if (surfaceView == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout, or this cast throws after every child
            // has been found.
            return new RoomContentBinding((ConstraintLayout) rootView, bgIv, boardView, gameMatchingFl,
                    idRoomBottomBar, idRoomChatMessage, idRoomJaldeVik, memberArrowRight, memberIv, onlineMemberCl,
                    onlineMemberTv, safeAreaCl, surfaceView);
        }
        // getResourceName returns the full package:type/entry form, so the message reads as the
        // prefix followed by something like <package>:id/member_iv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
