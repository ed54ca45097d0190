/*
 * Holds four String fields with plain accessors. Position is text too, so sorting by it without
 * parsing puts 10 before 2.
 */
package com.veldadex.pisos.ui.model;

class Foto {

    private String Description;

    private String Estado;

    private String Name;

    private String Position;

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getEstado() {
        return Estado;
    }

    public void setEstado(String Estado) {
        this.Estado = Estado;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String Position) {
        this.Position = Position;
    }

}
