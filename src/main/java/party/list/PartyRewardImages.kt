/*
 * Holds the reward header image URL, resolved once through App.instance's aliyunOssService when
 * this object is first accessed.
 */
package party.list

import com.lanlatix.alrivio.App

internal object PartyRewardImages {
    val rewardHeaderImage = App.instance.aliyunOssService.getUrl("/big_img/party_activity/party_reward_header_ic.png")
}
