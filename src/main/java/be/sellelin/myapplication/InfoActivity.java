package be.sellelin.myapplication;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Toont wat de app oefent en hoe de scores bijgehouden worden.
 */
public class InfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
    }
}
