package LiveShowVirtualPackage;

public class LiveShow_ExportDescription {
}

