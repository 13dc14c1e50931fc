/*
 * Manages three MIDP players chosen by an id: 0 from a .mid resource, and 1 and 2 from .wav
 * resources. initSoundDate builds and realizes a player only while its slot is empty. playSound
 * stops a slot and then starts it again; only id 2 is loaded there on demand, so ids 0 and 1 play
 * only after initSoundDate has filled them. CreatSound calls playSound only while Game.s_bSound is
 * set.
 */
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class Music
{
	Player music_player;
	Player music_gold;
	Player music_hit;
	/**
	 * MIME types indexed by Format: 0 tone sequence, 1 MIDI, 2 WAV. A Format outside 0..2 throws
	 * inside initSoundDate's try and is only printed.
	 */
	public static String[] s_strSoundFormat ={"audio/x-tone-seq","audio/midi","audio/x-wav"};
	
    public void CreatSound(String name,boolean loop,int Format,int id)
    {
    if (Game.s_bSound == true)
    	playSound( name, loop, Format, id);
   }

     
  	public void initSoundDate(String mid,boolean loop,int Format,int id)
    {
  		InputStream is = null;
  		try
  		{
  			if(id==0)
  			{
  				// An existing player is kept, so the loop and Format of any later call for this
  				// slot are ignored.
  				if(music_player!=null)return;
  				is = getClass().getResourceAsStream("/"+mid+".mid"); 
  				// When the resource is missing the slot stays null, and playSound and stopPlaying
  				// then do nothing for it.
  				if(is!=null)
  				{
             		music_player = Manager.createPlayer(is, s_strSoundFormat[Format]);
             		music_player.realize();
             		// A loop count of -1 makes the player repeat until it is stopped.
             		if(loop)music_player.setLoopCount(-1);
  				}

  				 System.gc();
  			}else
  			if(id==1)
  			{
  				if(music_gold!=null)return;
  				is = getClass().getResourceAsStream("/"+mid+".wav"); 
             	if(is!=null)
             	{
             		music_gold = Manager.createPlayer(is, s_strSoundFormat[Format]);
             		music_gold.realize();
             		if(loop)music_gold.setLoopCount(-1);
             	}

  				 System.gc();
  			}
  			else
  			if(id==2)
  			{
  				if(music_hit!=null)return;
 	    		is = getClass().getResourceAsStream("/"+mid+".wav"); 
  				if(is!=null)
  				{
             		music_hit = Manager.createPlayer(is, s_strSoundFormat[Format]);
             		music_hit.realize();
             		if(loop)music_hit.setLoopCount(-1);
  				}
   				 System.gc();
  			}
  		}catch(Exception e)
  		{
  			e.printStackTrace();
  		}
         
     }
  	
     static String currentSoundName="" ;
     static boolean de_testPlay = false;
     /**
      * Because stop pauses at the current media time, the following start resumes from there
      * rather than rewinding a player already created.
      */
     public void playSound(String name,boolean loop,int Format,int id)
     { 
    	 if(id ==0)
    	 {
    		 stopPlaying(id);
    		 try
    		 { 
    			 if(music_player!=null)
    			 {
    				 music_player.realize();
    				 music_player.prefetch();
    				 music_player.start();
    				 currentSoundName = name;
    			 }
    		 }catch(Exception e)
    		 {
    			 // Set on any playback failure and never cleared here.
    			 de_testPlay = true;
    			 e.printStackTrace();
    		 }
    	 }
    	 else if(id ==1)
    	 {
    		 stopPlaying(id);
    		 try
    		 {
    			 if(music_gold!=null)
    			 {
    				 music_gold.realize();
    				 music_gold.prefetch();
    				 music_gold.start();
     				 currentSoundName = name;
    			 }
    		 }catch(Exception e)
    		 {
    			 de_testPlay = true;
    			 e.printStackTrace();
    		 }
    	 }
    	 else  if(id ==2)
    	 {
    		 stopPlaying(id);
    		 // Loads the hit sound lazily on first use; after that the early return makes this a
    		 // no-op.
    		 initSoundDate( name, loop, Format, id);
    		 try
    		 {
    			 if(music_hit!=null)
    			 {
    				 music_hit.realize();
    				 music_hit.prefetch();
    				 music_hit.start();
      				 currentSoundName = name;
    			 }
    		 }catch(Exception e)
    		 {
    			 de_testPlay = true;
    			 e.printStackTrace();
    		 }
    	 }
     }
     
     public boolean isPlaying(int id)
     {
    	 if(id ==0)
    	 {
    		 // Only the STARTED state counts: realized or prefetched players, null slots and
    		 // unknown ids all give false.
    		 if(music_player!=null&&music_player.getState()==Player.STARTED)
    		 {
    			 return true;
    		 }
	    	 return false;
    	 }else
    	 if(id ==1)
    	 {
    		 if(music_gold!=null&&music_gold.getState()==Player.STARTED)
    		 {
    			 return true;
    		 }
	    	 return false;
    	 }else
    	 if(id ==2)
    	 {
    		 if(music_hit!=null&&music_hit.getState()==Player.STARTED)
    		 {
    			 return true;
    		 }
	    	 return false;
    	 }
    	 return false;
     }
     
     
      
      public void stopPlaying(int id)
      {
    	  // Any exception thrown by stop is swallowed.
    	  try
    	  {
    	 if(id ==0)
    	 {
    		 if (music_player != null) {
 				music_player.stop();
 				// The shared name is cleared whichever slot stops, even if it was set by another
 				// id.
 				currentSoundName ="";
 				System.gc();
 			}
    	 }else
    	 if(id ==1)
    	 {
    		 if(music_gold!=null)
    		 {
    			 music_gold.stop();
    			 currentSoundName ="";
    			 System.gc();
    		 }
    		
    	 }
    	 else if(id ==2)
    	 {
    		 if(music_hit!=null)
    		 {
    			 music_hit.stop();
    			 currentSoundName ="";
    			 System.gc();
    		 }
    	 }
    	  }catch(Exception e)
    	  {
    	  }
      }
     
}
