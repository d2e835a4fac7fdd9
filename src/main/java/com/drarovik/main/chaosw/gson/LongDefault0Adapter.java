/*
 * Gson adapter for Long that returns 0 for an empty string or the text "null" and otherwise defers
 * to getAsLong. Unlike the Integer adapter it has no Double step, so getAsLong alone decides
 * whether decimal text is accepted.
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

public class LongDefault0Adapter implements JsonSerializer<Long>,JsonDeserializer<Long>{
    @Override
    public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // An exception from getAsString is ignored, leaving getAsLong below to decide.
        try {
            if("".equals(json.getAsString())||"null".equals(json.getAsString()))
                return 0l;
        }catch (Exception ignore){
        }
        try {
            // A NumberFormatException here is rethrown as JsonSyntaxException.
            return json.getAsLong();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public JsonElement serialize(Long src, Type typeOfSrc,
                                 JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }
}
