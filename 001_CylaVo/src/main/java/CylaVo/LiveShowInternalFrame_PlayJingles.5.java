package CylaVo;

import DMXVirtualPackage.LiveShowDMXObject;
import DMXVirtualPackage.LiveShowDMXObjectDescription;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;
import LiveShowObjectPackage.LiveShowJingle;
import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.LiveShowProjectDescription;
import LiveShowVirtualPackage.LiveShow_ExportDescription;
import LiveShowVirtualPackage.LiveShow_ImportDescription;

import MediaObjectPackage.LiveShowMediaObjectDescription;

import ObdeLia.LiveShowMediaObject;
import SPITActionPackage.SPIT_Action_Interface;

import BraviTor.LiveShowSPITObject;
import BraviTor.LiveShowSPITObjectDescription;

import SoundVirtualPackage.LiveShowSoundObject;
import SoundVirtualPackage.LiveShowSoundObjectDescription;

import Text.NameExtension;
import java.io.File;
import java.util.ArrayList;
import javax.swing.JInternalFrame;

/**
 * Internal frame holding the sound, DMX and media jingle panels. Jingles are saved to the project
 * path plus ".lsj" and the panel selections to the project path plus ".ssj".
 */
public class LiveShowInternalFrame_PlayJingles extends JInternalFrame implements java.awt.dnd.DropTargetListener, LiveShowJingle.JingleCreatorInterface, SPIT_Action_Interface 
{
    @LiveLanguageString
    public static String Name_SoundJingle = "SoundJingle";
    @LiveLanguageString
    public static String Name_DMXJingle = "DMXJingle";
    @LiveLanguageString
    public static String Name_MediaJingle = "MediaJingle";
    @LiveLanguageString
    public static String Name_SPITJingle = "TriggerJingle";
 
    private SoundJinglePanel m_JinglePanelSound = null;
    private DMXJinglePanel m_JinglePanelDMX = null;
    private MediaJinglePanel m_JinglePanelMedia = null;
 
    private static LiveShowInternalFrame_PlayJingles s_SelfReference = null;
    
    /**
     * The accessors below lock s_SyncJingleInterfacesSaved. Other code touching this public list
     * should take the same lock.
     */
    public static ArrayList<LiveShowJingle.JingleInterface> s_JingleInterfacesSaved;
    private static final Object s_SyncJingleInterfacesSaved;
    /**
     * A negative or out-of-range index returns null instead of throwing.
     */
    public static LiveShowJingle.JingleInterface getJingleInterfaceSaved(int p_Index)
    {
        if(p_Index < 0)
            return null;
        synchronized(s_SyncJingleInterfacesSaved)
        {
            if(p_Index >= s_JingleInterfacesSaved.size())
                return null;
            else
                return s_JingleInterfacesSaved.get(p_Index);
        }
    }    
    public static boolean containsJingleInterfacesSaved(LiveShowJingle.JingleInterface p_JingleInterface)
    {
        // A null argument returns false without taking the lock.
        if(p_JingleInterface == null)
            return false;
        synchronized(s_SyncJingleInterfacesSaved)
        {
            return s_JingleInterfacesSaved.contains(p_JingleInterface);
        }
    }  
    
