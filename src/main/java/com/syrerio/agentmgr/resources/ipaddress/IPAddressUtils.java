package com.syrerio.agentmgr.resources.ipaddress;

/**
 * Every method forwards its argument unchanged to the same-named static method of
 * com.ibm.tivoli.cas.utils.IPAddressUtils. No argument checks happen here, so nulls, wrong array
 * lengths and malformed text get whatever that method returns or throws. The constants are
 * declared here and are not passed to the delegate.
 */
public class IPAddressUtils {
	/**
	 *  A character denoting the "dot" character that separates the IPv4 address
     *  octets.
	 */
	public static final char DOT_CHARACTER = '.';
	
	/**
     *  A string denoting the "dot" character that separates the IPv4 address
     *  octets.
     */
    public static final String DOT = ".";
    
    /**
     *  A string denoting the "colon" character that separates the IPv6 address
     *  groups.
     */
    public static final String COLON = ":";
    
    /**
     *  Maximum number of IPv4 address characters with dotted notation.
     */
    public static final int MAX_IPV4_CHARS = 15;
    
    /**
     *  Maximum number of IPv6 address characters with colon hex (4 chars
     *  per group) and colon notation.
     */
    public static final int MAX_IPV6_CHARS = 39;  
    
    /**
     *  Total number of IPv4 octets.  Each octet is represented by 1 byte.
     */
    public static final int INADDR4SZ = 4;
    
    /**
     *  Total number of IPv6 octets.  Each octet is represented by 1 byte.
     */
    public static final int INADDR6SZ = 16;
    
	/**
	 * Private so the class is never instantiated; it holds only static members.
	 */
	private IPAddressUtils(){
		
	}
	
	/**
	 * @pre     src > 0x00000000 and src <= 0xffffffff.
	 * @post    Given the following case, and starting with the least significant
	 * octet, the IPv4 address octets are calculated by applying the mask,
	 * shifting the masked value in src by the corresponding number of bits,
	 * and then masking the shifted value:
	 * 
     * octet0 = (src & 0xFF);
     * 
     * octet1 = (src & 0xFF00) >>> 8;
     * 
     * octet2 = (src & 0xFF0000) >>> 16;
     * 
     * octet3 = (src & 0xFF000000) >>> 24;
     * 
     * If, for instance, src =  0xffffffff, the IPv4 numeric address would
     * calculate to: 255.255.255.255.  
     * 
	 */
	public static byte[] intToNumericFormatV4(int src){
		// src is a signed int, so 0xffffffff in the precondition is -1 here, and negative values
		// fall inside the stated range.
		return com.ibm.tivoli.cas.utils.IPAddressUtils.intToNumericFormatV4(src);
	}
	
	/**
	 * When addr.length is equal to INADDR4SZ, addr contains a IPv4 address.
     *
     *
     * When converting octets to integers, the first octet will be the
     * least significant byte, the second octet will be the next least 
     * significant byte, etc., i.e.
     *
     * int address = (int)((addr[3] &0xff) << 24)
     *                        | ((addr[2] &0xff) << 16)
     *                        | ((addr[1] &0xff) << 8) 
     *                        | ((addr[0] &0xff);
     *
     * If addr.length is not equal to INADDR4SZ, an IllegalArgumentException
     * will be thrown.
	 */
	public static int numericToIntFormatV4(byte[] addr){
		// The result is a signed int. Under the layout documented above, addr[3] = 0xff gives a
		// negative value.
		return com.ibm.tivoli.cas.utils.IPAddressUtils.numericToIntFormatV4(addr);
	}
	
	/**
	 * This method converts a String representing a literal IPv4 address in
     * dotted-decimal representation into a 4-element array of bytes and returns
     * the bytes in network byte order.
     * 
     * For instance,if the IPv4 address is 199.232.37.230 in dotted-decimal 
     * notation, the byte array returned by this method is:
     * 0xc7  0xe8  0x25  0xe6
	 */
	public static byte[] textToNumericFormatV4(String src){
		return com.ibm.tivoli.cas.utils.IPAddressUtils.textToNumericFormatV4(src);
	}
	
	/**
	 * This method converts an IPv4 address in network byte order into the
     * corresponding String and returns the String in dotted-decimal notation.
     * 
     * For instance, if the address in network byte order is:
     * 0xc7  0xe8  0x25  0xe6 
     * 
     * The String returned by this method is "199.232.37.230". 
	 */
	public static String numericToTextFormatV4(byte[] src){
		return com.ibm.tivoli.cas.utils.IPAddressUtils.numericToTextFormatV4(src);
	}
	
	/**
	 * Text-to-bytes conversion for IPv6 literals; the string is not inspected before delegating.
	 */
	public static byte[] textToNumericFormatV6(String src){
		return com.ibm.tivoli.cas.utils.IPAddressUtils.textToNumericFormatV6(src);
	}
	
	 /**
     *  This method converts an IPv6 address in network byte order into the
     *  corresponding String and returns it in colon-hex representation.
     *
     *  If the address in network byte order is:
     *  0x20  0x01  0x0D  0xB8  0x00  0x00  0x00  0x00  0x00  0x00  0x08  0x00  0x20  0x0C  0x41  0x7A
     *
     *  The String returned by this method is "2001:0DB8:0000:0000:0000:0008:200C:417A" or any equivalent colon-hex
     *  representation.
     */
    public static String numericToTextFormatV6(byte[] src){
    	return com.ibm.tivoli.cas.utils.IPAddressUtils.numericToTextFormatV6(src);
    }
    
    /**
     * Which strings count as IPv4 literals is decided entirely by the delegate.
     */
    public static boolean isIPv4LiteralAddress(String arg){
    	return com.ibm.tivoli.cas.utils.IPAddressUtils.isIPv4LiteralAddress(arg);
    }
    
    public static boolean isIPv6LiteralAddress(String arg){
    	return com.ibm.tivoli.cas.utils.IPAddressUtils.isIPv6LiteralAddress(arg);
    }
	
	/**
     *          Take an address and convert it to an address of 4 bytes, 
     *          assuming it is coded as an IPv4 address in an 
     *          IPv6  address. It is assumed that the passed in byte array
     *          contains the address in network byte order
     *          (the left-most byte of the array being the most significant).
	 *
     *          It is assumed that the address is a 16-byte array containing 
     *          an IPv4 mapped address (see isIPv4MappedAddress()). An example 
     *          of an IPv4 mapped address in hex notation:
     * 			:: ffff:  xx xx xx xx.
     * 
     *          This method will strip off the 12 most significant bytes to 
     *          generate an IPv4 address from the least significant 4 
     *          bytes :
     * xx xx xx xx.
     */
    public static byte[] convertFromIPv4MappedAddress(byte[] addr){
    	return com.ibm.tivoli.cas.utils.IPAddressUtils.convertFromIPv4MappedAddress(addr);
    }
    
	/**
	 * The compatible and mapped tests are separate methods, each forwarded under its own name.
	 * convertFromIPv4MappedAddress documents its input as the mapped form only.
	 */
	public static boolean isIPv4CompatibleAddress(byte[] address) {
		return com.ibm.tivoli.cas.utils.IPAddressUtils.isIPv4CompatibleAddress(address);
	}

	public static boolean isIPv4MappedAddress(byte[] addr) {
		return com.ibm.tivoli.cas.utils.IPAddressUtils.isIPv4MappedAddress(addr);
	}

    
}
