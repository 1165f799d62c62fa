/*
 * Lists the HTTP verbs a processor can use; only POST exists.
 */
package com.zaltelio.material;

public enum HttpMethod {
    Post
}
