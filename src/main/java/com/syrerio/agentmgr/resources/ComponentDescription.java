/*
 * Holds the descriptive data of one agent component (ID, ID format, version and release numbers,
 * install date, label, observed IP address) plus a credential kept as the DER-encoded bytes of an
 * X.509 certificate. The credential can be reached in three forms: as hex text through
 * getCredentials and setCredentials, as raw bytes through updateCredentials, and as a rebuilt
 * certificate through credentials(). Those last two and toString report to TracingAspect before
 * running and after returning, each hook guarded by its own condition. The static join-point
 * descriptors they pass to the hooks are built once when the class loads.
 */
package com.syrerio.agentmgr.resources;

import com.ibm.tivoli.cas.aspects.TracingAspect;
import com.syrerio.agentmgr.wsdl.util.X509SerializationHelper;

import java.io.Serializable;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * This class holds information about an Agent's Description.
 *
 */
public class ComponentDescription
  implements Serializable
{
  //
  // ATTRIBUTE DEFINITIONS
  //
  private java.lang.String ID;
  private java.lang.String IDFormat;
  private int version;
  private int majorReleaseNum;
  private int minorReleaseNum;
  private java.util.Date installDate;
  private java.lang.String label;
  private byte[] credentials;
  private java.lang.String observedIPAddress;

  /**
   * Static descriptors for the three traced methods, matched to each method by its signature
   * string and shared by every call's tracing hooks.
   */
  private static final JoinPoint.StaticPart CREDENTIALS_JP;
  private static final JoinPoint.StaticPart UPDATE_CREDENTIALS_JP;
  private static final JoinPoint.StaticPart TO_STRING_JP;

  static
  {
    try
    {
      // Any failure while building the descriptors is rethrown unchanged, so class initialization
      // fails rather than leaving the descriptors unset.
      Factory factory = new Factory("ComponentDescription.java", Class.forName("com.syrerio.agentmgr.resources.ComponentDescription"));
      CREDENTIALS_JP = factory.makeSJP("method-execution", factory.makeMethodSig("1-credentials-com.syrerio.agentmgr.resources.ComponentDescription---java.security.cert.CertificateException:-java.security.cert.X509Certificate-"), 233);
      UPDATE_CREDENTIALS_JP = factory.makeSJP("method-execution", factory.makeMethodSig("1-updateCredentials-com.syrerio.agentmgr.resources.ComponentDescription-[B:-credentials:--void-"), 251);
      TO_STRING_JP = factory.makeSJP("method-execution", factory.makeMethodSig("1-toString-com.syrerio.agentmgr.resources.ComponentDescription----java.lang.String-"), 259);
    }
    catch (Throwable t)
    {
      // sneakyThrow is declared to return RuntimeException only so this can be written as a throw
      // and the final fields count as definitely assigned; it never returns.
      throw sneakyThrow(t);
    }
  }
  
  
  /**
   * Constructor for the ComponentDescription Object
   */
  public ComponentDescription()
  {
  }
  
  
  /**
   * observedIPAddress is not set here and stays null. A null cert leaves credentials null, and a
   * CertificateEncodingException from getEncoded propagates out of the constructor.
   */
  public ComponentDescription(String id, 
                              String idFormat, 
                              int version, 
                              int majorReleaseNum, 
                              int minorReleaseNum, 
                              java.util.Date installDate, 
                              String label, 
                              X509Certificate cert)
    throws CertificateEncodingException
  {
    this.ID = id;
    this.IDFormat = idFormat;
    this.version = version;
    this.majorReleaseNum = majorReleaseNum;
    this.minorReleaseNum = minorReleaseNum;
    this.installDate = installDate;
    this.label = label;
    if (cert != null) credentials = cert.getEncoded();
  }
  
  
  /**
   * Hex text of the stored credential bytes, paired with setCredentials so the same bytes
   * round-trip through a string.
   */
  public String getCredentials()
  {
    return X509SerializationHelper.byteArrayToHex(credentials);
  }
  
  
  public java.lang.String getID() {return ID;}
  
  
  public java.lang.String getIDFormat() {return IDFormat;}
  
  
  public java.util.Date getInstallDate() {return installDate;}
  
  
  public java.lang.String getLabel() {return label;}
  
  
  public int getMajorReleaseNum() {return majorReleaseNum;}
  
  
  public int getMinorReleaseNum() {return minorReleaseNum;}
  
  
  public java.lang.String getObservedIPAddress() {return observedIPAddress;}
  
  
  public int getVersion() {return version;}
  
  
  public void setCredentials(String newCredentials)
  {
    // Replaces the stored bytes with the decoded hex, discarding any earlier credential.
    credentials = X509SerializationHelper.hexToByteArray(newCredentials);
  }
  
  
  public void setID(java.lang.String newID) {ID = newID;}
  
  
  public void setIDFormat(java.lang.String newIDFormat) {IDFormat = newIDFormat;}
  
  
  public void setInstallDate(java.util.Date newInstallDate) { installDate = newInstallDate;}
  
  
  public void setLabel(java.lang.String newLabel) {label = newLabel;}
  
  
  public void setMajorReleaseNum(int newMajorReleaseNum) {majorReleaseNum = newMajorReleaseNum;}
  
  
  public void setMinorReleaseNum(int newMinorReleaseNum) {minorReleaseNum = newMinorReleaseNum;}
  
  
  public void setObservedIPAddress(java.lang.String newObservedIPAddress) {observedIPAddress = newObservedIPAddress;}
  
  
  public void setVersion(int newVersion) {version = newVersion;}
  

  /**
   * Rebuilds the certificate from the stored bytes and returns null when none are set; any
   * exception from the rebuild goes to the after-throwing hook and is then rethrown as is.
   */
  public X509Certificate credentials() throws CertificateException
  {
    // The join point starts null and is created at most once, so when both before-hooks fire they
    // receive the same object.
    JoinPoint point = null;
    try
    {
      if (TracingAspect.ajc$if_2() || TracingAspect.ajc$if_3())
      {
        TracingAspect aspect = TracingAspect.aspectOf();
        if (point == null) point = Factory.makeJP(CREDENTIALS_JP, this, this);
        aspect.ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$2$7ef4b834(point);
      }
      if (TracingAspect.ajc$if_5())
      {
        TracingAspect aspect = TracingAspect.aspectOf();
        if (point == null) point = Factory.makeJP(CREDENTIALS_JP, this, this);
        aspect.ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$4$3d2efb87(point);
      }
      X509Certificate cert;
      if (credentials == null)
        cert = null;
      else
        cert = X509SerializationHelper.makeCertificate(credentials);
      // After-returning hooks get the result, possibly null, together with the static descriptor
      // rather than the per-call join point.
      if (TracingAspect.ajc$if_6() || TracingAspect.ajc$if_7())
      {
        TracingAspect.aspectOf().ajc$afterReturning$com_ibm_tivoli_cas_aspects_TracingAspect$5$7ef4b834(cert, CREDENTIALS_JP);
      }
      if (TracingAspect.ajc$if_9())
      {
        TracingAspect.aspectOf().ajc$afterReturning$com_ibm_tivoli_cas_aspects_TracingAspect$7$3d2efb87(cert, CREDENTIALS_JP);
      }
      return cert;
    }
    catch (Exception e)
    {
      if (TracingAspect.ajc$if_13())
      {
        TracingAspect.aspectOf().ajc$afterThrowing$com_ibm_tivoli_cas_aspects_TracingAspect$10$c5c4dff9(e, CREDENTIALS_JP);
      }
      throw e;
    }
  }

    
  /**
   * Stores the caller's array by reference, so later changes to that array show up in this object;
   * the after-returning hooks get null because there is no result.
   */
  public void updateCredentials(byte[] newCredentials)
  {
    JoinPoint point = null;
    if (TracingAspect.ajc$if_2() || TracingAspect.ajc$if_3())
    {
      TracingAspect aspect = TracingAspect.aspectOf();
      // The join point includes the new bytes as its argument so the before-hooks can see them.
      if (point == null) point = Factory.makeJP(UPDATE_CREDENTIALS_JP, this, this, newCredentials);
      aspect.ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$2$7ef4b834(point);
    }
    if (TracingAspect.ajc$if_5())
    {
      TracingAspect aspect = TracingAspect.aspectOf();
      if (point == null) point = Factory.makeJP(UPDATE_CREDENTIALS_JP, this, this, newCredentials);
      aspect.ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$4$3d2efb87(point);
    }
    credentials = newCredentials;
    if (TracingAspect.ajc$if_6() || TracingAspect.ajc$if_7())
    {
      TracingAspect.aspectOf().ajc$afterReturning$com_ibm_tivoli_cas_aspects_TracingAspect$5$7ef4b834(null, UPDATE_CREDENTIALS_JP);
    }
    if (TracingAspect.ajc$if_9())
    {
      TracingAspect.aspectOf().ajc$afterReturning$com_ibm_tivoli_cas_aspects_TracingAspect$7$3d2efb87(null, UPDATE_CREDENTIALS_JP);
    }
  }

     
    
  /**
   * Builds a semicolon-separated summary in field order; any null field appears as the text null.
   */
  public java.lang.String toString()
  {
    JoinPoint point = null;
    if (TracingAspect.ajc$if_2() || TracingAspect.ajc$if_3())
    {
      TracingAspect aspect = TracingAspect.aspectOf();
      if (point == null) point = Factory.makeJP(TO_STRING_JP, this, this);
      aspect.ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$2$7ef4b834(point);
    }
    if (TracingAspect.ajc$if_5())
    {
      TracingAspect aspect = TracingAspect.aspectOf();
      if (point == null) point = Factory.makeJP(TO_STRING_JP, this, this);
      aspect.ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$4$3d2efb87(point);
    }
    StringBuffer buf = new StringBuffer();
    buf.append("Agent ID = " + ID + "; ");
    buf.append("ID Format = " + IDFormat + "; ");
    buf.append("Version = " + version + "; ");
    buf.append("Major Release Number = " + majorReleaseNum + "; ");
    buf.append("Minor Release Number = " + minorReleaseNum + "; ");
    buf.append("Install Date = " + installDate + "; ");
    buf.append("Label = " + label + "; ");
    buf.append("Credentials = " + credentials + "; ");
    // The null check comes first because calling trim on a null address would throw; a non-null
    // address is shown without leading or trailing whitespace.
    String ipaddr = observedIPAddress == null ? "null" : observedIPAddress.trim();
    buf.append("Observed IP Address = " + ipaddr + "; ");
    // The finished string is kept in ret so the hooks see exactly the value that is returned.
    String ret = buf.toString();
    if (TracingAspect.ajc$if_6() || TracingAspect.ajc$if_7())
    {
      TracingAspect.aspectOf().ajc$afterReturning$com_ibm_tivoli_cas_aspects_TracingAspect$5$7ef4b834(ret, TO_STRING_JP);
    }
    if (TracingAspect.ajc$if_9())
    {
      TracingAspect.aspectOf().ajc$afterReturning$com_ibm_tivoli_cas_aspects_TracingAspect$7$3d2efb87(ret, TO_STRING_JP);
    }
    return ret;
  }


  // Rethrows the given throwable unchanged, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // The cast to T is unchecked, so the original throwable, checked or not, is thrown unchanged.
    throw (T) thrown;
  }
    
}
