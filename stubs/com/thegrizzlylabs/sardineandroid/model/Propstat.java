// Stand-in for sardine-android's WebDAV model bean com.thegrizzlylabs.sardineandroid.model.Propstat (not served
// here): a plain bean without the library's XML annotations; a set of properties with one status.
package com.thegrizzlylabs.sardineandroid.model;

public class Propstat {
    private Prop prop;

    public Prop getProp() {
        return prop;
    }

    public void setProp(Prop prop) {
        this.prop = prop;
    }
}
