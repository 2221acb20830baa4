/*
 * Sound volume control: a vertical slider with maximum 200 and default 100, an icon above it and a
 * label showing the level in decibels. Moving the slider fires a value event, and propertyChange
 * turns it into a main sound volume of value/100 for PlayMedia and a dB text. It then passes the
 * event to the base class so a bound SPIT object follows. The slider is registered as control 0,
 * which makes it the target of the base increase and decrease commands. Clicking the icon opens a
 * value selection, and double or triple clicks on the slider edit the active control group.
 */
package DorteVex;

import BioMathmaticsPackage.BioMathematics;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowControlModels.ControlLabelModel;

import LiveShowControlObjects.ControlGroup;
import LiveShowControlObjects.ControlObject;

import LiveShowControls.JControlSlider;

import JalneTec.PlayMedia;

import StartPackage.LiveShowMediaSystem;

import SwingComponents.MouseAdapter_Delayed;

import ToolsGraphics.JLabelBackground;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Implements PropertyChangeListener again only to override the base handler, and the override
 * still delegates to it at the end.
 */
public class MediaControl_SoundVolume
        extends MediaControlComponent
        implements PropertyChangeListener
{

    // #####################################################
    // #####################################################
    @LiveLanguageString
    public static String CONTROLNAME = "Sound Volume";

    @LiveLanguageString
    public static String CONTROLDESCRIPTION = "controls the sound-volume";

    /**
     * Of these strings, only this one is read in this class, as both the dimension name and the
     * slider name.
     */
    @LiveLanguageString
    public static String DIMENSIONNAME_0_VOLUME = "Sound Volume";

    // #####################################################
    // #####################################################
    // #####################################################
    // #####################################################
    private ArrayList<ControlObject.ControlDimension> m_ControlDimensions;

    /**
     * Reused for each dB label text instead of building a new string per value event.
     */
    private StringBuffer m_StringBuffer_DB;

    /**
     * The one control of this component, and also control 0 in the base list.
     */
    private JControlSlider jControlSlider_Volume;
    private JLabelBackground jLabelBackground_Volume;
    private JLabel jLabel_Control;
    private JPanel jPanel_SliderDimmer;
    // #####################################################
    // #####################################################
    // #####################################################
    // #####################################################

    // #####################################################
    // #####################################################
    public MediaControl_SoundVolume()
    {
        // The order matters: the buffer exists before any value event, the components exist before
        // initComponentFurther configures them, and the hook runs last, once the slider is
        // registered.
        initMembers();
        initComponents();
        initComponentFurther();
        initMediaControlComponentFinal();
    }

    private void initMembers()
    {
        m_StringBuffer_DB = new StringBuffer();
    }
    // #####################################################
    // #####################################################

    // #####################################################
    // #####################################################
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents()
    {

        jLabelBackground_Volume = new JLabelBackground();
        jPanel_SliderDimmer = new JPanel();
        jControlSlider_Volume = new JControlSlider();
        jLabel_Control = new JLabel();

        // Fixed 55 by 100 minimum and preferred size. The panel is not opaque, so the parent's
        // background shows through.
        setMinimumSize(new Dimension(55, 100));
        setOpaque(false);
        setPreferredSize(new Dimension(55, 100));
        setLayout(new GridBagLayout());

        jLabelBackground_Volume.setBackground(new Color(0, 0, 0));
        jLabelBackground_Volume.setBorder(BorderFactory.createEtchedBorder(Color.black, Color.white));
        jLabelBackground_Volume.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Play_VideoSoundVolume.png")));
        jLabelBackground_Volume.setBackgroundOpaque(true);
        jLabelBackground_Volume.setMinimumSize(new Dimension(34, 34));
        jLabelBackground_Volume.setPreferredSize(new Dimension(34, 34));
        jLabelBackground_Volume.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent evt)
            {
                jLabelBackground_VolumeMouseClicked(evt);
            }
        });
        // Grid layout: icon in row 0, dB label in row 1 and slider panel in row 2. Only the slider
        // panel has weights and grows.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        add(jLabelBackground_Volume, gridBagConstraints);

        jPanel_SliderDimmer.setMinimumSize(new Dimension(50, 100));
        jPanel_SliderDimmer.setOpaque(false);
        jPanel_SliderDimmer.setPreferredSize(new Dimension(50, 100));
        jPanel_SliderDimmer.setLayout(new GridBagLayout());

        jControlSlider_Volume.setToolTipText("");
        jControlSlider_Volume.setBlocksBorder(BorderFactory.createEtchedBorder(Color.black, Color.white));
        jControlSlider_Volume.setLabelsBorder(BorderFactory.createEtchedBorder(Color.black, Color.lightGray));
        jControlSlider_Volume.setMinimumSize(new Dimension(40, 170));
        jControlSlider_Volume.setPreferredSize(new Dimension(40, 170));
        jControlSlider_Volume.setSnapDistanceTransformed(1.0);
        jControlSlider_Volume.setTrackInsets(new Insets(0, 12, 0, 12));
        // Maximum 200, twice the default of 100 set in initComponentFurther.
        jControlSlider_Volume.setValueMaximum(200.0);
        jControlSlider_Volume.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent evt)
            {
                jControlSlider_VolumeMouseClicked(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel_SliderDimmer.add(jControlSlider_Volume, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.33333;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jPanel_SliderDimmer, gridBagConstraints);

        jLabel_Control.setForeground(new Color(255, 255, 255));
        jLabel_Control.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel_Control.setToolTipText("");
        jLabel_Control.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
        jLabel_Control.setMinimumSize(new Dimension(36, 15));
        jLabel_Control.setPreferredSize(new Dimension(36, 15));
        jLabel_Control.setRequestFocusEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        add(jLabel_Control, gridBagConstraints);

    }// </editor-fold>//GEN-END:initComponents
    // #####################################################
    // #####################################################

    // #####################################################
    // #####################################################
    private void initComponentFurther()
    {
        // The slider is made master here; the base m_IsMaster stays false until setControlMaster
        // is called.
        jControlSlider_Volume.setControlMaster(true);

        // Registers this panel for value events of dimension 0, which feed propertyChange.
        jControlSlider_Volume.addDimensionPropertyChangeListener("value", this, 0);

        //Various
        jLabelBackground_Volume.setText("");
        jLabelBackground_Volume.setBackgroundStyle(0);
        jLabelBackground_Volume.setBackgroundOpaque(true);

        ControlLabelModel o_ControlLabelModel = jControlSlider_Volume.getControlLabelModel();
        // Replaces the default labels with 200 "+10", 100 "0db", 50 "-10", 25 "-20" and 0 "---",
        // so each halving of the value lowers the label by 10.
        o_ControlLabelModel.clearControlLabelDescriptions();
        o_ControlLabelModel.createControlLabelDescription(200.0, 200.0, 200.0, "+10", null, null);
        o_ControlLabelModel.createControlLabelDescription(100.0, 100.0, 100.0, "0db", null, null);
        o_ControlLabelModel.createControlLabelDescription(50.0, 50.0, 50.0, "-10", null, null);
        o_ControlLabelModel.createControlLabelDescription(25.0, 25.0, 25.0, "-20", null, null);
        o_ControlLabelModel.createControlLabelDescription(0.0, 0.0, 0.0, "---", null, null);

        jControlSlider_Volume.getControlDimension(0).setDimensionName(DIMENSIONNAME_0_VOLUME);
        jControlSlider_Volume.setName(DIMENSIONNAME_0_VOLUME);

        // Registers the slider as control 0, which adds this panel as its listener and makes it
        // the target of the base increase and decrease commands.
        setControlObject(jControlSlider_Volume, 0);

        // Set after the value listener is added, so any resulting value event updates the main
        // volume and the label.
        jControlSlider_Volume.setValue(100.0);

        MouseAdapter_Delayed o_MouseAdapter_Delayed = new MouseAdapter_Delayed()
        {
            @Override
            public void mouseClicked_Delayed(MouseEvent evt)
            {
                // A single click does nothing here. Two clicks toggle the slider's membership of
                // the active control group, and three or more clear that group.
                if (evt.getClickCount() <= 1)
                {
                    return;
                }
                ControlGroup o_ControlGroup = LiveShowMediaSystem.getControlGroupActive();
                // Without an active control group, no click changes anything.
                if (o_ControlGroup == null)
                {
                    return;
                }
                if (evt.getClickCount() > 2)
                {
                    o_ControlGroup.clearControlObjects();
                    return;
                }
                else
                {
                    if (o_ControlGroup.contains(jControlSlider_Volume))
                    {
                        o_ControlGroup.removeControlObject(jControlSlider_Volume);
                    }
                    else
                    {
                        o_ControlGroup.addControlObject(jControlSlider_Volume);
                    }
                }
            }
        };
        jControlSlider_Volume.addMouseListener(o_MouseAdapter_Delayed);
        // Holds just the slider's dimension, which is the list passed to showValueSelection.
        m_ControlDimensions = new ArrayList();
        m_ControlDimensions.add(jControlSlider_Volume.getControlDimension());
    }
    // #####################################################
    // #####################################################

    // #####################################################
    // #####################################################
    private void jLabelBackground_VolumeMouseClicked(MouseEvent evt)//GEN-FIRST:event_jLabelBackground_VolumeMouseClicked
    {//GEN-HEADEREND:event_jLabelBackground_VolumeMouseClicked
        // show the value selection of the slider at the click position
        jControlSlider_Volume.showValueSelection(jControlSlider_Volume, m_ControlDimensions, evt.getXOnScreen(), evt.getYOnScreen());
    }//GEN-LAST:event_jLabelBackground_VolumeMouseClicked

    /**
     * Left empty; group editing on the slider is done by the delayed adapter added in
     * initComponentFurther.
     */
    private void jControlSlider_VolumeMouseClicked(MouseEvent evt)//GEN-FIRST:event_jControlSlider_VolumeMouseClicked
    {//GEN-HEADEREND:event_jControlSlider_VolumeMouseClicked
    }//GEN-LAST:event_jControlSlider_VolumeMouseClicked
    // #####################################################
    // #####################################################

    // #####################################################
    // #####################################################
    // Implements PropertyChangeListener
    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        if ("value".equals(evt.getPropertyName()))
        {
            // The slider value over 100 becomes the main volume: 100 gives 1.0, 200 gives 2.0 and
            // 50 gives 0.5.
            PlayMedia.setMainSoundVolume(((double) ((Double) evt.getNewValue()) / 100.0));

            Double doubleDB = BioMathematics.calculateDB_FromLoudness((double) ((Double) evt.getNewValue()) / 100.0);

            // Double.MIN_VALUE is the value this code treats as having no dB result, shown as "---
            // db".
            if (doubleDB == Double.MIN_VALUE)
            {
                jLabel_Control.setText("--- db");
            }
            else
            {
                // The buffer is cleared before reuse so texts do not pile up.
                m_StringBuffer_DB.delete(0, m_StringBuffer_DB.length());

                if (doubleDB > 0.0)
                {
                    m_StringBuffer_DB.append("+");
                }
                // intValue truncates toward zero, so 6.8 shows "+6 db" and -9.7 shows "-9 db".
                // Only positive results get an explicit plus sign.
                m_StringBuffer_DB.append(doubleDB.intValue());
                m_StringBuffer_DB.append(" db");

                jLabel_Control.setText(m_StringBuffer_DB.toString());
            }
        }

        // Always delegated, so the base class can push value changes of a SPIT-bound dimension to
        // the remote side.
        super.propertyChange(evt);
    }
    // #####################################################
    // #####################################################

    // #####################################################
    // #####################################################
    @Override
    public void changedParentHeight(int p_ParentHeight)
    {
    }
    // #####################################################
    // #####################################################
}
