/*
 * Swing panel that shows and edits the SPIT type, delay, duration and remark of one
 * LiveShowSPITObject, holding edits in the widgets until save or cancel. setLiveShowObject binds
 * the panel to an object and listens to it, and refresh copies the object's values into every
 * widget whose manual flag is not set. Document events set those flags and report getChanged to
 * the EffectPanelContainer; save writes only flagged values back, clears the flags and refreshes.
 * Delay and duration are plain numbers when the container's selected unit is 1, otherwise time
 * strings converted through DocumentFilter_Time and LiveShowVIP.FRAMETIME.
 */
package BraviTor;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.LiveShowObjectListener;

import LiveShowVirtualPackage.LiveShowVIP;

import SPITLibraryPackage.SPIT_TypeDescription;
import SPITLibraryPackage.SPIT_Type_Interface;

import SwingTextPackage.DocumentFilter_Time;

import SwingToolTipPackage.PopUpToolTip;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class LiveShowSPITSettingsPanel extends LiveShowObjectInterface.EffectPanel implements LiveShowObjectListener, DocumentListener, FocusListener
{
    /**
	 * Panel fuer Einstellungen
	 */
	@LiveLanguageString
	protected String m_Header;

	/**
	 * Receives eventEffectChanged and supplies the selected unit; while null, no change events are
	 * sent and delay and duration use the time-string format.
	 */
	protected LiveShowObjectInterface.EffectPanelContainer m_EffectPanelContainer;

	/**
	 * Referenz auf das aktuelle SPIT-Objekt
	 */
	protected LiveShowSPITObject m_LiveShowSPITObject;
	
    /**
     * Set when the user edits the matching widget; while a flag is set, refresh keeps the typed
     * text and save writes that value to the object.
     */
    protected boolean m_SPITTypeManuallySet;
    protected boolean m_DelayManuallySet;
    protected boolean m_DurationManuallySet;
    protected boolean m_RemarkManuallySet;
    
    /**
     * True while the panel writes widget text itself, so changedText ignores those document events
     * instead of flagging fields.
     */
    protected boolean m_InternalChange;
    
	/**
	 * in der Combobox ist ein neuer Wert ausgewählt
	 */
	protected boolean m_Changed_SPITType;
		
	/**
	 * Shared by all three text fields; pressing Enter runs correctText on the field that fired the
	 * event.
	 */
	protected KeyAdapter m_KeyAdapter;

	/**
	 * initMembers must run first so that m_InternalChange is already true before any widget is
	 * built or listened to.
	 */
	public LiveShowSPITSettingsPanel() 
    {
        initMembers();
        initComponents();
        initComponentsFurther();
		LiveLanguage.addLanguageListener(this, null);
    }
    
	/**
	 * Anfangswerte zuweisen
	 */
	private void initMembers()
	{
		m_Header						= SPIT_TypeDescription.DEFAULTNAME;
		// Stays true until the first refresh, so text set during construction never marks a field
		// as edited.
		m_InternalChange 				= true;
		m_Changed_SPITType				= false;
		m_SPITTypeManuallySet 			= false;
	    m_DelayManuallySet 				= false;
	    m_DurationManuallySet 			= false;
	    m_RemarkManuallySet 			= false;
	}
	
    private void initComponents() 
    {

        jComboBox_SPIT_Types = new javax.swing.JComboBox<SPIT_Type_Interface>();
        jLabel_Duration = new javax.swing.JLabel();
        jTextField_Duration = new javax.swing.JTextField();
        jButton_Resize = new javax.swing.JButton();
        jLabel_Delay = new javax.swing.JLabel();
        jTextField_Delay = new javax.swing.JTextField();
        jTextField_Remark = new javax.swing.JTextField();
        jLabel_Remark = new javax.swing.JLabel();

        setMinimumSize(new java.awt.Dimension(335, 100));
        setOpaque(false);
        setPreferredSize(new java.awt.Dimension(100, 50));
        setLayout(new java.awt.GridBagLayout());

        jComboBox_SPIT_Types.setToolTipText("Select a DMXEffect");
        jComboBox_SPIT_Types.setMaximumSize(new java.awt.Dimension(32767, 20));
        jComboBox_SPIT_Types.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBox_SPIT_TypesActionPerformed(evt);
            }
        });
        // Grid layout: row 1 holds the combo across eight columns; row 2 holds delay label and
        // field, duration label and field, and the resize button in column 7; row 3 holds the
        // remark label and field.
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jComboBox_SPIT_Types, gridBagConstraints);

        jLabel_Duration.setText("Duration");
        jLabel_Duration.setToolTipText("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jLabel_Duration, gridBagConstraints);

        jTextField_Duration.setFont(new java.awt.Font("Tahoma", 0, 12));
        jTextField_Duration.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        jTextField_Duration.setToolTipText("Enter the duration in milliseconds of the action");
        jTextField_Duration.setMinimumSize(new java.awt.Dimension(85, 20));
        jTextField_Duration.setPreferredSize(new java.awt.Dimension(85, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jTextField_Duration, gridBagConstraints);

        jButton_Resize.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_Adjust.png")));
        jButton_Resize.setToolTipText("<html>Set the length of the object<br>to match the length of the effect</html>");
        jButton_Resize.setContentAreaFilled(false);
        jButton_Resize.setMargin(new java.awt.Insets(2, 5, 2, 5));
        jButton_Resize.setMaximumSize(new java.awt.Dimension(64, 32));
        jButton_Resize.setMinimumSize(new java.awt.Dimension(64, 32));
        jButton_Resize.setPreferredSize(new java.awt.Dimension(64, 32));
        jButton_Resize.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_ResizeActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 2;
        add(jButton_Resize, gridBagConstraints);

        jLabel_Delay.setText("Delay");
        jLabel_Delay.setToolTipText("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jLabel_Delay, gridBagConstraints);

        jTextField_Delay.setFont(new java.awt.Font("Tahoma", 0, 12));
        jTextField_Delay.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        jTextField_Delay.setToolTipText("Enter the delay in Milliseconds when the action should start");
        jTextField_Delay.setMinimumSize(new java.awt.Dimension(85, 20));
        jTextField_Delay.setPreferredSize(new java.awt.Dimension(85, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jTextField_Delay, gridBagConstraints);

        jTextField_Remark.setText("jTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jTextField_Remark, gridBagConstraints);

        jLabel_Remark.setText("Remark");
        jLabel_Remark.setToolTipText("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jLabel_Remark, gridBagConstraints);
    }
    
	/**
	 * Panel fuer Einstellungen
	 */
	public String getHeader() 
	{
		return m_Header;
	}
	
    /**
     * Fired by the combo's action listener, including selections the panel makes itself in
     * refresh.
     */
    private void jComboBox_SPIT_TypesActionPerformed(java.awt.event.ActionEvent evt) 
    {
    	changeSPIT_Type();
    }

    /**
     * Sends the sum of the delay and duration fields to the container as the new object length, in
     * the unit the container currently shows.
     */
    private void jButton_ResizeActionPerformed(java.awt.event.ActionEvent evt) 
    {
    	if (m_LiveShowSPITObject == null)
    	{
    		return;
    	}
    	
    	if (m_EffectPanelContainer == null)
    	{
    		return;
    	}
    	
        if ((m_EffectPanelContainer != null) && (m_EffectPanelContainer.getSelectedUnit() == 1))
        {
        	long longValue; 
        	
        	try
        	{
        		// Example: delay "100" and duration "250" give 350.
        		longValue = Long.parseLong(jTextField_Delay.getText());
        		longValue += Long.parseLong(jTextField_Duration.getText());
        	} catch (Exception e)
        	{
        		// If either field is not a plain long, the object's stored delay plus duration is
        		// used instead, so unsaved text is ignored.
        		longValue = m_LiveShowSPITObject.getDelay() + m_LiveShowSPITObject.getDuration();
        	}
        	
        	m_EffectPanelContainer.setObjectLengthToEffectLength(longValue);
        } else
        {
            // Each field is converted to milliseconds, divided by FRAMETIME and truncated
            // separately before adding, so the sum can be smaller than converting the total at
            // once.
            long longValue = (long)(DocumentFilter_Time.getMillisecondsFromString(jTextField_Delay.getText()) / LiveShowVIP.FRAMETIME);
            longValue += (long)(DocumentFilter_Time.getMillisecondsFromString(jTextField_Duration.getText()) / LiveShowVIP.FRAMETIME);
            m_EffectPanelContainer.setObjectLengthToEffectLength(longValue);
        }
    }
      
    private void initComponentsFurther()
    {   	
    	// The only key handled is Enter, which normalises the text the same way losing focus does.
    	m_KeyAdapter = new KeyAdapter()
		{
					
			long longValue;
			
			@Override
			public void keyPressed(KeyEvent evt) 
			{
				if (evt.getKeyCode() == KeyEvent.VK_ENTER)
				{
					correctText(evt.getSource());
				}

			}		
		};
		
		//
		// Combobox
		//
		jComboBox_SPIT_Types.setModel(SPIT_Type.s_SPITTypeListModel.createListModelWrapper());
		// The combo takes its renderer from the static SPIT_Type.s_SPITTypeListRenderer, and its
		// model wraps the static SPIT_Type.s_SPITTypeListModel.
		jComboBox_SPIT_Types.setRenderer(SPIT_Type.s_SPITTypeListRenderer);
		
		//
		// TextField Delay
		//
    	DocumentFilter_Time o_DocumentFilter_Time = new DocumentFilter_Time(jTextField_Delay);
		// This text is written before the panel listens to the document and while no object is
		// bound, so it sets no flag.
		jTextField_Delay.setText(String.valueOf(0));
		jTextField_Delay.getDocument().addDocumentListener(this);
		jTextField_Delay.addKeyListener(m_KeyAdapter);
		jTextField_Delay.addFocusListener(this);
			
		//
		// TextField Duration
		//
     	o_DocumentFilter_Time = new DocumentFilter_Time(jTextField_Duration);
		jTextField_Duration.setText(String.valueOf(0));
		jTextField_Duration.getDocument().addDocumentListener(this);
		jTextField_Duration.addKeyListener(m_KeyAdapter);
		jTextField_Duration.addFocusListener(this);
		
		//
		// TextField Remark
		//
		jTextField_Remark.setText(String.valueOf(0));
		// The remark shares the delay and duration listeners, but changedText flags it only when
		// its text differs from the object's remark.
		jTextField_Remark.getDocument().addDocumentListener(this);
		jTextField_Remark.addKeyListener(m_KeyAdapter);
		jTextField_Remark.addFocusListener(this);

		//
		// Popupmenu
		//
		jTextField_Delay	.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		// All three text fields and the resize button share the one popup menu returned by
		// PopUpToolTip.getSelfReference().
		jTextField_Duration	.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		jTextField_Remark	.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		jButton_Resize		.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    }

    /*
     * Anderes Objekt zur Anzeige dieses Panels wurde ausgewählt.
     */
    public void setLiveShowObject(LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		// Null and non-SPIT objects are ignored, leaving the current binding and any pending edits
		// untouched.
		if (p_LiveShowObjectInterface == null)
		{
			return;
		}
		
		if (p_LiveShowObjectInterface instanceof LiveShowSPITObject == false)
		{
			return;
		}
		
        //
        // alte Einstellungen
        //
        if (m_LiveShowSPITObject == p_LiveShowObjectInterface)
        {
        	// Selecting the already bound object returns here, so unsaved edits and their flags
        	// are kept.
        	return;
        }
		
        //
        // interne Daten
        //
        m_SPITTypeManuallySet		= false;
        // Switching objects drops every pending edit, so the next refresh reloads all fields from
        // the new object.
        m_DelayManuallySet 			= false;
        m_DurationManuallySet 		= false;
        m_RemarkManuallySet 		= false;
        
        //
        // Referenz auf das Objekt der Klasse
        //
        if (m_LiveShowSPITObject != null)
        {
        	// Detach from the previous object so its parameter events no longer refresh this
        	// panel.
        	m_LiveShowSPITObject.removeLiveShowObjectListener(this);
        }
        m_LiveShowSPITObject = (LiveShowSPITObject)p_LiveShowObjectInterface;	        
        if (m_LiveShowSPITObject != null)
        {
        	m_LiveShowSPITObject.addLiveShowObjectListener(this);
        }
        
		//
		// Einstellungen anpassen
		//
		refresh();
		
	}
    
    /**
     * Has no effect; refresh, save, correctText and the resize button each ask
     * m_EffectPanelContainer for the unit when they run.
     */
    public void setSelectedUnit(int p_SelectedUnit)
    {	
    }

	public void refresh()
	{
		// Raised for the whole method so that the setText calls below do not mark fields as
		// edited; it is cleared on both exit paths.
		m_InternalChange = true;
		
		// With no bound object, the combo is hidden and all inputs are disabled, and no change
		// event is sent.
		if (m_LiveShowSPITObject == null)
		{
			jComboBox_SPIT_Types.setEnabled(false);
			
			jTextField_Delay.setEnabled(false);
			jTextField_Duration.setEnabled(false);
			jTextField_Remark.setEnabled(false);
			
			jComboBox_SPIT_Types.setVisible(false);
	
			//
			// Fertig!
			//
	        m_InternalChange = false;
			return;
		}
		
		jComboBox_SPIT_Types.setVisible(true);
		jComboBox_SPIT_Types.setEnabled(true);
		
		//
		// Combobox
		//
		if (m_SPITTypeManuallySet == false)
		{
			// The combo follows the object's type only while the user has not picked another type.
			jComboBox_SPIT_Types.setSelectedItem(m_LiveShowSPITObject.getSPIT_Type());
		}
		
		SPIT_Type_Interface o_SPIT_Type_Interface = (SPIT_Type)jComboBox_SPIT_Types.getSelectedItem();
		// Identity comparison: the type counts as changed only when the selected entry is not the
		// same instance the object returns.
		if (o_SPIT_Type_Interface != m_LiveShowSPITObject.getSPIT_Type())
		{
			m_Changed_SPITType = true;
		} else
		{
			m_Changed_SPITType = false;
		}
		
		// With no type selected, every input and the resize button are disabled, and the field
		// texts are left as they were.
		if (o_SPIT_Type_Interface == null)
		{
	        jTextField_Delay.setEnabled(false);
	        jTextField_Duration.setEnabled(false);
	        jTextField_Remark.setEnabled(false);
	        
	        jButton_Resize.setEnabled(false);
	        
		} else
		{
	
			//
			// Delay
			//
	        if (m_DelayManuallySet == false)
	        {
		        long longValue = m_LiveShowSPITObject.getDelay();
		        if ((m_EffectPanelContainer != null) && (m_EffectPanelContainer.getSelectedUnit() == 1))
		        {
					jTextField_Delay.setText(String.valueOf(longValue));  	
		        } else
		        {
					// The stored delay times FRAMETIME gives the milliseconds that
					// getTimeStringFromMillis formats; the result is truncated to a long.
					jTextField_Delay.setText(DocumentFilter_Time.getTimeStringFromMillis((long)(longValue * LiveShowVIP.FRAMETIME)));
		        }
		        
		        m_DelayManuallySet = false;
	        }
	        jTextField_Delay.setEnabled(true);
	        
			//
			// Duration
			//
	        if (m_DurationManuallySet == false)
	        {
		        long longValue = m_LiveShowSPITObject.getDuration();     
		        if ((m_EffectPanelContainer != null) && (m_EffectPanelContainer.getSelectedUnit() == 1))
		        {
		        	jTextField_Duration.setText(String.valueOf(longValue));
		        } else
		        {
		        	jTextField_Duration.setText(DocumentFilter_Time.getTimeStringFromMillis((long)(longValue * LiveShowVIP.FRAMETIME)));
		        }
		        
		        m_DurationManuallySet = false;
	        }
	        jTextField_Duration.setEnabled(true);
	        
			//
			// Remark
			//
	        if (m_RemarkManuallySet == false)
	        {
				// The remark is loaded only while the user has not edited it, like the fields
				// above.
				jTextField_Remark.setText(m_LiveShowSPITObject.getRemark());
				m_RemarkManuallySet = false;
	        }
			jTextField_Remark.setEnabled(true);
				
			jButton_Resize.setEnabled(true);
		}
		
		//
		// Fertig
		//		
        m_InternalChange = false;
		
        //
        // Aenderungsstatus an den Container zurueckgeben
		//
        if (m_EffectPanelContainer != null)
        {
        	// m_InternalChange is cleared first, so the container gets the dirty state that
        	// getChanged computes from the current flags.
        	m_EffectPanelContainer.eventEffectChanged(getChanged());
        }
		
	}

	/**
	 * Picking the object's own type clears both type flags, so selecting the original entry again
	 * undoes a type change.
	 */
	private void changeSPIT_Type() 
	{
		SPIT_Type_Interface o_SPIT_Type_Interface = (SPIT_Type)jComboBox_SPIT_Types.getSelectedItem();
		if (m_LiveShowSPITObject != null)
		{
			if (o_SPIT_Type_Interface != m_LiveShowSPITObject.getSPIT_Type())
			{
				m_Changed_SPITType = true;
				m_SPITTypeManuallySet = true;
			} else
			{
				m_Changed_SPITType = false;
				m_SPITTypeManuallySet = false;
			}
		}
		
        //
        // geänderte Einstellungen an den Container zurückgeben
        //
        if (m_EffectPanelContainer != null)
        {
        	m_EffectPanelContainer.eventEffectChanged(getChanged());
        }

		// Refreshing afterwards enables or disables the inputs to match the new selection.
		refresh();
		
	}

	/**
	 * Aktuelle Werte uebernehmen
	 */
	public void save()
	{
		
		//
		// Werte uebernehmen
		//
		if (getChanged() == true)
		{
			// With no bound object, the method returns before the flags are cleared and before
			// refresh runs.
			if (m_LiveShowSPITObject == null)
			{
			  // Das Paneel soll ja keine Objekte veraendern, die gerade nicht existieren
		  	  return;
			}
			
			//
			// SPIT-Type
			//
			if (m_Changed_SPITType == true)
			{
				SPIT_Type_Interface o_SPIT_Type_Interface = 
					(SPIT_Type_Interface)jComboBox_SPIT_Types.getSelectedItem();
				
				// The type is applied before delay and duration, so those values are written to
				// the object after its type has changed.
				m_LiveShowSPITObject.changeSPIT_Type(o_SPIT_Type_Interface);
				
			}

			//
			// Duration und Delay
			//
	        if ((m_EffectPanelContainer != null) && (m_EffectPanelContainer.getSelectedUnit() == 1))
	        {

				// Delay and duration share one try block: text that does not parse as a long
				// silently skips that value and every value after it in the block.
				try
				{
					if (m_DelayManuallySet == true)
					{
						m_LiveShowSPITObject.changeDelay(Long.parseLong(jTextField_Delay.getText()));
					}
					if (m_DurationManuallySet == true)
					{
						m_LiveShowSPITObject.changeDuration(Long.parseLong(jTextField_Duration.getText()));
					}
					
				} catch (Exception e) {}
			
	        } else
	        {
				if (m_DelayManuallySet == true)
				{
					// The time string becomes milliseconds, is divided by FRAMETIME and is
					// truncated, the inverse of the conversion in refresh.
					m_LiveShowSPITObject.changeDelay((long)(DocumentFilter_Time.getMillisecondsFromString(jTextField_Delay.getText()) / LiveShowVIP.FRAMETIME));
				}
				
				if (m_DurationManuallySet == true)
				{
					m_LiveShowSPITObject.changeDuration((long)(DocumentFilter_Time.getMillisecondsFromString(jTextField_Duration.getText()) / LiveShowVIP.FRAMETIME));
				}
	        }
			
			//
			// Remark
			//
			if (m_RemarkManuallySet == true)
			{
				m_LiveShowSPITObject.changeRemark(jTextField_Remark.getText());
			}
		}
		
		
		//
		// fertig
		//
		m_SPITTypeManuallySet		= false;
        // Flags are cleared after writing so that the following refresh reloads every widget from
        // the object's stored values.
        m_DelayManuallySet 			= false;
        m_DurationManuallySet 		= false;
        m_RemarkManuallySet 		= false;
        
		refresh();
		
	}

    /**
     * Einstellungen zuruecksetzen
     */
	public void cancel()
	{
		//
		// Ruecksetzen
		//
        m_SPITTypeManuallySet 		= false;
        // Dropping all flags makes refresh overwrite every edited widget with the object's values,
        // so nothing is written back.
        m_DelayManuallySet 			= false;
        m_DurationManuallySet 		= false;
        m_RemarkManuallySet 		= false;
		
		refresh();
		
	}
	
	public String getString(long p_Miliiseconds)
	{
		// Returns an empty string while no object is bound; otherwise it formats the given
		// milliseconds with DocumentFilter_Time.
		if (m_LiveShowSPITObject == null)
		{
			return "";
		}
        return DocumentFilter_Time.getTimeStringFromMillis(p_Miliiseconds);
	}
	
	/**
	 * Dirty when any of the four edit states is set; the type counts through m_Changed_SPITType,
	 * which refresh also recomputes.
	 */
	public boolean getChanged()
	{
		
		//
		// Aenderung einer Combobox
		//
		if (m_Changed_SPITType == true)
		{
			return true;
		}
		
		if (m_DelayManuallySet == true)
		{
			return true;
		}
		
		if (m_DurationManuallySet == true)
		{
			return true;
		}
		
		if (m_RemarkManuallySet == true)
		{
			return true;
		}
		
		//
		// Keine Aenderung
		//
		return false;
	}
	
	public void setEffectPanelContainer(LiveShowObjectInterface.EffectPanelContainer p_EffectPanelContainer) 
	{
		// Only stores the reference; the unit and the change events use whatever container is set
		// at the moment they run.
		m_EffectPanelContainer = p_EffectPanelContainer;
	}
	
	@Override
	public void insertUpdate(DocumentEvent e) 
	{
		// Insert, remove and attribute changes all lead to the same flagging logic.
		changedText(e);
	}

	@Override
	public void removeUpdate(DocumentEvent e) 
	{
		changedText(e);
	}

	@Override
	public void changedUpdate(DocumentEvent e) 
	{
		changedText(e);
	}

	/**
	 * Text von Delay, Duration oder Remark
	 * 
	 * @param e
	 */
	private void changedText(DocumentEvent e)
	{
		// Edits are ignored while no object is bound or while the panel itself is writing text.
		if (m_LiveShowSPITObject == null)
		{
			return;
		}
		
        if (m_InternalChange == true)
        {
        	return;
        }
		
		if (e.getDocument() == jTextField_Delay.getDocument() )
		{
			m_DelayManuallySet = true;
			
		} else if (e.getDocument() == jTextField_Duration.getDocument() )
		{
			m_DurationManuallySet = true;
			
		} else if (e.getDocument() == jTextField_Remark.getDocument() )
		{
			// Example: with the stored remark "A", typing "AB" sets the flag, but deleting back to
			// "A" does not clear it, because the flag is only ever set here.
			if (jTextField_Remark.getText().equals(m_LiveShowSPITObject.getRemark()) == false)
			{
				m_RemarkManuallySet = true;
			}
		}
		
        //
        // geänderte Einstellungen an den Container zurückgeben
        //
        if (m_EffectPanelContainer != null)
        {
        	// Every user edit reports the updated dirty state right away.
        	m_EffectPanelContainer.eventEffectChanged(getChanged());
        }
	}

	/*
	 * LiveShowObjectListener
	 */
    public void eventObjectParameterChanged(LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_LiveShowObjectDescription)
    {
		// Any parameter change on the bound object reloads the widgets, though fields with pending
		// edits keep their typed text.
		refresh();
    }

	/**
	 * Volume, additional-parameter and selection events do not affect this panel.
	 */
	public void eventObjectVolumeChanged(LiveShowObjectInterface p_LiveShowObjectInterface, float p_Volume) 
	{
	}

	public void eventObjectAdditionalChanged(LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_LiveShowObjectDescription) 
	{
	}

	/**
	 * Das Objekt, zu dem dieses Panel angezeigt wird, wurde geschlossen.
	 */
	public void eventObjectClosed(LiveShowObjectInterface p_LiveShowObjectInterface) 
	{
		// Only the closing of the bound object matters; closing any other object is ignored.
		if ((m_LiveShowSPITObject != null) && (p_LiveShowObjectInterface == m_LiveShowSPITObject))
		{
			m_LiveShowSPITObject.removeLiveShowObjectListener(this);
			m_LiveShowSPITObject = null;
			// cancel clears the flags, and its refresh sees the null reference, so it hides the
			// combo and disables the inputs.
			cancel();
		}
	}

	public void eventObjectSelection(LiveShowObjectInterface p_LiveShowObjectInterface, boolean p_IsSelected, boolean p_Added) 
	{
	}

	/**
	 * Focus gain needs no action; only focus loss corrects the text.
	 */
	@Override
	public void focusGained(FocusEvent e) 
	{
	}

	@Override
	public void focusLost(FocusEvent e) 
	{
		// Leaving a delay or duration field normalises its text; other sources pass through
		// correctText unchanged.
		correctText(e.getSource());		
	}

	/**
	 * Text eines Textfields von Delay oder Duration korrigieren
	 * 
	 * @param p_Object
	 */
	public void correctText(Object p_Object)
	{
		// Repairs or normalises the delay or duration text of the given source; any other object,
		// including the remark field, changes nothing.
		if (p_Object == null)
		{
			return;
		}
		
		if (p_Object == jTextField_Delay)
		{
			if ((m_EffectPanelContainer != null) && (m_EffectPanelContainer.getSelectedUnit() == 1))
			{
				try
				{
					long longValue = Long.parseLong(jTextField_Delay.getText());
					if (m_LiveShowSPITObject != null)
					{
						// Example: if the object's delay is 40 and the user types "40", the field
						// is no longer treated as edited.
						if (longValue == m_LiveShowSPITObject.getDelay())
						{
							m_DelayManuallySet = false;
						}
					}
				} catch (Exception exception)
				{
					if (m_LiveShowSPITObject != null)
					{
						// Restoring the text triggers changedText, which sets the flag again;
						// clearing it after setText leaves the field unflagged.
						jTextField_Delay.setText(String.valueOf(m_LiveShowSPITObject.getDelay()));
					} else
					{
						jTextField_Delay.setText("0");
					}
					
					m_DelayManuallySet = false;
				}
			} else
			{
		    	// Text is converted to milliseconds and formatted again; it is rewritten only when
		    	// the two strings differ, and each rewrite sends a document event that can flag
		    	// the field.
		    	String stringOld = jTextField_Delay.getText();
		    	
		    	long longValue = DocumentFilter_Time.getMillisecondsFromString(jTextField_Delay.getText());

		    	String stringNew = DocumentFilter_Time.getTimeStringFromMillis(longValue);
	
		    	if (stringOld.equals(stringNew) == false)
		    	{
		    		jTextField_Delay.setText(DocumentFilter_Time.getTimeStringFromMillis(longValue));
		    	}			
			}
		}
		
		// Same steps as for the delay, applied to the duration field and the object's duration.
		if (p_Object == jTextField_Duration)
		{
			if ((m_EffectPanelContainer != null) && (m_EffectPanelContainer.getSelectedUnit() == 1))
			{
				try
				{
					long longValue = Long.parseLong(jTextField_Duration.getText());
					if (m_LiveShowSPITObject != null)
					{
						if (longValue == m_LiveShowSPITObject.getDuration())
						{
							m_DurationManuallySet = false;
						}
					}
				} catch (Exception exception)
				{
					if (m_LiveShowSPITObject != null)
					{
						jTextField_Duration.setText(String.valueOf(m_LiveShowSPITObject.getDuration()));
					} else
					{
						jTextField_Duration.setText("0");
					}
					
					m_DurationManuallySet = false;
				}
			} else
			{
		    	String stringOld = jTextField_Duration.getText();
		    	
		    	long longValue = DocumentFilter_Time.getMillisecondsFromString(jTextField_Duration.getText());
		    	String stringNew = DocumentFilter_Time.getTimeStringFromMillis(longValue);
	
		    	if (stringOld.equals(stringNew) == false)
		    	{
		    		jTextField_Duration.setText(DocumentFilter_Time.getTimeStringFromMillis(longValue));
		    	}
			}
		}
		
	}

    // Variables declaration - do not modify
    private javax.swing.JButton jButton_Resize;
    /**
     * Holds SPIT_Type_Interface entries; refresh and changeSPIT_Type cast the selected entry to
     * SPIT_Type.
     */
    private javax.swing.JComboBox<SPIT_Type_Interface> jComboBox_SPIT_Types;
    private javax.swing.JLabel jLabel_Delay;
    private javax.swing.JLabel jLabel_Duration;
    private javax.swing.JLabel jLabel_Remark;
    /**
     * Delay and duration each get a DocumentFilter_Time in initComponentsFurther, and their text
     * format depends on the container's selected unit.
     */
    private javax.swing.JTextField jTextField_Delay;
    private javax.swing.JTextField jTextField_Duration;
    private javax.swing.JTextField jTextField_Remark;
    // End of variables declaration//GEN-END:variables
    
}
