package com.common.common.utils;

public class ParamUtils {
    /** A platform id as the bid request carries it. */
    public static String formatId(int id) {
        return String.valueOf(id);
    }
}
