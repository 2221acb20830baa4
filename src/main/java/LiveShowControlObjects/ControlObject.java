package LiveShowControlObjects;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;

import javax.swing.JPanel;

/**
 * A control on the screen (fader, knob ...) with one or more value dimensions.<br>
 * Each ControlDimension holds a value between its minimum and maximum and fires "value" (the
 * value) and "valueFactor" (the value normed to 0.0 .. 1.0) property changes. A master control
 * passes its manual moves on to the other controls of its ControlGroups.
 */
public abstract class ControlObject extends JPanel
{
    /**
     * Fired by setValueManuallyIsReady (new value: Boolean.TRUE).
     */
    public static final String PROPERTY_VALUEMANUALLYREADY = "valueManuallyReady";

    protected final ArrayList<ControlDimension> m_ControlDimensions = new ArrayList<ControlDimension>();
    private boolean m_ControlMaster;

    public ControlObject()
    {
        m_ControlMaster = false;
    }

    /**
     * Adds a value dimension.
     * @return the new dimension
     */
    protected ControlDimension addControlDimension(String p_DimensionName, double p_ValueMinimum, double p_ValueMaximum, double p_Value)
    {
        ControlDimension o_ControlDimension = new ControlDimension(this, p_DimensionName, p_ValueMinimum, p_ValueMaximum, p_Value);
        m_ControlDimensions.add(o_ControlDimension);
        return o_ControlDimension;
    }

    public int getControlDimensionCount()
    {
        return m_ControlDimensions.size();
    }

    /**
     * @return the dimension at the index, null outside
     */
    public ControlDimension getControlDimension(int p_Index)
    {
        if (p_Index < 0 || p_Index >= m_ControlDimensions.size())
        {
            return null;
        }
        return m_ControlDimensions.get(p_Index);
    }

    /**
     * @return the first dimension
     */
    public ControlDimension getControlDimension()
    {
        return getControlDimension(0);
    }

    /**
     * @return the index of the dimension in this control, -1 if not
     */
    public int indexOfControlDimension(ControlDimension p_ControlDimension)
    {
        return m_ControlDimensions.indexOf(p_ControlDimension);
    }

    /**
     * A master control passes its manual moves on to the other controls of its groups.
     */
    public void setControlMaster(boolean p_ControlMaster)
    {
        m_ControlMaster = p_ControlMaster;
    }

    public boolean getControlMaster()
    {
        return m_ControlMaster;
    }

    /**
     * Listens to a property of one dimension.
     */
    public void addDimensionPropertyChangeListener(String p_PropertyName, PropertyChangeListener p_Listener, int p_DimensionIndex)
    {
        ControlDimension o_ControlDimension = getControlDimension(p_DimensionIndex);
        if (o_ControlDimension == null)
        {
            return;
        }
        o_ControlDimension.addPropertyChangeListener(p_PropertyName, p_Listener);
    }

    /**
     * Tells the listeners that a value set by hand (or remote) is complete.
     */
    public void setValueManuallyIsReady()
    {
        firePropertyChange(PROPERTY_VALUEMANUALLYREADY, Boolean.FALSE, Boolean.TRUE);
    }

    /**
     * A value of a dimension changed; the control shows it.
     */
    protected void eventDimensionValueChanged(ControlDimension p_ControlDimension)
    {
        repaint();
    }

    /**
     * One value of a control.
     */
    public static class ControlDimension
    {
        private ControlObject m_ControlObject;
        private String m_DimensionName;
        private double m_ValueMinimum;
        private double m_ValueMaximum;
        private double m_Value;
        private final PropertyChangeSupport m_PropertyChangeSupport;

        public ControlDimension(ControlObject p_ControlObject, String p_DimensionName, double p_ValueMinimum, double p_ValueMaximum, double p_Value)
        {
            m_ControlObject = p_ControlObject;
            m_DimensionName = (p_DimensionName == null) ? "" : p_DimensionName;
            m_ValueMinimum = Math.min(p_ValueMinimum, p_ValueMaximum);
            m_ValueMaximum = Math.max(p_ValueMinimum, p_ValueMaximum);
            m_Value = clamp(p_Value);
            m_PropertyChangeSupport = new PropertyChangeSupport(this);
        }

