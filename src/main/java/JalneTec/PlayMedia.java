package JalneTec;

import LiveShowObjectPackage.LiveShowObjectInterface;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.PlayListener;
import LiveShowPlayPackage.Playable;

import LiveShowVirtualPackage.LiveShowVIP;

import MediaObjectPackage.MediaObject_PlayStatus;

import MediaPackage.MediaServer;

import ObdeLia.LiveShowMediaObject;

import OS.OSChecker;

import BraviTor.PlaySPIT;

import StartPackage.LiveShowMediaSystem;

import TimerPackage.JavaTimer;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.UUID;

/**
 * Class providing a player for media (pictures and videos)
 */
public class PlayMedia extends Play implements Runnable
{
    public static final String INIFILE_NAME = OSChecker.getPathUserHomeConfigDirectory() + "/PlayMedia.ini";
    public static final String INIFILE_FIELDSEPERATOR = "=";
    
	/**
	 * Used by the running player for its read window and its initial read time.
	 */
	public static int BUFFER_MILLISECONDS = 40;
	/**
	 * Persisted by writeIni. setNewBufferMilliseconds changes only this value; the running player
	 * keeps BUFFER_MILLISECONDS.
	 */
	public static int NEW_BUFFER_MILLISECONDS = 40;
    public static int getNewBufferMilliseconds()
    {
    	return NEW_BUFFER_MILLISECONDS;
    }
    public static void setNewBufferMilliseconds(int p_Milliseconds)
    {
    	NEW_BUFFER_MILLISECONDS = p_Milliseconds;
    }
    	
    /**
     * Runs during class initialization, in field order. INIFILE_NAME and both buffer fields above
     * are already set when this runs, so values read here survive. Declaring them below this line
     * would reset them to their initializers afterwards. s_ReadIniActive on the next line is then
     * assigned false, the same state readIni leaves it in.
     */
    public static boolean USESINIFILE = readIni();
    private static boolean s_ReadIniActive = false;
    public static final Object s_SyncWriteIni = new Object(); 

    private long m_FramesToReadTime;
    private long m_FramesToReadDefault;
    private MediaPlayObject m_MediaPlayObject;
    private PlaySPIT m_PlaySPIT;
    JavaTimer m_JavaTimer;
    private final Object m_SyncPlayWait = new Object();

    /**
     * Tries to read the local ini file with the following properties<br>
     * MediaPlayBuffer_ms = time in milliseconds media commands will be sended (default 40, for older hardware try 80)<br>
     * LastMediaOpenPath = the last path where a media file is loaded
     * @return true if the ini file contains application properties, else false
     */
    public static boolean readIni()
    {
		File o_FileIni = new File(INIFILE_NAME);
		if (!o_FileIni.exists())
		{
			return false;
		}
		s_ReadIniActive = true;
		boolean boolIni = false;
		FileReader o_FileReaderIni = null;
		BufferedReader o_BufferedReader = null;
		try { o_FileReaderIni = new FileReader(o_FileIni); o_BufferedReader = new BufferedReader(o_FileReaderIni);
			  String stringLine = o_BufferedReader.readLine();
			  while(stringLine != null)
			  {
					// writeIni writes lines as name=value=description. Only the first two fields
					// are used, so a value ends at the next separator.
					String[] stringValuePair = stringLine.split(PlayMedia.INIFILE_FIELDSEPERATOR);
					if (stringValuePair == null)
					{
						stringLine = o_BufferedReader.readLine();
						continue;
					}
					if (stringValuePair.length < 2)
					{
						stringLine = o_BufferedReader.readLine();
						continue; // not a pair
					}
					if (stringValuePair[1].trim().length() > 0) // if there is a value string
					{
						String stringPropertyName = stringValuePair[0].trim();
						String stringPropertyValue = stringValuePair[1].trim();
						if (stringPropertyName.trim().equals("MediaPlayBuffer_ms"))
						{
							int intValue = -1;
							try
							{
								intValue = Integer.valueOf(stringPropertyValue.trim());
							}
							catch(NumberFormatException e) { } // invalid values are ignored
                            // Only 11 to 1000 ms are accepted. A non-number stays -1 and fails
                            // this range, so the current value is kept, yet the key still counts
                            // as found.
                            if(intValue > 10 && intValue <= 1000)
                            {
							     BUFFER_MILLISECONDS = intValue;
							     NEW_BUFFER_MILLISECONDS = intValue;
                            }
							boolIni = true;
						}
						else if (stringPropertyName.trim().equals("LastMediaOpenPath"))
						{
							// A path that no longer exists is stored as null.
							File o_FileLastPath = new File(stringPropertyValue);
							if (!o_FileLastPath.exists())
							{
								o_FileLastPath = null;
							}
							LiveShowMediaSystem.s_LastOpenFilePath = o_FileLastPath;
							boolIni = true;
						}
					}
					stringLine = o_BufferedReader.readLine();
			  }
		  }
		  catch(IOException e) { }
		  try { if (o_BufferedReader != null)
				{
					o_BufferedReader.close();
				}
				if (o_FileReaderIni != null)
				{
					o_FileReaderIni.close();
				}
		  }
		  catch(IOException e) { }
		  s_ReadIniActive = false;
		  return boolIni;
    }
    
