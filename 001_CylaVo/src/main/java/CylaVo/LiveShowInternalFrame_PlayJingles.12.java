package CylaVo;

import DMXScenePackage.DMXScene;

import DMXVirtualPackage.LiveShowDMXObject;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;
import LiveShowObjectPackage.LiveShowJingle;
import LiveShowObjectPackage.LiveShowObject;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.LiveShowObjectListener;
import LiveShowPlayPackage.PlayControlPanel;
import LiveShowPlayPackage.PlayListener;
import LiveShowPlayPackage.PlayRemoteActions;
import MediaObjectPackage.MediaSource;

import ObdeLia.LiveShowMediaObject;
import ObdeLia.MediaSource_Client;

import SPITActionPackage.SPIT_ActionStatus;
import SPITActionPackage.SPIT_Action_Interface;
import SPITLibraryPackage.SPIT_Object_Interface;
import SPITLibraryPackage.SPIT_Type_Interface;

import BraviTor.LiveShowSPITObject;
import BraviTor.SPIT_Type;

import SoundSamplePackage.LiveShowSoundHD;

import SoundVirtualPackage.LiveShowSoundObject;

import SwingModelPackage.TableAndListModel;

import SwingToolTipPackage.PopUpToolTip;
import java.awt.dnd.DropTargetListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.table.TableRowSorter;

/**
 * Internal frame that plays jingles. It accepts drag and drop, creates jingles on request and
 * handles SPIT actions.
 */
