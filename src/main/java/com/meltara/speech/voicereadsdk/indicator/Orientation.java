/*
 * Direction along which a page indicator is laid out.
 */
package com.meltara.speech.voicereadsdk.indicator;

public enum Orientation {
    HORIZONTAL, VERTICAL
}
