package LiveShowObjectPackage;

public abstract class LiveShowObjectPanel extends javax.swing.JPanel {
}

