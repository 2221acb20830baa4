package PlayDMXPackage;

import DMXScenePackage.DMXScene;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.PlayListener;
import LiveShowPlayPackage.Playable;

import LiveShowVirtualPackage.LiveShowVIP;

import OS.OSChecker;

import TimerPackage.JavaTimer;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Player for DMX light: each read cycle the playable fills the scene value container of the play
 * object with the faded channel values, which are then mixed with every other DMX play and the
 * manual values and sent to the universes.
 */
public class PlayDMX extends Play implements Runnable
{
	public static final String INIFILE_NAME = OSChecker.getPathUserHomeConfigDirectory() + "/PlayDMX.ini";
	public static final String INIFILE_FIELDSEPERATOR = "=";

	/**
	 * The play of a timeline (VIP): its light is always mixed.
	 */
	public static final int PLAYTYPE_VIP = 1;
	/**
	 * The play of a jingle: its light is mixed while the jingle panel has it registered.
	 */
	public static final int PLAYTYPE_JINGLE = 2;

	/**
	 * Used by the running player for its read window.
	 */
	public static int BUFFER_MILLISECONDS = 40;
	/**
	 * Persisted by writeIni; the running player keeps BUFFER_MILLISECONDS until the next start.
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

	// Runs during class initialization, after the fields above got their initial values.
	public static boolean USESINIFILE = readIni();
	private static boolean s_ReadIniActive = false;
	public static final Object s_SyncWriteIni = new Object();

	private int m_PlayType;
	private long m_FramesToReadDefault;
	private long m_FramesToReadTime;
	private long m_FramePositionToWrite;
	private DMXPlayObject m_DMXPlayObject;
	private JavaTimer m_JavaTimer;

	/**
	 * Reads the local ini file:<br>
	 * DMXPlayBuffer_ms = time in milliseconds DMX values will be sent (20, 40 or 50)<br>
	 * JingleFadeInBlackout = true if DMX jingles move in blackout
	 * @return true if the ini file holds a known property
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
		BufferedReader o_BufferedReader = null;
		try
		{
			o_BufferedReader = new BufferedReader(new FileReader(o_FileIni));
			String stringLine = o_BufferedReader.readLine();
			while (stringLine != null)
			{
				String[] stringValuePair = stringLine.split(INIFILE_FIELDSEPERATOR);
				if (stringValuePair.length >= 2 && stringValuePair[1].trim().length() > 0)
				{
					String stringPropertyName = stringValuePair[0].trim();
					String stringPropertyValue = stringValuePair[1].trim();
					if (stringPropertyName.equals("DMXPlayBuffer_ms"))
					{
						int intValue = -1;
						try
						{
							intValue = Integer.valueOf(stringPropertyValue);
						}
						catch (NumberFormatException e)
						{
						}
						if (intValue > 10 && intValue <= 1000)
						{
							BUFFER_MILLISECONDS = intValue;
							NEW_BUFFER_MILLISECONDS = intValue;
						}
						boolIni = true;
					}
					else if (stringPropertyName.equals("JingleFadeInBlackout"))
					{
						DMXScene.s_JingleFadeInBlackout = "true".equals(stringPropertyValue);
						boolIni = true;
					}// if
				}// if
				stringLine = o_BufferedReader.readLine();
			}// while
		}// try
		catch (IOException e)
		{
		}
		try
		{
			if (o_BufferedReader != null) o_BufferedReader.close();
		}
		catch (IOException e)
		{
		}
		s_ReadIniActive = false;
		return boolIni;
	}

	/**
	 * Writes the local ini file.
	 * @return true if the ini file was written
	 */
	public static boolean writeIni()
	{
		if (s_ReadIniActive)
		{
			return false;
		}
		synchronized (s_SyncWriteIni)
		{
			File o_FileIni = new File(INIFILE_NAME);
			if (o_FileIni.exists() && !o_FileIni.delete())
			{
				return false;
			}
			boolean boolIni = false;
			BufferedWriter o_BufferedWriter = null;
			try
			{
				o_BufferedWriter = new BufferedWriter(new FileWriter(o_FileIni));
				StringBuilder stringBuilder = new StringBuilder();
				stringBuilder.append("DMXPlayBuffer_ms");
				stringBuilder.append(INIFILE_FIELDSEPERATOR);
				stringBuilder.append(NEW_BUFFER_MILLISECONDS); // will be read on next start only
				stringBuilder.append(INIFILE_FIELDSEPERATOR);
				stringBuilder.append("time in milliseconds DMX values will be sent (20, 40 or 50)");
				o_BufferedWriter.append(stringBuilder.toString());
				o_BufferedWriter.newLine();
				stringBuilder.delete(0, stringBuilder.length());
				stringBuilder.append("JingleFadeInBlackout");
				stringBuilder.append(INIFILE_FIELDSEPERATOR);
				stringBuilder.append(DMXScene.s_JingleFadeInBlackout);
				stringBuilder.append(INIFILE_FIELDSEPERATOR);
				stringBuilder.append("true - DMX jingles set colour and position before they fade in");
				o_BufferedWriter.append(stringBuilder.toString());
				o_BufferedWriter.newLine();
				boolIni = true;
			}// try
			catch (IOException e_IOException)
			{
				System.err.println("ERROR PlayDMX writeIni():");
				e_IOException.printStackTrace();
			}
			try
			{
				if (o_BufferedWriter != null)
				{
					o_BufferedWriter.flush();
					o_BufferedWriter.close();
				}
			}
			catch (IOException e_IOException)
			{
				System.err.println("ERROR PlayDMX writeIni() - close ini file:");
				e_IOException.printStackTrace();
			}
			return boolIni;
		}
	}

