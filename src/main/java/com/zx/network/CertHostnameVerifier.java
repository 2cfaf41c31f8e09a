/*
 * Checks a TLS host name against the subject alternative names of the peer's first certificate;
 * the subject common name is never consulted. verify pulls that certificate and calls
 * matchesCertificate. A host that matches ipAddressPattern is compared without regard to case
 * against IP-address entries only. Any other host is lowercased and compared against DNS-name
 * entries through verifyName, which allows one leading wildcard. extractAltNames supplies the
 * entries of one type and returns an empty list when there are none or they cannot be parsed, so
 * the match then fails.
 */
package com.zx.network;

import com.eltaria.callshow.StringDecryptor;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

/**
 * Verifies a host name against the subject alternative names of the peer certificate.
 */
public class CertHostnameVerifier implements HostnameVerifier {
    public static final CertHostnameVerifier INSTANCE = new CertHostnameVerifier();
    /**
     * Tags 2 and 7 are the dNSName and iPAddress GeneralName types of X.509.
     */
    private static final int ALT_DNS_NAME = 2;
    private static final int ALT_IPA_NAME = 7;
    public static final Pattern ipAddressPattern = Pattern.compile(StringDecryptor.decrypt(""));

    public boolean matchesCertificate(String host, X509Certificate certificate) {
        boolean verifyResult;
        // A host that matches the IP pattern is never checked against DNS names.
        if (ipAddressPattern.matcher(host).matches()) {
            verifyResult = verifyAltName(host, certificate, ALT_IPA_NAME);
            return verifyResult;
        }

        String hostNameLowerCase = host.toLowerCase(Locale.US);
        List<String> altNames = extractAltNames(certificate, ALT_DNS_NAME);
        for (String altName : altNames) {
            if (verifyName(hostNameLowerCase, altName)) {
                return true;
            }
        }
        return false;
    }

    private boolean verifyAltName(String host, X509Certificate certificate, int altNameType) {
        List<String> altNames = extractAltNames(certificate, altNameType);
        for (int i = 0, size = altNames.size(); i < size; i++) {
            if (host.equalsIgnoreCase(altNames.get(i))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean verify(String host, SSLSession sslSession) {
        try {
            Certificate[] certificates = sslSession.getPeerCertificates();
            // The first certificate is the peer's own leaf certificate; SSLPeerUnverifiedException
            // is an SSLException, so an unverified peer yields false.
            X509Certificate x509Certificate = (X509Certificate) certificates[0];
            return matchesCertificate(host, x509Certificate);
        } catch (SSLException e) {
            return false;
        }
    }


    /**
     * Returns true if {@code name} matches {@code hostNameLowerCase}, allowing a leading
     * wildcard that covers a single host name component.
     */
    private boolean verifyName(String hostNameLowerCase, String name) {
        // Null or empty names on either side are rejected before any comparison.
        if (hostNameLowerCase == null || hostNameLowerCase.length() == 0 ||
                hostNameLowerCase.startsWith(StringDecryptor.decrypt("")) || hostNameLowerCase.endsWith(StringDecryptor.decrypt(""))) {
            return false;
        }
        if (name == null || name.length() == 0 || name.startsWith(StringDecryptor.decrypt("")) ||
                name.endsWith(StringDecryptor.decrypt(""))) {
            return false;
        }
        if (!hostNameLowerCase.endsWith(StringDecryptor.decrypt("")))
            hostNameLowerCase += "";

        if (!name.endsWith(StringDecryptor.decrypt("")))
            name += "";

        name = name.toLowerCase(Locale.US);
        // Names without the wildcard character must equal the lowercased host exactly.
        if (!name.contains(StringDecryptor.decrypt(""))) {
            // Not a wildcard, match using String equality
            return hostNameLowerCase.equals(name);
        }
        // A wildcard name is rejected if a second '*' appears after the first character or the
        // host is shorter than the pattern.
        if (!name.startsWith(StringDecryptor.decrypt("")) ||
                name.indexOf('*', 1) != -1 ||
                hostNameLowerCase.length() < name.length() ||
                StringDecryptor.decrypt("").equals(name)) {
            return false;
        }

        // Wildcard: it may only cover the left-most component of the host name
        String suffix = name.substring(1);
        if (!hostNameLowerCase.endsWith(suffix)) {
            return false;
        }
        int lastDot = hostNameLowerCase.length() - suffix.length();
        return lastDot <= 0 || hostNameLowerCase.lastIndexOf('.', lastDot - 1) == -1;
    }

    /**
     * Extracts subject alternative names from {@code certificate} that match {@code type}.
     */
    public static List<String> extractAltNames(X509Certificate certificate, int type) {

        // Each SAN entry is a list of an Integer type and a value; only non-null String values of
        // the wanted type are kept.
        ArrayList<String> result = new ArrayList<String>();
        try {
            Collection<?> subjectAlternativeNames = certificate.getSubjectAlternativeNames();
            // getSubjectAlternativeNames returns null when the certificate has no SAN extension.
            if (subjectAlternativeNames == null) {
                return Collections.emptyList();
            }
            for (Object subjectAlternativeName : subjectAlternativeNames) {
                List<?> entry = (List<?>) subjectAlternativeName;
                if (entry == null || entry.size() < 2) {
                    continue;
                }
                Integer alternativeNameType = (Integer) entry.get(0);
                if (alternativeNameType == null) {
                    continue;
                }
                if (alternativeNameType != type) {
                    continue;
                }
                String alternativeName = (String) entry.get(1);
                if (alternativeName != null) {
                    result.add(alternativeName);
                }
            }
            return result;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }
}
