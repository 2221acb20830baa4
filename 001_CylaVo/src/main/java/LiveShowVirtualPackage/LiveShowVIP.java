package LiveShowVirtualPackage;

public abstract class LiveShowVIP {
 public static class LiveShowVIPStatus {}
}

