package com.veldadex.pisos.ui.model;

import java.util.ArrayList;

/**
 * Plain holder for one listing's full record. Every field starts as null and changes only through
 * its setter. Nothing here validates, trims or converts a value, so callers must handle null and
 * malformed text themselves.
 */
public class PlaceFullResponse {

    /**
     * Field names keep underscores and mixed case, while the accessors drop them: Alto_num is read
     * through getAltoNum. Renaming a field does not rename its accessor, and renaming an accessor
     * does not rename its field. Anything that maps data by field name and anything that calls the
     * methods must therefore be kept in step separately.
     */
    private String Alto_num;
    private String AlturaPiso_num;
    private String AlturaTecho_num;
    private String Ancho_num;
    /**
     * Anunciante, Caracteristicas and CurrentPrice hold nested objects rather than text. They are
     * null until set, so check them before reading through them.
     */
    private com.veldadex.pisos.ui.model.Anunciante Anunciante;
    private String BanoA_num;
    private String BanoC_num;
    /**
     * Counts such as Banos and Habitaciones are strings. Integer.parseInt("2") gives 2, but a null
     * or empty string throws NumberFormatException, so guard before converting.
     */
    private String Banos;
    private String CadenaGoogleMap;
    private com.veldadex.pisos.ui.model.Caracteristicas Caracteristicas;
    private String CodigoPostal;
    private String CodigoZonaGeo;
    private String ComentarioContactar;
    private String ConsultasTelefono;
    private String ContactadoEspecialista;
    private com.veldadex.pisos.ui.model.CurrentPrice CurrentPrice;
    private String DatosContacto;
    /**
     * This is text, so compare it as a number only after parsing. As strings, "10" sorts before
     * "9".
     */
    private String DiasParaFechaCaducidad;
    /**
     * This is a String here but an Integer in PlaceResponse, so moving it between the two classes
     * needs a conversion. Integer.valueOf on null or non-numeric text throws
     * NumberFormatException.
     */
    private String Eliminado;
    private String Email;
    private String Email_Logico;
    private String Email_Logico2;
    private String EmailsRecibidos;
    private String EsDePago;
    private String EstadoApp;
    private String EstadoConservacion;
    private String EstadoValidacion;
    private String EtiquetaExclusivo;
    private String Exclusivo;
    private String Expediente;
    /**
     * Date and time fields are raw text, and no format is enforced here. String order matches time
     * order only for fixed-width, year-first layouts, so parse before comparing.
     */
    private String FechaAnuncioCaducado;
    private String FechaHoraAltaSacacasa;
    private String FechaHoraModificado;
    private String FechaHoraProxima;
    private String FondoDer_num;
    private String FondoIzq_num;
    private String Fondo_num;
    private String Foto;
    /**
     * This is a list of the package-level Foto type, not PlaceResponse.Foto. The single string
     * Foto above is kept separately, and setting one never updates the other.
     */
    private ArrayList<com.veldadex.pisos.ui.model.Foto> Fotos;
    private String Geoposicionar;
    private String HSimples_num;
    private String HTotal_num;
    private String Habitaciones;
    private String Hdobles_num;
    private String IdAntiguedad;
    private String IdEstadoConservacion;
    private String IdInmobiliariaExterna;
    private String IdNivelDetalleDireccion;
    private String IdPiso;
    private String IdPisoRelacionado;
    private String IdPlantaDelInmueble;
    private String IdPromocionMadre;
    private String IdProvincia;
    private String IdTipoCalleInmueble;
    private String IdTipoNumeroCalleInmueble;
    private String IdUsuario;
    private String Inmobiliaria;
    /**
     * Typed ArrayList<Object>, so the compiler checks nothing about the elements. Each read needs
     * a cast, and a wrong cast fails with ClassCastException at runtime.
     */
    private ArrayList<Object> Jornadas;
    /**
     * Latitud and Longitud are text. Double.parseDouble("40.5") gives 40.5, but a comma decimal
     * such as "40,5" throws NumberFormatException and null throws NullPointerException. Validate
     * both before numeric use.
     */
    private String Latitud;
    private String Longitud;
    private String MostrarCirculo;
    private String MostrarGlobo;
    private String NivelPrecisionXY;
    private String NombreCalleInmueble;
    private String NumeroCalleInmueble;
    private String Observaciones;
    private String Plazas;
    private String PrecioM2;
    private String Propietario;
    private String ReferenciaLogica;
    private String Shdobles_num;
    private String Situacion1;
    private String SubTitulo;
    private String SubTituloFicha;
    private String SupEdificablePorPlanta_num;
    private String SuperficieSolarSolar;
    /**
     * The Superficie fields and PrecioM2 are independent strings. Nothing here keeps them
     * consistent with each other or with CurrentPrice.
     */
    private String SuperficieTotal;
    private String SuperficieTotalInterna;
    private String SuperficieUtil;
    private String Telefono;
    private String TextoEtiquetaExclusivo;
    private String Titulo;
    private String TituloFicha;
    private String URL;
    private String URLExterna;
    private String Ubicacion;
    private String Visibilidad;
    private String Visitas;
    private String codigotipoinmueble;
    private String descampliada;
    private String descripcion;
    /**
     * The field keeps its lower-case v, but the accessors capitalise it as getVTieneEstadisticas.
     */
    private String vTieneEstadisticas;

