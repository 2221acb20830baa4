/*
 * Keeps two HTML notes, one for before and one for after the scene change, for each scene bridge
 * of the timelines it follows, and lists the bridges of the active timelines sorted by start
 * frame. Selecting a bridge puts its two stored documents into the editors, and the play button
 * moves that bridge's timeline to it and starts the plays through the synchronizer. Notes are kept
 * in two maps keyed by bridge ID and created empty on first access. The static save and load
 * methods move them through "<project path>.lsb" as a version int, a count, then an ID with two
 * HTML strings per bridge. Timeline events and document edits set a changed flag that only save
 * and close clear.
 */
package LiveShowVirtualPackage;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.LiveShowProjectDescription;

import LiveShowPlayPackage.Play;

import ToolsGraphics.JLabel_ResizeFrame;
import ToolsGraphics.LiveShowHTMLDocument;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.text.html.HTMLEditorKit;

/**
 * The scene book: the scene bridges of the timelines with two notes each, what happens before the
 * scene change (pre) and after it (post). A bridge is chosen in the list; "Play" goes to the
 * bridge and starts the plays. The notes are saved in "<project>.lsb" by bridge ID.
 */
public class LiveShowSceneBookPanel extends JPanel implements LiveShowVIPListener
{
	// **********************************************************************************************************************
	// class - definitions
	// **********************************************************************************************************************
	public static final int SOFTWAREVERSION = 1;
	/**
	 * Appended to the project path name, so a project at path P stores its scene book in the file
	 * P.lsb next to it.
	 */
	public static final String FILESUFFIX = ".lsb";

	/**
	 * These titles are static and not final, so they can be changed at runtime, but the
	 * constructor reads them only once when it builds the borders and the button.
	 */
	@LiveLanguageString
	public static String TITLE_PRE = "Before the scene change";
	@LiveLanguageString
	public static String TITLE_POST = "After the scene change";
	@LiveLanguageString
	public static String BUTTON_PLAY = "Play from here";

	// **********************************************************************************************************************
	// class - methods
	// **********************************************************************************************************************
	/**
	 * Writes the notes of the bridges (of an export of a selection: of the bridges it wrote).
	 */
	public static boolean saveLiveShowSceneBookPanel(LiveShowSceneBookPanel p_LiveShowSceneBookPanel, LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ExportDescription p_LiveShow_ExportDescription)
	{
		// Either missing argument makes the save report failure without touching the file.
		if(p_LiveShowSceneBookPanel == null || p_LiveShowProjectDescription == null) return false;
		// Focus leaves the editors first, so that whatever was just typed is in the documents
		// before their text is taken.
		p_LiveShowSceneBookPanel.looseFocusTextPanes();
		// A missing export description, a project save or a full export writes every note; only a
		// partial export filters by bridge.
		boolean boolAll = (p_LiveShow_ExportDescription == null) || p_LiveShow_ExportDescription.getSaveProject() || p_LiveShow_ExportDescription.getExportProjectAll();
		ArrayList<String> o_WrittenIDs = new ArrayList<String>();
		// For a partial export, the IDs of the bridges in every exported timeline are gathered,
		// and only notes under those IDs are written.
		if(boolAll == false)
		{
			for(int intVIP = 0; intVIP < p_LiveShow_ExportDescription.getLiveShowVIPCount(); intVIP++)
			{
				ArrayList<LiveShowSceneBridge> o_Bridges = p_LiveShow_ExportDescription.getLiveShowSceneBridges(p_LiveShow_ExportDescription.getLiveShowVIP(intVIP));
				for(int intBridge = 0; intBridge < o_Bridges.size(); intBridge++) o_WrittenIDs.add(o_Bridges.get(intBridge).getID());
			}// for
		}
		HashMap<String, String[]> o_Texts = p_LiveShowSceneBookPanel.getTexts();
		File o_File = new File(p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX);
		// The old file is removed, so the new file holds only the notes of this save and never old
		// entries.
		if(o_File.exists()) o_File.delete();
		try(ObjectOutputStream o_ObjectOutputStream = new ObjectOutputStream(new FileOutputStream(o_File)))
		{
			ArrayList<String> o_IDs = new ArrayList<String>();
			for(String stringID : o_Texts.keySet())
			{
				// The filtering comes after getTexts, so bridges whose two notes are both empty
				// are never written, even in a full save.
				if(boolAll || o_WrittenIDs.contains(stringID)) o_IDs.add(stringID);
			}// for
			// This write order (version, count, then ID, pre and post for each note) is exactly
			// the order in which loadLiveShowSceneBookPanel reads the file.
			o_ObjectOutputStream.writeInt(SOFTWAREVERSION);
			o_ObjectOutputStream.writeInt(o_IDs.size());
			for(int intID = 0; intID < o_IDs.size(); intID++)
			{
				String[] stringTexts = o_Texts.get(o_IDs.get(intID));
				o_ObjectOutputStream.writeUTF(o_IDs.get(intID));
				// Index 0 of the pair is the pre note and index 1 the post note, as getTexts
				// builds them.
				o_ObjectOutputStream.writeObject(stringTexts[0]);
				o_ObjectOutputStream.writeObject(stringTexts[1]);
			}// for
		}// try
		catch(IOException e)
		{
			System.out.println("Error cannot write scene book: " + o_File.getAbsolutePath());
			return false;
		}
		// The changed flag is cleared only when the whole file was written; an IOException returns
		// false and leaves it set.
		p_LiveShowSceneBookPanel.setChangedStructure(false);
		return true;
	}

