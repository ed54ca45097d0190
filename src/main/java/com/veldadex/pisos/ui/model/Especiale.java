/*
 * Holds one row of the Especiales list in Caracteristicas as nine String fields, each read and
 * written unchanged through its own getter and setter. Unlike DatosGenerales, it has no toString
 * override, so printing an instance gives only the default object text.
 */
package com.veldadex.pisos.ui.model;

class Especiale {

    /**
     * Stays a String like every other field, so a value that looks like a flag still needs a text
     * comparison.
     */
    private String AConsultar;

    private String Etiqueta;

    private String Nombre;

    private String NombreAbreviado;

    private String Obligatoria;

    private String OcultarPrecio;

    private String Tipo;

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
     * Only this setter depends on a case-only difference: the bare OcultarPrecio is the field
     * because the parameter starts lowercase. Matching the two names would make the assignment a
     * no-op.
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
