/*
 * Groups nine feature sections, each of which Gson fills as a list. Five sections use typed row
 * classes from this package. Habitacion, Inquilinos and RegistroTuristico are lists of Object,
 * whose elements Gson builds as generic maps, lists, strings, numbers or booleans. Getters and
 * setters pass the list references through unchanged, so a list given to a setter, or taken from a
 * getter, is the very one the object keeps.
 */
package com.veldadex.pisos.ui.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

class Caracteristicas {

    /**
     * The JSON key contains a space, which a Java field name cannot, so this annotation supplies
     * the key. Without it, Gson would look for DatosGenerales instead.
     */
    @SerializedName("Datos generales")
    private ArrayList<DatosGenerales> DatosGenerales;

    private ArrayList<Energia> Energia;

    private ArrayList<Especiale> Especiales;

    private ArrayList<Exterior> Exterior;

    private ArrayList<Object> Habitacion;

    private ArrayList<Object> Inquilinos;

    private ArrayList<Interior> Interior;

    private ArrayList<Precio> Precio;

    /**
     * Mapped the same way, because its key has a space and an accented letter.
     */
    @SerializedName("Registro turístico")
    private ArrayList<Object> RegistroTuristico;

    public ArrayList<DatosGenerales> getDatosGenerales() {
        return DatosGenerales;
    }

    public void setDatosGenerales(ArrayList<DatosGenerales> datosGenerales) {
        DatosGenerales = datosGenerales;
    }

    public ArrayList<Energia> getEnergia() {
        return Energia;
    }

    public void setEnergia(ArrayList<Energia> energia) {
        Energia = energia;
    }

    public ArrayList<Especiale> getEspeciales() {
        return Especiales;
    }

    public void setEspeciales(ArrayList<Especiale> especiales) {
        Especiales = especiales;
    }

    public ArrayList<Exterior> getExterior() {
        return Exterior;
    }

    public void setExterior(ArrayList<Exterior> exterior) {
        Exterior = exterior;
    }

    public ArrayList<Object> getHabitacion() {
        return Habitacion;
    }

    public void setHabitacion(ArrayList<Object> habitacion) {
        Habitacion = habitacion;
    }

    public ArrayList<Object> getInquilinos() {
        return Inquilinos;
    }

    public void setInquilinos(ArrayList<Object> inquilinos) {
        Inquilinos = inquilinos;
    }

    public ArrayList<Interior> getInterior() {
        return Interior;
    }

    public void setInterior(ArrayList<Interior> interior) {
        Interior = interior;
    }

    public ArrayList<Precio> getPrecio() {
        return Precio;
    }

    public void setPrecio(ArrayList<Precio> precio) {
        Precio = precio;
    }

    public ArrayList<Object> getRegistroTuristico() {
        return RegistroTuristico;
    }

    public void setRegistroTuristico(ArrayList<Object> registroTuristico) {
        RegistroTuristico = registroTuristico;
    }
}
