// Small replacement for the maker's shared library (not served by any registry): written from its
// callers in this project.
package de.sytavia.sst.shared.lang;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.ObjectUtils;

public class LangUtils {

    /**
     * A new map with the same keys, each value cloned where it can be.
     */
    public static <K, V> Map<K, V> clone(Map<K, V> map) {
        Map<K, V> clone = new HashMap<>();
        map.forEach((key, value) -> clone.put(key, ObjectUtils.cloneIfPossible(value)));
        return clone;
    }
}
