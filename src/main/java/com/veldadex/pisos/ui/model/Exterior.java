/*
 * Holds one row of the Exterior list in Caracteristicas. It has the same nine String fields as the
 * other row classes, with a plain getter and setter for each and no checks or conversion. No
 * toString is defined, so log output shows only the default object text.
 */
package com.veldadex.pisos.ui.model;

class Exterior {

    private String AConsultar;

    private String Etiqueta;

    private String Nombre;

    private String NombreAbreviado;

    private String Obligatoria;

    private String OcultarPrecio;

    private String Tipo;

    /**
     * Valor and Valores are separate strings, and nothing here keeps them consistent with each
     * other.
     */
    private String Valor;

    private String Valores;

    public String getAConsultar() {
        return AConsultar;
    }

    public void setAConsultar(String AConsultar) {
        this.AConsultar = AConsultar;
    }

    public String getEtiqueta() {
        return Etiqueta;
    }

    public void setEtiqueta(String Etiqueta) {
        this.Etiqueta = Etiqueta;
    }

    public String getNombre() {
        return Nombre;
    }

    public void setNombre(String Nombre) {
        this.Nombre = Nombre;
    }

    public String getNombreAbreviado() {
        return NombreAbreviado;
    }

    public void setNombreAbreviado(String NombreAbreviado) {
        this.NombreAbreviado = NombreAbreviado;
    }

    public String getObligatoria() {
        return Obligatoria;
    }

    public void setObligatoria(String Obligatoria) {
        this.Obligatoria = Obligatoria;
    }

    public String getOcultarPrecio() {
        return OcultarPrecio;
    }

    /**
     * The bare OcultarPrecio names the field only because the parameter starts with a lowercase
     * letter. Giving both the same name would leave the field unchanged.
     */
    public void setOcultarPrecio(String ocultarPrecio) {
        OcultarPrecio = ocultarPrecio;
    }

    public String getTipo() {
        return Tipo;
    }

    public void setTipo(String Tipo) {
        this.Tipo = Tipo;
    }

    public String getValor() {
        return Valor;
    }

    public void setValor(String Valor) {
        this.Valor = Valor;
    }

    public String getValores() {
        return Valores;
    }

    public void setValores(String Valores) {
        this.Valores = Valores;
    }

}
