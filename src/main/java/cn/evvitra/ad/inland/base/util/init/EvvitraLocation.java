package cn.evvitra.ad.inland.base.util.init;

/**
 * 经纬度，空对象表示没有位置
 */
public class EvvitraLocation {
}
