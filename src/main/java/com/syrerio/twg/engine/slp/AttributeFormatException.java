package com.syrerio.twg.engine.slp;

/**
 * An attribute tag that RFC 2608 does not allow: empty, or holding a reserved character, '*', '_'
 * or a control character.
 */
@SuppressWarnings("serial")
public class AttributeFormatException extends IllegalArgumentException {

    public AttributeFormatException(String message) {
        super(message);
    }
}
