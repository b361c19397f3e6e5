/*
 * Holds a user's ID, name and password. One constructor takes a known ID, while the other takes a
 * password with its repeated entry and leaves the ID at 0.
 */
package be.sellelin.myapplication;

public class Gebruiker {


    private int gebruikerID;
    private String username;
    private String password;
    /**
     * Repeated password entry. Only the three-string constructor and its setter fill it; otherwise
     * it stays null.
     */
    private String herhaalpassword;


    public Gebruiker(){
    }


    public Gebruiker(int gebruikerID, String username, String password) {
        this.gebruikerID = gebruikerID;
        this.username = username;
        this.password = password;
    }

    public Gebruiker(String username, String password, String herhaalpassword) {
        this.username = username;
        this.password = password;
        this.herhaalpassword = herhaalpassword;
    }

    public int getGebruikerID() {
        return gebruikerID;
    }

    public void setGebruikerID(int gebruikerID) {
        this.gebruikerID = gebruikerID;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getHerhaalpassword() {
        return herhaalpassword;
    }

    public void setHerhaalpassword(String herhaalpassword) {
        this.herhaalpassword = herhaalpassword;
    }
}
