package com.ixvovo.openadsdk.download;

import java.io.Serializable;
import java.util.HashMap;

/**
 * What the download page shows and reports.
 */
public interface IDataFilter extends Serializable {

    IDownloadInfoFilter getDownloadInfo();

    String getTitle();

    HashMap<String, String> getReportParamsMap();
}