    /**
     * Tries to write the local ini file with the application properties.
     * @return true if the ini file was written, else false
     */
    public static boolean writeIni()
    {
    	// Returns false without writing while readIni is running. Only this flag guards against
    	// that; readIni does not take s_SyncWriteIni.
    	if (s_ReadIniActive)
    	{
    		return false;
    	}
    	// we can only write one file at a time
    	synchronized(s_SyncWriteIni)
    	{
		    boolean boolOK = true;
		    File o_FileIni;
		    try
		    { 
		    	o_FileIni = new File(INIFILE_NAME);
			    if (o_FileIni.exists())
			    {
			        // The old file is deleted first. If that fails, nothing is written and the old
			        // file stays as it was.
			        boolOK = o_FileIni.delete();
			    }
			    if (boolOK == false)
			    {
                    return false;
			    }
		    }
		    catch(Exception e)
		    {
		    	System.err.println("ERROR PlayMedia writeIni() - delete ini file:");
		    	e.printStackTrace();
		    	return false;
		    }
		    boolean boolIni = false;
		    FileWriter o_FileWriterIni = null;
		    BufferedWriter o_BufferedWriter = null;
		    try { o_FileWriterIni = new FileWriter(o_FileIni); o_BufferedWriter = new BufferedWriter(o_FileWriterIni);
		    	  StringBuilder stringBuilder = new StringBuilder();
		    	  stringBuilder.delete(0, stringBuilder.length());
				  stringBuilder.append("MediaPlayBuffer_ms");
				  stringBuilder.append(INIFILE_FIELDSEPERATOR);
				  stringBuilder.append(NEW_BUFFER_MILLISECONDS); // will be read on next start only
				  stringBuilder.append(INIFILE_FIELDSEPERATOR);
				  // readIni ignores this third field.
				  stringBuilder.append("time in milliseconds media commands will be sended (default 40, for older hardware try 80)");
				  o_BufferedWriter.append(stringBuilder.toString());
				  o_BufferedWriter.newLine();
				  String stringLastPath = null;
				  File o_LastFile = LiveShowMediaSystem.s_LastOpenFilePath;
				  if (o_LastFile != null)
				  {
					  try
					  {
						  stringLastPath = o_LastFile.getAbsolutePath();
					  }
					  catch(Exception e)
					  {
						  stringLastPath = null;
					  }
				  }
				  if (stringLastPath != null)
				  {
					  stringBuilder.delete(0, stringBuilder.length());
					  stringBuilder.append("LastMediaOpenPath");
					  stringBuilder.append(INIFILE_FIELDSEPERATOR);
					  stringBuilder.append(stringLastPath);
					  stringBuilder.append(INIFILE_FIELDSEPERATOR);
					  stringBuilder.append("the last path where a media file is loaded");
					  o_BufferedWriter.append(stringBuilder.toString());
					  o_BufferedWriter.newLine();
				  }
				  boolIni = true;
		  }
		  catch(IOException e_IOException)
		  {
		    	System.err.println("ERROR PlayDMX writeIni():");
		    	e_IOException.printStackTrace();
		  }
		  // flush and close
		  try { if (o_BufferedWriter != null)
				{
					o_BufferedWriter.flush();
					o_BufferedWriter.close();
				}
				if (o_FileWriterIni != null)
				{
					o_FileWriterIni.close();
				}
		  }
		  catch(IOException e_IOException)
		  {
		    	System.err.println("ERROR PlayDMX writeIni() - close ini file:");
		    	e_IOException.printStackTrace();
		  }
		  return boolIni;
    	}
    }
    
    /**
	 * Constructs all Media entities.
	 *
     * @param p_ProducerName the name of the producer, "vip" is also used as ID
	 * @param p_Playable should contain the media file(s) to play
	 */
	public PlayMedia(String p_ProducerName, Playable p_Playable)
	{
	  super(p_Playable);
	  m_ProducerName = p_ProducerName;
	  // Only the producer "vip" gets a fixed ID equal to its name. Every other instance gets a new
	  // random UUID, so those IDs differ between runs.
	  if ("vip".equals(m_ProducerName))
	  {
	      m_ID = m_ProducerName;
	  }
	  else
	  {
          m_ID = UUID.randomUUID().toString();
	  }
	  // PlaySPIT must exist before initMembers: the MediaPlayObject constructor fetches it through
	  // getPlaySPIT, and initPlayObject hands it the SPIT play object. m_ID and m_ProducerName are
	  // set first because both are passed on.
	  m_PlaySPIT = new PlaySPIT(m_ID, m_ProducerName, p_Playable, this);
	  initMembers();
	  LiveShowMediaSystem.addPlayMedia(this);
	  // Runs last, once the play object exists, so the write position starts at the initial play
	  // cursor.
	  setPlayCursor(m_FramePlayCursor);
	}
	
	/**
	 * Initializes all members
	 */
	private void initMembers()
	{
	  initPlayObject();
	  setColor(Color.GREEN);
      m_FramesToReadTime = BUFFER_MILLISECONDS;
  	  m_JavaTimer = new JavaTimer();
	}

	public PlaySPIT getPlaySPIT()
	{
		return m_PlaySPIT;
	}

	/**
	 * Only marks the output line as present.
	 * @see Play.createOutputLine
	 */
	public boolean createOutputLine()
	{
		m_HasOutputLine = true;
		return true;
	}

	/**
	 * Only marks the output line as absent.
	 */
	public boolean closeOutputLine()
	{ 
		m_HasOutputLine = false;
		return true;
	}

	/**
	 * Closes all Media entities managed by PlayMedia.<br>
     * Needs to be called before destructing this PlayMedia.
	 */
	public void close()
	{ 
		// Unregisters from LiveShowMediaSystem before anything is closed; the timer is closed
		// last.
		LiveShowMediaSystem.removePlayMedia(this);
	  super.close();
	  if (m_MediaPlayObject != null)
	  {
        m_MediaPlayObject.close();
	  }
  	  m_JavaTimer.close();
	}
	
