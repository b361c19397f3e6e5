/*
 * Shows which operation and category were chosen, lets the user pick a difficulty level, and opens
 * the matching quiz screen. The tag of the level button pressed is stored as the level ID in the
 * shared Globals object. volgendeActiviteit then reads that ID back to choose between the easy,
 * medium and hard activities.
 */
package be.sellelin.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class NiveauActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_niveau);

        Globals g = ((Globals)getApplication());
        String bewerkingID = g.getBewerkingID();
        String categorieID = g.getCategorieID();

        TextView textViewHello = findViewById(R.id.verwelkoming);

        // bewerkingID is reused to hold the display label; any ID other than "1" shows the
        // division label.
        if(bewerkingID.equals("1")){
            bewerkingID = getResources().getString(R.string.action_multi_button);
        }else{
            bewerkingID = getResources().getString(R.string.action_divisions_button);
        }

        // A category ID not listed keeps the heading text from the layout.
        switch(categorieID){
            case "1":
                textViewHello.setText(bewerkingID + " -- " + getResources().getString(R.string.action_Category2510_button));
                break;
            case "2":
                textViewHello.setText(bewerkingID + " -- " + getResources().getString(R.string.action_Category346_button));
                break;
            case "3":
                textViewHello.setText(bewerkingID + " -- " + getResources().getString(R.string.action_Category789_button));
                break;
            case "4":
                textViewHello.setText(bewerkingID + " -- " + getResources().getString(R.string.action_CategoryGroterDan10_button));
                break;
            case "5":
                textViewHello.setText(bewerkingID + " -- " + getResources().getString(R.string.action_CategoryDoorElkaar_button));
                break;
        }
    }

    //ID van het niveau opslaan en naar een geparste activity gaan.
    public void buttonNiveau(View v) {
        Button button = (Button)v;

        Globals g = ((Globals)getApplication());
        // Each level button's tag in the layout must be "1", "2" or "3" as text for
        // volgendeActiviteit to find a screen.
        g.setNiveauID(button.getTag().toString());//gebruik tag als ID.

        volgendeActiviteit();
    }

    //methode die adhv de ID naar een bepaalde activity en gaat.
    public void volgendeActiviteit(){
        Globals g = ((Globals)getApplication());
        // Reading the ID back from Globals also leaves it there, so MoeilijkActivity sends this
        // same level with its score.
        String niveauID = g.getNiveauID();

        // Any other level ID leaves intent null when it reaches startActivity.
        Intent intent=null;
        switch(niveauID){
            case "1":
                intent = new Intent(getBaseContext(), EenvoudigActivity.class);
                break;
            case "2":
                intent = new Intent(getBaseContext(), GemiddeldActivity.class);
                break;
            case "3":
                intent = new Intent(getBaseContext(), MoeilijkActivity.class);
                break;
        }

        startActivity(intent);
    }
}
