/*
 * Application subclass that holds the session's choices as strings. Activities cast
 * getApplication() to it to share the user, operation, category and level between screens, and
 * each screen reads what an earlier one stored.
 */
package be.sellelin.myapplication;

import android.app.Application;

public class Globals extends Application {
    /**
     * Every value starts as an empty string rather than null, so calls such as equals on them work
     * before anything is set.
     */
    private String username = "";
    private String bewerking = "";
    /**
     * Stored as text, and read back with Integer.parseInt when a score is posted.
     */
    private String gebruikerID = "";
    private String niveauID = "";
    private String bewerkingID = "";
    private String categorieID = "";



    public Globals() {
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getBewerking() {
        return bewerking;
    }

    public void setBewerking(String bewerking) {
        this.bewerking = bewerking;
    }

    public String getGebruikerID() {
        return gebruikerID;
    }

    public void setGebruikerID(String gebruikerID) {
        this.gebruikerID = gebruikerID;
    }

    public String getNiveauID() {
        return niveauID;
    }

    public void setNiveauID(String niveauID) {
        this.niveauID = niveauID;
    }

    public String getBewerkingID() {
        return bewerkingID;
    }

    public void setBewerkingID(String bewerkingID) {
        this.bewerkingID = bewerkingID;
    }

    public String getCategorieID() {
        return categorieID;
    }

    public void setCategorieID(String categorieID) {
        this.categorieID = categorieID;
    }
}