	/**
	 * @param p_Playable a DMX VIP or a DMX object
	 * @param p_PlayType PLAYTYPE_VIP or PLAYTYPE_JINGLE
	 */
	public PlayDMX(Playable p_Playable, int p_PlayType)
	{
		super(p_Playable);
		m_PlayType = p_PlayType;
		initMembers();
		setPlayCursor(m_FramePlayCursor);
	}

	private void initMembers()
	{
		m_JavaTimer = new JavaTimer();
		m_FramesToReadTime = BUFFER_MILLISECONDS;
		setColor(Color.YELLOW);
		initPlayObject();
	}

	/**
	 * Builds the play object; the container of a timeline play is mixed from now on.
	 */
	protected void initPlayObject()
	{
		m_DMXPlayObject = new DMXPlayObject(m_Playable);
		if (m_Playable == null || m_Playable.getFrameTime() <= 0.0)
		{
			m_FramesToReadDefault = 1;
		}
		else
		{
			// Frames per read cycle, rounded to nearest.
			m_FramesToReadDefault = (long) (((double) BUFFER_MILLISECONDS / m_Playable.getFrameTime()) + 0.5);
			if (m_FramesToReadDefault < 1) m_FramesToReadDefault = 1;
		}
		m_DMXPlayObject.setFrameTime(LiveShowVIP.getFRAMETIME());
		m_DMXPlayObject.setFramesBuffered((int) m_FramesToReadDefault);
		if (m_PlayType == PLAYTYPE_VIP)
		{
			DMXScene.addMainDMXSceneValueContainer(m_DMXPlayObject.getDMXSceneValueContainer());
		}
	}

	public boolean createOutputLine()
	{
		m_HasOutputLine = true;
		return true;
	}

	/**
	 * The light of this play goes out.
	 */
	public boolean closeOutputLine()
	{
		m_HasOutputLine = false;
		DMXPlayObject o_DMXPlayObject = m_DMXPlayObject;
		if (o_DMXPlayObject != null)
		{
			DMXScene.removeMainDMXSceneValueContainer(o_DMXPlayObject.getDMXSceneValueContainer());
			o_DMXPlayObject.getDMXSceneValueContainer().clear();
			DMXScene.mixMain(o_DMXPlayObject.getDMXSceneValueContainer());
		}
		return true;
	}

	public void close()
	{
		super.close();
		m_JavaTimer.close();
	}

