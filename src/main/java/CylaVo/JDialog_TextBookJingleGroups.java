/*
 * Pops up a list of jingle groups next to a position in a styled document, so the user can assign
 * a group there, replace one or remove it. The constructor stores itself in a static field; the
 * static show forwards to open on that instance and does nothing if none has been built. open
 * records the document, element, caret and new-flag, preselects the current group, clamps the
 * dialog to the screen and shows it. A mouse press on the list hands the choice back to the owning
 * text-book frame, returns focus to the text and hides the dialog. Losing focus or closing the
 * window also hides it.
 */
package CylaVo;

import GraphicsDeviceToolsPackage.GraphicsDeviceTools;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import SwingModelPackage.TableAndListModel;

import ToolsGraphics.ImagesTools;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.Element;
import javax.swing.text.StyledDocument;

public class JDialog_TextBookJingleGroups
																								extends Dialog {

  /**
   * Default size of the popup. open assigns this same object to m_PreferredSize, so after open the
   * field and this static refer to one Dimension.
   */
  public		static		Dimension															s_Dimension_Normal											=	new Dimension(300, 370);
  /**
   * Replaced by each newly constructed instance, so show always targets the most recent one.
   */
  public		static		JDialog_TextBookJingleGroups							s_SelfReference;
  // Members: UI
  private		Dimension																			m_PreferredSize;
	private		LiveShowInternalFrame_TextBook								m_LiveShowInternalFrame_TextBook;
	/**
	 * Shared with the owning frame, which supplies the list entries; a null entry stands for the
	 * delete row.
	 */
	private		TableAndListModel.ListModel<LiveShowInternalFrame_TextBook.JingleGroup_Description>	m_ListModel;
	private		TableAndListModel.ListRenderer								m_ListRenderer;
	private		StyledDocument																m_Document;
	private		Element																				m_Element;
	private		int																						m_CaretPosition;
	/**
	 * True when a group is being inserted rather than edited; in that case the delete row is
	 * disabled and choosing it does nothing.
	 */
	private		boolean																				m_New;
	private		ImageIcon																			m_IconDelete;
  // For Languages
	@LiveLanguageString
	public		static		String														JINGLEGROUP_DELETE								=	"Delete JingleGroup";
	// UI
	private JList<LiveShowInternalFrame_TextBook.JingleGroup_Description>	jList_JIngleGroups;
	private JPanel																							jPanel1;
	private JScrollPane																					jScrollPane_JingleGroups;
  
	//static
	public static void show(StyledDocument	p_Document, int p_CaretPosition, Element p_Element, String	p_JingleGroupID, int p_XOnScreen, int p_YOnScreen, boolean p_New) {
		JDialog_TextBookJingleGroups			o_JDialog_TextBookJingleGroups;
		
		o_JDialog_TextBookJingleGroups	=	s_SelfReference;
		if (o_JDialog_TextBookJingleGroups == null) {
			return;
		}
		o_JDialog_TextBookJingleGroups.open(p_Document, p_CaretPosition, p_Element, p_JingleGroupID, p_XOnScreen, p_YOnScreen, p_New);
	}

	// constructor
  public JDialog_TextBookJingleGroups(LiveShowInternalFrame_TextBook p_LiveShowInternalFrame_TextBook, java.awt.Frame parent, boolean modal) {
    super(parent, modal);
  	s_SelfReference	=	this;
  	this.initMembers();
  	// Must follow initMembers, which resets this field to null, and must come before the model is
  	// fetched from the frame, which initComponentsFurther installs on the list.
  	this.m_LiveShowInternalFrame_TextBook	=	p_LiveShowInternalFrame_TextBook;
  	this.m_ListModel												=	this.m_LiveShowInternalFrame_TextBook.getListModel_JingleGroups();
    this.initComponents();
		LiveLanguage.addLanguageListener(this,	null);	
    this.initComponentsFurther();
    this.setIconImage((new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Menu_TextBook.png"))).getImage());
  }
  private void initMembers () {
  	this.m_IconDelete								=	new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Delete.png")	);
  	this.m_PreferredSize						=	new Dimension();
  	this.m_PreferredSize.setSize(JDialog_TextBookJingleGroups.s_Dimension_Normal);
  	this.m_LiveShowInternalFrame_TextBook	=	null;
  	this.m_Document									=	null;
  	this.m_Element									=	null;
  	this.m_CaretPosition						=	0;
  }
  private void initComponents() {
  	this.jPanel1 = new JPanel();
    this.jScrollPane_JingleGroups = new JScrollPane();
    this.jList_JIngleGroups = new JList<>();
    
    // Closing from the window frame only hides the dialog, so the same instance can be reopened
    // through open.
    this.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
        JDialog_TextBookJingleGroups.this.closeDialog(evt);
      }
    });
    this.setLayout(new GridBagLayout());

    this.jPanel1.setLayout(new GridBagLayout());
    this.jList_JIngleGroups.setFont(new java.awt.Font("Tahoma", 0, 14));
    this.jScrollPane_JingleGroups.setViewportView(this.jList_JIngleGroups);

    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    this.jPanel1.add(this.jScrollPane_JingleGroups, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    this.add(this.jPanel1, gridBagConstraints);

    this.pack();
  }
  private void initComponentsFurther() {
    addWindowFocusListener(new WindowFocusListener() {
      public void windowGainedFocus(WindowEvent e) {
      }

      // Hiding on focus loss makes the dialog behave like a popup that vanishes when the user
      // clicks elsewhere.
      public void windowLostFocus(WindowEvent e) {
        JDialog_TextBookJingleGroups.this.setVisible(false);
      }
    });

    this.jList_JIngleGroups.setModel(this.m_ListModel);

    this.m_ListRenderer = new TableAndListModel.ListRenderer();
    // Sets how the renderer draws the null entry, passing the delete icon, its disabled variant
    // and the JINGLEGROUP_DELETE text.
    this.m_ListRenderer.setNullLabel(this.m_IconDelete,
                                     ImagesTools.getDisabledImageIcon(this.m_IconDelete),
                                     "",
                                     JDialog_TextBookJingleGroups.JINGLEGROUP_DELETE,
                                     0,
                                     null,
                                     null);
    this.jList_JIngleGroups.setCellRenderer(this.m_ListRenderer);
    this.jList_JIngleGroups.setFixedCellHeight(32);

    this.jList_JIngleGroups.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        LiveShowInternalFrame_TextBook.JingleGroup_Description   o_JingleGroup_Description;
        int                       intCaret;
        int                       intSelectedIndex;

        intSelectedIndex   = -1;
        try
        {
          // The caret stored by open is captured before m_CaretPosition is overwritten with the
          // element's start offset, so setJingleGroup receives the original caret.
          intCaret           = JDialog_TextBookJingleGroups.this.m_CaretPosition;
          if (JDialog_TextBookJingleGroups.this.m_Element != null) {
          	JDialog_TextBookJingleGroups.this.m_CaretPosition   = JDialog_TextBookJingleGroups.this.m_Element.getStartOffset();
          }
          intSelectedIndex   = JDialog_TextBookJingleGroups.this.jList_JIngleGroups.getSelectedIndex();
          // With no selection (index -1) nothing is changed, but focus still returns to the text
          // and the dialog still hides.
          if (intSelectedIndex >= 0)
          {
            o_JingleGroup_Description =
              JDialog_TextBookJingleGroups.this.m_ListModel.getElementAt(intSelectedIndex);
            if (o_JingleGroup_Description != null)
            {
              JDialog_TextBookJingleGroups.this.m_LiveShowInternalFrame_TextBook.setJingleGroup(JDialog_TextBookJingleGroups.this.m_Document,
                                                        intCaret,
                                                        o_JingleGroup_Description,
                                                        JDialog_TextBookJingleGroups.this.m_New);
            }
            else
            {
              // Choosing the delete row removes the element's group only when editing; when m_New
              // is true the press just closes the popup.
              if (! JDialog_TextBookJingleGroups.this.m_New)
              {
                JDialog_TextBookJingleGroups.this.m_LiveShowInternalFrame_TextBook.removeJingleGroup(JDialog_TextBookJingleGroups.this.m_Document,
                                                              JDialog_TextBookJingleGroups.this.m_Element);
              }
            }
          }
        }
        catch (Exception e1)
        {
          e1.printStackTrace();
        }
        JDialog_TextBookJingleGroups.this.m_LiveShowInternalFrame_TextBook.setFocusToText();
        JDialog_TextBookJingleGroups.this.setVisible(false);
      }
    });
  }
  private void closeDialog(WindowEvent evt) {
    this.setVisible(false);
  }
 	public	void	open		(StyledDocument	p_Document, int	p_CaretPosition, Element p_Element, String 	p_JingleGroupID, int p_XOnScreen, int p_YOnScreen, boolean	p_New) {
    LiveShowInternalFrame_TextBook.JingleGroup_Description	o_JingleGroup_Description;
  	
 		// The delete row is enabled only when editing an existing group, because a new insertion
 		// has nothing to delete.
 		if (p_New) {
 			this.m_ListRenderer.setNullLabel_Enabled(false);
 		} else {
 			this.m_ListRenderer.setNullLabel_Enabled(true);
 		}
  	this.m_Document							=	p_Document;
  	this.m_Element							=	p_Element;
  	this.m_CaretPosition				=	p_CaretPosition;
  	this.m_New									=	p_New;
  	// An ID with no matching description clears the selection, so no entry is preselected.
  	o_JingleGroup_Description		=	this.m_LiveShowInternalFrame_TextBook.getJingleGroup_Description(p_JingleGroupID);
  	if (o_JingleGroup_Description != null) {
  		this.jList_JIngleGroups.setSelectedValue(o_JingleGroup_Description, true);
  	} else {
  		this.jList_JIngleGroups.clearSelection();
  	}
  	// Sizing
  	this.m_PreferredSize			=	JDialog_TextBookJingleGroups.s_Dimension_Normal;
  	this.setSize(this.m_PreferredSize);
  	// Put to coordinates
  	this.setLocation(p_XOnScreen, p_YOnScreen);
  	this.setVisible(true);
	}

  /**
   * @param	p_XOnScreen		Left edge of the dialog--Position on Screen
   * @param	p_YOnScreen		Top edge of the dialog--Position on Screen
   */
  public	void	setLocation	(int p_XOnScreen, int p_YOnScreen) {
  	int																				intX;
  	int																				intY;
  	Dimension																	o_Dimension;
  	
  	o_Dimension	=	this.m_PreferredSize;
  	// Falls back to the normal size while m_PreferredSize is still null, before initMembers has
  	// run.
  	if (o_Dimension == null) {
  		o_Dimension	=	JDialog_TextBookJingleGroups.s_Dimension_Normal;
  	}
  	// Check if the full size of the dialog fits into the screen
  	intX	=	p_XOnScreen;
  	intY	=	p_YOnScreen;
		GraphicsDeviceTools.GraphicsDeviceDescription							o_GraphicsDeviceDescription;
		o_GraphicsDeviceDescription																=	GraphicsDeviceTools.getGraphicsDeviceDescription(p_XOnScreen,	p_YOnScreen);
		if (o_GraphicsDeviceDescription == null) {
			o_GraphicsDeviceDescription															=	GraphicsDeviceTools.getGraphicsDeviceDescription(0);
		}
  	if (o_GraphicsDeviceDescription != null) {
			if (intX < o_GraphicsDeviceDescription.getX()) {
				intX	=	o_GraphicsDeviceDescription.getX();
			}
			// The right-edge check runs after the left-edge check, so a dialog wider than the
			// screen ends up aligned to the right edge and starts left of the screen.
			if ((intX + o_Dimension.width) > (o_GraphicsDeviceDescription.getX() + o_GraphicsDeviceDescription.getWidth())) {
				intX	=	o_GraphicsDeviceDescription.getX() + o_GraphicsDeviceDescription.getWidth() - o_Dimension.width;
			}
			if (intY < o_GraphicsDeviceDescription.getY()) {
				intY	=	o_GraphicsDeviceDescription.getY();
			}
			if ((intY + o_Dimension.height) > (o_GraphicsDeviceDescription.getY() + o_GraphicsDeviceDescription.getHeight())) {
				intY	=	o_GraphicsDeviceDescription.getY() + o_GraphicsDeviceDescription.getHeight() - o_Dimension.height;
			}
  	}
  	// Now set the location
    super.setLocation(intX, intY);
  }
}
