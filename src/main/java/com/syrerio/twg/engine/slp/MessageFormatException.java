package com.syrerio.twg.engine.slp;

/**
 * Text or bytes that do not follow the SLPv2 message format (RFC 2608).
 */
@SuppressWarnings("serial")
public class MessageFormatException extends ServiceLocationException {

    public MessageFormatException(String message) {
        super(message);
    }
}
