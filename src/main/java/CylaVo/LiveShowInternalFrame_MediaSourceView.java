package CylaVo;

import LiveShowObjectPackage.LiveShowJingle;
import LiveShowObjectPackage.LiveShowObjectInterface;

import MediaObjectPackage.MediaSource;

import MileVel.LiveShowMediaSourceView;

import ObdeLia.LiveShowMediaObject;
import ObdeLia.LiveShowMediaVIP;

import StartPackage.LiveShowMediaSystem;

import ToolsGraphics.JLabel_ResizeFrame;

/**
 * Frame wrapping one LiveShowMediaSourceView (the media list) that fills the whole content pane. The
 * selection methods forward to the view, whose own names differ (clearSelectedMediaSources,
 * addSelectedMediaSource); the selection lives in the view.
 */
public class LiveShowInternalFrame_MediaSourceView extends javax.swing.JInternalFrame {

    /**
     * Creates new form LiveShowInternalFrame_MediaSourceView
     */
    public LiveShowInternalFrame_MediaSourceView() {
        initComponents();
        initComponentsFurther();
    }

    private void initComponentsFurther() {
        JLabel_ResizeFrame o_Label_ResizeFrame = liveShowMediaSourceView1.getLabel_ResizeFrame();
        o_Label_ResizeFrame.setContainer(this);
    }

    public void addRequestListener(LiveShowMediaSourceView.RequestListener p_RequestListener) {
        liveShowMediaSourceView1.addRequestListener(p_RequestListener);
    }

    public void removeRequestListener(LiveShowMediaSourceView.RequestListener p_RequestListener) {
        liveShowMediaSourceView1.removeRequestListener(p_RequestListener);
    }

    public void clearSelected_MediaSources() {
        liveShowMediaSourceView1.clearSelectedMediaSources();
    }

    public void addSelectedMediaSource(MediaSource p_MediaSource) {
        liveShowMediaSourceView1.addSelectedMediaSource(p_MediaSource);
    }

    /**
     * Replaces the selection with a single entry and scrolls to it, unlike addSelectedMediaSource,
     * which adds to it.
     */
    public void setSelectedMediaSource(MediaSource p_MediaSource) {
        liveShowMediaSourceView1.clearSelectedMediaSources();
        liveShowMediaSourceView1.addSelectedMediaSource(p_MediaSource);
        liveShowMediaSourceView1.scrollToSelection();
    }

    /**
     * Adds the sources of the media objects selected on the timeline to the selection. Does nothing
     * without a VIP.
     */
    public void selectSelectedTimelineObjects() {
        LiveShowMediaVIP o_LiveShowMediaVIP = LiveShowMediaSystem.getLiveShowMediaVIP();
        if (o_LiveShowMediaVIP == null) { return; }
        int intSelectedObjectsCount = o_LiveShowMediaVIP.getSelectedObjectsCount();
        for (int intObject = 0; intObject < intSelectedObjectsCount; intObject++) {
            LiveShowObjectInterface o_LiveShowObjectInterface = o_LiveShowMediaVIP.getSelectedObjectInterface(intObject);
            if ((o_LiveShowObjectInterface != null) &&
                (o_LiveShowObjectInterface instanceof LiveShowMediaObject)) {
                LiveShowMediaObject o_LiveShowMediaObject = (LiveShowMediaObject)o_LiveShowObjectInterface;
                addSelectedMediaSource(o_LiveShowMediaObject.getMediaSource());
            }
        }
    }

    /**
     * Adds the sources of the selected media jingles to the selection. Non-media jingles are skipped.
     */
    public void selectSelectedJingleObjects() {
        int intSelectedJingleCount = LiveShowInternalFrame_PlayJingles.getSelectedJingleViewCount();
        for (int intJingle = 0; intJingle < intSelectedJingleCount; intJingle++) {
            LiveShowJingle.JingleInterface o_JingleInterface = LiveShowInternalFrame_PlayJingles.getSelectedJingleView(intJingle);
            if (o_JingleInterface instanceof LiveShowInternalFrame_PlayJingles.MediaJingleView) {
                LiveShowInternalFrame_PlayJingles.MediaJingleView o_MediaJingleView = (LiveShowInternalFrame_PlayJingles.MediaJingleView)o_JingleInterface;
                addSelectedMediaSource(o_MediaJingleView.getMediaSource());
            }
        }
    }

    public void scrollToSelection() {
        liveShowMediaSourceView1.scrollToSelection();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        liveShowMediaSourceView1 = new MileVel.LiveShowMediaSourceView();

        setClosable(true);
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("MediaList");
        setToolTipText("");
        setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Menu_MediaList.png")));
        setMinimumSize(new java.awt.Dimension(300, 200));
        setOpaque(true);
        setPreferredSize(new java.awt.Dimension(600, 400));
        getContentPane().setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(liveShowMediaSourceView1, gridBagConstraints);

        pack();
    }// </editor-fold>//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private MileVel.LiveShowMediaSourceView liveShowMediaSourceView1;
    // End of variables declaration//GEN-END:variables
}