	/**
	 * Initializes the play object and the frames to read per cycle.<br>
	 */
	protected void initPlayObject()
	{
	  m_MediaPlayObject = new MediaPlayObject(m_ProducerName, this, m_Playable);
	  // Frame time and buffer count are applied once with the pre-object flag set and once with it
	  // cleared, and the flag is left false. The object's frame time comes from LiveShowVIP, while
	  // the frame count comes from the playable's frame time.
	  m_MediaPlayObject.setReadPreObject(true);
	  if (m_Playable.getFrameTime() <= 0.0)
	  {
	    m_FramesToReadDefault = 1;
	  }
	  else
	  {
        // Frames per read cycle, rounded to nearest. A 40 ms buffer over 20 ms frames gives 2;
        // over 33.3 ms frames, 1.2 plus 0.5 truncates to 1. A frame time of 0 or less gives no
        // usable ratio, so 1 is used.
        m_FramesToReadDefault = (long)(((double)BUFFER_MILLISECONDS / m_Playable.getFrameTime()) + 0.5);
	  }
	  m_MediaPlayObject.setFrameTime(LiveShowVIP.getFRAMETIME());
	  m_MediaPlayObject.setFramesBuffered((int)m_FramesToReadDefault);
	  m_MediaPlayObject.setReadPreObject(false);
	  if (m_Playable.getFrameTime() <= 0.0)
	  {
	    m_FramesToReadDefault = 1;
	  }
	  else
	  {
        m_FramesToReadDefault = (long)(((double)BUFFER_MILLISECONDS / m_Playable.getFrameTime()) + 0.5);
	  }
	  m_MediaPlayObject.setFrameTime(LiveShowVIP.getFRAMETIME());
	  m_MediaPlayObject.setFramesBuffered((int)m_FramesToReadDefault);
      // Each new MediaPlayObject creates its own SPIT play object, so PlaySPIT has to be pointed
      // at it every time, including after setPlayable.
      m_PlaySPIT.setSPITPlayObject(m_MediaPlayObject.getSPITPlayObject());	  
	}
	
	public void setPlayable(Playable p_Playable, Object p_Addition)
	{ 
      // The same or a null playable is ignored. The old play object is closed before
      // initPlayObject builds the new one.
      if (m_Playable == p_Playable)
      {
    	  return;
      }
      if (p_Playable == null)
      {
    	  return;
      }
	  super.setPlayable(p_Playable, p_Addition);
	  if (m_MediaPlayObject != null)
	  {
        m_MediaPlayObject.close();
	  }
	  m_PlaySPIT.setPlayable(p_Playable);
	  initPlayObject();
	}

	private String m_ID;
	private String m_ProducerName; 
	/**
	 * Returns the ID.
	 * @return the producer name for "vip", else a random UUID
	 */
	public String getID()
	{
		return m_ID;
	}
	
	/**
	 * Returns the producer name.
	 * @return the producer name
	 */
	public String getProducerName()
	{
		return m_ProducerName;
	}

	/**
	 * Returns the MediaPlayObject.
	 * @return the MediaPlayObject
	 */
	public Playable.PlayObject getPlayObject()
	{
		return m_MediaPlayObject;
	}
	
    /**
     * Returns the buffer time in milliseconds.
     * @return the buffer time in milliseconds
     */
    public long getBufferDelayFrames()
    {
      // Returns the buffer time in milliseconds, not a frame count.
      return BUFFER_MILLISECONDS; 
    }
	
	/**
	 * Returns the default read frame position jump per read loop cycle.
	 * @return the default read window
	 */
	public long getPlayCursorJumpPerReadCycle()
	{
		return m_FramesToReadDefault;
	}

	/**
	 * Synchronizes to the class Play.
	 * @param p_FramePosition Frame number to position the actual playcursor to
	 */
	public void setPlayCursor(long p_FramePosition)
	{
      // When the worker section cannot be entered, nothing is moved.
      if (!m_LiveCloseSemaphore.enterWorkerSection())
      {
    	  return;
      }
	  super.setPlayCursor(p_FramePosition);
	  super.setPlayCursorInternal(super.getPlayCursor(), super.getPlayCursor());
	  // The next fetchwriteData starts reading at the new cursor.
	  m_FramePositionToWrite = super.getPlayCursor();
      m_LiveCloseSemaphore.leaveWorkerSection();
	}
	private long m_FramePositionToWrite;
	
	public static double s_MainTransparency;
	public static void setMainTransparency(double p_MainTransparency)
	{
        // Negative values are raised to 0; there is no upper bound here. The value is sent to
        // MediaServer as a float.
        if (p_MainTransparency < 0.0)
        {
      	  p_MainTransparency = 0.0;
        }
        s_MainTransparency = p_MainTransparency;
        sendMainTransparency();
	}
    public static double getMainTransparency()
    {
    	return s_MainTransparency;
    }
	public static double s_MainSoundVolume;
	public static void setMainSoundVolume(double p_MainSoundVolume)
	{
        // Negative values are raised to 0; there is no upper bound here. The value is sent to
        // MediaServer as a float.
        if (p_MainSoundVolume < 0.0)
        {
      	  p_MainSoundVolume = 0.0;
        }
        s_MainSoundVolume = p_MainSoundVolume;
        sendMainSoundVolume();
	}
    public static double getMainSoundVolume()
    {
    	return s_MainSoundVolume;
    }
	
