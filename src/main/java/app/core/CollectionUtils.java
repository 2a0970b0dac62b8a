/*
 * Null-safe emptiness checks for lists and arrays: null and size zero both count as empty.
 */
package app.core;

import java.util.List;

/**
 * 集合类的一些工具函数
 * 
 */
public class CollectionUtils {

    /**
     * 判断是否为null或为空
     * 
     * @param collection List
     * @return boolean
     */
    public static <V> boolean isEmpty(List<V> collection) {
        if (collection == null || collection.size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Array counterpart of the list check; a length is never negative, so "<= 0" behaves as "==
     * 0".
     */
    public static <T> boolean isEmpty(T[] array) {
        if (array == null || array.length <= 0) {
            return true;
        }

        return false;
    }
}
