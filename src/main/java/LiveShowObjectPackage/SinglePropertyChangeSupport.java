/*
 * Keeps an ordered list of property change listeners for one source object and delivers events to
 * them. Every fire overload builds or receives a PropertyChangeEvent and passes it to
 * firePropertyChange(PropertyChangeEvent). That method drops unchanged values, then calls each
 * listener from an array copy taken by getPropertyChangeListeners(). The list is the only shared
 * state, and every access to it synchronizes on the list itself.
 */
package LiveShowObjectPackage;

import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

/**
 * Property change support that holds each listener once (adding it again changes nothing) and
 * tells listeners outside its lock, so a listener may add or remove listeners while it is told.
 * Like java.beans.PropertyChangeSupport, equal non-null old and new values fire nothing.
 */
public class SinglePropertyChangeSupport
{
	// **********************************************************************************************************************
	// private - variables
	// **********************************************************************************************************************
	private final Object m_Source;
	/**
	 * Guarded by its own monitor; listeners keep the order in which they were added, and that is
	 * the order in which they are told.
	 */
	private final ArrayList<PropertyChangeListener> m_PropertyChangeListeners = new ArrayList<PropertyChangeListener>();

	// **********************************************************************************************************************
	// constructor
	// **********************************************************************************************************************
	public SinglePropertyChangeSupport(Object p_Source)
	{
		// Stamped as the source into every event the convenience overloads build.
		m_Source = p_Source;
	}

	// **********************************************************************************************************************
	// listeners
	// **********************************************************************************************************************
	public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
	{
		// A null listener is ignored, so a null can never reach the loop in firePropertyChange.
		if(p_PropertyChangeListener == null) return;
		synchronized(m_PropertyChangeListeners)
		{
			// contains() compares with equals(), so two distinct listeners that are equal count as
			// one.
			if(m_PropertyChangeListeners.contains(p_PropertyChangeListener) == false) m_PropertyChangeListeners.add(p_PropertyChangeListener);
		}
	}

	public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
	{
		synchronized(m_PropertyChangeListeners)
		{
			// Removes the first equal entry; an unknown or null listener leaves the list
			// unchanged.
			m_PropertyChangeListeners.remove(p_PropertyChangeListener);
		}
	}

	public PropertyChangeListener[] getPropertyChangeListeners()
	{
		synchronized(m_PropertyChangeListeners)
		{
			// The array is a snapshot, so changing it does not touch the list.
			return m_PropertyChangeListeners.toArray(new PropertyChangeListener[m_PropertyChangeListeners.size()]);
		}
	}

	/**
	 * Drops all listeners.
	 */
	public void clear()
	{
		synchronized(m_PropertyChangeListeners)
		{
			m_PropertyChangeListeners.clear();
		}
	}

	// **********************************************************************************************************************
	// firing
	// **********************************************************************************************************************
	public void firePropertyChange(PropertyChangeEvent p_PropertyChangeEvent)
	{
		if(p_PropertyChangeEvent == null) return;
		Object o_Old = p_PropertyChangeEvent.getOldValue();
		Object o_New = p_PropertyChangeEvent.getNewValue();
		// Fires when either value is null, including when both are null; only two equal non-null
		// values are skipped.
		if(o_Old != null && o_New != null && o_Old.equals(o_New)) return;
		// The copy is taken before any listener runs, so a listener removed during this loop still
		// gets this event, and one added during it does not.
		PropertyChangeListener[] o_Listeners = getPropertyChangeListeners();
		for(int intListener = 0; intListener < o_Listeners.length; intListener++)
		{
			// An exception thrown by a listener goes to the caller, and the listeners after it are
			// not told.
			o_Listeners[intListener].propertyChange(p_PropertyChangeEvent);
		}// for
	}

	public void firePropertyChange(String p_PropertyName, Object p_OldValue, Object p_NewValue)
	{
		firePropertyChange(new PropertyChangeEvent(m_Source, p_PropertyName, p_OldValue, p_NewValue));
	}

	public void firePropertyChange(String p_PropertyName, boolean p_OldValue, boolean p_NewValue)
	{
		// Equal primitives are compared before boxing, so no wrapper objects are made for a no-op.
		if(p_OldValue == p_NewValue) return;
		firePropertyChange(p_PropertyName, Boolean.valueOf(p_OldValue), Boolean.valueOf(p_NewValue));
	}

	public void firePropertyChange(String p_PropertyName, int p_OldValue, int p_NewValue)
	{
		if(p_OldValue == p_NewValue) return;
		firePropertyChange(p_PropertyName, Integer.valueOf(p_OldValue), Integer.valueOf(p_NewValue));
	}

	public void fireIndexedPropertyChange(String p_PropertyName, int p_Index, Object p_OldValue, Object p_NewValue)
	{
		// The index travels inside an IndexedPropertyChangeEvent; it goes through the same
		// equality check as a plain event.
		firePropertyChange(new IndexedPropertyChangeEvent(m_Source, p_PropertyName, p_OldValue, p_NewValue, p_Index));
	}
}
