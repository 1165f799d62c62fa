// Stand-in for the com.ubimax mediation SDK (not served by any registry): what a custom adapter answers to isReady().
package com.ubimax.api.bean;

public enum AdnReadyStatus {
    ADN_READY,
    ADN_NOT_READY
}
