package BraviTor;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import SPITLibraryPackage.SPIT_ClientInterface;
import SPITLibraryPackage.SPIT_Message;
import SPITLibraryPackage.SPIT_TypeDescription;
import SPITLibraryPackage.SPIT_Type_Interface;

import SPITModelPackage.SPIT_TypeModel;

import SPITRemotePackage.SPITRemote;

import ValvaDor.SPITTypeConflictModel;
import LiveShowObjectPackage.SinglePropertyChangeSupport;

import SwingModelPackage.TableAndListModel;

import Text.NameExtension;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class SPIT_Type implements SPIT_Type_Interface, Externalizable, PropertyChangeListener {
    /** the icon for the treetable structure **/
    public static ImageIcon s_Icon = new ImageIcon(SPIT_Type.class.getResource("/IconsPackage/Trigger.png"));

    public static SPIT_TypeModel s_SPITTypeTableModel = new SPIT_TypeModel();
    
    /**
     * A list model to use the saved light than a table model
     */
    public static TableAndListModel.ListModel<SPIT_Type_Interface> s_SPITTypeListModel = 
        s_SPITTypeTableModel.getListModel();
    
    /**
     * A render for the lists
     */
    public static SPIT_TypeModel.SPIT_TypeLListRenderer s_SPITTypeListRenderer = 
        s_SPITTypeTableModel.getSPIT_TypeLListRenderer();
    
    public static SPITTypeConflictModel s_SPITTypeConflictModel = new SPITTypeConflictModel();
    
    /** The property name for conflict changed**/
    public static final String PROP_CONFLICTS = "conflicts";
    
    /** The property name for param changed**/
    public static final String PROP_PARAMCHANGED = "paramchanged";

    /** The property name confirmed changed**/
    public static final String PROP_CONFIRMED = "confirmed";

    /** The property name for closed **/
    public static final String PROP_CLOSED = "closed";    
    
    /**
     * Add a new SPIT_Type
     * @param p_SPIT_Type_Interface The SPIT_Type that should be added
     * @param p_SPITServer_Client The owner or null if it was created by server
     * @return true if the add was done, false otherwise
     */
    public static boolean addSPIT_Type(SPIT_Type_Interface p_SPIT_Type_Interface, 
            SPIT_ClientInterface p_SPITServer_Client) {
        // A null type counts as "not added"; nothing is broadcast and no conflict is touched.
        if (p_SPIT_Type_Interface == null) {
            return false;
        }
        boolean boolConflictsFound = false;
        // Server-remote types are handed to SPITRemote and never enter the local table model.
        // Clients are informed only when SPITRemote accepted the type.
        if (p_SPIT_Type_Interface.getServerRemote()) {
            if (SPITRemote.addRemoteSPIT_Type(p_SPIT_Type_Interface)) {
                if (SPITServer_Client.getSPIT_ClientInterfaceCount() > 0) {
                    // there are clients to informed => send the new or changed object
                    SPIT_Message o_SPIT_Message = SPIT_Message.createReportSPITType(p_SPIT_Type_Interface);
                    SPITServer_Client.sendSPIT_Message(o_SPIT_Message, null);
                }
                // ok
                return true;
            } else {
                // server is not existent or allocation to server had failed
                return false;
            }
        }
        // now add to the list => the add will be done or was done by another thread already
        // Is it already then the add will fail
        boolean boolAdded = s_SPITTypeTableModel.addSPIT_Type(p_SPIT_Type_Interface);
        // False means a type with the same ID is already in the model. Work continues on that
        // stored instance; the attributes of the passed object are not copied onto it.
        if (!boolAdded) {
            // already contained => continue with the existing type
            p_SPIT_Type_Interface = getSPIT_Type(p_SPIT_Type_Interface.getID());
            if (p_SPIT_Type_Interface == null) {
                return false;
            }
        }
        // The model is expected to hold only SPIT_Type instances; anything else fails this cast.
        SPIT_Type o_SPIT_Type = (SPIT_Type)p_SPIT_Type_Interface;
        // Owners are recorded only for fixed types, and a null client (server-created) adds no
        // owner.
        if (p_SPITServer_Client != null && p_SPIT_Type_Interface.getFixed()) {
            o_SPIT_Type.addOwnerSPITServer_ClientID(p_SPITServer_Client.getClientID());
        }
        p_SPIT_Type_Interface.setConfirmed(true);
        // A type flagged as just loaded skips conflict clearing and the client broadcast. The flag
        // is cleared below either way, so only the first add after loading is silent.
        if (!o_SPIT_Type.getJustLoadProject()) {
            // The null client ID together with the true/false flag clears the entries for this ID
            // on both sides of the conflict model.
            if (s_SPITTypeConflictModel.removeConflict(null, 
                p_SPIT_Type_Interface.getID(), true)) {
                boolConflictsFound = true;
            }
            if (s_SPITTypeConflictModel.removeConflict(null, 
                p_SPIT_Type_Interface.getID(), false)) {
                boolConflictsFound = true;
            }
            if (SPITServer_Client.getSPIT_ClientInterfaceCount() > 0) {
                // there are clients to informed => send the new or changed object
                SPIT_Message o_SPIT_Message = SPIT_Message.createReportSPITType(p_SPIT_Type_Interface);
                SPITServer_Client.sendSPIT_Message(o_SPIT_Message, null);
            }
        }
        o_SPIT_Type.setJustLoadProject(false);
        if (boolConflictsFound) {
            notifyConflictsChanged();
        }
        // Returns false for an already stored type, even though it was confirmed, given an owner
        // and broadcast above.
        return boolAdded;
    }
    
    /**
     * Remove this SPIT_Type by the server.
     * @param p_SPIT_Type_Interface The SPIT_Type that should be removed
     * @return true if the remove was done, false otherwise
     */
    public static boolean removeSPIT_Type_ByServer(SPIT_Type_Interface p_SPIT_Type_Interface) {
        if (p_SPIT_Type_Interface == null) {
            return false;
        }
        boolean boolRemoved = false;
        // Server-remote types are only released through SPITRemote; the local model and conflict
        // table are not touched.
        if (p_SPIT_Type_Interface.getServerRemote()) {
            if (SPITRemote.removeRemoteSPIT_Type(p_SPIT_Type_Interface)) {
                return true;
            } else {
                // server is not existent or deallocation to server had failed
                return false;
            }
        }
        SPIT_Type o_SPIT_Type = (SPIT_Type)p_SPIT_Type_Interface;
        boolean boolFoundConflict = false;
        // look for client conflict
        if (s_SPITTypeConflictModel.removeConflict(null, 
            p_SPIT_Type_Interface.getID(), false)) {
            boolFoundConflict = true;
        }
        if (boolFoundConflict) {
            notifyConflictsChanged();
            return true;
        }
        boolRemoved = s_SPITTypeTableModel.removeSPIT_Type(p_SPIT_Type_Interface);
        if (boolRemoved) {
            // The ID is taken before close() so the remove message does not depend on what the
            // PROP_CLOSED listeners do to the object.
            String stringID = p_SPIT_Type_Interface.getID();
            // Close the object
            p_SPIT_Type_Interface.close();
            if (SPITServer_Client.getSPIT_ClientInterfaceCount() > 0) {
                // there are clients to informed => send message
                SPIT_Message o_SPIT_Message = SPIT_Message.createRemoveSPITType(stringID);
                SPITServer_Client.sendSPIT_Message(o_SPIT_Message, null);
            }
        }
        return boolRemoved;
    }

    /**
     * Remove this SPIT_Type if it is not longer in use.
     * If it is still owned or used by another client, the type is reported back
     * to the requesting client instead.
     * @param p_SPIT_Type_Interface The SPIT_Type that should be removed
     * @param p_SPITServer_Client The owner or null if it was created by server
     * @return true if the remove was done, false otherwise
     */
    public static boolean removeSPIT_Type_ByClient(SPIT_Type_Interface p_SPIT_Type_Interface, 
        SPITServer_Client p_SPITServer_Client) {
        if (p_SPIT_Type_Interface == null) {
            return false;
        }
        boolean boolAllowRemove = true;
        boolean boolRemoved = false;
        // Client removals never reach SPITRemote.
        if (p_SPIT_Type_Interface.getServerRemote()) {
            // server types can not be removed by a client
            return false;
        }
        SPIT_Type o_SPIT_Type = (SPIT_Type)p_SPIT_Type_Interface;
        int intOwnerCount = o_SPIT_Type.getOwnerSpitServer_ClientCount();
        // Owners are only tracked for fixed types, so only fixed types are guarded here.
        if (p_SPIT_Type_Interface.getFixed()) {
            for (int intSPIT_Client = 0; intSPIT_Client < intOwnerCount; intSPIT_Client++) {
                SPIT_ClientInterface o_SPITServer_ClientOwner = 
                    SPITServer_Client.getSPIT_ClientInterface(o_SPIT_Type.getSPITServer_ClientID(intSPIT_Client));
                // This compares references. Every owner must resolve to the requesting client
                // instance; an owner ID that resolves to null, or to another client, blocks the
                // remove.
                if (p_SPITServer_Client != o_SPITServer_ClientOwner) {
                    boolAllowRemove = false;
                    break;
                }
            }
        }
        // With a null client the foreign-use check is skipped.
        if (p_SPITServer_Client != null && 
                LiveShowSPITObject.checkActionAssignedForeign(p_SPIT_Type_Interface,
                    p_SPITServer_Client)) {
            // it is still used
            boolAllowRemove = false;
        }
        if (!boolAllowRemove) {
            // The refused client gets the type reported back, confirmed, so its copy matches the
            // server again.
            if (p_SPITServer_Client != null) {
                p_SPIT_Type_Interface.setConfirmed(true);
                SPIT_Message o_SPIT_Message = SPIT_Message.createReportSPITType(p_SPIT_Type_Interface);
                p_SPITServer_Client.sendSPIT_Message(o_SPIT_Message);
            }
            return false;
        }
        boolean boolFoundConflict = false;
        // look for client conflict
        if (p_SPITServer_Client != null && s_SPITTypeConflictModel.removeConflict(p_SPITServer_Client.getClientID(), 
            p_SPIT_Type_Interface.getID(), true)) {
            boolFoundConflict = true;
        }
        if (boolFoundConflict) {
            notifyConflictsChanged();
            return true;
        }
        boolRemoved = s_SPITTypeTableModel.removeSPIT_Type(p_SPIT_Type_Interface);
        if (boolRemoved) {
            if (p_SPITServer_Client != null) {
                // The owner entry is dropped only after the model removal succeeded.
                o_SPIT_Type.removeOwnerSPITServer_ClientID(p_SPITServer_Client.getClientID());
            }
            String stringID = p_SPIT_Type_Interface.getID();
            // Close the object
            p_SPIT_Type_Interface.close();
            if (SPITServer_Client.getSPIT_ClientInterfaceCount() > 0) {
                // there are clients to informed => send message
                SPIT_Message o_SPIT_Message = SPIT_Message.createRemoveSPITType(stringID);
                SPITServer_Client.sendSPIT_Message(o_SPIT_Message, null);
            }
        }
        return boolRemoved;
    }
    
    /**
     * Getter for the current number of stored SPIT_Type
     * @return The number of SPIT_Type objects
     */
    public static int getSPIT_TypeCount() {
        return s_SPITTypeTableModel.size();
    }
    
    /**
     * Getter for the SPIT_Type by an ID
     * @param p_ID The ID to search
     * @return The SPIT_Type found
     */
    public static SPIT_Type_Interface getSPIT_Type(String p_ID) {
        return s_SPITTypeTableModel.getSPIT_Type(p_ID);
    }    
    
    /**
     * @param p_Index The index to search
     * @return The SPIT_Type
     */
    public static SPIT_Type_Interface getSPIT_Type(int p_Index) {
        return s_SPITTypeTableModel.getSPIT_Type(p_Index);
    }

    /**
     * Getter for all SPIT_Type objects
     * @return The array with all known SPIT_Type objects
     */
    public static Object[] getSPIT_Types() {
        return s_SPITTypeTableModel.getSPIT_Types();
    }

    /**
     * Parsing the received report SPIT type. If the new type can not added
     * it will be stored in the conflict table
     * @param p_ReportSPITType The received object
     * @param p_SPITServer_Client The connected client
     * @param p_IsTransferringProject true if the project is transferring otherwise false
     * @return true when it can not miss understood, otherwise false 
     */
    public static boolean parseReportSPITType(SPIT_Message.ReportSPITType p_ReportSPITType, 
        SPITServer_Client p_SPITServer_Client, boolean p_IsTransferringProject) {
        if (p_ReportSPITType == null) {
            return false;
        }
        if (p_SPITServer_Client == null) {
            return false;
        }
        boolean boolExisting = true;
        SPITServer_Client o_SPIT_Client = p_SPITServer_Client;
        if (o_SPIT_Client == null) {
            return false;
        }
        if (p_ReportSPITType.getServerRemote()) {
            // server remote objects can not be added by a client
            return false;
        }
        // The model is expected to hold only SPIT_Type instances; anything else fails this cast.
        SPIT_Type o_SPIT_Type = (SPIT_Type)getSPIT_Type(p_ReportSPITType.getID());
        // During a project transfer, unknown non-fixed types and differing existing ones go to the
        // conflict table instead of being applied. Fixed types are always applied directly.
        if (p_IsTransferringProject) {
            if (o_SPIT_Type == null) {
                if (p_ReportSPITType.getFixed()) {
                    // fixed object => automatically accept
                    o_SPIT_Type = new SPIT_Type();
                    o_SPIT_Type.readReportSPITType(p_ReportSPITType);
                    o_SPIT_Type.setConfirmed(true);
                    addSPIT_Type(o_SPIT_Type, p_SPITServer_Client);
                } else {
                    // create a new conflict entry
                    s_SPITTypeConflictModel.addConflict(
                        o_SPIT_Client.getClientID(), null, new SPIT_TypeDescription(p_ReportSPITType));
                    notifyConflictsChanged();
                }
                return true;
            } else {
                // type existing
                if (p_ReportSPITType.getFixed()) {
                    // fixed object => automatically accept
                    o_SPIT_Type.readReportSPITType(p_ReportSPITType);
                    o_SPIT_Type.setConfirmed(true);
                    // send back
                    SPIT_Message o_SPIT_Message = SPIT_Message.createReportSPITType(o_SPIT_Type);
                    o_SPIT_Client.sendSPIT_Message(o_SPIT_Message);
                    return true;
                }
                boolean boolEqual = false;
                // not fixed object => check
                if (o_SPIT_Type.getOwnerSpitServer_ClientCount() <= 0 && 
                        o_SPIT_Type.checkEqualsReportSPITType(p_ReportSPITType)) {
                    // no owners and the same attributes
                    boolEqual = true;
                }
                if (boolEqual) {
                    // confirm this object
                    o_SPIT_Type.setConfirmed(true);
                    // send back
                    SPIT_Message o_SPIT_Message = SPIT_Message.createReportSPITType(o_SPIT_Type);
                    o_SPIT_Client.sendSPIT_Message(o_SPIT_Message);
                } else {
                    // conflicts
                    s_SPITTypeConflictModel.addConflict(
                        o_SPIT_Client.getClientID(), o_SPIT_Type.getSPIT_TypeDescription(), 
                        new SPIT_TypeDescription(p_ReportSPITType));
                    notifyConflictsChanged();                    
                }
                // ok
                return true;
            }
        } else {
            // Outside a transfer, the report is always applied. A reply goes to the reporter only
            // when its report was not already confirmed; a new type always gets one.
            boolean boolConfirmed;
            if (o_SPIT_Type == null) {
                // SPIT_Type does not existing => create a new object
                o_SPIT_Type = new SPIT_Type();
                boolExisting = false;
                boolConfirmed = false;
            } else {
                boolExisting = true;
                // remember if it was confirmed before
                boolConfirmed = p_ReportSPITType.getConfirmed();
            }
            // report to the object
            o_SPIT_Type.readReportSPITType(p_ReportSPITType);
            o_SPIT_Type.setConfirmed(true);
            if (!boolExisting) {
                // addSPIT_Type records the owner for fixed types and broadcasts to all clients
                // unless the type is flagged as just loaded.
                addSPIT_Type(o_SPIT_Type, p_SPITServer_Client);
            } else {
                // there are more clients to informed => send the new object
                if (SPITServer_Client.getSPIT_ClientInterfaceCount() > 0) {
                    SPIT_Message o_SPIT_Message = SPIT_Message.createReportSPITType(o_SPIT_Type);
                    // The reporting client is passed to the broadcast here, where the other
                    // broadcasts pass null.
                    SPITServer_Client.sendSPIT_Message(o_SPIT_Message, o_SPIT_Client);
                }
            }
            if (!boolConfirmed) {
                SPIT_Message o_SPIT_Message = SPIT_Message.createReportSPITType(o_SPIT_Type);
                o_SPIT_Client.sendSPIT_Message(o_SPIT_Message);
            }
            return true;
        }
    }
    
    /**
     * Parsing the received remove SPIT type message.
     * @param p_RemoveSPITType The received message
     * @param p_SPITServer_Client The connected client
     * @return true when it can not miss understood, otherwise false 
     */
    public static boolean parseRemoveSPITType(SPIT_Message.RemoveSPITType p_RemoveSPITType, 
        SPITServer_Client p_SPITServer_Client) {
        if (p_RemoveSPITType == null) {
            return false;
        }
        // a delete from a client
        SPIT_Type_Interface o_SPITTypeExisting = (SPIT_Type)getSPIT_Type(p_RemoveSPITType.getID());
        // An unknown ID may still be pending as a client-side conflict, so that entry is dropped.
        // The remove call below then returns false for the null type.
        if (o_SPITTypeExisting == null) {
            // now look for this ID in the conflict model and remove it if contained
            s_SPITTypeConflictModel.removeConflict(p_SPITServer_Client.getClientID(), 
                p_RemoveSPITType.getID(), true);
        }
        return removeSPIT_Type_ByClient(o_SPITTypeExisting, p_SPITServer_Client);
    }
    
    /**
     * Parsing a close client connection
     * @param p_SPITServer_Client The client to close
     */
    public static void parseCloseProject_Client(SPITServer_Client p_SPITServer_Client) {
        if (p_SPITServer_Client == null) {
            return;
        }
        // Snapshot of the model, taken back to front. Null entries are skipped, and the order does
        // not matter because each type only loses this client as owner.
        ArrayList<SPIT_Type> o_SPIT_Types = new ArrayList<SPIT_Type>(s_SPITTypeTableModel.size());
        for (int intSPITType = s_SPITTypeTableModel.size() - 1; intSPITType >= 0; intSPITType--) {
            SPIT_Type o_SPIT_Type = (SPIT_Type)s_SPITTypeTableModel.getSPIT_Type(intSPITType);
            if (o_SPIT_Type != null) {
                o_SPIT_Types.add(o_SPIT_Type);
            }
        }
        // first remove all client conflicts without checking
        s_SPITTypeConflictModel.removeConflict(p_SPITServer_Client.getClientID());
        for (int intSPITType = 0; intSPITType < o_SPIT_Types.size(); intSPITType++) {
            SPIT_Type o_SPIT_Type = o_SPIT_Types.get(intSPITType);
            // Types stay in the model even when they lose their last owner.
            o_SPIT_Type.removeOwnerSPITServer_ClientID(p_SPITServer_Client.getClientID());
        }
        // Listeners are notified even when nothing changed.
        notifyConflictsChanged();
    }
    
    /**
     * Parsing a close project without checking
     */
    public static void parseCloseProject() {
        // Conflicts are cleared first; otherwise removeSPIT_Type_ByServer would stop at a pending
        // conflict entry and leave that type in the model unclosed.
        s_SPITTypeConflictModel.clear();
        int intSPITTypeCount = s_SPITTypeTableModel.size();
        // Walks backwards because each successful removal shrinks the model.
        for (int intType = intSPITTypeCount - 1; intType >= 0; intType--) {
            SPIT_Type_Interface o_SPIT_Type_Interface = s_SPITTypeTableModel.getSPIT_Type(intType);
            removeSPIT_Type_ByServer(o_SPIT_Type_Interface);
        }
        // Drops whatever the removals above did not take out.
        s_SPITTypeTableModel.clear();
        notifyConflictsChanged();
    }

    /**
     * Parsing a new project without checking
     */
    public static void parseNewProject() {
        // Only conflicts are cleared; stored types are kept.
        s_SPITTypeConflictModel.clear();
        notifyConflictsChanged();
    }

    /**
     * Notify the server that a conflict has changed
     */
    public static void notifyConflictsChanged() {
        // Old and new values always differ, so a support that ignores equal values still fires on
        // every call. Listeners must read the conflict model for the real state.
        if (s_SPITTypeConflictModel.size() > 0) {
            // there were confliicts found
            SPITServer.getPropertyChangeSupport().firePropertyChange(PROP_CONFLICTS, false, true);
        } else {
            SPITServer.getPropertyChangeSupport().firePropertyChange(PROP_CONFLICTS, true, false);
        }
    }
    
    /**
     * Synchronize the SPIT types between client and server using the client versions
     * @param p_TypeConflictIndexes The indexes for this conflict model
     */
    public static void synchronizeSPITTypes_ClientToServer(int[] p_TypeConflictIndexes) { 
        /**
         * Synchronize the selected conflict types by using the client version
         */
        boolean boolConflictsChanged = false;
        if (p_TypeConflictIndexes != null && p_TypeConflictIndexes.length > 0) {
            ArrayList<SPIT_TypeDescription> o_TypeConflicts_Server = 
                new ArrayList<SPIT_TypeDescription>(p_TypeConflictIndexes.length);
            ArrayList<SPIT_TypeDescription> o_TypeConflicts_Client = 
                new ArrayList<SPIT_TypeDescription>(p_TypeConflictIndexes.length);
            ArrayList<String> o_TypeConflicts_CLientID = 
                new ArrayList<String>(p_TypeConflictIndexes.length);
            // get a copy of the current conflict infos, cause after the first remove the index are wrong
            for (int intConflict = 0; intConflict < p_TypeConflictIndexes.length; intConflict++) {
                o_TypeConflicts_Server.add(s_SPITTypeConflictModel.getTypeDescription_Server(p_TypeConflictIndexes[intConflict]));
                o_TypeConflicts_Client.add(s_SPITTypeConflictModel.getTypeDescription_Client(p_TypeConflictIndexes[intConflict]));
                o_TypeConflicts_CLientID.add(s_SPITTypeConflictModel.getClientID(p_TypeConflictIndexes[intConflict]));
            }
            // handle all conflict infos
            for (int intConflict = 0; intConflict < o_TypeConflicts_Server.size(); intConflict++) {
                SPIT_TypeDescription o_TypeDescription_Server =  o_TypeConflicts_Server.get(intConflict);
                SPIT_TypeDescription o_TypeDescription_Client =  o_TypeConflicts_Client.get(intConflict);
                SPIT_ClientInterface o_SPITServer_Client = 
                    SPITServer_Client.getSPIT_ClientInterface(o_TypeConflicts_CLientID.get(intConflict));
                // Entries of unknown or disconnected clients stay in the conflict model for a
                // later pass.
                if (o_SPITServer_Client == null || !o_SPITServer_Client.isConnected()) {
                    // only sending to connected clients
                    continue;
                }
                // An entry with neither description is left in the conflict model.
                if (o_TypeDescription_Server == null && o_TypeDescription_Client == null) {
                    // in this case there is nothing to do
                    continue;
                }
                if (o_TypeDescription_Client != null && o_TypeDescription_Server != null) {
                    // type with same ID but different infos => detected by a project transfer
                    SPIT_Type_Interface o_SPIT_Type_Interface = 
                        (SPIT_Type)getSPIT_Type(o_TypeDescription_Server.getID());
                    if (o_SPIT_Type_Interface != null) {
                        // copy the client config to the server
                        o_SPIT_Type_Interface.copyFromDescription(o_TypeDescription_Client);
                        o_SPIT_Type_Interface.setConfirmed(true);
                        // send back
                        SPIT_Message o_SPIT_Message = SPIT_Message.createReportSPITType(o_SPIT_Type_Interface);
                        if (o_SPITServer_Client.sendSPIT_Message(o_SPIT_Message)) {
                            if (s_SPITTypeConflictModel.removeConflict(
                                o_SPITServer_Client.getClientID(), o_TypeDescription_Client.getID(), true)) {
                                boolConflictsChanged = true;
                            }
                            if (s_SPITTypeConflictModel.removeConflict(
                                o_SPITServer_Client.getClientID(), o_TypeDescription_Server.getID(), false)) {
                                boolConflictsChanged = true;
                            }
                        }
                    }
                } else if (o_TypeDescription_Client != null) {
                    // client has a type that the server has not
                    SPIT_Type_Interface o_SPIT_Type_Interface = new SPIT_Type();
                    o_SPIT_Type_Interface.copyFromDescription(o_TypeDescription_Client);
                    // addSPIT_Type clears the conflict entries for this ID itself, using a null
                    // client ID, and notifies on its own unless the type is flagged as just
                    // loaded. That is why no flag is set here.
                    SPIT_Type.addSPIT_Type(o_SPIT_Type_Interface, o_SPITServer_Client);
                } else if (o_TypeDescription_Server != null) {
                    // server has a type that the client has not
                    SPIT_Type_Interface o_SPIT_Type_Interface = 
                        (SPIT_Type)getSPIT_Type(o_TypeDescription_Server.getID());
                    // removeSPIT_Type_ByServer stops at a pending server-side conflict entry for
                    // this ID and notifies itself. Otherwise it removes, closes and broadcasts the
                    // type.
                    removeSPIT_Type_ByServer(o_SPIT_Type_Interface);
                }
            }
            if (boolConflictsChanged) {
                notifyConflictsChanged();
            }
        }
    }
    
    /**
     * Synchronize the SPIT types between client and server using the server versions
     * @param p_TypeConflictIndexes The indexes for this conflict model
     */
    public static void synchronizeSPITTypes_ServerToClient(int[] p_TypeConflictIndexes) {        
        /**
         * Synchronize the selected conflict types by using the server versions
         */
        if (p_TypeConflictIndexes != null && p_TypeConflictIndexes.length > 0) {
            ArrayList<SPIT_TypeDescription> o_Conflicts_Server = 
                new ArrayList<SPIT_TypeDescription>(p_TypeConflictIndexes.length);
            ArrayList<SPIT_TypeDescription> o_Conflicts_Client = 
                new ArrayList<SPIT_TypeDescription>(p_TypeConflictIndexes.length);
            ArrayList<String> o_Conflicts_ClientID = 
                new ArrayList<String>(p_TypeConflictIndexes.length);
            // get a copy of the current conflict infos, cause after the first remove the index are wrong
            for (int intConflict = 0; intConflict < p_TypeConflictIndexes.length; intConflict++) {
                o_Conflicts_Server.add(s_SPITTypeConflictModel.getTypeDescription_Server(
                    p_TypeConflictIndexes[intConflict]));
                o_Conflicts_Client.add(s_SPITTypeConflictModel.getTypeDescription_Client(
                    p_TypeConflictIndexes[intConflict]));
                o_Conflicts_ClientID.add(s_SPITTypeConflictModel.getClientID(
                    p_TypeConflictIndexes[intConflict]));
            }
            // handle all conflict infos
            for (int intConflict = 0; intConflict < o_Conflicts_Server.size(); intConflict++) {
                SPIT_TypeDescription o_TypeDescription_Server =  o_Conflicts_Server.get(intConflict);
                SPIT_TypeDescription o_TypeDescription_Client =  o_Conflicts_Client.get(intConflict);
                SPIT_ClientInterface o_SPITServer_Client = 
                    SPITServer_Client.getSPIT_ClientInterface(o_Conflicts_ClientID.get(intConflict));
                if (o_SPITServer_Client == null || !o_SPITServer_Client.isConnected()) {
                    // only sending to connected clients
                    continue;
                }
                if (o_TypeDescription_Server == null && o_TypeDescription_Client == null) {
                    // in this case there is nothing to do
                    continue;
                }
                if (o_TypeDescription_Client != null && o_TypeDescription_Server != null) {
                    // type with same ID but different infos => detected by a project transfer
                    SPIT_Type_Interface o_SPIT_Type_Interface = 
                        (SPIT_Type)getSPIT_Type(o_TypeDescription_Server.getID());
                    if (o_SPIT_Type_Interface != null) {
                        // apply the server config and send it to the client
                        o_SPIT_Type_Interface.copyFromDescription(o_TypeDescription_Server);
                        SPIT_Message o_SPIT_Message = SPIT_Message.createReportSPITType(o_SPIT_Type_Interface);
                        if (o_SPITServer_Client.sendSPIT_Message(o_SPIT_Message)) {
                            // the server version is successfully send to the client
                            s_SPITTypeConflictModel.removeConflict(
                                o_SPITServer_Client.getClientID(), 
                                o_SPIT_Type_Interface.getID(), true);
                            notifyConflictsChanged();
                        }
                    }
                } else if (o_TypeDescription_Client != null) {
                    // client has a type that the server has not
                    // now remove it from the client
                    ArrayList<LiveShowSPITObjectDescription> o_LiveShowSPITObjectDescriptions = 
                        LiveShowSPITObject.s_SPITObjectConflictModel.getObjectDescriptions_Client(
                            o_SPITServer_Client.getClientID(), o_TypeDescription_Client.getID());
                    for (int intObject = 0; intObject < o_LiveShowSPITObjectDescriptions.size(); intObject++) {
                        LiveShowSPITObjectDescription o_LiveShowSPITObjectDescription = 
                            o_LiveShowSPITObjectDescriptions.get(intObject);
                        if (o_LiveShowSPITObjectDescription != null) {
                            SPIT_Message o_SPIT_Message = 
                                SPIT_Message.createRemoveSPITObject(o_LiveShowSPITObjectDescription.getID());
                                o_SPITServer_Client.sendSPIT_Message(o_SPIT_Message);
                            }
                    }
                    SPIT_Message o_SPIT_Message = SPIT_Message.createRemoveSPITType(o_TypeDescription_Client.getID());
                    // The conflict entry is kept when the type removal could not be sent.
                    if (o_SPITServer_Client.sendSPIT_Message(o_SPIT_Message)) {
                        s_SPITTypeConflictModel.removeConflict(
                            o_SPITServer_Client.getClientID(), 
                            o_TypeDescription_Client.getID(), true);
                        notifyConflictsChanged();
                    }
                } else if (o_TypeDescription_Server != null) {
                    // server has a type that the client has not
                    SPIT_Type_Interface o_SPIT_Type_Interface = new SPIT_Type();
                    o_SPIT_Type_Interface.copyFromDescription(o_TypeDescription_Server);
                    SPIT_Message o_SPIT_Message = SPIT_Message.createReportSPITType(o_SPIT_Type_Interface);
                    if (o_SPITServer_Client.sendSPIT_Message(o_SPIT_Message)) {
                        // the server version is successfully send to the client
                        s_SPITTypeConflictModel.removeConflict(
                            o_SPITServer_Client.getClientID(), 
                            o_SPIT_Type_Interface.getID(), false);
                        notifyConflictsChanged();
                    }
                }
            }
        }
    }
    
    
    /** The list of SPITServer_Clients, if the SPIT_Type is not fixed */
    private ArrayList<String> m_SPITServer_ClientIDs;

    /** the description of this value type */
    private SPIT_TypeDescription m_Description;
    
    /** if this type is confirmed */
    private boolean m_Confirmed;
    private boolean m_JustLoadProject;
    
    /** To sync the list changes **/
    private final Object m_SyncObject;
    
    /** 
     * Constructor
     */
    public SPIT_Type() {
        super();
        // Runs on every construction; it keeps the shared list model sorted by getName.
        s_SPITTypeListModel.setGetSortStringMethod(
                SPIT_Type_Interface.class, "getName", true);
        m_SyncObject = new Object();
        initMembers();
        m_Description = new SPIT_TypeDescription();
        // The default name is chosen against the types already in the model. Two instances built
        // before either is added can get the same name.
        m_Description.setName(createName(SPIT_TypeDescription.DEFAULTNAME));
    }
    
    /**
     * Init all members
     */
    private void initMembers() {
        m_SPITServer_ClientIDs = new ArrayList<String>();
        m_SinglePropertyChangeSupport = new SinglePropertyChangeSupport(this);
        m_Confirmed = false;
        m_JustLoadProject = false;
        // Every construction increments this counter, including temporary message objects and
        // instances built for readExternal.
        SPIT_TypeDescription.s_InstanceCount++;
    }
    
    @Override
    public void close() {
        // The old value is null, so the event is delivered even though it carries the object
        // itself as the new value.
        m_SinglePropertyChangeSupport.firePropertyChange(PROP_CLOSED, null, this);
    }
    
    @Override
    public SPIT_TypeDescription getSPIT_TypeDescription() {
        return m_Description;
    }

    /**
     * @return the Icon for the tree/table cell, or null
     */
    public Icon getIcon() {
        return s_Icon;
    }

    /**
     * Unlike the other setters, an ID change fires no event and sends no message.
     */
    public void setID(String p_ID) {
        if (!m_Description.setID(p_ID)) {
            return;
        }
    }
    @Override
    public String getID() {
        return m_Description.getID();
    }
    
    public void addOwnerSPITServer_ClientID(String p_SPITServer_ClientID) {
        // Null is ignored and duplicates are not added, so each client appears at most once.
        if (p_SPITServer_ClientID == null) {
            return;
        }
        synchronized (m_SyncObject) {
            if (m_SPITServer_ClientIDs.contains(p_SPITServer_ClientID)) {
                return;
            }
            m_SPITServer_ClientIDs.add(p_SPITServer_ClientID);
        }
    }
    
    public void removeOwnerSPITServer_ClientID(String p_SPITServer_ClientID) {
        if (p_SPITServer_ClientID == null) {
            return;
        }
        synchronized (m_SyncObject) {
            m_SPITServer_ClientIDs.remove(p_SPITServer_ClientID);
        }
    }
    
    public int getOwnerSpitServer_ClientCount() {
        return m_SPITServer_ClientIDs.size();
    }
    
    public String getSPITServer_ClientID(int p_Index) {
        // Negative and too large indexes both return null instead of throwing.
        if (p_Index < 0) {
            return null;
        }
        synchronized (m_SyncObject) {
            if (p_Index >= m_SPITServer_ClientIDs.size()) {
                return null;
            }
            return m_SPITServer_ClientIDs.get(p_Index);
        }
    }

    public void setFixed(boolean p_Fixed) {
        // Setters return early when the description reports no change, so no event and no message
        // go out. Otherwise they fire a constant false/true PROP_PARAMCHANGED and broadcast the
        // whole type to all clients, so listeners must re-read the object rather than the event
        // values.
        if (!m_Description.setFixed(p_Fixed)) {
            return;
        }
        m_SinglePropertyChangeSupport.firePropertyChange(PROP_PARAMCHANGED, false, true);
        if (SPITServer_Client.getSPIT_ClientInterfaceCount() > 0) {
            // there are clients to informed => send message
            SPIT_Message o_SPIT_Message = SPIT_Message.createReportSPITType(this);
            SPITServer_Client.sendSPIT_Message(o_SPIT_Message, null);
        }
    }
    
    @Override
    public boolean getFixed() {
        return m_Description.getFixed();
    }

    public void setServerRemote(boolean p_IsServerRemote) {
        if (!m_Description.setServerRemote(p_IsServerRemote)) {
            return;
        }
        m_SinglePropertyChangeSupport.firePropertyChange(PROP_PARAMCHANGED, false, true);
        if (SPITServer_Client.getSPIT_ClientInterfaceCount() > 0) {
            // there are clients to informed => send message
            SPIT_Message o_SPIT_Message = SPIT_Message.createReportSPITType(this);
            SPITServer_Client.sendSPIT_Message(o_SPIT_Message, null);
        }
    }    
    
    @Override
    public boolean getServerRemote() {
        return m_Description.getServerRemote();
    }

    public void setServerProjectIndepended(boolean p_ProjectDepending) {
        if (!m_Description.setServerProjectIndepended(p_ProjectDepending)) {
            return;
        }
        m_SinglePropertyChangeSupport.firePropertyChange(PROP_PARAMCHANGED, false, true);
        if (SPITServer_Client.getSPIT_ClientInterfaceCount() > 0) {
            // there are clients to informed => send message
            SPIT_Message o_SPIT_Message = SPIT_Message.createReportSPITType(this);
            SPITServer_Client.sendSPIT_Message(o_SPIT_Message, null);
        }
    }    
    
    public boolean getServerProjectIndepended() {
        return m_Description.getServerProjectIndepended();
    }

    @Override
    public void setGroupName(String p_GroupName) {
        if (!m_Description.setGroupName(p_GroupName)) {
            return;
        }
        m_SinglePropertyChangeSupport.firePropertyChange(PROP_PARAMCHANGED, false, true);
        if (SPITServer_Client.getSPIT_ClientInterfaceCount() > 0) {
            // there are clients to informed => send message
            SPIT_Message o_SPIT_Message = SPIT_Message.createReportSPITType(this);
            SPITServer_Client.sendSPIT_Message(o_SPIT_Message, null);
        }
    }

    public String getGroupName() {
        return m_Description.getGroupName();
    }
    
    public String createName(String p_Name) {
        // For a prefix "Cue" with existing names "Cue" and "Cue002": the bare prefix counts as 1
        // and "Cue002" as 2. The maximum is 2, so the new name gets postfix 3, formatted with the
        // "000" pattern.
        int intPrefixCount = 0;
        int intMaxPostFix = 0;
        String stringPrefix;
		// A null or empty name falls back to the DEFAULTNAME prefix.
		if (p_Name != null && p_Name.length() > 0) {
            stringPrefix = NameExtension.getPrefix(p_Name);
        } else {
            stringPrefix = SPIT_TypeDescription.DEFAULTNAME;
        }
        // search for SPIT_Type
        for (int intSPITType = 0; intSPITType < getSPIT_TypeCount(); intSPITType++) {
            SPIT_Type_Interface o_SPIT_Type = getSPIT_Type(intSPITType);
            if (o_SPIT_Type != null) {
                int intPostfix = NameExtension.getPostfix_Int(o_SPIT_Type.getName(), stringPrefix);
                // -2: other prefix, -1: only the prefix without postfix
                if (intPostfix != -2) {
                    // Each bare prefix counts as the next number, so two bare "Cue" entries count
                    // as 1 and 2.
                    if (intPostfix == -1) {
                        intPrefixCount++;
                        intPostfix = intPrefixCount;
                    }
                    if (intPostfix > intMaxPostFix) {
                        intMaxPostFix = intPostfix;
                    }
                }
            }
        }                
        intMaxPostFix += 1;
        return NameExtension.createName(stringPrefix, intMaxPostFix, "000", true);
    }    
    
    public void setName(String p_Name) {
        if (!m_Description.setName(p_Name)) {
            return;
        }
        m_SinglePropertyChangeSupport.firePropertyChange(PROP_PARAMCHANGED, false, true);
        if (SPITServer_Client.getSPIT_ClientInterfaceCount() > 0) {
            // there are clients to informed => send message
            SPIT_Message o_SPIT_Message = SPIT_Message.createReportSPITType(this);
            SPITServer_Client.sendSPIT_Message(o_SPIT_Message, null);
        }
    }

    @Override
    public String getName() {
        return m_Description.getName();
    }
    
    public void setDelay(long p_Delay) {
        if (!m_Description.setDelay(p_Delay)) {
            return;
        }
        m_SinglePropertyChangeSupport.firePropertyChange(PROP_PARAMCHANGED, false, true);
        if (SPITServer_Client.getSPIT_ClientInterfaceCount() > 0) {
            // there are clients to informed => send message
            SPIT_Message o_SPIT_Message = SPIT_Message.createReportSPITType(this);
            SPITServer_Client.sendSPIT_Message(o_SPIT_Message, null);
        }        
    }    

    @Override
    public long getDelay() {
        return m_Description.getDelay();
    }    

    public void setDuration(long p_Duration) {
        if (!m_Description.setDuration(p_Duration)) {
            return;
        }
        m_SinglePropertyChangeSupport.firePropertyChange(PROP_PARAMCHANGED, false, true);
        if (SPITServer_Client.getSPIT_ClientInterfaceCount() > 0) {
            // there are clients to informed => send message
            SPIT_Message o_SPIT_Message = SPIT_Message.createReportSPITType(this);
            SPITServer_Client.sendSPIT_Message(o_SPIT_Message, null);
        }        
    }    
    
    @Override
    public long getDuration() {
        return m_Description.getDuration();
    }    
    
    /**
     * Read the ReportSPITType-Message to this object
     * @param p_ReportSPITType The new ReportSPITType
     * @return true if OK
     */
    public boolean readReportSPITType(SPIT_Message.ReportSPITType p_ReportSPITType) {
        if (p_ReportSPITType == null) {
            return false;
        }
        // The event fires only when the description reports a change. Unlike the setters, nothing
        // is broadcast to clients here.
        if (m_Description.readReportSPITType(p_ReportSPITType)) {
            m_SinglePropertyChangeSupport.firePropertyChange(PROP_PARAMCHANGED, false, true);
            return true;
        } 
        return false;
    }
    
    /**
     * Check if a ReportSPITType-Message has equal attributes 
     * @param p_ReportSPITType The ReportSPITType-Message to test
     * @return true if the same otherwise false
     */
    public boolean checkEqualsReportSPITType(SPIT_Message.ReportSPITType p_ReportSPITType) {
        return m_Description.checkEqualsReportSPITType(p_ReportSPITType);
    }
    
    /**
     * Copy the data from the p_Description
     * @param p_TypeDescription The source
     * @return true if OK
     */
    @Override
    public boolean copyFromDescription(SPIT_TypeDescription p_TypeDescription) {
        if (p_TypeDescription == null) {
            return false;
        }
        // Fires only when the description reports a change. Nothing is broadcast; the callers send
        // the messages themselves.
        if (m_Description.copyFromDescription(p_TypeDescription)) {
            m_SinglePropertyChangeSupport.firePropertyChange(PROP_PARAMCHANGED, false, true);
            return true;
        } 
        return false;
    }

    public boolean getJustLoadProject() {
        return m_JustLoadProject;
    }

    public void setJustLoadProject(boolean p_JustLoaded) {
        m_JustLoadProject = p_JustLoaded;
    }
    
    public boolean getConfirmed() {
        return m_Confirmed;
    }

    @Override
    public void setConfirmed(boolean p_Confirmed) {
        // Setting the same value is a no-op, so listeners only see real transitions.
        if (m_Confirmed == p_Confirmed) {
            return;
        }
        boolean oldValue = m_Confirmed;
        m_Confirmed = p_Confirmed;
        m_SinglePropertyChangeSupport.firePropertyChange(PROP_CONFIRMED, oldValue, m_Confirmed);
    }    
    
    
    /** the single property change support for the changed propertys */
    private SinglePropertyChangeSupport m_SinglePropertyChangeSupport;

    /**
     * Add a property listener
     * @param p_PropertyChangeListener The new listener
     */
    @Override
    public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener) {
        if (p_PropertyChangeListener == null) {
            return;
        }
		m_SinglePropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);
	}

    /**
     * Remove a property listener
     * @param p_PropertyChangeListener The listener to remove
     */
    @Override
	public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener) {
        if (p_PropertyChangeListener == null) {
            return;
        }
		m_SinglePropertyChangeSupport.removePropertyChangeListener(p_PropertyChangeListener);
	}    

    /** 
     * The software version written at the start of the external data.
     */
    public static final int SOFTWAREVERSION = 1;    
    
    /**
     *  Custom serialization code.
     *  @serialData Write the software version followed by the attributes of m_Description
     * @param out The stream
     * @throws IOException If there are problems
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // readExternal must read the fields in exactly this order and type. Only these fields are
        // written: owners, the confirmed flag and the project-independent flag are not part of the
        // stream.
        out.writeInt(SOFTWAREVERSION);                        
        // writeUTF throws on a null string and on strings longer than 65535 bytes when encoded, so
        // the ID, group name and name must be non-null and short.
        out.writeUTF(m_Description.getID());                        
        out.writeBoolean(m_Description.getFixed());                        
        out.writeBoolean(m_Description.getServerRemote());                        
        out.writeUTF(m_Description.getGroupName());        
        out.writeUTF(m_Description.getName());
        out.writeLong(m_Description.getDelay());                
        out.writeLong(m_Description.getDuration());                
    }
    
    /**
     *  Write the external stored objects to this object.
     * @param in The stream
     * @throws IOException If there are problems
     * @throws java.lang.ClassNotFoundException If there is a problem
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, 
        ClassNotFoundException {
        // software version
        in.readInt();     
        // Values go straight into the description, so no events or messages are sent while
        // reading. The name generated by the no-arg constructor is overwritten here.
        m_Description.setID(in.readUTF());
        m_Description.setFixed(in.readBoolean());
        m_Description.setServerRemote(in.readBoolean());
        m_Description.setGroupName(in.readUTF());
        m_Description.setName(in.readUTF());
        m_Description.setDelay(in.readLong());
        m_Description.setDuration(in.readLong());
    }
    
    /**
     * Property change method.
     * @param evt The property change event
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getSource() instanceof SPITServer_Client) {
            SPITServer_Client o_SPITServer_Client = (SPITServer_Client)evt.getSource();
            if ("clientClosed".equals(evt.getPropertyName())) {
            }
        }

    }
    
    /**
     * These strings are replaced by LiveLanguage.loadLanguageStrings in the static block below.
     */
    @LiveLanguageString
    public static String SPITTYPEMODEL_COLUMN_GROUPNAME = "Group";
    
    @LiveLanguageString
    public static String SPITTYPEMODEL_COLUMN_TYPENAME = "Name";
    
    @LiveLanguageString
    public static String SPITTYPEMODEL_COLUMN_DELAYNAME = "Delay";

    @LiveLanguageString
    public static String SPITTYPEMODEL_COLUMN_DURATIONNAME = "Duration";
    
    static {
        // This block must stay after the four string fields. Static initializers run in text
        // order, so placing it earlier would let the field initializers overwrite the loaded
        // strings with the defaults.
        LiveLanguage.addLanguageListener(SPIT_Type.class, null);
        LiveLanguage.loadLanguageStrings(SPIT_Type.class);
        // Assignment copies the current reference, so a later change to the SPITTYPEMODEL_ fields
        // does not reach SPIT_TypeModel by itself.
        SPIT_TypeModel.COLUMN_GROUPNAME = SPITTYPEMODEL_COLUMN_GROUPNAME;
        SPIT_TypeModel.COLUMN_TYPENAME = SPITTYPEMODEL_COLUMN_TYPENAME;
        SPIT_TypeModel.COLUMN_DELAYNAME = SPITTYPEMODEL_COLUMN_DELAYNAME;
        SPIT_TypeModel.COLUMN_DURATIONNAME = SPITTYPEMODEL_COLUMN_DURATIONNAME;
    }
}
