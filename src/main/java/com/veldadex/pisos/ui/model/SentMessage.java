/*
 * Bundles a PlaceResponse with an IdPiso and message fields, all public, mutable and unchecked.
 */
package com.veldadex.pisos.ui.model;

public class SentMessage {

    public PlaceResponse place;
    public String IdPiso;
	public String Nombre;
	public String Email;
    public String Telefono;
    public String FechaHora;
    public String Comentarios;
}
