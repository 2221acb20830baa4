package LiveShowObjectPackage;

public class LiveShowUndo {
 public interface UndoRedolistener {}
}

