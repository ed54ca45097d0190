/*
 * Holds one row of the Interior list in Caracteristicas as nine String fields. Each field has a
 * getter and setter that pass the value through unchanged, and unset fields read null. There is no
 * toString override, so printing an instance gives only the default object text.
 */
package com.veldadex.pisos.ui.model;

class Interior {

    private String AConsultar;

    private String Etiqueta;

    private String Nombre;

    private String NombreAbreviado;

    /**
     * Kept as text like its siblings, so callers must compare its contents rather than treat it as
     * a boolean.
     */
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
     * Here the parameter's lowercase first letter is what makes the bare OcultarPrecio the field.
     * Matching the names would turn the line into a self-assignment that stores nothing.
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
