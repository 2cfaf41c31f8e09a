/*
 * Holds a code and a raw JSON config string, and exposes one field of it as group.
 */
package callshow.common.bean

import com.alibaba.fastjson.JSON
import com.eltaria.callshow.StringDecryptor

class GroupInfo {
    var code: String = ""
    var configData: String = ""

    val group: String
        get() = JSON.parseObject(configData).getString(StringDecryptor.decrypt(""))
}