	/**
	 * Reads the notes into p_LiveShowSceneBookPanel (a new panel when it is null); an import adds
	 * the notes under the bridges' imported IDs.
	 */
	public static LiveShowSceneBookPanel loadLiveShowSceneBookPanel(LiveShowSceneBookPanel p_LiveShowSceneBookPanel, LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ImportDescription p_LiveShow_ImportDescription)
	{
		LiveShowSceneBookPanel o_LiveShowSceneBookPanel = p_LiveShowSceneBookPanel;
		// A panel created here has no play synchronizer, so its play button does nothing until
		// setPlaySynchronizer is called.
		if(o_LiveShowSceneBookPanel == null) o_LiveShowSceneBookPanel = new LiveShowSceneBookPanel(null);
		// Without a project or an import description, nothing is read and the panel comes back as
		// it was.
		if(p_LiveShowProjectDescription == null || p_LiveShow_ImportDescription == null) return o_LiveShowSceneBookPanel;
		// A new project drops all earlier timelines and notes; any other import keeps them and
		// adds the read notes to them.
		if(p_LiveShow_ImportDescription.getLoadNewProject()) o_LiveShowSceneBookPanel.closeProject();
		o_LiveShowSceneBookPanel.setProjectDescription(p_LiveShowProjectDescription);
		File o_File = new File(p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX);
		// A project without a scene book file simply has no notes and is not an error.
		if(o_File.exists() == false) return o_LiveShowSceneBookPanel;
		try(FileInputStream o_FileInputStream = new FileInputStream(o_File); ObjectInputStream o_ObjectInputStream = new ObjectInputStream(o_FileInputStream))
		{
			// The version is read only to get past it; the entries that follow are read the same
			// way whatever its value.
			o_ObjectInputStream.readInt(); // version
			int intCount = o_ObjectInputStream.readInt();
			for(int intID = 0; intID < intCount; intID++)
			{
				// Each stored ID goes through the import description, so the notes attach to the
				// IDs the imported bridges now have.
				String stringID = p_LiveShow_ImportDescription.getImportedID(o_ObjectInputStream.readUTF());
				String stringPre = (String)o_ObjectInputStream.readObject();
				String stringPost = (String)o_ObjectInputStream.readObject();
				// setTexts creates the documents when needed, and their listeners then mark the
				// panel as changed for each note read in.
				o_LiveShowSceneBookPanel.setTexts(stringID, stringPre, stringPost);
			}// for
		}// try
		catch(Exception e)
		{
			// If reading fails partway, the notes read before the failure stay in the panel and
			// the panel is still returned.
			System.out.println("Error cannot read scene book: " + o_File.getAbsolutePath());
		}
		return o_LiveShowSceneBookPanel;
	}

