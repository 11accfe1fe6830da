package com.syrerio.agentmgr.wsdl.util;

/**
 * This class has serialization methods for converting guids between their
 * byte array and hex String forms.
 */
public class SerializationHelper {
	/**
	 * Common code to turn the guid string into a byte array.
	 * 
	 * @param guidString 32 character hex string
	 * @return byte[] 16 byte guid
	 */
	public static byte[] getBytesFromGuid(final String guidString) {
		// Input must be exactly 32 hex characters, two per byte; a null string throws
		// NullPointerException here.
		if (guidString.length() != 32) {
			String msg = "Guid length not valid.";		
			throw new IllegalArgumentException(msg);
		}
	
		// Upper-casing lets lowercase hex input match the upper-case HEX_DIGITS table.
		char[] guidChars = guidString.toUpperCase().toCharArray();
		byte[] guidBytes = new byte[16];
		int idx = 0;
		int guidIdx = 0;
		for (int i = 0; i < 16; i++) {
			// need to set the high nibble.
			guidIdx = HEX_DIGITS.indexOf(guidChars[idx++]);
			if (guidIdx == -1) {
				String msg = "Hex character not valid.";
				throw new IllegalArgumentException(msg);
			} 
			// The first character of each pair is the high nibble, e.g. "A5": 10 << 4 gives 0xA0,
			// then OR 5 gives 0xA5 (byte -91).
			guidBytes[i] = (byte)(guidIdx << 4);

			// need to set the low nibble.
			guidIdx = HEX_DIGITS.indexOf(guidChars[idx++]);
			if (guidIdx == -1) {
				String msg = "Hex character not valid.";
				throw new IllegalArgumentException(msg);
			} 
			guidBytes[i] |= (byte)guidIdx;
			
		}				
		return guidBytes;

	}
	
	/**
	 * Common code to turn a guid byte array into a String
	 * @param b byte[] guid
	 * @return String upper case hex representation
	 */
	public static String toHexString(final byte b[]) {
		StringBuffer sb = new StringBuffer(b.length * 2);
		
		for (int i = 0; i < b.length; i++) {
			// Masking before the unsigned shift drops sign extension, e.g. byte -91 & 0xf0 is
			// 0xA0, shifted gives 10, which is 'A'.
			sb.append(HEX_DIGITS.charAt((b[i] & 0xf0) >>> 4));
			sb.append(HEX_DIGITS.charAt(b[i] & 0x0f));
		}
		return sb.toString();
	}
	
	/**
	 * Check to see if the specified string is already in the array.
	 * 
	 * @param testValue String test value;
	 * @param array String[] array to search.
	 * @param caseSensitive boolean, if true the search of the array is case sensitive.
	 * @return boolean, true if testValue is in the array.
	 */
	public static boolean containsString(final String testValue,
										 final String[] array,
										 final boolean caseSensitive) {
		boolean result = false;
		if (array != null && testValue != null) {
			int arrayLen = array.length;
			for (int i = 0; i < arrayLen; i++) {
				// An exact match is checked first; the case-insensitive test runs only when
				// caseSensitive is false. Null elements never match.
				if (testValue.equals(array[i])) {
					result = true;
					break;
				}
				if (!caseSensitive && testValue.equalsIgnoreCase(array[i])) {
					result = true;
					break;
				}
			}
		}		
		return result;	
	}

	/**
	 * Appends the specified string to the specified array.
	 * 
	 * @param toAppend String to append to the array.
	 * @param array String[] to append to.
	 * @param allowDups boolean true if duplicates are allowed.
	 * @param caseSensitive boolean, if true the duplicate check is case sensitive.
	 * @return String[] recreated and appended array.
	 */
	public static String[] appendString(final String toAppend, 
										final String[] array, 
										final boolean allowDups, 
										final boolean caseSensitive) {
		// The same array reference is returned when nothing is appended; a null array with null
		// toAppend returns null.
		String[] result = array;
		
		if (toAppend != null) {
			// throw something in the array if the user wants duplicates or they are not allowed
			// and the string does not exist in the array already.
			if (allowDups || !containsString(toAppend, array, caseSensitive)) {
				if (array != null) {
					int arrayLen = array.length;
					result = new String[arrayLen+1];
					System.arraycopy(array, 0, result, 0, arrayLen);
					result[arrayLen] = toAppend;
				} else {
					result = new String[1];
					result[0] = toAppend;
				}
			}
		}
		return result;		
	}

	/**
	 * Will create an array of byte arrays from the input string array.
	 * 
	 * @param guids String[]
	 * @return byte[][]
	 */
	public static byte[][] transformGuids(final String[] guids) {
		byte[][] result = null;
		if (guids != null) {
			// The first invalid guid throws, so no partly filled result is returned.
			result = new byte[guids.length][];
			for (int i = 0; i < guids.length; i++) {
				result[i] = getBytesFromGuid(guids[i]);
			}
		}
		return result;
	}

	/**
	 * Will transform the byte arrays into strings.
	 * 
	 * @param guids byte[][]
	 * @return String[]
	 */
	public static String[] transformGuids(final byte[][] guids) {
		String[] result = null;
		if (guids != null) {
			int arrayLen = guids.length;
			result = new String[arrayLen];
			for (int i = 0; i < arrayLen; i++) {
				// Each entry gives two characters per byte, whatever its length.
				result[i] = toHexString(guids[i]);
			}
		}
		return result;
	}

	/**
	 * The index of each digit equals its nibble value.
	 */
	private static final String HEX_DIGITS = "0123456789ABCDEF";
	
	// Private constructor.
	private SerializationHelper() {}
}
