package MainPackage;

import DMXDevicePackage.DMXDeviceGroup;
import DMXVirtualPackage.LiveShowDMXVIP;

import GraphicsDeviceToolsPackage.GraphicsDeviceTools;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import AlvaFen.LiveShowDMXManagement;

import GarleNex.LiveShowMediaManagement;

import LiveShowNotificationPackage.LiveShowNotification;
import LiveShowObjectPackage.LiveShowObjectGroup;
import LiveShowObjectPackage.LiveShowProjectDescription;
import LiveShowObjectPackage.LiveShowUndo;
import LiveShowPlayPackage.PlayRemoteActions;
import CylaVo.JDialog_RemarkError;
import CylaVo.LiveShowInternalFrame_Export;
import CylaVo.LiveShowInternalFrame_Import;
import CylaVo.LiveShowInternalFrame_PlayJingles;
import CylaVo.LiveShowInternalFrame_SceneBook;
import CylaVo.LiveShowInternalFrame_TextBook;
import CylaVo.LiveShowJingleGroup;

import TorvaVik.LiveShowInternalFrame_RemoteBoard;
import LiveShowScrollPackage.LiveShowTimeBar;

import SeldeLin.LiveShowSoundManagement;

import LiveShowVirtualPackage.LiveShowSceneBookPanel;
import LiveShowVirtualPackage.LiveShowVIPListener;
import LiveShowVirtualPackage.LiveShow_ExportDescription;
import MileVel.LiveShowMediaSourceView;
import MediaObjectPackage.MediaSourceListener;
import ObdeLia.LiveShowMediaVIP;

import OS.OSChecker;
import BraviTor.SPITServer;
import SoundGraphics.LiveShowSoundHDView;
import SoundSamplePackage.LiveShowSoundHDListener;
import SoundVirtualPackage.LiveShowSoundVIP;
import StartPackage.LiveShowMediaSystem;
import StartPackage.LiveShowSoundSystem;
import SwingComponents.JMenuItem_LiveShow;

