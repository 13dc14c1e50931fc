import Vellavel.PAINT;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Game extends Canvas implements Runnable
{
	public static Font font;
	public Image[] back = new Image[4];
	public Image[][] hit = new Image[6][20];
	public int hit_Type = 9;
	static flyHit[] Hit = new flyHit[20];
	static fish[] Fish = new fish[30];
	static gold[] Gold = new gold[20];
	public int hit_Level;
	public Image[][] hit_img = new Image[6][10];
	public int render_movey;
	public static int[] People;
	public static int Money;
	public boolean inGame = false;
	public boolean inGameindex = false;
	public Image[] fish_img = new Image[8];
	public static Image[] gold_Img;
	public static int fish_time;
	public int Move_h;
	public Image Ui_key;
	public static int s_iKeyCode;
	public static int s_iKeyUsed;
	public static int s_iKeyBuffer;
	public static int s_iKeyReleased;
	public static int s_iGAME_STATE;
	public static int playIndex;
	public Image menu_xz_zi;
	public Image menu_wxz_zi;
	public Image menu_biaoti;
	public Image menu_back_queren;
	public Image menu_back_bg;
	public Image menu_bg;
	public Image menu_nandu;
	public Image menu_zi_bg;
	public Image nandu_xing;
	public Image JT;
	boolean isshuangbei;
	public static int chooseGate;
	public int Loading_index;
	public static Image shandow2;
	int jk;
	public static Image[] score_shownum_Img;
	public static Image Score_9;
	Image[] Load;
	Image s_menu;
	Image s_menu_k;
	Image jiaoxue_k;
	public boolean in_ingame;
	int win_shibai_jiange;
	public static Image[] in_img;
	public Image[] out_img;
	public Image[] tishi_zi;
	Image jiaoxue_bg;
	public static boolean isJX;
	public static Image paopao_img;
	public int random_fish;
	public boolean KeyDown_boolean;
	public static Image[] texiao;
	public static Image[] Dead_img;
	public int Game_Time;
	public static int JIFEN;
	public static int[] JF;
	Image buy_bg;
	static Vector star;
	public static Image[] star_img;
	Image xz_kung;
	int win_point;
	public boolean tishi_boolean;
	public long tishi_time;
	public Image tishi_img;
	public Image mubiao;
	Image js_tou;
	Image shijian_shanshuo;
	Image dao_time_xiao;
	Image dao_time_da;
	Image Win_xing;
	Image shibai_kulou;
	public static Image[] lihua_img;

/**
 * Frees the in-game images. Only row 0 of hit is cleared, because drawLoading fills only that row.
 */
public void ResetImg()
{

	for(int i=0;i<Fish.length;i++)
		Fish[i]=null;
	for(int i=0;i<Gold.length;i++)
		Gold[i]=null;										
	for(int i=0;i<Hit.length;i++)
		Hit[i]=null;
	for(int i=0;i<fish_img.length;i++)
		fish_img[i]=null;
	for(int i=0;i<texiao.length;i++)
		texiao[i]=null;
	for(int i=0;i<Dead_img.length;i++)
		Dead_img[i]=null;	
	for(int i=0;i<10;i++){
		hit[0][i]=null;
		hit[0][i+10]=null;
	}
	for(int i=0;i<hit_img.length;i++)
		for(int j=0;j<hit_img[i].length;j++)
			hit_img[i][j]=null;
	for(int i=0;i<star_img.length;i++)
		star_img[i]=null;
	for(int i=0;i<score_shownum_Img.length;i++)
		score_shownum_Img[i]=null;
	for(int i=0;i<gold_Img.length;i++)
		gold_Img[i]=null;	
	for(int i=0;i<back.length;i++)
		back[i]=null;	
	for(int i=0;i<in_img.length;i++)
		in_img[i]=null;	
	for(int i=0;i<out_img.length;i++)
		out_img[i]=null;
	shijian_shanshuo=null;
	js_tou=null;
}
	public void drawShopMoney(Graphics g)
	{
		// The game scene is drawn first and then dimmed, so the shop panel appears over a darkened
		// board.
		clearRect(g, 0);
		
		drawMap(g);
		drawFish(g);
		drawWang(g);
		drawGold(g);
		DrawJf(g);
		renderSuper(g);
		

			if(hit_Level==0)
				drawHit(g, hit_Type, 10);
		
		drawFlyHit(g);
		drawHit(g, hit_Type, 0);
		// The clip is widened to the full 240x320 screen so the overlay covers it all, whatever
		// clip the scene drawing left.
		g.setClip(0, 0, 240, 320);
		// Alpha 85 of 255 with black RGB darkens the scene by about a third.
		PAINT.ARGBfillRect(g, 0,0, 240, 320, 85<<24);
		drawShopMoneyUI(g);
	}
	// Loads the game resources one step per frame, driven by Loading_index
	public void drawLoading(Graphics g)
	{
		try {
 			drawImage2(g, Load[0], 10, 10, -1, -1, 0, 0);
 			drawImage2(g, Load[1], 150-Load[1].getWidth(), 300-Load[1].getHeight(), -1, -1, 0, 0);
 		
 			// The loading animation shows one of Load[2..7], changing every 4 calls. Loading_index
 			// 13 gives 13/4 = 3, so it draws Load[5].
 			drawImage2(g, Load[2+(Loading_index/4)%6], 160, 300-Load[2].getHeight(), -1, -1, 0, 0);

			if(Loading_index==1){
				for(int i=0;i<back.length;i++)
				if(back[chooseGate/4]==null) back[chooseGate/4] = Image.createImage("/changjing0"+(chooseGate/4+1)+".png");
				JIFEN=0;
				// JF holds three entries per gate, and this step reads the third as the time
				// limit. chooseGate 2 reads JF[8].
				Game_Time=JF[chooseGate*3+2];
				for(int i=0;i<Fish.length;i++){
					Fish[i]=null;
				}	
				for(int i=0;i<Gold.length;i++){
					Gold[i]=null;
				}	
				for(int i=0;i<Hit.length;i++){
					Hit[i]=null;
				}	
				jk++;
			LoadgateLevelTxt(0);
			}else if(Loading_index==5){
			
					initShop();

			}else if(Loading_index==10){
				
					if(shandow2==null)
						shandow2 =Image.createImage("/shadow.png");
			
					if(shijian_shanshuo==null)
						shijian_shanshuo =getImage("/UI/shijian");
					if(js_tou==null)
						js_tou =getImage("/mubiao/touxiang");
					jk+=10;
				
				
			}else if(Loading_index==20){
		
					for(int i=0;i<texiao.length;i++){//Shooting effects
						if(texiao[i]==null)
							texiao[i]=Image.createImage("/texiao/daji05-"+(i+1)+".png");
					}

					for(int i=0;i<Dead_img.length;i++){//Death effects
						if(Dead_img[i]==null)
							Dead_img[i]=Image.createImage("/texiao/dead0"+i+".png");
					}
					jk+=100;
				
			}else if(Loading_index==30){
			
					if(Score_9==null)
						Score_9=getImage("/score/score9");
				
					for(int i=0;i<10;i++){

						if(hit[0][i]==null){
							// Row 0 holds two sets of 10 frames: slots 0 to 9 and their "_2"
							// variants in slots 10 to 19.
							hit[0][i]=Image.createImage("/pao/pao01_"+(i+1)+".png");
						}
						if(hit[0][i+10]==null){
							hit[0][i+10]=Image.createImage("/pao/pao01_"+(i+1)+"_2.png");
						}
					}
					jk+=1000;
				
			}
			
			else if(Loading_index==40){
						for(int i=0;i<hit_img.length;i++){				
							for(int j=0;j<hit_img[i].length;j++){
								if(hit_img[i][j]==null){
									hit_img[i][j]=Image.createImage("/zidan/zidan0"+(i+1)+"_"+(j+1)+".png");
								}
								// Setting j to 10 reaches hit_img[i].length and ends the inner
								// loop, so rows 0, 1 and 3 stop after their first frame.
								if(i==0||i==1||i==3) j=10; //但是它只会加载1个
							}
						}
				jk+=10000;
			}	
			else if(Loading_index==45){

					for(int i=0;i<star_img.length;i++){
				if(star_img[i]==null){
					star_img[i]=Image.createImage("/star"+i+".png");
				}
					}
					star=new Vector();
				jk+=100000;
			}
			else if(Loading_index==50){

			}
				
		
			else if(Loading_index==70){
						for(int i=0;i<fish_img.length;i++){
							if(fish_img[i]==null)
								fish_img[i]=Image.createImage("/fish/js"+i+".png");
						}	
				if(paopao_img==null)	
					paopao_img=Image.createImage("/paopao.png");
				jk+=1000000;
			}
			else if(Loading_index==80){
					
					if(Ui_key==null)
						Ui_key=Image.createImage("/key.png");	
					for(int i=0;i<score_shownum_Img.length;i++){
						if(score_shownum_Img[i]==null)
							score_shownum_Img[i]=Image.createImage("/score/score"+i+".png");
					}	
					for(int i=0;i<gold_Img.length;i++){
						if(gold_Img[i]==null)
							gold_Img[i]=Image.createImage("/score/sun"+i+".png");
					}
					jk+=10;
				
			}
			else if(Loading_index==100){
					
				if(!isJX){//训练初始化
					initJiaoxue();
					setState(166);
					Game_Time=JF[chooseGate*3+2];
					random_fish=94;
					render_movey=0;

					fish_time=10;
					Debug("\u0427\u0442\u043e\u0431\u044b \u0432\u0432\u0435\u0441\u0442\u0438 \u043f\u0440\u0435\u043f\u043e\u0434\u0430\u0432\u0430\u043d\u0438\u0435 \u0441\u0442\u0430\u0442\u0443\u0441");
				}
				else{
					random_fish=100;
					setState(97);
					Debug("\u041d\u043e\u0440\u043c\u0430\u043b\u044c\u043d\u044b\u0439 \u0434\u043e\u0441\u0442\u0443\u043f \u043a");
				}
	
				hit_Type =9;
			
				// The increment at the end of the method leaves this at 1. setState(96) sets it
				// back to 0 before the next load.
				Loading_index=0;

				in_ingame=false;
				initImage(0);
				initImage(1);
				
				fish_time=4;
			
				// The loading frames are released here, so case 96 of setState reloads them before
				// every load.
				for(int i=0;i<Load.length;i++){
					Load[i]=null;
				}
				jk+=100;
			}
		} catch (Exception e) {}
		// Runs even when a step throws, because the catch above swallows it. A failed step is
		// skipped, not retried, and the next call moves on to the next index.
		Loading_index++;

	}

	/**
	 * Images the target state draws are loaded before s_iGAME_STATE changes, so its first frame
	 * finds them. The null checks reuse images that are already loaded.
	 */
	public void setState(int state)
	{
			switch (state) {
			case 5:
				
				// Entering state 5 frees the menu images. Case 30 loads them again.
				menu_zi_bg=null;
				menu_bg=null;
				menu_wxz_zi=null;
				menu_xz_zi=null;
				menu_zi_bg=null;
				
				if(s_menu==null)
					s_menu= getImage("/UI/07");
				if(s_menu_k==null)
					s_menu_k= getImage("/UI/08");
				if(jiaoxue_k==null)
					jiaoxue_k=getImage("/UI/06");
				
				break;
			case 12:

				win_point=0;
			
				win_shibai_jiange=5;
				
				if(xz_kung==null)
					xz_kung=getImage("/UI/xz");
				if(out_img[0]==null)
					out_img[0]=getImage("/UI/out_0");
				if(Win_xing==null)
					Win_xing=getImage("/UI/win_xing");
				
				if(out_img[10]==null)
					out_img[10]=getImage("/UI/out_10");
				if(out_img[11]==null)
					out_img[11]=getImage("/UI/out_11");
				
				break;
			case 96:

				// Preparing a new load reloads the loading frames, frees some result-screen images
				// and restarts the step counter.
				for(int i=0;i<Load.length;i++){
					if(Load[i]==null){
						Load[i] = getImage("/load/load"+i);
					}
				}
				
				out_img[10]=null;
				out_img[9]=null;
				for(int i=12;i<out_img.length;i++)
					out_img[i]=null;

				Loading_index=0;
				break;

			case 11:

				if(out_img[0]==null)
					out_img[0]=getImage("/UI/out_0");
				
				if(buy_bg==null)
					buy_bg= getImage("/menu/buy_bg");
				
			break;	
			case 14:

				if(out_img[0]==null)
					out_img[0]=getImage("/UI/out_0");
				if(out_img[1]==null)
					out_img[1]=getImage("/UI/out_1");
				if(out_img[7]==null)
					out_img[7]=getImage("/UI/out_7");
				if(out_img[6]==null)
					out_img[6]=getImage("/UI/out_6");
				
				break;

			case 13:
				if(xz_kung==null)
					xz_kung=getImage("/UI/xz");
				if(out_img[0]==null)
					out_img[0]=getImage("/UI/out_0");
				if(out_img[9]==null)
					out_img[9]=getImage("/UI/out_9");			
				if(shibai_kulou==null)
					shibai_kulou=getImage("/UI/shibai_kulou");
				if(out_img[11]==null)
					out_img[11]=getImage("/UI/out_11");	
			break;
			case 15:

				if(out_img[0]==null)
					out_img[0]=getImage("/UI/out_0");
				if(out_img[1]==null)
					out_img[1]=getImage("/UI/out_1");				
				if(out_img[2]==null)
					out_img[2]=getImage("/UI/out_2");
				if(out_img[3]==null)
					out_img[3]=getImage("/UI/out_3");
				if(out_img[4]==null)
					out_img[4]=getImage("/UI/out_4");
				break;
			
		
		case 166:
			
			inGame=true;
			if(s_menu==null)
				s_menu= getImage("/UI/07");
			if(s_menu_k==null)
				s_menu_k= getImage("/UI/08");
			if(jiaoxue_k==null)
				jiaoxue_k=getImage("/UI/06");
			if(dao_time_da==null)
				dao_time_da= getImage("/UI/daoji_da");
			if(dao_time_xiao==null)
				dao_time_xiao=getImage("/UI/daoji_xiao");
		
			if(jiaoxue_bg==null)
				jiaoxue_bg=getImage("/mubiao/guoguan");
			break;
			case 30:
				for(int i=0;i<lihua_img.length;i++){
					if(lihua_img[i]==null)
						lihua_img[i]=getImage("/texiao/0"+(i+1));
				}
				if(JT==null)
					JT=getImage("/menu/jiantou");
				
				if(menu_back_bg==null){
					menu_back_bg=getImage("/menu/menu_back_bg");
				}
				
				if(menu_back_queren==null){
					menu_back_queren=getImage("/menu/menu_back");
				}
				
				if(menu_bg==null){
					menu_bg=getImage("/menu/menu_bg");
				}
				
				if(menu_biaoti==null){
					menu_biaoti=getImage("/menu/menu_biaoti");
				}
				
				if(menu_nandu==null){
					menu_nandu=getImage("/menu/menu_nandu");
				}
				if(menu_wxz_zi==null){
					menu_wxz_zi=getImage("/menu/menu_0");
				}
				
				if(menu_xz_zi==null){
					menu_xz_zi=getImage("/menu/menu_1");
				}
				if(menu_zi_bg==null){
					menu_zi_bg=getImage("/menu/menu_zi_bg");
				}	
	
				Debug("\u041e\u0441\u043d\u043e\u0432\u043d\u043e\u0439 \u0438\u043d\u0442\u0435\u0440\u0444\u0435\u0439\u0441 \u043e\u043a\u043e\u043d\u0447\u0430\u043d\u0438\u044f \u0437\u0430\u0433\u0440\u0443\u0437\u043a\u0438");
			break;
			case 31:
				 
			    // Opening the difficulty screen resets the chosen gate to 0.
			    chooseGate=0;

				menu_bg=null;
				menu_xz_zi=null;
				menu_wxz_zi=null;
				if(nandu_xing==null)
					nandu_xing=getImage("/menu/menu_xing");
				if(menu_biaoti==null)
					menu_biaoti=getImage("/menu/menu_biaoti");
				
				for(int i=0;i<lihua_img.length;i++){
					if(lihua_img[i]==null)
						lihua_img[i]=getImage("/texiao/0"+(i+1));
				}
				
				if(menu_back_bg==null){
					menu_back_bg=getImage("/menu/menu_back_bg");
				}
				if(menu_back_queren==null){
					menu_back_queren=getImage("/menu/menu_back");
				}
				if(menu_bg==null){
					menu_bg=getImage("/menu/menu_bg");
				}
				if(menu_biaoti==null){
					menu_biaoti=getImage("/menu/menu_biaoti");
				}
				if(menu_nandu==null){
					menu_nandu=getImage("/menu/menu_nandu");
				}
				if(menu_wxz_zi==null){
					menu_wxz_zi=getImage("/menu/menu_0");
				}
				
				if(menu_xz_zi==null){
					menu_xz_zi=getImage("/menu/menu_1");
				}
				if(menu_zi_bg==null){
					menu_zi_bg=getImage("/menu/menu_zi_bg");
				}
				
				break;
			case 32:
						chooseGate=0;
			break;
			default:
				break;
			}
		s_iGAME_STATE = state;

	}

	private void inGame(Graphics g)
	{
		
		// Edge detection: s_iKeyUsed holds only the keys down now that were not down last frame,
		// so a held key fires once. With s_iKeyBuffer 0101 and s_iKeyCode 0110, s_iKeyUsed is
		// 0010.
		s_iKeyUsed = ~s_iKeyBuffer & s_iKeyCode;
		s_iKeyBuffer = s_iKeyCode;
		g.setFont(font);
		
		
		switch (s_iGAME_STATE)
		{
			
		case 12:

				DrawWin(g);
				break;
		case 13:

				DrawShiBai(g);
				break;
		
			
		case 96:

				// The first frame in state 96 only clears the screen and returns, which also skips
				// the key reset below. Loading starts on the next frame.
				if(!in_ingame){
					in_ingame=true;
					clearRect(g, 0);
					return;
				}
				else{
					drawLoading(g);
				}
				break;
				
		case 5:
			GameMian(g);
			
			break;
			
		case 11:
					DrawShop(g);
				
			break;
			
		case 14:

			drawShopMenu(g);
			break;
			
		case 15:
			
			drawShopMoney(g);
			break;
			
		case 29:
			initMenu_img();
			break;
			
		case 30:
			showMenu(g);
			break;
			
		case 31:
			chooseDifficulty(g);
			break;
			
		case 41:
			drawAbout(g);
			break;
			
		case 42:
			drawSet(g);
			break;
			
		case 97:
			drawMap(g);
			// When PAINT.Shadow returns true, this loads the hint images for the chosen gate and
			// switches to state 5.
			if(PAINT.Shadow(g, false, 0)){

				tishi_boolean=true;
				KeyDown_boolean=false;
				// In double mode the earlier tishi_time is kept.
				if(!isshuangbei)
					tishi_time=System.currentTimeMillis();

				if(dao_time_xiao==null)
					dao_time_xiao=getImage("/UI/daoji_xiao");
				if(dao_time_da==null)
					dao_time_da=getImage("/UI/daoji_da");
				if(tishi_img==null){
					tishi_img=getImage("/mubiao/guoguan");
				}
				
				if(mubiao==null)
					mubiao=getImage("/mubiao/guoguan2");
				if(tishi_zi[chooseGate]==null)
					tishi_zi[chooseGate]=getImage("/mubiao/0"+(chooseGate+1));
				
				setState(5);
				inGameindex=true;
				playIndex=0;
				Move_h=210;
			}	
			break;
			
		case 32:

			chooseGate(g);
			break;
			

			case 40:
				
				drawHelp(g);
			break;
				
			case 166:
				DrawJiaoxue(g);
	
				break;    
			case 50:

				renderText(g,"\u041d\u0430\u0436\u043c\u0438\u0442\u0435 \u043b\u0435\u0432\u0443\u044e \u0441\u043e\u0444\u0442-\u043a\u043b\u0430\u0432\u0438\u0448\u0443 \u0434\u0434\u044f \u0432\u043e\u0437\u0432\u0440\u0430\u0442\u0430",120, 160,0,16777215,17);
				if (DO_KEY(32768))
				{
					setState(5);
				}
				
				break;
			default:
				break;
		}
		
		
	
		// After a key release, all key state is cleared so the next press is seen as new.
		if (s_iKeyReleased!=0)
		{
			s_iKeyCode = 0;
			s_iKeyReleased = 0;
			s_iKeyBuffer = 0;
		}
	}
	
	public void resetImage(int partImage){
		// Exceptions are swallowed, so a slot that fails keeps its old value.
		try {
		switch(partImage){
		//游戏内的UI部分
		case 0:
			for(int i=0;i<in_img.length;i++){
				in_img[i]=null;
			}
			break;
			
		case 10:
			for(int i=0;i<back.length;i++){
				back[i]=null;
			}
			break;
		default:
			break;
		}
		} catch (Exception e) {}
	}
	public void initImage(int partImage){
		
		// A missing image leaves its slot null, and the remaining slots still load.
		try {
		switch(partImage){
		//游戏内的UI部分
		case 0:
			for(int i=0;i<in_img.length;i++){
				if(in_img[i]==null)
					in_img[i]=Image.createImage("/UI/in_"+i+".png");
			}
			break;
		default:
			break;
		}
		} catch (Exception e) {}
	}
	public void drawMenu(Graphics g, int s, int x, int y, int type) {
	}
	public void drawMap(Graphics g){
	
		drawImage2(g, back[chooseGate/4], 999, 999, -1, -1, 0, 0);
	}

	public static void addExp(int exp){
		People[1]+=exp;
		setLevelup();
	}
	public static void setLevelup(){
		// The level-up threshold is People[0]*200 exp, and the money reward equals it. At level 3
		// with 650 exp: Money +600, exp 50, level 4.
		if(People[1]>=People[0]*2*100){

			Money+=People[0]*100*2;
			People[1]-=People[0]*2*100;
			People[0]++;
			// The recursive call handles several level-ups from one large addExp.
			setLevelup();
			setPaopao(100, 0);
			ResetPaopao();
		}
	}
}
