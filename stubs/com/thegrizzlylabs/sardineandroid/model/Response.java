// Stand-in for sardine-android's WebDAV model bean com.thegrizzlylabs.sardineandroid.model.Response (not served
// here): a plain bean without the library's XML annotations; one resource of a multistatus answer.
package com.thegrizzlylabs.sardineandroid.model;

import java.util.ArrayList;
import java.util.List;

public class Response {
    private String href;
    private List<Propstat> propstat;

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    /** The live list (made empty on first use), as in the library. */
    public List<Propstat> getPropstat() {
        if (propstat == null) {
            propstat = new ArrayList<>();
        }
        return propstat;
    }
}
