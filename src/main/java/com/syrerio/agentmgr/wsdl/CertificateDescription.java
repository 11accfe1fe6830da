package com.syrerio.agentmgr.wsdl;

import com.syrerio.agentmgr.wsdl.util.X509SerializationHelper;

import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Date;

/**
 * This class is used to carry information about the certificates in the agentMgr,
 * together with the encoded certificate bytes.   
 *
 */
public class CertificateDescription 
{

  /**
   * This field contains the serial number of this certificate
   */
  private String _serialNumber;

  /**
   * This Field contains the GUID of the class that this certificate belongs to  
   */
  private String _componentClassGUID;

  /**
   * This is the GUID of the entity that holds this certificate
   */
  private String _componentGUID;

  /**
   * This string will yeild the lable of the component so that there could 
   * be some hint as to what this certificate is 
   */
  private String _componentLabel;

  /**
   * This is the distibued name that this certificate is for 
   */
  private String _distinguisedName;

  /**
   * This is the experation date of the certificate 
   */
  private Date _experationDate;
  
  /**
   * This is the revocation date of the certificate
   */
  private Date _revocationDate;
  
  /**
   * The encoded certificate; it is decoded to return the actual certificate. 
   */
  private byte[] _rawCertificate;

  
  /**
   * Leaves every field null. The certificate bytes can be filled afterwards by setRawCertificate
   * or decodeCertificate.
   */
  public CertificateDescription()
  {
  }
  
  /**
   * Creates an instance of the class that will hold all of the informaiton 
   * regarding a paticular certificate. 
   *   
   * @param serialNumber The serial number of this certificate 
   * @param componentClassGUID The class component in which this certificate belongs
   * @param componentGUID The GUID of the component that this certificate is assoicated 
   * with
   * @param componentLabel The label of the component that this certificate is assoicated 
   * with
   * @param distinguisedName The distinguied name that this certificate identifies 
   * @param experationDate The time fram that this certificate is good untill
   * @param revocationDate The date on which this certificate was revoked
   * @param certificate The certificate whose encoded form is stored, may be null
   */
  public CertificateDescription(String serialNumber, String componentClassGUID, 
                                String componentGUID, String componentLabel, 
                                String distinguisedName, Date experationDate, 
                                Date revocationDate, X509Certificate certificate)
                                throws CertificateEncodingException
  {
    _serialNumber       = serialNumber;
    _componentClassGUID = componentClassGUID;
    _componentGUID      = componentGUID;
    _componentLabel     = componentLabel;
    _distinguisedName   = distinguisedName;
    _experationDate     = experationDate;
    _revocationDate     = revocationDate;
    // A null certificate is allowed and leaves the raw bytes null, so getRawCertificate and
    // encodeCertificate later return null.
    if(certificate != null)
      _rawCertificate   = certificate.getEncoded();
  }
  
  /**
   * Stores the encoded form of the given certificate. A null argument changes nothing, so this
   * cannot clear bytes already held; setRawCertificate with a null String does that.
   */
  public void decodeCertificate(X509Certificate certificate) 
        throws CertificateEncodingException {
    if(certificate != null)
      _rawCertificate   = certificate.getEncoded();
  }
  
  /**
   * Rebuilds an X509Certificate from the stored bytes through X509SerializationHelper, which may
   * throw CertificateException. Returns null when no bytes are held.
   */
  public X509Certificate encodeCertificate() throws CertificateException {
    X509Certificate certificate = null;
    if(_rawCertificate == null)
      return null;
    else 
      certificate = X509SerializationHelper.makeCertificate(_rawCertificate);
    return certificate;     
  }
   
  /**
   * This will return the GUID of the class of components that this certificate is 
   * for. 
   */
  public String getComponentClassGUID()
  {
    return _componentClassGUID;
  }
  
  /**
   * This is the GUID of the component that this certificate is being used for 
   */
  public String getComponentGUID()
  {
    return _componentGUID;
  }
  
