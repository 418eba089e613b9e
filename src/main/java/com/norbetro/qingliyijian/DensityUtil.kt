package com.norbetro.qingliyijian

import android.content.res.Resources
import android.view.View
import androidx.recyclerview.widget.RecyclerView

object DensityUtil {

    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}

/**
 * The adapter position of a child view.
 */
fun RecyclerView.以万物为刍狗57(view: View): Int = getChildAdapterPosition(view)
