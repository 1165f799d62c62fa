/*
 * Puts the tag id and open tag id into the caller's map, overwriting any same keys; a null advert
 * type leaves the map unchanged.
 */
package com.meltara.speech.voicereadsdk.util;

import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertTypeData;

import java.util.Map;

/**
 * Adds an advert type's ids to event parameters.
 */
public class ParamsUtils {

    public static void putAdvertTypeData(Map<String, Object> map, AdvertTypeData data) {
        if (data == null) {
            return;
        }
        map.put("tagId", data.getTagId());
        map.put("openTagId", data.getOpenTagId());
    }
}
