/*
 * Creates the message module's view models by requested class, each through its no-argument
 * constructor. MessageViewModel, SessionDetailViewModel and ChatMatchViewModel are supported, and
 * any other class throws IllegalArgumentException.
 */
package com.lanlatix.alrivio.message.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.message.match.viewmodel.ChatMatchViewModel
import com.lanlatix.alrivio.message.sessiondetail.viewmodel.SessionDetailViewModel

class MessageViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom is true when the requested class is the listed class or a supertype
            // of it. For example, asking for ViewModel itself matches this first branch and yields
            // a MessageViewModel.
            modelClass.isAssignableFrom(MessageViewModel::class.java) -> {
                val model = MessageViewModel()
                model as T
            }
            modelClass.isAssignableFrom(SessionDetailViewModel::class.java) -> {
                val model = SessionDetailViewModel()
                model as T
            }
            modelClass.isAssignableFrom(ChatMatchViewModel::class.java) -> {
                val model = ChatMatchViewModel()
                model as T
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
        }
    }
}
