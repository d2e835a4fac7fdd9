/*
 * Gson adapter for Double that turns an empty string or the text "null" into 0.0 instead of
 * failing, and otherwise parses the element as a double. Serialization writes the value as a plain
 * JSON number.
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

public class DoubleDefault0Adapter implements JsonSerializer<Double>,JsonDeserializer<Double>{
        @Override
        public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // If getAsString throws, the exception is ignored and parsing falls through to
            // getAsDouble below.
            try {
                if("".equals(json.getAsString())||"null".equals(json.getAsString()))
                    return 0.0d;
            }catch (Exception ignore){
            }
            try {
                // A non-numeric string such as "abc" makes getAsDouble throw
                // NumberFormatException, which is rethrown as Gson's JsonSyntaxException.
                return json.getAsDouble();
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }

        @Override
        public JsonElement serialize(Double src, Type typeOfSrc,
                                     JsonSerializationContext context) {
            return new JsonPrimitive(src);
        }
    }