	public void setPlayable(Playable p_Playable, Object p_Addition)
	{
		if (m_Playable == p_Playable)
		{
			return;
		}
		if (p_Playable == null)
		{
			return;
		}
		super.setPlayable(p_Playable, p_Addition);
		DMXPlayObject o_DMXPlayObject = m_DMXPlayObject;
		if (o_DMXPlayObject != null)
		{
			DMXScene.removeMainDMXSceneValueContainer(o_DMXPlayObject.getDMXSceneValueContainer());
			o_DMXPlayObject.close();
		}
		initPlayObject();
	}

	public Playable.PlayObject getPlayObject()
	{
		return m_DMXPlayObject;
	}

	public long getPlayCursorJumpPerReadCycle()
	{
		return m_FramesToReadDefault;
	}

	public void setPlayCursor(long p_FramePosition)
	{
		if (!m_LiveCloseSemaphore.enterWorkerSection())
		{
			return;
		}
		super.setPlayCursor(p_FramePosition);
		// The next fetchwriteData starts reading at the new cursor.
		m_FramePositionToWrite = super.getPlayCursor();
		m_LiveCloseSemaphore.leaveWorkerSection();
	}

	protected void clearPlaying()
	{
		m_FramesRead = -1;
	}

	/**
	 * Pausing keeps the light of the last read cycle.
	 */
	public void reworkPause()
	{
	}

	/**
	 * Stopping takes the light of this play out.
	 */
	public void reworkStop()
	{
		DMXPlayObject o_DMXPlayObject = m_DMXPlayObject;
		if (o_DMXPlayObject == null) return;
		o_DMXPlayObject.getDMXSceneValueContainer().clear();
		DMXScene.mixMain(o_DMXPlayObject.getDMXSceneValueContainer());
	}