    /**
     * Lets the play thread run.
     */
	@Override
	public void letsRun()
	{
	  super.letsRun();
	}

	public void setWaitForTrigger(boolean p_Wait)
	{
      super.setWaitForTrigger(p_Wait);
	}
	
	/**
	 * Setting m_FramesRead to -1 makes the next fetchwriteData take a new start time instead of
	 * waiting.
	 */
	protected void clearPlaying()
	{
      // clear playing frames
		m_FramesRead = -1;
	}
	
	public void reworkPause()
	{
	  // stop playing 
      m_MediaPlayObject.pause();
      sendPlayStatus();
	}

    public void reworkStop()
    {
      // stop playing 
      m_MediaPlayObject.pause();
      m_PlaySPIT.reworkStop();
      sendPlayStatus();
    }
    
	public void playFramePositionOnce(long p_FramePosition)
	{
	  if (m_Playable == null)
	  {
        return;
	  }
      if (!m_IsEditModeOn)
      {
		  if (m_MediaPlayObject == null)
		  {
		    return;
		  }
		  // Reads a single frame at the given position outside the play loop and sends the status.
		  m_MediaPlayObject.clear();
		  m_MediaPlayObject.setFramePosition(p_FramePosition);
		  m_MediaPlayObject.setFramesToRead(1);
		  if (m_Playable.read(this, m_MediaPlayObject) == null)
		  {
	          m_MediaPlayObject.setFadeProgress(0.0);
		  }
		  sendPlayStatus();
      }
	}
	
	public void playFramePositionOnce()
	{
		if (!m_IsEditModeOn)
		{
		  playFramePositionOnce(m_FramePlayCursor);
		}
		else
		{
		  playFramePositionOnce(m_FrameEditCursor);
		}
	}
	
	/**
	 * Reads the next frames from the playable and sends the play status, 
	 * additionally the vetoable listeners are checked to calculate the reading window.<br>
	 * Waits afterwards to keep the frame timing.
	 */
	protected void fetchwriteData()
	{
	  if (m_PlayListeners == null)
	  {
		return;
	  }
	  boolean boolFadedInAtEndPosition = false;
	  PlayMedia.MediaPlayObject o_MediaPlayObject = m_MediaPlayObject;
	  Playable o_Playable = m_Playable;
	  // Without a play object or playable, play is paused through the synchroniser if there is
	  // one, otherwise stopped.
	  if (o_MediaPlayObject == null)
	  {
         // nothing to play: pause or stop
	     if (m_PlaySynchronisizer != null)
	     {
           m_PlaySynchronisizer.actionPlayPause();
	     }
	     else
	     {
	       m_StopFlag = true;
	     }
         return;
	  }
	  if (o_Playable == null)
	  {
		 // nothing to play: pause or stop
	     if (m_PlaySynchronisizer != null)
	     {
           m_PlaySynchronisizer.actionPlayPause();
	     }
	     else
	     {
	       m_StopFlag = true;
	     }
		 return;
	  }
	  long longFrames = o_MediaPlayObject.getFramesBuffered();
	  // At or beyond the end position nothing is read. The write position and the play cursor are
	  // pinned to the end, so repeated calls stay there.
	  if (m_FramePositionToWrite >= o_Playable.getFrameEndToPlay())
	  {
        m_FramePositionToWrite = o_Playable.getFrameEndToPlay(); // clamp to the end position
        super.setPlayCursorInternal(o_Playable.getFrameEndToPlay(), o_Playable.getFrameEndToPlay());
        return;
	  }
	  long longOldFramePositionToWrite = m_FramePositionToWrite;
	  long longFramesToRead; 
      // Example: end 1000, position 990, 25 frames buffered: only 10 frames are read.
      if (m_FramePositionToWrite + longFrames > o_Playable.getFrameEndToPlay())
      {
    	longFramesToRead = o_Playable.getFrameEndToPlay() - m_FramePositionToWrite; // read no further than the end position
      }
      else
      {
    	longFramesToRead = longFrames;
      }
      boolean boolReady = false;
      boolean boolJumpNow = false;
	  boolean boolReadFromSceneBridge = false;
      while (!boolReady)
      {
        boolReady = true;
	    // play jump
	    if (m_ActualPlayJump != null  && m_ActualPlayJump.getJumpIsActive())
	    {
	      if (boolJumpNow)
	      {
	        setPlayCursor(m_ActualPlayJump.getJumpFrameTo());
	        boolReady = true;
	        continue;
	      }
	      if (m_FramePositionToWrite < m_ActualPlayJump.getJumpFrameFrom())
	      {
	        if (m_FramePositionToWrite + longFramesToRead > m_ActualPlayJump.getJumpFrameFrom())
	        {
		      // read up to the jump start, jump in the next pass
		      longFramesToRead = m_ActualPlayJump.getJumpFrameFrom() - m_FramePositionToWrite;
		      boolJumpNow = true;
	          boolReady = false;
		      if (longFramesToRead <= 0)
		      {
		          continue;
		      }
	        }
	        else
	        {
	          boolReady = true;
	        }
	      }
	      else
	      {
	        boolReady = true; 
	      }
	    }
	    else
	    {
	      boolReady = true;
	    }
	    // ask the listeners whether fewer frames may be read
	    setWillStopAtSceneBridge(null);
	    synchronized(m_SyncPlayListeners)
	    {
	      for (int intListener = 0; m_PlayListeners != null && intListener < m_PlayListeners.size(); intListener++)
	      {
	        PlayListener o_PlayListener = m_PlayListeners.get(intListener);
	        if (o_PlayListener != null)
	        {
	          long longVetoFramesToRead = o_PlayListener.eventPlayCheckRead(this, m_FramePositionToWrite, longFramesToRead);
	          if (longVetoFramesToRead <= 0)
	          {
	            longVetoFramesToRead = 0;
	          }
	          if (longVetoFramesToRead < longFramesToRead)
	          {
	            longFramesToRead = longVetoFramesToRead;
	          }
	        }
	      }
	    }
	    if (longFramesToRead <= 0)
	    {
	        longFramesToRead = 0;
	    }
	    fetchWriteLiveShowObjectInterfaces_Jingle(m_FramePositionToWrite, longFramesToRead);
	    o_MediaPlayObject.clear();
	    o_MediaPlayObject.setFramePosition(m_FramePositionToWrite);
	    o_MediaPlayObject.setFramesToRead(longFramesToRead); 
	    if (o_Playable.getLiveShowSceneBridge_Actual() != null)
	    {
	    	boolReadFromSceneBridge = true;
	    }
	    else
	    {
	    	boolReadFromSceneBridge = false;
	    }
	    // read the media status from the playable
	    if (o_Playable.read(this, o_MediaPlayObject) == null)
	    {
          o_MediaPlayObject.getMediaObject_PlayStatus().setFadeProgress(0.0);
	    }
	    if (boolFadedInAtEndPosition)
		{
		  o_MediaPlayObject.setFadeInProgress(1.0);
		  o_MediaPlayObject.setFadeProgress(1.0);
		}
	    sendPlayStatus();
	    // The write position advances before the status check. With any status other than 3, one
	    // window is read, setPlayCursorInternal is not called and there is no wait.
	    m_FramePositionToWrite += longFramesToRead;
	    if (m_Status != 3)
	    {
           return;
	    }
        super.setPlayCursorInternal(longOldFramePositionToWrite, m_FramePositionToWrite);
        setWillStopAtSceneBridge(null);
	    // wait to keep the read timing
	    if (m_FramesRead < 0)
	    {
          m_PlayStartTime = System.nanoTime();
          return; // no wait for the start
	    }
	    // Timing is measured from the start of play, not per cycle. Elapsed milliseconds are
	    // compared with m_FramesRead times the frame time, and the lag is taken off the next wait,
	    // so a late cycle shortens the following one instead of adding up. Example: frame time 20
	    // ms, 2 frames per cycle, 10 frames read, 210 ms elapsed: 200 ms expected, lag 10, window
	    // 40 ms, wait 30 ms.
	    long longActualTime = (System.nanoTime() - m_PlayStartTime) / 1000000; 
	    long longActualTimeCalculated = (long)(((double)m_FramesRead) * o_Playable.getFrameTime());
	    long longTimeDiff = longActualTime - longActualTimeCalculated;
	    m_FramesToReadTime = (long)(((double)longFramesToRead * o_Playable.getFrameTime()) + 0.5);
	    long longTimeToWait = m_FramesToReadTime - longTimeDiff;
	    if (m_FramesToReadTime > 0)
	    {
          m_JavaTimer.sleep(longTimeToWait);
	    }
	    m_FramesRead += longFramesToRead;
	  }   
	}
	
