/*
 * Collects the mic seat views of a room's seat area into one object: a container, a barrier,
 * twenty numbered member seats, one owner seat and one further member seat held in superJaldeVik.
 * There is no inflate here; bind is the only factory and takes a view tree the caller has already
 * built. bind first treats the root itself as the container, then looks up twenty-three children
 * one after another and constructs the binding only if none is missing. The constructor stores
 * every reference once in final fields.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;
import com.lanlatix.alrivio.room.jaldevik.defaults.DefaultMemberSeatView;
import com.lanlatix.alrivio.room.jaldevik.defaults.DefaultOwnerSeatView;

public final class MicSeatsBinding implements ViewBinding
{
	/**
	 * root and micContainer are both set from the same rootView in bind, so they name one
	 * ConstraintLayout.
	 */
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final ConstraintLayout micContainer;

	/**
	 * Each jaldeVik field with number n is bound to R.id.mic_n; the fields are declared in text
	 * order of their names, so 10 through 19 sit between 1 and 2.
	 */
	@NonNull
	public final DefaultMemberSeatView jaldeVik1;

	@NonNull
	public final DefaultMemberSeatView jaldeVik10;

	@NonNull
	public final DefaultMemberSeatView jaldeVik11;

	@NonNull
	public final DefaultMemberSeatView jaldeVik12;

	@NonNull
	public final DefaultMemberSeatView jaldeVik13;

	@NonNull
	public final DefaultMemberSeatView jaldeVik14;

	@NonNull
	public final DefaultMemberSeatView jaldeVik15;

	@NonNull
	public final DefaultMemberSeatView jaldeVik16;

	@NonNull
	public final DefaultMemberSeatView jaldeVik17;

	@NonNull
	public final DefaultMemberSeatView jaldeVik18;

	@NonNull
	public final DefaultMemberSeatView jaldeVik19;

	@NonNull
	public final DefaultMemberSeatView jaldeVik2;

	@NonNull
	public final DefaultMemberSeatView jaldeVik20;

	@NonNull
	public final DefaultMemberSeatView jaldeVik3;

	@NonNull
	public final DefaultMemberSeatView jaldeVik4;

	@NonNull
	public final DefaultMemberSeatView jaldeVik5;

	@NonNull
	public final DefaultMemberSeatView jaldeVik6;

	@NonNull
	public final DefaultMemberSeatView jaldeVik7;

	@NonNull
	public final DefaultMemberSeatView jaldeVik8;

	@NonNull
	public final DefaultMemberSeatView jaldeVik9;

	/**
	 * The owner seat is the only seat of type DefaultOwnerSeatView; every other seat field,
	 * superJaldeVik included, is a DefaultMemberSeatView.
	 */
	@NonNull
	public final DefaultOwnerSeatView micOwnerSeat;

	@NonNull
	public final Barrier micOwnerBarrier;

	@NonNull
	public final DefaultMemberSeatView superJaldeVik;

	@NonNull
	public static MicSeatsBinding bind(@NonNull View rootView)
	{
		// Any missing child view breaks out to the exception below.
		int id;
		missingId: {
			// The root is cast before any lookup, so a root that is not a ConstraintLayout fails
			// with ClassCastException before any missing id is reported; the container is not
			// looked up, which matters since findChildViewById searches beneath the root and would
			// not return the root itself.
			ConstraintLayout micContainer = (ConstraintLayout) rootView;

			// The order of checks decides which id the error names: the barrier first, then the
			// seats in text order of their ids, then the owner and super seat.
			id = R.id.barrier_mic_owner;
			Barrier micOwnerBarrier = ViewBindings.findChildViewById(rootView, id);
			if (micOwnerBarrier == null) {
				break missingId;
			}

			id = R.id.mic_1;
			DefaultMemberSeatView jaldeVik1 = ViewBindings.findChildViewById(rootView, id);
			if (jaldeVik1 == null) {
				break missingId;
			}

			// Text order puts mic_10 before mic_2: if both are missing, the exception names mic_10
			// and mic_2 is never looked up.
			id = R.id.mic_10;
			DefaultMemberSeatView jaldeVik10 = ViewBindings.findChildViewById(rootView, id);
			if (jaldeVik10 == null) {
				break missingId;
			}

			id = R.id.mic_11;
			DefaultMemberSeatView jaldeVik11 = ViewBindings.findChildViewById(rootView, id);
			if (jaldeVik11 == null) {
				break missingId;
			}

			id = R.id.mic_12;
			DefaultMemberSeatView jaldeVik12 = ViewBindings.findChildViewById(rootView, id);
			if (jaldeVik12 == null) {
				break missingId;
			}

			id = R.id.mic_13;
			DefaultMemberSeatView jaldeVik13 = ViewBindings.findChildViewById(rootView, id);
			if (jaldeVik13 == null) {
				break missingId;
			}

			id = R.id.mic_14;
			DefaultMemberSeatView jaldeVik14 = ViewBindings.findChildViewById(rootView, id);
			if (jaldeVik14 == null) {
				break missingId;
			}

			id = R.id.mic_15;
			DefaultMemberSeatView jaldeVik15 = ViewBindings.findChildViewById(rootView, id);
			if (jaldeVik15 == null) {
				break missingId;
			}

			id = R.id.mic_16;
			DefaultMemberSeatView jaldeVik16 = ViewBindings.findChildViewById(rootView, id);
			if (jaldeVik16 == null) {
				break missingId;
			}

			id = R.id.mic_17;
			DefaultMemberSeatView jaldeVik17 = ViewBindings.findChildViewById(rootView, id);
			if (jaldeVik17 == null) {
				break missingId;
			}

			id = R.id.mic_18;
			DefaultMemberSeatView jaldeVik18 = ViewBindings.findChildViewById(rootView, id);
			if (jaldeVik18 == null) {
				break missingId;
			}

			id = R.id.mic_19;
			DefaultMemberSeatView jaldeVik19 = ViewBindings.findChildViewById(rootView, id);
			if (jaldeVik19 == null) {
				break missingId;
			}

			id = R.id.mic_2;
			DefaultMemberSeatView jaldeVik2 = ViewBindings.findChildViewById(rootView, id);
			if (jaldeVik2 == null) {
				break missingId;
			}

			id = R.id.mic_20;
			DefaultMemberSeatView jaldeVik20 = ViewBindings.findChildViewById(rootView, id);
			if (jaldeVik20 == null) {
				break missingId;
			}

			id = R.id.mic_3;
			DefaultMemberSeatView jaldeVik3 = ViewBindings.findChildViewById(rootView, id);
			if (jaldeVik3 == null) {
				break missingId;
			}

			id = R.id.mic_4;
			DefaultMemberSeatView jaldeVik4 = ViewBindings.findChildViewById(rootView, id);
			if (jaldeVik4 == null) {
				break missingId;
			}

			id = R.id.mic_5;
			DefaultMemberSeatView jaldeVik5 = ViewBindings.findChildViewById(rootView, id);
			if (jaldeVik5 == null) {
				break missingId;
			}

			id = R.id.mic_6;
			DefaultMemberSeatView jaldeVik6 = ViewBindings.findChildViewById(rootView, id);
			if (jaldeVik6 == null) {
				break missingId;
			}

			id = R.id.mic_7;
			DefaultMemberSeatView jaldeVik7 = ViewBindings.findChildViewById(rootView, id);
			if (jaldeVik7 == null) {
				break missingId;
			}

			id = R.id.mic_8;
			DefaultMemberSeatView jaldeVik8 = ViewBindings.findChildViewById(rootView, id);
			if (jaldeVik8 == null) {
				break missingId;
			}

			id = R.id.mic_9;
			DefaultMemberSeatView jaldeVik9 = ViewBindings.findChildViewById(rootView, id);
			if (jaldeVik9 == null) {
				break missingId;
			}

			// The owner and super seat are checked last, so a missing one of these is reported
			// only when all twenty numbered seats were found.
			id = R.id.mic_owner;
			DefaultOwnerSeatView micOwnerSeat = ViewBindings.findChildViewById(rootView, id);
			if (micOwnerSeat == null) {
				break missingId;
			}

			id = R.id.super_mic;
			DefaultMemberSeatView superJaldeVik = ViewBindings.findChildViewById(rootView, id);
			if (superJaldeVik == null) {
				break missingId;
			}

			// The argument order must match the constructor's parameter order exactly; all twenty
			// numbered seat parameters share one type, so a swap would still compile yet store the
			// wrong seat in a field.
			return new MicSeatsBinding((ConstraintLayout) rootView, micContainer, micOwnerBarrier,
					jaldeVik1, jaldeVik10, jaldeVik11, jaldeVik12, jaldeVik13, jaldeVik14, jaldeVik15,
					jaldeVik16, jaldeVik17, jaldeVik18, jaldeVik19, jaldeVik2, jaldeVik20, jaldeVik3,
					jaldeVik4, jaldeVik5, jaldeVik6, jaldeVik7, jaldeVik8, jaldeVik9, micOwnerSeat,
					superJaldeVik);
		}
		// id is the last id assigned before the break, so it names the first absent child in the
		// check order above.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	/**
	 * Parameters follow the same order as the call in bind: root, container, barrier, the numbered
	 * seats in text order, owner seat, then super seat.
	 */
	public MicSeatsBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout micContainer,
			@NonNull Barrier micOwnerBarrier, @NonNull DefaultMemberSeatView jaldeVik1,
			@NonNull DefaultMemberSeatView jaldeVik10, @NonNull DefaultMemberSeatView jaldeVik11,
			@NonNull DefaultMemberSeatView jaldeVik12, @NonNull DefaultMemberSeatView jaldeVik13,
			@NonNull DefaultMemberSeatView jaldeVik14, @NonNull DefaultMemberSeatView jaldeVik15,
			@NonNull DefaultMemberSeatView jaldeVik16, @NonNull DefaultMemberSeatView jaldeVik17,
			@NonNull DefaultMemberSeatView jaldeVik18, @NonNull DefaultMemberSeatView jaldeVik19,
			@NonNull DefaultMemberSeatView jaldeVik2, @NonNull DefaultMemberSeatView jaldeVik20,
			@NonNull DefaultMemberSeatView jaldeVik3, @NonNull DefaultMemberSeatView jaldeVik4,
			@NonNull DefaultMemberSeatView jaldeVik5, @NonNull DefaultMemberSeatView jaldeVik6,
			@NonNull DefaultMemberSeatView jaldeVik7, @NonNull DefaultMemberSeatView jaldeVik8,
			@NonNull DefaultMemberSeatView jaldeVik9, @NonNull DefaultOwnerSeatView micOwnerSeat,
			@NonNull DefaultMemberSeatView superJaldeVik) {
		this.root = root;
		this.micContainer = micContainer;
		this.micOwnerBarrier = micOwnerBarrier;
		this.jaldeVik1 = jaldeVik1;
		this.jaldeVik10 = jaldeVik10;
		this.jaldeVik11 = jaldeVik11;
		this.jaldeVik12 = jaldeVik12;
		this.jaldeVik13 = jaldeVik13;
		this.jaldeVik14 = jaldeVik14;
		this.jaldeVik15 = jaldeVik15;
		this.jaldeVik16 = jaldeVik16;
		this.jaldeVik17 = jaldeVik17;
		this.jaldeVik18 = jaldeVik18;
		this.jaldeVik19 = jaldeVik19;
		this.jaldeVik2 = jaldeVik2;
		this.jaldeVik20 = jaldeVik20;
		this.jaldeVik3 = jaldeVik3;
		this.jaldeVik4 = jaldeVik4;
		this.jaldeVik5 = jaldeVik5;
		this.jaldeVik6 = jaldeVik6;
		this.jaldeVik7 = jaldeVik7;
		this.jaldeVik8 = jaldeVik8;
		this.jaldeVik9 = jaldeVik9;
		this.micOwnerSeat = micOwnerSeat;
		this.superJaldeVik = superJaldeVik;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot()
	{
		return root;
	}
}