	// **********************************************************************************************************************
	// private - variables
	// **********************************************************************************************************************
	private Play.PlaySynchronisizer m_PlaySynchronisizer;
	/**
	 * Used only through its getter and setter here; the save and load methods take the project
	 * description as a parameter instead.
	 */
	private LiveShowProjectDescription m_LiveShowProjectDescription;
	/**
	 * The timelines this panel listens to; their active members supply the list. Every access is
	 * synchronized on this list.
	 */
	private final ArrayList<LiveShowVIP> m_LiveShowVIPs = new ArrayList<LiveShowVIP>();
	/**
	 * Pre notes by bridge ID. The lock on this map also guards m_DocumentsPost, so both maps
	 * change together under one lock.
	 */
	private final HashMap<String, LiveShowHTMLDocument> m_DocumentsPre = new HashMap<String, LiveShowHTMLDocument>();
	private final HashMap<String, LiveShowHTMLDocument> m_DocumentsPost = new HashMap<String, LiveShowHTMLDocument>();
	private final DefaultListModel<LiveShowSceneBridge> m_ListModel = new DefaultListModel<LiveShowSceneBridge>();
	private final JList<LiveShowSceneBridge> m_JList;
	private final JEditorPane m_EditorPre;
	private final JEditorPane m_EditorPost;
	private final JButton m_ButtonPlay;
	private final JLabel_ResizeFrame m_JLabel_ResizeFrame;
	/**
	 * Set true by any note edit and by bridges being added or removed; set false at construction,
	 * after a successful save and on close.
	 */
	private boolean m_ChangedStructure;

	// **********************************************************************************************************************
	// constructor
	// **********************************************************************************************************************
	public LiveShowSceneBookPanel(Play.PlaySynchronisizer p_PlaySynchronisizer)
	{
		m_PlaySynchronisizer = p_PlaySynchronisizer;
		m_ChangedStructure = false;
		setLayout(new BorderLayout());

		m_JList = new JList<LiveShowSceneBridge>(m_ListModel);
		m_JList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Each row shows the start time of the bridge in milliseconds (its start frame times
		// LiveShowVIP.FRAMETIME, truncated to a long), then the type of its timeline and its name.
		m_JList.setCellRenderer(new DefaultListCellRenderer()
		{
			@Override
			public Component getListCellRendererComponent(JList p_JList, Object p_Value, int p_Index, boolean p_IsSelected, boolean p_CellHasFocus)
			{
				Object o_Value = p_Value;
				if(p_Value instanceof LiveShowSceneBridge)
				{
					LiveShowSceneBridge o_LiveShowSceneBridge = (LiveShowSceneBridge)p_Value;
					String stringType = (o_LiveShowSceneBridge.getLiveShowVIP() == null) ? "" : o_LiveShowSceneBridge.getLiveShowVIP().getType();
					o_Value = LiveShowSceneBridge.getTimeStringFromMillis((long)(o_LiveShowSceneBridge.getFrameStart() * LiveShowVIP.FRAMETIME)) + "  " + stringType + "  " + o_LiveShowSceneBridge.getName();
				}
				return super.getListCellRendererComponent(p_JList, o_Value, p_Index, p_IsSelected, p_CellHasFocus);
			}
		});
		// Every selection change, including clearing the selection, swaps the documents shown in
		// the editors.
		m_JList.addListSelectionListener(evt -> showSelectedBridge());

		m_EditorPre = new JEditorPane();
		m_EditorPost = new JEditorPane();
		m_EditorPre.setEditorKit(new HTMLEditorKit());
		m_EditorPost.setEditorKit(new HTMLEditorKit());
		// The editors stay disabled until a bridge is selected, so there is nowhere to type a note
		// without a bridge.
		m_EditorPre.setEnabled(false);
		m_EditorPost.setEnabled(false);
		JScrollPane o_ScrollPre = new JScrollPane(m_EditorPre);
		JScrollPane o_ScrollPost = new JScrollPane(m_EditorPost);
		o_ScrollPre.setBorder(BorderFactory.createTitledBorder(TITLE_PRE));
		o_ScrollPost.setBorder(BorderFactory.createTitledBorder(TITLE_POST));
		JPanel o_JPanelTexts = new JPanel(new GridLayout(2, 1));
		o_JPanelTexts.add(o_ScrollPre);
		o_JPanelTexts.add(o_ScrollPost);

		JSplitPane o_JSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(m_JList), o_JPanelTexts);
		// The bridge list starts 220 pixels wide, with the two note editors stacked in the space
		// to its right.
		o_JSplitPane.setDividerLocation(220);
		add(o_JSplitPane, BorderLayout.CENTER);

		JPanel o_JPanelBottom = new JPanel(new BorderLayout());
		JPanel o_JPanelButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		m_ButtonPlay = new JButton(BUTTON_PLAY);
		m_ButtonPlay.addActionListener(evt -> playSelectedBridge());
		o_JPanelButtons.add(m_ButtonPlay);
		o_JPanelBottom.add(o_JPanelButtons, BorderLayout.CENTER);
		m_JLabel_ResizeFrame = new JLabel_ResizeFrame();
		o_JPanelBottom.add(m_JLabel_ResizeFrame, BorderLayout.EAST);
		add(o_JPanelBottom, BorderLayout.SOUTH);
	}