    /**
     *
     * @return
     * The Alto_num
     */
    public String getAltoNum() {
        // The bean property derived from this accessor is "altoNum", which differs from the field
        // name Alto_num. Every _num field has the same split.
        return Alto_num;
    }

    /**
     *
     * @param Alto_num
     * The Alto_num
     */
    public void setAltoNum(String Alto_num) {
        this.Alto_num = Alto_num;
    }

    /**
     *
     * @return
     * The AlturaPiso_num
     */
    public String getAlturaPisoNum() {
        return AlturaPiso_num;
    }

    /**
     *
     * @param AlturaPiso_num
     * The AlturaPiso_num
     */
    public void setAlturaPisoNum(String AlturaPiso_num) {
        this.AlturaPiso_num = AlturaPiso_num;
    }

    /**
     *
     * @return
     * The AlturaTecho_num
     */
    public String getAlturaTechoNum() {
        return AlturaTecho_num;
    }

    /**
     *
     * @param AlturaTecho_num
     * The AlturaTecho_num
     */
    public void setAlturaTechoNum(String AlturaTecho_num) {
        this.AlturaTecho_num = AlturaTecho_num;
    }

    /**
     *
     * @return
     * The Ancho_num
     */
    public String getAnchoNum() {
        return Ancho_num;
    }

    /**
     *
     * @param Ancho_num
     * The Ancho_num
     */
    public void setAnchoNum(String Ancho_num) {
        this.Ancho_num = Ancho_num;
    }

    /**
     *
     * @return
     * The Anunciante
     */
    public com.veldadex.pisos.ui.model.Anunciante getAnunciante() {
        // Returns the stored nested object itself, so changes made through the result are seen by
        // anything else holding this response.
        return Anunciante;
    }

    /**
     *
     * @param Anunciante
     * The Anunciante
     */
    public void setAnunciante(com.veldadex.pisos.ui.model.Anunciante Anunciante) {
        this.Anunciante = Anunciante;
    }

    /**
     *
     * @return
     * The BanoA_num
     */
    public String getBanoANum() {
        return BanoA_num;
    }

    /**
     *
     * @param BanoA_num
     * The BanoA_num
     */
    public void setBanoANum(String BanoA_num) {
        this.BanoA_num = BanoA_num;
    }

    /**
     *
     * @return
     * The BanoC_num
     */
    public String getBanoCNum() {
        return BanoC_num;
    }

    /**
     *
     * @param BanoC_num
     * The BanoC_num
     */
    public void setBanoCNum(String BanoC_num) {
        this.BanoC_num = BanoC_num;
    }

    /**
     *
     * @return
     * The Banos
     */
    public String getBanos() {
        return Banos;
    }

    /**
     *
     * @param Banos
     * The Banos
     */
    public void setBanos(String Banos) {
        this.Banos = Banos;
    }

    /**
     *
     * @return
     * The CadenaGoogleMap
     */
    public String getCadenaGoogleMap() {
        return CadenaGoogleMap;
    }

    /**
     *
     * @param CadenaGoogleMap
     * The CadenaGoogleMap
     */
    public void setCadenaGoogleMap(String CadenaGoogleMap) {
        this.CadenaGoogleMap = CadenaGoogleMap;
    }

    /**
     *
     * @return
     * The Caracteristicas
     */
    public com.veldadex.pisos.ui.model.Caracteristicas getCaracteristicas() {
        return Caracteristicas;
    }

    /**
     *
     * @param Caracteristicas
     * The Caracteristicas
     */
    public void setCaracteristicas(com.veldadex.pisos.ui.model.Caracteristicas Caracteristicas) {
        this.Caracteristicas = Caracteristicas;
    }

    /**
     *
     * @return
     * The CodigoPostal
     */
    public String getCodigoPostal() {
        // Kept as text so that leading zeros survive. For example, "01001" stored as an int would
        // become 1001.
        return CodigoPostal;
    }

    /**
     *
     * @param CodigoPostal
     * The CodigoPostal
     */
    public void setCodigoPostal(String CodigoPostal) {
        this.CodigoPostal = CodigoPostal;
    }

    /**
     *
     * @return
     * The CodigoZonaGeo
     */
    public String getCodigoZonaGeo() {
        return CodigoZonaGeo;
    }