	protected void checkFadeProgress(boolean p_NotifyListeners)
	{
	  Playable.PlayObject o_PlayObject;
	  double doubleFadeProgress;
	  boolean boolFadeInPossible = false;
	  boolean boolFadeOutPossible = false;
	  boolean boolFadedIn = false;
	  o_PlayObject = getPlayObject();
	  if (o_PlayObject == null)
	  {
	    doubleFadeProgress = 0.0;
	    boolFadeInPossible = false;
	    boolFadeInPossible = false;
	    boolFadedIn = false;
	  }
	  else
	  {
	    doubleFadeProgress = o_PlayObject.getFadeProgress();
	    if (doubleFadeProgress > 0.0)
	    {
	      boolFadeInPossible = false;
	      boolFadeOutPossible = false; 
	    }
	    else
	    {
	      boolFadeInPossible = false;
	      boolFadeOutPossible = false;  
	    }
        // Counts as faded in only at exactly 1.0.
        if (o_PlayObject.getFadeInProgress() == 1.0)
        {
          boolFadedIn = true;
        }
	    else
	    {
	      boolFadedIn = false;
	    }
        // With status 1, a fade out is possible as soon as either fade has begun. With any other
        // status, fade in must have begun and fade out must be at 0 or 1.
        if (m_Status == 1)
        {
          if (o_PlayObject.getFadeInProgress() > 0.0 || o_PlayObject.getFadeOutProgress() > 0.0)
          {
            boolFadeOutPossible = true;
          }
          else
          {
            boolFadeOutPossible = false;
          }
        }
        else
        {
          if (o_PlayObject.getFadeInProgress() > 0.0 && 
        	  (o_PlayObject.getFadeOutProgress() == 0.0 || o_PlayObject.getFadeOutProgress() == 1.0))
          {
            boolFadeOutPossible = true;
          }
          else
          {
            boolFadeOutPossible = false;
          }
        } 
	  }
	  // Listeners hear only about changes. The possibility event can be suppressed by
	  // p_NotifyListeners; the faded-in event below cannot.
	  if (m_FadeInPossible != boolFadeInPossible || 
		  m_FadeOutPossible != boolFadeOutPossible
		 )
	  {
	    m_FadeInPossible = boolFadeInPossible; 
		m_FadeOutPossible = boolFadeOutPossible;
 	    if (p_NotifyListeners)
	    {
 	      notifyPlayListeners_PlayFadePossibility(m_FadeInPossible, m_FadeOutPossible, doubleFadeProgress);
	    }
      }
	  if (m_FadedIn != boolFadedIn)
	  {
        m_FadedIn = boolFadedIn;
	    if (m_FadedIn)
 	    {
          // m_WasFadedIn latches: it is set here and not cleared here.
          m_WasFadedIn = true;
 	    }
        notifyPlayListeners_PlayFadedIn(m_FadedIn, doubleFadeProgress);
	  }
	}
	
