/*
 * Holds a shared place as three public fields: address text, latitude and longitude.
 */
package im.velnetro.colorful.bean;

/**
 * A place shared in a chat.
 */
public class Location {
    public String address;
    public double latitude;
    public double longitude;
}