    /**
     *
     * @param CodigoZonaGeo
     * The CodigoZonaGeo
     */
    public void setCodigoZonaGeo(String CodigoZonaGeo) {
        this.CodigoZonaGeo = CodigoZonaGeo;
    }

    /**
     *
     * @return
     * The ComentarioContactar
     */
    public String getComentarioContactar() {
        return ComentarioContactar;
    }

    /**
     *
     * @param ComentarioContactar
     * The ComentarioContactar
     */
    public void setComentarioContactar(String ComentarioContactar) {
        this.ComentarioContactar = ComentarioContactar;
    }

    /**
     *
     * @return
     * The ConsultasTelefono
     */
    public String getConsultasTelefono() {
        return ConsultasTelefono;
    }

    /**
     *
     * @param ConsultasTelefono
     * The ConsultasTelefono
     */
    public void setConsultasTelefono(String ConsultasTelefono) {
        this.ConsultasTelefono = ConsultasTelefono;
    }

    /**
     *
     * @return
     * The ContactadoEspecialista
     */
    public String getContactadoEspecialista() {
        return ContactadoEspecialista;
    }

    /**
     *
     * @param ContactadoEspecialista
     * The ContactadoEspecialista
     */
    public void setContactadoEspecialista(String ContactadoEspecialista) {
        this.ContactadoEspecialista = ContactadoEspecialista;
    }

    /**
     *
     * @return
     * The CurrentPrice
     */
    public com.veldadex.pisos.ui.model.CurrentPrice getCurrentPrice() {
        return CurrentPrice;
    }

    /**
     *
     * @param CurrentPrice
     * The CurrentPrice
     */
    public void setCurrentPrice(com.veldadex.pisos.ui.model.CurrentPrice CurrentPrice) {
        this.CurrentPrice = CurrentPrice;
    }

    /**
     *
     * @return
     * The DatosContacto
     */
    public String getDatosContacto() {
        return DatosContacto;
    }

    /**
     *
     * @param DatosContacto
     * The DatosContacto
     */
    public void setDatosContacto(String DatosContacto) {
        this.DatosContacto = DatosContacto;
    }

    /**
     *
     * @return
     * The descampliada
     */
    public String getDescampliada() {
        return descampliada;
    }

    /**
     *
     * @param descampliada
     * The descampliada
     */
    public void setDescampliada(String descampliada) {
        this.descampliada = descampliada;
    }

    /**
     *
     * @return
     * The descripcion
     */
    public String getDescripcion() {
        return descripcion;
    }

    /**
     *
     * @param descripcion
     * The descripcion
     */
    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    /**
     *
     * @return
     * The DiasParaFechaCaducidad
     */
    public String getDiasParaFechaCaducidad() {
        return DiasParaFechaCaducidad;
    }

    /**
     *
     * @param DiasParaFechaCaducidad
     * The DiasParaFechaCaducidad
     */
    public void setDiasParaFechaCaducidad(String DiasParaFechaCaducidad) {
        this.DiasParaFechaCaducidad = DiasParaFechaCaducidad;
    }

    /**
     *
     * @return
     * The Eliminado
     */
    public String getEliminado() {
        return Eliminado;
    }

    /**
     *
     * @param Eliminado
     * The Eliminado
     */
    public void setEliminado(String Eliminado) {
        this.Eliminado = Eliminado;
    }

    /**
     *
     * @return
     * The Email
     */
    public String getEmail() {
        return Email;
    }

    /**
     *
     * @param Email
     * The Email
     */
    public void setEmail(String Email) {
        this.Email = Email;
    }

    /**
     *
     * @return
     * The Email_Logico
     */
    public String getEmailLogico() {
        return Email_Logico;
    }

    /**
     *
     * @param Email_Logico
     * The Email_Logico
     */
    public void setEmailLogico(String Email_Logico) {
        this.Email_Logico = Email_Logico;
    }

    /**
     *
     * @return
     * The Email_Logico2
     */
    public String getEmailLogico2() {
        return Email_Logico2;
    }

    /**
     *
     * @param Email_Logico2
     * The Email_Logico2
     */
    public void setEmailLogico2(String Email_Logico2) {
        this.Email_Logico2 = Email_Logico2;
    }

    /**
     *
     * @return
     * The EmailsRecibidos
     */
    public String getEmailsRecibidos() {
        return EmailsRecibidos;
    }

    /**
     *
     * @param EmailsRecibidos
     * The EmailsRecibidos
     */
    public void setEmailsRecibidos(String EmailsRecibidos) {
        this.EmailsRecibidos = EmailsRecibidos;
    }

    /**
     *
     * @return
     * The EsDePago
     */
    public String getEsDePago() {
        return EsDePago;
    }

    /**
     *
     * @param EsDePago
     * The EsDePago
     */
    public void setEsDePago(String EsDePago) {
        this.EsDePago = EsDePago;
    }

    /**
     *
     * @return
     * The EstadoApp
     */
    public String getEstadoApp() {
        return EstadoApp;
    }

