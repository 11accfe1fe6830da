package com.syrerio.twg.engine.slp;

/**
 * A message of an SLP version other than 2.
 */
@SuppressWarnings("serial")
class VersionNotSupportedException extends ServiceLocationException {

    VersionNotSupportedException(String message) {
        super(message);
    }
}
