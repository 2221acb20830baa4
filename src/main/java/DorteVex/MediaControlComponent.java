/*
 * Base Swing panel for a media control that keeps an indexed list of control objects and links
 * each of their dimensions to remote SPIT objects in both directions. Subclasses register controls
 * with setControlObject. createSPITRemote then creates or reuses one SPIT object per control
 * dimension and binds it, with this panel as action handler and the dimension as action object.
 * Remote input arrives in play, which scales the integer play value (scaled by 1E06) into the
 * dimension's range and writes it. Local dimension changes arrive in propertyChange, which scales
 * the value back and pushes it to the bound SPIT object.
 */
package DorteVex;

import LiveShowControlObjects.ControlObject;

import LiveShowPlayPackage.PlayRemoteActions;

import SPITActionPackage.SPIT_ActionStatus;
import SPITActionPackage.SPIT_Action_Interface;

import SPITLibraryPackage.SPIT_Object_Interface;
import SPITLibraryPackage.SPIT_Type_Interface;

import SPITRemotePackage.SPITRemote;

import java.awt.GridBagConstraints;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.JPanel;

/**
 * Implements both listener roles itself, so the same instance is registered on control objects, on
 * their dimensions and as action handler of SPIT objects.
 */
public abstract class MediaControlComponent
        extends JPanel
        implements PropertyChangeListener, SPIT_Action_Interface
{

    // #####################################################
    // #####################################################
    protected GridBagConstraints m_GridBagConstraints;
    /**
     * Controls by index. Slots may be null, and the list only grows, padded with nulls by
     * setControlObject.
     */
    protected ArrayList<ControlObject> m_ControlObjects;
    /**
     * Holds the last flag passed to setControlMaster. Controls added later through
     * setControlObject are not updated from it.
     */
    protected boolean m_IsMaster;
    /**
     * Holds the last input value computed in play for a dimension-bound SPIT object. The volume
     * and transparency branch compares each new input against it, while the increase and decrease
     * commands leave it unchanged.
     */
    protected double m_ValueSPITInput_Old;
    // #####################################################
    // #####################################################

    // #####################################################
    // #####################################################
    public MediaControlComponent()
    {
        // Only the base fields are set here; a subclass constructor builds its components
        // afterwards.
        initMembers();
    }

    private void initMembers()
    {
        m_GridBagConstraints = new GridBagConstraints();
        m_ControlObjects = new ArrayList();
        m_IsMaster = false;
        m_ValueSPITInput_Old = 0.0;
    }

    /**
     * Hook with an empty body; the sound volume subclass calls it as the last step of its own
     * constructor.
     */
    public void initMediaControlComponentFinal()
    {
        // can be overriden
    }

    public GridBagConstraints getGridBagConstraints()
    {
        return m_GridBagConstraints;
    }

    /**
     * Every subclass must implement this, even with an empty body.
     */
    public abstract void changedParentHeight(int parent_Height);
    // #####################################################
    // #####################################################

    // #####################################################
    // #####################################################
    protected boolean setControlObject(ControlObject parent_ControlObject, int parent_ControlIndex)
    {
        // parameter check
        if (parent_ControlIndex < 0)
        {
            // Negative indexes are rejected; this is the only case that returns false.
            return false;
        }
        
        // resize container
        if (parent_ControlIndex >= m_ControlObjects.size())
        {
            // Pads with nulls up to and including the index. For example, size 1 and index 3 adds
            // slots 1, 2 and 3 to reach size 4.
            for (int intControl = m_ControlObjects.size(); intControl <= parent_ControlIndex; intControl++)
            {
                m_ControlObjects.add(null);
            }
        }

        ControlObject o_ControlObject = m_ControlObjects.get(parent_ControlIndex);
        // The same instance, including null into an empty slot, is a no-op, so the listener is not
        // added twice.
        if (parent_ControlObject == o_ControlObject)
        {
            return true;
        }

        m_ControlObjects.set(parent_ControlIndex, parent_ControlObject);

        // The old control stops notifying this panel before the new one starts, so only the
        // current occupant of a slot is listened to.
        if (o_ControlObject != null)
        {
            o_ControlObject.removePropertyChangeListener(this);
        }

        // Passing null leaves the slot empty.
        if (parent_ControlObject != null)
        {
            parent_ControlObject.addPropertyChangeListener(this);
        }

        return true;
    }

    public int getControlsCount()
    {
        return m_ControlObjects.size();
    }

    public ControlObject getControlObject(int parent_Index)
    {
        if (parent_Index < 0)
        {
            return null;
        }
        if (parent_Index >= m_ControlObjects.size())
        {
            return null;
        }

        return m_ControlObjects.get(parent_Index);
    }

    public void setControlMaster(boolean parent_IsMaster)
    {
        m_IsMaster = parent_IsMaster;
        // Each non-null slot receives the flag; empty slots are skipped.
        for (int intControlObject = 0; intControlObject < getControlsCount(); intControlObject++)
        {
            ControlObject o_ControlObject = getControlObject(intControlObject);
            if (o_ControlObject != null)
            {
                o_ControlObject.setControlMaster(parent_IsMaster);
            }
        }
    }

    /**
     * With a null list, new SPIT types and objects are created and registered with SPITRemote.
     * Otherwise the objects already in the list are reused, renamed and rebound in the same order.
     * Either way, each bound dimension also gets this panel as listener, so later value changes
     * flow to its SPIT object.
     */
    public void createSPITRemote(String parent_ID, String parent_GroupName, String parent_TypeName, ArrayList<SPIT_Object_Interface> parent_SPIT_Object_Interfaces)
    {
        int intSPITIndex = 0;
        for (int intControl = 0; intControl < getControlsCount(); intControl++)
        {
            ControlObject o_ControlObject = getControlObject(intControl);
            if (o_ControlObject == null)
            {
                continue;
            }

            for (int intDimension = 0; intDimension < o_ControlObject.getControlDimensionCount(); intDimension++)
            {
                ControlObject.ControlDimension o_ControlDimension = o_ControlObject.getControlDimension(intDimension);
                if (o_ControlDimension == null)
                {
                    continue;
                }

                // The ID concatenates the base ID, control index and dimension index as text. For
                // example, base "A", control 2 and dimension 1 give "A21".
                String stringSPITID = parent_ID + String.valueOf(intControl) + String.valueOf(intDimension);
                // Flat position in the supplied list, computed with the current control's
                // dimension count. For example, control 1 with 3 dimensions and dimension 2 gives
                // 1*3+2 = 5.
                intSPITIndex = intControl * o_ControlObject.getControlDimensionCount() + intDimension;

                // check available SPIT_Objects
                SPIT_Object_Interface o_SPIT_Object_Interface;
                if (parent_SPIT_Object_Interfaces == null)
                {
                    SPIT_Type_Interface o_SPIT_Type_Interface = SPITRemote.createServerRemoteSPIT_Type(stringSPITID, parent_GroupName, parent_TypeName, true);
                    SPITRemote.addRemoteSPIT_Type(o_SPIT_Type_Interface);

                    o_SPIT_Object_Interface = SPITRemote.createServerRemoteSPIT_Object(o_SPIT_Type_Interface, stringSPITID, o_ControlObject.getName(), (byte) 1);
                    o_SPIT_Object_Interface.setSPIT_Action_Interface(this, o_ControlDimension);
                    o_ControlDimension.addPropertyChangeListener(this);

                    SPITRemote.addRemoteSPIT_Object(o_SPIT_Object_Interface);
                }
                else
                {
                    // Running past the end of the supplied list ends the whole method, so later
                    // controls stay unbound.
                    if (intSPITIndex >= parent_SPIT_Object_Interfaces.size())
                    {
                        return;
                    }
                    o_SPIT_Object_Interface = parent_SPIT_Object_Interfaces.get(intSPITIndex);
                    // Null entries, or entries without a type, are skipped and leave that
                    // dimension unbound.
                    if (o_SPIT_Object_Interface == null)
                    {
                        continue;
                    }
                    SPIT_Type_Interface o_SPIT_Type_Interface = o_SPIT_Object_Interface.getSPIT_Type();
                    if (o_SPIT_Type_Interface == null)
                    {
                        continue;
                    }
                    // Reused objects take the current group name and control name before being
                    // rebound to this panel and dimension.
                    o_SPIT_Type_Interface.setGroupName(parent_GroupName);
                    o_SPIT_Object_Interface.setName(o_ControlObject.getName());
                    o_SPIT_Object_Interface.setSPIT_Action_Interface(this, o_ControlDimension);
                    o_ControlDimension.addPropertyChangeListener(this);
                }
                // set correct play value after (re)initialising SPIT object
                double doublePlayValue = (o_ControlDimension.getValue() / (o_ControlDimension.getValueMaximum() - o_ControlDimension.getValueMinimum()));
                // For example, value 50 with maximum 200 and minimum 0 gives 50/200 = 0.25, which
                // is sent as 250000.
                o_SPIT_Object_Interface.setPlayValue((int) (doublePlayValue * 1E06));
            }
        }
    }

    /**
     * Creates a single SPIT type and object under parent_ID with no action object. play can
     * therefore recognise it only through its ID, in the increase and decrease branches.
     */
    public void createSPITRemote_InDecrease(String parent_ID, String parent_GroupName, String parent_TypeName, String parent_ObjectName)
    {
        // SPIT Remote
        int intSPITIndex = 0;
        {
            String stringSPITID = parent_ID;
            SPIT_Type_Interface o_SPIT_Type_Interface = SPITRemote.createServerRemoteSPIT_Type(stringSPITID, parent_GroupName, parent_TypeName, true);

            SPITRemote.addRemoteSPIT_Type(o_SPIT_Type_Interface);

            SPIT_Object_Interface o_SPIT_Object_Interface = SPITRemote.createServerRemoteSPIT_Object(o_SPIT_Type_Interface, stringSPITID, parent_ObjectName, (byte) 0);
            o_SPIT_Object_Interface.setSPIT_Action_Interface(this, null);

            SPITRemote.addRemoteSPIT_Object(o_SPIT_Object_Interface);
        }
    }
    // #####################################################
    // #####################################################

    // #####################################################
    // #####################################################
    // implement SPIT_Action_Interface
    @Override
    public void playStarted(SPIT_Object_Interface parent_SPIT_Object_Interface, SPIT_ActionStatus parent_SPIT_ActionStatus, Object parent_SPIT_Action_Object)
    {
    }

    @Override
    public void playEnd(SPIT_Object_Interface parent_SPIT_Object_Interface, SPIT_ActionStatus parent_SPIT_ActionStatus, Object parent_SPIT_Action_Object)
    {
    }

    @Override
    public void play(SPIT_Object_Interface parent_SPIT_Object_Interface, SPIT_ActionStatus parent_SPIT_ActionStatus, Object parent_SPIT_Action_Object)
    {
        // A missing object or status ends the call without any change.
        if (parent_SPIT_Object_Interface == null)
        {
            return;
        }
        if (parent_SPIT_ActionStatus == null)
        {
            return;
        }

        ControlObject.ControlDimension o_ControlDimension = null;

        // Increase / Decrease - commands
        if (parent_SPIT_Object_Interface.getID().contains("mainmixerMedia_IncreaseVolume"))
        {
            ControlObject o_ControlObject = this.getControlObject(0);
            if (o_ControlObject == null)
            {
                return;
            }
            o_ControlDimension = o_ControlObject.getControlDimension(0);
            if (o_ControlDimension == null)
            {
                return;
            }
            double doubleVolume = o_ControlDimension.getValue();
            double doubleMaxVolume = o_ControlDimension.getValueMaximum();
            double doubleMinVolume = o_ControlDimension.getValueMinimum();

            // Each step is the range width times PlayRemoteActions.VALUEFACTOR_UPDOWN_PERCENT,
            // clamped at the maximum below.
            doubleVolume += (doubleMaxVolume - doubleMinVolume) * PlayRemoteActions.VALUEFACTOR_UPDOWN_PERCENT;

            if (doubleVolume > doubleMaxVolume)
            {
                doubleVolume = doubleMaxVolume;
            }
            o_ControlDimension.setValue(doubleVolume);
            o_ControlObject.setValueManuallyIsReady();
            return;
        }
        else if (parent_SPIT_Object_Interface.getID().contains("mainmixerMedia_DecreaseVolume"))
        {
            ControlObject o_ControlObject = this.getControlObject(0);
            if (o_ControlObject == null)
            {
                return;
            }
            o_ControlDimension = o_ControlObject.getControlDimension(0);
            if (o_ControlDimension == null)
            {
                return;
            }
            double doubleVolume = o_ControlDimension.getValue();
            double doubleMaxVolume = o_ControlDimension.getValueMaximum();
            double doubleMinVolume = o_ControlDimension.getValueMinimum();

            // Mirror of the increase branch, clamped at the minimum instead.
            doubleVolume -= (doubleMaxVolume - doubleMinVolume) * PlayRemoteActions.VALUEFACTOR_UPDOWN_PERCENT;

            if (doubleVolume < doubleMinVolume)
            {
                doubleVolume = doubleMinVolume;
            }
            o_ControlDimension.setValue(doubleVolume);
            o_ControlObject.setValueManuallyIsReady();
            return;
        }

        // From here on, the SPIT object must carry a dimension as action object, as bound in
        // createSPITRemote; anything else is ignored.
        if (parent_SPIT_Action_Object == null)
        {
            return;
        }

        if (parent_SPIT_Action_Object instanceof ControlObject.ControlDimension)
        {
            o_ControlDimension = (ControlObject.ControlDimension) parent_SPIT_Action_Object;
        }
        if (o_ControlDimension == null)
        {
            return;
        }
        // The owning control is needed to signal the manual change after writing.
        ControlObject o_ControlObject = o_ControlDimension.getControlObject();
        if (o_ControlObject == null)
        {
            return;
        }

        //apply value to slider
        double doubleValue_Input;
        if ((parent_SPIT_Object_Interface.getID().contains("mainmixerMedia_SoundVolume"))
                || (parent_SPIT_Object_Interface.getID().contains("mainmixerMedia_Transparency")))
        {
            // accept the input only if it moves towards the actual control value
            // and the previous input was within 1% of it, else ignore it
            boolean boolValueCaught = false;
            // Converts the play value back into range units. For example, a range of 0 to 200 and
            // play value 250000 give 200 * 0.25 = 50.
            doubleValue_Input = (o_ControlDimension.getValueMaximum() - o_ControlDimension.getValueMinimum()) * ((double) parent_SPIT_ActionStatus.getPlayValue() / 1E06);
            double doubleValue_Actual = o_ControlDimension.getValue();
            // Example with range 0 to 200 (1% = 2), actual 100 and previous input 99: a rising
            // input of 101 is at or above 100, and 99 is within 2 of 100, so it is taken. A rising
            // input of 60 after 50 stays below 100 and is ignored, so the remote side must reach
            // the current value before it takes over.
            if (doubleValue_Input > m_ValueSPITInput_Old)
            {
                if (doubleValue_Input >= doubleValue_Actual)
                {
                    if (Math.abs(m_ValueSPITInput_Old - doubleValue_Actual) < (((o_ControlDimension.getValueMaximum() - o_ControlDimension.getValueMinimum()) / 100)))
                    {
                        boolValueCaught = true;
                    }
                }
            }
            else if (doubleValue_Input <= doubleValue_Actual)
            {
                if (Math.abs(m_ValueSPITInput_Old - doubleValue_Actual) < (((o_ControlDimension.getValueMaximum() - o_ControlDimension.getValueMinimum()) / 100)))
                {
                    boolValueCaught = true;
                }
            }
            if (boolValueCaught)
            {
                o_ControlDimension.setValue(doubleValue_Input);
                o_ControlObject.setValueManuallyIsReady();
            }
        }
        else
        {
            // apply the input value directly
            doubleValue_Input = (o_ControlDimension.getValueMaximum() - o_ControlDimension.getValueMinimum()) * ((double) parent_SPIT_ActionStatus.getPlayValue() / 1E06);
            // Other dimensions follow the remote input at once, with no catch test.
            o_ControlDimension.setValue(doubleValue_Input);
            o_ControlObject.setValueManuallyIsReady();
        }
        // Stored whether or not the value was taken, so the next direction test compares against
        // the raw remote position.
        m_ValueSPITInput_Old = doubleValue_Input;
    }
    // #####################################################
    // #####################################################

    // #####################################################
    // #####################################################
    // Implements PropertyChangeListener
    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        // Only events whose source is a dimension and whose property is value or valueFactor are
        // forwarded.
        if ((evt.getSource() instanceof ControlObject.ControlDimension) && (("valueFactor".equals(evt.getPropertyName())) || ("value".equals(evt.getPropertyName()))))
        {
            ControlObject.ControlDimension o_ControlDimension = (ControlObject.ControlDimension) evt.getSource();

            // The SPIT object is found through its action object, so only dimensions bound in
            // createSPITRemote are mirrored remotely.
            SPIT_Object_Interface o_SPIT_Object_Interface = SPITRemote.getRemoteSPIT_ObjectByActionObject(o_ControlDimension);
            if (o_SPIT_Object_Interface == null)
            {
                return;
            }
            // Skips a lookup result that is bound to a different action object.
            if (o_ControlDimension != o_SPIT_Object_Interface.getSPIT_Action_Object())
            {
                return;
            }

            o_ControlDimension = (ControlObject.ControlDimension) o_SPIT_Object_Interface.getSPIT_Action_Object();

            double doublePlayValue = (o_ControlDimension.getValue() / (o_ControlDimension.getValueMaximum() - o_ControlDimension.getValueMinimum()));
            // Same scaling as in createSPITRemote. For example, value 100 with range 0 to 200 is
            // sent as 500000.
            o_SPIT_Object_Interface.setPlayValue((int) (doublePlayValue * 1E06));
        }
    }
    // #####################################################
    // #####################################################
}
