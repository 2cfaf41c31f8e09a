package callshow.common.bean

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils

/** The activity on top of the app's task, the one pages are opened from. */
fun activityProvider(): Activity = ActivityUtils.getTopActivity()
