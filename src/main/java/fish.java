/*
 * A game actor spawns on a screen edge with a random hit-point roll, then heads for a target
 * point; draw() renders it each frame and move() steps it toward the target, returning true and
 * calling Game.reTurnFish(f_ID) on arrival. Death is a fixed sequence: over() zeroes the frame
 * counter f_index, drawFish counts it up to f_die_time, then starts the death frames. When
 * DrawDeadTexiao shows the last of them it calls getScore, which pays points and gold and releases
 * the slot. The static js_y and js_boolean are shared by every instance for the tutorial overlays.
 */
import Vellavel.Common;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class fish {
       public  int f_x; // 角色x坐标
       public  int f_y; // 角色y坐标
       public  int f_heady;
       public  int f_headx;
       public  int f_head_index;
       public  int f_targetx; // 目标x坐标
       public  int f_targety; // 目标y坐标
       public int f_type;// 角色类型
       public int f_mx; // 角色x方向每步移动量
       public int f_my; // 角色y方向每步移动量
       public int f_sx;
       public int f_sy;
       public int f_ID;//在数组中的位置
       public int f_moveType;
       public  Image img;
       public Image img2;
       public Image img_head;
       public Image img2_head;
	   public Image img_yy;

	  public Image shandow;
       public int f_w; // 单帧宽度
       public int f_h; // 高度
       public int f_Speed; // 角色移动速度
       public int f_index;
       public int f_direction;//方向
	   public int f_gold;//金币
	   public int f_jifen;//游戏分数
	   public int f_die_time;
	   public int hp;//血值
       public boolean f_over;
	   public boolean f_addSpeed;
	  public int f_moveStory;
   /**
    * Indexed by type, so type must be 0 to 7; both arrays are compared against
    * Common.getRandom(100) rolls in the constructor.
    */
   int []random_hp_min={10,10,10,10,10,10,10,10};
   int []random_hp_max={10,10,20,20,50,50,70,80};
    public fish(int moveType,int type,Image fish_img,Image fish_img_behit,int id,int story) {
	
		f_type=type;
		// The sprite sheet holds four frames side by side; drawFish picks one with
		// (f_index/6%4)*f_w, so each frame shows for six ticks.
		f_w = fish_img.getWidth() / 4;
		f_h = fish_img.getHeight();
		f_Speed = 1;
		shandow=Game.shandow2;
		// Three-way hit-point roll on base b = Game.Npc_hp[type]. A first roll under random_hp_min
		// gives b/10. Otherwise a second roll under random_hp_max gives b*50. Otherwise the result
		// is b + b/2 - b*roll/100; for b=100 and roll 40 that is 100+50-40 = 110.
		int random_hp_index=Common.getRandom(100);
		if(random_hp_index<random_hp_min[type])
		{
			hp=Game.Npc_hp[type]*1/10;
		}else{
			random_hp_index=Common.getRandom(100);
			if(random_hp_index<random_hp_max[type])
			{
			     hp=Game.Npc_hp[type]*500/10;
			}else{
			     hp=Game.Npc_hp[type]+(Game.Npc_hp[type]/2-Game.Npc_hp[type]*Common.getRandom(100)/100);
			}	
		}
		Game.Debug("Жизни зомби:"+hp);
		f_jifen=f_gold=Game.Npc_money[type];
		img = fish_img;
		img2 = fish_img_behit;
		f_ID=id;
		f_direction=moveType;
		// Direction 0 enters from the left and heads past the right edge, 1 the reverse, and 2
		// enters from the top. Any other value leaves position and target at 0.
		switch (f_direction) {
		case 0:
			f_x = -f_w;
			f_y = Common.getRandom(220);
			f_targetx = 240+f_w;
	
            f_targety=Common.getRandom(320);
			break;
		case 1:
			f_x = 240;
			f_y = Common.getRandom(220);
			f_targetx = -f_w;
	
            f_targety=Common.getRandom(320);
			break;
		case 2:
			f_x = Common.getRandom(240);
			f_y = -f_h;
            
			f_targetx = Common.getRandom(240);
	
            f_targety=320+f_h;
			break;
		}
		
		// Type 1 is first held to a bottom edge between 200 and 240. Every type is then held
		// between 100 and 240; with f_h=40 and f_y=10 the bottom is 50, so f_y becomes 60.
		if(type==1)
		{
			if (f_y+ f_h< 200) {
				f_y =200-f_h;
			} else if (f_y + f_h > 240) {
				f_y = 240-f_h;
			}
		}		
		if (f_y+ f_h< 100) {
			f_y =100-f_h;
		} else if (f_y + f_h > 240) {
			f_y = 240-f_h;
		}
		
    }

	
	public void draw(Graphics g) {
	
		
		drawFish(g);
         // setHit sets this to 2, so the hit image img2 is used for two frames before the counter
         // returns to 0.
         if(hit_num!=0)
          {
			  hit_num--;
          }
		  if(Game.Fish_move_boolean)
		  {    
              // Overlay strip of six equal frames, stepped by sleep_index%6 while
              // Game.Fish_move_boolean holds.
              Game.drawImage2(g, Game.sleep_img, f_x, f_y, Game.sleep_img.getWidth()/6,-1,sleep_index%6*Game.sleep_img.getWidth()/6,0);
             sleep_index++;
		  }
        
	}    
			public int sleep_index;
            /**
             * Static, so one overlay position and one shown flag serve all instances.
             */
            public static int js_y;
            int js_speed=1;		
			int js_point;
			public static boolean js_boolean;
			boolean Dl_dead;
      public int hit_num;
	  int Texiao_point;
	  int Texiao_Time;
	  boolean Texiao_boolean;
	  public int Texiao_x;
	  public int Texiao_y;
	  public Image[] texiao;
	  public boolean Baozha_boolean;
	  public Image Baozha;
      public int baozha_x;
	  public int baozha_y;
	  public int baozha_point;
	  public int baozha_Time;
	  boolean Dead_boolean;
	  int Dead_point;
	  int Dead_x;
	  int Dead_y;
	public  void  drawFish(Graphics g) {
		 
		if(Game.s_iGAME_STATE==Game.MAIN_JIAOXUE)
		{
			// Tutorial step for type 6: hp is pinned to 50000 every frame. The overlay image loads
			// lazily, slides down by js_speed, and is dropped once js_y passes 80.
			if(f_type==6&&Game.jiaoxue_dalog==2)
			{
				if(Game.js_motuo==null){ Game.js_motuo=Game.getImage("/js_motuo");}
				hp=50000;
				if(!js_boolean&&((f_x>20&&f_x<100)||(f_x>140&&f_x<240)))
				{
					Game.Debug("Ужасный моцикл.");
				    js_point++;
				    // The shift binds looser than the minus, so x is (240-width)>>1; for width 100
				    // that is 70. The source row toggles, with row 1 when js_point%10 is 6 to 9.
				    Game.drawImage2(g, Game.js_motuo,  240-Game.js_motuo.getWidth()>>1, js_y, Game.js_motuo.getWidth(), Game.js_motuo.getHeight()/2,0,(Game.js_motuo.getHeight()/2)*((js_point%10>5)?1:0));
	  
					if(js_y>80)
					{
						js_boolean=true;
					   Game.js_motuo=null;
					}else{
						js_y+=js_speed;
					}
				}    
				// Reaching the middle band resets the shared overlay and advances
				// Game.jiaoxue_dalog from 2 to 3, so this block stops running.
				if(f_x>100&&f_x<140)
					{
						js_boolean=false;
                          js_y=0;
						  Game.Debug("Велоспорт зомби, чтобы достичь среднего");
                         Game.jiaoxue_boolean=false;
						  Game.jiaoxue_zi[Game.jiaoxue_index]=null;
						  Game.jiaoxue_index=2;
						  Game.jiaoxue_dalog=3;
						  Game.jiaoxue_star=false;
					}
			}
            if(f_type==7&&Game.jiaoxue_dalog==5)
			{
				hp=50000;
				if(!js_boolean&&f_x>0&&f_x<240&&f_y>0&&f_y<320)
				{
					if(Game.js_long==null) Game.js_long=Game.getImage("/js_long");
				    js_point++;
					if(js_y<79)
					{
						Game.Debug("Длинный террор.");
					    Game.drawImage2(g, Game.js_long,240-Game.js_long.getWidth()>>1, js_y, Game.js_long.getWidth(), Game.js_long.getHeight()/2,0,(Game.js_long.getHeight()/2)*((js_point%10>5)?1:0));
					}
					js_y+=js_speed;
				}
				// Dl_dead makes this advance run once. getScore runs the same steps for type 7
				// outside the tutorial.
				if(f_x>160&&!Dl_dead){
						Dl_dead=true;
						System.out.println("Большой дракон");
						Game.DL_boolean=false;
						Game.jiaoxue_zi[Game.jiaoxue_index]=null;
						Game.jiaoxue_index=4;
						Game.jiaoxue_boolean=false;
						Game.jiaoxue_star=false;
						
					}
			}
			

		}	
		// f_index advances only in these two states; the death trigger below compares it exactly
		// to f_die_time.
		if(Game.s_iGAME_STATE==Game.MAIN_GAME||Game.s_iGAME_STATE==Game.MAIN_JIAOXUE)
		{
		    f_index++;

		}
         if(!Dead_boolean)
		 {   if(f_direction==0){

			 	         if(hit_num==0){
           		                                        Game.drawImage2(g, shandow, f_x - f_w / 2+((f_direction==0)?-10:10), f_y + f_h - 25, -1, -1,0,0);

									Game.drawImage3(g, img, f_x-f_w / 2, f_y, f_w,f_h, (f_index / 6 % 4)*f_w,0,2);
								}else
								{	
                                    Game.drawImage2(g, shandow, f_x - f_w / 2+((f_direction==0)?-10:10), f_y + f_h - 25, -1, -1,0,0);
                                    Game.drawImage3(g, img2, f_x-f_w / 2, f_y, f_w,f_h, (f_index / 6 % 4)*f_w,0,2);
								}
			                }else{
								
									if(hit_num==0){
										Game.drawImage2(g, shandow, f_x - f_w / 2+f_w/2-20, f_y + f_h - 25, -1, -1,0,0);
										Game.drawImage3(g, img, f_x-f_w / 2, f_y, f_w,f_h, (f_index / 6 % 4)*f_w,0,0);
									}else{
	           		                                             Game.drawImage2(g, shandow, f_x - f_w / 2+f_w/2-20, f_y + f_h - 25, -1, -1,0,0);
		           		        Game.drawImage3(g, img2, f_x-f_w / 2, f_y, f_w,f_h, (f_index / 6 % 4)*f_w,0,0);
										
									}	
		                 	}
		}
	    DrawTexiao(g);
	    DrawBaozha(g);
		DrawDeadTexiao(g);
          // After over(), f_index is 0 and is incremented above before this test, so the test
          // passes on the eighth drawFish call. It cannot match again because the counter keeps
          // rising.
          if(f_over&&f_index==f_die_time)
		 {
            Dead_boolean=true;
            SetDeadTexiao(f_x,f_y);
            System.out.println("Эффекты Zombie смерти");
			  // Thirty star particles with small random offsets and velocities around the body
			  // centre.
			  for(int i=0;i<30;i++)
			{
			   Game.createStar(Game.star_img, f_x+Common.getRandom(5)-10, f_y+Common.getRandom(5)-10+f_h/2, Common.getRandom(20)-10, Common.getRandom(20)-10, Common.getRandom(3), Common.getRandom(1));
			}
			 
			   return ;
		 }

	}

      /**
       * For types 0 and 1, s%5 maps 0 to 0, 1–2 to 1 and 3–4 to 2. For type 2 it maps 0–2 to 6 and
       * 3–4 to 5. Every other type gives 0.
       */
      public  int getmoveType(int s, int type)
   {
	 if (type == 0 || type == 1) {
					if (s % 5 == 0) {
						return 0;
					} else if (s % 5 == 1 || s % 5 == 2) {
						return 1;
					} else if (s % 5 == 3 || s % 5 == 4) {
						return 2;
				}

			} else if (type == 2) {
                  if(s==0||(s % 5 == 0)) {
					return 6;
				} else if ((s % 5 == 1 || s % 5 == 2)) {
					return 6;
				} else if ((s % 5 == 3 || s % 5 == 4)) {
					return 5;
				}

			}
		return 0;
   }

      /**
       * Sign of x chooses 0 or 1. If |x| and |y| are both within f_Speed, the code is
       * type*100+|y|+|x|*5; with x=-1, y=1, that is 100+1+5 = 106.
       */
      public  int setMoveType(int x, int y) {
		int type = 0;
	

		if(x>=0&&y>=0)
			{
			     type=0;
			}else if(x>=0&&y<0)
			{
			     type=1;
			}else if(x<0&&y<0)
			{
				 type=0;
			}else if(x<0&&y>=0)
			{
			     type=1;
			}

		for (int i = 0; i <= f_Speed; i++) {
			for (int j = 0; j <= f_Speed; j++) {
				if (i == Math.abs(x) && j == Math.abs(y))
					{
					    return type * 100 + j + i * 5;
				    }
			}
		}
		if(Math.abs(x)==0&&Math.abs(y)==1)
		{
		       return type*100+0;
		}    
		return 0;
	}


    public  void setMove(int Type)
		 {
         }
		
		public void drawKuang(Graphics g1) {

		
			// Clip is reset to the full 240x320 area before the yellow outline of the upper half
			// box is drawn.
			g1.setClip(0, 0, 240, 320);

			g1.setColor(0x00ffff00);
			
			g1.drawRect(f_x, f_y, f_w,f_h/2);

		}

 public void over()
 {
    f_over=true;
	f_index=0;
    // Death starts eight counted frames later in drawFish.
    f_die_time=8;
	
 }   
 public void getScore()
 {
		  // A nonzero Game.JF entry for the chosen gate limits scoring to the one type JF-1, worth
		  // one point each. Otherwise every kill adds f_jifen.
		  if(Game.JF[Game.chooseGate*3] != 0)
					{
					   if(Game.JF[Game.chooseGate*3]-1==f_type){
					 
					       Game.JIFEN++;
					        }  
					}else{
                        Game.JIFEN+=f_jifen;    
					} 
			if(f_type==7)
	        {
                       if((!Game.isJX)&&(!Dl_dead))
					    {
						System.out.println("Смерть Тай Лунга");
						Dl_dead=true;
						Game.DL_boolean=false;
						Game.jiaoxue_zi[Game.jiaoxue_index]=null;
						Game.jiaoxue_index=4;
						Game.jiaoxue_boolean=false;
						Game.jiaoxue_star=false;
						}
						Game.jiangli_boolean=true;
						Game.jiangli_index=20;
			}   

	    Game.People[2]+=f_gold*Game.double_exp;

		// Maps f_type 0–2 to gold image 0 and 3–7 to image 1. Types 6 and 7 pass 2 as the final
		// gold argument instead.
		int[] type = {0,0,0,1,1,1,1,1};
			
			
	 int i=0;
	 // The gold goes into the first null slot of Game.Gold; if none is free, no gold object is
	 // made.
	 for(i=0;i<Game.Gold.length;i++)
	 {
	  System.out.println("a= "+i+","+f_type);
	  if(Game.Gold[i]==null){
           Game.Gold[i]=new gold(f_gold,f_x+f_w / 2, f_y,Game.gold_Img[type[f_type]],Game.score_shownum_Img[f_type],i,(f_type==7||f_type==6)?2:type[f_type]);
		   
		   break;
		}    
     }
	Game.addExp(f_gold);
                      if(f_gold==100)
                       {
                         Game.setPaopao(30,0);
                         Game.ResetPaopao();
                       }
                      Game.reTurnFish(f_ID);
					

 }			
 public void setHit()
 {
    hit_num=2;

      // Outside the tutorial, types 6 and 7 turn back on a roll of 20 or less. |240-target| is f_w
      // for a right-edge target, giving -f_w, and 240+f_w for a left-edge one, keeping it there.
      // Speed then doubles via f_addSpeed, and direction 0/1 swaps so the sprite faces the new
      // way.
      if((Game.s_iGAME_STATE!=Game.MAIN_JIAOXUE&&((f_type==6)||(f_type==7)))){
	         int k=Common.getRandom(100);
	         if(k<=20){
		          System.out.println("f_targetx= "+f_targetx);
		          f_targetx=Math.abs(240-f_targetx);
		          if(f_targetx<=f_w)
		          {
                      f_targetx=-f_w;
		          }else{
                      f_targetx=240+f_w;       
		          }
		         f_addSpeed=true;
		         if(f_direction==1){
		         
		                  f_direction=0;
		                }             
		         else if(f_direction==0) {
		          	
		         	          f_direction=1;
		         	        }
		       }    
	   }
 }      
          int poi;
         public  boolean move() {
          
                if((Game.s_iGAME_STATE!=Game.MAIN_GAME)&&(Game.s_iGAME_STATE!=Game.MAIN_JIAOXUE)) return false;
                // While dying, f_heady grows by an increasing step until it reaches two thirds of
                // f_h, and f_headx drifts against f_mx.
                if(f_over)
				{
					if(f_heady<f_h/3*2)
					{
					   f_heady+=f_head_index;
					}
					f_head_index++;
					f_headx-=f_mx;
 				}

			// The arrival window is asymmetric, from target-f_Speed to target+2*f_Speed on each
			// axis.
			if ((f_x >= f_targetx-f_Speed)
					&& (f_x <= f_targetx + f_Speed*2)
					&& (f_y >= f_targety - f_Speed)
					&& (f_y <= f_targety + f_Speed*2)) {
					   Game.reTurnFish(f_ID);
				return true;
			}
            
          // Steps are recomputed and applied only on every third call, as poi counts 1, 2, 3 and
          // then resets.
          poi++;
          if(poi>2)
          {
			  poi=0;
		      Contrl_getFlyMove_x(f_Speed);
	          f_x += f_mx;   
		      Contrl_getFlyMove_y(f_Speed);
	          f_y += f_my;     
	      }
		  if(f_addSpeed)
		  {
              f_x+=f_mx;
			  f_y+=f_my;
		  }    
              // The bottom edge is held at 225, and the target y is held with it so the arrival
              // window can still be met.
              if(f_y+f_h>225)
			  {
			       f_y=225-f_h;
                   f_targety=225-f_h;
			  }

			

			return false;

		}
    public  int Contrl_getFlyMove_x( int buchang)
	{
          if(buchang==0)
          return 0;
          int N_oldx=f_x;
          int N_oldy=f_y;
          int N_x=0;
          int N_y=0;
          int BooleanMax =0;
          int N_move_index=0;
          int N_move_buchang=0;
          int N_julichangdu=0;

          // The longer axis sets the step count, and the x step is N_x divided by that count,
          // capped at buchang. For dx=100, dy=60 and buchang 2: 50 steps, so f_mx is 2, signed
          // toward the target. The y method gives 60/50 = 1.
          N_x=Math.abs(N_oldx-f_targetx);  
          N_y=Math.abs(N_oldy-f_targety);
          BooleanMax = (N_x<N_y) ? 1:0;    
          N_move_index = (N_x<N_y) ? N_y:N_x;
          N_move_buchang =N_move_index/buchang;
          // Both distances below buchang give zero steps, and the zero test avoids division by
          // zero.
          if(N_move_buchang!=0)
          { N_julichangdu = N_x / N_move_buchang;}
          else
          {   N_julichangdu=0; }
          
          // 整数运算，每步x移动量不超过步长
          if(N_julichangdu>=buchang)
          { 
             f_mx= N_oldx>=f_targetx?-buchang:buchang; 
           }    
          else            {             
             f_mx= N_oldx>=f_targetx?-N_julichangdu:N_julichangdu;
            }

          

          return 0;
    }
 public int Contrl_getFlyMove_y( int buchang)
	{
         if(buchang==0)
         return 0;
          int N_oldx=f_x;
          int N_oldy=f_y;
          int N_x=0;
          int N_y=0;
          int N_move_index=0;
          int N_move_buchang=0;
          int N_julichangdu=0;

          N_x=Math.abs(N_oldx-f_targetx);  
          N_y=Math.abs(N_oldy-f_targety);

          N_move_index = (N_x<N_y) ? N_y:N_x;
          N_move_buchang =N_move_index/buchang;
          if(N_move_buchang!=0)
          { N_julichangdu = N_y/N_move_buchang;}
          else
          {   N_julichangdu=0; }

          // 整数运算，每步y移动量不超过步长
          if(N_julichangdu>=buchang)          {
             f_my= N_oldy>=f_targety?-buchang:buchang;       }    
          else            {             
             f_my= N_oldy>=f_targety?-N_julichangdu:N_julichangdu;
            }

         return 0;
    }
  public  void setTexiao(int x,int y,int level) 
  { 
    // A new effect starts only when none is mid-play. Texiao_point resets to 0 at the end of
    // DrawTexiao.
    if(Texiao_point==0)
	{
		Texiao_x=x;
		Texiao_y=y;
        Texiao_point=0;								
       	Texiao_boolean=true;	
	                
	    texiao=Game.texiao;
	
	}	
 }  
 /**
  * One frame per call, centred on Texiao_x/Texiao_y; the flag clears after the last array entry.
  */
 public void DrawTexiao(Graphics g)
 {       if(Texiao_boolean)
		{   int w=texiao[Texiao_point].getWidth()/2;
			 int h=texiao[Texiao_point].getHeight()/2;
			Game.drawImage2(g,texiao[Texiao_point], Texiao_x-w, Texiao_y-h, w*2, h*2, 0, 0);
			Texiao_point++;
			if(Texiao_point>texiao.length-1)
			{
			   Texiao_point=0;
			   Texiao_boolean=false;
			}
			 return;
		}
 
 }  
 public void SetBaozha(int x,int y)
 {
    baozha_x=x;
	baozha_y=y;
	Baozha_boolean=true;
 }   
 public void DrawBaozha(Graphics g)
 {
      if(Baozha_boolean==true)
	 {
          // baozha_point advances every sixth call and the flag clears when it passes 5, so a run
          // lasts 36 calls.
          baozha_Time++;
		  if(baozha_Time>5)
		  {
              baozha_Time=0;
			  baozha_point++;
		  }
		  if(baozha_point>5)
		  {
             baozha_point=0;
			 Baozha_boolean=false;
		  }
	 }   
 }
  public void SetDeadTexiao(int x,int y)
  {
     Dead_x=x;
	 Dead_y=y;
  } 
  public void DrawDeadTexiao(Graphics g)
  {
	   if(Dead_boolean==true)
	   {
			// Clip and image share one box, centred horizontally on Dead_x with its top at Dead_y.
			g.setClip(Dead_x-(Game.Dead_img[Dead_point].getWidth()>>1),Dead_y,Game.Dead_img[Dead_point].getWidth(), Game.Dead_img[Dead_point].getHeight());
           g.drawImage(Game.Dead_img[Dead_point], Dead_x-(Game.Dead_img[Dead_point].getWidth()>>1),Dead_y,0);
		   
			   Dead_point++;
			// The score and gold from getScore come only after the last death frame.
			if(Dead_point>Game.Dead_img.length-1)
			{
			   Dead_point=0;
			   Dead_boolean=false;
			   getScore();
			}
			return;
		}
  }  
}
