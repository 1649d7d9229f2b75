/*
 * Mutable car record holding the chosen colour and wheel, speed, handling and braking stats with
 * their caps, unlock flags and prices. Each upgrade call adds 5, and each isMax check compares a
 * stat with its cap.
 */
package com.galnovan.game.entity;

import com.badlogic.gdx.utils.Array;

public class CarEntity
{
	public int color;// 颜色
	public int wheel;// 轮子

	public int carPrice=1000;//购买赛车价格
	
	// 赛车能力值
	public int speed;// 速度
	public int handling;// 操纵性
	public int braking;// 刹车
	
	// 最大赛车能力值
	public int maxSpeed;// 最大速度
	public int maxHandling;// 最大操纵性
	public int maxBraking;// 最大刹车
	
	public Array colorsClock=new Array();// 解锁车的颜色
	public Array wheelsClock=new Array();// 解锁车的轮子
	public boolean carClock;//解锁这辆车
	public int clocked=1;//解锁等级
	
	public Array colorsPrice=new Array();// 颜色价格
	public Array wheelsPrice=new Array();	
	public int id;// id

	public void upSpeed()
	{
		// There is no clamp here, so a stat can pass its cap: speed 78 becomes 83 against a
		// maxSpeed of 80.
		speed+=5;
	}

	public void upHandling()
	{
		handling+=5;
	}

	public void upBraking()
	{
		braking+=5;
	}

	public int getMaxSpeed()
	{
		// The result is derived from speed alone, not from maxSpeed: speed 20 gives 110 and speed
		// 30 gives 130.
		return 90+20+(speed-20)*2;
	}

	public boolean isMaxSpeed()
	{
		if(speed>=maxSpeed)
		{
			return true;
		}
		return false;
	}

	public boolean isMaxHandling()
	{
		if(handling>=maxHandling)
		{
			return true;
		}
		return false;
	}

	public boolean isMaxBraking()
	{
		if(braking>=maxBraking)
		{
			return true;
		}
		return false;
	}
}
