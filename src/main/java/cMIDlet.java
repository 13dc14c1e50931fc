/*
 * MIDlet entry point: the constructor stores the singleton and creates the Game, startApp
 * delegates to it, and destroyApp shuts it down and saves.
 */
import javax.microedition.midlet.MIDlet;

/**
 * 启动类
 */
public class cMIDlet extends MIDlet{
	static cMIDlet instance;
	static Game game;
	
	public cMIDlet() {
		instance = this;	
		game = new Game();

	}
	public void startApp() {
		game.startApp();
	}
	// 暂停程序
	public void pauseApp() {

	}
	// unconditional无条件
	public void destroyApp(boolean unconditional) {
		Game.music = null;
		Game.quitApp();
		if(Game.isshop1)
		game.saveGame();
		notifyDestroyed();
	}

}
