package LiveShowObjectPackage;

public class LiveShowJingle {
 public interface JingleInterface {}
 public interface JingleCreatorInterface {}
 public interface JingleContainerInterface {}
}

