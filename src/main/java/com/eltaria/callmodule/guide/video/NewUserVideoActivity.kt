/*
 * Shows a full-screen, swipeable pager of guide videos for new users that advances by itself and
 * offers three buttons, each of which logs an analytics event and asks the view model to show a
 * reward ad. The view model feeds the pager in pages: the first delivery jumps to the second item,
 * and nearing the end asks for more. A main-thread handler holds at most one pending "advance"
 * message. Dragging cancels that message, and every settled scroll or bus event schedules it again
 * five seconds later.
 */
package com.eltaria.callmodule.guide.video

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.base.activity.AbstractActivity
import com.telravik.tool.core.bus.EventBus
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.ActivityNewUserVideoBinding
import com.eltaria.callmodule.guide.GuideManager
import com.eltaria.callshow.StringDecryptor
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.youth.banner.transformer.AlphaPageTransformer
import com.youth.banner.transformer.ScaleInTransformer
import unnamed.ActivityPageResolver
import unnamed.AnalyticsTracker
import unnamed.AppUtils2
import unnamed.TextHelper

@Route(path = "/guide/NewUserVideoActivity")
class NewUserVideoActivity  : AbstractActivity<ActivityNewUserVideoBinding>() {
    private val viewModel: NewUserVideoViewModel by viewModels()

    // 配置适配器，传入当前的 Activity
    private val adapter = NewUserVideoAdapter(this)

    /**
     * Ensures the jump to index 1 happens only on the first list delivery, so pages appended later
     * never move the user.
     */
    private var isFirstLoad = true

    /**
     * Picks the decrypted source label from GuideManager.primaryGuide; every analytics event on
     * this screen sends it as its value.
     */
    private fun pageSource(): String {
        return StringDecryptor.decrypt(if (GuideManager.primaryGuide) "" else "")
    }
    override fun getBinding(inflater: LayoutInflater): ActivityNewUserVideoBinding {
        return ActivityNewUserVideoBinding.inflate(inflater)
    }

    override fun initData() {
        // Any value posted on BUS_KEY restarts the five-second auto-advance countdown.
        EventBus.observe<String>(BUS_KEY, this) { resumeAutoPlay() }

        // 观察并监听 ViewModel 分发的数据
        viewModel.getThemeList().observe(this, Observer { videoList ->
            adapter.addData(videoList)
            if (isFirstLoad) {
                isFirstLoad = false
                // A list of one item has no index 1, so the jump is skipped; with three items the
                // pager opens on the middle one.
                if (adapter.itemCount > 1) {
                    // 首次载入且数据多于一条时，默认显示第2个item(1索引)
                    binding.viewPager.setCurrentItem(1)
                }
            }
        })
        // 拉取首屏数据
        viewModel.loadInitialData()
    }

    override fun initView() {
        val window = window
        // Clearing decor padding and forcing MATCH_PARENT on both sides makes the window fill the
        // screen.
        window.decorView.setPadding(0, 0, 0, 0)
        val attributes = window.attributes
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        AnalyticsTracker.trackEventWithOptionalPair(StringDecryptor.decrypt(""), value = pageSource())
        // 设置 ViewPager2 的滚动属性
        binding.viewPager.setOffscreenPageLimit(3)
        binding.viewPager.adapter = adapter
        val pageTransformer = CompositePageTransformer()
        pageTransformer.addTransformer(ScaleInTransformer(0.86f))
        pageTransformer.addTransformer(MarginPageTransformer(resources.getDimensionPixelOffset(R.dimen.base_dp_6)))
        pageTransformer.addTransformer(AlphaPageTransformer(0.8f))
        binding.viewPager.setPageTransformer(pageTransformer)

        // 注册页面变化的回调
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // IDLE also follows the settle of an automatic advance, which is what chains one
            // five-second advance into the next.
            override fun onPageScrollStateChanged(state: Int) {
                when(state) {
                    ViewPager2.SCROLL_STATE_DRAGGING -> stopAutoPlay()
                    ViewPager2.SCROLL_STATE_IDLE -> resumeAutoPlay()
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                TextHelper.log("", "", "")
                // positionOffset runs from 0 to under 1 within a page, so the indicator tracks the
                // drag continuously.
                binding.pageIndicator.setProgress(positionOffset)
            }

            // With 10 items the threshold is 6, so selecting positions 7, 8 or 9 requests the next
            // page, once per selection.
            override fun onPageSelected(position: Int) {
                // 接近末尾时加载下一页
                if (position > adapter.itemCount - 4) viewModel.loadNextPage()
            }
        })