	// **********************************************************************************************************************
	// project
	// **********************************************************************************************************************
	public void setPlaySynchronizer(Play.PlaySynchronisizer p_PlaySynchronisizer)
	{
		m_PlaySynchronisizer = p_PlaySynchronisizer;
	}

	public void setProjectDescription(LiveShowProjectDescription p_LiveShowProjectDescription)
	{
		m_LiveShowProjectDescription = p_LiveShowProjectDescription;
	}

	public LiveShowProjectDescription getProjectDescription()
	{
		return m_LiveShowProjectDescription;
	}

	public JLabel_ResizeFrame getLabel_ResizeFrame()
	{
		return m_JLabel_ResizeFrame;
	}

	public void setChangedStructure(boolean p_ChangedStructure)
	{
		m_ChangedStructure = p_ChangedStructure;
	}

	/**
	 * Leaves the timelines and forgets all notes.
	 */
	public void closeProject()
	{
		// Listeners are removed before the list is cleared, so closed timelines send no more
		// events to this panel.
		synchronized(m_LiveShowVIPs)
		{
			for(int intVIP = 0; intVIP < m_LiveShowVIPs.size(); intVIP++) m_LiveShowVIPs.get(intVIP).removeLiveShowVIPListener(this);
			m_LiveShowVIPs.clear();
		}
		synchronized(m_DocumentsPre)
		{
			m_DocumentsPre.clear();
			m_DocumentsPost.clear();
		}
		// The list model is a Swing model, so it is cleared on the event thread; the flag reset
		// below may run before that queued clearing.
		runInEventThread(() -> {
			m_ListModel.clear();
			showSelectedBridge();
		});
		m_ChangedStructure = false;
	}

	/**
	 * Shows the bridges of the timeline and follows them.
	 */
	public void addLiveShowVIP(LiveShowVIP p_LiveShowVIP)
	{
		if(p_LiveShowVIP == null) return;
		synchronized(m_LiveShowVIPs)
		{
			// Adding the same timeline twice does nothing, so the panel is registered as its
			// listener only once.
			if(m_LiveShowVIPs.contains(p_LiveShowVIP)) return;
			m_LiveShowVIPs.add(p_LiveShowVIP);
		}
		p_LiveShowVIP.addLiveShowVIPListener(this);
		refreshList();
	}

	public void removeLiveShowVIP(LiveShowVIP p_LiveShowVIP)
	{
		if(p_LiveShowVIP == null) return;
		synchronized(m_LiveShowVIPs)
		{
			m_LiveShowVIPs.remove(p_LiveShowVIP);
		}
		p_LiveShowVIP.removeLiveShowVIPListener(this);
		refreshList();
	}