import SynchronizationPackage.EventQueueHandler;
import SynchronizationPackage.JobHandler;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerListener;
import java.awt.event.FocusListener;
import java.awt.event.WindowStateListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class LiveShowProjectDesktop extends JFrame
		implements LiveShowSoundHDListener, LiveShowUndo.UndoRedolistener, PropertyChangeListener, ContainerListener,
		ComponentListener, WindowStateListener, FocusListener,
		LiveShowVIPListener,
		LiveShowTimeBar.LiveShowTimeBarListener,
		LiveShowSoundHDView.RequestListener,
		MediaSourceListener, LiveShowMediaSourceView.RequestListener,
		GraphicsDeviceTools.GraphicsDeviceListener {
	/**
	 * Not final, so these texts can be reassigned at runtime. Code reading them gets the current
	 * value.
	 */
	@LiveLanguageString
	public static String NOTIFICATION_SAVE = "save";
	@LiveLanguageString
	public static String NOTIFICATION_EXPORT = "export";

	@LiveLanguageString
	public static String NOTIFICATION_ACTION_SAVE_DESCRIPTION = "Save Project's Description";
	@LiveLanguageString
	public static String NOTIFICATION_ACTION_SAVE_SOUND = "Save Sound";
	@LiveLanguageString
	public static String NOTIFICATION_ACTION_SAVE_DMX = "Save DMX";
	@LiveLanguageString
	public static String NOTIFICATION_ACTION_SAVE_MEDIA = "Save Media";
	@LiveLanguageString
	public static String NOTIFICATION_ACTION_SAVE_SCENEBOOK = "Save Scenebook";
	@LiveLanguageString
	public static String NOTIFICATION_ACTION_SAVE_JINGLES = "Save Jingles";
	@LiveLanguageString
	public static String NOTIFICATION_ACTION_SAVE_SCREEN = "Save Screen";
	@LiveLanguageString
	public static String NOTIFICATION_ACTION_SAVE_GROUPS = "Save Groups";

	@LiveLanguageString
	public static String ERROR_SAVE_PROJECT_TITEL = "Error saving project";
	@LiveLanguageString
	public static String ERROR_SAVE_PROJECT_HEADER = "An error occurred while saving the project";
	@LiveLanguageString
	public static String ERROR_SAVE_PROJECT_REMARK = "The error occurs in following modules: ";

	private static Backup s_Backup = new Backup();

	private LiveShowSoundManagement m_LiveShowSoundManagement;
	private LiveShowDMXManagement m_LiveShowDMXManagement;
	private LiveShowMediaManagement m_LiveShowMediaManagement;

	private LiveShowProjectDescription m_LiveShowProjectDescription;

	private ArrayList<String> m_LastOpenProjects;
	/**
	 * Guards m_LastOpenProjects. The list is touched from save jobs as well as from menu actions.
	 */
	private final Object m_SyncLastOpenProjects = new Object();
	/**
	 * Upper bound on the recent-project list, enforced in addLoadedProject.
	 */
	public static int MAX_LASTOPENPROJECTS = 6;

	private JMenu m_MenuLastOpenProjects;

	private LiveShowInternalFrame_SceneBook m_InternalFrame_SceneBook;
	private LiveShowInternalFrame_TextBook m_InternalFrame_TextBook;
	private LiveShowInternalFrame_PlayJingles m_InternalFrame_PlayJingles;

	private LiveShowInternalFrame_Export m_InternalFrame_Export;
	private LiveShowInternalFrame_Import m_InternalFrame_Import;

	private JDialog_RemarkError m_JDialog_RemarkError;

	/**
	 * Keeps the recent-project list newest first with no duplicates and at most
	 * MAX_LASTOPENPROJECTS entries. A path already listed is moved to the front. With six entries
	 * and a new path, the oldest (last) one is dropped before the new one goes in at index 0.
	 */
	private void addLoadedProject(final String p_ProjectPathName) {
		synchronized (m_SyncLastOpenProjects) {
			if (m_LastOpenProjects.contains(p_ProjectPathName)) {
				m_LastOpenProjects.remove(p_ProjectPathName);
			}
			// A duplicate was already removed above, so re-opening a listed project never trims
			// another entry.
			if (m_LastOpenProjects.size() >= MAX_LASTOPENPROJECTS) {
				m_LastOpenProjects.remove(m_LastOpenProjects.size() - 1);
			}

			m_LastOpenProjects.add(0, p_ProjectPathName);
		}
		// Called after the lock is released. The refresh takes the same lock itself.
		refreshMenuLastOpenProjects();
	}

	private void removeLoadedProject(final String p_ProjectPathName) {
		synchronized (m_SyncLastOpenProjects) {
			// An unknown path leaves the list and the menu untouched.
			if (!m_LastOpenProjects.contains(p_ProjectPathName)) {
				return;
			}
			m_LastOpenProjects.remove(p_ProjectPathName);
		}
		refreshMenuLastOpenProjects();
	}

	/**
	 * Rebuilds the whole submenu from the list. Does nothing until the menu has been created.
	 */
	private void refreshMenuLastOpenProjects() {
		if (m_MenuLastOpenProjects == null) {
			return;
		}

		synchronized (m_SyncLastOpenProjects) {
			int intMenuItemCount;

			intMenuItemCount = m_MenuLastOpenProjects.getItemCount();
			// Items are removed from the end so the remaining indices stay valid while removing.
			for (int intItem = intMenuItemCount - 1; intItem >= 0; intItem--) {
				JMenuItem o_JMenuItem;

				o_JMenuItem = m_MenuLastOpenProjects.getItem(intItem);
				if (o_JMenuItem != null) {
					o_JMenuItem.setVisible(false);
				}
				m_MenuLastOpenProjects.remove(intItem);
			}

			for (int intItem = 0; intItem < m_LastOpenProjects.size(); intItem++) {
				String stringProjectPathName;
				JMenuItem o_JMenuItem;

				stringProjectPathName = m_LastOpenProjects.get(intItem);
				// A null entry gives an item with empty text, and choosing it loads new File("").
				if (stringProjectPathName == null) {
					stringProjectPathName = "";
				}

				o_JMenuItem = new JMenuItem_LiveShow(stringProjectPathName);

				o_JMenuItem.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(final ActionEvent e) {
						JMenuItem o_JMenuItem;

						o_JMenuItem = (JMenuItem) e.getSource();
						// The path is read back from the item's text, so the text must stay the
						// full project path.
						actionLoadProject(new File(o_JMenuItem.getText()));
					}
				});

				m_MenuLastOpenProjects.add(o_JMenuItem);
			}
		}
	}

	/**
	 * Only a project whose status is 2 or 3 is saved in place. Any other status goes through the
	 * save-as dialog instead.
	 */
	private boolean actionSaveProject(final LiveShowProjectDescription p_LiveShowProjectDescription) {
		if (p_LiveShowProjectDescription == null) {
			return false;
		}

		if ((p_LiveShowProjectDescription.getProjectStatus() != 2)
				&& (p_LiveShowProjectDescription.getProjectStatus() != 3)) {
			return actionSaveUnderProject();
		}

		Runnable o_Runnable = new Runnable() {
			@Override
			public void run() {
				LiveShow_ExportDescription o_LiveShow_ExportDescription;

				o_LiveShow_ExportDescription = new LiveShow_ExportDescription();

				saveProject(p_LiveShowProjectDescription, o_LiveShow_ExportDescription);
				SPITServer.savedProject();
			}
		};

		// The save runs later as a job, so true only means the save was queued, not that it
		// succeeded.
		JobHandler.addJob(o_Runnable);

		return true;
	}

	private boolean actionSaveUnderProject() {
		if (m_LiveShowProjectDescription == null) {
			return false;
		}

		// A cancelled dialog leaves the project unsaved and returns false.
		if (!LiveShowProjectDescription.showSaveProjectDescription(m_LiveShowProjectDescription, false)) {
			return false;
		}

		LiveShowProjectDescription.s_LastOpenedFile = new File(
				m_LiveShowProjectDescription.getProjectPathName() + ".lsp");

		Runnable o_Runnable = new Runnable() {
			@Override
			public void run() {
				LiveShow_ExportDescription o_LiveShow_ExportDescription;

				o_LiveShow_ExportDescription = new LiveShow_ExportDescription();

				saveProject(m_LiveShowProjectDescription, o_LiveShow_ExportDescription);
				SPITServer.savedProject();

				// Runs after saveProject, so the ini is written once the recent-project list has
				// been updated.
				writeIni();
			}
		};

		JobHandler.addJob(o_Runnable);

		return true;
	}

	/**
	 * Used for both saving and exporting, depending on getSaveProject(). Both arguments must be
	 * non-null; otherwise nothing happens and the backup state is not touched.
	 */
	public void saveProject(final LiveShowProjectDescription p_LiveShowProjectDescription,
			final LiveShow_ExportDescription p_LiveShowExportDescription) {
		if (p_LiveShowProjectDescription == null) {
			return;
		}
		if (p_LiveShowExportDescription == null) {
			return;
		}

		boolean boolSaved;
		boolean boolError_Sound;
		boolean boolError_DMX;
		boolean boolError_Media;
		LiveShowNotification o_LiveShowNotification;

		boolSaved = false;
		boolError_Sound = false;
		boolError_DMX = false;
		boolError_Media = false;

		// Paired with eventProjectSaving(false) near the end of this method.
		s_Backup.eventProjectSaving(true);

		p_LiveShowExportDescription.clearExport();

		//
		// Create the notification
		//
		if (!p_LiveShowExportDescription.getSaveProject()) {
			// Exports count 6 progress steps and saves count 7.
			o_LiveShowNotification = new LiveShowNotification(
					NOTIFICATION_EXPORT + " " + p_LiveShowProjectDescription.getProjectName(), 6L, 0L, true);

			// The exported-file lists are cleared before an export starts and again after it ends.
			LiveShowSoundSystem.exportedFileList_Clear();
			LiveShowMediaSystem.exportedFileList_Clear();

			if (p_LiveShowExportDescription.getExportProjectAll()) {
				p_LiveShowProjectDescription.setProjectStatistic(
						LiveShowProjectDescription.calculateProjectStatistic(false, p_LiveShowExportDescription));
			} else {
				p_LiveShowProjectDescription.setProjectStatistic(
						LiveShowProjectDescription.calculateProjectStatistic(true, p_LiveShowExportDescription));
			}
		} else {
			o_LiveShowNotification = new LiveShowNotification(
					NOTIFICATION_SAVE + " " + p_LiveShowProjectDescription.getProjectName(), 7L, 0L, true);

			p_LiveShowProjectDescription.setProjectStatistic(
					LiveShowProjectDescription.calculateProjectStatistic(false, p_LiveShowExportDescription));
		}

		//
		// Save description's file
		//
		o_LiveShowNotification.setActionText(NOTIFICATION_ACTION_SAVE_DESCRIPTION);
		boolSaved = LiveShowProjectDescription.saveLiveShowProjectDescription(p_LiveShowProjectDescription);

		// If the description file cannot be written, none of the modules below are saved.
		if (boolSaved) {
			//
			// Save groups
			//
			o_LiveShowNotification.setActionText(NOTIFICATION_ACTION_SAVE_GROUPS);
			LiveShowObjectGroup.saveGroups(p_LiveShowProjectDescription, p_LiveShowExportDescription);

			o_LiveShowNotification.setProgress(1L);

			//
			// Save sound
			//
			if (m_LiveShowSoundManagement != null) {
				LiveShowSoundVIP o_LiveShowSoundVIP;

				o_LiveShowSoundVIP = m_LiveShowSoundManagement.getLiveShowSoundVIP();
				o_LiveShowNotification.setActionText(NOTIFICATION_ACTION_SAVE_SOUND);

				if (o_LiveShowSoundVIP != null) {
					o_LiveShowSoundVIP.setLiveShowNotification(o_LiveShowNotification);
					p_LiveShowExportDescription.addLiveShowVIP(o_LiveShowSoundVIP);
					// The three error flags take the return values of the sound, DMX and media
					// saves. True means that module failed. No other step reports an error here.
					boolError_Sound = LiveShowSoundVIP.saveSoundVIP(o_LiveShowSoundVIP, p_LiveShowProjectDescription,
							p_LiveShowExportDescription);
				}
			}
			o_LiveShowNotification.setProgress(2L);

			//
			// Save DMX
			//
			if (m_LiveShowDMXManagement != null) {
				LiveShowDMXVIP o_LiveShowDMXVIP;

				o_LiveShowDMXVIP = m_LiveShowDMXManagement.getLiveShowDMXVIP();
				o_LiveShowNotification.setActionText(NOTIFICATION_ACTION_SAVE_DMX);

				if (o_LiveShowDMXVIP != null) {
					o_LiveShowDMXVIP.setLiveShowNotification(o_LiveShowNotification);
					p_LiveShowExportDescription.addLiveShowVIP(o_LiveShowDMXVIP);

					// Device groups are saved before the DMX data
					DMXDeviceGroup.saveGroups(p_LiveShowProjectDescription, p_LiveShowExportDescription);

					boolError_DMX = LiveShowDMXVIP.saveDMXVIP(o_LiveShowDMXVIP, p_LiveShowProjectDescription,
							p_LiveShowExportDescription);
				}
			}
			o_LiveShowNotification.setProgress(3L);

			//
			// Save media
			//
			if (m_LiveShowMediaManagement != null) {
				LiveShowMediaVIP o_LiveShowMediaVIP;

				o_LiveShowMediaVIP = m_LiveShowMediaManagement.getLiveShowMediaVIP();
				o_LiveShowNotification.setActionText(NOTIFICATION_ACTION_SAVE_MEDIA);

				if (o_LiveShowMediaVIP != null) {
					o_LiveShowMediaVIP.setLiveShowNotification(o_LiveShowNotification);
					p_LiveShowExportDescription.addLiveShowVIP(o_LiveShowMediaVIP);
					boolError_Media = LiveShowMediaVIP.saveMediaVIP(o_LiveShowMediaVIP, p_LiveShowProjectDescription,
							p_LiveShowExportDescription);
				}
			}
			o_LiveShowNotification.setProgress(4L);

			//
			// Save texts
			//
			LiveShowSceneBookPanel o_LiveShowSceneBookPanel;

			// The scene book and text book frames are dereferenced without a check, so they must
			// exist before any save.
			o_LiveShowSceneBookPanel = m_InternalFrame_SceneBook.getLiveShowSceneBookPanel();
			o_LiveShowNotification.setActionText(NOTIFICATION_ACTION_SAVE_SCENEBOOK);
			LiveShowSceneBookPanel.saveLiveShowSceneBookPanel(o_LiveShowSceneBookPanel, p_LiveShowProjectDescription,
					p_LiveShowExportDescription);
			m_InternalFrame_TextBook.saveLiveShowTextBook(p_LiveShowProjectDescription, p_LiveShowExportDescription);

			//
			// Save jingles
			//
			o_LiveShowNotification.setProgress(5L);
			// Jingles are written on a save, on a full export, or on a partial export that
			// includes jingles. Since the third clause already requires a partial export, it
			// reduces to getIncludeJingles(). In every other case the jingle files are deleted for
			// this target.
			if ((p_LiveShowExportDescription.getSaveProject())
					|| (p_LiveShowExportDescription.getExportProjectAll())
					|| ((!p_LiveShowExportDescription.getExportProjectAll())
							&& (p_LiveShowExportDescription.getIncludeJingles()))) {
				o_LiveShowNotification.setActionText(NOTIFICATION_ACTION_SAVE_JINGLES);

				LiveShowInternalFrame_PlayJingles.saveJingleSelection(m_InternalFrame_PlayJingles,
						p_LiveShowProjectDescription, p_LiveShowExportDescription);
				LiveShowInternalFrame_PlayJingles.saveJingles(m_InternalFrame_PlayJingles,
						p_LiveShowProjectDescription, p_LiveShowExportDescription);

				LiveShowJingleGroup.saveGroupSelection(p_LiveShowProjectDescription, p_LiveShowExportDescription);
				LiveShowJingleGroup.saveGroups(p_LiveShowProjectDescription, p_LiveShowExportDescription);
			} else {
				LiveShowInternalFrame_PlayJingles.deleteJingleSelectionFile(m_InternalFrame_PlayJingles,
						p_LiveShowProjectDescription, p_LiveShowExportDescription);
				LiveShowInternalFrame_PlayJingles.deleteJinglesFile(m_InternalFrame_PlayJingles,
						p_LiveShowProjectDescription, p_LiveShowExportDescription);

				LiveShowJingleGroup.deleteJingleGroupSelectionFile(m_InternalFrame_PlayJingles,
						p_LiveShowProjectDescription, p_LiveShowExportDescription);
				LiveShowJingleGroup.deleteJingleGroupFile(m_InternalFrame_PlayJingles,
						p_LiveShowProjectDescription, p_LiveShowExportDescription);
			}

			//
			// Save screen
			//
			o_LiveShowNotification.setProgress(6L);
			// The screen is written only on a save or a full export. A partial export deletes it.
			if ((p_LiveShowExportDescription.getSaveProject())
					|| (p_LiveShowExportDescription.getExportProjectAll())) {
				o_LiveShowNotification.setActionText(NOTIFICATION_ACTION_SAVE_SCREEN);

				saveScreen(p_LiveShowProjectDescription);
			} else {
				deleteScreen(p_LiveShowProjectDescription);
			}

			//
			// Save remote actions
			//
			PlayRemoteActions.saveProject(p_LiveShowProjectDescription, p_LiveShowExportDescription);

			LiveShowInternalFrame_RemoteBoard.saveProject(p_LiveShowProjectDescription, p_LiveShowExportDescription);

			// Finished save
			o_LiveShowNotification.setProgress(7L);
		}

		// Runs whether or not the description was written. A save always sets status 2 here, which
		// later lets actionSaveProject save in place, and moves the path to the front of the
		// recent list.
		if (!p_LiveShowExportDescription.getSaveProject()) {
			LiveShowSoundSystem.exportedFileList_Clear();
			LiveShowMediaSystem.exportedFileList_Clear();
		} else {
			p_LiveShowProjectDescription.setProjectStatus(2);

			addLoadedProject(p_LiveShowProjectDescription.getProjectPathName());
		}

		// The backup is kept when the description could not be written.
		if (boolSaved) {
			s_Backup.removeBackup();
		}

		// Close notification
		o_LiveShowNotification.close();

		s_Backup.eventProjectSaving(false);

		//
		// Error occurs
		//
		if ((boolError_Sound) || (boolError_DMX) || (boolError_Media)) {
			StringBuilder o_StringBuilder;

			o_StringBuilder = new StringBuilder();

			// Built as HTML so the line breaks and centring show in the dialog. Only the modules
			// that failed are listed.
			o_StringBuilder.append("<html>");
			o_StringBuilder.append("<center>");
			o_StringBuilder.append(ERROR_SAVE_PROJECT_HEADER);
			o_StringBuilder.append("<br>");
			o_StringBuilder.append("<br>");
			o_StringBuilder.append(ERROR_SAVE_PROJECT_REMARK);
			o_StringBuilder.append("<br>");
			o_StringBuilder.append("<br>");
			if (boolError_Sound) {
				o_StringBuilder.append("Sound");
				o_StringBuilder.append("<br>");
				o_StringBuilder.append("<br>");
			}
			if (boolError_DMX) {
				o_StringBuilder.append("DMX");
				o_StringBuilder.append("<br>");
				o_StringBuilder.append("<br>");
			}
			if (boolError_Media) {
				o_StringBuilder.append("Media");
				o_StringBuilder.append("<br>");
				o_StringBuilder.append("<br>");
			}
			o_StringBuilder.append("</center>");
			o_StringBuilder.append("</html>");

			// Show message to User
			m_JDialog_RemarkError.setTitle(ERROR_SAVE_PROJECT_TITEL);
			m_JDialog_RemarkError.setText(o_StringBuilder.toString(), true);
			m_JDialog_RemarkError.setVisible(true);

			// Move focus to the dialog
			EventQueueHandler.invokeLater(new Runnable() {
				@Override
				public void run() {
					m_JDialog_RemarkError.requestFocus();
				}
			});
		}
	}

	/**
	 * Exporting needs an open project. Otherwise the call does nothing.
	 */
	public void actionExportProject() {
		if (m_LiveShowProjectDescription == null) {
			return;
		}

		toFrontInternalFrame(m_InternalFrame_Export);
	}

	/**
	 * Importing needs an open project. Otherwise the call does nothing.
	 */
	public void actionImportProject() {
		if (m_LiveShowProjectDescription == null) {
			return;
		}

		toFrontInternalFrame(m_InternalFrame_Import);
	}

	@Override
	public void propertyChange(final PropertyChangeEvent evt) {
		// Only changes coming from a project description trigger a refresh.
		if (evt.getSource() instanceof LiveShowProjectDescription) {
			refreshProject();
		}
	}

	/**
	 * Ends with a separator, so callers can append a file name directly.
	 */
	public static String getBackupPath() {
		return OSChecker.getPathUserHomeConfigDirectory() + File.separator + "Backup" + File.separator;
	}
}
