package com.syrerio.agentmgr.util;

import com.ibm.tivoli.cas.aspects.TracingAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Provide utilities for generic functionality
 */
public class AmUtils {
   /**
    * Private constructor to prevent instantiation
    */
   private AmUtils() {
   }


   /**
    * Convert a guid string to its byte array representation
    *
    * @param guid guid string
    * @return byte array representation of guid
    */
   public static byte[] getBytesFromGuid(String guid) {
      // A null guid fails here with a NullPointerException. Only exactly 32 characters are
      // accepted, two hex digits for each of the 16 bytes.
      if (guid.length() != 32){
    	  String msg = "Guid length not valid.";
    	  // The tracing hook receives the message before the exception is thrown, so it is
    	  // recorded even if the caller swallows the exception.
    	  if(TracingAspect.ajc$if_0() && TracingAspect.ajc$if_1())
    		  TracingAspect.aspectOf().ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$1$a0c30067(Factory.makeJP(GUID_LENGTH_EXCEPTION_JP, null, null, msg));
    	  throw new IllegalArgumentException(msg);
      }

      int pos = 0, val = 0;
      // Upper-casing lets lowercase hex digits match the uppercase lookup table.
      char[] buffer = guid.toUpperCase().toCharArray();
      byte[] octets = new byte[16];

      for (int i = 0; i < 16; i++) {
         // The first character of each pair is the high nibble. For example, "A5" gives 10 << 4 =
         // 0xA0, then 0xA0 | 5 = 0xA5.
         val = hexString_.indexOf(buffer[pos++]);
         if (val != -1) {
            // Values from 8 upward give a negative byte after the cast. That is expected, because
            // only the bit pattern matters.
            octets[i] = (byte) (val << 4);
         } else {
            String msg = "Hex character not valid.";
            if(TracingAspect.ajc$if_0() && TracingAspect.ajc$if_1())
            	TracingAspect.aspectOf().ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$1$a0c30067(Factory.makeJP(HIGH_DIGIT_EXCEPTION_JP, null, null, msg));
            throw new IllegalArgumentException(msg);
         }

         val = hexString_.indexOf(buffer[pos++]);
         if (val != -1) {
            octets[i] |= (byte) val;
         } else {
            String msg = "Hex character not valid.";
            if(TracingAspect.ajc$if_0() && TracingAspect.ajc$if_1())
            	TracingAspect.aspectOf().ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$1$a0c30067(Factory.makeJP(LOW_DIGIT_EXCEPTION_JP, null, null, msg));
            throw new IllegalArgumentException(msg);
         }
      }
      return octets;
   }


   /**
    * Convert a byte array to hex string
    *
    * @param b byte array to convert
    * @return hex string
    */
   public static String toHexString(byte[] b) {
      JoinPoint point = null;
      // The JoinPoint is built at most once and shared by both before-hooks. It is never allocated
      // when neither guard holds.
      if(TracingAspect.ajc$if_2() || TracingAspect.ajc$if_3()) {
    	  point = Factory.makeJP(TO_HEX_STRING_JP, null, null, b);
    	  TracingAspect.aspectOf().ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$2$7ef4b834(point);
      }
      if(TracingAspect.ajc$if_5()) {
    	  if(point == null)
    		  point = Factory.makeJP(TO_HEX_STRING_JP, null, null, b);
    	  TracingAspect.aspectOf().ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$4$3d2efb87(point);
      }
      // Each byte becomes exactly two uppercase characters, so the capacity is exact and an empty
      // array gives "".
      StringBuffer sb = new StringBuffer(b.length*2);
      for(int i=0; i<b.length; i++) {
         // The byte widens to a sign-extended int, but the mask keeps only bits 4 to 7. For
         // example, (byte) 0xA5 gives 0xA0 >>> 4 = 10, which is 'A'.
         sb.append(hexString_.charAt((b[i] & 0xf0) >>> 4));
         sb.append(hexString_.charAt(b[i] & 0x0f));
      }

      String hex = sb.toString();
      if(TracingAspect.ajc$if_6() || TracingAspect.ajc$if_7())
    	  TracingAspect.aspectOf().ajc$afterReturning$com_ibm_tivoli_cas_aspects_TracingAspect$5$7ef4b834(hex, TO_HEX_STRING_JP);

      if(TracingAspect.ajc$if_9())
    	  TracingAspect.aspectOf().ajc$afterReturning$com_ibm_tivoli_cas_aspects_TracingAspect$7$3d2efb87(hex,TO_HEX_STRING_JP);
      return hex;
   }


