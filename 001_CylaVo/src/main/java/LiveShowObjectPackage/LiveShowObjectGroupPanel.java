package LiveShowObjectPackage;

public class LiveShowObjectGroupPanel extends javax.swing.JPanel {
}

