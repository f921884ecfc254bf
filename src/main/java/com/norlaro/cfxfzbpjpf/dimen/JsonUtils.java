/*
 * Wraps fastjson parsing so that failures are printed, not thrown. parseList always returns a
 * list, and parseObject returns a default instance when it can. The static block changes
 * fastjson's process-wide serializer defaults as soon as this class is first loaded.
 */
package com.norlaro.cfxfzbpjpf.dimen;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class JsonUtils {

    static {
        // These flags are ORed into the global default, so from then on every JSON serialization
        // in the process writes null strings as "", null lists as [] and null numbers as 0, not
        // just calls made through this class.
        int flags = JSON.DEFAULT_GENERATE_FEATURE;
        flags |= SerializerFeature.WriteNullStringAsEmpty.getMask();
        flags |= SerializerFeature.WriteNullListAsEmpty.getMask();
        flags |= SerializerFeature.WriteNullNumberAsZero.getMask();
        JSON.DEFAULT_GENERATE_FEATURE = flags;
    }

    public static <T> List<T> parseList(String json, Class clazz) {
        List list = null;
        try {
            // A null input is parsed as "". A failed or null parse falls through to the empty
            // ArrayList below.
            json = json == null ? "" : json;
            list = JSON.parseArray(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list == null) {
            list = new ArrayList<T>();
        }
        return list;
    }

    /**
     * Takes a Type rather than a Class, so parameterized types can be parsed.
     */
    public static <T> T parseObject(String json, Type clazz) {
        T object = null;
        try {
            json = json == null ? "" : json;
            object = JSON.parseObject(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The fallback needs clazz to be a plain Class with a no-arg constructor, otherwise null
        // is returned.
        if (object == null && clazz instanceof Class) {
            try {
                object = ((Class<T>) clazz).newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return object;
    }

}