    public static boolean saveJingles(LiveShowInternalFrame_PlayJingles p_LiveShowInternalFrame_PlayJingles, LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ExportDescription p_LiveShowExportDescription)
    {
        if(p_LiveShowInternalFrame_PlayJingles == null)
            return false;
        if(p_LiveShowProjectDescription == null)
            return false;
        if(p_LiveShowExportDescription == null)
            return false;
    
        java.io.OutputStream o_OutputStream = null;
        java.io.ObjectOutput o_ObjectOutput = null;
        boolean boolWriteOK = true;
        
        clearJingleInterfacesSaved();
        
        SoundJinglePanel o_SoundJinglePanel = getSoundJinglePanel();
        DMXJinglePanel o_DMXJinglePanel = getDMXJinglePanel();
        MediaJinglePanel o_MediaJinglePanel = getMediaJinglePanel();
      
        // With no save, no full export and no included jingles, the jingles file is deleted and
        // false is returned. Here false does not signal an error.
        if(p_LiveShowExportDescription.getSaveProject() == false && p_LiveShowExportDescription.getExportProjectAll() == false && p_LiveShowExportDescription.getIncludeJingles() == false)
        {
            deleteJinglesFile(p_LiveShowInternalFrame_PlayJingles, p_LiveShowProjectDescription, p_LiveShowExportDescription);
            return false;
        }
 
        // The file name is the project path name with ".lsj" appended.
        java.io.File o_File = new java.io.File(p_LiveShowProjectDescription.getProjectPathName() + ".lsj");
        try 
        {
            // The previous file is removed before writing. On any failure below, the partly
            // written file is deleted too, so a failed save leaves no .lsj file at all.
            if(o_File.exists() == true)
                o_File.delete();

            o_OutputStream = new java.io.FileOutputStream(o_File);
            o_ObjectOutput = new java.io.ObjectOutputStream(o_OutputStream);
            
            // After this version number the panels write in the order sound, DMX, media. Anything
            // reading the .lsj file has to follow that order.
            o_ObjectOutput.writeInt(2); //Version

            boolWriteOK = o_SoundJinglePanel.writeExternal_Objects(o_ObjectOutput, p_LiveShowProjectDescription, p_LiveShowExportDescription);
            if(boolWriteOK == false)
                System.err.println("                             Error " + LiveShowInternalFrame_PlayJingles.class.getSimpleName() + " saveJingles write SoundJingles");
            boolWriteOK = o_DMXJinglePanel.writeExternal_Objects(o_ObjectOutput, p_LiveShowProjectDescription, p_LiveShowExportDescription);
            if(boolWriteOK == false)
                System.err.println("                             Error " + LiveShowInternalFrame_PlayJingles.class.getSimpleName() + " saveJingles write DMXJingles");
            boolWriteOK = o_MediaJinglePanel.writeExternal_Objects(o_ObjectOutput, p_LiveShowProjectDescription, p_LiveShowExportDescription);
            if(boolWriteOK == false)
                System.err.println("                             Error " + LiveShowInternalFrame_PlayJingles.class.getSimpleName() + " saveJingles write MediaJingles");
            
            o_ObjectOutput.close();
            o_OutputStream.close();
        }
        catch (Exception exception) 
        {
            boolWriteOK = false;
            try
            {
                 if (o_ObjectOutput != null) 
                     o_ObjectOutput.close();
                 if (o_OutputStream != null) 
                     o_OutputStream.close();
            }
            catch (Exception ignore) {}
            System.err.println("                             Error " + LiveShowInternalFrame_PlayJingles.class.getSimpleName() + " saveJingle");
            System.err.println(exception.getMessage());
        }  
        
        if(boolWriteOK == false)
        {
            System.err.println("                             Error " + LiveShowInternalFrame_PlayJingles.class.getSimpleName() + " saveJingle");
            deleteJinglesFile(p_LiveShowInternalFrame_PlayJingles, p_LiveShowProjectDescription, p_LiveShowExportDescription);
            return false;
        }
 
        return true;
    }
    public static boolean saveJingleSelection(LiveShowInternalFrame_PlayJingles p_LiveShowInternalFrame_PlayJingles, LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ExportDescription p_LiveShowExportDescription)
    {
        if(p_LiveShowInternalFrame_PlayJingles == null)
            return false;
        if(p_LiveShowProjectDescription == null)
            return false;
        if(p_LiveShowExportDescription == null)
            return false;
        
        LiveShowJingle.JingleInterface o_JingleInterface = null;
 
        clearJingleInterfacesSaved();
        
        SoundJinglePanel o_SoundJinglePanel = getSoundJinglePanel();
        DMXJinglePanel o_DMXJinglePanel = getDMXJinglePanel();
        MediaJinglePanel o_MediaJinglePanel = getMediaJinglePanel();
        
        if(p_LiveShowExportDescription.getSaveProject() == false && p_LiveShowExportDescription.getExportProjectAll() == false && p_LiveShowExportDescription.getIncludeJingles() == false)
        {
            deleteJingleSelectionFile(p_LiveShowInternalFrame_PlayJingles, p_LiveShowProjectDescription, p_LiveShowExportDescription);
            return false;
        }
 
        // The file name is the project path name with ".ssj" appended.
        java.io.File o_File = new java.io.File(p_LiveShowProjectDescription.getProjectPathName() + ".ssj");
        try 
        {

            if(o_File.exists() == true)
                o_File.delete();
            // When jingles are only included, without saving or a full export, the old selection
            // file is removed and no new one is written, yet the call still returns true.
            if(p_LiveShowExportDescription.getSaveProject() == false && p_LiveShowExportDescription.getExportProjectAll() == false)
            {
                return true;
            }
            java.io.OutputStream o_OutputStream;
            o_OutputStream = new java.io.FileOutputStream(o_File);
            java.io.ObjectOutput o_ObjectOutput;
            o_ObjectOutput = new java.io.ObjectOutputStream(o_OutputStream);

            o_ObjectOutput.writeInt(2); //Version

            // After the version, the selection file holds one block per panel in the order sound,
            // DMX, media. Each block is a count followed by the jingle IDs. loadJingleSelection
            // reads the blocks back in the same order.
            o_ObjectOutput.writeInt(o_SoundJinglePanel.getSelectedJingleViewCount());
            for(int intJingle = 0; intJingle < o_SoundJinglePanel.getSelectedJingleViewCount(); intJingle++)
            {
                o_JingleInterface = o_SoundJinglePanel.getSelectedJingleView(intJingle);
                if(o_JingleInterface != null)
                    o_ObjectOutput.writeUTF(o_JingleInterface.getJingleID());
            }
            o_ObjectOutput.writeInt(o_DMXJinglePanel.getSelectedJingleViewCount());
            for(int intJingle = 0; intJingle < o_DMXJinglePanel.getSelectedJingleViewCount(); intJingle++)
            {
                o_JingleInterface = o_DMXJinglePanel.getSelectedJingleView(intJingle);
                if(o_JingleInterface != null)
                    o_ObjectOutput.writeUTF(o_JingleInterface.getJingleID());
            }
            o_ObjectOutput.writeInt(o_MediaJinglePanel.getSelectedJingleViewCount());
            for(int intJingle = 0; intJingle < o_MediaJinglePanel.getSelectedJingleViewCount(); intJingle++)
            {
                o_JingleInterface = o_MediaJinglePanel.getSelectedJingleView(intJingle);
                if(o_JingleInterface != null)
                    o_ObjectOutput.writeUTF(o_JingleInterface.getJingleID());
            }
            
            o_ObjectOutput.close();
            o_OutputStream.close();
        }
        catch (Exception exception) 
        {
            // On any write error the partial selection file is deleted and false is returned.
            deleteJingleSelectionFile(p_LiveShowInternalFrame_PlayJingles, p_LiveShowProjectDescription, p_LiveShowExportDescription);
            return false;
        }  
        
        return true;
    }  
    public static boolean loadJingleSelection(LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ImportDescription p_LiveShowImportDescription)
    {
        if(p_LiveShowProjectDescription == null)
            return false;
        // Selection is restored only when a new project is loaded. In every other case true is
        // returned without opening the file.
        if(p_LiveShowImportDescription.getLoadNewProject() == false)
            return true;

        java.io.FileInputStream o_FileInputStream = null;
        java.io.ObjectInputStream o_ObjectInput = null;
        
        String stringFileName;
        stringFileName = p_LiveShowProjectDescription.getProjectPathName() + ".ssj";

        try
        {
            java.io.File o_File = new java.io.File(stringFileName);
            // A missing selection file yields false rather than an exception.
            if (o_File.exists() == false)
                return false;
            
            o_FileInputStream = new java.io.FileInputStream(o_File);
            o_ObjectInput = new java.io.ObjectInputStream(o_FileInputStream);
 
            // The version is read and skipped. Both files are written with version 2.
            o_ObjectInput.readInt(); //Version
 
            // The selection can only be applied to the frame held in s_SelfReference. When there
            // is none, nothing is restored and false is returned.
            if(s_SelfReference == null)
                return false;
            
            int intJingleCount;

            LiveShowInternalFrame_PlayJingles o_LiveShowInternalFrame_PlayJingles = s_SelfReference; 
        
            SoundJinglePanel o_SoundJinglePanel = o_LiveShowInternalFrame_PlayJingles.getSoundJinglePanel();
            // The current selection is cleared before the stored IDs are applied, so afterwards
            // only jingles listed in the file are selected.
            o_SoundJinglePanel.clearSelectedJingleViews();
            
            String stringJingleID;
            LiveShowJingle.JingleInterface o_JingleInterface;
            
            intJingleCount = o_ObjectInput.readInt();
            // Every stored ID is read even when no view matches it. This keeps the stream aligned
            // for the DMX and media blocks that follow.
            for(int intJingle = 0; intJingle < intJingleCount; intJingle++)
            {
                stringJingleID = o_ObjectInput.readUTF();
                o_JingleInterface = o_SoundJinglePanel.getJingleView(stringJingleID);
                if(o_JingleInterface != null)
                {
                    o_SoundJinglePanel.addSelectedJingleView((JingleView)o_JingleInterface);
                }
            }
            
            DMXJinglePanel o_DMXJinglePanel = o_LiveShowInternalFrame_PlayJingles.getDMXJinglePanel();
            o_DMXJinglePanel.clearSelectedJingleViews();
            intJingleCount = o_ObjectInput.readInt();
            for(int intJingle = 0; intJingle < intJingleCount; intJingle++)
            {
                stringJingleID = o_ObjectInput.readUTF();
                o_JingleInterface = o_DMXJinglePanel.getJingleView(stringJingleID);
                if(o_JingleInterface != null)
                {
                    o_DMXJinglePanel.addSelectedJingleView((JingleView)o_JingleInterface);
                }
            }
 
            MediaJinglePanel o_MediaJinglePanel = o_LiveShowInternalFrame_PlayJingles.getMediaJinglePanel();
            o_MediaJinglePanel.clearSelectedJingleViews();
            intJingleCount = o_ObjectInput.readInt();
            for(int intJingle = 0; intJingle < intJingleCount; intJingle++)
            {
                stringJingleID = o_ObjectInput.readUTF();
                o_JingleInterface = o_MediaJinglePanel.getJingleView(stringJingleID);
                if(o_JingleInterface != null)
                {
                    o_MediaJinglePanel.addSelectedJingleView((JingleView)o_JingleInterface);
                }
            }

            o_ObjectInput.close();
            o_FileInputStream.close();

            return true;
        }
        catch (Exception exception)
        {
            try
            {
                if (o_ObjectInput != null) 
                   o_ObjectInput.close();
                if (o_FileInputStream != null) 
                    o_FileInputStream.close();
            }
            catch (Exception ignore) 
            {
            }
            return false;
        }
    }
  
