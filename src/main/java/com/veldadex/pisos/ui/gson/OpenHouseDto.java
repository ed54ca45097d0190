/*
 * Carries one open house's raw fields; OpenHouseDay takes the day from FechaHoraJornada and only
 * the hour and minute from HoraInicio and HoraFin.
 */
package com.veldadex.pisos.ui.gson;

import java.util.Date;

public class OpenHouseDto {
    public long Id;
    public Date FechaHoraJornada;
    public Date HoraInicio;
    public Date HoraFin;
    public String Descripcion;
    public String Titular;
    public String ComentarioGenerico;
    public String URL_FBEvent;
    public String URL_MasInfo;
    public String ArchivoComoLLegar;
}
