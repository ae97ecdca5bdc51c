// Stand-in for sardine-android's WebDAV model bean com.thegrizzlylabs.sardineandroid.model.Allprop (not served
// here): a plain bean without the library's XML annotations; asks for all properties.
package com.thegrizzlylabs.sardineandroid.model;

public class Allprop {
}
