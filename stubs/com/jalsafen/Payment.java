/*
 * Billing stand-in: the SMS billing service is not rebuilt here. No SMS can be sent, so a payment
 * needs none and has none paid, and every purchase ends unpaid.
 */
package com.jalsafen;

public class Payment {

	private String key;
	private int price;

	public Payment(String key, int price) {
		this.key = key;
		this.price = price;
	}

	/** SMS in the purchase: none. */
	public int getCount() {
		return 0;
	}

	/** SMS still to send: none. */
	public int getRequired() {
		return 0;
	}

	/** Paid so far: nothing. */
	public int getPaidCount() {
		return 0;
	}

	/** Never ready: nothing was sent. */
	public boolean isReady() {
		return false;
	}

	public long getExpireTime() {
		return 0;
	}

	/** The purchase label: the item's name, put in for {G}. */
	public String getTemplate() {
		return "{G}";
	}

	/** No free SMS. */
	public String getFreeSms() {
		return null;
	}
}
