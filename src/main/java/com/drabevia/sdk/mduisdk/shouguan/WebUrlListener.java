/*
 * Single-method callback that hands a URL string to its implementer.
 */
package com.drabevia.sdk.mduisdk.shouguan;

public interface WebUrlListener {
    void urlLoad(String url);
}
