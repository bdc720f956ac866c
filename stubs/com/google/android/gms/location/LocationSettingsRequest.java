// Stand-in for Play services' location API (no Play services here): the requests a settings check is for.
package com.google.android.gms.location;

/** The stand-in's check looks only at the platform's providers, so nothing is kept here. */
public final class LocationSettingsRequest {
    private LocationSettingsRequest() {
    }

    public static final class Builder {
        public Builder addLocationRequest(LocationRequest request) {
            return this;
        }

        public Builder setAlwaysShow(boolean alwaysShow) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
