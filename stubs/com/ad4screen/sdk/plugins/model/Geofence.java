// Stand-in for the legacy push SDK (ad4screen; the repo holds only some of its files and the
// registry does not serve it), written from the callers in com/ad4screen. A geofence the SDK watches.
package com.ad4screen.sdk.plugins.model;

import java.util.Date;

public class Geofence {

    public static final int GEOFENCE_TRANSITION_ENTER = 1;
    public static final int GEOFENCE_TRANSITION_EXIT = 2;

    private String clientId;
    private double latitude;
    private double longitude;
    private float radius;
    private int detectedCount;
    private double deviceLatitude;
    private double deviceLongitude;
    private double distance;
    private Date detectedTime;
    private String lastTransition;

    public Geofence(String clientId, double latitude, double longitude, float radius) {
        this.clientId = clientId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    public String getClientId() { return clientId; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public float getRadius() { return radius; }
    public int getDetectedCount() { return detectedCount; }
    public void setDetectedCount(int detectedCount) { this.detectedCount = detectedCount; }
    public double getDeviceLatitude() { return deviceLatitude; }
    public void setDeviceLatitude(double deviceLatitude) { this.deviceLatitude = deviceLatitude; }
    public double getDeviceLongitude() { return deviceLongitude; }
    public void setDeviceLongitude(double deviceLongitude) { this.deviceLongitude = deviceLongitude; }
    public double getDistance() { return distance; }
    public void setDistance(double distance) { this.distance = distance; }
    public Date getDetectedTime() { return detectedTime; }
    public void setDetectedTime(Date detectedTime) { this.detectedTime = detectedTime; }
    public String getLastTransition() { return lastTransition; }
    public void setLastTransition(String lastTransition) { this.lastTransition = lastTransition; }
}