    /**
     *
     * @param EstadoApp
     * The EstadoApp
     */
    public void setEstadoApp(String EstadoApp) {
        this.EstadoApp = EstadoApp;
    }

    /**
     *
     * @return
     * The EstadoConservacion
     */
    public String getEstadoConservacion() {
        return EstadoConservacion;
    }

    /**
     *
     * @param EstadoConservacion
     * The EstadoConservacion
     */
    public void setEstadoConservacion(String EstadoConservacion) {
        this.EstadoConservacion = EstadoConservacion;
    }

    /**
     *
     * @return
     * The EstadoValidacion
     */
    public String getEstadoValidacion() {
        return EstadoValidacion;
    }

    /**
     *
     * @param EstadoValidacion
     * The EstadoValidacion
     */
    public void setEstadoValidacion(String EstadoValidacion) {
        this.EstadoValidacion = EstadoValidacion;
    }

    /**
     *
     * @return
     * The EtiquetaExclusivo
     */
    public String getEtiquetaExclusivo() {
        return EtiquetaExclusivo;
    }

    /**
     *
     * @param EtiquetaExclusivo
     * The EtiquetaExclusivo
     */
    public void setEtiquetaExclusivo(String EtiquetaExclusivo) {
        this.EtiquetaExclusivo = EtiquetaExclusivo;
    }

    /**
     *
     * @return
     * The Exclusivo
     */
    public String getExclusivo() {
        return Exclusivo;
    }

    /**
     *
     * @param Exclusivo
     * The Exclusivo
     */
    public void setExclusivo(String Exclusivo) {
        this.Exclusivo = Exclusivo;
    }

    /**
     *
     * @return
     * The Expediente
     */
    public String getExpediente() {
        return Expediente;
    }

    /**
     *
     * @param Expediente
     * The Expediente
     */
    public void setExpediente(String Expediente) {
        this.Expediente = Expediente;
    }

    /**
     *
     * @return
     * The FechaAnuncioCaducado
     */
    public String getFechaAnuncioCaducado() {
        return FechaAnuncioCaducado;
    }

    /**
     *
     * @param FechaAnuncioCaducado
     * The FechaAnuncioCaducado
     */
    public void setFechaAnuncioCaducado(String FechaAnuncioCaducado) {
        this.FechaAnuncioCaducado = FechaAnuncioCaducado;
    }

    /**
     *
     * @return
     * The FechaHoraAltaSacacasa
     */
    public String getFechaHoraAltaSacacasa() {
        return FechaHoraAltaSacacasa;
    }

    /**
     *
     * @param FechaHoraAltaSacacasa
     * The FechaHoraAltaSacacasa
     */
    public void setFechaHoraAltaSacacasa(String FechaHoraAltaSacacasa) {
        this.FechaHoraAltaSacacasa = FechaHoraAltaSacacasa;
    }

    /**
     *
     * @return
     * The FechaHoraModificado
     */
    public String getFechaHoraModificado() {
        return FechaHoraModificado;
    }

    /**
     *
     * @param FechaHoraModificado
     * The FechaHoraModificado
     */
    public void setFechaHoraModificado(String FechaHoraModificado) {
        this.FechaHoraModificado = FechaHoraModificado;
    }

    /**
     *
     * @return
     * The FechaHoraProxima
     */
    public String getFechaHoraProxima() {
        return FechaHoraProxima;
    }

    /**
     *
     * @param FechaHoraProxima
     * The FechaHoraProxima
     */
    public void setFechaHoraProxima(String FechaHoraProxima) {
        this.FechaHoraProxima = FechaHoraProxima;
    }

    /**
     *
     * @return
     * The FondoDer_num
     */
    public String getFondoDerNum() {
        return FondoDer_num;
    }

    /**
     *
     * @param FondoDer_num
     * The FondoDer_num
     */
    public void setFondoDerNum(String FondoDer_num) {
        this.FondoDer_num = FondoDer_num;
    }

    /**
     *
     * @return
     * The FondoIzq_num
     */
    public String getFondoIzqNum() {
        return FondoIzq_num;
    }

    /**
     *
     * @param FondoIzq_num
     * The FondoIzq_num
     */
    public void setFondoIzqNum(String FondoIzq_num) {
        this.FondoIzq_num = FondoIzq_num;
    }

    /**
     *
     * @return
     * The Fondo_num
     */
    public String getFondoNum() {
        return Fondo_num;
    }

    /**
     *
     * @param Fondo_num
     * The Fondo_num
     */
    public void setFondoNum(String Fondo_num) {
        this.Fondo_num = Fondo_num;
    }

    /**
     *
     * @return
     * The Foto
     */
    public String getFoto() {
        return Foto;
    }

    /**
     *
     * @param Foto
     * The Foto
     */
    public void setFoto(String Foto) {
        this.Foto = Foto;
    }

