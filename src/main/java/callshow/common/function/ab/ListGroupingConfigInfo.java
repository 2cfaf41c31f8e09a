/*
 * Holds one grouping config record with a code, a status, ids, a description and a raw JSON
 * string, using plain getters and setters. getAbValue reads a single string out of that JSON on
 * demand. @Keep stops shrinking tools from removing or renaming the class and its members.
 */
package callshow.common.function.ab;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eltaria.callshow.StringDecryptor;

@Keep
public class ListGroupingConfigInfo {
    private int code;
    private String configData;
    private String desc;
    private String deviceLastLetter;
    private long id;
    private String prdId;
    private int status;

    /**
     * Parses configData again on every call and returns the value under the key given by
     * StringDecryptor.decrypt. It returns "" when parsing yields no object. Malformed JSON is not
     * caught here.
     */
    public String getAbValue() {
        JSONObject jsonObject = JSON.parseObject(this.configData);
        if(jsonObject == null) {
            return "";
        }

        String value = jsonObject.getString(StringDecryptor.decrypt(""));
        // Mapping null to "" means an absent key and an empty value look the same to callers, and
        // callers never receive null.
        return value == null ? "" : value;
    }

    public int getCode() {
        return this.code;
    }

    public String getConfigData() {
        return this.configData;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getDeviceLastLetter() {
        return this.deviceLastLetter;
    }

    public long getId() {
        return this.id;
    }

    public String getPrdId() {
        return this.prdId;
    }

    public int getStatus() {
        return this.status;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setConfigData(String configData) {
        this.configData = configData;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDeviceLastLetter(String deviceLastLetter) {
        this.deviceLastLetter = deviceLastLetter;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
