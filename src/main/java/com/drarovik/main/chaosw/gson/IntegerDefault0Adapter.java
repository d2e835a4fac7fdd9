/*
 * Gson adapter for Integer that maps an empty string or "null" to 0. Any other value is read
 * through Double, so decimal input is accepted and truncated. Serialization writes a plain JSON
 * number.
 */
package com.drarovik.main.chaosw.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class IntegerDefault0Adapter implements JsonSerializer<Integer>,JsonDeserializer<Integer>{
    @Override
    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        try {
            if("".equals(json.getAsString())||"null".equals(json.getAsString()))
                return 0;
            // Parsing as Double first turns "3.9" into 3 and "-2.7" into -2, because the cast
            // drops the fraction toward zero.
            return (int) Double.valueOf(json.getAsString()).doubleValue();
        }catch (Exception ignore){
        }
        // Reached only when the block above threw; getAsInt either succeeds or its
        // NumberFormatException is rethrown as JsonSyntaxException.
        try {
            return json.getAsInt();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public JsonElement serialize(Integer src, Type typeOfSrc,
                                 JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }
}
