/*
 * Shows the sound HD view owned by LiveShowSoundSystem inside a frame that hides when closed. Each
 * instance method fetches that shared view again and forwards to it, so selection state and
 * request listeners live in the view, not in this frame. The two select methods gather sound HDs
 * from the VIP's selected timeline objects and from the selected jingle views. They add to the
 * current selection without clearing it first; a caller wanting only these items calls
 * clearSelected_SoundHDs first.
 */
package CylaVo;

import LiveShowObjectPackage.LiveShowJingle;
import LiveShowObjectPackage.LiveShowObjectInterface;

import SeldeLin.LiveShowSoundManagement;

import SoundGraphics.LiveShowSoundHDView;

import SoundSamplePackage.LiveShowSoundHD;

import SoundVirtualPackage.LiveShowSoundObject;
import SoundVirtualPackage.LiveShowSoundVIP;

import StartPackage.LiveShowSoundSystem;

public class LiveShowInternalFrame_SoundHDView extends javax.swing.JInternalFrame {

    /**
     * Creates new form LiveShowInternalFrame_SoundHDView
     */
    public LiveShowInternalFrame_SoundHDView() {
        initComponents();
        initComponentsFurther();
    }
    
    private void initComponentsFurther() {
        // Replaces the content pane built by initComponents with the shared view. initComponents
        // must run first so that the frame settings it makes apply before the swap.
        setContentPane(LiveShowSoundSystem.getLiveShowSoundHDView());
        // Gives the shared view's resize label this frame as its container.
        LiveShowSoundSystem.getLiveShowSoundHDView().getLabel_ResizeFrame().setContainer(this);
    }
    
    public void addRequestListener(LiveShowSoundHDView.RequestListener p_RequestListener) {
        LiveShowSoundSystem.getLiveShowSoundHDView().addRequestListener(p_RequestListener);
    }
    
    public void removeRequestListener(LiveShowSoundHDView.RequestListener p_RequestListener) {
        LiveShowSoundSystem.getLiveShowSoundHDView().removeRequestListener(p_RequestListener);
    }
    
    public void clearSelected_SoundHDs() { LiveShowSoundSystem.getLiveShowSoundHDView().clearSelectedSoundHDs(); }
    
    public void addSelectedSoundHD(LiveShowSoundHD p_LiveShowSoundHD) {
        LiveShowSoundSystem.getLiveShowSoundHDView().addSelectedSoundHD(p_LiveShowSoundHD);
    }
    
    /**
     * Clearing before adding leaves exactly this sound HD selected.
     */
    public void setSelectedSoundHD(LiveShowSoundHD p_LiveShowSoundHD) {
        LiveShowSoundSystem.getLiveShowSoundHDView().clearSelectedSoundHDs();
        LiveShowSoundSystem.getLiveShowSoundHDView().addSelectedSoundHD(p_LiveShowSoundHD);
    }
    
    /**
     * Walks the VIP's selected objects by index and adds the sound HD of each one that is a
     * LiveShowSoundObject; other object types are skipped.
     */
    public void selectSelectedTimelineObjects() {
        LiveShowSoundVIP o_LiveShowSoundVIP = LiveShowSoundManagement.getLiveShowVIP();
        // With no VIP, nothing is added and the current selection stays as it is.
        if (o_LiveShowSoundVIP == null) { return; }
        int intSelectedObjectsCount = o_LiveShowSoundVIP.getSelectedObjectsCount();
        for (int intObject = 0; intObject < intSelectedObjectsCount; intObject++) {
            LiveShowObjectInterface o_LiveShowObjectInterface = o_LiveShowSoundVIP.getSelectedObjectInterface(intObject);
            if ((o_LiveShowObjectInterface != null) &&
                (o_LiveShowObjectInterface instanceof LiveShowSoundObject)) {
                LiveShowSoundObject o_LiveShowSoundObject = (LiveShowSoundObject)o_LiveShowObjectInterface;
                addSelectedSoundHD(o_LiveShowSoundObject.getLiveShowSoundHD());
            }
        }
    }
    
    
    /**
     * Reads the selection from LiveShowInternalFrame_PlayJingles but, like the timeline variant,
     * requires a VIP to be present before it starts.
     */
    public void selectSelectedJingleObjects() {
        LiveShowSoundVIP o_LiveShowSoundVIP = LiveShowSoundManagement.getLiveShowVIP();
        if (o_LiveShowSoundVIP == null) { return; }
        int intSelectedJingleCount = LiveShowInternalFrame_PlayJingles.getSelectedJingleViewCount();
        for (int intJingle = 0; intJingle < intSelectedJingleCount; intJingle++) {
            LiveShowJingle.JingleInterface o_JingleInterface = LiveShowInternalFrame_PlayJingles.getSelectedJingleView(intJingle);
            if (o_JingleInterface == null) { return; }
            // Only sound jingle views carry a sound HD; other jingle types are skipped.
            if (o_JingleInterface instanceof LiveShowInternalFrame_PlayJingles.SoundJingleView) {
                LiveShowInternalFrame_PlayJingles.SoundJingleView o_SoundJingleView = (LiveShowInternalFrame_PlayJingles.SoundJingleView)o_JingleInterface;
                addSelectedSoundHD(o_SoundJingleView.getLiveShowSoundHD());
            }
        }
    }
    
    /**
     * Scrolls the shared view to its current selection.
     */
    public void scrollToSelection() {
        LiveShowSoundSystem.getLiveShowSoundHDView().scrollToSelection();
    }
    
    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        setClosable(true);
        // Closing only hides the frame, so the shared view stays in place for the next time it is
        // shown.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("SoundList");
        setToolTipText("");
        setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Menu_SoundHDList.png")));
        setMinimumSize(new java.awt.Dimension(300, 200));
        setOpaque(true);
        setPreferredSize(new java.awt.Dimension(600, 400));

        // The generated layout holds only empty gaps; initComponentsFurther replaces this content
        // pane with the shared view.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 321, Short.MAX_VALUE)
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

}
