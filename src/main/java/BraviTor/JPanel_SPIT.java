/*
 * Builds a tabbed Swing panel for the SPIT server with a trigger tab and a clients tab, and
 * inserts or removes a conflicts tab between them depending on whether the type or object conflict
 * models hold entries. The constructor builds the generated components, then creates the conflicts
 * panel, hands this panel to each child panel and registers with the SPITServer property change
 * support. Every change event then reruns refreshGUI. Tab and column titles come from static
 * language strings and are applied once at construction.
 */
package BraviTor;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import ToolsGraphics.JLabel_ResizeFrame;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * SPIT server panel with trigger, conflict and client tabs
 */
public class JPanel_SPIT extends JPanel implements PropertyChangeListener
{
    /**
     * These strings are static and non-final, and the constructor reads them once to set tab
     * titles and table column names.
     */
    @LiveLanguageString
    private static String TAB_TRIGGER = "Trigger";
    @LiveLanguageString
    private static String TAB_CONFLICTS = "Conflicts";
    @LiveLanguageString
    private static String TAB_CLIENTS = "Clients";
    @LiveLanguageString
    public static String TRIGGER_GROUPNAME = "Group";
    @LiveLanguageString
    private static String TRIGGER_NAME = "Name";

    /**
     * Creates new form JPanel_SPIT
     */
    public JPanel_SPIT()
    {
        initMembers();
        // initComponents must run before initComponentsFurther, which calls setJPanel_SPIT on the
        // child panels that initComponents creates; reversing the order would dereference null
        // fields.
        initComponents();
        initComponentsFurther();
        
        // Listen to LiveLanguage changes, after fields are initialized
        LiveLanguage.addLanguageListener(this, null);
        // Update the labels to the initial language
        SPIT_Type.s_SPITTypeTableModel.setColumnName(1, TRIGGER_NAME);
        SPIT_Type.s_SPITTypeTableModel.setColumnName(0, TRIGGER_GROUPNAME);
        // Indexes 0 and 1 are Trigger and Clients here because no conflicts tab exists until
        // refreshGUI runs on the next line.
        jTabbedPane_SPITProject.setTitleAt(0, TAB_TRIGGER);
        jTabbedPane_SPITProject.setTitleAt(1, TAB_CLIENTS);
        
        refreshGUI();
    }

    private void initMembers()
    {
    }

    private void initComponentsFurther()
    {
        // The conflicts panel is not added in the generated code, so it only becomes a tab when
        // refreshGUI finds conflicts.
        jPanel_SPITConflicts = new JPanel_SPITConflicts();
        
        jPanel_SPITClients1.setJPanel_SPIT(this);
        jPanel_SPITTypes.setJPanel_SPIT(this);
        jPanel_SPITConflicts.setJPanel_SPIT(this);
        
        // From here on, SPITServer change events reach propertyChange and trigger refreshGUI.
        SPITServer.getPropertyChangeSupport().addPropertyChangeListener(this);
    }

    public JLabel_ResizeFrame getLabel_ResizeFrame()
    {
        // Returns the resize label that initComponents places in the top row's bottom-right
        // corner.
        return jLabel_ResizeFrame1;
    }
        
    /**
     * Refresh the whole GUI
     */
    private void refreshGUI()
    {
        jTabbedPane_SPITProject.setVisible(true);

        // Set the enabled states
        /////////////////////////
        // enable the trigger tab
        jTabbedPane_SPITProject.setEnabledAt(0, true);

        // Show Conflicts Panel
        if (SPIT_Type.s_SPITTypeConflictModel.size() > 0 || LiveShowSPITObject.s_SPITObjectConflictModel.size() > 0)
        {
            // The identity check keeps repeated refreshes from inserting the same panel twice; a
            // first insertion turns Trigger, Clients into Trigger, Conflicts, Clients.
            if (jTabbedPane_SPITProject.getComponentAt(1) != jPanel_SPITConflicts)
            {
                jTabbedPane_SPITProject.insertTab(TAB_CONFLICTS, null, jPanel_SPITConflicts, null, 1);
                jTabbedPane_SPITProject.setEnabledAt(1, true);
                jTabbedPane_SPITProject.setTitleAt(1,TAB_CONFLICTS);
            }
            
            // Whenever any conflict exists, each refresh brings the conflicts tab to the front.
            jTabbedPane_SPITProject.setSelectedIndex(1);
            // Each sub-area is enabled only when its own model is non-empty; with 2 type conflicts
            // and 0 object conflicts only the type area is enabled.
            jPanel_SPITConflicts.setEnabledTypeConflicts(SPIT_Type.s_SPITTypeConflictModel.size() > 0);
            jPanel_SPITConflicts.setEnabledObjectConflicts(LiveShowSPITObject.s_SPITObjectConflictModel.size() > 0);
        }
        // Hide Conflicts Panel
        else
        {
            // Switching to the trigger tab before removal leaves it shown afterwards, rather than
            // whichever tab the tabbed pane picks on its own.
            if (jTabbedPane_SPITProject.getSelectedIndex() == 1 && jTabbedPane_SPITProject.getComponentAt(1) == jPanel_SPITConflicts)
            {
                jTabbedPane_SPITProject.setSelectedIndex(0);
            }
            // The count check keeps getComponentAt(1) within range, and the identity check ensures
            // the clients tab is never removed when no conflicts tab is present.
            if (jTabbedPane_SPITProject.getComponentCount() > 1 && jTabbedPane_SPITProject.getComponentAt(1) == jPanel_SPITConflicts)
            {
                jTabbedPane_SPITProject.remove(1);
            }
        }
    }

    /**
     * Listen to events from SPITServer
     * @param evt message that something on SPIT changed
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        // Every event refreshes the GUI, whatever its source or property name.
        refreshGUI();
        
        // React to conflicts
        if (evt.getSource() == SPITServer.class && "conflicts".equals(evt.getPropertyName()))
        {
            refreshGUI();
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always 
     * regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel_ResizeFrame1 = new JLabel_ResizeFrame();
        jTabbedPane_SPITProject = new JTabbedPane();
        jPanel_SPITTypes = new JPanel_SPITTypes();
        jPanel_SPITClients1 = new JPanel_SPITClients();

        setLayout(new GridBagLayout());

        jLabel_ResizeFrame1.setText("jLabel_ResizeFrame1");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
        add(jLabel_ResizeFrame1, gridBagConstraints);

        jTabbedPane_SPITProject.setPreferredSize(new Dimension(311, 600));

        jPanel_SPITTypes.setPreferredSize(new Dimension(250, 250));
        // These literal titles are overwritten in the constructor by the language strings.
        jTabbedPane_SPITProject.addTab("Trigger", jPanel_SPITTypes);
        jTabbedPane_SPITProject.addTab("Clients", jPanel_SPITClients1);

        // The tabbed pane spans both columns of row 0 and fills the space, so the resize label in
        // column 1 sits over its bottom-right corner.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jTabbedPane_SPITProject, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JPanel_SPITConflicts jPanel_SPITConflicts;
    private JLabel_ResizeFrame jLabel_ResizeFrame1;
    private JPanel_SPITClients jPanel_SPITClients1;
    private JPanel_SPITTypes jPanel_SPITTypes;
    private JTabbedPane jTabbedPane_SPITProject;
    // End of variables declaration//GEN-END:variables
}
