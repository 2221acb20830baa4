package LiveShowVirtualPackage;

public abstract class LiveShowSceneBridge extends LiveShowObjectPackage.LiveShowObject {
 public LiveShowSceneBridge(LiveShowObjectPackage.LiveShowObjectDescription p) {super(p);}
}

