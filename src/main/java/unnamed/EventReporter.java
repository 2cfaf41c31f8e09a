package unnamed;

import org.json.JSONObject;

/**
 * Event reporter.
 *
 * 埋点接口。
 */
public interface EventReporter {

	/**
	 * Event reporting method, using parameter type is JSONObject
	 * 事件上报接口，使用参数是 JSONObject 类型
	 *
	 * @param eventName 事件名称
	 * @param data      事件参数
	 */
	void reportEvent(String eventName, JSONObject data);

	void flush();
}
