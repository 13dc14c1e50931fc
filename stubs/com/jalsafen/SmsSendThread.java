/*
 * Billing stand-in: the SMS billing service is not rebuilt here. No SMS can be sent; the flag is
 * kept, and nothing acts on it.
 */
package com.jalsafen;

public class SmsSendThread {

	public boolean sendRequested = false;

	public SmsSendThread(xDDPayCanvas canvas) {
	}
}
