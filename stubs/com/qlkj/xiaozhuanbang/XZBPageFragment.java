// Stand-in for the XZB task-wall SDK (com.qlkj.xiaozhuanbang, not served by any registry): a placeholder
// page that never consumes the back key.
package com.qlkj.xiaozhuanbang;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class XZBPageFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        view.setText("任务墙");
        return view;
    }

    public boolean onKeyBack(int keyCode) {
        return false;
    }
}
