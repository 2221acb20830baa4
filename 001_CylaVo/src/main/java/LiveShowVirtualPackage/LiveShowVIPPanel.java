package LiveShowVirtualPackage;

public class LiveShowVIPPanel extends javax.swing.JPanel {
}

