/*
 * Holds one fine's four text fields, each taken by a required string lookup from one JSON object.
 * An object missing any of the four keys fails with a JSONException, so no partial fine is ever
 * built. The getters hand back the texts unchanged, and toString joins two of them for matching.
 */
package com.bravirel.rta.fines.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One traffic fine, read from one object of the raw fines files.
 */
public final class Fine {
    private final String description;
    private final String fine;
    private final String blackPoints;
    private final String vehicleConfiscation;

    /**
     * The four lookups run in field order, and the first absent key throws. FinesTest checks this
     * with an object that has no "fine" key.
     */
    public Fine(JSONObject json) throws JSONException {
        description = json.getString("description");
        fine = json.getString("fine");
        blackPoints = json.getString("black_points");
        vehicleConfiscation = json.getString("vehicle_confiscation");
    }

    public String getDescription() {
        return description;
    }

    public String getFine() {
        return fine;
    }

    public String getBlackPoints() {
        return blackPoints;
    }

    public String getVehicleConfiscation() {
        return vehicleConfiscation;
    }

    /**
     * The text the search matches: the description and the amount.
     */
    @Override
    public String toString() {
        // With "Jumping a red light" and "AED 1,000", the result is "Jumping a red light AED
        // 1,000". A query can therefore hit either part.
        return description + " " + fine;
    }
}
