/*
 * Shows HTML help pages in an internal frame with back and forward history. A topic is chosen with
 * setHelpFlag. For fixed topics, refresh loads a page once per flag change. In context mode,
 * window-focus and frame-activation events are queued and passed to setActualFocus, and
 * refreshContext maps the focused object's class to a page name. setFileBase turns a page name
 * into a file by trying the current language folder, then the common folder, then the main-window
 * page. setURL loads the page and keeps the history list and index that refreshButtons and the two
 * buttons use.
 */
package CylaVo;

import DMXDeviceEditorPackage.JDialog_GDTFImport;

import DMXEffectsPackage.JDialog_DMXEffect_Randomizer;

import DMXGraphics.LiveShowDMXDeviceSettings;
import DMXGraphics.LiveShowDMXDeviceTracking;

import DMXMixer.DMXControlSettings;

import LanguageTools.LiveLanguagePackage.LiveLanguage;

import LiveShowPlayPackage.PlayRemoteActionConfiguration;

import TorvaVik.JDialog_RemoteBoardItem_Settings;
import TorvaVik.LiveShowInternalFrame_RemoteBoard;

import LiveShowRemotePackage.LiveShowInternalFrame_RemoteServer;

import LiveShowScrollPackage.LiveShowMarkSettingsJInternalFrame;

import MainPackage.LiveShowProjectDesktop;

import MileVel.LiveShowMediaSourceInternalFrame;

import SoundGraphics.LiveShowSoundHDInternalFrame;
import SoundGraphics.LiveShowSoundMixersInternalFrame;

import SoundPackage.JDialog_Sound_Lines;

import SwingComponents.RobustTextPane;

import SwingToolTipPackage.PopUpToolTip;

import SynchronizationPackage.EventQueueHandler;

import ToolsGraphics.JLabel_ResizeFrame;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import javax.swing.text.html.HTMLEditorKit;

public class LiveShowInternalFrame_Help extends JInternalFrame implements HyperlinkListener, WindowFocusListener, InternalFrameListener {

    // Konstanten
    public static String HELPFILE_PATH = "Help";
    /**
     * refresh handles only the flag values declared here; any other value falls to its default
     * branch and loads nothing.
     */
    public static final int FLAG_TUTORIAL = 0;
    public static final int FLAG_SHORT = 1;
    public static final int FLAG_MAINWINDOW = 2;
    public static final int FLAG_CONTEXT = 3;
    public static final int FLAG_ABOUT = 4;
    public static final int FLAG_TUTORIALSOUND = 10;
    public static final int FLAG_TUTORIALDMX = 11;
    public static final int FLAG_TUTORIALMEDIA = 12;
    public static final int FLAG_TUTORIALTRIGGER = 13;
    public static final int FLAG_TIMELINE = 14;
    public static final int FLAG_TROBLESHOOTING = 20;

    // Referenzen
    private int m_HelpFlag;
    /**
     * True when the topic chosen by the flag must be reloaded on the next refresh; in context mode
     * it makes a repeated focus reload as well.
     */
    private boolean m_HelpFlagChanged;
    /**
     * Pages in visiting order; m_URLIndex is the position of the page shown, -1 while the list is
     * empty.
     */
    private ArrayList<URL> m_Urls;
    private int m_URLIndex;

    /**
     * The focus object last handled by refreshContext, compared with m_NewFocusObject to skip
     * repeated focus events.
     */
    private Object m_ActualFocusObject;
    /**
     * The latest focus reported through setActualFocus; it is only read in context mode.
     */
    private Object m_NewFocusObject;

    private JButton jButton_Back;
    private JButton jButton_Next;
    private RobustTextPane jEditorPane_Help;
    private JLabel_ResizeFrame jLabel_ResizeFrame1;
    private JPanel jPanel_Content;
    private JScrollPane jScrollPane2;

    public LiveShowInternalFrame_Help() {

	initMembers();

	// GUI erzeugen
	initComponents();

	initComponentsFurther();

	// With the flag still -1, this takes the default branch: nothing loads, and m_HelpFlagChanged
	// is cleared.
	refresh();

	// Both buttons start disabled: index -1 is not above 0 and not below size - 1 = -1.
	refreshButtons();
    }

