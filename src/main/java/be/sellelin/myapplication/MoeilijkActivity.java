/*
 * Runs a multiplication or division quiz for the operation and category IDs held in the shared
 * Globals application object, tallies right and wrong answers, and sends the tallies to a server
 * when the user stops. Control moves from onCreate into maakVraag, which sets the expected answer
 * in resultaat and shows the question. Digit buttons build up input through onClickButton and
 * onClickButtonWis, and onClickButtonCheck compares input with resultaat before asking a new
 * question. stopBerekening wraps the counts in a Score and opens the main screen once the server
 * replies.
 */
package be.sellelin.myapplication;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

public class MoeilijkActivity extends AppCompatActivity {
    /**
     * scoreJuist and scoreFout count right and wrong answers since onCreate; they only go up,
     * toonJuistFout shows them and stopBerekening sends them.
     */
    int scoreJuist;
    int scoreFout;
    /**
     * input holds the digit characters typed for the current question; onClickButton appends,
     * onClickButtonWis removes the last one, and onClickButtonCheck parses it and then empties it.
     */
    String input;
    /**
     * resultaat is the expected answer set by maakVraag; antwoord is the user's parsed answer
     * compared against it.
     */
    long resultaat;
    long antwoord;
    ProgressDialog progressDialog;

    /**
     * For categories "1" to "3" this holds the three possible first numbers; categories "4" and
     * "5" never fill it, and maakVraag never reads it for them.
     */
    ArrayList<Long> categorieen;
    String categorieID;
    String bewerkingID;
    String bewerkingName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moeilijk);

        scoreJuist = 0;
        scoreFout = 0;
        input = "";
        resultaat = 0L;
        antwoord = 0L;

        // Both IDs come from earlier screens through Globals and must not be null, since equals
        // and switch are called on them.
        final Globals g = ((Globals)getApplication());
        bewerkingID = g.getBewerkingID();
        categorieID = g.getCategorieID();

        TextView textViewHello = findViewById(R.id.verwelkoming);

        // Any operation ID other than "1" gets the division label.
        if(bewerkingID.equals("1")){
            bewerkingName = getResources().getString(R.string.action_multi_button);
        }else{
            bewerkingName = getResources().getString(R.string.action_divisions_button);
        }

        // The first three categories also fix their number list here; an ID not listed keeps the
        // heading text from the layout.
        switch(categorieID){
            case "1":
                textViewHello.setText(bewerkingName + " -- " + getResources().getString(R.string.action_Category2510_button));
                categorieen = new ArrayList<Long>(Arrays.asList(2L,5L,10L));
                break;
            case "2":
                textViewHello.setText(bewerkingName + " -- " + getResources().getString(R.string.action_Category346_button));
                categorieen = new ArrayList<Long>(Arrays.asList(3L,4L,6L));
                break;
            case "3":
                textViewHello.setText(bewerkingName + " -- " + getResources().getString(R.string.action_Category789_button));
                categorieen = new ArrayList<Long>(Arrays.asList(7L,8L,9L));
                break;
            case "4":
                textViewHello.setText(bewerkingName + " -- " + getResources().getString(R.string.action_CategoryGroterDan10_button));
                break;
            case "5":
                textViewHello.setText(bewerkingName + " -- " + getResources().getString(R.string.action_CategoryDoorElkaar_button));
                break;
        }

        // The first question and the 0 and 0 scores must be on screen before any button is
        // pressed.
        maakVraag();
        toonJuistFout();
    }

    //methode om een vraag te creëren.
    public void maakVraag(){
        Random rand = new Random();
        long getal1, getal2;
        TextView bewerking = findViewById(R.id.vraag);
        switch (bewerkingID){
            case "1": //vermenigvuldig
                if(categorieID.equals("1") || categorieID.equals("2") || categorieID.equals("3")){
                    // Shuffling and then taking index 0 picks one of the three numbers at random,
                    // for example 2, 5 or 10 for category "1".
                    Collections.shuffle(categorieen);
                    getal1 = categorieen.get(0);
                }else{
                    if(categorieID.equals("4")){
                        // nextInt(11) gives 0 to 10, so category "4" uses a first factor from 10
                        // to 20 and the mixed category one from 0 to 10.
                        getal1 = rand.nextInt(11)+10;
                    }else{
                        getal1 = rand.nextInt(11);
                    }
                }

                // For example, 12 and 3 show "12 x 3 = " and set resultaat to 36.
                getal2 = rand.nextInt(11);
                resultaat = getal1*getal2;

                bewerking.setText(String.valueOf(getal1)+" x "+ String.valueOf(getal2) + " = ");
                break;
            case "2": //deel
                if(categorieID.equals("1") || categorieID.equals("2") || categorieID.equals("3")){
                    Collections.shuffle(categorieen);
                    getal1 = categorieen.get(0);
                }else{
                    if(categorieID.equals("4")){
                        do{
                            getal1 = rand.nextInt(11)+10;
                        }while(getal1 == 0);
                    }else{
                        // A zero is drawn again so the divisor shown is never 0.
                        do{
                            getal1 = rand.nextInt(11);
                        }while(getal1 == 0);
                    }
                }

                do{//we zorgen ervoor dat de uitkomst geen 0 is.
                    getal2 = rand.nextInt(11);
                }while(getal2 == 0);

                // The question is built backwards from a product so it always divides evenly: with
                // getal1 7 and getal2 4 the screen shows "28 : 7 = " and the expected answer is 4.
                resultaat = getal2;
                bewerking.setText(String.valueOf(getal1*getal2) + " : "+ String.valueOf(getal1) + " = ");
                break;
        }
    }

    //methode die de score juist en fout toont.
    public void toonJuistFout(){
        TextView correct = findViewById(R.id.juist);
        String juist = getString(R.string.main_good);
        correct.setText(juist + " = " + String.valueOf(scoreJuist));

        TextView incorrect = findViewById(R.id.fout);
        String foutje = getString(R.string.main_fault);
        incorrect.setText(foutje + " = " + String.valueOf(scoreFout));
    }

    //geef een tekst weer van de gekozen nummers van de gebruiker.
    public void onClickButton(View v) {
        // The text on the button pressed is what gets appended, so the layout's button labels
        // decide what can be typed.
        Button tekst = (Button) v;
        String getal = tekst.getText().toString();

        input = input + getal;

        TextView uitkomst = findViewById(R.id.uitkomst);
        uitkomst.setText(input);
    }

    //controleer of de berekening van de gebruiker juist is of fout. En toon de score, resultaat van de vorige vraag en maak een nieuwe vraag.
    public void onClickButtonCheck(View v){
        // An empty answer, or one of more digits than a long holds, becomes -1, which no question
        // produces, so it always counts as wrong.
        if(input.length() == 0 || input.length() > 18){
            antwoord = -1;//default waarde.
        }else{
            antwoord = Long.parseLong(input);
        }

        if(resultaat == antwoord){
            scoreJuist++;
        }else{
            // The question text is read before maakVraag overwrites it, so the dialog shows the
            // old question followed by its correct result, for example "28 : 7 = 4".
            TextView bewerking = findViewById(R.id.vraag);
            String message = bewerking.getText().toString() + resultaat;

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Add the buttons
            builder.setTitle(R.string.dialog_wrongAnwser)
                    .setMessage(message)
                    .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // User clicked OK button
                        }
                    });

            // Create the AlertDialog
            AlertDialog dialog = builder.create();
            // show does not wait, so the error is counted and the next question is built while the
            // dialog is still open.
            dialog.show();
            scoreFout++;
        }

        // These resets run after right and wrong answers alike, so each question is checked only
        // once.
        input = "";
        resultaat = 0L;
        antwoord = 0L;

        maakVraag();
        toonJuistFout();

        // Clears the answer display so it matches the emptied input.
        TextView uitkomst = findViewById(R.id.uitkomst);
        uitkomst.setText(input);
    }

    //verwijder het laatste ingevulde getal.
    public void onClickButtonWis(View v){
        // With empty input the delete button does nothing.
        if(input.length()!=0){
            input = input.substring(0,input.length()-1);

            TextView uitkomst = findViewById(R.id.uitkomst);
            uitkomst.setText(input);
        }
    }

    //Stop de berekening en sla de score op, daarna ga naar het eerste scherm van de app.
    public void stopBerekening(View v){
        // Without an active connection nothing is sent; a toast explains this and the user stays
        // in the quiz.
        if(isInternetAvailable()){
            Globals g = ((Globals)getApplication());

            // Integer.parseInt throws NumberFormatException if any ID held in Globals is not a
            // whole number.
            int bewerkingID = Integer.parseInt(g.getBewerkingID());
            int categorieID = Integer.parseInt(g.getCategorieID());
            int gebruikerID = Integer.parseInt(g.getGebruikerID());
            int niveauID = Integer.parseInt(g.getNiveauID());

            progressDialog = new ProgressDialog(MoeilijkActivity.this);
            progressDialog.setMessage(getResources().getString(R.string.action_load_message));
            // The user cannot dismiss the loading dialog; only the result callback closes it.
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.show();

            Score specifiekScore = new Score(gebruikerID, niveauID, bewerkingID, categorieID, scoreJuist, scoreFout);

            JsonHelper jsonHelper = new JsonHelper();

            HttpWriter httpWriter = new HttpWriter();
            httpWriter.setJsonObject(jsonHelper.getSpecifiekeScore(specifiekScore));
            // The callback closes this screen and opens MainActivity whatever result string comes
            // back.
            httpWriter.setOnResultReadyListener(new HttpWriter.OnResultReadyListener() {
                @Override
                public void resultReady(String result) {
                    progressDialog.dismiss();
                    finish();
                    Intent intent = new Intent(getBaseContext(), MainActivity.class);
                    startActivity(intent);
                }
            });

            String specifiekScoreUrl = "http://api.example/ci10/APIprof.php/json/specifiekScore";
            httpWriter.execute(specifiekScoreUrl);
        }else{
            toon(getResources().getString(R.string.error_internet));
        }
    }

    //toon boodschap
    private void toon(String tekst) {
        Toast.makeText(getBaseContext(), tekst, Toast.LENGTH_LONG).show();
    }

    //controlleer op er wel een internetverbinding is, zodat je score wel kan opgeslagen worden in de databank.
    public boolean isInternetAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is active, so that case is checked
        // before isConnected.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }

        return false;
    }

    //dialog wanneer je de fysieke toets gebruikt om terug te gaan.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the quiz can only be left through
        // stopBerekening; all other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Add the buttons
            builder.setMessage(R.string.dialog_message)
                    .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // User clicked OK button
                        }
                    });

            // Create the AlertDialog
            AlertDialog dialog = builder.create();
            dialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
