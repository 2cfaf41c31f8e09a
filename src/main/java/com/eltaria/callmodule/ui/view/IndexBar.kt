/*
 * Shows a fixed column of 27 index labels and, when the user touches or drags over it, scrolls a
 * contact list to the first contact whose tag matches the label under the finger. The host must
 * call setDataSource, setLayoutManager and setToastView before the first touch, because the touch
 * path reads all three lateinit fields. Layout runs in three steps: onMeasure sizes the bar from
 * the widest and tallest label, onSizeChanged splits the final height into equal rows, and onDraw
 * and onTouchEvent both use that row height. Each touch also shows the label in the toast view and
 * hides it again one second after the last touch.
 */
package com.eltaria.callmodule.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import callshow.common.util.StringUtils2
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.model.ContactInfo
import com.eltaria.callshow.StringDecryptor
import unnamed.AdConfig

/**
 * 索引栏
 */
class IndexBar : View {

    /**
     * Row i of the bar draws entry i of this array, and a touch on row i looks up entry i, so the
     * order here is also the order on screen.
     */
    private val INDEX_STRING = arrayOf(
        StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))

    /**
     * Filled from INDEX_STRING in initData; its size is the row count, used as the divisor for the
     * row height and as the clamp bound for touches.
     */
    private lateinit var mIndexDatas: MutableList<String>
    private var mTextSize = 0
    private var mTextColor = 0

    private lateinit var mPaint: Paint
    private var mWidth = 0
    private var mHeight = 0

    private var mIndexPaddingLeft = 0
    private var mIndexPaddingRight = 0
    private var mIndexPaddingTop = 0
    private var mIndexPaddingBottom = 0

    /**
     * Row height in pixels, set in onSizeChanged; it stays 0 until the first layout pass.
     */
    private var mIndexH = 0
    private var mIndexW = 0

    private val indexBounds = Rect()

    /**
     * These three lateinit fields are set only through the public setters, and reading any of them
     * before it is set throws UninitializedPropertyAccessException.
     */
    private lateinit var mToastView: TextView  //显示当前索引
    private lateinit var mContactThemeList: List<ContactInfo>
    private lateinit var mLayoutManager: LinearLayoutManager

    // 触摸监听器
    private val mIndexTouchListener: OnIndexTouchListener =
        object : OnIndexTouchListener {
            // Maps the row index to its label, updates the toast, then finds the first contact
            // with that tag and scrolls the list to it.
            override fun onIndexTouch(index: Int) {
                val str = mIndexDatas[index]
                // 更新提示文字
                showToastView(str)
                // 查找索引对应的position
                val position = getPositionByIndex(str)
                // The label may have no matching contact (-1), or the data list may be longer than
                // the adapter, so the scroll is skipped in both cases.
                if (position < 0) return
                if (position >= mLayoutManager.itemCount) return
                // 滚动到指定position
               mLayoutManager.scrollToPositionWithOffset(position, 0)
            }

            override fun onMotionEnd() {}
        }

    // 根据索引字母 -> 查找联系人 -> 定位position
    private fun getPositionByIndex(index: String): Int {
        val size = mContactThemeList.size
        for (i in 0 until size) {
            // The scan is linear and the first match wins, so the bar jumps to the top of a group
            // only if contacts sharing a tag are adjacent in the list.
            if (TextUtils.equals(index, mContactThemeList[i].tag)) {
                return i
            }
        }
        return -1
    }

    //更新提示文字
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * The hide timer restarts on every call, so the toast stays visible for as long as the user
     * keeps moving and disappears 1000 ms after the last touch.
     */
    private fun showToastView(index: String) {
        // Dropping the pending hide first keeps an older timer from hiding the toast in the middle
        // of a drag.
        mHandler.removeCallbacksAndMessages(null)
        mToastView.visibility = VISIBLE
        mToastView.text = index
        mHandler.postDelayed({ mToastView.visibility = GONE}, 1000)
    }

    constructor(context: Context?) : super(context) {
        init(context, null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    /**
     * The indexCount loop visits only attributes set in XML, so an unset size or color leaves
     * mTextSize or mTextColor at 0, and a null context skips attribute reading altogether.
     */
    private fun init(context: Context?, attrs: AttributeSet?) {
        if (context != null) {
            val array = context.obtainStyledAttributes(attrs,R.styleable.IndexBar)
            val count = array.indexCount
            for (i in 0 until count) {
                val attr = array.getIndex(i)

                // 读取字体大小和颜色属性
                if (attr == R.styleable.IndexBar_bar_textSize) {
                    mTextSize = array.getDimensionPixelSize(attr, AdConfig.dpToPx(context, 12))

                } else if (attr == R.styleable.IndexBar_bar_textColor) {
                    mTextColor = array.getColor(attr, Color.BLACK)
                }
            }
            // 释放内存
            array.recycle()
        }
        // initPaint must run after the attributes are read, because it copies mTextSize and
        // mTextColor into the Paint.
        initData()
        initPaint()
    }


    private fun initData() {
        mIndexDatas =  ArrayList()
        mIndexDatas.addAll(INDEX_STRING)
        mIndexPaddingTop = AdConfig.dpToPx(context, 5)
        mIndexPaddingBottom = AdConfig.dpToPx(context, 5)
        mIndexPaddingLeft = AdConfig.dpToPx(context, 1)
        mIndexPaddingRight = AdConfig.dpToPx(context, 1)
    }

    private fun initPaint() {
        mPaint = Paint()
        mPaint.isAntiAlias = true // 抗锯齿
        mPaint.isDither = true  // 防抖动
        mPaint.textSize = mTextSize.toFloat() // 字体大小
        mPaint.color = mTextColor
    }

    // 做数据排序
    private fun sortData(data: List<ContactInfo>) {
        // The comparator places a contact whose first letter matches the marker value after one
        // that does not; otherwise it orders contacts by the upper-cased first letter.
        data.sortedWith({ contact1: ContactInfo, contact2: ContactInfo ->
            val firstName: String = StringUtils2.toUpperCase(contact1.name)
            val secondName: String = StringUtils2.toUpperCase(contact2.name)
            val firstLetter: String = StringUtils2.getFirstChar(firstName)
            val secondLetter: String = StringUtils2.getFirstChar(secondName)
            if (TextUtils.equals(
                    firstLetter,
                    StringDecryptor.decrypt("")
                ) && !TextUtils.equals(secondLetter, StringDecryptor.decrypt(""))
            ) {
                return@sortedWith 1
            } else if (!TextUtils.equals(
                    firstLetter,
                    StringDecryptor.decrypt("")
                ) && TextUtils.equals(secondLetter, StringDecryptor.decrypt("")
                )
            ) {
                return@sortedWith -1
            }
            // Contacts with the same first letter compare as 0, and sortedWith is stable, so they
            // keep their input order.
            return@sortedWith firstLetter.compareTo(secondLetter)
        })


    }

    interface OnIndexTouchListener {
        fun onIndexTouch(index: Int)
        fun onMotionEnd()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val paddingTop = paddingTop
        // 遍历 mIndexDatas 集合
        val size = mIndexDatas.size


        // Each label is centered horizontally in the view and placed vertically in its own row,
        // mIndexH pixels tall.
        for (i in 0 until size) {
            val str = mIndexDatas[i]
            mPaint.getTextBounds(str, 0, str.length, indexBounds)
            // 测量字体高度
            val fontMetrics = mPaint.fontMetrics
            // fontMetrics.top is negative, so this centers the text box within a row; for example,
            // with mIndexH 20, top -11 and bottom 3, this gives (20 - 3 + 11) / 2 = 14, and row
            // 2's baseline is paddingTop + 40 + 14.
            val topDistance = ((mIndexH - fontMetrics.bottom - fontMetrics.top) / 2).toInt()
            val startX: Float = ((mWidth - indexBounds.width()) / 2).toFloat()
            val baseline = (paddingTop + i * mIndexH + topDistance).toFloat()
            canvas.drawText(str, startX, baseline, mPaint)
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        var realWidth = 0
        var realHeight: Int
        // 测量字母
        val size = mIndexDatas.size
        var realMaxHeight = 0
        // The desired size comes from glyph bounds, using the widest label for the width and the
        // tallest for every row.
        for (i in 0 until size) {
            val text = mIndexDatas[i]
            mPaint.getTextBounds(text, 0, text.length, indexBounds)
            // 宽取最大
            realWidth = realWidth.coerceAtLeast(indexBounds.width())
            // 高取最大
            realMaxHeight = realMaxHeight.coerceAtLeast(indexBounds.height())
        }
        // 测量宽高
        // 最终宽度
        realWidth += paddingLeft + paddingRight
        // 最终高度
        realHeight = realMaxHeight + mIndexPaddingTop + mIndexPaddingBottom
        // For example, with the tallest glyph at 10 px and 5 px top and bottom padding, each row
        // is 20 px and the full bar wants 20 * 27 = 540 px.
        realHeight *= mIndexDatas.size
        // AT_MOST caps the desired size at the parent's limit, while EXACTLY and UNSPECIFIED take
        // the spec size as given.
        realWidth = if (widthMode == MeasureSpec.AT_MOST) realWidth.coerceAtMost(widthSize) else widthSize
        realHeight = if (heightMode == MeasureSpec.AT_MOST) realHeight.coerceAtMost(heightSize) else heightSize
        setMeasuredDimension(realWidth, realHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
        val realHeight = h - paddingTop - paddingBottom
        // Integer division leaves any remainder unused at the bottom; for example, 550 px of
        // content height gives rows of 550 / 27 = 20 px.
        mIndexH = realHeight / mIndexDatas.size
        mIndexW = mWidth - paddingLeft - paddingRight
        // 计算得到 IndexH mIndexW
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        when (action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val moveY = event.y
                // With 20 px rows and no top padding, a touch at y = 105 falls in row 5; touches
                // above or below the bar are clamped to the first or last row.
                var index = ((moveY - paddingTop) / mIndexH).toInt()
                if (index < 0) {
                    index = 0
                }
                if (index >= mIndexDatas.size) {
                    index = mIndexDatas.size - 1
                }
                mIndexTouchListener.onIndexTouch(index)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> mIndexTouchListener.onMotionEnd()
            else -> {
            }
        }
        // Returning true for every event claims the gesture, so MOVE and UP events keep arriving
        // after DOWN.
        return true
    }

    // 数据源依赖
    fun setDataSource(source: List<ContactInfo>) {
        // The list is kept by reference, and the positions found in it are passed directly to the
        // layout manager.
        this.mContactThemeList = source
        sortData(source)
    }

    // 依赖 LinearLayoutManager
    fun setLayoutManager(layoutManager: LinearLayoutManager) {
        mLayoutManager = layoutManager
    }

    //依赖显示当前索引
    fun setToastView(toastView: TextView) {
        mToastView = toastView
    }


}
