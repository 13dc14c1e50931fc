/*
 * Runs a purchase demo: the constructor builds a form with a status line plus buy and exit
 * commands and shows it, commandAction opens a payment canvas on buy or ends the MIDlet on exit,
 * and PayedCallback writes the outcome into the status line and returns to the form.
 */
package com.jalsafen;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class xDemoMidlet extends MIDlet implements xDDCallBack, CommandListener 
{
	private Form purchaseForm;
	private StringItem statusItem;
    private Command buyCommand, exitCommand;
    private xDDPayCanvas payCanvas;
	
	/**
	 * Set in the constructor; commandAction and PayedCallback reach the display and form through
	 * it.
	 */
	static private xDemoMidlet instance = null;
	private Display display = null;
	
	public xDemoMidlet() {
		instance = this;
		statusItem = new StringItem(null, "");
        buyCommand = new Command("Покупка реквизита", Command.OK, 1);
        exitCommand = new Command("Выход из программы", Command.EXIT, 2);
        display = Display.getDisplay(this);
        
        if(purchaseForm == null) purchaseForm = new Form("Покупка реквизита");
        purchaseForm.append(statusItem);
        purchaseForm.addCommand(buyCommand);
        purchaseForm.addCommand(exitCommand);
        purchaseForm.setCommandListener(this);
        display.setCurrent(purchaseForm);
	}
	
	protected void destroyApp(boolean arg0) throws MIDletStateChangeException {
	}

	protected void pauseApp() {
	}

	protected void startApp() {
	}

	public void commandAction(Command cmd, Displayable arg1) {
		if (cmd == buyCommand) {
			// Each buy press builds a new canvas, replacing the previous reference, and registers
			// this MIDlet for the result.
			payCanvas = new xDDPayCanvas(xDemoMidlet.instance, xDemoMidlet.instance.display, "001", Integer.parseInt("8"), "Леденец", "Ешьте полный крови воскресение, начало характер, и убили маленьких монстров");
			payCanvas.setCallback(this);
		} else if (cmd == exitCommand) {
			try {
				// destroyApp is empty, so the catch is never reached.
				this.destroyApp(true);
			} catch (MIDletStateChangeException e) {
				e.printStackTrace();
			}
			this.notifyDestroyed();
		}

	}
	
	
	public void PayedCallback(boolean payed) {
		if (payed) {
			statusItem.setText("Биллинг успешно, вход в игру");
		} else {
			statusItem.setText("Биллинг не удался, выход");
		}
		// Shown after either outcome, so the status message is visible.
		display.setCurrent(xDemoMidlet.instance.purchaseForm);
	}

}