    /**
     *
     * @return
     * The Fotos
     */
    public ArrayList<com.veldadex.pisos.ui.model.Foto> getFotos() {
        // Returns the stored list itself, not a copy. Adding or removing photos through the result
        // changes this object. The result is null if setFotos was never called.
        return Fotos;
    }

    /**
     *
     * @param Fotos
     * The Fotos
     */
    public void setFotos(ArrayList<com.veldadex.pisos.ui.model.Foto> Fotos) {
        // Keeps the caller's list reference without copying, so later changes the caller makes to
        // that list show through getFotos.
        this.Fotos = Fotos;
    }

    /**
     *
     * @return
     * The Geoposicionar
     */
    public String getGeoposicionar() {
        return Geoposicionar;
    }

    /**
     *
     * @param Geoposicionar
     * The Geoposicionar
     */
    public void setGeoposicionar(String Geoposicionar) {
        this.Geoposicionar = Geoposicionar;
    }

    /**
     *
     * @return
     * The HSimples_num
     */
    public String getHSimplesNum() {
        return HSimples_num;
    }

    /**
     *
     * @param HSimples_num
     * The HSimples_num
     */
    public void setHSimplesNum(String HSimples_num) {
        this.HSimples_num = HSimples_num;
    }

    /**
     *
     * @return
     * The HTotal_num
     */
    public String getHTotalNum() {
        return HTotal_num;
    }

    /**
     *
     * @param HTotal_num
     * The HTotal_num
     */
    public void setHTotalNum(String HTotal_num) {
        this.HTotal_num = HTotal_num;
    }

    /**
     *
     * @return
     * The Habitaciones
     */
    public String getHabitaciones() {
        return Habitaciones;
    }

    /**
     *
     * @param Habitaciones
     * The Habitaciones
     */
    public void setHabitaciones(String Habitaciones) {
        this.Habitaciones = Habitaciones;
    }

    /**
     *
     * @return
     * The Hdobles_num
     */
    public String getHdoblesNum() {
        return Hdobles_num;
    }

    /**
     *
     * @param Hdobles_num
     * The Hdobles_num
     */
    public void setHdoblesNum(String Hdobles_num) {
        this.Hdobles_num = Hdobles_num;
    }

    /**
     *
     * @return
     * The IdAntiguedad
     */
    public String getIdAntiguedad() {
        return IdAntiguedad;
    }

    /**
     *
     * @param IdAntiguedad
     * The IdAntiguedad
     */
    public void setIdAntiguedad(String IdAntiguedad) {
        this.IdAntiguedad = IdAntiguedad;
    }

    /**
     *
     * @return
     * The IdEstadoConservacion
     */
    public String getIdEstadoConservacion() {
        return IdEstadoConservacion;
    }

    /**
     *
     * @param IdEstadoConservacion
     * The IdEstadoConservacion
     */
    public void setIdEstadoConservacion(String IdEstadoConservacion) {
        this.IdEstadoConservacion = IdEstadoConservacion;
    }

    /**
     *
     * @return
     * The IdInmobiliariaExterna
     */
    public String getIdInmobiliariaExterna() {
        return IdInmobiliariaExterna;
    }

    /**
     *
     * @param IdInmobiliariaExterna
     * The IdInmobiliariaExterna
     */
    public void setIdInmobiliariaExterna(String IdInmobiliariaExterna) {
        this.IdInmobiliariaExterna = IdInmobiliariaExterna;
    }

    /**
     *
     * @return
     * The IdNivelDetalleDireccion
     */
    public String getIdNivelDetalleDireccion() {
        return IdNivelDetalleDireccion;
    }

    /**
     *
     * @param IdNivelDetalleDireccion
     * The IdNivelDetalleDireccion
     */
    public void setIdNivelDetalleDireccion(String IdNivelDetalleDireccion) {
        this.IdNivelDetalleDireccion = IdNivelDetalleDireccion;
    }

    /**
     *
     * @return
     * The IdPiso
     */
    public String getIdPiso() {
        // The id is text, so compare ids with equals rather than ==. Two equal ids from different
        // sources may be different String objects.
        return IdPiso;
    }

    /**
     *
     * @param IdPiso
     * The IdPiso
     */
    public void setIdPiso(String IdPiso) {
        this.IdPiso = IdPiso;
    }

    /**
     *
     * @return
     * The IdPisoRelacionado
     */
    public String getIdPisoRelacionado() {
        return IdPisoRelacionado;
    }

    /**
     *
     * @param IdPisoRelacionado
     * The IdPisoRelacionado
     */
    public void setIdPisoRelacionado(String IdPisoRelacionado) {
        this.IdPisoRelacionado = IdPisoRelacionado;
    }

    /**
     *
     * @return
     * The IdPlantaDelInmueble
     */
    public String getIdPlantaDelInmueble() {
        return IdPlantaDelInmueble;
    }

