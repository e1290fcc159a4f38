/*
 * Fills a new instance of a given class from a JSON object text, walking the class and its
 * superclasses and converting each present, non-null key to the field's declared type. fromJson
 * parses the text, toObject creates the instance and sets the fields, and value converts each
 * value, calling back into toObject for nested objects and into itself for list items. The single
 * shared instance holds no state.
 */
package com.jihuoniao.sdk.lib;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Fills a plain Java object from JSON: each field takes the key of its own name. Strings, numbers,
 * booleans, nested objects and lists of those are understood; other keys are ignored.
 */
public class JsonConverter {
    private static final JsonConverter INSTANCE = new JsonConverter();

    public static JsonConverter getInstance() {
        return INSTANCE;
    }

    /**
     * new JSONObject throws JSONException when the text is malformed or is not a JSON object.
     */
    public Object fromJson(String json, Class<?> type) throws JSONException {
        return toObject(new JSONObject(json), type);
    }

    private Object toObject(JSONObject json, Class<?> type) throws JSONException {
        Object target;
        try {
            // A no-argument constructor of any visibility is required; setAccessible allows a
            // private one.
            java.lang.reflect.Constructor<?> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            target = c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new JSONException("cannot create " + type.getName() + ": " + e);
        }
        // Superclass fields are filled too, stopping before Object; a same-named field at two
        // levels gets the same key's value.
        for (Class<?> k = type; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                // Static fields are skipped, and missing or JSON-null keys leave the field at the
                // value the constructor gave it.
                if (Modifier.isStatic(f.getModifiers()) || !json.has(f.getName()) || json.isNull(f.getName())) {
                    continue;
                }
                f.setAccessible(true);
                try {
                    f.set(target, value(json.get(f.getName()), f.getType(), f.getGenericType()));
                } catch (IllegalAccessException e) {
                    throw new JSONException("cannot set " + f.getName() + ": " + e);
                }
            }
        }
        return target;
    }

    private Object value(Object raw, Class<?> type, Type generic) throws JSONException {
        // String.valueOf accepts any JSON value, so 5 becomes "5" and a nested object becomes its
        // JSON text.
        if (type == String.class) return String.valueOf(raw);
        // Numbers pass through toNumber, so the string "12.7" read into an int field parses as
        // 12.7 and intValue truncates it to 12.
        if (type == int.class || type == Integer.class) return toNumber(raw).intValue();
        if (type == long.class || type == Long.class) return toNumber(raw).longValue();
        if (type == double.class || type == Double.class) return toNumber(raw).doubleValue();
        if (type == float.class || type == Float.class) return toNumber(raw).floatValue();
        if (type == boolean.class || type == Boolean.class) {
            // A JSON value that is not a Boolean is true only when its text is "true", ignoring
            // case, so 1 becomes false.
            return raw instanceof Boolean ? raw : Boolean.parseBoolean(String.valueOf(raw));
        }
        if (List.class.isAssignableFrom(type)) {
            // A non-array value under a List field fails this cast with ClassCastException, not
            // JSONException.
            JSONArray array = (JSONArray) raw;
            // List<Foo> gives Foo as the item type; a raw List or an item type such as
            // List<String> falls back to Object, and those elements are stored unconverted.
            Type item = generic instanceof ParameterizedType ? ((ParameterizedType) generic).getActualTypeArguments()[0] : Object.class;
            Class<?> itemClass = item instanceof Class ? (Class<?>) item : Object.class;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(itemClass == Object.class ? array.get(i) : value(array.get(i), itemClass, item));
            }
            return list;
        }
        // Any other field type filled from a JSON object is built recursively; everything else is
        // stored as the raw value.
        if (raw instanceof JSONObject) return toObject((JSONObject) raw, type);
        return raw;
    }

    private static Number toNumber(Object raw) throws JSONException {
        // A JSON number is used as is; text is parsed as a double, and non-numeric text such as
        // "abc" raises JSONException.
        if (raw instanceof Number) return (Number) raw;
        try {
            return Double.parseDouble(String.valueOf(raw));
        } catch (NumberFormatException e) {
            throw new JSONException("not a number: " + raw);
        }
    }
}