	public void playFramePositionOnce(long p_FramePosition)
	{
		Playable o_Playable = m_Playable;
		DMXPlayObject o_DMXPlayObject = m_DMXPlayObject;
		if (o_Playable == null || o_DMXPlayObject == null)
		{
			return;
		}
		if (!m_IsEditModeOn)
		{
			o_DMXPlayObject.clear();
			o_DMXPlayObject.setFramePosition(p_FramePosition);
			o_DMXPlayObject.setFramesToRead(1);
			o_DMXPlayObject.getDMXSceneValueContainer().setOverwriteManualValues(getOverwriteManualValues());
			if (o_Playable.read(this, o_DMXPlayObject) == null)
			{
				o_DMXPlayObject.setFadeProgress(0.0);
			}
			DMXScene.mixMain(o_DMXPlayObject.getDMXSceneValueContainer());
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
	 * Reads the next frames from the playable, mixes and sends the light, and waits to keep the
	 * frame timing. The play listeners may shorten the read window.
	 */
	protected void fetchwriteData()
	{
		DMXPlayObject o_DMXPlayObject = m_DMXPlayObject;
		Playable o_Playable = m_Playable;
		if (o_DMXPlayObject == null || o_Playable == null)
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
		long longFrameEnd = o_Playable.getFrameEndToPlay();
		if (m_FramePositionToWrite >= longFrameEnd)
		{
			m_FramePositionToWrite = longFrameEnd;
			super.setPlayCursorInternal(longFrameEnd, longFrameEnd);
			return;
		}
		long longOldFramePositionToWrite = m_FramePositionToWrite;
		long longFramesToRead = o_DMXPlayObject.getFramesBuffered();
		if (m_FramePositionToWrite + longFramesToRead > longFrameEnd)
		{
			longFramesToRead = longFrameEnd - m_FramePositionToWrite;
		}
		// play jump: read up to the jump start, then go on at the jump target
		if (m_ActualPlayJump != null && m_ActualPlayJump.getJumpIsActive())
		{
			long longJumpFrom = m_ActualPlayJump.getJumpFrameFrom();
			if (m_FramePositionToWrite < longJumpFrom && m_FramePositionToWrite + longFramesToRead >= longJumpFrom)
			{
				longFramesToRead = longJumpFrom - m_FramePositionToWrite;
				if (longFramesToRead <= 0)
				{
					setPlayCursor(m_ActualPlayJump.getJumpFrameTo());
					return;
				}
			}
		}
		// ask the listeners whether fewer frames may be read
		setWillStopAtSceneBridge(null);
		Object[] o_PlayListeners;
		synchronized (m_SyncPlayListeners)
		{
			o_PlayListeners = m_PlayListeners.toArray();
		}
		for (int intListener = 0; intListener < o_PlayListeners.length; intListener++)
		{
			long longVetoFramesToRead = ((PlayListener) o_PlayListeners[intListener]).eventPlayCheckRead(this, m_FramePositionToWrite, longFramesToRead);
			if (longVetoFramesToRead < 0) longVetoFramesToRead = 0;
			if (longVetoFramesToRead < longFramesToRead) longFramesToRead = longVetoFramesToRead;
		}// for
		if (longFramesToRead <= 0)
		{
			longFramesToRead = 0;
		}
		o_DMXPlayObject.clear();
		o_DMXPlayObject.setFramePosition(m_FramePositionToWrite);
		o_DMXPlayObject.setFramesToRead(longFramesToRead);
		o_DMXPlayObject.getDMXSceneValueContainer().setOverwriteManualValues(getOverwriteManualValues());
		if (o_Playable.read(this, o_DMXPlayObject) == null)
		{
			o_DMXPlayObject.setFadeProgress(0.0);
		}
		DMXScene.mixMain(o_DMXPlayObject.getDMXSceneValueContainer());

		m_FramePositionToWrite += longFramesToRead;
		if (m_ActualPlayJump != null && m_ActualPlayJump.getJumpIsActive() && m_FramePositionToWrite == m_ActualPlayJump.getJumpFrameFrom())
		{
			m_FramePositionToWrite = m_ActualPlayJump.getJumpFrameTo();
		}
		if (m_Status != STATUS_PLAY)
		{
			return;
		}
		super.setPlayCursorInternal(longOldFramePositionToWrite, m_FramePositionToWrite);
		// wait to keep the read timing, measured from the start of play
		if (m_FramesRead < 0)
		{
			m_PlayStartTime = System.nanoTime();
			return; // no wait for the start
		}
		long longActualTime = (System.nanoTime() - m_PlayStartTime) / 1000000;
		long longActualTimeCalculated = (long) (((double) m_FramesRead) * o_Playable.getFrameTime());
		long longTimeDiff = longActualTime - longActualTimeCalculated;
		m_FramesToReadTime = (long) (((double) longFramesToRead * o_Playable.getFrameTime()) + 0.5);
		long longTimeToWait = m_FramesToReadTime - longTimeDiff;
		if (m_FramesToReadTime > 0 && longTimeToWait > 0)
		{
			m_JavaTimer.sleep(longTimeToWait);
		}
		m_FramesRead += longFramesToRead;
	}

	protected void checkFadeProgress(boolean p_NotifyListeners)
	{
		boolean boolFadeInPossible;
		boolean boolFadeOutPossible;
		boolean boolFadedIn;
		double doubleFadeProgress;
		Playable.PlayObject o_PlayObject = getPlayObject();
		if (o_PlayObject == null)
		{
			doubleFadeProgress = 0.0;
			boolFadeInPossible = false;
			boolFadeOutPossible = false;
			boolFadedIn = false;
		}
		else
		{
			doubleFadeProgress = o_PlayObject.getFadeProgress();
			boolFadeInPossible = (o_PlayObject.getFadeInProgress() < 1.0);
			boolFadedIn = (o_PlayObject.getFadeInProgress() == 1.0);
			if (m_Status == STATUS_PAUSE)
			{
				boolFadeOutPossible = (o_PlayObject.getFadeInProgress() > 0.0 || o_PlayObject.getFadeOutProgress() > 0.0);
			}
			else
			{
				boolFadeOutPossible = (o_PlayObject.getFadeInProgress() > 0.0
				                      && (o_PlayObject.getFadeOutProgress() == 0.0 || o_PlayObject.getFadeOutProgress() == 1.0));
			}
		}
		// listeners hear about changes only
		if (m_FadeInPossible != boolFadeInPossible || m_FadeOutPossible != boolFadeOutPossible)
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
				m_WasFadedIn = true;
			}
			notifyPlayListeners_PlayFadedIn(m_FadedIn, doubleFadeProgress);
		}
	}

