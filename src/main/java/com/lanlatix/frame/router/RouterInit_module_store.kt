/*
 * Maps twenty-three flat paths to store and backpack classes through the routes property. The
 * first sixteen keys name store-package classes, mostly review dialogs for kinds of goods, and the
 * last seven name backpack-package classes. Store and backpack keep parallel keys for sending
 * goods: "/send_store_good" beside "/send_package_good", and the two confirm-dialog keys.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.backpack.BackpackActivity
import com.lanlatix.alrivio.backpack.dialog.CustomIdOperationDialog
import com.lanlatix.alrivio.backpack.dialog.GiftedCustomIdConfirmOperationDialog
import com.lanlatix.alrivio.backpack.dialog.LetterIdOperationDialog
import com.lanlatix.alrivio.backpack.dialog.ReceiveCustomIdDialog
import com.lanlatix.alrivio.backpack.dialog.SendPackageGoodDialog
import com.lanlatix.alrivio.backpack.dialog.SendPackageItemConfirmDialog
import com.lanlatix.alrivio.store.StoreActivity
import com.lanlatix.alrivio.store.TypeStoreFragment
import com.lanlatix.alrivio.store.car.CarReviewDialog
import com.lanlatix.alrivio.store.dialog.BackpackFrameReviewDialog
import com.lanlatix.alrivio.store.dialog.BuySuccessDialog
import com.lanlatix.alrivio.store.dialog.SendStoreGoodDialog
import com.lanlatix.alrivio.store.dialog.SendStoreItemConfirmDialog
import com.lanlatix.alrivio.store.frame.FrameReviewDialog
import com.lanlatix.alrivio.store.homedynamic.HomeDynamicReviewDialog
import com.lanlatix.alrivio.store.id.IdBuyFragment
import com.lanlatix.alrivio.store.medal.MedalReviewDialog
import com.lanlatix.alrivio.store.momentbackground.MomentReviewDialog
import com.lanlatix.alrivio.store.othergoods.OtherGoodsReviewDialog
import com.lanlatix.alrivio.store.ring.RingReviewDialog
import com.lanlatix.alrivio.store.roommembercard.RoomMemberCardReviewDialog
import com.lanlatix.alrivio.store.theme.ThemeReviewDialog

class RouterInit_module_store : IRouterInit {
    override val routes: Map<String, Class<*>> = hashMapOf<String, Class<*>>().apply {
        // BackpackFrameReviewDialog comes from the store dialog package, not the backpack one. Its
        // key "/backpack_frame_review" is separate from "/frame_review" below.
        this["/backpack_frame_review"] = BackpackFrameReviewDialog::class.java
        this["/frame_review"] = FrameReviewDialog::class.java
        this["/car_review"] = CarReviewDialog::class.java
        // The key and the class name differ: "/room_card_info_review" maps to
        // RoomMemberCardReviewDialog, and "/other_goods_info_review" maps to
        // OtherGoodsReviewDialog.
        this["/room_card_info_review"] = RoomMemberCardReviewDialog::class.java
        this["/medal_review"] = MedalReviewDialog::class.java
        this["/other_goods_info_review"] = OtherGoodsReviewDialog::class.java
        this["/send_store_item_confirm_dialog"] = SendStoreItemConfirmDialog::class.java
        // IdBuyFragment is a fragment under "/buy_id", as TypeStoreFragment is under
        // "/type_store".
        this["/buy_id"] = IdBuyFragment::class.java
        this["/store"] = StoreActivity::class.java
        this["/buy_success"] = BuySuccessDialog::class.java
        this["/ring_review"] = RingReviewDialog::class.java
        this["/send_store_good"] = SendStoreGoodDialog::class.java
        this["/theme_review"] = ThemeReviewDialog::class.java
        this["/type_store"] = TypeStoreFragment::class.java
        this["/moment_review"] = MomentReviewDialog::class.java
        this["/home_dynamic_review"] = HomeDynamicReviewDialog::class.java
        // The backpack (no table of its own in the first commit; its callers use these paths).
        this["/backpack"] = BackpackActivity::class.java
        this["/send_package_good"] = SendPackageGoodDialog::class.java
        this["/send_package_item_confirm_dialog"] = SendPackageItemConfirmDialog::class.java
        // The custom-id keys differ from their classes: "/custom_id_op_dialog" is
        // CustomIdOperationDialog and "/receive_gift_good_id_dialog" is ReceiveCustomIdDialog, so
        // look them up by the literal path.
        this["/custom_id_op_dialog"] = CustomIdOperationDialog::class.java
        this["/gifted_custom_id_confirm_op_dialog"] = GiftedCustomIdConfirmOperationDialog::class.java
        this["/letter_id_operation_dialog"] = LetterIdOperationDialog::class.java
        this["/receive_gift_good_id_dialog"] = ReceiveCustomIdDialog::class.java
    }
}
