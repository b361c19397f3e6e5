/*
 * Plain data holder that pairs an integer ID with a text description. The no-argument constructor
 * leaves the ID at 0 and the description null until the setters fill them.
 */
package be.sellelin.myapplication;

public class Bewerking {

    private int bewerkingID;
    private String omschrijving;

    public Bewerking(){
    }

    public Bewerking(int bewerkingID, String omschrijving) {
        this.bewerkingID = bewerkingID;
        this.omschrijving = omschrijving;
    }

    public int getBewerkingID() {
        return bewerkingID;
    }

    public void setBewerkingID(int bewerkingID) {
        this.bewerkingID = bewerkingID;
    }

    public String getOmschrijving() {
        return omschrijving;
    }

    public void setOmschrijving(String omschrijving) {
        this.omschrijving = omschrijving;
    }

}
