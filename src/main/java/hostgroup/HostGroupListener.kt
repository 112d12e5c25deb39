package hostgroup

import com.lanlatix.frame.frame.BaseView
import com.lanlatix.frame.network.ban.data.HostGroup

/** Hears of new host groups and of new host replacements from the anti-ban config. */
interface HostGroupListener : BaseView {
    fun onHostGroupsUpdated(hostGroups: List<HostGroup>) {}

    fun onReplaceHostsAdded(hostReplaceMap: Map<String, String>) {}
}
