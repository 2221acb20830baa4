package LiveShowControlModels;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.Icon;

/**
 * The labels of a control's scale: each label stands at a value and may mark a range of
 * values, with a text, a colour and an icon.
 */
public class ControlLabelModel
{
    private final ArrayList<ControlLabelDescription> m_ControlLabelDescriptions = new ArrayList<ControlLabelDescription>();
    private final ArrayList<Runnable> m_ChangeListeners = new ArrayList<Runnable>();

    public ControlLabelModel()
    {
    }

    /**
     * Removes all labels.
     */
    public void clearControlLabelDescriptions()
    {
        m_ControlLabelDescriptions.clear();
        notifyChanged();
    }

    /**
     * Adds a label.
     * @param p_Value where the label stands
     * @param p_ValueFrom first value of the range the label marks
     * @param p_ValueTo last value of the range the label marks
     * @param p_Text the text
     * @param p_Color the colour of the text, null for the default
     * @param p_Icon an icon, null for none
     * @return the new label
     */
    public ControlLabelDescription createControlLabelDescription(double p_Value, double p_ValueFrom, double p_ValueTo, String p_Text, Color p_Color, Icon p_Icon)
    {
        ControlLabelDescription o_ControlLabelDescription = new ControlLabelDescription(p_Value, p_ValueFrom, p_ValueTo, p_Text, p_Color, p_Icon);
        m_ControlLabelDescriptions.add(o_ControlLabelDescription);
        notifyChanged();
        return o_ControlLabelDescription;
    }

    public int getControlLabelDescriptionCount()
    {
        return m_ControlLabelDescriptions.size();
    }

    public ControlLabelDescription getControlLabelDescription(int p_Index)
    {
        if (p_Index < 0 || p_Index >= m_ControlLabelDescriptions.size())
        {
            return null;
        }
        return m_ControlLabelDescriptions.get(p_Index);
    }

    /**
     * The runnable runs after each change of the labels.
     */
    public void addChangeListener(Runnable p_Runnable)
    {
        if (p_Runnable != null && !m_ChangeListeners.contains(p_Runnable))
        {
            m_ChangeListeners.add(p_Runnable);
        }
    }

    private void notifyChanged()
    {
        for (int intListener = 0; intListener < m_ChangeListeners.size(); intListener++)
        {
            m_ChangeListeners.get(intListener).run();
        } // for
    }

    /**
     * One label of a scale.
     */
    public static class ControlLabelDescription
    {
        private double m_Value;
        private double m_ValueFrom;
        private double m_ValueTo;
        private String m_Text;
        private Color m_Color;
        private Icon m_Icon;

        public ControlLabelDescription(double p_Value, double p_ValueFrom, double p_ValueTo, String p_Text, Color p_Color, Icon p_Icon)
        {
            m_Value = p_Value;
            m_ValueFrom = Math.min(p_ValueFrom, p_ValueTo);
            m_ValueTo = Math.max(p_ValueFrom, p_ValueTo);
            m_Text = (p_Text == null) ? "" : p_Text;
            m_Color = p_Color;
            m_Icon = p_Icon;
        }

        public double getValue()
        {
            return m_Value;
        }

        public String getText()
        {
            return m_Text;
        }

        public Color getColor()
        {
            return m_Color;
        }

        public Icon getIcon()
        {
            return m_Icon;
        }

        @Override
        public String toString()
        {
            return m_Text;
        }
    }
}
