/*
 * Dialog button listener with an empty body; the dialog closes regardless.
 */
package com.norbetro.qingliyijian

import android.content.DialogInterface

object PrivacyDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {

    }
}
