package com.syrerio.twg.engine.slp;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * An SLPv2 message (RFC 2608): the header (version, function, length, flags, next extension
 * offset, XID and language tag), a body that each function's subclass reads and writes, and its
 * extensions.
 */
abstract class Message {

    static final int VERSION = 2;

    /* Function IDs */
    static final int SERVICE_REQUEST = 1;
    static final int SERVICE_REPLY = 2;
    static final int SERVICE_REGISTRATION = 3;
    static final int SERVICE_DEREGISTER = 4;
    static final int SERVICE_ACKNOWLEDGE = 5;
    static final int ATTRIBUTE_REQUEST = 6;
    static final int ATTRIBUTE_REPLY = 7;
    static final int DIRECTORY_AGENT_ADVERTISEMENT = 8;
    static final int SERVICE_TYPE_REQUEST = 9;
    static final int SERVICE_TYPE_REPLY = 10;
    static final int SERVICE_AGENT_ADVERTISEMENT = 11;

    /* Flags, in the first flags byte */
    private static final int OVERFLOW = 0x80;
    private static final int FRESH = 0x40;
    private static final int MULTICAST = 0x20;

    /* Offsets in the header */
    private static final int LENGTH_OFFSET = 2;
    private static final int FLAGS_OFFSET = 5;
    private static final int EXTENSION_OFFSET = 7;

    private static final AtomicInteger nextTransactionId = new AtomicInteger(new Random().nextInt());

    private final int functionId;
    private int flags;
    private short transactionId;
    private String languageTag;
    private final List extensions = new ArrayList();

    /**
     * A reply to the request carries its XID and language tag. With no request, the message is a
     * new request: it gets its own non-zero XID and the configured language tag.
     */
    Message(int functionId, Message request) {
        this.functionId = functionId;
        if (request != null) {
            transactionId = request.transactionId;
            languageTag = request.languageTag;
        } else {
            do {
                transactionId = (short) nextTransactionId.incrementAndGet();
            } while (transactionId == 0);
            languageTag = Configuration.getInstance().getLanguageTag();
        }
    }

    abstract void write(Writer out);

    abstract void read(Reader in) throws ServiceLocationException;

    /**
     * Handles this message, received from the address and port, and gives the message to send back
     * or null. A reply is recorded in the replies of the request it answers, keyed by the sender.
     *
     * @param request the pending request with this message's XID, or null
     */
    Message received(InetAddress address, int port, Message request) throws ServiceLocationException {
        if (request instanceof Request) {
            ((Request) request).getReplies().put(address, this);
        }
        return null;
    }

    short getTransactionId() {
        return transactionId;
    }

    String getLanguageTag() {
        return languageTag;
    }

    String getName() {
        return getClass().getSimpleName();
    }

    void setMulticast(boolean multicast) {
        flags = multicast ? flags | MULTICAST : flags & ~MULTICAST;
    }

    boolean isMulticast() {
        return (flags & MULTICAST) != 0;
    }

    void setFresh(boolean fresh) {
        flags = fresh ? flags | FRESH : flags & ~FRESH;
    }

    boolean isFresh() {
        return (flags & FRESH) != 0;
    }

    boolean isOverflow() {
        return (flags & OVERFLOW) != 0;
    }

    List getExtensions() {
        return extensions;
    }

    void addExtension(Extension extension) {
        extensions.add(extension);
    }

    byte[] toByteArray() {
        Writer out = new Writer();
        out.u8(VERSION);
        out.u8(functionId);
        out.u24(0);
        out.u16(flags << 8);
        out.u24(0);
        out.u16(transactionId);
        out.string(languageTag);
        write(out);
        int[] starts = new int[extensions.size()];
        for (int i = 0; i < starts.length; i++) {
            Extension extension = (Extension) extensions.get(i);
            starts[i] = out.size();
            out.u16(extension.getId());
            out.u24(0);
            extension.write(out);
        }
        byte[] bytes = out.toByteArray();
        put24(bytes, LENGTH_OFFSET, bytes.length);
        for (int i = 0; i < starts.length; i++) {
            put24(bytes, i == 0 ? EXTENSION_OFFSET : starts[i - 1] + 2, starts[i]);
        }
        return bytes;
    }

