package com.syrerio.agentmgr.resources.ipaddress;

/**
 * Provides support for all the AbstractIPAddressHandler functionality.
 *
 * @see AbstractIPAddressHandler
 */
public class IPAddressHandler extends AbstractIPAddressHandler {

    /**
     * Creates and initializes an IP address handler object.
     *
     * @param expression a string address (IPv4 or IPv6)
     * @exception InvalidIPAddressException Raised when no valid address was found
     */
    public IPAddressHandler(String expression) throws InvalidIPAddressException {
        super(expression);
    }

    /**
     * Determines the value that is associated with the given string and stores its
     * normalized text form in interpreted.
     *
     * @throws InvalidIPAddressException
     *            Raised if no discernable address was found
     */
    protected void process() throws InvalidIPAddressException {
        byte[] byteAddr = null;
        // A colon is the only test for IPv6. Anything without one, including empty text, goes to
        // the IPv4 parser.
        if (expression.indexOf(":") != -1) {
            // A null result means the text could not be parsed. The message repeats the raw
            // expression so the bad input can be seen.
            if ((byteAddr = IPAddressUtils.textToNumericFormatV6(expression)) == null) {
                throw new InvalidIPAddressException("Invalid IPv6 address format(" + expression + ")");
            }
            // Only a 16-byte result is written back as IPv6 text. A shorter result is written as
            // IPv4, so some colon forms normalize to dotted IPv4.
            if (byteAddr.length == IPAddressUtils.INADDR6SZ) {
                interpreted = IPAddressUtils.numericToTextFormatV6(byteAddr);
            } else {
                interpreted = IPAddressUtils.numericToTextFormatV4(byteAddr);
            }

        } else {
            if ((byteAddr = IPAddressUtils.textToNumericFormatV4(expression)) == null) {
                throw new InvalidIPAddressException("Invalid IPv4 address format(" + expression + ")");
            }
            interpreted = IPAddressUtils.numericToTextFormatV4(byteAddr);
        }
    }
}