    @Override
    public long getDiskSpaceEstimated(java.io.File p_ExportDirectory, boolean p_OnlySelection, ArrayList<Object> p_SourceObjects)
    {
        long longBytesCount = 0;
        // The estimate is the sum of the three panels' estimates for the same export directory and
        // selection flag.
        longBytesCount += m_JinglePanelSound.getDiskSpaceEstimated(p_ExportDirectory, p_OnlySelection, p_SourceObjects);
        longBytesCount += m_JinglePanelMedia.getDiskSpaceEstimated(p_ExportDirectory, p_OnlySelection, p_SourceObjects);
        longBytesCount += m_JinglePanelDMX.getDiskSpaceEstimated(p_ExportDirectory, p_OnlySelection, p_SourceObjects);

        return longBytesCount;
    }

    public static boolean deleteJinglesFile(LiveShowInternalFrame_PlayJingles p_LiveShowInternalFrame_PlayJingles, LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ExportDescription p_LiveShowExportDescription)
    {
        if(p_LiveShowInternalFrame_PlayJingles == null)
            return false;
        if(p_LiveShowProjectDescription == null)
            return false;
        boolean boolSuccess = false;
        File o_File;
        o_File = new File(p_LiveShowProjectDescription.getProjectPathName() + ".lsj");
        if(o_File.exists() == true)
        {
            try
            {
              boolSuccess = o_File.delete();
            }
            catch(Exception e)
            {
                boolSuccess = false;
            }
        }
        // This is also false when the file does not exist, so a missing file and a failed delete
        // look the same to callers.
        return boolSuccess;
    }
    public static boolean deleteJingleSelectionFile(LiveShowInternalFrame_PlayJingles p_LiveShowInternalFrame_PlayJingles, LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ExportDescription p_LiveShowExportDescription)
    {
        if(p_LiveShowInternalFrame_PlayJingles == null)
            return false;
        if(p_LiveShowProjectDescription == null)
            return false;
        boolean boolSuccess = false;
        File o_File;
        o_File = new File(p_LiveShowProjectDescription.getProjectPathName() + ".ssj");
        if(o_File.exists() == true)
        {
            try
            {
              boolSuccess = o_File.delete();
            }
            catch(Exception e)
            {
                boolSuccess = false;
            }
         }
        return boolSuccess;
    }

