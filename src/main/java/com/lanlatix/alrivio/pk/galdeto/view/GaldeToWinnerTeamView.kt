/*
 * A horizontal RecyclerView that owns its member list and the adapter built in init. setMembers
 * replaces that list with the given members and refreshes every row. Each row shows the member's
 * avatar and name, and shows the MVP mark only for a member flagged as MVP.
 */
package com.lanlatix.alrivio.pk.galdeto.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pk.model.PkTeamMember
import pk.jalnenor.WinnerTeamMemberBinding

/**
 * The winning team of a room PK in one row: each member's avatar and name, the MVP marked.
 */
class GaldeToWinnerTeamView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private val members = mutableListOf<PkTeamMember>()

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = object : Adapter<MemberHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                MemberHolder(WinnerTeamMemberBinding.inflate(LayoutInflater.from(parent.context), parent, false))

            override fun onBindViewHolder(holder: MemberHolder, position: Int) {
                val member = members[position]
                holder.binding.avatarView.setImageUrl(member.userInfo.url)
                holder.binding.nameText.text = member.userInfo.name
                holder.binding.mvpImage.visibility = if (member.isMvp) VISIBLE else GONE
            }

            override fun getItemCount() = members.size
        }
    }

    fun setMembers(list: List<PkTeamMember>) {
        // The members are copied into the owned list, so later changes to the caller's list do not
        // reach the adapter until setMembers is called again.
        members.clear()
        members.addAll(list)
        adapter?.notifyDataSetChanged()
    }

    class MemberHolder(val binding: WinnerTeamMemberBinding) : ViewHolder(binding.root)
}
