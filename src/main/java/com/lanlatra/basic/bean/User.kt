/*
 * The current user lives only in memory, so it is null after each start until set. setCurrentUser
 * notifies DataBus listeners synchronously, on the calling thread.
 */
package com.lanlatra.basic.bean

import app.common.data.DataBus

class User(val id: Long, val userInfo: UserInfo) {

    class UserInfo(val nickname: String?)

    companion object {
        private var currentUser: User? = null

        fun getCurrentUser(): User? = currentUser

        /** Sets the signed-in user (null when signed out) and posts it on DataBus. */
        fun setCurrentUser(user: User?) {
            currentUser = user
            DataBus.getInstance().post(User::class.java, user)
        }
    }
}
