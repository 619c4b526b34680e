/*
 * Sets the companion instance before starting analytics, so App.getInstance works from onCreate
 * on; called earlier, it throws UninitializedPropertyAccessException.
 */
package com.lanlatra.basic.app

import android.app.Application
import app.tracking.AnalyticsTracker

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        AnalyticsTracker.init()
    }

    companion object {
        private lateinit var instance: App

        fun getInstance(): App = instance
    }
}
