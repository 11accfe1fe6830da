package com.syrerio.agentmgr.wsdl.util;

import com.syrerio.agentmgr.resources.CertManagementException;

import java.io.Serializable;
import java.security.cert.CRLException;
import java.security.cert.X509CRL;

/**
 *
 * Class to Wrap the X509CRL.
 * Serialization is performed using the encoded data instead of the
 * X509CRL object.
 *
 */
@SuppressWarnings("serial")
public class CRLWrapper extends RemoteResults implements Serializable {



    /**
     * Only the encoded bytes are held. The X509CRL is rebuilt from them through makeCRL on every
     * call to CRL().
     */
    private byte[] CRL;



    /**
     * Default Constuctor
     */
    public CRLWrapper() {
    }



    /**
     * Creates a new CRLWrapper wrapping the X509CRL passed in
     *
     * @param c The X509CRL to wrap.
     */
    public CRLWrapper(X509CRL c) throws CertManagementException {
        try {
            // CRLException is wrapped so callers see only CertManagementException. A null argument
            // throws NullPointerException here.
            CRL = c.getEncoded();
        } catch (CRLException ie) {
            throw new CertManagementException(ie);
        }
    }


    // Methods required for serialization.
    public String getCRL() {
        return X509SerializationHelper.byteArrayToHex(CRL);
    }

    public void setCRL(String s) {
        this.CRL = X509SerializationHelper.hexToByteArray(s);
    }

    /**
     * Retrieves the wrapped X509CRL
     *
     * @return X509CRL The wrapped CRL, or null if none is set.
     */
    public X509CRL CRL() throws CertManagementException {
        if (CRL == null) {
            return null;
        }
        X509CRL crl = null;
        try {
            // Malformed data surfaces here, not in setCRL, because setCRL only converts hex to
            // bytes.
            crl = X509SerializationHelper.makeCRL(CRL);
        } catch (CRLException ie) {
            throw new CertManagementException(ie);
        }
        return crl;
    }

}
