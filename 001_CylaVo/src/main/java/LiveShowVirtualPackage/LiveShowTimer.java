package LiveShowVirtualPackage;

public class LiveShowTimer {
}

