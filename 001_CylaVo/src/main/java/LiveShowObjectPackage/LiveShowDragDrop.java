package LiveShowObjectPackage;

public class LiveShowDragDrop {
 public static class LiveShowTransferable {}
 public static class LiveShowGestureRecognizer {}
}

