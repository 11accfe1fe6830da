package com.syrerio.twg.engine.slp;

/**
 * An extension of a message: its ID and data, kept as read for an ID this engine does not know.
 */
class Extension {

    static final int ATTRIBUTE_LIST = 0x0002;

    private final int id;
    private byte[] data = new byte[0];

    Extension(int id) {
        this.id = id;
    }

    int getId() {
        return id;
    }

    void write(Message.Writer out) {
        out.bytes(data);
    }

    void read(Message.Reader in) throws ServiceLocationException {
        data = in.rest();
    }
}
