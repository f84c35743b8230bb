/*
 * Turns a Gson tree into plain Java values by recursion. deserialize walks objects and arrays,
 * calls itself for each member and hands each leaf to toPrimitive. Object keys keep their order
 * because members go into a LinkedHashMap.
 */
package br.com.welrelia.fluiglib.core.engine;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads any JSON into plain Java values: objects into Maps, arrays into Lists, whole numbers into
 * Integer or Long, other numbers into Double.
 */
public class NaturalDeserializer implements JsonDeserializer<Object> {

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // A missing element and JSON null both give null, so lists may hold null entries and maps
        // may hold null values.
        if (json == null || json.isJsonNull()) {
            return null;
        } else if (json.isJsonPrimitive()) {
            return toPrimitive(json.getAsJsonPrimitive());
        } else if (json.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : (JsonArray) json) {
                list.add(deserialize(item, typeOfT, context));
            }
            return list;
        }
        // Anything that is not null, a primitive or an array is cast as an object.
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : ((JsonObject) json).entrySet()) {
            map.put(entry.getKey(), deserialize(entry.getValue(), typeOfT, context));
        }
        return map;
    }

    private Object toPrimitive(JsonPrimitive primitive) {
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        } else if (primitive.isString()) {
            return primitive.getAsString();
        }
        // Only an optional minus sign followed by digits counts as whole, so "1.0" and "1e3"
        // become Double. Quoted numbers were already returned as strings above.
        if (primitive.getAsString().matches("-?\\d+")) {
            long whole = primitive.getAsLong();
            // For example, 42 survives the int cast and becomes Integer 42, while 3000000000 does
            // not survive it and stays a Long.
            return whole == (int) whole ? (Object) (int) whole : (Object) whole;
        }
        return primitive.getAsDouble();
    }
}
