/*
 * Lists the protocol kinds; ProtoSerializer writes the ordinal as field 2.
 */
package com.zaltelio.material;

public enum ProtocolType {
    PROTOBUF
}
