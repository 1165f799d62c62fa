/*
 * Also receives the button's own attach callbacks, because it extends the button's AttachListener.
 */
package com.norvabex.sspsdk.ad.download;

import com.norvabex.sspsdk.component.button.DownloadButtonView;

/**
 * 把下载任务的进度绑定到按钮：按钮上屏时 attach，离屏时 detach
 */
public interface DownloadButtonBinder extends DownloadButtonView.AttachListener {

  void attach(DownloadButtonView view);

  void detach(DownloadButtonView view);

}
