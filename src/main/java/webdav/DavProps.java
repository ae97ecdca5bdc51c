/*
 * Turns one multistatus Response from the Sardine WebDAV library into plain public fields:
 * last-modified date, content type, content length and resource type names. The constructor walks
 * the response's propstat list once per property. Most single-valued properties come from the
 * first propstat whose prop is non-null, while content type and length come from the first
 * propstat that actually carries a usable value. Resource type names are gathered from every
 * propstat. Dates go through XmlSerializer.parseDate and element names through
 * XmlSerializer.qualifiedName. DavEntry pairs the result with the resource's name.
 */
package webdav;

import com.thegrizzlylabs.sardineandroid.model.Propstat;
import com.thegrizzlylabs.sardineandroid.model.Resourcetype;
import com.thegrizzlylabs.sardineandroid.model.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

import xml.XmlSerializer;

/**
 * The properties of one WebDAV resource, read from its multistatus response.
 */
public final class DavProps {
    /**
     * Only used to warn about content lengths that fail to parse.
     */
    private static final Logger LOGGER = Logger.getLogger(DavProps.class.getName());

    /** "httpd/unix-directory" for a folder. */
    public String contentType;
    /**
     * Null when the first propstat with a prop lacks getlastmodified, or when its value matches
     * none of XmlSerializer's date patterns. A later propstat's date is never consulted.
     */
    public Date modified;
    /** -1 when the server gives no parseable length. */
    public Long contentLength;
    /**
     * Collection and principal appear as fixed DAV: names, and every other resourcetype child
     * appears under its own namespace and local name. The list is empty when the response has no
     * propstats.
     */
    public List<QName> resourceTypes;

