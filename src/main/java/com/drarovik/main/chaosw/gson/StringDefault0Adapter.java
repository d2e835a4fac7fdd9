/*
 * Gson adapter for String that replaces the literal text "null" with an empty string and passes
 * every other value through getAsString. An empty string is returned unchanged, and serialization
 * wraps the value in a JSON primitive.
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

public class StringDefault0Adapter implements JsonSerializer<String>,JsonDeserializer<String>{
    @Override
    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        try {
            if("null".equals(json.getAsString()))
                return "";
        }catch (Exception ignore){
        }
        // Non-string primitives come back in text form, for example the number 5 as "5".
        try {
            return json.getAsString();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public JsonElement serialize(String src, Type typeOfSrc,
                                 JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }
}
