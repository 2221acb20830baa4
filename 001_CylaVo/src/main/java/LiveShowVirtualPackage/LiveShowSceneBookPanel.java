package LiveShowVirtualPackage;

public class LiveShowSceneBookPanel extends javax.swing.JPanel {
}

