/*
 * Opens url in whichever app handles ACTION_VIEW for it, and throws ActivityNotFoundException when
 * none does.
 */
package com.norbetro.qingliyijian.core.common.base

import android.content.Context
import android.content.Intent
import android.net.Uri

object Browser {

    fun openUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
