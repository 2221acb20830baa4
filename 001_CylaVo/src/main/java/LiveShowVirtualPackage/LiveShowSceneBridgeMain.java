package LiveShowVirtualPackage;

public class LiveShowSceneBridgeMain {
}

