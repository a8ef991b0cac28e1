/*
 * Holds five ad slot identifiers as public static strings that any class can read by name.
 */
package com.zenroro.menu.constant;

/**
 * 描述: 广告常量类
 */
public class AdCommonConstants {
	public static String FULL_ADID = "YOUR_FULL_AD_ID";
	public static String BANNER_ADID = "YOUR_BANNER_AD_ID";
	public static String INTER_LIST_ADID = "YOUR_INTER_LIST_AD_ID";
	public static String INTER_ADID = "YOUR_INTER_AD_ID";
	public static String DATAFLOW_ADID = "YOUR_DATAFLOW_AD_ID";
}