	/**
	 * Does nothing in PlayMedia.
	 * @param p_LiveShowObjectInterface an animation object
	 */
	public void addLiveShowObjectInterface_Jingle(LiveShowObjectInterface p_LiveShowObjectInterface)
	{
	}
    
	/**
	 * Does nothing in PlayMedia.
	 * @param p_LiveShowObjectInterface an animation object
	 */
	public void removeLiveShowObjectInterface_Jingle(LiveShowObjectInterface p_LiveShowObjectInterface)
	{
	}
	
	/**
	 * Returns the count of LiveShowObjectInterfaces to jingle.
	 * @return always 0 in PlayMedia
	 */
	public int getLiveShowObjectInterfaces_JingleCount()
	{
		return 0;
	}
	
	/**
	 * Does nothing in PlayMedia.
	 * @param p_FramePositionToWrite position to write
	 * @param p_FramesToRead amount of frames to write
	 */
	public void fetchWriteLiveShowObjectInterfaces_Jingle(long p_FramePositionToWrite, long p_FramesToRead)
	{
	}
	
	/**
	 * Gets the LiveShowObjectInterface at index p_Index from the jingle list.
	 * @param p_Index position in the jingle list
	 * @return always null in PlayMedia
	 */
	public LiveShowObjectInterface getLiveShowObjectInterface_Jingle(int p_Index)
	{
		return null;
	}

	public void sendPlayStatus()
	{
		// The cast needs the play object created in initPlayObject. The status goes to MediaServer
		// under the producer name, then to PlaySPIT.
		MediaPlayObject o_MediaPlayObject = (MediaPlayObject)getPlayObject();
		MediaServer.sendPlayStatus(getProducerName(), o_MediaPlayObject.getMediaObject_PlayStatus());
		m_PlaySPIT.sendPlayStatus();
	}

	public static void sendMainTransparency()
	{
		MediaServer.sendMainTransparency((float)s_MainTransparency);
	}

	public static void sendMainSoundVolume()
	{
		MediaServer.sendMainSoundVolume((float)s_MainSoundVolume);
	}

	/**
     * Returns p_PlayObjectLine if both PlayObjects are set.
	 * @param p_PlayObjectLine
	 * @param p_PlayObject
	 * @return p_PlayObjectLine, or null if one of the objects is null
	 */
	public static Playable.PlayObject mixPlayObjects(Playable.PlayObject p_PlayObjectLine, Playable.PlayObject p_PlayObject)
	{
	  if (p_PlayObjectLine == null)
	  {
	    return null;
	  }
	  if (p_PlayObject == null)
	  {
		return null;
	  }
	  return p_PlayObjectLine;
	}
	  
    /**
     * Calculates a logarithmic volume factor from the loudness.<br>
     * @param p_Loudness
     * @return 0.0 for loudness <= 0.0, else 10 ^ (0.5 * log2(loudness))
     */
    public static double calculateVolumeFactor(double p_Loudness)
    {
      double doubleFactor;
      if (p_Loudness <= 0.0)
      {
    	  doubleFactor = 0.0;
      }
      else if (p_Loudness == 1.0)
      {
    	  doubleFactor = 1.0;
      }
      else
      {
        // 10^(0.5 * log2 x) equals x raised to about 1.66. Example: 0.5 gives log2 -1, exponent
        // -0.5, factor about 0.316; 2 gives about 3.162.
        double doubleExp = (0.5 * Math.log10(p_Loudness)) / Math.log10(2.0);
        doubleFactor = Math.pow(10.0, doubleExp);
      }
      return doubleFactor;
    }
            
	/**
	 * Play object holding the media play status.
	 */
	public static class MediaPlayObject implements Playable.PlayObject
	{
		/** version of the software */
		public final static int SOFTWAREVERSION = 1;

		private MediaObject_PlayStatus m_MediaObject_PlayStatus;
    	private Playable m_Playable;
    	private String m_ProducerName;
    	private PlayMedia m_PlayMedia;
		/**
		 * Kept here so clear() can restore them after the status is cleared. Both stay 0 until
		 * set, so a new status starts with frame time 0 and no buffered frames.
		 */
		private int m_FramesBuffered;
		private double m_FrameTime;
		private final Object m_SyncPlayStatus = new Object();

		/**
		 * Creates a play object and initializes all members.
		 */
    	public MediaPlayObject(String p_ProducerName, PlayMedia p_PlayMedia, Playable p_Playable)
		{
    	  m_ProducerName = p_ProducerName;
    	  m_Playable = p_Playable;
    	  m_PlayMedia = p_PlayMedia;
    	  initMembers();
    	  // Created last. pause, clear, close and setFrameTime use it, and it needs the PlaySPIT
    	  // of p_PlayMedia to exist already.
    	  m_SPITPlayObject = new PlaySPIT.SPITPlayObject(p_ProducerName, p_PlayMedia.getPlaySPIT(), p_Playable, this);
		}
    	
