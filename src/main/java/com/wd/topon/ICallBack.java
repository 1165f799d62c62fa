/*
 * Single-method generic callback, so a lambda can implement it.
 */
package com.wd.topon;

/**
 * 通用回调
 */
public interface ICallBack<T> {
    void onCallBack(T t);
}