	private void refreshList()
	{
		runInEventThread(() -> {
			// The selection is remembered before the model is rebuilt, because clearing the model
			// drops it.
			LiveShowSceneBridge o_Selected = m_JList.getSelectedValue();
			ArrayList<LiveShowSceneBridge> o_Bridges = new ArrayList<LiveShowSceneBridge>();
			synchronized(m_LiveShowVIPs)
			{
				for(int intVIP = 0; intVIP < m_LiveShowVIPs.size(); intVIP++)
				{
					LiveShowVIP o_LiveShowVIP = m_LiveShowVIPs.get(intVIP);
					// Inactive timelines add no rows, but they stay in the list and come back
					// through eventVIPActive.
					if(o_LiveShowVIP.getActive() == false) continue;
					o_Bridges.addAll(o_LiveShowVIP.getLiveShowSceneBridges());
				}// for
			}
			// Bridges of all timelines are merged into one list ordered by start frame, so a
			// bridge at frame 100 in one timeline sits between bridges at 50 and 200 in another.
			o_Bridges.sort((o_A, o_B) -> Long.compare(o_A.getFrameStart(), o_B.getFrameStart()));
			m_ListModel.clear();
			for(int intBridge = 0; intBridge < o_Bridges.size(); intBridge++) m_ListModel.addElement(o_Bridges.get(intBridge));
			// The old selection is restored only if the same bridge, compared with equals, is
			// still listed; otherwise nothing stays selected and the editors are disabled.
			if(o_Selected != null && m_ListModel.contains(o_Selected)) m_JList.setSelectedValue(o_Selected, true);
			showSelectedBridge();
		});
	}

	private static void runInEventThread(Runnable p_Runnable)
	{
		// On the event thread the work runs at once; from any other thread it is queued and runs
		// later.
		if(SwingUtilities.isEventDispatchThread()) p_Runnable.run();
		else SwingUtilities.invokeLater(p_Runnable);
	}

	// **********************************************************************************************************************
	// documents
	// **********************************************************************************************************************
	/**
	 * The "before" note of the bridge (made empty on first use).
	 */
	public LiveShowHTMLDocument getLiveShowEditorDocument_Pre(LiveShowSceneBridge p_LiveShowSceneBridge)
	{
		if(p_LiveShowSceneBridge == null) return null;
		return getDocument(m_DocumentsPre, p_LiveShowSceneBridge.getID());
	}

	/**
	 * The "after" note of the bridge (made empty on first use).
	 */
	public LiveShowHTMLDocument getLiveShowEditorDocument_Post(LiveShowSceneBridge p_LiveShowSceneBridge)
	{
		if(p_LiveShowSceneBridge == null) return null;
		return getDocument(m_DocumentsPost, p_LiveShowSceneBridge.getID());
	}

	private LiveShowHTMLDocument getDocument(HashMap<String, LiveShowHTMLDocument> p_Documents, String p_ID)
	{
		// The same lock as in closeProject and getTexts, whichever of the two maps is passed in.
		synchronized(m_DocumentsPre)
		{
			LiveShowHTMLDocument o_Document = p_Documents.get(p_ID);
			if(o_Document == null)
			{
				o_Document = new LiveShowHTMLDocument();
				// Every insert, removal or attribute change in a note sets the changed flag, with
				// no check of who made the edit.
				o_Document.addDocumentListener(new javax.swing.event.DocumentListener()
				{
					public void insertUpdate(javax.swing.event.DocumentEvent p_DocumentEvent) { m_ChangedStructure = true; }
					public void removeUpdate(javax.swing.event.DocumentEvent p_DocumentEvent) { m_ChangedStructure = true; }
					public void changedUpdate(javax.swing.event.DocumentEvent p_DocumentEvent) { m_ChangedStructure = true; }
				});
				p_Documents.put(p_ID, o_Document);
			}
			return o_Document;
		}
	}

