/*
 * Maps a fastjson preload configuration: a count read into adLoadQueueSize and a list of position
 * entries, each pairing a positionId with a mixPositionId.
 */
package com.xm.ark.adcore.ad.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.eltaria.callshow.StringDecryptor;

import java.util.List;

import unnamed.TextHelper;

public class PreLoadBean {

    @JSONField(name = "count")
    public int adLoadQueueSize;

    @JSONField(name = "positionList")
    public List<AdConfigBean> positionList;


    public static class AdConfigBean {
        @JSONField(name = "positionId")
        public String adPosId;
        @JSONField(name = "mixPositionId")
        public String vAdPosId;

        @Override
        public String toString() {
            // Builds the text from adPosId followed by a single quote, then hands the builder,
            // vAdPosId, a quote and a closing brace to TextHelper.appendAndToString.
            return TextHelper.appendAndToString(new StringBuilder()
                    .append(StringDecryptor.decrypt("")).append(adPosId)
                    .append('\'').append(StringDecryptor.decrypt("")), vAdPosId, '\'', '}');
        }
    }
}
