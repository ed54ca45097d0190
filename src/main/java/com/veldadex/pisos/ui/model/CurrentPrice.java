/*
 * Holds the parts of one price as fifteen String fields, each with a plain getter and setter; the
 * getters come first, then the setters. Nothing is parsed: every value stays as text, and a field
 * that was never set reads null. Any number handling and formatting therefore belong to callers.
 */
package com.veldadex.pisos.ui.model;

class CurrentPrice {

    private String AV;

    private String TipoOperacion;

    private String TipoRegistro;

    private String cifraBajadaPrecio;

    /**
     * cifraPrecio and monedaPrecio are separate strings, as are cifraBajadaPrecio and
     * monedaBajadaPrecio. Nothing links the two members of a pair, so setting one never updates
     * the other.
     */
    private String cifraPrecio;

    private String monedaBajadaPrecio;

    private String monedaPrecio;

    private String OC;

    private String textoAdicional;

    private String textoAntesPrecio;

    private String textoBajadaPrecio;

    private String textoPrecio;

    private String textoSubLinea;

    private String TipoOperacionSerializada;

    private String variacionPrecio;

    public String getAV() {
        return AV;
    }

    public String getCifraBajadaPrecio() {
        return cifraBajadaPrecio;
    }

    public String getCifraPrecio() {
        return cifraPrecio;
    }

    public String getMonedaBajadaPrecio() {
        return monedaBajadaPrecio;
    }

    public String getMonedaPrecio() {
        return monedaPrecio;
    }

    public String getOC() {
        return OC;
    }

    public String getTextoAdicional() {
        return textoAdicional;
    }

    public String getTextoAntesPrecio() {
        return textoAntesPrecio;
    }

    public String getTextoBajadaPrecio() {
        return textoBajadaPrecio;
    }

    public String getTextoPrecio() {
        return textoPrecio;
    }

    public String getTextoSubLinea() {
        return textoSubLinea;
    }

    public String getTipoOperacion() {
        return TipoOperacion;
    }

    public String getTipoOperacionSerializada() {
        return TipoOperacionSerializada;
    }

    public String getTipoRegistro() {
        return TipoRegistro;
    }

    public String getVariacionPrecio() {
        return variacionPrecio;
    }

    public void setAV(String AV) {
        this.AV = AV;
    }

    public void setCifraBajadaPrecio(String cifraBajadaPrecio) {
        this.cifraBajadaPrecio = cifraBajadaPrecio;
    }

    public void setCifraPrecio(String cifraPrecio) {
        this.cifraPrecio = cifraPrecio;
    }

    public void setMonedaBajadaPrecio(String monedaBajadaPrecio) {
        this.monedaBajadaPrecio = monedaBajadaPrecio;
    }

    public void setMonedaPrecio(String monedaPrecio) {
        this.monedaPrecio = monedaPrecio;
    }

    public void setOC(String OC) {
        this.OC = OC;
    }

    public void setTextoAdicional(String textoAdicional) {
        this.textoAdicional = textoAdicional;
    }

    public void setTextoAntesPrecio(String textoAntesPrecio) {
        this.textoAntesPrecio = textoAntesPrecio;
    }

    public void setTextoBajadaPrecio(String textoBajadaPrecio) {
        this.textoBajadaPrecio = textoBajadaPrecio;
    }

    public void setTextoPrecio(String textoPrecio) {
        this.textoPrecio = textoPrecio;
    }

    public void setTextoSubLinea(String textoSubLinea) {
        this.textoSubLinea = textoSubLinea;
    }

    /**
     * The parameter differs from the field only in the case of its first letter. Java names are
     * case-sensitive, so the bare TipoOperacion here is the field. If the parameter were renamed
     * to the same spelling, this line would assign the parameter to itself and leave the field
     * unchanged.
     */
    public void setTipoOperacion(String tipoOperacion) {
        TipoOperacion = tipoOperacion;
    }

    /**
     * Same case-only difference as setTipoOperacion, so the same renaming rule applies.
     */
    public void setTipoOperacionSerializada(String tipoOperacionSerializada) {
        TipoOperacionSerializada = tipoOperacionSerializada;
    }

    /**
     * Here too the bare name is the field only because the parameter starts lowercase.
     */
    public void setTipoRegistro(String tipoRegistro) {
        TipoRegistro = tipoRegistro;
    }

    public void setVariacionPrecio(String variacionPrecio) {
        this.variacionPrecio = variacionPrecio;
    }
}
