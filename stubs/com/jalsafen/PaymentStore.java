/*
 * Billing stand-in: the SMS billing service is not rebuilt here. Nothing is ever paid, so no
 * payment is kept.
 */
package com.jalsafen;

public class PaymentStore {

	/** The stored payment for the key and price: none is kept. */
	public static Payment find(String key, int price) {
		return null;
	}
}
