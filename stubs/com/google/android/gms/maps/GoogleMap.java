// Stand-in for Google Maps' GoogleMap: draws nothing, keeps what it is given so that it can be read back.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public final List<MarkerOptions> markers = new ArrayList<>();
    public final List<CircleOptions> circles = new ArrayList<>();
    public final List<PolylineOptions> polylines = new ArrayList<>();
    public LatLng cameraTarget;

    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
    }

    public void addCircle(CircleOptions options) {
        circles.add(options);
    }

    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
    }
}
