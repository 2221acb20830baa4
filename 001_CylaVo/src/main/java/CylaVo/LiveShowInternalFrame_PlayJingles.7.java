package CylaVo;

import DMXVirtualPackage.LiveShowDMXObject;

import LiveShowObjectPackage.LiveShowDragDrop;
import LiveShowObjectPackage.LiveShowJingle;
import LiveShowObjectPackage.LiveShowObject;
import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowPlayPackage.PlayListener;
import LiveShowVirtualPackage.LiveShowVIP;
import LiveShowVirtualPackage.LiveShowVIPListener;
import LiveShowVirtualPackage.LiveShowVIPPanel;

import MainPackage.LiveShowProjectDesktop;

import ObdeLia.LiveShowMediaObject;
import SPITActionPackage.SPIT_Action_Interface;

import BraviTor.LiveShowSPITObject;

import SoundVirtualPackage.LiveShowSoundObject;
import StartPackage.LiveShowMediaSystem;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.util.ArrayList;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTable;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

public class LiveShowInternalFrame_PlayJingles extends JInternalFrame implements DropTargetListener,
                                                                                 LiveShowJingle.JingleCreatorInterface, SPIT_Action_Interface
{
  /**
   * Base panel holding jingle views in a table model plus a selection list. m_SyncJingleViews
   * guards changes to both.
   */
  public abstract static class JinglePanel
    extends JPanel implements LiveShowJingle.JingleContainerInterface,
                              DropTargetListener, LiveShowDragDrop.DropListener,
                              PlayListener, LiveShowVIPListener
  {
    protected LiveShowInternalFrame_PlayJingles m_LiveShowInternalFrame_PlayJingles;
    protected DataFlavor m_DataFlavor;
  
    protected JingleViewTableModel m_JingleTableModel;
    protected JTable m_JingleTable;
    protected ArrayList<JingleView> m_SelectedJingleViews;
    protected LiveShowDragDrop.LiveShowTransferable.LiveShowTransferData m_ActualTransferData;
    protected final Object m_SyncJingleViews = new Object();
    private Image m_BackgroundImage;
  
    public void removeJingleView(JingleView p_JingleView)
    {
      if(p_JingleView==null)
        return;
      
      // Deselection happens first and runs even when the view is no longer in the model.
      removeSelectedJingleView(p_JingleView);
      
      synchronized(m_SyncJingleViews)
      {
        // A view that is already removed returns here. Hiding, listener removal and the removal
        // notice therefore happen at most once per view.
        if(!m_JingleTableModel.contains(p_JingleView))
          return;
        
        m_JingleTableModel.removeJingleView(p_JingleView);
      }
       
      p_JingleView.setVisible(false);
      remove(p_JingleView);

      p_JingleView.getPlay().removePlayListener(this);
      
      LiveShowObject o_LiveShowObject = p_JingleView.getLiveShowObject();
      // Only SPIT objects need extra cleanup on removal; the other branches do nothing on purpose.
      if(o_LiveShowObject instanceof LiveShowSoundObject)
        ;
      else if(o_LiveShowObject instanceof LiveShowDMXObject)
        ;
      else if(o_LiveShowObject instanceof LiveShowMediaObject)
        ;
      else if(o_LiveShowObject instanceof LiveShowSPITObject)
      {
        LiveShowSPITObject o_LiveShowSPITObject = (LiveShowSPITObject)
          p_JingleView.getLiveShowObject();

        LiveShowMediaSystem.removeJingleSPIT(o_LiveShowSPITObject);
      }

      // The notice is sent last, after the view is hidden, detached and no longer listening to its
      // play.
      LiveShowInternalFrame_PlayJingles.notifyJingleRemoved(p_JingleView);
    }
  
    public JingleView findJingleView(String p_ID)
    {
      if(p_ID==null)
        return null;
      
      JingleView o_JingleView;

      synchronized(m_SyncJingleViews)
      {
        o_JingleView = m_JingleTableModel.getJingleView(p_ID);
      }

      return o_JingleView;
    }
  
    public int getJingleViewCount()
    {
      return(m_JingleTableModel.size());
    }
  
    public LiveShowJingle.JingleInterface getJingleView(int p_Index)
    {
      synchronized(m_SyncJingleViews)
      {
        // An out-of-range index yields null instead of an exception.
        if(p_Index<0||p_Index>=getJingleViewCount())
          return null;

        else
          return((LiveShowJingle.JingleInterface)m_JingleTableModel.get(p_Index));
      }
    }
  
    public boolean getSomeJingleRunning()
    {
      // The count is read once. If the model shrinks during the loop, getJingleView(int) returns
      // null for the missing indices, and those are skipped.
      int intJingleViewCount = getJingleViewCount();
  
      for(int intJingleView = 0;intJingleView<intJingleViewCount;intJingleView++)
      {
        LiveShowJingle.JingleInterface o_JingleView = getJingleView(intJingleView);
       
        if(o_JingleView!=null)
          if(o_JingleView.isRunning())
            return(true);
      }
  
      return(false);
    }
  
    public LiveShowJingle.JingleInterface getJingleView(String p_ObjectID)
    {
      if(p_ObjectID==null)
        return null;
  
      synchronized(m_SyncJingleViews)
      {
        // The first view whose object ID matches is returned. Views without an object are skipped.
        for(int intJingleView = 0;intJingleView<getJingleViewCount();intJingleView++)
        {
          JingleView o_JingleView = (JingleView)m_JingleTableModel.get(intJingleView);
 
          LiveShowObject o_LiveShowObject = o_JingleView.getLiveShowObject();
          if(o_LiveShowObject!=null)
            if(p_ObjectID.equals(o_LiveShowObject.getID()))
              return(o_JingleView);
        }

        return null;
      }
    }
  
    public LiveShowJingle.JingleInterface getJingleViewByName(String p_Name)
    {
      if(p_Name==null)
        return null;
  
      synchronized(m_SyncJingleViews)
      {
        // The first view whose object name matches is returned. Views without an object are
        // skipped.
        for(int intJingleView = 0;intJingleView<getJingleViewCount();intJingleView++)
        {
          JingleView o_JingleView = (JingleView)m_JingleTableModel.get(intJingleView);
 
          LiveShowObject o_LiveShowObject = o_JingleView.getLiveShowObject();
          if(o_LiveShowObject!=null)
            if(p_Name.equals(o_LiveShowObject.getName()))
              return(o_JingleView);
        }

        return null;
      }
    }
  
    public void clearSelectedJingleViews()
    {
      JingleView o_JingleView;

      ArrayList<JingleView> o_JingleViews;
      
      synchronized(m_SyncJingleViews)
      {
        if(m_SelectedJingleViews.size()<=0)
          return;
  
        // The selection is copied and emptied under the lock. setSelected is then called on the
        // copy after the lock is released.
        o_JingleViews = new ArrayList<JingleView>(m_SelectedJingleViews.size());
        o_JingleViews.addAll(m_SelectedJingleViews);
        
        // Removal runs from the end, so the indices that are still to be visited stay valid.
        for(int intJingle = m_SelectedJingleViews.size()-1;intJingle>=0;intJingle--)
        {
          o_JingleView = m_SelectedJingleViews.get(intJingle);
          m_SelectedJingleViews.remove(o_JingleView);
        }
      }

      for(int intJingle = 0;intJingle<o_JingleViews.size();intJingle++)
      {
        o_JingleView = o_JingleViews.get(intJingle);
        o_JingleView.setSelected(false);
      }
      
      m_JingleTableModel.clearSelection(m_JingleTable);

      o_JingleViews.clear();

      m_LiveShowInternalFrame_PlayJingles.refreshButtons();
    }
  
    public void addSelectedJingleView(JingleView p_JingleView)
    {
      if(p_JingleView==null)
        return;
  
      // A view that is already selected is ignored, so the list holds each view at most once.
      if(m_SelectedJingleViews.contains(p_JingleView))
        return;
  
      synchronized(m_SyncJingleViews)
      {
        m_SelectedJingleViews.add(p_JingleView);
      }
      
      p_JingleView.setSelected(true);
      m_JingleTableModel.addSelectedJingleView(m_JingleTable,p_JingleView);

      m_LiveShowInternalFrame_PlayJingles.refreshButtons();
    }

    public void removeSelectedJingleView(JingleView p_JingleView)
    {
      if(p_JingleView==null)
        return;
  
      if(!m_SelectedJingleViews.contains(p_JingleView))
        return;
  
      synchronized(m_SyncJingleViews)
      {
        m_SelectedJingleViews.remove(p_JingleView);
      }
      
      p_JingleView.setSelected(false);
      m_JingleTableModel.removeSelectedJingleView(m_JingleTable,p_JingleView);

      m_LiveShowInternalFrame_PlayJingles.refreshButtons();
    }

    public ArrayList<JingleView> getSelectedJingleViews()
    {
      // Returns the live list, not a copy. Changes made by the caller alter the selection
      // directly.
      return(m_SelectedJingleViews);
    }

    public int getSelectedJingleViewCount()
    {
      return(m_SelectedJingleViews.size());
    }
    
    public LiveShowJingle.JingleInterface getSelectedJingleView(int p_Index)
    {
      synchronized(m_SyncJingleViews)
      {
        if(p_Index<0||p_Index>=m_SelectedJingleViews.size())
          return null;
  
        else
          return((LiveShowJingle.JingleInterface)m_SelectedJingleViews.get(p_Index));
      }
    }
  
    public void showJingleViewSettings(JingleView p_JingleView)
    {
      if(p_JingleView==null)
        return;
      
      LiveShowInternalFrame_ObjectSettings o_LiveShowInternalFrame_ObjectSettings =
        LiveShowProjectDesktop.getLiveShowInternalFrame_ObjectSettings();

      o_LiveShowInternalFrame_ObjectSettings.setLiveShowObject(
        p_JingleView.getLiveShowObject(), p_JingleView.getLiveShowObject());

      LiveShowProjectDesktop.toFrontInternalFrame(o_LiveShowInternalFrame_ObjectSettings);
    }
    
    @Override
    public void paintComponent(Graphics p_Graphics)
    {
      super.paintComponent(p_Graphics);
      
      paintBackground(p_Graphics);
    }

    /**
     * Draws the background image at its natural size with its top-left corner at (10,10), then
     * restores the previous colour. m_BackgroundImage must be set before the first paint.
     */
    public void paintBackground(Graphics p_Graphics)
    {
      Color o_Color = p_Graphics.getColor();

      p_Graphics.setColor(getBackground());
      p_Graphics.drawImage(m_BackgroundImage,10,10,
        m_BackgroundImage.getWidth(null),m_BackgroundImage.getHeight(null),this);
      p_Graphics.setColor(o_Color);
    }
  
    /**
     * Creates a view for each dragged object description that has no view yet. Only object types
     * 1, 11, 21 and 25 are handled; other types are ignored. Each view is centred on the drop
     * point and shifted 20 px per index within its VIP list. For example, with p_X 100, intObject
     * 2 and width 60, x is 100+40-30 = 110. The index restarts for every VIP, so objects from
     * different VIPs that share an index land on the same spot.
     */
    public void actionDragAdd(LiveShowVIP.LiveShowVIPStatus p_LiveShowVIPStatus,
      int p_X, int p_Y)
    {
      if(p_LiveShowVIPStatus==null)
        return;
  
      int intDiffX = 20;
      int intDiffY = 20;
  
      // for each vip in the transferdata
      for(int intVIP = 0;intVIP<p_LiveShowVIPStatus.getLiveShowVIPCount();intVIP++)
      {
        ArrayList<LiveShowObjectDescription> o_Status_ObjectDescriptions =
          p_LiveShowVIPStatus.getLiveShowObjectDescriptions(intVIP);

        if(o_Status_ObjectDescriptions!=null)
        {
          for(int intObject = 0;intObject<o_Status_ObjectDescriptions.size();intObject++)
          {
            LiveShowObjectDescription o_Status_ObjectDescription =
              o_Status_ObjectDescriptions.get(intObject);

            if(o_Status_ObjectDescription!=null)
            {
              if(findJingleView(o_Status_ObjectDescription.getID())==null)
              {
                switch(o_Status_ObjectDescription.getObjectType())
                {
                  // jingle
                  case 1:
                    m_LiveShowInternalFrame_PlayJingles.createJingle(o_Status_ObjectDescription);
                    JingleView o_JingleView = (JingleView)getJingleView(o_Status_ObjectDescription.getID());
                    if(o_JingleView==null)
                      break;

                    AbsoluteConstraints o_AbsoluteConstraints = o_JingleView.getAbsoluteConstraints();

                    o_AbsoluteConstraints.x = p_X+intDiffX*intObject-o_AbsoluteConstraints.width/2;
                    o_AbsoluteConstraints.y = p_Y+intDiffY*intObject-o_AbsoluteConstraints.height/2;

                    break;

                  // jingle
                  case 11:
                    m_LiveShowInternalFrame_PlayJingles.createJingle(o_Status_ObjectDescription);

                    o_JingleView = (JingleView)getJingleView(o_Status_ObjectDescription.getID());
                    if(o_JingleView==null)
                      break;

                    o_AbsoluteConstraints = o_JingleView.getAbsoluteConstraints();

                    o_AbsoluteConstraints.x = p_X+intDiffX*intObject-o_AbsoluteConstraints.width/2;
                    o_AbsoluteConstraints.y = p_Y+intDiffY*intObject-o_AbsoluteConstraints.height/2;

                    break;

                  // jingle
                  case 21:
                    m_LiveShowInternalFrame_PlayJingles.createJingle(o_Status_ObjectDescription);

                    o_JingleView = (JingleView)getJingleView(o_Status_ObjectDescription.getID());
                    if(o_JingleView==null)
                      break;

                    // Type 21 is cast to LiveShowMediaObject. Any other object class stored under
                    // this type would throw ClassCastException here.
                    LiveShowMediaObject o_LiveShowMediaObject =
                      (LiveShowMediaObject)o_JingleView.getLiveShowObject();
                    if(o_LiveShowMediaObject!=null)
                      o_LiveShowMediaObject.setMediaZOrder(-1);
                    
                    o_AbsoluteConstraints = o_JingleView.getAbsoluteConstraints();

                    o_AbsoluteConstraints.x = p_X+intDiffX*intObject-o_AbsoluteConstraints.width/2;
                    o_AbsoluteConstraints.y = p_Y+intDiffY*intObject-o_AbsoluteConstraints.height/2;

                    break;

                  // jingle
                  case 25:
                    m_LiveShowInternalFrame_PlayJingles.createJingle(o_Status_ObjectDescription);

                    o_JingleView = (JingleView)getJingleView(o_Status_ObjectDescription.getID());
                    if(o_JingleView==null)
                      break;

                    o_AbsoluteConstraints = o_JingleView.getAbsoluteConstraints();

                    o_AbsoluteConstraints.x = p_X+intDiffX*intObject-o_AbsoluteConstraints.width/2;
                    o_AbsoluteConstraints.y = p_Y+intDiffY*intObject-o_AbsoluteConstraints.height/2;

                    break;
                }
              }
            }
          }
        }
      }

      // The constraints objects were changed in place, so the layout has to run again to move the
      // views.
      revalidate();
    }
  
    public void actionDragMove(LiveShowVIP.LiveShowVIPStatus p_LiveShowVIPStatus,
      int p_X, int p_Y)
    {
      if(p_LiveShowVIPStatus==null)
        return;
  
      JingleView o_JingleView;
      
      int intDiffX = 20;
      int intDiffY = 20;
  
      // for each vip in the transferdata
      for(int intVIP = 0;intVIP<p_LiveShowVIPStatus.getLiveShowVIPCount();intVIP++)
      {
        ArrayList<LiveShowObjectDescription> o_Status_ObjectDescriptions =
          p_LiveShowVIPStatus.getLiveShowObjectDescriptions(intVIP);

        if(o_Status_ObjectDescriptions!=null)
        {
          for(int intObject = 0;intObject<o_Status_ObjectDescriptions.size();intObject++)
          {
            LiveShowObjectDescription o_Status_ObjectDescription =
              o_Status_ObjectDescriptions.get(intObject);

            o_JingleView = findJingleView(o_Status_ObjectDescription.getID());
            if(o_JingleView==null)
              continue;
          
            AbsoluteConstraints o_AbsoluteConstraints = o_JingleView.getAbsoluteConstraints();

            o_AbsoluteConstraints.x = p_X+intDiffX*intObject-o_AbsoluteConstraints.width/2;
            o_AbsoluteConstraints.y = p_Y+intDiffY*intObject-o_AbsoluteConstraints.height/2;

            // Only moving clamps the position at 0. Views created by actionDragAdd may still start
            // with negative coordinates.
            if(o_AbsoluteConstraints.x<0)
              o_AbsoluteConstraints.x = 0;
            if(o_AbsoluteConstraints.y<0)
              o_AbsoluteConstraints.y = 0;
          }
        }
      }
  
      revalidate();
    }
  
    /**
     * Closes the view of every dragged object that is present here. Objects without a view are
     * skipped.
     */
    public void actionDragRemove(LiveShowVIP.LiveShowVIPStatus p_LiveShowVIPStatus)
    {
      if(p_LiveShowVIPStatus==null)
        return;
  
      JingleView o_JingleView;
      
      // for each vip in the transferdata
      for(int intVIP = 0;intVIP<p_LiveShowVIPStatus.getLiveShowVIPCount();intVIP++)
      {
        ArrayList<LiveShowObjectDescription> o_Status_ObjectDescriptions =
          p_LiveShowVIPStatus.getLiveShowObjectDescriptions(intVIP);

        if(o_Status_ObjectDescriptions!=null)
        {
          for(int intObject = 0;intObject<o_Status_ObjectDescriptions.size();intObject++)
          {
            LiveShowObjectDescription o_Status_ObjectDescription =
              o_Status_ObjectDescriptions.get(intObject);

            o_JingleView = findJingleView(o_Status_ObjectDescription.getID());
            if(o_JingleView==null)
              continue;

            o_JingleView.close();
          }
        }
      }
  
      revalidate();
    }
    
    /**
     * Ends a drag that was cancelled. Previews added here are removed only when the drag started
     * in another panel; a drag that started here keeps its views. The transfer data is then closed
     * and cleared, so later events return early.
     */
    public void eventDropCancelled(Object p_Source)
    {
      if(m_ActualTransferData==null)
        return;
      
      if(p_Source!=this)
        actionDragRemove(m_ActualTransferData.getLiveShowVIPStatus());
        
      m_ActualTransferData.close();
      m_ActualTransferData = null;
    }
    
    /**
     * Previews are removed only when neither the target nor the source is this panel. A drop onto
     * this panel, or a drag that started here, keeps the views that were created while dragging.
     */
    public void eventDroppedAt(Object p_Target, Object p_Source)
    {
      if(m_ActualTransferData==null)
        return;

      if(p_Target!=this&&p_Source!=this)
        actionDragRemove(m_ActualTransferData.getLiveShowVIPStatus());

      m_ActualTransferData.close();
      m_ActualTransferData = null;
    }
    
    /**
     * When the drag enters another target, the previews created here are removed. The transfer
     * data is kept, so the drop or cancel events can still close it.
     */
    public void eventDragEnterAt(Object p_Target, Object p_Source)
    {
      if(m_ActualTransferData==null)
        return;

      if(p_Target!=this&&p_Source!=this)
        actionDragRemove(m_ActualTransferData.getLiveShowVIPStatus());
    }
    
    @Override
    public void dragEnter(DropTargetDragEvent dtde)
    {
      boolean boolDragOK = true;
      int intX, intY;
      LiveShowDragDrop.LiveShowTransferable.LiveShowTransferData o_TransferData;
  
      if(!dtde.isDataFlavorSupported(m_DataFlavor))
      {
        dtde.rejectDrag();
        return;
      }
        
      // Drags that come from a LiveShowVIPPanel are always refused here, even when the flavour
      // matches.
      if(LiveShowDragDrop.getSource() instanceof LiveShowVIPPanel)
      {
        dtde.rejectDrag();
        return;
      }
        
      // reject the drag if the drag and drop check fails
      if(!LiveShowDragDrop.checkDragDrop(dtde,false))
      {
        dtde.rejectDrag();
        return;
      }

      // Other listeners are notified before the views are added, so that another panel can drop
      // its own previews.
      LiveShowDragDrop.notifyDragEnterAt(this);

      dtde.acceptDrag(dtde.getDropAction());

      try
      {
        o_TransferData =
          (LiveShowDragDrop.LiveShowTransferable.LiveShowTransferData)dtde.getTransferable().getTransferData(m_DataFlavor);
      }
      catch(Exception e)
      {
        // The drag stays accepted, but nothing is added and m_ActualTransferData stays null. The
        // next dragOver therefore retries through dragEnter.
        return;
      }
  
      m_ActualTransferData = o_TransferData;

      intX = dtde.getLocation().x;
      intY = dtde.getLocation().y;

      actionDragAdd(o_TransferData.getLiveShowVIPStatus(),intX,intY);

      return;
    }

    @Override
    public void dragOver(DropTargetDragEvent dtde)
    {
      int intX, intY;
      LiveShowDragDrop.LiveShowTransferable.LiveShowTransferData o_TransferData;
  
      if(!dtde.isDataFlavorSupported(m_DataFlavor))
      {
        dtde.rejectDrag();
        return;
      }

      if(LiveShowDragDrop.getSource() instanceof LiveShowVIPPanel)
      {
        dtde.rejectDrag();
        return;
      }
        
      // reject the drag if the drag and drop check fails
      if(!LiveShowDragDrop.checkDragDrop(dtde,false))
      {
        dtde.rejectDrag();
        return;
      }

      // No transfer data has been taken yet, for example because an earlier read failed. The event
      // is then handled as an entry, which creates the previews.
      if(m_ActualTransferData==null)
      {
        dragEnter(dtde);
        return;
      }
      
      dtde.acceptDrag(dtde.getDropAction());

      intX = dtde.getLocation().x;
      intY = dtde.getLocation().y;

      try
      {
        o_TransferData =
          (LiveShowDragDrop.LiveShowTransferable.LiveShowTransferData)dtde.getTransferable().getTransferData(m_DataFlavor);
      }
      catch(Exception e)
      {
        return;
      }

      // The transfer data is read again from the event instead of using m_ActualTransferData.
      actionDragMove(o_TransferData.getLiveShowVIPStatus(),intX,intY);

      return;
    }

    @Override
    public void dropActionChanged(DropTargetDragEvent p_DropTargetDragEvent)
    {
    }
    
    /**
     * Nothing happens on exit. Previews remain until another target's enter event, or a drop or
     * cancel, removes them.
     */
    @Override
    public void dragExit(DropTargetEvent p_DropTargetEvent)
    {
    }
    
  }
}