		/**
		 * Initializes all members.
		 */
		private void initMembers()
		{
		  // The status object comes from the pool and is closed in close().
		  m_MediaObject_PlayStatus = MediaObject_PlayStatus.poolGet();
		  m_MediaObject_PlayStatus.setName("MediaPlayObject");
		  m_MediaObject_PlayStatus.setFrameTime(m_FrameTime);
		  m_MediaObject_PlayStatus.setFramesBuffered(m_FramesBuffered);
		}

		public void close()
		{
          synchronized(m_SyncPlayStatus)
          {
  		    m_MediaObject_PlayStatus.close();
  		    m_SPITPlayObject.close();
          }
		}
		
		private PlaySPIT.SPITPlayObject m_SPITPlayObject;
		public PlaySPIT.SPITPlayObject getSPITPlayObject()
		{
			return m_SPITPlayObject;
		}
    	
		/**
		 * Sets the ReadPreObject flag.<br>
		 * Set to true for prebuffering.
		 * @param p_ReadPreObject prebuffering flag
		 */
		public void setReadPreObject(boolean p_ReadPreObject)
		{
		  m_MediaObject_PlayStatus.setReadPreObject(p_ReadPreObject);
		}
    	
    	/**
    	 * Pauses the play status and the SPIT play object.
    	 */
    	public void pause()
    	{
    	  m_MediaObject_PlayStatus.pause();
    	  m_SPITPlayObject.pause();
    	}

    	/**
     	 * Returns the Playable object contained in the Playobject
     	 */
    	public Playable getPlayable()
    	{
          synchronized(m_SyncPlayStatus)
          {
        	  return m_Playable;
          }
    	}
    	
    	/**
     	 * Returns the PlayMedia object containing the PlayObject
     	 */
    	public PlayMedia getPlayMedia()
    	{
          return m_PlayMedia;
    	}
    	
    	/**
    	 * Adds the description of the media object to the play status.
    	 * @param p_LiveShowMediaObject the media object
    	 */
    	public void addLiveShowMediaObject(LiveShowMediaObject p_LiveShowMediaObject)
    	{
    	  if (p_LiveShowMediaObject == null)
    	  {
    		  return;
    	  }
          m_MediaObject_PlayStatus.addLiveShowMediaObject(p_LiveShowMediaObject.getDescription());
    	}

    	/**
    	 * Removes the description of the media object from the play status.
    	 * @param p_LiveShowMediaObject the media object
    	 */
    	public void removeLiveShowMediaObject(LiveShowMediaObject p_LiveShowMediaObject)
    	{
      	  if (p_LiveShowMediaObject == null)
      	  {
      		  return;
      	  }
          m_MediaObject_PlayStatus.removeLiveShowMediaObject(p_LiveShowMediaObject.getDescription());
    	}

		/**
		 * Sets the frame position.
         * @param p_FramePosition
		 */
		public void setFramePosition(long p_FramePosition)
		{
          synchronized(m_SyncPlayStatus)
          {
		     m_MediaObject_PlayStatus.setFramePosition(p_FramePosition);
          }
		}
    	
		/**
		 * Gets the value of the frame position.<br>
		 * @return the value of the frame position
		 */
		public long getFramePosition()
		{
          synchronized(m_SyncPlayStatus)
          {
		     return m_MediaObject_PlayStatus.getFramePosition();
          }
		}
    	
		/**
         * Gets the value of the previous frame position.<br>
         * @return the value of the previous frame position
		 */
		public long getFramePositionOld()
		{
          synchronized(m_SyncPlayStatus)
          {
		     return m_MediaObject_PlayStatus.getFramePositionOld();
          }
		}

		/**
		 * Sets the frame length.
         * @param p_FrameLength
		 */
		public void setFramesToRead(long p_FrameLength)
		{
          synchronized(m_SyncPlayStatus)
          {
		     m_MediaObject_PlayStatus.setFramesToRead(p_FrameLength);
          }
		}
    	
		/**
		 * Gets the value of the Frame length.
		 * @return the value of the Frame length
		 */
		public long getFramesToRead()
		{
          synchronized(m_SyncPlayStatus)
          {
		    return m_MediaObject_PlayStatus.getFramesToRead();
          }
		}
    	
		/**
		 * Sets the amount of Frames to prebuffer.<br>
		 * @param p_FramesBuffered amount of Frames to prebuffer
		 */
		public void setFramesBuffered(int p_FramesBuffered)
		{
          synchronized(m_SyncPlayStatus)
          {
             m_FramesBuffered = p_FramesBuffered;
		     m_MediaObject_PlayStatus.setFramesBuffered(m_FramesBuffered);
          }
		}
		
		/**
		 * Gets the amount of Frames to prebuffer.<br>
		 * @return the amount of Frames to prebuffer
		 */
		public int getFramesBuffered()
		{
          synchronized(m_SyncPlayStatus)
          {
		    return m_MediaObject_PlayStatus.getFramesBuffered();
          }
		}

		/**
		 * Gets the data, which is the play status.<br>
		 * @return the play status
		 */
		public Object getData()
		{
          synchronized(m_SyncPlayStatus)
          {
		    return m_MediaObject_PlayStatus;
          }
		}

		/**
		 * Clears the PlayObject.
         * Restores the frames buffered and the frame time afterwards.<br>
		 */
		public void clear()
		{
          synchronized(m_SyncPlayStatus)
          {
		    m_MediaObject_PlayStatus.clear();
		    m_MediaObject_PlayStatus.setFramesBuffered(m_FramesBuffered);
		    m_MediaObject_PlayStatus.setFrameTime(m_FrameTime);
		    m_SPITPlayObject.clear();
          }
		}
		