    private static void put24(byte[] bytes, int at, int value) {
        bytes[at] = (byte) (value >> 16);
        bytes[at + 1] = (byte) (value >> 8);
        bytes[at + 2] = (byte) value;
    }

    /**
     * Sets or clears the overflow flag of the message encoded at offset.
     */
    static void setOverflow(byte[] message, int offset, boolean overflow) {
        int at = offset + FLAGS_OFFSET;
        message[at] = (byte) (overflow ? message[at] | OVERFLOW : message[at] & ~OVERFLOW);
    }

    /**
     * Reads one message. A message cut short is read as far as it goes when its overflow flag is
     * set, without its extensions.
     *
     * @return the message, or null for a function this engine does not know
     * @throws VersionNotSupportedException for a version other than 2
     * @throws MessageFormatException for bytes that are no message
     */
    static Message valueOf(byte[] data, int offset, int length) throws ServiceLocationException {
        ByteBuffer buffer = ByteBuffer.wrap(data, offset, length).slice();
        Reader in = new Reader(buffer);
        try {
            int version = in.u8();
            if (version != VERSION) {
                throw new VersionNotSupportedException("SLP version " + version + " is not supported");
            }
            int functionId = in.u8();
            int messageLength = in.u24();
            int flags = in.u16() >> 8;
            int extensionOffset = in.u24();
            short transactionId = (short) in.u16();
            String languageTag = in.string();
            boolean truncated = messageLength > length;
            if (truncated && ((flags & OVERFLOW) == 0)) {
                throw new MessageFormatException("message of " + messageLength + " bytes cut short at " + length);
            }
            buffer.limit(Math.min(messageLength, length));

            Message message = create(functionId);
            if (message == null) {
                return null;
            }
            message.flags = flags;
            message.transactionId = transactionId;
            message.languageTag = languageTag;
            try {
                message.read(in);
            } catch (BufferUnderflowException e) {
                if (!truncated) {
                    throw e;
                }
            }
            while (!truncated && (extensionOffset != 0)) {
                buffer.position(extensionOffset);
                int id = in.u16();
                int next = in.u24();
                if ((next != 0) && (next <= extensionOffset)) {
                    throw new MessageFormatException("extension offset " + next + " does not follow " + extensionOffset);
                }
                buffer.limit(next != 0 ? next : messageLength);
                Extension extension = id == Extension.ATTRIBUTE_LIST ? new AttributeListExtension() : new Extension(id);
                extension.read(in);
                message.extensions.add(extension);
                buffer.limit(messageLength);
                extensionOffset = next;
            }
            return message;
        } catch (BufferUnderflowException e) {
            throw new MessageFormatException("message cut short");
        } catch (IllegalArgumentException e) {
            throw new MessageFormatException("malformed message: " + e.getMessage());
        }
    }

    /**
     * Reads one message from a stream, as carried over TCP.
     *
     * @throws java.io.EOFException when the stream ends
     */
    static Message valueOf(InputStream stream) throws IOException, ServiceLocationException {
        DataInputStream in = new DataInputStream(stream);
        byte[] head = new byte[FLAGS_OFFSET];
        in.readFully(head);
        if (head[0] != VERSION) {
            throw new VersionNotSupportedException("SLP version " + head[0] + " is not supported");
        }
        int length = (head[2] & 0xff) << 16 | (head[3] & 0xff) << 8 | (head[4] & 0xff);
        byte[] message = Arrays.copyOf(head, Math.max(length, head.length));
        in.readFully(message, head.length, message.length - head.length);
        return valueOf(message, 0, message.length);
    }

    private static Message create(int functionId) {
        switch (functionId) {
        case SERVICE_REQUEST: return new ServiceRequest();
        case SERVICE_REPLY: return new ServiceReply();
        case SERVICE_REGISTRATION: return new ServiceRegistration();
        case SERVICE_DEREGISTER: return new ServiceDeregister();
        case SERVICE_ACKNOWLEDGE: return new ServiceAcknowledge();
        case ATTRIBUTE_REQUEST: return new AttributeRequest();
        case ATTRIBUTE_REPLY: return new AttributeReply();
        case DIRECTORY_AGENT_ADVERTISEMENT: return new DirectoryAgentAdvertisement();
        case SERVICE_TYPE_REQUEST: return new ServiceTypeRequest();
        case SERVICE_TYPE_REPLY: return new ServiceTypeReply();
        case SERVICE_AGENT_ADVERTISEMENT: return new ServiceAgentAdvertisement();
        default: return null;
        }
    }

