/*
 * Draws group headers for a contact RecyclerView whose rows map by adapter position onto
 * contactInfos, grouped by equal adjacent tag values. getItemOffsets reserves a header-high gap
 * above each row that starts a new tag, onDraw paints the header into that gap so it scrolls with
 * the row, and onDrawOver paints a pinned header for the first visible row. The pinned header is
 * pushed upward as the next group's first row arrives. All drawing reuses one Paint and Rect, so
 * colors and text size are reset before each draw.
 */
package com.eltaria.callmodule.ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eltaria.callmodule.data.model.ContactInfo
import com.eltaria.callshow.StringDecryptor
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import unnamed.AdConfig

class ContactItemDecoration(val context: Context, val contactInfos: List<ContactInfo>) : RecyclerView.ItemDecoration() {
    private var mPaddingLeft: Int = 0
    private lateinit var mPaint: Paint
    private lateinit var mBounds: Rect
    private var mTitleColor: Int = 0
    private var mTitleSize: Int = 0
    private var mItemHeight: Int = 0
    private var mItemBgColor: Int = 0

    init {
        // Header height is 30 and left text inset 13, both passed through AdConfig.dp2px; title
        // size is 15sp in pixels.
        mItemHeight = AdConfig.dp2px(context, 30)
        mPaddingLeft = AdConfig.dp2px(context, 13)
        mTitleSize = QMUIDisplayHelper.sp2px(context,15)
        // Both colors come from decrypted strings and must parse as Color strings, or parseColor
        // throws during construction.
        mItemBgColor = Color.parseColor(StringDecryptor.decrypt(""))
        mTitleColor = Color.parseColor(StringDecryptor.decrypt(""))

        mPaint = Paint()
        mPaint.setAntiAlias(true)
        mPaint.setDither(true)
        mBounds = Rect()
    }

    /**
     * 为每组的第一项预留标题高度
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        var position = parent.getChildAdapterPosition(view)
        // Positions outside contactInfos, such as removed views reporting -1, get no offset.
        if (contactInfos.isEmpty() || position < 0 || position > contactInfos.size - 1) return
        if (position == 0) {
            outRect.set(0, mItemHeight, 0, 0)
            return
        }

        // With tags A, A, B, position 1 matches position 0 and gets no gap, while position 2
        // differs and gets mItemHeight above it.
        val beforTag = contactInfos[position].tag
        position -= 1
        if (!TextUtils.equals(beforTag, contactInfos[position].tag))
            outRect.set(0, mItemHeight, 0, 0)
        else
            outRect.set(0, 0, 0, 0);
    }

    /**
     * 在屏幕上添加元素，会随着屏幕位移一起滑动
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        val left = parent.getPaddingLeft()
        val right = parent.getWidth() - parent.getPaddingRight()
        val childCount = parent.getChildCount()
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.getLayoutParams()
            
            // Layout position is used here, while getItemOffsets uses adapter position; both index
            // the same contactInfos list.
            val position = (params as RecyclerView.LayoutParams).getViewLayoutPosition()
            if (contactInfos.isEmpty() || position < 0 || position > contactInfos.size - 1) return

            if (position == 0) {
                drawItem(c, left, right, child, contactInfos[position].tag)
            } else {
                // Draws a header only above rows whose tag differs from the previous row, matching
                // the gaps reserved in getItemOffsets.
                if (!TextUtils.equals(contactInfos[position].tag, contactInfos[position - 1].tag))
                    drawItem(c, left, right, child, contactInfos[position].tag)
            }
        }
    }

    /**
     * 在屏幕上添加元素，不会随着屏幕位移一起滑动，下一组标题到达时将当前标题向上推出
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val mgr = parent.getLayoutManager() as LinearLayoutManager
        val position = mgr.findFirstVisibleItemPosition()

        if (contactInfos.isEmpty() || position < 0 || position > contactInfos.size - 1) return

        val tag = contactInfos[position].tag
        val holder = parent.findViewHolderForLayoutPosition(position)

        val itemView = holder!!.itemView
        var flag = false

        // Push-up happens only when the next row starts a new group and the first visible row's
        // bottom has moved above the header height.
        if (position + 1 < contactInfos.size)
            if (!TextUtils.equals(contactInfos[position].tag, contactInfos[position + 1].tag)) {
                if (itemView.top + itemView.height < mItemHeight) {
                    c.save()
                    flag = true
                    // Example: mItemHeight 90, row top -40, height 100, so bottom 60 is under 90
                    // and the canvas shifts by -30, lifting the header so its bottom meets the
                    // row's bottom when top padding is zero.
                    c.translate(0f, (itemView.height + itemView.top - mItemHeight.toFloat()))
                }
            }

        mPaint.setColor(mItemBgColor)
        c.drawRect(parent.getPaddingLeft().toFloat(), parent.getPaddingTop().toFloat(), (parent.getRight() - parent.getPaddingRight()).toFloat(), (parent.getPaddingTop() + mItemHeight).toFloat(), mPaint)
        mPaint.setColor(mTitleColor)
        mPaint.setTextSize(mTitleSize.toFloat())
        mPaint.getTextBounds(tag, 0, tag.length, mBounds)

        // The baseline is the header top plus half the header height plus half the text height,
        // using integer division; header 90 with text height 30 gives 60 below the header top.
        c.drawText(tag, (itemView.getPaddingLeft() + mPaddingLeft).toFloat(), (parent.getPaddingTop() + mItemHeight - (mItemHeight / 2 - mBounds.height() / 2)).toFloat(), mPaint)

        // Restores only when save() ran, keeping save and restore calls paired.
        if (flag) c.restore()
    }

    /**
     * Fills the mItemHeight band directly above the child, which is the gap reserved by
     * getItemOffsets, then draws the tag centered vertically in it; the text x uses mPaddingLeft
     * alone, not the passed left edge.
     */
    private fun drawItem(c: Canvas, left: Int, right: Int, child: View, tag: String) {
        mPaint.setColor(mItemBgColor)
        c.drawRect(left.toFloat(), (child.top - mItemHeight).toFloat(), right.toFloat(), child.top.toFloat(), mPaint)

        mPaint.setColor(mTitleColor)
        mPaint.setTextSize(mTitleSize.toFloat())
        mPaint.getTextBounds(tag, 0, tag.length, mBounds)

        c.drawText(tag, mPaddingLeft.toFloat(), (child.top - (mItemHeight / 2 - mBounds.height() / 2)).toFloat(), mPaint)
    }
}
