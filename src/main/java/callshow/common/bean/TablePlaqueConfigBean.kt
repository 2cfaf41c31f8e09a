package callshow.common.bean

import androidx.annotation.Keep

/**
 * 服务端下发的功能配置项（fastjson 解析，需无参构造和 setter）：functionType 决定引导方式
 */
@Keep
class TablePlaqueConfigBean {
    var functionType: Int = 0
}
