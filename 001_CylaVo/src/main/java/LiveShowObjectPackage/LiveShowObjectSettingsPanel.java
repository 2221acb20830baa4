package LiveShowObjectPackage;

public class LiveShowObjectSettingsPanel extends javax.swing.JPanel {
}

