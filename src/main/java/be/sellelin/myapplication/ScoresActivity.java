/*
 * Shows the signed-in user's results for one kind of exercise, chosen by the "bewerkingID" intent
 * extra, as "right op total" lines grouped by level and category. onCreate sets the heading,
 * checks connectivity and, if online, shows a blocking progress dialog and starts an HttpReader
 * request with the user id from Globals and the bewerkingID. When the reader reports its result,
 * JsonHelper turns the JSON into Score objects. Each valid score is routed by its niveauID (1–3)
 * and categorieID (1–5) into one of fifteen TextViews. The back key closes this screen and opens
 * MainActivity.
 */
package be.sellelin.myapplication;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class ScoresActivity extends AppCompatActivity {
    /**
     * Holds the raw extra: "1" selects the multiplication heading, and any other value selects the
     * division heading; it is also sent unchanged as a request parameter.
     */
    String bewerkingID;
    ProgressDialog progressDialog;
    /**
     * Rebuilt from scratch on every maakSpaties call, so it never keeps padding from an earlier
     * call.
     */
    String spatie;
    /**
     * Together with scoreFout, these hold only the score currently being placed; each list entry
     * overwrites both before its text is built.
     */
    int scoreJuist = 0;
    int scoreFout = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scores);
        /*Waar kwamen we vandaan*/
        bewerkingID = getIntent().getExtras().getString("bewerkingID");
        //onze textview zetten op waar we op geklikt hebben
        TextView textViewBewerking = findViewById(R.id.bewerking);
        // Compared as a string, so an extra such as " 1" or "01" falls to the division heading.
        if(bewerkingID.equals("1")){
            textViewBewerking.setText(getResources().getString(R.string.action_multi_button));
        }else{
            textViewBewerking.setText(getResources().getString(R.string.action_divisions_button));
        }
        // Without a connection no request is made, only a toast is shown, and the score views keep
        // their layout text.
        if (isInternetAvailable()) {
            // The user id is read from the shared application object, so the request is tied to
            // whoever is stored there at this moment.
            final Globals g = (Globals) getApplication();
            String gebruikerID = g.getGebruikerID();
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.action_load_scores));
            // Not cancelable and indeterminate, so the user cannot leave the dialog before the
            // response arrives; the callback dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
            HttpReader httpReader = new HttpReader();
            // execute returns at once, and all view updates happen later inside this callback once
            // the response body is available.
            httpReader.setOnResultReadyListener(new HttpReader.OnResultReadyListener() {
                @Override
                public void resultReady(String result) {
                    JsonHelper jsonHelper = new JsonHelper();
                    final List<Score> scores = jsonHelper.getScores(result);
                    // The dialog is dismissed before the loop, so it also closes when the list is
                    // empty and nothing is shown.
                    progressDialog.dismiss();
                    for (int i = 0; i < scores.size(); i++) {
                        // A scoreID of 0 marks an entry without a stored score: a toast is shown
                        // for each such entry and no view is changed for it.
                        if (scores.get(i).getScoreID() == 0) {
                            toon(getResources().getString(R.string.error_scores));
                        } else {
                            scoreJuist = scores.get(i).getScoreJuist();
                            scoreFout = scores.get(i).getScoreFout();
                            // niveauID 1, 2 and 3 select the eenvoudig, gemiddeld and moeilijk
                            // rows; categorieID 1 to 5 selects the view within that row, and any
                            // other value of either leaves every view untouched.
                            switch (scores.get(i).getNiveauID()) {
                                case 1:
                                    switch (scores.get(i).getCategorieID()) {
                                        case 1:
                                            TextView eenvoudig2510 = findViewById(R.id.eenvoudig2510);
                                            // Example: with 7 right and 3 wrong the text becomes
                                            // the label, " :", the fixed spaces, sixteen padding
                                            // spaces, then "7 op 10".
                                            eenvoudig2510.setText(getResources().getString(R.string.action_Category2510_button) + " :         " + maakSpaties() + scoreJuist + " op " + maakTotaal(scoreJuist,scoreFout));
                                            break;
                                        case 2:
                                            TextView eenvoudig346 = findViewById(R.id.eenvoudig346);
                                            eenvoudig346.setText(getResources().getString(R.string.action_Category346_button) + " :           " + maakSpaties() + scoreJuist + " op " + maakTotaal(scoreJuist,scoreFout));
                                            break;
                                        case 3:
                                            TextView eenvoudig789 = findViewById(R.id.eenvoudig789);
                                            eenvoudig789.setText(getResources().getString(R.string.action_Category789_button) +  " :           " + maakSpaties() + scoreJuist + " op " + maakTotaal(scoreJuist,scoreFout));
                                            break;
                                        case 4:
                                            TextView eenvoudigGroter10 = findViewById(R.id.eenvoudigGroter10);
                                            // This category joins the label and numbers without
                                            // the sixteen-space padding from maakSpaties, unlike
                                            // the other categories.
                                            eenvoudigGroter10.setText(getResources().getString(R.string.action_CategoryGroterDan10_button) + " :           " +  scoreJuist + " op " + maakTotaal(scoreJuist,scoreFout));
                                            break;
                                        case 5:
                                            TextView eenvoudigAlles = findViewById(R.id.eenvoudigAlles);
                                            // This category uses just " :" before the padding, so
                                            // its alignment rests only on the sixteen spaces from
                                            // maakSpaties.
                                            eenvoudigAlles.setText(getResources().getString(R.string.action_CategoryDoorElkaar_button) + " :" + maakSpaties() + scoreJuist + " op " + maakTotaal(scoreJuist,scoreFout));
                                            break;
                                    }
                                    break;
                                case 2:
                                    switch (scores.get(i).getCategorieID()) {
                                        case 1:
                                            TextView gemiddeld2510 = findViewById(R.id.gemiddeld2510);
                                            gemiddeld2510.setText(getResources().getString(R.string.action_Category2510_button) + " :         " + maakSpaties() + scoreJuist + " op " + maakTotaal(scoreJuist,scoreFout));
                                            break;
                                        case 2:
                                            TextView gemiddeld346 = findViewById(R.id.gemiddeld346);
                                            gemiddeld346.setText(getResources().getString(R.string.action_Category346_button) + " :           " + maakSpaties() + scoreJuist + " op " + maakTotaal(scoreJuist,scoreFout));
                                            break;
                                        case 3:
                                            TextView gemiddeld789 = findViewById(R.id.gemiddeld789);
                                            gemiddeld789.setText(getResources().getString(R.string.action_Category789_button) +  " :           " + maakSpaties() + scoreJuist + " op " + maakTotaal(scoreJuist,scoreFout));
                                            break;
                                        case 4:
                                            TextView gemiddeldGroter10 = findViewById(R.id.gemiddeldGroter10);
                                            gemiddeldGroter10.setText(getResources().getString(R.string.action_CategoryGroterDan10_button) + " :           " +  scoreJuist + " op " + maakTotaal(scoreJuist,scoreFout));
                                            break;
                                        case 5:
                                            TextView gemiddeldAlles = findViewById(R.id.gemiddeldAlles);
                                            gemiddeldAlles.setText(getResources().getString(R.string.action_CategoryDoorElkaar_button) + " :" + maakSpaties() + scoreJuist + " op " + maakTotaal(scoreJuist,scoreFout));
                                            break;
                                    }
                                    break;
                                case 3:
                                    switch (scores.get(i).getCategorieID()) {
                                        case 1:
                                            TextView moeilijk2510 = findViewById(R.id.moeilijk2510);
                                            moeilijk2510.setText(getResources().getString(R.string.action_Category2510_button) + " :         " + maakSpaties() + scoreJuist + " op " + maakTotaal(scoreJuist,scoreFout));
                                            break;
                                        case 2:
                                            TextView moeilijk346 = findViewById(R.id.moeilijk346);
                                            moeilijk346.setText(getResources().getString(R.string.action_Category346_button) + " :           " + maakSpaties() + scoreJuist + " op " + maakTotaal(scoreJuist,scoreFout));
                                            break;
                                        case 3:
                                            TextView moeilijk789 = findViewById(R.id.moeilijk789);
                                            moeilijk789.setText(getResources().getString(R.string.action_Category789_button) +  " :           " + maakSpaties() + scoreJuist + " op " + maakTotaal(scoreJuist,scoreFout));
                                            break;
                                        case 4:
                                            TextView moeilijkGroter10 = findViewById(R.id.moeilijkGroter10);
                                            moeilijkGroter10.setText(getResources().getString(R.string.action_CategoryGroterDan10_button) + " :           " +  scoreJuist + " op " + maakTotaal(scoreJuist,scoreFout));
                                            break;
                                        case 5:
                                            TextView moeilijkAlles = findViewById(R.id.moeilijkAlles);
                                            moeilijkAlles.setText(getResources().getString(R.string.action_CategoryDoorElkaar_button) + " :" + maakSpaties() + scoreJuist + " op " + maakTotaal(scoreJuist,scoreFout));
                                            break;
                                    }
                                    break;
                            }
                        }
                    }
                }
            });
            // The user id and bewerkingID are concatenated straight into the query string; the
            // response is handled by the listener registered above.
            httpReader.execute("http://api.example/ci10/APIprof.php/json/opvragenScores?&gebruikerID="+ gebruikerID +"&bewerkingID="+ bewerkingID );
        } else {
            // Shown once, when the screen is created; the scores are not fetched again when the
            // connection comes back later.
            toon(getResources().getString(R.string.error_internet));
        }
    }

    //van het juiste te berekenen te tonen in de textfields
    public String maakTotaal(int getal1, int getal2){
        // The total equals the right answers plus the wrong ones; for example, 7 right and 3 wrong
        // give "10".
        int totaal = getal1+getal2;
        return String.valueOf(totaal);
    }
    //spaties generen zodat er een min lengte aan textview ontstaat
    public String maakSpaties(){
        // Starting again from one space and doubling four times gives 1, 2, 4, 8 and then 16
        // spaces, so each call returns exactly sixteen.
        spatie = " ";
        for(int i=0;i<4;i++){
            spatie +=  spatie;
        }
        return  spatie;
    }

    /*Eigen methodes*/
    public boolean isInternetAvailable() {
        ConnectivityManager cm =   (ConnectivityManager) getSystemService
                (Context.CONNECTIVITY_SERVICE);

        // This is null when no network is active, which the null check below turns into false
        // before isConnected is called.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        return netInfo != null && netInfo.isConnected();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishing first removes this screen from the back stack, so going back from MainActivity
        // does not return here; returning true stops the default back handling.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            Intent intent= new Intent(getBaseContext(), MainActivity.class);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void toon(String tekst) {
        // A long toast on the base context; it is used both for the missing-connection message and
        // for each invalid score entry.
        Toast.makeText(getBaseContext(), tekst, Toast.LENGTH_LONG).show();
    }
}
