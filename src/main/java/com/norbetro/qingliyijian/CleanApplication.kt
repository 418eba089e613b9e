package com.norbetro.qingliyijian

import android.app.Application

class CleanApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Later starts: consent was given before, so what waits for it starts now.
        if (getSharedPreferences("my_app", MODE_PRIVATE).getBoolean("privacy", false)) {
            AppInitializer.onPrivacyAgreed()
        }
    }

    companion object {
        lateinit var instance: CleanApplication
            private set
    }
}
