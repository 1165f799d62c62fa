// Stand-in for the DankeX install-attribution SDK (cn.dankex.plugin, not served by any registry): the
// install query answers, on the main thread, with the referral code from the system property
// "dankex.install.code" (empty when unset).
package cn.dankex.plugin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class DankeX {
    public DankeX(Context context, String appKey) {
    }

    public void getInstallQuery(final Function1<String, Unit> callback) {
        final String code = System.getProperty("dankex.install.code", "");
        new Handler(Looper.getMainLooper()).post(() -> callback.invoke(code));
    }
}
