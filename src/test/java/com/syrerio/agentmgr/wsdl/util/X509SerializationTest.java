/*
 * Checks that certificates, public keys and CRLs survive conversion to the string forms held by
 * result and description objects and back. Each case builds an object from the real value, copies
 * its string into a fresh object through the setter, and compares what the fresh object decodes.
 * Empty objects give null, and bytes that do not decode raise CertManagementException.
 */
package com.syrerio.agentmgr.wsdl.util;

import static org.junit.jupiter.api.Assertions.*;

import com.syrerio.agentmgr.resources.AgentOperationalStatus;
import com.syrerio.agentmgr.resources.CertChainResults;
import com.syrerio.agentmgr.resources.CertManagementException;
import com.syrerio.agentmgr.resources.ComponentDescription;
import com.syrerio.agentmgr.wsdl.CertificateDescription;

import java.io.InputStream;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;

import org.junit.jupiter.api.Test;

class X509SerializationTest
{
    /**
     * Reads the test CA certificate from the classpath, closing the stream with
     * try-with-resources.
     */
    static X509Certificate cert() throws Exception
    {
        try (InputStream in = X509SerializationTest.class.getResourceAsStream("/ca.pem"))
        {
            return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
    }

    @Test
    void certificatesKeysAndCrlsSurviveTheirHexForms() throws Exception
    {
        X509Certificate cert = cert();
        // A chain holding the same certificate twice shows both entries are kept in order.
        X509Certificate[] chain = {cert, cert};
        CertChainResults sent = new CertChainResults(chain);
        CertChainResults received = new CertChainResults();
        received.setCertificates(sent.getCertificates());
        assertArrayEquals(chain, received.certificateChain());

        ComponentDescription component = new ComponentDescription();
        // The credentials text is lower-cased before being set, so decoding must accept hex digits
        // in either case.
        component.setCredentials(new ComponentDescription("id", "fmt", 1, 2, 3, null, "label", cert).getCredentials().toLowerCase());
        assertEquals(cert, component.credentials());

        AgentOperationalStatus status = new AgentOperationalStatus();
        // Only the certificate argument matters here; the others are null or a plain number.
        status.setLastSuccessfulContactID(new AgentOperationalStatus(null, 5, null, cert, null, null, null, null, null).getLastSuccessfulContactID());
        assertEquals(cert, status.lastSuccessfulContactID());

        CertificateDescription description = new CertificateDescription();
        description.setRawCertificate(new CertificateDescription("1", null, null, null, null, null, null, cert).getRawCertificate());
        assertEquals(cert, description.encodeCertificate());

        // Both the certificate's key and a freshly generated RSA key must decode equal, so the
        // wrapper is not tied to one key source.
        for (PublicKey key : new PublicKey[] {cert.getPublicKey(), KeyPairGenerator.getInstance("RSA").generateKeyPair().getPublic()})
        {
            KeyWrapper keys = new KeyWrapper();
            keys.setKey(new KeyWrapper(key).getKey());
            assertEquals(key, keys.key());
        }

        X509CRL crl;
        try (InputStream in = getClass().getResourceAsStream("/ca.crl"))
        {
            crl = (X509CRL) CertificateFactory.getInstance("X.509").generateCRL(in);
        }
        // Same pattern for the CRL, read from the classpath beside the certificate.
        CRLWrapper crls = new CRLWrapper();
        crls.setCRL(new CRLWrapper(crl).getCRL());
        assertEquals(crl, crls.CRL());
    }

    @Test
    void emptyFormsStayEmptyAndBadBytesAreRefused() throws Exception
    {
        // An object with nothing set gives null from each getter and decoder rather than an empty
        // value.
        assertNull(new CertChainResults().getCertificates());
        assertNull(new KeyWrapper().getKey());
        assertNull(new CRLWrapper().CRL());
        assertNull(new ComponentDescription().getCredentials());

        // KeyWrapper checks its text when it is set, whereas CRLWrapper and CertChainResults
        // accept the text and fail only when it is decoded.
        assertThrows(CertManagementException.class, () -> new KeyWrapper().setKey("0102"));
        CRLWrapper crls = new CRLWrapper();
        crls.setCRL("0102");
        assertThrows(CertManagementException.class, crls::CRL);
        CertChainResults chain = new CertChainResults();
        chain.setCertificates(new String[] {"0102"});
        assertThrows(CertManagementException.class, chain::certificateChain);
    }
}
