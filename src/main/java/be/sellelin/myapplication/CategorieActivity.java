/*
 * Screen where the user picks a category. onCreate greets the user and names the chosen operation;
 * each category button then stores its tag in Globals and opens NiveauActivity.
 */
package be.sellelin.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class CategorieActivity extends AppCompatActivity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_categorie);
                Globals g = (Globals) getApplication();
                String username = g.getUsername();

                String bewerkingID = g.getBewerkingID();
                TextView textViewHello = findViewById(R.id.verwelkoming);

                // Only "1" gives the multiplication label. Any other value, including the empty
                // default held by Globals, shows the division label.
                if (bewerkingID.equals("1")) {
                        textViewHello.setText(username.toUpperCase() + " -- " + getResources().getString(R.string.action_multi_button));
                }else{
                        textViewHello.setText(username.toUpperCase() + " -- " + getResources().getString(R.string.action_divisions_button));
                }


        }

        /**
         * Click handler shared by the category buttons. The tapped button's tag becomes the
         * category ID, so each such button must carry a tag.
         */
        public void buttonCategorie(View v) {
                Button button = (Button) v;
                Globals g = (Globals) getApplication();
                g.setCategorieID(button.getTag().toString());
                volgendeActiviteit();
        }


        public void volgendeActiviteit() {
                Intent intent = new Intent(getBaseContext(), NiveauActivity.class);
                startActivity(intent);
        }
}