		/**
		 * Stores the time in milliseconds of a medias frame.<br>
		 * @param p_FrameTime time in milliseconds of a medias frame
		 */
		public void setFrameTime(double p_FrameTime)
		{
          synchronized(m_SyncPlayStatus)
          {
		     m_FrameTime = p_FrameTime;
		     m_MediaObject_PlayStatus.setFrameTime(m_FrameTime);
		     m_SPITPlayObject.setFrameTime(p_FrameTime);
          }
		}
		
		/**
		 * Returns the progress of the fading.<br>
		 * @return the progress of the fading
		 */
		public double getFadeProgress()
		{
          synchronized(m_SyncPlayStatus)
          {
		      return m_MediaObject_PlayStatus.getFadeProgress();
          }
		}
		
		/**
		 * Returns the progress of the fading in.<br>
		 * @return the progress of the fading in
		 */
		public double getFadeInProgress()
		{
          synchronized(m_SyncPlayStatus)
          {
		     return m_MediaObject_PlayStatus.getFadeInProgress();
          }
		}
		
		/**
		 * Returns the progress of the fading out.<br>
		 * @return the progress of the fading out
		 */
		public double getFadeOutProgress()
		{
          synchronized(m_SyncPlayStatus)
          {
		     return m_MediaObject_PlayStatus.getFadeOutProgress();
          }
		}
		
		/**
		 * Returns the progress of the fading.<br>
		 * @return the progress of the fading
		 */
		public double getFadeProgress(boolean p_FromPreObject)
		{
          synchronized(m_SyncPlayStatus)
          {
		     return m_MediaObject_PlayStatus.getFadeProgress(p_FromPreObject);
          }
		}
		
		/**
		 * Returns the progress of the fading in.<br>
		 * @return the progress of the fading in
		 */
		public double getFadeInProgress(boolean p_FromPreObject)
		{
          synchronized(m_SyncPlayStatus)
          {
		     return m_MediaObject_PlayStatus.getFadeInProgress(p_FromPreObject);
          }
		}
		
		/**
		 * Returns the progress of the fading out
		 * @return the progress of the fading out
		 */
		public double getFadeOutProgress(boolean p_FromPreObject)
		{
          synchronized(m_SyncPlayStatus)
          {
		     return m_MediaObject_PlayStatus.getFadeOutProgress(p_FromPreObject);
          }
		}

		/**
		 * Sets the progress of the fading in
		 * @param p_FadeInProgress the progress of the fading in
		 */
		public void setFadeInProgress(double p_FadeInProgress)
		{
          synchronized(m_SyncPlayStatus)
          {
		     m_MediaObject_PlayStatus.setFadeInProgress(p_FadeInProgress);
          }
		}
		
		/**
		 * Sets the progress of the fading out.<br>
		 * @param p_FadeOutProgress the progress of the fading out
		 */
		public void setFadeOutProgress(double p_FadeOutProgress)
		{
          synchronized(m_SyncPlayStatus)
          {
		     m_MediaObject_PlayStatus.setFadeOutProgress(p_FadeOutProgress);
          }
		}

		/**
		 * Sets the progress of the fading.<br>
		 * @param p_FadeProgress the progress of the fading
		 */
		public void setFadeProgress(double p_FadeProgress)
		{
          synchronized(m_SyncPlayStatus)
          {
		     m_MediaObject_PlayStatus.setFadeProgress(p_FadeProgress);
          }
		}

		/**
		 * Sets the volume factor.<br>
		 * @param p_Factor the volume factor
		 */
		public void setVolumeFactor(float p_Factor)
		{
		  m_MediaObject_PlayStatus.setVolumeFactor(p_Factor);
		}
		
		/**
		 * Gets the volume factor.<br>
		 * @return the volume factor
		 */
		public float getVolumeFactor()
		{
		  return m_MediaObject_PlayStatus.getVolumeFactor();
		}
	
		public MediaObject_PlayStatus getMediaObject_PlayStatus()
		{
          synchronized(m_SyncPlayStatus)
          {
		     return m_MediaObject_PlayStatus;
          }
		}

		/**
		 * Returns the status of the Object with the specified ID.<br>
		 * @param p_ObjectID the ID of the Object
		 * @return the status found, if any, else null
		 */
		public MediaObject_PlayStatus.ObjectPlayStatus getObjectPlayStatus(String p_ObjectID)
		{
          synchronized(m_SyncPlayStatus)
          {
			if (p_ObjectID == null)
			{
			  return null;
			}
			return m_MediaObject_PlayStatus.getObjectPlayStatus(p_ObjectID);
          }
		}

		/**
		 * Set's the status of the object (on or off), and several other status objects.<br>
		 * @param p_ObjectID
		 * @param p_IsPlaying
		 * @param p_IsPreObject
		 * @param p_MediaPositionFrame
		 * @param p_VolumeFactor
		 * @param p_FadeProgress
		 * @param p_FadeIn
		 * @param p_FadeOut
		 */
		public void setPlayStatus(String p_ObjectID, boolean p_IsPlaying, boolean p_IsPreObject, long p_MediaPositionFrame, float p_VolumeFactor, double p_FadeProgress, boolean p_FadeIn, boolean p_FadeOut)
		{
          synchronized(m_SyncPlayStatus)
          {
			m_MediaObject_PlayStatus.setPlayStatus(p_ObjectID, p_IsPlaying, p_IsPreObject, p_MediaPositionFrame, p_VolumeFactor, p_FadeProgress, p_FadeIn, p_FadeOut);
          }
		}		
		
	}
		
}
