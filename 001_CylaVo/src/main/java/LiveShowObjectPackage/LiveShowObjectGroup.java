package LiveShowObjectPackage;

public class LiveShowObjectGroup {
}