        public ControlObject getControlObject()
        {
            return m_ControlObject;
        }

        public void setDimensionName(String p_DimensionName)
        {
            m_DimensionName = (p_DimensionName == null) ? "" : p_DimensionName;
        }

        public double getValueMinimum()
        {
            return m_ValueMinimum;
        }

        public double getValueMaximum()
        {
            return m_ValueMaximum;
        }

        /**
         * Sets the maximum; the value stays inside.
         */
        public void setValueMaximum(double p_ValueMaximum)
        {
            double doubleFactorOld = getValueNormed();
            double doubleValueOld = m_Value;
            m_ValueMaximum = Math.max(m_ValueMinimum, p_ValueMaximum);
            setValue(m_Value);
            if (m_Value == doubleValueOld && getValueNormed() != doubleFactorOld)
            {
                if (m_ControlObject != null)
                {
                    m_ControlObject.eventDimensionValueChanged(this);
                }
                m_PropertyChangeSupport.firePropertyChange("valueFactor", Double.valueOf(doubleFactorOld), Double.valueOf(getValueNormed()));
            }
        }

        public double getValue()
        {
            return m_Value;
        }

        private double clamp(double p_Value)
        {
            if (p_Value < m_ValueMinimum)
            {
                return m_ValueMinimum;
            }
            if (p_Value > m_ValueMaximum)
            {
                return m_ValueMaximum;
            }
            return p_Value;
        }

        /**
         * Sets the value (kept between minimum and maximum) and fires "value" and
         * "valueFactor" on a change.
         */
        public void setValue(double p_Value)
        {
            double doubleValue = clamp(p_Value);
            if (doubleValue == m_Value)
            {
                return;
            }
            double doubleValueOld = m_Value;
            double doubleFactorOld = getValueNormed();
            m_Value = doubleValue;
            if (m_ControlObject != null)
            {
                m_ControlObject.eventDimensionValueChanged(this);
            }
            m_PropertyChangeSupport.firePropertyChange("value", Double.valueOf(doubleValueOld), Double.valueOf(m_Value));
            m_PropertyChangeSupport.firePropertyChange("valueFactor", Double.valueOf(doubleFactorOld), Double.valueOf(getValueNormed()));
        }

        /**
         * @return the value normed to 0.0 (minimum) .. 1.0 (maximum)
         */
        public double getValueNormed()
        {
            double doubleRange = m_ValueMaximum - m_ValueMinimum;
            if (doubleRange <= 0.0)
            {
                return 0.0;
            }
            return (m_Value - m_ValueMinimum) / doubleRange;
        }

        /**
         * Sets the value from a normed value (0.0 .. 1.0).
         * @param p_ValueNormed the normed value, kept inside 0.0 .. 1.0
         * @param p_Decimals decimals the normed value is rounded to, below 0 not rounded
         */
        public void setValueNormed(double p_ValueNormed, int p_Decimals)
        {
            if (p_Decimals >= 0)
            {
                double doubleScale = Math.pow(10.0, p_Decimals);
                p_ValueNormed = Math.round(p_ValueNormed * doubleScale) / doubleScale;
            }
            if (p_ValueNormed < 0.0)
            {
                p_ValueNormed = 0.0;
            }
            if (p_ValueNormed > 1.0)
            {
                p_ValueNormed = 1.0;
            }
            setValue(m_ValueMinimum + p_ValueNormed * (m_ValueMaximum - m_ValueMinimum));
        }

        public void addPropertyChangeListener(PropertyChangeListener p_Listener)
        {
            m_PropertyChangeSupport.addPropertyChangeListener(p_Listener);
        }

        public void removePropertyChangeListener(PropertyChangeListener p_Listener)
        {
            m_PropertyChangeSupport.removePropertyChangeListener(p_Listener);
        }

        public void addPropertyChangeListener(String p_PropertyName, PropertyChangeListener p_Listener)
        {
            m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyName, p_Listener);
        }

        public void removePropertyChangeListener(String p_PropertyName, PropertyChangeListener p_Listener)
        {
            m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyName, p_Listener);
        }

        @Override
        public String toString()
        {
            return m_DimensionName;
        }
    }
}
