/*
 * Binds an already-inflated ConstraintLayout tree that holds a FrameLayout, seven
 * VideoRoomMemberSeatView seats and one VideoRoomOwnerSeatView. bind takes the root itself as
 * rootLayout, finds the other nine views by ID and passes everything to the constructor, which
 * stores them in final fields. rootView and rootLayout end up as the same object, so either one
 * reaches the root. The first absent child aborts with a NullPointerException naming its ID.
 */
package app.room.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;
import com.lanlatix.alrivio.room.jaldevik.video.VideoRoomMemberSeatView;
import com.lanlatix.alrivio.room.jaldevik.video.VideoRoomOwnerSeatView;

public final class VideoRoomSeatsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flVideo;

    @NonNull
    public final VideoRoomMemberSeatView jaldeVik1;

    @NonNull
    public final VideoRoomMemberSeatView jaldeVik2;

    @NonNull
    public final VideoRoomMemberSeatView jaldeVik3;

    @NonNull
    public final VideoRoomMemberSeatView jaldeVik4;

    @NonNull
    public final VideoRoomMemberSeatView jaldeVik5;

    @NonNull
    public final VideoRoomMemberSeatView jaldeVik6;

    @NonNull
    public final VideoRoomMemberSeatView jaldeVik7;

    @NonNull
    public final VideoRoomOwnerSeatView micOwner;

    /**
     * The same object as rootView: it comes from casting the root, not from a child lookup.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Parameter order differs from field declaration order, with rootLayout second and flVideo
     * third. Positional callers must follow this signature, not the field list.
     */
    public VideoRoomSeatsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout rootLayout, @NonNull FrameLayout flVideo,
            @NonNull VideoRoomMemberSeatView jaldeVik1, @NonNull VideoRoomMemberSeatView jaldeVik2,
            @NonNull VideoRoomMemberSeatView jaldeVik3, @NonNull VideoRoomMemberSeatView jaldeVik4,
            @NonNull VideoRoomMemberSeatView jaldeVik5, @NonNull VideoRoomMemberSeatView jaldeVik6,
            @NonNull VideoRoomMemberSeatView jaldeVik7, @NonNull VideoRoomOwnerSeatView micOwner) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.flVideo = flVideo;
        this.jaldeVik1 = jaldeVik1;
        this.jaldeVik2 = jaldeVik2;
        this.jaldeVik3 = jaldeVik3;
        this.jaldeVik4 = jaldeVik4;
        this.jaldeVik5 = jaldeVik5;
        this.jaldeVik6 = jaldeVik6;
        this.jaldeVik7 = jaldeVik7;
        this.micOwner = micOwner;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoRoomSeatsBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its ID.
        int id;
        missingId: {
            // The root is cast directly because findChildViewById only searches descendants and
            // would never return the root. A root that is not a ConstraintLayout throws
            // ClassCastException here, before any lookup runs.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.fl_video;
            FrameLayout flVideo = ViewBindings.findChildViewById(rootView, id);
            if (flVideo == null) {
                break missingId;
            }

            // Field jaldeVikN maps to ID mic_N for N from 1 to 7. Keep the two numberings aligned
            // when adding or renumbering seats.
            id = R.id.mic_1;
            VideoRoomMemberSeatView jaldeVik1 = ViewBindings.findChildViewById(rootView, id);
            if (jaldeVik1 == null) {
                break missingId;
            }

            id = R.id.mic_2;
            VideoRoomMemberSeatView jaldeVik2 = ViewBindings.findChildViewById(rootView, id);
            if (jaldeVik2 == null) {
                break missingId;
            }

            id = R.id.mic_3;
            VideoRoomMemberSeatView jaldeVik3 = ViewBindings.findChildViewById(rootView, id);
            if (jaldeVik3 == null) {
                break missingId;
            }

            id = R.id.mic_4;
            VideoRoomMemberSeatView jaldeVik4 = ViewBindings.findChildViewById(rootView, id);
            if (jaldeVik4 == null) {
                break missingId;
            }

            id = R.id.mic_5;
            VideoRoomMemberSeatView jaldeVik5 = ViewBindings.findChildViewById(rootView, id);
            if (jaldeVik5 == null) {
                break missingId;
            }

            id = R.id.mic_6;
            VideoRoomMemberSeatView jaldeVik6 = ViewBindings.findChildViewById(rootView, id);
            if (jaldeVik6 == null) {
                break missingId;
            }

            id = R.id.mic_7;
            VideoRoomMemberSeatView jaldeVik7 = ViewBindings.findChildViewById(rootView, id);
            if (jaldeVik7 == null) {
                break missingId;
            }

            // The owner seat is checked after all seven member seats, so with mic_3 and mic_owner
            // both absent the message names mic_3.
            id = R.id.mic_owner;
            VideoRoomOwnerSeatView micOwner = ViewBindings.findChildViewById(rootView, id);
            if (micOwner == null) {
                break missingId;
            }

            // rootView is cast again and passed alongside rootLayout, so both arguments refer to
            // the same ConstraintLayout.
            return new VideoRoomSeatsBinding((ConstraintLayout) rootView, rootLayout, flVideo,
                    jaldeVik1, jaldeVik2, jaldeVik3, jaldeVik4, jaldeVik5, jaldeVik6, jaldeVik7, micOwner);
        }
        // id holds whichever lookup broke out, from fl_video through mic_owner, and that is the
        // name put into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