    /**
     *
     * @param IdPlantaDelInmueble
     * The IdPlantaDelInmueble
     */
    public void setIdPlantaDelInmueble(String IdPlantaDelInmueble) {
        this.IdPlantaDelInmueble = IdPlantaDelInmueble;
    }

    /**
     *
     * @return
     * The IdPromocionMadre
     */
    public String getIdPromocionMadre() {
        return IdPromocionMadre;
    }

    /**
     *
     * @param IdPromocionMadre
     * The IdPromocionMadre
     */
    public void setIdPromocionMadre(String IdPromocionMadre) {
        this.IdPromocionMadre = IdPromocionMadre;
    }

    /**
     *
     * @return
     * The IdProvincia
     */
    public String getIdProvincia() {
        return IdProvincia;
    }

    /**
     *
     * @param IdProvincia
     * The IdProvincia
     */
    public void setIdProvincia(String IdProvincia) {
        this.IdProvincia = IdProvincia;
    }

    /**
     *
     * @return
     * The IdTipoCalleInmueble
     */
    public String getIdTipoCalleInmueble() {
        return IdTipoCalleInmueble;
    }

    /**
     *
     * @param IdTipoCalleInmueble
     * The IdTipoCalleInmueble
     */
    public void setIdTipoCalleInmueble(String IdTipoCalleInmueble) {
        this.IdTipoCalleInmueble = IdTipoCalleInmueble;
    }

    /**
     *
     * @return
     * The IdTipoNumeroCalleInmueble
     */
    public String getIdTipoNumeroCalleInmueble() {
        return IdTipoNumeroCalleInmueble;
    }

    /**
     *
     * @param IdTipoNumeroCalleInmueble
     * The IdTipoNumeroCalleInmueble
     */
    public void setIdTipoNumeroCalleInmueble(String IdTipoNumeroCalleInmueble) {
        this.IdTipoNumeroCalleInmueble = IdTipoNumeroCalleInmueble;
    }

    /**
     *
     * @return
     * The IdUsuario
     */
    public String getIdUsuario() {
        return IdUsuario;
    }

    /**
     *
     * @param IdUsuario
     * The IdUsuario
     */
    public void setIdUsuario(String IdUsuario) {
        this.IdUsuario = IdUsuario;
    }

    /**
     *
     * @return
     * The Inmobiliaria
     */
    public String getInmobiliaria() {
        return Inmobiliaria;
    }

    /**
     *
     * @param Inmobiliaria
     * The Inmobiliaria
     */
    public void setInmobiliaria(String Inmobiliaria) {
        this.Inmobiliaria = Inmobiliaria;
    }

    /**
     *
     * @return
     * The Jornadas
     */
    public ArrayList<Object> getJornadas() {
        // Same sharing as getFotos: the result is the stored list, so edits through it change this
        // object.
        return Jornadas;
    }

    /**
     *
     * @param Jornadas
     * The Jornadas
     */
    public void setJornadas(ArrayList<Object> Jornadas) {
        // Stores the given reference without copying it or checking element types.
        this.Jornadas = Jornadas;
    }

    /**
     *
     * @return
     * The Latitud
     */
    public String getLatitud() {
        // Returns the raw text, which is null until set. Parse it before any arithmetic.
        return Latitud;
    }

    /**
     *
     * @param Latitud
     * The Latitud
     */
    public void setLatitud(String Latitud) {
        this.Latitud = Latitud;
    }

    /**
     *
     * @return
     * The Longitud
     */
    public String getLongitud() {
        return Longitud;
    }

    /**
     *
     * @param Longitud
     * The Longitud
     */
    public void setLongitud(String Longitud) {
        this.Longitud = Longitud;
    }

    /**
     *
     * @return
     * The MostrarCirculo
     */
    public String getMostrarCirculo() {
        return MostrarCirculo;
    }

    /**
     *
     * @param MostrarCirculo
     * The MostrarCirculo
     */
    public void setMostrarCirculo(String MostrarCirculo) {
        this.MostrarCirculo = MostrarCirculo;
    }

    /**
     *
     * @return
     * The MostrarGlobo
     */
    public String getMostrarGlobo() {
        return MostrarGlobo;
    }

    /**
     *
     * @param MostrarGlobo
     * The MostrarGlobo
     */
    public void setMostrarGlobo(String MostrarGlobo) {
        this.MostrarGlobo = MostrarGlobo;
    }

    /**
     *
     * @return
     * The NivelPrecisionXY
     */
    public String getNivelPrecisionXY() {
        return NivelPrecisionXY;
    }

    /**
     *
     * @param NivelPrecisionXY
     * The NivelPrecisionXY
     */
    public void setNivelPrecisionXY(String NivelPrecisionXY) {
        this.NivelPrecisionXY = NivelPrecisionXY;
    }

