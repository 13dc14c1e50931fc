package com.jalsafen;

/**
 * Receives the result of a purchase from the pay dialog.
 */
public interface xDDCallBack {

	public void PayedCallback(boolean payed);
}
