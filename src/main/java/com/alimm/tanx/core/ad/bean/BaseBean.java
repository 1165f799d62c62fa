/*
 * Serializable root of the bean classes; toString prints a fixed text.
 */
package com.alimm.tanx.core.ad.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {

    @Override
    public String toString() {
        return "BaseBean{}";
    }
}
