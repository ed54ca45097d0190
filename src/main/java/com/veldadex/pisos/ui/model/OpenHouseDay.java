/*
 * Builds a display model of one open house from an OpenHouseDto and the Property it belongs to.
 * Start and end become full date-times on the event day, and the location joins the property's
 * address detail with its location text.
 */
package com.veldadex.pisos.ui.model;

import com.veldadex.pisos.ui.gson.OpenHouseDto;
import com.veldadex.pisos.ui.v5.properties.Property;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class OpenHouseDay implements Serializable {

    private static final long serialVersionUID = 1L;

    public OpenHouseDay(OpenHouseDto other, Property place) {
        description = other.Descripcion;
        startTime = other.HoraInicio;

        // update dates to the actual open house day
        Calendar dayTime = Calendar.getInstance();
        // Keeps the calendar day of FechaHoraJornada and overwrites only hour and minute. For a
        // FechaHoraJornada at midnight, HoraInicio 10:30 and HoraFin 13:00 give 10:30 and 13:00 on
        // that day, with seconds taken from FechaHoraJornada.
        dayTime.setTime(other.FechaHoraJornada);
        dayTime.set(Calendar.HOUR_OF_DAY, other.HoraInicio.getHours());
        dayTime.set(Calendar.MINUTE, other.HoraInicio.getMinutes());
        startTime = dayTime.getTime();
        // End reuses the same calendar, so it always falls on the start's day, even when HoraFin
        // is earlier than HoraInicio.
        dayTime.set(Calendar.HOUR_OF_DAY, other.HoraFin.getHours());
        dayTime.set(Calendar.MINUTE, other.HoraFin.getMinutes());
        endTime = dayTime.getTime();
        fbEventUrl = other.URL_FBEvent;
        moreInfoUrl = other.URL_MasInfo;
        comment = other.ComentarioGenerico;
        id = other.Id;
        placeId = place.nonEncryptedId;
        title = other.Titular;
        location = place.location.addressDetail + ", " + place.getLocation();
    }

    public String placeId;
    public long id;
    public String title;
    public String description;
    public String comment;
    public Date startTime;
    public Date endTime;
    public String fbEventUrl;
    public String moreInfoUrl;
    public String location;
}
