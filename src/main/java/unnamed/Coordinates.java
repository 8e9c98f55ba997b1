/*
 * Read-only holder of a latitude and longitude, exposed only through getters.
 */
package unnamed;

public class Coordinates {
	public double getLatitude() {
		return latitude;
	}
	
	public double getLongitude() {
		return longitude;
	}
	
	private double latitude;
	private double longitude;
}
