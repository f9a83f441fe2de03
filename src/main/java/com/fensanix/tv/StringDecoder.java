package com.fensanix.tv;

/**
 * Stand-in for the app's string decoder: the activities keep some string resources
 * (ramos, mhido1, bosofa, toni, pepereina, simo) hidden, and this stand-in decodes none
 * of them. It hands each string on unchanged.
 */
public class StringDecoder {
    public static String unwrap(String s) {
        return s;
    }

    public static String decode(String s) {
        return s;
    }
}