    /**
     * Checks a language tag (RFC 1766): a primary tag of 1 to 8 letters, then subtags of 1 to 8
     * letters or digits, each after a '-'.
     */
    static void verifyLanguageTag(String languageTag) throws MessageFormatException {
        if ((languageTag == null) || !languageTag.matches("[A-Za-z]{1,8}(-[A-Za-z0-9]{1,8})*")) {
            throw new MessageFormatException("invalid language tag " + Util.toQuotedString(languageTag));
        }
    }

    /**
     * A copy of the list, or an empty list for null.
     */
    static List copy(Collection values) {
        return values != null ? new ArrayList(values) : new ArrayList();
    }

    /**
     * The text, or "" for null.
     */
    static String text(String s) {
        return s != null ? s : "";
    }

    public String toString() {
        return getName() + " (xid = " + transactionId + ", language = " + languageTag + ", flags = 0x"
                + Integer.toHexString(flags) + ", extensions = " + extensions.size() + ")";
    }

    /**
     * Reads the fields of a message: numbers in network byte order, strings and lists with a
     * 2-byte length.
     */
    static final class Reader {
        private final ByteBuffer in;

        Reader(ByteBuffer in) {
            this.in = in;
        }

        int u8() {
            return in.get() & 0xff;
        }

        int u16() {
            return in.getShort() & 0xffff;
        }

        int u24() {
            return u8() << 16 | u16();
        }

        int u32() {
            return in.getInt();
        }

        byte[] bytes(int length) {
            byte[] bytes = new byte[length];
            in.get(bytes);
            return bytes;
        }

        byte[] rest() {
            return bytes(in.remaining());
        }

        String string() {
            return new String(bytes(u16()), StandardCharsets.UTF_8);
        }

        /**
         * A comma-separated list, such as a scope or tag list.
         */
        List list() {
            String s = string();
            return s.isEmpty() ? new ArrayList() : new ArrayList(Arrays.asList(s.split(",")));
        }

        List attributes() throws MessageFormatException {
            return Attribute.parse(string());
        }

        /**
         * A count, then each authentication block whole, as a byte[].
         */
        List authenticationBlocks() {
            List blocks = new ArrayList();
            for (int i = u8(); i > 0; i--) {
                int start = in.position();
                in.getShort();
                int length = u16();
                in.position(start);
                blocks.add(bytes(length));
            }
            return blocks;
        }

        UrlEntry urlEntry() {
            u8();
            int lifetime = u16();
            String url = string();
            return new UrlEntry(lifetime, url, authenticationBlocks());
        }
    }

    /**
     * Writes the fields of a message, in the forms Reader reads.
     */
    static final class Writer {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        void u8(int value) {
            out.write(value);
        }

        void u16(int value) {
            u8(value >> 8);
            u8(value);
        }

        void u24(int value) {
            u8(value >> 16);
            u16(value);
        }

        void u32(int value) {
            u16(value >> 16);
            u16(value);
        }

        void bytes(byte[] bytes) {
            out.write(bytes, 0, bytes.length);
        }

        void string(String s) {
            byte[] bytes = text(s).getBytes(StandardCharsets.UTF_8);
            u16(bytes.length);
            bytes(bytes);
        }

        void list(Collection values) {
            StringBuffer s = new StringBuffer();
            for (Iterator i = copy(values).iterator(); i.hasNext();) {
                s.append(i.next()).append(i.hasNext() ? "," : "");
            }
            string(s.toString());
        }

        void attributes(List attributes) {
            list(attributes);
        }

        void authenticationBlocks(List blocks) {
            u8(blocks.size());
            for (Iterator i = blocks.iterator(); i.hasNext();) {
                bytes((byte[]) i.next());
            }
        }

        void urlEntry(UrlEntry entry) {
            u8(0);
            u16(entry.getLifetime());
            string(entry.getUrl());
            authenticationBlocks(entry.getAuthenticationBlocks());
        }

        int size() {
            return out.size();
        }

        byte[] toByteArray() {
            return out.toByteArray();
        }
    }
}