	/**
	 * HTML of the notes by bridge ID ([0] pre, [1] post); notes without text are left out.
	 */
	private HashMap<String, String[]> getTexts()
	{
		HashMap<String, String[]> o_Texts = new HashMap<String, String[]>();
		ArrayList<String> o_IDs;
		synchronized(m_DocumentsPre)
		{
			// The IDs are copied under the lock as the union of both maps, so an ID that has only
			// a post note is still visited.
			o_IDs = new ArrayList<String>(m_DocumentsPre.keySet());
			for(String stringID : m_DocumentsPost.keySet()) if(o_IDs.contains(stringID) == false) o_IDs.add(stringID);
		}
		for(int intID = 0; intID < o_IDs.size(); intID++)
		{
			String stringID = o_IDs.get(intID);
			// getDocument creates a missing document, so an ID found only in one map also gets an
			// empty document in the other.
			LiveShowHTMLDocument o_Pre = getDocument(m_DocumentsPre, stringID);
			LiveShowHTMLDocument o_Post = getDocument(m_DocumentsPost, stringID);
			// A bridge whose two notes are both empty gives no entry, so it is neither saved nor
			// counted.
			if(o_Pre.getLength() == 0 && o_Post.getLength() == 0) continue;
			o_Texts.put(stringID, new String[]{toHTML(o_Pre), toHTML(o_Post)});
		}// for
		return o_Texts;
	}

	private void setTexts(String p_ID, String p_Pre, String p_Post)
	{
		fromHTML(getDocument(m_DocumentsPre, p_ID), p_Pre);
		fromHTML(getDocument(m_DocumentsPost, p_ID), p_Post);
	}

	private static String toHTML(LiveShowHTMLDocument p_Document)
	{
		StringWriter o_StringWriter = new StringWriter();
		try
		{
			// The whole document, from offset 0 to its length, is written out as HTML.
			new HTMLEditorKit().write(o_StringWriter, p_Document, 0, p_Document.getLength());
		}// try
		catch(Exception e)
		{
			// A write failure gives an empty string, which fromHTML treats as nothing to read.
			return "";
		}
		return o_StringWriter.toString();
	}

	private static void fromHTML(LiveShowHTMLDocument p_Document, String p_HTML)
	{
		// A null or empty string leaves the document as it is instead of clearing it.
		if(p_HTML == null || p_HTML.length() == 0) return;
		try
		{
			// The old content is removed first, so the HTML read in replaces it rather than adding
			// to it.
			p_Document.remove(0, p_Document.getLength());
			new HTMLEditorKit().read(new StringReader(p_HTML), p_Document, 0);
		}// try
		catch(Exception e)
		{
		}
	}

	private void showSelectedBridge()
	{
		LiveShowSceneBridge o_LiveShowSceneBridge = m_JList.getSelectedValue();
		if(o_LiveShowSceneBridge == null)
		{
			// With nothing selected, both editors get new documents that are not stored in the
			// maps, so nothing typed there reaches a bridge.
			m_EditorPre.setDocument(new LiveShowHTMLDocument());
			m_EditorPost.setDocument(new LiveShowHTMLDocument());
			m_EditorPre.setEnabled(false);
			m_EditorPost.setEnabled(false);
			m_ButtonPlay.setEnabled(false);
			return;
		}
		// The editors show the stored documents themselves, so typing edits the notes directly and
		// marks the panel changed.
		m_EditorPre.setDocument(getLiveShowEditorDocument_Pre(o_LiveShowSceneBridge));
		m_EditorPost.setDocument(getLiveShowEditorDocument_Post(o_LiveShowSceneBridge));
		m_EditorPre.setEnabled(true);
		m_EditorPost.setEnabled(true);
		m_ButtonPlay.setEnabled(true);
	}

	/**
	 * Ends editing so the notes hold what was typed.
	 */
	public void looseFocusTextPanes()
	{
		// Moving focus to the list is enough to take focus away from either editor; if neither has
		// focus, nothing happens.
		if(m_EditorPre.isFocusOwner() || m_EditorPost.isFocusOwner()) m_JList.requestFocusInWindow();
	}

