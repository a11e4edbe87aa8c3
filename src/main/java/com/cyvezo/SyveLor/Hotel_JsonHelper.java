/*
 * Converts org.json trees into HashMaps and ArrayLists recursively. toMap walks an object's keys
 * and toList walks an array in order. fromJson picks the conversion for each value, so the three
 * methods recurse through each other down to the leaves.
 */
package com.cyvezo.SyveLor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Turns JSON into plain maps and lists, which the preference classes store and the screens keep
 * in the Hotel_Global maps.
 */
public final class Hotel_JsonHelper {

    /**
     * Only static methods, so no instances are made.
     */
    private Hotel_JsonHelper() {
    }

    /**
     * Nested objects become maps and arrays become lists, all the way down; JSON null becomes
     * null. The result is a HashMap, which ItemOneFragment relies on when it casts the rate rows.
     */
    public static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<String, Object>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // A HashMap keeps no key order, so the JSON order of the keys is lost.
            map.put(key, fromJson(object.get(key)));
        }
        return map;
    }

    private static List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<Object>();
        // Array order is kept, index for index.
        for (int i = 0; i < array.length(); i++) {
            list.add(fromJson(array.get(i)));
        }
        return list;
    }

    private static Object fromJson(Object value) throws JSONException {
        if (value == JSONObject.NULL) {
            return null;
        } else if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        } else if (value instanceof JSONArray) {
            return toList((JSONArray) value);
        }
        // Strings, booleans and numbers pass through as the objects org.json holds them.
        return value;
    }
}
