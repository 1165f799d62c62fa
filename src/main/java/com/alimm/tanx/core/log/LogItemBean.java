/*
 * Empty subclass that only inherits BaseBean's serializability and toString.
 */
package com.alimm.tanx.core.log;

import com.alimm.tanx.core.ad.bean.BaseBean;

public class LogItemBean extends BaseBean {
}
