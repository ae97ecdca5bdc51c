// Stand-in for Baidu Map SDK's LogoPosition (com.baidu.mapapi.map); the spelling is the SDK's.
package com.baidu.mapapi.map;

public enum LogoPosition {
    logoPostionRightBottom
}
