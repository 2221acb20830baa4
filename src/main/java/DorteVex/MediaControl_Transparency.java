/*
 * Builds a narrow column with an icon at the top, a percent label under it and a slider panel
 * below that takes the remaining height. Each change of the slider value goes through
 * propertyChange, which sets the main media transparency and the percent text. The constructor
 * runs initMembers, initComponents, initComponentFurther and initMediaControlComponentFinal in
 * that order, and the slider is set to 100 only after this panel listens to it. A click on the
 * icon opens the slider's value selection, and double or triple clicks on the slider edit the
 * active control group.
 */
package DorteVex;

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
 * Single-slider main transparency control of the media servers, the twin of MediaControl_SoundVolume.
 * The slider runs 0..100, and value / 100 is passed as the main transparency, so 100 means 1.0 (the
 * media fully shown) and 0 nothing shown.
 */
public class MediaControl_Transparency
        extends MediaControlComponent
        implements PropertyChangeListener
{

    // #####################################################
    // #####################################################
    @LiveLanguageString
    public static String CONTROLNAME = "Transparency";

    @LiveLanguageString
    public static String CONTROLDESCRIPTION = "controls the transparency of the media";

    /**
     * Used both as the name of slider dimension 0 and as the slider's component name.
     */
    @LiveLanguageString
    public static String DIMENSIONNAME_0_TRANSPARENCY = "Transparency";

    // #####################################################
    // #####################################################
    // #####################################################
    // #####################################################
    private ArrayList<ControlObject.ControlDimension> m_ControlDimensions;

    /**
     * Reused for the percent label text and cleared before each use.
     */
    private StringBuffer m_StringBuffer_Percent;

    /**
     * The one slider of this control: dimension 0 carries the value that propertyChange receives,
     * and the slider is registered as control 0.
     */
    private JControlSlider jControlSlider_Transparency;
    /**
     * Icon at the top; a click on it opens the value selection.
     */
    private JLabelBackground jLabelBackground_Transparency;
    /**
     * Shows the rounded slider value as a number with " %".
     */
    private JLabel jLabel_Control;
    /**
     * Holds only the slider and sits in the third row, so the slider grows with the height of this
     * panel.
     */
    private JPanel jPanel_SliderDimmer;
    // #####################################################
    // #####################################################
    // #####################################################
    // #####################################################

    // #####################################################
    // #####################################################
    public MediaControl_Transparency()
    {
        // initMembers and initComponents must come before initComponentFurther. That method
        // registers this panel as a value listener and then sets the slider, and propertyChange
        // needs the buffer and the label.
        initMembers();
        initComponents();
        initComponentFurther();
        // Runs last, once the slider is fully set up and registered as control 0.
        initMediaControlComponentFinal();
    }

    private void initMembers()
    {
        // One buffer for the life of the control, so no new StringBuffer is built for each value
        // change.
        m_StringBuffer_Percent = new StringBuffer();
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

        jLabelBackground_Transparency = new JLabelBackground();
        jPanel_SliderDimmer = new JPanel();
        jControlSlider_Transparency = new JControlSlider();
        jLabel_Control = new JLabel();

        // Minimum and preferred size are equal, so the control asks for this size in both cases.
        setMinimumSize(new Dimension(55, 100));
        setOpaque(false);
        setPreferredSize(new Dimension(55, 100));
        setLayout(new GridBagLayout());

        jLabelBackground_Transparency.setBackground(new Color(0, 0, 0));
        jLabelBackground_Transparency.setBorder(BorderFactory.createEtchedBorder(Color.black, Color.white));
        // The image is read as a classpath resource, so it must be packaged under /IconsPackage.
        jLabelBackground_Transparency.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Play_VideoTransparency.png")));
        jLabelBackground_Transparency.setBackgroundOpaque(true);
        jLabelBackground_Transparency.setMinimumSize(new Dimension(34, 34));
        jLabelBackground_Transparency.setPreferredSize(new Dimension(34, 34));
        // The click is passed to jLabelBackground_TransparencyMouseClicked, which opens the value
        // selection at the click position.
        jLabelBackground_Transparency.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent evt)
            {
                jLabelBackground_TransparencyMouseClicked(evt);
            }
        });
        // Row 0: the icon keeps its 34 by 34 size because no fill is set.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        add(jLabelBackground_Transparency, gridBagConstraints);

        jPanel_SliderDimmer.setMinimumSize(new Dimension(50, 100));
        jPanel_SliderDimmer.setOpaque(false);
        jPanel_SliderDimmer.setPreferredSize(new Dimension(50, 100));
        // A layout of its own lets the slider fill the holder in both directions.
        jPanel_SliderDimmer.setLayout(new GridBagLayout());

        jControlSlider_Transparency.setToolTipText("");
        jControlSlider_Transparency.setBlocksBorder(BorderFactory.createEtchedBorder(Color.black, Color.white));
        jControlSlider_Transparency.setLabelsBorder(BorderFactory.createEtchedBorder(Color.black, Color.lightGray));
        jControlSlider_Transparency.setMinimumSize(new Dimension(40, 170));
        jControlSlider_Transparency.setPreferredSize(new Dimension(40, 170));
        jControlSlider_Transparency.setSnapDistanceTransformed(1.0);
        jControlSlider_Transparency.setTrackInsets(new Insets(0, 12, 0, 12));
        // With a maximum of 100, the top maps to transparency 1.0 (fully shown).
        jControlSlider_Transparency.setValueMaximum(100.0);
        jControlSlider_Transparency.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent evt)
            {
                jControlSlider_TransparencyMouseClicked(evt);
            }
        });
        // Inside the holder the slider fills both ways with full weights, so it takes all of the
        // holder's space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel_SliderDimmer.add(jControlSlider_Transparency, gridBagConstraints);

        // Row 2 is the only row with a weighty, so the holder gets all extra height. All rows
        // share column 0, and this is its only horizontal weight, so the holder also takes all
        // extra width.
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
        // The unbounded maximum size and the HORIZONTAL fill below let the label span the whole
        // column width.
        jLabel_Control.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
        jLabel_Control.setMinimumSize(new Dimension(36, 15));
        jLabel_Control.setPreferredSize(new Dimension(36, 15));
        jLabel_Control.setRequestFocusEnabled(false);
        // Row 1 puts the percent label between the icon and the slider.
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
        jControlSlider_Transparency.setControlMaster(true);

        // Only "value" changes of dimension 0 reach propertyChange through this registration.
        jControlSlider_Transparency.addDimensionPropertyChangeListener("value", this, 0);

        //Various
        jLabelBackground_Transparency.setText("");
        jLabelBackground_Transparency.setBackgroundStyle(0);
        jLabelBackground_Transparency.setBackgroundOpaque(true);

        // The label list is cleared first, so the slider shows only the five marks added next.
        ControlLabelModel o_ControlLabelModel = jControlSlider_Transparency.getControlLabelModel();
        o_ControlLabelModel.clearControlLabelDescriptions();
        // Labels per slider value in percent of the media shown.
        o_ControlLabelModel.createControlLabelDescription(100.0, 100.0, 100.0, "100", null, null);
        o_ControlLabelModel.createControlLabelDescription(75.0, 75.0, 75.0, "75", null, null);
        o_ControlLabelModel.createControlLabelDescription(50.0, 50.0, 50.0, "50", null, null);
        o_ControlLabelModel.createControlLabelDescription(25.0, 25.0, 25.0, "25", null, null);
        o_ControlLabelModel.createControlLabelDescription(0.0, 0.0, 0.0, "0", null, null);

        jControlSlider_Transparency.getControlDimension(0).setDimensionName(DIMENSIONNAME_0_TRANSPARENCY);
        jControlSlider_Transparency.setName(DIMENSIONNAME_0_TRANSPARENCY);

        // Control 0, as in the sound volume control.
        setControlObject(jControlSlider_Transparency, 0);

        // Initial value 100 gives transparency 1.0.
        jControlSlider_Transparency.setValue(100.0);

        // Handles the click counts that edit the control group; these actions come only from this
        // listener.
        MouseAdapter_Delayed o_MouseAdapter_Delayed = new MouseAdapter_Delayed()
        {
            @Override
            public void mouseClicked_Delayed(MouseEvent evt)
            {
                // Single clicks do nothing. A double click toggles the slider's membership in the
                // active control group, and three or more clicks clear that group.
                if (evt.getClickCount() <= 1)
                {
                    return;
                }
                // With no active control group, double and triple clicks do nothing.
                ControlGroup o_ControlGroup = LiveShowMediaSystem.getControlGroupActive();
                if (o_ControlGroup == null)
                {
                    return;
                }
                // A triple click (count 3) clears every control from the active group, this slider
                // and all others.
                if (evt.getClickCount() > 2)
                {
                    o_ControlGroup.clearControlObjects();
                    return;
                }
                else
                {
                    // A double click removes a slider that is already in the group, and the next
                    // double click adds it back.
                    if (o_ControlGroup.contains(jControlSlider_Transparency))
                    {
                        o_ControlGroup.removeControlObject(jControlSlider_Transparency);
                    }
                    else
                    {
                        o_ControlGroup.addControlObject(jControlSlider_Transparency);
                    }
                }
            }
        };
        // This is the second mouse listener on the slider, beside the one added in initComponents.
        jControlSlider_Transparency.addMouseListener(o_MouseAdapter_Delayed);
        // The slider's dimension list passed to showValueSelection when the icon is clicked.
        m_ControlDimensions = new ArrayList();
        // Filled once here; each click on the icon passes this same list.
        m_ControlDimensions.add(jControlSlider_Transparency.getControlDimension());
    }
    // #####################################################
    // #####################################################

    // #####################################################
    // #####################################################
    private void jLabelBackground_TransparencyMouseClicked(MouseEvent evt)//GEN-FIRST:event_jLabelBackground_TransparencyMouseClicked
    {//GEN-HEADEREND:event_jLabelBackground_TransparencyMouseClicked
        // show the value selection of the slider at the click position
        jControlSlider_Transparency.showValueSelection(jControlSlider_Transparency, m_ControlDimensions, evt.getXOnScreen(), evt.getYOnScreen());
    }//GEN-LAST:event_jLabelBackground_TransparencyMouseClicked

    private void jControlSlider_TransparencyMouseClicked(MouseEvent evt)//GEN-FIRST:event_jControlSlider_TransparencyMouseClicked
    {//GEN-HEADEREND:event_jControlSlider_TransparencyMouseClicked
    }//GEN-LAST:event_jControlSlider_TransparencyMouseClicked
    // #####################################################
    // #####################################################

    // #####################################################
    // #####################################################
    // Implements PropertyChangeListener
    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        // Other property names skip the transparency and label update and go only to
        // super.propertyChange.
        if ("value".equals(evt.getPropertyName()))
        {
            // The new value must be a Double. For example, 50 gives transparency 0.5.
            double doubleValue = (double) ((Double) evt.getNewValue());
            // PlayMedia is called through its class, so this one value acts on the main
            // transparency of all media play; 75 gives 0.75.
            PlayMedia.setMainTransparency(doubleValue / 100.0);

            // Clearing first removes the previous text from the shared buffer.
            m_StringBuffer_Percent.delete(0, m_StringBuffer_Percent.length());
            // Adding 0.5 before the int cast rounds a non-negative value to the nearest whole
            // percent: 74.6 becomes 75 and 74.4 becomes 74.
            m_StringBuffer_Percent.append((int) (doubleValue + 0.5));
            m_StringBuffer_Percent.append(" %");
            jLabel_Control.setText(m_StringBuffer_Percent.toString());
        }

        // Runs after the label update, so the remote play value is also refreshed for dimension
        // events.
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
