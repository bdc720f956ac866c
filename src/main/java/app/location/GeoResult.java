/*
 * Holds one located point: an address text plus latitude and longitude, fixed at construction and
 * only read.
 */
package app.location;

public class GeoResult {
    private double latitude;
    private double longitude;
    private String address;

    /**
     * Address comes first, before latitude and longitude.
     */
    public GeoResult(String address,double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

}
