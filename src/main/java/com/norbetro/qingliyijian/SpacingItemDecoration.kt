/*
 * Sets per-item RecyclerView spacing from each child's adapter position and the item count given
 * at construction. Positions 0 and 1 get a 24dp top gap, all items get 16dp on each side and 24dp
 * below, and the last two get extra room below.
 */
package com.norbetro.qingliyijian

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val itemCount: Int) : RecyclerView.ItemDecoration() {
    private val mTopOffset = DensityUtil.dpToPx(24f).toInt()
    private val mBottomOffset = DensityUtil.dpToPx(24f).toInt()
    private val mLeftOffset = DensityUtil.dpToPx(16f).toInt()
    private val mRightOffset = DensityUtil.dpToPx(16f).toInt()
    override fun getItemOffsets(
        outRect: Rect,
        view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemPosition = parent.getChildAdapterPosition(view)
        // 给前两项的上方设置间距
        if (itemPosition == 0 || itemPosition == 1) {
            outRect.top = mTopOffset
        }

        // 给最后两项下方设置间距
        if (itemPosition == itemCount - 1 || itemPosition == itemCount - 2) {
            // For itemCount 10, positions 8 and 9 get 24dp plus another 24dp, so 48dp of bottom
            // space in pixels.
            outRect.bottom = mBottomOffset + DensityUtil.dpToPx(24f).toInt()
        } else {
            // 给其他行下方设置行间距
            outRect.bottom = mBottomOffset
        }
        outRect.left = mLeftOffset
        outRect.right = mRightOffset
    }
}