   /**
    * Determine if an array of strings contains a string
    *
    * @param string string to look for in array
    * @param array array of stings to search
    * @param sensitive whether or not string can only be compared explicitly aside
    * @return true if string is an entry in array, false otherwise
    */
   public static boolean containsString(String string, String[] array, boolean sensitive) {
      JoinPoint point = null;
      if(TracingAspect.ajc$if_2() || TracingAspect.ajc$if_3()) {
    	  // Primitive arguments are boxed so they fit the Object[] argument list of the join
    	  // point.
    	  point = Factory.makeJP(CONTAINS_STRING_JP, null, null, new Object[] {string,array,Conversions.booleanObject(sensitive)});
    	  TracingAspect.aspectOf().ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$2$7ef4b834(point);
      }
      if(TracingAspect.ajc$if_5()) {
    	  if(point == null)
    		  point = Factory.makeJP(CONTAINS_STRING_JP, null, null, new Object[] {string,array,Conversions.booleanObject(sensitive)});
    	  TracingAspect.aspectOf().ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$4$3d2efb87(point);
      }
      boolean ret = false;
      // A null string or a null array always gives false. Null entries in the array never match.
      if(array != null && string != null) {
         for(int i=0, num=array.length; i<num; i++) {
            if(string.equals(array[i])) {
               ret = true;
               break;
            }
            // The case-insensitive comparison is tried only when sensitive is false, after the
            // exact match has failed.
            if(!sensitive && string.equalsIgnoreCase(array[i])) {
               ret = true;
               break;
            }
         }
      }

      if(TracingAspect.ajc$if_6() || TracingAspect.ajc$if_7())
    	  TracingAspect.aspectOf().ajc$afterReturning$com_ibm_tivoli_cas_aspects_TracingAspect$5$7ef4b834(Conversions.booleanObject(ret), CONTAINS_STRING_JP);
      if(TracingAspect.ajc$if_9())
    	  TracingAspect.aspectOf().ajc$afterReturning$com_ibm_tivoli_cas_aspects_TracingAspect$7$3d2efb87(Conversions.booleanObject(ret),CONTAINS_STRING_JP);
      return ret;
   }


   /**
    * Append a string to an array of strings unless it is already there
    * and append is false
    *
    * @param string string to append to array
    * @param array array of strings
    * @param append whether to append even if the string is already there
    * @param sensitive whether or not string can only be compared explicitly aside
    * @return array with string appended
    */
   public static String[] appendString(String string, String [] array, boolean append, boolean sensitive) {
      JoinPoint point = null;
      if(TracingAspect.ajc$if_2() || TracingAspect.ajc$if_3()) {
    	  point = Factory.makeJP(APPEND_STRING_JP, null, null, new Object[] {string,array,Conversions.booleanObject(append),Conversions.booleanObject(sensitive)});
    	  TracingAspect.aspectOf().ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$2$7ef4b834(point);
      }
      if(TracingAspect.ajc$if_5()) {
    	  if(point == null)
    		  point = Factory.makeJP(APPEND_STRING_JP, null, null, new Object[] {string,array,Conversions.booleanObject(append),Conversions.booleanObject(sensitive)});
    	  TracingAspect.aspectOf().ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$4$3d2efb87(point);
      }
      // When nothing is appended, the caller gets back the same array reference. This also covers
      // a null array with a null string.
      String[] ret = array;
      if (string != null) {
         // When append is true, duplicates are added. Otherwise containsString decides, using the
         // same case rule.
         if (append || !containsString(string, array, sensitive)) {
            if (array != null) {
               // For example, a 2-element array gives a new 3-element array with the string at
               // index 2. The input array is left unchanged.
               int num = array.length;
               ret = new String[num + 1];
               System.arraycopy(array, 0, ret, 0, num);
               ret[num] = string;
            } else {
               ret = new String[1];
               ret[0] = string;
            }
         }
      }

      if(TracingAspect.ajc$if_6() || TracingAspect.ajc$if_7())
    	  TracingAspect.aspectOf().ajc$afterReturning$com_ibm_tivoli_cas_aspects_TracingAspect$5$7ef4b834(ret, APPEND_STRING_JP);
      if(TracingAspect.ajc$if_9())
    	  TracingAspect.aspectOf().ajc$afterReturning$com_ibm_tivoli_cas_aspects_TracingAspect$7$3d2efb87(ret,APPEND_STRING_JP);
      return ret;
   }

