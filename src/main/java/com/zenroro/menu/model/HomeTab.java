/*
 * Integer tab codes from Home 0 to Me 4, with COUNT 5 and Unknown -1 outside that range.
 */
package com.zenroro.menu.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @desc 功能描述: Tab标记类
 */
public class HomeTab {
	public static final int Home = 0;
    public static final int Category = 1;
    public static final int Plus = 2;
    public static final int Cart = 3;
	public static final int Me = 4;
	public static final int Unknown = -1;
	public static final int COUNT = 5;

	/**
	 * Marker kept only in source and placed on parameters; it lists no allowed values.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@Target(ElementType.PARAMETER)
	public @interface Tab {
	}
}
