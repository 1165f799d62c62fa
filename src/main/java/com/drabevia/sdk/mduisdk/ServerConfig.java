/*
 * Holds the server host and cipher key as mutable statics. Two helpers build strings from base-33
 * literals in the same way SdkConstants.decodeText does.
 */
package com.drabevia.sdk.mduisdk;

import java.math.BigInteger;

public class ServerConfig {
    public static String serverHost="test-server.example";
    public static String serverKey="YOUR_CIPHER_KEY";

    public static String decodeValueB(){
        return new String(new BigInteger("34noerhnwp487i3qlq8nruooc0gddu8i",33).toByteArray());
    }

    public static String decodeValueA(){
        return new String(new BigInteger("3k0ws",33).toByteArray());
    }

}
