/*
 * Another empty BaseBean subclass with no fields or behavior of its own.
 */
package com.alimm.tanx.core.ut.bean;

import com.alimm.tanx.core.ad.bean.BaseBean;

public class BaseUtBean extends BaseBean {
}