    @Override
    public LiveShowObjectInterface createLiveShowObject(LiveShowObjectDescription p_LiveShowObjectDescription)
    {
        if(p_LiveShowObjectDescription == null)
            return null;

        // The name is derived before the type code is checked, using the panel that matches the
        // description's class.
        String stringName = createName(p_LiveShowObjectDescription);
        
        if(p_LiveShowObjectDescription.getObjectType() == 1)
        {
            LiveShowSoundObject o_LiveShowSoundObject = new LiveShowSoundObject(p_LiveShowObjectDescription);
            o_LiveShowSoundObject.setName(stringName);
            return (LiveShowObjectInterface)o_LiveShowSoundObject;
        }
        else if(p_LiveShowObjectDescription.getObjectType() == 11)
        {
            LiveShowDMXObject o_LiveShowDMXObject = new LiveShowDMXObject(p_LiveShowObjectDescription);
            o_LiveShowDMXObject.setName(stringName);
            return (LiveShowObjectInterface)o_LiveShowDMXObject;
        }
        else if(p_LiveShowObjectDescription.getObjectType() == 21)
        {
            // Type 21 requires a LiveShowMediaObjectDescription, otherwise the cast throws. The
            // caller's description gets the producer "jingle" before the object is built from it.
            LiveShowMediaObjectDescription o_LiveShowMediaObjectDescription = (LiveShowMediaObjectDescription)p_LiveShowObjectDescription;
            o_LiveShowMediaObjectDescription.setProducer("jingle");
            LiveShowMediaObject o_LiveShowMediaObject = new LiveShowMediaObject(o_LiveShowMediaObjectDescription);

            // A media object without a source is closed and null is returned. Callers must
            // therefore expect null for type 21 as well as for unknown type codes.
            if(o_LiveShowMediaObject.getMediaSource() == null)
            {
                o_LiveShowMediaObject.close(true);
                return null;
            }

            o_LiveShowMediaObject.setName(stringName);
            return (LiveShowObjectInterface)o_LiveShowMediaObject;
        }
        else if(p_LiveShowObjectDescription.getObjectType() == 25)
        {
            LiveShowSPITObjectDescription o_LiveShowSPITObjectDescription = (LiveShowSPITObjectDescription)p_LiveShowObjectDescription;
            LiveShowSPITObject o_LiveShowSPITObject = new LiveShowSPITObject(o_LiveShowSPITObjectDescription);
            o_LiveShowSPITObject.setName(stringName);
            return (LiveShowObjectInterface)o_LiveShowSPITObject;
        }
        return null;
    }
    @Override
    public String createName(LiveShowObjectDescription p_LiveShowObjectDescription)
    {
        String stringPrefix = null;
        boolean boolPrefixFound = false;
        int intPostfix = 0;
        int intPrefixCount = 0;
        String stringNameOrigin = null;
        int intMaxPostfix = 0;
        boolean boolShowNumber1 = true;

        // A non-empty description name supplies the prefix and is kept as the fallback result. A
        // null description or empty name leaves the prefix to the per-type defaults below.
        if(p_LiveShowObjectDescription != null && p_LiveShowObjectDescription.getName().length() > 0)
        {
            stringPrefix = NameExtension.getPrefix(p_LiveShowObjectDescription.getName());
            stringNameOrigin = p_LiveShowObjectDescription.getName();
        }
        
        JinglePanel o_JinglePanel;    
        
        if(p_LiveShowObjectDescription instanceof LiveShowSoundObjectDescription)
        {
            if(stringPrefix == null)
            {
                stringPrefix = Name_SoundJingle;
                boolShowNumber1 = true;
            }
            o_JinglePanel = this.getSoundJinglePanel();
            if(o_JinglePanel == null)
                return stringPrefix;
        }
        else if(p_LiveShowObjectDescription instanceof LiveShowDMXObjectDescription)
        {            
            if(stringPrefix == null)
            {
                stringPrefix = Name_DMXJingle;
                boolShowNumber1 = true;
            }
             o_JinglePanel = this.getDMXJinglePanel();
             if(o_JinglePanel == null)
                return stringPrefix;
        }
        else if(p_LiveShowObjectDescription instanceof LiveShowMediaObjectDescription)
        {
            if(stringPrefix == null)
            {
                stringPrefix = Name_MediaJingle;
                boolShowNumber1 = true;
            }
            o_JinglePanel = this.getMediaJinglePanel();
            if(o_JinglePanel == null)
                return stringPrefix;
        }
        else if(p_LiveShowObjectDescription instanceof LiveShowSPITObjectDescription)
        {
            if(stringPrefix == null)
            {
                stringPrefix = Name_SPITJingle;
                boolShowNumber1 = true;
            }
            // Trigger jingles are numbered against the names in the media panel.
            o_JinglePanel = this.getMediaJinglePanel();
            if(o_JinglePanel == null)
                return stringPrefix;
        }
        else
            return "Jingle";
        
        LiveShowJingle.JingleInterface o_JingleInterface  = null;
        intPrefixCount = 0;
        // A postfix of -2 means the name does not share the prefix, and it is skipped. A postfix
        // of -1 means it matches without a postfix, and such names count as 1, 2, 3 in turn. The
        // new postfix is the highest value found plus one.
        for(int intJingle = 0; intJingle < o_JinglePanel.getJingleViewCount(); intJingle++)
        {
            o_JingleInterface = o_JinglePanel.getJingleView(intJingle);
            if(o_JingleInterface == null)
                continue;
            intPostfix = NameExtension.getPostfix_Int(o_JingleInterface.getJingleName(), stringPrefix);            
            if(intPostfix == -2) //Compare without postfix does not match
                continue;
            boolPrefixFound = true;
            if(intPostfix == - 1) //No Postfix found
            {
                intPrefixCount++;
                intPostfix = intPrefixCount;
            }
            if(intPostfix > intMaxPostfix)
                intMaxPostfix = intPostfix;
        }
        // Example: the panel holds two matching names without postfix and one with postfix 4. This
        // gives 1, 2 and 4, so the maximum is 4 and the new postfix is 5. With no match the
        // maximum stays 0 and becomes 1.
        intMaxPostfix++;
        // When no existing jingle shares the prefix, a name given in the description is used
        // unchanged instead of being numbered.
        if(boolPrefixFound == false && stringNameOrigin != null)
            return stringNameOrigin;
        
        return NameExtension.createName(stringPrefix,intMaxPostfix,"000",boolShowNumber1);
    }


}
