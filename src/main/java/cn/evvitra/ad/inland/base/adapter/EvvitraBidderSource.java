/*
 * Single-value enum whose name() is sent as the reason of a win notice.
 */
package cn.evvitra.ad.inland.base.adapter;

/**
 * 竞价结果原因
 */
public enum EvvitraBidderSource {
    OtherReason
}
