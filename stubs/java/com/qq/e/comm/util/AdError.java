// Stands in for com.qq.e.comm.util.AdError of the Tencent ad SDK: the error type of AxNativeADEventListener.onADError, which no stand-in reports.
package com.qq.e.comm.util;

public class AdError {
}
