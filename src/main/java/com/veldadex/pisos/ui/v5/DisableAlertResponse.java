package com.veldadex.pisos.ui.v5;

/**
 * Empty response with no body
 */
public class DisableAlertResponse {
}
