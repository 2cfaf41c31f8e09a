package unnamed

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import com.blankj.utilcode.util.Utils
import com.telravik.tool.utils.KvStore

/**
 * Call flash: blinks the camera torch (a ringing call, preview of the flash settings and the fake incoming call),
 * plus the events of the flash guide.
 */
object EventTracker {

    private const val KEY_GUIDE_COMPLETED = "flash_guide_completed"

    /** Length of one step of the duration and interval settings. */
    private const val STEP_MILLIS = 100L

    private val thread = HandlerThread("call-flash").apply { start() }
    private val handler = Handler(thread.looper)

    @Volatile
    private var running = false

    /**
     * Blinks [times] times (at least once): on for [durationSteps] steps, off for [intervalSteps] steps,
     * then calls [onEnd]. [mode] is the flash style of the settings; only the plain blink is done here.
     */
    @JvmStatic
    fun startFlash(times: Int, durationSteps: Int, intervalSteps: Int, mode: Int, onEnd: () -> Unit) {
        stopFlash()
        running = true
        blink(maxOf(times, 1), durationSteps * STEP_MILLIS, intervalSteps * STEP_MILLIS, onEnd)
    }

    @JvmStatic
    fun stopFlash() {
        running = false
        handler.removeCallbacksAndMessages(null)
        handler.post { setTorch(false) }
    }

    /** Blinks as the flash settings saved for [tag] say (until they are done or [stop] is called). */
    @JvmStatic
    fun start(tag: String) {
        startFlash(FlashSettings.getTimes(tag), FlashSettings.getDuration(tag), FlashSettings.getInterval(tag), 0) {}
    }

    @JvmStatic
    fun stop() {
        stopFlash()
    }

    @JvmStatic
    fun trackEvent(eventName: String) {
        AnalyticsTracker.trackEventWithName(eventName)
    }

    @JvmStatic
    fun markGuideCompleted() {
        KvStore.putBoolean(KEY_GUIDE_COMPLETED, true)
    }

    private fun blink(remaining: Int, onMillis: Long, offMillis: Long, onEnd: () -> Unit) {
        handler.post {
            if (!running) return@post
            setTorch(true)
            handler.postDelayed({
                setTorch(false)
                if (!running) return@postDelayed
                if (remaining <= 1) {
                    running = false
                    onEnd()
                } else {
                    handler.postDelayed({ blink(remaining - 1, onMillis, offMillis, onEnd) }, offMillis)
                }
            }, onMillis)
        }
    }

    private fun setTorch(on: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        try {
            val manager = Utils.getApp().getSystemService(Context.CAMERA_SERVICE) as CameraManager
            val cameraId = manager.cameraIdList.firstOrNull {
                manager.getCameraCharacteristics(it).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
            } ?: return
            manager.setTorchMode(cameraId, on)
        } catch (e: Exception) {
            running = false
        }
    }
}
