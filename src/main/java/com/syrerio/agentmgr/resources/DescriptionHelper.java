/*
 * Static helpers that turn dotted version text into numbers or a fix-pack suffix, and that
 * describe the local machine as an EndpointDescription. getEndpointDescription takes OS name,
 * architecture, version and time zone from JVM system properties, the locale from the default
 * Locale, and addresses and host names from EndpointIPData. It runs the OS version through
 * parseVersion. The two parsers report to TracingAspect hooks through static join-point
 * descriptors built at class load.
 */
package com.syrerio.agentmgr.resources;

import com.ibm.icu.util.TimeZone;
import com.ibm.tivoli.cas.aspects.TracingAspect;
import com.ibm.tivoli.cas.utils.GUIDHelper;
import com.syrerio.agentmgr.resources.ipaddress.InvalidIPAddressException;
import com.syrerio.agentmgr.wsdl.util.X509SerializationHelper;

import java.net.SocketException;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DescriptionHelper
{
  /**
   * The alternatives go from four parts down to one. At the first digit found, the four-part form
   * is tried first, so "5.1.2600.1" fills groups 1-5 and "10.0" falls through to groups 10-12.
   */
  private static final Pattern VERSION_PATTERN = Pattern.compile("((\\d+)\\.(\\d+)\\.(\\d+)\\.(\\d+))|((\\d+)\\.(\\d+)\\.(\\d+))|((\\d+)\\.(\\d+))|((\\d+))");
// Used by parseStringFixpack()
  private static final Pattern STRING_FIXPACK_PATTERN = Pattern.compile("((\\d+)\\.(\\d+)\\.(\\d+)\\.(.+))");

  private static final JoinPoint.StaticPart PARSE_VERSION_JP;
  private static final JoinPoint.StaticPart PARSE_STRING_FIXPACK_JP;

  static
  {
    try
    {
      Factory factory = new Factory("DescriptionHelper.java", Class.forName("com.syrerio.agentmgr.resources.DescriptionHelper"));
      PARSE_VERSION_JP = factory.makeSJP("method-execution", factory.makeMethodSig("9-parseVersion-com.syrerio.agentmgr.resources.DescriptionHelper-java.lang.String:-versionString:--[I-"), 61);
      PARSE_STRING_FIXPACK_JP = factory.makeSJP("method-execution", factory.makeMethodSig("9-parseStringFixpack-com.syrerio.agentmgr.resources.DescriptionHelper-java.lang.String:-versionString:--java.lang.String-"), 116);
    }
    catch (Throwable t)
    {
      throw sneakyThrow(t);
    }
  }

  /**
   * Parses a version string passed in using the expected format.  This method
   * supports Major.Minor.Micro.Release as well as Major.Minor.Micro,
   * Major.Minor and Major-only.  A Release value of five or more digits is
   * replaced by 0; missing parts are 0.  If nothing matches, all values are -1.
   *
   * @param versionString the OS version string in Major[.Minor[.Micro[.Release]]] format
   * @return an <code>int</code> array of the format
   *            <code>{Major,Minor,Micro,Release}</code>
   */
  public static int[] parseVersion(String versionString)
  {
    JoinPoint point = null;
    if (TracingAspect.ajc$if_2() || TracingAspect.ajc$if_3())
    {
      TracingAspect aspect = TracingAspect.aspectOf();
      if (point == null) point = Factory.makeJP(PARSE_VERSION_JP, null, null, versionString);
      aspect.ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$2$7ef4b834(point);
    }
    if (TracingAspect.ajc$if_5())
    {
      TracingAspect aspect = TracingAspect.aspectOf();
      if (point == null) point = Factory.makeJP(PARSE_VERSION_JP, null, null, versionString);
      aspect.ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$4$3d2efb87(point);
    }
    
// Initialize major, minor, micro and release
    int[] ret = {-1, -1, -1, -1};

    // The all -1 result survives only for null input or input with no digit at all, since the
    // one-part form matches any run of digits.
    if (versionString != null)
    {
      // find is not anchored, so leading text is skipped. For "Linux 3.10.0-957" the four-part
      // form fails at "-" and the three-part form matches, giving {3,10,0,0}.
      Matcher m = VERSION_PATTERN.matcher(versionString);
      // A Release of five or more digits becomes 0, so "6.1.7601.17514" gives {6,1,7601,0}. Major,
      // Minor and Micro have no length cap, and parseInt throws NumberFormatException for values
      // beyond int range.
      if (m.find() == true)
      {
/* 
*  ((\\d+)\\.(\\d+)\\.(\\d+)\\.(\\d+))     MAJOR|MINOR|MICRO|RELEASE
*                                          groups 1-5
*  ((\\d+)\\.(\\d+)\\.(\\d+))              MAJOR|MINOR|MICRO
*                                          groups 6-9
*  ((\\d+)\\.(\\d+))                       MAJOR|MINOR
*                                          groups 10-12
*  ((\\d+))                                MAJOR
*                                          groups 13-14
*/     
        if(m.group(1) != null) {
// MAJOR
            ret[0] = Integer.parseInt(m.group(2));
//MINOR
            ret[1] = Integer.parseInt(m.group(3));
//MICRO
            ret[2] = Integer.parseInt(m.group(4));
//RELEASE
            if(m.group(5).length() < 5)
              ret[3] = Integer.parseInt(m.group(5));
            else
              ret[3] = 0;
            //ignore (m.group(5) >= 5 digits)
          }
else{
          if(m.group(6) != null) { //MAJOR Minor micro
            ret[0] = Integer.parseInt(m.group(7));
            ret[1] = Integer.parseInt(m.group(8));
            ret[2] = Integer.parseInt(m.group(9));
            ret[3] = 0;
          } else {//next slot
          if(m.group(10) != null) { // MAJOR minor
                ret[0] = Integer.parseInt(m.group(11));
                ret[1] = Integer.parseInt(m.group(12));
                ret[2] = 0;
                ret[3] = 0;
          } else {
            // Only the one-part form is left at this point, so group 13 is present.
            ret[0] = Integer.parseInt(m.group(13));
             ret[1] = 0;
             ret[2] = 0;
             ret[3] = 0;

      }}}
    }
  }
    // Hooks receive the returned array itself.
    if (TracingAspect.ajc$if_6() || TracingAspect.ajc$if_7())
    {
      TracingAspect.aspectOf().ajc$afterReturning$com_ibm_tivoli_cas_aspects_TracingAspect$5$7ef4b834(ret, PARSE_VERSION_JP);
    }
    if (TracingAspect.ajc$if_9())
    {
      TracingAspect.aspectOf().ajc$afterReturning$com_ibm_tivoli_cas_aspects_TracingAspect$7$3d2efb87(ret, PARSE_VERSION_JP);
    }
    return ret;
  
}
  /**
   * Extracts the fix pack part, i.e. everything following
   * Major.Minor.Micro., from a version string.  Returns an empty string if
   * the version string is null or has no fix pack part.
   *
   * @param versionString the back-end version string in
   *                      Major.Minor.Micro.Fixpack format
   * @return a <code>String</code> whith the fix pack info
   */
  public static String parseStringFixpack(String versionString)
  {
    JoinPoint point = null;
    if (TracingAspect.ajc$if_2() || TracingAspect.ajc$if_3())
    {
      TracingAspect aspect = TracingAspect.aspectOf();
      if (point == null) point = Factory.makeJP(PARSE_STRING_FIXPACK_JP, null, null, versionString);
      aspect.ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$2$7ef4b834(point);
    }
    if (TracingAspect.ajc$if_5())
    {
      TracingAspect aspect = TracingAspect.aspectOf();
      if (point == null) point = Factory.makeJP(PARSE_STRING_FIXPACK_JP, null, null, versionString);
      aspect.ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$4$3d2efb87(point);
    }
// The empty default is returned for null input or input without a fourth part, such as "6.1.0".
String ret = "";
    if (versionString != null)
    {
      Matcher m = STRING_FIXPACK_PATTERN.matcher(versionString);
      if (m.find() == true)
      {
       ret = m.group(5);
           }}
    if (TracingAspect.ajc$if_6() || TracingAspect.ajc$if_7())
    {
      TracingAspect.aspectOf().ajc$afterReturning$com_ibm_tivoli_cas_aspects_TracingAspect$5$7ef4b834(ret, PARSE_STRING_FIXPACK_JP);
    }
    if (TracingAspect.ajc$if_9())
    {
      TracingAspect.aspectOf().ajc$afterReturning$com_ibm_tivoli_cas_aspects_TracingAspect$7$3d2efb87(ret, PARSE_STRING_FIXPACK_JP);
    }
    return ret;
  }
  
  
  /**
   * Hex-encodes the ID bytes and delegates to the String overload.
   */
  public static EndpointDescription getEndpointDescription(byte[] nid)
  {
    return getEndpointDescription(X509SerializationHelper.byteArrayToHex(nid));
  }
  
  
  /**
   * ver[0], ver[1] and ver[2] become OS version, major release and minor release, and ver[3] is
   * dropped; an unparseable os.version leaves all three at -1.
   */
  public static EndpointDescription getEndpointDescription(String nid)
  {
    EndpointDescription ret = new EndpointDescription();
    ret.setEndpointID(GUIDHelper.formatGUID(nid));
    ret.setOsInstallDate(null);
    ret.setOsType(EndpointDescription.toOsType(System.getProperty("os.name")));
    ret.setOsArchitecture(EndpointDescription.toOsArch(System.getProperty("os.arch")));
    int[] ver = parseVersion(System.getProperty("os.version"));
    ret.setOsVersion(ver[0]);
    ret.setOsMajorReleaseNum(ver[1]);
    ret.setOsMinorReleaseNum(ver[2]);
    String tzName = System.getProperty("user.timezone");
    // Falls back to the default ICU time-zone ID when the property is absent.
    if (tzName == null) tzName = TimeZone.getDefault().getID();
    ret.setTimeZoneName(tzName);
    ret.setLocale(Locale.getDefault().toString());
    // A SocketException or InvalidIPAddressException is swallowed, so the network fields set
    // before the failure are kept and the OS, time zone and locale data is still returned.
    try
    {
      EndpointIPData ipData = EndpointIPData.getInstance();
      IPInfo[] ipInfos = ipData.getIPAddresses();
      ret.setReportedIPAddress(ipInfos);
      ret.setCanonicalHostName(ipData.getFQHostName());
      ret.setHostName(ipData.getHostName());
      // The label prefers the canonical host name, then the plain host name; if both are null, no
      // label is set.
      if (ret.getCanonicalHostName() != null)
        ret.setLabel(ret.getCanonicalHostName());
      else if (ret.getHostName() != null)
        ret.setLabel(ret.getHostName());
    }
    catch (SocketException sex) { /* chew it */ }
    catch (InvalidIPAddressException iipaex) { /* chew it */ }
    return ret;
  }


  // Rethrows the given throwable unchanged, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // The cast to T is unchecked, so the throwable is thrown exactly as given.
    throw (T) thrown;
  }
}
