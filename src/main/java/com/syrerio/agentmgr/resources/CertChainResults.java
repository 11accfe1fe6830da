package com.syrerio.agentmgr.resources;

import com.syrerio.agentmgr.wsdl.util.RemoteResults;
import com.syrerio.agentmgr.wsdl.util.X509SerializationHelper;

import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

/**
 * Certificate chain results.
 */
public class CertChainResults 
extends RemoteResults
{

  /**
   * The certificates.
   */
  byte[][] certificates;


  /**
   * Constructor.
   */
  public CertChainResults()
  {
    // do nothing
  } // CertChainResults()


  /**
   * Constructor.
   * @param code The error code to return.
   */
  public CertChainResults(int code)
  {
    super(code);
  } // CertChainResults(int)


  /**
   * Constructor.
   * @param certs The certificates to return.
   * @throws CertManagementException Thrown if there is a problem creating the
   *                                 certificate chain.
   */
  public CertChainResults(X509Certificate[] certs)
  throws CertManagementException
  {
    // When certs is null, certificates stays null, so both getters return null rather than an
    // empty array.
    super();

    if (certs != null)
    {
      // Encoding fills a local array first, and the field is assigned only after every certificate
      // has encoded.
      byte[][] encodedCerts = new byte[certs.length][];

      try
      {
        for(int i=0;i<certs.length;i++) encodedCerts[i] = certs[i].getEncoded();
      }
      catch(CertificateEncodingException exc)
      {
        // The first certificate that fails to encode aborts the constructor, wrapped as a
        // CertManagementException.
        throw(new CertManagementException(exc));
      }

      this.certificates = encodedCerts;
    }

  } // CertChainResults(X509Certificate[])


  /**
   * Get the certificates.
   * @return The serialized X509Certificate instances.
   */
  public String[] getCertificates()
  {
    // A null chain stays null, while an empty chain gives an empty array.
    if (this.certificates == null) return null;

    String[] certs = new String[this.certificates.length];

    for(int i=0;i<certs.length;i++)
    {
      certs[i] = X509SerializationHelper.byteArrayToHex(this.certificates[i]);
    }

    return certs;
  } // getCertificates()


  /**
   * Set the certificates.
   * @param certs The serialized X509Certificate instances.
   */
  public void setCertificates(String[] certs)
  {
    if (certs != null)
    {
      // This replaces the whole stored chain. A null argument clears it.
      this.certificates = new byte[certs.length][];

      for(int i=0;i<certs.length;i++) this.certificates[i] = X509SerializationHelper.hexToByteArray(certs[i]);
    }
    else this.certificates = null;
  } // setCertificates(String[])


  /**
   * Get the certificates.
   * @return The certificates.
   * @throws CertManagementException Thrown if a problem occurs extracting the certificate.
   */
  public X509Certificate[] certificateChain()
  throws CertManagementException
  {
    X509Certificate[] certs = null;

    if (this.certificates != null)
    {
      // Order is preserved, so element i of the returned chain comes from stored entry i.
      certs = new X509Certificate[this.certificates.length];

      try
      {
        for(int i=0;i<this.certificates.length;i++) certs[i] = X509SerializationHelper.makeCertificate(this.certificates[i]);
      }
      catch (CertificateException exc)
      {
        // One undecodable entry fails the whole call, and no partial chain is returned.
        throw(new CertManagementException(exc));
      }
    }

    return certs;
  } // certificateChain()

} // CertChainResults
