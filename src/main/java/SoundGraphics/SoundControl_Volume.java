/*
 * Builds a vertical fader from an icon label, a dB read-out and a control slider whose maximum is
 * 200, and turns every value change of the slider into the main sound volume of PlaySound as value
 * / 100. The slider is registered as control object 0 and reports its dimension 0 "value" back
 * into propertyChange. Tick labels sit at 200, 100, 50, 25 and 0. A click on the icon opens the
 * slider's value selection; a double click on the slider adds it to the active control group or
 * takes it out, and three clicks clear that group.
 */
package SoundGraphics;

import BioMathmaticsPackage.BioMathematics;

import DorteVex.MediaControlComponent;

import Icons.IconManager;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowControlModels.ControlLabelModel;

import LiveShowControlObjects.ControlGroup;
import LiveShowControlObjects.ControlObject;

import LiveShowControls.JControlSlider;

import PlaySoundPackage.PlaySound;

import StartPackage.LiveShowSoundSystem;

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
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * The main sound volume fader of the main mixer. The slider runs 0..200; value / 100 is the main
 * sound volume of all sound plays (100 = 0 dB, each halving 10 dB less).
 */
public class SoundControl_Volume extends MediaControlComponent
{
  @LiveLanguageString
  public static String CONTROLNAME = "Main Sound Volume";
  @LiveLanguageString
  public static String DIMENSIONNAME_0_VOLUME = "Main Sound Volume";

  /**
   * Holds only the slider's dimension and is the list the value selection opened by an icon click
   * works on; it is filled in initComponentFurther.
   */
  private ArrayList<ControlObject.ControlDimension> m_ControlDimensions;
  /**
   * Reused for every read-out text and emptied before each use.
   */
  private StringBuffer m_StringBuffer_DB;

  private JControlSlider jControlSlider_Volume;
  private JLabelBackground jLabelBackground_Volume;
  private JLabel jLabel_Control;
  private JPanel jPanel_Slider;

  public SoundControl_Volume()
  {
    // Made first, because propertyChange writes the read-out into it, and the slider gets its
    // listener and start value in initComponentFurther.
    m_StringBuffer_DB = new StringBuffer();
    // The slider must exist before initComponentFurther configures it, and
    // initMediaControlComponentFinal comes last, after the slider is set as control 0.
    initComponents();
    initComponentFurther();
    initMediaControlComponentFinal();
  }

