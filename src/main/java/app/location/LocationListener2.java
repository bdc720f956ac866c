/*
 * Receives a located GeoResult, or a failure status with a message.
 */
package app.location;

public interface LocationListener2 {
    void onSuccess(GeoResult geoResult);
    void onFailure(LocationRequester.LocationStatus status,String message);
}
