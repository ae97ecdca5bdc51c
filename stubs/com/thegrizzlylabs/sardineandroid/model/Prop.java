// Stand-in for sardine-android's WebDAV model bean com.thegrizzlylabs.sardineandroid.model.Prop (not served
// here): a plain bean without the library's XML annotations; the WebDAV properties the app reads.
package com.thegrizzlylabs.sardineandroid.model;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

public class Prop {
    private String creationdate;
    private String displayname;
    private String getcontentlanguage;
    private String getcontentlength;
    private String getcontenttype;
    private String getetag;
    private String getlastmodified;
    private Resourcetype resourcetype;
    private Object lockdiscovery;
    private Object supportedlock;
    private List<Element> any;

    public String getCreationdate() {
        return creationdate;
    }

    public void setCreationdate(String creationdate) {
        this.creationdate = creationdate;
    }

    /**
     * In this stub, displayname, getcontentlanguage and getetag have no setter and so always stay
     * null, unlike the library's bean, where setters let them be filled.
     */
    public String getDisplayname() {
        return displayname;
    }

    public String getGetcontentlanguage() {
        return getcontentlanguage;
    }

    public String getGetcontentlength() {
        return getcontentlength;
    }

    public void setGetcontentlength(String getcontentlength) {
        this.getcontentlength = getcontentlength;
    }

    public String getGetcontenttype() {
        return getcontenttype;
    }

    public void setGetcontenttype(String getcontenttype) {
        this.getcontenttype = getcontenttype;
    }

    public String getGetetag() {
        return getetag;
    }

    public String getGetlastmodified() {
        return getlastmodified;
    }

    public void setGetlastmodified(String getlastmodified) {
        this.getlastmodified = getlastmodified;
    }

    public Resourcetype getResourcetype() {
        return resourcetype;
    }

    public void setResourcetype(Resourcetype resourcetype) {
        this.resourcetype = resourcetype;
    }

    public Object getLockdiscovery() {
        return lockdiscovery;
    }

    public Object getSupportedlock() {
        return supportedlock;
    }

    /** The live list of other properties (made empty on first use), as in the library. */
    public List<Element> getAny() {
        if (any == null) {
            any = new ArrayList<>();
        }
        return any;
    }
}
