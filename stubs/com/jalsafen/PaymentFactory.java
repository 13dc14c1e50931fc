/*
 * Billing stand-in: the SMS billing service is not rebuilt here. It makes payments that need no
 * SMS and are never paid.
 */
package com.jalsafen;

public class PaymentFactory {

	public static Payment create(String key, int price) {
		return new Payment(key, price);
	}
}
