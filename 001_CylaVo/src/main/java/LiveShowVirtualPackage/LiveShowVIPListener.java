package LiveShowVirtualPackage;

public interface LiveShowVIPListener {
}

