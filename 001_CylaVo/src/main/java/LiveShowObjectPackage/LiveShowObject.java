package LiveShowObjectPackage;

public abstract class LiveShowObject implements LiveShowObjectInterface, java.beans.PropertyChangeListener {
 public LiveShowObject(LiveShowObjectDescription p) {}
}

