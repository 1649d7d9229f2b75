/*
 * Purchase hook the game calls to buy gold by option index.
 */
package com.galnovan.sdk;

public interface PayService {

	public void buyGold(int index);
}
