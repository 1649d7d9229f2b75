/*
 * Tracks one run's score, distance, overtakes, high-speed time and gold. isHighSpeed is fed the
 * current speed each update: reaching 100 starts a timer, and dropping below adds the whole
 * seconds to totalHighSpeedTime, which goldByScore then converts along with distance, overtakes
 * and opposite.
 */
package com.galnovan.game;

import com.badlogic.gdx.utils.TimeUtils;

/**
 * 成绩类:记录分数、距离、超车、高速行驶及金币等信息
 */
public class Score {
    public int score = 0; // 总分数
    public float distance;// 总共跑了多少米
    public float maxSpeed;// 最高能跑多快
    public float speed;// 当前速度
    public int overTakes = 0;
    public int oppositeGold; // 逆向获得金币数
    public float opposite; // 逆向超车

    public int overTakesGold; // 超车获得金币数

    public int distanceGold; // 总路程获得金币数

    public int highSpeedGold; // 高速行驶获得金币数

    public long highSpeedTime;// 表示每次高速行驶持续的时间
    public long highSpeedStartTime;// 高速行驶开始时间
    public long highSpeedEndTime;// 高速行驶结束时间
    public long totalHighSpeedTime; // 总的高速行驶持续的时间
    public int totalGold;
    public boolean highSpeedFlag = false;// 是否高速行驶标志位,

    public Score() {
    }

    /* 本次高速行驶持续的时间 */
    public void computeHighSpeed() {

        // Whole seconds of the current high-speed stretch, meaningful only while highSpeedFlag is
        // set.
        highSpeedTime = (TimeUtils.millis() - highSpeedStartTime) / 1000;
    }

    /* 根据累积算出总金币数 */
    public void goldByScore() {
        // Each part truncates: distance 1234.7, 3 overtakes, 12 s fast and opposite 2.5 give 246 +
        // 30 + 48 + 200 = 524.
        distanceGold = ((int) distance) * 200 / 1000;
        overTakesGold = overTakes * 10;
        highSpeedGold = ((int) totalHighSpeedTime) * 4;
        oppositeGold = ((int) opposite) * 100;
        totalGold = distanceGold + overTakesGold + highSpeedGold + oppositeGold;
    }

    /* 是否为高速行驶以及每次的高速行驶时间 */
    public void isHighSpeed(float speed) {
        if (speed >= 100) {
            // 开始记时
            if (!highSpeedFlag) {
                highSpeedStartTime = TimeUtils.millis();
                highSpeedFlag = true;
            }
        } else {
            if (highSpeedFlag) {
                // 此时高速行驶结束了，计算总的高速时间，然后恢复flag到false，每次高速时间清0
                totalHighSpeedTime += (TimeUtils.millis() - highSpeedStartTime) / 1000;
                highSpeedFlag = false;
                highSpeedTime = 0;
            }
        }
    }

    /* 根据总距离算出总分 */
    public void updateScoreByDis() {
        // 5 points a unit of distance plus the 100 of each overtake.
        score = ((int) distance) * 5 + overTakes * 100;
    }

    /* 根据超车数算出总分 */
    public int updateScoreByOverTake(int overTake) {
        // Returns only this call's points, e.g. 200 for 2 overtakes, while score and overTakes
        // accumulate.
        overTakes += overTake;
        int overTakeScore = overTake * 100;
        score += overTakeScore;
        return overTakeScore;
    }
}