    /**
     * Needs response.getPropstat() to be non-null, since each property block calls isEmpty on it
     * first; every block re-reads the same list from the response.
     */
    public DavProps(Response response) {
        List<Propstat> propstats_creationdate=response.getPropstat();
        String creationdate = null;
        if (!propstats_creationdate.isEmpty()) {
            for (Propstat propstat : propstats_creationdate) {
                if ((propstat.getProp() != null)) {
                    creationdate = propstat.getProp().getCreationdate();
                    break;
                }
            }
        }
        XmlSerializer.parseDate(creationdate);

        List<Propstat> propstats_getlastmodified=response.getPropstat();
        String getlastmodified = null;
        if (!propstats_getlastmodified.isEmpty()) {
            for (Propstat propstat : propstats_getlastmodified) {
                // The loop stops at the first non-null prop even when its getlastmodified is null,
                // so modified then stays null.
                if ((propstat.getProp() != null)) {
                    getlastmodified = propstat.getProp().getGetlastmodified();
                    break;
                }
            }
        }
        this.modified = XmlSerializer.parseDate(getlastmodified);

        List<Propstat> propstats_getcontenttype=response.getPropstat();
        String getcontenttype = null;
        if (!propstats_getcontenttype.isEmpty()) {
            // Defaults to octet-stream only when propstats exist. Otherwise contentType stays null.
            getcontenttype = "application/octet-stream";
            for (Propstat propstat : propstats_getcontenttype) {
                if ((propstat.getProp() != null)) {
                    final Resourcetype type = propstat.getProp().getResourcetype();
                    // Example: if the first propstat carries only getcontenttype "text/plain" and
                    // a later one marks a collection, the result is text/plain, because the loop
                    // stops at the first propstat that has either.
                    if ((type != null) && (type.getCollection() != null)) {
                        // Collections win over any declared content type; propstats whose prop has
                        // neither are skipped.
                        getcontenttype = "httpd/unix-directory";
                        break;
                    } else if (propstat.getProp().getGetcontenttype() != null) {
                        getcontenttype = propstat.getProp().getGetcontenttype();
                        break;
                    }
                }
            }
        }
        this.contentType = getcontenttype;

        List<Propstat> propstats_getcontentlength=response.getPropstat();
        // Stays -1 when no propstat carries a parseable length. A bad value is logged and the next
        // propstat tried.
        long getcontentlength = -1L;
        if (!propstats_getcontentlength.isEmpty()) {
            for (Propstat propstat : propstats_getcontentlength) {
                if ((propstat.getProp() != null)) {
                    // Example: length strings "abc" and then "42" in two propstats log one warning
                    // and give 42, while a single "abc" leaves -1.
                    final String str = propstat.getProp().getGetcontentlength();
                    if (str != null) {
                        try {
                            getcontentlength = Long.parseLong(str);
                            break;
                        } catch (NumberFormatException e) {
                            LOGGER.warning(("Failed to parse content length " + str));
                        }
                    }
                }
            }
        }
        // Stored boxed as a Long.
        this.contentLength = getcontentlength;

        List<Propstat> propstats_getetag=response.getPropstat();
        if (!propstats_getetag.isEmpty()) {
            for (Propstat propstat : propstats_getetag) {
                if ((propstat.getProp() != null)) {
                    propstat.getProp().getGetetag();
                    break;
                }
            }
        }

        List<Propstat> propstats_getdisplayname=response.getPropstat();
        if (!propstats_getdisplayname.isEmpty()) {
            for (Propstat propstat : propstats_getdisplayname) {
                if ((propstat.getProp() != null)) {
                    propstat.getProp().getDisplayname();
                    break;
                }
            }
        }


        List<Propstat> propstats_resourcetype=response.getPropstat();
        List<QName> resourcetype;
        if (propstats_resourcetype.isEmpty()) {
            // Immutable empty list; callers must not add to it.
            resourcetype = Collections.emptyList();
        } else {
            // Collects names from every propstat, not just the first, so duplicates are possible.
            List<QName> resourceTypeNames = new ArrayList<QName>();
            for (Propstat propstat : propstats_resourcetype) {
                if ((propstat.getProp() != null)) {
                    final Resourcetype resourcetype1 = propstat.getProp().getResourcetype();
                    if (resourcetype1 != null) {
                        // These names use the fixed prefix D, but QName equality compares only
                        // namespace and local part, so they equal QName("DAV:", "collection")
                        // whatever prefix the server used.
                        if (resourcetype1.getCollection() != null) {
                            resourceTypeNames.add(new QName("DAV:", "collection", "D"));
                        }
                        if (resourcetype1.getPrincipal() != null) {
                            resourceTypeNames.add(new QName("DAV:", "principal", "D"));
                        }
                        // qualifiedName falls back to the tag name when the element has no local
                        // name, and to empty strings for a missing namespace or prefix.
                        for (final Element element : resourcetype1.getAny()) {
                            resourceTypeNames.add(XmlSerializer.qualifiedName(element));
                        }
                    }
                }
            }
            // When propstats exist but none has a resourcetype, this is an empty mutable
            // ArrayList, unlike the shared immutable empty list in the other branch.
            resourcetype = resourceTypeNames;
        }
        this.resourceTypes = resourcetype;


        List<Propstat> propstats_getcontentlanguage=response.getPropstat();
        if (!propstats_getcontentlanguage.isEmpty()) {
            for (Propstat propstat : propstats_getcontentlanguage) {
                if ((propstat.getProp() != null)) {
                    final Resourcetype type = propstat.getProp().getResourcetype();
                    if ((type == null) || (type.getCollection() == null))
                        propstat.getProp().getGetcontentlanguage();
                    break;
                }
            }
        }

        List<Propstat> propstats_any=response.getPropstat();
        if (!propstats_any.isEmpty()) {
            HashMap<QName, String> any = new HashMap<QName, String>();

            for (Propstat propstat : propstats_any) {
                if ((propstat.getProp() != null)) {
                    for (Element element : propstat.getProp().getAny()) {
                        any.put(XmlSerializer.qualifiedName(element), element.getTextContent());
                    }
                }
            }
        }

        List<Propstat> propstats_lockdiscovery=response.getPropstat();
        if (!propstats_lockdiscovery.isEmpty()) {
            for (Propstat propstat : propstats_lockdiscovery) {
                if ((propstat.getProp() != null)) {
                    propstat.getProp().getLockdiscovery();
                    break;
                }
            }
        }

        List<Propstat> propstats_supportedlock=response.getPropstat();
        if (!propstats_supportedlock.isEmpty()) {
            for (Propstat propstat : propstats_supportedlock) {
                if ((propstat.getProp() != null)) {
                    propstat.getProp().getSupportedlock();
                    break;
                }
            }
        }

    }
}
