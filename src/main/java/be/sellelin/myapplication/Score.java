/*
 * Holds one quiz result: the user, level, operation and category IDs, the counts of right and
 * wrong answers, and a scoreID. MoeilijkActivity builds one with the six-value constructor when
 * the user stops and passes it to JsonHelper.
 */
package be.sellelin.myapplication;

public class Score {
    /**
     * scoreID stays 0 when the no-argument or six-value constructor is used.
     */
    private int scoreID;
    private int gebruikerID;
    private int niveauID;
    private int bewerkingID;
    private int categorieID;
    /**
     * scoreJuist counts right answers and scoreFout wrong ones.
     */
    private int scoreJuist;
    private int scoreFout;

    //lege constructor
    public Score(){
        this.scoreID = 0;
        this.gebruikerID = 0;
        this.niveauID = 0;
        this.bewerkingID = 0;
        this.categorieID = 0;

        this.scoreJuist = 0;
        this.scoreFout = 0;
    }

    //zonder scoreID
    public Score(int gebruikerID, int niveauID, int bewerkingID, int categorieID, int scoreJuist, int scoreFout){
        this.gebruikerID = gebruikerID;
        this.niveauID = niveauID;
        this.bewerkingID = bewerkingID;
        this.categorieID = categorieID;
        this.scoreJuist = scoreJuist;
        this.scoreFout = scoreFout;
    }

    //met elk parameter
    public Score(int scoreID, int gebruikerID, int niveauID, int bewerkingID, int categorieID, int scoreJuist, int scoreFout){
        this.scoreID = scoreID;
        this.gebruikerID = gebruikerID;
        this.niveauID = niveauID;
        this.bewerkingID = bewerkingID;
        this.categorieID = categorieID;
        this.scoreJuist = scoreJuist;
        this.scoreFout = scoreFout;
    }

    public int getScoreID() {
        return scoreID;
    }

    public void setScoreID(int scoreID) {
        this.scoreID = scoreID;
    }

    public int getGebruikerID() {
        return gebruikerID;
    }

    public void setGebruikerID(int gebruikerID) {
        this.gebruikerID = gebruikerID;
    }

    public int getNiveauID() {
        return niveauID;
    }

    public void setNiveauID(int niveauID) {
        this.niveauID = niveauID;
    }

    public int getBewerkingID() {
        return bewerkingID;
    }

    public void setBewerkingID(int bewerkingID) {
        this.bewerkingID = bewerkingID;
    }

    public int getCategorieID() {
        return categorieID;
    }

    public void setCategorieID(int categorieID) {
        this.categorieID = categorieID;
    }

    public int getScoreJuist() {
        return scoreJuist;
    }

    public void setScoreJuist(int scoreJuist) {
        this.scoreJuist = scoreJuist;
    }

    public int getScoreFout() {
        return scoreFout;
    }

    public void setScoreFout(int scoreFout) {
        this.scoreFout = scoreFout;
    }
}
