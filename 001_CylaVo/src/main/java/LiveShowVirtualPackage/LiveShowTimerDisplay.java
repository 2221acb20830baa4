package LiveShowVirtualPackage;

public class LiveShowTimerDisplay extends javax.swing.JPanel {
}

