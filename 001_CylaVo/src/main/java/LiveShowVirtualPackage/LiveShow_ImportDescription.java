package LiveShowVirtualPackage;

public class LiveShow_ImportDescription {
}

