/*
 * Connects in-game purchases to a payment canvas. setPay stores the item type in id, raises
 * dyd_run and registers this object as the canvas callback. PayedCallback then runs finish or
 * faild, restarts the game and clears dyd_run. Bought items are kept in pay_money, which is
 * persisted as ten booleans in record 1 of the "pay_js" store; the constructor loads them and
 * finish saves them.
 */
import com.jalsafen.xDDCallBack;
import com.jalsafen.xDDPayCanvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.rms.RecordStore;

public class dydPay implements xDDCallBack {
	public xDDPayCanvas pay; 
	Game cgame;
	public dydPay(Game game)
	{
		cgame = game;
		loadGame();
	}
	public void PayedCallback(boolean payed) 
	{
		if (payed==true) 
		{
			System.out.println("Успешно оплачено.");
			finish();
		} else
		{
			faild();
			System.out.println("Недостаточно средств.");
		}
		// Runs after either outcome so control goes back to the game.
		cgame.startApp();
		dyd_run =false;
	}
	
	public void finish()
	{
		// id must be 0..9. Type 1 has no case, so it only sets its flag and saves.
		pay_money[id] = true;
		switch (id) {
		case 0:
			//full
			Game.isJX =true;
			for (int i=0; i<cgame.gateOpen.length; i++)
			{
				for (int j = 0; j < cgame.gateOpen[i].length; j++)
				{
					cgame.gateOpen[i][j] = 1;
				}
			}
			cgame.gateOpen[0][0] = 0;
			cgame.gateOpen[1][0] = 0;
			for (int i =0; i <cgame.GK_xing.length; i++)
			{
				cgame.GK_xing[i]=0;
			}
			// The value 1000 is given only if item 6 has not already been bought.
			if (!pay_money[6]) Game.People[2]=1000;
			cgame.returnMenu();
			break;
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
			System.out.println("id = "+id);
			cgame.finish_pay(id);
			break;
		}
		saveGame();
	}
	
	public void faild()
	{
		switch (id) {
		case 0:
			Game.isJX =false;
			cgame.returnMenu();
			break;
		case 9:
			cgame.setState(13);
			break;
		}
		dyd_run =false;
	}
	public boolean[] pay_money = new boolean [10];
	public int oldplay_index;
	// volatile: the game loop waits on it while another thread runs the purchase
	public volatile boolean dyd_run;
	public int id;
	public void setPay(String id,int money,String name,String about,int type)  
	{
		// Inside this method, id is the string parameter passed to the canvas, while this.id takes
		// the numeric type.
		this.id = type;
		System.out.println("type= "+type);
		dyd_run =true;
		pay = new  xDDPayCanvas(cMIDlet.instance,Display.getDisplay(cMIDlet.instance), id, money,name,about );
		pay.setCallback(this);
	}
	public boolean loadGame()//读取游戏
	{
		RecordStore rs = null;
		byte[] data =(byte[])null;
		try {
			rs = RecordStore.openRecordStore("pay_js", true);
			if (rs.getNumRecords() > 0)
			{
				// Booleans are read in index order. A shorter record throws EOFException, which
				// returns false and leaves the earlier flags already set.
				data = rs.getRecord(1);
				ByteArrayInputStream bais = new ByteArrayInputStream(data);
				DataInputStream dis = new DataInputStream(bais); 
				for (int i=0; i<pay_money.length; i++)
				{
					pay_money[i]= dis.readBoolean();
				}
				dis.close();
				rs=null;
				return true;
			} else
			{
				return false;
			}
		} catch (Exception e){}{
			return false;
		}
	}
	public void saveGame()//保存游戏
	{
		byte[] data = (byte[]) null;
		try {
			ByteArrayOutputStream baos= new ByteArrayOutputStream();
			DataOutputStream dos= new DataOutputStream(baos);
			for (int i=0; i<pay_money.length;i++)
			{
				dos.writeBoolean(pay_money[i]);
			}
			data=baos.toByteArray();
			baos.close();
			dos.close();
		} catch (Exception e) {}
		RecordStore rs =null;
		try {
			rs = RecordStore.openRecordStore("pay_js", true);
			if (rs.getNumRecords() > 0 )
			{
				// Overwrites record 1 when it exists; otherwise addRecord creates it as the first
				// record. If serialization failed, data is null and the resulting exception is
				// swallowed.
				rs.setRecord(1, data, 0, data.length);
			} else
				rs.addRecord(data, 0, data.length);
			rs = null;
		} catch (Exception e){}
	}
  
}