public class LiveShowInternalFrame_PlayJingles extends JInternalFrame implements DropTargetListener,
													  							  LiveShowJingle.JingleCreatorInterface,
													  							  SPIT_Action_Interface {
	
	public static interface JingleViewListener {
		public void eventJingleViewChanged(JingleView p_JingleView);
	}
	
	/**
	 * Panel for one jingle. Remote, SPIT and play-listener commands are forwarded to its
	 * PlayControlPanel.
	 */
	public static abstract class JingleView extends JPanel implements LiveShowJingle.JingleInterface,
																     LiveShowObjectListener,
																	 PlayListener,
																	 PlayControlPanel.PlayControlListener,
																	 SPIT_Action_Interface,
																	 PopUpToolTip.ComponentRightClickToolTip {
		
		protected LiveShowObject m_LiveShowObject;
		
		protected PlayControlPanel m_PlayControlPanel;
		
		/**
		 * The last fade input is kept separately for SPIT commands and for the DMX remote fader,
		 * for the catch-up check on each.
		 */
		protected double m_FadeProgress_SPITOld;
		protected double m_FadeProgress_DMXOld;
		
		private ArrayList<JingleViewListener> m_JingleViewListeners;
		private final Object m_SyncJingleViewListeners = new Object();
		
		/**
		 * Registers remote actions for this object, keyed by its ID and an action name. Every
		 * object gets "actionPlayStop". DMX objects also get "actionFadeInOut" and the
		 * value-driven "actionFadet". All others get "actionPlayFadeOut". changeRemoteMouseActions
		 * and removeRemoteMouseActions look the actions up by the same names, so the strings must
		 * stay in step. A null object registers nothing.
		 */
		public void createRemoteMouseActions(LiveShowObjectInterface p_LiveShowObjectInterface) {
			
			ImageIcon o_ImageIcon = null;
			
			if (p_LiveShowObjectInterface == null) return;
			
			// The icon stays null for any type other than these four.
			if (p_LiveShowObjectInterface instanceof LiveShowSoundObject) o_ImageIcon = ((LiveShowSoundObject) p_LiveShowObjectInterface).getImageIcon();
			else if (p_LiveShowObjectInterface instanceof LiveShowDMXObject) o_ImageIcon = ((LiveShowDMXObject) p_LiveShowObjectInterface).getImageIcon();
			else if (p_LiveShowObjectInterface instanceof LiveShowMediaObject) o_ImageIcon = ((LiveShowMediaObject) p_LiveShowObjectInterface).getImageIcon();
			else if (p_LiveShowObjectInterface instanceof LiveShowSPITObject) o_ImageIcon = ((LiveShowSPITObject) p_LiveShowObjectInterface).getImageIcon();
			
			PlayRemoteActions.RemoteActionListener o_RemoteActionListener = new PlayRemoteActions.RemoteActionListener() {
				@Override
				public void doAction(PlayRemoteActions.RemoteAction p_RemoteMouseAction, double p_Value) {
					
					// Registered under "actionPlayStop", but toggles between start and stop.
					actionPlayStartStop();
				}
			};
			
			PlayRemoteActions.RemoteAction o_RemoteMouseAction = PlayRemoteActions.createRemoteAction(o_RemoteActionListener,
																  o_ImageIcon,
																  "Jingle",
																  "actionPlayStop",
																  p_LiveShowObjectInterface.getID(),
																  p_LiveShowObjectInterface.getName(),
																  0);
			
			if (p_LiveShowObjectInterface instanceof LiveShowDMXObject) {
				
				o_RemoteActionListener = new PlayRemoteActions.RemoteActionListener() {
					@Override
					public void doAction(PlayRemoteActions.RemoteAction p_RemoteMouseAction, double p_Value) {
						
						actionPlayFadeInOut();
					}
				};
				
				 o_RemoteMouseAction = PlayRemoteActions.createRemoteAction(o_RemoteActionListener,
																		    o_ImageIcon,
																		    "Jingle",
																		    "actionFadeInOut",
																		    p_LiveShowObjectInterface.getID(),
																		    p_LiveShowObjectInterface.getName(),
																		    0);
				
				o_RemoteActionListener = new PlayRemoteActions.RemoteActionListener() {
					@Override
					public void doAction(PlayRemoteActions.RemoteAction p_RemoteMouseAction, double p_Value) {
						
						// Fade values that arrive before a play control panel exists are dropped.
						if (m_PlayControlPanel == null) return;

						boolean boolFadeProgressCaught = false;

						double doubleFadeProgress_Input = p_Value;
						double doubleFadeProgress_Jingle = m_PlayControlPanel.getFadeProgress();
						
						// Follow the remote value only once it has caught up with the current fade position
						if (doubleFadeProgress_Input > m_FadeProgress_DMXOld) {
							if (doubleFadeProgress_Input >= doubleFadeProgress_Jingle) {
								// Worked example: the jingle fade is at 0.50, the previous input
								// was 0.49 and the new input is 0.51. The input is rising, 0.51 >=
								// 0.50 and |0.49 - 0.50| = 0.01 < 0.02, so the fade follows. If
								// the previous input was 0.10, nothing happens, so a fader far
								// from the fade position cannot make it jump.
								if (Math.abs(m_FadeProgress_DMXOld - doubleFadeProgress_Jingle) < 0.02) {
									boolFadeProgressCaught = true;
								}
							}
						} else {
							if (doubleFadeProgress_Input <= doubleFadeProgress_Jingle) {
								if (Math.abs(m_FadeProgress_DMXOld - doubleFadeProgress_Jingle) < 0.02) {
									boolFadeProgressCaught = true;
								}
							}
						}
						
						// This is updated on every call, caught or not, so the next call compares
						// against the latest remote position. Moving it above the checks would
						// compare the input with itself.
						m_FadeProgress_DMXOld = doubleFadeProgress_Input;

						if (boolFadeProgressCaught) {
							playFade(p_Value);
						}
					}
				};
				
				o_RemoteMouseAction = PlayRemoteActions.createRemoteAction(o_RemoteActionListener,
																		   o_ImageIcon,
																		   "Jingle",
																		   "actionFadet",
																		   p_LiveShowObjectInterface.getID(),
																		   p_LiveShowObjectInterface.getName(),
																		   0);
				
			} else {
				
				o_RemoteActionListener = new PlayRemoteActions.RemoteActionListener() {
					@Override
					public void doAction(PlayRemoteActions.RemoteAction p_RemoteMouseAction, double p_Value) {
						
						actionPlayStartFadeOut();
					}
				};

				 o_RemoteMouseAction = PlayRemoteActions.createRemoteAction(o_RemoteActionListener,
																		    o_ImageIcon,
																		    "Jingle",
																		    "actionPlayFadeOut",
																		    p_LiveShowObjectInterface.getID(),
																		    p_LiveShowObjectInterface.getName(),
																		    0);
			}
		}
		
		/**
		 * Updates the source name shown on this object's existing remote actions. Actions that are
		 * not found are skipped.
		 */
		public void changeRemoteMouseActions(LiveShowObjectInterface p_LiveShowObjectInterface) {
			
			if (p_LiveShowObjectInterface == null) return;

			PlayRemoteActions.RemoteAction o_RemoteMouseAction = PlayRemoteActions.getRemoteAction(p_LiveShowObjectInterface.getID(), "actionPlayStop");
			
			if (o_RemoteMouseAction != null) o_RemoteMouseAction.setSourceName(p_LiveShowObjectInterface.getName());
			
			if (p_LiveShowObjectInterface instanceof LiveShowDMXObject) {
				
				o_RemoteMouseAction = PlayRemoteActions.getRemoteAction(p_LiveShowObjectInterface.getID(), "actionFadeInOut");
				
				if (o_RemoteMouseAction != null) o_RemoteMouseAction.setSourceName(p_LiveShowObjectInterface.getName());

				o_RemoteMouseAction = PlayRemoteActions.getRemoteAction(p_LiveShowObjectInterface.getID(), "actionFadet");
				
				if (o_RemoteMouseAction != null) o_RemoteMouseAction.setSourceName(p_LiveShowObjectInterface.getName());
				
			} else {
				
				o_RemoteMouseAction = PlayRemoteActions.getRemoteAction(p_LiveShowObjectInterface.getID(), "actionPlayFadeOut");

				if (o_RemoteMouseAction != null) o_RemoteMouseAction.setSourceName(p_LiveShowObjectInterface.getName());
			}
		}
		
		/**
		 * Closes the same set of remote actions that createRemoteMouseActions registers for this
		 * object type.
		 */
		public void removeRemoteMouseActions(LiveShowObjectInterface p_LiveShowObjectInterface) {
			
			if (p_LiveShowObjectInterface == null) return;
			
			PlayRemoteActions.RemoteAction o_RemoteMouseAction = PlayRemoteActions.getRemoteAction(p_LiveShowObjectInterface.getID(), "actionPlayStop");
			
			if (o_RemoteMouseAction != null) o_RemoteMouseAction.close();
			
			if (p_LiveShowObjectInterface instanceof LiveShowDMXObject) {
				
				o_RemoteMouseAction = PlayRemoteActions.getRemoteAction(p_LiveShowObjectInterface.getID(), "actionFadeInOut");
				
				if (o_RemoteMouseAction != null) o_RemoteMouseAction.close();
				
				o_RemoteMouseAction = PlayRemoteActions.getRemoteAction(p_LiveShowObjectInterface.getID(), "actionFadet");
				
				if (o_RemoteMouseAction != null) o_RemoteMouseAction.close();
				
			} else {

				o_RemoteMouseAction = PlayRemoteActions.getRemoteAction(p_LiveShowObjectInterface.getID(), "actionPlayFadeOut");

				if (o_RemoteMouseAction != null) o_RemoteMouseAction.close();
			}
		}
		
		@Override
		public void playStarted(SPIT_Object_Interface p_SPIT_Object_Interface,
							    SPIT_ActionStatus p_SPIT_ActionStatus,
							    Object p_SPIT_Action_Object) {
		}
		
		@Override
		public void play(SPIT_Object_Interface p_SPIT_Object_Interface,
						 SPIT_ActionStatus p_SPIT_ActionStatus,
						 Object p_SPIT_Action_Object) {
			
			if (p_SPIT_Object_Interface == null) return;
			
			String stringObjectID = p_SPIT_Object_Interface.getID();
			
			// The last two characters of the ID select the command
			String stringCommandSuffix = stringObjectID.substring(stringObjectID.length() - 2, stringObjectID.length());
			
			stringObjectID = stringObjectID.substring(0, stringObjectID.length() - 2);
			
			LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObject;
			
			if (o_LiveShowObjectInterface == null) return;
			
			PlayControlPanel o_PlayControlPanel = m_PlayControlPanel;
			
			if (o_PlayControlPanel == null) return;
			
			double doubleFadeProgress_Input;

			if (p_SPIT_ActionStatus == null) doubleFadeProgress_Input = 0;
			else doubleFadeProgress_Input = p_SPIT_ActionStatus.getPlayValue() / 1000000d;

			// Any other suffix is ignored.
			switch (stringCommandSuffix) {
			
				case "pl": actionPlayStart(); break;
				case "pa": actionPlayPause(); break;
				case "st": actionPlayStop(); break;
				case "ps": actionPlayStartStop(); break;
				case "fi": actionPlayFadeIn(); break;
				case "fo": actionPlayFadeOut(); break;
				case "ff": actionPlayFadeInOut(); break;
				case "pf": actionPlayStartFadeOut(); break;
				
				case "fa": {
					
					boolean boolFadeProgressCaught = false;
					
					double doubleFadeProgress_Jingle = o_PlayControlPanel.getFadeProgress();
					
					// Follow the remote value only once it has caught up with the current fade position
					if (doubleFadeProgress_Input > m_FadeProgress_SPITOld) {
						if (doubleFadeProgress_Input >= doubleFadeProgress_Jingle) {
							// Same catch-up rule as the DMX fader, but with its own last value, so
							// a SPIT source and a DMX fader do not disturb each other's tracking.
							if (Math.abs(m_FadeProgress_SPITOld - doubleFadeProgress_Jingle) < 0.02) {
								boolFadeProgressCaught = true;
							}
						}
					} else {
						if (doubleFadeProgress_Input <= doubleFadeProgress_Jingle) {
							if (Math.abs(m_FadeProgress_SPITOld - doubleFadeProgress_Jingle) < 0.02) {
								boolFadeProgressCaught = true;
							}
						}
					}
					
					m_FadeProgress_SPITOld = doubleFadeProgress_Input;
					
					if (boolFadeProgressCaught) o_PlayControlPanel.actionFade(doubleFadeProgress_Input);
					
					break;
				}
			}

		}

		@Override
		public void playEnd(SPIT_Object_Interface p_SPIT_Object_Interface,
							SPIT_ActionStatus p_SPIT_ActionStatus,
							Object p_SPIT_Action_Object) {
		}
		
		/**
		 * Each action reads the panel field into a local once, so the null check and the call see
		 * the same panel even if the field is replaced in between.
		 */
		@Override
		public void actionPlayStart() {
			
			PlayControlPanel o_PlayControlPanel = m_PlayControlPanel;
			
			if (o_PlayControlPanel == null) return;
			
			o_PlayControlPanel.actionPlayStart();
		}
		
		@Override
		public void actionPlayPause() {
			
			PlayControlPanel o_PlayControlPanel = m_PlayControlPanel;
			
			if (o_PlayControlPanel == null) return;
			
			o_PlayControlPanel.actionPlayPause();
		}
		
		@Override
		public void actionPlayStop() {
			
			PlayControlPanel o_PlayControlPanel = m_PlayControlPanel;
			
			if (o_PlayControlPanel == null) return;
			
			o_PlayControlPanel.actionPlayStop();
		}
		
		@Override
		public void actionPlayStartStop() {
			
			PlayControlPanel o_PlayControlPanel = m_PlayControlPanel;
			
			if (o_PlayControlPanel == null) return;
			
			o_PlayControlPanel.actionPlayStartStop();
		}
		
		public void actionPlayFadeIn() {
			
			PlayControlPanel o_PlayControlPanel = m_PlayControlPanel;
			
			if (o_PlayControlPanel == null) return;
			
			o_PlayControlPanel.actionPlayFadeIn();
		}
		
		public void actionPlayFadeOut() {
			
			PlayControlPanel o_PlayControlPanel = m_PlayControlPanel;
			
			if (o_PlayControlPanel == null) return;
			
			o_PlayControlPanel.actionPlayFadeOut();
		}
		
		public void actionPlayStartFadeOut() {
			PlayControlPanel o_PlayControlPanel = m_PlayControlPanel;
			
			if (o_PlayControlPanel == null) return;
			
			o_PlayControlPanel.actionPlayStartFadeOut();
		}
		
		public void actionPlayFadeInOut() {
			
			PlayControlPanel o_PlayControlPanel = m_PlayControlPanel;
			
			if (o_PlayControlPanel == null) return;
			
			o_PlayControlPanel.actionPlayFadeInOut();
		}
		
		public void addJingleViewListener(JingleViewListener p_JingleViewListener) {
			
			if (p_JingleViewListener == null) return;
			
			// Duplicates are ignored, so each listener is notified at most once per change.
			synchronized (m_SyncJingleViewListeners) {
				if (m_JingleViewListeners.contains(p_JingleViewListener)) return;
				
				m_JingleViewListeners.add(p_JingleViewListener);
			}
		}
		
		public void removeJingleViewListener(JingleViewListener p_JingleViewListener) {
			
			if (p_JingleViewListener == null) return;
			
			synchronized (m_SyncJingleViewListeners) {
				m_JingleViewListeners.remove(p_JingleViewListener);
			}
		}
		
		public void clearJingleViewListeners() {
			
			synchronized (m_SyncJingleViewListeners) {
				m_JingleViewListeners.clear();
			}
		}
		
		public void notifyJingleViewListeners() {
			
			ArrayList<JingleViewListener> o_JingleViewListeners;
			
			// The snapshot is taken under the lock and the callbacks run outside it. A listener
			// can then add or remove listeners while being notified without a
			// ConcurrentModificationException or holding the lock.
			synchronized (m_SyncJingleViewListeners) {
				o_JingleViewListeners = new ArrayList<JingleViewListener>(m_JingleViewListeners.size());
				o_JingleViewListeners.addAll(m_JingleViewListeners);
			}
			
			for (int intJingleView = 0; intJingleView < o_JingleViewListeners.size(); intJingleView++) {
				JingleViewListener o_JingleViewListener = o_JingleViewListeners.get(intJingleView);
				
				o_JingleViewListener.eventJingleViewChanged(this);
			}
		}
		
	}
	
	/**
	 * Table model for the jingle views. It sets up the row sorter, the row filter, the source
	 * editor and the renderers.
	 */
	public static class JingleViewTableModel extends TableAndListModel<JingleView> implements JingleViewListener,
																				    		  TableAndListModel.TableBehaviorListener {
		
		/**
		 * Must equal the number of column indices below, 0 through 13.
		 */
		public static final int COLUMNCOUNT = 14;
		
		public static final int COLUMNINDEX_PLAYREWIND = 0;
		public static final int COLUMNINDEX_PLAYSTARTPAUSE = 1;
		public static final int COLUMNINDEX_PLAYFADEIN = 2;
		public static final int COLUMNINDEX_PLAYFADEOUT = 3;
		public static final int COLUMNINDEX_PLAYSTOP = 4;
		public static final int COLUMNINDEX_JINGLENAME = 5;
		public static final int COLUMNINDEX_JINGLESOURCE = 6;
		public static final int COLUMNINDEX_JINGLESTART = 7;
		public static final int COLUMNINDEX_JINGLELENGTH = 8;
		public static final int COLUMNINDEX_JINGLEFADEIN = 9;
		public static final int COLUMNINDEX_JINGLEFADEOUT = 10;
		public static final int COLUMNINDEX_JINGLEEND = 11;
		public static final int COLUMNINDEX_JINGLEMEDIAZORDER = 12;
		public static final int COLUMNINDEX_JINGLEOBJECTSETTINGS = 13;
		
		@LiveLanguageString public static String COLUMN_JINGLENAME = "Name";
		@LiveLanguageString public static String COLUMN_JINGLESOURCE = "Source";
		@LiveLanguageString public static String COLUMN_JINGLESTART = "Start";
		@LiveLanguageString public static String COLUMN_JINGLELENGTH = "Duration";
		@LiveLanguageString public static String COLUMN_JINGLEFADEIN = "FadeIn";
		@LiveLanguageString public static String COLUMN_JINGLEFADEOUT = "FadeOut";
		@LiveLanguageString public static String COLUMN_JINGLEEND = "End";
		@LiveLanguageString public static String COLUMN_JINGLEPLAYREWIND = "";
		@LiveLanguageString public static String COLUMN_JINGLEPLAYSTARTPAUSE = "";
		@LiveLanguageString public static String COLUMN_JINGLEPLAYFADEIN = "";
		@LiveLanguageString public static String COLUMN_JINGLEPLAYFADEOUT = "";
		@LiveLanguageString public static String COLUMN_JINGLEPLAYSTOP = "";
		
		private TableRowSorter m_TableRowSorter;
		private JingleView_RowFilter m_JingleView_RowFilter;
		
		private final Object m_SyncObject = new Object();
		
		private JinglePanel m_JinglePanel;
		
		private TableAndListModel.TableCellEditorRenderer_ComboBox<MediaSource> m_TableCellEditorRenderer_ComboBox_MediaSPIT;
		
		private TableAndListModel.ListModelWrapper m_ListModelWrapper_MediaImageText;
		private TableAndListModel.ListModelWrapper m_ListModelWrapper_SPIT_Type;
		
		private JingleSourceListRenderer m_JingleSourceListRenderer;
		
		public JingleViewTableModel(JinglePanel p_JinglePanel) {
			
			super(false);
			
			m_JinglePanel = p_JinglePanel;
			
			initMembers();
			
			LiveLanguage.addLanguageListener(this, null);
		}

		private void initMembers() {
			
			m_JingleView_RowFilter = new JingleView_RowFilter(this);
			
			m_TableRowSorter = new TableRowSorter<JingleViewTableModel>(this);
			
			// Time columns sort by time value and the z-order column sorts as an integer. The
			// button columns (0 to 4) and the settings column have no comparator, so
			// TableRowSorter uses its default ordering for them.
			m_TableRowSorter.setComparator(COLUMNINDEX_JINGLENAME, TableAndListModel.getStringComparator_Normal());
			m_TableRowSorter.setComparator(COLUMNINDEX_JINGLESOURCE, new JingleSource_Comparator());
			m_TableRowSorter.setComparator(COLUMNINDEX_JINGLESTART, TableAndListModel.getStringComparator_Time());
			m_TableRowSorter.setComparator(COLUMNINDEX_JINGLELENGTH, TableAndListModel.getStringComparator_Time());
			m_TableRowSorter.setComparator(COLUMNINDEX_JINGLEFADEIN, TableAndListModel.getStringComparator_Time());
			m_TableRowSorter.setComparator(COLUMNINDEX_JINGLEFADEOUT, TableAndListModel.getStringComparator_Time());
			m_TableRowSorter.setComparator(COLUMNINDEX_JINGLEEND, TableAndListModel.getStringComparator_Time());
			m_TableRowSorter.setComparator(COLUMNINDEX_JINGLEMEDIAZORDER, TableAndListModel.getStringComparator_Integer());

			m_TableCellEditorRenderer_ComboBox_MediaSPIT = new TableAndListModel.TableCellEditorRenderer_ComboBox<MediaSource>();
			// The source combo box opens only on a double click, so a single click just selects
			// the row.
			m_TableCellEditorRenderer_ComboBox_MediaSPIT.setClickCountToStart(2);
			
			m_ListModelWrapper_MediaImageText = MediaSource.s_MediaSourcetListModel_ImageText.createListModelWrapper();
			m_ListModelWrapper_SPIT_Type = SPIT_Type.s_SPITTypeListModel.createListModelWrapper();
			
			m_JingleSourceListRenderer = new JingleSourceListRenderer();
		}
		
		/**
		 * Orders sources by display name, ignoring case. DMX scenes use the scene name, sound
		 * files use the file name, SPIT types use the type name and media clients use the file
		 * name. The checks run in this order, so an object matching more than one type takes the
		 * first name. Unrecognised objects, nulls and sounds without a file compare as an empty
		 * name.
		 */
		public static class JingleSource_Comparator implements Comparator<Object> {

			@Override
			public int compare(Object o1, Object o2) {
				
				String string1 = "";
				String string2 = "";
				
				if (o1 instanceof DMXScene) string1 = ((DMXScene) o1).getName();
				else
				if (o1 instanceof LiveShowSoundHD) {
					
					File o_File = ((LiveShowSoundHD) o1).getSoundFile();
					
					if (o_File != null) string1 = o_File.getName();
				}
				else
				if (o1 instanceof SPIT_Type_Interface) string1 = ((SPIT_Type_Interface) o1).getName();
				else 
				if (o1 instanceof MediaSource_Client) string1 = ((MediaSource_Client) o1).getFileName();
				
				if (o2 instanceof DMXScene) string2 = ((DMXScene) o2).getName();
				else
				if (o2 instanceof LiveShowSoundHD) {
					
					File o_File = ((LiveShowSoundHD) o2).getSoundFile();
					
					if (o_File != null) string2 = o_File.getName();
				}
				else
				if (o2 instanceof SPIT_Type_Interface) string2 = ((SPIT_Type_Interface) o2).getName();
				else 
				if (o2 instanceof MediaSource_Client) string2 = ((MediaSource_Client) o2).getFileName();
				
				// The comparison is case-insensitive, so names that differ only in case compare
				// equal, and the sorter keeps their model order.
				return string1.compareToIgnoreCase(string2);
			}
			
		}
	}
}
