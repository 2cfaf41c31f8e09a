/*
 * Shows one theme's cover image over a video player and marks the page as selected while it is
 * resumed. initView creates the player and its listeners and loads the cover with Glide. The first
 * onResume with a theme adds the player to videoContainer and starts it; later resumes post a bus
 * event and resume the player. onPause pauses playback and switches to the unselected look, and
 * onDestroy releases the player. initView must run before onResume, because it is what creates
 * videoPlayer.
 */
package com.eltaria.callmodule.guide.video

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import callshow.common.util.RandomColors
import com.telravik.tool.base.fragment.AbstractFragment
import com.telravik.tool.core.bus.EventBus
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.databinding.FragmentNewUserVideoBinding
import com.eltaria.callmodule.ui.media.VideoPlayerView
import com.eltaria.callshow.StringDecryptor
import unnamed.hide
import unnamed.show

import kotlin.Lazy
import kotlin.LazyThreadSafetyMode

class NewUserVideoFragment: AbstractFragment<ViewBinding>(){
    // Theme handed over in the fragment arguments; missing arguments fail on first access
    private val themeData: Lazy<ThemeData?> = lazy(mode = LazyThreadSafetyMode.NONE) {
        (arguments?.get(StringDecryptor.decrypt(""))
            ?: throw NullPointerException(StringDecryptor.decrypt(""))) as ThemeData
    }

    /**
     * Created in initView, attached to videoContainer only on the first resume and released in
     * onDestroy.
     */
    private var videoPlayer: VideoPlayerView? = null

    /**
     * The binding is inflated without a parent and returned as a plain ViewBinding, so
     * getFragmentBinding casts it back.
     */
    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        @Suppress("SpellCheckingInspection")
        val binding = FragmentNewUserVideoBinding.inflate(inflater)
        return binding
    }

    override fun initData() {
    }

    override fun initView() {
        videoPlayer = VideoPlayerView(requireContext()).apply {
            setLoadCompleteListener {
                onPlayerLoadComplete()
            }
            addOnVideoStateListener(object :VideoPlayerView.OnVideoStateListener{
                override fun onBufferingStart(positionMs: Int) {}

                override fun onBufferingEnd(positionMs: Int) {}

                // The cover is hidden while the user plays the video and shown again on a user
                // pause, so it covers the paused frame.
                override fun onUserResume(){
                    val methodName = StringDecryptor.decrypt("")
                    val params = StringDecryptor.decrypt("")
                    getFragmentBinding().ivCover.hide()
                }

                override fun onUserPause() {
                    val methodName = StringDecryptor.decrypt("")
                    val params = StringDecryptor.decrypt("")
                    getFragmentBinding().ivCover.show()
                }

                override fun onRenderingStart(positionMs: Int) {
                    
                }

            })
        }

        getFragmentBinding().run{

            // A random placeholder drawable shows until the bitmap arrives, and the image is
            // decoded to ivCover's current width and height. DiskCacheStrategy.DATA keeps the
            // fetched source data on disk.
            val requestBuilder = Glide.with(this@NewUserVideoFragment)
                .asBitmap()
                .placeholder(RandomColors.randomDrawable())
                .override(this.ivCover.width,this.ivCover.height)
                .transition(BitmapTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.DATA)

            // Sets a compression quality of 80 for bitmaps that Glide encodes.
            val requestOptions = RequestOptions()
                .encodeQuality(80)

            requestBuilder.apply(requestOptions)
                .load(themeData.value?.detailCoverUrl)
                .into(this.ivCover)

        }

    }

    /**
     * The cast holds because getBinding always inflates a FragmentNewUserVideoBinding.
     */
    private fun getFragmentBinding() = this@NewUserVideoFragment.binding as FragmentNewUserVideoBinding

    /**
     * Stays true until the first resume that has a theme, so a resume without a theme never starts
     * playback.
     */
    private var firstResume = true

    override fun onResume() {
        super.onResume()
        getFragmentBinding().run {
            themeData.value?.run {
                if (firstResume){
                    firstResume = false
                    loadingView.show(StringDecryptor.decrypt(""))
                    videoContainer.addView(videoPlayer)
                    // Inside the run block, this is the ThemeData, so the player starts with the
                    // whole theme.
                    videoPlayer?.start(this)
                }else{
                    // Every resume after the first posts this event before the player resumes.
                    EventBus.post(StringDecryptor.decrypt(""), "")
                    videoPlayer?.onResume()
                }
            }
            // The selected look uses 4dp padding and onPause switches back to 2dp, so the padding
            // change shows which page is current.
            root.run {
                setBackgroundResource(R.drawable.bg_new_user_video_item_select)
                val padding = this@NewUserVideoFragment.resources.getDimensionPixelOffset(R.dimen.base_dp_4)
                setPadding(padding, padding, padding, padding)
            }

        }

    }

    override fun onPause() {
        super.onPause()
        videoPlayer?.pause()

        getFragmentBinding().run {

            root.run {
                setBackgroundResource(R.drawable.bg_new_user_video_item_unselect)
                val padding = this@NewUserVideoFragment.resources.getDimensionPixelOffset(R.dimen.base_dp_2)
                setPadding(padding, padding, padding, padding)
            }
        }
    }

    override fun onDestroy() {
        // The player is released before the base class tears down the fragment.
        videoPlayer?.release()
        super.onDestroy()
    }

    /**
     * Runs from the player's load-complete listener and removes the cover and loading indicator
     * once the video is ready.
     */
    private fun onPlayerLoadComplete(){
        EventBus.post(StringDecryptor.decrypt(""),"")
        getFragmentBinding().ivCover.hide()
        getFragmentBinding().loadingView.hide()
    }
}
