package com.veldadex.pisos.ui.v5;

/**
 * Values the price-drop form sends in its request: the portal id and the device type.
 */
public class BajadaPrecioRequest {

    public static int PORTAL_PISOS = 2;
    public static String DEVICE_TYPE_ANDROID = "AppAndroid";
}
