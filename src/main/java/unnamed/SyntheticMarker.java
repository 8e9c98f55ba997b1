package unnamed;

// Marker type that only tells constructor overloads apart.
public class SyntheticMarker
{
}
