/*
 * Converts between the web service's JSON text and the app's Gebruiker, Bewerking and Score
 * objects, in both directions. Parsing methods take raw response text and return objects, while
 * building methods turn objects into JSONObjects to send. The class has no fields, so the methods
 * share no state and can be called in any order. Each method catches JSONException itself, logs
 * it, and returns whatever it built up to that point instead of throwing.
 */
package be.sellelin.myapplication;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {

    /**
     * Gebruiker
     */

    public Gebruiker getUser(String jsonTekst) {
        JSONObject jsonObjectGebruiker;
        // Stays null when the text is not a JSON object, so callers can tell unparseable responses
        // apart by checking for null.
        Gebruiker gebruiker = null;
        //verwerk de json die de webservice heeft teruggestuurd
        try {
            jsonObjectGebruiker = new JSONObject(jsonTekst);
            // The object is created before any key is read, so a missing key gives back a partly
            // filled Gebruiker rather than null.
            gebruiker = new Gebruiker();
            //gebruikId haalt een waarde op uit de json: gebruikerID
            gebruiker.setGebruikerID(jsonObjectGebruiker.getInt("gebruikerID"));
            // The username is read only for a positive ID, so a reply such as {"gebruikerID":0}
            // parses without a username key.
            if (gebruiker.getGebruikerID() > 0) {
                gebruiker.setUsername(jsonObjectGebruiker.getString("username"));
            }
        } catch (JSONException e) {
            Log.e("JSON Parser", "Error parsing data " + e.toString());
        }
        return gebruiker;
    }

    /**
     * If a put fails, the keys added before it stay in the returned object.
     */
    public JSONObject setNewUser(Gebruiker gebruiker) {
        JSONObject jsonObjectGebruiker = new JSONObject();
        //maak de json die naar de webservice verstuurd wordt
        try {
            //username is de key. Username iets uit gebruiker wordt als waarde toegevoegd
            jsonObjectGebruiker.put("username", gebruiker.getUsername());
            jsonObjectGebruiker.put("password", gebruiker.getPassword());
            jsonObjectGebruiker.put("herhaalpassword", gebruiker.getHerhaalpassword());
        } catch (JSONException e) {
            Log.e("JSON Parser", "Error parsing data " + e.toString());
        }
        return jsonObjectGebruiker;
    }

    /**
     * Bewerking
     */

    public Bewerking getBewerking(String jsonTekst) {
        JSONObject jsonObjectBewerking;
        Bewerking bewerking = null;
        //verwerk de json die de webservice heeft teruggestuurd
        try {
            jsonObjectBewerking = new JSONObject(jsonTekst);
            // As in getUser, a missing key after this point returns a partly filled Bewerking, not
            // null.
            bewerking = new Bewerking();
            //bewerkingID en omschrijving ophalen uit de json
            bewerking.setBewerkingID(jsonObjectBewerking.getInt("bewerkingID"));
            bewerking.setOmschrijving(jsonObjectBewerking.getString("omschrijving"));
        } catch (JSONException e) {
            Log.e("JSON Parser", "Error parsing data " + e.toString());
        }
        return bewerking;
    }

    /**
     * Score
     */

    public JSONObject getSpecifiekeScore(Score specifiekeScore) {
        // Writes six keys and leaves out scoreID.
        JSONObject jsonObjectScore = new JSONObject();
        //maak de json die naar de webservice verstuurd wordt
        try {
            jsonObjectScore.put("gebruikerID", specifiekeScore.getGebruikerID());
            jsonObjectScore.put("niveauID", specifiekeScore.getNiveauID());
            jsonObjectScore.put("bewerkingID", specifiekeScore.getBewerkingID());
            jsonObjectScore.put("categorieID", specifiekeScore.getCategorieID());
            jsonObjectScore.put("scoreJuist", specifiekeScore.getScoreJuist());
            jsonObjectScore.put("scoreFout", specifiekeScore.getScoreFout());
        } catch (JSONException e) {
            Log.e("JSON Parser", "Error parsing data " + e.toString());
        }
        return jsonObjectScore;
    }

    public List<Score> getScores(String jsonTekst) {
        JSONObject jsonObjectScore;
        JSONArray jsonArrayScores;
        Score score;
        // Created before parsing, so the result is never null; text that is not a JSON array gives
        // an empty list.
        List<Score> scores = new ArrayList<>();
        //verwerk de json die de webservice heeft teruggestuurd
        try {
            jsonArrayScores = new JSONArray(jsonTekst);
            // A failure stops the loop but keeps earlier scores; if element 2 lacks scoreFout, the
            // list holds elements 0 and 1.
            for (int i = 0; i < jsonArrayScores.length(); i++) {
                jsonObjectScore = jsonArrayScores.getJSONObject(i);
                score = new Score();
                score.setScoreID(jsonObjectScore.getInt("scoreID"));
                score.setGebruikerID(jsonObjectScore.getInt("gebruikerID"));
                score.setCategorieID(jsonObjectScore.getInt("categorieID"));
                score.setBewerkingID(jsonObjectScore.getInt("bewerkingID"));
                score.setNiveauID(jsonObjectScore.getInt("niveauID"));
                score.setScoreJuist(jsonObjectScore.getInt("scoreJuist"));
                score.setScoreFout(jsonObjectScore.getInt("scoreFout"));
                // Added only after all seven fields are read, so no partly filled Score ends up in
                // the list.
                scores.add(score);
            }
        } catch (JSONException e) {
            Log.e("JSON Parser", "Error parsing data " + e.toString());
        }
        return scores;
    }
}