    /**
     *
     * @return
     * The NombreCalleInmueble
     */
    public String getNombreCalleInmueble() {
        return NombreCalleInmueble;
    }

    /**
     *
     * @param NombreCalleInmueble
     * The NombreCalleInmueble
     */
    public void setNombreCalleInmueble(String NombreCalleInmueble) {
        this.NombreCalleInmueble = NombreCalleInmueble;
    }

    /**
     *
     * @return
     * The NumeroCalleInmueble
     */
    public String getNumeroCalleInmueble() {
        return NumeroCalleInmueble;
    }

    /**
     *
     * @param NumeroCalleInmueble
     * The NumeroCalleInmueble
     */
    public void setNumeroCalleInmueble(String NumeroCalleInmueble) {
        this.NumeroCalleInmueble = NumeroCalleInmueble;
    }

    /**
     *
     * @return
     * The Observaciones
     */
    public String getObservaciones() {
        return Observaciones;
    }

    /**
     *
     * @param Observaciones
     * The Observaciones
     */
    public void setObservaciones(String Observaciones) {
        this.Observaciones = Observaciones;
    }

    /**
     *
     * @return
     * The Plazas
     */
    public String getPlazas() {
        return Plazas;
    }

    /**
     *
     * @param Plazas
     * The Plazas
     */
    public void setPlazas(String Plazas) {
        this.Plazas = Plazas;
    }

    /**
     *
     * @return
     * The PrecioM2
     */
    public String getPrecioM2() {
        return PrecioM2;
    }

    /**
     *
     * @param PrecioM2
     * The PrecioM2
     */
    public void setPrecioM2(String PrecioM2) {
        this.PrecioM2 = PrecioM2;
    }

    /**
     *
     * @return
     * The Propietario
     */
    public String getPropietario() {
        return Propietario;
    }

    /**
     *
     * @param Propietario
     * The Propietario
     */
    public void setPropietario(String Propietario) {
        this.Propietario = Propietario;
    }

    /**
     *
     * @return
     * The ReferenciaLogica
     */
    public String getReferenciaLogica() {
        return ReferenciaLogica;
    }

    /**
     *
     * @param ReferenciaLogica
     * The ReferenciaLogica
     */
    public void setReferenciaLogica(String ReferenciaLogica) {
        this.ReferenciaLogica = ReferenciaLogica;
    }

    /**
     *
     * @return
     * The Shdobles_num
     */
    public String getShdoblesNum() {
        return Shdobles_num;
    }

    /**
     *
     * @param Shdobles_num
     * The Shdobles_num
     */
    public void setShdoblesNum(String Shdobles_num) {
        this.Shdobles_num = Shdobles_num;
    }

    /**
     *
     * @return
     * The Situacion1
     */
    public String getSituacion1() {
        return Situacion1;
    }

    /**
     *
     * @param Situacion1
     * The Situacion1
     */
    public void setSituacion1(String Situacion1) {
        this.Situacion1 = Situacion1;
    }

    /**
     *
     * @return
     * The SubTitulo
     */
    public String getSubTitulo() {
        return SubTitulo;
    }

    /**
     *
     * @param SubTitulo
     * The SubTitulo
     */
    public void setSubTitulo(String SubTitulo) {
        this.SubTitulo = SubTitulo;
    }

    /**
     *
     * @return
     * The SubTituloFicha
     */
    public String getSubTituloFicha() {
        return SubTituloFicha;
    }

    /**
     *
     * @param SubTituloFicha
     * The SubTituloFicha
     */
    public void setSubTituloFicha(String SubTituloFicha) {
        this.SubTituloFicha = SubTituloFicha;
    }

    /**
     *
     * @return
     * The SupEdificablePorPlanta_num
     */
    public String getSupEdificablePorPlantaNum() {
        return SupEdificablePorPlanta_num;
    }

    /**
     *
     * @param SupEdificablePorPlanta_num
     * The SupEdificablePorPlanta_num
     */
    public void setSupEdificablePorPlantaNum(String SupEdificablePorPlanta_num) {
        this.SupEdificablePorPlanta_num = SupEdificablePorPlanta_num;
    }

    /**
     *
     * @return
     * The SuperficieSolarSolar
     */
    public String getSuperficieSolarSolar() {
        return SuperficieSolarSolar;
    }

    /**
     *
     * @param SuperficieSolarSolar
     * The SuperficieSolarSolar
     */
    public void setSuperficieSolarSolar(String SuperficieSolarSolar) {
        this.SuperficieSolarSolar = SuperficieSolarSolar;
    }

    /**
     *
     * @return
     * The SuperficieTotal
     */
    public String getSuperficieTotal() {
        return SuperficieTotal;
    }

    /**
     *
     * @param SuperficieTotal
     * The SuperficieTotal
     */
    public void setSuperficieTotal(String SuperficieTotal) {
        this.SuperficieTotal = SuperficieTotal;
    }

