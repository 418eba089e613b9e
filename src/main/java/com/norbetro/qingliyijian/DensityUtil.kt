/*
 * Converts dp to pixels with the system display's density; 10dp at density 2 gives 20px.
 */
package com.norbetro.qingliyijian

import android.content.res.Resources

object DensityUtil {

    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
