// Stand-in for sardine-android's WebDAV model bean com.thegrizzlylabs.sardineandroid.model.Resourcetype (not served
// here): a plain bean without the library's XML annotations; what kind of resource it is (collection, principal, others).
package com.thegrizzlylabs.sardineandroid.model;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

public class Resourcetype {
    private Object collection;
    private Object principal;
    private List<Element> any;

    /** Non-null when the resource is a collection (folder). */
    public Object getCollection() {
        return collection;
    }

    public void setCollection(Object collection) {
        this.collection = collection;
    }

    public Object getPrincipal() {
        return principal;
    }

    /** The live list of other resource types (made empty on first use), as in the library. */
    public List<Element> getAny() {
        if (any == null) {
            any = new ArrayList<>();
        }
        return any;
    }
}
