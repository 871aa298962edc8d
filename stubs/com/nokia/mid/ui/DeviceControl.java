/*
 * Stand-in for the Nokia UI API's DeviceControl, which no registry serves. The phone's lights and
 * vibration motor are a device: these calls have no effect here.
 */
package com.nokia.mid.ui;

public class DeviceControl {

    public static void setLights(int num, int level) {
    }

    public static void startVibra(int freq, long duration) {
    }

    public static void stopVibra() {
    }
}
