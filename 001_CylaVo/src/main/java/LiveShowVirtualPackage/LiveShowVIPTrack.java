package LiveShowVirtualPackage;

public abstract class LiveShowVIPTrack {
 public LiveShowVIPTrack(LiveShowVIP p) {}
}

