/*
 * Holds an advertiser's contact and account details in private fields. Each field has a matching
 * getter and setter that read or store the value unchanged, with no checks, defaults or
 * conversion. Every field except TipoUsuario is a String, so postal code, phone and contract
 * values all stay as text, and any parsing is left to callers. The class is package-private, so
 * only code in this package can name it.
 */
package com.veldadex.pisos.ui.model;

class Anunciante {

    /**
     * Field names start with a capital letter and are kept exactly as written. Anything that maps
     * data onto fields by name sees these spellings, so renaming a field also changes the key it
     * matches.
     */
    private String CodigoPostal;

    private String ContratoAnunciosSinPublicidad;

    private String ContratoDestacadosMovil;

    private String Direccion;

    private String Email;

    private String Fax;

    private String Licencia;

    private String Logo;

    /**
     * MicrositeActivo is text, not a boolean, so callers must compare its content rather than test
     * it as a flag.
     */
    private String MicrositeActivo;

    private String Movil;

    private String Nombre;

    private String NombrePoblacion;

    private String NombreURL;

    private String TelefonoLogico;

    /**
     * This is the only int field. An instance whose setTipoUsuario was never called reports 0,
     * which cannot be told apart from a stored 0.
     */
    private int TipoUsuario;

    private String Web;

    public String getCodigoPostal() {
        return CodigoPostal;
    }

    public void setCodigoPostal(String CodigoPostal) {
        this.CodigoPostal = CodigoPostal;
    }

    public String getContratoAnunciosSinPublicidad() {
        return ContratoAnunciosSinPublicidad;
    }

    public void setContratoAnunciosSinPublicidad(String ContratoAnunciosSinPublicidad) {
        this.ContratoAnunciosSinPublicidad = ContratoAnunciosSinPublicidad;
    }

    public String getContratoDestacadosMovil() {
        return ContratoDestacadosMovil;
    }

    public void setContratoDestacadosMovil(String ContratoDestacadosMovil) {
        this.ContratoDestacadosMovil = ContratoDestacadosMovil;
    }

    public String getDireccion() {
        return Direccion;
    }

    public void setDireccion(String Direccion) {
        this.Direccion = Direccion;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getFax() {
        return Fax;
    }

    public void setFax(String Fax) {
        this.Fax = Fax;
    }

    public String getLicencia() {
        return Licencia;
    }

    public void setLicencia(String Licencia) {
        this.Licencia = Licencia;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String Logo) {
        this.Logo = Logo;
    }

    public String getMicrositeActivo() {
        return MicrositeActivo;
    }

    public void setMicrositeActivo(String MicrositeActivo) {
        this.MicrositeActivo = MicrositeActivo;
    }

    public String getMovil() {
        return Movil;
    }

    public void setMovil(String Movil) {
        this.Movil = Movil;
    }

    public String getNombre() {
        return Nombre;
    }

    public void setNombre(String Nombre) {
        this.Nombre = Nombre;
    }

    public String getNombrePoblacion() {
        return NombrePoblacion;
    }

    public void setNombrePoblacion(String NombrePoblacion) {
        this.NombrePoblacion = NombrePoblacion;
    }

    public String getNombreURL() {
        return NombreURL;
    }

    public void setNombreURL(String NombreURL) {
        this.NombreURL = NombreURL;
    }

    public String getTelefonoLogico() {
        return TelefonoLogico;
    }

    public void setTelefonoLogico(String TelefonoLogico) {
        this.TelefonoLogico = TelefonoLogico;
    }

    public int getTipoUsuario() {
        return TipoUsuario;
    }

    public void setTipoUsuario(int TipoUsuario) {
        this.TipoUsuario = TipoUsuario;
    }

    public String getWeb() {
        return Web;
    }

    public void setWeb(String Web) {
        this.Web = Web;
    }
}
