/*
 * Keeps a set of controls in step. When a control joins, this group listens to "valueFactor" on
 * each dimension the control has at that moment. When a master member's dimension changes, the
 * difference between its new and old normed value is added to the dimension at the same index of
 * every other member. The member list is guarded by a lock object and copied before it is walked,
 * so setting values and firing events happen outside the lock. A flag keeps the moves the group
 * applies from being passed on a second time.
 */
package LiveShowControlObjects;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

/**
 * Controls moved together: when a master control of the group is moved, every other control
 * of the group moves by the same normed amount in the same dimension.
 */
public class ControlGroup implements PropertyChangeListener
{
    private int m_ID;
    private final ArrayList<ControlObject> m_ControlObjects = new ArrayList<ControlObject>();
    private final Object m_SyncControlObjects = new Object();
    /**
     * True while a master's move is being passed on, so that the valueFactor events the other
     * members fire in turn are ignored, even from a member that is itself a master.
     */
    private boolean m_Applying;

    /**
     * @param p_ID the number of the group
     */
    public ControlGroup(int p_ID)
    {
        m_ID = p_ID;
        m_Applying = false;
    }

    public int getID()
    {
        return m_ID;
    }

    /**
     * Adds a control once.
     */
    public void addControlObject(ControlObject p_ControlObject)
    {
        if (p_ControlObject == null)
        {
            return;
        }
        // Only the list change is under the lock; listener registration and repaint happen after
        // it.
        synchronized (m_SyncControlObjects)
        {
            if (m_ControlObjects.contains(p_ControlObject))
            {
                return;
            }
            m_ControlObjects.add(p_ControlObject);
        }
        for (int intDimension = 0; intDimension < p_ControlObject.getControlDimensionCount(); intDimension++)
        {
            ControlObject.ControlDimension o_ControlDimension = p_ControlObject.getControlDimension(intDimension);
            if (o_ControlDimension != null)
            {
                // Only normed changes are heard, and a dimension added to the control after this
                // call gets no listener.
                o_ControlDimension.addPropertyChangeListener("valueFactor", this);
            }
        } // for
        p_ControlObject.repaint();
    }

    public void removeControlObject(ControlObject p_ControlObject)
    {
        if (p_ControlObject == null)
        {
            return;
        }
        synchronized (m_SyncControlObjects)
        {
            // A control that is not a member is left alone, so no listener is removed from it.
            if (!m_ControlObjects.remove(p_ControlObject))
            {
                return;
            }
        }
        for (int intDimension = 0; intDimension < p_ControlObject.getControlDimensionCount(); intDimension++)
        {
            ControlObject.ControlDimension o_ControlDimension = p_ControlObject.getControlDimension(intDimension);
            if (o_ControlDimension != null)
            {
                o_ControlDimension.removePropertyChangeListener("valueFactor", this);
            }
        } // for
        p_ControlObject.repaint();
    }

    public boolean contains(ControlObject p_ControlObject)
    {
        synchronized (m_SyncControlObjects)
        {
            return m_ControlObjects.contains(p_ControlObject);
        }
    }

    /**
     * Removes all controls.
     */
    public void clearControlObjects()
    {
        ArrayList<ControlObject> o_ControlObjects;
        synchronized (m_SyncControlObjects)
        {
            // A copy, because removeControlObject takes the lock itself and changes the list that
            // would otherwise be walked here.
            o_ControlObjects = new ArrayList<ControlObject>(m_ControlObjects);
        }
        for (int intControl = 0; intControl < o_ControlObjects.size(); intControl++)
        {
            removeControlObject(o_ControlObjects.get(intControl));
        } // for
    }

    /**
     * A control moved: the master's move is applied to the other controls.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        if (m_Applying)
        {
            return;
        }
        if (!(evt.getSource() instanceof ControlObject.ControlDimension))
        {
            return;
        }
        // Both values are needed as numbers to form the difference, so other events are skipped.
        if (!(evt.getOldValue() instanceof Double) || !(evt.getNewValue() instanceof Double))
        {
            return;
        }
        ControlObject.ControlDimension o_ControlDimension = (ControlObject.ControlDimension)evt.getSource();
        ControlObject o_ControlObjectSource = o_ControlDimension.getControlObject();
        // A non-master member that moves changes only itself.
        if (o_ControlObjectSource == null || !o_ControlObjectSource.getControlMaster())
        {
            return;
        }
        int intDimension = o_ControlObjectSource.indexOfControlDimension(o_ControlDimension);
        // Example: the master goes from 0.25 to 0.40, so the difference is 0.15. A member at 0.90
        // is asked for 1.05, and setValueNormed keeps it at 1.0, so members can lose their
        // distance to the master at the ends.
        double doubleDelta = (Double)evt.getNewValue() - (Double)evt.getOldValue();
        ArrayList<ControlObject> o_ControlObjects;
        synchronized (m_SyncControlObjects)
        {
            o_ControlObjects = new ArrayList<ControlObject>(m_ControlObjects);
        }
        // Set before any value is changed, because setValueNormed fires its events on this thread
        // and they reach propertyChange again at once; the finally resets the flag even if a
        // listener throws.
        m_Applying = true;
        try
        {
            for (int intControl = 0; intControl < o_ControlObjects.size(); intControl++)
            {
                ControlObject o_ControlObject = o_ControlObjects.get(intControl);
                if (o_ControlObject == o_ControlObjectSource)
                {
                    continue;
                }
                // Dimensions are matched by index; a member with fewer dimensions gets null here
                // and is skipped.
                ControlObject.ControlDimension o_ControlDimensionOther = o_ControlObject.getControlDimension(intDimension);
                if (o_ControlDimensionOther != null)
                {
                    // With -1 decimals the normed value is not rounded.
                    o_ControlDimensionOther.setValueNormed(o_ControlDimensionOther.getValueNormed() + doubleDelta, -1);
                }
            } // for
        }
        finally
        {
            m_Applying = false;
        } // try
    }
}
