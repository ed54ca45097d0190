package com.veldadex.pisos.ui.model;

/**
 * Package-private, so only classes in com.veldadex.pisos.ui.model can name this type. Every value
 * starts as null, and nothing here parses or validates.
 */
class Precio {

    private String AConsultar;
    private String Etiqueta;
    private String Nombre;
    private String NombreAbreviado;
    private String Obligatoria;
    /**
     * OcultarPrecio, Obligatoria and AConsultar are strings, not booleans. Boolean.parseBoolean
     * treats anything other than "true", in any case, as false, including null.
     */
    private String OcultarPrecio;
    private String Tipo;
    /**
     * Valor and Valores are separate strings, and setting one leaves the other unchanged.
     */
    private String Valor;
    private String Valores;

    /**
     *
     * @return
     * The AConsultar
     */
    public String getAConsultar() {
        return AConsultar;
    }

    /**
     *
     * @param AConsultar
     * The AConsultar
     */
    public void setAConsultar(String AConsultar) {
        this.AConsultar = AConsultar;
    }

    /**
     *
     * @return
     * The Etiqueta
     */
    public String getEtiqueta() {
        return Etiqueta;
    }

    /**
     *
     * @param Etiqueta
     * The Etiqueta
     */
    public void setEtiqueta(String Etiqueta) {
        this.Etiqueta = Etiqueta;
    }

    /**
     *
     * @return
     * The Nombre
     */
    public String getNombre() {
        return Nombre;
    }

    /**
     *
     * @param Nombre
     * The Nombre
     */
    public void setNombre(String Nombre) {
        this.Nombre = Nombre;
    }

    /**
     *
     * @return
     * The NombreAbreviado
     */
    public String getNombreAbreviado() {
        return NombreAbreviado;
    }

    /**
     *
     * @param NombreAbreviado
     * The NombreAbreviado
     */
    public void setNombreAbreviado(String NombreAbreviado) {
        this.NombreAbreviado = NombreAbreviado;
    }

    /**
     *
     * @return
     * The Obligatoria
     */
    public String getObligatoria() {
        return Obligatoria;
    }

    /**
     *
     * @param Obligatoria
     * The Obligatoria
     */
    public void setObligatoria(String Obligatoria) {
        this.Obligatoria = Obligatoria;
    }

    /**
     *
     * @return
     * The OcultarPrecio
     */
    public String getOcultarPrecio() {
        return OcultarPrecio;
    }

    /**
     *
     * @param OcultarPrecio
     * The OcultarPrecio
     */
    public void setOcultarPrecio(String OcultarPrecio) {
        this.OcultarPrecio = OcultarPrecio;
    }

    /**
     *
     * @return
     * The Tipo
     */
    public String getTipo() {
        return Tipo;
    }

    /**
     *
     * @param Tipo
     * The Tipo
     */
    public void setTipo(String Tipo) {
        this.Tipo = Tipo;
    }

    /**
     *
     * @return
     * The Valor
     */
    public String getValor() {
        return Valor;
    }

    /**
     *
     * @param Valor
     * The Valor
     */
    public void setValor(String Valor) {
        this.Valor = Valor;
    }

    /**
     *
     * @return
     * The Valores
     */
    public String getValores() {
        return Valores;
    }

    /**
     *
     * @param Valores
     * The Valores
     */
    public void setValores(String Valores) {
        this.Valores = Valores;
    }

}
