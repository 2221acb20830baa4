package LiveShowObjectPackage;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.PlayListener;

import LiveShowVirtualPackage.LiveShow_ExportDescription;
import LiveShowVirtualPackage.LiveShow_ImportDescription;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

/**
 * Jingles: single objects played on their own, outside the timelines (the jingle window, jingle
 * groups, the text book). The three roles are interfaces: a jingle, the creator of jingles (the
 * jingle window, registered with the sound, DMX and media systems) and the container keeping the
 * jingles of one kind (a jingle panel, which also writes and reads them with the project).
 */
public class LiveShowJingle
{
	// **********************************************************************************************************************
	// class - definitions
	// **********************************************************************************************************************
	/**
	 * Play status of a jingle without a play.
	 */
	public static final int PLAYSTATUS_NOPLAY = 9;

	private LiveShowJingle()
	{
	}

	// **********************************************************************************************************************
	// external - classes
	// **********************************************************************************************************************
	/**
	 * One jingle: an object with its own play.
	 */
	public interface JingleInterface
	{
		public String getJingleID();
		public String getJingleName();
		public String getJingleSourceName();
		public long getFrameStart();

		public LiveShowObject getLiveShowObject();
		public void setLiveShowObject(LiveShowObject p_LiveShowObject);

		/**
		 * The jingle's play, null when it has none.
		 */
		public Play getPlay();

		/**
		 * Status of the play (Play.getStatus()), PLAYSTATUS_NOPLAY without a play.
		 */
		public int getPlayStatus();
		public boolean isRunning();

		public void playStart();
		public void playPause();
		public void playStop();
		public void playFadeOut();

		/**
		 * The transport as remote commands drive it: start, pause, stop, start or stop.
		 */
		public void actionPlayStart();
		public void actionPlayPause();
		public void actionPlayStop();
		public void actionPlayStartStop();

		public void addPlayListener(PlayListener p_PlayListener);
		public void removePlayListener(PlayListener p_PlayListener);

		/**
		 * Place of the jingle's tile in its panel.
		 */
		public void setPosition(int p_X, int p_Y);
		public void setPositionRelative(int p_DiffX, int p_DiffY);
	}

	/**
	 * Makes jingles from objects or descriptions dropped or loaded.
	 */
	public interface JingleCreatorInterface
	{
		public JingleInterface createJingle(LiveShowObjectInterface p_LiveShowObjectInterface);
		public JingleInterface createJingle(LiveShowObjectDescription p_LiveShowObjectDescription);

		/**
		 * An object for a jingle, made from p_LiveShowObjectDescription.
		 */
		public LiveShowObjectInterface createLiveShowObject(LiveShowObjectDescription p_LiveShowObjectDescription);

		/**
		 * A new jingle name, e.g. "SoundJingle001".
		 */
		public String createName(LiveShowObjectDescription p_LiveShowObjectDescription);

		public long getDiskSpaceEstimated(File p_ExportDirectory, boolean p_OnlySelection, ArrayList<Object> p_SourceObjects);
	}

	/**
	 * Keeps the jingles of one kind and writes/reads them with the project.
	 */
	public interface JingleContainerInterface
	{
		/**
		 * @return true when something was written
		 */
		public boolean writeExternal_Objects(ObjectOutput p_ObjectOutput, LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ExportDescription p_LiveShow_ExportDescription) throws IOException;
		public void readExternal_Objects(ObjectInput p_ObjectInput, LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ImportDescription p_LiveShow_ImportDescription) throws IOException, ClassNotFoundException;
		public long getDiskSpaceEstimated(File p_ExportDirectory, boolean p_OnlySelection, ArrayList<Object> p_SourceObjects);
	}
}