    /**
     *
     * @return
     * The SuperficieTotalInterna
     */
    public String getSuperficieTotalInterna() {
        return SuperficieTotalInterna;
    }

    /**
     *
     * @param SuperficieTotalInterna
     * The SuperficieTotalInterna
     */
    public void setSuperficieTotalInterna(String SuperficieTotalInterna) {
        this.SuperficieTotalInterna = SuperficieTotalInterna;
    }

    /**
     *
     * @return
     * The SuperficieUtil
     */
    public String getSuperficieUtil() {
        return SuperficieUtil;
    }

    /**
     *
     * @param SuperficieUtil
     * The SuperficieUtil
     */
    public void setSuperficieUtil(String SuperficieUtil) {
        this.SuperficieUtil = SuperficieUtil;
    }

    /**
     *
     * @return
     * The Telefono
     */
    public String getTelefono() {
        // Kept as text so that a leading zero or a leading '+' survives. A numeric type would drop
        // both.
        return Telefono;
    }

    /**
     *
     * @param Telefono
     * The Telefono
     */
    public void setTelefono(String Telefono) {
        this.Telefono = Telefono;
    }

    /**
     *
     * @return
     * The TextoEtiquetaExclusivo
     */
    public String getTextoEtiquetaExclusivo() {
        return TextoEtiquetaExclusivo;
    }

    /**
     *
     * @param TextoEtiquetaExclusivo
     * The TextoEtiquetaExclusivo
     */
    public void setTextoEtiquetaExclusivo(String TextoEtiquetaExclusivo) {
        this.TextoEtiquetaExclusivo = TextoEtiquetaExclusivo;
    }

    /**
     *
     * @return
     * The Titulo
     */
    public String getTitulo() {
        return Titulo;
    }

    /**
     *
     * @param Titulo
     * The Titulo
     */
    public void setTitulo(String Titulo) {
        this.Titulo = Titulo;
    }

    /**
     *
     * @return
     * The TituloFicha
     */
    public String getTituloFicha() {
        return TituloFicha;
    }

    /**
     *
     * @param TituloFicha
     * The TituloFicha
     */
    public void setTituloFicha(String TituloFicha) {
        this.TituloFicha = TituloFicha;
    }

    /**
     *
     * @return
     * The URL
     */
    public String getURL() {
        // Under JavaBeans naming, getURL yields a property named "URL", which stays upper case
        // because its first two letters are capitals.
        return URL;
    }

    /**
     *
     * @param URL
     * The URL
     */
    public void setURL(String URL) {
        this.URL = URL;
    }

    /**
     *
     * @return
     * The URLExterna
     */
    public String getURLExterna() {
        return URLExterna;
    }

    /**
     *
     * @param URLExterna
     * The URLExterna
     */
    public void setURLExterna(String URLExterna) {
        this.URLExterna = URLExterna;
    }

    /**
     *
     * @return
     * The Ubicacion
     */
    public String getUbicacion() {
        return Ubicacion;
    }

    /**
     *
     * @param Ubicacion
     * The Ubicacion
     */
    public void setUbicacion(String Ubicacion) {
        this.Ubicacion = Ubicacion;
    }

    /**
     *
     * @return
     * The vTieneEstadisticas
     */
    public String getVTieneEstadisticas() {
        // Because the accessor capitalises the v, JavaBeans introspection sees the property as
        // "VTieneEstadisticas", not "vTieneEstadisticas".
        return vTieneEstadisticas;
    }

    /**
     *
     * @param vTieneEstadisticas
     * The vTieneEstadisticas
     */
    public void setVTieneEstadisticas(String vTieneEstadisticas) {
        this.vTieneEstadisticas = vTieneEstadisticas;
    }

    /**
     *
     * @return
     * The Visibilidad
     */
    public String getVisibilidad() {
        return Visibilidad;
    }

    /**
     *
     * @param Visibilidad
     * The Visibilidad
     */
    public void setVisibilidad(String Visibilidad) {
        this.Visibilidad = Visibilidad;
    }

    /**
     *
     * @return
     * The codigotipoinmueble
     */
    public String getCodigotipoinmueble() {
        return codigotipoinmueble;
    }

    /**
     *
     * @param codigotipoinmueble
     * The codigotipoinmueble
     */
    public void setCodigotipoinmueble(String codigotipoinmueble) {
        this.codigotipoinmueble = codigotipoinmueble;
    }

    /**
     * Unlike the other accessors, this pair has no doc comment. Visitas is text like the other
     * counters, so parse it before arithmetic.
     */
    public String getVisitas() {
        return Visitas;
    }

    /**
     * The assignment reaches the field only because the parameter differs in case. Renaming the
     * parameter to Visitas would make it assign the parameter to itself and leave the field
     * unchanged.
     */
    public void setVisitas(String visitas) {
        Visitas = visitas;
    }
}