        binding.btnOpen.setOnClickListener(this::onEnterClick)
        binding.btnClose.setOnClickListener(this::onCloseClick)
        binding.btnSwitch.setOnClickListener(this::onSwitchClick)

        // 命中指定分组时显示任务相关视图
        if (StringDecryptor.decrypt("") == ActivityPageResolver.resolve(this)) {
            AppUtils2.show(binding.tvTaskTip)
            AppUtils2.show(binding.ivTaskIcon)
            AppUtils2.show(binding.ivTaskArrow)
        }
    }

    /**
     * Dropping pending messages stops a queued advance from touching the pager after the activity
     * is destroyed.
     */
    override fun onDestroy() {
        stopAutoPlay()
        super.onDestroy()
    }

    companion object {
        /**
         * Exposed as a static field for Java callers posting to the bus observed in initData.
         */
        @JvmField
        val BUS_KEY: String = StringDecryptor.decrypt("")
    }

    // ================== 自动轮播逻辑 ==================
    private val autoPlayHandler: Handler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Bound to the main looper so the pager is only changed on the UI thread.
        Handler(Looper.getMainLooper(), object : Handler.Callback {
            override fun handleMessage(msg: Message): Boolean {
                // 消息 1：切换到下一页
                if (msg.what == 1) {
                    val currentItem = binding.viewPager.getCurrentItem()
                    // No wrap-around: on the last item nothing moves, no IDLE follows, and the
                    // auto-advance chain stops.
                    if (currentItem + 1 < adapter.getItemCount()) {
                        binding.viewPager.setCurrentItem(currentItem + 1)
                    }
                    // Message 1 counts as handled even when no page change was possible.
                    return true
                }
                return false
            }
        })
    }

    private fun resumeAutoPlay() {
        // Clearing first keeps at most one pending advance, however often this is called.
        autoPlayHandler.removeCallbacksAndMessages(null)
        autoPlayHandler.sendEmptyMessageDelayed(1, 5000)
    }

    private fun stopAutoPlay() {
        autoPlayHandler.removeCallbacksAndMessages(null)
    }

    /**
     * The body is empty and super is not called, so the system back action does not close this
     * screen.
     */
    override fun onBackPressed() {
    }

    /**
     * Logs the event with the page source, then requests the reward ad; onEnterClick and
     * onSwitchClick run the same steps.
     */
    fun onCloseClick(view: View) {
        val eventName = StringDecryptor.decrypt("")
        val enterType = StringDecryptor.decrypt("")
        AnalyticsTracker.trackEventWithRequiredPair(eventName, enterType, value = pageSource())
        viewModel.showRewardAd(this)
        // Reports the click to the Sensors Data SDK after the ad request.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun onEnterClick(view: View) {
        val eventName = StringDecryptor.decrypt("")
        val enterType = StringDecryptor.decrypt("")
        AnalyticsTracker.trackEventWithRequiredPair(eventName, enterType, value = pageSource())
        viewModel.showRewardAd(this)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun onSwitchClick(view: View) {
        val eventName = StringDecryptor.decrypt("")
        val enterType = StringDecryptor.decrypt("")
        AnalyticsTracker.trackEventWithRequiredPair(eventName, enterType, value = pageSource())
        viewModel.showRewardAd(this)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
