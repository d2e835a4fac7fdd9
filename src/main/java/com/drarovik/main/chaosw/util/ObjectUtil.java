package com.drarovik.main.chaosw.util;

import java.util.Collection;
import java.util.Map;

/**
 * Null and emptiness checks.
 */
public class ObjectUtil {

    /** True for null, an empty or blank string, an empty collection, map or array. */
    public static boolean isNullOrEmpty(Object o) {
        if (o == null) return true;
        // Blank counts as empty: "  " gives true.
        if (o instanceof CharSequence) return o.toString().trim().length() == 0;
        if (o instanceof Collection) return ((Collection<?>) o).isEmpty();
        if (o instanceof Map) return ((Map<?, ?>) o).isEmpty();
        // Only object arrays; an int[] falls through to false.
        if (o instanceof Object[]) return ((Object[]) o).length == 0;
        return false;
    }

    public static String join(String separator, Collection<?> parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            // Separator only between parts: [a, b, c] with "," gives "a,b,c"; an empty collection
            // gives "".
            if (sb.length() > 0) sb.append(separator);
            sb.append(part);
        }
        return sb.toString();
    }
}
