// Stand-in for sardine-android's WebDAV model bean com.thegrizzlylabs.sardineandroid.model.Propfind (not served
// here): a plain bean without the library's XML annotations; the PROPFIND request body.
package com.thegrizzlylabs.sardineandroid.model;

public class Propfind {
    private Allprop allprop;

    public Allprop getAllprop() {
        return allprop;
    }

    public void setAllprop(Allprop allprop) {
        this.allprop = allprop;
    }
}
