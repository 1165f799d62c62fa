// Stand-in for the com.anythink SDK debugger API (not served by any registry): receives the SDK's debugger info.
package com.anythink.core.debugger.api;

public interface ISdkInfoGetter {
    void onSdkInfoCallback(DebuggerSdkInfo sdkInfo);
}
