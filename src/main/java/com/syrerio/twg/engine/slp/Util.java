package com.syrerio.twg.engine.slp;

/**
 * Helpers for trace messages.
 */
final class Util {

    private Util() {
    }

    /**
     * The text in double quotes, or null unquoted.
     */
    static String toQuotedString(String s) {
        return s == null ? "null" : "\"" + s + "\"";
    }
}
