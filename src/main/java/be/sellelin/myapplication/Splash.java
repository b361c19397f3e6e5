package be.sellelin.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ProgressBar;

public class Splash extends Activity{
    public static final int miliseconds = 3000;
    public static final int delay = 2;
    public static final  int seconden = delay + 1;

    private ProgressBar progressBar;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        progressBar = findViewById(R.id.progressBar);
        progressBar.setMax(maximumProgress());
        progressbarAnimatie();
    }

    /*de logica achter de progress bar, deze loopt synchroon mee met onze timer, zolang deze aanwezig is, is ze ook gevuld, bevind zij zich niet meer
    * dan betekend dit dat de tijd gedaan is*/
    public void progressbarAnimatie() {
        timer = new CountDownTimer(miliseconds, 1000) {
            public void onTick(long millisUntilFinished) {
                progressBar.setProgress(vaststellenProgress(millisUntilFinished));
            }
            public void onFinish(){
                finish();
                Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                startActivity(intent);
            }
        }.start();
    }

    //wie het scherm verlaat voor de tijd om is, krijgt het login scherm niet meer
    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    /*ervoor zorgen dat de progress bar perfect syncroniseerd met de timer, enkelt is van belang dat miliseconden in veelvouden zijn van 1-seconde*/
    public int vaststellenProgress(long miliseconden) {
        return (int) ((miliseconds - miliseconden) / 1000);
    }


    /*afhankelijk van onze countdowntimer vastleggen welke de maximum tijd zal zijn*/
    public int maximumProgress() {
        return seconden;
    }
}
