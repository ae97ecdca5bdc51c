// Stand-in for Baidu Map SDK's CoordType (com.baidu.mapapi): the coordinate system of LatLng values.
package com.baidu.mapapi;

public enum CoordType {
    GCJ02
}