	/**
	 * The play object of a DMX play: read window, fade state and the scene value container the
	 * playable fills.
	 */
	public static class DMXPlayObject implements Playable.PlayObject
	{
		public final static int SOFTWAREVERSION = 1;

		private Playable m_Playable;
		private DMXScene.DMXSceneValueContainer m_DMXSceneValueContainer;
		private long m_FramePosition;
		private long m_FramePositionOld;
		private long m_FramesToRead;
		private int m_FramesBuffered;
		private double m_FrameTime;
		private float m_VolumeFactor;
		private final Object m_SyncPlayStatus = new Object();

		public DMXPlayObject(Playable p_Playable)
		{
			m_Playable = p_Playable;
			m_DMXSceneValueContainer = new DMXScene.DMXSceneValueContainer(p_Playable);
			m_FramePosition = 0;
			m_FramePositionOld = 0;
			m_FramesToRead = 0;
			m_FramesBuffered = 1;
			m_FrameTime = 0;
			m_VolumeFactor = 1.0f;
		}

		public void close()
		{
			m_DMXSceneValueContainer.clear();
		}

		public DMXScene.DMXSceneValueContainer getDMXSceneValueContainer()
		{
			return m_DMXSceneValueContainer;
		}

		public Playable getPlayable()
		{
			return m_Playable;
		}

		/**
		 * Sets the frame position; the position before it is kept as the old position.
		 */
		public void setFramePosition(long p_FramePosition)
		{
			synchronized (m_SyncPlayStatus)
			{
				m_FramePositionOld = m_FramePosition;
				m_FramePosition = p_FramePosition;
			}
		}

		public long getFramePosition()
		{
			synchronized (m_SyncPlayStatus)
			{
				return m_FramePosition;
			}
		}

		public long getFramePositionOld()
		{
			synchronized (m_SyncPlayStatus)
			{
				return m_FramePositionOld;
			}
		}

		public void setFramesToRead(long p_FramesToRead)
		{
			m_FramesToRead = p_FramesToRead;
		}

		public long getFramesToRead()
		{
			return m_FramesToRead;
		}

		public void setFramesBuffered(int p_FramesBuffered)
		{
			m_FramesBuffered = p_FramesBuffered;
		}

		public int getFramesBuffered()
		{
			return m_FramesBuffered;
		}

		public void setFrameTime(double p_FrameTime)
		{
			m_FrameTime = p_FrameTime;
		}

		public double getFrameTime()
		{
			return m_FrameTime;
		}

		/**
		 * The data read is the scene value container.
		 */
		public Object getData()
		{
			return m_DMXSceneValueContainer;
		}

		/**
		 * Empties the container before the next read window; the fade state stays.
		 */
		public void clear()
		{
			m_DMXSceneValueContainer.clear();
		}

		public void pause()
		{
		}

		public double getFadeProgress()
		{
			return m_DMXSceneValueContainer.getFadeProgress();
		}

		public double getFadeInProgress()
		{
			return m_DMXSceneValueContainer.getFadeInProgress();
		}

		public double getFadeOutProgress()
		{
			return m_DMXSceneValueContainer.getFadeOutProgress();
		}

		public void setFadeProgress(double p_FadeProgress)
		{
			m_DMXSceneValueContainer.setFadeProgress(p_FadeProgress);
		}

		public void setFadeInProgress(double p_FadeInProgress)
		{
			m_DMXSceneValueContainer.setFadeInProgress(p_FadeInProgress);
		}

		public void setFadeOutProgress(double p_FadeOutProgress)
		{
			m_DMXSceneValueContainer.setFadeOutProgress(p_FadeOutProgress);
		}

		public void setVolumeFactor(float p_VolumeFactor)
		{
			m_VolumeFactor = p_VolumeFactor;
		}

		public float getVolumeFactor()
		{
			return m_VolumeFactor;
		}
	}
}
