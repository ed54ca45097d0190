/*
 * Carries a listing summary as public mutable fields, with no logic or validation.
 */
package com.veldadex.pisos.ui.model;

import java.util.ArrayList;

public class PlaceResponse {

    public String IdPiso;
	public String Titulo;
	public String TituloFicha;
	public String SubTitulo;
	public String SubTituloFicha;

    public String Alto_num;
	public Usuario Anunciante;
	public String Telefono;
    public ArrayList<Foto> Fotos;

    /**
     * Boxed, so it can stay null, and unboxing a null value throws.
     */
    public Integer Eliminado;

    /**
     * Inner, not static, so creating one needs an enclosing PlaceResponse instance.
     */
    public class Foto {

        public String Name;
        public String Description;
    }

    public class Usuario {
        public String Nombre;
        public String CodigoPostal;
        public String Logo;
        public String Stamp;
        public Boolean ContratoAnunciosSinPublicidad;
    }
}