	/**
	 * Goes to the selected bridge in all timelines and starts the plays there.
	 */
	public void playSelectedBridge()
	{
		LiveShowSceneBridge o_LiveShowSceneBridge = m_JList.getSelectedValue();
		// With no selection, or a bridge not attached to any timeline, the button does nothing at
		// all.
		if(o_LiveShowSceneBridge == null) return;
		LiveShowVIP o_LiveShowVIP = o_LiveShowSceneBridge.getLiveShowVIP();
		if(o_LiveShowVIP == null) return;
		o_LiveShowVIP.gotoSceneBridge(o_LiveShowSceneBridge, true);
		// Only the bridge's own timeline is moved; starting the plays is left to the synchronizer,
		// and that step is skipped when none is set.
		if(m_PlaySynchronisizer != null) m_PlaySynchronisizer.actionStartPlaysSceneBridge();
	}

	// **********************************************************************************************************************
	// LiveShowVIPListener
	// **********************************************************************************************************************
	public void eventVIPActive(LiveShowVIP p_LiveShowVIP, boolean p_Active) { refreshList(); }
	public void eventVIPCursorMode(LiveShowVIP p_LiveShowVIP, int p_CursorMode) {}
	public void eventVIPEditModeOn(LiveShowVIP p_LiveShowVIP, boolean p_EditModeOn) {}
	public void eventVIPEndOfAction(LiveShowVIP p_LiveShowVIP, LiveShowVIP p_ActorLiveShowVIP, boolean p_Success, int p_Action) {}
	public void eventVIPFrameMaxObjects(LiveShowVIP p_LiveShowVIP, long p_FrameMaxObjects) {}
	public void eventVIPMaxFrame(LiveShowVIP p_LiveShowVIP, long p_FrameMax) {}
	/**
	 * Row times are the start frame times the frame time, so a new frame time changes the text of
	 * every row.
	 */
	public void eventVIPFrameTime(LiveShowVIP p_LiveShowVIP, double p_FrameTime) { refreshList(); }
	public void eventVIPToFront(LiveShowVIP p_LiveShowVIP) {}
	/**
	 * A closing timeline is dropped like removeLiveShowVIP, which also unregisters this listener
	 * and rebuilds the list.
	 */
	public void eventVIPClosing(LiveShowVIP p_LiveShowVIP) { removeLiveShowVIP(p_LiveShowVIP); }
	public void eventVIPTrackAdded(LiveShowVIP p_LiveShowVIP, LiveShowVIPTrack p_LiveShowVIPTrack) {}
	public void eventVIPTrackRemoved(LiveShowVIP p_LiveShowVIP, LiveShowVIPTrack p_LiveShowVIPTrack) {}
	/**
	 * Adding or removing a bridge changes what a save writes, so it marks the panel as changed as
	 * well as rebuilding the list.
	 */
	public void eventVIPSceneBridgeAdded(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge) { m_ChangedStructure = true; refreshList(); }
	public void eventVIPSceneBridgeRemoved(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge) { m_ChangedStructure = true; refreshList(); }
	public void eventVIPSceneBridgesResorted(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge, ArrayList<LiveShowSceneBridge> p_LiveShowSceneBridges) { refreshList(); }
	public void eventVIPSceneBridgeCursorChanged(LiveShowVIP p_LiveShowVIP, boolean p_ActualPlaying, boolean p_ActualStopAtStart) {}
	public void eventVIPSceneBridgeEditCursorChanged(LiveShowVIP p_LiveShowVIP) {}
	public void eventVIPSceneBridgeStart(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_WillPlay) {}
	public void eventVIPSceneBridgeEnd(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge) {}
	public void eventVIPObjectAdded(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface) {}
	public void eventVIPObjectRemoved(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface) {}
	public void eventVIPObjectParamChanged(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		// A changed bridge only repaints the list, which updates its name and time; the order of
		// the rows is not sorted again.
		if(p_LiveShowObjectInterface instanceof LiveShowSceneBridge) runInEventThread(() -> m_JList.repaint());
	}
	public void eventVIPObjectShowSettings(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface) {}
	public void eventVIPObjectSelection(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface) {}
}
