package LiveShowObjectPackage;

public class LiveShowProjectDescription {
}

