/*
 * Game-wide fixed values: the title, a 20-level cap, a 1000 energy ceiling, and string keys for
 * gold, diamonds, items, level stars and highs, scores and a car prefix.
 */
package com.galnovan.game;

public class Constants {
	public static final String NAME = "Road Racer";

	public static final int LEVEL_MAX = 20;// 最多闯几关

	public static final int ENERGY = 1000;// 最多的能量值

	public static final String LEVEL_STAR = "LS";
	public static final String LEVEL_HIGH = "LH";

	public static final String GOLD = "GOLD";// 金币
	public static final String DIAMOND = "DIAMOND";// 钻石
	public static final String ITEM = "ITEM";// 道具
	public static final String PRE = "CAR";// 车前缀

	public static final String SCORE = "SCORE";
}
