package LiveShowObjectPackage;

public class SinglePropertyChangeSupport {
}

