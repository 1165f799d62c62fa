// Stand-in for the com.anythink SDK debugger API (not served by any registry): one custom network the stand-in SDK knows,
// with the adapter class it loads by name for each ad format.
package com.anythink.core.debugger.api;

public class DebuggerNetworkInfo {
    private final String name;
    private final String[] formats;
    private final String[] adapterClassNames;

    public DebuggerNetworkInfo(String name, String[] formats, String[] adapterClassNames) {
        this.name = name;
        this.formats = formats;
        this.adapterClassNames = adapterClassNames;
    }

    public String getName() {
        return name;
    }

    public String[] getFormats() {
        return formats;
    }

    public String[] getAdapterClassNames() {
        return adapterClassNames;
    }

    /** Whether the adapter of format i is in this build (the SDK creates it by class name). */
    public boolean isAdapterIntegrated(int i) {
        try {
            Class.forName(adapterClassNames[i]);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /** Whether every adapter of this network is in this build. */
    public boolean isIntegrated() {
        for (int i = 0; i < adapterClassNames.length; i++) {
            if (!isAdapterIntegrated(i)) {
                return false;
            }
        }
        return true;
    }
}
