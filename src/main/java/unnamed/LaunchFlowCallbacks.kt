/*
 * Callbacks that drive a LaunchFlow. ActivateCallback fetches the remote config once the
 * activation check reports. The config response and DelayedStartTask both call startOnce, so
 * whichever arrives first starts the launch tasks. AdInitCallback ignores both outcomes.
 */
package unnamed

import com.telravik.tool.network.response.IResponse
import com.xm.ark.deviceActivate.operation.OperationListener
import java.util.Collections
import java.util.WeakHashMap

/** 已开始启动任务的流程：启动任务每个流程只开始一次。 */
private val startedFlows: MutableSet<LaunchFlow> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

/**
 * 开始启动任务（检查电话权限后开始），配置请求的结果与延后任务谁先到谁开始。
 */
private fun startOnce(flow: LaunchFlow) {
    // add returns false when the flow is already in the set, so the phone-permission check runs at
    // most once per flow. The weak keys let flows that are no longer referenced be collected.
    if (startedFlows.add(flow)) {
        flow.checkPhonePermission()
    }
}

/**
 * 启动时延后开始的启动任务：到时仍未开始时开始。
 */
class DelayedStartTask(private val flow: LaunchFlow) : Runnable {
    override fun run() {
        startOnce(flow)
    }
}

/**
 * 广告 SDK 初始化的结果；初始化失败不影响启动流程。
 */
class AdInitCallback(private val flow: LaunchFlow) : IResponse<Any?> {
    override fun onSuccess(response: Any?) {
    }

    override fun onFailure(code: String?, msg: String?) {
    }
}

/**
 * 启动配置请求的结果：无论成败都继续（检查电话权限后开始启动任务）。
 */
class BooleanResponseHandler(private val flow: LaunchFlow) : IResponse<Any?> {
    override fun onSuccess(response: Any?) {
        startOnce(flow)
    }

    override fun onFailure(code: String?, msg: String?) {
        startOnce(flow)
    }
}

/**
 * 激活/注销检查的结果：检查完成后拉取远程配置。
 */
class ActivateCallback(private val flow: LaunchFlow) : OperationListener {
    override fun notifyResult(isSuccess: Boolean) {
        // Runs whether the check succeeded or not.
        flow.fetchRemoteConfig()
    }

    override fun onOperationNeeded() {
    }
}
