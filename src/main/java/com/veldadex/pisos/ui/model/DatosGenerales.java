/*
 * Holds one row of the DatosGenerales list in Caracteristicas as nine String fields with plain
 * accessors, plus a toString that prints them all. Every value is kept as text, including
 * flag-like fields such as Obligatoria and OcultarPrecio. Callers therefore compare contents
 * rather than test booleans.
 */
package com.veldadex.pisos.ui.model;

class DatosGenerales {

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
     * Because the parameter starts lowercase, the bare OcultarPrecio refers to the field. Giving
     * the parameter the field's exact name would turn this line into a self-assignment.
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

    @Override
    public String toString() {
        // Labels the output with the fixed text ClassPojo rather than this class's name, and lists
        // the fields in its own order. Null fields appear as the word null.
        return "ClassPojo [Tipo = " + Tipo + ", AConsultar = " + AConsultar + ", Etiqueta = " + Etiqueta + ", Obligatoria = " + Obligatoria + ", Valores = " + Valores + ", Valor = " + Valor + ", Nombre = " + Nombre + ", OcultarPrecio = " + OcultarPrecio + ", NombreAbreviado = " + NombreAbreviado + "]";
    }
}
