/*
 * Empty interface that declares no methods.
 */
package com.ixvovo.openadsdk.api;

public interface INotConfused {
}