   /**
    * Transform a String array of guids (in string format) to a byte[] array (byte array format).
    *
    * @param guids the guids
    * @return byte array
    */
   public static byte[][] transformGuids(String[] guids) {
      JoinPoint point = null;
      if(TracingAspect.ajc$if_2() || TracingAspect.ajc$if_3()) {
    	  // cast keeps the array as a single argument
    	  point = Factory.makeJP(TRANSFORM_GUIDS_JP, null, null, (Object) guids);
    	  TracingAspect.aspectOf().ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$2$7ef4b834(point);
      }
      if(TracingAspect.ajc$if_5()) {
    	  if(point == null)
    		  point = Factory.makeJP(TRANSFORM_GUIDS_JP, null, null, (Object) guids);
    	  TracingAspect.aspectOf().ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$4$3d2efb87(point);
      }
      byte[][] ret = null;
      // A null input gives null and an empty input gives an empty array. One invalid or null guid
      // aborts the whole conversion with an exception.
      if(guids != null) {
         int num = guids.length;
         ret = new byte[num][];
         for(int i=0; i<num; i++) {
            ret[i] = AmUtils.getBytesFromGuid(guids[i]);
         }
      }

      if(TracingAspect.ajc$if_6() || TracingAspect.ajc$if_7())
    	  TracingAspect.aspectOf().ajc$afterReturning$com_ibm_tivoli_cas_aspects_TracingAspect$5$7ef4b834(ret, TRANSFORM_GUIDS_JP);
      if(TracingAspect.ajc$if_9())
    	  TracingAspect.aspectOf().ajc$afterReturning$com_ibm_tivoli_cas_aspects_TracingAspect$7$3d2efb87(ret,TRANSFORM_GUIDS_JP);
      return ret;
   }

   /**
    * Get the maximum value that can be returned given a server and client
    * limit.  The following semanatics apply:
    *
    *   Client  Server  Return
    * ----------------------------
    *   x>=0     y>=0   x<y?x:y
    *    -1      y>=0   y
    *   x>=0      -1     x
    *    -1       -1    -1
    *
    * @param server server max setting
    * @param client client max setting
    * @return max number to return
    */
   public static int getMaxReturn(int server, int client) {
      // Starting at -1 covers the case where both limits are negative. Any negative value is
      // treated as no limit, like -1.
      int ret = -1;
      // For example, server 100 and client 50 give 50, and server 100 and client -1 give 100.
      if(server >= 0 && client >= 0)
         ret = client < server ? client : server;
      else if (server >= 0) 
         ret = server;
      else if (client >= 0)
         ret = client;
      return ret;

   }


   /**
    * Internal hex character lookup table
    */
   private static final String hexString_ = "0123456789ABCDEF";

   
	/**
	 * These static parts are assigned in the static initializer below, before any method can
	 * reference them.
	 */
	private static final JoinPoint.StaticPart GUID_LENGTH_EXCEPTION_JP;
	private static final JoinPoint.StaticPart HIGH_DIGIT_EXCEPTION_JP;
	private static final JoinPoint.StaticPart LOW_DIGIT_EXCEPTION_JP;
	private static final JoinPoint.StaticPart TO_HEX_STRING_JP;
	private static final JoinPoint.StaticPart CONTAINS_STRING_JP;
	private static final JoinPoint.StaticPart APPEND_STRING_JP;
	private static final JoinPoint.StaticPart TRANSFORM_GUIDS_JP;
	static {
		Factory factory = new Factory("AmUtils.java", AmUtils.class);
		GUID_LENGTH_EXCEPTION_JP = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--java.lang.IllegalArgumentException-java.lang.String:-arg0:--"), 40);
		HIGH_DIGIT_EXCEPTION_JP = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--java.lang.IllegalArgumentException-java.lang.String:-arg0:--"), 51);
		LOW_DIGIT_EXCEPTION_JP = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--java.lang.IllegalArgumentException-java.lang.String:-arg0:--"), 56);
		// The leading 9 in each method signature is the modifier flags, public (1) plus static
		// (8). These strings must be kept in step with the actual signatures.
		TO_HEX_STRING_JP = factory.makeSJP("method-execution", factory.makeMethodSig("9-toHexString-com.syrerio.agentmgr.util.AmUtils-[B:-b:--java.lang.String-"), 66);
		CONTAINS_STRING_JP = factory.makeSJP("method-execution", factory.makeMethodSig("9-containsString-com.syrerio.agentmgr.util.AmUtils-java.lang.String:[Ljava.lang.String;:boolean:-string:array:sensitive:--boolean-"), 90);
		APPEND_STRING_JP = factory.makeSJP("method-execution", factory.makeMethodSig("9-appendString-com.syrerio.agentmgr.util.AmUtils-java.lang.String:[Ljava.lang.String;:boolean:boolean:-string:array:append:sensitive:--[Ljava.lang.String;-"), 127);
		TRANSFORM_GUIDS_JP = factory.makeSJP("method-execution", factory.makeMethodSig("9-transformGuids-com.syrerio.agentmgr.util.AmUtils-[Ljava.lang.String;:-guids:--[[B-"), 162);
	}


}
