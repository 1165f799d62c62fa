// Stand-in for the XZB task-wall SDK (com.qlkj.xiaozhuanbang, not served by any registry): its page is a
// plain placeholder fragment.
package com.qlkj.xiaozhuanbang;

public class XZBSdk {
    private static final XZBSdk INSTANCE = new XZBSdk();
    private XZBPageFragment pageFragment;

    public static XZBSdk getInstance() {
        return INSTANCE;
    }

    public XZBPageFragment getPageFragment() {
        if (pageFragment == null) {
            pageFragment = new XZBPageFragment();
        }
        return pageFragment;
    }
}