  /**
   * This is the label of the component that this certificate is being used for
   */
  public String getComponentLabel()
  {
    return _componentLabel;
  }

  /**
   * This is the dstinguied name of the component that this certificate is
   * being used by.   
   */
  public String getDistinguisedName()
  {
    return _distinguisedName;
  }

  /**
   * This will return the experation date of this certificate 
   */
  public Date getExperationDate()
  {
    return _experationDate;
  }
  

  /** 
   * This will return the encoded certificate as a hex string, or null if 
   * there is none. Use encodeCertificate to get the actual certificate. 
   */
  public String getRawCertificate()
  {
    // Null bytes give null, not an empty string. This matches setRawCertificate(String), which
    // turns null back into null bytes.
    if(_rawCertificate == null)
      return null;
    else 
      return  X509SerializationHelper.byteArrayToHex(_rawCertificate);
  }  
  
  /**
   * This will return the revocation date. 
   */
  public Date getRevocationDate()
  {
    return _revocationDate;
  }

  /**
   * This will return the serial number of the certificate that this class 
   * is aware of   
   */
  public String getSerialNumber()
  {
    return _serialNumber;
  }
  
  /**
   * The class GUID to the Certificate  
   */
  public void setComponentClassGUID(String componentClassGUID)
  {
    _componentClassGUID = componentClassGUID;
  }
  /**
   * This sets the GUID of the component that this certificate is being used for 
   */
  public void setComponentGUID(String componentGUID)
  {
    _componentGUID = componentGUID;
  }
  
  /**
   * This sets the label of the component that this certificate is being used for
   */
  public void setComponentLabel(String componentLabel)
  {
    _componentLabel = componentLabel;
  }

  /**
   * This is the dstinguied name of the component that this certificate is
   * being used by.   
   */
  public void setDistinguisedName(String distinguisedName)
  {
    _distinguisedName = distinguisedName;
  }

  /**
   * This will set the experation date of this certificate 
   */
  public void setExperationDate(Date experationDate)
  {
    _experationDate = experationDate;
  }
  
  /**
   * This will set the rawCertificate of this certificate from its hex 
   * encoding, or clear it when given null. 
   */
  public void setRawCertificate(String certificate)
  {
    // Null clears the bytes. The text is meant to be the hex form returned by getRawCertificate,
    // so the two calls carry the certificate through a String property and back.
    if(certificate == null)
      _rawCertificate = null;
    else
      _rawCertificate = X509SerializationHelper.hexToByteArray(certificate);

  }
  
  /**
   * Stores the array as given, without copying, and accepts null. A bare setRawCertificate(null)
   * does not compile, because the String and byte[] overloads match equally well; cast the null to
   * pick one.
   */
  public void setRawCertificate(byte[] certificate)
  {
      _rawCertificate = certificate;
  }

  /**
   * This will set the revocation date. 
   */
  public void setRevocationDate(Date revocationDate)
  {
    _revocationDate = revocationDate;
  }

  /**
   * This will set the serial number of the certificate that this class 
   * is aware of   
   */
  public void setSerialNumber(String serialNumber)
  {
    _serialNumber = serialNumber;
  }

  /**
   *  Creates a printable version of this certificate.  
   */
  public String toString()
  {
    // Every line begins with a newline. Certificates that AgentDescription and
    // ElementDescriptionImpl append one after another therefore stay on separate lines.
    StringBuffer buf = new StringBuffer();
    buf.append("\nSerial Number = " + _serialNumber);
    buf.append("\nComponent Class GUID = "+_componentClassGUID);
    buf.append("\nComponent GUID = "+_componentGUID);
    buf.append("\nComponent Label = "+_componentLabel);
    buf.append("\nDistinguised Name = "+_distinguisedName);
    buf.append("\nExperation Date = "+_experationDate);
    buf.append("\nRevocation Date = "+_revocationDate);
    buf.append("\nRaw Certificate = "+_rawCertificate);
    return(buf.toString());
  } // public String toString()

}
