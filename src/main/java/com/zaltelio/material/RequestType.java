/*
 * Enumerates the two request kinds, INIT and REQUESTAD.
 */
package com.zaltelio.material;

public enum RequestType {
    INIT, REQUESTAD
}
