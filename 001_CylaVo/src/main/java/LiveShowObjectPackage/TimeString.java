package LiveShowObjectPackage;

public class TimeString {
 public static class DocumentFilter_TimeString extends javax.swing.text.DocumentFilter {}
}

