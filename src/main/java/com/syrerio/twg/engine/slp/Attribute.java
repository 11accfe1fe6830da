package com.syrerio.twg.engine.slp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * An SLP attribute (RFC 2608, section 5): a tag with a list of values, or a keyword, which has
 * none. A value is a String, an Integer, a Boolean or an opaque byte[].
 */
public class Attribute {

    /**
     * Characters that a value carries escaped as \xx; a tag may not hold them at all.
     */
    private static final String RESERVED = "(),\\!<=>~";

    private final String tag;
    private final List values;

    /**
     * A keyword when the value is null, else an attribute with one value.
     */
    public Attribute(String tag, Object value) {
        this(tag, value == null ? Collections.EMPTY_LIST : Collections.singletonList(value));
    }

    public Attribute(String tag, String[] values) {
        this(tag, Arrays.asList((Object[]) values.clone()));
    }

    private Attribute(String tag, List values) {
        tag = tag.trim();
        boolean bad = tag.isEmpty();
        for (int i = 0; i < tag.length(); i++) {
            char c = tag.charAt(i);
            bad |= (RESERVED.indexOf(c) >= 0) || (c == '*') || (c == '_') || Character.isISOControl(c);
        }
        if (bad) {
            throw new AttributeFormatException("invalid attribute tag " + Util.toQuotedString(tag));
        }
        this.tag = tag;
        this.values = Collections.unmodifiableList(values);
    }

    public String getTag() {
        return tag;
    }

    public List getValues() {
        return values;
    }

    /**
     * The attribute in attr-list form: "tag" for a keyword, else "(tag=value,value)" with
     * reserved characters escaped and opaque values as "\ff" and their bytes.
     */
    public String toString() {
        if (values.isEmpty()) {
            return tag;
        }
        StringBuffer text = new StringBuffer("(").append(tag).append('=');
        for (int i = 0; i < values.size(); i++) {
            Object value = values.get(i);
            if (i > 0) {
                text.append(',');
            }
            if (value instanceof byte[]) {
                text.append("\\ff");
                byte[] bytes = (byte[]) value;
                for (int j = 0; j < bytes.length; j++) {
                    escape(text, bytes[j] & 0xff);
                }
            } else {
                String s = String.valueOf(value);
                for (int j = 0; j < s.length(); j++) {
                    char c = s.charAt(j);
                    if ((RESERVED.indexOf(c) >= 0) || Character.isISOControl(c)) {
                        escape(text, c);
                    } else {
                        text.append(c);
                    }
                }
            }
        }
        return text.append(')').toString();
    }

    private static void escape(StringBuffer text, int c) {
        text.append('\\').append(Character.forDigit(c >> 4, 16)).append(Character.forDigit(c & 0xf, 16));
    }

    /**
     * Reads an attr-list such as "(a=1,2),(b=x\2cy),flag". Values that read as integers or
     * booleans become Integer and Boolean; "\ff" starts an opaque value.
     *
     * @throws MessageFormatException if the text is no attr-list
     * @throws AttributeFormatException if a tag is not allowed
     */
    public static List parse(String text) throws MessageFormatException {
        List attributes = new ArrayList();
        int i = 0;
        while (i < text.length()) {
            if (Character.isWhitespace(text.charAt(i))) {
                i++;
                continue;
            }
            int end;
            if (text.charAt(i) == '(') {
                end = text.indexOf(')', i);
                int equals = text.indexOf('=', i);
                if ((end < 0) || (equals < 0) || (equals > end)) {
                    throw new MessageFormatException("invalid attribute list " + Util.toQuotedString(text));
                }
                List values = new ArrayList();
                String[] texts = text.substring(equals + 1, end).split(",", -1);
                for (int j = 0; j < texts.length; j++) {
                    values.add(value(texts[j].trim()));
                }
                attributes.add(new Attribute(text.substring(i + 1, equals), values));
                end++;
            } else {
                end = text.indexOf(',', i);
                end = end < 0 ? text.length() : end;
                attributes.add(new Attribute(text.substring(i, end), (Object) null));
            }
            i = end;
            while ((i < text.length()) && Character.isWhitespace(text.charAt(i))) {
                i++;
            }
            if ((i < text.length()) && (text.charAt(i++) != ',')) {
                throw new MessageFormatException("invalid attribute list " + Util.toQuotedString(text));
            }
        }
        return attributes;
    }

    private static Object value(String text) throws MessageFormatException {
        if (text.regionMatches(true, 0, "\\ff", 0, 3)) {
            String hex = unescape(text.substring(3));
            byte[] bytes = new byte[hex.length()];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) hex.charAt(i);
            }
            return bytes;
        }
        if (text.equalsIgnoreCase("true") || text.equalsIgnoreCase("false")) {
            return Boolean.valueOf(text);
        }
        if (text.matches("-?[0-9]{1,9}")) {
            return Integer.valueOf(text);
        }
        return unescape(text);
    }

    private static String unescape(String text) throws MessageFormatException {
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\') {
                int high = (i + 2 < text.length()) ? Character.digit(text.charAt(i + 1), 16) : -1;
                int low = (high >= 0) ? Character.digit(text.charAt(i + 2), 16) : -1;
                if (low < 0) {
                    throw new MessageFormatException("invalid escape in " + Util.toQuotedString(text));
                }
                c = (char) (high << 4 | low);
                i += 2;
            } else if (RESERVED.indexOf(c) >= 0) {
                throw new MessageFormatException("unescaped reserved character in " + Util.toQuotedString(text));
            }
            s.append(c);
        }
        return s.toString();
    }
}
