package app.security

import java.security.cert.X509Certificate
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import javax.security.auth.x500.X500Principal

/**
 * TrustRootIndex that contains a list of X509Certificates, indexed by subject. Certificates are used to determine trust.
 */
class CaCertificateIndex(vararg caCerts: X509Certificate) : TrustRootIndex {
    @JvmField
    val subjectToCerts: LinkedHashMap<X500Principal, LinkedHashSet<X509Certificate>> = LinkedHashMap()

    init {
        for (caCert in caCerts) {
            // Certificates sharing a subject go into one set, which drops duplicates and keeps
            // input order.
            subjectToCerts[caCert.subjectX500Principal] ?: run {
                subjectToCerts[caCert.subjectX500Principal] = linkedSetOf()
            }
            subjectToCerts[caCert.subjectX500Principal]?.add(caCert)
        }
    }

    /**
     * Returns the first certificate whose subject is the issuer of [cert] and whose public key
     * verifies [cert], or null if there is none.
     */
    override fun findIssuerCertificate(cert: X509Certificate): X509Certificate? {
        val caCerts = subjectToCerts[cert.issuerX500Principal] ?: return null
        for (caCert in caCerts) {
            // Candidates are tried in the order they were given; the first whose key verifies
            // wins.
            try {
                cert.verify(caCert.publicKey)
                return caCert
            } catch (_: Exception) {
            }
        }
        return null
    }

    /**
     * Returns true if the CaCertificateIndex is equal to this CaCertificateIndex.
     */
    override fun equals(other: Any?): Boolean {
        // Equality and hashCode both depend only on the map contents, so they stay consistent.
        return other === this ||
                other is CaCertificateIndex && other.subjectToCerts == subjectToCerts
    }

    /**
     * Returns the hashcode for this CaCertificateIndex.
     */
    override fun hashCode(): Int {
        return subjectToCerts.hashCode()
    }
}