  private void initComponents()
  {
    jLabelBackground_Volume = new JLabelBackground();
    jPanel_Slider = new JPanel();
    jControlSlider_Volume = new JControlSlider();
    jLabel_Control = new JLabel();

    setMinimumSize(new Dimension(55, 100));
    setOpaque(false);
    setPreferredSize(new Dimension(55, 100));
    // Rows in one column: icon 0, dB read-out 1, slider panel 2, which alone takes extra height.
    setLayout(new GridBagLayout());

    jLabelBackground_Volume.setBackground(new Color(0, 0, 0));
    jLabelBackground_Volume.setBorder(BorderFactory.createEtchedBorder(Color.black, Color.white));
    jLabelBackground_Volume.setIcon(IconManager.getImageIcon("Sound.png"));
    jLabelBackground_Volume.setBackgroundOpaque(true);
    jLabelBackground_Volume.setMinimumSize(new Dimension(34, 34));
    jLabelBackground_Volume.setPreferredSize(new Dimension(34, 34));
    jLabelBackground_Volume.addMouseListener(new MouseAdapter()
    {
      @Override
      public void mouseClicked(MouseEvent evt)
      {
        // show the value selection of the slider at the click position
        jControlSlider_Volume.showValueSelection(jControlSlider_Volume, m_ControlDimensions, evt.getXOnScreen(), evt.getYOnScreen());
      }
    });
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = new Insets(1, 1, 1, 1);
    add(jLabelBackground_Volume, gridBagConstraints);

    jPanel_Slider.setMinimumSize(new Dimension(50, 100));
    jPanel_Slider.setOpaque(false);
    jPanel_Slider.setPreferredSize(new Dimension(50, 100));
    jPanel_Slider.setLayout(new GridBagLayout());

    jControlSlider_Volume.setToolTipText("");
    jControlSlider_Volume.setBlocksBorder(BorderFactory.createEtchedBorder(Color.black, Color.white));
    jControlSlider_Volume.setLabelsBorder(BorderFactory.createEtchedBorder(Color.black, Color.lightGray));
    jControlSlider_Volume.setMinimumSize(new Dimension(40, 170));
    jControlSlider_Volume.setPreferredSize(new Dimension(40, 170));
    jControlSlider_Volume.setSnapDistanceTransformed(1.0);
    jControlSlider_Volume.setTrackInsets(new Insets(0, 12, 0, 12));
    // At the top value of 200 PlaySound gets 2.0, twice the level of the 0db mark at 100.
    jControlSlider_Volume.setValueMaximum(200.0);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    jPanel_Slider.add(jControlSlider_Volume, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 0.33333;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    add(jPanel_Slider, gridBagConstraints);

    jLabel_Control.setForeground(new Color(255, 255, 255));
    jLabel_Control.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel_Control.setMinimumSize(new Dimension(36, 15));
    jLabel_Control.setPreferredSize(new Dimension(36, 15));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(1, 1, 1, 1);
    add(jLabel_Control, gridBagConstraints);
  }

  private void initComponentFurther()
  {
    jControlSlider_Volume.setControlMaster(true);
    // Changes of dimension 0 "value" come back to this component's propertyChange, where the
    // volume is applied.
    jControlSlider_Volume.addDimensionPropertyChangeListener("value", this, 0);

    jLabelBackground_Volume.setText("");
    jLabelBackground_Volume.setBackgroundStyle(0);
    jLabelBackground_Volume.setBackgroundOpaque(true);

    ControlLabelModel o_ControlLabelModel = jControlSlider_Volume.getControlLabelModel();
    // Any labels the model holds are cleared so only the five marks below show; each mark passes
    // the same slider value three times.
    o_ControlLabelModel.clearControlLabelDescriptions();
    o_ControlLabelModel.createControlLabelDescription(200.0, 200.0, 200.0, "+10", null, null);
    o_ControlLabelModel.createControlLabelDescription(100.0, 100.0, 100.0, "0db", null, null);
    o_ControlLabelModel.createControlLabelDescription(50.0, 50.0, 50.0, "-10", null, null);
    o_ControlLabelModel.createControlLabelDescription(25.0, 25.0, 25.0, "-20", null, null);
    o_ControlLabelModel.createControlLabelDescription(0.0, 0.0, 0.0, "---", null, null);

    // The dimension and the slider share the name DIMENSIONNAME_0_VOLUME, read once here.
    jControlSlider_Volume.getControlDimension(0).setDimensionName(DIMENSIONNAME_0_VOLUME);
    jControlSlider_Volume.setName(DIMENSIONNAME_0_VOLUME);

    // control 0: the remote actions of the main sound volume act on it
    setControlObject(jControlSlider_Volume, 0);
    // The start value is the 0db mark; it is set after the listener and the control object are in
    // place, so a change the slider reports for it reaches propertyChange.
    jControlSlider_Volume.setValue(100.0);

    MouseAdapter_Delayed o_MouseAdapter_Delayed = new MouseAdapter_Delayed()
    {
      @Override
      public void mouseClicked_Delayed(MouseEvent evt)
      {
        // a double click puts the fader into the active control group or takes it out, three
        // clicks clear the group
        if (evt.getClickCount() <= 1)
          return;
        // Nothing happens while no control group is active.
        ControlGroup o_ControlGroup = LiveShowSoundSystem.getControlGroupActive();
        if (o_ControlGroup == null)
          return;
        // Three or more clicks empty the whole group, not just this fader.
        if (evt.getClickCount() > 2)
        {
          o_ControlGroup.clearControlObjects();
          return;
        }
        // Exactly two clicks toggle this slider's membership.
        if (o_ControlGroup.contains(jControlSlider_Volume))
          o_ControlGroup.removeControlObject(jControlSlider_Volume);
        else
          o_ControlGroup.addControlObject(jControlSlider_Volume);
      }
    };
    jControlSlider_Volume.addMouseListener(o_MouseAdapter_Delayed);
    m_ControlDimensions = new ArrayList<ControlObject.ControlDimension>();
    m_ControlDimensions.add(jControlSlider_Volume.getControlDimension());
  }

  @Override
  public void propertyChange(PropertyChangeEvent evt)
  {
    // Only a Double "value" sets the volume; every event still goes to the base class below.
    if ("value".equals(evt.getPropertyName()) && evt.getNewValue() instanceof Double)
    {
      // Slider 100 gives 1.0, 50 gives 0.5 and 200 gives 2.0.
      double doubleLoudness = ((Double) evt.getNewValue()).doubleValue() / 100.0;
      PlaySound.setMainSoundVolume(doubleLoudness);
      Double doubleDB = BioMathematics.calculateDB_FromLoudness(doubleLoudness);
      // When the calculation returns Double.MIN_VALUE, no number is shown.
      if (doubleDB == Double.MIN_VALUE)
      {
        jLabel_Control.setText("--- db");
      }
      else
      {
        m_StringBuffer_DB.delete(0, m_StringBuffer_DB.length());
        // Only positive values get a sign here; negative ones carry their own "-", and values
        // between -1 and 1 show as "0 db".
        if (doubleDB > 0.0)
          m_StringBuffer_DB.append("+");
        // intValue cuts toward zero: 3.7 gives "+3 db", -3.7 gives "-3 db".
        m_StringBuffer_DB.append(doubleDB.intValue());
        m_StringBuffer_DB.append(" db");
        jLabel_Control.setText(m_StringBuffer_DB.toString());
      }
    }
    super.propertyChange(evt);
  }

  /**
   * Left empty: the fader does not change with the parent's height.
   */
  @Override
  public void changedParentHeight(int p_ParentHeight)
  {
  }
}