    private void initMembers() {
	m_ActualFocusObject = null;
	m_NewFocusObject = null;
	m_HelpFlag = -1;
	m_HelpFlagChanged = true;
	m_Urls = new ArrayList<URL>();
	m_URLIndex = -1;
    }

    private void initComponents() {

	jPanel_Content = new JPanel();
	jLabel_ResizeFrame1 = new JLabel_ResizeFrame();
	jScrollPane2 = new JScrollPane();
	jEditorPane_Help = new RobustTextPane();
	jButton_Back = new JButton();
	jButton_Next = new JButton();

	setClosable(true);
	setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
	setIconifiable(true);
	setMaximizable(true);
	setResizable(true);
	setFrameIcon(new ImageIcon(getClass().getResource("/IconsPackage/Help.png")));
	setMinimumSize(new Dimension(400, 300));
	setOpaque(true);
	setPreferredSize(new Dimension(750, 600));
	// While hidden, setActualFocus only stores the focus, so showing the frame calls refresh to
	// catch up with focus changes made in the meantime.
	addComponentListener(new java.awt.event.ComponentAdapter() {
	    public void componentShown(java.awt.event.ComponentEvent evt) {
		formComponentShown(evt);
	    }
	});

	getContentPane().setLayout(new java.awt.GridBagLayout());

	jPanel_Content.setLayout(new java.awt.GridBagLayout());

	jLabel_ResizeFrame1.setToolTipText("");
	// The resize handle takes the bottom-right cell, column 2 of row 1.
	java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 2;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHEAST;
	jPanel_Content.add(jLabel_ResizeFrame1, gridBagConstraints);

	jEditorPane_Help.setBackground(new Color(255, 255, 254));
	jEditorPane_Help.setFont(new Font("Times New Roman", 0, 14));
	jEditorPane_Help.setForeground(new Color(0, 0, 1));
	jScrollPane2.setViewportView(jEditorPane_Help);

	// The scroll pane spans all three columns of row 0 and takes all extra space, so the buttons
	// keep their size.
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.gridwidth = 3;
	gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.weighty = 1.0;
	gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
	jPanel_Content.add(jScrollPane2, gridBagConstraints);

	jButton_Back.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Document_Back.png")));
	jButton_Back.setToolTipText("");
	jButton_Back.setContentAreaFilled(false);
	jButton_Back.setMargin(new java.awt.Insets(-1, -1, -1, -1));
	jButton_Back.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		jButton_BackActionPerformed(evt);
	    }
	});
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
	jPanel_Content.add(jButton_Back, gridBagConstraints);

	jButton_Next.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Document_Forward.png")));
	jButton_Next.setToolTipText("");
	jButton_Next.setContentAreaFilled(false);
	jButton_Next.setMargin(new java.awt.Insets(-1, -1, -1, -1));
	jButton_Next.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		jButton_NextActionPerformed(evt);
	    }
	});
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
	// Weight 1 with an EAST anchor pushes Next to the right edge and leaves Back at the left.
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
	jPanel_Content.add(jButton_Next, gridBagConstraints);

	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 3;
	gridBagConstraints.gridy = 3;
	gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.weighty = 1.0;
	getContentPane().add(jPanel_Content, gridBagConstraints);

	pack();
    }

    private void formComponentShown(java.awt.event.ComponentEvent evt) {
	refresh();
    }

    /**
     * Moves one step back in history without adding an entry (p_New false). For example, with
     * [A,B,C] at index 2, the index becomes 1 and B loads. At index 0 or an out-of-range index,
     * nothing loads.
     */
    private void jButton_BackActionPerformed(java.awt.event.ActionEvent evt) {
	if (m_URLIndex > 0 && m_URLIndex < m_Urls.size()) {
	    m_URLIndex--;
	    URL o_Url = m_Urls.get(m_URLIndex);
	    setURL(o_Url, false);
	}
	refreshButtons();
    }

    /**
     * Mirror of Back: with [A,B,C] at index 1, the index becomes 2 and C loads. At the last entry
     * or at index -1, nothing loads.
     */
    private void jButton_NextActionPerformed(java.awt.event.ActionEvent evt) {
	if (m_URLIndex < m_Urls.size() - 1 && m_URLIndex >= 0) {
	    m_URLIndex++;
	    URL o_Url = m_Urls.get(m_URLIndex);
	    setURL(o_Url, false);
	}
	refreshButtons();
    }

    private void initComponentsFurther() {
	// Set before any page is loaded so that setPage renders HTML; link clicks reach
	// hyperlinkUpdate through this frame.
	HTMLEditorKit o_HTMLEditorKit = new HTMLEditorKit();
	jEditorPane_Help.setEditorKit(o_HTMLEditorKit);
	jEditorPane_Help.setContentType("text/html");
	jEditorPane_Help.addHyperlinkListener(this);

	jLabel_ResizeFrame1.setContainer(this);

	// Both buttons share the single popup menu instance returned by PopUpToolTip.getSelfReference.
	jButton_Back.setComponentPopupMenu(PopUpToolTip.getSelfReference());
	jButton_Next.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    }

    /**
     * Only context mode uses the stored object. The refresh happens now if visible; otherwise it
     * waits for componentShown.
     */
    public void setActualFocus(Object p_FocusObject) {
	m_NewFocusObject = p_FocusObject;
	if (isVisible()) {
	    refresh();
	}
    }

    /**
     * Ignores negative flags and the flag already set. Calling it again with the current topic
     * therefore does not bring back that topic's page after the user has followed links.
     */
    public void setHelpFlag(int p_HelpFlag) {

	if (p_HelpFlag < 0) {
	    return;
	}

	if (m_HelpFlag == p_HelpFlag) {
	    return;
	}

	m_HelpFlag = p_HelpFlag;
	m_HelpFlagChanged = true;

	refresh();
    }

    /**
     * For fixed topics, a page loads only when m_HelpFlagChanged is set, so a repeated show or
     * focus keeps whatever page the user has navigated to. Context mode calls refreshContext each
     * time, and refreshContext does its own change check.
     */
    private void refresh() {
	switch (m_HelpFlag) {
	case FLAG_TUTORIAL:
	    if (!m_HelpFlagChanged) {
		return;
	    }
	    setFileBase("_Tutorial");
	    break;
	case FLAG_SHORT:
	    if (!m_HelpFlagChanged) {
		return;
	    }
	    setFileBase("_FirstSteps");
	    break;
	case FLAG_MAINWINDOW:
	    if (!m_HelpFlagChanged) {
		return;
	    }
	    setFileBase("_MainWindow");
	    break;
	// Runs on every refresh, whether or not the flag changed.
	case FLAG_CONTEXT:

	    refreshContext();

	    break;
	case FLAG_ABOUT:
	    if (!m_HelpFlagChanged) {
		return;
	    }
	    setFileBase("_About");
	    break;
	case FLAG_TUTORIALSOUND:
	    if (!m_HelpFlagChanged) {
		return;
	    }
	    setFileBase("Tutorial_Sound");
	    break;
	case FLAG_TUTORIALDMX:
	    if (!m_HelpFlagChanged) {
		return;
	    }
	    setFileBase("Tutorial_DMX");
	    break;
	case FLAG_TUTORIALMEDIA:
	    if (!m_HelpFlagChanged) {
		return;
	    }
	    setFileBase("Tutorial_Media");
	    break;
	case FLAG_TUTORIALTRIGGER:
	    if (!m_HelpFlagChanged) {
		return;
	    }
	    setFileBase("Tutorial_Trigger");
	    break;
	case FLAG_TIMELINE:
	    if (!m_HelpFlagChanged) {
		return;
	    }
	    setFileBase("Timeline");
	    break;
	case FLAG_TROBLESHOOTING:
	    if (!m_HelpFlagChanged) {
		return;
	    }
	    setFileBase("Troubleshooting");
	    break;

	default:
	    break;
	}

	// Reached after a page load, after context handling or for an unknown flag. Repeated refreshes
	// of a fixed topic return early above.
	m_HelpFlagChanged = false;
    }

    /**
     * Maps the newly focused window or dialog to a help page base name. A repeated non-null focus
     * is skipped unless the flag has just changed. A null focus is never skipped and maps to
     * HelpContext each time; setURL then
     * adds no duplicate if that page is already the newest entry.
     */
    private void refreshContext() {

	// Änderung?
	if (m_ActualFocusObject == m_NewFocusObject && m_NewFocusObject != null && !m_HelpFlagChanged) {
	    // Skips a focus already handled, so the page the user navigated to stays until the focus
	    // changes.
	    return;
	}

	// Focusing the help frame itself leaves the page and m_ActualFocusObject untouched. Returning
	// to the previous window then counts as a repeat and reloads nothing.
	if (m_NewFocusObject instanceof LiveShowInternalFrame_Help) { // ignorieren
	    return;
	}

	// Stays null for any type without a branch below, in which case the shown page is kept.
	String stringFileBaseName = null;

	if (m_NewFocusObject == null) {

	    stringFileBaseName = "HelpContext";

	} else if (m_NewFocusObject instanceof LiveShowProjectDesktop) {

	    stringFileBaseName = "MainWindow";

	} else if (m_NewFocusObject instanceof LiveShowInternalFrame_Timeline) {

	    stringFileBaseName = "Timeline";

	} else if (m_NewFocusObject instanceof LiveShowInternalFrame_ObjectGroupView) {

	    stringFileBaseName = "TimelineObjectGroupView";

	} else if (m_NewFocusObject instanceof LiveShowInternalFrame_Play) {

	    stringFileBaseName = "Play";

	} else if (m_NewFocusObject instanceof LiveShowInternalFrame_ProgramSettings) {

	    stringFileBaseName = "ProgramSettings";

	} else if (m_NewFocusObject instanceof LiveShowInternalFrame_ObjectSettings) {

	    stringFileBaseName = "ObjectSettings";

	} else if (m_NewFocusObject instanceof LiveShowInternalFrame_SceneBook) {

	    stringFileBaseName = "Scenebook";

	} else if (m_NewFocusObject instanceof LiveShowInternalFrame_TextBook) {

	    stringFileBaseName = "Textbook";

	} else if (m_NewFocusObject instanceof LiveShowInternalFrame_PlayJingles) {

	    stringFileBaseName = "Jingles";

	} else if (m_NewFocusObject instanceof LiveShowInternalFrame_JingleGroups) {

	    stringFileBaseName = "Jingles";

	} else if (m_NewFocusObject instanceof LiveShowMarkSettingsJInternalFrame) {

	    stringFileBaseName = "SoundMarkSettings";

	} else if (m_NewFocusObject instanceof LiveShowInternalFrame_MixerMain) {

	    stringFileBaseName = "MainMixer";

	} else if (m_NewFocusObject instanceof LiveShowSoundMixersInternalFrame) {

	    stringFileBaseName = "SoundCards";

	} else if (m_NewFocusObject instanceof LiveShowInternalFrame_Trackbounce) {

	    stringFileBaseName = "SoundTrackbouncing";

	} else if (m_NewFocusObject instanceof LiveShowInternalFrame_SoundHDView) {

	    stringFileBaseName = "SoundHDView";

	} else if (m_NewFocusObject instanceof LiveShowSoundHDInternalFrame) {

	    stringFileBaseName = "SoundHD";

	} else if (m_NewFocusObject instanceof LiveShowInternalFrame_DMXHardwareSettings) {

	    stringFileBaseName = "DMXHardwareSettings";

	} else if (m_NewFocusObject instanceof LiveShowInternalFrame_DMXInputSettings) {

	    stringFileBaseName = "DMXInputSettings";

	} else if (m_NewFocusObject instanceof LiveShowInternalFrame_DMXSceneView) {

	    stringFileBaseName = "DMXSceneView";

	} else if (m_NewFocusObject instanceof LiveShowInternalFrame_DMXEffectsView) {

	    stringFileBaseName = "DMXEffect";

	} else if (m_NewFocusObject instanceof LiveShowInternalFrame_DMXStageView) {

	    stringFileBaseName = "DMXStageView";

	} else if (m_NewFocusObject instanceof LiveShowInternalFrame_DMXDeviceGroupView) {

	    stringFileBaseName = "DMXDeviceGroupView";

	} else if (m_NewFocusObject instanceof LiveShowInternalFrame_DMXMixer) {

	    stringFileBaseName = "DMXMixerView";

	} else if (m_NewFocusObject instanceof LiveShowInternalFrame_DMXDeviceEditor) {

	    stringFileBaseName = "DMXDeviceEditor";

	} else if (m_NewFocusObject instanceof LiveShowInternalFrame_RemoteServer) {

	    stringFileBaseName = "RemoteServer";

	} else if (m_NewFocusObject instanceof LiveShowDMXDeviceSettings) {

	    stringFileBaseName = "DMXDeviceSettings";

	} else if (m_NewFocusObject instanceof LiveShowInternalFrame_DMXPresets_Color) {

	    stringFileBaseName = "DMXPresets";

	} else if (m_NewFocusObject instanceof LiveShowInternalFrame_DMXPresets_PanTilt) {

	    stringFileBaseName = "DMXPresets";

	} else if (m_NewFocusObject instanceof LiveShowInternalFrame_DMXPresets_Dimmer) {

	    stringFileBaseName = "DMXPresets";

	} else if (m_NewFocusObject instanceof LiveShowInternalFrame_Export) {

	    stringFileBaseName = "ImExport";

	} else if (m_NewFocusObject instanceof LiveShowInternalFrame_Import) {

	    stringFileBaseName = "ImExport";

	} else if (m_NewFocusObject instanceof LiveShowInternalFrame_MediaServerSettings) {

	    stringFileBaseName = "MediaServerSettings";

	} else if (m_NewFocusObject instanceof LiveShowMediaSourceInternalFrame) {

	    stringFileBaseName = "MediaSourceInternalFrame";

	} else if (m_NewFocusObject instanceof LiveShowInternalFrame_MediaSourceView) {

	    stringFileBaseName = "MediaSourceView";

	} else if (m_NewFocusObject instanceof LiveShowInternalFrame_Trigger) {

	    stringFileBaseName = "Trigger";

	} else if (m_NewFocusObject instanceof LiveShowInternalFrame_MediaVideoConverter) {

	    stringFileBaseName = "MediaVideoConverter";

	} else if (m_NewFocusObject instanceof LiveShowInternalFrame_RemoteBoard) {

	    stringFileBaseName = "RemoteBoard";

	} else if (m_NewFocusObject instanceof JDialog) {

	    if (((JDialog) m_NewFocusObject).getContentPane() instanceof DMXControlSettings) {
		stringFileBaseName = "FaderSettings";
	    } else if (((JDialog) m_NewFocusObject) instanceof PlayRemoteActionConfiguration) {
		stringFileBaseName = "PlayRemoteSettings";
	    } else if (m_NewFocusObject instanceof JDialog_Sound_Lines) {
		stringFileBaseName = "SoundLines";
	    } else if (m_NewFocusObject instanceof JDialog_RemoteBoardItem_Settings) {
		stringFileBaseName = "RemoteBoard";
	    } else if (m_NewFocusObject instanceof JDialog_GDTFImport) {
		stringFileBaseName = "DMXDeviceEditor";
	    } else if (m_NewFocusObject instanceof JDialog_DMXEffect_Randomizer) {
		stringFileBaseName = "DMXEffect";
	    }

	} else if (m_NewFocusObject instanceof LiveShowDMXDeviceTracking) {

	    stringFileBaseName = "DMXDeviceTracking";
	}

	// Recorded even when no page maps, so the same unmapped object is not examined again until the
	// flag changes.
	m_ActualFocusObject = m_NewFocusObject;

	if (stringFileBaseName == null) {
	    return;
	}

	setFileBase(stringFileBaseName);
    }

    /**
     * Back is enabled only when an earlier entry exists, and Next only when a later one does. For
     * example, three entries at index 0 enable only Next.
     */
    private void refreshButtons() {
	if (m_URLIndex > 0) {
	    jButton_Back.setEnabled(true);
	} else {
	    jButton_Back.setEnabled(false);
	}

	if (m_URLIndex < m_Urls.size() - 1) {
	    jButton_Next.setEnabled(true);
	} else {
	    jButton_Next.setEnabled(false);
	}
    }

    /**
     * Resolves a page name in up to three steps. For "Timeline" and language L, it tries
     * Help/Help_L/Timeline.html, then Help/Help/Timeline.html, and otherwise
     * Help/Help/_MainWindow.html, whose existence is not checked. The paths are relative, so they
     * resolve against the process working directory.
     */
    public void setFileBase(String p_FileBase) {

	// The language folder name comes from the locale that LiveLanguage currently reports.
	String stringLanguage = LiveLanguage.getLanguage(LiveLanguage.getLocaleActual());

	// Dokument der aktuellen Sprache
	File o_File = new File(HELPFILE_PATH + "/" + HELPFILE_PATH + "_" + stringLanguage + "/" + p_FileBase + ".html");

	if (!o_File.exists()) {
	    o_File = new File(HELPFILE_PATH + "/" + HELPFILE_PATH + "/" + p_FileBase + ".html");

	    if (!o_File.exists()) {

		// Vorgabedokument festlegen
		o_File = new File(HELPFILE_PATH + "/" + HELPFILE_PATH + "/_MainWindow.html");
	    }
	}

	// Dokument anzeigen
	try {
	    // The file becomes a file URL and is pushed as a new history entry. A failure here is
	    // swallowed, leaving the current page shown.
	    URL o_Url = o_File.toURI().toURL();
	    setURL(o_Url, true);
	} catch (Exception e) {
	}

    }

    /**
     * Loads a page and updates history. A null URL loads Help/Help/_MainWindow.html. With p_New
     * true, entries after the current index are dropped before appending, e.g. [A,B,C] at index 0
     * plus link D gives [A,D] at index 1. With p_New false, the history is not changed beyond the
     * duplicate check, and the caller has already moved the index.
     */
    public void setURL(URL p_Url, boolean p_New) {

	URL o_Url = null;

	if (p_Url == null) {

	    try {
		// Vorgabedokument festlegen
		File o_File = new File(HELPFILE_PATH + "/" + HELPFILE_PATH + "/_MainWindow.html");
		o_Url = o_File.toURI().toURL();

	    } catch (Exception e) {
	    }

	} else {

	    o_Url = p_Url;
	}

	if (o_Url == null) {
	    return;
	}

	try {
	    // Kept non-editable so the page is read-only; a JEditorPane fires hyperlink events only in
	    // this state.
	    jEditorPane_Help.setEditable(false);
	    // setPage runs before any history change, so if it throws, the catch skips the bookkeeping
	    // and the history stays as it was.
	    jEditorPane_Help.setPage(o_Url);

	    if (m_Urls.size() > 0) {

		// If the URL equals the newest entry, the index moves to that entry whatever p_New is, and
		// nothing is added. This keeps repeated loads of one page from stacking up.
		if (m_Urls.get(m_Urls.size() - 1).equals(o_Url)) {
		    m_URLIndex = m_Urls.size() - 1;
		    refreshButtons();
		    return;
		}

		// Truncation happens only for new pages. Back and Next navigation must keep the forward
		// entries, or Next would have nothing to return to.
		if (p_New) {
		    // Drop entries after the actual index
		    for (int intUrl = m_Urls.size() - 1; intUrl > m_URLIndex; intUrl--) {
			m_Urls.remove(intUrl);
		    }
		}
	    }

	    if (p_New) {
		m_Urls.add(o_Url);
		m_URLIndex = m_Urls.size() - 1;
	    }

	} catch (Exception e) {
	}

	refreshButtons();
    }

    /**
     * Acts only on clicks (ACTIVATED); hover enter and exit events are ignored. The target is
     * pushed as a new entry, and a null URL loads the default page.
     */
    public void hyperlinkUpdate(HyperlinkEvent e) {
	if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
	    setURL(e.getURL(), true);
	}
    }

    /**
     * The source is the window that raised the event. The focus change is handed to
     * EventQueueHandler.invokeLater, not applied inside the listener call.
     */
    public void windowGainedFocus(final WindowEvent e) {
	Runnable o_Runnable = new Runnable() {
	    public void run() {
		setActualFocus(e.getSource());
	    }
	};

	EventQueueHandler.invokeLater(o_Runnable);
    }

    /**
     * Only focus gains and frame activations change the help page, so the remaining listener
     * methods are empty.
     */
    public void windowLostFocus(final WindowEvent e) {
    }

    public void internalFrameOpened(final InternalFrameEvent e) {

    }

    public void internalFrameClosing(final InternalFrameEvent e) {
    }

    public void internalFrameClosed(final InternalFrameEvent e) {
    }

    public void internalFrameIconified(final InternalFrameEvent e) {

    }

    public void internalFrameDeiconified(final InternalFrameEvent e) {
    }

    /**
     * Same as windowGainedFocus, for internal frames: the activated frame becomes the new focus
     * object once the queued task runs.
     */
    public void internalFrameActivated(final InternalFrameEvent e) {
	Runnable o_Runnable = new Runnable() {
	    public void run() {
		setActualFocus(e.getSource());
	    }
	};

	EventQueueHandler.invokeLater(o_Runnable);
    }

    public void internalFrameDeactivated(final InternalFrameEvent e) {
    }
}
