/*
 * Shared Robolectric helpers for the test classes: launching activities, running the main looper,
 * reading the queue of started intents, handling the latest dialog and granting permissions.
 */
package com.norbetro.qingliyijian

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Runs the main looper's due tasks, after letting ms pass. */
fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/**
 * setup() takes the activity through create, start and resume and makes it visible. A null intent
 * lets Robolectric build a default one.
 */
inline fun <reified T : Activity> launch(intent: Intent? = null): T =
    Robolectric.buildActivity(T::class.java, intent).setup().get()

/**
 * Pops the oldest intent from the application's started-activity queue, or returns null when the
 * queue is empty. Each call consumes one intent.
 */
fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

/**
 * The cast assumes the latest dialog is an AndroidX AlertDialog.
 */
fun latestDialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

/** Clicks a button of the latest dialog; its click runs through the main looper. */
fun clickDialogButton(which: Int) {
    latestDialog().getButton(which).performClick()
    idle()
}

/**
 * Reads the text of the latest dialog's standard message view.
 */
fun dialogMessage(): String = latestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString()

fun grant(vararg permissions: String) =
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)

/**
 * commit() writes synchronously, so the flag is already stored when the next activity or onCreate
 * reads it.
 */
fun setPrivacyAgreed() = RuntimeEnvironment.getApplication().getSharedPreferences("my_app", 0)
    .edit().putBoolean("privacy", true).commit()
